/*
 * Passes the response to AbandonDialogUiRunnable on the UI thread.
 */
package com.valrolor.ui.game;

import com.valrolor.client.ResponseHandler;

class AbandonDialogListener implements ResponseHandler {
  final PlayFragment f;

  AbandonDialogListener(final PlayFragment pF) {
    f = pF;
  }

  @Override
  public void handle(final Object... args) {
    // getActivity is null once the fragment is detached, and the response is then dropped.
    if (f.getActivity() != null) {
      f.getActivity().runOnUiThread(new AbandonDialogUiRunnable(this, args));
    }
  }
}
