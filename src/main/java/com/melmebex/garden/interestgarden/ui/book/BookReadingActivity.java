/*
 * A full-screen picture-book reader that turns a book's page images and per-page audio URLs into
 * page entries, shows them in a FlipView, and plays the matching track through StarrySky. The data
 * comes from the local book store when the activity is opened with the local flag set to 1 and a
 * stored book exists; otherwise it comes from a server request, whose result is saved back.
 * Flipping to a page plays its track, and a finished track flips to the next page in auto mode.
 * Over-flipping forward past the last track opens the end screen and finishes this one. The shared
 * currentBook record is updated by the collection toggle and by the download queue, then written
 * through BookService. Tapping a page shows the menu, and a Timer hides it again after 2.5
 * seconds.
 */
package com.melmebex.garden.interestgarden.ui.book;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.coder.zzq.smartshow.toast.SmartToast;
import com.liulishuo.okdownload.DownloadContext;
import com.liulishuo.okdownload.DownloadContextListener;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;
import com.liulishuo.okdownload.core.listener.DownloadListener1;
import com.liulishuo.okdownload.core.listener.assist.Listener1Assist;
import com.lzx.starrysky.StarrySky;
import com.lzx.starrysky.StarrySkyBuilder;
import com.lzx.starrysky.StarrySkyConfig;
import com.lzx.starrysky.control.OnPlayerEventListener;
import com.lzx.starrysky.provider.SongInfo;
import com.lzx.starrysky.registry.StarrySkyRegistry;
import com.melmebex.garden.interestgarden.R;
import com.melmebex.garden.interestgarden.base.BaseActivity;
import com.melmebex.garden.interestgarden.base.BaseApplication;
import com.melmebex.garden.interestgarden.base.BasePresenter;
import com.melmebex.garden.interestgarden.base.baseControl.AppConstant;
import com.melmebex.garden.interestgarden.base.baseControl.ErrorInfo;
import com.melmebex.garden.interestgarden.base.baseControl.OnError;
import com.melmebex.garden.interestgarden.helper.ImageLoader2;
import com.melmebex.garden.interestgarden.helper.UserManager;
import com.melmebex.garden.interestgarden.model.AudioSource;
import com.melmebex.garden.interestgarden.model.BookBean;
import com.melmebex.garden.interestgarden.model.ColletionRsp;
import com.melmebex.garden.interestgarden.model.VideoBean;
import com.melmebex.garden.interestgarden.service.BookService;
import com.melmebex.garden.interestgarden.service.PlaybackPrefs;
import com.melmebex.garden.interestgarden.ui.LoginActivity;
import com.melmebex.garden.interestgarden.util.TimeUtils;
import com.melmebex.garden.interestgarden.widget.filpView.FlipEffectType;
import com.melmebex.garden.interestgarden.widget.filpView.FlipView;
import com.melmebex.garden.interestgarden.widget.popup.BookTimePopup;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import me.jessyan.autosize.internal.CustomAdapt;

import org.jetbrains.annotations.NotNull;

import rxhttp.wrapper.param.RxHttp;

/**
 * 书籍阅读页
 */
public class BookReadingActivity extends BaseActivity implements CustomAdapt {

    /**
     * Intent extra keys; the over-flip handler reuses four of them to pass category, id, cover and
     * name on to the end screen.
     */
    public static final String EXTRA_VIDEO_ID = "videoId";
    public static final String EXTRA_VIDEO_NAME = "videoName";
    public static final String EXTRA_IMG = "img";
    public static final String EXTRA_CATEGORY_ID = "CATEGORYID";
    public static final String EXTRA_IS_LOCAL = "ISLOCAL";
    @BindView(R.id.fv_book_reading)
    FlipView fvBookReading;
    @BindView(R.id.iv_book_read_back)
    ImageView ivBookReadBack;
    @BindView(R.id.iv_book_mode)
    ImageView ivBookMode;
    @BindView(R.id.iv_book_times)
    ImageView ivBookTimes;
    @BindView(R.id.iv_book_like)
    ImageView ivBookLike;
    @BindView(R.id.surface_container)
    FrameLayout surfaceContainer;
    @BindView(R.id.ry_book_read_menu)
    RelativeLayout ryBookReadMenu;
    @BindView(R.id.view_cache)
    ImageView viewCache;
    @BindView(R.id.iv_book_down)
    ImageView ivBookDown;
    private float flipOffset = -1.0f;
    public int selectedPosition = -1;

