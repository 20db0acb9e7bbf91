/*
 * Borrow success screen, opened by AT_JieKuan_Activity after cashloan/confirm. It is AT_OK_Activity
 * (the at_ok layout and its button back to MainActivity) with its own title, and the back key
 * takes the button's way.
 */
package com.example.cjn.myapplication.Activity.JieKuan;

import android.view.KeyEvent;
import android.widget.TextView;

import com.example.cjn.myapplication.Activity.AT_OK_Activity;
import com.example.cjn.myapplication.R;

//借款成功
public class AT_JieKuan_OK_Activity extends AT_OK_Activity {
    @Override
    public void initView() {
        super.initView();
        ((TextView) findViewById(R.id.at_title_tv)).setText("借款成功");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {//返回键回到首页
        // The borrow screen has already finished, so back goes to the main screen instead.
        if (event.getAction() == KeyEvent.ACTION_DOWN && KeyEvent.KEYCODE_BACK == keyCode) {
            onclick(findViewById(R.id.at_main));
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
