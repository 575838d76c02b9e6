// Stand-in for XXPermissions (not served): the answer to a permission request.
package com.hjq.permissions;

import java.util.List;

public interface OnPermission {

    /** granted: the permissions granted; isAll: every requested permission was granted. */
    void hasPermission(List<String> granted, boolean isAll);

    /** denied: the permissions refused; quick: at least one is refused for good ("don't ask again"). */
    void noPermission(List<String> denied, boolean quick);
}
