/*
 * Hosts the order list as three tabs: a FixedIndicatorView tab strip over a ViewPager, where each
 * page is an AT_Order_Fragment built with its own status argument. initView sets up the status bar
 * and title, then calls initvpfragment. initvpfragment builds the fragments, styles the strip and
 * joins strip and pager through an IndicatorViewPager and HJ_Writer_My_Adapter. Both the title
 * back button and the hardware back key set Constant.Mian and Constant.login_my to 1 and return to
 * MainActivity instead of finishing this screen.
 */
package com.example.cjn.myapplication.Activity.Order;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.cjn.myapplication.Adapter.HuanKuan.HJ_Writer_My_Adapter;
import com.example.cjn.myapplication.Base.BaseActivity;
import com.example.cjn.myapplication.Constant;
import com.example.cjn.myapplication.Fragment.Order.AT_Order_Fragment;
import com.example.cjn.myapplication.MainActivity;
import com.example.cjn.myapplication.R;
import com.gyf.immersionbar.ImmersionBar;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.slidebar.DrawableBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单列表
 */
public class AT_Order_Activity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.at_order;
    }

    @BindView(R.id.at_title_tv)
    TextView at_title_tv;//标题

    @BindView(R.id.at_order_title)
    FixedIndicatorView at_order_title;//选择的

    @BindView(R.id.at_order_vp)
    ViewPager at_order_vp;//翻页

    /**
     * Tab titles; the order must match fragmentList, because the adapter receives both side by
     * side.
     */
    String[] CONTENT = new String[]{"全部", "可使用", "已使用"};
    /**
     * Filled by initvpfragment; each call appends three more fragments.
     */
    List<Fragment> fragmentList = new ArrayList<>();
    HJ_Writer_My_Adapter adapter;//vp适配器

    float unSelectSize = 16;
    /**
     * Selected tab text size: 16 × 1.1875 = 19, against 16 for unselected tabs.
     */
    float selectSize = unSelectSize * 1.1875f;
    private IndicatorViewPager indicatorViewPager;//绑定vp和选择框

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @OnClick({R.id.at_title_back})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.at_title_back:
                // Sets the two shared Constant fields to 1 before leaving; the back-key path below
                // does the same, so both exits leave the same state.
                Constant.Mian = 1;
                Constant.login_my = 1;
                Intent intent = new Intent();
                intent.setClass(AT_Order_Activity.this, MainActivity.class);
                // CLEAR_TOP removes activities above an existing MainActivity. SINGLE_TOP delivers
                // the intent to that instance when it is on top, instead of creating a new one.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                break;
        }
    }

    public static void newInstance(Context context) {
        Bundle bundle = new Bundle();
        Intent intent = new Intent(context, AT_Order_Activity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 手机返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key-down event is handled here; other actions fall through to the default
        // handling.
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return super.onKeyDown(keyCode, event);
        }
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            Constant.Mian = 1;
            Constant.login_my = 1;
            Intent intent = new Intent();
            intent.setClass(AT_Order_Activity.this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            // Returning true consumes the back key, so the default finish does not run; the screen
            // is left only through the MainActivity intent.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void initView() {
        ImmersionBar.with(this)
                .keyboardEnable(true)
                .statusBarDarkFont(true, 0.2f)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.cffffff)
                .init();

        at_title_tv.setText(R.string.at_order_title);
        initvpfragment();

    }

    public void initvpfragment() {
        fragmentList.add(AT_Order_Fragment.newInstance(""));//全部传的""空字符
        fragmentList.add(AT_Order_Fragment.newInstance("00"));//可使用
        fragmentList.add(AT_Order_Fragment.newInstance("11"));//已使用

        // Selected tabs use c006CFF at selectSize and unselected tabs use c999999 at unSelectSize;
        // the transition listener blends between them as the pager moves.
        at_order_title.setOnTransitionListener(new OnTransitionTextListener()
                .setColor(ContextCompat.getColor(this, R.color.c006CFF), ContextCompat.getColor(this, R.color.c999999))
                .setSize(selectSize, unSelectSize));

        at_order_title.setScrollBar(new DrawableBar(this, R.drawable.at_jb_c62a5ff_c336cfe_2dp));
        // With three pages, a limit of 3 keeps every tab's fragment alive instead of letting the
        // pager destroy off-screen ones.
        at_order_vp.setOffscreenPageLimit(3);
        indicatorViewPager = new IndicatorViewPager(at_order_title, at_order_vp);
        // The adapter is attached last, after the strip's listener and bar are set and the
        // IndicatorViewPager exists, and it receives CONTENT and fragmentList together.
        adapter = new HJ_Writer_My_Adapter(this, getSupportFragmentManager(), CONTENT, fragmentList);
        indicatorViewPager.setAdapter(adapter);

    }


}
