/*
 * Builds a home screen from two GET requests: a banner carousel, a four-cell menu grid and a
 * vertical list of zones, each zone showing up to four categories. initData creates the banner
 * list and calls loadData, and pull-to-refresh calls loadData again; each request is observed on
 * the main thread and kept in a CompositeDisposable that onDestroyView clears. The
 * "partition/index" answer fills sections and the menu lists in place. Both adapters were built on
 * those same lists, so notifyDataSetChanged is enough to redraw them. The "partition/banner"
 * answer replaces categories, and banner clicks index into it by position. A playback-state
 * observer swaps the restore icon between a static image and an animated one.
 */
package com.melmebex.garden.interestgarden.ui.book;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.coder.zzq.smartshow.toast.SmartToast;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.lzx.starrysky.StarrySky;
import com.lzx.starrysky.common.PlaybackStage;
import com.melmebex.garden.interestgarden.R;
import com.melmebex.garden.interestgarden.helper.ImageLoader2;
import com.melmebex.garden.interestgarden.base.BaseWebViewActivity;
import com.melmebex.garden.interestgarden.base.IPresenter;
import com.melmebex.garden.interestgarden.base.baseControl.ErrorInfo;
import com.melmebex.garden.interestgarden.base.fragment.BaseImmersionFragment;
import com.melmebex.garden.interestgarden.model.AnimBean;
import com.melmebex.garden.interestgarden.model.CategoryBean;
import com.melmebex.garden.interestgarden.model.IndexBean;
import com.melmebex.garden.interestgarden.model.NavigationBean;
import com.melmebex.garden.interestgarden.service.PlaybackPrefs;
import com.melmebex.garden.interestgarden.ui.anim.AnimMoreActivity;
import com.melmebex.garden.interestgarden.ui.anim.AnimPlayActivity;
import com.melmebex.garden.interestgarden.ui.anim.AnimTypeActivity;
import com.melmebex.garden.interestgarden.ui.serach.SerachMainActivity;
import com.melmebex.garden.interestgarden.ui.story.AudioPlayActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import rxhttp.wrapper.param.RxHttp;

/**
 * 知识
 */
public class KnowledgeFragment extends BaseImmersionFragment {

    Unbinder unbinder;

    /**
     * Holds the banner entries that banner clicks look up by position. It stays null until
     * initData creates it, and loadData and the click listener both dereference it. A non-empty
     * banner answer replaces its contents, while a null or empty answer leaves the previous
     * entries.
     */
    private List<CategoryBean> categories;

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
    /**
     * Built in initView on menuItems and refreshed by bindIndex.
     */
    private MenuAdapter menuAdapter;
    /**
     * Built in initView on sections and refreshed by bindIndex.
     */
    private ZoneAdapter zoneAdapter;
    /**
     * Backing list that MenuAdapter receives in its constructor. It is changed in place, never
     * reassigned, so the adapter keeps seeing it.
     */
    private List<NavigationBean> menuItems = new ArrayList<>();
    /**
     * Backing list that ZoneAdapter receives in its constructor, with one row per section from the
     * index answer. It is changed in place only.
     */
    private List<NavigationBean> sections = new ArrayList<>();
    private List<AnimBean> animBeans = new ArrayList<>();
    /**
     * The full menu from the last non-empty index answer. The entry named 全部分类 hands it to
     * AnimTypeActivity.
     */
    private List<NavigationBean> allMenuBeans = new ArrayList<>();
    @BindView(R.id.rv_home_menu)
    RecyclerView rvHomeMenu;
    @BindView(R.id.rv_zone)
    RecyclerView rvZone;
    @BindView(R.id.srl_home)
    SmartRefreshLayout srlHome;
    /**
     * The index and banner requests in flight, disposed with the view.
     */
    private CompositeDisposable requests = new CompositeDisposable();


    @Override
    protected IPresenter getPresenter() {
        // No presenter is used, because this fragment issues its own requests in loadData.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_book_layout;
    }

