/*
 * A vertical text carousel built on TextSwitcher. makeView supplies the TextViews, which slide
 * upward on each change. A main-looper Runnable advances the index and reposts itself every
 * stillTime ms. restart cancels any pending step and schedules a new one only while the view is
 * attached, stillTime is positive and there are at least two strings. Because of this,
 * setResources, setTextStillTime and attaching can happen in any order.
 */
package com.example.cjn.myapplication.View;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

/**
 * 竖直滚动的文字轮播：setResources 给文字，setTextStillTime 给每条停留时间
 */
public class TextSwitchView extends TextSwitcher implements ViewSwitcher.ViewFactory {
    private static final long ANIM_TIME = 500;
    /**
     * 按 id 升序，供 obtainStyledAttributes 使用
     */
    private static final int[] TEXT_ATTRS = {android.R.attr.textSize, android.R.attr.textColor};

    private final Handler handler = new Handler(Looper.getMainLooper());
    private float textSizePx;
    private int textColor = Color.parseColor("#333333");
    private String[] resources = new String[0];
    private int index;
    private long stillTime;
    private boolean attached;

    /**
     * The index wraps around, so with 3 strings it goes from 2 back to 0. The loop stops reposting
     * once fewer than two strings remain.
     */
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (resources.length > 1) {
                index = (index + 1) % resources.length;
                setText(resources[index]);
                handler.postDelayed(this, stillTime);
            }
        }
    };

    public TextSwitchView(Context context) {
        this(context, null);
    }

    public TextSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The default is 13 sp converted to pixels; android:textSize overrides it when set.
        textSizePx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13, getResources().getDisplayMetrics());
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, TEXT_ATTRS);
            textSizePx = a.getDimension(0, textSizePx);
            textColor = a.getColor(1, textColor);
            a.recycle();
        }
        // The factory is set only after size and color are final, because makeView reads them
        // while the switcher creates its views.
        setFactory(this);
        // The incoming text slides from one parent height below into place; the outgoing text
        // slides from place to one height above.
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    private Animation slide(float fromY, float toY) {
        Animation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, fromY, Animation.RELATIVE_TO_PARENT, toY);
        animation.setDuration(ANIM_TIME);
        return animation;
    }

    @Override
    public View makeView() {
        TextView textView = new TextView(getContext());
        textView.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        // PX is used because textSizePx is already in pixels.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
        textView.setTextColor(textColor);
        return textView;
    }

    /**
     * 要轮播的文字，先显示第一条
     */
    public void setResources(String[] res) {
        // A null array becomes empty, and setCurrentText shows the first string without animation.
        resources = res == null ? new String[0] : res;
        index = 0;
        setCurrentText(resources.length > 0 ? resources[0] : "");
        restart();
    }

    /**
     * 每条文字停留的毫秒数，并开始轮播
     */
    public void setTextStillTime(long time) {
        stillTime = time;
        restart();
    }

    private void restart() {
        // Removing the callback first keeps at most one step pending, so repeated setter calls
        // reset the timer rather than stacking runs.
        handler.removeCallbacks(next);
        if (attached && stillTime > 0 && resources.length > 1) {
            handler.postDelayed(next, stillTime);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        restart();
    }

    @Override
    protected void onDetachedFromWindow() {
        attached = false;
        // Cancels the pending step, so no text changes are posted while the view is off the
        // window.
        handler.removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
