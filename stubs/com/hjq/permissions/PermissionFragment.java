// Stand-in for XXPermissions (not served): a headless fragment that asks the system for permissions
// and hands the answer back, then removes itself.
package com.hjq.permissions;

import android.app.Activity;
import android.app.Fragment;
import android.annotation.TargetApi;
import android.os.Build;

@TargetApi(Build.VERSION_CODES.M)
public final class PermissionFragment extends Fragment {

    private static final int REQUEST_CODE = 0x5150;

    interface ResultCallback {
        void onResult(String[] permissions, int[] grantResults);
    }

    private String[] permissions;
    private ResultCallback callback;

    static void request(Activity activity, String[] permissions, ResultCallback callback) {
        PermissionFragment fragment = new PermissionFragment();
        fragment.permissions = permissions;
        fragment.callback = callback;
        activity.getFragmentManager().beginTransaction().add(fragment, null).commitAllowingStateLoss();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (callback != null) {
            requestPermissions(permissions, REQUEST_CODE);
        }
    }

    /** An interrupted request answers with no results: those permissions count as refused. */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_CODE && callback != null) {
            finish(this.permissions, grantResults);
        }
    }

    private void finish(String[] names, int[] results) {
        ResultCallback c = callback;
        callback = null;
        if (getFragmentManager() != null) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
        c.onResult(names, results);
    }
}
