/*
 * Makes every scroll run for the duration fixed at construction. Both startScroll overloads hand
 * that stored value to the Scroller superclass, so any duration a caller passes is dropped.
 */
package com.zendenex.commonAndroid;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class FixedDurationScroller extends Scroller
{
    /**
     * Scroll length in milliseconds, set once in the constructor.
     */
    private int duration;

    public FixedDurationScroller(Context context, Interpolator interpolator, int duration)
    {
        super(context, interpolator);
        this.duration = duration;
    }

    @Override
    public void startScroll( int startX, int startY, int dx, int dy)
    {
        super.startScroll(startX, startY, dx, dy, duration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int ignoredDuration)
    {
        super.startScroll(startX, startY, dx, dy, duration);
    }
}
