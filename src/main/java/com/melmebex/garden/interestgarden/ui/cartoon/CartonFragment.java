/*
 * Cartoon home screen fragment with a category banner, a four-column menu grid and a two-column
 * item grid, where taps lead to a web page, the book detail screen or the history screen.
 * onCreateView binds the views through ButterKnife and onDestroyView releases them, so the view
 * fields can be used only between those two calls. initView sets up the banner image loader and
 * both adapters, initListenerAddData wires the clicks, and initData builds the categories list and
 * starts the banner. The banner click handler reads the same categories list that initData passes
 * to PlaybackPrefs.
 */
package com.melmebex.garden.interestgarden.ui.cartoon;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.melmebex.garden.interestgarden.R;
import com.melmebex.garden.interestgarden.helper.ImageLoader2;
import com.melmebex.garden.interestgarden.base.BaseWebViewActivity;
import com.melmebex.garden.interestgarden.base.IPresenter;
import com.melmebex.garden.interestgarden.base.fragment.BaseImmersionFragment;
import com.melmebex.garden.interestgarden.model.AnimBean;
import com.melmebex.garden.interestgarden.model.CategoryBean;
import com.melmebex.garden.interestgarden.model.HomeMenuBean;
import com.melmebex.garden.interestgarden.service.PlaybackPrefs;
import com.melmebex.garden.interestgarden.ui.book.BookDetailActivity;
import com.melmebex.garden.interestgarden.ui.story.HistoryActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class CartonFragment extends BaseImmersionFragment {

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
    @BindView(R.id.iv_book_hot)
    ImageView ivBookHot;
    @BindView(R.id.tv_home_hot)
    TextView tvHomeHot;
    @BindView(R.id.tv_home_more)
    TextView tvHomeMore;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.srl_home)
    SmartRefreshLayout srlHome;

    /**
     * Set in onCreateView and used in onDestroyView. The generated binding throws
     * IllegalStateException if unbind is called a second time.
     */
    Unbinder unbinder;

    private MenuAdapter menuAdapter;
    private AnimAdapter animAdapter;
    /**
     * The adapters receive menus and anims by reference, so these lists are exactly what the two
     * grids display.
     */
    private List<HomeMenuBean> menus = new ArrayList<>();
    private List<AnimBean> anims = new ArrayList<>();
    private List<AnimBean> hotAnims = new ArrayList<>();
    /**
     * Stays null until initData assigns it. The banner click handler indexes into it by banner
     * position.
     */
    private List<CategoryBean> categories;

    @Override
    protected IPresenter getPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_carton_layout;
    }

    @Override
    protected void initView(View view) {
        // Banner items arrive as resource ids. displayBannerImage turns each item into a String
        // and parses it as an int, so an item that is not a decimal integer throws
        // NumberFormatException.
        banner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, View imageView) {
                displayBannerImage(context, path, (ImageView) imageView);
            }

            public void displayBannerImage(final Context context, Object serializable, final ImageView imageView) {
                // FIT_XY stretches each image to fill the banner without keeping its aspect ratio.
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                ImageLoader2.getInstance().displayResource(context, Integer.parseInt(String.valueOf(serializable)), imageView);
            }
        });
        banner.setBannerStyle(1);
        banner.setIndicatorGravity(6);
        // Once auto play starts in initData, the banner advances every 2000 milliseconds.
        banner.setDelayTime(2000);

        menuAdapter = new MenuAdapter();
        // Four columns with spacing 35 between cells and no spacing on the outer edges, because
        // includeEdge is false.
        rvHomeMenu.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        rvHomeMenu.addItemDecoration(new GridSpacingItemDecoration(4, 35, false) {

        });
        rvHomeMenu.setAdapter(menuAdapter);

        animAdapter = new AnimAdapter();
        // Two columns with spacing 48 between cells and no outer edge spacing.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, 48, false));
        recyclerView.setAdapter(animAdapter);

    }

    @Override
    protected void initListenerAddData() {
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Returns when the clicked position has no matching entry in categories. For
                // example, with 3 categories a click on position 3 does nothing instead of
                // throwing IndexOutOfBoundsException.
                if (position >= categories.size()) return;
                CategoryBean categoryItem = categories.get(position);
                // A category with an address opens in the in-app web view. Otherwise its id,
                // thumbnail and name are sent as extras to BookDetailActivity.
                if (!TextUtils.isEmpty(categoryItem.getAddress())) {
                    BaseWebViewActivity.startToWebBrowser(mActivity, categoryItem.getName(), categoryItem.getAddress());
                } else {
                    Intent intent = new Intent(getContext(), BookDetailActivity.class);
                    intent.putExtra("categoryId", categoryItem.getId());
                    intent.putExtra("categoryImg", categoryItem.getThumbnail());
                    intent.putExtra("categoryName", categoryItem.getName());
                    startActivity(intent);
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
                //历史记录
                Intent intent = new Intent(mContext, HistoryActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        //banner加载资源
        categories = new ArrayList<CategoryBean>();
        // The fresh categories list is handed to getThumbnails, and the result becomes the banner
        // images. setImages comes before start so that the banner is built from these images.
        banner.setImages(PlaybackPrefs.getInstance().getThumbnails(categories));
        banner.startAutoPlay();
        banner.start();
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // Tells ImmersionBar not to adjust for the soft keyboard and not to style the navigation
        // bar for this fragment.
        ImmersionBar.with(this)
                .keyboardEnable(false)
                .navigationBarEnable(false)
                .init();
    }

    @Override
    public boolean immersionBarEnabled() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the root. ButterKnife then fills the @BindView fields from it,
        // and the returned Unbinder is kept for onDestroyView.
        View root = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, root);

        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields so the fragment does not keep the destroyed view hierarchy
        // alive.
        unbinder.unbind();
    }

    private void onMenuClick(HomeMenuBean menu) {
        switch (menu.getMenuID()) {
            default:
                break;
        }
    }

    public class MenuAdapter extends BaseQuickAdapter<HomeMenuBean, BaseViewHolder> {

        public MenuAdapter() {
            // Uses the fragment's menus list directly as the adapter data.
            super(R.layout.home_menu_recycle_item, CartonFragment.this.menus);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, HomeMenuBean homeMenu) {
            baseViewHolder.setText(R.id.tv_menu_text, homeMenu.getTitle());

            ImageView iv = baseViewHolder.itemView.findViewById(R.id.iv_menu_icon);
            baseViewHolder.setOnClickListener(R.id.iv_menu_icon, new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // A tap on the icon passes that row's menu to onMenuClick.
                    onMenuClick(homeMenu);
                }
            });
            // getImgUrl holds a drawable resource id as text. A non-numeric value throws
            // NumberFormatException while the row is being bound.
            ImageLoader2.getInstance().displayResource(CartonFragment.this.getActivity(), Integer.parseInt(homeMenu.getImgUrl()), iv);
        }
    }

    public class AnimAdapter extends BaseQuickAdapter<AnimBean, BaseViewHolder> {
        public AnimAdapter() {
            // Uses the fragment's anims list directly as the adapter data.
            super(R.layout.item_index_book, CartonFragment.this.anims);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, AnimBean book) {
            baseViewHolder.setText(R.id.tv_anim_info, book.getTitle());
            ImageView iv = baseViewHolder.itemView.findViewById(R.id.iv_anim_zone);
            baseViewHolder.setOnClickListener(R.id.iv_anim_zone, new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, BookDetailActivity.class);

                    startActivity(intent);
                }
            });
            // As with the menu icon, getImg is parsed as a resource id, and the image is drawn
            // with its corners rounded by 8.
            ImageLoader2.getInstance().displayResourceRounded(CartonFragment.this.getActivity(), Integer.parseInt(book.getImg()), iv, 8);
        }
    }
}
