/*
 * Shows the About screen: a title bar with a back button and two rows that each open
 * AT_Web_Activity with a page address and header text passed as Bundle extras. getLayoutId and
 * initView override BaseActivity hooks. ButterKnife's generated AT_About_Activity_ViewBinding
 * fills at_title_tv and sends the three bound clicks to onclick.
 */
package com.example.cjn.myapplication.Activity.My;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.cjn.myapplication.Activity.AT_Web_Activity;
import com.example.cjn.myapplication.Base.BaseActivity;
import com.example.cjn.myapplication.R;
import com.gyf.immersionbar.ImmersionBar;

/**
 * 关于
 */

public class AT_About_Activity extends BaseActivity {

    @BindView(R.id.at_title_tv)
    TextView at_title_tv;



    /**
     * Starts the screen from any Context. The Bundle is empty, so the activity receives no extras.
     */
    public static void newInstance(Context context) {
        Bundle bundle = new Bundle();
        Intent intent = new Intent(context, AT_About_Activity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.at_about;
    }


    @Override
    public void initView() {
        // Sets a white status bar with dark icons. fitsSystemWindows keeps the layout below the
        // status bar instead of drawing under it.
        ImmersionBar.with(this)
                .keyboardEnable(true)
                .statusBarDarkFont(true,0.2f)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.cffffff)
                .init();
        at_title_tv.setText(R.string.at_my_about);
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @OnClick({R.id.at_title_back,R.id.at_about_user,R.id.at_about_userys})
    public void onclick(View view){
        switch (view.getId()){

            case R.id.at_title_back:
                finish();
                break;
            case R.id.at_about_user:
                // The "url" and "title" keys carry the page address and header text to
                // AT_Web_Activity.
                Bundle bundle = new Bundle();
                bundle.putString("url","https://www.app.example/contract/agreement/serviceAgreement.html");
                bundle.putString("title","时尖圈儿用户服务协议");
                Intent intent = new Intent(this, AT_Web_Activity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                // This call has to follow startActivity so that the slide-in-from-right animation
                // applies to this transition.
                overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
            break;
            case R.id.at_about_userys:
                // The bundle and intent variables declared in the previous case are still in scope
                // in this switch block but not initialized on this path. Both must be assigned
                // fresh before use, which also keeps the service-agreement extras from carrying
                // over.
                bundle = new Bundle();
                bundle.putString("url","https://www.app.example/contract/agreement/privacyPolicy.html");
                bundle.putString("title","时尖圈儿用户隐私保护政策");
                 intent = new Intent(this, AT_Web_Activity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
                break;
        }
    }



}
