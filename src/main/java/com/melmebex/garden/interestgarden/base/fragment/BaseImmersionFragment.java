/*
 * Calls initImmersionBar each time this fragment becomes the page the user sees. Three routes lead
 * there: creation while already visible, the visibility hint turning true, and being shown again
 * after a hide. The getView() != null checks skip hints that arrive before the view exists;
 * onActivityCreated covers that case later. Here initImmersionBar does nothing and
 * immersionBarEnabled returns true, so subclasses override them.
 */
package com.melmebex.garden.interestgarden.base.fragment;

import android.os.Bundle;

import com.gyf.immersionbar.components.SimpleImmersionOwner;

/**
 * BaseFragment for the main tabs: initImmersionBar runs when the fragment becomes the visible
 * page, if immersionBarEnabled says so.
 */
public abstract class BaseImmersionFragment extends BaseFragment implements SimpleImmersionOwner {

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getUserVisibleHint() && immersionBarEnabled()) {
            initImmersionBar();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && getView() != null && immersionBarEnabled()) {
            initImmersionBar();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && getView() != null && immersionBarEnabled()) {
            initImmersionBar();
        }
    }

    @Override
    public void initImmersionBar() {
    }

    @Override
    public boolean immersionBarEnabled() {
        return true;
    }
}
