/*
 * Stand-in for the JS bridge library's BridgeHandler: a native handler the page calls by name.
 * `function` answers the page's callback.
 */
package com.github.lzyzsd.jsbridge;

public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
