package com.melmebex.garden.interestgarden.net.token;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.melmebex.garden.interestgarden.model.User;
import com.tencent.mmkv.MMKV;

/**
 * Keeps the logged-in user (with its token) in memory and, as JSON, in MMKV so it survives a
 * restart.
 */
public class TokenManager {

    private static final String KEY_AUTH_MODEL = "authModel";
    private static TokenManager instance;
    private User authModel;

    private TokenManager() {
    }

    public static synchronized TokenManager getInstance() {
        if (instance == null) {
            instance = new TokenManager();
        }
        return instance;
    }

    /**
     * Null when no user was saved or after clearAuth.
     */
    public User getAuthModel() {
        if (authModel == null) {
            String json = MMKV.defaultMMKV().decodeString(KEY_AUTH_MODEL, "");
            if (!TextUtils.isEmpty(json)) {
                authModel = new Gson().fromJson(json, User.class);
            }
        }
        return authModel;
    }

    public void setAuthModel(User user) {
        authModel = user;
        MMKV.defaultMMKV().encode(KEY_AUTH_MODEL, user == null ? "" : new Gson().toJson(user));
    }

    public void clearAuth() {
        authModel = null;
        MMKV.defaultMMKV().encode(KEY_AUTH_MODEL, "");
    }
}
