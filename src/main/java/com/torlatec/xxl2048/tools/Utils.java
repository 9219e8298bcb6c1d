package com.torlatec.xxl2048.tools;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Date;

import com.torlatec.xxl2048.AppContext;
import com.umeng.update.UmengUpdateAgent;

public class Utils {

	/** The board of the size that the menu picked: lines, its saved game's name and tile text size. */
	public static int LINES = 4;
	public static String TYPE = "Four";
	public static int TABSIZE = 28;

	public static int getWindowWidth(Activity activity) {
		DisplayMetrics metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		return metrics.widthPixels;
	}

	/** 系统当前时间 */
	public static String getTime() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	/**
	 * 检查更新: asks the update service for a release newer than the installed one. A newer one is
	 * named in a dialog; with none, showToast says so.
	 */
	public static void umengCheckUpdate(Context context, boolean showToast) {
		String newer = UmengUpdateAgent.newerRelease(AppContext.getInstance().getAppVersionCode());
		if (newer != null) {
			new AlertDialog.Builder(context).setTitle("发现新版本")
					.setMessage("新版本：" + newer).setPositiveButton("确定", null).show();
		} else if (showToast) {
			Toast.makeText(context, "已是最新版本", Toast.LENGTH_SHORT).show();
		}
	}
}
