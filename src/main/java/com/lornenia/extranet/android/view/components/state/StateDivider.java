/*
 * Plain coloured rounded shape with no inner content. Because getComponentLayout returns null, the
 * base class skips inflation and only builds the GradientDrawable background from the XML
 * attributes.
 */
package com.lornenia.extranet.android.view.components.state;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Une forme colorée, sans contenu.
 */
public class StateDivider extends StateShapeView {

  public StateDivider(Context context) {
    this(context, null);
  }

  public StateDivider(Context context, AttributeSet attrs) {
    super(context, attrs, 0);
  }

  public StateDivider(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override protected Integer getComponentLayout() {
    return null;
  }

}
