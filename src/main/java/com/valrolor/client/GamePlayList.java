/*
 * Observable client-side list of game plays, matched by ObjectId. Server lists arrive through
 * refresh, which makes sure a robot play is present, sorts the plays and replaces the contents;
 * add, update, addOrUpdate and the remove methods edit single entries. Every change calls
 * setChanged and then notifyObservers, so observers receive a list. Most methods synchronize on
 * this instance on top of the synchronized backing list, and the finders scan in list order and
 * return the first match or null.
 */
package com.valrolor.client;

import com.valrolor.commonpac.ICstsCommon;
import com.valrolor.commonpac.beans.GamePlay;
import com.valrolor.commonpac.beans.User;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Observable;

import org.bson.types.ObjectId;

public class GamePlayList extends Observable {

    private final org.apache.log4j.Logger log = org.apache.log4j.Logger.getLogger(GamePlayList.class);
    private GameContext context;
    private List<GamePlay> plays;

    public GamePlayList(GameContext ctx) {
        this.context = ctx;
        this.plays = Collections.synchronizedList(new ArrayList<GamePlay>());
    }

    /**
     * Linear search that compares ObjectIds, not object identity, so a fresh copy of a stored play
     * still finds its slot; a null play gives -1.
     */
    private synchronized int indexOf(List<GamePlay> list, GamePlay play) {
        if (play == null) {
            return -1;
        }
        ObjectId id = play.getId();
        for (int index = 0; index < list.size(); index++) {
            GamePlay p = list.get(index);
            ObjectId pid = p.getId();
            if (id.equals(pid)) {
                return index;
            }
        }
        return -1;
    }

    /**
     * Static so that ensureRobotIn can run it on both the stored list and an incoming collection;
     * it returns the first play where either seat is a robot, or null for a null or robot-free
     * collection.
     */
    public static GamePlay findRobotGame(Collection<GamePlay> plays) {
        if (plays != null) {
            for (GamePlay g : plays) {
                if (g.blackOrRedIsRobot()) return g;
            }
        }
        return null;
    }

    public synchronized int size() {
        return plays.size();
    }

    public int indexOf(GamePlay play) {
        return indexOf(this.plays, play);
    }

    /**
     * Returns null only when the list is empty; otherwise an out-of-range index throws from
     * List.get.
     */
    public synchronized GamePlay getPlay(int index) {
        return size() == 0 ? null : plays.get(index);
    }

    /**
     * Find the play where you are black !
     *
     * @param black A user object
     * @return A GamePlay
     */
    public synchronized GamePlay findPlayAsBlack(User black) {
        GamePlay found = null;
        for (GamePlay ply : this.plays) {
            if (ply.getBlk() != null) {
                if (ply.iAmBlack(black)) {
                    found = ply;
                    break;
                }
            }
        }
        return found;
    }

    public synchronized GamePlay findById(ObjectId gameId) {
        GamePlay found = null;
        for (GamePlay game : plays) {
            ObjectId id = game.getId();
            if (gameId.equals(id)) {
                found = game;
                break;
            }
        }
        return found;
    }

    /**
     * Keyed by id: a play already stored is left in place, its index is returned and no
     * notification goes out. A new play is appended, so its index is the new size minus one; the
     * third entry gets 2.
     */
    public synchronized int add(GamePlay play) {
        if (play == null) return -1;

        int ndx = indexOf(play);

        if (ndx < 0) {
            this.plays.add(play);
            setChanged();
            notifyObservers(plays);
            ndx = plays.size() - 1; // new size - 1
        }
        return ndx;
    }

    public synchronized GamePlay remove(int index) {
        GamePlay removed;
        if (size() == 0) {
            removed = null;
        } else {
            removed = plays.remove(index);
            setChanged();
            notifyObservers(plays);
        }
        return removed;
    }

    /**
     * An unknown id makes findById return null, and removePlay then returns null.
     */
    public GamePlay removeById(ObjectId gameId) {
        GamePlay play = findById(gameId);
        GamePlay removed = removePlay(play);
        setChanged();
        notifyObservers(plays);
        return removed;
    }

    public synchronized List<GamePlay> copyPlays() {
        return new ArrayList<>(plays);
    }

    public List<GamePlay> filterJoinable(Collection<GamePlay> raw) {
        User user = context.getUser();
        // keep the open plays where I am not the red player
        List<GamePlay> tables = new ArrayList<>();
        if (raw != null) {
            for (GamePlay ply : raw) {
                boolean joinable = ply.isNotFull();
                if (joinable && !GamePlayUtils.isRed(ply, user)) {
                    tables.add(ply);
                }
            }
        }
        return tables;
    }

    /**
     * Insert or replace by id: an unknown play is appended through add, and a known one is
     * overwritten in place through update, keeping its index.
     */
    public synchronized int addOrUpdate(GamePlay ply) {
        int ndx = indexOf(ply);
        if (ndx == -1) {
            ndx = add(ply);
        } else {
            update(ply);
            setChanged();
            notifyObservers(plays);
        }
        return ndx;
    }

