/*
 * Defines a centered, full-width dialog that neither the back key nor an outside touch can cancel.
 * Its initall hook is empty, so it sets no content view of its own. onCreate sizes and places the
 * window through setViewLocation, which reads the Activity stored by the first constructor.
 */
package com.example.cjn.myapplication.View;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialog;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.example.cjn.myapplication.R;

public class AT_UpApk_Dialog extends AppCompatDialog {



    /**
     * Set only by the Activity constructor; setViewLocation dereferences it in onCreate.
     */
    private Activity activity; // 上下文对象

    public AT_UpApk_Dialog(Activity activity) {
        //dialog默认样式
        super(activity, R.style.CENTER_Dialog);
        this.activity = activity;
        initall();
    }

    /**
     * Does not store the Context, so only the Activity constructor provides what setViewLocation
     * reads.
     */
    public AT_UpApk_Dialog(Context context, int themeResId) {
        super(context, R.style.CENTER_Dialog);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setViewLocation();//设置本对话框的位置
        //点击外部将无法取消
        setCancelable(false);
        Window window = getWindow();
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        // initall has an empty body, so neither this call nor the one in the constructor adds any
        // views.
        initall();
    }

    @SuppressLint("WrongConstant")
    public void initall() {
    }


    private void setViewLocation() {
        DisplayMetrics d = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay()
                .getMetrics(d);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Full screen width, content height, centered; the window's own attributes object is
        // edited in place before being reported.
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.CENTER);
        onWindowAttributesChanged(lp);
    }

    /**
     * Returns its argument unchanged.
     */
    public int getLayoutId(int id) {
        return id;
    }


}
