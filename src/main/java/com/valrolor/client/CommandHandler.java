/*
 * Callback that receives a single Command to act on.
 */
package com.valrolor.client;

import com.valrolor.commonpac.enums.Command;

public interface CommandHandler {


    void onCommand(Command cmd);
}
