// Stand-in for SmartRefreshLayout 1.x (not served): only what the app calls.
package com.scwang.smartrefresh.layout.constant;

/**
 * The states a refresh layout passes through; headers and footers are told of each change.
 */
public enum RefreshState {
    None,
    PullDownToRefresh,
    ReleaseToRefresh,
    Refreshing,
    RefreshFinish,
    PullUpToLoad,
    ReleaseToLoad,
    Loading,
    LoadFinish
}
