/*
 * A task posted to the UI thread that replaces the adapter's users with the given data. That data
 * must be a List of User.
 */
package com.valrolor.ui.adapter;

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
			adapter.setUsers((List) data);
			adapter.notifyDataSetChanged();
	}
	
}
