/*
 * Runs the main screen of a 2048 game: it sizes and starts the board view, wires the sound, undo,
 * new-game and feedback buttons, and keeps the score labels in step with the stored best score.
 * The board reaches back through the static getMainActivity to report points via addScore,
 * showScore or clearScore and to get the animation layer. The sound setting lives in Configuration
 * and is reloaded and saved through DataUtil. The board is saved on every pause.
 */
package com.torlatec.xxl2048;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torlatec.xxl2048.tools.Configuration;
import com.torlatec.xxl2048.tools.DataUtil;
import com.torlatec.xxl2048.tools.Utils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.fb.FeedbackAgent;

public class MainActivity extends Activity {

	private Button soundButton, feedbackButton, undoButton, btnNewGame;
	private TextView tvScore, tvBestScore, jifenText;
	private int score = 0;
	private LinearLayout jifenLLayout;
	private LinearLayout root = null;
	/**
	 * Static handle for getMainActivity, set in the constructor, so it always points at the most
	 * recently constructed instance.
	 */
	private static MainActivity mainActivity = null;
	final Handler mHandler = new Handler();
	private GameView gameView;
	private int flag = 1;
	private AnimLayer animLayer = null;
	private int iPx;
	/**
	 * Points shown in jifenText by mUpdateResults and checked against the 60-point cost in
	 * deleteAds.
	 */
	private int displayPointsText;

	// Create runnable for posting
	final Runnable mUpdateResults = new Runnable() {
		// The null check keeps this harmless if the runnable is posted before onCreate has bound
		// jifenText.
		public void run() {
			if (jifenText != null) {
				jifenText.setText(String.valueOf(displayPointsText));
			}
		}
	};

	public MainActivity() {
		// Publishing here rather than in onCreate makes the instance reachable before any view is
		// inflated.
		mainActivity = this;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		// Converts 20dp to pixels for a margin: at density 3 this is 60px, so on a 1080px-wide
		// screen the board becomes a 1020x1020 square.
		float fPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20,
				getResources().getDisplayMetrics());
		iPx = Math.round(fPx);

		root = findViewById(R.id.container);
		soundButton = findViewById(R.id.main_soundButton);
		tvScore = findViewById(R.id.tvScore);
		tvBestScore = findViewById(R.id.tvBestScore);
		jifenText = findViewById(R.id.main_jifenText);
		jifenLLayout = findViewById(R.id.main_jifenLLayout);
		feedbackButton = findViewById(R.id.main_backButton);
		btnNewGame = findViewById(R.id.btnNewGame);
		undoButton = findViewById(R.id.main_feedbackButton);

		gameView = findViewById(R.id.gameView);

		int screenWidth = Utils.getWindowWidth(MainActivity.this);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(screenWidth - iPx,
				screenWidth - iPx);
		gameView.setLayoutParams(params);

		// Called after the layout params are set, so the board starts with its final square size.
		gameView.initGameView();

