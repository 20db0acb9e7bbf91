/*
 * Home screen that shows two credit amounts fetched from the server and links to two other
 * screens. initView styles the status bar, sets the title and starts the refresh request. The
 * loading dialog shown before the post is dismissed first in each of the three callbacks. A
 * successful reply is parsed into at_home_entry, and its usable and total amounts go into the two
 * text views. The two clickable views either return to MainActivity and close this screen, or open
 * AT_My_JieKuan_Activity on top of it.
 */
package com.example.cjn.myapplication.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.cjn.myapplication.Activity.HuanKuan.AT_My_JieKuan_Activity;
import com.example.cjn.myapplication.Base.BaseActivity;
import com.example.cjn.myapplication.Entry.AT_Home_Entry;
import com.example.cjn.myapplication.MainActivity;
import com.example.cjn.myapplication.OKHttpUtils.CallBackUtil;
import com.example.cjn.myapplication.OKHttpUtils.OkhttpUtil;
import com.example.cjn.myapplication.R;
import com.example.cjn.myapplication.Utils.Utils;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;

import java.util.HashMap;

import okhttp3.Call;

/**
 * 主页
 */


public class AT_Home_Activity extends BaseActivity {

    /**
     * These view fields are assigned by AT_Home_Activity_ViewBinding and set back to null by its
     * unbind, so use them only while bound.
     */
    @BindView(R.id.at_title_tv)
    TextView at_title_tv;
    @BindView(R.id.at_home_money)
    TextView at_home_money;
    @BindView(R.id.at_home_moneyall)
    TextView at_home_moneyall;
    /**
     * Starts as an empty entry and is replaced by the Gson result on each successful refresh.
     */
    AT_Home_Entry at_home_entry = new AT_Home_Entry();

    /**
     * The bundle is empty, so the screen receives no extras.
     */
    public static void newInstance(Context context) {

        Bundle bundle = new Bundle();
        Intent intent = new Intent(context, AT_Home_Activity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }




    @Override
    public int getLayoutId() {
        return R.layout.at_home;
    }

    @Override
    public void initView() {
        ImmersionBar.with(this)
                .keyboardEnable(true)
                .statusBarDarkFont(true, 0.2f)//原理：如果当前设备支持状态栏字体变色，会设置状态栏字体为黑色，如果当前设备不支持状态栏字体变色，会使当前状态栏加上透明度，否则不执行透明度
                .fitsSystemWindows(true)
                .statusBarColor(R.color.cffffff)     //状态栏颜色，不写默认透明色
                .init();
        at_title_tv.setText(R.string.app_name);
        // The amount views keep their layout text until this request's reply arrives.
        Api_refresh();
    }

    @OnClick({R.id.at_main_jiekuan, R.id.at_main_huankuan})
    public void onclick(View v) {

        switch (v.getId()) {
            case R.id.at_main_jiekuan:
                Intent intent = new Intent();
                intent.setClass(this, MainActivity.class);
                // CLEAR_TOP together with SINGLE_TOP reuses an existing MainActivity in the task
                // and drops the activities above it, instead of stacking a new copy; finish() then
                // closes this screen in any case.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                this.finish();
                break;
            case R.id.at_main_huankuan:

                // Unlike the other branch, this screen stays open beneath the new one.
                AT_My_JieKuan_Activity.newInstance(AT_Home_Activity.this);
                break;

        }

    }

    public void Api_refresh() {
        // The dialog shown here stays up until a callback hides it.
        ShowLoadDialog();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("key16", Utils.getRandomValue());
        OkhttpUtil.okHttpPost("https://www.loanservice.example/cashLoanApi/customer/refresh", params, new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {
                DismissLoadDialog();

            }

            @Override
            public void onResponse(String response) {
                DismissLoadDialog();
                Gson gson = new Gson();
                // Each successful reply replaces the whole entry object.
                at_home_entry = gson.fromJson(response.toString(), AT_Home_Entry.class);
                // Concatenating with "" passes setText a string, such as 5000 becoming "5000", so
                // a numeric amount is never read as a resource id.
                at_home_money.setText(""+at_home_entry.getData().getCreditInfo().getUsableAmount());
                at_home_moneyall.setText(""+at_home_entry.getData().getCreditInfo().getCreditAmount());

            }

            @Override
            public void Errordata(String response) {
                // Like onFailure, this only hides the dialog and leaves the amounts unchanged.
                DismissLoadDialog();

            }
        });
    }
}
