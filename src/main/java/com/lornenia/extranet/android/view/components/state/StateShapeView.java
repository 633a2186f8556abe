/*
 * Base class for coloured, rounded shape views. The three-argument constructor calls
 * applyAttributes, which inflates the subclass layout if there is one. It then builds a
 * GradientDrawable from the styled attributes (colour, corner radius and which corners are
 * rounded) and installs it as the background. The public setters later change that same drawable
 * in place and reinstall it. Subclasses choose the inner layout through getComponentLayout, which
 * may return null.
 */
package com.lornenia.extranet.android.view.components.state;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.lornenia.extranet.android.R;
import com.lornenia.extranet.android.view.components.util.ViewUtils;

/**
 * Un affichage basé sur une forme arrondie colorée.
 */
public abstract class StateShapeView extends FrameLayout {

  /**
   * Created in applyAttributes; every setter below modifies this instance and then reapplies it as
   * the background.
   */
  protected GradientDrawable background;

  protected int stateColor;

  /**
   * Recorded only when a positive radius is read; otherwise it keeps its default of 0.
   */
  protected int cornerType;
  protected float cornerRadius;

  public StateShapeView(Context context) {
    this(context, null);
  }

  public StateShapeView(Context context, AttributeSet attrs) {
    super(context, attrs, 0);
  }

  public StateShapeView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // Because this runs inside the constructor, a subclass override executes before that
    // subclass's constructor body and field initialisers.
    applyAttributes(attrs);
  }

  protected void applyAttributes(AttributeSet attrs) {
    if (getComponentLayout() != null) {
      inflate(getContext(), getComponentLayout(), this);
    }

    background = new GradientDrawable();

    // The TypedArray must be recycled once read, which is why the reads sit in a try with recycle
    // in finally.
    TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.StateAttributes);
    try {
      // Index 2 of the StateAttributes styleable is read as a colour, and the default when it is
      // absent is blueTwo.
      stateColor = a.getColor(2, ContextCompat.getColor(getContext(), R.color.blueTwo));
      // -1 is 0xFFFFFFFF (opaque white), and a colour with that value is not applied, so the
      // drawable keeps no fill colour.
      if (stateColor != -1) {
        background.setColor(stateColor);
      }
      ViewUtils.setBackgroundCompat(this, background);

      cornerRadius = a.getDimension(0, 0);
      // A zero or missing radius leaves the corners square, and the corner type is never read.
      if (cornerRadius > 0) {
        int type = a.getInt(1, 0);
        cornerType = type;

        // Radii order: top-left, top-right, bottom-right, bottom-left (x, y pairs)
        float[] radii;
        // Each case picks which corners get the radius. For example, type 1 with radius 8 gives
        // {8,8,0,0,0,0,8,8}, which rounds top-left and bottom-left and leaves the right side
        // square.
        switch (type) {
          case 1:
            radii = new float[] {
                cornerRadius, cornerRadius, 0, 0, 0, 0, cornerRadius, cornerRadius
            };
            break;
          case 2:
            radii = new float[] {
                0, 0, cornerRadius, cornerRadius, cornerRadius, cornerRadius, 0, 0
            };
            break;
          case 3:
            radii = new float[] {
                cornerRadius, cornerRadius, cornerRadius, cornerRadius, 0, 0, 0, 0
            };
            break;
          case 4:
            radii = new float[] {
                0, 0, 0, 0, cornerRadius, cornerRadius, cornerRadius, cornerRadius
            };
            break;
          case 5:
            radii = new float[] {
                cornerRadius, cornerRadius, 0, 0, 0, 0, 0, 0
            };
            break;
          case 6:
            radii = new float[] {
                0, 0, 0, 0, 0, 0, cornerRadius, cornerRadius
            };
            break;
          // Type 0, and any value not listed above, rounds all four corners.
          default:
            radii = new float[] {
                cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius,
                cornerRadius, cornerRadius
            };
        }

        ((GradientDrawable) background.mutate()).setCornerRadii(radii);
      }
    } finally {
      a.recycle();
    }
  }

  /**
   * Layout resource inflated into this view during construction, or null for no inner content.
   */
  protected abstract Integer getComponentLayout();

  /**
   * Rounds all four corners evenly; on a GradientDrawable this replaces any per-corner radii set
   * earlier.
   */
  public void setCornerRadius(float cornerRadius) {
    this.cornerRadius = cornerRadius;
    background.setCornerRadius(this.cornerRadius);
    ViewUtils.setBackgroundCompat(this, background);
  }

  /**
   * Rounds only the bottom-left corner, and it overwrites the same cornerRadius field used by
   * setCornerRadius.
   */
  public void setBottomLeftCornerRadius(float cornerRadius) {
    this.cornerRadius = cornerRadius;
    float[] radii =
        new float[] { 0, 0, 0, 0, 0, 0, cornerRadius, cornerRadius };
    background.setCornerRadii(radii);
    ViewUtils.setBackgroundCompat(this, background);
  }

  public void setState(StateType state) {
    // Resolves the enum's colour resource through ContextCompat, then reinstalls the background so
    // the change is shown.
    background.setColor(ContextCompat.getColor(getContext(), state.getColorRes()));
    ViewUtils.setBackgroundCompat(this, background);
  }

  /**
   * Définit la couleur d'arrière-plan.
   *
   * @param color La couleur à définir.
   */
  public void setStateColor(int color) {
    background.setColor(color);
    ViewUtils.setBackgroundCompat(this, background);
  }
}
