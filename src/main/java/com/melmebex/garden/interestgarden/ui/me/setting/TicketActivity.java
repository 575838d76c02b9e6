/*
 * Lets the current user redeem an activation code and shows a server-fed banner carousel above the
 * form. initView colours part of the info text and configures the banner. initData fetches banner
 * entries into categories. initListenerAddData wires the back icon, banner taps and the commit
 * button. categories is the state shared between the fetch and the click handler, so banner
 * position n is read as categories.get(n). A successful activation marks the locally stored user
 * active and closes the screen.
 */
package com.melmebex.garden.interestgarden.ui.me.setting;

import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.reactivex.android.schedulers.AndroidSchedulers;

import com.coder.zzq.smartshow.toast.SmartToast;
import com.melmebex.garden.interestgarden.R;
import com.melmebex.garden.interestgarden.helper.ImageLoader2;
import com.melmebex.garden.interestgarden.helper.UserManager;
import com.melmebex.garden.interestgarden.base.BaseActivity;
import com.melmebex.garden.interestgarden.base.BasePresenter;
import com.melmebex.garden.interestgarden.base.BaseWebViewActivity;
import com.melmebex.garden.interestgarden.base.baseControl.ErrorInfo;
import com.melmebex.garden.interestgarden.base.baseControl.OnError;
import com.melmebex.garden.interestgarden.model.CategoryBean;
import com.melmebex.garden.interestgarden.model.User;
import com.melmebex.garden.interestgarden.service.PlaybackPrefs;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import rxhttp.wrapper.param.RxHttp;

public class TicketActivity extends BaseActivity {
    @BindView(R.id.iv_search_back)
    ImageView ivSearchBack;
    @BindView(R.id.tv_search_cancle)
    TextView tvSearchCancle;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.ed_ticket_input)
    EditText edTicketInput;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    @BindView(R.id.tv_ticket_info)
    TextView tvTicketInfo;
    @BindView(R.id.banner)
    Banner banner;
    /**
     * Holds the entries from the last non-empty banner fetch; the click handler looks entries up
     * here by banner position.
     */
    private List<CategoryBean> categories = new ArrayList<>();

    @Override
    protected void init(Bundle savedInstanceState) {
        // Hides the toolbar for this screen; going back is handled by ivSearchBack instead.
        setToolBarVisiable(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ticket_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from this activity's views; until this runs they are null, so
        // any use of them has to come after this call.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        // Colours characters 13 up to, but not including, 47 of the existing info text; the text
        // must be at least 47 characters long or setSpan throws an IndexOutOfBoundsException.
        SpannableStringBuilder style = new SpannableStringBuilder(tvTicketInfo.getText().toString());
        style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color00A0E9)), 13, 47, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvTicketInfo.setText(style);
        // For each image path, displayImage turns the value into a string with String.valueOf and
        // loads it into the page's ImageView.
        banner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, View imageView) {
                loadImage(context, path, (ImageView) imageView);
            }

            public void loadImage(Context context, Object path, final ImageView imageView) {
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                ImageLoader2.getInstance().displayCenterCrop(context, String.valueOf(path), imageView);
            }
        });
        //设置banner样式
        banner.setBannerStyle(1);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(6);
        //设置轮播时间
        banner.setDelayTime(2000);
    }

    @Override
    protected void initData() {
        // Requests the banner list once with fixed parameters; results are observed on the main
        // thread because the callback updates the banner view.
        RxHttp.get("partition/banner")
                .set("name", 6)
                .set("type", 4)
                .asResponseList(CategoryBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    dismissLoading();
                    // A null or empty list leaves categories and the banner untouched, so the
                    // carousel is not started; a non-empty list replaces the old entries rather
                    // than appending to them.
                    if (data != null && data.size() > 0) {
                        categories.clear();
                        categories.addAll(data);
                        // Images come from PlaybackPrefs.getThumbnails(categories); startAutoPlay
                        // and start then begin rotation with the 2000 ms delay set in initView.
                        banner.setImages(PlaybackPrefs.getInstance().getThumbnails(categories));
                        banner.startAutoPlay();
                        //开始轮播
                        banner.start();
                    }

                }, (OnError) error -> {
                });
    }

    @Override
    protected void initListenerAddData() {
        ivSearchBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Guards the lookup: a tap on position 3 when only 3 entries exist (indices 0 to
                // 2) does nothing.
                if (position < categories.size()) {
                    CategoryBean bean = categories.get(position);
                    // Only entries of type 4 react to a tap, opening the in-app web view with the
                    // entry's name and address; other types are ignored.
                    if (bean.getType() == 4) {
                        // WEB类型，直接跳转网页
                        BaseWebViewActivity.startToWebBrowser(mActivity, bean.getName(), bean.getAddress());
                    }
                }
            }
        });
        btnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The input is trimmed, so a code of only spaces counts as empty: it shows the
                // enter-a-code toast and sends no request.
                String code = edTicketInput.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    SmartToast.show("请输入兑换码");
                    return;
                }
                // The current user's id and token go into the form post with the code, and this
                // same User object is updated and saved on success.
                User user = UserManager.getCurrentUser();
                RxHttp.postForm("/user/active")
                        .set("id", user.getUser_id())
                        .set("token", user.getToken())
                        .set("active_code", code)
                        .asResponse(User.class)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(data -> {
                            // On a non-null response the locally held user, not the returned one,
                            // gets active_status 1 and is persisted before the success toast and
                            // finish; a null response leaves the screen open.
                            if (data != null) {
                                dismissLoading();
                                user.setActive_status(1);
                                UserManager.saveUser(user);
                                SmartToast.show("激活成功");
                                finish();
                            }
                        }, new OnError() {
                            @Override
                            public void onError(ErrorInfo error) {
                                int errorcode = error.getErrorCode();
                                // On failure the loading indicator is dismissed and the server's
                                // error message is shown; the stored user is not changed.
                                dismissLoading();
                                SmartToast.show(error.getErrorMsg());
                            }
                        });
            }
        });

    }

    @Override
    protected BasePresenter getPresenter() {
        // Returns null: this screen makes its requests directly instead of through a presenter.
        return null;
    }

}
