package com.valrolor.ui.game;

import com.valrolor.client.ResponseHandler;

class UiThreadCallback implements ResponseHandler {
  final PlayFragment f;

  UiThreadCallback(final PlayFragment pF) {
    f = pF;
  }

  @Override
  public void handle(final Object... gamePlays) {
    if (f.getActivity() != null) {
      f.getActivity().runOnUiThread(new AbandonRunnable(this, gamePlays));
    }
  }
}