    private int categoryId;
    private String videoName;
    int videoId;
    /**
     * 是否为本地阅读
     */
    private int isLocal;
    private String coverImage;

    private MyAdapter adapter;
    /**
     * One entry per photo, index-aligned with songs; a page gets an audio URL only when the audio
     * list has an element at its index.
     */
    private List<VideoBean> pages = new ArrayList<>();
    /**
     * Playlist built from pages with the cover image; its size, not pages', decides which page
     * counts as last for the end screen and auto flipping.
     */
    private List<SongInfo> songs = new ArrayList<>();
    /**
     * Starts as an empty record; it is replaced by the stored book on the local path, or filled
     * and saved after the server response.
     */
    BookBean currentBook = new BookBean();
    /**
     * Set only in initData from the stored book's isDown value of 1; downloadBook checks it to
     * refuse a repeat download.
     */
    private boolean downloaded = false;//是否已经下载
    /**
     * 定时弹窗
     */
    private BookTimePopup timePopup;

    /**
     * 1 自动  0手动
     */
    private int playMode;
    /**
     * Position last reported by onFlippedToPage; it starts at 0, so the first page counts before
     * any flip happens.
     */
    private int currentPage;

    /**
     * Static, so every instance of this activity shares one timer; scheduleHideMenu cancels it and
     * creates a new one on each tap.
     */
    protected static Timer hideTimer;
    protected HideMenuTask hideTask;
    /**
     * First child of the window's content frame, used as the anchor for the timer popup.
     */
    private View contentView;
    /**
     * Over-flip events can keep arriving before finish takes effect; this flag lets the end screen
     * open only once.
     */
    private boolean endShown = false;//结束页是否已打开
    /**
     * Kept so that onDestroy can remove the same listener instance that was registered.
     */
    private OnPlayerEventListener playerListener;