    @Override
    protected void initView(View view) {
        banner.setImageLoader(new com.youth.banner.loader.ImageLoader() {
            @Override
            public void displayImage(Context context, Object o, View view) {
                // The banner gives each image slot as a plain View, and the cast assumes the
                // banner built an ImageView for it.
                loadImage(context, o, (ImageView) view);

            }

            public void loadImage(Context context, Object path, ImageView view) {
                view.setScaleType(ImageView.ScaleType.FIT_XY);//图片自适应
                // String.valueOf turns each element given to banner.setImages, here the thumbnail
                // strings, into the load path.
                ImageLoader2.getInstance().displayCenterCrop(context, String.valueOf(path), view);
            }

        });
        //设置banner样式
        banner.setBannerStyle(1);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(6);

        //设置轮播时间
        banner.setDelayTime(2000);
        //设置菜单列表
        menuAdapter = new MenuAdapter();
        // Four columns, so the at most four entries bindIndex puts in menuItems fill one row.
        rvHomeMenu.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        // The span count given here must stay equal to the grid layout manager's 4, or the spacing
        // is computed for the wrong column count.
        rvHomeMenu.addItemDecoration(new GridSpacingItemDecoration(4, 35, false) {
        });
        rvHomeMenu.setAdapter(menuAdapter);
        //设置专区列表
        zoneAdapter = new ZoneAdapter();
        rvZone.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        rvZone.setAdapter(zoneAdapter);

    }

