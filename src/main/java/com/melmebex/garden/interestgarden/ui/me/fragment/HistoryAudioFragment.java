/*
 * Shows the audio records from AudioService as StarrySky SongInfo rows and plays them on tap.
 * initData and pull-to-refresh both load every audio, convert the list through AudioSource and
 * refill the songs list that backs the adapter; a null or empty result keeps the current rows.
 * Tapping a cover hands the whole list to StarrySky starting at that row, then opens
 * AudioPlayActivity with the tapped song.
 */
package com.melmebex.garden.interestgarden.ui.me.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzx.starrysky.StarrySky;
import com.lzx.starrysky.provider.SongInfo;
import com.melmebex.garden.interestgarden.R;
import com.melmebex.garden.interestgarden.base.IPresenter;
import com.melmebex.garden.interestgarden.base.fragment.BaseFragment;
import com.melmebex.garden.interestgarden.helper.ImageLoader2;
import com.melmebex.garden.interestgarden.model.AnimBean;
import com.melmebex.garden.interestgarden.model.AudioBean;
import com.melmebex.garden.interestgarden.model.AudioSource;
import com.melmebex.garden.interestgarden.service.AudioService;
import com.melmebex.garden.interestgarden.ui.story.AudioPlayActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class HistoryAudioFragment extends BaseFragment {
    @BindView(R.id.srl_home)
    SmartRefreshLayout srlHome;
    @BindView(R.id.ry_audio)
    RecyclerView ryAudio;
    private Unbinder unbinder;
    private HistoryAudioFragment.HistoryAudioAdapter adapter;
    private List<AnimBean> animations = new ArrayList<>();
    /**
     * Backs HistoryAudioAdapter directly; refills use clear then addAll so the adapter keeps the
     * same list instance.
     */
    private List<SongInfo> songs = new ArrayList<>();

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
        adapter = new HistoryAudioFragment.HistoryAudioAdapter();
        ryAudio.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        ryAudio.setAdapter(adapter);
    }

    @Override
    protected void initListenerAddData() {
        srlHome.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                List<AudioBean> audioBeans = AudioService.getInstance().getAllAudios();
                if (audioBeans != null && audioBeans.size() > 0) {
                    songs.clear();
                    songs.addAll(AudioSource.getInstance().getSongInfoByAudio(audioBeans));
                    adapter.notifyDataSetChanged();
                }
                // Called whether or not any audio came back, so the refresh indicator always
                // stops.
                srlHome.finishRefresh();
            }
        });
    }

    @Override
    protected void initData() {

        List<AudioBean> audioBeans = AudioService.getInstance().getAllAudios();
        if (audioBeans != null && audioBeans.size() > 0) {
            songs.clear();
            songs.addAll(AudioSource.getInstance().getSongInfoByAudio(audioBeans));
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding after super has inflated the layout fills srlHome and ryAudio; the Unbinder is
        // kept for onDestroyView.
        unbinder = ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    public class HistoryAudioAdapter extends BaseQuickAdapter<SongInfo, BaseViewHolder> {

        public HistoryAudioAdapter() {
            super(R.layout.item_search_audio, songs);
        }

        @Override
        protected void convert(BaseViewHolder helper, SongInfo song) {
            helper.setText(R.id.tv_story_title, song.getSongName());
            // Duration is divided by 1000 to give whole seconds for formatElapsedTime, e.g. 125000
            // becomes 125 and shows as 02:05.
            helper.setText(R.id.tv_search_times, DateUtils.formatElapsedTime(song.getDuration() / 1000));
            ImageView view = helper.itemView.findViewById(R.id.iv_anim_zone);
            helper.setOnClickListener(R.id.iv_anim_zone, new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // getAdapterPosition is read at click time, so playback starts from the row's
                    // current index in songs.
                    StarrySky.with().playMusic(songs, helper.getAdapterPosition());

                    Intent intent = new Intent(mContext, AudioPlayActivity.class);
                    intent.putExtra("songInfo", song);
                    startActivity(intent);

                }
            });

            // Hides the play icon and play-count views of the item layout.
            helper.setGone(R.id.iv_story_play, false);
            helper.setGone(R.id.tv_play_num, false);

            ImageLoader2.getInstance()
                    .displayRoundTransformed(getActivity(), song.getSongCover(), view, 8);
        }
    }

}
