/*
 * Declares an empty final class that has no fields or methods.
 */
package com.fenvivan.aarthiscansandlabs.commonfiles;

public final class Util$$ExternalSyntheticBackport0 {
}
