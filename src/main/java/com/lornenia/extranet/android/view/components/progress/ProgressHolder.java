/*
 * Holds the loading row for a list: it finds the circular progress view in the row and starts it
 * spinning as soon as the holder is built.
 */
package com.lornenia.extranet.android.view.components.progress;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lornenia.extranet.android.R;

public class ProgressHolder extends RecyclerView.ViewHolder {

    private CircleProgressView progressWheel;

    public ProgressHolder(View itemView) {
        super(itemView);
        progressWheel = (CircleProgressView) itemView.findViewById(R.id.progress_wheel);
        progressWheel.spin();
    }

}
