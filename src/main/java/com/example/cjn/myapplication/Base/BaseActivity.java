/*
 * Base screen that subclasses extend. onCreate sets the keyboard pan mode, inflates the layout
 * from getLayoutId and binds views with ButterKnife. It then builds the shared dialogs and calls
 * initView last. The loading dialog made there backs ShowLoadDialog, ShowLoadDialogtext and
 * DismissLoadDialog, so those helpers work only after onCreate has run. EasyPermissions callbacks
 * arrive here as empty methods that subclasses may override.
 */
package com.example.cjn.myapplication.Base;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;

import com.example.cjn.myapplication.Utils.App_LoginUtils;
import com.example.cjn.myapplication.View.AT_SX_Back_Dialog;
import com.example.cjn.myapplication.View.GongZhongHao_Dialog;
import com.example.cjn.myapplication.View.LoadDialog;
import com.zhy.autolayout.AutoLayoutActivity;

import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

@SuppressLint("Registered")
public abstract class BaseActivity extends AutoLayoutActivity implements EasyPermissions.PermissionCallbacks {
    private static final String TAG = "cjn";


    /**
     * 加载效果
     */
    public LoadDialog loadDialog;

    /**
     * 公众号二维码弹框
     */
    public GongZhongHao_Dialog gzh_dialog;
    /**
     * 额度拒绝弹框
     */
    public AT_SX_Back_Dialog at_sx_back_dialog;

    private Context mContext;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the layout is inflated, so the window pans rather than resizes when the soft
        // keyboard opens over a focused field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(getLayoutId());
        // Must follow setContentView, since binding looks up views in the layout that call just
        // inflated.
        ButterKnife.bind(this);
        loadDialog = new LoadDialog(this);
        // Constructed with this activity and not kept; only the constructor's effects remain.
        new App_LoginUtils(this);
        gzh_dialog = new GongZhongHao_Dialog(this);
        at_sx_back_dialog = new AT_SX_Back_Dialog(this);


        mContext = this;
        // Called last, so a subclass's initView can use bound views and all three dialogs.
        initView();
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 隐藏键盘的操作
     */
    public void hideInput() {
        // Toggles rather than hiding directly, so the outcome depends on whether the keyboard is
        // showing when this is called.
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /***
     * 显示进度条
     * */
    public void ShowLoadDialog() {
        // Skips show when already visible, so repeated calls leave a single dialog up.
        if (!loadDialog.isShowing()) {
            loadDialog.show();
        }
    }

    /***
     * 显示进度条
     * */
    public void ShowLoadDialogtext(String text) {
        // The text is applied only while the dialog is hidden; a call while it is showing changes
        // nothing, including the text.
        if (!loadDialog.isShowing()) {
            loadDialog.setLoad_String(text);
            loadDialog.show();
        }
    }

    /***
     * 关闭进度条
     * */
    public void DismissLoadDialog() {
        loadDialog.dismiss();

    }


    /**
     * 布局id
     *
     * @return 返回布局文件
     */
    public abstract int getLayoutId();

    /**
     * 初始化控件
     */
    public abstract void initView();


    /**
     * 单纯用户登陆，未跳转
     */
    public void Login_Result_A() {
    }


    /**
     * 权限存储
     */
    public boolean WRITE = false;

    /**
     * 权限存储
     */
    public final static int WRITE_EXTERNAL_STORAGE = 100;

    String[] params = {Manifest.permission
            .WRITE_EXTERNAL_STORAGE};


    private boolean isFirst = false;

    /**
     * EasyPermissions runs the method carrying this annotation once all permissions for request
     * code 100 are granted; the body is empty, so any work must come from an override.
     */
    @AfterPermissionGranted(WRITE_EXTERNAL_STORAGE)
    public void checkPerm() {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    /**
     * 拒绝请求权限时的操作
     *
     * @param requestCode Request permission list success
     * @param perms       Designation permission group deny permission
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
    }

}
