/*
 * Shows video search results as a paged list that can be refreshed, and opens AnimPlayActivity
 * when a cover is tapped. loadVideos stores the keyword and starts again from page 1, and refresh
 * reruns it. Load-more advances offset before calling loadPage, which queries partition/search
 * with name 1. Responses are handled on the main thread: page 1 replaces videoList, later pages
 * that have items append to it, and videoAdapter is redrawn. Both adapters are set up in initView,
 * each over its own list. Errors reach onLoadError through VideoErrorHandler, and pending requests
 * are dropped in onDestroyView.
 */
package com.melmebex.garden.interestgarden.ui.serach.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melmebex.garden.interestgarden.R;
import com.melmebex.garden.interestgarden.base.IPresenter;
import com.melmebex.garden.interestgarden.base.baseControl.ErrorInfo;
import com.melmebex.garden.interestgarden.base.fragment.BaseFragment;
import com.melmebex.garden.interestgarden.helper.ImageLoader2;
import com.melmebex.garden.interestgarden.model.VideoBean;
import com.melmebex.garden.interestgarden.model.VideoListBean;
import com.melmebex.garden.interestgarden.ui.anim.AnimPlayActivity;
import com.melmebex.garden.interestgarden.util.WordUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import rxhttp.wrapper.param.RxHttp;

public class SearchVideoFragment  extends BaseFragment {
     /**
      * Each list is handed to its adapter when that adapter is built. loadPage clears and adds to
      * videoList in place rather than replacing it.
      */
     private List<VideoBean>albumList=new ArrayList<>();
    private List<VideoBean>videoList=new ArrayList<>();
    /**
     * Starts as an empty string, not null. loadVideos replaces it, and refresh and title rendering
     * read it.
     */
    private String keyword="";

    private AlbumAdapter albumAdapter;
    private VideoAdapter videoAdapter;


    @BindView(R.id.iv_search_info)
    TextView ivSearchInfo;
    @BindView(R.id.tv_search_more)
    TextView tvSearchMore;
    @BindView(R.id.ry_Album)
    RecyclerView ryAlbum;
    @BindView(R.id.iv_search_video)
    TextView ivSearchVideo;
    @BindView(R.id.tv_search_video_more)
    TextView tvSearchVideoMore;
    @BindView(R.id.ry_video)
    RecyclerView ryVideo;
    @BindView(R.id.srl_home)
    SmartRefreshLayout srlHome;

