/*
 * Stand-in for Google Play Core (in-app updates), which no registry here serves. It always
 * answers that no update is available.
 */
package com.google.android.play.core.install;

public interface InstallStateUpdatedListener {
}
