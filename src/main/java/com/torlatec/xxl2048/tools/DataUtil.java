package com.torlatec.xxl2048.tools;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 数据持久化: the sound setting, the best score of each board size and the saved board of each
 * size (Utils.TYPE), kept in SharedPreferences.
 */
public class DataUtil {

	private static final String PREFS = "data";

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	public static int loadSound(Context context) {
		return prefs(context).getInt("sound", 0);
	}

	public static void saveSound(Context context, int sound) {
		prefs(context).edit().putInt("sound", sound).commit();
	}

	public static int loadTopScore(Context context, int lines) {
		return prefs(context).getInt("topScore" + lines, 0);
	}

	public static void saveTopScore(Context context, int score, int lines) {
		prefs(context).edit().putInt("topScore" + lines, score).commit();
	}

	/** Saves a board's numbers, row by row, and its score under the board's type. */
	public static void saveMap(Context context, String type, int[] numbers, int score) {
		StringBuilder map = new StringBuilder();
		for (int i = 0; i < numbers.length; i++) {
			map.append(i == 0 ? "" : ",").append(numbers[i]);
		}
		prefs(context).edit().putString(type + "_map", map.toString())
				.putInt(type + "_score", score).commit();
	}

	/** The numbers that saveMap saved under this type, or null when none are saved. */
	public static int[] loadMap(Context context, String type) {
		String map = prefs(context).getString(type + "_map", null);
		if (map == null) {
			return null;
		}
		String[] items = map.split(",");
		int[] numbers = new int[items.length];
		for (int i = 0; i < items.length; i++) {
			numbers[i] = Integer.parseInt(items[i]);
		}
		return numbers;
	}

	public static int loadMapScore(Context context, String type) {
		return prefs(context).getInt(type + "_score", 0);
	}

	public static void clearMap(Context context, String type) {
		prefs(context).edit().remove(type + "_map").remove(type + "_score").commit();
	}
}
