package com.valrolor.commonpac.enums;

/**
 * Ids are grouped by purpose but not declared in id order (people 400s come before chat 200s), so
 * get goes by id, never by ordinal. Ids must stay unique, else get returns the first declared
 * match.
 */
public enum Command {

	/*******************************
	 * Part name, id & flag for internal commands
	 *******************************/

	/*******************************
	 * Special Command
	 *******************************/

	/**
	 * SOCKET COMMAND: login
	 */
	LOGIN(0, "LOGIN"),

	/**
	 * SOCKET COMMAND: log out
	 */
	LOG_OUT(5, "LOG_OUT", true),

	/**
	 * SOCKET COMMAND: reconnect
	 */
	RECONNECT(10, "RECONNECT"),

	/**
	 * SOCKET COMMAND: test
	 */
	TEST(15, "TEST"),

	/**
	 * SOCKET COMMAND: create an account
	 */
	CREATE_ACCOUNT(20, "CREATE_ACCOUNT"),

	/**
	 * SOCKET COMMAND: unkown user name
	 */
	UNKNOW_USER_NAME(25, "UNKNOW_USER_NAME"),

	/**
	 * SOCKET COMMAND: wrong password
	 */
	WRONG_PASSWORD(30, "WRONG_PASSWORD"),

	/**
	 * SOCKET COMMAND: user already connected
	 */
	USER_ALREADY_CONNECTED(31, "USER_ALREADY_CONNECTED"),

	/**
	 * SOCKET COMMAND: user name already exists
	 */
	USERNAME_ALREADY_EXISTS(35, "USERNAME_ALREADY_EXISTS"),

	/**
	 * SOCKET COMMAND: health check
	 */
	HEALTH_CHECK(40, "HEALTH_CHECK"),

	/**
	 * SOCKET COMMAND: do nothing
	 */
	DO_NOTHING(50, "DO_NOTHING"),

	/**
	 * SOCKET COMMAND: incompatible version
	 */
	INCOMPATIBLE_VERSION(55, "INCOMPATIBLE_VERSION"),

	/**
	 * SOCKET COMMAND: display warning dialog box
	 */
	DISPLAY_WARNING(60, "DISPLAY_WARNING"),

	/*******************************
	 * Gameplay Commands
	 *******************************/

	/**
	 * SOCKET INTERNAL COMMAND
	 */
	REFRESH_GAMEPLAYS(100, "REFRESH_GAMEPLAYS", true),

	/**
	 * SOCKET COMMAND
	 */
	CREATE_GAME(105, "CREATE_GAME"),

	/**
	 * SOCKET COMMAND
	 */
	DELETE_GAME(110, "DELETE_GAME"),

	/**
	 * SOCKET COMMAND
	 */
	JOIN_GAME(115, "JOIN_GAME"),

	/**
	 * SOCKET COMMAND
	 */
	START_GAME(120, "START_GAME"),

	/**
	 * SOCKET COMMAND: a move had been made
	 */
	MOVE(125, "MOVE"),

	/**
	 * SOCKET COMMAND
	 */
	WIN(130, "WIN_GAME", true),

	/**
	 * SOCKET COMMAND
	 */
	LOSE(135, "LOSE_GAME"),

	/**
	 * SOCKET COMMAND
	 */
	ABANDON(140, "ABANDON"),

	/**
	 * SOCKET COMMAND: abandon without dialog box
	 */
	ABANDON_NO_DIALOGBOX(145, "ABANDON_NO_DIALOGBOX"),

	/**
	 * SOCKET COMMAND
	 */
	PLAY_TIMEOUT(150, "PLAY_TIMEOUT"),

	/**
	 * SOCKET COMMAND: DRAWN games
	 */
	DRAWN(155, "DRAWN", true),

	/**
	 * SOCKET COMMAND: query the robot
	 */
	ROBOT(160, "ROBOT"),

	/**
	 * PEOPLE and GAMEPLAY commands
	 */
	GET_SCORE(165, "GET_SCORE"),

	/**
	 * PEOPLE and GAMEPLAY commands
	 */
	PROPOSE_DRAWN(170, "PROPOSE_DRAWN"),

	/**
	 * PEOPLE and GAMEPLAY commands
	 */
	REFUSE_DRAWN(175, "REFUSE_DRAWN"),

	/*******************************
	 * People Commands
	 *******************************/

