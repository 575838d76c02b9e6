// Stand-in for SoulPermission (not served): a headless fragment that asks the system for permissions,
// reports when the answer is in, then removes itself.
package com.qw.soul.permission;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Fragment;
import android.os.Build;

@TargetApi(Build.VERSION_CODES.M)
public final class PermissionFragment extends Fragment {

    private static final int REQUEST_CODE = 0x50;

    private String[] permissions;
    private Runnable onAnswered;

    static void request(Activity activity, String[] permissions, Runnable onAnswered) {
        PermissionFragment fragment = new PermissionFragment();
        fragment.permissions = permissions;
        fragment.onAnswered = onAnswered;
        activity.getFragmentManager().beginTransaction().add(fragment, null).commitAllowingStateLoss();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (onAnswered != null) {
            requestPermissions(permissions, REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Grant results are ignored in this stub: the callback only signals that an answer came
        // in, unlike SoulPermission, which reports each permission as granted or denied.
        if (requestCode == REQUEST_CODE && onAnswered != null) {
            Runnable r = onAnswered;
            onAnswered = null;
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            r.run();
        }
    }
}
