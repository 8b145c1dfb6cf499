/*
 * Static helpers for an activity's UI. They cover screen size, resource lookup by name, dialogs
 * built from layout files, dialogs posted to the UI thread, paints and colour filters, window
 * flags, the soft keyboard, elapsed-time click debouncing, date reformatting, and launching
 * activities or URLs. The class keeps no state: callers that debounce keep their own last-click
 * time and pass it to isRecentClick. The dialog builders return dialogs that are not yet shown,
 * and callers wire and show them.
 */
package com.valrolor.ui2;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.SystemClock;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.actionbarsherlock.view.MenuItem;
import com.zendenex.util.StringUtils;
import com.valrolor.connect4.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class UiUtils {
	/**
	 * Width of the default display, read from the window service and returned in pixels.
	 */
	public static int getScreenWidth(Context context) {
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		return display.getWidth();
	}
	
	public static int getScreenHeight(Context context) {
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		return display.getHeight();
	}
	
	/**
	 * Finds a resource by name and type, such as "drawable" or "color", in the app's own package;
	 * getIdentifier returns 0 when nothing matches.
	 */
	public static int getResourceId(Context context, String pVariableName, String pResourcename ) {
	    return context.getResources().getIdentifier(pVariableName, pResourcename, context.getPackageName());
	}
	
	/**
	 * Builds an untitled dialog from dialog_ok with the text, plus a visible image when imageId is
	 * not null; the OK button is left unwired for the caller to set up.
	 */
	public static Dialog createOkDialog(Activity activity, String text,
			Integer imageId) {
		Dialog dialog = new Dialog(activity);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_ok);
		
		TextView textView = (TextView) dialog.findViewById(R.id.text);
		textView.setText(text);
		
		ImageView imageView = (ImageView) dialog.findViewById(R.id.image);
		if (imageId != null) {
			imageView.setVisibility(View.VISIBLE);
			imageView.setImageResource(imageId);
        }
		return dialog;
	}

	/**
	 * Same steps as createOkDialog using dialog_ok_cancel; unlike OkCancelDialog, it leaves both
	 * buttons unwired.
	 */
	public static Dialog createOkCancelDialog(Activity activity, String text,
			Integer imageId) {
		Dialog dialog = new Dialog(activity);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_ok_cancel);
		
		TextView textView = (TextView) dialog.findViewById(R.id.text);
		textView.setText(text);
		
		ImageView imageView = (ImageView) dialog.findViewById(R.id.image);
		if (imageId != null) {
			imageView.setVisibility(View.VISIBLE);
			imageView.setImageResource(imageId);
        }
		return dialog;
	}

	/**
	 * Same steps as createOkDialog using dialog_yes_no, with no buttons wired.
	 */
	public static Dialog createYesNoDialog(Activity activity, String text,
			Integer imageId) {
		Dialog dialog = new Dialog(activity);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_yes_no);
		
		TextView textView = (TextView) dialog.findViewById(R.id.text);
		textView.setText(text);
		
		ImageView imageView = (ImageView) dialog.findViewById(R.id.image);
		if (imageId != null) {
			imageView.setVisibility(View.VISIBLE);
			imageView.setImageResource(imageId);
        }
		return dialog;
	}

	/**
	 * The OK button dismisses the dialog, and clicks on the displayNextTime check box are
	 * forwarded to the given listener.
	 */
	public static Dialog createOkCheckBoxDialog(Activity activity, String text,
			Integer imageId, View.OnClickListener listener) {
		Dialog dialog = new Dialog(activity);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_ok_check_box);
		
		TextView textView = (TextView) dialog.findViewById(R.id.text);
		textView.setText(text);
		
		ImageView imageView = (ImageView) dialog.findViewById(R.id.image);
		// The image is capped to a square of the strawberry_width dimension, truncated to whole
		// pixels, so 48.7 becomes 48.
		int width = (int) activity.getResources().getDimension(R.dimen.strawberry_width);
		imageView.setMaxWidth(width);
		imageView.setMaxHeight(width);
		if (imageId != null) {
			imageView.setVisibility(View.VISIBLE);
			imageView.setImageResource(imageId);
        }
		
		Button okButton = (Button) dialog.findViewById(R.id.okButton);
		okButton.setOnClickListener(new DismissListener(dialog));
		
		CheckBox displayNextTimeBox = (CheckBox) dialog.findViewById(R.id.displayNextTime);
		displayNextTimeBox.setOnClickListener(listener);
		
		return dialog;
	}

	public static Paint createPaint(int color, Paint.Style style) {
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(color);
		paint.setStyle(style);
		return paint;
	}

	/**
	 * textSize is in pixels, because Paint.setTextSize takes pixels.
	 */
	public static Paint createPaint(int color, Paint.Style style, int textSize) {
		Paint paint = createPaint(color, style);
		paint.setTextSize(textSize);
		return paint;
	}

	/**
	 * Posts the dialog task to the UI thread so this can be called from a worker thread; when
	 * already on the UI thread, runOnUiThread runs the task at once.
	 */
	public static void showOkDialogWithIconLater(Activity activity,
			String text, Integer imageId) {
		activity.runOnUiThread(new ShowOkDialogWithIconTask(activity, text, imageId));
	}

	/**
	 * Goes through ShowOkDialogTask, which calls showOkDialogWithIconLater with a null image, so
	 * two tasks run in turn on the UI thread before the dialog appears.
	 */
	public static void showOkDialogLater(final Activity activity, final String text) {
		activity.runOnUiThread(new ShowOkDialogTask(activity, text));
	}

	/**
	 * Uses setBackgroundDrawable below API 16 and setBackground from 16 on, because setBackground
	 * does not exist before 16.
	 */
	@Deprecated
	@TargetApi(16)
	public static void setBackgroundCompat(View pView, Drawable pDrawable ) {
        if( android.os.Build.VERSION.SDK_INT < 16 ) {
            pView.setBackgroundDrawable(pDrawable);
        } else {
        	//noinspection deprecation
        	pView.setBackground(pDrawable);
        }

	}

	/**
	 * A name with no matching drawable gives id 0, which getDrawable rejects with
	 * Resources.NotFoundException.
	 */
	public static Drawable getDrawableResource(Context context, String name) {
		int id = getResourceId(context , name , "drawable");
		return context.getResources().getDrawable(id);
	}
	
	public static int getColorResource(Context context, String name) {
		int id = getResourceId(context , name , "color");
		return context.getResources().getColor(id);
	}
	
	/**
	 * A name that StringUtils.isEmpty accepts returns "" without any lookup, while any other
	 * unknown name fails as in getDrawableResource.
	 */
	public static String getStringResource(Context context, String name) {
		if (StringUtils.isEmpty(name))
			return "";
		int id = getResourceId(context , name , "string");
		return context.getResources().getString(id);
	}
	
	/**
	 * A null menu item is ignored.
	 */
	public static void setMenuItemEnabled(MenuItem menuItem, boolean value) {
		if (menuItem != null)
			menuItem.setEnabled(value);
	}
	
	public static int getIdResource(Context context, String name) {
		return getResourceId(context, name, "id");
	}
	
	/**
	 * mutate gives this drawable its own state, so the filter does not reach other drawables
	 * loaded from the same resource. A saturation of exactly 1 adds no filter, and 0 renders the
	 * drawable in greyscale.
	 */
	public static Drawable applySaturation(Drawable d, float saturation) {
		d = d.mutate();
		if (saturation != 1f) {
			ColorMatrix cm = new ColorMatrix();
			cm.setSaturation(saturation);
			ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
			d.setColorFilter(f);
		}
		return d;
	}
	
	/**
	 * Both flags are set or cleared together, so leaving fullscreen also lets the screen turn off
	 * again.
	 */
	public static void setFullscreenKeepScreenOn( boolean fullscreen, Activity activity) {
		if (fullscreen) {
			activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN
				| WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		} else {
			activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN
				| WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
	}
	
	public static String getSystemLanguage() {
		return Locale.getDefault().getLanguage();
	}
	
	/**
	 * Parses a day/month/four-digit-year string and reformats it in the device's date format.
	 * Input that does not parse is returned unchanged. Parsing is lenient by default, so an
	 * out-of-range day rolls into the next month instead of failing.
	 */
	public static String formatDate(Context context, String date) {
		SimpleDateFormat indexFormat = new SimpleDateFormat("dd/MM/yyyy");
		Date parsedDate = null;
		try {
			parsedDate = indexFormat.parse(date);
		} catch (ParseException e) {
			return date;
		}
		return DateFormat.getDateFormat(context).format(parsedDate);
	}
	
    /**
     * Showing requests the keyboard for the view with SHOW_IMPLICIT, and hiding uses the view's
     * window token, so the view must be attached to a window.
     */
    @TargetApi(3)
	public static void setSoftInputVisible(boolean visible, Activity activity,
			View view) {
		
    	InputMethodManager mgr = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (visible) {
			mgr.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
		} else {
			mgr.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

    /**
     * Takes a saved SystemClock.elapsedRealtime value and is true when under 1000 ms have passed;
     * for example, a value saved at 5000 with the clock now at 5600 gives 600 ms, which counts as
     * recent.
     */
    public static boolean isRecentClick(long lastClickTime) {
		return isElapsedLessThan(lastClickTime, 1000);
	}
	
	/**
	 * Same check with a 100 ms window, so 600 ms since the last click is not very recent.
	 */
	public static boolean isVeryRecentClick(long lastClickTime) {
		return isElapsedLessThan(lastClickTime, 100);
	}
	
	/**
	 * Both times come from elapsedRealtime, which counts from boot and does not jump when the wall
	 * clock changes. Each call logs the measured gap at info level.
	 */
	public static boolean isElapsedLessThan(long lastClickTime, long maxTime) {
		long now = SystemClock.elapsedRealtime();
		long time = now - lastClickTime;
		Log.i("ABC", "time: " + time + "ms");
		return time < maxTime;
	}
	
	/**
	 * Starts the given class with an explicit intent; the method returns true or throws whatever
	 * startActivity throws.
	 */
	public static boolean openActivity(Activity activity,
			@SuppressWarnings("rawtypes") Class activityClass) {
		final Intent intent = new Intent(activity, activityClass);
	    activity.startActivity(intent);
	    return true;
    }
	
	/**
	 * Opens the URL with an ACTION_VIEW intent in whichever app handles it, returning true unless
	 * startActivity throws.
	 */
	public static boolean openUrl(Activity activity, String url) {
		Intent viewIntent = new Intent(Intent.ACTION_VIEW);   
		viewIntent.setData(Uri.parse(url));
		activity.startActivity(viewIntent);
	    return true;
    }
	
	/**
	 * Checks that the named package is installed, then opens the URL with a plain ACTION_VIEW
	 * intent that does not target that package. Any exception, including the package being absent,
	 * gives false.
	 */
	public static boolean openFacebookPage(Activity activity, String url ) {
		try {
			activity.getPackageManager().getPackageInfo("com.facebook.katana", 0);
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
			return true;
		} catch (Exception e) {
			return false;
		}
	}
	
	/**
	 * Reports whether the Wi-Fi radio is enabled, not whether a network is connected.
	 */
	public static boolean isWifiOn(Context context) {
		WifiManager manager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		return manager.isWifiEnabled();
	}
	
	public static void viewUrl(Activity activity, String url) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		activity.startActivity(intent);
	}
	
	/**
	 * Tries fbUrl first, and url is opened only if that returns false. The method returns true
	 * unless viewUrl throws.
	 */
	public static boolean openFacebookOrBrowser(Activity activity, String url,
			String fbUrl) {
		if (!openFacebookPage(activity, fbUrl)) {
			 viewUrl(activity, url);
		}
		return true;
	}

}
