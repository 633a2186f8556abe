package com.lornenia.extranet.android.view.components.drawer;

/**
 * This interface defines a contract for a view that will use the {@link BadgeViewHelper}.
 */
public interface BadgeHost {
    /**
     * These signatures match View's own, so a View subclass meets the contract without extra code.
     */
    void postInvalidate();

    int getHeight();

    int getWidth();
}
