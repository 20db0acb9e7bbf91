/*
 * Shows a centered, full-width dialog with a close button and a copy button. The copy button
 * passes a fixed text to Utils.copy and then shows a success toast. A touch outside closes the
 * dialog. initall sets the layout and both listeners; it runs in the Activity constructor and
 * again in onCreate, while the Context constructor relies on onCreate alone.
 */
package com.example.cjn.myapplication.View;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialog;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.example.cjn.myapplication.R;
import com.example.cjn.myapplication.Utils.AT_Toast;
import com.example.cjn.myapplication.Utils.Utils;

public class GongZhongHao_Dialog extends AppCompatDialog {



    /**
     * Used both for the window manager in setViewLocation and as the context passed to Utils.copy.
     */
    private Activity activity; // 上下文对象

    public GongZhongHao_Dialog(Activity activity) {
        //dialog默认样式
        super(activity, R.style.CENTER_Dialog);
        this.activity = activity;
        initall();
    }

    public GongZhongHao_Dialog(Context context, int themeResId) {
        super(context, R.style.CENTER_Dialog);
        // Throws ClassCastException unless the Context is an Activity, because activity is used as
        // one later.
        this.activity = (Activity) context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setViewLocation();//设置本对话框的位置
        // Cancelable stays at its default, so the back key also closes the dialog.
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        initall();
    }

    public void initall() {
        setContentView(R.layout.at_gzh);
        findViewById(R.id.at_gzh_x).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.at_gzh_fz).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The copied text is fixed, and the success toast shows without checking any
                // result from Utils.copy.
                Utils.copy(activity,"示例公众号");
                AT_Toast.AT_Toast("复制成功");
            }
        });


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
