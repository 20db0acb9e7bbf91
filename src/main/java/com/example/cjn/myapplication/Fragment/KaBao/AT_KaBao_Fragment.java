/*
 * Shows a screen with a pull-to-refresh layout and a white status bar with dark font. initView and
 * onHiddenChanged apply the same ImmersionBar settings, so the bar is set again whenever the
 * fragment becomes visible. lazyLoad sets up the refresh header, turns off load-more and installs
 * the refresh listener.
 */
package com.example.cjn.myapplication.Fragment.KaBao;

import android.os.Bundle;

import butterknife.BindView;

import com.example.cjn.myapplication.Base.BaseFragment;
import com.example.cjn.myapplication.R;
import com.example.cjn.myapplication.Utils.LogE;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class AT_KaBao_Fragment extends BaseFragment {
    public static AT_KaBao_Fragment newInstance() {
        return new AT_KaBao_Fragment();
    }
    @BindView(R.id.srl_fresh)
    SmartRefreshLayout smartRefreshLayout;

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // The header is a MaterialHeader with its Bezier wave shown.
        smartRefreshLayout.setRefreshHeader(new MaterialHeader(getActivity()).setShowBezierWave(true));
        smartRefreshLayout.setEnableLoadmore(false);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // No data is fetched on refresh. The indicator is dismissed after a 2000 ms delay
                // and a log line is written.
                smartRefreshLayout.finishRefresh(2000);
                LogE.LogE("下拉刷新");
            }
        });
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_kabao;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ImmersionBar.with(this).keyboardEnable(true)
                .statusBarDarkFont(true, 0.2f)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.cffffff)
                .init();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only showing the fragment reapplies the bar settings; hiding it changes nothing here.
        if (!hidden) {
            ImmersionBar.with(this).keyboardEnable(true)
                    .statusBarDarkFont(true, 0.2f)
                    .fitsSystemWindows(true)
                    .statusBarColor(R.color.cffffff)
                    .init();
            //相当于Fragment的onResume

        }
    }
}
