package com.torlatec.xxl2048;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import com.torlatec.xxl2048.tools.Configuration;
import com.torlatec.xxl2048.tools.DataUtil;
import com.torlatec.xxl2048.tools.Utils;

/**
 * The board: Utils.LINES x Utils.LINES cards, moved by swipes as in 2048.
 */
public class GameView extends GridLayout {

	/** 最高可撤销15步 */
	private static final int MAX_HISTORY = 15;
	/** The least offset in pixels that counts as a swipe. */
	private static final int MIN_SWIPE = 5;
	private static final int LEFT = 0, RIGHT = 1, UP = 2, DOWN = 3;

	/** The board before each of the last moves that changed it, oldest first. */
	public List<History> historys = new ArrayList<History>();
	private Card[][] cardsMap;
	private String type;
	private int cardWidth;
	private float startX, startY;
	private final Random random = new Random();
	private ToneGenerator toneGenerator;

	/** The numbers, as cards, and the score before a move. */
	public static class History {
		private final Card[][] cards;
		private final int score;

		History(Card[][] cards, int score) {
			this.cards = cards;
			this.score = score;
		}
	}

	public GameView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void initGameView() {
		int lines = Utils.LINES;
		type = Utils.TYPE;
		setColumnCount(lines);
		setBackgroundColor(getResources().getColor(R.color.gameview_background));
		// Each card keeps a 10px margin at its top left; the board keeps one more at the right.
		cardWidth = (getLayoutParams().width - 10) / lines;
		cardsMap = new Card[lines][lines];
		for (int y = 0; y < lines; y++) {
			for (int x = 0; x < lines; x++) {
				cardsMap[x][y] = new Card(getContext());
				addView(cardsMap[x][y], cardWidth, cardWidth);
			}
		}
		int[] saved = DataUtil.loadMap(getContext(), type);
		if (saved == null) {
			startGame();
			return;
		}
		for (int y = 0; y < lines; y++) {
			for (int x = 0; x < lines; x++) {
				cardsMap[x][y].setNum(saved[y * lines + x]);
			}
		}
		MainActivity.getMainActivity().showScore(DataUtil.loadMapScore(getContext(), type));
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		MainActivity.getMainActivity().setCardWidth(cardWidth);
	}

	public void startGame() {
		for (Card[] column : cardsMap) {
			for (Card card : column) {
				card.setNum(0);
			}
		}
		MainActivity.getMainActivity().clearScore();
		addRandomNum();
		addRandomNum();
	}

	/** Clears what a new game must not carry over: the history and the saved board. */
	public void clearData() {
		historys.clear();
		DataUtil.clearMap(getContext(), type);
	}

	public void saveMap() {
		int lines = cardsMap.length;
		int[] numbers = new int[lines * lines];
		for (int y = 0; y < lines; y++) {
			for (int x = 0; x < lines; x++) {
				numbers[y * lines + x] = cardsMap[x][y].getNum();
			}
		}
		DataUtil.saveMap(getContext(), type, numbers, MainActivity.getMainActivity().getScore());
	}

