/*
 * Full-screen player screen for the track currently handled by the StarrySky player. It mirrors
 * the player's state in a spinning cover image, a seek bar and time labels, and offers play and
 * pause, previous and next, repeat mode, favorite, download, share and time popups. The track
 * comes from the launch intent or, failing that, from the player's now-playing item, and the
 * screen closes if neither has a song id. Two player feeds drive the UI. A player event listener
 * swaps the play icon, moves the cover animation and sends a click request. The observed playback
 * stage refreshes titles and a history record, and starts or stops a periodic progress task. The
 * songInfo and playState fields are shared by these callbacks and the click handlers, and
 * onDestroy detaches the listener and the progress task.
 */
package com.melmebex.garden.interestgarden.ui.story;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.reactivex.android.schedulers.AndroidSchedulers;

import com.coder.zzq.smartshow.toast.SmartToast;
import com.gyf.immersionbar.ImmersionBar;
import com.liulishuo.okdownload.DownloadContext;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;
import com.liulishuo.okdownload.core.listener.DownloadListener1;
import com.liulishuo.okdownload.core.listener.assist.Listener1Assist;
import com.lzx.starrysky.StarrySky;
import com.lzx.starrysky.common.PlaybackStage;
import com.lzx.starrysky.control.OnPlayerEventListener;
import com.lzx.starrysky.provider.SongInfo;
import com.lzx.starrysky.utils.TimerTaskManager;
import com.melmebex.garden.interestgarden.R;
import com.melmebex.garden.interestgarden.base.BaseActivity;
import com.melmebex.garden.interestgarden.base.BasePresenter;
import com.melmebex.garden.interestgarden.base.baseControl.AppConstant;
import com.melmebex.garden.interestgarden.base.baseControl.OnError;
import com.melmebex.garden.interestgarden.helper.ImageLoader2;
import com.melmebex.garden.interestgarden.helper.ShareHelper;
import com.melmebex.garden.interestgarden.helper.UserManager;
import com.melmebex.garden.interestgarden.model.AudioBean;
import com.melmebex.garden.interestgarden.model.ColletionRsp;
import com.melmebex.garden.interestgarden.service.AudioService;
import com.melmebex.garden.interestgarden.service.PlaybackPrefs;
import com.melmebex.garden.interestgarden.ui.LoginActivity;
import com.melmebex.garden.interestgarden.util.FileUtils;
import com.melmebex.garden.interestgarden.util.LogHelper;
import com.melmebex.garden.interestgarden.util.TimeUtils;
import com.melmebex.garden.interestgarden.widget.popup.AudioPlayListPopup;
import com.melmebex.garden.interestgarden.widget.popup.AudioTimePopup;

import org.jetbrains.annotations.NotNull;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rxhttp.wrapper.param.RxHttp;

public class AudioPlayActivity extends BaseActivity {
    /**
     * Log tag built by the helper from this class; only the download-complete log uses it, while
     * the stage logs pass a literal tag string.
     */
    private static final String TAG = LogHelper.makeLogTag(AudioPlayActivity.class);

    public static final int DEFAULT_REQUEST_CODE = 1;

    /**
     * Extra keys read in init. getStringExtra returns null when the category name is absent, and
     * that null replaces the empty-string default below.
     */
    public static final String AUDIO_ID_EXTRA = "audioid";
    public static final String CATEGORY_ID_EXTRA = "categoryId";
    public static final String CATEGORY_NAME_EXTRA = "categoryname";

    public static final int REQUEST_CODE_PLAY = 0x1001;


    /**
     * Views bound by ButterKnife in onCreate; each id must exist in activity_audio_play_layout,
     * because binding a required view that is missing fails.
     */
    @BindView(R.id.iv_audio_back)
    ImageView ivAudioBack;
    @BindView(R.id.iv_audio_share)
    ImageView ivAudioShare;
    @BindView(R.id.iv_play_img)
    ImageView ivPlayImg;
    @BindView(R.id.tv_audio_title)
    TextView tvAudioTitle;
    @BindView(R.id.tv_audio_ablum)
    TextView tvAudioAblum;
    @BindView(R.id.iv_audio_play)
    ImageView ivAudioPlay;
    @BindView(R.id.bottom_progress)
    SeekBar bottomProgress;

