/*
 * Builds toasts from the pac_toast layout with text and an optional image, placed at the vertical
 * centre or the bottom. Each make method creates a toast with an inflated view and passes it to
 * fillToast. fillToast then inflates a fresh layout, fills it, sets gravity and duration, swaps
 * the view in and shows it, so the returned toast is already showing. Every context passed in is
 * cast to Activity, so a non-Activity context throws ClassCastException.
 */
package com.valrolor.ui2;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valrolor.connect4.R;

public class ToastUtils {
	
	public static Toast createToast(Activity activity) {
		LayoutInflater inflater = LayoutInflater.from(activity);
		// If the activity has no view with this id, the root is null and the layout is inflated
		// detached.
		View layout = inflater.inflate(R.layout.pac_toast, (ViewGroup) activity.findViewById(R.id.pac_toast_layout));
		Toast toast = new Toast(activity);
		toast.setView(layout);
		return toast;
	}
	
	public static Toast makeToast(Context context, String text, Integer imageId) {
		Activity activity = (Activity) context;
		Toast toast = createToast(activity);
		fillToast(toast, context, Gravity.CENTER_VERTICAL, text, imageId, true);
		return toast;
	}

	public static Toast makeBottomToast(Context context, String text, Integer imageId) {
		Activity activity = (Activity) context;
		Toast toast = createToast(activity);
		fillToast(toast, context, Gravity.BOTTOM, text, imageId, true);
		return toast;
	}
	
	/**
	 * Any exception while filling or showing is logged as a warning and swallowed, so callers
	 * still get their toast back, possibly never shown.
	 */
	public static void fillToast(Toast toast, Context context, int gravity, String text,
			Integer imageId, boolean shortTime) {
		Activity activity = (Activity) context;
		try {
			LayoutInflater inflater = LayoutInflater.from(context);
			View layout = inflater.inflate(R.layout.pac_toast, (ViewGroup) activity.findViewById(R.id.pac_toast_layout));
			
			ImageView image = (ImageView) layout.findViewById(R.id.imageView);
			LinearLayout imageLayout = (LinearLayout) layout.findViewById(R.id.pac_toast_layout);
			// With no image, the image view is removed from the layout rather than hidden, so it
			// takes up no space.
			if (imageId != null) {
				image.setImageResource(imageId);
			} else {
				imageLayout.removeView(image);
			}
			TextView textView = (TextView) layout.findViewById(R.id.textView);
			textView.setText(text);
			// The x offset is zero and the y offset is 20 pixels from the gravity position.
			toast.setGravity(gravity, 0, 20);
			toast.setView(layout);
			// true gives LENGTH_SHORT and false gives LENGTH_LONG.
			toast.setDuration(shortTime ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG);
			toast.show();
		} catch (Exception e) {
			Log.w("UIUtils", e.toString());
		}
	}
	
	/**
	 * Same as makeToast, except that passing false for shortTime makes the toast long.
	 */
	public static Toast makeToastWithDuration(Context context, String text, Integer imageId, boolean shortTime) {
		Activity activity = (Activity) context;
		Toast toast = createToast(activity);
		fillToast(toast, context, Gravity.CENTER_VERTICAL, text, imageId, shortTime);
		return toast;
	}

}