    @Override
    protected IPresenter getPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_video_layout;
    }

    @Override
    protected void initView(View view) {
        // Two vertical lists, videos in ryVideo and albums in ryAlbum, each with its own adapter
        // and list.
        videoAdapter = new VideoAdapter();
        ryVideo.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL,false));
        ryVideo.setAdapter(videoAdapter);
        albumAdapter = new AlbumAdapter();
        ryAlbum.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL,false));
        ryAlbum.setAdapter(albumAdapter);
    }

    @Override
    protected void initListenerAddData() {
        srlHome.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh starts again at page 1 with the stored keyword, going through
                // loadVideos.
                offset = 1;
                loadVideos(keyword);

            }
        });

        srlHome.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Moves to the next page before asking for it. onLoadError undoes this on failure,
                // so a failed page 3 leaves offset at 2 and the next load-more asks for page 3
                // again.
                offset++;
                loadPage();
            }
        });

    }

    /**
     * Nothing loads here; a search starts only when loadVideos is called.
     */
    @Override
    protected void initData() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, parent, savedInstanceState);
        // Binds after super has inflated the view, and keeps the unbinder for onDestroyView.
        unbinder= ButterKnife.bind(this,view);
        return view;
    }
    Unbinder unbinder;
    /**
     * The requests in flight, disposed with the view.
     */
    private CompositeDisposable requests = new CompositeDisposable();
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposes pending requests before the views are nulled, so a late response cannot call
        // finishRefresh on a cleared srlHome. clear keeps the container usable if the view is
        // created again.
        requests.clear();
        unbinder.unbind();
    }

    /**
     * Each row shows the play count, the title and a rounded cover, and tapping the cover opens
     * the player.
     */
    public class VideoAdapter  extends BaseQuickAdapter<VideoBean,BaseViewHolder> {

        public VideoAdapter() {
            super(R.layout.item_search_video_layout,videoList);

        }



        @Override
        protected void convert(BaseViewHolder helper, final VideoBean video) {
            // Turns the click count into a String before setText, whatever its type.
            helper.setText(R.id.tv_search_play_num,video.getClick()+"");
            final TextView tvTitle=helper.getView(R.id.tv_anim_info);
            if(!TextUtils.isEmpty(video.getPost_title())) {
                // The title is replaced only when non-empty, with what
                // WordUtils.matcherSearchTitle builds from the title, the keyword and color00A0E9.
                // Otherwise the row keeps whatever text its layout holds.
                tvTitle.setText(WordUtils.matcherSearchTitle(mContext, getResources().getColor(R.color.color00A0E9),video.getPost_title(),keyword));
            }
            final ImageView ivZone=helper.itemView.findViewById(R.id.iv_anim_zone);
            helper.setOnClickListener(R.id.iv_anim_zone, new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Passes getVideoID under videoId along with the title under FileName.
                    // AlbumAdapter sends getId under the same videoId key and sends no FileName.
                    Intent intent = new Intent(mContext, AnimPlayActivity.class);
                    intent.putExtra("categoryId",video.getCategory_id());
                    intent.putExtra("videoId",video.getVideoID());
                    intent.putExtra("FileName",video.getPost_title());
                    startActivity(intent);
                }
            });
            ImageLoader2.getInstance().displayRoundTransformed(getActivity(),video.getThumbnail(),ivZone,8);
        }

    }

    /**
     * Album rows show the plain title and a rounded cover. Tapping the cover opens the same player
     * as a video row.
     */
    public class AlbumAdapter  extends BaseQuickAdapter<VideoBean,BaseViewHolder> {

        public AlbumAdapter() {
            super(R.layout.item_search_video_ablum_layout,albumList);
        }

        @Override
        protected void convert(BaseViewHolder helper, final VideoBean video) {

            helper.setText(R.id.tv_anim_info,video.getPost_title());
            final ImageView ivZone=helper.itemView.findViewById(R.id.iv_anim_zone);
            helper.setOnClickListener(R.id.iv_anim_zone, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, AnimPlayActivity.class);
                    intent.putExtra("videoId",video.getId());
                    intent.putExtra("categoryId",video.getCategory_id());
                    startActivity(intent);

                }
            });
            ImageLoader2.getInstance().displayRoundTransformed(getActivity(),video.getThumbnail(),ivZone,8);
        }

    }


    /**
     * Entry point for a new search, also used by refresh with the stored keyword.
     */
    public void loadVideos(String keyword)
    {
        // A search starts again from page 1.
        offset = 1;
        this.keyword=keyword;
        loadPage();
    }

    /** Asks for page offset of the last keyword. */
    private void loadPage()
    {
        // Sends the page from offset, the keyword and name 1, where SearchBookFragment sends 3.
        // The subscription is kept in requests so onDestroyView can drop it.
        requests.add(RxHttp.get("partition/search")
                .set("page",offset)
                .set("keyword",this.keyword)
                .set("name",1)
                .asResponse(VideoListBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(videoListBean -> {
                    dismissLoading();
                    // Both indicators are stopped on every success, because the response may
                    // answer a refresh or a load-more.
                    srlHome.finishRefresh();
                    srlHome.finishLoadMore();
                    // A null or empty later page leaves the list untouched; an empty page 1 clears it.
                    if(videoListBean!=null&&(videoListBean.getList().size()>0||offset==1)) {
                        // Example: page 1 with 4 videos clears the list and leaves 4, and page 2
                        // with 3 more brings it to 7.
                        if (offset == 1) {
                            videoList.clear();
                        }
                        videoList.addAll(videoListBean.getList());
                        // A full redraw, which also covers page 1 being cleared and refilled.
                        videoAdapter.notifyDataSetChanged();

                    }

                },new VideoErrorHandler(this)));
    }
    /**
     * Reached through VideoErrorHandler, whose onError rethrows this declared Exception unchecked.
     * It undoes the load-more step so the failed page is asked for again: offset 4 goes back to 3,
     * while a failed page 1 stays at 1.
     */
    final void onLoadError(ErrorInfo info)throws Exception{
        if(offset>1)
        {
            offset--;
        }
        // Stops whichever indicator is running and leaves videoList as it was.
        srlHome.finishRefresh();
        srlHome.finishLoadMore();
        info.getErrorMsg();
    }

}
