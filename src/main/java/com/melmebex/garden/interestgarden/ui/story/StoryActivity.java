/*
 * Builds the story home screen: a banner of categories, a grid of up to four menu tiles and a
 * vertical list of sections, each showing up to six categories. loadData sends two independent GET
 * requests, on first data load and on every pull-to-refresh. The section-and-menu response fills
 * zoneItems, menuItems and navigationItems, and the banner response fills categories and the
 * banner images. Each list is the same object its adapter or click handler reads, so it is
 * refilled in place and then announced with notifyDataSetChanged. Taps open StoryDetailActivity, a
 * web page, AnimMoreActivity or AnimTypeActivity, depending on what was tapped.
 */
package com.melmebex.garden.interestgarden.ui.story;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.coder.zzq.smartshow.toast.SmartToast;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.melmebex.garden.interestgarden.R;
import com.melmebex.garden.interestgarden.helper.ImageLoader2;
import com.melmebex.garden.interestgarden.base.BaseActivity;
import com.melmebex.garden.interestgarden.base.BasePresenter;
import com.melmebex.garden.interestgarden.base.BaseWebViewActivity;
import com.melmebex.garden.interestgarden.base.baseControl.ErrorInfo;
import com.melmebex.garden.interestgarden.base.baseControl.OnError;
import com.melmebex.garden.interestgarden.model.AnimBean;
import com.melmebex.garden.interestgarden.model.CategoryBean;
import com.melmebex.garden.interestgarden.model.IndexBean;
import com.melmebex.garden.interestgarden.model.NavigationBean;
import com.melmebex.garden.interestgarden.service.PlaybackPrefs;
import com.melmebex.garden.interestgarden.ui.anim.AnimMoreActivity;
import com.melmebex.garden.interestgarden.ui.anim.AnimTypeActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import rxhttp.wrapper.param.RxHttp;

public class StoryActivity extends BaseActivity {

