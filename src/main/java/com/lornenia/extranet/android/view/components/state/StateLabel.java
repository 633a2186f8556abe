/*
 * Rounded state shape holding a text label: the base constructor inflates comp_state_label into
 * this view, and setText writes into the text view found inside it.
 */
package com.lornenia.extranet.android.view.components.state;

import android.content.Context;
import android.util.AttributeSet;

import com.lornenia.extranet.android.R;
import com.lornenia.extranet.android.view.components.textview.CustomTextView;
import com.lornenia.extranet.android.view.components.util.ViewUtils;

/**
 * Un état contenant un texte.
 */
public class StateLabel extends StateShapeView {

  public StateLabel(Context context) {
    this(context, null);
  }

  public StateLabel(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public StateLabel(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  /**
   * This runs from the StateShapeView constructor, before this class's own constructor body.
   */
  @Override protected void applyAttributes(AttributeSet attrs) {
    // Calling super first inflates the label layout and builds the coloured background; only then
    // is the minimum height set.
    super.applyAttributes(attrs);

    setMinimumHeight(ViewUtils.dpToPx(24.0F, getResources()));
  }

  @Override protected Integer getComponentLayout() {
    return R.layout.comp_state_label;
  }

  public void setText(CharSequence text) {
    // The text view is looked up on each call rather than cached, and it depends on the layout
    // inflated during construction.
    CustomTextView label = (CustomTextView) findViewById(R.id.state_label_text);
    label.setText(text);
  }
}
