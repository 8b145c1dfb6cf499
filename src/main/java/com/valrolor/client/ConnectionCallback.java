/*
 * Receives the outcome of an asynchronous connect attempt as a boolean.
 */
package com.valrolor.client;

public interface ConnectionCallback {

    public void onResult(boolean connected);

}
