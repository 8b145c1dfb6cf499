package com.zendenex.commonAndroid;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;

/**
 * Propagates selection events to its registered listener only when the selection has actually changed or has been
 * unselected. It is, however, for the most part a thin wrapper around a Spinner it contains and the methods
 * implemented operate the same as they would on the Spinner itself.
 */
public class SpinnerSelectionTracker implements OnItemSelectedListener
{
	private final Spinner spinner;
	private int selectedPosition = Spinner.INVALID_POSITION;
	private OnItemSelectedListener listener = null;

	public SpinnerSelectionTracker(Spinner s)
	{
		spinner = s;
	}

	public Spinner getSpinner()
	{
		return spinner;
	}

	/**
	 * "sets" the selection. Just as efficient as calling spinner.setSelection(int position)
	 *
	 * @param position the position in which to place the selection
	 */
	public void setSelectedPosition(int position)
	{
		// Recorded before setSelection so the callback this triggers matches and is not passed on.
		// Values below INVALID_POSITION are stored as INVALID_POSITION.
		selectedPosition = Math.max(Spinner.INVALID_POSITION, position);
		spinner.setSelection(position);
	}

	/**
	 * Takes the listener which will be notified of the actual change in position.
	 *
	 * @param listener the OnItemSelectedListener that will be notified when the selected position changes
	 */
	public void setItemSelectedListener(OnItemSelectedListener listener)
	{
		this.listener = listener;
		// A null listener detaches the tracker entirely, so later spinner callbacks no longer
		// update selectedPosition.
		spinner.setOnItemSelectedListener((listener == null) ? null : this);
	}

	public void setAdapter(SpinnerAdapter adapter)
	{
		// A non-empty spinner selects item 0 by itself, and presetting 0 keeps that automatic
		// selection from reaching the listener. An empty adapter leaves the old position in place.
		if (adapter.getCount() > 0) selectedPosition = 0;
		spinner.setAdapter(adapter);
	}


// OnItemSelectedListener implementation

	/**
	 * Internal listener that monitors the underlying spinner's own listener. Upon any call back, it determines if
	 * the selected position in the spinner has truly changed before passing the event along to the actual listener
	 * registered for this spinner.
	 */
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
	{
		// Repeated callbacks for the current position are dropped.
		if (position != selectedPosition)
		{
			selectedPosition = position;
			if (listener != null) listener.onItemSelected(parent, view, position, id);
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent)
	{
		// Repeated calls with nothing selected are forwarded only once.
		if (Spinner.INVALID_POSITION != selectedPosition)
		{
			selectedPosition = Spinner.INVALID_POSITION;
			if (listener != null) listener.onNothingSelected(parent);
		}
	}
}
