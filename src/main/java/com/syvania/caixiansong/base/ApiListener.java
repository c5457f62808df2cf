/*
 * Callback pair through which ApiClient returns a request's response or error text.
 */
package com.syvania.caixiansong.base;

public interface ApiListener {
    void onResponse(String res);
    void onError(String res);
}
