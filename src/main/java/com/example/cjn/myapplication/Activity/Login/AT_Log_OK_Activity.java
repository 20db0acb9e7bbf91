/*
 * Shows a screen whose two buttons, at_title_end and at_login, both return to MainActivity.
 * intents_main starts MainActivity with CLEAR_TOP and SINGLE_TOP, then finishes this screen.
 */
package com.example.cjn.myapplication.Activity.Login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.example.cjn.myapplication.Base.BaseActivity;
import com.example.cjn.myapplication.MainActivity;
import com.example.cjn.myapplication.R;
import com.gyf.immersionbar.ImmersionBar;

public class AT_Log_OK_Activity extends BaseActivity {


    public static void newInstance(Context context) {
        Bundle bundle = new Bundle();
        Intent intent = new Intent(context, AT_Log_OK_Activity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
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


    @OnClick({R.id.at_title_end, R.id.at_login})
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.at_title_end:
                intents_main();
                break;
            case R.id.at_login:
                intents_main();
                break;


        }
    }

    public void intents_main() {
        Intent intent = new Intent();
        intent.setClass(this, MainActivity.class);

        // setFlags first replaces any flags, then addFlags adds SINGLE_TOP. Together they make a
        // MainActivity already in the task receive the intent through onNewIntent instead of being
        // recreated.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_ACTIVITY_SINGLE_TOP 设置CLEAR_TOP 凡是mainactivity上的所有activity都会被清除关闭
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);

        // finish() also removes this screen when no MainActivity sits below it, because in that
        // case CLEAR_TOP has nothing to clear.
        finish();
    }


    @Override
    public int getLayoutId() {
        return R.layout.at_log_ok;
    }
}
