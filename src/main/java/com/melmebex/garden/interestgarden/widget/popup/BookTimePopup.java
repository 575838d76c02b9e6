/*
 * A popup grid of sleep-timer choices for book playback, laid out as four cells on one row. The
 * constructor seeds selectedIndex from PlaybackPrefs. A tap stores the position with
 * setCurrentAudioIndex, redraws the cells and calls applySleepTimer. There, position 0 cancels the
 * countdown and positions 1 to 3 start 15, 30 or 60 minute countdowns that pause StarrySky
 * playback when they finish. The chosen cell is marked through the view's selected state and white
 * text rather than a check mark.
 */
package com.melmebex.garden.interestgarden.widget.popup;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.lzx.starrysky.StarrySky;
import com.lzx.starrysky.utils.TimerTaskManager;
import com.melmebex.garden.interestgarden.R;
import com.melmebex.garden.interestgarden.service.PlaybackPrefs;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class BookTimePopup extends BasePopupWindow {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private List<String> timeItems = new ArrayList<>();
    private BookTimeAdapter adapter;
    /**
     * The stored choice is read at construction and only seeds selectedIndex; no timer is started
     * from it.
     */
    private int savedOption;
    /**
     * Starts at the stored choice, so the cell of a timer picked before stays highlighted.
     */
    private int selectedIndex;
    private TimerTaskManager timerTaskManager = new TimerTaskManager();
    private Context context;
    public BookTimePopup(Context context) {
        super(context);
        this.context=context;
        adapter = new BookTimeAdapter();
        // Binding comes before any use of recyclerView, which stays null until then.
        ButterKnife.bind(this,getContentView());
        savedOption=  PlaybackPrefs.getInstance().getCurrentAudioIndex();
        selectedIndex = savedOption;
        // Label order must match the cases in applySleepTimer: 0 is off, and 1 to 3 are 15, 30 and
        // 60 minutes.
        timeItems.add("不开启");
        timeItems.add("15分钟");
        timeItems.add("30分钟");
        timeItems.add("60分钟");
        // Four columns for four labels keep every choice on a single row, and the decoration puts
        // a spacing of 16 between the cells.
        recyclerView.setLayoutManager(new GridLayoutManager(context,4));
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(4,16,false));
        recyclerView.setAdapter(adapter);
    }
    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_book_time);
    }



    @Override
    public void showPopupWindow() {
        super.showPopupWindow();
    }

    public class BookTimeAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public BookTimeAdapter() {
            super(R.layout.item_book_time_list, timeItems);
        }

        @Override
        protected void convert(BaseViewHolder holder, String item) {
            holder.setText(R.id.tv_audio_time_text,item);
            if(selectedIndex==holder.getAdapterPosition()){
                // Selected state and text colour are set in both branches so that recycled cells
                // reset.
                holder.getView(R.id.tv_audio_time_text).setSelected(true);
                holder.setTextColor(R.id.tv_audio_time_text,Color.WHITE);
            }else {
                holder.setTextColor(R.id.tv_audio_time_text,Color.parseColor("#333333"));
                holder.getView(R.id.tv_audio_time_text).setSelected(false);
            }
            holder.setOnClickListener(R.id.tv_audio_time_text, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is taken at click time. selectedIndex must be set before
                    // applySleepTimer, which switches on it, and notifyDataSetChanged rebinds
                    // every cell so only the new one shows as selected.
                    selectedIndex=holder.getAdapterPosition();
                    PlaybackPrefs.getInstance().setCurrentAudioIndex(holder.getAdapterPosition());
                    adapter.notifyDataSetChanged();
                    applySleepTimer();
                }
            });
        }
    }
    /**
     * Each timer case cancels first, so a new choice replaces the running countdown. Durations are
     * in milliseconds, for example 30 * 60 * 1000 is 1800000. Indices outside 0 to 3 match no case
     * and leave any countdown untouched.
     */
    private void applySleepTimer() {
        switch (selectedIndex) {
            case 1:
                timerTaskManager.cancelCountDownTask();
                timerTaskManager.startCountDownTask(15 * 60 * 1000, new TimerTaskManager.OnCountDownFinishListener() {
                    @Override
                    public void onFinish() {
                        StarrySky.with().pauseMusic();
                    }

                    @Override
                    public void onTick(long millisUntilFinished) {

                    }
                });
                break;
            // Position 0 only cancels, which turns the timer off.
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
