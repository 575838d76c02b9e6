/*
 * Shows one story category: a collapsing header with a cover image, a name and coloured keyword
 * tags, above a two-page pager with an introduction fragment and a story-list fragment, switched
 * by a tab indicator. The category id, name and image arrive as intent extras in init and fill the
 * header at once. initData then requests the category from the server and, on the main thread,
 * pushes its HTML content, item list and keywords into the two fragments and the tag layout. The
 * fragments list is read by the pager adapter and its order (introduction first, list second)
 * matches TAB_TITLES.
 */
package com.melmebex.garden.interestgarden.ui.story;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.coder.zzq.smartshow.toast.SmartToast;
import com.melmebex.garden.interestgarden.R;
import com.melmebex.garden.interestgarden.helper.ImageLoader2;
import com.melmebex.garden.interestgarden.helper.UserManager;
import com.melmebex.garden.interestgarden.base.BaseActivity;
import com.melmebex.garden.interestgarden.base.BasePresenter;
import com.melmebex.garden.interestgarden.base.baseControl.ErrorInfo;
import com.melmebex.garden.interestgarden.base.baseControl.OnError;
import com.melmebex.garden.interestgarden.model.CategoryBean;
import com.melmebex.garden.interestgarden.ui.story.fragment.StoryIntrodceFragment;
import com.melmebex.garden.interestgarden.ui.story.fragment.StoryListFragment;
import com.melmebex.garden.interestgarden.util.OtherUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import rxhttp.wrapper.param.RxHttp;

public class StoryDetailActivity extends BaseActivity {

