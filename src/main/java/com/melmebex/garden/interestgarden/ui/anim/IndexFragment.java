/*
 * Runs the home screen: a ViewPager whose first page is an AnimFragment titled 推荐 and whose
 * further pages are PoetryFragments, one per navigation entry returned by the partition/knowledge
 * request for the stored age group. The titles and fragments lists are shared by the pager adapter
 * and the MagicIndicator tab strip. showKnowledge hands the response to the 推荐 page, then
 * updateNavigation rebuilds both lists before initIndicator rebuilds the tabs from titles. The age
 * label, the daily sign-in popup and the listen button read and write PlaybackPrefs, and all three
 * popups are anchored to contentView, the first child of the activity's content frame.
 */
package com.melmebex.garden.interestgarden.ui.anim;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.format.Time;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.coder.zzq.smartshow.toast.SmartToast;
import com.gyf.immersionbar.ImmersionBar;
import com.gyf.immersionbar.components.SimpleImmersionOwner;
import com.lzx.starrysky.StarrySky;
import com.melmebex.garden.interestgarden.R;
import com.melmebex.garden.interestgarden.base.IPresenter;
import com.melmebex.garden.interestgarden.base.baseControl.ErrorInfo;
import com.melmebex.garden.interestgarden.base.fragment.BaseImmersionFragment;
import com.melmebex.garden.interestgarden.helper.ImageLoader2;
import com.melmebex.garden.interestgarden.model.AgeSelectEvent;
import com.melmebex.garden.interestgarden.model.CodeRsp;
import com.melmebex.garden.interestgarden.model.IndexBean;
import com.melmebex.garden.interestgarden.model.NavigationBean;
import com.melmebex.garden.interestgarden.model2.IntValue;
import com.melmebex.garden.interestgarden.service.PlaybackPrefs;
import com.melmebex.garden.interestgarden.ui.garden.GardenListActivity;
import com.melmebex.garden.interestgarden.ui.serach.SerachMainActivity;
import com.melmebex.garden.interestgarden.ui.story.AudioPlayActivity;
import com.melmebex.garden.interestgarden.widget.popup.IndexSelectPopup;
import com.melmebex.garden.interestgarden.widget.popup.SignBookPopup;
import com.melmebex.garden.interestgarden.widget.popup.SignPopup;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.android.schedulers.AndroidSchedulers;

import rxhttp.wrapper.param.RxHttp;

/**
 * description: 首页
 */
public class IndexFragment extends BaseImmersionFragment implements SimpleImmersionOwner {
    public Fragment currentFragment;

    /**
     * Read only when title views are built, to give that tab 16sp text; nothing here changes it
     * from 0.
     */
    private int selectedTab = 0;//默认tab索引

    private Fragment holderFragment;

