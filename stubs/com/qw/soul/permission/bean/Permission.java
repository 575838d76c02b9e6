// Stand-in for SoulPermission (not served): one permission and its grant result (PackageManager.PERMISSION_*).
package com.qw.soul.permission.bean;

public class Permission {

    public final String permissionName;
    public final int grantResult;

    public Permission(String permissionName, int grantResult) {
        this.permissionName = permissionName;
        this.grantResult = grantResult;
    }
}
