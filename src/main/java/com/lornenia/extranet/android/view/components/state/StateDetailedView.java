/*
 * Composite LinearLayout that inflates a layout holding a StateLabel badge and a long text view,
 * then keeps references to both. Callers configure the badge through getStateLabel and set the
 * detailed text through setLongStatus. Every constructor chains into the three-argument one, so
 * the children are inflated and looked up before any setter can run.
 */
package com.lornenia.extranet.android.view.components.state;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.lornenia.extranet.android.R;
import com.lornenia.extranet.android.view.components.textview.CustomTextView;

/**
 * Un badge d'état accompagné d'un texte d'état détaillé.
 */
public class StateDetailedView extends LinearLayout {

  private StateLabel stateLabel;
  private CustomTextView longStateText;

  public StateDetailedView(Context context) {
    this(context, null);
  }

  public StateDetailedView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public StateDetailedView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initViews();
  }

  private void initViews() {
    // Passing this with attach set to true makes the inflated views children of this layout, which
    // is why the findViewById calls below can find them; they must come after inflation.
    LayoutInflater.from(getContext()).inflate(R.layout.comp_state_detailed_view, this, true);

    stateLabel = (StateLabel) findViewById(R.id.state_label);
    longStateText = (CustomTextView) findViewById(R.id.long_state_detailed);
  }

  public StateLabel getStateLabel() {
    return stateLabel;
  }

  public void setLongStatus(String text) {
    if (text != null) {
      longStateText.setText(text);
    } else {
      longStateText.setText("N/A");
    }
  }
}
