/*
 * Builds a story home screen: a banner, a two-item menu grid, a horizontal role strip and a
 * three-column story grid, each fed from a list field that its adapter was built on. initData
 * seeds the menu and calls loadData. loadData sends two independent RxHttp requests: the banner
 * categories go into categories and the banner, and the article list goes into videoItems.
 * Pull-to-refresh calls loadData again. A StarrySky playback observer swaps the player button
 * between a static and an animated icon. Pending requests sit in one CompositeDisposable that
 * onDestroyView clears before ButterKnife unbinds the views.
 */
package com.melmebex.garden.interestgarden.ui.story;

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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.coder.zzq.smartshow.toast.SmartToast;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.lzx.starrysky.StarrySky;
import com.melmebex.garden.interestgarden.R;
import com.melmebex.garden.interestgarden.base.BaseWebViewActivity;
import com.melmebex.garden.interestgarden.base.IPresenter;
import com.melmebex.garden.interestgarden.base.baseControl.ErrorInfo;
import com.melmebex.garden.interestgarden.base.baseControl.OnError;
import com.melmebex.garden.interestgarden.base.fragment.BaseImmersionFragment;
import com.melmebex.garden.interestgarden.helper.ImageLoader2;
import com.melmebex.garden.interestgarden.helper.UserManager;
import com.melmebex.garden.interestgarden.model.CategoryBean;
import com.melmebex.garden.interestgarden.model.ComicRoleBean;
import com.melmebex.garden.interestgarden.model.HomeMenuBean;
import com.melmebex.garden.interestgarden.model.User;
import com.melmebex.garden.interestgarden.model.VideoBean;
import com.melmebex.garden.interestgarden.service.PlaybackPrefs;
import com.melmebex.garden.interestgarden.ui.LoginActivity;
import com.melmebex.garden.interestgarden.ui.anim.AnimMoreActivity;
import com.melmebex.garden.interestgarden.ui.book.BookActivity;
import com.melmebex.garden.interestgarden.ui.book.BookDetailActivity;
import com.melmebex.garden.interestgarden.ui.book.BookReadingActivity;
import com.melmebex.garden.interestgarden.ui.me.setting.TicketActivity;
import com.melmebex.garden.interestgarden.ui.serach.SerachMainActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;
import rxhttp.wrapper.param.RxHttp;

