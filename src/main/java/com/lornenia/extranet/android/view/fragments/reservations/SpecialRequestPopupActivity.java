/*
 * Dimmed popup that shows a reservation's special request text, anchored to the top end of the
 * screen instead of centered. adjustLayoutParams takes its width and margins from dimension
 * resources. onCreate fills the text from the bundle_reservation_special_request extra when that
 * extra is present; otherwise the layout's own text stays.
 */
package com.lornenia.extranet.android.view.fragments.reservations;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.lornenia.extranet.android.R;
import com.lornenia.extranet.android.view.activities.DimmedPopupActivity;
import com.lornenia.extranet.android.view.components.textview.CustomTextView;
import com.lornenia.extranet.android.view.components.util.ViewUtils;

public class SpecialRequestPopupActivity extends DimmedPopupActivity {

    @Override
    protected int getContentLayoutId() {
        return R.layout.popup_special_request_detail;
    }

    @Override
    protected boolean isCentered() {
        return false;
    }

    @Override
    protected LinearLayout.LayoutParams adjustLayoutParams(LinearLayout.LayoutParams layoutParams) {
        layoutParams.gravity = Gravity.END|Gravity.TOP;
        layoutParams.width = getResources().getDimensionPixelSize(R.dimen.reservation_detail_special_request_popup_width);
        // The top margin subtracts the status bar height from the configured offset, e.g. 100 px -
        // 24 px = 76 px. The end margin comes straight from its dimension, and the other two sides
        // are 0.
        layoutParams.setMargins(
                0,
                getResources().getDimensionPixelSize(R.dimen.reservation_detail_special_request_popup_margin_top)
                        - ViewUtils.getStatusBarHeight(this),
                getResources().getDimensionPixelSize(R.dimen.reservation_detail_special_request_popup_margin_end),
                0
        );
        return layoutParams;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both the extras bundle and the string are checked for null, so starting the popup
        // without the extra shows the layout unchanged.
        if(getIntent().getExtras() != null) {
            String specialRequestText = getIntent().getExtras().getString("bundle_reservation_special_request");

            if (specialRequestText != null) {
                CustomTextView specialRequest = (CustomTextView) findViewById(R.id.special_request);
                specialRequest.setText(specialRequestText);
            }
        }
    }
}
