/*
 * Shows one category, treated as a book, with a cover, a name, keyword tags and a two-page pager:
 * an introduction fragment on page 0 and a story list fragment on page 1. init reads the category
 * id, name and image from the intent so the header can show them before any response arrives.
 * initView builds the tab strip, the pager and both fragments. initData then requests
 * partition/articles for that category and uses the response to fill the introduction HTML, the
 * story list, the header and the tags. The tab strip and pager are bound both ways, and the app
 * bar offset decides whether the small title shows.
 */
package com.melmebex.garden.interestgarden.ui.book;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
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
import com.melmebex.garden.interestgarden.model.CategoryBean;
import com.melmebex.garden.interestgarden.util.OtherUtils;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import rxhttp.wrapper.param.RxHttp;

public class BookDetailActivity extends BaseActivity {


    /**
     * Intent extra keys that init reads; a missing id becomes 0, and a missing name or image
     * becomes null.
     */
    public static final String EXTRA_CATEGORY_ID = "categoryId";
    public static final String EXTRA_CATEGORY_NAME = "categoryName";
    public static final String EXTRA_CATEGORY_IMG = "categoryImg";

    private int selectedTab = 0;
    private List<TextView> tabViews = new ArrayList<>();
    /**
     * One title for each pager page, in the same order that initView adds the fragments.
     */
    private static final String[] TAB_TITLES = new String[]{"简介", "故事"};
    /**
     * Pager pages, indexed directly by BookDetailPagerAdapter, so the order of this list is the
     * page order.
     */
    public List<Fragment> fragments = new ArrayList<>();
    /**
     * Targets of the response handler in initData; initView replaces them with the instances the
     * pager actually shows.
     */
    private BookListFragment listFragment;
    private BookIntrodceFragment introFragment;
    private BookDetailPagerAdapter pagerAdapter;
    @BindView(R.id.detail_toolbar)
    Toolbar detailToolbar;
    @BindView(R.id.mIv)
    ImageView mIv;
    @BindView(R.id.toolbar_layout)
    CollapsingToolbarLayout toolbarLayout;
    @BindView(R.id.tpi_tab)
    MagicIndicator tpiTab;
    @BindView(R.id.tv_book_name)
    TextView tvBookName;
    @BindView(R.id.id_flowlayout)
    TagFlowLayout idFlowlayout;
    @BindView(R.id.iv_book_detail_back)
    ImageView ivBookDetailBack;
    @BindView(R.id.tv_book_detail_title)
    TextView tvBookDetailTitle;
    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.fl_content)
    LinearLayout flContent;
    @BindView(R.id.item_detail_container)
    NestedScrollView itemDetailContainer;
    @BindView(R.id.tv_book_detail_read)
    TextView tvBookDetailRead;
    @BindView(R.id.tv_book_detail_down)
    TextView tvBookDetailDown;

    private int categoryId;
    private String categoryName;
    private String categoryImg;
    /**
     * Backing list of the tag adapter; it is refilled in place and the flow layout is told to
     * redraw, so the adapter never needs a new list.
     */
    private List<String> keywords = new ArrayList<>();
    private LayoutInflater inflater;
    private String[] categoryLabels = new String[]{"0~2岁","认知","学习"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields through BookDetailActivity_ViewBinding; each of those ids
        // must exist in the layout from getLayoutId.
        ButterKnife.bind(this);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setToolBarVisiable(false);
        setBaseStatusBar(true);
        // Defaults to 0 when the extra is missing, and that 0 is then sent as category_id in
        // initData.
        categoryId = getIntent().getIntExtra(EXTRA_CATEGORY_ID, 0);
        categoryName = getIntent().getStringExtra(EXTRA_CATEGORY_NAME);
        categoryImg = getIntent().getStringExtra(EXTRA_CATEGORY_IMG);
    }

    @Override
    protected BasePresenter getPresenter() {
        // No presenter is used; the request runs directly in initData.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_book_detail_layout;
    }

    @Override
    protected void initView() {
        // Builds the tab strip and links it to viewPager, so tab clicks and page changes stay in
        // step.
        setupTabIndicator();
        getCount2();

        // The cover from the extras is shown at once only when one was passed; the response later
        // loads its own thumbnail into the same view.
        if (!TextUtils.isEmpty(categoryImg))
            ImageLoader2.getInstance().displayCenterCrop(mContext, categoryImg, mIv);
        tvBookName.setText(categoryName);
        tvBookDetailTitle.setText(categoryName);
        introFragment = new BookIntrodceFragment();
        listFragment = new BookListFragment();
        fragments.add(introFragment);
        fragments.add(listFragment);
        // Uses the activity's FragmentManager, so after a recreation it hands back the fragments
        // that were restored instead of calling getItem.
        pagerAdapter = new BookDetailPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // After a recreation the pager shows the fragments that the FragmentManager restored, not
        // the new ones: the answer goes to the pages the pager shows.
        introFragment = (BookIntrodceFragment) pagerAdapter.instantiateItem(viewPager, 0);
        listFragment = (BookListFragment) pagerAdapter.instantiateItem(viewPager, 1);
        // instantiateItem opens a fragment transaction and finishUpdate commits it; without this
        // call the pages added by the two calls above stay pending.
        pagerAdapter.finishUpdate(viewPager);
        // With only two pages, a limit of 2 keeps both fragments attached, so the response can
        // reach the page that is not selected.
        viewPager.setOffscreenPageLimit(2);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Opens on the second page, the story list, rather than the introduction.
        viewPager.setCurrentItem(1);
    }

    @SuppressLint("CheckResult")
    @Override
    protected void initData() {
        // Kept so that the tag adapter can inflate each tag view from it.
        inflater = getLayoutInflater();
        // position indexes OtherUtils.TAB_COLORS, wrapping around at its length.
        idFlowlayout.setAdapter(new TagAdapter<String>(keywords) {

            @Override
            public View getView(FlowLayout parent, int position, String s) {
                GradientDrawable drawable = new GradientDrawable();
                drawable.setCornerRadius(DensityUtil.dp2px(12f));
                // Example: with four colours, the tags at positions 0 and 4 get the same colour.
                drawable.setColor(OtherUtils.TAB_COLORS[position % OtherUtils.TAB_COLORS.length]);
                // Inflated with attachToRoot false so the flow layout can add the view itself; the
                // layout's root must be a TextView or the cast fails.
                TextView tv = (TextView) inflater.inflate(R.layout.book_detail_tips_layout,
                        idFlowlayout, false);
                tv.setText(s);
                tv.setBackground(drawable);
                return tv;
            }
        });

        // Guests send user_id 0; only a saved login supplies a real id.
        int user_id=0;
        if (UserManager.isPasswordSaved()){
            user_id=UserManager.getCurrentUser().getUser_id();
        }
        // The response is observed on the main thread because the handler updates views and
        // fragments.
        RxHttp.get("partition/articles")
                .set("user_id",user_id)
                .set("category_id", categoryId)
                .asResponse(CategoryBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CategoryBean>() {
                    @Override
                    public void accept(CategoryBean bean) throws Exception {
                        dismissLoading();
                        if (bean!=null){
                            // Both fragments were captured from the pager in initView, so the data
                            // reaches the pages on screen even after a recreation.
                            introFragment.loadHtml(bean.getPost_content());
                            listFragment.setVideoList(bean.getList(), categoryId);

                            // The thumbnail and name from the response replace the ones taken from
                            // the intent extras.
                            ImageLoader2.getInstance().displayCenterCrop(mContext,bean.getThumbnail(),mIv);
                            tvBookName.setText(bean.getName());
                            tvBookDetailTitle.setText(bean.getName());

                            // The tag refresh depends on the story list, not the keyword list:
                            // with no stories, the tags keep whatever they showed before.
                            if (bean.getList() != null && bean.getList().size() > 0){
                                keywords.clear();
                                keywords.addAll(bean.getKeyword());
                                // Redraws the tags from the refilled keywords list.
                                idFlowlayout.onChanged();
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Wraps the failure so that handleError can show its message.
                        ErrorInfo info = new ErrorInfo(throwable);
                        handleError(info);
                    }
                });
    }

    /**
     * Hides the loading indicator and shows the message carried by info as a toast.
     */
    final void handleError(ErrorInfo info) throws Exception {
        info.getErrorCode();
        dismissLoading();
        SmartToast.show(info.getErrorMsg());
    }

    @Override
    protected void initListenerAddData() {
        // verticalOffset is 0 when the bar is fully expanded and falls to minus the total scroll
        // range when it is fully collapsed; with a range of 300 px, an offset of -120 hides the
        // title and -300 shows it.
        appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The title only shows once the app bar is fully collapsed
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
                // The back arrow closes this screen.
                finish();
            }
        });

    }

    public void getCount2() {
    }

    private void setupTabIndicator() {
        final CommonNavigator navigator = new CommonNavigator(mContext);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Two titles, so the strip has two tabs.
                return TAB_TITLES == null ? 0 : TAB_TITLES.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                final ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                // The normal and selected colours are the same, so only the line indicator marks
                // the selected tab.
                titleView.setNormalColor(getResources().getColor(R.color.color013C85));
                titleView.setSelectedColor(getResources().getColor(R.color.color013C85));
                titleView.setText(TAB_TITLES[index]);
                titleView.setGravity(Gravity.CENTER);
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tab click moves the pager, and the pager's page change then moves the
                        // indicator through the binding below.
                        viewPager.setCurrentItem(index);
                    }
                });
                tabViews.add(titleView);
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(getResources().getColor(R.color.color013C85));
                // The line spans only the width of the title text, not the whole tab.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                return indicator;
            }
        });
        // Adjust mode spreads the two tabs evenly across the width of the strip.
        navigator.setAdjustMode(true);
        tpiTab.setNavigator(navigator);
        // Forwards the pager's scrolling and selection to the indicator so that it follows swipes.
        ViewPagerHelper.bind(tpiTab, viewPager);
    }

    /**
     * Serves pages from the outer fragments list, with positions 0 to fragments.size() - 1;
     * getItem is called only for pages the FragmentManager does not already hold.
     */
    public class BookDetailPagerAdapter extends FragmentPagerAdapter{

        public BookDetailPagerAdapter(FragmentManager fm) {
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


}
