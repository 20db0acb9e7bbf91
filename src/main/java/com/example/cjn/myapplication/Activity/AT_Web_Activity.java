/*
 * Displays one web page with a title bar, both taken from the "url" and "title" extras of the
 * starting intent. The extras come from newInstance or from callers such as the splash screen's
 * agreement links. Links tapped inside the page load in the same WebView, and the back button
 * closes the screen.
 */
package com.example.cjn.myapplication.Activity;

import android.content.Context;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.cjn.myapplication.Base.BaseActivity;
import com.example.cjn.myapplication.R;
import com.example.cjn.myapplication.Utils.LogE;
import com.gyf.immersionbar.ImmersionBar;

public class AT_Web_Activity extends BaseActivity {

    @BindView(R.id.at_web)
    WebView at_web;
    @BindView(R.id.at_title_tv)
    TextView at_title_tv;
    /**
     * Defaults only; initView overwrites both from the intent extras.
     */
    public String title = "", url = "";

    public static void newInstance(Context context, String url, String title) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("title", title);
        Intent intent = new Intent(context, AT_Web_Activity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.at_web;
    }

    @Override
    public void initView() {
        ImmersionBar.with(this)
                .keyboardEnable(true)
                .statusBarDarkFont(true, 0.2f)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.cffffff)
                .init();
        // The starting intent must carry extras; getExtras() returns null otherwise and this line
        // throws.
        url = getIntent().getExtras().getString("url");
        LogE.LogCs("url   " + url);
        title = getIntent().getExtras().getString("title");
        at_title_tv.setText(title + "");
        //对webview的控制
        //启用javascript
        at_web.getSettings().setJavaScriptEnabled(true);
        //加载一个网页
        at_web.loadUrl(url + "");
        //通过实现WebViewClient告诉webview当链接被点击时该做什么
        at_web.setWebViewClient(new WebViewClient() {

            // Loading the link itself and returning true keeps navigation inside this WebView
            // rather than handing it to another app.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            // Any certificate error cancels the load, so such pages stay blank.
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }
        });
    }

    /**
     * Bound to the back view through the binding class; only that id is handled.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @OnClick({R.id.at_title_back})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.at_title_back:
                finish();
                break;
        }
    }
}
