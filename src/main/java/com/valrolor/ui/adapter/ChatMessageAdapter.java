/*
 * An ArrayAdapter of chat messages, kept newest first. Every addition, including add, goes through
 * addComment, which inserts at position 0.
 */
package com.valrolor.ui.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.valrolor.client.chat.ChatMessage;

import java.util.List;

public class ChatMessageAdapter extends ArrayAdapter {

	public ChatMessageAdapter(Context context, int textViewResourceId) {
		super(context, textViewResourceId);
	}
	
	// newest message goes to the top of the list
	public void addComment(ChatMessage message) {
		insert(message, 0);
	}
	
	/**
	 * Each message is inserted at the top, so a list given oldest first ends up newest first: [a,
	 * b, c] is shown as c, b, a.
	 */
	public void setComments(List<ChatMessage> messages) {
		clear();
		for(ChatMessage message : messages) {
			addComment(message);
		}
		notifyDataSetChanged();
	}
	
	@Override
	public void add(Object message) {
		addComment((ChatMessage) message);
	}

	/**
	 * Clearing also notifies the list, so an empty adapter redraws at once.
	 */
	@Override
	public void clear() {
		super.clear();
		notifyDataSetChanged();
	}

}
