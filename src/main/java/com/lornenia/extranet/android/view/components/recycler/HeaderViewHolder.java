/*
 * Holds the views of a list header row: a title text, a state label and a divider. Each is looked
 * up by id once in the constructor and kept in a public field, so a binding adapter can set them
 * directly. setDividerVisibility takes a View visibility constant such as View.GONE.
 */
package com.lornenia.extranet.android.view.components.recycler;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lornenia.extranet.android.R;
import com.lornenia.extranet.android.view.components.state.StateLabel;
import com.lornenia.extranet.android.view.components.textview.CustomTextView;

/**
 *         Default header ViewHolder for the {@link com.lornenia.extranet.android.view.components.recycler.BaseRecyclerAdapter}
 */
public class HeaderViewHolder extends RecyclerView.ViewHolder {

    public CustomTextView titleText;

    public StateLabel stateLabel;

    public View divider;

    public HeaderViewHolder(View itemView) {
        super(itemView);
        this.titleText = (CustomTextView) itemView.findViewById(R.id.list_notifications_header_text);
        this.stateLabel = (StateLabel) itemView.findViewById(R.id.list_notifications_header_state_label);
        this.divider = itemView.findViewById(R.id.list_notifications_header_divider);
    }

    public void setDividerVisibility(int visibility) {
        divider.setVisibility(visibility);
    }
}
