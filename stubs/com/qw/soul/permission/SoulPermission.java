// Stand-in for SoulPermission 1.2.1 (not served): only what the app calls. Checks the permissions
// with ContextCompat; the missing ones are requested over the resumed activity through a headless
// fragment. With no activity on screen nothing can be asked, and the missing ones are refused.
package com.qw.soul.permission;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.callbacks.CheckRequestPermissionsListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class SoulPermission {

    private static final SoulPermission INSTANCE = new SoulPermission();

    private Application application;
    private WeakReference<Activity> resumedActivity = new WeakReference<>(null);

    public static SoulPermission getInstance() {
        return INSTANCE;
    }

    static void init(Application application) {
        INSTANCE.application = application;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityResumed(Activity activity) {
                INSTANCE.resumedActivity = new WeakReference<>(activity);
            }

            @Override public void onActivityPaused(Activity activity) {
                if (INSTANCE.resumedActivity.get() == activity) {
                    INSTANCE.resumedActivity = new WeakReference<>(null);
                }
            }

            @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) { }
            @Override public void onActivityStarted(Activity activity) { }
            @Override public void onActivityStopped(Activity activity) { }
            @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }
            @Override public void onActivityDestroyed(Activity activity) { }
        });
    }

    public void checkAndRequestPermissions(Permissions permissions, final CheckRequestPermissionsListener listener) {
        if (application == null) {
            throw new IllegalStateException("SoulPermission is not started: declare com.qw.soul.permission.InitProvider in the manifest");
        }
        final String[] names = permissions.getPermissionsString();
        List<String> missing = new ArrayList<>();
        for (String name : names) {
            if (ContextCompat.checkSelfPermission(application, name) != PackageManager.PERMISSION_GRANTED) {
                missing.add(name);
            }
        }
        Activity activity = resumedActivity.get();
        if (missing.isEmpty() || activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            answer(names, listener);
            return;
        }
        PermissionFragment.request(activity, missing.toArray(new String[0]), () -> answer(names, listener));
    }

    private void answer(String[] names, CheckRequestPermissionsListener listener) {
        List<Permission> all = new ArrayList<>();
        List<Permission> refused = new ArrayList<>();
        for (String name : names) {
            // Each Permission built here holds only the grant result, so a listener cannot tell
            // which permission was refused. The library's Permission also carries the permission
            // name.
            Permission permission = new Permission(ContextCompat.checkSelfPermission(application, name));
            all.add(permission);
            if (permission.grantResult != PackageManager.PERMISSION_GRANTED) {
                refused.add(permission);
            }
        }
        if (refused.isEmpty()) {
            listener.onAllPermissionOk(all.toArray(new Permission[0]));
        } else {
            listener.onPermissionDenied(refused.toArray(new Permission[0]));
        }
    }
}
