/*
 * One grid tile: a FrameLayout that stacks a translucent background view under a centered bold
 * TextView showing the tile's number. setNum stores the value and recolors the label, using black
 * and white from the resources of MainActivity.getMainActivity(). A Card may therefore only be
 * built or renumbered while that activity is available, and the constructor itself calls
 * setNum(0).
 */
package com.torlatec.xxl2048;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.torlatec.xxl2048.tools.Utils;

public class Card extends FrameLayout {
	
	private int num = 0;
	private View background = new View(getContext());
	private TextView label;

	public Card(Context context) {
		super(context);
		
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// Top and left margins of 10 on both layers leave a gap beside each tile, and giving the
		// label the same margins keeps it exactly over the background.
		lp.setMargins(10, 10, 0, 0);
		background.setBackgroundColor(0x33FFFFFF);
		addView(background,lp);
		// Text size is read from Utils.TABSIZE once, at construction, so the value chosen by a
		// size button in GameActivity (28, 20 or 18) must be set before cards are made.
		label = new TextView(getContext());
		
		//设置TextView
		label.setTextSize(Utils.TABSIZE);
		label.setTextColor(0xFF696969);
		label.getPaint().setFakeBoldText(true);
		label.setGravity(Gravity.CENTER);
		
		//FrameLayout.LayoutParams lp   就是这个值，在加载的时候是-1，-1 不然会是wrap_content；
		lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		lp.setMargins(10, 10, 0, 0);
		addView(label,lp);
		
		setNum(0);
	}

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
		// Zero or a negative value shows an empty label, and a negative value also falls through
		// to the default colors below.
		if(num<=0){
			label.setText("");
		} else{
			label.setText(num+"");
		}
		int dark = MainActivity.getMainActivity().getResources().getColor(R.color.black);
		int white = MainActivity.getMainActivity().getResources().getColor(R.color.white);
		// Each value from 0 through 1024 gets its own background with dark text, while 2048 and
		// any unlisted value, for example 4096, switch to white text.
		switch (num) {
		case 0:
			label.setBackgroundColor(0xFFECEEA4);
			label.setTextColor(dark);
			break;
		case 2:
			label.setBackgroundColor(0xFFBCE269);
			label.setTextColor(dark);
			break;
		case 4:
			label.setBackgroundColor(0xFFE2C169);
			label.setTextColor(dark);
			break;
		case 8:
			label.setBackgroundColor(0xFFACFEFF);
			label.setTextColor(dark);
			break;
		case 16:
			label.setBackgroundColor(0xFFFDB262);
			label.setTextColor(dark);
			break;
		case 32:
			label.setBackgroundColor(0xFFF5F988);
			label.setTextColor(dark);
			break;
		case 64:
			label.setBackgroundColor(0xFFFD9F9F);
			label.setTextColor(dark);
			break;
		case 128:
			label.setBackgroundColor(0xFFB8D9FE);
			label.setTextColor(dark);
			break;
		case 256:
			label.setBackgroundColor(0xFF86D1B1);
			label.setTextColor(dark);
			break;
		case 512:
			label.setBackgroundColor(0xFFF2D3E6);
			label.setTextColor(dark);
			break;
		case 1024:
			label.setBackgroundColor(0xFF7EFCE9);
			label.setTextColor(dark);
			break;
		case 2048:
			label.setBackgroundColor(0xFFE7482D);
			label.setTextColor(white);
			break;
		default:
			label.setBackgroundColor(0xFF0066EE);
			label.setTextColor(white);
			break;
		}
		
	}

	/**
	 * Compares only the numbers, so two separate tiles that both hold 8 are equal.
	 */
	public boolean equals(Card o){
		return getNum() == o.getNum();
	}

	@Override
	protected Card clone() {
		Card c = new  Card(getContext());
		c.setNum(getNum());
		return c;
	}
	public TextView getLabel() {
		return label;
	}

	
}
