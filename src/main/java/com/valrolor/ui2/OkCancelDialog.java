/*
 * Untitled dialog built from the dialog_ok_cancel layout, showing a message and an optional image.
 * The constructor wires the cancel button to a debounced dismiss, and callers attach their own OK
 * behaviour through setOkListener. setCancelListener replaces that default handler, so afterwards
 * cancel only dismisses if the new listener does so.
 */
package com.valrolor.ui2;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrolor.connect4.R;

public class OkCancelDialog extends Dialog {

	public OkCancelDialog(Context context, String text, Integer imageId) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_ok_cancel);
		
		TextView textView = (TextView) findViewById(R.id.text);
		textView.setText(text);
		
		ImageView imageView = (ImageView) findViewById(R.id.image);
		// A null imageId leaves the image view at whatever visibility the layout gives it.
		if (imageId != null) {
			imageView.setVisibility(View.VISIBLE);
			imageView.setImageResource(imageId);
        }

		Button cancelButton = (Button) findViewById(R.id.cancelButton);
		cancelButton.setOnClickListener(new DebouncedDismissListener(this));
	}
	
	/**
	 * The OK button has no handler until this is called, so tapping it before then does nothing.
	 */
	public void setOkListener(View.OnClickListener listener) {
		Button okButton = (Button) findViewById(R.id.okButton);
		okButton.setOnClickListener(listener);
	}
	
	public void setCancelListener(View.OnClickListener listener) {
		Button cancelButton = (Button) findViewById(R.id.cancelButton);
		cancelButton.setOnClickListener(listener);
	}

}
