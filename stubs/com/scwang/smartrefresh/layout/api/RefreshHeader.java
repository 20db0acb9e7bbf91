/*
 * Stand-in for SmartRefreshLayout's RefreshHeader (com.scwang.smartrefresh.layout.api): what the
 * stand-in SmartRefreshLayout asks of a header view.
 */
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public interface RefreshHeader {

    View getView();

    SpinnerStyle getSpinnerStyle();

    void setPrimaryColors(int... colors);

    /** Pull distance as a share of the trigger distance (1 = release refreshes). */
    void onPulling(float percent);

    void onRefreshing();

    void onFinish();
}
