/*
 * Shows a centered, full-width confirmation dialog with two buttons: one forwards the tap to a
 * caller-supplied onItemClick callback, and the other only dismisses. initall sets the layout and
 * binds both click handlers. It runs from the Activity constructor and again from onCreate, so the
 * views shown after onCreate are the ones whose listeners are live. The callback must be
 * registered through setonItemClick before the first button is tapped.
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

public class AT_SX_Back_Dialog extends AppCompatDialog {



    /**
     * Read by setViewLocation during onCreate; both constructors set it, so the dialog always has
     * a window manager to query.
     */
    private Activity activity; // 上下文对象
    private onItemClick onItemClick;

    public AT_SX_Back_Dialog(Activity activity) {
        //dialog默认样式
        super(activity, R.style.CENTER_Dialog);
        this.activity = activity;
        initall();
    }

    public AT_SX_Back_Dialog(Context context, int themeResId) {
        super(context, R.style.CENTER_Dialog);
        // Throws ClassCastException unless the Context is an Activity; unlike the other
        // constructor this one does not call initall, so the layout appears only once onCreate
        // runs.
        this.activity = (Activity) context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setViewLocation();//设置本对话框的位置
        //点击外部将无法取消
        setCancelable(false);
        // With setCancelable(false) above, the back key does not close the dialog either, so only
        // the dismiss button does; ADJUST_NOTHING keeps the window from resizing or panning when a
        // keyboard opens.
        Window window = getWindow();
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        initall();
    }

    public void initall() {
        setContentView(R.layout.at_sx_back);
        findViewById(R.id.at_sx_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Called with no null check, so setonItemClick must have supplied a listener
                // first.
                onItemClick.onItemClick();
            }
        });
        findViewById(R.id.at_sx_dissmiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


    }


    private void setViewLocation() {
        DisplayMetrics d = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay()
                .getMetrics(d);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // The attributes object is the window's own, edited in place: full screen width, height
        // following the content, then reported through onWindowAttributesChanged.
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


    public void setonItemClick(onItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public interface onItemClick {
        void onItemClick();
    }
}
