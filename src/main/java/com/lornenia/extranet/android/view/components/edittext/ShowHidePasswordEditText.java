/*
 * An EditText that flips its input type between hidden and visible password when the user taps a
 * text-label icon drawn at its end. The constructors reset passwordHidden, then initPasswordToggle
 * captures the starting typeface, sets the flag to true and adds an end icon only if text is
 * already present. A tap on the end icon in onTouchEvent calls togglePasswordVisibility, which
 * changes the input type and flips the flag. It then calls updateEndIcon to swap the icon label.
 * The overridden setCompoundDrawables records the end drawable so later touches can measure its
 * bounds.
 */
package com.lornenia.extranet.android.view.components.edittext;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.lornenia.extranet.android.R;
import com.lornenia.extranet.android.view.components.drawer.LetterDrawables;
import com.lornenia.extranet.android.view.components.util.ViewUtils;

/**
 * Completely styled EditText to manage password input type
 */

public class ShowHidePasswordEditText extends AppCompatEditText {
    // To know if the password is hidden
    private boolean passwordHidden;

    // Default Typeface
    private Typeface defaultTypeface;

    // Drawables
    private Drawable endDrawable;
    /**
     * Bounds of endDrawable, read again on every ACTION_UP. They come from
     * setCompoundDrawablesWithIntrinsicBounds, so their width is the icon's intrinsic width.
     */
    private Rect drawableBounds;

    public ShowHidePasswordEditText(Context context) {
        super(context);
        passwordHidden = false;
        initPasswordToggle(null);
    }

    public ShowHidePasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        passwordHidden = false;
        initPasswordToggle(attrs);
    }

    public ShowHidePasswordEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        passwordHidden = false;
        initPasswordToggle(attrs);
    }

    /**
     * The flag still holds the old state when the branch is chosen. When false, the text becomes a
     * hidden password; when true, it becomes visible. Only the visible branch puts back the
     * typeface captured at init, because setInputType can change the typeface. The icon is rebuilt
     * after the flip so its label matches the new state.
     */
    private void togglePasswordVisibility() {
        if (!passwordHidden) {
            setInputTypeKeepSelection(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, true);
        } else {
            setInputTypeKeepSelection(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, true);
            setTypeface(defaultTypeface);
        }
        passwordHidden = !passwordHidden;
        updateEndIcon(true);
    }

    /**
     * setInputType can move the cursor, so the selection is read before and restored after. With
     * keepSelection false, the -1 placeholders are never used.
     */
    private void setInputTypeKeepSelection(int inputType, boolean keepSelection) {
        int selectionStart = -1;
        int selectionEnd = -1;

        if (keepSelection) {
            selectionStart = getSelectionStart();
            selectionEnd = getSelectionEnd();
        }

        setInputType(inputType);

        if (keepSelection) {
            setSelection(selectionStart, selectionEnd);
        }
    }

    private void initPasswordToggle(AttributeSet attributeSet) {
        defaultTypeface = getTypeface();
        // This overrides the false set by every constructor just before this call. As a result,
        // the first toggle always makes the text visible, whatever input type the layout gave.
        passwordHidden = true;

        // Init icon and add listeners
        if (!TextUtils.isEmpty(getText())) {
            // With empty starting text no icon is added here, and onTouchEvent ignores taps while
            // the text is empty.
            updateEndIcon(true);
        }

        // Add text listener
        addTextChangedListener(new PasswordTextWatcher(this));
    }

    /**
     * @param visible should be false if the field should loose the icon.
     */
    void updateEndIcon(boolean visible) {
        // When hidden, the icon reads the show-password string, and when visible the hide-password
        // string. setCompoundDrawablesWithIntrinsicBounds gives the icon its intrinsic bounds and
        // passes it through the override below, which stores it in endDrawable. Clearing passes a
        // null end, so endDrawable keeps the last icon.
        if (visible) {
            Drawable d = passwordHidden ?
                    createIconDrawable(getResources().getString(R.string.form_login_show_password)) :
                    createIconDrawable(getResources().getString(R.string.form_login_hide_password));
            setCompoundDrawablesWithIntrinsicBounds(null, null, d, null);
        } else {
            setCompoundDrawables(null, null, null, null);
        }
    }

    /**
     * Passes the label plus a transparent colour and white87 to LetterDrawables, turns the result
     * into a bitmap through ViewUtils.drawableToBitmap, and wraps it in a BitmapDrawable tied to
     * this view's resources.
     */
    public Drawable createIconDrawable(String labelIcon) {
        return new BitmapDrawable(getResources(), ViewUtils.drawableToBitmap(LetterDrawables
                .getInstance()
                .createDrawable(labelIcon, ContextCompat.getColor(getContext(), android.R.color.transparent), ContextCompat.getColor(getContext(), R.color.white87))));
    }

    @Override
    protected void finalize() throws Throwable {
        drawableBounds = null;
        endDrawable = null;
        super.finalize();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a release can toggle. The hit zone runs from one icon width left of getWidth() to
        // the right padding edge. A hit turns the event into a cancel, so the base class does not
        // also handle the tap as a normal touch.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if ((endDrawable != null) && (!TextUtils.isEmpty(getText()))) {
                // Example: width 300px, icon 48px, right padding 12px. A release at x from 252
                // through 288 toggles; x 290 does not.
                drawableBounds = endDrawable.getBounds();
                int x = (int) event.getX();

                if ((x >= (getWidth() - drawableBounds.width())) &&
                        (x <= (getWidth() - getPaddingRight()))) {
                    togglePasswordVisibility();
                    event.setAction(MotionEvent.ACTION_CANCEL);
                }
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void setCompoundDrawables(Drawable start, Drawable top, Drawable end, Drawable bottom) {
        // Only a non-null end replaces the stored drawable, so clearing the drawables leaves the
        // last icon recorded.
        if (end != null) endDrawable = end;
        super.setCompoundDrawables(start, top, end, bottom);
    }

}
