package com.lornenia.extranet.android.view.components.multistateview;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.lornenia.extranet.android.R;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * FrameLayout that shows one of four states. The child declared in XML is the CONTENT; the
 * LOADING view is inflated from view_multistate_loading, the ERROR and EMPTY views from
 * view_multistate_error (setViewResource names another). The LOADING view is always
 * attached, so progress_wheel can be found in every state; only the one of ERROR and EMPTY that is
 * shown is attached, so error_msg, error_img and retry_btn resolve to the panel on screen.
 */
public class MultiStateView extends FrameLayout {

    public enum ViewState {
        CONTENT,
        LOADING,
        ERROR,
        EMPTY
    }

    public interface ViewStateListener {
        void onViewStateChanged(ViewState viewState);
    }

    public interface ViewStateBundleListener {
        void onViewStateChanged(ViewState viewState, Bundle extras);
    }

    private final List<View> contentViews = new ArrayList<>();

    private final Map<ViewState, View> stateViews = new EnumMap<>(ViewState.class);

    private final Map<ViewState, Integer> stateLayouts = new EnumMap<>(ViewState.class);

    private ViewState viewState = ViewState.CONTENT;

    private ViewStateListener listener;

    private ViewStateBundleListener bundleListener;

    public MultiStateView(Context context) {
        this(context, null);
    }

    public MultiStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        stateLayouts.put(ViewState.LOADING, R.layout.view_multistate_loading);
        stateLayouts.put(ViewState.ERROR, R.layout.view_multistate_error);
        stateLayouts.put(ViewState.EMPTY, R.layout.view_multistate_error);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            contentViews.add(getChildAt(i));
        }
        applyState();
    }

    /**
     * Uses layoutRes for the given state instead of its default one.
     */
    public void setViewResource(int layoutRes, ViewState state) {
        stateLayouts.put(state, layoutRes);
        View old = stateViews.remove(state);
        if (old != null && old.getParent() != null) {
            removeView(old);
            applyState();
        }
    }

    public void setOnChangeViewStateListener(ViewStateListener listener) {
        this.listener = listener;
    }

    public void setOnChangeViewStateListener(ViewStateBundleListener listener) {
        this.bundleListener = listener;
    }

    public ViewState getViewState() {
        return viewState;
    }

    public void setViewState(ViewState state) {
        setViewState(state, null);
    }

    /**
     * Shows the view of the state and notifies the listeners, also when the state does not change.
     * Listeners get an empty Bundle when extras is null.
     */
    public void setViewState(ViewState state, Bundle extras) {
        viewState = state;
        applyState();
        if (listener != null) {
            listener.onViewStateChanged(state);
        }
        if (bundleListener != null) {
            bundleListener.onViewStateChanged(state, extras != null ? extras : new Bundle());
        }
    }

    /**
     * The view shown for state. The CONTENT view is the first XML child, or null without one.
     */
    public View getViewForState(ViewState state) {
        if (state == ViewState.CONTENT) {
            return contentViews.isEmpty() ? null : contentViews.get(0);
        }
        View view = stateViews.get(state);
        if (view == null) {
            view = createStateView(state);
            stateViews.put(state, view);
        }
        return view;
    }

    private View createStateView(ViewState state) {
        return LayoutInflater.from(getContext()).inflate(stateLayouts.get(state), this, false);
    }

    private void applyState() {
        for (View content : contentViews) {
            content.setVisibility(viewState == ViewState.CONTENT ? VISIBLE : GONE);
        }
        View loading = getViewForState(ViewState.LOADING);
        if (loading.getParent() == null) {
            addView(loading);
        }
        loading.setVisibility(viewState == ViewState.LOADING ? VISIBLE : GONE);
        for (ViewState state : new ViewState[]{ViewState.ERROR, ViewState.EMPTY}) {
            if (state == viewState) {
                View view = getViewForState(state);
                if (view.getParent() == null) {
                    addView(view);
                }
            } else if (stateViews.get(state) != null && stateViews.get(state).getParent() != null) {
                removeView(stateViews.get(state));
            }
        }
    }
}
