// Stand-in for SoulPermission (not served): only what the app calls, plus the getter SoulPermission reads.
package com.qw.soul.permission.bean;

public class Permissions {

    private final String[] permissionNames;

    private Permissions(String[] permissionNames) {
        this.permissionNames = permissionNames;
    }

    public static Permissions build(String... permissionNames) {
        return new Permissions(permissionNames);
    }

    public String[] getPermissionsString() {
        return permissionNames;
    }
}
