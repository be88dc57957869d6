package com.weltetix.yjxz.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Values kept across starts, in SharedPreferences. The system caches the preferences, so each
 * call wraps them anew for the given context.
 */
public class SharedInfoService {

    private static final String PREFS_NAME = "shared_info";
    private static final String KEY_AGREE_PROTOCOL = "is_agree_protocol";
    private final SharedPreferences mPreferences;

    private SharedInfoService(Context context) {
        mPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static SharedInfoService getInstance(Context context) {
        return new SharedInfoService(context);
    }

    public void setIsAgreeProtocl(boolean isAgree) {
        mPreferences.edit().putBoolean(KEY_AGREE_PROTOCOL, isAgree).apply();
    }

    public boolean getIsAgreeProtocl() {
        return mPreferences.getBoolean(KEY_AGREE_PROTOCOL, false);
    }
}
