/*
 * Builds the search screen: a keyword box, tag clouds of saved history and server-provided hot
 * keywords, and a three-tab pager of video, audio and book result fragments. History comes from
 * SearchHistoryService and hot words from a GET to "partition/hot". Both lists are owned by this
 * activity and handed by reference to TagAdapters, so each change is followed by onChanged() on
 * the matching TagFlowLayout. The four search triggers (history tag, hot tag, IME search key, text
 * button) each swap the history panel for the results panel via showResultView and push the same
 * keyword to all three fragments. Tab title views are collected in tabViews so that page changes
 * and tab taps can resize them in updateTabSizes.
 */
package com.melmebex.garden.interestgarden.ui.serach;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melmebex.garden.interestgarden.R;
import com.melmebex.garden.interestgarden.base.BaseActivity;
import com.melmebex.garden.interestgarden.base.BasePresenter;
import com.melmebex.garden.interestgarden.base.baseControl.ErrorInfo;
import com.melmebex.garden.interestgarden.model.HistoryBean;
import com.melmebex.garden.interestgarden.model.SearchHotBean;
import com.melmebex.garden.interestgarden.service.SearchHistoryService;
import com.melmebex.garden.interestgarden.ui.serach.fragment.SearchAudioFragment;
import com.melmebex.garden.interestgarden.ui.serach.fragment.SearchBookFragment;
import com.melmebex.garden.interestgarden.ui.serach.fragment.SearchVideoFragment;
import com.melmebex.garden.interestgarden.util.TimeUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

import rxhttp.wrapper.param.RxHttp;

public class SerachMainActivity extends BaseActivity {

