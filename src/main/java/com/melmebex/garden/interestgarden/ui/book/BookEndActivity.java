/*
 * Shows the end-of-book screen: a horizontal row of the category's videos, plus replay, share and
 * an auto-play switch. init reads the finished video id, category id, name and cover from the
 * intent, along with the saved auto-play flag. initData loads the category's videos from
 * partition/articles into the list the adapter shows. When auto-play is on, selectNextVideo finds
 * the finished video in that list and stores the next one's id, name and thumbnail. It then
 * schedules a 2.5-second timer whose task opens BookReadingActivity and closes this screen.
 * Unchecking the switch or stopping the screen cancels the timer, and onRestart schedules it
 * again.
 */
package com.melmebex.garden.interestgarden.ui.book;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.coder.zzq.smartshow.toast.SmartToast;
import com.lzx.starrysky.provider.SongInfo;
import com.melmebex.garden.interestgarden.R;
import com.melmebex.garden.interestgarden.helper.ImageLoader2;
import com.melmebex.garden.interestgarden.helper.ShareHelper;
import com.melmebex.garden.interestgarden.helper.UserManager;
import com.melmebex.garden.interestgarden.base.BaseActivity;
import com.melmebex.garden.interestgarden.base.BasePresenter;
import com.melmebex.garden.interestgarden.base.baseControl.ErrorInfo;
import com.melmebex.garden.interestgarden.model.CategoryBean;
import com.melmebex.garden.interestgarden.model.VideoBean;
import com.melmebex.garden.interestgarden.service.PlaybackPrefs;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import me.jessyan.autosize.internal.CustomAdapt;

import rxhttp.wrapper.param.RxHttp;

public class BookEndActivity extends BaseActivity implements CustomAdapt {

