/*
 * Lets the signed-in user edit nickname, sex, birthday and avatar, and sends the changes to the
 * server. initData copies the current user's values into the form and keeps its token and id. The
 * avatar comes from PictureSelector under request code 188, and the birthday comes from a date
 * picker. Saving posts the form to login/personal; loadUserInfo then fetches the profile from
 * login/getPersion, keeps the old mobile, token and id on it, stores it through UserManager, posts
 * a StringValue("login") event and closes the screen. A loading indicator covers the requests, and
 * a failed save dismisses it and toasts the error message.
 */
package com.melmebex.garden.interestgarden.ui.me;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.TimePickerView;
import com.coder.zzq.smartshow.toast.SmartToast;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.melmebex.garden.interestgarden.R;
import com.melmebex.garden.interestgarden.base.BaseActivity;
import com.melmebex.garden.interestgarden.base.BasePresenter;
import com.melmebex.garden.interestgarden.base.baseControl.ErrorInfo;
import com.melmebex.garden.interestgarden.helper.ImageLoader2;
import com.melmebex.garden.interestgarden.helper.UserManager;
import com.melmebex.garden.interestgarden.model2.StringValue;
import com.melmebex.garden.interestgarden.model.User;
import com.melmebex.garden.interestgarden.util.Base64Utils;
import com.melmebex.garden.interestgarden.util.ObjectUtils;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import rxhttp.wrapper.param.RxHttp;

/**
 * 修改用户信息
 */
public class ModifyActivity extends BaseActivity {


