/*
 * Stand-in for SmartRefreshLayout's RefreshFooter (com.scwang.smartrefresh.layout.api): what the
 * stand-in SmartRefreshLayout asks of a footer view.
 */
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public interface RefreshFooter {

    View getView();

    SpinnerStyle getSpinnerStyle();

    void setPrimaryColors(int... colors);

    /** Pull distance as a share of the trigger distance (1 = release loads more). */
    void onPulling(float percent);

    void onLoading();

    void onFinish();

    void setNoMoreData(boolean noMoreData);
}
