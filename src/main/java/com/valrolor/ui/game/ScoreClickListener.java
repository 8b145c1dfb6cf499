/*
 * Opens the score view for the current user and game when the score button is clicked, behind the
 * same recent-click filter as the other buttons.
 */
package com.valrolor.ui.game;

import android.os.SystemClock;
import android.view.View;

import com.valrolor.commonpac.beans.Score;
import com.valrolor.commonpac.beans.User;
import com.valrolor.commonpac.enums.Game;
import com.valrolor.ui2.UiUtils;

class ScoreClickListener implements View.OnClickListener {

    final GamePlayListFragment fragment;
    private long lastClickTime;

    ScoreClickListener(GamePlayListFragment fragment) {
        this.fragment = fragment;
        lastClickTime = 0;
    }

    public void onClick(View view) {
        if (!UiUtils.isRecentClick(lastClickTime)) {
            lastClickTime = SystemClock.elapsedRealtime();
            User user = fragment.context.getCurrentUser();
            Game game = fragment.context.getGame();
            Score score = user.getScore(game);
            // A user with no score for this game yet gets a fresh Score for it, so showScore never
            // receives null.
            if (score == null) {
                score = new Score(game);
            }
            fragment.activity.showScore(score, user);
        }
    }

}
