/*
 * Gives CornerTransform a radius in pixels by multiplying the dp value by the screen density, e.g.
 * 8 dp at density 3 becomes 24 px.
 */
package com.example.cjn.myapplication.Utils;

import android.content.Context;

import com.example.cjn.myapplication.View.CornerTransform;

/**
 * Glide 圆角（半径单位 dp），四个角都圆；即 CornerTransform，半径换成 px
 */
public class GlideRoundTransform extends CornerTransform {

    public GlideRoundTransform(Context context, int dp) {
        super(context, context.getResources().getDisplayMetrics().density * dp);
    }
}
