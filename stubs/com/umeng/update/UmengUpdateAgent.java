/*
 * Stand-in for the Umeng update service, which no registry serves. It knows of no release newer
 * than the installed one, unless a test's own call to setLatestRelease gives one.
 */
package com.umeng.update;

public class UmengUpdateAgent {

	private static int latestVersionCode;
	private static String latestVersionName;

	/** Only tests call this: the release that the service is to report as its newest. */
	public static void setLatestRelease(int versionCode, String versionName) {
		latestVersionCode = versionCode;
		latestVersionName = versionName;
	}

	/** The name of a release newer than the installed version code, or null when there is none. */
	public static String newerRelease(int installedVersionCode) {
		return latestVersionName != null && latestVersionCode > installedVersionCode
				? latestVersionName : null;
	}
}
