/*
 * Stores the login name with a salted password hash in an ACache file named logincache, under the
 * key "LoginCache", through a lazily created shared instance. The cache handle is taken in the
 * constructor when the application object exists; save retries taking it, while get does not and
 * returns null instead.
 */
package com.melmebex.garden.interestgarden.net;

import android.util.Base64;

import com.melmebex.garden.interestgarden.base.BaseApplication;
import com.melmebex.garden.interestgarden.net.model.LoginInfo;
import com.melmebex.garden.interestgarden.util.ACache;

import java.security.SecureRandom;
import java.security.spec.KeySpec;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

public class LoginCache {
    private static final String fileName = "logincache";
    private ACache mAcache = null;
    private static LoginCache instance = null;

    public LoginCache() {
        if (BaseApplication.getApplication() != null) {
            mAcache = ACache.get(BaseApplication.getApplication(), fileName);
        }
    }

    /**
     * The second null test inside the lock stops two threads from each building an instance.
     */
    public static LoginCache getInstance() {
        if (instance == null) {
            synchronized (LoginCache.class) {
                if (instance == null) {
                    instance = new LoginCache();
                }
            }
        }
        return instance;
    }

    /**
     * The password is not kept: only a salted PBKDF2 hash of it, as "salt$hash" in Base64.
     */
    public void save(String loginName, String pass) {
        // Hashing runs before any cache check, so a null password fails with IllegalStateException
        // even when no cache is available.
        pass = hash(pass);
        if (mAcache != null) {
            mAcache.put(this.getClass().getSimpleName(), new LoginInfo(loginName, pass));
        } else {
            if (BaseApplication.getApplication() != null) {
                mAcache = ACache.get(BaseApplication.getApplication(), fileName);
                mAcache.put(this.getClass().getSimpleName(), new LoginInfo(loginName, pass));
            }
        }
    }

    private static String hash(String pass) {
        // A fresh 16-byte random salt per call means saving the same password twice yields
        // different strings.
        byte[] salt = new byte[16];
        new SecureRandom().nextBytes(salt);
        try {
            // 10000 iterations with 256-bit output; any failure here, including from the key
            // factory, is rethrown as IllegalStateException.
            KeySpec spec = new PBEKeySpec(pass.toCharArray(), salt, 10000, 256);
            byte[] hash = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(spec).getEncoded();
            return Base64.encodeToString(salt, Base64.NO_WRAP) + "$" + Base64.encodeToString(hash, Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public LoginInfo get() {
        if (null == mAcache) {
            return null;
        }
        return (LoginInfo) mAcache.getAsObject(this.getClass().getSimpleName());
    }
}
