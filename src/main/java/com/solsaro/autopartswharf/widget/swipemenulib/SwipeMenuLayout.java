/*
 * Lays out its first child across the full width and the other children side by side to its right,
 * then reveals them by scrolling the whole layout horizontally between 0 and menuWidth.
 * dispatchTouchEvent records the down point and closes any other open row through the static
 * sOpenView, which all instances share. onInterceptTouchEvent then takes a clearly horizontal drag
 * away from the children, and onTouchEvent follows it. On release, onTouchEvent settles the row
 * open or shut with a 200 ms ValueAnimator, and sOpenView is cleared on close or detach.
 */
package com.solsaro.autopartswharf.widget.swipemenulib;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Swipe-to-reveal row (after the swipemenulib SwipeMenuLayout): the first child is the row content
 * and fills the width; the other children are menu buttons laid out to its right and revealed by
 * swiping left. Only one row in the app is open at a time.
 */
public class SwipeMenuLayout extends ViewGroup {

    /** The row that is open (or being opened); touching another row closes it first. */
    private static SwipeMenuLayout sOpenView;

    /**
     * Minimum horizontal travel in pixels before a move counts as a swipe.
     */
    private final int touchSlop;
    /**
     * Upper bound passed to the velocity tracker, so a measured fling speed is capped at the
     * platform maximum.
     */
    private final int maxVelocity;
    /**
     * Sum of the visible menu children's measured widths, set in onMeasure; the scroll range is
     * 0..menuWidth, and 0 disables swiping.
     */
    private int menuWidth;
    /**
     * Raw screen coordinates of the down point; a move's distance from it decides whether the
     * gesture is a swipe.
     */
    private float downX;
    private float downY;
    /**
     * Raw x of the previous event; each move scrolls by the step since it.
     */
    private float lastX;
    private boolean dragging;
    private VelocityTracker velocityTracker;
    private ValueAnimator animator;

    public SwipeMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        maxVelocity = configuration.getScaledMaximumFlingVelocity();
        // Being clickable keeps the layout's own onTouchEvent receiving the gesture after
        // ACTION_DOWN even when no child claims it.
        setClickable(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        View content = getChildCount() > 0 ? getChildAt(0) : null;
        if (content != null && content.getVisibility() != GONE) {
            // The content is measured at exactly the layout's width, so the menus start just past
            // the right edge and are hidden at scroll 0.
            measureChild(content, MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
            height = content.getMeasuredHeight();
        }
        // Menu buttons take the content's height and their own width.
        menuWidth = 0;
        for (int i = 1; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Once the content has a height, each button is forced to that height so the buttons
            // line up with the row; with no visible content they get the parent's height spec.
            int childHeightSpec = height > 0
                    ? MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
                    : heightMeasureSpec;
            measureChild(child, widthMeasureSpec, childHeightSpec);
            menuWidth += child.getMeasuredWidth();
            // The row grows if a button turns out taller than the content.
            height = Math.max(height, child.getMeasuredHeight());
        }
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY && content != null) {
            width = content.getMeasuredWidth();
        }
        setMeasuredDimension(width, resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            left += child.getMeasuredWidth();
        }
        // If the menus shrank while the row was open, the scroll is pulled back so no empty space
        // shows past the last button.
        if (getScrollX() > menuWidth) {
            scrollTo(menuWidth, 0);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Closing the other row here, before any child sees the event, shuts it even when a
            // child consumes the touch.
            if (sOpenView != null && sOpenView != this) {
                sOpenView.smoothClose();
            }
            // A running open or close animation stops where it is, so the finger takes over from
            // the current scroll.
            cancelAnimator();
            dragging = false;
            downX = lastX = ev.getRawX();
            downY = ev.getRawY();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A tap on the content of an open row closes it instead of clicking the content.
                if (getScrollX() > 0 && ev.getX() < getWidth() - getScrollX()) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getRawX() - downX;
                float dy = ev.getRawY() - downY;
                // The move must pass the slop and be more horizontal than vertical; vertical moves
                // are left to the parent list, and rows without menus never intercept.
                if (menuWidth > 0 && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                    dragging = true;
                    requestParentDisallow(true);
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE: {
                float dx = ev.getRawX() - downX;
                float dy = ev.getRawY() - downY;
                // Repeats the intercept test for a gesture that no child took at the down, since
                // onInterceptTouchEvent is not consulted again for its later moves.
                if (!dragging && menuWidth > 0 && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                    dragging = true;
                    requestParentDisallow(true);
                }
                if (dragging) {
                    // A finger moving left raises the scroll: scroll 100, lastX 500 and raw x 470
                    // give target 130, which is then clamped into 0..menuWidth.
                    int target = (int) (getScrollX() + (lastX - ev.getRawX()));
                    scrollTo(Math.max(0, Math.min(menuWidth, target)), 0);
                    // The row counts as open as soon as it is dragged, so a touch in another row
                    // closes it even halfway.
                    sOpenView = this;
                }
                lastX = ev.getRawX();
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                // Velocity is in pixels per second; a negative value is a leftward fling.
                velocityTracker.computeCurrentVelocity(1000, maxVelocity);
                float vx = velocityTracker.getXVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                requestParentDisallow(false);
                if (dragging) {
                    // A fast fling decides; otherwise the row opens once dragged past 30%.
                    if (vx < -1000 || (vx <= 1000 && getScrollX() > menuWidth * 0.3f)) {
                        smoothExpand();
                    } else {
                        smoothClose();
                    }
                    dragging = false;
                    return true;
                }
                // A tap on an open row (the down intercepted on its content) closes it instead of
                // clicking.
                if (getScrollX() > 0) {
                    smoothClose();
                    return true;
                }
                break;
            }
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void requestParentDisallow(boolean disallow) {
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(disallow);
        }
    }

    private void smoothExpand() {
        // Set before the animation starts, so other rows see this one as open at once.
        sOpenView = this;
        animateTo(menuWidth);
    }

    /**
     * Slides the menu shut (immediately when the row is not attached, e.g. while being rebound).
     */
    public void smoothClose() {
        // Cleared first, so a later down in another row does not try to close this one again.
        if (sOpenView == this) {
            sOpenView = null;
        }
        if (getScrollX() == 0) {
            cancelAnimator();
            return;
        }
        if (!isAttachedToWindow()) {
            cancelAnimator();
            scrollTo(0, 0);
            return;
        }
        animateTo(0);
    }

    private void animateTo(int targetX) {
        // The running animation is stopped first so two animators never write the scroll at once;
        // the new one starts from the current scroll.
        cancelAnimator();
        animator = ValueAnimator.ofInt(getScrollX(), targetX);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollTo((Integer) animation.getAnimatedValue(), 0);
            }
        });
        animator.start();
    }

    private void cancelAnimator() {
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Releases the shared static reference to this row and resets the scroll, so the row is
        // closed if it is attached again.
        if (sOpenView == this) {
            sOpenView = null;
        }
        cancelAnimator();
        scrollTo(0, 0);
        super.onDetachedFromWindow();
    }
}
