/*
 * Feedback form: the commit button checks that both the feedback text and the contact field are
 * non-blank, then sends them with RxHttp as a GET to login/feedback and reports the outcome in a
 * toast on the main thread. A loading indicator covers the request and is dismissed on both
 * success and error. The base toolbar is hidden, and the layout's own back icon closes the screen.
 */
package com.melmebex.garden.interestgarden.ui.me.setting;

import android.os.Bundle;
import android.text.TextUtils;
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
import com.melmebex.garden.interestgarden.base.BaseActivity;
import com.melmebex.garden.interestgarden.base.BasePresenter;
import com.melmebex.garden.interestgarden.base.baseControl.OnError;

import rxhttp.wrapper.param.RxHttp;

/**
 * 意见反馈
 */

public class SugestionActivity extends BaseActivity {

    @BindView(R.id.iv_search_back)
    ImageView ivSearchBack;
    @BindView(R.id.tv_search_cancle)
    TextView tvSearchCancle;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.ed_sugestion_info)
    EditText edSugestionInfo;
    @BindView(R.id.ed_sugestion_tel)
    EditText edSugestionTel;
    @BindView(R.id.btn_sugestion_commit)
    Button btnSugestionCommit;

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setToolBarVisiable(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sugestion_layout;
    }

    @Override
    protected void initView() {
        ivSearchBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SugestionActivity.this.finish();
            }
        });
    }

    @Override
    protected void initListenerAddData() {
        btnSugestionCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The blank checks use trimmed text, so input made only of spaces is rejected; the
                // first empty field stops the submit with its own prompt.
                if(TextUtils.isEmpty(edSugestionInfo.getText().toString().trim())){
                    SmartToast.show("请填写反馈信息");
                    return;
                }
                if(TextUtils.isEmpty(edSugestionTel.getText().toString().trim())){
                    SmartToast.show("请填写联系方式");
                    return;
                }
                showLoading();
                // The values sent are the untrimmed field text, added as the remark and contact
                // parameters.
                RxHttp.get("login/feedback")
                        .add("remark", edSugestionInfo.getText().toString())
                        .add("contact", edSugestionTel.getText().toString())
                        .asString()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(response -> {
                            // On success the form stays filled and the screen stays open.
                            dismissLoading();
                            SmartToast.show("提交成功");
                        }, (OnError) errorInfo -> {
                            int code=errorInfo.getErrorCode();
                            dismissLoading();
                            SmartToast.show(errorInfo.getErrorMsg());
                        });
            }
        });
    }

    @Override
    protected void initData() {

    }

    /**
     * Views are bound only after super.onCreate returns.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
