/*
 * Shows the books returned by BookService in a pull-to-refresh list and opens a reader when a
 * cover is tapped. initData and the refresh listener both fetch every book, refill the books list
 * that backs HistoryBookAdapter and notify it; a null or empty result keeps the current rows. A
 * cover tap starts BookReadingActivity with the book's video id, name and thumbnail.
 */
package com.melmebex.garden.interestgarden.ui.me.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melmebex.garden.interestgarden.R;
import com.melmebex.garden.interestgarden.base.IPresenter;
import com.melmebex.garden.interestgarden.base.fragment.BaseFragment;
import com.melmebex.garden.interestgarden.helper.ImageLoader2;
import com.melmebex.garden.interestgarden.model.BookBean;
import com.melmebex.garden.interestgarden.service.BookService;
import com.melmebex.garden.interestgarden.ui.book.BookReadingActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class HistoryBookFragment extends BaseFragment {
    @BindView(R.id.srl_home)
    SmartRefreshLayout srlHome;
    @BindView(R.id.ry_audio)
    RecyclerView ryAudio;
    private Unbinder unbinder;
    private HistoryBookFragment.HistoryBookAdapter adapter;
    /**
     * Backs HistoryBookAdapter directly; refills use clear then addAll so the adapter keeps the
     * same list instance.
     */
    private List<BookBean> books = new ArrayList<>();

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
        adapter = new HistoryBookFragment.HistoryBookAdapter();
        ryAudio.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        ryAudio.setAdapter(adapter);
    }

    @Override
    protected void initListenerAddData() {
        srlHome.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                List<BookBean> bookBeans = BookService.getInstance().getAllBooks();
                if (bookBeans != null && bookBeans.size() > 0) {
                    books.clear();
                    books.addAll(bookBeans);
                    adapter.notifyDataSetChanged();
                }
                // Called whether or not any book came back, so the refresh indicator always stops.
                srlHome.finishRefresh();
            }
        });
    }

    @Override
    protected void initData() {

        List<BookBean> bookBeans = BookService.getInstance().getAllBooks();
        if (bookBeans != null && bookBeans.size() > 0) {
            books.clear();
            books.addAll(bookBeans);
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

    public class HistoryBookAdapter extends BaseQuickAdapter<BookBean, BaseViewHolder> {

        public HistoryBookAdapter() {
            super(R.layout.item_index_detail, books);
        }

        @Override
        protected void convert(BaseViewHolder helper, BookBean book) {
            // Title comes from the book's video name and the second line from its excerpt.
            helper.setText(R.id.tv_story_title, book.getVideoName());
            helper.setText(R.id.tv_story_info, book.getPost_excerpt());

            ImageView view = helper.itemView.findViewById(R.id.iv_anim_zone);
            helper.setOnClickListener(R.id.iv_anim_zone, new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    // The reader receives the video id, name and thumbnail under the keys videoId,
                    // videoName and img.
                    Intent intent = new Intent(mContext, BookReadingActivity.class);
                    intent.putExtra("videoId", book.getVideo_id());
                    intent.putExtra("videoName", book.getVideoName());
                    intent.putExtra("img", book.getThumbnail());
                    startActivity(intent);

                }
            });


            ImageLoader2.getInstance()
                    .displayRoundTransformed(getActivity(), book.getThumbnail(), view, 8);

        }
    }

}
