/*
 * Shows the search results for a keyword as a paged list of books that can be refreshed, and opens
 * the book reader when a cover is tapped. loadBooks stores the keyword and starts again from page
 * 1, and pull-to-refresh does the same. Load-more advances offset and then calls loadPage, which
 * queries partition/search with name set to 3. Each response is handled on the main thread: page 1
 * replaces the books list and later pages append to it. Failures go through BookErrorHandler to
 * onLoadError, and any request still pending is dropped when the view is destroyed.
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
import com.melmebex.garden.interestgarden.ui.book.BookReadingActivity;
import com.melmebex.garden.interestgarden.util.WordUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import rxhttp.wrapper.param.RxHttp;

public class SearchBookFragment  extends BaseFragment {


    /**
     * The last keyword searched for, used again by refresh, by load-more and by the title
     * rendering in BookAdapter. It stays null until loadBooks first runs.
     */
    private String keyword;
    /**
     * Handed to BookAdapter when the adapter is built. loadPage only clears and adds to this list
     * in place, then notifies the adapter.
     */
    private List<VideoBean>books=new ArrayList<>();
    private BookAdapter adapter;

    @BindView(R.id.srl_home)
    SmartRefreshLayout srlHome;
    @BindView(R.id.ry_audio)
    RecyclerView ryAudio;


    @Override
    protected IPresenter getPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        // Reuses the audio search layout, and only its srl_home and ry_audio views are bound here.
        return R.layout.fragment_search_audio_layout;
    }

    @Override
    protected void initView(View view) {
        adapter = new BookAdapter();
        // A vertical list that is not reversed. On first creation the adapter starts with an empty
        // books list.
        ryAudio.setLayoutManager(new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false));
        ryAudio.setAdapter(adapter);

    }



    @Override
    protected void initListenerAddData() {
        // Pull-to-refresh runs the stored keyword again from page 1 through loadBooks.
        srlHome.setOnRefreshListener(new  OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                offset = 1;
                loadBooks(keyword);

            }
        });

        srlHome.setOnLoadMoreListener(new  OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Steps to the next page before asking for it. If that request fails, onLoadError
                // steps back, so two failed load-mores from page 2 both ask for page 3.
                offset++;
                loadPage();
            }
        });

    }

    /**
     * Nothing loads on start; results arrive only once loadBooks is called.
     */
    @Override
    protected void initData() {

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, parent, savedInstanceState);
        // Binding needs the view that the base class inflated, so it happens after super returns.
        // The unbinder is kept so onDestroyView can release the views.
        unbinder= ButterKnife.bind(this,view);
        return view;
    }
    private Unbinder unbinder;
    /**
     * The requests in flight, disposed with the view.
     */
    private CompositeDisposable requests = new CompositeDisposable();
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Requests are disposed before the views are unbound, so a late response can no longer
        // reach srlHome after unbind has nulled it. clear, unlike dispose, leaves the container
        // able to accept requests if the view is created again.
        requests.clear();
        unbinder.unbind();
    }

    public class BookAdapter  extends BaseQuickAdapter<VideoBean,BaseViewHolder> {

        public BookAdapter() {
            super(R.layout.item_index_detail,books);

        }

        @Override
        protected void convert(BaseViewHolder helper, final VideoBean video) {
            // The title is first set as plain text. It is replaced below only when non-empty, so
            // an empty title keeps this plain value.
            helper.setText(R.id.tv_story_title,video.getPost_title());
            helper.setText(R.id.tv_story_info,video.getPost_excerpt());
            final TextView tvTitle=helper.getView(R.id.tv_story_title);
            if(!TextUtils.isEmpty(video.getPost_title())) {
                // Replaces the title with what WordUtils.matcherSearchTitle builds from the title,
                // the current keyword and color00A0E9.
                tvTitle.setText(WordUtils.matcherSearchTitle(mContext, getResources().getColor(R.color.color00A0E9),video.getPost_title(),keyword));
            }

            final ImageView ivZone=helper.itemView.findViewById(R.id.iv_anim_zone);
            // Only the cover image is clickable. It opens BookReadingActivity with the book's
            // video id, title, thumbnail and category id.
            helper.setOnClickListener(R.id.iv_anim_zone, new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(mContext, BookReadingActivity.class);
                    intent.putExtra("videoId", video.getVideo_id());
                    intent.putExtra("videoName", video.getPost_title());
                    intent.putExtra("img", video.getThumbnail());
                    intent.putExtra("CATEGORYID", video.getCategory_id());
                    startActivity(intent);

                }
            });
            ImageLoader2.getInstance().displayRoundTransformed(getActivity(),video.getThumbnail(),ivZone,8);
        }

    }
    /**
     * Entry point for a new search. The refresh listener also calls it, passing the stored
     * keyword.
     */
    public void loadBooks(String keyword)
    {
        // A search starts again from page 1.
        offset = 1;
        this.keyword=keyword;
        loadPage();
    }

    /** Asks for page offset of the last keyword. */
    private void loadPage()
    {
        // Sends keyword, the page taken from offset, and name 3, where SearchVideoFragment sends 1
        // to the same endpoint. The subscription is added to requests so that onDestroyView can
        // drop it.
        requests.add(RxHttp.get("partition/search")
                .set("keyword",this.keyword)
                .set("page",offset)
                .set("name",3)
                .asResponse(VideoListBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(videoListBean -> {
                    dismissLoading();
                    // Both indicators are stopped on every success, because a response may answer
                    // either a refresh or a load-more.
                    srlHome.finishRefresh();
                    srlHome.finishLoadMore();

                    // A null or empty later page changes nothing (offset stays advanced); an empty
                    // page 1 clears the list.
                    if(videoListBean!=null&&(videoListBean.getList().size()>0||offset==1)) {
                        // Example: page 1 with 5 items clears the list and leaves 5, and page 2
                        // with 5 more appends them, giving 10.
                        if (offset == 1) {
                            books.clear();
                        }
                        books.addAll(videoListBean.getList());
                        // A full redraw, which also covers page 1 being cleared and then refilled.
                        adapter.notifyDataSetChanged();
                    }


                },new BookErrorHandler(this)));
    }
    /**
     * Reached through BookErrorHandler; declares Exception, which is why the handler rethrows.
     * Rolls back a failed load-more so the next one retries that page.
     */
    final void onLoadError(ErrorInfo info)throws Exception{
        if(offset>1)
        {
            offset--;
        }
        // Stops whichever indicator is running, as a success does, and leaves the list as it was.
        srlHome.finishRefresh();
        srlHome.finishLoadMore();
        info.getErrorMsg();
    }

}
