/*
 * An adapter that shows each chat user by user name in an item_chatter row. Users are always
 * appended at the end. add and addUser notify the list at once, while setUsers clears and refills
 * the list before a single notify.
 */
package com.valrolor.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.valrolor.commonpac.beans.User;
import com.valrolor.connect4.R;
import com.valrolor.ui.activity.ChatActivity;

import java.util.List;
import java.util.Set;

public class ChatterAdapter extends ArrayAdapter {
	
	private ChatActivity activity;

	public ChatterAdapter(ChatActivity activity, int textViewResourceId, List<User> users) {
		super(activity.getApplicationContext(), textViewResourceId, users);
		this.activity = activity;
	}
	
	public void addUser(User user) {
		insert(user, getCount());
		notifyDataSetChanged();
	}
	
	public void setUsers(Set<User> users) {
		clear();
		for(User user : users) {
			insert(user, getCount());
		}
		notifyDataSetChanged();
	}
	
	@Override
	public void add(Object user) {
		addUser((User) user);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		View rowView = convertView;

		// A new row is inflated only when the list offers no recycled one.
		if(rowView == null) {
			rowView = inflater.inflate(R.layout.item_chatter, null);
		}
		
		User user = (User) getItem(position);
		String chatter = user.getUname();

		TextView chatterTextView = (TextView) rowView.findViewById(R.id.chatterItem);

		// The name is set only for a non-null item; otherwise a recycled row keeps its old text.
		if(user != null) {
			chatterTextView.setText(chatter);
		}

		return rowView;
	}
}
