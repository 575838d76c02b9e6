// Stand-in for SoulPermission (not served): the answer to checkAndRequestPermissions.
package com.qw.soul.permission.callbacks;

import com.qw.soul.permission.bean.Permission;

public interface CheckRequestPermissionsListener {

    void onAllPermissionOk(Permission[] allPermissions);

    void onPermissionDenied(Permission[] refusedPermissions);
}
