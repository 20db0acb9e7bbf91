/*
 * Shows a web page inside the app and asks for confirmation before leaving it. newInstance packs
 * url, title and money into the intent extras. initView reads them back, logs the amount, turns on
 * JavaScript and loads the url. It also sets a client that keeps every followed link inside the
 * same WebView. The header back button opens AT_Loan_Web_Dialog with the money string, and only
 * that dialog's callback both dismisses it and finishes the activity.
 */
package com.example.cjn.myapplication.Activity.Loan;

import android.content.Context;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.cjn.myapplication.Base.BaseActivity;
import com.example.cjn.myapplication.R;
import com.example.cjn.myapplication.Utils.LogE;
import com.gyf.immersionbar.ImmersionBar;

public class AT_Loan_Web_Activity extends BaseActivity {


    @BindView(R.id.at_title_tv)
    TextView at_title_tv;
    @BindView(R.id.at_web)
    WebView at_web;
    /**
     * Filled from the extras in initView. money is also passed to the exit dialog, so it holds the
     * launch value by the time the back button can be pressed.
     */
    public String url = "", title = "", money = "";


    /**
     * Launch helper. It puts "url", "title" and "money" into the extras. The title passed here is
     * stored but never shown, because the header text is fixed below.
     */
    public static void newInstance(Context context, String url, String title, String money) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("title", title);
        bundle.putString("money", money);
        Intent intent = new Intent(context, AT_Loan_Web_Activity.class);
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
        url = getIntent().getExtras().getString("url");
        LogE.LogCs("url   " + url);
        title = getIntent().getExtras().getString("title");
        at_title_tv.setText("平台详情");
        money = getIntent().getExtras().getString("money");


        // Both parses need a plain integer string. For example, "25000" gives amount = 25000 and
        // amountWan = 2.5.
        int amount = Integer.parseInt(money);
        double amountWan = Double.parseDouble(money) / 10000;

        // Logs the amount in units of ten thousand. 30000 divides evenly and prints "3", while
        // 15000 leaves a remainder and prints the double "1.5".
        LogE.LogCs("测试有多少钱" + (amount % 10000 == 0 ? amount / 10000 + "" : amountWan + ""));


        WebSettings setting = at_web.getSettings();
        setting.setJavaScriptEnabled(true);
        at_web.loadUrl(url + "");
        at_web.setWebViewClient(new WebViewClient() {
            // Returning true means the WebView does not load the link by itself, so the explicit
            // loadUrl call is what opens it in place.
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                //这句话是访问网站不用浏览器。
                webView.loadUrl(s);
                return true;
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // A certificate error on any load cancels that load, so the page is not shown.
                sslErrorHandler.cancel();
            }
        });


    }


    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @OnClick({R.id.at_title_back})
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.at_title_back:
                // The dialog shows the money and cannot be cancelled. Its own dismiss button only
                // closes it and leaves this page open, while the listener set here also ends the
                // activity.
                final AT_Loan_Web_Dialog dialog = new AT_Loan_Web_Dialog(this, money);
                dialog.setonItemClick(new AT_Loan_Web_Dialog.onItemClick() {
                    @Override
                    public void onItemClick() {
                        dialog.dismiss();
                        finish();
                    }
                });
                dialog.show();
                break;

        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.at_loan_web;
    }
}