    /**
     * These keys are read from this screen's intent and also written into the intents it sends to
     * BookReadingActivity.
     */
    public static final String EXTRA_VIDEO_ID = "videoId";
    public static final String EXTRA_VIDEO_NAME = "videoName";
    public static final String EXTRA_IMG = "img";
    public static final String EXTRA_CATEGORY_ID = "CATEGORYID";
    private int categoryId;
    private int videoId;
    /**
     * Set by selectNextVideo and read by openNextVideo when the timer fires.
     */
    private int nextVideoId;
    private String coverImg;
    private String nextThumbnail;
    private String videoName;
    private String nextVideoName;
    private BookEndAdapter adapter;
    @BindView(R.id.iv_home_search)
    ImageView ivHomeSearch;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.iv_book_replay)
    ImageView ivBookReplay;
    @BindView(R.id.iv_book_share)
    ImageView ivBookShare;
    @BindView(R.id.book_auto_play)
    CheckBox bookAutoPlay;
    /**
     * 1 means auto-play is on and 0 means off, matching the value saved in PlaybackPrefs.
     */
    private int autoPlay;
    private List<VideoBean> videos = new ArrayList<>();
    private List<SongInfo> songs = new ArrayList<>();
    private List<CategoryBean> categories;
    /**
     * Static, so it is shared by every instance of this screen; startAutoPlay replaces it on each
     * call.
     */
    protected static Timer autoPlayTimer;
    protected AutoPlayTask autoPlayTask;
    public final static int REQUEST_CODE = 0x1001;
    SmartRefreshLayout refreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setToolBarVisiable(false);
        setBaseStatusBar(true);
        // Defaults to 0 when the extra is missing, and selectNextVideo then searches for a video
        // whose id is 0.
        videoId = getIntent().getIntExtra(EXTRA_VIDEO_ID, 0);
        categoryId = getIntent().getIntExtra(EXTRA_CATEGORY_ID, 0);
        coverImg=getIntent().getStringExtra(EXTRA_IMG);
        videoName=getIntent().getStringExtra(EXTRA_VIDEO_NAME);
        // The saved flag decides whether the switch starts checked and whether a loaded list
        // starts the countdown.
        autoPlay = PlaybackPrefs.getInstance().getAutoPlay();

    }

    @Override
    protected int getLayoutId() {
        // Sets the window flags while the layout id is being supplied, so this screen hides the
        // status bar.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        return R.layout.activity_book_end_layout;
    }

    @Override
    protected void initView() {
        setToolBarVisiable(false);
        // The adapter shows the videos list itself, so refilling videos and calling
        // notifyDataSetChanged updates the row.
        adapter = new BookEndAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
        // Only the checked state is restored here; the countdown starts once the video list has
        // loaded.
        if (autoPlay == 1) {
            bookAutoPlay.setChecked(true);
        }
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initData() {
        categories = new ArrayList<>();
        loadVideoList();
    }

    @Override
    protected void initListenerAddData() {
        ivHomeSearch.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ivBookReplay.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Replay reopens the reader for the same video and category, then closes this
                // screen.
                Intent intent=new Intent(mContext,BookReadingActivity.class);
                intent.putExtra(EXTRA_VIDEO_NAME,videoName);
                intent.putExtra(EXTRA_IMG,coverImg);
                intent.putExtra(EXTRA_VIDEO_ID,videoId);
                intent.putExtra(EXTRA_CATEGORY_ID,categoryId);
                startActivity(intent);
                finish();
            }
        });
        bookAutoPlay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking the box saves the choice and starts the countdown at once, but only if
                // the loaded list holds a video after the finished one; with an empty list nothing
                // is scheduled until the list loads.
                if (isChecked) {
                    autoPlay = 1;
                    PlaybackPrefs.getInstance().setAutoPlay(1);
                    selectNextVideo();
                } else {
                    autoPlay = 0;
                    PlaybackPrefs.getInstance().setAutoPlay(0);
                    stopAutoPlay();
                }
            }
        });
        ivBookShare.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Shares the finished video's name and cover; neither callback changes anything on
                // this screen.
                ShareHelper.getInstance().share(mActivity, "http://invite.example:90/invite/index.php", videoName, coverImg,
                        "宝贝今天又涨了新知识，多元智趣内容超丰富！请你免费看",new ShareHelper.ShareListener(){

                            @Override
                            public void shareOnSuccess() {

                            }

                            @Override
                            public void shareOnFailed() {

                            }
                        });

            }
        });
    }

    private void loadVideoList() {
        showLoading();
        int user_id = 0;
        if (UserManager.isPasswordSaved()) {
            user_id = UserManager.getCurrentUser().getUser_id();
        }
        RxHttp.get("partition/articles")
                .set("user_id", user_id)
                .set("category_id", categoryId)
                .asResponse(CategoryBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CategoryBean>() {
                    @Override
                    public void accept(CategoryBean bean) throws Exception {
                        dismissLoading();
                        if (bean != null) {
                            // Only a non-empty list replaces the shown videos; an empty or null
                            // list keeps the previous row and starts no countdown.
                            if (bean.getList() != null &&bean.getList().size() > 0) {
                                videos.clear();
                                videos.addAll(bean.getList());
                                adapter.notifyDataSetChanged();
                                // The countdown is started here because selectNextVideo can only
                                // find the next video once the list exists.
                                if (autoPlay == 1) {
                                    selectNextVideo();
                                }
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ErrorInfo info = new ErrorInfo(throwable);
                        handleError(info);
                    }
                });
    }

    final void handleError(ErrorInfo info) throws Exception {
        info.getErrorCode();
        dismissLoading();
        SmartToast.show(info.getErrorMsg());
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The countdown opens the next book only while this screen is shown.
        stopAutoPlay();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Shown again: the countdown that onStop cancelled starts over.
        if (autoPlay == 1) {
            selectNextVideo();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the share library's resources held for this activity.
        UMShareAPI.get(this).release();
    }

    @Override
    public boolean isBaseOnWidth() {
        // For the screen adaptation library, false means the layout is scaled against a 360dp
        // height rather than a width.
        return false;
    }

    @Override
    public float getSizeInDp() {
        return 360f;
    }


    public class BookEndAdapter extends BaseQuickAdapter<VideoBean, BaseViewHolder> {

        public BookEndAdapter() {
            // Passes the outer videos list, so loadVideoList and the adapter share a single list.
            super(R.layout.item_book_end, videos);
        }

        @Override
        protected void convert(BaseViewHolder helper, final VideoBean item) {
            ImageView ivAnimZone = helper.itemView.findViewById(R.id.iv_anim_zone);
            helper.setOnClickListener(R.id.iv_anim_zone, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A video with no play address is not opened; a toast reports it instead.
                    if (TextUtils.isEmpty(item.getVideo())) {
                        SmartToast.show("播放地址失效");
                        return;
                    }
                    Intent intent = new Intent(mContext, BookReadingActivity.class);
                    intent.putExtra(EXTRA_VIDEO_ID, item.getVideo_id());
                    intent.putExtra(EXTRA_VIDEO_NAME, item.getPost_title());
                    intent.putExtra(EXTRA_IMG, item.getThumbnail());
                    intent.putExtra(EXTRA_CATEGORY_ID, categoryId);
                    startActivity(intent);
                    // The new reader replaces this screen instead of stacking on top of it.
                    finish();
                }
            });
            ImageLoader2.getInstance().displayRoundTransformed(mContext, item.getThumbnail(), ivAnimZone, 2);
        }
    }

    /**
     * Runs on the Timer's own background thread and calls openNextVideo from there.
     */
    public class AutoPlayTask extends TimerTask {

        @Override
        public void run() {
            openNextVideo();
        }
    }

    // Opens the next video after a short delay
    public void startAutoPlay() {
        // Cancels any pending countdown first, so repeated calls leave only one scheduled.
        stopAutoPlay();
        autoPlayTimer = new Timer();
        autoPlayTask = new AutoPlayTask();
        // Fires once, 2500 ms after scheduling.
        autoPlayTimer.schedule(autoPlayTask, 2500);

    }

    public void stopAutoPlay() {
        if (autoPlayTimer != null) {
            // Cancelling the timer ends its thread and drops its pending task; both fields stay
            // set, and calling this again is harmless.
            autoPlayTimer.cancel();
        }
        if (autoPlayTask != null) {
            autoPlayTask.cancel();
        }
    }

    private void selectNextVideo() {
        // Example: with videos [A, B, C] and videoId equal to B's id, index 1 matches and C's id,
        // thumbnail and title are stored before the countdown starts; if videoId matches C, the
        // last item, only a toast is shown.
        if (videos.size()  > 0) {
            for (int i = 0; i < videos.size() ; i++) {
                VideoBean bean =videos.get(i);
                if (videoId == bean.getVideoID()) {
                    if (i == videos.size() - 1) {
                        SmartToast.show("专辑已播放完毕");
                    } else {
                        nextVideoId = videos.get(i + 1).getVideo_id();
                        nextThumbnail = videos.get(i + 1).getThumbnail();
                        nextVideoName = videos.get(i + 1).getVideoTitle();
                        startAutoPlay();
                    }
                }
            }
        }
    }

    public void openNextVideo() {
        // Does nothing once this screen is finishing, so a countdown that fires after the screen
        // was closed opens no reader.
        if (!mActivity.isFinishing()) {
            Intent intent = new Intent(mContext, BookReadingActivity.class);
            intent.putExtra(EXTRA_VIDEO_ID, nextVideoId);
            intent.putExtra(EXTRA_VIDEO_NAME, nextVideoName);
            intent.putExtra(EXTRA_IMG, nextThumbnail);
            intent.putExtra(EXTRA_CATEGORY_ID, categoryId);
            startActivity(intent);
            finish();
        }
    }
}
