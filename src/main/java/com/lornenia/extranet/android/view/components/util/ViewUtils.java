/*
 * Static helpers for views, resources and display formatting: unit conversion, drawable tinting
 * and bitmap conversion, number and label formatting, recursive view searches and enabling, and
 * simple animations. Some helpers read resources or language through ExtranetApplication.instance,
 * so the application must be created before they run.
 */
package com.lornenia.extranet.android.view.components.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.ActionMode;
import android.view.View;
import android.view.ViewGroup;

import com.lornenia.extranet.android.ExtranetApplication;
import com.lornenia.extranet.android.R;
import com.lornenia.extranet.android.util.log.AppLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * A collection of helper methods for views and resources
 */
@SuppressWarnings("unused")
public class ViewUtils {

  /**
   * Converts density independent pixel to pixel
   *
   * @param dp the value
   * @return the pixel value
   */
  public static float dpToPxDensity(float dp) {
    // Uses the system display metrics rather than an app context, so it works without a Context.
    DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
    return dp * metrics.density;
  }

  public static int getSmileyIconRes(double rating, boolean large) {

    // Upper bounds are inclusive: 6.5 gives smiley 1, 7.0 gives smiley 2, and anything above 8.5,
    // such as 9, gives smiley 4.
    if (rating <= 6.5) {
      return large ? R.drawable.ic_smiley_1 : R.drawable.ic_smiley_1_small;
    } else if (rating <= 7.5) {
      return large ? R.drawable.ic_smiley_2 : R.drawable.ic_smiley_2_small;
    } else if (rating <= 8.5) {
      return large ? R.drawable.ic_smiley_3 : R.drawable.ic_smiley_3_small;
    } else {
      return large ? R.drawable.ic_smiley_4 : R.drawable.ic_smiley_4_small;
    }
  }

  public static int dpToPx(float dp, Resources res) {
    // The cast truncates. At density 1.5, 3dp gives 4.5 and returns 4.
    return (int) TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, dp, res.getDisplayMetrics());
  }

  public static int getStatusBarHeight(Context context) {
    final int resourceId = context.getResources()
        .getIdentifier("status_bar_height", "dimen", "android");

    // Returns 0 when the platform defines no status_bar_height dimension.
    return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
  }

  public static Bitmap drawableToBitmap(Drawable drawable) {
    Bitmap result;
    // A BitmapDrawable hands back its own bitmap, and no copy is made here.
    if (drawable instanceof BitmapDrawable) {
      AppLog.logVerbose("UTILS", "BitmapDrawable");
      result = ((BitmapDrawable) drawable).getBitmap();
    } else {
      int width = drawable.getIntrinsicWidth();
      int height = drawable.getIntrinsicHeight();

      // Drawables with no intrinsic size fall back to a 40dp square.
      if (width <= 0) {
        width = dpToPx(40, ExtranetApplication.instance.getResources());
      }
      if (height <= 0) {
        height = dpToPx(40, ExtranetApplication.instance.getResources());
      }

      AppLog.logVerbose("UTILS", drawable.getClass() + " asd");

      result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
      Canvas canvas = new Canvas(result);
      // Bounds are set to fill the whole new bitmap so the drawable is scaled to it.
      drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
      drawable.draw(canvas);
    }
    return result;
  }

  /**
   * Returns the drawable tinted with the given color resource.
   */
  public static Drawable getTintedDrawable(Context context, int res, int tint) {
    Drawable drawable = ContextCompat.getDrawable(context, res);
    // The tint argument is a color resource id and is resolved to a color here.
    int tintRes = ContextCompat.getColor(context, tint);

    if (drawable != null) {
      // The drawable is mutated first so the filter does not change other drawables loaded from
      // the same resource.
      drawable.mutate().setColorFilter(tintRes, PorterDuff.Mode.SRC_IN);
    }

    return drawable;
  }

  public static ActionMode.Callback createActionModeCallback() {
    return new ActionModeCallbackImpl();
  }

  public static String formatNumber(double number) {
    // Values within 0.004 of a whole number print without decimals: 1234.001 gives "1,234", while
    // 1234.5 gives "1,234.50". Grouping follows the default locale.
    if (Math.abs(Math.round(number) - number) < 0.004f) {
      return String.format("%,.0f", number);
    }

    return String.format("%,.2f", number);
  }

  public static String getOccupancyLabel(Context context, int adults, boolean max) {
    // The adult count is appended only when max is true. Otherwise only the resource text is
    // returned.
    return context.getString(R.string.price_occupancy) + (max ? adults : "");
  }

  public static List<View> findViewsByTag(ViewGroup root, Object tag) {
    List<View> result = new ArrayList<>();
    final int childCount = root.getChildCount();
    for (int i = 0; i < childCount; i++) {
      final View child = root.getChildAt(i);
      // Only leaf views are matched against the tag. A ViewGroup's own tag is never checked, only
      // its children.
      if (child instanceof ViewGroup) {
        result.addAll(findViewsByTag((ViewGroup) child, tag));
      } else {

        if (child.getTag() != null && child.getTag().equals(tag)) {
          result.add(child);
        }
      }
    }
    return result;
  }

  public static void animateAlpha(final View view, float alpha) {
    // The returned animator starts by itself on the next frame, so no start call is made. It runs
    // for 250ms.
    view.animate()
        .alpha(alpha)
        .setDuration(250);
  }

  public static void animateInWithDelay(View view, int delay) {
    // The view is hidden and shrunk to zero first. Posting the runnable lets the animation start
    // after the view has been attached and laid out.
    view.setAlpha(0f);
    view.setScaleX(0f);
    view.setScaleY(0f);

    view.post(new FadeInRunnable(view, delay));
  }

  public static void setBackgroundCompat(View v, Drawable drawable) {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
      v.setBackgroundDrawable(drawable);
    } else {
      v.setBackground(drawable);
    }
  }

  /**
   * Iterate over all children and sets the enabling of their views
   */
  public static void setEnabledRecursive(ViewGroup group, boolean enabled) {
    // The group itself and every descendant at any depth receive the same state.
    group.setEnabled(enabled);

    for (int i = 0; i < group.getChildCount(); i++) {
      final View view = group.getChildAt(i);
      if (view instanceof ViewGroup) {
        setEnabledRecursive((ViewGroup) view, enabled);
      } else {
        view.setEnabled(enabled);
      }
    }
  }

  public static boolean isValidEmail(String target) {
    return Patterns.EMAIL_ADDRESS.matcher(target).matches();
  }

  public static int spToPx(float sp, Resources res) {
    return (int) TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP, sp, res.getDisplayMetrics());
  }

  public static int getColorFromArray(Context context, int pos, int colorRes) {
    String[] colors = context.getResources().getStringArray(colorRes);
    // pos must be a valid index into the array, and each entry must be a string that
    // Color.parseColor accepts, such as "#RRGGBB".
    return Color.parseColor(colors[pos]);
  }

  /**
   * @return a human readable string representation of a double number.
   */
  public static String formatDouble(double number) {
    // Whole values print as integers: 5.0 gives "5", while 5.25 gives "5.25".
    if (number == (long) number) {
      return String.format("%d", (long) number);
    } else {
      return String.format("%s", number);
    }
  }

  public static boolean isEmptyText(String text) {
    return TextUtils.isEmpty(text);
  }

  public static String getCountryName(String countryCode) {
    // The country name is given in the app component's language, not the device locale.
    Locale loc = new Locale(ExtranetApplication.instance.getComponent().getLanguage(), countryCode);
    return loc.getDisplayCountry();
  }
}
