/*
 * Runs the main screen: four fragments held in a ViewPager, plus a row of tab TextViews that
 * choose the page. initView adds the pages in the same order as tabViews, so page i and tab i
 * refer to the same screen. Page changes and tab clicks both go through selectTab, which updates
 * the highlight and currentFragment. BaseActivity's hooks drive setup: initView wires the pager
 * and asks for permissions, initData reads userId, and initListenerAddData attaches the click
 * handlers. The back key needs two presses within two seconds before it ends the process, and the
 * media callbacks only log.
 */
package com.melmebex.garden.interestgarden.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hjq.permissions.OnPermission;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.melmebex.garden.interestgarden.R;
import com.melmebex.garden.interestgarden.base.BaseActivity;
import com.melmebex.garden.interestgarden.base.BaseApplication;
import com.melmebex.garden.interestgarden.base.BasePresenter;
import com.melmebex.garden.interestgarden.service.PlaybackPrefs;
import com.melmebex.garden.interestgarden.ui.anim.IndexFragment;
import com.melmebex.garden.interestgarden.ui.book.KnowledgeFragment;
import com.melmebex.garden.interestgarden.ui.home.contract.HomeContract;
import com.melmebex.garden.interestgarden.ui.home.contract.HomePresenter;
import com.melmebex.garden.interestgarden.ui.me.MeFragment;
import com.melmebex.garden.interestgarden.ui.story.StoryFragment;
import com.melmebex.garden.interestgarden.util.LogHelper;
import com.melmebex.garden.interestgarden.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the click listener for every tab view and as the HomeContract view for the presenter
 * that createPresenter builds.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener, HomeContract.View {

    public static final String EXTRA_START_FULLSCREEN =
            "com.melmebex.garden.interestgarden.EXTRA_START_FULLSCREEN";

    public static final String EXTRA_CURRENT_MEDIA_DESCRIPTION =
            "com.melmebex.garden.interestgarden.CURRENT_MEDIA_DESCRIPTION";
    private static final String LOG_TAG = LogHelper.makeLogTag(MainActivity.class);
    @BindView(R.id.viewPager)
    NoScrollViewPager viewPager;//只用来装fragment，这个viewpager不能滑动
    @BindView(R.id.fl_content)
    LinearLayout flContent;
    @BindView(R.id.rb_anim)
    TextView rbAnim;
    @BindView(R.id.tv_tab_dynamic_num)
    TextView tvTabDynamicNum;
    @BindView(R.id.rl_dynamic)
    RelativeLayout rlDynamic;
    @BindView(R.id.rb_book)
    TextView rbBook;
    @BindView(R.id.rb_carton)
    TextView rbCarton;
    @BindView(R.id.tv_tab_chat_num)
    TextView tvTabChatNum;
    @BindView(R.id.rl_message)
    RelativeLayout rlMessage;
    @BindView(R.id.rb_story)
    TextView rbStory;
    @BindView(R.id.rb_self)
    TextView rbSelf;
    @BindView(R.id.rg_tab_container1)
    LinearLayout rgTabContainer1;
    @BindView(R.id.layout_home_frag)
    LinearLayout layoutHomeFrag;
    /**
     * Set in initData from the media id stored in PlaybackPrefs.
     */
    private String userId;
    private Context context;
    /**
     * hideFragments walks this list; the pages themselves live in pagerAdapter.fragments, which is
     * a separate list.
     */
    private List<Fragment> fragments;
    private PagerAdapter pagerAdapter;//viewpager的adapter，把fragment添加到viewpager
    public Fragment indexFragment;//首页
    public Fragment knowledgeFragment;//知识
    public Fragment storyFragment;//故事
    public Fragment cartonFragment;//卡通
    public Fragment meFragment;//我的
    public FragmentTransaction transaction;
    /**
     * Fragment behind the highlighted tab; selectTab keeps it in step with the pager page.
     */
    private Fragment currentFragment;
    /**
     * Starts at zero, so the first back press always falls outside the two-second window and only
     * shows the toast.
     */
    private long lastBackPressTime = 0L;//最后一次返回被点击的时间
    /**
     * Order is anim, story, book, self, so selectTab(i) highlights tabViews.get(i). This lines up
     * with rb_anim/0, rb_story/1 and rb_book/2 in onClick.
     */
    private List<TextView> tabViews = new ArrayList<>();

    @Override
    protected BasePresenter getPresenter() {
        // Delegates to createPresenter, so overriding that factory changes what getPresenter
        // returns.
        return createPresenter();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Keeps the base class's mContext in a field of this class.
        context = mContext;

    }

    @Override
    protected void onMediaControllerConnected() {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        fragments = new ArrayList<>();
        pagerAdapter = new PagerAdapter(getSupportFragmentManager());
        setBaseStatusBar(true);
        setToolBarVisiable(false);
        tabViews.add(rbAnim);
        tabViews.add(rbStory);
        tabViews.add(rbBook);
        tabViews.add(rbSelf);
        indexFragment = new IndexFragment();
        knowledgeFragment = new KnowledgeFragment();
        storyFragment = new StoryFragment();
        meFragment = new MeFragment();
        // Pages go in as index, story, knowledge, me, the same order as tabViews, so a pager
        // position and a tab index name the same screen.
        pagerAdapter.fragments.add(indexFragment);
        pagerAdapter.fragments.add(storyFragment);
        pagerAdapter.fragments.add(knowledgeFragment);
        pagerAdapter.fragments.add(meFragment);
        // Matches setCurrentItem(0) below, so currentFragment is already valid before any page or
        // tab event arrives.
        currentFragment = indexFragment;
        viewPager.setAdapter(pagerAdapter);
        // With exactly four pages, a limit of four keeps every page's fragment alive, so switching
        // tabs does not recreate them.
        viewPager.setOffscreenPageLimit(4);//viewpager最多可被缓存的fragment数量
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab highlight and currentFragment in step whenever the pager reports a
                // newly selected page.
                selectTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        viewPager.setCurrentItem(0);
        // Called directly as well, because setting the page that is already current may not fire
        // onPageSelected.
        selectTab(0);
        // Both callbacks are empty, so granting or denying these permissions changes nothing in
        // this class.
        XXPermissions.with(this).permission(Permission.Group.STORAGE).permission(Manifest.permission.CAMERA)
                .permission(Manifest.permission.ACCESS_COARSE_LOCATION).permission(Manifest.permission.ACCESS_FINE_LOCATION).request(new OnPermission() {
            @Override
            public void hasPermission(List<String> permissions, boolean isAll) {
            }

            @Override
            public void noPermission(List<String> permissions, boolean never) {
            }
        });
        // Runtime permission prompts exist only from API 23 on; any result comes back under
        // request code 123.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//添加权限
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CALL_PHONE,
                            Manifest.permission.READ_LOGS, Manifest.permission.READ_PHONE_STATE,
                            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.SET_DEBUG_APP
                            , Manifest.permission.SYSTEM_ALERT_WINDOW, Manifest.permission.GET_ACCOUNTS,
                            Manifest.permission.WRITE_APN_SETTINGS}, 123);
        }
    }

    private void setupTabIcons() {

        Drawable mainTab = getResources().getDrawable(R.drawable.tab_main_selector);
        Drawable bookTab = getResources().getDrawable(R.drawable.tab_book_selector);
        Drawable cartonTab = getResources().getDrawable(R.drawable.tab_carton_selector);
        Drawable storyTab = getResources().getDrawable(R.drawable.tab_story_selector);
        Drawable meTab = getResources().getDrawable(R.drawable.tab_me_selector);
        // setCompoundDrawables draws nothing unless the drawable has bounds, so each icon gets
        // fixed 64x64 bounds before it is attached.
        mainTab.setBounds(0, 0, 64, 64);
        bookTab.setBounds(0, 0, 64, 64);
        cartonTab.setBounds(0, 0, 64, 64);
        storyTab.setBounds(0, 0, 64, 64);
        meTab.setBounds(0, 0, 64, 64);
        rbAnim.setCompoundDrawables(null, mainTab, null, null);
        rbBook.setCompoundDrawables(null, bookTab, null, null);
        rbCarton.setCompoundDrawables(null, cartonTab, null, null);
        rbStory.setCompoundDrawables(null, storyTab, null, null);
        rbSelf.setCompoundDrawables(null, meTab, null, null);


    }

    @Override
    protected void initData() {
        // Stores the media id from PlaybackPrefs as userId.
        userId = PlaybackPrefs.getInstance().getMediaId();
    }

    @Override
    protected void initListenerAddData() {
        // The carton tab gets a listener too, but onClick has no case for it, so clicking it
        // changes nothing.
        rbAnim.setOnClickListener(this);
        rbBook.setOnClickListener(this);
        rbSelf.setOnClickListener(this);
        rbCarton.setOnClickListener(this);
        rbStory.setOnClickListener(this);
    }

    protected HomePresenter createPresenter() {
        return new HomePresenter();
    }

    /**
     * Selects the tab at index and deselects the rest, comparing view ids, then points
     * currentFragment at page index. For example, selectTab(2) selects rbBook and sets
     * knowledgeFragment. An index outside 0 to 3 throws from tabViews.get.
     */
    public void selectTab(int index) {
        for (TextView tv : tabViews) {
            if (tv.getId() == tabViews.get(index).getId()) {
                tv.setSelected(true);
                continue;
            }
            tv.setSelected(false);
        }
        switch (index) {
            case 0:
                currentFragment = indexFragment;
                break;
            case 1:
                currentFragment = storyFragment;
                break;
            case 2:
                currentFragment = knowledgeFragment;
                break;
            case 3:
                currentFragment = meFragment;
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    public void registerMediaCallback() {
        // getMediaController returns null until a controller is attached to mActivity, and then
        // nothing is registered, so this must run after the controller connects.
        MediaControllerCompat controller = MediaControllerCompat.getMediaController(mActivity);
        if (controller != null) {
            controller.registerCallback(mediaControllerCallback);
        }
    }

    public void exitApp() {
        // Finishes every activity tracked by the application's activity control, then kills this
        // process; System.exit follows as a further exit call.
        BaseApplication.getApplication().getActivityControl().finishiAll();
        Process.killProcess(Process.myPid());
        System.exit(0);
    }

    @Override
    public void onBackPressed() {//返回键
        // Example: a first press at 10000 ms gives 10000 minus 0, which is more than 2000, so the
        // toast shows and 10000 is stored. A press at 11500 gives 1500, so the app exits. A press
        // at 12500 would instead show the toast and restart the window.
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            com.coder.zzq.smartshow.toast.SmartToast.show("再按一次退出程序");
            lastBackPressTime = System.currentTimeMillis();
        } else {
            exitApp();
            super.onBackPressed();
        }
    }


    /**
     * Only logs metadata and playback state changes; registerMediaCallback attaches it to the
     * media controller.
     */
    private final MediaControllerCompat.Callback mediaControllerCallback = new MediaControllerCompat.Callback() {
        @Override
        public void onMetadataChanged(MediaMetadataCompat metadata) {
            super.onMetadataChanged(metadata);
            // Checks for null metadata before reading its description.
            if (metadata != null) {
                LogHelper.d(LOG_TAG, "Received metadata change to media ",
                        metadata.getDescription().getMediaId());
            }
        }

        @Override
        public void onPlaybackStateChanged(@NonNull PlaybackStateCompat state) {
            super.onPlaybackStateChanged(state);
            LogHelper.d(LOG_TAG, "Received state change: ", state);
        }
    };
    /**
     * Logs each loaded child list. The catch keeps a failure while building the log text from
     * propagating out of the media browser callback.
     */
    private final MediaBrowserCompat.SubscriptionCallback subscriptionCallback =
            new MediaBrowserCompat.SubscriptionCallback() {
                @Override
                public void onChildrenLoaded(@NonNull String parentId,
                                             @NonNull List<MediaBrowserCompat.MediaItem> children) {
                    try {
                        LogHelper.d(LOG_TAG, "fragment onChildrenLoaded, parentId=" + parentId +
                                "  count=" + children.size());

                    } catch (Throwable t) {
                        LogHelper.e(LOG_TAG, "Error on childrenloaded", t);
                    }
                }

                @Override
                public void onError(@NonNull String id) {
                    LogHelper.e(LOG_TAG, "browse fragment subscription onError, id=" + id);
                }
            };

    @Override
    protected void onPause() {
        super.onPause();
    }

    private void hideFragments(FragmentTransaction ft) {
        for (Fragment fragment : fragments) {
            // Queues a hide in ft for each non-null, still-visible fragment; ft is not committed
            // here.
            if (fragment != null && !fragment.isHidden()) {
                ft.hide(fragment);
            }
        }
    }

    /**
     * 实现onClick接口用来切换fragment的显示
     */
    @Override
    public void onClick(View v) {
        hideFragments(transaction);
        // Maps each tab view to a pager position and a tab index; rb_carton has no case and falls
        // through to default.
        switch (v.getId()) {
            case R.id.rb_anim:
                viewPager.setCurrentItem(0);
                selectTab(0);
                break;
            case R.id.rb_book:
                viewPager.setCurrentItem(2);
                selectTab(2);
                break;
            case R.id.rb_self:
                viewPager.setCurrentItem(4);
                selectTab(3);
                break;
            case R.id.rb_story:
                viewPager.setCurrentItem(1);
                selectTab(1);
                break;
            default:
                break;
        }
    }

    /**
     * Takes the same route as a tab click: moves the pager to index, then has selectTab update the
     * highlight and currentFragment. Index must be 0 to 3, or selectTab throws.
     */
    public void showPage(int index) {
        hideFragments(transaction);
        viewPager.setCurrentItem(index);
        selectTab(index);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields through MainActivity_ViewBinding, after super.onCreate has
        // run.
        ButterKnife.bind(this);
    }

    /**
     * 自定义继承fragmentPagerAdapter，
     */
    public static class PagerAdapter extends FragmentPagerAdapter {

        public PagerAdapter(FragmentManager fm) {//viewpager的fm
            super(fm);
        }

        /**
         * Filled once in initView, and getItem and getCount read it directly. If pages are added
         * later, the adapter needs notifyDataSetChanged so the pager sees the new count.
         */
        public List<Fragment> fragments = new ArrayList<>();//fragments列表

        @Override
        public Fragment getItem(int index) {//重载这里面方法返回真实的fragment
            // FragmentPagerAdapter calls this only when no fragment exists yet for the position;
            // an index outside the list throws from List.get.
            return fragments != null ? fragments.get(index) : null;
        }

        @Override
        public int getCount() {
            return fragments != null ? fragments.size() : 0;
        }
    }

}
