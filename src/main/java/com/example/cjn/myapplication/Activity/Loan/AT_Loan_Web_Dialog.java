/*
 * Confirmation dialog for leaving the loan web page: it shows the money text and offers two
 * buttons. at_sx_back calls the listener given through setonItemClick, and at_sx_dissmiss only
 * dismisses. The content view is built in the Activity constructor and again in onCreate, after
 * setViewLocation has sized the window. For that reason the listener has to be set before the back
 * button is clicked.
 */
package com.example.cjn.myapplication.Activity.Loan;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialog;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.example.cjn.myapplication.R;

public class AT_Loan_Web_Dialog extends AppCompatDialog {
    private Activity activity;
    private onItemClick onItemClick;
    public String money = "";

    public AT_Loan_Web_Dialog(Activity activity, String money) {
        super(activity, R.style.CENTER_Dialog);
        this.activity = activity;
        this.money = money;
        initall();

    }

    public AT_Loan_Web_Dialog(Context context, int theme) {
        super(context, R.style.CENTER_Dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setViewLocation();
        // The back key and outside taps cannot close the dialog, which leaves its two buttons as
        // the way out.
        setCancelable(false);
        Window window = getWindow();
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);


        // Calling setContentView again replaces the views built in the constructor. The money text
        // and both listeners are bound again on the new views.
        initall();
    }

    public void initall() {
        setContentView(R.layout.at_loan_web_dialg);

        ((TextView) findViewById(R.id.at_loan_web_text)).setText(money + "");
        findViewById(R.id.at_sx_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick.onItemClick();
            }
        });
        findViewById(R.id.at_sx_dissmiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

    }

    /**
     * Makes the dialog fill the screen width, fit its content in height and sit centred.
     */
    private void setViewLocation() {
        DisplayMetrics dm = new DisplayMetrics();
        //获取屏幕宽、高用
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        Window window = getWindow();
        //获得window窗口的属性
        WindowManager.LayoutParams lp = window.getAttributes();
        //设置窗口宽度为充满全屏
        lp.width = FrameLayout.LayoutParams.MATCH_PARENT;
        //设置窗口高度为包裹内容
        lp.height = FrameLayout.LayoutParams.WRAP_CONTENT;
        //将属性设置给窗口
        window.setGravity(Gravity.CENTER);
        onWindowAttributesChanged(lp);
    }

    public int getLayoutId(int id) {
        return id;
    }

    public interface onItemClick {
        void onItemClick();
    }

    public void setonItemClick(onItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

}
