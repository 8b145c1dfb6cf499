package com.valrolor.commonpac.messages.chat;

// the room that is gone
public class RoomNoLongerExistsMessage extends RefreshAllRoomsMessage {
}
