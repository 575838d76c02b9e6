package com.melmebex.garden.interestgarden.base.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.melmebex.garden.interestgarden.R;
import com.melmebex.garden.interestgarden.base.BaseActivity;
import com.melmebex.garden.interestgarden.base.IBaseView;
import com.melmebex.garden.interestgarden.base.IPresenter;

import org.greenrobot.eventbus.EventBus;

/**
 * Base of the fragments: inflates getLayoutId(), binds it, then runs initView, initData and
 * initListenerAddData. A subclass that sets regEvent in initView is registered with EventBus.
 */
public abstract class BaseFragment extends Fragment implements IBaseView {

    protected Context mContext;
    protected Activity mActivity;
    protected View mRootView;
    protected IPresenter mPresenter;
    /**
     * Set to true in initView by fragments that have @Subscribe methods.
     */
    protected boolean regEvent;
    /**
     * The page that list fragments request next, starting at 1.
     */
    protected int offset = 1;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        mActivity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(getLayoutId(), container, false);
        // Bound here so initView can use the views; the subclass binds again and keeps that
        // Unbinder for its own onDestroyView.
        ButterKnife.bind(this, mRootView);
        mPresenter = getPresenter();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        initView(mRootView);
        if (regEvent && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initData();
        initListenerAddData();
        return mRootView;
    }

    @Override
    public void onDestroyView() {
        dismissLoading();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroyView();
    }

    protected abstract int getLayoutId();

    protected abstract void initView(View view);

    protected abstract void initData();

    protected abstract void initListenerAddData();

    protected abstract IPresenter getPresenter();

    /**
     * The loading dialog is the hosting BaseActivity's, so a screen shows one dialog at a time.
     */
    public void showLoading(String msg) {
        if (mActivity instanceof BaseActivity) {
            ((BaseActivity) mActivity).showLoading(msg);
        }
    }

    @Override
    public void showLoading() {
        showLoading(getString(R.string.base_loading));
    }

    @Override
    public void dismissLoading() {
        if (mActivity instanceof BaseActivity) {
            ((BaseActivity) mActivity).dismissLoading();
        }
    }

    @Override
    public void showHUD(String message) {
    }

    @Override
    public void dismissHUD() {
    }

    @Override
    public void showNormal() {
    }

    @Override
    public void showEmptyView() {
    }

    @Override
    public void showError() {
    }

    @Override
    public void showRequestError(String code, String msg) {
    }
}