    /**
     * Find the gamePlay where you are playing
     *
     * @return The current game
     */
    public synchronized GamePlay findCurrentPlay() {
        GamePlay found = null;
        User user = context.getUser();
        for (GamePlay play : this.plays) {
            // A play counts as current when it is playing or full and the user holds either seat.
            boolean active = play.isPlaying() || play.isFull();
            if (active && play.iAmOnePlayer(user)) {
                found = play;
                break;
            }
        }
        return found;
    }

    /**
     * Sorts a copy and leaves the argument unchanged. Plays whose red player name exactly equals
     * the user's name go to the end, and the rest are ordered by red name ignoring case; with user
     * "ann" and red names Bob, ann, carl the result is Bob, carl, ann.
     */
    public synchronized List<GamePlay> sortPlays(Collection<GamePlay> raw) {
        List<GamePlay> sorted = new ArrayList<>(raw);
        User user = context.getUser();
        String userName = user.getUname();
        final Comparator<GamePlay> compareByUname = new RedUserNameComparator(this, userName);
        Collections.sort(sorted, compareByUname);
        return sorted;
    }

    /**
     * Finds a play that is active and whose black player is the robot.
     *
     * @return A game that is active
     */
    public synchronized GamePlay findActiveRobotPlay() {
        GamePlay found = null;
        for (GamePlay play : this.plays) {

            boolean active = play.isPlaying() || play.isFull();
            // Only the black seat is checked here, whereas findRobotGame accepts a robot in either
            // seat.
            boolean iAmRobot = ICstsCommon.ROBOT.equals(play.getBlk());
            if (active && iAmRobot) {
                found = play;
                break;
            }
        }
        return found;
    }

    public GamePlay removePlay(GamePlay play) {
        int ndx = indexOf(play);
        GamePlay removed;
        if (ndx == -1) {
            removed = null;
        } else {
            removed = remove(ndx);
            setChanged();
            notifyObservers(plays);
        }
        return removed;
    }

    /**
     * Sorts first, then clears and refills the backing list under the lock; observers receive the
     * sorted copy rather than the stored list.
     */
    public synchronized void replaceAll(Collection<GamePlay> games) {
        List<GamePlay> sorted = sortPlays(games);
        plays.clear();
        plays.addAll(sorted);
        setChanged();
        notifyObservers(sorted);
    }

    /**
     * Replace the stored play that has the same id
     *
     * @param play The play to be updated
     * @return index of the game
     */
    public synchronized int update(GamePlay play) {
        // The play must already be stored: an unknown id throws RuntimeException, which is why
        // addOrUpdate checks the index before calling this.
        int ndx = indexOf(play);
        if (ndx != -1) {
            this.plays.set(ndx, play);
            setChanged();
            notifyObservers(plays);
        } else {
            throw new RuntimeException("Internal error. Index can not be null");
        }
        return ndx;
    }


    public synchronized GamePlay findFirstRobotPlay() {
        return findRobotGame(plays);
    }

    /**
     * Make sure there is a robot game in the list
     *
     * @param fullList List of all plays ( including full plays )
     * @return The same collection, or null
     */
    public synchronized Collection<GamePlay> ensureRobotIn(Collection<GamePlay> fullList) {
        // When the given collection has no robot play, one is added: the stored robot play if
        // there is one, so the same object carries over into the refreshed list, or else a new
        // GamePlay for the robot user. The collection must therefore support add.
        if (fullList == null) {
            return null;
        }


        GamePlay robot = findRobotGame(plays);

        if (findRobotGame(fullList) == null) {
            if (robot == null) {
                robot = new GamePlay(ICstsCommon.ROBOT);
            }
            fullList.add(robot);
        }
        return fullList;
    }


    /**
     * Null input is ignored and leaves the stored list untouched; otherwise the returned
     * collection is the input with a robot play ensured.
     */
    public Collection<GamePlay> refresh(Collection<GamePlay> rawList) {
        if (rawList == null) {
            return null;
        }
        Collection<GamePlay> allPlays = ensureRobotIn(rawList);
        replaceAll(allPlays);
        return allPlays;
    }

    /**
     * Check for an other active play
     *
     * @param gamePlay The play
     * @return true if the user is in another full or playing play
     */
    public synchronized boolean hasOtherActivePlay(GamePlay gamePlay) {
        boolean result = false;
        User user = context.getUser();

        for (GamePlay aGame : plays) {
            // The play passed in is skipped by equals, so only the user's other full or playing
            // plays count.
            if (gamePlay.equals(aGame)) {
                continue;
            }
            boolean myPlay = aGame.iAmOnePlayer(user);
            boolean full = aGame.isFull();
            boolean playing = aGame.isPlaying();
            boolean busy = full || playing;
            if (myPlay && busy) {
                result = true;
                break;
            }
        }
        return result;
    }
}
