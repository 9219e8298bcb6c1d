/*
 * Plays the board screen under Robolectric by setting cell numbers row by row and sending swipes,
 * then checks slides, single merges, score gains, per-size best scores, saved boards, undo and its
 * limit, game over and the merge sound.
 */
package com.torlatec.xxl2048;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToneGenerator;

import com.torlatec.xxl2048.tools.DataUtil;

@RunWith(RobolectricTestRunner.class)
public class BoardTest {

	/**
	 * Only move reads these, to pick a 100-pixel drag along one axis.
	 */
	private static final int LEFT = 10, RIGHT = 20, UP = 30, DOWN = 40;

	private MainActivity main;
	private GameView board;

	private void open(int sizeButton) {
		main = Screens.board(sizeButton).get();
		board = Screens.gameView(main);
	}

	private String text(int id) {
		return ((TextView) main.findViewById(id)).getText().toString();
	}

	/** Swipes a board set to the given numbers; checks the result, less the one new card, and the score's gain. */
	private void move(int[] start, int direction, int[] expected, int gain) {
		int score = main.getScore();
		Screens.set(board, start);
		Screens.swipe(board, direction == LEFT ? -100 : direction == RIGHT ? 100 : 0,
				direction == UP ? -100 : direction == DOWN ? 100 : 0);
		int[] after = Screens.numbers(board);
		// Expected lists only the leading cells; zero padding lets the one new random card land in
		// any cell it leaves empty.
		expected = Arrays.copyOf(expected, after.length);
		int newCards = 0;
		for (int i = 0; i < after.length; i++) {
			if (after[i] != expected[i]) {
				assertEquals(0, expected[i]);
				newCards++;
			}
		}
		// Exactly one difference is required, so a move that changes nothing, and adds no card,
		// fails here.
		assertEquals(Arrays.toString(after), 1, newCards);
		assertEquals(score + gain, main.getScore());
	}

	@Test
	public void swipesSlideAndMergeOnceAndAMoveThatChangesNothingDoesNothing() {
		open(R.id.game_fourButton);
		// In {2,2,4,0} the two 2s merge into 4, then the old 4 slides beside it without merging,
		// giving {4,4,0,0} and 4 points.
		move(new int[] { 2, 2, 4, 0 }, LEFT, new int[] { 4, 4, 0, 0 }, 4);
		move(new int[] { 2, 2, 4, 0 }, RIGHT, new int[] { 0, 0, 4, 4 }, 4);
		// Cells 0, 4 and 8 are the first column's top three rows; up packs them into rows 0 and 1,
		// down into rows 3 and 2.
		move(new int[] { 2, 0, 0, 0, 2, 0, 0, 0, 4 }, UP, new int[] { 4, 0, 0, 0, 4 }, 4);
		move(new int[] { 4, 0, 0, 0, 2, 0, 0, 0, 2 }, DOWN,
				new int[] { 0, 0, 0, 0, 0, 0, 0, 0, 4, 0, 0, 0, 4 }, 4);
		assertEquals("16", text(R.id.tvScore));
		// After each swipe's one-second idle, every moving copy has run its end action and left
		// the animation layer.
		assertEquals(0, ((AnimLayer) main.findViewById(R.id.animLayer)).getChildCount());

		// Four 2s make two 4s, not one 8: a merged cell takes no second merge in the same move.
		move(new int[] { 2, 2, 2, 2 }, LEFT, new int[] { 4, 4 }, 8);

		// A packed row swiped left and up changes nothing, so no card is added and no history
		// recorded.
		int history = board.historys.size();
		Screens.set(board, 2, 4);
		Screens.swipe(board, -100, 0);
		Screens.swipe(board, 0, -100);
		assertArrayEquals(Arrays.copyOf(new int[] { 2, 4 }, 16), Screens.numbers(board));
		assertEquals(history, board.historys.size());
	}

	@Test
	public void eachSizeKeepsAndShowsItsOwnBestScore() {
		open(R.id.game_fourButton);
		move(new int[] { 2, 2 }, LEFT, new int[] { 4 }, 4);
		assertEquals("4", text(R.id.tvBestScore));
		open(R.id.game_fiveButton);
		assertEquals("0", text(R.id.tvBestScore));
		open(R.id.game_fourButton);
		assertEquals("4", text(R.id.tvBestScore));
	}

