/*
 * Builds a display name for the device from the build manufacturer and model, and drops the
 * manufacturer when the model already starts with it.
 */
package com.zendenex.commonAndroid;

import android.os.Build;

import com.zendenex.util.StringUtils;

public class DeviceNames {
	public static String getDeviceName() {
		String manufacturer = Build.MANUFACTURER;
		String model = Build.MODEL;
		if (model.startsWith(manufacturer)) {
			return StringUtils.capitalize(model);
		} else {
			// Only the manufacturer is capitalized: "LGE" and "Nexus 5" give "Lge Nexus 5".
			return StringUtils.capitalize(manufacturer) + " " + model;
		}
	}
}
