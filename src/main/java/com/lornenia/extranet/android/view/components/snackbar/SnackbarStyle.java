/*
 * Maps each snackbar style to a background color that is read from application resources when the
 * enum is first used, so ExtranetApplication.instance must be set by then; SnackbarBuilder applies
 * no color for NORMAL.
 */
package com.lornenia.extranet.android.view.components.snackbar;

import com.lornenia.extranet.android.ExtranetApplication;
import com.lornenia.extranet.android.R;

public enum SnackbarStyle {

    NORMAL(-1),
    ALERT(ExtranetApplication.instance.getResources().getColor(R.color.redOne)),
    SUCCESS(ExtranetApplication.instance.getResources().getColor(R.color.greenOne)),
    INFO(ExtranetApplication.instance.getResources().getColor(R.color.blueLight)),
    WARNING(ExtranetApplication.instance.getResources().getColor(R.color.yellowOne));

    private final int colorValue;

    SnackbarStyle(int colorValue) {
        this.colorValue = colorValue;
    }

    public int getColorValue() {
        return colorValue;
    }
}