    @BindView(R.id.iv_home_search)
    ImageView ivHomeSearch;
    @BindView(R.id.iv_home_logo)
    TextView ivHomeLogo;
    @BindView(R.id.iv_home_restore)
    ImageView ivHomeRestore;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.ll_banner)
    LinearLayout llBanner;
    @BindView(R.id.rv_home_menu)
    RecyclerView rvHomeMenu;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.srl_home)
    SmartRefreshLayout srlHome;

    private MenuAdapter menuAdapter;
    private ZoneAdapter zoneAdapter;

    /**
     * Same list object that MenuAdapter receives as its data. applyIndexData fills it with at most
     * three menu entries plus the synthetic "all categories" entry.
     */
    private List<NavigationBean> menuItems = new ArrayList<>();
    /**
     * Same list object that ZoneAdapter receives, so each section added here becomes one row.
     */
    private List<NavigationBean> zoneItems = new ArrayList<>();
    private List<AnimBean> animItems = new ArrayList<>();
    /**
     * Banner categories in the order their thumbnails were handed to the banner, so a banner
     * position doubles as an index here. It is created in initData rather than at the field.
     */
    private List<CategoryBean> categories;
    /**
     * Full menu from the last response, kept whole so the "all categories" tile can pass every
     * entry on, not just the three shown.
     */
    private List<NavigationBean> navigationItems = new ArrayList<>();


    @Override
    protected void init(Bundle savedInstanceState) {
        setToolBarVisiable(false);
        setBaseStatusBar(true);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_story_layout;
    }

    @Override
    protected void initView() {
        // The banner calls displayImage once per page with one element of the list given to
        // setImages. String.valueOf turns that element into the path for ImageLoader2.
        banner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, View imageView) {
                applyImage(context, path, (ImageView) imageView);
            }

            public void applyImage(Context context, Object path, ImageView imageView) {
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                ImageLoader2.getInstance().displayCenterCrop(context, String.valueOf(path), imageView);
            }
        });
        banner.setBannerStyle(1);
        banner.setIndicatorGravity(6);
        banner.setDelayTime(2000);
        menuAdapter = new MenuAdapter();
        // The grid has four columns, and the spacing decoration below is built with the same span
        // count of 4, so the two must change together.
        rvHomeMenu.setLayoutManager(new GridLayoutManager(mContext, 4));
        rvHomeMenu.addItemDecoration(new GridSpacingItemDecoration(4, 35, false) {
        });
        rvHomeMenu.setAdapter(menuAdapter);
        zoneAdapter = new ZoneAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // Rows are laid out top to bottom, one per section in zoneItems.
        recyclerView.setAdapter(zoneAdapter);
        recyclerView.setAdapter(zoneAdapter);

    }

    @Override
    protected void initData() {
        // Starts empty, so a banner click that arrives before any banner data fails the size check
        // and does nothing.
        categories = new ArrayList<>();
        loadData();
    }


    @Override
    protected void initListenerAddData() {
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Banner positions index into categories. A position at or past its size is
                // ignored, for example every click while categories is still empty.
                if (position < categories.size()) {
                    CategoryBean category = categories.get(position);
                    // Type 2 opens the category's address in the in-app browser with its name as
                    // the title. Type 3 opens the story detail screen. Any other type does
                    // nothing.
                    if (category.getType() == 2) {
                        BaseWebViewActivity.startToWebBrowser(mActivity, category.getName(), category.getAddress());
                    } else if (category.getType() == 3) {
                        Intent intent = new Intent(getContext(), StoryDetailActivity.class);
                        intent.putExtra("categoryId", category.getId());
                        intent.putExtra("categoryImg", category.getThumbnail());
                        intent.putExtra("categoryName", category.getName());
                        startActivity(intent);
                    }
                }
            }
        });
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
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
        // Pull-to-refresh repeats both requests. Each success or error path is what ends the
        // refresh animation.
        srlHome.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                loadData();
            }
        });
        // Tapping this icon closes the screen rather than opening a search.
        ivHomeSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Two requests run in parallel with no ordering between them, and each delivers its result on
     * the main thread because the handlers touch views. The section request reports failures
     * through handleError, which also stops the refresh. The banner request reports failures
     * through showErrorMessage, which only shows a toast.
     */
    private void loadData() {
        RxHttp.get("partition/anecdote")
                .asResponse(IndexBean.class)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(indexBean -> {
                    dismissLoading();
                    // applyIndexData runs only when the response has at least one section. A
                    // response with menu entries but no sections therefore leaves both the menu
                    // and the list unchanged.
                    if (null != indexBean && null != indexBean.getSection() && indexBean.getSection().size() > 0) {
                        applyIndexData(indexBean);
                    }

                }, (OnError) this::handleError);


        RxHttp.get("partition/banner")
                .set("name", 3)
                .asResponseList(CategoryBean.class)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(categoryBeans -> {
                    dismissLoading();
                    srlHome.finishRefresh();
                    if (null != categoryBeans && categoryBeans.size() > 0) {
                        // Clearing and refilling the same list, instead of replacing it, keeps the
                        // banner click handler reading the current data.
                        categories.clear();
                        categories.addAll(categoryBeans);
                        // Banner pages are rebuilt from the new categories, which keeps page
                        // positions in step with the indices used on click.
                        banner.setImages(PlaybackPrefs.getInstance().getThumbnails(categories));
                        banner.startAutoPlay();
                        banner.start();
                    }
                }, (OnError) StoryActivity::showErrorMessage);
    }

    /**
     * Error path for the section request: hides the loading state, ends the pull-to-refresh and
     * shows the server's message as a toast.
     */
    final void handleError(ErrorInfo errorInfo) throws Exception {
        errorInfo.getErrorCode();
        dismissLoading();
        srlHome.finishRefresh();
        SmartToast.show(errorInfo.getErrorMsg());
    }

    /**
     * Error path for the banner request. It only shows the message; it does not dismiss loading or
     * end the refresh.
     */
    static final void showErrorMessage(ErrorInfo errorInfo) throws Exception {
        SmartToast.show(errorInfo.getErrorMsg());
    }

    /**
     * Ends the refresh, then replaces the sections and rebuilds the menu. A menu of five entries,
     * for example, becomes four tiles: entries 0, 1 and 2 followed by the synthetic "all
     * categories" tile. A menu of one entry becomes two tiles.
     */
    private void applyIndexData(IndexBean indexBean) {
        srlHome.finishRefresh();
        if (null != indexBean && null != indexBean.getSection() && indexBean.getSection().size() > 0) {
            zoneItems.clear();
            zoneItems.addAll(indexBean.getSection());
            zoneAdapter.notifyDataSetChanged();
        }
        // The menu lists are touched only when the response carries menu entries, so an empty menu
        // keeps the previous tiles.
        if (null != indexBean.getMenu() && indexBean.getMenu().size() > 0) {
            navigationItems.clear();
            navigationItems.addAll(indexBean.getMenu());
            menuItems.clear();
            if (indexBean.getMenu().size() > 0) {
                menuItems.add(indexBean.getMenu().get(0));
            }
            if (indexBean.getMenu().size() > 1) {
                menuItems.add(indexBean.getMenu().get(1));
            }
            if (indexBean.getMenu().size() > 2) {
                menuItems.add(indexBean.getMenu().get(2));
            }
            // the "all categories" entry carries a drawable resource id as its icon
            NavigationBean bean = new NavigationBean();
            bean.setName("全部分类");
            bean.setIcon(String.valueOf(R.mipmap.icon_menu_all));
            // Added last, so it is always the final tile whatever the menu size.
            menuItems.add(bean);
            menuAdapter.notifyDataSetChanged();
        }
    }

    /**
     * This screen works without a presenter.
     */
    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated view fields after super.onCreate has run, assigning each field from
        // the matching view id.
        ButterKnife.bind(this);
    }


    /**
     * Renders each menu tile from menuItems. The synthetic entry is recognised only by its name.
     */
    public class MenuAdapter extends BaseQuickAdapter<NavigationBean, BaseViewHolder> {
        public MenuAdapter() {
            super(R.layout.home_menu_recycle_item, menuItems);
        }

        @Override
        protected void convert(BaseViewHolder helper, NavigationBean item) {
            helper.setText(R.id.tv_menu_text, item.getName());
            ImageView menuicon = helper.itemView.findViewById(R.id.iv_menu_icon);
            // Only the icon responds to taps, not the whole tile.
            helper.setOnClickListener(R.id.iv_menu_icon, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openNavigation(item);
                }
            });
            // The synthetic entry stores a drawable resource id as a string, so it is parsed back
            // to an int and loaded as a resource. Every other icon is treated as an image path.
            if (item.getName().equals("全部分类")) {
                ImageLoader2.getInstance().displayResource(mContext, Integer.parseInt(item.getIcon()), menuicon);
            } else {
                ImageLoader2.getInstance().displayCenterCrop(mContext, item.getIcon(), menuicon);
            }
        }
    }

    /**
     * Renders one section per row. The row has six fixed category slots, and slot k shows the
     * section's category at index k if it exists.
     */
    public class ZoneAdapter extends BaseQuickAdapter<NavigationBean, BaseViewHolder> {
        public ZoneAdapter() {
            super(R.layout.item_story_zone, zoneItems);
        }

        @Override
        protected void convert(BaseViewHolder helper, NavigationBean bean) {
            ImageView ivAnimZoneOne = helper.itemView.findViewById(R.id.iv_anim_zone_one);
            ImageView ivAnimZoneTwo = helper.itemView.findViewById(R.id.iv_anim_zone_two);
            ImageView ivAnimZoneThree = helper.itemView.findViewById(R.id.iv_anim_zone_three);
            ImageView ivAnimZoneFour = helper.itemView.findViewById(R.id.iv_anim_zone_four);
            ImageView ivAnimZoneFive = helper.itemView.findViewById(R.id.iv_anim_zone_five);
            ImageView ivAnimZoneSix = helper.itemView.findViewById(R.id.iv_anim_zone_six);
            helper.setText(R.id.tv_story_title, "热门推荐");
            helper.setGone(R.id.iv_story_icon, false);
            helper.setText(R.id.tv_story_title, bean.getName());
            ImageView icon = helper.itemView.findViewById(R.id.iv_story_icon);
            ImageLoader2.getInstance().displayCenterCrop(mContext, bean.getIcon(), icon);
            helper.setVisible(R.id.iv_anim_zone_more, true);
            // "More" opens the full list for this section, passing its name and id with the story
            // type.
            helper.setOnClickListener(R.id.iv_anim_zone_more, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), AnimMoreActivity.class);
                    intent.putExtra("name", bean.getName());
                    intent.putExtra("id", bean.getId());
                    intent.putExtra("type", AnimMoreActivity.TYPE_STORY);
                    startActivity(intent);
                }
            });
            // Slot one needs at least one category. Its tap opens the detail screen with that
            // category's id, thumbnail and name.
            if (bean.getCategory().size() > 0) {
                helper.setVisible(R.id.iv_anim_zone_one, true);
                helper.setVisible(R.id.tv_anim_info, true);
                helper.setText(R.id.tv_anim_info, bean.getCategory().get(0).getName());
                helper.setOnClickListener(R.id.iv_anim_zone_one, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getContext(), StoryDetailActivity.class);
                        intent.putExtra("categoryId", bean.getCategory().get(0).getId());
                        intent.putExtra("categoryImg", bean.getCategory().get(0).getThumbnail());
                        intent.putExtra("categoryName", bean.getCategory().get(0).getName());
                        startActivity(intent);
                    }
                });
                ImageLoader2.getInstance().displayRoundTransformed(mContext, bean.getCategory().get(0).getThumbnail(), ivAnimZoneOne, 8);
            } else {
                // Slots one and two are hidden with setVisible(false), which keeps their space in
                // the layout.
                helper.setVisible(R.id.tv_anim_info, false);
                helper.setVisible(R.id.iv_anim_zone_one, false);
            }

            // Example: a section with two categories fills slots one and two; slots three to six
            // take the else branches.
            if (bean.getCategory().size() > 1) {
                helper.setVisible(R.id.iv_anim_zone_two, true);
                helper.setVisible(R.id.tv_anim_info_two, true);
                helper.setText(R.id.tv_anim_info_two, bean.getCategory().get(1).getName());
                ImageView zoneTwoImage = helper.itemView.findViewById(R.id.iv_anim_zone_two);
                helper.setOnClickListener(R.id.iv_anim_zone_two, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getContext(), StoryDetailActivity.class);
                        intent.putExtra("categoryId", bean.getCategory().get(1).getId());
                        intent.putExtra("categoryImg", bean.getCategory().get(1).getThumbnail());
                        intent.putExtra("categoryName", bean.getCategory().get(1).getName());
                        startActivity(intent);
                    }
                });
                ImageLoader2.getInstance().displayRoundTransformed(mContext, bean.getCategory().get(1).getThumbnail(), zoneTwoImage, 8);
            } else {
                helper.setVisible(R.id.tv_anim_info_two, false);
                helper.setVisible(R.id.iv_anim_zone_two, false);
            }

            if (bean.getCategory().size() > 2) {
                helper.setVisible(R.id.iv_anim_zone_three, true);
                helper.setVisible(R.id.tv_anim_info_three, true);
                helper.setText(R.id.tv_anim_info_three, bean.getCategory().get(2).getName());
                helper.setOnClickListener(R.id.iv_anim_zone_three, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getContext(), StoryDetailActivity.class);
                        intent.putExtra("categoryId", bean.getCategory().get(2).getId());
                        intent.putExtra("categoryImg", bean.getCategory().get(2).getThumbnail());
                        intent.putExtra("categoryName", bean.getCategory().get(2).getName());
                        startActivity(intent);
                    }
                });
                ImageLoader2.getInstance().displayRoundTransformed(mContext, bean.getCategory().get(2).getThumbnail(), ivAnimZoneThree, 6);
            } else {
                // From slot three on, the else branches use setGone(false), which removes the
                // views from the layout so the row shrinks instead of leaving blank space.
                helper.setGone(R.id.iv_anim_zone_three, false);
                helper.setGone(R.id.tv_anim_info_three, false);
            }
            if (bean.getCategory().size() > 3) {
                helper.setVisible(R.id.iv_anim_zone_four, true);
                helper.setVisible(R.id.tv_anim_info_four, true);
                helper.setText(R.id.tv_anim_info_four, bean.getCategory().get(3).getName());
                helper.setOnClickListener(R.id.iv_anim_zone_four, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getContext(), StoryDetailActivity.class);
                        intent.putExtra("categoryId", bean.getCategory().get(3).getId());
                        intent.putExtra("categoryImg", bean.getCategory().get(3).getThumbnail());
                        intent.putExtra("categoryName", bean.getCategory().get(3).getName());
                        startActivity(intent);
                    }
                });
                ImageLoader2.getInstance().displayRoundTransformed(mContext, bean.getCategory().get(3).getThumbnail(), ivAnimZoneFour, 6);
            } else {
                helper.setGone(R.id.iv_anim_zone_four, false);
                helper.setGone(R.id.tv_anim_info_four, false);
            }

            // Slots five and six follow the same pattern, showing the categories at indices 4 and
            // 5.
            if (bean.getCategory().size() > 4) {
                helper.setVisible(R.id.iv_anim_zone_five, true);
                helper.setVisible(R.id.tv_anim_info_five, true);
                helper.setText(R.id.tv_anim_info_five, bean.getCategory().get(4).getName());
                helper.setOnClickListener(R.id.iv_anim_zone_five, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getContext(), StoryDetailActivity.class);
                        intent.putExtra("categoryId", bean.getCategory().get(4).getId());
                        intent.putExtra("categoryImg", bean.getCategory().get(4).getThumbnail());
                        intent.putExtra("categoryName", bean.getCategory().get(4).getName());
                        startActivity(intent);
                    }
                });
                ImageLoader2.getInstance().displayRoundTransformed(mContext, bean.getCategory().get(4).getThumbnail(), ivAnimZoneFive, 6);
            } else {
                helper.setGone(R.id.iv_anim_zone_five, false);
                helper.setGone(R.id.tv_anim_info_five, false);
            }
            if (bean.getCategory().size() > 5) {
                helper.setVisible(R.id.iv_anim_zone_six, true);
                helper.setVisible(R.id.tv_anim_info_six, true);
                helper.setText(R.id.tv_anim_info_six, bean.getCategory().get(5).getName());
                helper.setOnClickListener(R.id.iv_anim_zone_six, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getContext(), StoryDetailActivity.class);
                        intent.putExtra("categoryId", bean.getCategory().get(5).getId());
                        intent.putExtra("categoryImg", bean.getCategory().get(5).getThumbnail());
                        intent.putExtra("categoryName", bean.getCategory().get(5).getName());
                        startActivity(intent);
                    }
                });
                ImageLoader2.getInstance().displayRoundTransformed(mContext, bean.getCategory().get(5).getThumbnail(), ivAnimZoneSix, 6);
            } else {
                helper.setGone(R.id.iv_anim_zone_six, false);
                helper.setGone(R.id.tv_anim_info_six, false);
            }
        }
    }

    /**
     * Routes a menu tap by the tile's name. The synthetic tile opens the category overview with
     * the whole navigationItems list, and any other name opens that entry's full list.
     */
    private void openNavigation(NavigationBean bean) {
        switch (bean.getName()) {
            case "全部分类": {
                Intent intent = new Intent(mContext, AnimTypeActivity.class);
                intent.putExtra("type", AnimTypeActivity.MODE_FOUR);
                // The list travels as a Serializable extra, so it is copied into the intent rather
                // than shared with the next screen.
                intent.putExtra("navigationBeans", (Serializable) navigationItems);
                startActivity(intent);
                break;
            }

            default: {
                // Same extras as the section's "more" button, so a menu entry and a section open
                // the same kind of list screen.
                Intent intent = new Intent(getContext(), AnimMoreActivity.class);
                intent.putExtra("name", bean.getName());
                intent.putExtra("id", bean.getId());
                intent.putExtra("type", AnimMoreActivity.TYPE_STORY);
                startActivity(intent);
                break;
            }
        }
    }
}
