/*
 * Base for fragments without a navigation drawer whose content is a single layout resource:
 * onCreateView inflates getLayoutId without attaching it to the container, then passes the root to
 * bindViews so subclasses can look up their child views.
 */
package com.lornenia.extranet.android.view.fragments.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class LayoutFragment extends BaseFragment {

    @Override
    public   boolean useDrawer(){
           return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate( getLayoutId(), container, false );

        bindViews( v );
        return v;
    }

    protected abstract void bindViews( View v );

    /**
     * @return The layout resource id used for determine the root content layout.
     */
    protected abstract int getLayoutId();

}
