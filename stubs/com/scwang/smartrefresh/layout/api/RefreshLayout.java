/*
 * Stand-in for SmartRefreshLayout's RefreshLayout interface (com.scwang.smartrefresh.layout.api),
 * written from this app's calls.
 */
package com.scwang.smartrefresh.layout.api;

import android.support.annotation.ColorRes;

public interface RefreshLayout {

    /** Primary colour (background) and accent colour (text, spinner) for header and footer. */
    RefreshLayout setPrimaryColorsId(@ColorRes int... primaryColorId);
}
