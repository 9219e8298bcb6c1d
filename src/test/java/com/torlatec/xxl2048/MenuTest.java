/*
 * Drives the menu and the screens it opens under Robolectric: size buttons build boards of three
 * to six lines, sound buttons persist the setting through DataUtil and show it on each screen, and
 * the feedback, update and share buttons start the expected activities, dialogs, toasts and
 * intents.
 */
package com.torlatec.xxl2048;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import com.torlatec.xxl2048.tools.DataUtil;
import com.umeng.fb.FeedbackActivity;
import com.umeng.update.UmengUpdateAgent;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	@Test
	public void eachSizeButtonOpensABoardOfThatSizeWithTwoCards() {
		int[] buttons = { R.id.game_threeButton, R.id.game_fourButton, R.id.game_fiveButton,
				R.id.game_sixButton };
		for (int i = 0; i < buttons.length; i++) {
			int[] numbers = Screens.numbers(Screens.gameView(Screens.board(buttons[i]).get()));
			// Button i opens a board of i + 3 lines, so the cell count is its square: 9, 16, 25,
			// 36.
			assertEquals((i + 3) * (i + 3), numbers.length);
			// Two numbered cards, as startGame adds.
			assertEquals(2, Screens.count(numbers));
		}
	}

	@Test
	public void soundButtonsFlipSaveAndShowTheSettingOnEveryScreen() {
		GameActivity menu = Screens.menu();
		Button menuSound = (Button) menu.findViewById(R.id.game_soundButton);
		// Sound starts at 0; one click stores 1 and swaps the button to the sound_off drawable.
		menuSound.performClick();
		assertEquals(1, DataUtil.loadSound(menu));
		assertEquals(R.drawable.sound_off, shadowOf(menuSound.getBackground()).getCreatedFromResId());

		Activity main = Screens.board(R.id.game_fourButton).get();
		Button mainSound = (Button) main.findViewById(R.id.main_soundButton);
		// A board opened afterwards reads the stored setting, so its button already shows off, and
		// its own click stores 0 again.
		assertEquals(R.drawable.sound_off, shadowOf(mainSound.getBackground()).getCreatedFromResId());
		mainSound.performClick();
		assertEquals(0, DataUtil.loadSound(main));
		assertEquals(R.drawable.sound_on, shadowOf(mainSound.getBackground()).getCreatedFromResId());

		Screens.menu().findViewById(R.id.game_shareButton).performClick();
		// The menu's share button opens the settings screen, whose sound button shows the setting
		// as text and flips it to 1.
		Activity settings = Screens.next(SetActivity.class).get();
		Button setSound = (Button) settings.findViewById(R.id.set_soundButton);
		assertEquals("音效：开", setSound.getText().toString());
		setSound.performClick();
		assertEquals("音效：关", setSound.getText().toString());
		assertEquals(1, DataUtil.loadSound(settings));
	}

	@Test
	public void feedbackOpensFromTheBoardAndFromSettings() {
		Screens.board(R.id.game_fourButton).get().findViewById(R.id.main_backButton).performClick();
		// next fails unless the click's intent names FeedbackActivity; on settings it is the
		// set_animButton that opens feedback.
		Screens.next(FeedbackActivity.class);
		Screens.menu().findViewById(R.id.game_shareButton).performClick();
		Screens.next(SetActivity.class).get().findViewById(R.id.set_animButton).performClick();
		Screens.next(FeedbackActivity.class);
	}

	@Test
	public void updateButtonSaysNewestOrNamesTheNewerRelease() {
		GameActivity menu = Screens.menu();
		menu.findViewById(R.id.game_updateButton).performClick();
		// With no newer release registered, the check only toasts and opens no dialog.
		assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		try {
			// Version code 2 is above the app's 1, so the check finds release 1.1 and names it in
			// a dialog; finally resets it for the other tests.
			UmengUpdateAgent.setLatestRelease(2, "1.1");
			menu.findViewById(R.id.game_updateButton).performClick();
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			assertTrue(shadowOf(dialog).getMessage().toString().contains("1.1"));
		} finally {
			UmengUpdateAgent.setLatestRelease(0, null);
		}
	}

	@Test
	public void settingsShareSendsTheShareTextAndUpdateShowsItsMessage() {
		Screens.menu().findViewById(R.id.game_shareButton).performClick();
		Activity settings = Screens.next(SetActivity.class).get();
		settings.findViewById(R.id.set_shareButton).performClick();
		// The share goes through a chooser titled app_share whose inner ACTION_SEND carries
		// main_share_body as its text.
		Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals(settings.getString(R.string.app_share), chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(settings.getString(R.string.main_share_body), send.getStringExtra(Intent.EXTRA_TEXT));
		// The settings update button only shows a fixed toast.
		settings.findViewById(R.id.set_updateButton).performClick();
		assertEquals("新版努力开发中", ShadowToast.getTextOfLatestToast());
	}
}
