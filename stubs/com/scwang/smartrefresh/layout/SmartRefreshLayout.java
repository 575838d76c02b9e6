// Stand-in for SmartRefreshLayout 1.x (not served): only what the app calls.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Hosts one content view (its first child from XML). Pulling the content down past the header's
 * height and letting go refreshes; pulling it up past the footer's height loads more, once a
 * load-more listener is set. The header and footer come from the default creators unless the XML
 * holds one.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static DefaultRefreshHeaderCreator sHeaderCreator;
    private static DefaultRefreshFooterCreator sFooterCreator;

    private View mContent;
    private RefreshHeader mHeader;
    private RefreshFooter mFooter;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private RefreshState mState = RefreshState.None;
    // Offset of the content while dragging: above 0 pulled down, below 0 pulled up.
    private int mSpinner;
    private float mTouchY;
    private boolean mDragging;
    private final int mTouchSlop;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        sHeaderCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        sFooterCreator = creator;
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        return this;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (mHeader == null && child instanceof RefreshHeader) {
                mHeader = (RefreshHeader) child;
            } else if (mFooter == null && child instanceof RefreshFooter) {
                mFooter = (RefreshFooter) child;
            } else if (mContent == null) {
                mContent = child;
            }
        }
        if (mHeader == null && sHeaderCreator != null) {
            mHeader = sHeaderCreator.createRefreshHeader(getContext(), this);
            addPart(mHeader.getView());
        }
        if (mFooter == null && sFooterCreator != null) {
            mFooter = sFooterCreator.createRefreshFooter(getContext(), this);
            addPart(mFooter.getView());
        }
    }

    private void addPart(View view) {
        LayoutParams lp = view.getLayoutParams();
        if (lp == null) {
            lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        }
        addView(view, lp);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        if (mContent != null) {
            measureChild(mContent, widthMeasureSpec, heightMeasureSpec);
            width = mContent.getMeasuredWidth() + getPaddingLeft() + getPaddingRight();
            height = mContent.getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
        }
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
        int partWidth = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        int partHeight = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        if (mHeader != null) {
            mHeader.getView().measure(partWidth, partHeight);
        }
        if (mFooter != null) {
            mFooter.getView().measure(partWidth, partHeight);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int offset = mSpinner;
        if (mState == RefreshState.Refreshing) {
            offset = headerHeight();
        } else if (mState == RefreshState.Loading) {
            offset = -footerHeight();
        }
        int top = getPaddingTop() + offset;
        if (mContent != null) {
            int left = getPaddingLeft();
            mContent.layout(left, top, left + mContent.getMeasuredWidth(), top + mContent.getMeasuredHeight());
        }
        if (mHeader != null) {
            View header = mHeader.getView();
            header.layout(0, top - header.getMeasuredHeight(), header.getMeasuredWidth(), top);
        }
        if (mFooter != null) {
            View footer = mFooter.getView();
            int footerTop = getMeasuredHeight() + offset;
            footer.layout(0, footerTop, footer.getMeasuredWidth(), footerTop + footer.getMeasuredHeight());
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchY = ev.getY();
                mDragging = false;
                super.dispatchTouchEvent(ev);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && startDrag(ev.getY())) {
                    // The content stops handling this gesture once the layout takes it over.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                }
                if (mDragging) {
                    // The offset is simply half the finger's travel since the drag began, with no
                    // limit. The library damps the pull and caps it at a multiple of the header or
                    // footer height.
                    moveSpinner((int) ((ev.getY() - mTouchY) / 2));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    release();
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean startDrag(float y) {
        if (mState != RefreshState.None) {
            return false;
        }
        float dy = y - mTouchY;
        if (dy > mTouchSlop && mHeader != null && !canScroll(mContent, -1)) {
            mDragging = true;
        } else if (dy < -mTouchSlop && mFooter != null && mLoadMoreListener != null && !canScroll(mContent, 1)) {
            mDragging = true;
        }
        if (mDragging) {
            mTouchY = y;
            // The sign of the first move fixes the direction for the rest of the drag.
            mSpinner = dy > 0 ? 1 : -1;
        }
        return mDragging;
    }

    private static boolean canScroll(View view, int direction) {
        if (view == null || view.getVisibility() != VISIBLE) {
            return false;
        }
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScroll(group.getChildAt(i), direction)) {
                    return true;
                }
            }
        }
        return false;
    }

    private void moveSpinner(int spinner) {
        boolean down = mSpinner > 0;
        spinner = down ? Math.max(spinner, 0) : Math.min(spinner, 0);
        if (spinner == 0) {
            spinner = down ? 1 : -1;
        }
        mSpinner = spinner;
        if (down) {
            setState(spinner >= headerHeight() ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
        } else {
            setState(-spinner >= footerHeight() ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
        }
        requestLayout();
    }

    /**
     * Letting go moves the content straight to its end place on the next layout, with no
     * animation. The library animates the content back or to the header or footer height.
     */
    private void release() {
        RefreshState state = mState;
        mSpinner = 0;
        if (state == RefreshState.ReleaseToRefresh) {
            startRefresh();
        } else if (state == RefreshState.ReleaseToLoad) {
            setState(RefreshState.Loading);
            requestLayout();
            if (mLoadMoreListener != null) {
                mLoadMoreListener.onLoadMore(this);
            }
        } else {
            setState(RefreshState.None);
            requestLayout();
        }
    }

    private void startRefresh() {
        setState(RefreshState.Refreshing);
        requestLayout();
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
    }

    private int headerHeight() {
        return mHeader == null ? 0 : mHeader.getView().getMeasuredHeight();
    }

    private int footerHeight() {
        return mFooter == null ? 0 : mFooter.getView().getMeasuredHeight();
    }

    private void setState(RefreshState state) {
        RefreshState old = mState;
        if (old == state) {
            return;
        }
        mState = state;
        // A change to or from None belongs to the side (header or footer) of the other state.
        RefreshState side = state == RefreshState.None ? old : state;
        boolean footerSide = side == RefreshState.PullUpToLoad || side == RefreshState.ReleaseToLoad
                || side == RefreshState.Loading || side == RefreshState.LoadFinish;
        if (footerSide) {
            if (mFooter != null) {
                mFooter.onStateChanged(this, old, state);
            }
        } else if (mHeader != null) {
            mHeader.onStateChanged(this, old, state);
        }
    }

    /**
     * Starts a refresh: as in the library, the header comes down after this call returns (on the
     * main looper) and then the refresh listener is called. Does nothing while the layout is
     * dragged, refreshing or loading.
     */
    public boolean autoRefresh() {
        if (mState != RefreshState.None) {
            return false;
        }
        // When the posted task runs, the header appears at full height on the next layout rather
        // than sliding down as it does in the library.
        post(new Runnable() {
            @Override
            public void run() {
                if (mState == RefreshState.None) {
                    startRefresh();
                }
            }
        });
        return true;
    }

    /**
     * Ends a refresh and hides the header. Does nothing when no refresh is running.
     */
    public RefreshLayout finishRefresh() {
        if (mState == RefreshState.Refreshing) {
            // Here the state passes through RefreshFinish to None at once and the content jumps
            // back. The library keeps the finished header on screen for a moment and then animates
            // it away.
            setState(RefreshState.RefreshFinish);
            mSpinner = 0;
            setState(RefreshState.None);
            requestLayout();
        }
        return this;
    }

    /**
     * Ends a load-more and hides the footer. Does nothing when no load-more is running.
     */
    public RefreshLayout finishLoadMore() {
        if (mState == RefreshState.Loading) {
            // As with finishRefresh, LoadFinish lasts no time here, so the footer never shows its
            // finished text. The library holds it briefly before hiding the footer.
            setState(RefreshState.LoadFinish);
            mSpinner = 0;
            setState(RefreshState.None);
            requestLayout();
        }
        return this;
    }

    public boolean isRefreshing() {
        return mState == RefreshState.Refreshing;
    }
}
