/*
 * Borrow success screen, opened by AT_JieKuan_Activity after cashloan/confirm. It reuses the at_ok
 * layout; its button and the back key return to MainActivity with CLEAR_TOP and SINGLE_TOP, so an
 * existing MainActivity is reused and the screens above it are removed.
 */
package com.example.cjn.myapplication.Activity.JieKuan;

import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.cjn.myapplication.Base.BaseActivity;
import com.example.cjn.myapplication.MainActivity;
import com.example.cjn.myapplication.R;
import com.gyf.immersionbar.ImmersionBar;

//借款成功
public class AT_JieKuan_OK_Activity extends BaseActivity {
    @BindView(R.id.at_title_tv)
    TextView at_title_tv;

    @Override
    public int getLayoutId() {
        return R.layout.at_ok;
    }

    @Override
    public void initView() {
        ImmersionBar.with(this)
                .keyboardEnable(true)
                .statusBarDarkFont(true, 0.2f)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.cffffff)
                .init();
        at_title_tv.setText("借款成功");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {//返回键回到首页
        // The borrow screen has already finished, so back goes to the main screen instead.
        if (event.getAction() == KeyEvent.ACTION_DOWN && KeyEvent.KEYCODE_BACK == keyCode) {
            toMain();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @OnClick(R.id.at_main)
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.at_main:
                toMain();
                break;
        }
    }

    private void toMain() {
        Intent intent = new Intent();
        intent.setClass(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }
}