    @Override
    protected void initListenerAddData() {
        //banner点击跳转
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int i) {
                // Positions outside categories are ignored. Inside it, the entry's type picks the
                // target: type 2 opens its address in the web view with its name as title, type 3
                // opens AnimPlayActivity with its id and name, and any other type does nothing.
                if (i < categories.size()) {
                    CategoryBean cb = categories.get(i);
                    if (cb.getType() == 2) {
                        BaseWebViewActivity.startToWebBrowser(mActivity, cb.getName(), cb.getAddress());
                    } else if (cb.getType() == 3) {
                        Intent intent = new Intent(getContext(), AnimPlayActivity.class);
                        intent.putExtra("categoryId", cb.getId());
                        intent.putExtra("FileName", cb.getName());
                        getActivity().startActivity(intent);
                    }
                }
            }
        });
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

        ivHomeRestore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The player opens only when the stored audio-play flag equals 1. Otherwise a
                // toast reports that no audio is playing.
                if (1 == PlaybackPrefs.getInstance().getAudioPlay()) {
                    Intent intent = new Intent(mContext, AudioPlayActivity.class);
                    // CLEAR_TOP with SINGLE_TOP brings back an AudioPlayActivity already in the
                    // task, closing activities above it, instead of stacking a second copy.
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                } else {
                    SmartToast.show("当前没有播放的音频");
                }

            }
        });
        ivHomeSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, SerachMainActivity.class));
            }
        });
        srlHome.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh reissues both requests. Each request's answer or error handling is what
                // ends the refresh animation.
                loadData();
            }
        });

        // Observed with the fragment as lifecycle owner, so updates stop when it is no longer
        // active. A null stage is skipped.
        StarrySky.with().playbackState().observe(this, stage -> {
            if (stage == null) return;
            switch (stage.getStage()) {
                case PlaybackStage.NONE:
                    Log.i("AudioPlayActivity", PlaybackStage.NONE);
                    // NONE, PAUSE and STOP show the static listen icon, while START shows an
                    // animation. So the icon animates only between a START and the next NONE,
                    // PAUSE or STOP.
                    ImageLoader2.getInstance().displayResource(mContext, R.mipmap.icon_main_listen, ivHomeRestore);
                    break;
                case PlaybackStage.START:
                    Log.i("AudioPlayActivity", PlaybackStage.START);
                    // The cast requires this drawable resource to be an animation list. The
                    // animation is started before it is set on the view.
                    AnimationDrawable animationDrawable = (AnimationDrawable) ContextCompat.getDrawable(mContext, R.drawable.ic_equalizer_white_36dp);
                    animationDrawable.start();
                    ivHomeRestore.setImageDrawable(animationDrawable);


                    break;
                case PlaybackStage.SWITCH:
                    // SWITCH only logs, and it reads the song name, so it relies on the stage
                    // carrying song info.
                    Log.i("AudioPlayActivity", PlaybackStage.SWITCH + " = " + stage.getSongInfo().getSongName());

                    break;
                case PlaybackStage.PAUSE:
                    ImageLoader2.getInstance().displayResource(mContext, R.mipmap.icon_main_listen, ivHomeRestore);
                    Log.i("AudioPlayActivity", PlaybackStage.PAUSE);

                    break;
                case PlaybackStage.STOP:
                    ImageLoader2.getInstance().displayResource(mContext, R.mipmap.icon_main_listen, ivHomeRestore);
                    Log.i("AudioPlayActivity", PlaybackStage.STOP);
                    break;
                case PlaybackStage.COMPLETION:
                    Log.i("AudioPlayActivity", PlaybackStage.COMPLETION);
                    break;
                case PlaybackStage.BUFFERING:
                    Log.i("AudioPlayActivity", PlaybackStage.BUFFERING);
                    break;
                case PlaybackStage.ERROR:
                    break;
            }
        });
    }


    private void loadData() {
        requests.add(RxHttp.get("partition/index")
                .asResponse(IndexBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(indexBean -> {
                    // Loading and refresh end before the null check, so even an empty body stops
                    // the spinner. Only a non-null body reaches bindIndex.
                    dismissLoading();
                    srlHome.finishRefresh();
                    if (indexBean != null) {
                        dismissLoading();
                        bindIndex(indexBean);
                        srlHome.finishRefresh();
                    }
                }, new KnowledgeErrorHandler(this)));


        requests.add(RxHttp.get("partition/banner")
                .set("name", 1)
                .asResponseList(CategoryBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(categoryBeans -> {
                    dismissLoading();
                    srlHome.finishRefresh();
                    if (categoryBeans == null) {

                        return;
                    }
                    // An empty list leaves categories and the current banner images untouched. A
                    // non-empty one replaces both and restarts the carousel.
                    if (categoryBeans.size() > 0) {
                        categories.clear();
                        categories.addAll(categoryBeans);
                        //获取banner图片路径表
                        List<String> thumbnails = PlaybackPrefs.getInstance().getThumbnails(categories);
                        // Click positions index categories, so this list needs one image per
                        // category in the same order.
                        banner.setImages(thumbnails);
                        banner.startAutoPlay();//开始自动轮播
                        banner.start();//开始轮播


                    }


                }, KnowledgeErrorReporter.instance));
    }

    /**
     * Stops the loading indicator and the refresh animation. The error itself is neither inspected
     * nor shown here.
     */
    final void onLoadError(ErrorInfo error) throws Exception {
        dismissLoading();
        srlHome.finishRefresh();
    }

    /**
     * Shows the error's message in a toast. It is static and uses no fragment state, so a caller
     * needs no fragment instance.
     */
    static final void showErrorToast(ErrorInfo error) throws Exception {
        SmartToast.show(error.getErrorMsg());
    }

    @Override
    protected void initData() {
        // categories must exist before loadData, whose banner callback clears and refills it.
        categories = new ArrayList<>();
        loadData();
    }


    /**
     * Sections are replaced only when the answer has at least one, so a null or empty section list
     * keeps the previous zones. A non-empty menu of n entries gives menuItems its first min(n, 3)
     * entries plus a synthetic entry named 全部分类, while allMenuBeans keeps all n. For example, 5
     * entries give entries 0, 1 and 2 plus 全部分类, and 1 entry gives entry 0 plus 全部分类.
     */
    private void bindIndex(IndexBean indexBean) {
        if (indexBean != null && indexBean.getSection() != null && indexBean.getSection().size() > 0) {
            sections.clear();
            sections.addAll(indexBean.getSection());
            zoneAdapter.notifyDataSetChanged();
        }
        if (indexBean.getMenu() != null) {
            if (indexBean.getMenu().size() > 0) {
                allMenuBeans.clear();
                allMenuBeans.addAll(indexBean.getMenu());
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
                NavigationBean navigationBean = new NavigationBean();
                navigationBean.setName("全部分类");
                // The icon field carries a drawable resource id as text. MenuAdapter parses it
                // back with Integer.parseInt for the entry with this name.
                navigationBean.setIcon(String.valueOf(R.mipmap.icon_menu_all));
                menuItems.add(navigationBean);
                menuAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // Dark status-bar text on a white status bar. The float is the status-bar alpha that
        // ImmersionBar applies when dark text is not supported.
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2F)
                .statusBarColor(R.color.white)
                .init();
    }

    /**
     * 代表当前是否启用沉浸式功能
     */
    @Override
    public boolean immersionBarEnabled() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        // super builds the root view first, and ButterKnife then fills the @BindView fields from
        // it and returns the Unbinder that onDestroyView uses.
        unbinder = ButterKnife.bind(this, root);

        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Drops the answers still on their way, then releases the view bindings made in
        // onCreateView.
        requests.clear();
        unbinder.unbind();

    }

    private void openAnimPlay(String fileName, int titleId) {
        // Uses the same two extras, FileName and categoryId, that the type 3 banner click and
        // ordinary menu clicks send to AnimPlayActivity.
        Intent intent = new Intent(getContext(), AnimPlayActivity.class);
        intent.putExtra("FileName", fileName);
        intent.putExtra("categoryId", titleId);
        getActivity().startActivity(intent);
    }

    /**
     * Draws each menu cell with its name and icon, and a click on the icon goes to onMenuClick.
     */
    public class MenuAdapter extends BaseQuickAdapter<NavigationBean, BaseViewHolder> {


        public MenuAdapter() {
            super(R.layout.home_menu_recycle_item, menuItems);
        }

        @Override
        protected void convert(BaseViewHolder helper, NavigationBean item) {
            helper.setText(R.id.tv_menu_text, item.getName());
            ImageView imageView = helper.itemView.findViewById(R.id.iv_menu_icon);
            helper.setOnClickListener(R.id.iv_menu_icon, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onMenuClick(item);
                }
            });
            // The synthetic entry is recognised by its name, and its icon is a resource id. Every
            // other icon is treated as an image path and center-cropped.
            if (item.getName().equals("全部分类")) {
                ImageLoader2.getInstance().displayResource(getActivity(), Integer.parseInt(item.getIcon()), imageView);
            } else {
                ImageLoader2.getInstance().displayCenterCrop(getActivity(), item.getIcon(), imageView);
            }

        }
    }

    /**
     * The name decides the target: 全部分类 opens AnimTypeActivity with type 4 and the full
     * allMenuBeans list, and any other entry opens AnimPlayActivity with its id and name.
     */
    private void onMenuClick(NavigationBean menuBean) {
        switch (menuBean.getName()) {
            case "全部分类":
                Intent intent = new Intent(mContext, AnimTypeActivity.class);
                intent.putExtra("type", 4);
                // allMenuBeans is an ArrayList, so the cast succeeds. Writing the extra also
                // requires each NavigationBean to be serializable.
                intent.putExtra("navigationBeans", (Serializable) allMenuBeans);
                startActivity(intent);
                break;
            default:
                intent = new Intent(mContext, AnimPlayActivity.class);
                intent.putExtra("categoryId", menuBean.getId());
                intent.putExtra("FileName", menuBean.getName());
                startActivity(intent);

                break;
        }

    }

    /**
     * One row per section, with a title, an icon, a more button and up to four category slots.
     * Rows are recycled, so every branch below sets each slot's visibility both ways; otherwise a
     * row showing fewer categories would keep slots from an earlier binding.
     */
    public class ZoneAdapter extends BaseQuickAdapter<NavigationBean, BaseViewHolder> {


        public ZoneAdapter() {
            super(R.layout.item_anim_zone, sections);
        }

        @Override
        protected void convert(BaseViewHolder helper, NavigationBean item) {
            ImageView iv_zone_01 = helper.itemView.findViewById(R.id.iv_anim_zone_one);
            ImageView iv_zone_02 = helper.itemView.findViewById(R.id.iv_anim_zone_two);
            ImageView iv_zone_03 = helper.itemView.findViewById(R.id.iv_anim_zone_three);
            ImageView iv_zone_04 = helper.itemView.findViewById(R.id.iv_anim_zone_four);
            helper.setText(R.id.tv_story_title, item.getName());
            ImageView imageView = helper.itemView.findViewById(R.id.iv_story_icon);
            Glide.with(mContext)
                    .load(item.getIcon()).into(imageView);
            helper.setOnClickListener(R.id.iv_anim_zone_more, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The more button opens AnimMoreActivity with the section's name and id and
                    // type 1.
                    Intent intent = new Intent(getContext(), AnimMoreActivity.class);
                    intent.putExtra("name", item.getName());
                    intent.putExtra("id", item.getId());
                    intent.putExtra("type", 1);
                    getActivity().startActivity(intent);
                }
            });
            // Exactly one category switches the row to a large single image with its own caption
            // and hides the more button and the small first slot. Two or more show the small slots
            // and the more button. For example, three categories show slots one to three and hide
            // slot four. No categories hide slot one and the single-image views.
            if (item.getCategory().size() > 0) {
                helper.setText(R.id.tv_anim_info, item.getCategory().get(0).getName());
                helper.setOnClickListener(R.id.iv_anim_zone_one, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openAnimPlay(item.getCategory().get(0).getName(), item.getCategory().get(0).getId());
                    }
                });
                if (item.getCategory().size() == 1) {
                    helper.setText(R.id.tv_anim_single, item.getCategory().get(0).getName());
                    helper.setOnClickListener(R.id.iv_anim_zone, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openAnimPlay(item.getCategory().get(0).getName(), item.getCategory().get(0).getId());

                        }
                    });
                    helper.setVisible(R.id.iv_anim_zone_more, false);
                    helper.setVisible(R.id.iv_anim_zone, true);
                    helper.setVisible(R.id.tv_anim_single, true);
                    helper.setGone(R.id.tv_anim_info, false);
                    helper.setGone(R.id.iv_anim_zone_one, false);
                    // In the single case the same thumbnail is loaded here into the large image,
                    // and it is also loaded below into the hidden small first slot.
                    ImageLoader2.getInstance().displayRoundTransformed(getActivity(), item.getCategory().get(0).getThumbnail(), helper.getView(R.id.iv_anim_zone), 6);
                } else {
                    helper.setVisible(R.id.iv_anim_zone_more, true);
                    helper.setGone(R.id.iv_anim_zone, false);
                    helper.setGone(R.id.tv_anim_single, false);
                    helper.setVisible(R.id.tv_anim_info, true);
                    helper.setVisible(R.id.iv_anim_zone_one, true);
                }
                ImageLoader2.getInstance().displayRoundTransformed(getActivity(), item.getCategory().get(0).getThumbnail(), iv_zone_01, 6);
            } else {
                helper.setGone(R.id.iv_anim_zone_one, false);
                helper.setGone(R.id.tv_anim_info, false);
                helper.setGone(R.id.tv_anim_single, false);
                helper.setGone(R.id.iv_anim_zone, false);
            }
            // Slots two to four each follow the same rule. Slot k shows category k-1's name,
            // thumbnail and click only when the list has more than k-1 entries, and is hidden
            // otherwise.
            if (item.getCategory().size() > 1) {
                helper.setVisible(R.id.iv_anim_zone_two, true);
                helper.setVisible(R.id.tv_anim_info_two, true);
                helper.setText(R.id.tv_anim_info_two, item.getCategory().get(1).getName());
                helper.setOnClickListener(R.id.iv_anim_zone_two, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openAnimPlay(item.getCategory().get(1).getName(), item.getCategory().get(1).getId());

                    }
                });
                ImageLoader2.getInstance().displayRoundTransformed(getActivity(), item.getCategory().get(1).getThumbnail(), iv_zone_02, 6);
            } else {
                helper.setGone(R.id.iv_anim_zone_two, false);
                helper.setGone(R.id.tv_anim_info_two, false);
            }
            if (item.getCategory().size() > 2) {
                helper.setVisible(R.id.iv_anim_zone_three, true);
                helper.setVisible(R.id.tv_anim_info_three, true);
                helper.setText(R.id.tv_anim_info_three, item.getCategory().get(2).getName());
                helper.setOnClickListener(R.id.iv_anim_zone_three, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openAnimPlay(item.getCategory().get(2).getName(), item.getCategory().get(2).getId());

                    }
                });
                ImageLoader2.getInstance().displayRoundTransformed(getActivity(), item.getCategory().get(2).getThumbnail(), iv_zone_03, 6);
            } else {
                helper.setGone(R.id.iv_anim_zone_three, false);
                helper.setGone(R.id.tv_anim_info_three, false);
            }
            if (item.getCategory().size() > 3) {
                helper.setVisible(R.id.iv_anim_zone_four, true);
                helper.setVisible(R.id.tv_anim_info_four, true);
                helper.setText(R.id.tv_anim_info_four, item.getCategory().get(3).getName());
                helper.setOnClickListener(R.id.iv_anim_zone_four, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openAnimPlay(item.getCategory().get(3).getName(), item.getCategory().get(3).getId());

                    }
                });
                ImageLoader2.getInstance().displayRoundTransformed(getActivity(), item.getCategory().get(3).getThumbnail(), iv_zone_04, 6);
            } else {
                helper.setGone(R.id.iv_anim_zone_four, false);
                helper.setGone(R.id.tv_anim_info_four, false);
            }


        }
    }
}
