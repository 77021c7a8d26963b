package com.fenvivan.aarthiscansandlabs.inter;

/**
 * Receives the raw (still encrypted) body of a backend reply; HTTPLoader calls it on the UI thread.
 */
public interface MainPageConnect {

    void connect(String response);
}
