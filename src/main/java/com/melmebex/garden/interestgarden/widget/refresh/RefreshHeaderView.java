/*
 * Builds the header in code as a centred row with 16 dp of padding above and below: a 20 dp
 * spinner, hidden at first, then a grey 14-sp text. The refresh layout calls onStateChanged on
 * each change of state, and getView gives it this row itself to place.
 */
package com.melmebex.garden.interestgarden.widget.refresh;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.util.DensityUtil;

/**
 * The app's pull-to-refresh header: a spinner while refreshing and a line of text that follows
 * the refresh state. BaseApplication makes it the default header of every SmartRefreshLayout.
 */
public class RefreshHeaderView extends LinearLayout implements RefreshHeader {

    private ProgressBar progressBar;
    private TextView tvTitle;

    public RefreshHeaderView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int padding = DensityUtil.dp2px(16);
        setPadding(0, padding, 0, padding);
        progressBar = new ProgressBar(context);
        progressBar.setVisibility(GONE);
        int size = DensityUtil.dp2px(20);
        LayoutParams lp = new LayoutParams(size, size);
        lp.rightMargin = DensityUtil.dp2px(10);
        addView(progressBar, lp);
        tvTitle = new TextView(context);
        tvTitle.setTextColor(Color.parseColor("#666666"));
        tvTitle.setTextSize(14);
        // This starting text is the same as the default branch below, so the header reads the same
        // before the first state change as after a reset.
        tvTitle.setText("下拉刷新");
        addView(tvTitle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // GONE rather than INVISIBLE frees the spinner's space, so the text moves back to the
        // centre when the spinner hides.
        progressBar.setVisibility(newState == RefreshState.Refreshing ? VISIBLE : GONE);
        switch (newState) {
            case ReleaseToRefresh:
                tvTitle.setText("释放立即刷新");
                break;
            case Refreshing:
                tvTitle.setText("正在刷新...");
                break;
            case RefreshFinish:
                tvTitle.setText("刷新完成");
                break;
            // Every state without its own case falls back to the starting text.
            default:
                tvTitle.setText("下拉刷新");
                break;
        }
    }
}
