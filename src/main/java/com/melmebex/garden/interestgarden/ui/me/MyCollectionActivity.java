package com.melmebex.garden.interestgarden.ui.me;

import com.melmebex.garden.interestgarden.R;
import com.melmebex.garden.interestgarden.ui.me.fragment.CollectionAudioFragment;
import com.melmebex.garden.interestgarden.ui.me.fragment.CollectionBookFragment;
import com.melmebex.garden.interestgarden.ui.me.fragment.CollectionVideoFragment;

/**
 * 我的收藏：the history screen's tabs (动画、音频、绘本) and pager, with its own title and pages.
 */
public class MyCollectionActivity extends HistoryActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_collection_layout;
    }

    @Override
    protected void initView() {
        super.initView();
        // The pager builds no page before its first layout, so it takes these in the same order.
        fragments.clear();
        fragments.add(new CollectionVideoFragment());
        fragments.add(new CollectionAudioFragment());
        fragments.add(new CollectionBookFragment());
    }
}
