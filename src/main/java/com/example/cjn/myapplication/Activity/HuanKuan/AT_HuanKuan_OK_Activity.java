/*
 * Shows the repayment success screen and decides where the user goes next. The back key and two of
 * the buttons return to MainActivity with CLEAR_TOP and SINGLE_TOP, so an existing MainActivity is
 * reused and the screens above it are removed. The order button opens the loan list instead. Every
 * path also finishes this screen.
 */
package com.example.cjn.myapplication.Activity.HuanKuan;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.view.KeyEvent;
import android.view.View;

import butterknife.OnClick;

import com.example.cjn.myapplication.Base.BaseActivity;
import com.example.cjn.myapplication.MainActivity;
import com.example.cjn.myapplication.R;
import com.gyf.immersionbar.ImmersionBar;

//还款成功
public class AT_HuanKuan_OK_Activity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.at_huankuan_ok;
    }

    @Override
    public void initView() {
        ImmersionBar.with(this).keyboardEnable(true).statusBarDarkFont(true, 0.2f).fitsSystemWindows(true).statusBarColor(R.color.cffffff).init();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {//返回键回到首页
        // Only the back key's down event is handled here; every other key falls through to the
        // default behaviour.
        if (event.getAction() == KeyEvent.ACTION_DOWN && KeyEvent.KEYCODE_BACK == keyCode) {
            Intent intent = new Intent();
            intent.setClass(this, MainActivity.class);
            // CLEAR_TOP removes the activities above an existing MainActivity, and SINGLE_TOP
            // delivers the intent to that instance instead of creating a new one.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            finish();
            // Returning true consumes the back press, so the default finish-only behaviour does
            // not also run.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @OnClick({R.id.at_wxok_back, R.id.at_wxok_order1, R.id.at_wxok_order})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.at_wxok_back:
            // The back arrow and order1 share the same path to MainActivity as the back key.
            case R.id.at_wxok_order1:
                Intent intent = new Intent();
                intent.setClass(this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                finish();
                break;
            case R.id.at_wxok_order:
                intent = new Intent(AT_HuanKuan_OK_Activity.this, AT_My_JieKuan_Activity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
                finish();
                break;
        }
    }

    /**
     * Starts the screen with an empty bundle; this screen reads no extras.
     */
    public static void newInstance(Context context) {
        Bundle bundle = new Bundle();
        Intent intent = new Intent(context, AT_HuanKuan_OK_Activity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
