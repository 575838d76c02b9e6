// Stand-in for SmartRefreshLayout 1.x (not served): only what the app calls.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.util.DensityUtil;

/**
 * A footer row with a progress spinner and a text that follows the load-more state.
 */
public class ClassicsFooter extends LinearLayout implements RefreshFooter {

    private final ProgressBar mProgress;
    private final TextView mTitle;

    public ClassicsFooter(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int padding = DensityUtil.dp2px(16);
        setPadding(0, padding, 0, padding);
        mProgress = new ProgressBar(context);
        mProgress.setVisibility(GONE);
        int size = DensityUtil.dp2px(20);
        LayoutParams lp = new LayoutParams(size, size);
        lp.rightMargin = DensityUtil.dp2px(10);
        addView(mProgress, lp);
        mTitle = new TextView(context);
        mTitle.setTextColor(Color.parseColor("#666666"));
        mTitle.setTextSize(14);
        mTitle.setText("上拉加载更多");
        addView(mTitle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Sets the width and height of the progress drawable, in dp.
     */
    public ClassicsFooter setDrawableSize(float size) {
        // This stub has no arrow, so only the progress view is resized. The library's footer also
        // shows an arrow while the content is pulled, and this setter sizes that arrow as well.
        int px = DensityUtil.dp2px(size);
        LayoutParams lp = (LayoutParams) mProgress.getLayoutParams();
        lp.width = px;
        lp.height = px;
        mProgress.setLayoutParams(lp);
        return this;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        mProgress.setVisibility(newState == RefreshState.Loading ? VISIBLE : GONE);
        switch (newState) {
            case ReleaseToLoad:
                mTitle.setText("释放立即加载");
                break;
            case Loading:
                mTitle.setText("正在加载...");
                break;
            case LoadFinish:
                mTitle.setText("加载完成");
                break;
            default:
                mTitle.setText("上拉加载更多");
                break;
        }
    }
}