	/**
	 * Add talk people
	 */
	ADD_TALK_PEOPLE(400, "ADD_TALK_PEOPLE"),

	/**
	 * People out
	 */
	PEOPLE_OUT(405, "PEOPLE_OUT"),

	/**
	 * People in
	 */
	PEOPLE_IN(410, "PEOPLE_IN"),

	/**
	 * Refresh the people list
	 */
	REFRESH_PEOPLE(415, "REFRESH_PEOPLE", true),

	/**
	 * Create an Instant message window
	 */
	CREATE_IM(420, "CREATE_IM"),

	/**
	 * INstant message
	 */
	IM_MESSAGE(425, "IM_MESSAGE"),

	/**
	 * Delete Instant message window
	 */
	DELETE_IM(430, "DELETE_IM"),

	/*******************************
	 * ChatRooms Commands
	 *******************************/

	/**
	 * SOCKET COMMAND
	 */
	JOIN_ROOM(200, "JOIN_ROOM"),

	/**
	 * SOCKET COMMAND
	 */
	QUIT_ROOM(205, "QUIT_ROOM"),

	/**
	 * SOCKET COMMAND
	 */
	QUIT_ALL_CHATROOMS(210, "QUIT_ALL_CHATROOMS"),

	/**
	 * SOCKET COMMAND
	 */
	CREATE_ROOM(215, "CREATE_ROOM"),

	/**
	 * SOCKET COMMAND
	 */
	REMOVE_CHAT_ROOM(220, "REMOVE_CHAT_ROOM"),

	/**
	 * SOCKET COMMAND
	 */
	PUBLIC_MESSAGE(225, "PUBLIC_MESSAGE"),

	/**
	 * SOCKET COMMAND
	 */
	PRIVATE_MESSAGE(230, "PRIVATE_MESSAGE"),

	/**
	 * SOCKET COMMAND: message during the game
	 */
	GAME_MESSAGE(235, "GAME_MESSAGE"),

	/**
	 * SOCKET COMMAND
	 */
	WHO(240, "WHO"),

	/**
	 * SOCKET INTERNAL COMMAND: refresh chat room
	 */
	REFRESH_CHAT_ROOM(245, "REFRESH_CHAT_ROOM", true),

	/**
	 * SOCKET INTERNAL COMMAND: refresh all chat rooms
	 */
	REFRESH_ALL_CHAT_ROOMS(250, "REFRESH_ALL_CHAT_ROOMS", true),

	/**
	 * SOCKET COMMAND, chat room does not exist anymore
	 */
	CHATROOM_NO_LONGER_EXISTS(255, "CHATROOM_NO_LONGER_EXISTS"),

	/**
	 * SOCKET COMMAND: a chatter has left the chat room
	 */
	CHATTER_LEFT_ROOM(260, "CHATTER_LEFT_ROOM");

	/**
	 * Linear scan. An unknown id returns null.
	 */
	public static Command get(int id) {
		Command toReturn = null;
		for (Command c : values()) {
			if (id == c.getId()) {
				toReturn = c;
				break;
			}
		}
		return toReturn;
	}

	/**
	 * False unless the three-argument constructor is used. LOG_OUT, REFRESH_GAMEPLAYS, WIN, DRAWN,
	 * REFRESH_PEOPLE, REFRESH_CHAT_ROOM and REFRESH_ALL_CHAT_ROOMS pass true.
	 */
	private boolean internalCmd = false;

	private int id;

	/**
	 * name can differ from the constant name: WIN carries "WIN_GAME" and LOSE carries "LOSE_GAME",
	 * so getName and name() disagree there.
	 */
	private String name;

	private Command(int id, String name) {
		this.id = id;
		this.name = name;
	}

	/**
	 * Delegates first, then sets the flag. The field initializer runs inside the delegated
	 * constructor, so this assignment is the one that stays.
	 */
	private Command(int id, String name, boolean internalCmd) {
		this(id, name);
		this.internalCmd = internalCmd;
	}

	/**
	 * This is the key get matches on.
	 */
	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public boolean isGamePlayRefresh() {
		return REFRESH_GAMEPLAYS.equals(this);
	}

	public boolean isHealthCheck() {
		return HEALTH_CHECK.equals(this);
	}

	public boolean isInternalCmd() {
		return internalCmd;
	}

	public boolean isLogin() {
		return LOGIN.equals(this);
	}

	public boolean isPeopleRefresh() {
		return REFRESH_PEOPLE.equals(this);
	}

}
