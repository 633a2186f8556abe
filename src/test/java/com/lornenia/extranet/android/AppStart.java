/*
 * Drives the app like a user within one Robolectric test: launch, optional sign-in, a wait for the
 * screen to settle, then a dump of what it shows. settle polls a condition while letting the app
 * work. printTexts walks the view tree depth-first and prints each visible text. A dialog left
 * showing is printed after the main window and drawn on top of it, dimmed and centred, so the
 * image matches what a device would display.
 */
package com.lornenia.extranet.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TextInputLayout;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lornenia.extranet.android.support.AppTest;
import com.lornenia.extranet.android.view.activities.MainActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The README's start command (`mvn -o -B test -Dtest=AppStart`; the default test run leaves it out by its name):
 * starts the replacement server and the app in Robolectric, signs in with EXTRANET_EMAIL / EXTRANET_PASSWORD when
 * they are set, prints the texts the screen shows and writes a PNG of the screen (EXTRANET_SCREEN, or
 * target/screen.png).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTest {

    @Test
    public void start() throws Exception {
        String email = System.getenv("EXTRANET_EMAIL");
        String password = System.getenv("EXTRANET_PASSWORD");
        System.out.println("Extranet server: http://127.0.0.1:" + port);
        launch(null);
        if (email != null) {
            type(R.id.input_email, email);
            // A missing password is typed as empty, so the sign-in button is still pressed with
            // the email alone.
            type(R.id.input_password, password == null ? "" : password);
            click(R.id.btn_login_with_pass);
            // Kept because launch replaces activity. The check is repeated after settle because
            // settle also returns once three seconds pass with nothing started.
            MainActivity login = activity;
            settle(() -> shadowOf(login).peekNextStartedActivity() != null);
            if (shadowOf(login).peekNextStartedActivity() != null) {
                launch(shadowOf(login).getNextStartedActivity());
            }
        }
        // A condition that never holds makes settle run its full three seconds before the screen
        // is read.
        settle(() -> false);

        View screen = activity.getWindow().getDecorView();
        // A dialog has its own window outside the activity's decor view, so it is read and drawn
        // separately.
        Dialog dialog = ShadowDialog.getLatestDialog();
        System.out.println("Screen texts:");
        printTexts(screen);
        if (dialog != null && dialog.isShowing()) {
            printTexts(dialog.getWindow().getDecorView());
        }

        // The bitmap takes the decor view's laid-out size; NATIVE graphics mode makes the draw
        // produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        if (dialog != null && dialog.isShowing()) {
            View window = dialog.getWindow().getDecorView();
            // 0x99000000 is black at 0x99 alpha, about 60%, which dims the screen behind the
            // dialog.
            canvas.drawColor(0x99000000);
            // Centres the dialog: a 1080-wide screen and an 800-wide dialog shift it 140 pixels
            // right.
            canvas.translate((screen.getWidth() - window.getWidth()) / 2f, (screen.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
        }
        String path = System.getenv("EXTRANET_SCREEN");
        File file = new File(path == null ? "target/screen.png" : path).getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen image: " + file);
    }

    /** Lets the app work (requests, animations) until the condition holds or three seconds have passed. */
    private void settle(java.util.function.BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 3000;
        // Alternates idle(100) with a 20 ms real sleep, so work on other threads, such as server
        // replies, can arrive between rounds. The closing idle(1000) then runs whatever that last
        // state started.
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            idle(100);
            Thread.sleep(20);
        }
        idle(1000);
    }

    private static void printTexts(View view) {
        // A hidden or wholly clipped view is skipped together with its whole subtree.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        // A collapsing toolbar draws its title itself, so the title is read from the layout rather
        // than from a child TextView.
        if (view instanceof CollapsingToolbarLayout) {
            System.out.println("  " + ((CollapsingToolbarLayout) view).getTitle());
        } else if (view instanceof TextInputLayout && ((TextInputLayout) view).getHint() != null) {
            System.out.println("  " + ((TextInputLayout) view).getHint());
        } else if (view instanceof TextView) {
            TextView text = (TextView) view;
            // Password fields print a fixed mask instead of their text, and empty fields fall back
            // to their hint.
            boolean secret = (text.getInputType() & InputType.TYPE_MASK_VARIATION) == InputType.TYPE_TEXT_VARIATION_PASSWORD;
            CharSequence shown = text.length() > 0 ? (secret ? "••••••" : text.getText()) : text.getHint();
            if (shown != null && shown.toString().trim().length() > 0) {
                // Trimmed, with line breaks turned to spaces, so each text stays on one output
                // line.
                System.out.println("  " + shown.toString().trim().replace('\n', ' '));
            }
        }
        // Recursion runs for every group, so a TextInputLayout prints its hint and then its
        // field's text or hint.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
