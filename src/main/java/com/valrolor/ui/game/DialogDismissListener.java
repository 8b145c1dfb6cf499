/*
 * Closes the given dialog when its button is clicked. Unlike the other click listeners here, it
 * has no recent-click filter.
 */
package com.valrolor.ui.game;

import android.app.Dialog;
import android.view.View;

class DialogDismissListener implements View.OnClickListener {

    final GameTakenUiRunnable owner;
    final Dialog dialog;

    DialogDismissListener(GameTakenUiRunnable owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        dialog.dismiss();
    }

}