	public void undo() {
		History last = historys.remove(historys.size() - 1);
		for (int x = 0; x < cardsMap.length; x++) {
			for (int y = 0; y < cardsMap.length; y++) {
				cardsMap[x][y].setNum(last.cards[x][y].getNum());
			}
		}
		MainActivity.getMainActivity().showScore(last.score);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			startX = event.getX();
			startY = event.getY();
			break;
		case MotionEvent.ACTION_UP:
			float offsetX = event.getX() - startX;
			float offsetY = event.getY() - startY;
			if (Math.abs(offsetX) > Math.abs(offsetY)) {
				if (offsetX < -MIN_SWIPE) {
					swipe(LEFT);
				} else if (offsetX > MIN_SWIPE) {
					swipe(RIGHT);
				}
			} else if (offsetY < -MIN_SWIPE) {
				swipe(UP);
			} else if (offsetY > MIN_SWIPE) {
				swipe(DOWN);
			}
			break;
		}
		return true;
	}

	/** The cell {x, y} that is k cells from the side the cards move to, on the given line. */
	private int[] cell(int direction, int line, int k) {
		int far = cardsMap.length - 1 - k;
		switch (direction) {
		case LEFT:
			return new int[] { k, line };
		case RIGHT:
			return new int[] { far, line };
		case UP:
			return new int[] { line, k };
		default:
			return new int[] { line, far };
		}
	}

	private void swipe(int direction) {
		History before = null;
		AnimLayer animLayer = MainActivity.getMainActivity().getAnimLayer();
		int lines = cardsMap.length;
		boolean moved = false, merged = false;
		for (int line = 0; line < lines; line++) {
			for (int k = 0; k < lines; k++) {
				int[] to = cell(direction, line, k);
				Card target = cardsMap[to[0]][to[1]];
				for (int k1 = k + 1; k1 < lines; k1++) {
					int[] from = cell(direction, line, k1);
					Card source = cardsMap[from[0]][from[1]];
					if (source.getNum() <= 0) {
						continue;
					}
					if (target.getNum() > 0 && !target.equals(source)) {
						break;
					}
					if (!moved) {
						// The board as it was, taken only once the move changes it.
						before = snapshot();
					}
					animLayer.createMoveAnim(source, from[0], to[0], from[1], to[1]);
					if (target.getNum() <= 0) {
						// The moved card may still merge with the next one: look at this cell again.
						target.setNum(source.getNum());
						k--;
					} else {
						target.setNum(target.getNum() * 2);
						MainActivity.getMainActivity().addScore(target.getNum());
						merged = true;
					}
					source.setNum(0);
					moved = true;
					break;
				}
			}
		}
		if (!moved) {
			return;
		}
		historys.add(before);
		if (historys.size() > MAX_HISTORY) {
			historys.remove(0);
		}
		if (merged) {
			playMergeSound();
		}
		addRandomNum();
		checkComplete();
	}

	private History snapshot() {
		int lines = cardsMap.length;
		Card[][] cards = new Card[lines][lines];
		for (int x = 0; x < lines; x++) {
			for (int y = 0; y < lines; y++) {
				cards[x][y] = cardsMap[x][y].clone();
			}
		}
		return new History(cards, MainActivity.getMainActivity().getScore());
	}

	/** Puts a 2, or one time in ten a 4, on a random empty cell. */
	private void addRandomNum() {
		List<Card> empty = new ArrayList<Card>();
		for (Card[] column : cardsMap) {
			for (Card card : column) {
				if (card.getNum() <= 0) {
					empty.add(card);
				}
			}
		}
		Card card = empty.get(random.nextInt(empty.size()));
		card.setNum(random.nextInt(10) == 0 ? 4 : 2);
		// Null while MainActivity.onCreate runs: the first two cards show without growing.
		AnimLayer animLayer = MainActivity.getMainActivity().getAnimLayer();
		if (animLayer != null) {
			animLayer.createScaleTo1(card);
		}
	}

	/** Shows the game-over dialog when the board is full and no two neighbours are equal. */
	private void checkComplete() {
		int lines = cardsMap.length;
		for (int y = 0; y < lines; y++) {
			for (int x = 0; x < lines; x++) {
				Card card = cardsMap[x][y];
				if (card.getNum() <= 0 || (x + 1 < lines && card.equals(cardsMap[x + 1][y]))
						|| (y + 1 < lines && card.equals(cardsMap[x][y + 1]))) {
					return;
				}
			}
		}
		new AlertDialog.Builder(getContext())
				.setTitle("游戏结束")
				.setMessage("得分：" + MainActivity.getMainActivity().getScore())
				.setPositiveButton("重新开始", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						clearData();
						startGame();
					}
				}).show();
	}

	private void playMergeSound() {
		if (Configuration.sound != 0) {
			return;
		}
		if (toneGenerator == null) {
			toneGenerator = new ToneGenerator(AudioManager.STREAM_MUSIC, 80);
		}
		toneGenerator.startTone(ToneGenerator.TONE_PROP_BEEP, 80);
	}
}
