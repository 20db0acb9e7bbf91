/*
 * Lists the user's loans in two swipeable tabs whose titles come from CONTENT. initView sets the
 * title, stores this instance in a static field and builds the tab pager. fragmentList holds the
 * pages in the same order as CONTENT. The static field is what the repayment screen uses to close
 * this one, and onDestroy clears it.
 */
package com.example.cjn.myapplication.Activity.HuanKuan;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.cjn.myapplication.Adapter.HuanKuan.HJ_Writer_My_Adapter;
import com.example.cjn.myapplication.Base.BaseActivity;
import com.example.cjn.myapplication.Fragment.HuanKuan.AT_My_JieKuan_HuanKuan_Fragment;
import com.example.cjn.myapplication.Fragment.HuanKuan.AT_My_JieKuan_JieQing_Fragment;
import com.example.cjn.myapplication.R;
import com.gyf.immersionbar.ImmersionBar;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.slidebar.DrawableBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

import java.util.ArrayList;
import java.util.List;

public class AT_My_JieKuan_Activity  extends BaseActivity{

    HJ_Writer_My_Adapter adapter;
    /**
     * Pages in tab order; the adapter pairs entry i with CONTENT[i], so both must keep the same
     * length and order.
     */
    List<Fragment> fragmentList = new ArrayList<>();

   /**
    * Static self-reference set in initView; the repayment screen uses it to close this screen
    * after a payment succeeds. onDestroy clears it.
    */
   public static AT_My_JieKuan_Activity at_my_jieKuan_activity;

    /**
     * The Bundle is empty, because this screen reads no extras.
     */
    public static void newInstance(Context context) {
        Bundle bundle = new Bundle();
        Intent intent = new Intent(context, AT_My_JieKuan_Activity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @BindView(R.id.at_title_tv)
    TextView at_title_tv;
    @BindView(R.id.hj_writer_title)
    FixedIndicatorView hj_writer_title;
    @BindView(R.id.hj_writer_vp)
    ViewPager hj_writer_vp;

    private IndicatorViewPager indicatorViewPager;
    /**
     * One title per fragment, in the same order as fragmentList.
     */
    String[] CONTENT = new String[]{"还款中", "已结清"};
    float unSelectSize = 16;
    /**
     * Selected tab text is 16 × 1.1875 = 19, against 16 when unselected; the transition listener
     * moves between these sizes.
     */
    float selectSize = unSelectSize * 1.1875f;


    @Override
    public void initView() {
        ImmersionBar.with(this)
                .keyboardEnable(true)   //解决软键盘与底部输入框冲突问题
                .statusBarDarkFont(true, 0.2f)   //状态栏字体是深色
                .fitsSystemWindows(true)
                .statusBarColor(R.color.cffffff)
                .init();

        at_title_tv.setText("我的借款");
        // Stored before the pager is built, so the repayment screen can reach this instance as
        // soon as it opens.
        at_my_jieKuan_activity = this;

        initvpfragment();
    }

    /**
     * Called only from initView. It adds both fragments to the list, which it never clears, and
     * sets the tab colours, text sizes and a drawable underline bar. It then joins the indicator
     * and pager through IndicatorViewPager with an adapter over CONTENT and fragmentList.
     */
    public void initvpfragment() {

        fragmentList.add(AT_My_JieKuan_HuanKuan_Fragment.newInstance());
        fragmentList.add(AT_My_JieKuan_JieQing_Fragment.newInstance());
        hj_writer_title.setOnTransitionListener(new OnTransitionTextListener().setColor(ContextCompat.getColor(AT_My_JieKuan_Activity.this,R.color.c006CFF),  ContextCompat.getColor(AT_My_JieKuan_Activity.this,R.color.c999999)).setSize(selectSize, unSelectSize));
        hj_writer_title.setScrollBar(new DrawableBar(this, R.drawable.at_jb_c62a5ff_c336cfe_2dp));


        // With two pages and a limit of 2, neither fragment is destroyed when the user switches
        // tabs.
        hj_writer_vp.setOffscreenPageLimit(2);//与fragment数量一致


        indicatorViewPager = new IndicatorViewPager(hj_writer_title, hj_writer_vp);
        adapter = new HJ_Writer_My_Adapter(this, getSupportFragmentManager(), CONTENT, fragmentList);
        indicatorViewPager.setAdapter(adapter);



    }




    @Override
    public int getLayoutId() {
        return R.layout.at_my_jiekuan;
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @OnClick({R.id.at_title_back})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.at_title_back:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 页面销毁后不再由静态引用持有
        if (at_my_jieKuan_activity == this) {
            at_my_jieKuan_activity = null;
        }
    }
}
