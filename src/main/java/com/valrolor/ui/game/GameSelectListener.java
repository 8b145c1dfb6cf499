/*
 * Reacts to a new spinner selection. While a game is in progress the fragment asks for
 * confirmation first; otherwise it selects the game at once.
 */
package com.valrolor.ui.game;

import android.view.View;
import android.widget.AdapterView;

import com.zendenex.commonAndroid.EmptyItemSelectedListener;

class GameSelectListener extends EmptyItemSelectedListener {

    final GamePlayListFragment fragment;

    GameSelectListener(GamePlayListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long id) {
        // a game in progress must be quit before switching
        if (fragment.gamePlayManager.getCurrentPlay() != null) {
            fragment.confirmQuitGame(pos);
        } else {
            fragment.selectGame(pos);
        }
        // Runs on both branches, even while the switch waits for confirmation.
        fragment.updateScoreButtons();
    }

}
