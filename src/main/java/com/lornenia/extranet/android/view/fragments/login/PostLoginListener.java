/*
 * Rx success callback that receives the user's hotel list, turns loading off and branches on
 * whether the list is empty. With no hotels, it hides both login containers, marks the component
 * as not logged in while keeping the logged user, and shows a non-cancelable dialog handled by
 * HotelsDialogClickListener. With hotels, it marks the user logged in, colours each hotel by its
 * position, stores the list, starts MainActivity and finishes the current activity. An
 * IllegalStateException, such as getString on a detached fragment, is logged rather than
 * propagated.
 */
package com.lornenia.extranet.android.view.fragments.login;

import android.content.Intent;
import android.support.v7.app.AlertDialog;

import com.lornenia.extranet.android.ExtranetApplication;
import com.lornenia.extranet.android.R;
import com.lornenia.extranet.android.model.auth.LoggedUser;
import com.lornenia.extranet.android.model.auth.MyHotel;
import com.lornenia.extranet.android.util.log.AppLog;
import com.lornenia.extranet.android.view.activities.MainActivity;
import com.lornenia.extranet.android.view.components.util.ViewUtils;

import java.util.ArrayList;

import rx.functions.Action1;

class PostLoginListener implements Action1 {

    final LoginFragment fragment;

    PostLoginListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void call(Object o) {
        // The cast is unchecked, so the element type is not verified here; a wrong element type
        // fails only later, when elements are used as MyHotel.
        this.onPostLoginSuccess((ArrayList<MyHotel>) o);
    }

    public void onPostLoginSuccess(ArrayList<MyHotel> hotels) {
        try {
            fragment.setLoading(false, null);
            // A null list would throw NullPointerException here, and the catch below only handles
            // IllegalStateException.
            if (hotels.isEmpty()) {
                fragment.hideWithFade(fragment.passwordLoginContainer);
                fragment.hideWithFade(fragment.noPassContainer);
                // The logged user is read before setLoggedIn and then stored back, so it is kept
                // after the flag changes.
                LoggedUser loggedUser = ExtranetApplication.instance.getComponent().getLoggedUser();
                ExtranetApplication.instance.getComponent().setLoggedIn(false);
                ExtranetApplication.instance.getComponent().setLoggedUser(loggedUser);
                AlertDialog.Builder dialog = new AlertDialog.Builder(fragment.getMainActivity(),
                        R.style.AppCompatAlertDialogStyle);
                dialog.setTitle(fragment.getString(R.string.dialog_login_get_hotels_title));
                dialog.setMessage(fragment.getString(R.string.dialog_login_get_hotels_text));
                dialog.setPositiveButton(fragment.getString(R.string.dialog_login_get_hotels_button), new HotelsDialogClickListener(this));
                // Non-cancelable means back press and outside taps cannot dismiss the dialog, so
                // the positive button, which re-enables the buttons, is the only way out.
                dialog.setCancelable(false);
                dialog.show();
            } else {
                LoggedUser loggedUser = ExtranetApplication.instance.getComponent().getLoggedUser();
                ExtranetApplication.instance.getComponent().setLoggedIn(true);
                ExtranetApplication.instance.getComponent().setLoggedUser(loggedUser);
                // Each hotel's index i is passed to getColorFromArray with hotel_colors; with
                // three hotels, indices 0, 1 and 2 are used. How an index past the array's length
                // maps to a colour is up to getColorFromArray.
                for (int i = 0; i < hotels.size(); i++) {
                    hotels.get(i).setColorIndex(ViewUtils.getColorFromArray(fragment.getContext(), i, R.array.hotel_colors));
                }
                // The hotels are stored in the component before MainActivity starts, and the
                // activity from getMainActivity is finished afterwards so it leaves the back
                // stack.
                ExtranetApplication.instance.getComponent().setMyHotels(hotels);
                Intent intent = new Intent(fragment.getMainActivity(), MainActivity.class);
                fragment.startActivity(intent);
                fragment.getMainActivity().finish();
            }
        } catch (IllegalStateException e) {
            AppLog.logException(LoginFragment.TAG, "postLoginSuccess: LoginFragment not attached to activity!", e);
        }
    }
}
