/*
 * Lists the audio items that AudioService reports as downloaded, resumes the ones still unfinished
 * through OkDownload, and lets the user play or delete them. initData fills audioList, which is
 * the same list object the AudioAdapter displays. For each bean with isDown 0 it builds a
 * DownloadTask, records it in taskMap by task id, and enqueues it with the shared
 * AudioDownloadListener when its status is RUNNING or UNKNOWN. Each row reads that task's status
 * and breakpoint from OkDownload to show progress and a pause or resume button. When a download
 * completes, the listener marks the bean done, points it at the local file and saves it.
 */
package com.melmebex.garden.interestgarden.ui.me.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.coder.zzq.smartshow.toast.SmartToast;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.OkDownload;
import com.liulishuo.okdownload.StatusUtil;
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;
import com.liulishuo.okdownload.core.listener.DownloadListener1;
import com.liulishuo.okdownload.core.listener.assist.Listener1Assist;
import com.lzx.starrysky.StarrySky;
import com.lzx.starrysky.provider.SongInfo;
import com.melmebex.garden.interestgarden.R;
import com.melmebex.garden.interestgarden.base.IPresenter;
import com.melmebex.garden.interestgarden.base.baseControl.AppConstant;
import com.melmebex.garden.interestgarden.base.fragment.BaseFragment;
import com.melmebex.garden.interestgarden.helper.ImageLoader2;
import com.melmebex.garden.interestgarden.model.AudioBean;
import com.melmebex.garden.interestgarden.model.AudioSource;
import com.melmebex.garden.interestgarden.service.AudioService;
import com.melmebex.garden.interestgarden.ui.me.MyDownActivity;
import com.melmebex.garden.interestgarden.ui.story.AudioPlayActivity;
import com.melmebex.garden.interestgarden.util.FileUtils;
import com.melmebex.garden.interestgarden.util.LogHelper;
import com.melmebex.garden.interestgarden.util.OtherUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DownAudioFragment extends BaseFragment {

    /**
     * Set in onCreateView and released in onDestroyView.
     */
    private Unbinder unbinder;
    @BindView(R.id.ry_audio)
    RecyclerView ryAudio;
    private AudioAdapter adapter;
    /**
     * The adapter is built on this exact list, so adding to or removing from it changes what the
     * adapter shows once it is notified.
     */
    private List<AudioBean> audioList = new ArrayList<>();
    // tag key under which a download task keeps its AudioBean
    public static final int TYPE_AUDIO = 1;
    private static final String TAG = LogHelper.makeLogTag(MyDownActivity.class);
    private com.liulishuo.okdownload.DownloadContext.Builder downloadManager;
    private int index;
    /**
     * One listener serves every task, so its callbacks tell tasks apart only through the bean
     * stored on each task's tag.
     */
    private AudioDownloadListener downloadListener;
    /**
     * Rebuilt from the beans whenever audioList is loaded or shrinks, and passed to the player
     * together with the clicked row position.
     */
    private List<SongInfo> songInfoList = new ArrayList<>();
    private com.coder.zzq.smartshow.dialog.SmartDialog deleteDialog;

    @Override
    protected IPresenter getPresenter() {
        // This screen has no presenter.
        return null;
    }

    @Override
    protected int getLayoutId() {
        // Uses the same layout as DownBookFragment, which is why both bind a RecyclerView called
        // ryAudio.
        return R.layout.fragment_search_audio_layout;
    }

    @Override
    protected void initView(View view) {
        adapter = new AudioAdapter();
        ryAudio.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        ryAudio.setAdapter(adapter);
        downloadListener = new AudioDownloadListener();
    }

    @Override
    protected void initListenerAddData() {
        downloadManager = new com.liulishuo.okdownload.DownloadContext.Builder();
        // Returning true consumes the long press, so the normal item click does not also start
        // playback.
        adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                AudioBean bean = (AudioBean) adapter.getItem(position);
                showDeleteDialog(bean);
                return true;
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row position indexes audioList directly because the adapter shares that
                // list.
                AudioBean audio = audioList.get(position);
                SongInfo songInfo = new SongInfo();
                songInfo.setSongId(String.valueOf(audio.getSongId()));
                songInfo.setSongUrl(audio.getSource());
                songInfo.setSongName(audio.getTitle());
                songInfo.setSongCover(audio.getImage());
                songInfo.setFavorites(audio.getCs_status());
                // Playback starts from the clicked position in the whole list, and the player
                // screen receives only the clicked song's info.
                StarrySky.with().playMusic(songInfoList, position);
                Intent intent = new Intent(mContext, AudioPlayActivity.class);
                intent.putExtra("songInfo", songInfo);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        List<AudioBean> beans = AudioService.getInstance().getDownloadedAudios();
        songInfoList = AudioSource.getInstance().getSongInfoByAudio(beans);
        // An empty or null result leaves audioList as it was instead of clearing it.
        if (beans != null && beans.size() > 0) {
            audioList.clear();
            audioList.addAll(beans);
        }

        for (AudioBean bean : audioList) {
            // isDown stays 0 until taskEnd sees a completed download and sets it to 1.
            if (bean.getIsDown() == 0) {
                // The URL, folder and name songId + ".mp3" must match the lookups in convert and
                // the paths used for deletion, or those will not find this task. Progress
                // callbacks come at most once per second, and an existing complete file is not
                // treated as finished.
                DownloadTask task = new DownloadTask.Builder(bean.getSource(), new File(AppConstant.DOWN_AUDIO_LOCATION)).setFilename(bean.getSongId() + ".mp3").setMinIntervalMillisCallbackProcess(1000).setPassIfAlreadyCompleted(false).build();
                // taskEnd uses this tag to recover the bean.
                task.addTag(TYPE_AUDIO, bean);
                // The task id is stored on the bean and used as the taskMap key, so the row button
                // and the delete dialog can find or cancel the task.
                bean.setTaskId(task.getId());
                taskMap.put(bean.getTaskId(), task);
                StatusUtil.Status state = StatusUtil.getStatus(task);
                // Only RUNNING or UNKNOWN tasks start automatically. PENDING or IDLE tasks wait
                // for the user to press resume in their row.
                if (state == StatusUtil.Status.RUNNING || state == StatusUtil.Status.UNKNOWN) {
                    task.enqueue(downloadListener);
                }
            }
        }
    }

    /**
     * Maps a task id to the task built for it in initData. The row's resume button enqueues the
     * task it finds here.
     */
    public HashMap<Integer, DownloadTask> taskMap = new HashMap<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds after the superclass has inflated the view, so ryAudio is available from here on.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears ryAudio. Calling unbind a second time throws IllegalStateException.
        unbinder.unbind();
    }


    public class AudioAdapter extends BaseQuickAdapter<AudioBean, BaseViewHolder> {

        public AudioAdapter() {
            // Passing audioList makes the adapter's data the fragment's own list.
            super(R.layout.item_down_audio, audioList);
        }

        @Override
        protected void convert(BaseViewHolder helper, AudioBean bean) {
            helper.setText(R.id.tv_story_title, bean.getTitle());
            helper.getAdapterPosition();
            if (bean.getDuration() != 0) {
                // The duration is in milliseconds. For example, 125000 / 1000 gives 125 seconds,
                // which formatElapsedTime shows as "02:05".
                helper.setText(R.id.tv_search_times, DateUtils.formatElapsedTime(bean.getDuration() / 1000));
            }

            if (bean.getFileSize() != null) {
                helper.setText(R.id.tv_audio_size, FileUtils.byte2FitMemorySize(bean.getFileSize()));
            }

            ImageView imgView = helper.itemView.findViewById(R.id.iv_anim_zone);
            // The status is looked up by URL, folder and file name rather than by task id, so it
            // works for rows whose task was never enqueued.
            final StatusUtil.Status state = StatusUtil.getStatus(bean.getSource(), AppConstant.DOWN_AUDIO_LOCATION, bean.getSongId() + ".mp3");
            if (bean.getIsDown() == 0) {
                helper.setVisible(R.id.progress_bar, true);
                ProgressBar progressBar = helper.getView(R.id.progress_bar);
                BreakpointInfo currentInfo = StatusUtil.getCurrentInfo(bean.getSource(), AppConstant.DOWN_AUDIO_LOCATION, bean.getSongId() + ".mp3");
                // Progress is drawn only when both length and offset are known. The size text then
                // becomes done/total, for example 1 MB of a 4 MB file, replacing the plain size
                // set above.
                if (currentInfo != null && currentInfo.getTotalLength() != 0 && currentInfo.getTotalOffset() != 0) {
                    OtherUtils.calcProgressToView(progressBar, currentInfo.getTotalOffset(), currentInfo.getTotalLength());
                    helper.setText(R.id.tv_audio_size, FileUtils.byte2FitMemorySize(currentInfo.getTotalOffset())
                            + "/" + FileUtils.byte2FitMemorySize(currentInfo.getTotalLength()));
                }

                if (state != null) {
                    // A PENDING or IDLE task shows the pause icon, and tapping it enqueues the
                    // task again.
                    if (state == StatusUtil.Status.PENDING || state == StatusUtil.Status.IDLE) {
                        LogHelper.i(TAG, "文件下载暂停:" + (currentInfo != null ? currentInfo.getFilename() : ""), "id:" + bean.getTaskId());
                        helper.setVisible(R.id.lv_down_audio_op, true);
                        helper.setImageDrawable(R.id.iv_down_audio_op, getResources().getDrawable(R.mipmap.icon_file_pause));
                    } else if (state == StatusUtil.Status.RUNNING) {
                        helper.setVisible(R.id.lv_down_audio_op, true);
                        helper.setImageDrawable(R.id.iv_down_audio_op, getResources().getDrawable(R.mipmap.icon_file_down));
                    } else {
                        helper.setGone(R.id.lv_down_audio_op, false);
                    }
                }
            } else {
                // A finished item shows neither the button nor the progress bar.
                helper.setGone(R.id.lv_down_audio_op, false);
                helper.setVisible(R.id.progress_bar, false);
            }

            // The click uses the status captured when this row was bound. The full refresh
            // afterwards rebinds every row, so each row reads its status again.
            helper.setOnClickListener(R.id.lv_down_audio_op, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (state == StatusUtil.Status.PENDING || state == StatusUtil.Status.IDLE) {
                        taskMap.get(bean.getTaskId()).enqueue(downloadListener);
                    } else if (state == StatusUtil.Status.RUNNING) {
                        OkDownload.with().downloadDispatcher().cancel(bean.getTaskId());
                    }
                    adapter.notifyDataSetChanged();
                }
            });

            // Loads the cover with rounded corners of radius 8.
            ImageLoader2.getInstance().displayRoundTransformed(getActivity(), bean.getImage(), imgView, 8);
        }

        /**
         * Removes the bean from the shared list and rebuilds songInfoList, so the playback
         * positions still line up with the rows, then hands the list back to the adapter to
         * redraw.
         */
        public void removeItem(AudioBean audioBean) {
            audioList.remove(audioBean);
            songInfoList = AudioSource.getInstance().getSongInfoByAudio(audioList);
            setNewData(audioList);
        }
    }

    private void showDeleteDialog(AudioBean bean) {
        deleteDialog = com.coder.zzq.smartshow.dialog.SmartDialog.newInstance(
                com.coder.zzq.smartshow.dialog.creator.type.impl.DialogCreatorFactory.ensure()
                        .message("确定删除视频？")
                        .confirmBtn("确定", new com.coder.zzq.smartshow.dialog.DialogBtnClickListener() {
                            @Override
                            public void onBtnClick(Dialog dialog, int position, Object item) {
                                dialog.dismiss();
                                // An unfinished download is cancelled first, so it stops writing
                                // to the file that is about to be deleted.
                                if (bean.getIsDown() == 0) {
                                    OkDownload.with().downloadDispatcher().cancel(bean.getTaskId());
                                }
                                // When only one item remains, that item is deleted by reading it
                                // from the list.
                                if (audioList.size() == 1) {
                                    // The path is built the same way as the download's folder plus
                                    // songId.mp3.
                                    String path = AppConstant.DOWN_AUDIO_LOCATION + audioList.get(0).getSongId() + ".mp3";
                                    if (FileUtils.isFileExists(path)) {
                                        FileUtils.deleteFile(path);
                                    }
                                    // songId must be numeric text, or parseInt throws
                                    // NumberFormatException after the file is already gone.
                                    AudioService.getInstance().deleteAudio(Integer.parseInt(audioList.get(0).getSongId()));
                                    adapter.removeItem(audioList.get(0));
                                } else {
                                    String path = AppConstant.DOWN_AUDIO_LOCATION + bean.getSongId() + ".mp3";
                                    if (FileUtils.isFileExists(path)) {
                                        FileUtils.deleteFile(path);
                                    }
                                    adapter.removeItem(bean);
                                    AudioService.getInstance().deleteAudio(Integer.parseInt(bean.getSongId()));
                                }
                                SmartToast.show("删除成功");
                            }
                        })
                        .cancelBtn("取消", new com.coder.zzq.smartshow.dialog.DialogBtnClickListener() {
                            @Override
                            public void onBtnClick(Dialog dialog, int position, Object item) {
                                dialog.dismiss();
                            }
                        }));
        deleteDialog.show(getActivity());
    }

    /**
     * Only progress and taskEnd do any work. The other callbacks required by DownloadListener1 are
     * left empty.
     */
    private class AudioDownloadListener extends DownloadListener1 {

        @Override
        public void taskStart(@NonNull DownloadTask task, @NonNull Listener1Assist.Listener1Model model) {
        }

        @Override
        public void retry(@NonNull DownloadTask task, @NonNull ResumeFailedCause cause) {
        }

        @Override
        public void connected(@NonNull DownloadTask task, int blockCount, long currentOffset, long totalLength) {
        }

        @Override
        public void progress(@NonNull DownloadTask task, long currentOffset, long totalLength) {
            // Because of the one-second interval set in initData, a running download refreshes the
            // whole list at most about once per second. Each refresh reads the breakpoint info
            // again for the progress bars.
            adapter.notifyDataSetChanged();
        }

        @Override
        public void taskEnd(@NonNull DownloadTask task, @NonNull EndCause cause, @Nullable Exception realCause, @NonNull Listener1Assist.Listener1Model model) {
            // A cancel or an error leaves isDown at 0, so the row keeps showing its progress bar
            // and button.
            if (cause == EndCause.COMPLETED) {
                LogHelper.i(TAG, "1文件下载完成:" + task.getFilename());
                AudioBean audioBean = (AudioBean) task.getTag(TYPE_AUDIO);
                audioBean.setIsDown(1);
                audioBean.setIsLocal(1);
                // The saved size is the downloaded total length taken from the task's breakpoint
                // info.
                audioBean.setFileSize(task.getInfo().getTotalLength());
                audioBean.setSource(Uri.fromFile(task.getFile()).toString());
                AudioService.getInstance().updateAudio(audioBean);
                adapter.notifyDataSetChanged();
            }
        }
    }
}
