/*
 * Gives every screen a shared shell. onCreate sets activity_base, inflates the subclass layout
 * from getLayoutId() into base_container and binds views with ButterKnife. It registers with
 * EventBus only when some subclass method carries @Subscribe, attaches the presenter from
 * getPresenter() and then runs the init hooks. onDestroy closes the loading dialog, unregisters,
 * detaches the presenter and leaves the application's ActivityControl list. The activity is also
 * the IBaseView that presenters talk to, with one reused ProgressDialog behind showLoading and
 * showHUD, plus helpers for the status bar colour.
 */
package com.melmebex.garden.interestgarden.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.coder.zzq.smartshow.toast.SmartToast;
import com.melmebex.garden.interestgarden.R;

import java.lang.reflect.Method;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Base of every screen: a toolbar (back, title) above a container into which getLayoutId() is
 * inflated. After binding, the hooks run in the order init, initView, initData,
 * initListenerAddData.
 */
public abstract class BaseActivity extends AppCompatActivity implements IBaseView {

    /**
     * Filled by ButterKnife.bind(this) in onCreate; the toolbar methods below need that bind to
     * have run, so they are usable from init onward.
     */
    @BindView(R.id.base_toolbar)
    LinearLayout baseToolbar;
    @BindView(R.id.base_back)
    TextView baseBack;
    @BindView(R.id.base_title)
    TextView baseTitle;

    protected Context mContext;
    protected Activity mActivity;
    protected BasePresenter mPresenter;
    /**
     * Created on the first showLoading call and then kept, so later calls reuse the same dialog
     * instead of stacking new ones.
     */
    private ProgressDialog loadingDialog;
    /**
     * Set only when onCreate registered with EventBus, so onDestroy unregisters exactly what was
     * registered and then resets the flag.
     */
    private boolean eventRegistered;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mActivity = this;
        // Joins the application-wide ActivityControl list before any view work; onDestroy removes
        // it again.
        BaseApplication.getApplication().getActivityControl().addActivity(this);
        setContentView(R.layout.activity_base);
        FrameLayout container = findViewById(R.id.base_container);
        // attachToRoot is true, so the screen's layout becomes a child of the container below the
        // toolbar. This must come before ButterKnife.bind so the subclass's @BindView fields can
        // find their views.
        LayoutInflater.from(this).inflate(getLayoutId(), container, true);
        // The returned Unbinder is not kept, so the bindings last for the activity's lifetime.
        ButterKnife.bind(this);
        baseBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // EventBus refuses to register a class without @Subscribe methods.
        if (hasSubscriber()) {
            EventBus.getDefault().register(this);
            eventRegistered = true;
        }
        // Attached before the init hooks, so init, initView and initData can already start
        // requests through the presenter; a null presenter is allowed and is skipped here and in
        // onDestroy.
        mPresenter = getPresenter();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        // The order is fixed: init gets the saved state, then views are set up, then data is
        // loaded, and listeners come last.
        init(savedInstanceState);
        initView();
        initData();
        initListenerAddData();
    }

    private boolean hasSubscriber() {
        // Walks from the runtime class up the hierarchy, stopping before BaseActivity, and checks
        // each class's declared methods, private ones included. A screen that inherits @Subscribe
        // methods from an intermediate base screen therefore still registers.
        for (Class<?> c = getClass(); c != null && c != BaseActivity.class; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.isAnnotationPresent(Subscribe.class)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        // Closes the dialog while the window still exists.
        dismissLoading();
        if (eventRegistered) {
            EventBus.getDefault().unregister(this);
            eventRegistered = false;
        }
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        // Leaves the ActivityControl list before the platform teardown in super.onDestroy.
        BaseApplication.getApplication().getActivityControl().removeActivity(this);
        super.onDestroy();
    }

    protected abstract void init(Bundle savedInstanceState);

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void initListenerAddData();

    protected abstract BasePresenter getPresenter();

    /**
     * Hook for screens that follow the media session; nothing calls it here.
     */
    protected void onMediaControllerConnected() {
    }

    /**
     * Also reveals a toolbar that setToolBarVisiable(false) hid. INVISIBLE keeps the back button's
     * space, so the title does not shift when the button is hidden.
     */
    public void setToolBarTitle(String title, boolean showBack) {
        baseToolbar.setVisibility(View.VISIBLE);
        baseTitle.setText(title);
        baseBack.setVisibility(showBack ? View.VISIBLE : View.INVISIBLE);
    }

    public void setToolBarVisiable(boolean visible) {
        // GONE frees the toolbar's height, so the container can fill the screen.
        baseToolbar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * true: the base status bar, white with dark icons; false: base styling off, the status bar
     * keeps the theme colour with light icons.
     */
    public void setBaseStatusBar(boolean darkFont) {
        if (darkFont) {
            applyStatusBar(Color.WHITE, true);
        } else {
            applyStatusBar(ContextCompat.getColor(this, R.color.base_toolbar_bg), false);
        }
    }

    /**
     * Any colour resource gets light status bar icons, the same as the false branch above.
     */
    public void setBaseStatusBar(@ColorRes int colorRes) {
        applyStatusBar(ContextCompat.getColor(this, colorRes), false);
    }

    private void applyStatusBar(int color, boolean darkFont) {
        // setStatusBarColor exists only from API 21, so older devices keep their default status
        // bar.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = getWindow();
        // Without this flag the window does not paint the status bar background, and the colour
        // set next would have no effect.
        window.addFlags(android.view.WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        // The light-status-bar flag exists from API 23; on 21 and 22 only the colour changes and
        // the icons stay as the system draws them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = window.getDecorView();
            // Read-modify-write keeps the other system UI flags already on the decor view and
            // toggles only the light-status-bar bit.
            int flags = decor.getSystemUiVisibility();
            if (darkFont) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decor.setSystemUiVisibility(flags);
        }
    }

    public void showToast(String msg) {
        SmartToast.show(msg);
    }

    public void showLoading(String msg) {
        // No dialog is shown on an activity that is already finishing.
        if (isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            // The back key can cancel the dialog; a touch outside it cannot.
            loadingDialog.setCancelable(true);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        // A call while the dialog is already up only replaces its message, so no second dialog
        // appears.
        loadingDialog.setMessage(msg);
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void showLoading() {
        showLoading(getString(R.string.base_loading));
    }

    @Override
    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * The HUD methods reuse the loading dialog.
     */
    @Override
    public void showHUD(String message) {
        showLoading(message);
    }

    @Override
    public void dismissHUD() {
        dismissLoading();
    }

    /**
     * The state hooks do nothing here; screens override the ones they need.
     */
    @Override
    public void showNormal() {
    }

    @Override
    public void showEmptyView() {
    }

    @Override
    public void showError() {
    }

    @Override
    public void showRequestError(String code, String msg) {
    }

    /**
     * BasePresenter.getContext returns this value while the view is attached.
     */
    @Override
    public Context getContext() {
        return this;
    }
}
