package com.lornenia.extranet.android.view.components.recycler.animation;

import android.support.v7.widget.DefaultItemAnimator;

/**
 * Fades rows in as they are added and out as they are removed. Changed rows are redrawn in place,
 * without a cross-fade.
 */
public class RecyclerItemAnimator extends DefaultItemAnimator {

    public RecyclerItemAnimator() {
        setSupportsChangeAnimations(false);
    }
}