    @Override
    protected int getLayoutId() {
        // Fullscreen is applied as a side effect of requesting the layout, through both the window
        // flag and the decor view's system UI flag.
        getWindow().setFlags(WindowManager.LayoutParams.
                        FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        return R.layout.activity_book_reading_layout;
    }

    @Override
    protected BasePresenter getPresenter() {
        // There is no presenter; this activity issues its requests and store calls directly.
        return null;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setToolBarVisiable(false);
        // The player is set up here with PlayerConfig (no notification, caching under /book/ on
        // external storage), before initData can start playback.
        PlayerConfig config = new PlayerConfig();
        StarrySky.init(BaseApplication.getApplication(), config);
        playMode = PlaybackPrefs.getInstance().getIsAuto();
        // A missing int extra reads as 0 and a missing string as null; an id of 0 is still used as
        // the book key and request parameter.
        videoId = getIntent().getIntExtra(EXTRA_VIDEO_ID, 0);
        videoName = getIntent().getStringExtra(EXTRA_VIDEO_NAME);
        isLocal = getIntent().getIntExtra(EXTRA_IS_LOCAL, 0);
        categoryId = getIntent().getIntExtra(EXTRA_CATEGORY_ID, 0);
        coverImage = getIntent().getStringExtra(EXTRA_IMG);
        PlaybackPrefs.getInstance().setAudioPlay(2);
    }

    @Override
    protected void initView() {
        adapter = new MyAdapter();
        // The menu starts hidden, and a page tap shows it.
        ryBookReadMenu.setVisibility(View.GONE);
        // Only the value 1 shows the auto icon; any other stored value shows the manual one.
        if (playMode == 1) {
            ivBookMode.setImageDrawable(getResources().getDrawable(R.mipmap.icon_book_mode));
        } else {
            ivBookMode.setImageDrawable(getResources().getDrawable(R.mipmap.icon_book_mode_manual));
        }
        timePopup = new BookTimePopup(mContext);
        // Get the content view
        contentView = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
    }

    @Override
    protected void initData() {
        // A stored book always contributes its download flag, but it replaces the server request
        // only when isLocal is 1.
        BookBean existBook = BookService.getInstance().getBook(videoId);
        if (existBook != null) {
            if (existBook.getIsDown() == 1) {
                downloaded = true;
            }
            // On this path the stored book is the current one; the like and download handlers
            // read it.
            if (isLocal == 1 && existBook != null) {
                currentBook = existBook;
                List<String> photos = existBook.getPhotos();
                List<String> audio = existBook.getAudio();
                // Each photo becomes a page whose id is the photo string's hash code. Example: 3
                // photos and 2 audio URLs give 3 pages, and the third has no audio.
                if (photos != null && photos.size() > 0) {
                    pages.clear();
                    for (int i = 0; i < photos.size(); i++) {
                        VideoBean videoBean = new VideoBean();
                        videoBean.setThumbnail(photos.get(i));
                        videoBean.setVideo_id(photos.get(i).hashCode());
                        videoBean.setPost_title(videoName);
                        videoBean.setCategory_id(videoId);
                        if (audio != null) {
                            if (audio.size() > i) {
                                videoBean.setVideo(audio.get(i));
                            }
                        }
                        pages.add(videoBean);
                    }
                }
                // This runs even when there are no photos, and then builds the playlist from
                // whatever pages already holds.
                songs = AudioSource.getInstance().getAudioBeansOneCover(pages, coverImage);
                // The adapter is attached only after pages is filled, so the FlipView's first
                // query already sees the full count.
                fvBookReading.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                // A collection status of 1 shows the filled icon; any other value shows the normal
                // one.
                if (existBook.getCs_status() == 1) {
                    ImageLoader2.getInstance().displayResource(mContext, R.mipmap.icon_collection, ivBookLike);
                } else {
                    ImageLoader2.getInstance().displayResource(mContext, R.mipmap.icon_collection_normal, ivBookLike);
                }
                // Playback starts automatically at page 0 only if the playlist is non-empty and
                // its first song has an id.
                if (songs.size() > 0 && !TextUtils.isEmpty(songs.get(0).getSongId())) {
                    StarrySky.with().playMusic(songs, 0);
                }
                // The return skips the server request below.
                return;
            }
        }
        // Guests are sent with user id 0.
        int user_id = 0;
        if (UserManager.isLoggedIn()) {
            user_id = UserManager.getCurrentUser().getUser_id();
        }
        RxHttp.get("partition/audioadress")
                .set("user_id", user_id)
                .set("video_id", videoId)
                .asResponse(BookBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bookBean -> {
                    if (bookBean != null) {
                        List<String> photos = bookBean.getPhotos();
                        List<String> audio = bookBean.getAudio();
                        // The server thumbnail overwrites the cover passed in the intent, so the
                        // playlist and the saved record use the server's cover.
                        coverImage = bookBean.getThumbnail();
                        // With no photos in the response, pages and songs keep their previous
                        // contents.
                        if (photos != null && photos.size() > 0) {
                            pages.clear();
                            for (int i = 0; i < photos.size(); i++) {
                                VideoBean videoBean = new VideoBean();
                                videoBean.setThumbnail(photos.get(i));
                                videoBean.setVideo_id(photos.get(i).hashCode());
                                videoBean.setPost_title(videoName);
                                videoBean.setCategory_id(videoId);
                                if (audio != null) {
                                    if (audio.size() > i) {
                                        videoBean.setVideo(audio.get(i));
                                    }
                                }
                                pages.add(videoBean);
                            }
                            songs = AudioSource.getInstance().getAudioBeansOneCover(pages, coverImage);
                        }
                        fvBookReading.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                        if (bookBean.getCs_status() == 1) {
                            ImageLoader2.getInstance().displayResource(mContext, R.mipmap.icon_collection, ivBookLike);
                        } else {
                            ImageLoader2.getInstance().displayResource(mContext, R.mipmap.icon_collection_normal, ivBookLike);
                        }
                        if (songs.size() > 0 && !TextUtils.isEmpty(songs.get(0).getSongId())) {
                            StarrySky.with().playMusic(songs, 0);
                        }
                        // The server result is copied into currentBook and saved, including the
                        // collection status that the like button later toggles from.
                        currentBook.setLasttime(TimeUtils.getTimeMillis());
                        currentBook.setVideo_id(videoId);
                        currentBook.setVideoName(videoName);
                        currentBook.setThumbnail(coverImage);
                        currentBook.setAudio(audio);
                        currentBook.setPhotos(photos);
                        currentBook.setCs_status(bookBean.getCs_status());
                        BookService.getInstance().saveBook(currentBook);
                    }
                }, (OnError) this::handleError);
    }

    /**
     * Closes any loading dialog and shows the server's error message as a toast.
     */
    final void handleError(ErrorInfo errorInfo) throws Exception {
        int error = errorInfo.getErrorCode();
        dismissLoading();
        SmartToast.show(errorInfo.getErrorMsg());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This removes the listener instance that initListenerAddData registered.
        StarrySky.with().removePlayerEventListener(playerListener);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Playback stops whenever the reader leaves the foreground, for example when the login or
        // end screen opens.
        StarrySky.with().stopMusic();
    }

    private void downloadBook() {
        // Only the flag read in initData is checked here.
        if (downloaded) {
            SmartToast.show("文件已下载");
        } else {
            SmartToast.show("已加入下载队列");
            // Files go to a folder named DOWN_BOOK_LOCATION plus the video id; for example, id 42
            // gives a path ending in 42. The folder is created if it is missing.
            File file = new File(AppConstant.DOWN_BOOK_LOCATION + videoId);
            if (!file.exists()) {
                file.mkdirs();
            }
            // All tasks share the parent folder, and progress callbacks come at most every 150 ms.
            DownloadContext.Builder task = new DownloadContext.QueueSet()
                    .setParentPathFile(file)
                    .setMinIntervalMillisCallbackProcess(150)
                    .commit();
            // Each page's image is loaded into the viewCache view, while only the page's audio URL
            // becomes a download task.
            for (VideoBean bookInfo : pages) {
                ImageLoader2.getInstance().displayCenterCrop(mContext, bookInfo.getThumbnail(), viewCache);
                task.bind(bookInfo.getVideo());
            }
            showLoading("下载中...");
            task.setListener(new DownloadContextListener() {
                // Accumulates across tasks: it becomes true if any task ends with a cause other
                // than COMPLETED and stays true.
                private boolean failed;

                @Override
                public void taskEnd(@NonNull DownloadContext downloadContext,
                              @NonNull DownloadTask info,
                              @NonNull EndCause cause,
                              @Nullable Exception realCause, int remainCount) {
                    // Once the last page has ended the loading dialog closes; the book is marked
                    // downloaded and stored again only when every page completed.
                    failed |= cause != EndCause.COMPLETED;
                    // Example: with 3 tasks, the calls with remainCount 2 and 1 return here, and
                    // only the call with remainCount 0 goes on.
                    if (remainCount > 0) {
                        return;
                    }
                    dismissLoading();
                    if (!failed) {
                        // The record is marked downloaded in the store, while the downloaded field
                        // keeps the value read in initData.
                        currentBook.setIsDown(1);
                        BookService.getInstance().replaceBook(currentBook);
                        adapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void queueEnd(@NonNull DownloadContext downloadContext) {

                }
            });
            // All tasks run in parallel; the per-task listener only reacts to a task starting.
            task.build().startOnParallel(new DownloadListener1() {
                @Override
                public void taskStart(@NonNull DownloadTask info,
                              @NonNull Listener1Assist.Listener1Model model) {
                    // This only changes the in-memory record; it reaches the store with the next
                    // save or replace of currentBook.
                    currentBook.setIsLocal(1);
                }

                @Override
                public void retry(@NonNull DownloadTask info,
                              @NonNull ResumeFailedCause cause) {

                }

                @Override
                public void connected(@NonNull DownloadTask info, int blockIndex, long currentOffset, long totalLength) {

                }

                @Override
                public void progress(@NonNull DownloadTask info, long currentOffset, long totalLength) {

                }

                @Override
                public void taskEnd(@NonNull DownloadTask info,
                              @NonNull EndCause cause,
                              @Nullable Exception realCause,
                              @NonNull Listener1Assist.Listener1Model model) {
                }
            });
        }

    }

    @Override
    protected void initListenerAddData() {
        ivBookLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //收藏
                if (!UserManager.isLoggedIn()) {
                    SmartToast.show("请登录后操作");
                } else {
                    int userId = UserManager.getCurrentUser().getUser_id();
                    // A status of 0 calls the collect endpoint and any other value calls the
                    // delete endpoint. On a non-null response, the status, the stored book and the
                    // icon change together.
                    if (currentBook.getCs_status() == 0) {
                        RxHttp.get("partition/clicksc")
                                .set("user_id", userId)
                                .set("video_id", videoId)
                                .asResponse(ColletionRsp.class)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(colletionRsp -> {
                                    if (colletionRsp != null) {
                                        currentBook.setCs_status(1);
                                        BookService.getInstance().saveBook(currentBook);
                                        ImageLoader2.getInstance().displayResource(mContext, R.mipmap.icon_collection, ivBookLike);
                                    }
                                }, (OnError) this::toastCollectError);
                    } else {
                        RxHttp.get("partition/clickdelt")
                                .set("user_id", userId)
                                .set("video_id", videoId)
                                .asResponse(ColletionRsp.class)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(colletionRsp -> {
                                    if (colletionRsp != null) {
                                        currentBook.setCs_status(0);
                                        BookService.getInstance().saveBook(currentBook);
                                        ImageLoader2.getInstance().displayResource(mContext, R.mipmap.icon_collection_normal, ivBookLike);
                                    }
                                }, (OnError) this::toastCancelError);
                    }
                }
            }

            // These are methods of the anonymous click listener, used as the error callbacks of
            // the two requests; each shows the server message.
            public final void toastCollectError(ErrorInfo errorInfo) throws Exception {
                SmartToast.show(errorInfo.getErrorMsg());
            }

            public final void toastCancelError(ErrorInfo errorInfo) throws Exception {
                SmartToast.show(errorInfo.getErrorMsg());
            }
        });
        ivBookDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Guests get a toast and the login screen; only logged-in users reach
                // downloadBook.
                if (!UserManager.isLoggedIn()) {
                    SmartToast.show("登录后可下载内容");
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    BookReadingActivity.this.startActivity(intent);
                } else {
                    downloadBook();
                }

            }
        });
        ivBookMode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips between 0 and 1, with any value other than 0 switching to manual, and
                // stores the new mode so the next book opens in it.
                if (playMode == 0) {
                    playMode = 1;
                    ivBookMode.setImageDrawable(getResources().getDrawable(R.mipmap.icon_book_mode));
                    SmartToast.show("自动翻页已开启");
                } else {
                    SmartToast.show("自动翻页已关闭");
                    ivBookMode.setImageDrawable(getResources().getDrawable(R.mipmap.icon_book_mode_manual));
                    playMode = 0;
                }
                PlaybackPrefs.getInstance().setIsAuto(playMode);
            }
        });
        fvBookReading.setOnOverFlipListener(new FlipView.OnOverFlipListener() {
            @Override
            public void onOverFlip(FlipView v, FlipEffectType overFlipMode, boolean overFlippingPrevious, float overFlip, float pagePosition) {
                // Fires only on the last track's page when pulling forward (overFlip > 0).
                // Example: 5 songs makes page 4 the trigger. With no songs the target is -1, so
                // nothing opens.
                if (currentPage == songs.size() - 1) {
                    if (overFlip > 0 && !endShown) {
                        Intent intent = new Intent(mContext, BookEndActivity.class);
                        intent.putExtra(EXTRA_CATEGORY_ID, categoryId);
                        intent.putExtra(EXTRA_VIDEO_ID, videoId);
                        intent.putExtra(EXTRA_IMG, coverImage);
                        intent.putExtra(EXTRA_VIDEO_NAME, videoName);
                        BookReadingActivity.this.startActivity(intent);
                        // The flag is set before finish so that further over-flip events cannot
                        // start a second end screen.
                        endShown = true;
                        finish();
                    }
                }
            }
        });

        //Setting the flipListener for receiving events
        fvBookReading.setOnFlipListener(new FlipView.OnFlipListener() {
            @Override
            public void onFlippedToPage(FlipView view, int position, long id) {
                currentPage = position;
                // Pages without a matching song leave the current playback running; otherwise the
                // playlist restarts at this position.
                if (songs.size() > position) {
                    SongInfo song = songs.get(position);
                    StarrySky.with().playMusic(songs, position);
                }
            }

            @Override
            public void onPageClick() {
                // Each tap shows the menu and restarts the 2.5-second hide countdown.
                showMenu();
                scheduleHideMenu();
            }
        });
        ivBookReadBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The assignment keeps a reference so that onDestroy can unregister the same instance.
        StarrySky.with().addPlayerEventListener(playerListener = new OnPlayerEventListener() {
            @Override
            public void onMusicSwitch(@NotNull SongInfo songInfo) {

            }

            @Override
            public void onPlayerStart() {

            }

            @Override
            public void onPlayerPause() {

            }

            @Override
            public void onPlayerStop() {

            }

            @Override
            public void onPlayCompletion(@NotNull SongInfo songInfo) {
                // In auto mode the view flips to the next page unless it is already on the last
                // song's page; in manual mode playback pauses after each track.
                if (playMode == 1) {
                    StarrySky.with().restoreMusic();
                    if (currentPage < songs.size() - 1) {
                        if (fvBookReading != null) {
                            fvBookReading.smoothFlipTo(currentPage + 1);
                        }
                    }
                } else {
                    StarrySky.with().pauseMusic();
                }
            }

            @Override
            public void onBuffering() {

            }

            @Override
            public void onError(int errorCode, @NotNull String errorMsg) {

            }
        });
        ivBookTimes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The time popup opens at the bottom, anchored to the activity's content view.
                timePopup.setPopupGravity(Gravity.BOTTOM);
                timePopup.showPopupWindow(contentView);
            }
        });
    }

    /**
     * Serves pages to the FlipView; an item's id is its position, so ids describe slots and not
     * particular pages.
     */
    public class MyAdapter extends BaseAdapter {

        /**
         * The inflater for the page layout
         */
        private LayoutInflater inflater = LayoutInflater.from(mContext);


        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public Object getItem(int i) {
            return pages.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View v, ViewGroup container) {
            VideoBean entry = pages.get(i);
            ViewHolder holder;
            // New views get a holder stored as the view's tag, and recycled views fetch it back.
            // The image field is bound in the holder's constructor and then also set with
            // findViewById.
            if (v == null) {
                v = inflater.inflate(R.layout.item_book_reading, null);
                holder = new ViewHolder(v);
                holder.ivBook = v.findViewById(R.id.iv_book);
                v.setTag(holder);
            } else {
                holder = (ViewHolder) v.getTag();
            }

            // The page image is loaded center-cropped on every call, including for recycled views.
            ImageLoader2.getInstance().displayCenterCrop(mContext, entry.getThumbnail(), holder.ivBook);

            return v;
        }

        class ViewHolder {
            @BindView(R.id.iv_book)
            ImageView ivBook;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * Runs on the Timer's thread, which is why hideMenu posts the visibility change.
     */
    public class HideMenuTask extends TimerTask {
        @Override
        public void run() {
            hideMenu();
        }
    }

    public void scheduleHideMenu() {
        // A Timer cannot be scheduled again after cancel, so a fresh one is made each time.
        // Example: taps at 0 s and 2 s hide the menu at 4.5 s.
        cancelHideMenu();
        hideTimer = new Timer();
        hideTask = new HideMenuTask();
        hideTimer.schedule(hideTask, 2500);
    }


    public void cancelHideMenu() {
        // Cancelling the timer discards its pending tasks; the task is cancelled as well.
        if (hideTimer != null) {
            hideTimer.cancel();
        }
        if (hideTask != null) {
            hideTask.cancel();
        }
    }

    public void hideMenu() {
        // This does nothing once the activity is finishing. The post moves the change from the
        // Timer thread onto the view's UI thread.
        if (!mActivity.isFinishing()) {
            surfaceContainer.post(() -> ryBookReadMenu.setVisibility(View.GONE));
        }
    }

    public void showMenu() {
        ryBookReadMenu.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields after the base class's onCreate has run.
        ButterKnife.bind(this);
    }

    @Override
    public boolean isBaseOnWidth() {
        // For AutoSize, false means the screen is scaled by height, using the 360 dp design size
        // below.
        return false;
    }

    @Override
    public float getSizeInDp() {
        return 360f;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 4097 from a started activity closes this reader too.
        if (resultCode == 4097) {
            finish();
        }
    }


    /**
     * Passed to StarrySky.init in init. The registry is left as the base class sets it, and only
     * the builder options change.
     */
    public class PlayerConfig extends StarrySkyConfig {

        @Override
        public void applyStarrySkyRegistry(@NonNull Context context, StarrySkyRegistry registry) {
            super.applyStarrySkyRegistry(context, registry);
        }

        @Override
        public void applyOptions(@NonNull Context context, @NonNull StarrySkyBuilder builder) {
            super.applyOptions(context, builder);
            //设置通知开关
            builder.setOpenNotification(false);
            //设置缓存开关
            builder.setOpenCache(true);
            //设置缓存路径
            builder.setCacheDestFileDir(Environment.getExternalStorageDirectory().getAbsolutePath() + "/book/");
        }
    }
}
