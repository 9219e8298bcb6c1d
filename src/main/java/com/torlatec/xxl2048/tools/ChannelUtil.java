/*
 * Returns the string stored under UMENG_CHANNEL in this app's own manifest meta-data, or null when
 * there is no meta-data bundle, no such key, or the lookup of its own package fails.
 */
package com.torlatec.xxl2048.tools;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * 渠道: the distribution channel, as the manifest's meta-data UMENG_CHANNEL gives it.
 */
public class ChannelUtil {

	private static final String CHANNEL_KEY = "UMENG_CHANNEL";

	public static String getChannel(Context context) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			return info.metaData == null ? null : info.metaData.getString(CHANNEL_KEY);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return null;
		}
	}
}
