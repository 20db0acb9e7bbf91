/*
 * Shows the at_order_ok layout, whose buttons open AT_Order_Activity or return to MainActivity.
 * The two back buttons and the hardware Back key all set three shared Constant fields to 1. They
 * then bring MainActivity forward with CLEAR_TOP and SINGLE_TOP, which drops the screens above it
 * rather than stacking a new copy. Clicks reach onclick through the annotation binding, and the
 * layout and status bar are set up through the BaseActivity hooks.
 */
package com.example.cjn.myapplication.Activity.Order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import butterknife.OnClick;

import com.example.cjn.myapplication.Base.BaseActivity;
import com.example.cjn.myapplication.Constant;
import com.example.cjn.myapplication.MainActivity;
import com.example.cjn.myapplication.R;
import com.example.cjn.myapplication.Utils.LogE;
import com.gyf.immersionbar.ImmersionBar;

public class AT_Order_OK_Activity extends BaseActivity {

    public static void newInstance(Context context) {
        // The bundle is empty, so the started activity gets no extras.
        Bundle bundle = new Bundle();
        Intent intent = new Intent(context, AT_Order_OK_Activity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.at_order_ok;
    }

    @Override
    public void initView() {
        // Turns on keyboard handling, dark status bar text and the cffffff status bar colour;
        // fitsSystemWindows keeps the content below the status bar.
        ImmersionBar.with(this)
                .keyboardEnable(true)
                .statusBarDarkFont(true, 0.2f)   //原理：如果当前设备支持状态栏字体变色，会设置状态栏字体为黑色，如果当前设备不支持状态栏字体变色，会使状态栏透明度为20%
                .fitsSystemWindows(true)
                .statusBarColor(R.color.cffffff)
                .init();
    }

    @OnClick({R.id.at_wxok_backs, R.id.at_wxok_order, R.id.at_wxok_back})
    public void onclick(View view) {
        switch (view.getId()) {
            // at_wxok_backs and at_wxok_back do the same thing.
            case R.id.at_wxok_backs:
                back();
                break;
            case R.id.at_wxok_order:
                AT_Order_Activity.newInstance(AT_Order_OK_Activity.this);
                break;
            case R.id.at_wxok_back:
                back();
                break;
        }
    }

    private void back() {
        LogE.LogE("点击跳转");
        // These are set before startActivity, so they already hold 1 when MainActivity takes the
        // intent.
        Constant.Mian = 1;
        Constant.shop_tpye = 1;
        Constant.shop_SuaXin = 1;
        Intent intent = new Intent();
        intent.setClass(AT_Order_OK_Activity.this, MainActivity.class);
        // CLEAR_TOP finishes the activities above an existing MainActivity, this one included.
        // SINGLE_TOP gives the intent to that instance instead of recreating it.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key-down of Back is caught. Returning true consumes it, so the default Back
        // handling does not finish this activity. Unlike back(), this path logs nothing.
        if (event.getAction() == KeyEvent.ACTION_DOWN && KeyEvent.KEYCODE_BACK == keyCode) {
            Constant.Mian = 1;
            Constant.shop_tpye = 1;
            Constant.shop_SuaXin = 1;
            Intent intent = new Intent();
            intent.setClass(AT_Order_OK_Activity.this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            return true;
        } else {
            // Every other key, and the key-up of Back, gets the default handling.
            return super.onKeyDown(keyCode, event);
        }
    }
}
