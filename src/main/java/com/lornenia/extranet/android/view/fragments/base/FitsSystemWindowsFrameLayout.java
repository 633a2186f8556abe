/*
 * Frame layout that keeps the latest window insets it was given and applies a copy of them again
 * whenever a child is added, so children added later are fitted too.
 */
package com.lornenia.extranet.android.view.fragments.base;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class FitsSystemWindowsFrameLayout extends FrameLayout {
    private Rect insets = new Rect();
    private Rect tempInsets = new Rect();

    public FitsSystemWindowsFrameLayout(Context context) {
        super(context);
    }

    public FitsSystemWindowsFrameLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public FitsSystemWindowsFrameLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    // Re-applies the last known window insets so newly added children get them too
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        // A copy is passed because super.fitSystemWindows may change the rect it gets, and the
        // stored insets must stay as received.
        tempInsets.set(insets);
        super.fitSystemWindows(tempInsets);
    }

    @Override
    protected boolean fitSystemWindows(Rect insets) {
        // Stored before the super call, which may change the rect. Returning false reports the
        // insets as not consumed.
        this.insets.set(insets);
        super.fitSystemWindows(insets);
        return false;
    }
}
