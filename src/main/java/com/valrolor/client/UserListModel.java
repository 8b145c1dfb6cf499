package com.valrolor.client;

import com.valrolor.commonpac.beans.User;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Observable;

import org.apache.log4j.Logger;

public class UserListModel extends Observable {

    /** The variable logger. */
    private final Logger log = Logger.getLogger(UserListModel.class);

    /** The variable client. */
    private GameContext client;

    /** The variable users. */
    private List<User> users;


    /**
     * Instantiates a new user list model.
     *
     * @param client
     *            the client
     */
    public UserListModel(GameContext client) {
        this.client = client;
        // The wrapper synchronizes single list calls. setUsers also holds this model's lock across
        // clear and addAll.
        users = Collections.synchronizedList(new ArrayList<User>());
    }

    /**
     * Builds a new list of users for which isIn is true; the given collection is not modified.
     */
    public List<User> filterOnline(Collection<User> users) {
        List<User> newList = new ArrayList<User>();
        for (User us : users) {
            if (us.isIn()) {
                newList.add(us);
            }
        }
        return newList;
    }

    /**
     * Sets the users.
     *
     * @param users
     *            the new users
     */
    public synchronized void setUsers(Collection<User> users) {
        // The internal list is refilled in place, so existing references to it stay valid.
        // Observers receive the sorted copy, not the internal list.
        List<User> newList = sortUsers(filterOnline(users));
        this.users.clear();
        this.users.addAll(newList);
        setChanged();
        notifyObservers(newList);
    }


    /**
     * Sorts the users by name, ignoring case, with the current user last.
     * @param list
     * @return
     */
    public synchronized List<User> sortUsers(Collection<User> list) {
        List<User> users = new ArrayList<User>(list);
        final String uname = client.getUser().getUname();
        Collections.sort(users, new UserComparator(uname));
        return users;
    }


}
