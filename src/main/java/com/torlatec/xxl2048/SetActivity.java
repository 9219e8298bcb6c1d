/*
 * Settings screen whose buttons toggle sound, open the Umeng feedback screen, show a placeholder
 * update message and share a text. The sound state lives in the shared Configuration.sound field;
 * it is loaded from DataUtil in onCreate before the button label is chosen, so the label matches
 * the stored state. Resume and pause are reported to MobclickAgent analytics.
 */
package com.torlatec.xxl2048;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.torlatec.xxl2048.tools.Configuration;
import com.torlatec.xxl2048.tools.DataUtil;
import com.torlatec.xxl2048.tools.StatUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.fb.FeedbackAgent;

/**
 * 设置音效，更新，意见反馈，分享app
 * 
 */
public class SetActivity extends Activity {
	private Button soundButton, shareButton, updateButton, feedbackButton;
	private ProgressDialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_set);

		soundButton = findViewById(R.id.set_soundButton);
		shareButton = findViewById(R.id.set_shareButton);
		updateButton = findViewById(R.id.set_updateButton);
		feedbackButton = findViewById(R.id.set_animButton);

		// 0 = 音效开, 1 = 音效关
		Configuration.sound = DataUtil.loadSound(this);
		// A loaded value other than 0 or 1 leaves the label as set in the layout.
		if (Configuration.sound == 0) {
			soundButton.setText("音效：开");
		} else if (Configuration.sound == 1) {
			soundButton.setText("音效：关");
		}
		soundButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Flips 0 to 1 and 1 to 0; any other value is left unchanged but is still saved
				// below.
				if (Configuration.sound == 0) {
					Configuration.sound = 1;
					soundButton.setText("音效：关");
					Toast.makeText(SetActivity.this, "音效关", Toast.LENGTH_SHORT)
							.show();
				} else if (Configuration.sound == 1) {
					Configuration.sound = 0;
					soundButton.setText("音效：开");
					Toast.makeText(SetActivity.this, "音效开", Toast.LENGTH_SHORT)
							.show();
				}
				// Saving after each click keeps the choice across restarts.
				DataUtil.saveSound(SetActivity.this, Configuration.sound);

			}
		});

		feedbackButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				FeedbackAgent agent = new FeedbackAgent(SetActivity.this);
				agent.startFeedbackActivity();
			}
		});

		updateButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Toast.makeText(SetActivity.this, "新版努力开发中",
						Toast.LENGTH_SHORT).show();
			}
		});

		shareButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The click is counted before the chooser opens, so it counts even if the user
				// cancels.
				StatUtils.clickShareCount(SetActivity.this);
				// 直接分享手机中有的共享应用
				Intent intent = new Intent(Intent.ACTION_SEND);
				intent.setType("text/plain");
				/* 分享的内容 */
				intent.putExtra(Intent.EXTRA_TEXT, getResources().getString(
						R.string.main_share_body));

				// The chooser lists apps that accept text/plain and uses the app_share string as
				// its title.
				startActivity(Intent.createChooser(intent, getResources()
						.getString(R.string.app_share)));

			}
		});

	}

	@Override
	public void onResume() {
		super.onResume();
		// Pairs with MobclickAgent.onPause in onPause so the analytics session covers only the
		// time this screen is visible.
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
