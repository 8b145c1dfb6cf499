package com.valrolor.ui.adapter;

import com.valrolor.commonpac.beans.User;

import java.util.List;

class UserListUpdateTask implements Runnable {

	final TalkAdapter adapter;
	final Object data;
	UserListUpdateTask(TalkAdapter adapter, Object data) {
		this.adapter = adapter;
		this.data = data;
	}
	
	@Override
	public void run() {
			List<User> listItems = (List) data;
			adapter.setUsers(listItems);
			adapter.notifyDataSetChanged();
	}
	
}
