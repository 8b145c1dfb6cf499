/*
 * Callback that receives a response's results as a variable-length argument list.
 */
package com.valrolor.client;

public interface ResponseHandler {
    void handle(Object... result);
}
