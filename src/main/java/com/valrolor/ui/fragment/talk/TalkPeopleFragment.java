/*
 * Shows the people list on the talk screen and drives the roster's refresh. onActivityCreated gets
 * the TalkController from the session, calls addTalkPeople and then clearPeople, and attaches the
 * activity's people adapter to the list with a context menu. It then labels the header and starts
 * the refresh. onResume and onStop resume and stop that refresh, tying it to the fragment's
 * lifecycle.
 */
package com.valrolor.ui.fragment.talk;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.valrolor.AndroidPacContext;
import com.valrolor.client.GameSession;
import com.valrolor.client.chat.TalkController;
import com.valrolor.connect4.R;
import com.valrolor.ui.activity.TalkActivity;

public class TalkPeopleFragment extends Fragment {

    /**
     * Uses the runtime class's simple name, so log lines are tagged with the concrete fragment
     * class.
     */
    private final String logTag = getClass().getSimpleName();

    private GameSession chatSession;
    private TalkController talkRoster;
    private TalkActivity activity;
    private View rootView;

    private AndroidPacContext appContext;

    private void setupList() {

    }


	@Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        this.activity = (TalkActivity)getActivity();
        appContext = (AndroidPacContext) this.activity.getApplicationContext();

        chatSession = appContext.getGameSession();
        talkRoster = chatSession.getChatManager();
        talkRoster.addTalkPeople();

        talkRoster.clearPeople();

        ListView usersList = (ListView) getView().findViewById(R.id.users);
        // Registering the list for a context menu lets the activity build a menu when a person is
        // long-pressed.
        getActivity().registerForContextMenu(usersList);
        usersList.setAdapter(this.activity.getPeopleAdapter());

        ((TextView)getView().findViewById(R.id.meetLabel)).setText(
				getActivity().getString(R.string.people).toUpperCase());

        talkRoster.startRefresh();

        setupList();
    }

	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView=inflater.inflate(R.layout.frag_talk, container, false);

       return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(this.logTag, "Resuming people refresh");
        // onResume also runs right after onActivityCreated on first display, so resumeRefresh
        // follows startRefresh at that point.
        this.talkRoster.resumeRefresh();
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d(this.logTag, "Stopping people refresh");
        this.talkRoster.stopRefresh();
    }

}
