/*
 * A Button that also holds the VerticalTabs passed to its constructor.
 */
package com.zendenex.commonAndroid;

import android.content.Context;
import android.widget.Button;

public class TabView extends Button
{
    final VerticalTabs tabs;

    public TabView(VerticalTabs verticalTabs, Context context)
    {
        super(context);
        this.tabs = verticalTabs;
    }
}
