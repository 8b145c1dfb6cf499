package com.valrolor.commonpac.messages.chat;

// the rooms left once a room is gone
public class RoomNoLongerExistsMessage extends RefreshAllRoomsMessage {
}
