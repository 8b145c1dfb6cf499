/*
 * Accepts a response and does nothing with its arguments, so an event routed to this handler has
 * no effect on the UI.
 */
package com.valrolor.ui.game;

import com.valrolor.client.ResponseHandler;

class EmptyEventListener implements ResponseHandler {

    final GamePlayListFragment fragment;

    EmptyEventListener(GamePlayListFragment fragment1) {
        fragment = fragment1;
    }

    @Override
    public void handle(Object... args) {
        // the event is ignored
    }

}
