/*
 * A RecyclerView whose measured height is capped at the maxHeight attribute, or 300 dp when the
 * attribute is absent. The cap is applied by rewriting the height spec before the normal measure
 * runs.
 */
package com.example.cjn.myapplication.View;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.example.cjn.myapplication.R;

/**
 * 最大高度受限的 RecyclerView（属性 maxHeight，默认 300dp）
 */
public class MaxHeightRecyclerView extends RecyclerView {
    private static final int DEFAULT_MAX_DP = 300;
    private int maxHeight;

    public MaxHeightRecyclerView(Context context) {
        this(context, null);
    }

    public MaxHeightRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaxHeightRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The + 0.5f rounds to the nearest pixel; at density 2.75, 300 dp gives 825.5, which
        // becomes 825.
        int defaultMax = (int) (DEFAULT_MAX_DP * context.getResources().getDisplayMetrics().density + 0.5f);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightRecyclerView);
        maxHeight = a.getDimensionPixelSize(R.styleable.MaxHeightRecyclerView_maxHeight, defaultMax);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int mode = MeasureSpec.getMode(heightSpec);
        int size = MeasureSpec.getSize(heightSpec);
        // For example, AT_MOST 1000 with a maximum of 825 yields 825. An UNSPECIFIED spec gets the
        // maximum itself as its limit.
        int limit = mode == MeasureSpec.UNSPECIFIED ? maxHeight : Math.min(size, maxHeight);
        // EXACTLY stays exact but is clamped to maxHeight. Every other mode becomes AT_MOST, so a
        // short list can still measure shorter than the cap.
        int limitMode = mode == MeasureSpec.EXACTLY ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST;
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(limit, limitMode));
    }
}
