/*
 * Success callback for a BaseDashboardFragment list, generic over the response type, which it
 * hands unchanged to the fragment's fillContent.
 */
package com.lornenia.extranet.android.view.fragments.dashboard;

import com.lornenia.extranet.android.util.log.AppLog;
import com.lornenia.extranet.android.view.components.multistateview.MultiStateView;

class ExpandedListSuccessAction<ResponseType>
    implements rx.functions.Action1<ResponseType> {
  final BaseDashboardFragment fragment;

  ExpandedListSuccessAction(BaseDashboardFragment fragment) {
    this.fragment = fragment;
  }

  public void onSuccess(ResponseType response) {
    try {
      // While loading, the old views are removed first so the answer replaces them; otherwise
      // fillContent receives the container with its current views.
      if (fragment.loading) {
        fragment.stopRefresh();
        fragment.contentContainer.removeAllViews();
      }

      fragment.fillContent(fragment.contentContainer, response);

      fragment.setContentAlpha(1.0F);

      if (!fragment.stateView.getViewState().equals(MultiStateView.ViewState.CONTENT)) {
        fragment.stateView.setViewState(MultiStateView.ViewState.CONTENT);
      }
    } catch (IllegalStateException e) {
      // An IllegalStateException, which the log text ties to a detached fragment, is logged
      // instead of thrown.
      AppLog.logException(fragment.tag,
          "onSuccess: DashboardCardListExpandedFragment not attached to activity!", e);
    }
  }

  @Override
  public void call(ResponseType _response) {
    onSuccess(_response);
  }
}
