/*
 * Shows one garden, first from the values passed in the Intent and then from what the server
 * returns. initData sends two requests at once. The detail request fills in the name, the
 * introduction, the picture and the follow flag. The category's article request refills the videos
 * list that VideoAdapter draws. The follow field is the shared state: initView, showDetail and
 * DetailActionListener each read or set it and redraw the button through showFollow.
 */
package com.melmebex.garden.interestgarden.ui.garden;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.coder.zzq.smartshow.toast.SmartToast;
import com.melmebex.garden.interestgarden.R;
import com.melmebex.garden.interestgarden.base.BaseActivity;
import com.melmebex.garden.interestgarden.base.BasePresenter;
import com.melmebex.garden.interestgarden.base.appControl.ApiUrl;
import com.melmebex.garden.interestgarden.base.baseControl.ErrorInfo;
import com.melmebex.garden.interestgarden.helper.ImageLoader2;
import com.melmebex.garden.interestgarden.helper.UserManager;
import com.melmebex.garden.interestgarden.model.CategoryBean;
import com.melmebex.garden.interestgarden.model.CodeRsp;
import com.melmebex.garden.interestgarden.model.GardenBean;
import com.melmebex.garden.interestgarden.model.VideoBean;
import com.melmebex.garden.interestgarden.ui.anim.AnimPlayActivity;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import rxhttp.wrapper.param.RxHttp;

/**
 * One garden, opened from GardenListActivity with the extras "follw", "category_id" and "head".
 * It shows the garden's picture, name and introduction and the videos of its category, which open
 * in the player's garden mode, and follows or unfollows it.
 */
public class GardenDetailActivity extends BaseActivity {

    @BindView(R.id.iv_garden_head)
    ImageView ivGardenHead;
    @BindView(R.id.tv_garden_name)
    TextView tvGardenName;
    @BindView(R.id.tv_garden_info)
    TextView tvGardenInfo;
    @BindView(R.id.btn_follow)
    Button btnFollow;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * VideoAdapter is built on this same list object, so loadVideos changes it in place and then
     * notifies the adapter; assigning a new list here would leave the adapter drawing the old one.
     */
    private List<VideoBean> videos = new ArrayList<>();
    private VideoAdapter adapter;

    /**
     * 1 means followed, and any other value draws the button as not followed. It starts from the
     * Intent and is overwritten by the server's value and by each successful follow click.
     */
    private int follow;
    private int categoryId;
    private String head;

    @Override
    protected void init(Bundle savedInstanceState) {
        // A missing extra gives 0, which showFollow draws as not followed; a missing category id
        // is sent to the server as 0.
        follow = getIntent().getIntExtra("follw", 0);
        categoryId = getIntent().getIntExtra("category_id", 0);
        // May be null; it is only the first picture, shown until the detail response brings a
        // thumbnail.
        head = getIntent().getStringExtra("head");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_garden_detail_layout;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        // The empty title stays until showDetail sets the garden's name.
        setToolBarTitle("", true);
        ImageLoader2.getInstance().displayHeadImage(mContext, head, ivGardenHead);
        // Draws the button from the Intent's flag, so it is already right before the detail
        // response arrives.
        showFollow();
        adapter = new VideoAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // The two requests run independently; neither waits for the other, and either can finish
        // first.
        loadDetail();
        loadVideos();
    }

    @Override
    protected void initListenerAddData() {
        btnFollow.setOnClickListener(new DetailActionListener(this));
    }

    private void loadDetail() {
        // Without a saved password the empty token and uid 0 are sent, so the request carries no
        // logged-in user's values.
        String token = "";
        int id = 0;
        if (UserManager.isPasswordSaved()) {
            token = UserManager.getCurrentUser().getToken();
            id = UserManager.getCurrentUser().getUser_id();
        }
        // Only this request shows the loading indicator, but loadVideos and both error paths
        // dismiss it too, so whichever response or error arrives first hides it.
        showLoading();
        RxHttp.get(ApiUrl.Garden.SUBYRY)
                .add("category_id", categoryId)
                .add("uid", String.valueOf(id))
                .add("token", token)
                .asResponse(GardenBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rsp -> {
                    dismissLoading();
                    // A null response leaves the screen showing the Intent's values.
                    if (rsp != null) {
                        showDetail(rsp);
                    }
                }, new GardenDetailInfoErrorHandler(this));
    }

