/*
 * Shows the help screen: a web page loaded into a WebView under a title bar. Back closes the
 * screen, and the bottom view shows gzh_dialog, which is not declared in this class and so comes
 * from the BaseActivity hierarchy. Links followed inside the page load in the same WebView.
 */
package com.example.cjn.myapplication.Activity.My;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.cjn.myapplication.Base.BaseActivity;
import com.example.cjn.myapplication.R;
import com.gyf.immersionbar.ImmersionBar;

/**
 * 帮助
 */

public class AT_Help_Activity extends BaseActivity {

    @BindView(R.id.at_title_tv)
    TextView at_title_tv;
    @BindView(R.id.at_web)
    WebView at_web;
    public static void newInstance(Context context) {
        Bundle bundle = new Bundle();
        Intent intent = new Intent(context, AT_Help_Activity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.at_my_help;
    }


    @Override
    public void initView() {
        ImmersionBar.with(this)
                .keyboardEnable(true)
                .statusBarDarkFont(true,0.2f)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.cffffff)
                .init();
        at_title_tv.setText(R.string.at_my_help);
        at_web.loadUrl(" https://www.app.example/otherpage/#/pages/index/help");
        at_web.getSettings().setJavaScriptEnabled(true);
        // Loading the URL here and returning true keeps every navigation, links included, in this
        // WebView instead of handing it to another app.
        at_web.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //使用WebView加载显示url
                view.loadUrl(url);
                return true;
            }
        });

    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @OnClick({R.id.at_title_back,R.id.at_bottom})
    public void onclick(View view){
        switch (view.getId()){

            case R.id.at_title_back:
                finish();
                break;
            case R.id.at_bottom:
                // gzh_dialog is inherited from the superclass, and its setup happens there.
                gzh_dialog.show();

                break;
        }
    }

}
