// Stand-in for razerdp BasePopup 2.x (not served): only what the app calls.
package razerdp.basepopup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

/**
 * A popup whose content view comes from onCreateContentView, which runs inside the constructor.
 * It is shown in an android.widget.PopupWindow over the whole window, with the content placed by
 * the popup gravity (centre when none is set) on a dimmed background; a tap on the background
 * dismisses it.
 */
public abstract class BasePopupWindow {

    private final Context mContext;
    private final View mContentView;
    private final FrameLayout mRoot;
    private final PopupWindow mPopupWindow;
    private int mPopupGravity = Gravity.CENTER;
    private OnDismissListener mOnDismissListener;

    public BasePopupWindow(Context context) {
        this(context, 0, 0);
    }

    /**
     * A width or height of 0 keeps the size the content view's layout gives it.
     */
    public BasePopupWindow(Context context, int width, int height) {
        mContext = context;
        mRoot = new FrameLayout(context);
        mRoot.setBackgroundColor(Color.parseColor("#99000000"));
        mContentView = onCreateContentView();
        if (mContentView != null) {
            ViewGroup.LayoutParams lp = mContentView.getLayoutParams();
            FrameLayout.LayoutParams params = lp == null
                    ? new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT)
                    : new FrameLayout.LayoutParams(lp);
            if (width != 0) {
                params.width = width;
            }
            if (height != 0) {
                params.height = height;
            }
            mContentView.setClickable(true);
            mRoot.addView(mContentView, params);
        }
        mRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mPopupWindow = new PopupWindow(mRoot, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (mOnDismissListener != null) {
                    mOnDismissListener.onDismiss();
                }
            }
        });
    }

    public abstract View onCreateContentView();

    /**
     * Inflates a layout as the content view, keeping the size its root asks for.
     */
    public View createPopupById(int layoutId) {
        return LayoutInflater.from(mContext).inflate(layoutId, new FrameLayout(mContext), false);
    }

    public View getContentView() {
        return mContentView;
    }

    public Context getContext() {
        return mContext;
    }

    public BasePopupWindow setPopupGravity(int popupGravity) {
        mPopupGravity = popupGravity == Gravity.NO_GRAVITY ? Gravity.CENTER : popupGravity;
        return this;
    }

    public BasePopupWindow setPopupAnimationStyle(int animationStyleRes) {
        mPopupWindow.setAnimationStyle(animationStyleRes);
        return this;
    }

    public BasePopupWindow setOnDismissListener(OnDismissListener onDismissListener) {
        mOnDismissListener = onDismissListener;
        return this;
    }

    /**
     * Shows the popup in the window of the popup's activity.
     */
    public void showPopupWindow() {
        showPopupWindow(((Activity) mContext).getWindow().getDecorView());
    }

    /**
     * Shows the popup in the window that holds the anchor view.
     */
    public void showPopupWindow(View anchorView) {
        if (mContentView != null) {
            ((FrameLayout.LayoutParams) mContentView.getLayoutParams()).gravity = mPopupGravity;
        }
        mPopupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, 0, 0);
    }

    public void dismiss() {
        mPopupWindow.dismiss();
    }

    /**
     * Called once the popup has been dismissed.
     */
    public abstract static class OnDismissListener implements PopupWindow.OnDismissListener {
    }
}
