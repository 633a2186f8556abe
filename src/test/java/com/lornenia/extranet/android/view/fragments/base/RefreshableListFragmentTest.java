/*
 * Checks how a month page of the availability calendar handles an empty answer. It reaches the
 * first room type's first month page through the list and the pager tag. After waiting for its
 * content, it calls a SuccessAction on that page directly with null and expects the error state
 * with the default request message.
 */
package com.lornenia.extranet.android.view.fragments.base;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.lornenia.extranet.android.R;
import com.lornenia.extranet.android.support.AppTest;
import com.lornenia.extranet.android.view.components.multistateview.MultiStateView;

import org.junit.Test;

/** A month page of a room type's availability calendar (the base the price calendar shares). */
public class RefreshableListFragmentTest extends AppTest {

    private MultiStateView shown(Fragment fragment) {
        MultiStateView state = (MultiStateView) fragment.getView().findViewById(R.id.multistateview);
        // Waits until the MultiStateView shows CONTENT, so the error state checked later comes
        // from the call below rather than from loading.
        waitFor("content", () -> state.getViewState() == MultiStateView.ViewState.CONTENT);
        return state;
    }

    @Test
    public void anEmptyAnswerShowsTheErrorState() {
        signIn();
        Fragment list = openFromDrawer(R.id.availability);
        shown(list);
        RecyclerView rooms = (RecyclerView) list.getView().findViewById(R.id.recycler_view);
        rooms.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle(500);
        RefreshableListFragment month = (RefreshableListFragment) currentFragment().getChildFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.pager + ":0");
        MultiStateView state = shown(month);

        // Passing null as the answer stands for an empty reply, which must switch the already
        // loaded page to ERROR.
        new SuccessAction(month).call(null);
        assertEquals(MultiStateView.ViewState.ERROR, state.getViewState());
        assertEquals(activity.getString(R.string.error_request_default),
                ((TextView) state.findViewById(R.id.error_msg)).getText().toString());
    }
}
