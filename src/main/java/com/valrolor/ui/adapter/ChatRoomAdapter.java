/*
 * An adapter that lists chat rooms for a ChatActivity and tracks one selected position. Each row
 * gets a RoomTouchListener, which sets selectedPosition when the touch is released and redraws the
 * list. getView then paints the selected row blue and the others black. Until a room is chosen,
 * rows keep the background from their layout.
 */
package com.valrolor.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.valrolor.commonpac.beans.ChatRoom;
import com.valrolor.connect4.R;
import com.valrolor.ui.activity.ChatActivity;

import java.util.List;
import java.util.Set;

public class ChatRoomAdapter extends ArrayAdapter {
	
	ChatActivity activity;
	/**
	 * A value of -1 means no room has been selected, and getSelectedRoom returns null for it.
	 */
	int selectedPosition = -1;
	
	public ChatRoomAdapter(ChatActivity activity, int textViewResourceId,
			List<ChatRoom> rooms) {
		super(activity.getApplicationContext(), textViewResourceId, rooms);
		this.activity = activity;
	}
	
	public Integer getSelectedPosition() {
		return selectedPosition;
	}
	
	public void addRoom(ChatRoom room) {
		insert(room, getCount());
	}
	
	/**
	 * Rooms are appended in the set's iteration order, with a single notify at the end.
	 */
	public void setRooms(Set<ChatRoom> rooms) {
		clear();
		for(ChatRoom room : rooms) {
			insert(room, getCount());
		}
		notifyDataSetChanged();
	}
	
	@Override
	public void add(Object room) {
		addRoom((ChatRoom) room);
	}
	
	public ChatRoom getSelectedRoom() {
		if(selectedPosition < 0)
			return null;
		else
			return(ChatRoom) getItem(selectedPosition);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		View rowView = convertView;

		if(rowView == null) {
			rowView = inflater.inflate(R.layout.item_chat_room, null);
		}

		// A recycled row may still carry the blue of another position, so once a selection exists
		// every row is first reset to black.
		if(selectedPosition != -1) {
			rowView.setBackgroundColor(Color.BLACK);
			if(position == selectedPosition) {
				rowView.setBackgroundColor(Color.BLUE);
			}
		}

		ChatRoom room = (ChatRoom) getItem(position);
		String roomName = room.getName();
		

		TextView roomTextView = (TextView) rowView.findViewById(R.id.roomItem);

		if(room != null) {
			roomTextView.setText(roomName);
		}

		// The listener holds this row's position and view. Binding the row again replaces it with
		// a new listener.
		roomTextView.setOnTouchListener(new RoomTouchListener(this, position, rowView));

		return rowView;
	}
}
