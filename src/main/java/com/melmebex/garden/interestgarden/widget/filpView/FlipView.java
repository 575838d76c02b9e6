/*
 * Keeps the turn position in one float, flipDistance, counted in degrees with 180 per page: page n
 * lies open at n × 180, and a value in between means page n is partly turned onto n + 1. Drags,
 * fling releases and smoothFlipTo animations all change it through setFlipDistance. That method
 * calls updatePages to keep at most two adapter views attached, reused through ViewRecycler, and
 * invalidates so dispatchDraw paints the flat halves and the folding leaf through a perspective
 * matrix. Drags beyond either end go to the FlipEffect and the over-flip listener. The flip
 * listener hears of a new page only when an animation settles.
 */
package com.melmebex.garden.interestgarden.widget.filpView;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ListAdapter;

/**
 * Shows the pages of a {@link ListAdapter} one at a time and turns them like the pages of a book:
 * a drag sideways folds the current page over its middle onto the next or previous one. A tap
 * without a drag is reported to the {@link OnFlipListener}, a drag past the first or last page to
 * the {@link OnOverFlipListener}.
 */
public class FlipView extends FrameLayout {

    /**
     * Flip events.
     */
    public interface OnFlipListener {
        /**
         * A flip came to rest on another page.
         */
        void onFlippedToPage(FlipView v, int position, long id);

        /**
         * The pages were tapped without being dragged.
         */
        void onPageClick();
    }

    /**
     * Drags past the first or the last page.
     */
    public interface OnOverFlipListener {
        /**
         * overFlipDistance is below zero before the first page and above zero after the last one.
         */
        void onOverFlip(FlipView v, FlipEffectType overFlipMode, boolean overFlippingPrevious,
                float overFlipDistance, float flipDistancePerPage);
    }

    /**
     * One page is half a turn; the flip distance counts degrees.
     */
    private static final int FLIP_DISTANCE_PER_PAGE = 180;
    /**
     * Each page animates for 300 ms, so a three-page jump would take 900 ms; MAX_FLIP_DURATION
     * caps it at 600.
     */
    private static final int FLIP_DURATION_PER_PAGE = 300;
    private static final int MAX_FLIP_DURATION = 600;
    /**
     * Distance of the eye from the page, in view widths.
     */
    private static final float PERSPECTIVE_DEPTH = 2;

