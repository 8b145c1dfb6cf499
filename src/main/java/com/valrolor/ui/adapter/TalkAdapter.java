/*
 * An adapter that lists users for a TalkActivity. It observes a UserListModel, and each change
 * posts a UserListUpdateTask to the UI thread that replaces the items with the list received. Each
 * row shows the user name, a male or female icon and the upper-case language code. One throttled
 * listener selects the user from the row, the name or the photo, and another handles the chat
 * button.
 */
package com.valrolor.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zendenex.util.StringUtils;
import com.valrolor.AndroidPacContext;
import com.valrolor.client.UserListModel;
import com.valrolor.commonpac.beans.User;
import com.valrolor.connect4.R;
import com.valrolor.ui.activity.TalkActivity;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class TalkAdapter extends ArrayAdapter implements Observer {
	
	private final org.apache.log4j.Logger logger = org.apache.log4j.Logger.getLogger(TalkAdapter.class);
	TalkActivity activity;
	private AndroidPacContext context;
	private int layoutResId;
	
	// the row view most recently handed out by getView
	private View currentView;

	public TalkAdapter(TalkActivity activity, AndroidPacContext context, UserListModel users, int resource) {
		super(activity.getApplicationContext(), resource);
		this.activity = activity;
		this.context = context;
		this.layoutResId = resource;
		users.addObserver(this);
	}
	
	public void addUser(User user) {
		insert(user, getCount());
	} 
	
	public void setUsers(List<User> users) {
		clear();
		for(User user : users) {
			addUser(user);
		}
		notifyDataSetChanged();
	}
	
	@Override
	public void add(Object user) {
		addUser((User) user);
	}

	@Override
	public void clear() {
		super.clear();
		notifyDataSetChanged();
	}

	
	@Override
	public View getView(final int position, final View view, ViewGroup parent) {
		// The context field is replaced by the application context of the list's parent each time
		// a row is bound.
		context = (AndroidPacContext) parent.getContext().getApplicationContext();
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// reuse the recycled row view when there is one
		if(view == null) {
			currentView = inflater.inflate(R.layout.item_talk, null);
		} else {
			currentView = view;
		}
		
		final User user = (User) getItem(position);

		final ImageButton userPhoto = (ImageButton) currentView.findViewById(R.id.userPhoto);
		ImageButton chat = (ImageButton) currentView.findViewById(R.id.chat);
		TextView language = (TextView) currentView.findViewById(R.id.language);
		TextView userName = (TextView) currentView.findViewById(R.id.userName);
		LinearLayout layout = (LinearLayout) currentView.findViewById(R.id.layout);
		
		userName.setText(user.getUname());
		
		// A null isMan, like a null user, falls back to the female icon.
		Boolean isMan = user == null ? Boolean.FALSE : user.isMan(); 
		userPhoto.setBackgroundDrawable((isMan == null ? false : isMan) ? activity.getMaleIcon() : activity.getFemaleIcon());

		userPhoto.setFocusable(false); // required to be able to click listview rows
		
		String lng = user.getLng();
		// When StringUtils.isEmpty reports the code empty, the label is blank. Otherwise the code
		// is upper-cased, so "de" becomes "DE".
		lng = StringUtils.isEmpty(lng) ? "" : lng.toUpperCase();
		language.setText(lng);
		
		// New listeners are created for each bind so they carry this row's position and user. The
		// same select listener serves the row layout, the name and the photo.
		ThrottledUserSelectListener selectListener = new ThrottledUserSelectListener(this, position, user);
		layout.setOnClickListener(selectListener);
		userName.setOnClickListener(selectListener);
		userPhoto.setOnClickListener(selectListener);
		
		ThrottledUserClickListener chatListener = new ThrottledUserClickListener(this, position, user);
		chat.setOnClickListener(chatListener);
		
		return currentView;
	}

	/* Called by the observed user list; the list is redrawn on the UI thread. */
	@Override
	public void update(Observable observable, Object arg) {
		// Only UserListModel notifications are handled. arg must be a List of User, because
		// UserListUpdateTask casts it.
		if(observable instanceof UserListModel) {
			activity.runOnUiThread(new UserListUpdateTask(this, arg));
		}
	}
}
