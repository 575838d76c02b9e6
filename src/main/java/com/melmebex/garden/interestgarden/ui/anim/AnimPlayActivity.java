/*
 * Plays a list of videos on one screen, either stored downloads copied out of the app's assets to
 * a local path, or a category fetched from the partition/articles endpoint. init reads the intent
 * extras that pick the mode, the category and an optional start video, initView builds the side
 * list and popup, and initData fills videoList. currentIndex is the cursor into videoList: list
 * taps, the player's onIndexChanged callback and playVideoById move it, and the collect, share and
 * like actions act on the entry it points at. playVideo records and starts a network entry, and
 * copyAssetAndPlay starts a local one.
 */
package com.melmebex.garden.interestgarden.ui.anim;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.reactivex.android.schedulers.AndroidSchedulers;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.coder.zzq.smartshow.toast.SmartToast;
import com.melmebex.garden.interestgarden.R;
import com.melmebex.garden.interestgarden.base.BaseActivity;
import com.melmebex.garden.interestgarden.base.BasePresenter;
import com.melmebex.garden.interestgarden.base.baseControl.AppConstant;
import com.melmebex.garden.interestgarden.base.baseControl.ErrorInfo;
import com.melmebex.garden.interestgarden.helper.ImageLoader2;
import com.melmebex.garden.interestgarden.helper.ShareHelper;
import com.melmebex.garden.interestgarden.helper.UserManager;
import com.melmebex.garden.interestgarden.model.CategoryBean;
import com.melmebex.garden.interestgarden.model.CodeRsp;
import com.melmebex.garden.interestgarden.model.ColletionRsp;
import com.melmebex.garden.interestgarden.model.VideoBean;
import com.melmebex.garden.interestgarden.model.VideoListBean;
import com.melmebex.garden.interestgarden.service.VideoService;
import com.melmebex.garden.interestgarden.ui.LoginActivity;
import com.melmebex.garden.interestgarden.util.TimeUtils;
import com.melmebex.garden.interestgarden.widget.popup.AnimPlayListPopup;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.internal.CustomAdapt;

import rxhttp.wrapper.param.RxHttp;

/**
 * Implements the player's PlayCallback so the player can report index changes and like taps here,
 * and CustomAdapt so the autosize library scales this screen by height.
 */
public class AnimPlayActivity extends BaseActivity implements View.OnClickListener, AutoPlayNextVideo.PlayCallback, CustomAdapt {

