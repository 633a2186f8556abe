/*
 * EncryptedPreferences subclass whose password is the characters of the sp_key string resource,
 * read through ExtranetApplication.instance, which must already be set when getPassword runs.
 */
package com.lornenia.extranet.android.util.preferences;

import android.content.Context;

import com.lornenia.extranet.android.ExtranetApplication;
import com.lornenia.extranet.android.R;

public class ExtranetPreferences extends EncryptedPreferences {

    public ExtranetPreferences(Context context) {
        super(context);
    }

    @Override
    protected char[] getPassword() {
        return ExtranetApplication.instance.getString(R.string.sp_key).toCharArray();
    }
}
