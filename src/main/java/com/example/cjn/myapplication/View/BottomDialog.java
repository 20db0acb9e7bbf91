/*
 * Provides a full-width dialog anchored to the bottom of the screen, styled with MyDialogTheme,
 * that closes when touched outside. It sets no content itself. onCreate places the window through
 * setViewLocation, which uses the Activity passed to the first constructor.
 */
package com.example.cjn.myapplication.View;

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

public class BottomDialog extends AppCompatDialog {


    private Activity activity; // 上下文对象

    public BottomDialog(Activity activity) {
        //dialog默认样式
        super(activity, R.style.MyDialogTheme);
        this.activity = activity;
    }

    /**
     * Leaves activity unset, so only the Activity constructor supplies what setViewLocation reads
     * in onCreate.
     */
    public BottomDialog(Context context, int themeResId) {
        super(context, R.style.MyDialogTheme);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setViewLocation();//设置本对话框的位置
        // Cancelable stays at its default, so the back key closes the dialog as well as an outside
        // touch.
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
    }

    public int getLayoutId(int id) {
        return id;
    }

    private void setViewLocation() {
        DisplayMetrics d = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay()
                .getMetrics(d);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Bottom gravity plus MATCH_PARENT width makes the window span edge to edge along the
        // bottom, sized to its content's height.
        window.setGravity(Gravity.BOTTOM);
        onWindowAttributesChanged(lp);
    }

}