	@Test
	public void undoBringsBackBoardAndScoreUpToFifteenMoves() {
		open(R.id.game_fourButton);
		// Undo with no history yet shows a dialog naming the fifteen-step limit.
		main.findViewById(R.id.main_feedbackButton).performClick();
		assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()
				.contains("15"));

		Screens.set(board, 2, 2);
		Screens.swipe(board, -100, 0);
		main.findViewById(R.id.main_feedbackButton).performClick();
		assertArrayEquals(Arrays.copyOf(new int[] { 2, 2 }, 16), Screens.numbers(board));
		assertEquals(0, main.getScore());
		assertEquals("0", text(R.id.tvScore));

		// Each round resets one 2 to the top-left cell and slides it right, so every swipe records
		// history; twenty leave fifteen.
		for (int i = 0; i < 20; i++) {
			Screens.set(board, 2);
			Screens.swipe(board, 100, 0);
		}
		assertEquals(15, board.historys.size());
	}

	@Test
	public void newGameClearsScoreHistoryAndSavedBoard() {
		open(R.id.game_fourButton);
		move(new int[] { 2, 2 }, LEFT, new int[] { 4 }, 4);
		board.saveMap();
		main.findViewById(R.id.btnNewGame).performClick();
		Screens.confirm(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals("0", text(R.id.tvScore));
		assertEquals(0, board.historys.size());
		assertNull(DataUtil.loadMap(main, "Four"));
		assertEquals(2, Screens.count(Screens.numbers(board)));
	}

	@Test
	public void leavingKeepsEachSizesBoardAndScoreButNoHistory() {
		ActivityController<MainActivity> four = Screens.board(R.id.game_fourButton);
		main = four.get();
		board = Screens.gameView(main);
		move(new int[] { 2, 2, 8 }, LEFT, new int[] { 4, 8 }, 4);
		int[] fourBoard = Screens.numbers(board);
		// Destroying the screen must store its board and score; the five-line board is stored
		// apart under its own type.
		four.pause().stop().destroy();
		ActivityController<MainActivity> five = Screens.board(R.id.game_fiveButton);
		Screens.set(Screens.gameView(five.get()), 16);
		five.pause().stop().destroy();

		open(R.id.game_fourButton);
		assertArrayEquals(fourBoard, Screens.numbers(board));
		assertEquals("4", text(R.id.tvScore));
		assertEquals(0, board.historys.size());
		open(R.id.game_fiveButton);
		assertArrayEquals(Arrays.copyOf(new int[] { 16 }, 25), Screens.numbers(board));
	}

	@Test
	public void aFullBoardWithNoMoveEndsTheGameAndOffersANewOne() {
		open(R.id.game_fourButton);
		// After the first row's 2s merge, the one new card fills its last cell, beside 16 and 8;
		// no row or column then holds equal neighbours, so checkComplete shows its dialog.
		Screens.set(board, 2, 2, 8, 16, 32, 64, 128, 8, 2, 4, 8, 16, 4, 8, 16, 32);
		Screens.swipe(board, -100, 0);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("游戏结束", shadowOf(dialog).getTitle().toString());
		Screens.confirm(dialog);
		assertEquals(2, Screens.count(Screens.numbers(board)));
		assertEquals(0, main.getScore());
	}

	@Test
	public void aMergePlaysASoundOnlyWhenSoundIsOn() {
		open(R.id.game_fourButton);
		ShadowToneGenerator.reset();
		move(new int[] { 2, 2 }, LEFT, new int[] { 4 }, 4);
		// With sound on, the merge plays one tone; after the board's sound button turns it off, a
		// merge adds none.
		assertEquals(1, ShadowToneGenerator.getPlayedTones().size());
		main.findViewById(R.id.main_soundButton).performClick();
		move(new int[] { 2, 2 }, LEFT, new int[] { 4 }, 4);
		assertEquals(1, ShadowToneGenerator.getPlayedTones().size());
	}
}
