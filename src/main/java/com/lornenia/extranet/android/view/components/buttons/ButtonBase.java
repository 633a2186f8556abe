/*
 * Base layout for the custom buttons. It tracks whether a view animation is running and keeps
 * redrawing while it is. When the enabled state changes, it switches the background between an
 * enabled colour and a fixed light grey.
 */
package com.lornenia.extranet.android.view.components.buttons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class ButtonBase extends RelativeLayout {
	final int disabledColor = Color.parseColor("#E2E2E2");
	/**
	 * Filled in by subclasses; setEnabled(true) paints with it.
	 */
	int enabledColor;
	/**
	 * Press flag written by subclasses' touch handling.
	 */
	public boolean pressed = false;
	boolean animating = false;


	public ButtonBase(Context context, AttributeSet attrs) {

		super(context, attrs);
	}

	@Override
	protected void onAnimationEnd() {

		super.onAnimationEnd();
		animating = false;
	}

	@Override
	protected void onAnimationStart() {

		super.onAnimationStart();
		animating = true;
	}

	@Override
	protected void onDraw(Canvas canvas) {

		super.onDraw(canvas);

		// Requesting another draw from inside onDraw keeps frames coming until onAnimationEnd
		// clears the flag.
		if (animating) {
			invalidate();
		}
	}

	@Override
	public void setEnabled(boolean enabled) {

		super.setEnabled(enabled);
		if (enabled)
			setBackgroundColor(enabledColor);
		else
			setBackgroundColor(disabledColor);

		invalidate();
	}

}
