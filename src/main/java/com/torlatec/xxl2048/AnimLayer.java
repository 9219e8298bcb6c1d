package com.torlatec.xxl2048;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The layer over the board that shows the cards moving. A card added here for a move is removed
 * when it arrives.
 */
public class AnimLayer extends FrameLayout {

	private static final int DURATION = 100;
	private int cardWidth;

	public AnimLayer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setCardWidth(int cardWidth) {
		this.cardWidth = cardWidth;
	}

	/** Slides a copy of from, from the cell (fromX, fromY) to the cell (toX, toY). */
	public void createMoveAnim(Card from, int fromX, int toX, int fromY, int toY) {
		final Card card = new Card(getContext());
		card.setNum(from.getNum());
		LayoutParams lp = new LayoutParams(cardWidth, cardWidth);
		lp.leftMargin = fromX * cardWidth;
		lp.topMargin = fromY * cardWidth;
		addView(card, lp);
		card.animate().translationX(cardWidth * (toX - fromX))
				.translationY(cardWidth * (toY - fromY)).setDuration(DURATION)
				.withEndAction(new Runnable() {
					@Override
					public void run() {
						removeView(card);
					}
				});
	}

	/** Lets a new card grow in its cell. */
	public void createScaleTo1(Card target) {
		target.setScaleX(0.1f);
		target.setScaleY(0.1f);
		target.animate().scaleX(1).scaleY(1).setDuration(DURATION);
	}
}
