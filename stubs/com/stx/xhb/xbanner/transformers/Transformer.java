/*
 * Stand-in for XBanner's Transformer (com.stx.xhb.xbanner.transformers): page-change effects.
 */
package com.stx.xhb.xbanner.transformers;

import android.support.v4.view.ViewPager;

public enum Transformer {
    /** Plain slide. */
    Default;

    public ViewPager.PageTransformer getPageTransformer() {
        return null;
    }
}
