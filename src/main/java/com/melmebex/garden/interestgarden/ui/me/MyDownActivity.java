package com.melmebex.garden.interestgarden.ui.me;

import com.melmebex.garden.interestgarden.R;
import com.melmebex.garden.interestgarden.ui.me.fragment.DownAudioFragment;
import com.melmebex.garden.interestgarden.ui.me.fragment.DownBookFragment;
import com.melmebex.garden.interestgarden.ui.me.fragment.DownVideoFragment;

/**
 * 我的下载：the history screen's tabs (动画、音频、绘本) and pager, with its own title and pages.
 */
public class MyDownActivity extends HistoryActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_down_layout;
    }

    @Override
    protected void initView() {
        super.initView();
        // The pager builds no page before its first layout, so it takes these in the same order.
        fragments.clear();
        fragments.add(new DownVideoFragment());
        fragments.add(new DownAudioFragment());
        fragments.add(new DownBookFragment());
    }
}
