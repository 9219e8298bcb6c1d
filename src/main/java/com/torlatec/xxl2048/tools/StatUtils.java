/*
 * Each method sends one fixed, named event through the analytics library's MobclickAgent for the
 * given context, with no extra values, so counting a click means calling the matching method once.
 */
package com.torlatec.xxl2048.tools;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/**
 * 统计: one analytics event for each counted click.
 */
public class StatUtils {

	public static void clickThreeCount(Context context) {
		MobclickAgent.onEvent(context, "click_three");
	}

	public static void clickFourCount(Context context) {
		MobclickAgent.onEvent(context, "click_four");
	}

	public static void clickFiveCount(Context context) {
		MobclickAgent.onEvent(context, "click_five");
	}

	public static void clickSixCount(Context context) {
		MobclickAgent.onEvent(context, "click_six");
	}

	public static void clickShareCount(Context context) {
		MobclickAgent.onEvent(context, "click_share");
	}
}
