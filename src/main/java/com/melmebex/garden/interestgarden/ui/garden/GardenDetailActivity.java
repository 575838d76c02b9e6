package com.melmebex.garden.interestgarden.ui.garden;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.coder.zzq.smartshow.toast.SmartToast;
import com.melmebex.garden.interestgarden.R;
import com.melmebex.garden.interestgarden.base.BaseActivity;
import com.melmebex.garden.interestgarden.base.BasePresenter;
import com.melmebex.garden.interestgarden.base.appControl.ApiUrl;
import com.melmebex.garden.interestgarden.base.baseControl.ErrorInfo;
import com.melmebex.garden.interestgarden.helper.ImageLoader2;
import com.melmebex.garden.interestgarden.helper.UserManager;
import com.melmebex.garden.interestgarden.model.CodeRsp;
import com.melmebex.garden.interestgarden.model.GardenBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import rxhttp.wrapper.param.RxHttp;

/**
 * One garden, opened from GardenListActivity with the extras "follw", "category_id" and "head".
 * It shows the garden's picture, name and introduction and follows or unfollows it.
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

    private int follow;
    private int categoryId;
    private String head;

    @Override
    protected void init(Bundle savedInstanceState) {
        follow = getIntent().getIntExtra("follw", 0);
        categoryId = getIntent().getIntExtra("category_id", 0);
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
        setToolBarTitle("", true);
        ImageLoader2.getInstance().displayHeadImage(mContext, head, ivGardenHead);
        showFollow();
    }

    @Override
    protected void initData() {
        loadDetail();
    }

    @Override
    protected void initListenerAddData() {
        btnFollow.setOnClickListener(new DetailActionListener(this));
    }

    private void loadDetail() {
        String token = "";
        int id = 0;
        if (UserManager.isPasswordSaved()) {
            token = UserManager.getCurrentUser().getToken();
            id = UserManager.getCurrentUser().getUser_id();
        }
        showLoading();
        RxHttp.get(ApiUrl.Garden.SUBYRY)
                .add("category_id", categoryId)
                .add("uid", String.valueOf(id))
                .add("token", token)
                .asResponse(GardenBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rsp -> {
                    dismissLoading();
                    if (rsp != null) {
                        showDetail(rsp);
                    }
                }, new GardenDetailErrorHandler(this));
    }

    private void showDetail(GardenBean bean) {
        follow = bean.getFollow();
        setToolBarTitle(bean.getName(), true);
        tvGardenName.setText(bean.getName());
        tvGardenInfo.setText(bean.getIntroduce());
        if (!TextUtils.isEmpty(bean.getThumbnail())) {
            ImageLoader2.getInstance().displayHeadImage(mContext, bean.getThumbnail(), ivGardenHead);
        }
        showFollow();
    }

    private void showFollow() {
        if (follow == 1) {
            btnFollow.setBackground(getResources().getDrawable(R.drawable.bg_garden_followed));
            btnFollow.setText("已关注");
        } else {
            btnFollow.setBackground(getResources().getDrawable(R.drawable.bg_garden_follow));
            btnFollow.setText("关注");
        }
    }

    /**
     * Reached through GardenDetailErrorHandler when the detail request fails.
     */
    final void showErrorWithCode(ErrorInfo error) throws Exception {
        dismissLoading();
        SmartToast.show(error.getErrorMsg());
    }

    /**
     * Reached through GardenDetailInfoErrorHandler.
     */
    final void showError(ErrorInfo error) throws Exception {
        dismissLoading();
        SmartToast.show(error.getErrorMsg());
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
            int type = 1;
            if (activity.follow == 1) {
                type = 2;
            }
            if (!UserManager.isPasswordSaved()) {
                SmartToast.show("请登录后关注");
            } else {
                RxHttp.get(ApiUrl.Garden.FOLLOW)
                        .set("uid", UserManager.getCurrentUser().getUser_id())
                        .set("category_id", activity.categoryId)
                        .set("type", type)
                        .asResponse(CodeRsp.class)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(rsp -> {
                            if (rsp != null) {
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