    @BindView(R.id.ly_audio_bottom)
    LinearLayout lyAudioBottom;
    @BindView(R.id.ly_audio_down)
    LinearLayout lyAudioDown;
    @BindView(R.id.music_duration)
    TextView musicDuration;
    @BindView(R.id.music_duration_played)
    TextView musicDurationPlayed;
    @BindView(R.id.playing_mode)
    ImageView playingMode;
    @BindView(R.id.playing_play)
    ImageView playingPlay;
    @BindView(R.id.playing_playlist)
    ImageView playingPlaylist;
    @BindView(R.id.playing_down)
    ImageView playingDown;
    @BindView(R.id.playing_times)
    ImageView playingTimes;
    @BindView(R.id.playing_pre)
    ImageView playingPre;
    @BindView(R.id.playing_next)
    ImageView playingNext;
    @BindView(R.id.playing_love)
    ImageView playingLove;
    @BindView(R.id.ly_menu_bottom)
    LinearLayout lyMenuBottom;


    private AudioTimePopup timePopup;
    /**
     * Created in initListenerAddData; the stage observer and onDestroy both call it, so it must
     * exist before the first stage is delivered and before destroy.
     */
    private TimerTaskManager progressTimer;
    /**
     * Kept in a field so onDestroy removes exactly this instance from the player.
     */
    private OnPlayerEventListener playerEventListener;
    private AudioPlayListPopup playListPopup;
    /**
     * Track the screen shows. initData sets it from the intent or the player, onMusicSwitch
     * replaces it, and the favorite callbacks change its favorites flag.
     */
    SongInfo songInfo;
    private int audioId;
    public int categoryId;
    public String categoryName = "";
    /**
     * Spins the cover; togglePlayState starts, pauses and resumes it, and onDestroy cancels it.
     */
    private ObjectAnimator rotateAnimator;

    // States of the cover rotation animation
    public static final int STATE_PLAYING = 0x0001;
    public static final int STATE_PAUSED = 0x0002;
    public static final int STATE_IDLE = 0x0003;

    /**
     * State of the cover animation, one of the three STATE constants; it is not read from the
     * player. Callers often preset it so that the next togglePlayState lands on the state they
     * want.
     */
    public int playState;
    private Handler handler;
    private DownloadTask downloadTask;

    /**
     * Queue set rooted at the audio download folder, with progress callbacks at most every 150 ms.
     */
    private DownloadContext.Builder downloadBuilder;
    /**
     * First child of the window's content frame, used as the anchor for the playlist popup.
     */
    private View contentView;



    /**
     * Starts empty so it is not null before initData replaces it with the player's list.
     */
    private List<SongInfo> playList = new ArrayList<>();


    /**
     * Runs before the views are set up. It configures the status bar and download queue and reads
     * the launch extras; a missing int extra defaults to 0.
     */
    @Override
    protected void init(Bundle bundle) {
        ImmersionBar.with(this).statusBarDarkFont(true,0.2f)
                .statusBarColor(R.color.white)
                .init();
        setToolBarVisiable(false);
        downloadBuilder = new DownloadContext.QueueSet().setParentPath(AppConstant.DOWN_AUDIO_LOCATION)
                .setMinIntervalMillisCallbackProcess(150)
                .commit();
        categoryName = getIntent().getStringExtra(CATEGORY_NAME_EXTRA);
        categoryId = getIntent().getIntExtra(CATEGORY_ID_EXTRA, 0);
        audioId = getIntent().getIntExtra(AUDIO_ID_EXTRA, 0);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_audio_play_layout;
    }

