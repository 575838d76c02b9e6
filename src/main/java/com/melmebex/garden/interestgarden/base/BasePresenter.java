/*
 * Holds the view between attachView and detachView; getContext gives null after detach, so callers
 * must check for null.
 */
package com.melmebex.garden.interestgarden.base;

import android.content.Context;

/**
 * 功能描述：MVP BasePresenter类，持有绑定的View
 */
public class BasePresenter<V extends IBaseView> implements IPresenter<V> {

    protected V mView;

    @Override
    public void attachView(V view) {
        mView = view;
    }

    @Override
    public void detachView() {
        mView = null;
    }

    @Override
    public Context getContext() {
        return mView == null ? null : mView.getContext();
    }
}
