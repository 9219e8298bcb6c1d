package com.torlatec.xxl2048;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Opens the app's screens as the app itself does, and plays on the board. */
class Screens {

	static GameActivity menu() {
		return Robolectric.buildActivity(GameActivity.class).setup().get();
	}

	/** Follows the intent that the last click started. */
	static <T extends Activity> ActivityController<T> next(Class<T> expected) {
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		if (!intent.getComponent().getClassName().equals(expected.getName())) {
			throw new AssertionError("started " + intent.getComponent());
		}
		return Robolectric.buildActivity(expected, intent).setup();
	}

	/** Clicks a size button of a new menu and opens the board screen that it starts. */
	static ActivityController<MainActivity> board(int sizeButton) {
		menu().findViewById(sizeButton).performClick();
		return next(MainActivity.class);
	}

	static GameView gameView(Activity main) {
		return (GameView) main.findViewById(R.id.gameView);
	}

	/** The board's numbers, row by row. */
	static int[] numbers(GameView view) {
		int[] numbers = new int[view.getChildCount()];
		for (int i = 0; i < numbers.length; i++) {
			numbers[i] = ((Card) view.getChildAt(i)).getNum();
		}
		return numbers;
	}

	/** Sets the board's numbers, row by row. */
	static void set(GameView view, int... numbers) {
		for (int i = 0; i < view.getChildCount(); i++) {
			((Card) view.getChildAt(i)).setNum(i < numbers.length ? numbers[i] : 0);
		}
	}

	static void swipe(GameView view, float dx, float dy) {
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 150, 150, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 150 + dx, 150 + dy, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	static void confirm(AlertDialog dialog) {
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	static int count(int[] numbers) {
		int n = 0;
		for (int number : numbers) {
			n += number > 0 ? 1 : 0;
		}
		return n;
	}
}
