package com.melmebex.garden.interestgarden.ui.me;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melmebex.garden.interestgarden.R;
import com.melmebex.garden.interestgarden.base.BaseActivity;
import com.melmebex.garden.interestgarden.base.BasePresenter;
import com.melmebex.garden.interestgarden.ui.me.fragment.DownAudioFragment;
import com.melmebex.garden.interestgarden.ui.me.fragment.DownBookFragment;
import com.melmebex.garden.interestgarden.ui.me.fragment.DownVideoFragment;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * 我的下载：动画、音频、绘本三个页面
 */
public class MyDownActivity extends BaseActivity {

    @BindView(R.id.tv_search_cancle)
    TextView tvSearchCancle;
    @BindView(R.id.iv_search_back)
    ImageView ivSearchBack;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.tpi_tab)
    MagicIndicator tpiTab;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.container)
    LinearLayout container;
    private Fragment videoFragment;
    private Fragment audioFragment;
    private Fragment bookFragment;
    private DownPagerAdapter pagerAdapter;
    private List<TextView> tabTextViews = new ArrayList<>();
    public List<Fragment> fragments = new ArrayList<>();
    private int currentIndex = 0;
    /**
     * Same order as the fragments added in initView: video, audio, book.
     */
    private static final String[] tabTitles = {"动画", "音频", "绘本"};

    @Override
    protected void init(Bundle savedInstanceState) {
        setToolBarVisiable(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_down_layout;
    }

    @Override
    protected void initView() {
        initIndicator();
        videoFragment = new DownVideoFragment();
        audioFragment = new DownAudioFragment();
        bookFragment = new DownBookFragment();
        fragments.add(videoFragment);
        fragments.add(audioFragment);
        fragments.add(bookFragment);
        pagerAdapter = new DownPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOffscreenPageLimit(3);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                highlightTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        viewPager.setCurrentItem(0);
    }

    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitles == null ? 0 : tabTitles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setNormalColor(getResources().getColor(R.color.color013C85));
                titleView.setSelectedColor(getResources().getColor(R.color.color013C85));
                titleView.setText(tabTitles[position]);
                if (currentIndex == position) {
                    titleView.setTextSize(16);
                } else {
                    titleView.setTextSize(14);
                }
                titleView.setGravity(Gravity.CENTER);
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(position);
                        highlightTab(position);
                    }
                });
                tabTextViews.add(titleView);
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(getResources().getColor(R.color.color013C85));
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                return indicator;
            }
        });
        commonNavigator.setAdjustMode(true);
        tpiTab.setNavigator(commonNavigator);
        ViewPagerHelper.bind(tpiTab, viewPager);
    }

    private void highlightTab(int position) {
        for (int i = 0; i < tabTextViews.size(); i++) {
            TextView textView = tabTextViews.get(i);
            if (i == position) {
                textView.setTextSize(18);
            } else {
                textView.setTextSize(14);
            }
        }
    }

    @Override
    protected void initListenerAddData() {
        ivSearchBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    public class DownPagerAdapter extends FragmentPagerAdapter {
        public DownPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return null != fragments ? fragments.get(position) : null;
        }

        @Override
        public int getCount() {
            return null != fragments ? fragments.size() : 0;
        }
    }
}
