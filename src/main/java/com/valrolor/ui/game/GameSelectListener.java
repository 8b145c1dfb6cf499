package com.valrolor.ui.game;

import android.view.View;
import android.widget.AdapterView;

import com.zendenex.commonAndroid.SimpleItemSelectedListener;

class GameSelectListener extends SimpleItemSelectedListener {

    final GamePlayListFragment fragment;

    GameSelectListener(GamePlayListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long id) {
        // a game in progress must be quit before switching
        if (fragment.context.getClient().getGamePlayManager().getPlayList().getCurrentPlay() != null) {
            fragment.confirmQuitGame(pos);
        } else {
            fragment.selectGame(pos);
        }
        fragment.updateScoreButtons();
    }

}
