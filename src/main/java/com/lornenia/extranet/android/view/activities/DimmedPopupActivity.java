/*
 * Base class for activities that show a content layout over a dimmed full-screen background, where
 * tapping the background acts as Back. Subclasses choose the content layout, whether it is
 * centered or pinned to the top end, and its LinearLayout parameters.
 */
package com.lornenia.extranet.android.view.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.lornenia.extranet.android.R;

public abstract class DimmedPopupActivity extends AppCompatActivity {

    protected abstract int getContentLayoutId();

    protected abstract boolean isCentered();

    protected abstract LinearLayout.LayoutParams adjustLayoutParams(LinearLayout.LayoutParams lp);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dimmed_popup);

        final LinearLayout root = (LinearLayout) findViewById(R.id.root_layout);
        root.setOnClickListener(new BackPressListener(this));

        FrameLayout.LayoutParams prm = (FrameLayout.LayoutParams) root.getLayoutParams();
        prm.gravity = isCentered() ? Gravity.CENTER : Gravity.END | Gravity.TOP;

        // Inflating without a parent drops the layout attributes of the content's root view.
        // addView then gives it default LinearLayout parameters, which is why the cast below holds
        // and why adjustLayoutParams must supply the real sizing.
        final View contentLayout = LayoutInflater.from(this).inflate(getContentLayoutId(), null);
        root.addView(contentLayout);

        final LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) contentLayout.getLayoutParams();
        contentLayout.setLayoutParams(adjustLayoutParams(lp));

        contentLayout.setOnClickListener(new ConsumeClickListener(this));
    }

}
