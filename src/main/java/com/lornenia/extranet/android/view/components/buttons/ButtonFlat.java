/*
 * Flat, transparent variant of RippleButton. It builds its own centred, upper-cased bold label
 * from the XML text attribute and uses the background colour as the label colour. It draws a
 * translucent grey ripple circle that grows from the touch point. The ripple is driven by onDraw
 * calling invalidate each frame. When the circle grows as wide as the button, it resets and, if
 * animate is on, fires the click listener, so clicks arrive after the ripple rather than on
 * release.
 */
package com.lornenia.extranet.android.view.components.buttons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lornenia.extranet.android.R;
import com.lornenia.extranet.android.view.components.util.ViewUtils;

public class ButtonFlat extends RippleButton {

	/**
	 * Assigned during the RippleButton constructor through setAttributes; giving this field an
	 * initializer would overwrite it after that constructor returns.
	 */
	TextView textView2;


	public ButtonFlat(Context context, AttributeSet attrs) {
		super(context, attrs);
	}


	@Override
	protected void initDefaults() {
		// Sizes are in dp and converted to pixels below. This runs from the RippleButton
		// constructor before setAttributes.
		height = 36;
		width = 88;
		rippleDivisor = 3;
		setMinimumHeight(ViewUtils.dpToPx(height, getResources()));
		setMinimumWidth(ViewUtils.dpToPx(width, getResources()));
		setBackgroundResource(R.drawable.bg_transparent);
	}

	@Override
	protected int computePressedColor() {
		// Fixed translucent grey instead of the base class's darkened background colour.
		return Color.parseColor("#88DDDDDD");
	}

	@Override
	public String getText() {
		return textView2.getText().toString();
	}

	@Override
	public TextView getTextView() {
		return textView2;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (touchX != -1) {
			Paint paint = new Paint();
			paint.setAntiAlias(true);
			paint.setColor(computePressedColor());
			canvas.drawCircle(touchX, touchY, rippleRadius, paint);
			// The radius grows only once it exceeds height/divisor. Touch-down sets it to exactly
			// that value and ACTION_UP adds 1, so the ripple holds still until release. With
			// height 36 and divisor 3, down sets 12, up makes 13, and each frame then adds
			// rippleSpeed (28).
			if (rippleRadius > (getHeight() / rippleDivisor)) rippleRadius += rippleSpeed;
			// When the circle reaches the width, the ripple is done: the -1 coordinates stop
			// drawing, and the radius goes back to its starting value.
			if (rippleRadius >= getWidth()) {
				touchX = -1;
				touchY = -1;
				rippleRadius = (getHeight() / rippleDivisor);
				if (clickListener != null && animate)
					clickListener.onClick(this);
			}
			// Keeps frames coming while a ripple is active.
			this.invalidate();
		}
	}


	protected void setAttributes(AttributeSet attrs) {
		String text = null;
		// A string resource reference wins over literal text.
		int textResource = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "text", -1);
		if (textResource != -1) {
			text = getResources().getString(textResource);
		} else {
			text = attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "text");
		}

		if (text != null) {
			textView2 = new TextView(getContext());
			textView2.setText(text.toUpperCase());
			// Label colour follows backgroundColor, which at this point is the base class default.
			textView2.setTextColor(backgroundColor);
			textView2.setTypeface(null, Typeface.BOLD);
			RelativeLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
			textView2.setLayoutParams(layoutParams);
			addView(textView2);
			// The base class's text accessors, setTextColor among them, reach the same view.
			textView = textView2;
		}

		// A colour resource is resolved. Otherwise the attribute is read as a literal integer
		// colour, and -1 keeps the default.
		int resBackground = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "background", -1);
		if(resBackground != -1){
			setBackgroundColor(getResources().getColor(resBackground));
		}else{
			backgroundRes = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "background", -1);
			if(backgroundRes != -1){
				setBackgroundColor(backgroundRes);
			}
		}
	}

	/**
	 * Recolours no drawable. The colour becomes only the label colour and, while enabled, the
	 * enabled colour, so ButtonBase.setEnabled(false) just greys the text.
	 */
	@Override
	public void setBackgroundColor(int color) {
		this.backgroundColor = color;
		if (isEnabled()) enabledColor = this.backgroundColor;
		if (textView2 != null) textView2.setTextColor(color);
	}


	@Override
	public void setText(String text) {
		// Upper-cased like the label built in setAttributes; needs that label, which exists only
		// when the XML gave text.
		textView2.setText(text.toUpperCase());
	}
}
