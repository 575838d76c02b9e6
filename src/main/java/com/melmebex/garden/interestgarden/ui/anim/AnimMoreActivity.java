/*
 * Shows the subcategories of one category as a vertical list and, when a thumbnail is tapped,
 * opens the animation player, story detail or book detail screen. init reads the category id,
 * title and content type from the launching Intent. initView attaches AnimAdapter to the shared
 * categories list. initData fetches the subcategories, refills that list in place, stamps a view
 * type on each item from contentType and refreshes the adapter. When an item is tapped, the
 * adapter reads the outer contentType to choose which screen to launch.
 */
package com.melmebex.garden.interestgarden.ui.anim;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.coder.zzq.smartshow.toast.SmartToast;
import com.melmebex.garden.interestgarden.R;
import com.melmebex.garden.interestgarden.base.BaseActivity;
import com.melmebex.garden.interestgarden.base.BasePresenter;
import com.melmebex.garden.interestgarden.base.baseControl.ErrorInfo;
import com.melmebex.garden.interestgarden.base.baseControl.OnError;
import com.melmebex.garden.interestgarden.helper.ImageLoader2;
import com.melmebex.garden.interestgarden.model.CategoryBean;
import com.melmebex.garden.interestgarden.model.NavigationBean;
import com.melmebex.garden.interestgarden.ui.book.BookDetailActivity;
import com.melmebex.garden.interestgarden.ui.story.StoryDetailActivity;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import rxhttp.wrapper.param.RxHttp;

public class AnimMoreActivity extends BaseActivity{

    @BindView(R.id.iv_anim_type_back)
    ImageView ivAnimTypeBack;
    @BindView(R.id.tv_anim_type)
    TextView tvAnimType;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Parent category whose subcategories are requested. It is 0 when the launching Intent has no
     * EXTRA_ID, and it is sent to the server as text.
     */
    private int categoryId;
    private String typeName;
    /**
     * adapter is created in initView and refreshed after each successful load.
     */
    private AnimAdapter adapter ,spareAdapter;
    /**
     * The adapter holds this same list, so loads clear and refill it in place and then notify the
     * adapter instead of replacing it.
     */
    private List<CategoryBean> categories = new ArrayList<>();
    /**
     * One of TYPE_ANIM, TYPE_STORY or TYPE_BOOK taken from EXTRA_TYPE, or 0 when that extra is
     * absent. It picks the item type after a load and the target screen on a tap.
     */
    private int contentType;
    /**
     * Intent extra keys a caller must use when starting this screen.
     */
    public static final String EXTRA_ID = "id";
    public static final String EXTRA_NAME = "name";
    public static final String EXTRA_TYPE = "type";//内容类型 1: 动画, 2: 故事, 3: 图书

    public static final int TYPE_ANIM =1;
    public static final int TYPE_STORY =2;
    public static final int TYPE_BOOK =3;

    /**
     * Both view types use the same row layout. Type 1 always opens the animation player, while
     * type 2 picks its target screen at tap time from contentType.
     */
    public class AnimAdapter extends BaseMultiItemQuickAdapter<CategoryBean, BaseViewHolder> {


        public AnimAdapter(List data) {
            super(data);
            addItemType(1, R.layout.item_index_anim);
            addItemType(2, R.layout.item_index_anim);
        }

        @Override
        protected void convert(BaseViewHolder helper, CategoryBean item) {
            // setAllItemType stamped this type on the item before the refresh. An item of any
            // other type gets no text, image or click handler.
            switch (helper.getItemViewType()) {
                case 1:
                    helper.setText(R.id.tv_story_title, item.getName());
                    helper.setText(R.id.tv_story_info, item.getSubtitle());
                    helper.setVisible(R.id.tv_story_number,true);
                    // Inserts the item's number into the episode label, e.g. a number of 12 puts
                    // 12 between the two fixed parts.
                    helper.setText(R.id.tv_story_number,"更新至"+String.valueOf(item.getNumber())+"集");
                    ImageView ivAnim = helper.itemView.findViewById(R.id.iv_anim_zone);
                    helper.setOnClickListener(R.id.iv_anim_zone, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent animIntent = new Intent(getContext(), AnimPlayActivity.class);
                            // The player receives the subcategory id and its name.
                            animIntent.putExtra("categoryId", item.getId());
                            animIntent.putExtra("FileName",item.getName());
                            startActivity(animIntent);
                        }
                    });
                    // Loads the thumbnail into the image view with corners rounded by 8.
                    ImageLoader2.getInstance().displayRoundTransformed(mContext, item.getThumbnail(), ivAnim, 8);

