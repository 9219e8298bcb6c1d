package com.torlatec.xxl2048.tools;

/**
 * Settings that every screen shares while the app runs.
 */
public class Configuration {

	/** 音效: 0 = 开, 1 = 关. DataUtil keeps it between runs. */
	public static int sound = 0;

	/** true until the ads are removed (MainActivity.deleteAds). */
	public static boolean isAds = true;
}
