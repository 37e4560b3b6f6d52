/*
 * A ScrollView that does not jump to bring a newly focused child into view, and reports each new
 * vertical scroll offset to a single optional listener.
 */
package com.solsaro.autopartswharf.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class CommonScrollView extends ScrollView {
    //记录最后一次滚动的距离
    private int lastScrollY;
    private OnScrollListener onScrollListener;

    public CommonScrollView(Context context) {
        this(context, null);
    }

    public CommonScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    /**
     * Returning 0 means a focus change never shifts the scroll position, so the content stays
     * where the user left it.
     */
    @Override
    protected int computeScrollDeltaToGetChildRectOnScreen(Rect rect) {
        // 不自动滚动到获得焦点的子控件
        return 0;
    }

    @Override
    public int computeVerticalScrollRange() {
        return super.computeVerticalScrollRange();
    }

    /**
     * Passes only the new vertical offset t, after the base handling has run. When no listener is
     * set, nothing is reported.
     */
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollListener != null) {
            onScrollListener.onScroll(t);
        }

    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    public interface OnScrollListener {
        void onScroll(int scrollY);
    }
}
