package com.github.gzuliyujiang.oaid;

/**
 * Stand-in for the OAID library's result callback.
 */
public interface IGetter {

    void onOAIDGetComplete(String result);

    void onOAIDGetError(Exception error);
}
