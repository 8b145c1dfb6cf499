/*
 * Read-only profile view of another user. onActivityCreated looks up the photo button and text
 * fields, disables every field so nothing can be edited, and hides the who-I-am, relationship and
 * looking-for rows. showUser then fills the fields from a User, and the optional values (birth
 * year, sex, job) fall back to an empty string. showUser depends on the activity and field
 * references set in onActivityCreated, so it cannot run before that.
 */
package com.valrolor.ui.fragment.talk;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.valrolor.AndroidPacContext;
import com.valrolor.commonpac.beans.User;
import com.valrolor.commonpac.enums.Job;
import com.valrolor.connect4.R;
import com.valrolor.ui.activity.TalkActivity;
import com.valrolor.ui2.UiUtils;

import java.util.Calendar;

public class TalkProfileFragment extends Fragment {
    private ImageButton photoButton;

    private EditText ageField;
    private EditText jobField;
    private EditText userNameField;
    private EditText firstNameField;
    private EditText genderField;
    private EditText whoIAmField;
    private EditText relationshipField;
    private EditText lookingForField;
    private EditText countryField;
    private EditText cityField;

    private View rootView;
    private TalkActivity activity;
    private AndroidPacContext appContext;

    public void showUser(User user) {
        // Boolean.TRUE.equals treats a null isMan() as false, so an unknown sex gets the woman
        // photo instead of failing on unboxing.
        Drawable profilePhoto = Boolean.TRUE.equals(user.isMan()) ? activity.getManPhoto()
                : activity.getWomanPhoto();
        Calendar c=Calendar.getInstance();
        int currentYear=c.get(Calendar.YEAR);
        // Age is the current calendar year minus the birth year. For example, a birth year 20
        // below the current year shows 20 whether or not the birthday has passed. A null birth
        // year shows nothing.
        String age=user.getByear()==null?"": ""+(currentYear-user.getByear());
        // Sex is shown as the localized string found by its language key; a null sex leaves the
        // field empty.
        String gender=user.getSex()==null?"": UiUtils.getStringResource(activity, user.getSex().getLangKey());
        UiUtils.setBackgroundCompat(photoButton, profilePhoto);
        photoButton.setFocusable(false);
        userNameField.setText(user.getUname());
        firstNameField.setText(user.getFname());
        ageField.setText(age);
        genderField.setText(gender);
        // These three rows are hidden in onActivityCreated, so the values set here are not
        // visible.
        whoIAmField.setText(user.getWho());
        relationshipField.setText(user.getWho());
        lookingForField.setText(user.getWho());
        countryField.setText(user.getCnt());
        cityField.setText(user.getCty());
        Job job = user.getJob();
        // A null job clears the field explicitly, so a user shown earlier does not leave their job
        // text behind.
        if (job != null) {
            String jobName = UiUtils.getStringResource(activity, job.getLangKey());
            jobField.setText(jobName);
        } else {
            jobField.setText("");
        }

    }

    /**
     * Ignores its user argument and only asks the activity to close the profile.
     */
    public void showProfilePage(User user) {
        activity.closeProfile();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = (TalkActivity)getActivity();
        appContext = (AndroidPacContext) activity.getApplicationContext();
        photoButton = (ImageButton)getView().findViewById(R.id.userPhoto);
        ageField = (EditText)getView().findViewById(R.id.age);
        userNameField= (EditText)getView().findViewById(R.id.userName);
        firstNameField= (EditText)getView().findViewById(R.id.firstName);
        genderField= (EditText)getView().findViewById(R.id.gender);
        whoIAmField= (EditText)getView().findViewById(R.id.whoIAm);
        relationshipField= (EditText)getView().findViewById(R.id.relationshipStatus);
        lookingForField= (EditText)getView().findViewById(R.id.iAmLookingFor);
        countryField= (EditText)getView().findViewById(R.id.country);
        cityField= (EditText)getView().findViewById(R.id.city);
        jobField= (EditText)getView().findViewById(R.id.job);

        // Disabled fields take no focus or input, which makes the whole form display-only.
        ageField.setEnabled(false);
        userNameField.setEnabled(false);
        firstNameField.setEnabled(false);
        genderField.setEnabled(false);
        whoIAmField.setEnabled(false);
        relationshipField.setEnabled(false);
        lookingForField.setEnabled(false);
        countryField.setEnabled(false);
        cityField.setEnabled(false);
        jobField.setEnabled(false);

        //Hiding elements

        LinearLayout whoIAmLayout=(LinearLayout)getView().findViewById(R.id.whoIAmLayout);
        LinearLayout relationshipStatusLayout=(LinearLayout)getView().findViewById(R.id.relStatus);
        LinearLayout lookingForLayout=(LinearLayout)getView().findViewById(R.id.iAmLookingForLayout);

        // GONE removes these rows from layout entirely, so they take no space.
        whoIAmLayout.setVisibility(View.GONE);
        relationshipStatusLayout.setVisibility(View.GONE);
        lookingForLayout.setVisibility(View.GONE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView=inflater.inflate(R.layout.frag_profile, container, false);

        return rootView;
    }
}
