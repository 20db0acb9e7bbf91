/*
 * Base fragment that inflates its layout once, binds it with ButterKnife and drives lazy loading.
 * isInit turns true during view setup. After that, both onCreateView and setUserVisibleHint ask
 * isCanLoadData whether to call lazyLoad or stopLoad. onDestroyView clears both flags and unbinds,
 * so the next view creation starts the cycle again.
 */
package com.example.cjn.myapplication.Base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.cjn.myapplication.Utils.App_LoginUtils;
import com.example.cjn.myapplication.Utils.LogE;
import com.example.cjn.myapplication.Utils.Utils;
import com.example.cjn.myapplication.View.AT_UpApk_Dialog;
import com.example.cjn.myapplication.View.GongZhongHao_Dialog;
import com.example.cjn.myapplication.View.LoadDialog;

public abstract class BaseFragment extends Fragment implements SimpleImmersionOwner {


    /**
     * 是否初始化
     */
    protected boolean isInit = false;
    /**
     * 是否加载完成
     */
    protected boolean isLoad = false;
    protected View FragmentView;
    public Activity mActivity;
    private boolean isFragmentVisible;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = getActivity();


    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
            savedInstanceState) {
        // The inflated view is cached in FragmentView and reused when the view is recreated, so
        // inflation happens only on the first call.
        if (FragmentView == null) {
            FragmentView = inflater.inflate(getLayoutResource(), container, false);
        }

        new App_LoginUtils(getActivity());

        // All three dialogs are built together, so a non-null loadDialog means the others exist
        // too; they are made once per fragment instance.
        if (loadDialog == null) {
            loadDialog = new LoadDialog(getActivity());
            gzh_dialog = new GongZhongHao_Dialog(getActivity());
            at_upApk_dialog = new AT_UpApk_Dialog(getActivity());
        }

        mUnbinder = ButterKnife.bind(this, FragmentView);
        // 初始化完成
        isInit = true;

        /**初始化的时候去加载数据*/
        isCanLoadData();
        // lazyLoad has already run by this point, so an override of it cannot rely on work done in
        // initView or initData.
        initView(savedInstanceState);
        initData();

        return FragmentView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This hint can arrive before onCreateView; isInit is still false then, and loading waits
        // until view setup calls isCanLoadData.
        isCanLoadData();
    }

    /**
     * 如果是与ViewPager一起使用，调用的是setUserVisibleHint
     */
    private void isCanLoadData() {
        // Example: a visible hint after view setup runs lazyLoad and sets isLoad; a later hidden
        // hint calls stopLoad. Each visible hint runs lazyLoad again, and isLoad stays true, so
        // every later hidden hint calls stopLoad.
        if (!isInit) {
            return;
        }

        if (getUserVisibleHint()) {
            lazyLoad();
            isLoad = true;
        } else {
            if (isLoad) {
                stopLoad();
            }
        }
    }

    protected void lazyLoad() {
    }

    protected void stopLoad() {
    }


    //获取布局文件
    protected abstract int getLayoutResource();

    //初始化view
    protected abstract void initView(Bundle savedInstanceState);


    public void initData() {

    }

    public void Login_Result_F() {
    }





    /**
     * 进度条显示
     */
    public LoadDialog loadDialog;


    @Override
    public void onPause() {
        super.onPause();
    }

    /***
     * 显示进度条
     * */
    public void ShowLoadDialogtext(String text) {
        if (!loadDialog.isShowing()) {
            loadDialog.setLoad_String(text);
            loadDialog.show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogE.LogE("requestCode:   "+requestCode+"       resultCode:   "+resultCode );

    }

    private Unbinder mUnbinder;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Both flags are cleared so a recreated view loads again instead of being treated as
        // already set up.
        isInit = false;
        isLoad = false;
        // mUnbinder holds the binding from the latest onCreateView, since each call there replaces
        // it.
        mUnbinder.unbind();
    }



    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Show and hide changes only log here and never reach isCanLoadData, so lazyLoad depends
        // on the user visible hint alone.
        if (!hidden) {
            LogE.LogAllE("BaseFragment显示时调用");
        }


    }



    /***
     * 显示进度条
     * */
    public void ShowLoadDialog() {
        // Unlike ShowLoadDialogtext there is no isShowing check; loadDialog stays null until
        // onCreateView, so the view must exist before this is called.
        loadDialog.show();
    }


    /***
     * 关闭进度条
     * */
    public void DismissLoadDialog() {
        loadDialog.dismiss();
    }

    /**
     * 公众号二维码弹框
     */
    public GongZhongHao_Dialog gzh_dialog;

    /**
     * 升级
     */
    public AT_UpApk_Dialog at_upApk_dialog;






    public boolean netIsConnected() {
        if (!Utils.netIsConnected(this.mActivity)) {
            // The toast only reports a missing connection; the returned value comes from a second
            // check.
            Toast.makeText(mActivity, "当前网络不佳", Toast.LENGTH_SHORT).show();

        }
        return Utils.netIsConnected(mActivity);
    }
}
