package com.lornenia.extranet.android.support;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.lornenia.extranet.android.ExtranetApplication;
import com.lornenia.extranet.android.R;
import com.lornenia.extranet.android.rest.core.RestContract;
import com.lornenia.extranet.android.view.components.drawer.DrawerAdapter;
import com.lornenia.extranet.android.view.components.drawer.NavDrawerItem;
import com.lornenia.extranet.server.ExtranetServer;
import com.lornenia.extranet.android.view.activities.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The app as a job runs it: the replacement server in-process, the app pointed at it, MainActivity started as the
 * launcher starts it. Requests run on background threads and post back to the main looper, so waiting idles the
 * looper (advancing its clock) with a bounded wait.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    public static final String EMAIL = "jane.doe@example.com";
    public static final String PASSWORD = "Secret123";

    protected int port;
    protected MainActivity activity;
    protected ActivityController<MainActivity> controller;

    @Before
    public void startServer() throws Exception {
        if (System.getProperty("app.log") != null) {
            ShadowLog.stream = System.out;
        }
        port = ExtranetServer.start(0);
        RestContract.init(ExtranetApplication.instance, "http://127.0.0.1:" + port, null);
    }

    @After
    public void stopServer() {
        ExtranetServer.stop();
    }

    /** Starts MainActivity (with the given intent, or as the launcher does). */
    protected MainActivity launch(Intent intent) {
        controller = intent == null
                ? Robolectric.buildActivity(MainActivity.class)
                : Robolectric.buildActivity(MainActivity.class, intent);
        activity = controller.setup().get();
        // A device's uptime is long past the one-second click debounce; the host's clock starts near zero.
        idle(1500);
        return activity;
    }

    /** Signs in through the login form and follows the app into the fresh MainActivity it starts. */
    protected MainActivity signIn(String email, String password) {
        launch(null);
        type(R.id.input_email, email);
        type(R.id.input_password, password);
        click(R.id.btn_login_with_pass);
        MainActivity first = activity;
        waitFor("the signed-in MainActivity to start", () -> shadowOf(first).peekNextStartedActivity() != null);
        return launch(shadowOf(first).getNextStartedActivity());
    }

    protected MainActivity signIn() {
        return signIn(EMAIL, PASSWORD);
    }

    /** Runs what is due on the main looper, advancing its clock by the given milliseconds. */
    protected void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Idles the main looper until the condition holds, for at most ten seconds of real time. */
    protected void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            idle(50);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        idle(50);
    }

    protected <T extends View> T view(int id) {
        @SuppressWarnings("unchecked") T view = (T) activity.findViewById(id);
        return view;
    }

    protected void type(int id, String text) {
        ((TextView) view(id)).setText(text);
    }

    protected void click(int id) {
        View v = view(id);
        assertTrue("not shown: " + activity.getResources().getResourceEntryName(id), v.isShown());
        v.performClick();
        idle(100);
    }

    /** Opens a section from the navigation drawer, as a tap on its row does (R.id.reservations, R.id.settings, ...). */
    protected Fragment openFromDrawer(int itemId) {
        ListView list = view(R.id.navigation_view_list);
        DrawerAdapter adapter = (DrawerAdapter) list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i) instanceof NavDrawerItem && ((NavDrawerItem) adapter.getItem(i)).getItemId() == itemId) {
                list.performItemClick(list, i, adapter.getItemId(i));
                idle(500);
                return currentFragment();
            }
        }
        throw new AssertionError("no drawer row " + activity.getResources().getResourceEntryName(itemId));
    }

    /** The fragment shown in the main container, if any. */
    protected Fragment currentFragment() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_main_container);
    }

    /** The text of the snackbar on screen, or null when none shows. */
    protected String snackbarText() {
        TextView text = activity.getWindow().getDecorView().findViewById(R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    /** Taps a view as a finger does, then runs its frames: a ripple button clicks when its ripple has spread. */
    protected void tap(int id) {
        View v = view(id);
        assertTrue("not shown: " + activity.getResources().getResourceEntryName(id), v.isShown());
        long now = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, v.getWidth() / 2f, v.getHeight() / 2f, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, v.getWidth() / 2f, v.getHeight() / 2f, 0));
        // The host draws no frames of its own: draw the ones a screen would.
        Canvas frame = new Canvas(Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 100; i++) {
            v.draw(frame);
        }
        idle(1000);
    }

    /**
     * Pulls a SwipeRefreshLayout (or subclass) down and lets go: it shows its spinner and calls its listener, as the end
     * of the gesture does (the host runs no view animations, which is where the support library calls it).
     */
    protected void pullToRefresh(int id) {
        SwipeRefreshLayout layout = view(id);
        assertTrue("not shown: " + activity.getResources().getResourceEntryName(id), layout.isShown());
        layout.setRefreshing(true);
        try {
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        idle(100);
    }

    /** The texts a user sees in a view and its shown children, in order, each followed by "|". */
    protected static String shownText(View v) {
        if (v.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (v instanceof TextView) {
            return ((TextView) v).getText() + "|";
        }
        StringBuilder text = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                text.append(shownText(((ViewGroup) v).getChildAt(i)));
            }
        }
        return text.toString();
    }

    /** The texts of every TextView in the tree, shown or not, in order. */
    protected static List<String> allTexts(View root) {
        List<TextView> views = new ArrayList<>();
        collect(root, TextView.class, views);
        List<String> texts = new ArrayList<>();
        for (TextView v : views) texts.add(v.getText().toString());
        return texts;
    }

    /** Adds to out every view of the given type in the tree, the root included, in order. */
    protected static <T> void collect(View v, Class<T> type, List<T> out) {
        if (type.isInstance(v)) out.add(type.cast(v));
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            collect(((ViewGroup) v).getChildAt(i), type, out);
        }
    }

    /** The first shown TextView in the tree holding exactly this text, or null. */
    protected static View withText(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** The text a TextView holds. */
    protected static String text(View textView) {
        return ((TextView) textView).getText().toString();
    }

    /**
     * The support library keeps its local broadcasts and its snackbar queue in statics that outlive a test's
     * activities: forget them, so that later tests neither reach this one's screens nor wait behind its snackbar.
     */
    @After
    public void forgetSupportLibraryStatics() throws ReflectiveOperationException {
        for (String[] field : new String[][] {{"android.support.v4.content.LocalBroadcastManager", "mInstance"},
                {"android.support.design.widget.SnackbarManager", "sSnackbarManager"}}) {
            Field f = Class.forName(field[0]).getDeclaredField(field[1]);
            f.setAccessible(true);
            f.set(null, null);
        }
    }
}
