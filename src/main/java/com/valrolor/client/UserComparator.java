/*
 * Sorts users by name ignoring case, but always places the user named myUname after all others.
 */
package com.valrolor.client;

import com.valrolor.commonpac.beans.User;

import java.util.Comparator;

class UserComparator implements Comparator {
    final String myUname;

    UserComparator(String myUname){
        this.myUname = myUname;
    }

    public int compareUsers(User user1, User user2) {
        String uname1 = user1.getUname();
        String uname2 = user2.getUname();
        // With myUname "amy", comparing "amy" to "bob" returns 1, so amy sorts last.
        if (uname1.equals(myUname)) {
            return 1;
        }
        if (uname2.equals(myUname)) {
            return -1;
        }
        return uname1.compareToIgnoreCase(uname2);
    }


    @Override
    public int compare(Object o1, Object o2){
        return compareUsers((User) o1, (User) o2);
    }

}
