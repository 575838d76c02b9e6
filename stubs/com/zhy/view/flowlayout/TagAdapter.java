// Stand-in for hyman FlowLayout (not served): only what the app calls.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.List;

/**
 * Makes one tag view per item. It keeps the list it is given, so a TagFlowLayout shows changes
 * to that list after its onChanged().
 */
public abstract class TagAdapter<T> {

    private final List<T> mTagDatas;

    public TagAdapter(List<T> datas) {
        mTagDatas = datas;
    }

    public int getCount() {
        return mTagDatas == null ? 0 : mTagDatas.size();
    }

    public T getItem(int position) {
        return mTagDatas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);
}
