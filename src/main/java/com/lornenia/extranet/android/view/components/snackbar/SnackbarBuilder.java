/*
 * Builds and shows one Snackbar at a time through a shared, lazily created instance. make()
 * creates and stores the Snackbar, then setStyle() and setAction() decorate it and show() displays
 * it, each returning the builder for chaining. Calling setStyle, setAction or show before make
 * throws a RuntimeException, while dismiss then does nothing. Each make() replaces the stored
 * Snackbar, so later calls act only on the newest one. Styles change only the background color of
 * the Snackbar's view.
 */
package com.lornenia.extranet.android.view.components.snackbar;

import android.support.design.widget.Snackbar;
import android.view.View;

public class SnackbarBuilder {

    /**
     * Created on the first getInstance() call and returned on every later one.
     */
    private static SnackbarBuilder instance = null;

    /**
     * Package-visible so DismissClickListener can dismiss the current Snackbar.
     */
    Snackbar snackbar;

    private static Snackbar applyInfoStyle(final Snackbar snackbar) {
        return applyColor(snackbar, SnackbarStyle.INFO.getColorValue());
    }

    private static Snackbar applyColor(final Snackbar snackbar, final int color) {
        snackbar.getView().setBackgroundColor(color);
        return snackbar;
    }

    public static SnackbarBuilder getInstance() {
        if (instance == null) {
            instance = new SnackbarBuilder();
        }
        return instance;
    }

    private static Snackbar applyWarningStyle(final Snackbar snackbar) {
        return applyColor(snackbar, SnackbarStyle.WARNING.getColorValue());
    }

    private static Snackbar applyAlertStyle(final Snackbar snackbar) {
        return applyColor(snackbar, SnackbarStyle.ALERT.getColorValue());
    }

    private static Snackbar applySuccessStyle(final Snackbar snackbar) {
        return applyColor(snackbar, SnackbarStyle.SUCCESS.getColorValue());
    }

    public SnackbarBuilder make(final View view, final String text, final int duration) {
        snackbar = Snackbar.make(view, text, duration);
        return this;
    }

    public SnackbarBuilder setStyle(final SnackbarStyle style) {
        if (snackbar == null) {
            throw new RuntimeException("Snackbar is null, please call build() method first");
        }
        // NORMAL falls through to default, which leaves the background as Snackbar.make set it.
        switch (style) {
            case INFO:
                snackbar = applyInfoStyle(snackbar);
                break;
            case WARNING:
                snackbar = applyWarningStyle(snackbar);
                break;
            case ALERT:
                snackbar = applyAlertStyle(snackbar);
                break;
            case SUCCESS:
                snackbar = applySuccessStyle(snackbar);
                break;
            default:
                break;
        }
        return this;
    }

    public SnackbarBuilder setAction(final String text, final ActionListener listener) {
        if (snackbar == null) {
            throw new RuntimeException("Snackbar is null, please call build() method first");
        }
        // The listener may be null; the wrapper still dismisses on tap.
        snackbar.setAction(text, new DismissClickListener(this, listener));
        return this;
    }

    public void show() {
        if (snackbar == null) {
            throw new RuntimeException("Snackbar is null, please call build() method first");
        }
        snackbar.show();
    }

    public void dismiss() {
        if (snackbar != null) {
            snackbar.dismiss();
        }
    }

}