    @Override
    protected void initView() {
        ImageLoader2.getInstance().displayResource(mContext,R.mipmap.img_defalut_loding,ivPlayImg);
        // One full turn per 8000 ms, repeated forever at constant speed, so the cover turns 7.5
        // times a minute.
        rotateAnimator = ObjectAnimator.ofFloat(ivPlayImg, "rotation", 0f, 360f);
        rotateAnimator.setDuration(8000);
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotateAnimator.setRepeatMode(ValueAnimator.RESTART); // 循环模式
        rotateAnimator.setInterpolator(new LinearInterpolator());

        // Presets playState so the toggle below lands on the right state. If the player is paused,
        // the animator starts and the state is PLAYING, then the toggle pauses it, leaving a still
        // cover in PAUSED. Otherwise the state is IDLE, so the toggle starts the spin and leaves
        // PLAYING.
        if (StarrySky.with().isPaused()){
            ImageLoader2.getInstance().displayResource(mContext,R.mipmap.icon_auido_play,playingPlay);
            // Started here so that the pause below can later be resumed; a never-started
            // animator ignores resume.
            rotateAnimator.start();
            playState = STATE_PLAYING;
        }else {
            ImageLoader2.getInstance().displayResource(mContext,R.drawable.icon_audio_pause,playingPlay);
            playState = STATE_IDLE;
        }
        togglePlayState();
        // The mode icon follows the player's repeat mode, which an earlier player screen may have set.
        if (StarrySky.with().getRepeatMode() == PlaybackStateCompat.REPEAT_MODE_ONE) {
            ImageLoader2.getInstance().displayResource(mContext, R.mipmap.icon_auido_one, playingMode);
        }
        // The popups are made here because initData fills the playlist popup and the click
        // handlers show both, so this method must run before initData.
        playListPopup = new AudioPlayListPopup(mContext);
        timePopup = new AudioTimePopup(mContext);
        // The local variable shadows the field of the same name; the field receives the first
        // child of android.R.id.content.
        ViewGroup contentView = findViewById(android.R.id.content);
        this.contentView = contentView.getChildAt(0);
    }




    /**
     * Three-step cycle: IDLE starts the spin from 0°, PAUSED resumes it where it stopped, and
     * PLAYING pauses it. For example, onPlayerPause sets PLAYING first, so the toggle always ends
     * at PAUSED whatever the state was before.
     */
    public void togglePlayState() {
        if (playState == STATE_IDLE) {
            rotateAnimator.start();
            playState = STATE_PLAYING;
        } else if (playState == STATE_PAUSED) {
            rotateAnimator.resume();
            playState = STATE_PLAYING;
        } else if (playState == STATE_PLAYING) {
            rotateAnimator.pause();
            playState = STATE_PAUSED;
        }
    }


    @Override
    protected void initData() {
        // A song passed in the intent takes priority; the player's now-playing item is the
        // fallback.
        songInfo = getIntent().getParcelableExtra("songInfo");
        if (songInfo == null){
           songInfo =  StarrySky.with().getNowPlayingSongInfo();
        }
        playList = StarrySky.with().getPlayList();

        // With no song id there is nothing to show, so the screen closes. finish does not end this
        // method, but the else branch keeps the setup from running.
        if (songInfo == null || TextUtils.isEmpty(songInfo.getSongId())){
            SmartToast.show("没有播放的曲目信息");
            finish();
        }else{
            if (!TextUtils.isEmpty(songInfo.getSongCover())){
                ImageLoader2.getInstance().displayCenterCrop(mContext,songInfo.getSongCover(),ivPlayImg);
            }
            // Passes the player's now-playing index and the shown track's album name along with
            // the list.
            playListPopup.showSongs(playList,StarrySky.with().getNowPlayingIndex(),songInfo.getAlbumName());
            // Stage observation starts only for a valid track. Its callback uses progressTimer, so
            // initListenerAddData must have created it before a stage is delivered.
            observePlaybackState();
            // A favorites value of 1 shows the filled icon; any other value shows the normal one.
            if (songInfo != null && songInfo.getFavorites() == 1){
                ImageLoader2.getInstance().displayResource(mContext,R.mipmap.icon_collection,playingLove);

            }else {
                ImageLoader2.getInstance().displayResource(mContext,R.mipmap.icon_collection_normal,playingLove);
            }
        }


    }

