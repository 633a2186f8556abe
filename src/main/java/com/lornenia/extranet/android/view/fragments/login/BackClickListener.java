/*
 * On a debounced click, disables the fragment's buttons, restarts its info loading and tracks a
 * LOGIN analytics event.
 */
package com.lornenia.extranet.android.view.fragments.login;

import android.view.View;

import com.lornenia.extranet.android.presenter.Analytics;
import com.lornenia.extranet.android.presenter.filter.EventType;
import com.lornenia.extranet.android.view.click.DebouncedClickListener;

class BackClickListener extends DebouncedClickListener {

    final LoginFragment fragment;

    BackClickListener(LoginFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    protected void onDebouncedClick(View view) {
        fragment.setButtonsEnabled(false);
        fragment.startLoadingInfo();
        // new Handler() binds to the looper of the thread running the click, so a fresh one is
        // made for each click.
        Analytics.track(new android.os.Handler(), EventType.LOGIN, null);
    }
}
