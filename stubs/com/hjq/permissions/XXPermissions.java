// Stand-in for XXPermissions (not served): only what the app calls. Checks each permission with
// ContextCompat; the missing ones are requested from the system through a headless fragment whose
// result is handed to OnPermission.
package com.hjq.permissions;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class XXPermissions {

    private final Activity activity;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Activity activity) {
        this.activity = activity;
    }

    public static XXPermissions with(Activity activity) {
        return new XXPermissions(activity);
    }

    public XXPermissions permission(String... permissions) {
        for (String permission : permissions) {
            if (!this.permissions.contains(permission)) {
                this.permissions.add(permission);
            }
        }
        return this;
    }

    public void request(OnPermission callback) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            callback.hasPermission(new ArrayList<>(permissions), true);
            return;
        }
        String[] missing = denied.toArray(new String[0]);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // Before Android 6.0 there is nothing to ask: what isn't granted stays refused.
            int[] results = new int[missing.length];
            Arrays.fill(results, PackageManager.PERMISSION_DENIED);
            answer(missing, results, callback);
            return;
        }
        PermissionFragment.request(activity, missing, (names, results) -> answer(names, results, callback));
    }

    private void answer(String[] names, int[] results, OnPermission callback) {
        List<String> granted = new ArrayList<>(permissions);
        List<String> refused = new ArrayList<>();
        boolean quick = false;
        for (int i = 0; i < names.length; i++) {
            if (i >= results.length || results[i] != PackageManager.PERMISSION_GRANTED) {
                granted.remove(names[i]);
                refused.add(names[i]);
                quick |= !ActivityCompat.shouldShowRequestPermissionRationale(activity, names[i]);
            }
        }
        if (!granted.isEmpty()) {
            callback.hasPermission(granted, refused.isEmpty());
        }
        if (!refused.isEmpty()) {
            callback.noPermission(refused, quick);
        }
    }
}