                    break;
                case 2:
                    helper.setText(R.id.tv_story_title, item.getName());
                    helper.setText(R.id.tv_story_info, item.getSubtitle());
                    helper.setVisible(R.id.tv_story_number,true);
                    helper.setText(R.id.tv_story_number,"更新至"+ item.getNumber() +"集");
                    ImageView iv = helper.itemView.findViewById(R.id.iv_anim_zone);
                    helper.setOnClickListener(R.id.iv_anim_zone, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // contentType is read when the item is tapped, not when it is bound.
                            // With contentType 0 no case matches, so the tap does nothing.
                            switch (contentType){
                                case AnimMoreActivity.TYPE_ANIM:
                                    Intent animIntent = new Intent(getContext(), AnimPlayActivity.class);
                                    animIntent.putExtra("categoryId", item.getId());
                                    animIntent.putExtra("FileName",item.getName());
                                    startActivity(animIntent);
                                    break;
                                case AnimMoreActivity.TYPE_STORY:
                                    // The story and book screens also receive the thumbnail URL
                                    // and the name, under the same keys for both.
                                    Intent storyIntent = new Intent(getContext(), StoryDetailActivity.class);
                                    storyIntent.putExtra("categoryId", item.getId());
                                    storyIntent.putExtra("categoryImg", item.getThumbnail());
                                    storyIntent.putExtra("categoryName", item.getName());
                                    startActivity(storyIntent);
                                    break;
                                case AnimMoreActivity.TYPE_BOOK:
                                    Intent intent = new Intent(getContext(), BookDetailActivity.class);
                                    intent.putExtra("categoryId", item.getId());
                                    intent.putExtra("categoryImg", item.getThumbnail());
                                    intent.putExtra("categoryName", item.getName());
                                    startActivity(intent);
                                    break;
                            }
                        }
                    });
                    ImageLoader2.getInstance().displayRoundTransformed(mContext, item.getThumbnail(), iv, 8);
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setToolBarVisiable(false);

        setBaseStatusBar(true);
        // The id and type default to 0 when their extras are missing. The title keeps the layout's
        // text when the name is null or empty.
        categoryId = getIntent().getIntExtra(EXTRA_ID,0);
        typeName = getIntent().getStringExtra(EXTRA_NAME);
        contentType = getIntent().getIntExtra(EXTRA_TYPE,0);
        if (!TextUtils.isEmpty(typeName)) {
            tvAnimType.setText(typeName);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_anim_more;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initView() {

        // The adapter wraps the categories list itself, so later in-place changes appear after
        // notifyDataSetChanged.
        adapter = new AnimAdapter(categories);

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        showLoading();
        // Requests the subcategories of categoryId. Results are observed on the main thread
        // because they change the adapter's list and the views.
        RxHttp.get("partition/subCategorie")
                .add("category_id",categoryId+"")
                .asResponse(NavigationBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        data -> {
                            dismissLoading();

                            // A null response, a missing category list or an empty one leaves the
                            // current rows unchanged; only the loading indicator is hidden.
                            if (data != null && data.getCategory()!=null && data.getCategory().size()>0) {
                                categories.clear();
                                categories.addAll(data.getCategory());
                                // Item types must be set before notifying because convert branches
                                // on them. For example, contentType 3 gives type 2, so a tap opens
                                // BookDetailActivity.
                                if (contentType == TYPE_ANIM){
                                    setAllItemType(1);
                                }else {
                                    setAllItemType(2);
                                }
                                adapter.notifyDataSetChanged();
                            }
                        },
                        (OnError) this::handleError);
    }

    /**
     * Error path of initData: hides the loading indicator and shows the error message as a toast.
     */
    final  void handleError(ErrorInfo errorInfo)throws Exception{
        errorInfo.getErrorCode();
        dismissLoading();
        SmartToast.show(errorInfo.getErrorMsg());
    }

    /**
     * Stamps the same view type on every loaded item. The type must be 1 or 2, the only types
     * registered in AnimAdapter.
     */
    private void setAllItemType(int type){
        for (int i=0;i<categories.size();i++){
            categories.get(i).setItemType(type);
        }
    }

    @Override
    protected void initListenerAddData() {
        // The back icon closes this screen.
        ivAnimTypeBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

}
