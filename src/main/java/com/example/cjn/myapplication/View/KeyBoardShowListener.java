/*
 * Reports soft-keyboard visibility by comparing, on each global layout of the activity's content
 * view, the root view's height with the visible window frame. The listener is called only when the
 * state flips, and the tracked state starts as hidden.
 */
package com.example.cjn.myapplication.View;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 软键盘显示/隐藏监听：比较内容区域的可见高度
 */
public class KeyBoardShowListener {
    /**
     * 可见区域比根布局矮这么多（dp）时认为键盘弹出
     */
    private static final int KEYBOARD_MIN_DP = 150;

    private final Context context;

    public KeyBoardShowListener(Context context) {
        this.context = context;
    }

    public interface OnKeyboardVisibilityListener {
        void onVisibilityChanged(boolean visible);
    }

    public void setKeyboardListener(final OnKeyboardVisibilityListener listener, Activity activity) {
        final View content = activity.findViewById(android.R.id.content);
        if (content == null || listener == null) {
            return;
        }
        // Converts 150 dp to pixels; at density 3 this gives 450 px.
        final int threshold = (int) (KEYBOARD_MIN_DP * context.getResources().getDisplayMetrics().density);
        content.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            private final Rect visible = new Rect();
            private boolean shown;

            @Override
            public void onGlobalLayout() {
                content.getWindowVisibleDisplayFrame(visible);
                int rootHeight = content.getRootView().getHeight();
                // For example, a root height of 2400 with a visible height of 1500 leaves a 900 px
                // gap, which exceeds 450, so the keyboard counts as shown.
                boolean isShown = rootHeight - visible.height() > threshold;
                // Only transitions are reported, so an initial layout with the keyboard hidden
                // produces no call.
                if (isShown != shown) {
                    shown = isShown;
                    listener.onVisibilityChanged(isShown);
                }
            }
        });
    }
}
