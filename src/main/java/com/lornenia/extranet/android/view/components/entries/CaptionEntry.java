/*
 * A single-line caption row. The constructors inflate a layout holding one text view, and create
 * builds the row and sets its text in one call.
 */
package com.lornenia.extranet.android.view.components.entries;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.lornenia.extranet.android.R;
import com.lornenia.extranet.android.view.components.textview.CustomTextView;

public class CaptionEntry extends RelativeLayout {

    private CustomTextView text;

    public CaptionEntry(Context context) {
        this(context, null, 0);
    }

    public CaptionEntry(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CaptionEntry(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * The text can still be changed afterwards through setText.
     */
    public static CaptionEntry create(Context context, String text) {
        CaptionEntry captionEntry = new CaptionEntry(context);
        captionEntry.setText(text);

        return captionEntry;
    }

    private void initViews() {
        // The layout is attached to this RelativeLayout, so the text view is found among its
        // children.
        LayoutInflater.from(getContext()).inflate(R.layout.comp_list_entry_caption, this, true);
        text = (CustomTextView) findViewById(R.id.text);
    }

    public void setText(String text) {
        this.text.setText(text);
    }
}
