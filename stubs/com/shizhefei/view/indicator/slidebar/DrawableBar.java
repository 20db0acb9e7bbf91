/*
 * Stand-in for ViewPagerIndicator's DrawableBar (com.shizhefei.view.indicator.slidebar), written
 * from this app's calls: a drawable drawn under the selected tab.
 */
package com.shizhefei.view.indicator.slidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

public class DrawableBar {

    private final Drawable drawable;
    private final int defaultHeight;

    public DrawableBar(Context context, int drawableRes) {
        drawable = ContextCompat.getDrawable(context, drawableRes);
        defaultHeight = (int) (2 * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Draws centred under a tab spanning left..right, on the bottom edge. The drawable's own size
     * is kept where it has one; otherwise it spans the tab and is 2dp high.
     */
    public void draw(Canvas canvas, float left, float right, int bottom) {
        if (drawable == null) {
            return;
        }
        int width = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : (int) (right - left);
        int height = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : defaultHeight;
        int l = (int) ((left + right - width) / 2);
        drawable.setBounds(l, bottom - height, l + width, bottom);
        drawable.draw(canvas);
    }
}
