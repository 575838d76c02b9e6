/*
 * Runs the first-launch login screen. The user enters a phone number, asks for an SMS code, then
 * logs in with the number and code, or skips straight to MainActivity. Login chains two GET
 * requests, both observed on the main thread: login/index returns a token and id, and
 * login/getPersion uses them to return the profile. On success the profile gets the phone, token
 * and id and is saved through UserManager. The PlaybackPrefs already-logged-in flag is set to 1, a
 * StringValue("login") event is posted, and MainActivity replaces this screen. Each request's
 * failure goes to its own error handler object.
 */
package com.melmebex.garden.interestgarden.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.coder.zzq.smartshow.toast.SmartToast;
import com.melmebex.garden.interestgarden.R;
import com.melmebex.garden.interestgarden.helper.UserManager;
import com.melmebex.garden.interestgarden.model2.StringValue;
import com.melmebex.garden.interestgarden.base.BaseActivity;
import com.melmebex.garden.interestgarden.base.BasePresenter;
import com.melmebex.garden.interestgarden.base.BaseWebViewActivity;
import com.melmebex.garden.interestgarden.base.baseControl.BaseInfoRsp;
import com.melmebex.garden.interestgarden.base.baseControl.ErrorInfo;
import com.melmebex.garden.interestgarden.model.LoginTokenBean;
import com.melmebex.garden.interestgarden.model.User;
import com.melmebex.garden.interestgarden.service.PlaybackPrefs;
import com.melmebex.garden.interestgarden.helper.VerifyCodeTimer;
import com.melmebex.garden.interestgarden.util.Validator;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rxhttp.wrapper.param.RxHttp;

/**
 * 首次登录activity
 */
