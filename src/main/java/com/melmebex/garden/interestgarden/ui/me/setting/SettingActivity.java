/*
 * Settings screen: on load it fills in the app version and the current cache size, and each row or
 * button gets a click handler. The handlers log out, open feedback, clear the cache, open login or
 * the ticket page depending on a saved password, call the app market helper, start a share, open
 * the about page, open privacy or user-agreement web pages, or open the phone dialer. Views are
 * injected by ButterKnife right after super.onCreate through SettingActivity_ViewBinding. Sharing
 * goes through ShareHelper and the Umeng share API, which gets activity results forwarded to it
 * and is released when the screen is destroyed.
 */
package com.melmebex.garden.interestgarden.ui.me.setting;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.coder.zzq.smartshow.toast.SmartToast;
import com.melmebex.garden.interestgarden.R;
import com.melmebex.garden.interestgarden.base.BaseActivity;
import com.melmebex.garden.interestgarden.base.BasePresenter;
import com.melmebex.garden.interestgarden.base.BaseWebViewActivity;
import com.melmebex.garden.interestgarden.helper.ShareHelper;
import com.melmebex.garden.interestgarden.helper.UserManager;
import com.melmebex.garden.interestgarden.ui.LoginActivity;
import com.melmebex.garden.interestgarden.ui.MainActivity;
import com.melmebex.garden.interestgarden.util.AppMarketUtils;
import com.melmebex.garden.interestgarden.util.AppUtils;
import com.melmebex.garden.interestgarden.util.CleanUtils;
import com.umeng.socialize.UMShareAPI;

/**
 * 设置页面
 */
