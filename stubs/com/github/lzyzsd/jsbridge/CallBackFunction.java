/*
 * Stand-in for the JS bridge library's CallBackFunction: receives one answer (a string, usually JSON)
 * from the other side of the bridge.
 */
package com.github.lzyzsd.jsbridge;

public interface CallBackFunction {
    void onCallBack(String data);
}
