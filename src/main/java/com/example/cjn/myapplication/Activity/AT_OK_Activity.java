/*
 * Confirmation screen that shows the at_faceid_ok string as its title and offers one button back
 * to MainActivity. Pressing that button also closes this screen.
 */
package com.example.cjn.myapplication.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.cjn.myapplication.Base.BaseActivity;
import com.example.cjn.myapplication.MainActivity;
import com.example.cjn.myapplication.R;
import com.gyf.immersionbar.ImmersionBar;

public class AT_OK_Activity extends BaseActivity {
    @BindView(R.id.at_title_tv)
    TextView at_title_tv;
    /**
     * The bundle is empty, so no extras reach the screen.
     */
    public static void newInstance(Context context) {

        Bundle bundle = new Bundle();
        Intent intent = new Intent(context, AT_OK_Activity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
    @Override
    public int getLayoutId() {
        return R.layout.at_ok;
    }

    @Override
    public void initView() {
        ImmersionBar.with(this)
                .keyboardEnable(true)
                .statusBarDarkFont(true, 0.2f)//原理：如果当前设备支持状态栏字体变色，会设置状态栏字体为黑色，如果当前设备不支持状态栏字体变色，会使当前状态栏加上透明度，否则不执行透明度
                .fitsSystemWindows(true)
                .statusBarColor(R.color.cffffff)     //状态栏颜色，不写默认透明色
                .init();
        // at_title_tv must already be bound by AT_OK_Activity_ViewBinding when this runs.
        at_title_tv.setText(R.string.at_faceid_ok);
    }
    /**
     * RequiresApi only tells lint the method needs KitKat or later; nothing here checks the
     * version.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @OnClick(R.id.at_main)
    public void onclick(View v) {

        switch (v.getId()) {
            case R.id.at_main:
                Intent intent = new Intent();
                intent.setClass(this, MainActivity.class);
                // Together with SINGLE_TOP, this reuses an existing MainActivity and drops the
                // activities above it.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                // finish() closes this screen even if the flags did not remove it.
                this.finish();
                break;


        }

    }
}
