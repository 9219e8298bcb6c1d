/*
 * Start screen that picks a board size and toggles sound. onCreate binds the buttons, loads the
 * sound flag through DataUtil into the shared Configuration.sound (0 means on, 1 off) and shows
 * the matching icon. Each size button records a click through StatUtils, writes the board settings
 * into static fields of Utils and then starts MainActivity. Sound changes are saved at once, and
 * onRestart re-reads the shared flag so the icon still matches after returning.
 */
package com.torlatec.xxl2048;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.torlatec.xxl2048.tools.Configuration;
import com.torlatec.xxl2048.tools.DataUtil;
import com.torlatec.xxl2048.tools.StatUtils;
import com.torlatec.xxl2048.tools.Utils;
import com.qq.e.ads.banner.ADSize;
import com.qq.e.ads.banner.AbstractBannerADListener;
import com.qq.e.ads.banner.BannerView;
import com.umeng.analytics.MobclickAgent;

public class GameActivity extends Activity {

	private Button soundButton;
	private Button shareButton;		//分享按钮
	private Button threeButton;		//3*3
	private Button fourButton;		//4*4
	private Button fiveButton;		//5*5
	private Button sixButton;		//6*6
	/**
	 * Static, so it refers to the button of whichever GameActivity most recently ran onCreate.
	 */
	public static Button updateButton;			//检查更新

	private BannerView bv;
	
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_game);
		
		soundButton = findViewById(R.id.game_soundButton);
		shareButton = findViewById(R.id.game_shareButton);
		threeButton = findViewById(R.id.game_threeButton);
		fourButton = findViewById(R.id.game_fourButton);
		fiveButton = findViewById(R.id.game_fiveButton);
		sixButton = findViewById(R.id.game_sixButton);
		updateButton = findViewById(R.id.game_updateButton);
		
		// 加载音效配置
		Configuration.sound = DataUtil.loadSound(this);
		
		//音效
		if(Configuration.sound==0){
			soundButton.setBackgroundResource(R.drawable.sound_on);
		}else if(Configuration.sound==1){
			soundButton.setBackgroundResource(R.drawable.sound_off);
		}
		
		// 音效设置
		soundButton.setOnClickListener(new View.OnClickListener() {
			
			
			@Override
			public void onClick(View v) {
				// Flips between the two states, and any other stored value matches neither branch,
				// leaves the icon as it is and is saved unchanged.
				if(Configuration.sound==0){
					Configuration.sound = 1;
					soundButton.setBackgroundResource(R.drawable.sound_off);
					Toast.makeText(GameActivity.this, "音效关", Toast.LENGTH_SHORT).show();
					
				} else if(Configuration.sound==1){
					Configuration.sound = 0;
					soundButton.setBackgroundResource(R.drawable.sound_on);
					Toast.makeText(GameActivity.this, "音效开", Toast.LENGTH_SHORT).show();
					
				}
				
				// 数据持久化
				DataUtil.saveSound(GameActivity.this, Configuration.sound);
			}
		});
		
		// 检查更新
		updateButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Utils.umengCheckUpdate(GameActivity.this, true);
			}
		});
		
		threeButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				StatUtils.clickThreeCount(GameActivity.this);				
				
				Intent intent = new Intent(GameActivity.this,MainActivity.class);
				// The statics are written before startActivity because the new screen is built
				// afterwards, and Card takes its text size from Utils.TABSIZE when it is
				// constructed. Larger boards get smaller text: 28 for 3 and 4 lines, 20 for 5 and
				// 18 for 6.
				Utils.LINES=3;
				Utils.TYPE = "Three";
				Utils.TABSIZE = 28;
				startActivity(intent);
				
			}
		});
		fourButton.setOnClickListener(new View.OnClickListener() {
			
			
			@Override
			public void onClick(View v) {
				
				StatUtils.clickFourCount(GameActivity.this);
				
				Intent intent = new Intent(GameActivity.this,MainActivity.class);
				Utils.LINES=4;
				Utils.TYPE = "Four";
				Utils.TABSIZE = 28;
				startActivity(intent);
			}
		});
		fiveButton.setOnClickListener(new View.OnClickListener() {
			
			
			@Override
			public void onClick(View v) {
				
				StatUtils.clickFiveCount(GameActivity.this);
				
				Intent intent = new Intent(GameActivity.this,MainActivity.class);
				Utils.LINES=5;
				Utils.TYPE = "Five";
				Utils.TABSIZE = 20;
				startActivity(intent);
			}
		});
		
		sixButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				StatUtils.clickSixCount(GameActivity.this);
				
				Intent intent = new Intent(GameActivity.this,MainActivity.class);
				Utils.LINES=6;
				Utils.TYPE = "Six";
				Utils.TABSIZE = 18;
				startActivity(intent);
			}
		});
		
		//分享
		shareButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				/**
				 * 添加分享事件的统计
				 */
				StatUtils.clickShareCount(GameActivity.this);
				
				
				// Records the share click and then opens SetActivity, and nothing is shared
				// directly from this handler.
				Intent intent = new Intent(GameActivity.this,SetActivity.class);
				startActivity(intent);
				
			}
		});
	}
	

	/**
	 *  获取Banner条
	 * @param fl
	 */
	private void initBanner(FrameLayout fl) {
		// Builds a banner from the given ids, sets its refresh interval to 30 and attaches it to
		// the passed layout. Both listener callbacks are empty, so a missing ad or a received ad
		// triggers no further action.
		bv = new BannerView(this, ADSize.BANNER, "YOUR_GDT_APP_ID", "YOUR_GDT_BANNER_POS_ID");
		bv.setRefresh(30);
		
		bv.setADListener(new AbstractBannerADListener() {

            @Override
            public void onNoAD(int errorCode) {
            }

            @Override
            public void onADReceiv() {
            }
        });
		fl.addView(bv);
	}
	
	public void onResume() {
	    super.onResume();
	    // MobclickAgent.onResume and onPause are paired with the activity lifecycle, so the
	    // analytics session for this screen opens and closes with it.
	    MobclickAgent.onResume(this);
	}
	public void onPause() {
	    super.onPause();
	    MobclickAgent.onPause(this);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		
		//返回对话框重新回到主界面音效按钮的图标更改
		if(Configuration.sound==0){
			soundButton.setBackgroundResource(R.drawable.sound_on);
		} else if(Configuration.sound==1){
			soundButton.setBackgroundResource(R.drawable.sound_off);
		}
		
	}
	
	
		//按钮事件的监听
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes this activity and returns true, so the default back handling does not also
		// run.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
}
