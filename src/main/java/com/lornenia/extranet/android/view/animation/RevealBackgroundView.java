package com.lornenia.extranet.android.view.animation;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Interpolator;

import com.lornenia.extranet.android.R;

/**
 * A view that draws a circular reveal background.
 */
public class RevealBackgroundView extends View {
  /**
   * Kept static so every instance shares the same interpolator object.
   */
  private static final Interpolator accelerateInterpolator = new AccelerateInterpolator();

  private Paint fillPaint;

  private OnStateChangeListener stateListener;
  /**
   * Only the value 2 switches onDraw to the full rectangle; the starting value 0 draws the circle.
   */
  private int currentState = 0;
  private int centerX;
  private int centerY;
  private int radius;

  //region View constructors
  public RevealBackgroundView(Context context) {
    super(context);
    initPaint();
  }

  public RevealBackgroundView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initPaint();
  }

  public RevealBackgroundView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initPaint();
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  public RevealBackgroundView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    initPaint();
  }
  //endregion


  private void initPaint() {
    fillPaint = new Paint();
    fillPaint.setStyle(Paint.Style.FILL);
    // This resource color applies until setFillPaintColor replaces it.
    fillPaint.setColor(getResources().getColor(R.color.greyTwo));
  }

  @Override
  protected void onDraw(Canvas canvas) {
    // state 2 fills the whole view, otherwise only the reveal circle is drawn
    if (currentState == 2) {
      canvas.drawRect(0, 0, getWidth(), getHeight(), fillPaint);
    } else {
      // With the default radius of 0 the circle covers nothing until setCurrentRadius supplies a
      // size.
      canvas.drawCircle(centerX, centerY, radius, fillPaint);
    }
  }

  /**
   * Sets the current reveal radius.
   */
  public void setCurrentRadius(int radius) {
    this.radius = radius;
    // Without invalidate the new radius would not show until some other redraw happened.
    invalidate();
  }

  /**
   * Sets the color of the background.
   */
  public void setFillPaintColor(int color) {
    // The new color shows on the next draw; this method does not request one itself.
    fillPaint.setColor(color);
  }

  public void setOnStateChangeListener(OnStateChangeListener listener) {
    this.stateListener = listener;
  }

  /**
   * Interface that should be implemented by those who wish to listen for changes in the
   * background reveal animation.
   */
  public interface OnStateChangeListener {
  }

}