    /**
     * The view fields below are filled by ButterKnife from the matching layout ids and are cleared
     * again on unbind.
     */
    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    @BindView(R.id.toolbar_layout)
    CollapsingToolbarLayout toolbarLayout;
    @BindView(R.id.mIv)
    ImageView mIv;
    @BindView(R.id.tv_book_name)
    TextView tvBookName;
    @BindView(R.id.id_flowlayout)
    TagFlowLayout idFlowlayout;
    @BindView(R.id.iv_book_detail_back)
    ImageView ivBookDetailBack;
    @BindView(R.id.tv_book_detail_title)
    TextView tvBookDetailTitle;
    @BindView(R.id.detail_toolbar)
    Toolbar detailToolbar;
    @BindView(R.id.tpi_tab)
    MagicIndicator tpiTab;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.fl_content)
    LinearLayout flContent;

    private StoryPagerAdapter pagerAdapter;
    private int tabIndex = 0;
    private LayoutInflater inflater;

    /**
     * Tab captions in page order: index 0 labels introFragment and index 1 labels listFragment,
     * the order in which initView adds them to fragments.
     */
    private static final String[] TAB_TITLES = {"简介", "故事"};
    /**
     * Collects every title view the navigator builds, in the order they are created.
     */
    private List<TextView> tabViews = new ArrayList<>();
    /**
     * Backing list for StoryPagerAdapter, so pager position n shows element n of this list.
     */
    public List<Fragment> fragments = new ArrayList<>();

    private StoryIntrodceFragment introFragment;
    private StoryListFragment listFragment;
    /**
     * Filled from the launching intent; categoryId is also sent with the request and passed on to
     * the list fragment.
     */
    private int categoryId;
    private String categoryName;
    private String categoryImg;

    private String[] stageLabels = {"0~2岁", "认知", "学习"};
    /**
     * Shared with the tag adapter by reference, so the response handler refills this list in place
     * and then tells the layout to redraw.
     */
    private List<String> keywords = new ArrayList<>();

    @Override
    protected void init(Bundle savedInstanceState) {
        setToolBarVisiable(false);
        setBaseStatusBar(true);
        // A missing id extra becomes 0; missing name or image extras leave the fields null.
        categoryId = getIntent().getIntExtra(EXTRA_CATEGORY_ID, 0);
        categoryName = getIntent().getStringExtra(EXTRA_CATEGORY_NAME);
        categoryImg = getIntent().getStringExtra(EXTRA_CATEGORY_IMG);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_story_detail_layout;
    }

    @Override
    protected void initView() {
        setupTabIndicator();
        hookInitView();
        // Skips loading when the URL is null or empty; the server thumbnail replaces this image
        // later in either case.
        if (!TextUtils.isEmpty(categoryImg)) {
            ImageLoader2.getInstance().displayCenterCrop(mContext, categoryImg, mIv);
        }
        // A null name gives empty text until the response arrives with the server's name.
        tvBookName.setText(categoryName);
        tvBookDetailTitle.setText(categoryName);
        // Both fragments are also kept in fields so the response handler can call loadHtml and
        // showVideos on them directly.
        introFragment = new StoryIntrodceFragment();
        listFragment = new StoryListFragment();
        fragments.add(introFragment);
        fragments.add(listFragment);
        pagerAdapter = new StoryPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // With only two pages, a limit of 2 keeps both fragments retained while they are off
        // screen.
        viewPager.setOffscreenPageLimit(2);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int index) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Opens on the second page, the story list, rather than the introduction.
        viewPager.setCurrentItem(1);
    }

    @Override
    protected void initData() {
        inflater = getLayoutInflater();
        idFlowlayout.setAdapter(new TagAdapter<String>(keywords) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                GradientDrawable drawable = new GradientDrawable();
                // The 12 dp corner radius is converted to pixels for the device's screen density.
                drawable.setCornerRadius(com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(12.0F));
                // Each tag takes the colour at its own position, wrapping around TAB_COLORS.
                drawable.setColor(OtherUtils.TAB_COLORS[position % OtherUtils.TAB_COLORS.length]);
                // Inflated with the flow layout as parent for its layout params but not attached;
                // the adapter returns it and the layout adds it.
                final TextView tv = (TextView) inflater.inflate(R.layout.book_detail_tips_layout, idFlowlayout, false);
                tv.setText(s);
                tv.setBackground(drawable);
                return tv;
            }
        });
        // Users without a saved password are sent as user 0.
        int userId = UserManager.isPasswordSaved() ? UserManager.getCurrentUser().getUser_id() : 0;
        // GET request carrying user_id and category_id, parsed into a CategoryBean and delivered
        // on the Android main thread so fragments and views can be updated directly in the
        // callback.
        RxHttp.get("partition/articles")
                .set("user_id", userId)
                .set("category_id", categoryId)
                .asResponse(CategoryBean.class)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(category -> {
                    dismissLoading();
                    // A null body stops here, leaving the header exactly as the intent extras set
                    // it.
                    if (category == null) return;
                    introFragment.loadHtml(category.getPost_content());
                    listFragment.showVideos(category.getList(), categoryId);
                    ImageLoader2.getInstance().displayCenterCrop(mContext, category.getThumbnail(), mIv);
                    tvBookName.setText(category.getName());
                    tvBookDetailTitle.setText(category.getName());
                    // Keywords are refreshed only when the item list is non-empty; otherwise the
                    // tags keep their previous contents, which are empty at first.
                    if (category.getList() == null || category.getList().size() <= 0) return;
                    keywords.clear();
                    keywords.addAll(category.getKeyword());
                    // Makes the TagFlowLayout rebuild its tags from the refilled keywords list.
                    idFlowlayout.onChanged();
                }, (OnError) e -> {
                    e.getErrorCode();
                    // On failure the loading indicator is dismissed and the error message is shown
                    // as a toast; neither fragment receives any data.
                    dismissLoading();
                    SmartToast.show(e.getErrorMsg());
                });
    }

    @Override
    protected void initListenerAddData() {
        appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is 0 when the bar is fully expanded and falls to minus the total
                // scroll range when it is fully collapsed; with a range of 300, an offset of -120
                // hides the title and -300 shows it, so the title appears only in the fully
                // collapsed state.
                if (Math.abs(verticalOffset) < appBarLayout.getTotalScrollRange()) {
                    tvBookDetailTitle.setVisibility(View.GONE);
                } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                    tvBookDetailTitle.setVisibility(View.VISIBLE);
                }
            }
        });
        ivBookDetailBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back icon closes this screen.
                finish();
            }
        });
    }

    public void hookInitView() {

    }

    private void setupTabIndicator() {
        // Builds a navigator with one title per TAB_TITLES entry and ties it to viewPager, so taps
        // on titles and page swipes stay in step.
        CommonNavigator mNavigator = new CommonNavigator(mContext);
        mNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return TAB_TITLES == null ? 0 : TAB_TITLES.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                // The normal and selected colours are the same, so only the underline marks the
                // current tab.
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.color013C85));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.color013C85));
                simplePagerTitleView.setText(TAB_TITLES[index]);
                simplePagerTitleView.setGravity(Gravity.CENTER);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each title view captures its own index, so a tap selects the matching
                        // page.
                        viewPager.setCurrentItem(index);
                    }
                });
                tabViews.add(simplePagerTitleView);
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(getResources().getColor(R.color.color013C85));
                // MODE_WRAP_CONTENT makes the underline as wide as the title text.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                return indicator;
            }
        });
        // Adjust mode spreads the titles across the full indicator width instead of letting them
        // scroll.
        mNavigator.setAdjustMode(true);
        tpiTab.setNavigator(mNavigator);
        // Forwards the pager's scroll and selection events to the indicator.
        ViewPagerHelper.bind(tpiTab, viewPager);
    }

    @Override
    protected BasePresenter getPresenter() {
        // No presenter is used; the request is issued directly from initData.
        return null;
    }

    /**
     * Serves pages straight from the outer fragments list; FragmentPagerAdapter keeps each
     * fragment it creates in the FragmentManager.
     */
    public class StoryPagerAdapter extends FragmentPagerAdapter {

        public StoryPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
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
        // Binds the annotated view fields to this activity's views once the base onCreate has
        // returned.
        ButterKnife.bind(this);
    }

    /**
     * Intent extra keys read in init: a caller puts the category id as an int and the name and
     * image URL as strings.
     */
    public static final String EXTRA_CATEGORY_ID = "categoryId";
    public static final String EXTRA_CATEGORY_NAME = "categoryName";
    public static final String EXTRA_CATEGORY_IMG = "categoryImg";
}
