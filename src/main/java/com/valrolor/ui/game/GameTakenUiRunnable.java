/*
 * Tells the user on the UI thread that the game was already taken, using an OK dialog whose button
 * closes it.
 */
package com.valrolor.ui.game;

import android.app.Dialog;
import android.widget.Button;

import com.valrolor.connect4.R;
import com.valrolor.ui2.UiUtils;

class GameTakenUiRunnable implements Runnable  {

    final GameTakenListener listener;

    GameTakenUiRunnable(GameTakenListener listener) {
        this.listener = listener;
    }

    public void run() {
        String message = listener.fragment.activity.getResources().getString(R.string.gameAlreadyTaken);
        Dialog dialog = UiUtils.createOkDialog(listener.fragment.activity, message, null);
        Button okButton = dialog.findViewById(R.id.okButton);
        okButton.setOnClickListener(new DialogDismissListener(this, dialog));
        // The dialog is built first but shown only while the activity exists and is not finishing,
        // since showing a window for a finishing activity can fail.
        if (listener.fragment.activity != null && !listener.fragment.activity.isFinishing()) {
            dialog.show();
        }
    }

}
