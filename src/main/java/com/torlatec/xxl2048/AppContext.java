/*
 * Application subclass that, when the process starts, caches the device id, publishes itself
 * through a static instance and starts MobclickAgent analytics tagged with the install channel
 * from ChannelUtil. The other methods read package metadata from PackageManager or return constant
 * app info, so they can be reached through getInstance.
 */
package com.torlatec.xxl2048;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

import com.torlatec.xxl2048.tools.ChannelUtil;
import com.umeng.analytics.MobclickAgent;

public class AppContext extends Application {

	private String imei;
	/**
	 * Set only in onCreate, so getInstance returns null until the Application has been created.
	 */
	private static AppContext instance;
	
	@Override
	public void onCreate() {
		super.onCreate();
		TelephonyManager manager = (TelephonyManager) 
				this.getSystemService(Context.TELEPHONY_SERVICE);  
		// The device id is read once at startup and kept in imei, while getDeviceId_2 asks
		// TelephonyManager again on every call; without the phone-state permission both get null.
		try {
			imei = manager.getDeviceId(); 
		} catch (SecurityException e) {
			imei = null;
		}
		instance = this;
		
		 //集成渠道统计功能 
		MobclickAgent.UMAnalyticsConfig config = new MobclickAgent.UMAnalyticsConfig(this, 
				"YOUR_UMENG_APPKEY", ChannelUtil.getChannel(this));
		MobclickAgent.startWithConfigure(config);
	}
	
	/**
	 * 这个函数返回的AppContext是在onCreate()初始化的
	 * @return	AppContext
	 */
	public static final AppContext getInstance() {
		return instance;
	}

	public String getDeviceId_2() {
        TelephonyManager tm = (TelephonyManager) this
                .getSystemService(Context.TELEPHONY_SERVICE);
        String device_id;
        try {
            device_id = tm.getDeviceId();
        } catch (SecurityException e) {
            device_id = null;
        }
        return device_id;
    }

	public String getAppVersion() {

		String appVersionName;
		PackageManager manager = this.getPackageManager();
		PackageInfo info;
		try {
			info = manager.getPackageInfo(this.getPackageName(), 0);
			appVersionName = info.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			// A failed package lookup yields a fixed message string instead of an exception, so
			// callers still receive text.
			appVersionName = "获取版本号失败";
		}
		return appVersionName;
	}

	public int getAppVersionCode() {
		PackageManager manager = this.getPackageManager();
		PackageInfo info = null;
		try {
			info = manager.getPackageInfo(this.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return info.versionCode;
	}

	public String getAppName() {
		// Returns the constant declared below rather than reading the label from the package.
		return AppContext.AppName;
	}

	// 应用信息初始化
	private static final String AppName = "2048_xxl";
	
}