    /**
     * Only forwards to the base class. With no setIntent call, getIntent keeps returning the
     * intent the activity was created with, so a new intent does not change the track.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * No presenter; this screen calls the player and the network itself.
     */
    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields to this activity's views.
        ButterKnife.bind(this);
    }

    @Override
    protected void initListenerAddData() {
        playingLove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Favoriting needs a saved login. Without one it only shows a toast and, unlike
                // the download button, does not open the login screen.
                if (!UserManager.isPasswordSaved()){
                    SmartToast.show("请登录后操作");
                }else {
                    int userId = UserManager.getCurrentUser().getUser_id();
                    // Acts on the player's now-playing item, not on the songInfo field. On success
                    // both copies get the new flag, so the icon and the saved record agree.
                    SongInfo playingSongInfo = StarrySky.with().getNowPlayingSongInfo();
                    // A favorites value of 0 sends the add request; any other value, such as 1,
                    // sends the remove request.
                    if (playingSongInfo.getFavorites() == 0){
                        RxHttp.get("partition/clicksc")
                                .set("user_id",userId)
                                .set("video_id",playingSongInfo.getSongId())
                                .asResponse(ColletionRsp.class)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(rsp -> {
                                    // A non-null response counts as success. The history record is
                                    // saved with cs_status equal to the new flag (1 here), and the
                                    // icon changes to filled.
                                    if (rsp != null){
                                        playingSongInfo.setFavorites(1);
                                        songInfo.setFavorites(1);
                                        AudioBean audioBean = new AudioBean();
                                        audioBean.setSongId(playingSongInfo.getSongId());
                                        audioBean.setLasttime(TimeUtils.getTimeMillis());
                                        audioBean.setImage(playingSongInfo.getSongCover());
                                        audioBean.setSource(playingSongInfo.getSongUrl());
                                        audioBean.setDuration((int) playingSongInfo.getDuration());
                                        audioBean.setTitle(playingSongInfo.getSongName());
                                        audioBean.setCs_status(playingSongInfo.getFavorites());
                                        AudioService.getInstance().saveAudio(audioBean);
                                        ImageLoader2.getInstance().displayResource(mContext,R.mipmap.icon_collection,playingLove);
                                    }
                                },(OnError) errorInfo -> SmartToast.show(errorInfo.getErrorMsg()));

                    }else {
                        RxHttp.get("partition/clickdelt")
                                .set("user_id",userId)
                                .set("video_id",playingSongInfo.getSongId())
                                .asResponse(ColletionRsp.class)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(rsp -> {
                                    // Mirror of the add branch: on success both copies get 0, the
                                    // record is saved with cs_status 0, and the icon goes back to
                                    // normal.
                                    if (rsp != null){
                                        playingSongInfo.setFavorites(0);
                                        songInfo.setFavorites(0);
                                        AudioBean audioBean = new AudioBean();
                                        audioBean.setSongId(playingSongInfo.getSongId());
                                        audioBean.setLasttime(TimeUtils.getTimeMillis());
                                        audioBean.setImage(playingSongInfo.getSongCover());
                                        audioBean.setSource(playingSongInfo.getSongUrl());
                                        audioBean.setDuration((int) playingSongInfo.getDuration());
                                        audioBean.setTitle(playingSongInfo.getSongName());
                                        audioBean.setCs_status(playingSongInfo.getFavorites());
                                        AudioService.getInstance().saveAudio(audioBean);
                                        ImageLoader2.getInstance().displayResource(mContext,R.mipmap.icon_collection_normal,playingLove);
                                    }
                                },(OnError) errorInfo -> SmartToast.show(errorInfo.getErrorMsg()));
                    }
                }
            }
        });

        ivAudioBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The task is only set up here; updates begin on a START stage and stop on pause, stop,
        // completion and error.
        progressTimer = new TimerTaskManager();
        // The listener is stored in the field as it is added, so onDestroy can remove the same
        // instance.
        StarrySky.with().addPlayerEventListener(playerEventListener = new OnPlayerEventListener() {
            @Override
            public void onMusicSwitch(@NotNull SongInfo songInfo) {
                // Replaces the shown track, so the cover, click request and share that follow use
                // the new song.
                AudioPlayActivity.this.songInfo = songInfo;
            }

            @Override
            public void onPlayerStart() {
                // The player is running, so the button now offers pause.
                ImageLoader2.getInstance().displayResource(mContext,R.drawable.icon_audio_pause,playingPlay);
                if (songInfo.getSongCover() != null){
                    ImageLoader2.getInstance().displayCenterCrop(mContext,songInfo.getSongCover(),ivPlayImg);
                }
                // Presetting PAUSED makes the toggle end in PLAYING by resuming the cover.
                playState = STATE_PAUSED;
                togglePlayState();
                // Sends the song id to the click endpoint each time playback starts; the reply and
                // any error message are discarded.
                RxHttp.get("partition/click")
                        .set("id",songInfo.getSongId() + "")
                        .asResponse(String.class)
                        .subscribe(s -> {

                        },(OnError) errorInfo -> errorInfo.getErrorMsg());
            }

            @Override
            public void onPlayerPause() {
                ImageLoader2.getInstance().displayResource(mContext,R.mipmap.icon_auido_play,playingPlay);
                // Presetting PLAYING makes the toggle end in PAUSED. Stop below does the same, so
                // the cover stays at its current angle instead of returning to 0°.
                playState = STATE_PLAYING;
                togglePlayState();
            }

            @Override
            public void onPlayerStop() {
                ImageLoader2.getInstance().displayResource(mContext,R.mipmap.icon_auido_play,playingPlay);
                playState = STATE_PLAYING;
                togglePlayState();
            }

            // Completion, buffering and errors need nothing here; the stage observer handles those
            // cases.
            @Override
            public void onPlayCompletion(@NotNull SongInfo songInfo) {

            }

            @Override
            public void onBuffering() {

            }

            @Override
            public void onError(int errorCode, @NotNull String errorMsg) {

            }
        });

        // The player's positions are divided by 1000 to give the whole seconds that
        // formatElapsedTime expects. For example, a position of 185000 and a duration of 300000
        // show 03:05 and 05:00. The int casts cover values up to about 24.8 days in milliseconds.
        progressTimer.setUpdateProgressTask(() -> {
            long currPosition = StarrySky.with().getPlayingPosition();
            long duration = StarrySky.with().getDuration();
            long bufferedPosition = StarrySky.with().getBufferedPosition();
            // The max is reset only when the duration changes, for example after a track switch;
            // the progress values share its units.
            if (bottomProgress.getMax() != duration){
                bottomProgress.setMax((int) duration);
            }
            bottomProgress.setProgress((int) currPosition);
            bottomProgress.setSecondaryProgress((int) bufferedPosition);
            musicDurationPlayed.setText(DateUtils.formatElapsedTime(currPosition/1000));
            musicDuration.setText(DateUtils.formatElapsedTime(duration/1000));
        });

        bottomProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Seeks only when the finger lifts, using the bar's progress, which is in the same
                // units as the player position.
                StarrySky.with().seekTo(seekBar.getProgress());
            }
        });
        playingMode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any mode other than repeat-one switches to it. Repeat-one switches to repeat-all,
                // so repeated taps alternate between those two.
                if (StarrySky.with().getRepeatMode() != PlaybackStateCompat.REPEAT_MODE_ONE){
                    StarrySky.with().setRepeatMode(PlaybackStateCompat.REPEAT_MODE_ONE);
                    ImageLoader2.getInstance().displayResource(mContext,R.mipmap.icon_auido_one,playingMode);
                    SmartToast.show("开启单曲循环");
                }else {
                    StarrySky.with().setRepeatMode(PlaybackStateCompat.REPEAT_MODE_ALL);
                    ImageLoader2.getInstance().displayResource(mContext,R.drawable.icon_audio_list,playingMode);
                    SmartToast.show("开启列表循环");
                }
            }
        });

        playingPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The choice depends on the player's own isPlaying, not on playState. The toggle
                // flips the cover at once. If the player then reports pause or start, the listener
                // presets playState and toggles again, which lands on the same state.
                if (StarrySky.with().isPlaying()){
                    ImageLoader2.getInstance().displayResource(mContext,R.mipmap.icon_auido_play,playingPlay);
                    StarrySky.with().pauseMusic();
                    togglePlayState();
                } else {
                    ImageLoader2.getInstance().displayResource(mContext,R.drawable.icon_audio_pause,playingPlay);
                    StarrySky.with().restoreMusic();
                    togglePlayState();
                }
            }
        });

        playingPre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!StarrySky.with().isSkipToPreviousEnabled()){
                    SmartToast.show("已经是第一首了");
                }
                // The toast only informs the user; skipToPrevious is called either way.
                StarrySky.with().skipToPrevious();
            }
        });
        playingNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the previous button, no check is made before skipping.
                StarrySky.with().skipToNext();

            }
        });
        playingPlaylist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Slides in from the bottom, anchored to the layout root saved in initView.
                playListPopup.setPopupGravity(Gravity.BOTTOM);
                playListPopup.showPopupWindow(contentView);
            }
        });

        playingDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Downloading needs a saved login; without one the login screen is opened.
                if (!UserManager.isPasswordSaved()){
                    SmartToast.show("登录后可下载内容");
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    startActivity(intent);
                }else {
                    // Works on the player's now-playing track, not on the songInfo field. The
                    // folder is created first so that the existence check and the download both
                    // have a parent directory.
                    SongInfo playingSongInfo = StarrySky.with().getNowPlayingSongInfo();
                    FileUtils.createOrExistsDir(AppConstant.DOWN_AUDIO_LOCATION);
                    File file = new File(AppConstant.DOWN_AUDIO_LOCATION + playingSongInfo.getSongId() + ".mp3");
                    // A file named after the song id with .mp3 that already exists counts as
                    // downloaded, and no task is started.
                    if (file.exists()){
                        SmartToast.show("文件已下载");
                    }else {
                        // One connection and progress callbacks at most once a second. enqueue
                        // runs the task in the background, and the listener below reacts to its
                        // start and end.
                        new DownloadTask.Builder(playingSongInfo.getSongUrl(), new File(AppConstant.DOWN_AUDIO_LOCATION))
                                .setFilename(playingSongInfo.getSongId() + ".mp3")
                                .setMinIntervalMillisCallbackProcess(1000)
                                .setConnectionCount(1)
                                .build()
                                .enqueue(new DownloadListener1() {
                                    @Override
                                    public void taskStart(@NonNull DownloadTask task, @NonNull Listener1Assist.Listener1Model model) {
                                        // Runs when the task starts. It saves a local record
                                        // carrying the task id, so the entry exists before the
                                        // download ends.
                                        SmartToast.show("已加入下载队列");
                                        AudioBean audioBean = AudioService.getInstance().toAudioBean(playingSongInfo);
                                        audioBean.setTaskId(task.getId());
                                        audioBean.setDuration((int) playingSongInfo.getDuration());
                                        audioBean.setIsLocal(1);
                                        audioBean.setTitle(playingSongInfo.getSongName());
                                        AudioService.getInstance().saveAudio(audioBean);
                                    }

                                    @Override
                                    public void retry(@NonNull DownloadTask task, @NonNull ResumeFailedCause cause) {

                                    }

                                    @Override
                                    public void connected(@NonNull DownloadTask task, int blockCount, long currentOffset, long totalLength) {

                                    }

                                    @Override
                                    public void progress(@NonNull DownloadTask task, long currentOffset, long totalLength) {

                                    }

                                    @Override
                                    public void taskEnd(@NonNull DownloadTask task, @NonNull EndCause endCause, @Nullable Exception e, @NonNull Listener1Assist.Listener1Model model) {
                                        // Only a completed end updates the record. Any other
                                        // end cause leaves the record saved in taskStart as it
                                        // was.
                                        if (endCause == EndCause.COMPLETED){
                                            SmartToast.show("文件下载完成");
                                            LogHelper.i(TAG,"文件下载完成:" + task.getFilename());
                                            // 更新数据状态
                                            AudioBean audioBean = AudioService.getInstance().toAudioBean(playingSongInfo);
                                            if (task.getInfo() != null){
                                                audioBean.setFileSize(task.getInfo().getTotalLength());
                                            }
                                            // Uri.fromFile turns the saved file into a file-scheme
                                            // URI string that is stored as the source.
                                            audioBean.setSource(Uri.fromFile(new File(AppConstant.DOWN_AUDIO_LOCATION + "/" + playingSongInfo.getSongId() + ".mp3")).toString());
                                            audioBean.setIsDown(1);
                                            audioBean.setIsLocal(1);
                                            audioBean.setTaskId(task.getId());
                                            AudioService.getInstance().replaceAudio(audioBean);
                                        }
                                    }
                                });
                    }

                }
            }
        });

        playingTimes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Slides in from the bottom with no anchor view, unlike the playlist popup.
                timePopup.setPopupGravity(Gravity.BOTTOM);
                timePopup.showPopupWindow();
            }
        });
        ivAudioShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shares the current songInfo's name and cover with a fixed link and text; both
                // share callbacks do nothing.
                ShareHelper.getInstance().share(mActivity, "http://app.example:90/invite/index.php", songInfo.getSongName(), songInfo.getSongCover(), "宝贝今天又涨+了新知识，多元智趣内容超丰富！请你免费看", new ShareHelper.ShareListener() {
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


    /**
     * Runs on every stage the observer receives, so the title, album, cover and a history record
     * stamped with the current time are refreshed even on pause or buffering. With no track it
     * shows a placeholder title. The popup's list is reloaded from the player each time.
     */
    private void refreshPlayerUi(PlaybackStage playbackStage) {
        if (songInfo != null) {
            tvAudioTitle.setText(songInfo.getSongName());
            tvAudioAblum.setText(songInfo.getAlbumName());
            if (!TextUtils.isEmpty(songInfo.getSongCover())){
                ImageLoader2.getInstance().displayCenterCrop(mContext,songInfo.getSongCover(),ivPlayImg);
            }
            // Saved on each call with the song id, the current time, cover, URL, duration cut to
            // int and the favorite flag.
            AudioBean audioBean = new AudioBean();
            audioBean.setSongId(songInfo.getSongId());
            audioBean.setLasttime(TimeUtils.getTimeMillis());
            audioBean.setImage(songInfo.getSongCover());
            audioBean.setSource(songInfo.getSongUrl());
            audioBean.setDuration((int) songInfo.getDuration());
            audioBean.setTitle(songInfo.getSongName());
            audioBean.setCs_status(songInfo.getFavorites());
            AudioService.getInstance().saveAudio(audioBean);
        } else {
            tvAudioTitle.setText("播放详情页示例");
        }
        List<SongInfo> songs = StarrySky.with().getPlayList();
        playListPopup.setSongs(songs);
    }




    /**
     * Marks audio play as 1 in PlaybackPrefs, then observes the player's stages with this activity
     * as owner. refreshPlayerUi runs for each stage before the switch below.
     */
    private void observePlaybackState() {
        PlaybackPrefs.getInstance().setAudioPlay(1);
        StarrySky.with().playbackState().observe(this, playbackStage -> {
            if (playbackStage != null) {
                refreshPlayerUi(playbackStage);
                // Stage names are matched as strings; an unknown name falls to default, so only
                // the refresh above applies.
                switch (playbackStage.getStage()) {
                    case "NONE":
                        tvAudioTitle.setText("播放详情页示例");
                        Log.i("AudioPlayActivity", "NONE");
                        break;
                    case "START":
                        Log.i("AudioPlayActivity", "START");
                        progressTimer.startToUpdateProgress();
                        break;
                    // Sets the favorite icon from the song carried by the stage, not from the
                    // songInfo field.
                    case "SWITCH":
                        SongInfo stageSongInfo = playbackStage.getSongInfo();
                        if (stageSongInfo != null && stageSongInfo.getFavorites() == 1){
                            ImageLoader2.getInstance().displayResource(mContext,R.mipmap.icon_collection,playingLove);
                        }else{
                            ImageLoader2.getInstance().displayResource(mContext,R.mipmap.icon_collection_normal,playingLove);
                        }
                        Log.i("AudioPlayActivity", "SWITCH = ");
                        break;
                    case "PAUSE":
                        Log.i("AudioPlayActivity", "PAUSE");
                        progressTimer.stopToUpdateProgress();
                        break;
                    case "STOP":
                        Log.i("AudioPlayActivity", "STOP");
                        progressTimer.stopToUpdateProgress();
                        break;
                    // Stops updates and resets the bar and the played time to zero; the total time
                    // keeps its last value.
                    case "COMPLETION":
                        Log.i("AudioPlayActivity", "COMPLETION");
                        progressTimer.stopToUpdateProgress();
                        bottomProgress.setProgress(0);
                        musicDurationPlayed.setText("00:00");
                        break;
                    case "BUFFERING":
                        Log.i("AudioPlayActivity", "BUFFERING");
                        break;
                    case "ERROR":
                        // Stops progress updates and shows the player's error message in a short
                        // toast.
                        progressTimer.stopToUpdateProgress();
                        Toast.makeText(this, playbackStage.getErrorMessage(), Toast.LENGTH_SHORT).show();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the progress task, cancels the rotation and drops the player listener, so none
        // touches views or reports plays after the activity is gone.
        progressTimer.removeUpdateProgressTask();
        rotateAnimator.cancel();
        StarrySky.with().removePlayerEventListener(playerEventListener);
    }
}