    @BindView(R.id.videoplayer)
    AutoPlayNextVideo videoplayer;
    @BindView(R.id.fl_anim_play)
    FrameLayout flAnimPlay;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.iv_anim_play_back)
    ImageView ivAnimPlayBack;
    @BindView(R.id.iv_anim_play_down)
    ImageView ivAnimPlayDown;
    @BindView(R.id.iv_anim_play_listener)
    ImageView ivAnimPlayListener;
    @BindView(R.id.iv_anim_play_lock)
    ImageView ivAnimPlayLock;
    @BindView(R.id.rl_anim_play_top)
    RelativeLayout rlAnimPlayTop;
    @BindView(R.id.tv_video_info)
    TextView tvVideoInfo;
    @BindView(R.id.tv_select_info)
    TextView tvSelectInfo;
    @BindView(R.id.rl_anim_play_list)
    RelativeLayout rlAnimPlayList;
    @BindView(R.id.iv_anim_play_share)
    ImageView ivAnimPlayShare;
    @BindView(R.id.iv_anim_play_like)
    ImageView ivAnimPlayLike;

    /**
     * Intent extra keys read in init; the integer extras default to 0 when absent.
     */
    public static final String EXTRA_FILE_NAME="FileName";
    public static final String EXTRA_CATEGORY_ID="categoryId";
    public static final String EXTRA_VIDEO_ID="videoId";
    public static final String EXTRA_IS_LOCAL="isLocl";
    public static final String EXTRA_IS_GARDEN="isGarden";

    public String filePath = "";
    /**
     * Directory prefix for copied asset files, set from AppConstant.DOWN_VIDEO_LOCATION in init
     * and joined to the file name with no separator added.
     */
    public String downloadLocation = "";

    public String fileName = "";
    public int categoryId;
    /**
     * Entry to start on; 0 means start at the first entry.
     */
    private int videoId;
    /**
     * 1 selects the downloaded-video mode in initData and playVideo; any other value fetches from
     * the network.
     */
    private int isLocal;
    /**
     * When 1, a successful share also reports a type 2 action to partition/somes.
     */
    int isGarden;

    /**
     * Shared backing list: the adapter is built over this same instance, so it is cleared and
     * refilled in place rather than replaced.
     */
    List<VideoBean> videoList = new ArrayList<>();

    private VideoListAdapter adapter;
    private AnimPlayListPopup listPopup;
    private View contentView;

    /**
     * Index into videoList of the entry being played; the adapter highlights the row at this
     * position.
     */
    int currentIndex = 0;

    /**
     * Reads the mode, category and start video from the intent; when write storage is not granted,
     * read and write are both requested under request code 1, and a denial finishes the activity
     * in onRequestPermissionsResult.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        setToolBarVisiable(false);
        setBaseStatusBar(true);
        fileName = getIntent().getStringExtra(EXTRA_FILE_NAME);
        categoryId = getIntent().getIntExtra(EXTRA_CATEGORY_ID,0);
        videoId = getIntent().getIntExtra(EXTRA_VIDEO_ID,0);
        isLocal = getIntent().getIntExtra(EXTRA_IS_LOCAL,0);
        isGarden = getIntent().getIntExtra(EXTRA_IS_GARDEN,0);
        downloadLocation= AppConstant.DOWN_VIDEO_LOCATION;

        int result = ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (result != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_anim_play;
    }

    @Override
    protected void initView() {
        adapter = new VideoListAdapter();
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        listPopup = new AnimPlayListPopup(mContext);
        // First child of the content frame, used as the anchor when the download list popup is
        // shown.
        contentView = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
    }

    @Override
    protected void initData() {
        listPopup.setPopupAnimationStyle(R.style.pop_animation);
        // Local mode takes the list from the stored downloads with no request; without a start
        // video the first entry's asset name is its source's hashCode plus .mp4, e.g. a source
        // hashing to 12345 plays 12345.mp4.
        if (isLocal==1){
            List<VideoBean> data = VideoService.getInstance().getDownloadedVideos();
            videoplayer.setVideoList(data,this,1);
            if (data!=null&&data.size()>0){
                videoList.clear();
                videoList.addAll(data);
                if (videoId != 0) {
                    playVideoById();
                } else {
                    copyAssetAndPlay(downloadLocation, data.get(0).getSource().hashCode() + ".mp4", data.get(0).getPost_title());
                }
                adapter.notifyDataSetChanged();
            }

        }else {
            showLoading();
            // A user id of 0 is sent when no password is saved.
            int id = UserManager.isPasswordSaved()? UserManager.getCurrentUser().getUser_id():0;
            RxHttp.get("partition/articles")
                    .set("user_id",id)
                    .set("category_id",categoryId+"")
                    .asResponse(CategoryBean.class)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(bean -> {
                        dismissLoading();
                        // A missing or empty list leaves the screen unchanged apart from hiding
                        // the loading indicator.
                        if(bean!=null&&bean!=null&&bean.getList()!=null&&bean.getList().size()>0){
                            tvSelectInfo.setText(fileName);
                            videoList.clear();
                            videoList.addAll(bean.getList());
                            videoplayer.setVideoList(bean.getList(),this,0);
                            if (videoId != 0) {
                                playVideoById();
                            } else {
                                playVideo(videoList.get(0));
                            }
                            videoplayer.startVideo();
                            adapter.notifyDataSetChanged();
                        }
                    }, new AnimPlayErrorHandler(this));
        }
    }


    /**
     * Hides the loading indicator and toasts the message of a failed list request.
     */
    void onLoadError(ErrorInfo error) {
        dismissLoading();
        SmartToast.show(error.getErrorMsg());
    }

    /**
     * Scans the whole list for entries whose id equals videoId; the loop does not stop at a match,
     * so with duplicate ids the last match is left playing and selected, and with no match nothing
     * is played.
     */
    private void playVideoById() {
        for (int i = 0; i < videoList.size(); i++) {
            VideoBean videoBean = videoList.get(i);
            if (videoBean.getVideoID() == videoId) {
                playVideo(videoBean);
                currentIndex = i;
                adapter.notifyDataSetChanged();
             }
        }
    }

    /**
     * Stamps each entry with this screen's category id and name, then stores it.
     */
    private void saveVideos(List<VideoBean> videos) {
        for (VideoBean videoBean : videos) {
            videoBean.setCategory_id(categoryId);
            videoBean.setCategory_name(fileName);
            VideoService.getInstance().saveVideo(videoBean);
        }
    }

    @Override
    protected void initListenerAddData() {
        ivAnimPlayBack.setOnClickListener(this);
        ivAnimPlayDown.setOnClickListener(this);
        ivAnimPlayLock.setOnClickListener(this);
        ivAnimPlayShare.setOnClickListener(this);
        ivAnimPlayLike.setOnClickListener(this);
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_anim_play_back:
                onBackPressed();
                break;
            case R.id.iv_anim_play_down:
                // Download needs a saved login; otherwise the login screen opens and no popup is
                // shown.
                if (!UserManager.isPasswordSaved()){
                    SmartToast.show("登录后可下载内容");
                    startActivity(new Intent(mContext,LoginActivity.class));
                    break;
                }
                listPopup.setPopupGravity(Gravity.RIGHT);
                listPopup.showPopupWindow(contentView);
                listPopup.setVideos(videoList);
                break;
            case R.id.iv_anim_play_like:
                if (!UserManager.isPasswordSaved()){
                    SmartToast.show("请登录后操作");
                    break;
                }
                // An empty list has no entry to collect.
                if (videoList.size() <= currentIndex) {
                    break;
                }
                int user_id=UserManager.getCurrentUser().getUser_id();
                // cs_status 0 sends partition/clicksc, any other value sends partition/clickdelt;
                // the local flag, the stored copy and the icon change only after a non-null
                // response.
                if(videoList.get(currentIndex).getCs_status()==0){
                    RxHttp.get("partition/clicksc")
                            .set("user_id",user_id)
                            .set("video_id",videoList.get(currentIndex).getVideoID())
                            .asResponse(ColletionRsp.class)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(s->{
                                if(s!=null){
                                    // currentIndex is read again when the response arrives, so the
                                    // entry updated is the one current at that moment.
                                    videoList.get(currentIndex).setCs_status(1);
                                    VideoService.getInstance().saveVideo(videoList.get(currentIndex));
                                    ImageLoader2.getInstance().displayResource(mContext,R.mipmap.icon_collection,ivAnimPlayLike);
                                }
                            }, AnimActivityErrorHandler.INSTANCE);

                }else{
                    RxHttp.get("partition/clickdelt")
                            .set("user_id", user_id)
                            .set("video_id", videoList.get(currentIndex).getVideoID())
                            .asResponse(ColletionRsp.class)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(s->{
                                if(s!=null){
                                    videoList.get(currentIndex).setCs_status(0);
                                    VideoService.getInstance().saveVideo(videoList.get(currentIndex));
                                    ImageLoader2.getInstance().displayResource(mContext,R.mipmap.icon_collection_normal,ivAnimPlayLike);
                                 }
                            }, AnimPlayAltErrorHandler.INSTANCE);
                }
                break;
            case R.id.iv_anim_play_lock:
                videoplayer.unlock();
                break;
            case R.id.iv_anim_play_share:
                // Share is skipped when currentIndex is past the end, as with an empty list.
                if (videoList.size() <= currentIndex) {
                    break;
                }
                ShareHelper.getInstance().share(this.mActivity,"http://invite.example:90/invite/index.php", videoList.get(currentIndex).getVideoTitle(), videoList.get(currentIndex).getThumbnail(),"宝贝今天又涨了新知识，多元智趣内容超丰富！请你免费看", new ShareHelper.ShareListener() {
                    @Override
                    public void shareOnSuccess() {
                        // Only when isGarden is 1 is the share reported, as type 2, and the reply
                        // is ignored.
                        if(isGarden==1){
                            RxHttp.get("partition/somes").set("user_id", UserManager.getCurrentUser().getUser_id()).set("id", videoList.get(currentIndex).getVideoID()).set("category_id", categoryId).set("type", "2").asResponse(CodeRsp.class).observeOn(AndroidSchedulers.mainThread()).subscribe(s->{}, AnimPlayInnerErrorHandler.INSTANCE);
                        }
                    }

                    @Override
                    public void shareOnFailed() {

                    }
                });
                break;
                default:
                    break;
        }
    }

    /**
     * Toasts the message of a failed collect request.
     */
    static void onCollectError(final ErrorInfo error) throws Exception {
        SmartToast.show(error.getErrorMsg());
    }

    /**
     * Toasts the message of a failed uncollect request.
     */
    static void onUncollectError(final ErrorInfo error) throws Exception {
        SmartToast.show(error.getErrorMsg());
    }



    /**
     * Tells the autosize library to scale by screen height, with 320 dp as the design size.
     */
    @Override
    public boolean isBaseOnWidth() {
        return false;
    }

    @Override
    public float getSizeInDp() {
        return 320f;
    }

    /**
     * Called by the player when it moves to another entry, keeping the list cursor in step; the
     * entry is played here too, so it is saved and reported like a tapped one.
     */
    @Override
    public void onIndexChanged(int index) {
        currentIndex = index;
        // index is used unchecked, so it must lie within videoList.
        playVideo(videoList.get(index));
        try {
            recyclerView.smoothScrollToPosition(currentIndex);
            adapter.notifyDataSetChanged();
        } catch (NullPointerException e) {
        }

    }

    @Override
    public void onLike(int playerIndex,int isPraise,int count) {
        if (!UserManager.isPasswordSaved()){
            SmartToast.show("请登录后操作");
        }else {
            // Sends id 0 unless the list holds more than playerIndex entries. The id sent is the one
            // at currentIndex.
            int id = videoList.size() > playerIndex ? videoList.get(currentIndex).getVideoID() : 0;
            // isPraise 1 sends type 3 and on success shows unliked with count-1; otherwise type 1
            // is sent and liked is shown with count+1, e.g. isPraise 0 and count 7 give type 1 and
            // updateLikeState(1, 8).
            int type=isPraise==1?3:1;
            RxHttp.get("partition/somes").set("user_id", UserManager.getCurrentUser().getUser_id()).set("id", id).set("category_id", categoryId).set("type", type).asResponse(CodeRsp.class).observeOn(AndroidSchedulers.mainThread()).subscribe(s -> {
                if (s!=null){
                    if(isPraise==1){
                        videoplayer.updateLikeState(0,count-1);
                    }else{
                        videoplayer.updateLikeState(1,count+1);
                    }
                }
            }, AnimPlayStaticErrorHandler.INSTANCE);
        }
    }

    /**
     * Toasts the message of a failed like request.
     */
    static void onRecordError(final ErrorInfo error) throws Exception {
        SmartToast.show(error.getErrorMsg());
    }

    /**
     * Sets the player's own index first from the entry's position in videoList, -1 if absent.
     * Local mode copies the asset and plays it; network mode stamps lasttime, category id and
     * name, stores the entry, sets the collect icon from cs_status, plays its video, shows its
     * like state and reports the play to partition/click with the reply ignored.
     */
    private void playVideo(final VideoBean videoBean) {
        videoplayer.currentIndex = videoList.indexOf(videoBean);
        if(isLocal==1){
            copyAssetAndPlay(downloadLocation, videoBean.getSource().hashCode() + ".mp4", videoBean.getPost_title());
        }else {
            videoBean.setLasttime(TimeUtils.getTimeMillis());
            videoBean.setCategory_id(categoryId);
            videoBean.setCategory_name(fileName);
            VideoService.getInstance().saveVideo(videoBean);
            if(videoBean.getCs_status()==1){
                ImageLoader2.getInstance().displayResource(mContext,R.mipmap.icon_collection,ivAnimPlayLike);
            }else{
                ImageLoader2.getInstance().displayResource(mContext,R.mipmap.icon_collection_normal,ivAnimPlayLike);
            }
            videoplayer.setUp(videoBean.getVideo(),videoBean.getPost_title());
            videoplayer.startVideo();
            videoplayer.updateLikeState(videoBean.getPraise(),videoBean.getPraise_count());
            adapter.notifyDataSetChanged();
            RxHttp.get("partition/click")
                    .set("id",""+videoBean.getVideo_id())
                    .asResponse(VideoListBean.class)
                    .subscribe(s -> {
                    }, PlayActivityErrorHandler.INSTANCE);
        }
    }

    /**
     * Reads the message and discards it, so play-report failures pass silently.
     */
    static void ignoreError(ErrorInfo error) throws Exception {
        String msg = error.getErrorMsg();
    }

    /**
     * Row adapter over the shared videoList; rows are bound again on each notifyDataSetChanged,
     * which is how the highlight follows currentIndex.
     */
    public class VideoListAdapter extends BaseQuickAdapter<VideoBean, BaseViewHolder> {

        public VideoListAdapter() {
            super(R.layout.item_anim_play_list,videoList);
        }

        @Override
        protected void convert(final BaseViewHolder holder, final VideoBean item) {
            holder.setText(R.id.tv_item_anim_play, item.getVideoTitle());
            ImageView ivItemAnimPlay= holder.itemView.findViewById(R.id.iv_item_anim_play);
            holder.setOnClickListener(R.id.iv_item_anim_play, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // currentIndex is set before playVideo so the refresh it triggers highlights
                    // the tapped row.
                    currentIndex = holder.getAdapterPosition();
                    playVideo(item);
                    // For rows past position 1 the list scrolls to the row above the tapped one,
                    // e.g. tapping row 4 scrolls to row 3.
                    if (holder.getAdapterPosition() > 1) {
                        recyclerView.smoothScrollToPosition(holder.getAdapterPosition() - 1);
                    }
                }
            });

            if (currentIndex == holder.getAdapterPosition()) {
                holder.getView(R.id.rl_anim_play_list).setSelected(true);
            } else {
                holder.getView(R.id.rl_anim_play_list).setSelected(false);
            }
            ImageLoader2.getInstance().displayImage(mContext,item.getImage(),ivItemAnimPlay);

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases all Jzvd players whenever the screen is paused.
        cn.jzvd.Jzvd.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        // Jzvd handles back first, e.g. to leave fullscreen; only when it returns false does the
        // activity close.
        if (cn.jzvd.Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    //从 assets 复制视频后播放
    public void copyAssetAndPlay(String filePath, String filename, String title) {
        // Copies the asset named filename to filePath plus filename in 1 KB chunks; a missing
        // asset or write failure is only logged, and that path is still handed to the player.
        try {
            InputStream myInput = this.getAssets().open(filename);
            OutputStream myOutput = new FileOutputStream(filePath + filename);
            byte[] buffer = new byte[1024];
            int length = myInput.read(buffer);
            while (length > 0) {
                myOutput.write(buffer, 0, length);
                length = myInput.read(buffer);
            }
            myOutput.flush();
            myInput.close();
            myOutput.close();
            Toast.makeText(this, "cp from assert to local path succ", Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            e.printStackTrace();
        }
        StringBuilder sb=new StringBuilder(filePath)
                .append(filename);
        videoplayer.setUp(sb.toString(),title);
        videoplayer.startVideo();
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    //申请权限回调
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1:
                // Only the first result, read storage, is checked; an empty or denied result
                // closes the screen.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                } else {
                    finish();
                }
                break;
            default:
        }
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    //竖屏时切回横屏
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    //沉浸式
    private void setImmersiveMode() {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE;
        window.setAttributes(params);

        // KITKAT and later use sticky immersive mode so bars shown by a swipe hide again; older
        // versions fall back to low profile.
        int uiOption;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            uiOption = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN;
        } else {
            uiOption = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LOW_PROFILE;
        }
        getWindow().getDecorView().setSystemUiVisibility(uiOption);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields through the generated AnimPlayActivity_ViewBinding.
        ButterKnife.bind(this);
    }
}
