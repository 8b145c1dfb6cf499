/*
 * The touch handler for a chat room row. When the finger is released, it records the row as
 * selected, paints it blue, redraws the list and tells the activity that a room was chosen.
 */
package com.valrolor.ui.adapter;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

class RoomTouchListener implements View.OnTouchListener {

	final ChatRoomAdapter adapter;
	final int position;
	final View rowView;
	
	RoomTouchListener(ChatRoomAdapter adapter, int position, View rowView) {
		this.adapter = adapter;
		this.position = position;
		this.rowView = rowView;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int action = event.getAction();
		if(action == MotionEvent.ACTION_UP) {
			adapter.selectedPosition = position;
			rowView.setBackgroundColor(Color.BLUE);
			adapter.notifyDataSetChanged();
			adapter.activity.onRoomSelected();
		}
		// Returning true consumes every touch event on the room's text view, not only the release.
		return true;
		
	}
}
