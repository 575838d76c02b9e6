// Stand-in for SmartRefreshLayout 1.x (not served): only what the app calls.
package com.scwang.smartrefresh.layout.api;

/**
 * The refresh layout as its listeners, headers and footers see it.
 */
public interface RefreshLayout {
}