    @BindView(R.id.iv_search_back)
    ImageView ivSearchBack;
    @BindView(R.id.iv_gray_found)
    ImageView ivGrayFound;
    @BindView(R.id.ed_search_content)
    EditText edToolbarContent;
    @BindView(R.id.iv_toolbar_close)
    ImageView ivToolbarClose;
    @BindView(R.id.ll_toor_serarch)
    LinearLayout llToorSerarch;
    @BindView(R.id.tv_search_cancle)
    TextView tvSearchCancle;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.ly_search_history)
    LinearLayout lySearchHistory;
    @BindView(R.id.ty_search_history)
    TagFlowLayout tySearchHistory;
    @BindView(R.id.ly_search_hot)
    LinearLayout lySearchHot;
    @BindView(R.id.ty_search_hot)
    TagFlowLayout tySearchHot;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    @BindView(R.id.ry_history)
    RelativeLayout ryHistory;
    @BindView(R.id.tpi_tab)
    MagicIndicator tpiTab;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.fl_content)
    LinearLayout flContent;
    @BindView(R.id.ry_content)
    RelativeLayout ryContent;

    public Fragment currentFragment;
    /**
     * Backing list for the hot-keyword TagAdapter. initData replaces its contents in place rather
     * than reassigning it, because the adapter holds this same list.
     */
    private List<SearchHotBean.ListBean> hotList = new ArrayList<>();
    /**
     * Backing list for the history TagAdapter, filled from SearchHistoryService in initData and
     * emptied by the clear icon. It stays the same instance so the adapter keeps seeing it.
     */
    private List<HistoryBean> historyList = new ArrayList<>();
    private LayoutInflater inflater;
    /**
     * Tab captions in page order. Index i labels fragments.get(i), so tab 0 is the video page, 1
     * the audio page and 2 the book page, matching the order in which initView adds the fragments.
     */
    private static final String[] tabTitles = {"动画", "音频", "绘本"};
    private SearchPagerAdapter pagerAdapter;
    /**
     * Declared as Fragment, so every search listener casts them back to their concrete classes to
     * call search, loadBooks and loadVideos.
     */
    private Fragment audioFragment, videoFragment, bookFragment;
    private String searchKeyword = "";

    @Override
    protected void init(Bundle savedInstanceState) {
        // Hides the base activity's toolbar, because this layout has its own search bar.
        setToolBarVisiable(false);
    }

    @Override
    protected BasePresenter getPresenter() {
        // There is no presenter; initData fetches data directly.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_main_layout;
    }

    @Override
    protected void initView() {
        // The indicator takes its title count from tabTitles, not from fragments, so both must
        // hold three entries.
        initTabIndicator();
        audioFragment = new SearchAudioFragment();
        videoFragment = new SearchVideoFragment();
        bookFragment = new SearchBookFragment();
        // The order here sets the page positions and must follow tabTitles.
        fragments.add(videoFragment);
        fragments.add(audioFragment);
        fragments.add(bookFragment);
        pagerAdapter = new SearchPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // With three pages, a limit of 3 keeps every result page created instead of tearing down a
        // tab that is two positions away.
        viewPager.setOffscreenPageLimit(3);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the title sizes in step when the page changes by swipe rather than by a
                // tab tap.
                updateTabSizes(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        // Starts on the video page, position 0.
        viewPager.setCurrentItem(0);

    }

    @Override
    protected void initData() {
        // Saved history is shown first. A null or empty result leaves the history cloud empty.
        List<HistoryBean> history = SearchHistoryService.getInstance().getHistory();
        if (history != null && history.size() > 0) {
            historyList.addAll(history);
            tySearchHistory.onChanged();
        }
        showLoading();
        // The hot-keyword request runs behind the loading indicator. Results are observed on the
        // main thread, so the callback can update the tag cloud directly.
        RxHttp.get("partition/hot")
                .asResponse(SearchHotBean.class)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    // Loading is dismissed here on success and in handleError on failure.
                    dismissLoading();
                    // An empty list keeps any earlier hot tags. Otherwise the list is cleared,
                    // refilled and the cloud is redrawn.
                    if (bean != null && bean.getList().size() > 0) {
                        hotList.clear();
                        hotList.addAll(bean.getList());
                        tySearchHot.onChanged();
                    }
                }, new SerachMainErrorHandler(this));
    }

    /**
     * Failure path for the hot-keyword request; it hides the loading indicator started in
     * initData.
     */
    final void handleError(ErrorInfo info) throws Exception {
        dismissLoading();
        info.getErrorMsg();
    }

    /**
     * Index of the tab drawn larger when the indicator first builds its title views. It is never
     * changed in this class, so it stays 0.
     */
    private int selectedTab = 0;
    /**
     * Pager pages in display order. SearchPagerAdapter reads this list for both the count and the
     * items.
     */
    public List<Fragment> fragments = new ArrayList<>();
    /**
     * Holds every title view returned by getTitleView, in creation order, so that updateTabSizes
     * can index them by tab position.
     */
    private List<TextView> tabViews = new ArrayList<>();


    @Override
    protected void initListenerAddData() {
        // The inflater is cached because both tag adapters use it to build chips.
        inflater = getLayoutInflater();
        // Each history chip is a TextView from search_main_tips_layout, with a rounded light-blue
        // background and the saved keyword as its text.
        tySearchHistory.setAdapter(new TagAdapter<HistoryBean>(historyList) {
            @Override
            public View getView(FlowLayout parent, int position, HistoryBean bean) {
                GradientDrawable gradientDrawable = new GradientDrawable();
                // 12dp corner radius. A new drawable is made for each chip, so no two chips share
                // one mutable background.
                gradientDrawable.setCornerRadius(com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(12.0F));
                gradientDrawable.setColor(Color.parseColor("#dcf1fb"));
                // attachToRoot is false, so the flow layout adds the returned view itself; the
                // parent only supplies layout params.
                TextView tv = (TextView) inflater.inflate(R.layout.search_main_tips_layout, tySearchHistory, false);
                tv.setText(bean.getKeyWord());
                tv.setBackground(gradientDrawable);
                return tv;
            }
        });

        tySearchHot.setAdapter(new TagAdapter<SearchHotBean.ListBean>(hotList) {
            @Override
            public View getView(FlowLayout parent, int position, SearchHotBean.ListBean bean) {
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setCornerRadius(com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(12.0F));
                gradientDrawable.setColor(Color.parseColor("#dcf1fb"));
                // Hot chips are built the same way but show the hot item's name. The history
                // layout is passed as parent only for its layout params.
                TextView tv = (TextView) inflater.inflate(R.layout.search_main_tips_layout, tySearchHistory, false);
                tv.setText(bean.getName());
                tv.setBackground(gradientDrawable);
                return tv;
            }
        });

        // Tapping a history keyword reruns that search. It shows the results, saves the keyword
        // again with the current time, sends it to all three fragments and puts it in the search
        // box.
        tySearchHistory.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                showResultView();
                SearchHistoryService.getInstance().saveHistory(historyList.get(position).getKeyWord(), TimeUtils.getTimeMillis());
                ((SearchAudioFragment)audioFragment).search(historyList.get(position).getKeyWord());
                ((SearchBookFragment)bookFragment).loadBooks(historyList.get(position).getKeyWord());
                ((SearchVideoFragment)videoFragment).loadVideos(historyList.get(position).getKeyWord());
                // Setting the text after the search fills the box and, through the text watcher,
                // shows the clear icon.
                edToolbarContent.setText(historyList.get(position).getKeyWord());
                return false;
            }
        });

        // Hot-keyword taps search the same way as history taps but do not save the word to
        // history.
        tySearchHot.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                showResultView();
                ((SearchAudioFragment)audioFragment).search(hotList.get(position).getName());
                ((SearchBookFragment)bookFragment).loadBooks(hotList.get(position).getName());
                ((SearchVideoFragment)videoFragment).loadVideos(hotList.get(position).getName());
                edToolbarContent.setText(hotList.get(position).getName());
                return false;
            }
        });

        edToolbarContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action starts a search; other editor actions fall through.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Blank or whitespace-only input is ignored, but the untrimmed text is what
                    // gets saved and searched. For example, typing "  cat " searches for "  cat ".
                    if (!TextUtils.isEmpty(v.getText().toString().trim())) {
                        showResultView();
                        SearchHistoryService.getInstance().saveHistory(edToolbarContent.getText().toString(), TimeUtils.getTimeMillis());
                        ((SearchAudioFragment)audioFragment).search(edToolbarContent.getText().toString());
                        ((SearchBookFragment)bookFragment).loadBooks(edToolbarContent.getText().toString());
                        ((SearchVideoFragment)videoFragment).loadVideos(edToolbarContent.getText().toString());
                    }
                }
                // Returning false leaves the action unconsumed, so the default editor handling
                // still runs.
                return false;
            }
        });

        edToolbarContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon is visible exactly while the box holds at least one character,
                // spaces included.
                if (s.length() > 0) {
                    ivToolbarClose.setVisibility(View.VISIBLE);
                } else {
                    ivToolbarClose.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        tvSearchCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs the same search as the IME search key, with the same trimmed emptiness
                // check and the same untrimmed keyword. It does not close the screen.
                if (edToolbarContent.getText().toString().trim().length() > 0) {
                    showResultView();
                    SearchHistoryService.getInstance().saveHistory(edToolbarContent.getText().toString(), TimeUtils.getTimeMillis());
                    ((SearchAudioFragment)audioFragment).search(edToolbarContent.getText().toString());
                    ((SearchBookFragment)bookFragment).loadBooks(edToolbarContent.getText().toString());
                    ((SearchVideoFragment)videoFragment).loadVideos(edToolbarContent.getText().toString());
                }
            }
        });

        ivToolbarClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text also hides the clear icon through the text watcher.
                edToolbarContent.setText("");
            }
        });

        ivSearchBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ivClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The in-memory list is emptied and the cloud redrawn before the stored history is
                // cleared, so the screen empties even if the store call throws.
                historyList.clear();
                tySearchHistory.onChanged();
                SearchHistoryService.getInstance().clearHistory();
            }
        });


    }

    /**
     * One-way switch from the history/hot panel to the results pager; nothing in this class
     * switches back.
     */
    private void showResultView() {
        ryHistory.setVisibility(View.GONE);
        ryContent.setVisibility(View.VISIBLE);

    }

    /**
     * Sets up the tab indicator for the result pages and binds it to the view pager.
     */
    private void initTabIndicator() {
        net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator commonNavigator = new net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator(mContext);
        commonNavigator.setAdapter(new net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Three tabs, one per caption.
                return tabTitles == null ? 0 : tabTitles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView titleView = new net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView(context);
                titleView.setNormalColor(getResources().getColor(R.color.color013C85));
                titleView.setSelectedColor(getResources().getColor(R.color.color013C85));
                titleView.setText(tabTitles[index]);
                // Initial size is 16 for the tab at selectedTab and 14 for the rest. Later changes
                // go through updateTabSizes.
                if (selectedTab == index) {
                    titleView.setTextSize(16);
                } else {
                    titleView.setTextSize(14);
                }
                titleView.setGravity(Gravity.CENTER);
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap moves the pager and resizes the titles at once. onPageSelected
                        // resizes them again when the page actually changes.
                        viewPager.setCurrentItem(index);
                        updateTabSizes(index);
                    }
                });
                // Added so that updateTabSizes can reach it. The list grows by one each time the
                // navigator asks for a title view.
                tabViews.add(titleView);
                return titleView;
            }

            @Override
            public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator getIndicator(Context context) {
                net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator indicator = new net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator(context);
                indicator.setColors(getResources().getColor(R.color.color013C85));
                indicator.setMode(net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator.MODE_WRAP_CONTENT);
                return indicator;
            }
        });
        // Adjust mode spreads the three titles across the indicator's width.
        commonNavigator.setAdjustMode(true);
        tpiTab.setNavigator(commonNavigator);
        // Binding lets the indicator's line and title colours follow pager scrolling and
        // selection.
        ViewPagerHelper.bind(tpiTab, viewPager);
    }

    /**
     * Sets the selected title to 18 and every other collected title to 14. For example,
     * selectedPosition 2 gives sizes 14, 14, 18.
     */
    private void updateTabSizes(int selectedPosition) {
        for (int i = 0; i < tabViews.size(); i++) {
            if (i == selectedPosition) {
                tabViews.get(i).setTextSize(18);
            } else {
                tabViews.get(i).setTextSize(14);
            }
        }
    }

    public class SearchPagerAdapter extends FragmentPagerAdapter {
        public SearchPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // The position comes from the ViewPager, which asks only for positions 0 to
            // getCount()-1.
            return fragments != null ? fragments.get(position) : null;
        }

        @Override
        public int getCount() {
            return fragments != null ? fragments.size() : 0;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound after super.onCreate returns, so every @BindView field is null until
        // then.
        ButterKnife.bind(this);
    }
}