    @BindView(R.id.v_top)
    View vTop;
    @BindView(R.id.iv_search_back)
    ImageView ivSearchBack;
    @BindView(R.id.tv_modify_info)
    TextView tvModifyInfo;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.iv_me_head_more)
    ImageView ivMeHeadMore;
    @BindView(R.id.rl_info_head)
    RelativeLayout rlInfoHead;
    @BindView(R.id.tv_info_head)
    TextView tvInfoHead;
    @BindView(R.id.tv_nick_name)
    TextView tvNickName;
    @BindView(R.id.iv_me_play_more)
    ImageView ivMePlayMore;
    @BindView(R.id.rl_me_last_play)
    RelativeLayout rlMeLastPlay;
    @BindView(R.id.rb_info_man)
    RadioButton rbInfoMan;
    @BindView(R.id.rb_info_women)
    RadioButton rbInfoWomen;
    @BindView(R.id.rg_user_info)
    RadioGroup rgUserInfo;
    @BindView(R.id.rl_modify_sex)
    RelativeLayout rlModifySex;
    @BindView(R.id.tv_modify_date)
    TextView tvModifyDate;
    @BindView(R.id.iv_modify_date_more)
    ImageView ivModifyDateMore;
    @BindView(R.id.rl_modify_date)
    RelativeLayout rlModifyDate;
    @BindView(R.id.tv_modify_save)
    TextView tvModifySave;
    /**
     * Passed back into the selector to preselect the last pick, and replaced on each non-empty
     * result.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();// 选择历史中选择到的图片和视频
    /**
     * The user as loaded in initData. loadUserInfo reads its mobile, so it must be non-null when a
     * save succeeds.
     */
    private User user;
    TimePickerView timePicker;
    /**
     * Copied from the user in initData and sent with both requests. It stays null, and userId
     * stays 0, when no user is signed in.
     */
    private String token;
    private File imageFile;
    private int userId;
    /**
     * Compressed path of the chosen image. It is null until one is picked, and on save it is
     * Base64-encoded into the avatar field.
     */
    private String avatarPath;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_layout;
    }

    /**
     * The toolbar is hidden; the layout's own top bar holds the back arrow.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        setToolBarVisiable(false);

    }

    @Override
    protected void initView() {

        // Today's date is the picker's initial selection.
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(2000, Calendar.JANUARY, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2020, Calendar.JANUARY, 1);
        // 生日选择器，范围 2000-01-01 至 2020-01-01，选中的日期写入被点击的 TextView
        timePicker = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            // v is the view passed to timePicker.show, which here is only ever tvModifyDate, so
            // the cast to TextView holds.
            @Override
            public void onTimeSelect(Date date, View v) {
                ((TextView) v).setText(formatDate(date));
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "", "", "")
                .isCenterLabel(true)
                .setDividerColor(0xFF444444)
                .setContentSize(21)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setDecorView(null)
                .build();
    }

    /**
     * With no current user, the form keeps its layout defaults and no radio button is checked.
     */
    @Override
    protected void initData() {
        user = UserManager.getCurrentUser();
        if (user != null) {
            token = user.getToken();
            userId = user.getUser_id();
            tvNickName.setText(user.getUser_nickname());
            tvModifyDate.setText(user.getBirthday());
            ImageLoader2.getInstance().displayHeadImage(mContext, user.getAvatar(), ivHead);
            // Only sex 1 checks the man button; every other value checks women.
            if (user.getSex() == 1) {
                rbInfoMan.setChecked(true);
            } else {
                rbInfoWomen.setChecked(true);
            }
        }

    }

    /**
     * Builds a new formatter on each call and yields year-month-day. For example, 7 March 2005
     * gives "2005-03-07", the form in which the birthday is shown and sent.
     */
    private String formatDate(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(date);
    }

    @Override
    protected void initListenerAddData() {

        ivMeHeadMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPictureSelector();
            }
        });
        rlModifyDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                timePicker.show(tvModifyDate);
            }

        });

        // Shows the nickname's clear icon (ivMePlayMore) only while there is text.
        tvNickName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    ivMePlayMore.setVisibility(View.VISIBLE);
                } else {
                    ivMePlayMore.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        ivMePlayMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Emptying the text fires onTextChanged with length 0, which hides this same icon.
                tvNickName.setText("");
            }
        });

        ivSearchBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvModifySave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Man maps to 1 and anything else to 2, so with neither button checked the save
                // sends 2. The initial 0 is never sent.
                int sex = 0;
                if (rbInfoMan.isChecked()) {
                    sex = 1;

                } else {
                    sex = 2;
                }

                // The indicator stays up until loadUserInfo finishes or an error handler dismisses
                // it.
                ModifyActivity.this.showLoading();
                // The server's reply text is ignored; success only triggers loadUserInfo.
                // observeOn brings both callbacks onto the main thread because they touch views
                // and show toasts.
                RxHttp.postForm("login/personal")
                        .add("name", tvNickName.getText().toString())
                        .add("sex", sex)
                        .add("token", token)
                        .add("id", userId)
                        .add("birthday", tvModifyDate.getText().toString())
                        .add("avatar", Base64Utils.imageToBase64(avatarPath))
                        .asString()
                        .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                            loadUserInfo();
                        }, e -> {
                            dismissLoading();
                            SmartToast.show(e.getMessage());
                        });

            }
        });
    }

    /**
     * Fetches the profile after a save, using the same token and id. The mobile, token and id are
     * set on the response before saveUser, so the stored copy keeps them. The toast then reads the
     * mobile back from that stored copy, and the StringValue event notifies any subscriber before
     * the screen closes.
     */
    private void loadUserInfo() {
        RxHttp.get("login/getPersion").set("token", token).set("id", userId).asResponse(User.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(updatedUser -> {
                    if (updatedUser != null) {
                        dismissLoading();
                        updatedUser.setMobile(user.getMobile());
                        updatedUser.setToken(token);
                        updatedUser.setUser_id(userId);
                        UserManager.saveUser(updatedUser);
                        SmartToast.show("当前登录的账号" + UserManager.getCurrentUser().getMobile());
                        EventBus.getDefault().post(new StringValue("login"));
                        ModifyActivity.this.finish();
                    }
                }, new ModifyErrorHandler(this));
    }

    /**
     * Hides the loading indicator left up by the save tap and shows the error's message as a
     * toast.
     */
    final void handleError(final ErrorInfo errorInfo) throws Exception {
        errorInfo.getErrorCode();//获取错误码
        dismissLoading();
        SmartToast.show(errorInfo.getErrorMsg());
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }
    /**
     * 打开图片选择器
     */
    private void openPictureSelector() {
        // Request code 188 here must match the case in onActivityResult, or the pick is ignored.
        PictureSelector.create(mActivity)
                .openGallery(PictureMimeType.ofImage()) // 默认选择 图片
                .selectionMedia(selectedMedia) // 是否传入已选图片
                .imageSpanCount(4) // 每行显示个数
                .showCropFrame(false)//是否显示裁剪矩形边框
                .circleDimmedLayer(true)//是否圆形裁剪
                .showCropGrid(false) // 是否显示裁剪矩形网格
                .previewImage(true) // 是否可预览图片
                .enableCrop(true) // 是否裁剪
                .scaleEnabled(true) // 裁剪是否可放大缩小图片
                .compress(true) // 是否压缩
                .cropCompressQuality(90)// 裁剪压缩质量
                .selectionMode(2) // 多选 or 单选
                .maxSelectNum(1) // 最大图片选择数量
                .forResult(188);
    }

    /**
     * Only RESULT_OK with request 188 is handled. Cancelling or an empty pick keeps the previous
     * image and avatarPath.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:
                    // 图片选择结果回调
                    List<LocalMedia> pickedMedia = PictureSelector.obtainMultipleResult(data);

                    if (!ObjectUtils.isEmpty(pickedMedia)) {
                        selectedMedia.clear();
                        selectedMedia.addAll(pickedMedia);
                        // The compressed path exists because the selector was opened with
                        // compress(true). The same path drives both the preview and the upload.
                        ImageLoader2.getInstance().displayHeadImage(mContext, selectedMedia.get(0).getCompressPath(), ivHead);
                        avatarPath=selectedMedia.get(0).getCompressPath();
                    }

                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

}
