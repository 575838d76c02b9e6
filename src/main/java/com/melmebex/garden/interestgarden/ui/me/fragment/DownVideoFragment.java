/*
 * Lists the videos VideoService reports as downloaded, drives their OkDownload downloads, and lets
 * the user pause, resume, play or delete each one. initData fills the shared videos list, builds
 * one DownloadTask per unfinished video, tags it with its VideoBean and stores it in tasks under
 * its id. DownVideoDownloadListener redraws the list on progress and, on completion, marks the
 * bean finished and saves it through VideoService. DownVideoAdapter rereads each task's state from
 * StatusUtil whenever a row is bound, so any notifyDataSetChanged redraws progress and the
 * pause/resume button. Files live under AppConstant.DOWN_VIDEO_LOCATION, named by the source's
 * hashCode plus .mp4.
 */
package com.melmebex.garden.interestgarden.ui.me.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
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
import com.melmebex.garden.interestgarden.R;
import com.melmebex.garden.interestgarden.base.IPresenter;
import com.melmebex.garden.interestgarden.base.baseControl.AppConstant;
import com.melmebex.garden.interestgarden.base.fragment.BaseFragment;
import com.melmebex.garden.interestgarden.helper.ImageLoader2;
import com.melmebex.garden.interestgarden.model.VideoBean;
import com.melmebex.garden.interestgarden.service.VideoService;
import com.melmebex.garden.interestgarden.ui.anim.AnimPlayActivity;
import com.melmebex.garden.interestgarden.util.FileUtils;
import com.melmebex.garden.interestgarden.util.LogHelper;
import com.melmebex.garden.interestgarden.util.OtherUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DownVideoFragment extends BaseFragment {
    @BindView(R.id.ry_audio)
    RecyclerView ryAudio;
    /**
     * Built over the videos list itself, so changes to videos appear once the adapter is notified
     * or given new data.
     */
    private DownVideoFragment.DownVideoAdapter adapter;
    private List<VideoBean> videos = new ArrayList<>();
    private Unbinder unbinder;
    private com.coder.zzq.smartshow.dialog.SmartDialog deleteDialog;
    // Tag key under which a VideoBean is attached to its download task
    public static final int TASK_TAG_INDEX = 1;
    /**
     * One listener instance is shared by every task this fragment enqueues, both from initData and
     * from the row button.
     */
    private DownVideoDownloadListener downloadListener;
    /**
     * Holds the tasks built in initData, keyed by DownloadTask id; the same id is copied onto each
     * VideoBean so a row can find its task here.
     */
    public HashMap<Integer, DownloadTask> tasks = new HashMap<>();

    @Override
    protected IPresenter getPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_audio_layout;
    }

    @Override
    protected void initView(View view) {
        adapter = new DownVideoFragment.DownVideoAdapter();
        ryAudio.setLayoutManager(
                new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        ryAudio.setAdapter(adapter);
        downloadListener = new DownVideoDownloadListener();
    }

    @Override
    protected void initListenerAddData() {

        // Returning true marks the long press as handled, so the delete dialog opens without a
        // normal click following.
        adapter.setOnItemLongClickListener(
                new BaseQuickAdapter.OnItemLongClickListener() {
                    @Override
                    public boolean onItemLongClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                        VideoBean videoBean = (VideoBean) adapter.getItem(position);
                        showDeleteDialog(videoBean);
                        Log.i("downVideo", "onItemLongClick: " + position);
                        return true;
                    }
                });

        adapter.setOnItemClickListener(
                new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        VideoBean videoBean = (VideoBean) adapter.getItem(position);
                        // Opens the player for the local copy: isLocl is set to 1 and FileName
                        // carries the post title, while the category and video ids identify the
                        // item.
                        Intent intent = new Intent(mContext, AnimPlayActivity.class);
                        intent.putExtra("categoryId", videoBean.getCategory_id());
                        intent.putExtra("videoId", videoBean.getVideoID());
                        intent.putExtra("isLocl", 1);
                        intent.putExtra("FileName", videoBean.getPost_title());

                        startActivity(intent);
                    }
                });
    }

    @Override
    protected void initData() {
        String downloadDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/melmebex/";
        // A null or empty result leaves videos as it was instead of clearing it.
        List<VideoBean> videoList = VideoService.getInstance().getDownloadedVideos();

        if (videoList != null && videoList.size() > 0) {
            videos.clear();
            videos.addAll(videoList);
        }
        for (VideoBean video : videos) {
            // Only videos with isDown 0 get a task; finished ones are shown from their stored
            // record alone.
            if (video.getIsDown() == 0) {
                DownloadTask task =
                        new DownloadTask.Builder(video.getSource(), new File(AppConstant.DOWN_VIDEO_LOCATION))
                                .setFilename(video.getSource().hashCode() + ".mp4")
                                .setMinIntervalMillisCallbackProcess(1000)
                                .setPassIfAlreadyCompleted(true)
                                .build();
                // The tag lets taskEnd recover the bean to update, and the id copied to the bean
                // lets the adapter and the delete dialog reach the task.
                task.addTag(TASK_TAG_INDEX, video);
                video.setTaskId(task.getId());
                tasks.put(video.getTaskId(), task);

                StatusUtil.Status status =
                        StatusUtil.getStatus(task);
                // Tasks that were running or have no saved state (UNKNOWN) are started; IDLE or
                // PENDING ones stay stopped until the row button resumes them, and COMPLETED ones
                // are not enqueued.
                if (status == StatusUtil.Status.RUNNING || status == StatusUtil.Status.UNKNOWN) {
                    task.enqueue(downloadListener);
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding after super has inflated the layout fills ryAudio; the Unbinder is kept so
        // onDestroyView can clear it.
        unbinder = ButterKnife.bind(this, mView);
        return mView;
    }

    /**
     * Confirming cancels an unfinished download, removes the local mp4 if present, then the
     * VideoService record, then the row. Cancel only dismisses.
     */
    private void showDeleteDialog(VideoBean video) {
        deleteDialog =
                com.coder.zzq.smartshow.dialog.SmartDialog.newInstance(
                        com.coder.zzq.smartshow.dialog.creator.type.impl.DialogCreatorFactory.ensure()
                                .message("确定删除视频？")
                                .confirmBtn(
                                        "确定",
                                        new com.coder.zzq.smartshow.dialog.DialogBtnClickListener() {
                                            @Override
                                            public void onBtnClick(Dialog dialogInterface, int which, Object data) {
                                                dialogInterface.dismiss();
                                                // Finished videos had no task built, so only an
                                                // unfinished one is cancelled, by the id stored on
                                                // its bean.
                                                if (video.getIsDown() == 0) {
                                                    OkDownload.with().downloadDispatcher().cancel(video.getTaskId());
                                                }

                                                // With one row left, the file, record and row of
                                                // that sole element of videos are removed; with more
                                                // rows the long-pressed bean is used. Both branches
                                                // rebuild the path with the same hash name as
                                                // initData.
                                                if (videos.size() == 1) {
                                                    String location =
                                                            AppConstant.DOWN_VIDEO_LOCATION
                                                                    + videos.get(0).getSource().hashCode()
                                                                    + ".mp4";
                                                    // Deletion is skipped when no file has been written
                                                    // yet.
                                                    if (FileUtils.isFileExists(location))
                                                        FileUtils.deleteFile(location);

                                                    VideoService.getInstance().deleteVideo(videos.get(0).getVideoID());
                                                    adapter.removeVideo(videos.get(0));
                                                } else {

                                                    String location =
                                                            AppConstant.DOWN_VIDEO_LOCATION
                                                                    + video.getSource().hashCode()
                                                                    + ".mp4";
                                                    if (FileUtils.isFileExists(location))
                                                        FileUtils.deleteFile(location);

                                                    // The record is removed from VideoService first,
                                                    // then removeVideo drops the bean from videos and
                                                    // redraws the list.
                                                    VideoService.getInstance().deleteVideo(video.getVideoID());
                                                    adapter.removeVideo(video);
                                                }

                                                SmartToast.show("删除成功");
                                            }
                                        })
                                .cancelBtn(
                                        "取消",
                                        new com.coder.zzq.smartshow.dialog.DialogBtnClickListener() {
                                            @Override
                                            public void onBtnClick(Dialog dialogInterface, int which, Object data) {
                                                dialogInterface.dismiss();
                                            }
                                        }));

        deleteDialog.show(getActivity());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears ryAudio through the generated binding, which throws if unbind runs a second time.
        unbinder.unbind();
    }

    /**
     * Each bind reads OkDownload state from the source, directory and file name rather than from
     * the bean, so notifyDataSetChanged is enough to refresh progress and button state.
     */
    public class DownVideoAdapter extends BaseQuickAdapter<VideoBean, BaseViewHolder> {

        public DownVideoAdapter() {
            super(R.layout.item_down_video_layout, videos);
        }

        @Override
        protected void convert(BaseViewHolder helper, VideoBean video) {
            helper.setText(R.id.tv_anim_info, video.getVideoTitle());
            // The stored size is shown when known; for an unfinished download it is overwritten
            // below with the offset and total.
            if (video.getFileSize() != null)
                helper.setText(R.id.tv_video_size, FileUtils.byte2FitMemorySize(video.getFileSize()));

            ImageView view = helper.itemView.findViewById(R.id.iv_anim_zone);
            // Looked up with the same source, directory and hash file name that initData gave the
            // task.
            StatusUtil.Status status_task = StatusUtil.getStatus(video.getSource(), AppConstant.DOWN_VIDEO_LOCATION,
                    video.getSource().hashCode() + ".mp4");

            if (video.getIsDown() == 0) {

                helper.setVisible(R.id.progress_bar, true);

                ProgressBar progress_bar = helper.getView(R.id.progress_bar);

                BreakpointInfo currentInfo = StatusUtil.getCurrentInfo(video.getSource(), AppConstant.DOWN_VIDEO_LOCATION,
                        video.getSource().hashCode() + ".mp4");

                // Progress and the offset/total text are drawn only when both values are nonzero;
                // a task that has not received any bytes keeps the size line from the record.
                if (currentInfo != null && currentInfo.getTotalLength() != 0 && currentInfo.getTotalOffset() != 0) {
                    OtherUtils.calcProgressToView(progress_bar, currentInfo.getTotalOffset(), currentInfo.getTotalLength());
                    helper.setText(R.id.tv_video_size, FileUtils.byte2FitMemorySize(currentInfo.getTotalOffset()) + "/" + FileUtils.byte2FitMemorySize(currentInfo.getTotalLength()));
                }
                if (status_task != null) {
                    // Paused or queued rows show the pause icon, running rows the download icon,
                    // and any other state, such as COMPLETED, hides the button.
                    if (status_task == StatusUtil.Status.PENDING || status_task == StatusUtil.Status.IDLE) {
                        LogHelper.i(TAG, "文件下载暂停:" + (currentInfo != null ? currentInfo.getFilename() : ""), "id:" + video.getTaskId());
                        helper.setVisible(R.id.lv_down_audio_op, true);
                        helper.setImageDrawable(R.id.iv_down_audio_op, getResources().getDrawable(R.mipmap.icon_file_pause));
                    } else if (status_task == StatusUtil.Status.RUNNING) {
                        helper.setVisible(R.id.lv_down_audio_op, true);
                        helper.setImageDrawable(R.id.iv_down_audio_op, getResources().getDrawable(R.mipmap.icon_file_down));
                    } else {
                        helper.setGone(R.id.lv_down_audio_op, false);
                    }
                }
            } else {
                // Finished videos show neither the button nor the progress bar.
                helper.setGone(R.id.lv_down_audio_op, false);
                helper.setVisible(R.id.progress_bar, false);
            }

            // The click acts on the status captured when this row was bound: PENDING or IDLE
            // enqueues the stored task again, RUNNING cancels it by id, and the following
            // notifyDataSetChanged rebinds every row with fresh status.
            helper.setOnClickListener(
                    R.id.lv_down_audio_op,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (status_task == StatusUtil.Status.PENDING || status_task == StatusUtil.Status.IDLE) {
                                tasks.get(video.getTaskId()).enqueue(downloadListener);

                            } else if (status_task == StatusUtil.Status.RUNNING) {
                                OkDownload.with().downloadDispatcher().cancel(video.getTaskId());
                            }

                            notifyDataSetChanged();
                        }
                    });

            ImageLoader2.getInstance()
                    .displayRoundTransformed(getActivity(), video.getThumbnail(), view, 8);
        }

        /**
         * videos is the adapter's data list, so removing from it and passing it back to setNewData
         * redraws the remaining rows.
         */
        public void removeVideo(VideoBean video) {
            videos.remove(video);
            setNewData(videos);
        }
    }

    /**
     * Only progress and taskEnd react; start, retry and connected callbacks are ignored.
     */
    private class DownVideoDownloadListener extends DownloadListener1 {

        @Override
        public void taskStart(@NonNull DownloadTask task, @NonNull Listener1Assist.Listener1Model model) {

        }

        @Override
        public void retry(@NonNull DownloadTask task, @NonNull ResumeFailedCause cause) {

        }

        @Override
        public void connected(@NonNull DownloadTask task, int blockIndex, long currentOffset, long totalLength) {

        }

        @Override
        public void progress(@NonNull DownloadTask task, long currentOffset, long totalLength) {
            // Rebinds every row so convert rereads each task's offset, at most once a second per
            // task given the interval set in initData.
            adapter.notifyDataSetChanged();
        }

        @Override
        public void taskEnd(@NonNull DownloadTask task, @NonNull EndCause cause, @Nullable Exception realCause, @NonNull Listener1Assist.Listener1Model model) {
            // Only a COMPLETED end updates the record; a cancel from the row button or the delete
            // dialog, or an error, leaves isDown at 0, so initData builds a task for it again.
            if (cause == EndCause.COMPLETED) {
                LogHelper.i("playPop", "1文件下载完成:" + task.getFilename());
                // The bean is the one tagged in initData; its size comes from the finished task's
                // breakpoint info, and replaceVideo stores the updated bean before the list is
                // redrawn.
                VideoBean video = (VideoBean) task.getTag(TASK_TAG_INDEX);
                video.setIsDown(1);
                video.setIsLocal(1);
                video.setFileSize(task.getInfo().getTotalLength());
                VideoService.getInstance().replaceVideo(video);
                adapter.notifyDataSetChanged();
            }
        }
    }

}
