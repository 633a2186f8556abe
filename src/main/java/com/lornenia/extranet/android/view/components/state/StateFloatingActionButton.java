/*
 * Floating action button whose background tint follows a StateType colour. Its stored state starts
 * as OPEN, and setState replaces that state and recolours the button.
 */
package com.lornenia.extranet.android.view.components.state;

import android.content.Context;
import android.support.design.widget.FloatingActionButton;
import android.util.AttributeSet;

public class StateFloatingActionButton extends FloatingActionButton {

  private StateType state;

  public StateFloatingActionButton(Context context) {
    this(context, null);
  }

  public StateFloatingActionButton(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public StateFloatingActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initState();
  }

  private void initState() {
    // Only the field is set here; the tint is not touched until setState is first called.
    state = StateType.OPEN;
  }

  public void setState(StateType state) {
    // A null state is ignored, keeping both the stored state and the current tint.
    if (state != null) {
      this.state = state;
      setBackgroundTintList(getResources().getColorStateList(this.state.getColorRes()));
    }
  }
}