public class StoryFragment extends BaseImmersionFragment {
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.rv_home_menu)
    RecyclerView rvHomeMenu;
    @BindView(R.id.rv_home_zone)
    RecyclerView rvHomeZone;
    @BindView(R.id.srl_home)
    SmartRefreshLayout srlHome;
    @BindView(R.id.iv_home_search)
    ImageView ivHomeSearch;
    @BindView(R.id.iv_home_restore)
    ImageView ivHomeRestore;
    @BindView(R.id.iv_home_logo)
    TextView ivHomeLogo;
    @BindView(R.id.rv_home_star)
    RecyclerView rvHomeStar;
    @BindView(R.id.tv_home_star)
    TextView tvHomeStar;
    @BindView(R.id.tv_home_hot)
    TextView tvHomeHot;
    @BindView(R.id.tv_home_more)
    TextView tvHomeMore;
    Unbinder unbinder;
    private MenuAdapter menuAdapter;
    private RoleAdapter roleAdapter;
    private VideoAdapter videoAdapter;
    private ZoneAdapter zoneAdapter;
    /**
     * Each item list is handed to its adapter's constructor, so the adapter renders this same list
     * object; code fills or replaces its contents and then notifies the adapter rather than
     * assigning a new list.
     */
    private List<HomeMenuBean> menuItems = new ArrayList<>();
    private List<ComicRoleBean> roleItems = new ArrayList<>();
    /**
     * Null until initData creates it; loadData refills it and the banner click handler indexes
     * into it, so banner positions line up with its entries.
     */
    private List<CategoryBean> categories;
    private List<CategoryBean> zoneItems = new ArrayList<>();
    private List<VideoBean> videoItems = new ArrayList<>();
    /**
     * The requests in flight; cleared in onDestroyView, so no answer reaches the unbound views.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    @Override
    protected IPresenter getPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_index_layout;
    }

    @Override
    protected void initView(View view) {
        // The banner hands each image entry to this loader as an Object, and String.valueOf turns
        // it into the path string that ImageLoader2 loads.
        banner.setImageLoader(new ImageLoader() {

            @Override
            public void displayImage(Context context, Object path, View imageView) {
                displayBannerImage(context, path, (ImageView) imageView);
            }

            public void displayBannerImage(Context context, Object path, ImageView imageView) {
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                ImageLoader2.getInstance().displayCenterCrop(context, String.valueOf(path), imageView);
            }
        });
        banner.setBannerStyle(1);
        banner.setIndicatorGravity(6);
        // Auto-play waits 2000 ms on each page before moving on.
        banner.setDelayTime(2000);
        menuAdapter = new MenuAdapter();
        // Two columns with 24 spacing between cells and none at the outer edges (includeEdge
        // false).
        rvHomeMenu.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        rvHomeMenu.addItemDecoration(new GridSpacingItemDecoration(2, 24, false) {
        });
        rvHomeMenu.setAdapter(menuAdapter);
        roleAdapter = new RoleAdapter();
        // The role strip scrolls sideways, unlike the two grids.
        LinearLayoutManager roleManager = new LinearLayoutManager(getActivity());
        roleManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvHomeStar.setLayoutManager(roleManager);
        rvHomeStar.setAdapter(roleAdapter);
        videoAdapter = new VideoAdapter();
        // Videos are laid out three per row.
        rvHomeZone.setLayoutManager(new GridLayoutManager(mContext, 3));
        rvHomeZone.setAdapter(videoAdapter);

    }


    @Override
    protected void initListenerAddData() {
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Ignores positions past the loaded categories, for example a click while
                // categories is still empty before the first banner response. Type 2 opens the
                // entry's address in the web view, and type 3 opens the book detail screen with
                // the category id, thumbnail and name. Any other type does nothing.
                if (position < categories.size()) {
                    CategoryBean categoryBean = categories.get(position);
                    if (categoryBean.getType() == 2) {//网页链接
                        BaseWebViewActivity.startToWebBrowser(mActivity, categoryBean.getName(), categoryBean.getAddress());
                    } else if (categoryBean.getType() == 3) {
                        Intent intent = new Intent(getContext(), BookDetailActivity.class);
                        intent.putExtra("categoryId", categoryBean.getId());
                        intent.putExtra("categoryImg", categoryBean.getThumbnail());
                        intent.putExtra("categoryName", categoryBean.getName());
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


        ivHomeRestore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The player screen opens only when PlaybackPrefs reports 1. CLEAR_TOP with
                // SINGLE_TOP brings an AudioPlayActivity already in the task to the front,
                // dropping whatever is above it, instead of stacking a second copy.
                if (1 == PlaybackPrefs.getInstance().getAudioPlay()) {
                    Intent intent = new Intent(mContext, AudioPlayActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                            Intent.FLAG_ACTIVITY_SINGLE_TOP);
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

        // Pull-to-refresh reruns both requests. Either response path, or the article error
        // handler, ends the refresh animation.
        srlHome.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                loadData();
            }
        });

        //观察者即时收播放器事件
        StarrySky.with().playbackState().observe(this, playbackStage -> {
            // The observer is registered with this fragment as lifecycle owner. NONE, PAUSE and
            // STOP restore the static listen icon. START installs the animated equalizer drawable.
            // BUFFERING, SWITCH and COMPLETION only log, and ERROR changes nothing, so the icon
            // keeps its last state.
            if (playbackStage != null) {
                switch (playbackStage.getStage()) {
                    case "NONE":
                        Log.i("AudioPlayActivity", "NONE");
                        ImageLoader2.getInstance().displayResource(mContext, R.mipmap.icon_main_listen, ivHomeRestore);
                        break;
                    case "BUFFERING":
                        Log.i("AudioPlayActivity", "BUFFERING");
                        break;
                    case "SWITCH":
                        Log.i("AudioPlayActivity", "SWITCH = " + playbackStage.getSongInfo().getSongName());
                        break;
                    case "PAUSE":
                        ImageLoader2.getInstance().displayResource(mContext, R.mipmap.icon_main_listen, ivHomeRestore);
                        Log.i("AudioPlayActivity", "PAUSE");
                        break;
                    case "STOP":
                        ImageLoader2.getInstance().displayResource(mContext, R.mipmap.icon_main_listen, ivHomeRestore);
                        Log.i("AudioPlayActivity", "STOP");
                        break;
                    case "ERROR":
                        break;
                    case "START":
                        Log.i("AudioPlayActivity", "START");
                        // The cast needs the drawable resource to be an animation list. The
                        // animation is started before it is attached, so it is already running
                        // when shown.
                        AnimationDrawable drawable = (AnimationDrawable) ContextCompat.getDrawable(mContext, R.drawable.ic_equalizer_white_36dp);
                        drawable.start();
                        ivHomeRestore.setImageDrawable(drawable);
                        break;
                    case "COMPLETION":
                        Log.i("AudioPlayActivity", "COMPLETION");
                        break;
                }
            }
        });

    }

    @Override
    protected void initData() {
        // Created here, before loadData first runs, because the banner response callback clears
        // and fills this list.
        categories = new ArrayList<>();
        // the icon resource id is passed as text and parsed back by the menu adapter
        menuItems.add(new HomeMenuBean("有声故事", R.mipmap.icon_audio + "", 0x1001));
        // Seeds the two menu entries. Their IDs decide the screen openMenu starts.
        menuItems.add(new HomeMenuBean("有声绘本", R.mipmap.icon_draw + "", 0x1003));
        loadData();
    }



    /**
     * The two requests run independently and may finish in either order, and each hides the
     * loading indicator on success. The banner response replaces categories and the banner images
     * only when it is non-empty, so an empty answer keeps the previous banner. Its errors go to
     * showErrorMessage, which only shows a toast. The article request's error handler also hides
     * loading and ends the refresh.
     */
    private void loadData() {
        disposables.add(RxHttp.get("partition/banner")
                .set("name", 2)
                .asResponseList(CategoryBean.class)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(categories -> {
                    dismissLoading();
                    srlHome.finishRefresh();
                    if (null != categories && categories.size() > 0) {
                        this.categories.clear();
                        this.categories.addAll(categories);
                        banner.setImages(PlaybackPrefs.getInstance().getThumbnails(this.categories));
                        banner.startAutoPlay();
                        banner.start();
                    }
                }, (OnError) StoryFragment::showErrorMessage));

        // Stays 0 unless a password is saved, in which case the current user's id is sent instead.
        int userId = 0;
        if (UserManager.isPasswordSaved()) {
            User user = UserManager.getCurrentUser();
            userId = user.getUser_id();
        }

        // Always asks for category 81, the same id that VideoAdapter passes on as CATEGORYID.
        disposables.add(RxHttp.get("partition/articles")
                .set("user_id", userId)
                .set("category_id", 81)
                .asResponse(CategoryBean.class)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(categoryBean -> {
                    dismissLoading();
                    if (categoryBean != null) {
                        showVideos(categoryBean);
                    }
                }, (OnError) this::handleError));
    }

    /**
     * The cast picks OnError as the functional interface for both error callbacks, so each handler
     * has to take an ErrorInfo and may throw Exception.
     */
    static final void showErrorMessage(ErrorInfo errorInfo) throws Exception {
        SmartToast.show(errorInfo.getErrorMsg());
    }

    /**
     * Instance method, unlike showErrorMessage, because it needs the loading dialog and the bound
     * refresh layout.
     */
    final void handleError(ErrorInfo errorInfo) throws Exception {
        errorInfo.getErrorCode();
        dismissLoading();
        SmartToast.show(errorInfo.getErrorMsg());
        srlHome.finishRefresh();
    }

    /**
     * Replaces the grid contents only when the response carries at least one item, so an empty or
     * missing list leaves the earlier videos on screen. The refresh is ended either way.
     */
    private void showVideos(CategoryBean category) {
        if (null != category && null != category.getList()  && category.getList().size()>0 ) {
            videoItems.clear();
            videoItems.addAll(category.getList());
            videoAdapter.notifyDataSetChanged();
        }

        srlHome.finishRefresh();
    }


    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // Dark status bar icons on a white status bar, to match the light header.
        com.gyf.immersionbar.ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .statusBarColor(R.color.white).init();
    }


    @Override
    public boolean immersionBarEnabled() {
        return true;
    }

    /**
     * Renders videoItems with the book item layout: a title and a rounded thumbnail (radius 6).
     */
    public class VideoAdapter extends BaseQuickAdapter<VideoBean, BaseViewHolder> {
        public VideoAdapter() {
            super(R.layout.item_book_index, videoItems);
        }

        @Override
        protected void convert(BaseViewHolder holder, VideoBean video) {
            ImageView imageView = holder.itemView.findViewById(R.id.iv_anim_zone);
            holder.setText(R.id.tv_story_title, video.getPost_title());
            holder.setOnClickListener(R.id.iv_anim_zone, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The first two cards (adapter positions 0 and 1) open directly. From position
                    // 2 on, a reader who is not logged in goes to login. A logged-in user with
                    // active status 0 and fewer than 7 signs goes to TicketActivity. Example:
                    // position 2, status 0, sign sum 5 leads to the ticket screen, while sign sum
                    // 7 opens the reader.
                    if (holder.getAdapterPosition() > 1) {
                        if (!UserManager.isPasswordSaved()) {
                            SmartToast.show("请登录激活后阅读");
                            Intent intent = new Intent(mContext, LoginActivity.class);
                            startActivity(intent);
                            return;
                        }
                        User user = UserManager.getCurrentUser();
                        int sign = PlaybackPrefs.getInstance().getSignSum();
                        if (user.getActive_status() == 0 && sign < 7) {

                            Intent intent = new Intent(mContext, TicketActivity.class);
                            startActivity(intent);
                            return;
                        }
                    }
                    // Reached for the first two cards and for every card whose gate passed. The
                    // extras carry the video id, the fixed category 81, the title and the
                    // thumbnail.
                    Intent intent = new Intent(mContext, BookReadingActivity.class);
                    intent.putExtra("videoId", video.getVideo_id());
                    intent.putExtra("CATEGORYID", 81);
                    intent.putExtra("videoName", video.getPost_title());
                    intent.putExtra("img", video.getThumbnail());
                    startActivity(intent);
                }
            });
            ImageLoader2.getInstance().displayRoundTransformed(getActivity(), video.getThumbnail(), imageView, 6);

        }
    }

    /**
     * Renders one zone per row with a header, a "more" link and up to four story slots. Slot i is
     * filled from zone.getList() only when the list has more than i items. For example, a zone
     * with three items fills slots one to three and hides slot four. Every branch sets visibility
     * in both directions, so a recycled row from a larger zone does not keep stale slots. The
     * zone's list must be non-null, because its size is read without a check.
     */
    public class ZoneAdapter extends BaseQuickAdapter<CategoryBean, BaseViewHolder> {

        public ZoneAdapter() {
            super(R.layout.item_story_zone, zoneItems);
        }

        @Override
        protected void convert(BaseViewHolder holder, CategoryBean zone) {
            ImageView zoneOneImage = holder.itemView.findViewById(R.id.iv_anim_zone_one);
            ImageView zoneTwoImage = holder.itemView.findViewById(R.id.iv_anim_zone_two);
            ImageView zoneThreeImage = holder.itemView.findViewById(R.id.iv_anim_zone_three);
            ImageView zoneFourImage = holder.itemView.findViewById(R.id.iv_anim_zone_four);

            holder.setText(R.id.tv_story_title, "热门推荐");
            holder.setGone(R.id.iv_story_icon, false);
            ImageView logo = holder.itemView.findViewById(R.id.iv_story_icon);
            ImageLoader2.getInstance().displayCenterCrop(getActivity(), zone.getThumbnail(), logo);

            holder.setOnClickListener(R.id.iv_anim_zone_more, new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Opens the full list for this zone as a story listing, identified by its name
                    // and id.
                    Intent intent = new Intent(getContext(), AnimMoreActivity.class);
                    intent.putExtra("name", zone.getName());
                    intent.putExtra("id", zone.getId());
                    intent.putExtra("type", AnimMoreActivity.TYPE_STORY);
                    getActivity().startActivity(intent);
                }
            });
            if (zone.getList().size() > 0) {
                holder.setVisible(R.id.tv_anim_info, true);
                holder.setVisible(R.id.iv_anim_zone_one, true);
                holder.setText(R.id.tv_anim_info, zone.getList().get(0).getPost_title());
                holder.setOnClickListener(R.id.iv_anim_zone_one, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, BookReadingActivity.class);
                        intent.putExtra("videoId", zone.getList().get(0).getVideo_id());
                        intent.putExtra("videoName", zone.getList().get(0).getPost_title());
                        intent.putExtra("img", zone.getList().get(0).getThumbnail());
                        startActivity(intent);
                    }
                });
                ImageLoader2.getInstance().displayRoundTransformed(getActivity(),zone.getList().get(0).getThumbnail(), zoneOneImage, 8);
            } else {
                holder.setVisible(R.id.tv_anim_info, false);
                holder.setVisible(R.id.iv_anim_zone_one, false);
            }

            if (zone.getList().size() > 1) {
                holder.setVisible(R.id.tv_anim_info_two, true);
                holder.setVisible(R.id.iv_anim_zone_two, true);
                holder.setText(R.id.tv_anim_info_two, zone.getList().get(1).getPost_title());

                ImageView iv_anim_zone_two = holder.itemView.findViewById(R.id.iv_anim_zone_two);
                holder.setOnClickListener(R.id.iv_anim_zone_two, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, BookReadingActivity.class);
                        intent.putExtra("videoId", zone.getList().get(1).getVideo_id());
                        intent.putExtra("videoName", zone.getList().get(1).getPost_title());
                        intent.putExtra("img", zone.getList().get(1).getThumbnail());
                        startActivity(intent);
                    }
                });
                ImageLoader2.getInstance().displayRoundTransformed(getActivity(),zone.getList().get(1).getThumbnail(), zoneTwoImage, 8);
            } else {

                holder.setVisible(R.id.tv_anim_info_two, false);
                holder.setVisible(R.id.iv_anim_zone_two, false);
            }


            if (zone.getList().size() > 2) {


                holder.setVisible(R.id.iv_anim_zone_three, true);
                holder.setVisible(R.id.tv_anim_info_three, true);
                holder.setText(R.id.tv_anim_info_three, zone.getList().get(2).getPost_title());
                holder.setOnClickListener(R.id.iv_anim_zone_three, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, BookReadingActivity.class);
                        intent.putExtra("videoId", zone.getList().get(2).getVideo_id());
                        intent.putExtra("videoName", zone.getList().get(2).getPost_title());
                        intent.putExtra("img", zone.getList().get(2).getThumbnail());
                        startActivity(intent);
                    }
                });
                // Slots three and four use corner radius 6, where slots one and two use 8.
                ImageLoader2.getInstance().displayRoundTransformed(getActivity(),zone.getList().get(2).getThumbnail(), zoneThreeImage, 6);
            } else {
                holder.setGone(R.id.iv_anim_zone_three, false);
                holder.setGone(R.id.tv_anim_info_three, false);
            }


            if (zone.getList().size() > 3) {
                holder.setVisible(R.id.iv_anim_zone_four, true);
                holder.setVisible(R.id.tv_anim_info_four, true);
                holder.setText(R.id.tv_anim_info_four, zone.getList().get(3).getPost_title());

                holder.setOnClickListener(R.id.iv_anim_zone_four, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, BookReadingActivity.class);
                        intent.putExtra("videoId", zone.getList().get(3).getVideo_id());
                        intent.putExtra("videoName", zone.getList().get(3).getPost_title());
                        intent.putExtra("img", zone.getList().get(3).getThumbnail());
                        startActivity(intent);

                    }
                });
                ImageLoader2.getInstance().displayRoundTransformed(getActivity(),zone.getList().get(3).getThumbnail(), zoneFourImage, 6);
            } else {
                holder.setGone(R.id.iv_anim_zone_four, false);
                holder.setGone(R.id.tv_anim_info_four, false);
            }
        }
    }


    /**
     * Renders roleItems. Each item's image field must hold a numeric drawable resource id, because
     * it is parsed with Integer.parseInt, which throws NumberFormatException on any other text.
     */
    public class RoleAdapter extends BaseQuickAdapter<ComicRoleBean, BaseViewHolder> {
        public RoleAdapter() {
            super(R.layout.story_role_recycle_item, roleItems);
        }

        @Override
        protected void convert(BaseViewHolder holder, ComicRoleBean menu) {
            holder.setText(R.id.tv_menu_text, menu.getName());
            ImageView imageView = holder.itemView.findViewById(R.id.iv_menu_icon);
            holder.setOnClickListener(R.id.iv_menu_icon, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the book detail screen without extras, whichever role was tapped.
                    startActivity(new Intent(mContext, BookDetailActivity.class));
                }
            });
            ImageLoader2.getInstance().displayResource(getActivity(),Integer.parseInt(menu.getImg()), imageView);
        }
    }

    /**
     * Renders menuItems, parsing each imgUrl back into the drawable id that initData stored as
     * text. Taps are routed through openMenu.
     */
    public class MenuAdapter extends BaseQuickAdapter<HomeMenuBean, BaseViewHolder> {
        public MenuAdapter() {
            super(R.layout.home_menu_recycle_item, menuItems);
        }

        @Override
        protected void convert(BaseViewHolder holder, HomeMenuBean menu) {
            holder.setText(R.id.tv_menu_text, menu.getTitle());
            ImageView imageView = holder.itemView.findViewById(R.id.iv_menu_icon);
            holder.setOnClickListener(R.id.iv_menu_icon, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openMenu(menu);
                }
            });
            ImageLoader2.getInstance().displayResource(getActivity(),Integer.parseInt(menu.getImgUrl()), imageView);
        }
    }

    /**
     * Only 0x1001 opens StoryActivity. Every other ID, including the seeded 0x1003 that reaches
     * the default branch, opens BookActivity.
     */
    private void openMenu(HomeMenuBean menu) {
        switch (menu.getMenuID()) {
            case 0x1001://有声故事
                startActivity(new Intent(mContext, StoryActivity.class));
                break;
            case 0x1002:
                startActivity(new Intent(mContext, BookActivity.class));
                break;
            case 0x1004:
                startActivity(new Intent(mContext, BookActivity.class));
                break;
            default:

                startActivity(new Intent(mContext, BookActivity.class));
                break;
        }
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding happens after the parent class has produced the view, so the @BindView fields
        // are filled from that view before the fragment uses them.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending responses are disposed before unbinding, so no callback touches a released view.
        // clear() rather than dispose() keeps the composite usable if the view is created again.
        disposables.clear();
        unbinder.unbind();
    }
}
