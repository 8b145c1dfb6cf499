package com.valrolor.client;

import com.valrolor.commonpac.beans.GamePlay;

import java.util.Comparator;

/**
* Orders plays by red player name, ignoring case.
* A play whose red player has the given name sorts after the other one.
*/ 
class RedUserNameComparator implements Comparator
{ 
    final GamePlayList outer;
    final String userName;
    RedUserNameComparator(GamePlayList that,String userName) {
        this.outer=that;
        this.userName = userName;
    }

    public int compareRedUser(GamePlay gam1, GamePlay gam2) {
        String name1 = gam1.getRedUserName();
        String name2 = gam2.getRedUserName();
        // userName matches case-sensitively, other names compare ignoring case. With user "ann":
        // Bob, carl, ann; "Ann" sorts among the others. Names must be non-null.
        return name1.equals(userName) ? (name2.equals(userName) ? 0 : 1) : name2.equals(userName) ?  -1 : name1.compareToIgnoreCase(name2);
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareRedUser( (GamePlay) o1 , (GamePlay)o2 );
    }
}
