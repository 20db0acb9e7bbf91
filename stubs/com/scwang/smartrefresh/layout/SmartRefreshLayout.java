/*
 * Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh.layout, 1.0.x names),
 * written from this app's calls: a layout around one content child that refreshes when pulled
 * down at the top of the content and loads more when pulled up at its bottom.
 */
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreater;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreater;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * This stub follows pulls only through its own touch interception, unlike the library, which also
 * takes part in nested scrolling as a nested-scrolling parent and child.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static DefaultRefreshHeaderCreater sHeaderCreater;
    private static DefaultRefreshFooterCreater sFooterCreater;

    private static final int NONE = 0;
    private static final int PULL_DOWN = 1;
    private static final int PULL_UP = 2;
    private static final int REFRESHING = 3;
    private static final int LOADING = 4;

    /** Pull distance that triggers, when the header or footer has no height yet. */
    private static final int DEFAULT_TRIGGER_DP = 60;
    /** A finger move of d pulls d * DRAG_RATE, up to MAX_RATE trigger distances. */
    private static final float DRAG_RATE = 0.5f;
    private static final float MAX_RATE = 2.5f;
    private static final int NO_LISTENER_FINISH_MS = 3000;

    private int state = NONE;
    private boolean enableRefresh = true;
    private boolean enableLoadmore = true;
    private boolean noMoreData;
    private OnRefreshListener refreshListener;
    private OnLoadmoreListener loadmoreListener;

    private RefreshHeader header;
    private RefreshFooter footer;
    private View content;
    private int[] primaryColors;

    private float offset;
    private ValueAnimator animator;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private final int touchSlop;
    private final int defaultTrigger;
    private float downX;
    private float downY;
    private float dragStartY;
    private boolean dragging;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        // XML attributes are ignored in this stub, unlike the library, which reads its srl
        // attributes (such as srlEnableRefresh and srlPrimaryColor) here, so those settings only
        // take effect when made in code.
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        defaultTrigger = (int) (DEFAULT_TRIGGER_DP * context.getResources().getDisplayMetrics().density);
    }

    public static void setDefaultRefreshHeaderCreater(DefaultRefreshHeaderCreater creater) {
        sHeaderCreater = creater;
    }

    public static void setDefaultRefreshFooterCreater(DefaultRefreshFooterCreater creater) {
        sFooterCreater = creater;
    }

    // ---- settings used by the app ----

    @Override
    public SmartRefreshLayout setPrimaryColorsId(int... primaryColorId) {
        int[] colors = new int[primaryColorId.length];
        for (int i = 0; i < colors.length; i++) {
            colors[i] = ContextCompat.getColor(getContext(), primaryColorId[i]);
        }
        primaryColors = colors;
        if (header != null) {
            header.setPrimaryColors(colors);
        }
        if (footer != null) {
            footer.setPrimaryColors(colors);
        }
        return this;
    }

    public SmartRefreshLayout setRefreshHeader(RefreshHeader newHeader) {
        if (header != null) {
            removeView(header.getView());
        }
        header = newHeader;
        if (header != null) {
            addView(header.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            if (primaryColors != null) {
                header.setPrimaryColors(primaryColors);
            }
        }
        moveTo(offset);
        return this;
    }

    private void setRefreshFooter(RefreshFooter newFooter) {
        if (footer != null) {
            removeView(footer.getView());
        }
        footer = newFooter;
        if (footer != null) {
            addView(footer.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            if (primaryColors != null) {
                footer.setPrimaryColors(primaryColors);
            }
            footer.setNoMoreData(noMoreData);
        }
        moveTo(offset);
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener) {
        loadmoreListener = listener;
        return this;
    }

    public SmartRefreshLayout setEnableRefresh(boolean enable) {
        enableRefresh = enable;
        return this;
    }

    public SmartRefreshLayout setEnableLoadmore(boolean enable) {
        enableLoadmore = enable;
        return this;
    }

    // ---- refresh ----

    /** Starts a refresh as if pulled; the listener is called once the current call chain ends. */
    public boolean autoRefresh() {
        if (state != NONE || !enableRefresh) {
            return false;
        }
        ensureHeaderAndFooter();
        state = REFRESHING;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (state == REFRESHING) {
                    startRefresh();
                }
            }
        });
        return true;
    }

    private void startRefresh() {
        state = REFRESHING;
        if (header != null) {
            header.onRefreshing();
        }
        animateTo(headerTrigger());
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        } else {
            finishRefresh(NO_LISTENER_FINISH_MS);
        }
    }

    public SmartRefreshLayout finishRefresh() {
        return finishRefresh(0);
    }

    public SmartRefreshLayout finishRefresh(int delayed) {
        Runnable finish = new Runnable() {
            @Override
            public void run() {
                if (state == REFRESHING) {
                    state = NONE;
                    if (header != null) {
                        header.onFinish();
                    }
                    animateTo(0);
                }
            }
        };
        if (delayed > 0) {
            handler.postDelayed(finish, delayed);
        } else {
            finish.run();
        }
        return this;
    }

    // ---- load more ----

    private void startLoadmore() {
        state = LOADING;
        if (footer != null) {
            footer.onLoading();
        }
        animateTo(-footerTrigger());
        if (loadmoreListener != null) {
            loadmoreListener.onLoadmore(this);
        } else {
            finishLoadmore();
        }
    }

    public SmartRefreshLayout finishLoadmore() {
        if (state == LOADING) {
            state = NONE;
            if (footer != null) {
                footer.onFinish();
            }
            animateTo(0);
        }
        return this;
    }

    /** Ends the load and refuses further ones until resetNoMoreData. */
    public SmartRefreshLayout finishLoadmoreWithNoMoreData() {
        finishLoadmore();
        noMoreData = true;
        if (footer != null) {
            footer.setNoMoreData(true);
        }
        return this;
    }

    public SmartRefreshLayout resetNoMoreData() {
        noMoreData = false;
        if (footer != null) {
            footer.setNoMoreData(false);
        }
        return this;
    }

    // ---- children ----

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findContent();
        ensureHeaderAndFooter();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        findContent();
        ensureHeaderAndFooter();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    private void findContent() {
        if (content != null && content.getParent() == this) {
            return;
        }
        content = null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if ((header == null || child != header.getView()) && (footer == null || child != footer.getView())) {
                content = child;
                return;
            }
        }
    }

    private void ensureHeaderAndFooter() {
        if (header == null) {
            RefreshHeader made = sHeaderCreater != null ? sHeaderCreater.createRefreshHeader(getContext(), this) : null;
            setRefreshHeader(made != null ? made : new ClassicsHeader(getContext()));
        }
        if (footer == null) {
            RefreshFooter made = sFooterCreater != null ? sFooterCreater.createRefreshFooter(getContext(), this) : null;
            setRefreshFooter(made != null ? made : new ClassicsFooter(getContext()));
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        findContent();
        int width = 0;
        int height = 0;
        if (content != null && content.getVisibility() != GONE) {
            measureChildWithMargins(content, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) content.getLayoutParams();
            width = content.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            height = content.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
        }
        width = resolveSize(Math.max(width + getPaddingLeft() + getPaddingRight(), getSuggestedMinimumWidth()), widthMeasureSpec);
        height = resolveSize(Math.max(height + getPaddingTop() + getPaddingBottom(), getSuggestedMinimumHeight()), heightMeasureSpec);
        setMeasuredDimension(width, height);

        int barWidth = MeasureSpec.makeMeasureSpec(width - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
        int barHeight = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        if (header != null) {
            header.getView().measure(barWidth, barHeight);
        }
        if (footer != null) {
            footer.getView().measure(barWidth, barHeight);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        if (content != null && content.getVisibility() != GONE) {
            MarginLayoutParams lp = (MarginLayoutParams) content.getLayoutParams();
            int cl = left + lp.leftMargin;
            int ct = top + lp.topMargin;
            content.layout(cl, ct, cl + content.getMeasuredWidth(), ct + content.getMeasuredHeight());
        }
        // Header just above the top edge, footer just below the bottom edge; offsets slide them in.
        if (header != null) {
            View v = header.getView();
            v.layout(left, top - v.getMeasuredHeight(), left + v.getMeasuredWidth(), top);
        }
        if (footer != null) {
            View v = footer.getView();
            int bottom = getHeight() - getPaddingBottom();
            v.layout(left, bottom, left + v.getMeasuredWidth(), bottom + v.getMeasuredHeight());
        }
    }

    // ---- pulling ----

    private int headerTrigger() {
        int h = header != null ? header.getView().getMeasuredHeight() : 0;
        return h > 0 ? h : defaultTrigger;
    }

    private int footerTrigger() {
        int h = footer != null ? footer.getView().getMeasuredHeight() : 0;
        return h > 0 ? h : defaultTrigger;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled() || content == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    tryStartDrag(ev);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled() || content == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    tryStartDrag(ev);
                }
                if (dragging) {
                    float dy = ev.getY() - dragStartY;
                    if (state == PULL_DOWN) {
                        moveTo(Math.max(0, Math.min(dy * DRAG_RATE, headerTrigger() * MAX_RATE)));
                    } else if (state == PULL_UP) {
                        moveTo(Math.min(0, Math.max(dy * DRAG_RATE, -footerTrigger() * MAX_RATE)));
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    release();
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    /** A vertical move past the touch slop, where the content can't scroll any further. */
    private void tryStartDrag(MotionEvent ev) {
        float dx = ev.getX() - downX;
        float dy = ev.getY() - downY;
        if (state != NONE || Math.abs(dy) <= touchSlop || Math.abs(dy) <= Math.abs(dx)) {
            return;
        }
        float cx = downX - content.getLeft() - content.getTranslationX();
        float cy = downY - content.getTop() - content.getTranslationY();
        if (dy > 0 && enableRefresh && !canScroll(content, cx, cy, -1)) {
            state = PULL_DOWN;
            dragStartY = downY + touchSlop;
        } else if (dy < 0 && enableLoadmore && !canScroll(content, cx, cy, 1)) {
            state = PULL_UP;
            dragStartY = downY - touchSlop;
        } else {
            return;
        }
        ensureHeaderAndFooter();
        if (animator != null) {
            animator.cancel();
        }
        dragging = true;
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    }

    /** Whether the view under (x, y), or one of its parents up to view, can still scroll. */
    private static boolean canScroll(View view, float x, float y, int direction) {
        if (view.getVisibility() != VISIBLE) {
            return false;
        }
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                float cx = x + group.getScrollX() - child.getLeft() - child.getTranslationX();
                float cy = y + group.getScrollY() - child.getTop() - child.getTranslationY();
                if (cx >= 0 && cy >= 0 && cx < child.getWidth() && cy < child.getHeight()
                        && canScroll(child, cx, cy, direction)) {
                    return true;
                }
            }
        }
        return false;
    }

    private void release() {
        if (state == PULL_DOWN) {
            if (enableRefresh && offset >= headerTrigger()) {
                startRefresh();
                return;
            }
        } else if (state == PULL_UP) {
            if (enableLoadmore && !noMoreData && -offset >= footerTrigger()) {
                startLoadmore();
                return;
            }
        }
        state = NONE;
        animateTo(0);
    }

    private void animateTo(float target) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(offset, target);
        animator.setDuration(250);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveTo((Float) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    /** Positive: header shown by that many pixels; negative: footer shown. */
    private void moveTo(float value) {
        offset = value;
        float contentY = 0;
        // Out of the way at rest, they are hidden as well as clipped.
        if (header != null) {
            header.getView().setVisibility(value > 0 ? VISIBLE : INVISIBLE);
            header.getView().setTranslationY(Math.max(value, 0));
            if (state == PULL_DOWN) {
                header.onPulling(value / headerTrigger());
            }
            if (value > 0 && header.getSpinnerStyle() == SpinnerStyle.Translate) {
                contentY = value;
            }
        }
        if (footer != null) {
            footer.getView().setVisibility(value < 0 ? VISIBLE : INVISIBLE);
            footer.getView().setTranslationY(Math.min(value, 0));
            if (state == PULL_UP) {
                footer.onPulling(-value / footerTrigger());
            }
            if (value < 0 && footer.getSpinnerStyle() == SpinnerStyle.Translate) {
                contentY = value;
            }
        }
        if (content != null) {
            content.setTranslationY(contentY);
        }
    }
}