public class SettingActivity extends BaseActivity {
    @BindView(R.id.tv_setting_info)
    TextView tvSettingInfo;
    @BindView(R.id.rl_setting_info)
    RelativeLayout rlSettingInfo;
    @BindView(R.id.tv_setting_password)
    TextView tvSettingPassword;
    @BindView(R.id.rl_setting_password)
    RelativeLayout rlSettingPassword;
    @BindView(R.id.tv_setting_cache)
    TextView tvSettingCache;
    @BindView(R.id.iv_setting_cache)
    ImageView ivSettingCache;
    @BindView(R.id.rl_setting_cache)
    RelativeLayout rlSettingCache;
    @BindView(R.id.tv_setting_help)
    TextView tvSettingHelp;
    @BindView(R.id.rl_setting_help)
    RelativeLayout rlSettingHelp;
    @BindView(R.id.tv_setting_about)
    TextView tvSettingAbout;
    @BindView(R.id.tv_setting_version_num)
    TextView tvSettingVersionNum;
    @BindView(R.id.iv_setting_about)
    ImageView ivSettingAbout;
    @BindView(R.id.rl_setting_about)
    RelativeLayout rlSettingAbout;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.btn_setting_logout)
    Button btnSettingLogout;
    @BindView(R.id.tv_setting_clear)
    TextView tvSettingClear;
    @BindView(R.id.tv_setting_cache_num)
    TextView tvSettingCacheNum;
    @BindView(R.id.iv_setting_clear)
    ImageView ivSettingClear;
    @BindView(R.id.rl_setting_clear)
    RelativeLayout rlSettingClear;
    @BindView(R.id.tv_setting_code)
    TextView tvSettingCode;
    @BindView(R.id.rl_setting_code)
    RelativeLayout rlSettingCode;

    /**
     * Returns null because this screen has no presenter; every action runs straight from the click
     * handlers.
     */
    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_layout;
    }

    @Override
    protected void initView() {
        setBaseStatusBar(false);
        setToolBarTitle("设置", true);
    }

    /**
     * Sets the version label from AppUtils, e.g. a version name of 1.2.0 is shown after the 版本
     * prefix, then asks CleanUtils for the total cache size as a string that goes into the label
     * unchanged.
     */
    @Override
    protected void initData() {
        tvSettingVersionNum.setText("版本" + AppUtils.getVerName(mContext));
        try {
            String cacheSize = CleanUtils.getTotalCacheSize(mContext);
            tvSettingCacheNum.setText(cacheSize);
        } catch (Exception e) {
            tvSettingCacheNum.setText("");
        }
    }

    @Override
    protected void initListenerAddData() {
        rlSettingInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // Logout clears the user state first, then returns to MainActivity.
        btnSettingLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserManager.logout();
                Intent intent = new Intent(mContext, MainActivity.class);
                // With FLAG_ACTIVITY_CLEAR_TOP, an existing MainActivity in the task is brought
                // forward and the activities above it are removed; finish() also closes this
                // screen in case MainActivity was not below it.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        });
        rlSettingHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, SugestionActivity.class);
                startActivity(intent);
            }
        });
        // Clearing shows a progress HUD, cleans the internal cache, then waits 2000 ms after the
        // clean call returns before hiding the HUD and re-reading the size.
        rlSettingClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showHUD("正在清理中......");
                CleanUtils.cleanInternalCache();
                // A Handler created in a click callback is tied to the main looper, so the delayed
                // Runnable can update views directly.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismissHUD();
                        // If the re-read throws, the label keeps the size shown before the clean.
                        try {
                            String cacheSize = CleanUtils.getTotalCacheSize(mContext);
                            tvSettingCacheNum.setText(cacheSize);
                        } catch (Exception e) {

                        }
                    }
                }, 2000);

            }
        });
        rlSettingCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a saved password the user sees a prompt and is sent to login; otherwise
                // the ticket page opens.
                if (!UserManager.isPasswordSaved()) {
                    SmartToast.show("登录后绑定账号");
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, TicketActivity.class);
                    startActivity(intent);
                }
            }
        });
        rlSettingPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row bound as rlSettingPassword hands the context and a null second argument
                // to AppMarketUtils.toMarket.
                AppMarketUtils.toMarket(mContext,null);
            }
        });
        rlSettingCache.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row bound as rlSettingCache starts a share through ShareHelper; both outcome
                // callbacks are empty, so nothing on this screen changes after a share.
                ShareHelper.getInstance().share(mActivity, new ShareHelper.ShareListener() {
                    @Override
                    public void shareOnSuccess() {

                    }

                    @Override
                    public void shareOnFailed() {

                    }
                });
            }
        });
        rlSettingAbout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, AboutActivity.class);
                startActivity(intent);
            }
        });
        // The privacy and user-agreement rows open a fixed page in BaseWebViewActivity under the
        // given title.
        rlSettingPrivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               BaseWebViewActivity.startToWeb(mActivity,"隐私政策","http://appserver.example:90/invite/userAgreement.php");
            }
        });

        tvSettingCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //拨打电话
                Intent intent=new Intent(Intent.ACTION_DIAL);
                // ACTION_DIAL opens the dialer with the number filled in and does not place the
                // call itself.
                Uri data=Uri.parse("tel:10000000000");
                intent.setData(data);
                // startActivity throws when no app handles the dial intent; the exception is
                // caught so the tap then does nothing.
                try {
                    startActivity(intent);
                } catch (Exception e) {

                }
            }
        });

        tvSettingUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseWebViewActivity.startToWeb(mActivity,"用户协议","http://appserver.example:90/invite/agreement.php");

            }
        });
    }

    /**
     * These views are bound by SettingActivity_ViewBinding like the fields above, though they are
     * declared after the listener setup that uses them.
     */
    @BindView(R.id.tv_setting_privacy)
    TextView tvSettingPrivacy;
    @BindView(R.id.iv_setting_privacy)
    ImageView ivSettingPrivacy;
    @BindView(R.id.rl_setting_privacy)
    RelativeLayout rlSettingPrivacy;
    @BindView(R.id.tv_setting_call)
    TextView tvSettingCall;
    @BindView(R.id.tv_setting_user)
    TextView tvSettingUser;
    @BindView(R.id.iv_setting_user)
    ImageView ivSettingUser;
    @BindView(R.id.rl_setting_user)
    RelativeLayout rlSettingUser;

    /**
     * Releases the Umeng share API held for this activity once the screen is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        UMShareAPI.get(this).release();
    }

    /**
     * super.onCreate runs before ButterKnife.bind, so the BindView fields stay null until the base
     * class has finished its own creation.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Forwards every activity result to the Umeng share API so shares started from this screen can
     * deliver their results.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

    }

}
