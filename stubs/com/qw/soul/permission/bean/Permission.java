// Stand-in for SoulPermission (not served): one permission's grant result (PackageManager.PERMISSION_*).
package com.qw.soul.permission.bean;

public class Permission {

    public final int grantResult;

    public Permission(int grantResult) {
        this.grantResult = grantResult;
    }
}