		// 加载历史游戏音乐设置
		Configuration.sound = DataUtil.loadSound(MainActivity.this);
		// Sound 0 means on and 1 means off; any other stored value leaves the button background
		// from the layout.
		if (Configuration.sound == 0) {
			soundButton.setBackgroundResource(R.drawable.sound_on);
		} else if (Configuration.sound == 1) {
			soundButton.setBackgroundResource(R.drawable.sound_off);
		}
		// Music
		soundButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Flips between the two values and persists the choice on every click, so the next
				// launch restores it.
				if (Configuration.sound == 0) {
					Configuration.sound = 1;
					soundButton.setBackgroundResource(R.drawable.sound_off);
					Toast.makeText(MainActivity.this, "音效关", Toast.LENGTH_SHORT)
							.show();
				} else if (Configuration.sound == 1) {
					Configuration.sound = 0;
					soundButton.setBackgroundResource(R.drawable.sound_on);
					Toast.makeText(MainActivity.this, "音效开", Toast.LENGTH_SHORT)
							.show();
				}
				DataUtil.saveSound(MainActivity.this, Configuration.sound);
			}
		});

		jifenLLayout.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
			}
		});

		// 后退
		undoButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Undo runs only while the board has history entries; with none it shows a notice
				// dialog instead.
				if (gameView.historys.size() > 0) {
					gameView.undo();
				} else {
					new AlertDialog.Builder(MainActivity.this)
							.setTitle("提示！")
							.setMessage(
									"注意：最高可撤销15步，重新进入游戏后，之前记录不允许撤销")
							.setPositiveButton("确定", null)
							.setNeutralButton("取消", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
								}
							}).show();
				}
			}
		});

		// 重新开始
		btnNewGame.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new AlertDialog.Builder(MainActivity.this)
						.setTitle("重新开始")
						.setView(null)
						.setPositiveButton("重新开始",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int which) {
										// Clears the saved board data before starting, so the new
										// game does not pick up the old position.
										gameView.clearData();
										gameView.startGame();
									}
								}).setNeutralButton("取消", null).show();
				if (Configuration.isAds) {
				}
			}
		});

		// 反馈
		feedbackButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				FeedbackAgent agent = new FeedbackAgent(MainActivity.this);
				agent.startFeedbackActivity();
			}
		});

		animLayer = findViewById(R.id.animLayer);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The activity only receives touches that no child view consumed; these are handed to the
		// board as well.
		gameView.onTouchEvent(event);
		return super.onTouchEvent(event);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	public void clearScore() {
		score = 0;
		showScore();
	}

	/**
	 * Writes the current score, saves it as the best for the current board size Utils.LINES if it
	 * beats the stored one, then shows the stored value: score 120 against best 100 saves and
	 * shows 120.
	 */
	public void showScore() {
		tvScore.setText(String.valueOf(score));
		if (score > DataUtil.loadTopScore(MainActivity.this, Utils.LINES)) {
			DataUtil.saveTopScore(MainActivity.this, score, Utils.LINES);
		}
		tvBestScore.setText(String.valueOf(
				DataUtil.loadTopScore(MainActivity.this, Utils.LINES)));
	}

	/**
	 * Same as showScore() but first adopts the given score, for example a total restored from a
	 * saved board.
	 */
	public void showScore(int score) {
		this.score = score;
		tvScore.setText(String.valueOf(score));
		if (this.score > DataUtil.loadTopScore(MainActivity.this, Utils.LINES)) {
			DataUtil.saveTopScore(MainActivity.this, score, Utils.LINES);
		}
		tvBestScore.setText(String.valueOf(
				DataUtil.loadTopScore(MainActivity.this, Utils.LINES)));
	}

	public int getScore() {
		return score;
	}

	public void addScore(int addScore) {
		// Adding 16 to a score of 48 shows 64 and may raise the best score through showScore.
		score += addScore;
		showScore();
	}

	public AnimLayer getAnimLayer() {
		return animLayer;
	}

	public void setCardWidth(int cardWidth) {
		// Forwards the board's tile size so animated tiles match the real ones.
		animLayer.setCardWidth(cardWidth);
	}

	public static MainActivity getMainActivity() {
		return mainActivity;
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		// Saving the board here keeps the position when the app is backgrounded or closed.
		gameView.saveMap();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	private void deleteAds() {
		new AlertDialog.Builder(this)
				.setTitle("提示！")
				.setMessage("60个积分全天去除游戏内除横幅外所有广告")
				.setPositiveButton("取消", null)
				.setNegativeButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// isAds already false means ads were removed earlier, so only a toast is
						// shown and no points are checked.
						if (!Configuration.isAds) {
							Toast toast = Toast.makeText(MainActivity.this,
									"您今天已经去除广告了！", Toast.LENGTH_SHORT);
							toast.show();
						} else {
							// Needs at least 60 points: 59 falls to the insufficient-points toast,
							// while 60 turns ads off and stores the current time under "time" in
							// the "user" preferences.
							if (displayPointsText >= 60) {

								// 获取系统当前时间
								String time = Utils.getTime();
								Configuration.isAds = false;
								// 保存时间到本地
								SharedPreferences preferences = MainActivity.this
										.getSharedPreferences(
												"user",
												MODE_PRIVATE);
								SharedPreferences.Editor editor = preferences
										.edit();
								editor.putString("time", time);
								editor.commit();

								Toast.makeText(MainActivity.this, "去除广告成功！",
										Toast.LENGTH_SHORT).show();

							} else {
								Toast.makeText(MainActivity.this,
										"积分不足，下载APP获取积分", Toast.LENGTH_SHORT)
										.show();
							}
						}

					}
				}).setNeutralButton("获取积分", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				}).show();
	}
}
