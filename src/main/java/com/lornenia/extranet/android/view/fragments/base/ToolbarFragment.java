package com.lornenia.extranet.android.view.fragments.base;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lornenia.extranet.android.R;
import com.lornenia.extranet.android.util.log.AppLog;

/**
 * A {@link BaseFragment} subclass which inflates its layout with the
 * transparent activity theme and binds an optional
 * {@link android.support.v7.widget.Toolbar}.
 */
public abstract class ToolbarFragment extends BaseFragment {

    private Toolbar toolbar;

    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {
        // The cloned inflater applies the transparent activity theme to this layout only; the
        // passed inflater is left unchanged.
        LayoutInflater localInflater = inflater.cloneInContext( new ContextThemeWrapper( getActivity(), R.style.Base_ExtranetTheme_TransparentActivity ) );
        View v = localInflater.inflate( getContentLayoutId(), container, false );

        // Looked up before bindViews so subclasses can already use getToolbar there. It is null
        // when the layout has no toolbar.
        toolbar = (Toolbar) v.findViewById( R.id.toolbar );
        bindViews( v );
        return v;
    }

    protected abstract void bindViews( View v );

    /**
     * Configures the {@link android.support.v7.widget.Toolbar}, if there is
     * one, and then initializes the views.
     */
    public void initToolbar() {
        // Layouts without a toolbar skip configureToolbar but still get initViews.
        if( toolbar != null ) {
            configureToolbar();
        } else {
            AppLog.logDebug( tag, "No toolbar found -> not calling configureToolbar..." );
        }

        initViews();
    }

    /**
     * @return The toolbar found in this Fragment's layout, or null if there is none.
     */
    public Toolbar getToolbar() {
        return toolbar;
    }

    /**
     * @return The layout resource id used for determine the root content layout.
     */
    protected abstract int getContentLayoutId();

    /**
     * Should initialize the {@link android.support.v7.widget.Toolbar} and it's
     * child Views (like title, icon, etc.) but not any Views!
     */
    protected abstract void configureToolbar();

    @Override
    public void onActivityCreated( Bundle savedInstanceState ) {
        super.onActivityCreated( savedInstanceState );
        initToolbar();
    }

    /**
     * Should initialize all dependent Views (and it's Data!). Called from
     * {@link #initToolbar()} and whenever the fragment resumes.
     */
    protected abstract void initViews();

    /**
     * On first display initViews runs twice: from onActivityCreated and again here.
     */
    @Override
    public void onResume() {
        super.onResume();
        initViews();
    }
}
