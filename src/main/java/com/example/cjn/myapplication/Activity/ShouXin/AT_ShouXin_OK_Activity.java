/*
 * Shows the result screen after the contract request succeeds. The back key, the back button and
 * the order button all do the same thing: they return to MainActivity and finish this screen.
 * CLEAR_TOP and SINGLE_TOP are set on that intent so the existing MainActivity is brought forward
 * rather than stacked again.
 */
package com.example.cjn.myapplication.Activity.ShouXin;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.view.KeyEvent;
import android.view.View;

import butterknife.OnClick;

import com.example.cjn.myapplication.Base.BaseActivity;
import com.example.cjn.myapplication.MainActivity;
import com.example.cjn.myapplication.R;
import com.gyf.immersionbar.ImmersionBar;

public class AT_ShouXin_OK_Activity extends BaseActivity {



    @Override
    public int getLayoutId() {
        return R.layout.at_shouxin_ok;
    }

    /**
     * Starts this screen with an empty bundle. The context must be able to start activities. A
     * context that is not an activity needs FLAG_ACTIVITY_NEW_TASK, and it is not set here.
     */
    public static void newInstance(Context context) {
        Bundle bundle = new Bundle();
        Intent intent = new Intent(context, AT_ShouXin_OK_Activity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        ImmersionBar.with(this) .keyboardEnable(true)  .statusBarDarkFont(true,0.2f)  //原理：如果当前设备支持状态栏字体变色，会设置状态栏字体为黑色，如果当前设备不支持状态栏字体变色，会使当前状态栏加上透明度，否则不执行透明度
                .fitsSystemWindows(true)   .statusBarColor(R.color.cffffff).init();
    }

    @Override
    public boolean onKeyDown(int keyCode,KeyEvent event) {

        // Consumes the back key on ACTION_DOWN. The other keys fall through to the default
        // handling.
        if(event.getAction()==KeyEvent.ACTION_DOWN){
            switch(keyCode){
                case KeyEvent.KEYCODE_BACK:
                    Intent intent = new Intent();
                    intent.setClass(this, MainActivity.class);
                    // CLEAR_TOP finishes the activities above an existing MainActivity. SINGLE_TOP
                    // then delivers the intent to that instance instead of creating a new one.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                    finish();

                    return true;
                default:
                    break;
            }
        }

        return super.onKeyDown(keyCode,event);
    }

  @RequiresApi(api = Build.VERSION_CODES.KITKAT)
  @OnClick({R.id.at_wxok_back, R.id.at_wxok_order})
  public void onclick(View view) {
    // The two buttons run the same navigation, so changing one case does not change the other.
    switch (view.getId()) {
      case R.id.at_wxok_back:
          Intent backIntent = new Intent();
          backIntent.setClass(this, MainActivity.class);
          backIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
          backIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
          startActivity(backIntent);
          finish();
        break;
      case R.id.at_wxok_order:
          Intent intent = new Intent();
          intent.setClass(this, MainActivity.class);
          intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
          intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
          startActivity(intent);
          finish();
        break;
    }
  }


}