    private ListAdapter adapter;
    private int pageCount;
    /**
     * Holds detached page views by position and view type so that addPage can reuse them.
     */
    private final ViewRecycler recycler = new ViewRecycler();
    /**
     * Attached page views keyed by adapter position; only the positions that updatePages wants
     * stay here.
     */
    private final SparseArray<View> activePages = new SparseArray<>();
    /**
     * The view type each active page was created with. It is kept so recyclePage files the view
     * under that type even if the adapter has changed since.
     */
    private final SparseIntArray activeViewTypes = new SparseIntArray();
    private final DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            dataSetChanged();
        }

        @Override
        public void onInvalidated() {
            dataSetChanged();
        }
    };

    /**
     * Example: 0 shows page 0, and 450 shows page 2 half turned onto page 3.
     */
    private float flipDistance;
    /**
     * The last page an animation came to rest on; during a drag it lags behind flipDistance.
     */
    private int currentPage;
    private ValueAnimator flipAnimator;

    private final FlipEffectType overFlipMode = FlipEffectType.GLOW;
    private final FlipEffect flipEffect;
    private OnFlipListener onFlipListener;
    private OnOverFlipListener onOverFlipListener;

    private final int touchSlop;
    private final int minimumVelocity;
    private final int maximumVelocity;
    private VelocityTracker velocityTracker;
    private boolean dragging;
    /**
     * X where the finger went down, used for the slop test. lastMotion is the X of the last
     * applied move, so each move adds only its own change.
     */
    private float downMotion;
    private float lastMotion;

    private final Matrix matrix = new Matrix();

    public FlipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minimumVelocity = configuration.getScaledMinimumFlingVelocity();
        maximumVelocity = configuration.getScaledMaximumFlingVelocity();
        // dragTo, endDrag and dispatchDraw all call into this effect.
        flipEffect = FlipEffectFactory.create(this, overFlipMode);
    }

    /**
     * Pages turn sideways, like those of a picture book.
     */
    boolean isFlippingVertically() {
        return false;
    }

    public void setAdapter(ListAdapter adapter) {
        // Unregistering first keeps the old adapter from triggering dataSetChanged on the pages of
        // the new one.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataSetObserver);
        }
        recycleAllPages();
        this.adapter = adapter;
        pageCount = 0;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataSetObserver);
            recycler.setViewTypeCount(adapter.getViewTypeCount());
            pageCount = adapter.getCount();
        }
        // A running animation would keep moving flipDistance over the new pages, so it is
        // cancelled before the reset to page 0.
        stopFlipAnimation();
        flipDistance = 0;
        currentPage = 0;
        updatePages();
        invalidate();
    }

    public void setOnFlipListener(OnFlipListener onFlipListener) {
        this.onFlipListener = onFlipListener;
    }

    public void setOnOverFlipListener(OnOverFlipListener onOverFlipListener) {
        this.onOverFlipListener = onOverFlipListener;
    }

    /**
     * Turns the pages, animated, until the given page lies open.
     */
    public void smoothFlipTo(int page) {
        // With no pages there is no target. Otherwise the page is clamped: -3 becomes 0, and 12
        // with 10 pages becomes 9.
        if (pageCount == 0) {
            return;
        }
        page = Math.max(0, Math.min(page, pageCount - 1));
        stopFlipAnimation();
        final float target = page * FLIP_DISTANCE_PER_PAGE;
        // Example: going from 0 to page 2 is 360 degrees, or two pages, so it takes 600 ms. Half a
        // page takes 150 ms. A target already reached still gets 1 ms, so the end listener runs
        // and settles the page.
        float pages = Math.abs(target - flipDistance) / FLIP_DISTANCE_PER_PAGE;
        flipAnimator = ValueAnimator.ofFloat(flipDistance, target);
        flipAnimator.setDuration(Math.min(MAX_FLIP_DURATION, Math.max(1, (int) (pages * FLIP_DURATION_PER_PAGE))));
        flipAnimator.setInterpolator(new DecelerateInterpolator());
        flipAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame moves the pages through setFlipDistance, which swaps the attached
                // views and redraws.
                setFlipDistance((Float) animation.getAnimatedValue());
            }
        });
        flipAnimator.addListener(new AnimatorListenerAdapter() {
            // cancel also fires onAnimationEnd. This flag keeps a cancelled flip from jumping to
            // its target and reporting a page.
            private boolean canceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!canceled) {
                    // Setting the exact target removes any remainder left by the last frame before
                    // the page is worked out.
                    setFlipDistance(target);
                    pageSettled();
                }
            }
        });
        flipAnimator.start();
    }

    private void stopFlipAnimation() {
        if (flipAnimator != null) {
            flipAnimator.cancel();
            // Cleared so that onTouchEvent sees no running animation after a cancel.
            flipAnimator = null;
        }
    }

    private void pageSettled() {
        // Rounding picks the nearest open page. A result that is unchanged or out of range reports
        // nothing, so the listener hears each new page once.
        int page = Math.round(flipDistance / FLIP_DISTANCE_PER_PAGE);
        if (page != currentPage && page >= 0 && page < pageCount) {
            currentPage = page;
            if (onFlipListener != null) {
                onFlipListener.onFlippedToPage(this, page, adapter.getItemId(page));
            }
        }
    }

    private void setFlipDistance(float distance) {
        flipDistance = distance;
        updatePages();
        invalidate();
    }

    private void dataSetChanged() {
        // The new count is read first because the range checks below and in updatePages depend on
        // it.
        pageCount = adapter.getCount();
        // Every shown page is bound again from the changed data.
        recycleAllPages();
        // The scrap is dropped too, so addPage passes no old view to getView and the adapter
        // builds each page again.
        recycler.clear();
        // Example: shrinking from 10 pages to 4 while on page 7 caps flipDistance at 540 and
        // currentPage at 3. An empty adapter caps both at 0.
        float max = Math.max(0, pageCount - 1) * FLIP_DISTANCE_PER_PAGE;
        if (flipDistance > max) {
            stopFlipAnimation();
            flipDistance = max;
            currentPage = Math.max(0, pageCount - 1);
        }
        updatePages();
        requestLayout();
        invalidate();
    }

    /**
     * Keeps as children the pages that the flip distance shows: the one below it and, while a
     * page is turning, the one after it.
     */
    private void updatePages() {
        // floor keeps negative distances one page below 0: -20 gives first -1 and last 0, and
        // position -1 is skipped below. At 450, pages 2 and 3 are kept; at exactly 360, only page
        // 2.
        int first = (int) Math.floor(flipDistance / FLIP_DISTANCE_PER_PAGE);
        int last = (flipDistance - first * FLIP_DISTANCE_PER_PAGE) > 0 ? first + 1 : first;
        // The loop walks backwards because recyclePage removes entries from activePages while it
        // iterates by index.
        for (int i = activePages.size() - 1; i >= 0; i--) {
            int position = activePages.keyAt(i);
            // The position >= pageCount test also drops pages that a shrunken adapter no longer
            // has.
            if (position < first || position > last || position >= pageCount) {
                recyclePage(position);
            }
        }
        for (int position = first; position <= last; position++) {
            if (position >= 0 && position < pageCount && activePages.get(position) == null) {
                addPage(position);
            }
        }
    }

    private void addPage(int position) {
        int viewType = adapter.getItemViewType(position);
        ViewRecycler.ScrapView scrap = recycler.getScrapView(position, viewType);
        View view;
        // A scrap marked active is attached as it is. Otherwise getView receives the scrap view,
        // or null when there is none.
        if (scrap != null && scrap.active) {
            view = scrap.view;
        } else {
            view = adapter.getView(position, scrap == null ? null : scrap.view, this);
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // A view from getView may have no params; a page then fills this view by default.
        if (params == null) {
            params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        }
        // With preventRequestLayout true, attaching the page does not request a layout, so the
        // frames of a flip cause no layout passes.
        addViewInLayout(view, -1, params, true);
        activePages.put(position, view);
        activeViewTypes.put(position, viewType);
        // Since no layout is requested, the page is measured and placed here at the full size.
        // Before the first layout the size is 0, so a layout is requested instead.
        if (getWidth() > 0 && getHeight() > 0) {
            view.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY));
            view.layout(0, 0, getWidth(), getHeight());
        } else {
            requestLayout();
        }
    }

    private void recyclePage(int position) {
        View view = activePages.get(position);
        // Like addViewInLayout, this detaches the view without requesting a layout.
        removeViewInLayout(view);
        // The view is scrapped with its saved type, not with a type asked from the adapter again.
        recycler.addScrapView(view, position, activeViewTypes.get(position));
        activePages.remove(position);
        activeViewTypes.delete(position);
    }

    private void recycleAllPages() {
        for (int i = activePages.size() - 1; i >= 0; i--) {
            recyclePage(activePages.keyAt(i));
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Every page fills the whole view.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(0, 0, right - left, bottom - top);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super measures this view; each page is then measured to exactly that size, matching the
        // bounds onLayout gives it.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Example: at 450, first is 2 and turned is 90. The left half of page 2 and the right half
        // of page 3 lie flat, and at exactly 90 the leaf is edge-on and not drawn.
        int first = (int) Math.floor(flipDistance / FLIP_DISTANCE_PER_PAGE);
        float turned = flipDistance - first * FLIP_DISTANCE_PER_PAGE;
        View below = activePages.get(first);
        View next = activePages.get(first + 1);
        // turned 0 means a page lies open, so both of its halves are drawn flat.
        if (turned == 0) {
            drawHalf(canvas, below, true, 0);
            drawHalf(canvas, below, false, 0);
        } else {
            // The left half of the page being left and the right half of the page being opened
            // stay flat; the middle fold shows the turning leaf.
            drawHalf(canvas, below, true, 0);
            drawHalf(canvas, next, false, 0);
            // Below 90 degrees the right half of the old page is still rising. From 90 on, the
            // left half of the new page comes down: 135 draws it at -45, which drawHalf treats as
            // 45 because it uses the absolute value.
            if (turned < FLIP_DISTANCE_PER_PAGE / 2) {
                drawHalf(canvas, below, false, turned);
            } else {
                drawHalf(canvas, next, true, turned - FLIP_DISTANCE_PER_PAGE);
            }
        }
        // A true result from the effect asks for another frame.
        if (flipEffect.draw(canvas)) {
            invalidate();
        }
    }

    /**
     * Draws the left or right half of a page, turned by the given degrees about the middle. The
     * turned half is mapped onto its perspective outline: its outer edge comes towards the eye.
     */
    private void drawHalf(Canvas canvas, View page, boolean leftHalf, float degrees) {
        // A page that is not attached, such as one past either end during an over-flip, draws
        // nothing.
        if (page == null) {
            return;
        }
        float width = getWidth();
        float height = getHeight();
        float middle = width / 2;
        canvas.save();
        if (degrees != 0) {
            double radians = Math.toRadians(Math.abs(degrees));
            // Example on a 1000×1600 view at 60 degrees: lift is 433 and scale is 2000/1567, about
            // 1.28, so reach is about 319. A right half's outer edge moves from 1000 to about 819
            // and spans from about -221 to 1821 in height.
            float lift = (float) Math.sin(radians) * middle;
            float scale = PERSPECTIVE_DEPTH * width / (PERSPECTIVE_DEPTH * width - lift);
            float reach = (float) Math.cos(radians) * middle * scale;
            float outerFrom = leftHalf ? 0 : width;
            float outerTo = leftHalf ? middle - reach : middle + reach;
            float top = height / 2 - height / 2 * scale;
            float bottom = height / 2 + height / 2 * scale;
            // src holds the flat half's four corners, inner edge first. dst keeps the inner edge
            // on the middle line and moves the outer edge inwards, growing it around the vertical
            // centre.
            float[] src = {middle, 0, outerFrom, 0, outerFrom, height, middle, height};
            float[] dst = {middle, 0, outerTo, top, outerTo, bottom, middle, height};
            // Seen edge-on the half has no outline and is not drawn.
            if (reach < 1 || !matrix.setPolyToPoly(src, 0, dst, 0, 4)) {
                // restore pairs with the save above, because the method returns early here.
                canvas.restore();
                return;
            }
            canvas.concat(matrix);
        }
        // The clip comes after the matrix, so it cuts the half in the page's own coordinates
        // before the transform is applied.
        if (leftHalf) {
            canvas.clipRect(0, 0, middle, height);
        } else {
            canvas.clipRect(middle, 0, width, height);
        }
        // The page's bounds cover the whole view; only the clipped half shows.
        drawChild(canvas, page, getDrawingTime());
        canvas.restore();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The pages only show content: every touch goes to the flipping.
        return adapter != null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (adapter == null) {
            return false;
        }
        // The tracker is created on the first event and freed in endDrag, so one exists only
        // during a gesture.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        float motion = ev.getX();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downMotion = motion;
                lastMotion = motion;
                // A touch stops a running flip where it is and takes it over.
                dragging = flipAnimator != null && flipAnimator.isRunning();
                stopFlipAnimation();
                break;
            case MotionEvent.ACTION_MOVE:
                // A move starts a drag only once it passes touchSlop. lastMotion is reset at that
                // point so the slop distance is not applied as a jump.
                if (!dragging && Math.abs(motion - downMotion) > touchSlop) {
                    dragging = true;
                    lastMotion = motion;
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                // Example: on a 1080-pixel view, moving 540 pixels left adds 90 degrees, which is
                // half a turn.
                if (dragging && pageCount > 0 && getWidth() > 0) {
                    // Dragging across the whole width turns one page; leftwards turns forwards.
                    dragTo(flipDistance + (lastMotion - motion) / getWidth() * FLIP_DISTANCE_PER_PAGE);
                    lastMotion = motion;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    // Velocity is in pixels per second, capped at the system maximum.
                    velocityTracker.computeCurrentVelocity(1000, maximumVelocity);
                    float velocity = velocityTracker.getXVelocity();
                    int page;
                    // A fast fling finishes the turn in its direction: leftwards (negative) goes
                    // to the next page, rightwards to the page below. A slow release snaps to the
                    // nearer page. Example at 250: a left fling picks page 2, a right fling page
                    // 1, and a slow release page 1.
                    if (Math.abs(velocity) > minimumVelocity) {
                        int first = (int) Math.floor(flipDistance / FLIP_DISTANCE_PER_PAGE);
                        page = velocity < 0 ? first + 1 : first;
                    } else {
                        page = Math.round(flipDistance / FLIP_DISTANCE_PER_PAGE);
                    }
                    // endDrag releases the effect and frees the tracker, and then smoothFlipTo
                    // animates from wherever the drag left flipDistance.
                    endDrag();
                    smoothFlipTo(page);
                } else {
                    // A touch that neither passed the slop nor caught a running flip counts as a
                    // tap.
                    endDrag();
                    if (onFlipListener != null) {
                        onFlipListener.onPageClick();
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                endDrag();
                // A cancelled gesture settles on the nearest page.
                smoothFlipTo(Math.round(flipDistance / FLIP_DISTANCE_PER_PAGE));
                break;
        }
        // Returning true for every action, DOWN included, keeps the rest of the gesture coming
        // here.
        return true;
    }

    private void dragTo(float distance) {
        // max is the distance at which the last page lies open: 5 pages give 720.
        float max = (pageCount - 1) * FLIP_DISTANCE_PER_PAGE;
        if (distance < 0 || distance > max) {
            // Out of range, the distance shown is whatever applyOverscroll returns, and the
            // listener gets the effect's offset. A distance below zero is reported with
            // overFlippingPrevious set to true.
            float shown = flipEffect.applyOverscroll(distance, 0, max);
            if (onOverFlipListener != null) {
                onOverFlipListener.onOverFlip(this, overFlipMode, distance < 0, flipEffect.getOffset(),
                        FLIP_DISTANCE_PER_PAGE);
            }
            setFlipDistance(shown);
        } else {
            // Coming back into range releases any over-flip the effect still holds.
            if (flipEffect.getOffset() != 0) {
                flipEffect.release();
            }
            setFlipDistance(distance);
        }
    }

    private void endDrag() {
        dragging = false;
        // The effect is released at the end of every gesture, and invalidate lets the view draw
        // that release.
        flipEffect.release();
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling before detaching stops the animator from updating and settling a view that
        // has left its window.
        stopFlipAnimation();
        super.onDetachedFromWindow();
    }
}
