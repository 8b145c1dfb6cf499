/*
 * Static helpers that tell which color a user holds in a play.
 */
package com.valrolor.client;

import com.valrolor.commonpac.beans.GamePlay;
import com.valrolor.commonpac.beans.User;
import com.valrolor.commonpac.enums.PlayerColor;

public class GamePlayUtils {

    private static final org.apache.log4j.Logger log = org.apache.log4j.Logger.getLogger(GamePlayUtils.class);

    public static PlayerColor colorOf(GamePlay ply, User user) {
        return ply.getPlayerColor(user);
    }

    /**
     * Compares the user with the play's red player through User.equals, so the user must not be
     * null; isBlack instead goes through the color the play reports.
     */
    public static boolean isRed(GamePlay play, User user) {
        return user.equals(play.getRed());
    }

    public static boolean isBlack(GamePlay play, User user) {
        PlayerColor playerColor = colorOf(play, user);
        return PlayerColor.B.equals(playerColor);
    }
}
