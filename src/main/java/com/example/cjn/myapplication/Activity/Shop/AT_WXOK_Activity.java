/*
 * Shows the payment-result screen, which has two back controls and an order button. Both back
 * controls and the hardware back key set three Constant flags to 1. They then bring MainActivity
 * forward and clear the activities above it. The order button opens the order screen through
 * AT_Order_Activity.newInstance and leaves this screen in place.
 */
package com.example.cjn.myapplication.Activity.Shop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import butterknife.OnClick;

import com.example.cjn.myapplication.Activity.Order.AT_Order_Activity;
import com.example.cjn.myapplication.Base.BaseActivity;
import com.example.cjn.myapplication.Constant;
import com.example.cjn.myapplication.MainActivity;
import com.example.cjn.myapplication.R;
import com.example.cjn.myapplication.Utils.LogE;
import com.gyf.immersionbar.ImmersionBar;

/**
 * 支付结果
 */
public class AT_WXOK_Activity extends BaseActivity {

    /**
     * The bundle is empty, and the screen reads no extras.
     */
    public static void newInstance(Context context) {
        Bundle bundle = new Bundle();
        Intent intent = new Intent(context, AT_WXOK_Activity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.pay_resultwx;
    }

    @Override
    public void initView() {
        ImmersionBar.with(this)
                .keyboardEnable(true)
                .statusBarDarkFont(true, 0.2f)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.cffffff)
                .init();
    }


    @OnClick({R.id.at_wxok_backs,R.id.at_wxok_order, R.id.at_wxok_back})
    public void onclick(View view) {
        switch (view.getId()) {
            // The first case falls through, so both back controls run the same code.
            case R.id.at_wxok_backs://返回
            case R.id.at_wxok_back://返回
                LogE.LogE("点击跳转");
                // The flags are written before startActivity, so they already hold 1 when
                // MainActivity receives the intent.
                Constant.Mian = 1;
                Constant.shop_tpye = 1;
                Constant.shop_SuaXin = 1;
                // With CLEAR_TOP plus SINGLE_TOP, an existing MainActivity in the task is kept and
                // handed the intent through onNewIntent. Every activity above it, this one
                // included, is finished.
                Intent intent = new Intent();
                intent.setClass(AT_WXOK_Activity.this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);//清空任务栈
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);//已在栈顶时不重新创建
                startActivity(intent);
                break;
            case R.id.at_wxok_order:
                AT_Order_Activity.newInstance(AT_WXOK_Activity.this);
                break;
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the down event of the back key is handled. Returning true consumes it, so the
        // default finish does not run, and other keys go to the superclass.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    //跳转首页,清空任务栈
                    Constant.Mian = 1;
                    Constant.shop_tpye = 1;
                    Constant.shop_SuaXin = 1;
                    Intent intent = new Intent();
                    intent.setClass(AT_WXOK_Activity.this, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);//清空任务栈
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);//已在栈顶时不重新创建
                    startActivity(intent);
                    return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