    /**
     * The garden's videos: the articles of its category, as the player loads a category.
     */
    private void loadVideos() {
        // Same anonymous default as loadDetail, but this request sends no token at all.
        int id = 0;
        if (UserManager.isPasswordSaved()) {
            id = UserManager.getCurrentUser().getUser_id();
        }
        RxHttp.get(ApiUrl.VIDEO.ARTICLES)
                .set("user_id", id)
                .set("category_id", categoryId)
                .asResponse(CategoryBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    dismissLoading();
                    // A response without a list keeps the current videos instead of emptying them.
                    if (bean != null && bean.getList() != null) {
                        videos.clear();
                        videos.addAll(bean.getList());
                        adapter.notifyDataSetChanged();
                    }
                }, new GardenDetailErrorHandler(this));
    }

    private void showDetail(GardenBean bean) {
        // The server's flag replaces the Intent's flag before the button is redrawn.
        follow = bean.getFollow();
        setToolBarTitle(bean.getName(), true);
        tvGardenName.setText(bean.getName());
        tvGardenInfo.setText(bean.getIntroduce());
        // An empty thumbnail keeps the picture that came from the Intent's head value.
        if (!TextUtils.isEmpty(bean.getThumbnail())) {
            ImageLoader2.getInstance().displayHeadImage(mContext, bean.getThumbnail(), ivGardenHead);
        }
        showFollow();
    }

    private void showFollow() {
        // Example: follow 1 shows 已关注 on bg_garden_followed, while 0 or any other value shows 关注
        // on bg_garden_follow.
        if (follow == 1) {
            btnFollow.setBackground(getResources().getDrawable(R.drawable.bg_garden_followed));
            btnFollow.setText("已关注");
        } else {
            btnFollow.setBackground(getResources().getDrawable(R.drawable.bg_garden_follow));
            btnFollow.setText("关注");
        }
    }

    /**
     * Reached through GardenDetailErrorHandler when the detail request (the videos) fails.
     */
    final void showVideosError(ErrorInfo error) throws Exception {
        dismissLoading();
        SmartToast.show(error.getErrorMsg());
    }

    /**
     * Reached through GardenDetailInfoErrorHandler when the detail-info request (the garden) fails.
     */
    final void showError(ErrorInfo error) throws Exception {
        dismissLoading();
        SmartToast.show(error.getErrorMsg());
    }

    /**
     * A tapped video plays in AnimPlayActivity with the garden's category, in garden mode.
     */
    public class VideoAdapter extends BaseQuickAdapter<VideoBean, BaseViewHolder> {
        public VideoAdapter() {
            // Hands over the activity's own videos list, which loadVideos refills in place.
            super(R.layout.item_search_video_layout, videos);
        }

        @Override
        protected void convert(BaseViewHolder helper, final VideoBean item) {
            helper.setText(R.id.tv_anim_info, item.getPost_title());
            // Appending "" turns the click count into text, so it is not taken as a string
            // resource id.
            helper.setText(R.id.tv_search_play_num, item.getClick() + "");
            ImageView ivIcon = helper.itemView.findViewById(R.id.iv_anim_zone);
            // Only the thumbnail view opens the player; this code puts no listener on the rest of
            // the row.
            helper.setOnClickListener(R.id.iv_anim_zone, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, AnimPlayActivity.class);
                    // The player gets this screen's category together with the tapped video's id
                    // and title.
                    intent.putExtra(AnimPlayActivity.EXTRA_CATEGORY_ID, categoryId);
                    intent.putExtra(AnimPlayActivity.EXTRA_VIDEO_ID, item.getVideoID());
                    intent.putExtra(AnimPlayActivity.EXTRA_FILE_NAME, item.getPost_title());
                    intent.putExtra(AnimPlayActivity.EXTRA_IS_GARDEN, 1);
                    startActivity(intent);
                }
            });
            ImageLoader2.getInstance().displayRoundTransformed(mContext, item.getThumbnail(), ivIcon, 8);
        }
    }

    /**
     * Follows the garden when it is not followed yet (type 1) and unfollows it otherwise (type 2),
     * like the follow button of the list.
     */
    static class DetailActionListener implements View.OnClickListener {
        final GardenDetailActivity activity;

        DetailActionListener(GardenDetailActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // The type is worked out before the login check, but a logged-out tap only shows the
            // toast and sends nothing.
            int type = 1;
            if (activity.follow == 1) {
                type = 2;
            }
            if (!UserManager.isPasswordSaved()) {
                SmartToast.show("请登录后关注");
            } else {
                // Sends the user id from UserManager and no token; the category comes from the
                // activity's field.
                RxHttp.get(ApiUrl.Garden.FOLLOW)
                        .set("uid", UserManager.getCurrentUser().getUser_id())
                        .set("category_id", activity.categoryId)
                        .set("type", type)
                        .asResponse(CodeRsp.class)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(rsp -> {
                            if (rsp != null) {
                                // A non-null response flips the local flag instead of reloading
                                // the detail: 1 becomes 0 and any other value becomes 1, and then
                                // the button is redrawn.
                                activity.follow = activity.follow == 1 ? 0 : 1;
                                activity.showFollow();
                            }
                        }, GardenDetailToastErrorHandler.INSTANCE);
            }
        }

        /**
         * Shared by every follow request of this screen through GardenDetailToastErrorHandler.
         */
        static final void showError(ErrorInfo error) throws Exception {
            SmartToast.show(error.getErrorMsg());
        }
    }
}
