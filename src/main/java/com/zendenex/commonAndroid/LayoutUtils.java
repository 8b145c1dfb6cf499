package com.zendenex.commonAndroid;

import android.app.Activity;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.lang.reflect.Field;

public class LayoutUtils
{
	/**
	 * Translates a size string into an actual size value that Android can use in layout parameters. The returned value
	 * could be either a concrete size or one of the "special" constants provided by Android (i.e. FILL_PARENT and
	 * WRAP_CONTENT).
	 *
	 * @param size a string representation of the size. An integer is returned as is, "M" and "F" translate into
	 * FILL_PARENT and "W" into WRAP_CONTENT. Any other value results in a NullPointerException.
	 *
	 * @return the size that can be used in layout parameters.
	 */
	public static int parseLayoutSize(String size)
	{
		// Letters fail to parse and stay null until a branch below assigns them, while "12" yields
		// 12 directly. Negative text passes through unchanged, so "-1" acts as FILL_PARENT.
		Integer value = parseIntOrNull(size);
		if ("M".equals(size)) value = ViewGroup.LayoutParams.FILL_PARENT;
		if ("F".equals(size)) value = ViewGroup.LayoutParams.FILL_PARENT;
		if ("W".equals(size)) value = ViewGroup.LayoutParams.WRAP_CONTENT;

		return value;
	}

	/**
	 * Takes size strings designated by "M|F|W|int" for each dimension and creates an appropriate LayoutParams
	 * instance.
	 *
	 * @param width  a string representing the desired width.
	 * @param height a string representing the desired height.
	 *
	 * @return a LayoutParams instance to be applied to the layout
	 *
	 * @see #parseLayoutSize
	 */
	public static LinearLayout.LayoutParams createLayoutParams(String width, String height)
	{
		int widthValue = parseLayoutSize(width);
		int heightValue = parseLayoutSize(height);

		return new LinearLayout.LayoutParams(widthValue, heightValue);
	}

	/**
	 * Same sizes as createLayoutParams, plus a weight that sets this view's share of leftover
	 * LinearLayout space.
	 */
	public static LinearLayout.LayoutParams createWeightedLayoutParams(String width, String height, int weight)
	{
		LinearLayout.LayoutParams params = createLayoutParams(width, height);
		params.weight = weight;
		return params;
	}

	public static void disablePermanentMenuKey(Activity activity)
	{
		// this is a little "hack" that relies on a private field of ViewConfiguration.
		try
		{
			ViewConfiguration config = ViewConfiguration.get(activity);
			// A missing field throws NoSuchFieldException, which the catch below prints and then
			// ignores.
			Field sHasPermanentMenuKey = ViewConfiguration.class.getDeclaredField("sHasPermanentMenuKey");
			if (sHasPermanentMenuKey != null)
			{
				sHasPermanentMenuKey.setAccessible(true);
				sHasPermanentMenuKey.setBoolean(config, false);
			}
		}
		catch (Exception ex)
		{
			// Ignore
			ex.printStackTrace();
		}
	}

	/**
	 * Returns null instead of throwing for null input, surrounding spaces, non-decimal text or
	 * values outside the int range.
	 */
	public static Integer parseIntOrNull(String s)
	{
		Integer maybeInt = null;
		try
		{
			maybeInt = Integer.parseInt(s);
		}
		catch (NumberFormatException e)
		{
			maybeInt = null;
		}
		return maybeInt;
	}
}
