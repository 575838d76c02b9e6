/*
 * A popup list of sleep-timer choices for audio playback. The constructor binds the view, reads
 * the stored choice from PlaybackPrefs into selectedIndex, fills four labels and attaches a
 * vertical list. Tapping a row stores its position, redraws the rows and calls applySleepTimer.
 * That method maps position 0 to cancelling the countdown and positions 1 to 3 to 15, 30 or 60
 * minute countdowns that pause StarrySky playback when they end. Opening the popup only highlights
 * the saved row; no timer starts until a row is tapped.
 */
package com.melmebex.garden.interestgarden.widget.popup;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzx.starrysky.StarrySky;
import com.lzx.starrysky.utils.TimerTaskManager;
import com.melmebex.garden.interestgarden.R;
import com.melmebex.garden.interestgarden.service.PlaybackPrefs;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class AudioTimePopup extends BasePopupWindow {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private List<String> timeItems = new ArrayList<>();
    private AudioTimeAdapter adapter;
    /**
     * Read from PlaybackPrefs at construction and used only to seed selectedIndex.
     */
    private int savedOption;
    /**
     * Starts at the stored choice, so the row of a timer picked before stays highlighted.
     */
    private int selectedIndex;
    /**
     * Each popup creates its own countdown helper, and applySleepTimer cancels and restarts
     * through it.
     */
    private TimerTaskManager timerTaskManager = new TimerTaskManager();
    private Context context;
    public AudioTimePopup(Context context) {
        super(context);
        this.context=context;
        adapter = new AudioTimeAdapter();
        // Binding must come before the recyclerView setup below, because that field is null until
        // it is bound.
        ButterKnife.bind(this,getContentView());
        savedOption=  PlaybackPrefs.getInstance().getAudioIndex();
        selectedIndex = savedOption;
        // Label order must match the cases in applySleepTimer: position 0 turns the timer off, and
        // positions 1 to 3 give 15, 30 and 60 minutes.
        timeItems.add("不开启");
        timeItems.add("15分钟后停止播放");
        timeItems.add("30分钟后停止播放");
        timeItems.add("60分钟后停止播放");
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
    }
    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_time_list);
    }



    @Override
    public void showPopupWindow() {
        super.showPopupWindow();
    }

    public class AudioTimeAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public AudioTimeAdapter() {
            super(R.layout.item_audio_time_list, timeItems);
        }

        @Override
        protected void convert(BaseViewHolder holder, String item) {
            holder.setText(R.id.tv_audio_time_text,item);
            // Both branches set the colour and the check mark, so a recycled row never keeps
            // another row's highlight. For example, a stored 2 highlights the third row.
            if(selectedIndex==holder.getAdapterPosition()){
                holder.setTextColor(R.id.tv_audio_time_text, Color.parseColor("#00A0E9"));
                holder.setVisible(R.id.iv_audio_time_ok,true);
            }else {
                holder.setVisible(R.id.iv_audio_time_ok,false);
                holder.setTextColor(R.id.tv_audio_time_text,Color.parseColor("#333333"));
            }
            // The position is read when the click happens, not when the row is bound.
            // selectedIndex is set before applySleepTimer because the switch reads it, and
            // notifyDataSetChanged rebinds every row so the old highlight clears.
            holder.setOnClickListener(R.id.ry_audio, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedIndex=holder.getAdapterPosition();
                    PlaybackPrefs.getInstance().setAudioIndex(holder.getAdapterPosition());
                    adapter.notifyDataSetChanged();
                    applySleepTimer();
                }
            });
        }
    }
    /**
     * Each timer case cancels first, so a new choice replaces the running countdown instead of
     * adding a second one. Durations are in milliseconds: 15 * 60 * 1000 is 900000 and 60 * 60 *
     * 1000 is 3600000, both within int range. An index outside 0 to 3 matches no case and leaves
     * any countdown running.
     */
    private void applySleepTimer() {
        switch (selectedIndex) {
            case 1:
                timerTaskManager.cancelCountDownTask();
                timerTaskManager.startCountDownTask(15 * 60 * 1000, new TimerTaskManager.OnCountDownFinishListener() {
                    @Override
                    public void onFinish() {
                        // When the countdown ends, playback is paused through the StarrySky
                        // player.
                        StarrySky.with().pauseMusic();
                    }

                    @Override
                    public void onTick(long millisUntilFinished) {

                    }
                });
                break;
            // Position 0 only cancels, which switches the sleep timer off.
            case 0:
                timerTaskManager.cancelCountDownTask();
                break;
            case 2:
                timerTaskManager.cancelCountDownTask();
                timerTaskManager.startCountDownTask(30 * 60 * 1000, new TimerTaskManager.OnCountDownFinishListener() {
                    @Override
                    public void onFinish() {
                        StarrySky.with().pauseMusic();
                    }

                    @Override
                    public void onTick(long millisUntilFinished) {

                    }
                });
                break;
            case 3:
                timerTaskManager.cancelCountDownTask();
                timerTaskManager.startCountDownTask(60 * 60 * 1000, new TimerTaskManager.OnCountDownFinishListener() {
                    @Override
                    public void onFinish() {
                        StarrySky.with().pauseMusic();
                    }

                    @Override
                    public void onTick(long millisUntilFinished) {

                    }
                });
                break;
        }
    }
}