    private FragmentAdapter pagerAdapter;
    /**
     * Title views in the order the navigator requests them; updateTabTextSize treats a view's list
     * index as its tab index. Cleared at the start of each initIndicator.
     */
    private List<TextView> tabViews = new ArrayList<>();
    /**
     * Only updateNavigation clears it. Index i must name the page at fragments index i.
     */
    private final List<String> titles = new ArrayList<>();
    /**
     * Pages the adapter serves, index-aligned with titles; replaced wholesale in updateNavigation.
     */
    public List<Fragment> fragments = new ArrayList<>();

    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    @BindView(R.id.iv_home_search)
    ImageView ivHomeSearch;
    @BindView(R.id.iv_home_logo)
    ImageView ivHomeLogo;
    @BindView(R.id.iv_home_restore)
    ImageView ivHomeRestore;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.fl_content)
    LinearLayout flContent;
    @BindView(R.id.tv_age_select)
    TextView tvAgeSelect;
    @BindView(R.id.tv_home_sign)
    ImageView tvHomeSign;
    @BindView(R.id.tv_index_garden)
    TextView tvIndexGarden;
    @BindView(R.id.tpi_tab)
    MagicIndicator tpiTab;

    private SignPopup signPopup;
    private SignBookPopup signBookPopup;
    /**
     * Anchor view for every popup; set in initView from the activity's content frame, so it needs
     * the fragment to be attached.
     */
    private View contentView;
    private IndexSelectPopup agePopup;

    /**
     * Age code 1 to 5 used for the knowledge request and to preselect the age popup; a stored 0
     * means none saved and is turned into 5.
     */
    private int ageType;
    private Fragment storyFragment;
    /**
     * The 推荐 page; replaced by a new instance whenever updateNavigation rebuilds the pages with a
     * non-empty list.
     */
    private AnimFragment animFragment;
    private Fragment listFragment;

    @Override
    protected IPresenter getPresenter() {
        // No presenter; this screen makes its requests directly through RxHttp.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_index_layout;
    }

    @Override
    protected void initView(View rootView) {
        regEvent = true;
        // One page is added up front so the pager has content before the navigation request
        // answers; titles and fragments grow together to stay aligned.
        titles.add("推荐");
        animFragment = new AnimFragment();
        fragments.add(animFragment);
        // The child fragment manager keeps the pages nested inside this fragment rather than the
        // activity.
        pagerAdapter = new FragmentAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Resizes titles whether the page changed by a swipe or a tap.
                updateTabTextSize(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        viewPager.setCurrentItem(0);

        agePopup = new IndexSelectPopup(mContext);
        ageType = PlaybackPrefs.getInstance(  ).getAge();
        // Maps the stored code to a label: 1 gives 1~2, 2 gives 2~3, up to 5 giving 5~6; any other
        // value leaves the label as laid out.
        switch (ageType) {
            case 1:
                tvAgeSelect.setText("1~2岁宝宝版");
                break;
            case 2:
                tvAgeSelect.setText("2~3岁贝贝版");
                break;
            case 3:
                tvAgeSelect.setText("3~4岁开心版");
                break;
            case 4:
                tvAgeSelect.setText("4~5岁成长版");
                break;
            case 5:
                tvAgeSelect.setText("5~6岁学前版");
                break;
            case 0:
                // no age saved yet: fall back to 5~6
                tvAgeSelect.setText("5~6岁学前版");
                // Writes the default back so later reads of the stored age see 5 rather than 0.
                ageType = 5;
                PlaybackPrefs.getInstance(  ).setAge(5);
                break;
            default:
                break;
        }
        contentView = ((ViewGroup) getActivity().findViewById(android.R.id.content)).getChildAt(0);
        signPopup = new SignPopup(mContext);
        // Must follow the two lines above: checkSignDate may show signPopup anchored to
        // contentView.
        checkSignDate();
    }

    /**
     * EventBus callback on the main thread; opens the sign book popup at the book index carried by
     * the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSignEvent(IntValue intValue){
        showSignBook(intValue.value);
        Log.i("index",intValue.value+"");
    }

    /**
     * Rebuilds the tab strip from titles with a new CommonNavigator each time, so it has to run
     * after titles change; tabViews is refilled as the navigator requests title views.
     */
    private void initIndicator() {
        tabViews.clear();
        net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator commonNavigator = new net.lucode.hackware
                .magicindicator.buildins.commonnavigator.CommonNavigator(getActivity());
        commonNavigator.setAdapter(new net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles == null ? 0 : titles.size();
            }

            @Override
            public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView getTitleView(Context context, final int index) {
                net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView commonPagerTitleView = new net
                        .lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView(context);
                commonPagerTitleView.setNormalColor(getResources().getColor(R.color.color013C85));
                commonPagerTitleView.setSelectedColor(getResources().getColor(R.color
                        .color013C85));
                commonPagerTitleView.setText(titles.get(index));
                // Initial sizes are 16sp for selectedTab and 14sp otherwise; after any page change
                // updateTabTextSize switches to 18sp and 14sp.
                if (selectedTab == index) {
                    commonPagerTitleView.setTextSize(16);
                } else {
                    commonPagerTitleView.setTextSize(14);
                }
                commonPagerTitleView.setGravity(Gravity.CENTER);

                // Tapping a tab moves the pager and resizes the titles at once.
                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        viewPager.setCurrentItem(index);
                        updateTabTextSize(index);
                    }
                });
                tabViews.add(commonPagerTitleView);
                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator indicator = new net.lucode
                        .hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator(context);
                indicator.setColors(getResources().getColor(R.color.color013C85));
                // MODE_WRAP_CONTENT makes the underline as wide as the title text.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                return indicator;
            }
        });
        // Adjust mode spreads the tabs evenly over the strip's width instead of scrolling them.
        commonNavigator.setAdjustMode(true);
        tpiTab.setNavigator(commonNavigator);
        // Keeps the indicator in step with pager scrolling and selection.
        ViewPagerHelper.bind(tpiTab, viewPager);
    }

    /**
     * Sets 18sp on the tab at position and 14sp on the rest: with four tabs and position 2, tab 2
     * gets 18sp and tabs 0, 1 and 3 get 14sp. A position past the end leaves every tab at 14sp.
     */
    private void updateTabTextSize(int position) {
        for (int i = 0; i < tabViews.size(); i++) {
            if (i == position) {
                tabViews.get(i).setTextSize(18f);
            } else {
                tabViews.get(i).setTextSize(14f);
            }
        }
    }

    /**
     * On message code 1 tells the pager adapter its pages changed, then lets Handler's normal
     * dispatch run the message's callback or handleMessage.
     */
    private class MessageHandler extends Handler {
        @Override
        public void dispatchMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    pagerAdapter.notifyDataSetChanged();
                    break;
            }
            super.dispatchMessage(msg);
        }
    }

    @Override
    protected void initListenerAddData() {
        ivHomeSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, SerachMainActivity.class));
            }
        });
        ivHomeRestore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A stored value of 1 opens the player; CLEAR_TOP with SINGLE_TOP brings an
                // existing AudioPlayActivity to the front instead of stacking another copy, and
                // any other value shows a toast instead.
                if (1 == PlaybackPrefs.getInstance(  ).getAudioPlay()) {
                    Intent intent = new Intent(mContext, AudioPlayActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent
                            .FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                } else {
                    SmartToast.show("当前没有播放的音频");
                }
            }
        });
        tvHomeSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refreshes the signed-day count from prefs before each show.
                signPopup.setSignedDays(PlaybackPrefs.getInstance(  ).getSignSum());
                signPopup.setPopupGravity(Gravity.NO_GRAVITY);
                signPopup.showPopupWindow(contentView);
            }
        });
        tvIndexGarden.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, GardenListActivity.class));
            }
        });
        // Observer tied to this fragment's lifecycle: PAUSE, STOP and NONE restore the static
        // listen icon, START swaps in an animated equalizer; the other stages leave the icon as it
        // is.
        StarrySky.with().playbackState().observe(this, playbackStage -> {
            if (playbackStage != null){

                switch (playbackStage.getStage()) {
                    case "BUFFERING":
                        Log.i("AudioPlayActivity", "BUFFERING");
                        break;
                    case "PAUSE":
                        ImageLoader2.getInstance().displayResource(mContext,
                                R.mipmap.icon_main_listen,ivHomeRestore);
                      Log.i("AudioPlayActivity", "PAUSE");
                        break;
                    case "ERROR":

                        break;
                    case "STOP":
                        ImageLoader2.getInstance().displayResource(mContext,
                                R.mipmap.icon_main_listen,ivHomeRestore);
                        Log.i("AudioPlayActivity", "STOP");
                        break;
                    case "COMPLETION":
                        Log.i("AudioPlayActivity", "COMPLETION");

                        break;
                    case "START":
                        Log.i("AudioPlayActivity", "START");
                        // The cast needs this drawable resource to be an animation-list; the
                        // animation is started before it is set, so the equalizer moves at once.
                        AnimationDrawable playAnim = (AnimationDrawable) ContextCompat.getDrawable(mContext,R.drawable.ic_equalizer_white_36dp);
                        playAnim.start();
                        ivHomeRestore.setImageDrawable(playAnim);
                        break;
                    case "SWITCH":
                        playbackStage.getSongInfo();
                        break;
                    case "NONE":
                        Log.i("AudioPlayActivity", "NONE");
                        ImageLoader2.getInstance().displayResource(mContext,
                                R.mipmap.icon_main_listen,ivHomeRestore);
                        break;
                    default:
                        break;
                }
            }
        });
        tvAgeSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Preselects the current age in the popup.
                agePopup.setSelectedIndex(ageType);
                agePopup.setPopupGravity(Gravity.BOTTOM);
                agePopup.showPopupWindow(contentView);
            }
        });
        // After the popup closes the age is re-read from prefs rather than taken from the popup,
        // the label is refreshed, and an AgeSelectEvent is posted for subscribers to the age
        // change.
        agePopup.setOnDismissListener(new razerdp.basepopup.BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ageType = PlaybackPrefs.getInstance(  ).getAge();
                switch (ageType) {
                    case 1:
                        tvAgeSelect.setText("1~2岁宝宝版");
                        break;
                    case 2:
                        tvAgeSelect.setText("2~3岁贝贝版");
                        break;
                    case 3:
                        tvAgeSelect.setText("3~4岁开心版");
                        break;
                    case 4:
                        tvAgeSelect.setText("4~5岁成长版");
                        break;
                    case 5:
                        tvAgeSelect.setText("5~6岁学前版");
                        break;
                    case 0:
                        tvAgeSelect.setText("5~6岁学前版");
                        PlaybackPrefs.getInstance(  ).setAge(5);
                        break;
                    default:
                        break;
                }
                EventBus.getDefault().post(new AgeSelectEvent("age"));
            }
        });
    }

    @Override
    protected void initData() {
        // The second request only decides the garden entry button: show == 1 makes it visible and
        // any other value hides it.
        loadKnowledge(ageType);
        RxHttp.get("partition/show")
                .asResponse(CodeRsp.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rsp->{
                    // A null response returns before dismissLoading runs.
                    if (null == rsp) {
                        return;
                    }
                    dismissLoading();
                    if (rsp.getShow() == 1){
                        tvIndexGarden.setVisibility(View.VISIBLE);
                    } else {
                        tvIndexGarden.setVisibility(View.GONE);
                    }
                }, new IndexFragmentErrorHandler(this));
    }

    /**
     * Failure path: ends the loading state and does not use the error details.
     */
    final void onShowError(ErrorInfo info) throws Exception {
        dismissLoading();
    }

    /**
     * Shows the loading state, fetches knowledge for the given age, and on the main thread hands a
     * non-null result to showKnowledge; the error handler object is built with this fragment.
     */
    void loadKnowledge(int age){
        showLoading();
        RxHttp.get("partition/knowledge")
                .set("age", age)
                .asResponse(IndexBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rsp->{
                    dismissLoading();
                    if (null != rsp) {
                        dismissLoading();
                        showKnowledge(rsp);
                    }
                }, new IndexFragmentInfoErrorHandler(this));
    }

    final void onKnowledgeError(ErrorInfo info) throws Exception {
        dismissLoading();
    }

    /**
     * Binds the response to the current 推荐 page first, then rebuilds the tabs from its navigation
     * list.
     */
    private void showKnowledge(IndexBean indexBean) {
        animFragment.bindIndex(indexBean, false);
        updateNavigation(indexBean.getNavigation());
    }


    /**
     * A null or empty list keeps the existing pages and only rebuilds the strip. Otherwise both
     * lists start over: three entries a, b, c give titles 推荐, a, b, c and four fragments, a new
     * AnimFragment at 0 and PoetryFragments at 1 to 3.
     */
    void updateNavigation(List<NavigationBean> navigations) {
        if (null != navigations && navigations.size() > 0) {
            fragments.clear();
            titles.clear();
            titles.add("推荐");
            animFragment = new AnimFragment();
            fragments.add(animFragment);
            for (int i = 0; i < navigations.size(); i++) {
                NavigationBean bean = navigations.get(i);
                PoetryFragment poetryFragment = new PoetryFragment();
                poetryFragment.setNavigation(bean);
                titles.add(bean.getName());
                fragments.add(poetryFragment);
            }
            // Since getItemPosition returns POSITION_NONE, this makes the pager drop and
            // re-instantiate every page.
            pagerAdapter.notifyDataSetChanged();
        }
        // Runs even for an empty list, so the strip always reflects titles.
        initIndicator();
    }

    /**
     * Only the day of the month, 1 to 31, is compared and stored: with 14 stored and today the
     * 15th the popup shows and 15 is saved, so a second call the same day shows nothing. The day
     * is saved whether or not the popup was shown.
     */
    private void checkSignDate() {
        Time time=new Time();
        time.setToNow();//取得系统时间。
        int dDay=time.monthDay;
        if (dDay != PlaybackPrefs.getInstance(  ).getSignDate()) {//每天第一次进行提示签到
            signPopup.setSignedDays(PlaybackPrefs.getInstance(  ).getSignSum());
            signPopup.setPopupGravity(Gravity.NO_GRAVITY);
            signPopup.showPopupWindow(contentView);
        }
        PlaybackPrefs.getInstance(  ).setSignDate(dDay);
    }

    /**
     * Creates the sign book popup on first use and reuses it after that.
     */
    private void showSignBook(int index) {
        if(null == signBookPopup){
            signBookPopup = new SignBookPopup(mContext);
        }
        signBookPopup.selectBook(index);
        signBookPopup.setPopupGravity(Gravity.NO_GRAVITY);
        signBookPopup.showPopupWindow(contentView);
    }

    /**
     * Serves pages straight from fragments, so getCount and getItem change as soon as
     * updateNavigation rewrites that list.
     */
    public class FragmentAdapter extends FragmentPagerAdapter {
        public FragmentAdapter(FragmentManager fm) {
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

        // Pages are kept under their tab title, so a new navigation gets its own pages.
        @Override
        public long getItemId(int position) {
            // FragmentPagerAdapter tags each added page with this id and, when a page is needed,
            // reattaches a fragment already stored under that tag instead of calling getItem;
            // equal titles give equal ids.
            return titles.get(position).hashCode();
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE for every page makes notifyDataSetChanged remove and re-add all pages,
            // so a rebuilt fragments list is shown.
            return POSITION_NONE;
        }
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // Dark status-bar content over a white status bar so it stays readable.
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f)
                .statusBarColor(R.color.white)
                .init();
    }


    @Override public boolean immersionBarEnabled() {
        return true;
    }
    @Override public View  onCreateView(LayoutInflater inflater, ViewGroup container,
                                        Bundle savedInstanceState) {
        // The annotated view fields are bound only after the base class has built the root view
        // and stay null until then.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }
    @Override public void onDestroyView() {
        // Clears the bound view fields after the base teardown; unbinder is set only once
        // onCreateView has run.
        super.onDestroyView();
        unbinder.unbind();
    }
}
