/*
 * Shows the face-check entry screen. It greets the stored customer name with its first character
 * masked, and its start button sets up the face SDK and opens the detection screen. The back key
 * and the title back button both show at_sx_back_dialog instead of leaving, and only that dialog's
 * item click finishes the activity. initView publishes the instance through the static
 * at_faceID_activity, and onDestroy clears it.
 */
package com.example.cjn.myapplication.Activity.ShouXin;

import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.cjn.myapplication.App;
import com.example.cjn.myapplication.Base.BaseActivity;
import com.example.cjn.myapplication.R;
import com.example.cjn.myapplication.Utils.BaiDu_Face.FaceDetectExpActivity;
import com.example.cjn.myapplication.Utils.BaiDu_Face.FaceSDKManagerUtils;
import com.example.cjn.myapplication.View.AT_SX_Back_Dialog;
import com.gyf.immersionbar.ImmersionBar;

public class AT_FaceID_Activity extends BaseActivity {
    @BindView(R.id.at_title_tv)
    TextView at_title_tv;
    @BindView(R.id.at_face_name)
    TextView at_face_name;
    /**
     * Static handle set in initView so other screens can reach the live instance; onDestroy
     * clears it, so it is null once this activity is gone.
     */
    public static AT_FaceID_Activity at_faceID_activity;

    @Override
    public int getLayoutId() {
        return R.layout.at_faceid;
    }

    @Override
    public void initView() {
        ImmersionBar.with(this)
                .keyboardEnable(true)
                .statusBarDarkFont(true, 0.2f)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.cffffff)
                .init();
        at_faceID_activity = this;
        // custName defaults to an empty string, so the masking below also runs when no name was
        // saved.
        String name = App.settings.getString("custName","");
        StringBuilder sb = new StringBuilder(name);
        // replace(0, 1, "*") swaps only the first character, so "张三" becomes "*三". An empty name
        // gives just "*", because the end index is clamped to the length.
        sb.replace(0, 1, "*");
        at_face_name.setText("请确保是"+sb.toString()+"本人操作");
        at_sx_back_dialog.setonItemClick(new AT_SX_Back_Dialog.onItemClick() {
            @Override
            public void onItemClick() {
                at_sx_back_dialog.dismiss();
                finish();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back press, so the activity finishes only when the dialog's
        // item click calls finish().
        if (event.getAction() == KeyEvent.ACTION_DOWN && KeyEvent.KEYCODE_BACK == keyCode) {
            at_sx_back_dialog.show();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @OnClick({R.id.at_login, R.id.at_title_back})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.at_title_back:
                at_sx_back_dialog.show();
                break;
            case R.id.at_login:
                // On every tap the SDK is initialised and then configured, in that order, before
                // FaceDetectExpActivity is started.
                FaceSDKManagerUtils.getInstance().FaceSDKInit(this);
                FaceSDKManagerUtils.getInstance().FaceSDKForClockConfig();
                startActivity(new Intent(this, FaceDetectExpActivity.class));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 页面销毁后不再由静态引用持有
        if (at_faceID_activity == this) {
            at_faceID_activity = null;
        }
    }
}