public class FristLoginActivity extends BaseActivity {
    @BindView(R.id.iv_login_back)
    ImageView ivLoginBack;
    @BindView(R.id.tv_login_info)
    TextView tvLoginInfo;
    @BindView(R.id.ed_login_name)
    EditText edLoginName;
    @BindView(R.id.ed_login_capth)
    EditText edLoginCapth;
    @BindView(R.id.tv_login_capth)
    TextView tvLoginCapth;
    @BindView(R.id.ry_input)
    RelativeLayout ryInput;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.tv_login_tips)
    TextView tvLoginTips;
    @BindView(R.id.tv_login_agreement)
    TextView tvLoginAgreement;
    @BindView(R.id.cb_login)
    CheckBox cbLogin;
    @BindView(R.id.ry_bottom_info)
    RelativeLayout ryBottomInfo;
    @BindView(R.id.tv_to_main)
    TextView tvToMain;
    @BindView(R.id.tv_login_user_agreement)
    TextView tvLoginUserAgreement;
    /**
     * Replaced by a fresh timer on every code request, so it only ever refers to the most recent
     * one.
     */
    private VerifyCodeTimer countDownTimer;
    private int pendingState;//待处理的

    @Override
    protected void init(Bundle savedInstanceState) {
        setBaseStatusBar(false);
        setToolBarVisiable(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_layout;
    }

    @Override
    protected void initView() {
        // The skip link is shown and the back icon hidden. LodingActivity finishes itself after
        // starting this screen, so there is no earlier screen to go back to.
        tvToMain.setVisibility(View.VISIBLE);
        ivLoginBack.setVisibility(View.INVISIBLE);

    }

    @Override
    protected void initData() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOperationLoginEvent(StringValue value) {
    }

    @Override
    protected void initListenerAddData() {
        // Both agreement links open a fixed page in BaseWebViewActivity under the given title.
        tvLoginAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseWebViewActivity.startToWeb(mActivity, "用户隐私协议", "http://portal.example:90/invite/agreement.php");

            }
        });
        tvLoginUserAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseWebViewActivity.startToWeb(mActivity, "隐私政策", "http://portal.example:90/invite/userAgreement.php");

            }
        });
        tvLoginCapth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only emptiness is checked before a code is sent; the mobile-number format is
                // checked only by the login button.
                String username = edLoginName.getText().toString().trim();
                if (TextUtils.isEmpty(username)) {
                    SmartToast.show("请输入手机号码");

                } else {
                    // Each tap builds and starts a new timer on the code label; 60000 in steps of
                    // 1000 gives 60 steps. It starts before the request goes out, so it runs
                    // whether or not the send succeeds.
                    countDownTimer = new VerifyCodeTimer(tvLoginCapth, 60000, 1000);
                    //开始倒计时
                    countDownTimer.start();
                    RxHttp.get("verification_code/send")
                            .set("username", username)
                            .asResponse(BaseInfoRsp.class)//定义泛型
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(rsp -> {
                                // Any non-null response counts as sent; nothing in the response
                                // body is checked.
                                if (rsp != null) {
                                    SmartToast.show("发送成功");
                                }

                            }, new FristLoginSendCodeErrorHandler(FristLoginActivity.this));
                }

            }
        });
        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String username = edLoginName.getText().toString().trim();
                String code = edLoginCapth.getText().toString().trim();
                // The checks run in order and stop at the first failure: empty number, empty code,
                // number format by Validator.isMobile, then the agreement box. For example, a
                // valid number with an empty code shows only the code prompt.
                if (TextUtils.isEmpty(username)) {
                    SmartToast.show("请输入手机号码");
                } else if (TextUtils.isEmpty(code)) {
                    SmartToast.show("请输入验证码");
                } else if (!Validator.isMobile(username)) {
                    SmartToast.show("请输入正确的手机号码");
                } else if (!cbLogin.isChecked()) {
                    SmartToast.show("请勾选用户协议");
                } else {
                    // The loading indicator stays up across both chained requests. fetchUserInfo
                    // dismisses it on success, and handleError also dismisses it.
                    showLoading();
                    RxHttp.get("login/index")
                            .set("phoneNum", username)
                            .set("code", code)
                            .asResponse(LoginTokenBean.class)//定义泛型
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(rsp -> {
                                if (rsp != null) {
                                    // The token and id from login/index are the only inputs the
                                    // profile request needs besides the phone number kept for
                                    // saving.
                                    fetchUserInfo(username, rsp.getToken(), rsp.getId());
                                }
                            }, new FristLoginTokenErrorHandler(FristLoginActivity.this));
                }
            }
        });
        ivLoginBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // Skips login: MainActivity starts and this screen finishes, and the already-logged-in
        // flag is left alone. The next launch therefore comes back here unless UserManager reports
        // a saved password.
        tvToMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FristLoginActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    /*
     * 获取用户信息
     * */
    private void fetchUserInfo(String username, String token, int visitor_id) {
        // The User returned for this token and id gets the phone number, token and id set locally
        // before saving, so the stored user carries all three whatever the profile response held.
        RxHttp.get("login/getPersion")
                .set("token", token)
                .set("id", visitor_id)
                .asResponse(User.class)//定义泛型
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rsp -> {
                    if (rsp != null) {
                        dismissLoading();
                        //保存用户信息
                        rsp.setMobile(username);
                        rsp.setToken(token);
                        rsp.setUser_id(visitor_id);
                        // Has to run before the toast below, which reads the mobile number back
                        // through UserManager.getCurrentUser().
                        UserManager.saveUser(rsp);
                        // LodingActivity sends the app straight to MainActivity on later
                        // launches when this value is 1: set once the user is saved.
                        PlaybackPrefs.getInstance().setAlreadyLogin(1);
                        SmartToast.show("当前登录的账号" + UserManager.getCurrentUser().getMobile());
                        // Posted before this screen finishes; LoginActivity closes itself on any
                        // StringValue event it receives.
                        EventBus.getDefault().post(new StringValue("login"));
                        // Inside the lambda, this is the activity itself, because lambdas do not
                        // bind their own this.
                        Intent intent = new Intent(this, MainActivity.class);
                        startActivity(intent);
                        this.finish();
                    }
                }, new FristLoginErrorHandler(this));
    }

    /**
     * Package-private, so other classes in this package can call it. It hides the loading
     * indicator and shows the server's error message as a toast.
     */
    void handleError(ErrorInfo errorInfo) throws Exception {
        errorInfo.getErrorCode();
        dismissLoading();
        SmartToast.show(errorInfo.getErrorMsg());
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind(this) looks the @BindView fields up in the activity's current view
        // tree, so the layout must already be in place; a required view that is missing throws
        // here.
        ButterKnife.bind(this);
    }
}
