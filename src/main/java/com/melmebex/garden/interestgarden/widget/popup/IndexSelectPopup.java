/*
 * A popup list of five age versions to pick from. The caller marks the current version with
 * setSelectedIndex, a 1-based number, which scrolls to the matching row and highlights it. Tapping
 * a row stores its 1-based number through PlaybackPrefs.setAge and closes the popup; the tap does
 * not move the highlight.
 */
package com.melmebex.garden.interestgarden.widget.popup;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzx.starrysky.utils.TimerTaskManager;
import com.melmebex.garden.interestgarden.R;
import com.melmebex.garden.interestgarden.service.PlaybackPrefs;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class IndexSelectPopup extends BasePopupWindow {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private List<String> ageItems = new ArrayList<>();
    private IndexSelectAdapter adapter;
    private int savedOption;
    private int selectedIndex;
    private TimerTaskManager timerTaskManager = new TimerTaskManager();
    private Context context;

    public IndexSelectPopup(Context context) {
        super(context);
        this.context = context;
        adapter = new IndexSelectAdapter();
        // Binding must come before the recyclerView setup below, since that field is null until it
        // is bound.
        ButterKnife.bind(this, getContentView());
        savedOption = PlaybackPrefs.getInstance().getAudioIndex();
        ageItems.add("1-2岁宝宝版");
        ageItems.add("2-3岁贝贝版");
        ageItems.add("3-4岁开心版");
        ageItems.add("4-5岁成长版");
        ageItems.add("5-6岁学前版");
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_index_select);
    }

    // selectedIndex is 1-based, list positions are 0-based
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        // The list scrolls only when the index is at most the item count. For example, 5 scrolls
        // to position 4, while 6 causes no scroll but is still stored and rebound.
        if(selectedIndex<ageItems.size()+1){
            recyclerView.smoothScrollToPosition(selectedIndex-1);
        }
        // Rebinding every row moves the highlight to the new index.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showPopupWindow() {
        super.showPopupWindow();
    }

    public class IndexSelectAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public IndexSelectAdapter() {
            super(R.layout.item_index_select_list, ageItems);
        }

        @Override
        protected void convert(BaseViewHolder holder, String item) {
            holder.setText(R.id.tv_audio_time_text, item);
            // Positions are shifted by one to compare with the 1-based index, so selectedIndex 1
            // highlights position 0. Setting the selected state in both branches clears recycled
            // rows.
            if (selectedIndex == holder.getAdapterPosition()+1) {
                holder.getView(R.id.tv_audio_time_text).setSelected(true);
            } else {
                holder.getView(R.id.tv_audio_time_text).setSelected(false);
            }
            holder.setOnClickListener(R.id.tv_audio_time_text, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stores the position plus one, so the third row saves 3, the same numbering
                    // that setSelectedIndex expects.
                    PlaybackPrefs.getInstance().setAge(holder.getAdapterPosition() + 1);
                    IndexSelectPopup.this.dismiss();
                }
            });
        }
    }
}
