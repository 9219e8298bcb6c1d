/*
 * Checks start-up under Robolectric: the manifest's launcher opens the menu with its buttons
 * shown, the back key finishes it, and AppContext reads version, name and device id from the
 * manifest and the shadowed telephony service, even when the phone-state permission is denied.
 */
package com.torlatec.xxl2048;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.umeng.analytics.AnalyticsConfig;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

	@Test
	public void startShowsTheMenuAndStartsAnalyticsWithTheManifestsChannel() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// The launch intent must name GameActivity, so the menu, not the board, is the entry
		// screen.
		assertEquals(GameActivity.class.getName(), intent.getComponent().getClassName());
		Activity menu = Robolectric.buildActivity(GameActivity.class, intent).setup().get();
		int[] buttons = { R.id.game_threeButton, R.id.game_fourButton, R.id.game_fiveButton,
				R.id.game_sixButton, R.id.game_soundButton, R.id.game_shareButton,
				R.id.game_updateButton };
		for (int id : buttons) {
			assertTrue(menu.findViewById(id).isShown());
		}
		// The instance must be the Robolectric application itself, and the analytics channel must
		// equal the manifest's value.
		assertSame(app, AppContext.getInstance());
		assertEquals("official", AnalyticsConfig.getChannel(app));
	}

	@Test
	public void backKeyClosesTheMenu() {
		GameActivity menu = Screens.menu();
		menu.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(menu.isFinishing());
	}

	@Test
	public void appInfoComesFromTheManifestAndTheDevice() {
		AppContext app = AppContext.getInstance();
		// The device id is set on the shadowed telephony manager first, so getDeviceId_2 must pass
		// it through unchanged.
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE))
				.setDeviceId("861234567890123");
		assertEquals("1.0", app.getAppVersion());
		assertEquals(1, app.getAppVersionCode());
		assertEquals("2048_xxl", app.getAppName());
		assertEquals("861234567890123", app.getDeviceId_2());
	}

	@Test
	public void withoutThePhoneStatePermissionTheAppStartsWithNoDeviceId() {
		AppContext app = AppContext.getInstance();
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE))
				.setReadPhoneStatePermission(false);
		// onCreate runs again with the permission denied; it must not throw, must keep the same
		// instance and must leave the device id null.
		app.onCreate();
		assertSame(app, AppContext.getInstance());
		assertNull(app.getDeviceId_2());
	}
}
