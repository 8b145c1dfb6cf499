/*
 * A list adapter that draws each chat message as a bubble in an inflated or recycled row, with the
 * text set in a DejaVu Sans face. Red messages get a yellow bubble aligned left; all others get a
 * green bubble aligned right. Item storage and newest-first ordering come from ChatMessageAdapter.
 */
package com.valrolor.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrolor.client.chat.ChatMessage;
import com.valrolor.connect4.R;

public class ChatBubbleAdapter extends ChatMessageAdapter {

	private Context context;
	
	public ChatBubbleAdapter(Activity activity, int textViewResourceId) {
		super(activity.getApplicationContext(), textViewResourceId);
		context = activity.getApplicationContext();
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		View rowView = convertView;

		// convertView is a recycled row when the list has one; otherwise a new item_chat row is
		// inflated.
		if(rowView == null) {
			rowView = inflater.inflate(R.layout.item_chat, null);
		}

		ChatMessage message = (ChatMessage) getItem(position);
		String comment = message.getText();

		TextView chatTextView = (TextView) rowView.findViewById(R.id.comment);
		// The font is loaded from the assets each time a row is bound.
		chatTextView.setTypeface(Typeface.createFromAsset(context.getAssets(),"DejaVuSans.ttf")); 

		if(message != null) {
			chatTextView.setText(comment);
		}
		
		int bubble = message.isRed() ? R.drawable.bubble_yellow : R.drawable.bubble_green;
		
		chatTextView.setBackgroundResource(bubble);
		
		LinearLayout layout = (LinearLayout) rowView.findViewById(R.id.wrapper);
		
		// The gravity of the wrapper layout, not of the text view, decides which side the bubble
		// sits on.
		layout.setGravity(message.isRed() ? Gravity.LEFT : Gravity.RIGHT);

		return rowView;
	}
	
}
