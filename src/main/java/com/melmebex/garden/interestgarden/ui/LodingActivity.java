/*
 * Shows a splash screen for three seconds and then routes. It goes to MainActivity when
 * UserManager reports a saved password or PlaybackPrefs already marks the user as logged in, and
 * to FristLoginActivity otherwise. Each route is a Runnable posted to one Handler, and the splash
 * finishes itself after starting the next screen. The saved-password route also sets the logged-in
 * flag to 1, so later launches reach MainActivity through the flag alone.
 */
package com.melmebex.garden.interestgarden.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.melmebex.garden.interestgarden.R;
import com.melmebex.garden.interestgarden.helper.UserManager;
import com.melmebex.garden.interestgarden.base.BaseActivity;
import com.melmebex.garden.interestgarden.base.BasePresenter;
import com.melmebex.garden.interestgarden.service.PlaybackPrefs;

public class LodingActivity extends BaseActivity {
    /** Holds the delayed route; onDestroy removes it, so a splash left early starts nothing. */
    private final Handler handler = new Handler();

    @Override
    protected void init(Bundle savedInstanceState) {
        setToolBarVisiable(false);//隐藏头部工具栏
        setBaseStatusBar(R.color.colorbff0ff);
        // Android sets FLAG_ACTIVITY_BROUGHT_TO_FRONT when an existing task is brought forward
        // rather than started fresh; the splash then closes instead of showing again.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_loding_layout;
    }

    @Override
    protected void initView() {
        // A saved password is checked before the flag; both lead to MainActivity after the same
        // delay.
        if (UserManager.isPasswordSaved()) {
            // 3*1000 is 3000 ms, the same delay used in all three branches.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    //执行的方法主页面
                    Intent intent = new Intent(LodingActivity.this, MainActivity.class);
                    PlaybackPrefs.getInstance().setAlreadyLogin(1);
                    startActivity(intent);
                    LodingActivity.this.finish();
                }
            }, 3*1000); //延时3s执行 3*1000

        } else {
            // FristLoginActivity sets this to 1 once its login has saved the user.
            if (PlaybackPrefs.getInstance().isAlreadyLogin() == 1) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //执行的方法主页面
                        Intent intent = new Intent(LodingActivity.this, MainActivity.class);
                        startActivity(intent);
                        PlaybackPrefs.getInstance().setAlreadyLogin(1);
                        LodingActivity.this.finish();

                    }
                }, 3*1000); //延时3s执行 3*1000
            } else {
                // With neither a saved password nor the flag, the user goes to first login, and
                // the flag stays unchanged until that screen saves a user.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(LodingActivity.this, FristLoginActivity.class);
                        startActivity(intent);
                        LodingActivity.this.finish();
                    }
                }, 3*1000); //延时3s执行 3*1000
            }

        }

    }

    @Override
    protected void initData() {


    }

    @Override
    protected void initListenerAddData() {

    }

    @Override
    protected void onDestroy() {
        // Passing null removes every pending callback and message on this handler, including
        // whichever route was posted.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }
}
