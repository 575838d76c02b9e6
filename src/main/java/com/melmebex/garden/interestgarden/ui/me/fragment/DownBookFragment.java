/*
 * Lists the books that BookService reports as downloaded and lets the user open one for local
 * reading or delete it. initData copies the beans into bookList, which is the list BookAdapter
 * displays, and refreshes the view. Each row shows the title, excerpt and thumbnail, and puts the
 * tap and long-press handlers on the thumbnail. Deleting a book removes its folder under
 * DOWN_BOOK_LOCATION, takes it out of the list and deletes its BookService record.
 */
package com.melmebex.garden.interestgarden.ui.me.fragment;

import android.app.Dialog;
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
import com.coder.zzq.smartshow.dialog.DialogBtnClickListener;
import com.coder.zzq.smartshow.toast.SmartToast;
import com.liulishuo.okdownload.DownloadTask;
import com.melmebex.garden.interestgarden.R;
import com.melmebex.garden.interestgarden.base.IPresenter;
import com.melmebex.garden.interestgarden.base.baseControl.AppConstant;
import com.melmebex.garden.interestgarden.base.fragment.BaseFragment;
import com.melmebex.garden.interestgarden.helper.ImageLoader2;
import com.melmebex.garden.interestgarden.model.BookBean;
import com.melmebex.garden.interestgarden.service.BookService;
import com.melmebex.garden.interestgarden.ui.book.BookReadingActivity;
import com.melmebex.garden.interestgarden.util.FileUtils;

import java.util.ArrayList;
import java.util.List;

public class DownBookFragment extends BaseFragment {

    private Unbinder unbinder;
    @BindView(R.id.ry_audio)
    RecyclerView ryAudio;
    private BookAdapter adapter;
    /**
     * The adapter is built on this exact list, so changes here appear after notifyDataSetChanged.
     */
    private List<BookBean> bookList = new ArrayList<>();
    private com.coder.zzq.smartshow.dialog.SmartDialog deleteDialog;
    private DownloadTask[] downloadTasks;

    @Override
    protected IPresenter getPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        // Uses the same layout as DownAudioFragment, so the RecyclerView field keeps the name
        // ryAudio.
        return R.layout.fragment_search_audio_layout;
    }

    @Override
    protected void initView(View view) {
        adapter = new BookAdapter();
        ryAudio.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        ryAudio.setAdapter(adapter);
    }

    @Override
    protected void initListenerAddData() {
    }

    @Override
    protected void initData() {
        List<BookBean> beans = BookService.getInstance().getDownloadedBooks(1);
        // A null or empty result leaves bookList and the view unchanged.
        if (beans != null && beans.size() > 0) {
            bookList.clear();
            bookList.addAll(beans);
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds after the superclass has inflated the view. The unbind in onDestroyView clears the
        // field again.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    public class BookAdapter extends BaseQuickAdapter<BookBean, BaseViewHolder> {

        public BookAdapter() {
            // Passing bookList makes the adapter's data the fragment's own list.
            super(R.layout.item_index_detail, bookList);
        }

        @Override
        protected void convert(BaseViewHolder helper, final BookBean book) {
            helper.setText(R.id.tv_story_title, book.getVideoName());

            ImageView imgView = helper.itemView.findViewById(R.id.iv_anim_zone);

            helper.setText(R.id.tv_story_info, book.getPost_excerpt());

            // Only a tap on the thumbnail opens the reader. The extras carry the id, name and
            // image, and set ISLOCAL to 1.
            helper.setOnClickListener(R.id.iv_anim_zone, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(BookAdapter.this.mContext, BookReadingActivity.class);
                    intent.putExtra("videoId", book.getVideo_id());
                    intent.putExtra("videoName", book.getVideoName());
                    intent.putExtra("img", book.getThumbnail());
                    intent.putExtra("ISLOCAL",1);
                    startActivity(intent);
                }
            });

            ImageLoader2.getInstance().displayRoundTransformed(getActivity(), book.getThumbnail(), imgView, 8);


            // Returning true consumes the long press, so the tap handler on the same view does not
            // also open the reader.
            helper.setOnLongClickListener(R.id.iv_anim_zone, new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    showDeleteDialog(book);
                    return true;
                }
            });
        }

    }

    private void showDeleteDialog(BookBean book) {
        deleteDialog = com.coder.zzq.smartshow.dialog.SmartDialog.newInstance(
                com.coder.zzq.smartshow.dialog.creator.type.impl.DialogCreatorFactory.ensure()
                        .message("确定删除视频？")
                        .confirmBtn("确定", new DialogBtnClickListener() {
                            @Override
                            public void onBtnClick(Dialog dialog, int position, Object item) {
                                dialog.dismiss();
                                // Each book's files sit in a folder named by its video id under
                                // DOWN_BOOK_LOCATION, and the whole folder is removed.
                                FileUtils.deleteDir(AppConstant.DOWN_BOOK_LOCATION + book.getVideo_id());
                                // The book is removed from the shared list before the notify, so
                                // the redraw already leaves it out.
                                bookList.remove(book);
                                adapter.notifyDataSetChanged();
                                BookService.getInstance().deleteBook(book.getVideo_id());
                                SmartToast.show("删除成功");
                            }
                        })
                        .cancelBtn("取消", new DialogBtnClickListener() {
                            @Override
                            public void onBtnClick(Dialog dialog, int position, Object item) {
                                dialog.dismiss();
                            }
                        }));
        deleteDialog.show(getActivity());
    }

}
