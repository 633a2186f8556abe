/*
 * Abstract button that records a touch point and ripple radius for subclasses to draw, and keeps
 * its click listener in its own field. The constructor fixes the order: initDefaults sizes and
 * paints the view, the animate attribute is read, subclass setAttributes parses XML, then the
 * enabled and pressed colours are derived from whatever backgroundColor ended up as. It intercepts
 * every touch from its children, so touches over the label reach onTouchEvent too.
 */
package com.lornenia.extranet.android.view.components.buttons;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.lornenia.extranet.android.R;
import com.lornenia.extranet.android.view.components.util.ViewUtils;

public abstract  class RippleButton extends ButtonBase {

	OnClickListener clickListener;
	/**
	 * Pixels added to the ripple radius per frame drawn by subclasses.
	 */
	float rippleSpeed =  28f;

	/**
	 * The starting ripple radius is the view height divided by this.
	 */
	int rippleDivisor = 3;

	boolean animate = true;

	int width, height;
	int backgroundColor = Color.parseColor("#2972e7");
	int backgroundRes;

	/**
	 * -1 means no active touch; subclasses draw only when touchX is not -1.
	 */
	float touchX = -1, touchY = -1, rippleRadius = -1;

	/**
	 * An Integer, so null means not yet computed; the constructor fills it.
	 */
	Integer pressedColor;
	TextView textView;

	public RippleButton(Context context, AttributeSet attrs) {

		super(context, attrs);
		initDefaults();
		// Read from the app namespace and true by default. When true, clicks fire when the ripple
		// finishes instead of on release.
		animate = attrs.getAttributeBooleanValue("http://schemas.android.com/apk/res-auto", "animate", true);
		setAttributes(attrs);
		// Runs after setAttributes, so a colour from XML becomes the enabled colour.
		enabledColor = backgroundColor;
		if (pressedColor == null) pressedColor = computePressedColor();

	}

	protected abstract void setAttributes(AttributeSet attrs);

	protected void initDefaults() {
		setMinimumHeight(ViewUtils.dpToPx(height, getResources()));
		setMinimumWidth(ViewUtils.dpToPx(width, getResources()));
		setBackgroundResource(backgroundRes);
		setBackgroundColor(backgroundColor);
	}

	protected int computePressedColor() {
		// With the default #2972e7, the channels 41, 114 and 231 minus 30 give 11, 84 and 201.
		// Each channel clamps at 0, and Color.rgb makes the result opaque.
		int red = (backgroundColor >> 16) & 0xFF;
		int green = (backgroundColor >> 8) & 0xFF;
		int blue = (backgroundColor >> 0) & 0xFF;
		return Color.rgb(red - 30 < 0 ? 0 : red - 30, green - 30 < 0 ? 0 : green - 30, blue - 30 < 0 ? 0 : blue - 30);
	}

	public float getRippleSpeed() {
		return rippleSpeed;
	}

	public String getText() {
		return textView.getText().toString();
	}


	public TextView getTextView() {
		return textView;
	}

	@Override
	protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
		super.onFocusChanged(focused, direction, previouslyFocusedRect);
		// Losing focus cancels the ripple by clearing the touch point.
		if (!focused) {
			touchX = -1;
			touchY = -1;
		}

	}


	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {

		// Always true, so touches on child views come here.
		return true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Invalidated on every event so subclass drawing picks up the new touch point.
		this.invalidate();

		if (this.isEnabled()) {
			// Set on each event while enabled; the move, up and cancel branches clear it when the
			// finger leaves or the gesture ends.
			pressed = true;

			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				rippleRadius = getHeight() / rippleDivisor;

				touchX = event.getX();
				touchY = event.getY();
			} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
				// Moving restarts the ripple at its starting radius under the finger, so it grows
				// only after release.
				rippleRadius = getHeight() / rippleDivisor;

				touchX = event.getX();
				touchY = event.getY();

				if (event.getX() <= getWidth() && event.getX() >= 0 && event.getY() <= getHeight() && event.getY() >= 0) {
					pressed = true;
				} else {
					pressed = false;

					touchX = -1;
					touchY = -1;
				}
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				// Release inside the bounds pushes the radius one past its start, the cue for
				// subclass drawing to grow it. With animate off, the click fires here at once.
				if (event.getX() <= getWidth() && event.getX() >= 0 && event.getY() <= getHeight() && event.getY() >= 0) {
					rippleRadius += 1;

					if (!animate && clickListener != null)
						clickListener.onClick(this);

				} else {
					pressed = false;

					touchX = -1;
					touchY = -1;
				}
			} else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
				pressed = false;

				touchX = -1;
				touchY = -1;
			}

		}
		// Consumes every event, even when disabled.
		return true;
	}


	@Override
	public void setBackgroundColor(int color) {
		backgroundColor = color;
		if (isEnabled()) enabledColor = backgroundColor;

		try {
			// Expects a LayerDrawable with a shape_background layer. Any other background throws
			// here and is caught: backgroundColor and enabledColor are already updated, but the
			// drawable and pressedColor are not.
			GradientDrawable drawable = (GradientDrawable) ((LayerDrawable) getBackground()).findDrawableByLayerId(R.id.shape_background);
			drawable.setColor(backgroundColor);

			pressedColor = computePressedColor();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	@Override
	public void setOnClickListener(View.OnClickListener clickListener) {
		// Stored without calling super, so View's own click handling never sees it; only
		// onTouchEvent and subclass ripple completion call it.
		this.clickListener = clickListener;
	}

	public void setRippleSpeed(float rippleSpeed) {
		this.rippleSpeed = rippleSpeed;
	}

	public void setText(String text) {
		textView.setText(text);
	}

	public void setTextColor(int color) {
		textView.setTextColor(color);
	}


}
