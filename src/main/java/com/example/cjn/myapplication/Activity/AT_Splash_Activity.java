/*
 * Runs the app's launch screen: it posts device and client details to the version endpoint, and
 * only after a successful response does it decide where to go. The response is parsed into entry,
 * and its flags are copied into the static Constant fields and the App.editor preferences that
 * later screens read. If write-storage permission is already held, the screen opens MainActivity
 * and finishes. Otherwise a chain of dialogs takes over: the notice dialog, then a permission
 * request, then a retry dialog or an app-settings dialog. Each of these routes back to
 * MainActivity once the permission is granted. All dialogs share the single center_dialog field,
 * so each button dismisses whichever dialog was created last.
 */
package com.example.cjn.myapplication.Activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.example.cjn.myapplication.App;
import com.example.cjn.myapplication.Base.BaseActivity;
import com.example.cjn.myapplication.Constant;
import com.example.cjn.myapplication.Entry.AT_Splash_Entry;
import com.example.cjn.myapplication.MainActivity;
import com.example.cjn.myapplication.OKHttpUtils.CallBackUtil;
import com.example.cjn.myapplication.OKHttpUtils.OkhttpUtil;
import com.example.cjn.myapplication.R;
import com.example.cjn.myapplication.Utils.DeviceInfo;
import com.example.cjn.myapplication.Utils.IP;
import com.example.cjn.myapplication.Utils.LogE;
import com.example.cjn.myapplication.Utils.Utils;
import com.example.cjn.myapplication.View.CENTER_Dialog;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 包名 ：com.example.cjn.myapplication.Activity
 * 类描述 ：启动页
 */
public class AT_Splash_Activity extends BaseActivity {
    public static final int Int_WRITE_EXTERNAL_STORAGE = 100;
    /**
     * Replaced wholesale by each parsed version response; the initial empty instance is only a
     * placeholder until then.
     */
    AT_Splash_Entry entry = new AT_Splash_Entry();
    /**
     * Reassigned by Center_Dialog, JuJue_Dialog and TiaoZhuan_Dialog; button handlers read it at
     * click time, so they dismiss the most recently built dialog.
     */
    CENTER_Dialog center_dialog;
    /**
     * The single permission checked before opening MainActivity, here and in checkPerm1 and
     * onActivityResult.
     */
    String[] WRITE_parames = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};

    /**
     * Starts the splash screen with an empty extras bundle; nothing in this class reads extras.
     */
    public static void newInstance(Context context) {
        Bundle bundle = new Bundle();
        Intent intent = new Intent(context, AT_Splash_Activity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.at_splash;
    }

    @Override
    public void initView() {
        ImmersionBar.with(this)
                .keyboardEnable(true)
                .statusBarDarkFont(true, 0.2f)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.cffffff)
                .init();
        // Navigation happens only inside the response callback, so the screen stays up until the
        // version request answers.
        Api_version();
    }

    public void Api_version() {
        //获取版本号（内部识别号）
        HashMap<String, String> home = new HashMap<>();
        home.put("key16", Utils.getRandomValue());//密钥
        home.put("phoneType", Utils.getFlavor(this));//渠道标识
        home.put("versionCode", Utils.getVerName(this));//应用版本号
        home.put("deviceId", DeviceInfo.getDeviceId());//手机IMEI
        home.put("macAddress", DeviceInfo.getMac());//手机mac地址
        home.put("operater", DeviceInfo.getNetworkOperatorName());//获取运营商
        home.put("manufacturer", Build.BRAND);//获取设备厂商标识
        home.put("resolution", DeviceInfo.getResolution());//获取分辨率
        home.put("clientOs", "Android");//获取安卓标识
        home.put("clientOsVersion", Build.VERSION.RELEASE);//系统版本号标识
        home.put("ip", Constant.IP);//IP地址
        home.put("bssid", DeviceInfo.getWifiMacAddress()); // BSSID
        home.put("innerIp", IP.getClientIp(this));// 局域网IP

        home.put("networkType", DeviceInfo.isWifiOrGPRS(this));//网络类型标识  wifi / gprs
        home.put("hasRoot", DeviceInfo.isRoot());//是否已获取Root权限

        home.put("isEmulator", DeviceInfo.MoNiQi(this));//是否模拟器
        // On onFailure or Errordata the callback only dismisses the loading dialog, so the user
        // stays on this screen with no navigation.
        OkhttpUtil.okHttpPost("https://www.shop.example/shopApi/appconfig/version", home, new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {
                DismissLoadDialog();
            }

            @Override
            public void onResponse(String response) {
                LogE.LogCs("启动页数据请求" + response.toString());
                DismissLoadDialog();
                Gson gson = new Gson();
                entry = gson.fromJson(response.toString(), AT_Splash_Entry.class);
                // Login state from the server; 0 also wipes the stored accessToken, so the user is
                // treated as logged out from here on.
                Constant.isLogin = entry.getData().getVersion().getIsLogin();
                if (entry.getData().getVersion().getIsLogin() == 0) {
                    //清除掉token
                    App.editor.putString("accessToken", "");
                    App.editor.commit();
                }
                Constant.hasUpdate = entry.getData().getVersion().getHasUpdate();
                // A null or empty firstMenu falls back to "4"; for example, an empty string from
                // the server stores "4", while "2" is stored as "2". loanMarket below follows the
                // same rule.
                if (entry.getData().getVersion().getFirstMenu() != null && !entry.getData().getVersion().getFirstMenu().equals("")) {
                    App.editor.putString("firstMenu", entry.getData().getVersion().getFirstMenu() + "");
                    App.editor.commit();
                } else {
                    App.editor.putString("firstMenu", "4");
                    App.editor.commit();
                }
                if (entry.getData().getVersion().getLoanMarket() != null && !entry.getData().getVersion().getLoanMarket().equals("")) {
                    App.editor.putString("loanMarket", entry.getData().getVersion().getLoanMarket() + "");
                    App.editor.commit();
                } else {
                    App.editor.putString("loanMarket", "4");
                    App.editor.commit();
                }
                // Static copies read by other screens; they are overwritten on every launch
                // response.
                Constant.usableAmount = entry.getData().getVersion().getUsableAmount();
                Constant.creditStatus = entry.getData().getVersion().getCreditStatus();
                Constant.creditAmount = entry.getData().getVersion().getCreditAmount();
                Constant.realCertify = entry.getData().getVersion().getRealCertify();
                Constant.isForce = entry.getData().getVersion().getIsForce();
                Constant.updateUrl = entry.getData().getVersion().getUpdateUrl();
                Constant.updateContent = entry.getData().getVersion().getUpdateContent();
                Constant.registerSource = entry.getData().getVersion().getRegisterSource();
                // 用户已离开启动页：不再弹框也不再打开首页
                if (isFinishing()) {
                    return;
                }
                // With the permission held there is no dialog; CLEAR_TOP with SINGLE_TOP reuses an
                // existing MainActivity at the top of the task instead of stacking a new one, and
                // finish() keeps the splash out of the back stack.
                if (EasyPermissions.hasPermissions(AT_Splash_Activity.this, WRITE_parames)) {
                    Intent mainIntent = new Intent();
                    mainIntent.setClass(AT_Splash_Activity.this, MainActivity.class);
                    mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    mainIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(mainIntent);
                    finish();
                } else {
                    // Without the permission the user must first pass the notice dialog, whose
                    // confirm button leads to checkPerm1.
                    Center_Dialog();
                }
            }

            @Override
            public void Errordata(String error) {
                DismissLoadDialog();
            }
        });
    }

    /**
     * Called directly by the dialog confirm buttons and again by EasyPermissions once every
     * permission under request code 100 is granted, so the grant path and the already-granted path
     * share this navigation.
     */
    @AfterPermissionGranted(Int_WRITE_EXTERNAL_STORAGE)
    public void checkPerm1() {
        if (EasyPermissions.hasPermissions(this, WRITE_parames)) {
            try {
                Intent mainIntent = new Intent();
                mainIntent.setClass(this, MainActivity.class);
                mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                mainIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(mainIntent);
                finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // The result returns through onRequestPermissionsResult below, which hands it to
            // EasyPermissions.
            ActivityCompat.requestPermissions(this, WRITE_parames, Int_WRITE_EXTERNAL_STORAGE);
        }
    }

    //权限没通过的回调
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Results for other request codes are ignored here.
        if (requestCode == Int_WRITE_EXTERNAL_STORAGE) {
            // Permanent denial is checked first because the system will no longer show a prompt;
            // only the settings screen can grant it then.
            if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                //永久拒绝 不再提示 去系统设置调整
                TiaoZhuan_Dialog();
            } else if (!EasyPermissions.hasPermissions(this, WRITE_parames)) {
                //被拒多次
                JuJue_Dialog();
            }
        }
    }


    //申请结果
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding is what lets EasyPermissions invoke onPermissionsDenied or the
        // @AfterPermissionGranted method; without it neither path runs after the system prompt.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogE.LogCs("应用返回" + requestCode + "       " + resultCode);
        // 16061 matches the startActivityForResult call in TiaoZhuan_Dialog; on return from app
        // settings the permission is checked again rather than trusting resultCode.
        if (requestCode == 16061) {
            if (!EasyPermissions.hasPermissions(this, WRITE_parames)) {
                // Still not granted, so the settings dialog is shown again.
                TiaoZhuan_Dialog();
            } else {
                Intent mainIntent = new Intent();
                mainIntent.setClass(this, MainActivity.class);
                mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                mainIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(mainIntent);
                finish();
            }
        }

    }

    /**
     * Builds the notice text with two tappable ranges, each opening AT_Web_Activity with a url and
     * title extra.
     */
    public void XieYi(TextView textView) {
        String notice = "系统将以弹窗方式提示您进行授权，建议您允许以上权限的获取。阅读并同意《服务协议》及《隐私保护政策》，我们将依法保护您的个人信息安全";
        SpannableStringBuilder style = new SpannableStringBuilder();
        //设置文字
        style.append(notice);
        //设置部分文字颜色
        int start1 = notice.indexOf("《");
        // 6 is the length of 《服务协议》: 《 + 4 characters + 》. Changing the wording of notice requires
        // updating these offsets.
        int end1 = start1 + 6;
        //设置部分的点击事件
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Bundle Agreement = new Bundle();
                Agreement.putString("url", "https://www.shop.example/contract/agreement/serviceAgreement.html");
                Agreement.putString("title", "时尖圈儿用户服务协议");
                Intent intent = new Intent(AT_Splash_Activity.this, AT_Web_Activity.class);
                intent.putExtras(Agreement);
                startActivity(intent);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Link colour without underline; super is called first so the other default link
                // styling stays.
                ds.setColor(getResources().getColor(R.color.c006CFF));
                ds.setUnderlineText(false);
            }
        };
        //设置部分文字点击事件
        style.setSpan(clickableSpan1, start1, end1, 0);


        // lastIndexOf finds the 及 just before 《隐私保护政策》; 及 plus that 8-character title is 9
        // characters, so end2 = start2 + 9, and the span starts at start2 + 1 to leave 及 unlinked.
        int start2 = notice.lastIndexOf("及");
        int end2 = start2 + 9;
        //设置部分的点击事件
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Bundle Agreement = new Bundle();
                Agreement.putString("url", "https://www.shop.example/contract/agreement/privacyPolicy.html");
                Agreement.putString("title", "时尖圈儿用户隐私保护政策");
                Intent intent = new Intent(AT_Splash_Activity.this, AT_Web_Activity.class);
                intent.putExtras(Agreement);
                startActivity(intent);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.c006CFF));
                ds.setUnderlineText(false);
            }
        };
        //设置部分文字点击事件
        style.setSpan(clickableSpan2, start2 + 1, end2, 0);
        // ClickableSpan receives taps only with LinkMovementMethod set; the transparent highlight
        // hides the pressed-link background.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setHighlightColor(ContextCompat.getColor(this, R.color.transparent));
        textView.setText(style, TextView.BufferType.SPANNABLE);
    }

    /**
     * Builds the permission notice dialog with the agreement links; the first button starts the
     * permission flow.
     */
    public void Center_Dialog() {
        final View view = View.inflate(this, R.layout.at_qx_tishi, null);
        TextView at_qx = view.findViewById(R.id.at_qx);
        XieYi(at_qx);
        // The second button depends on the channel: on "huawei" it reads 我知道了 and proceeds to
        // MainActivity without the permission; on any other channel it reads 暂不使用 and closes this
        // screen.
        TextView at_bay_btn2 = view.findViewById(R.id.at_bay_btn2);
        //渠道标识

        if (Utils.getFlavor(this).equals("huawei")) {
            at_bay_btn2.setText("我知道了");
        } else {
            at_bay_btn2.setText("暂不使用");
        }

        view.findViewById(R.id.at_bay_btn1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                center_dialog.dismiss();
                checkPerm1();
            }
        });
        view.findViewById(R.id.at_bay_btn2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
//                渠道标识
                if (Utils.getFlavor(AT_Splash_Activity.this).equals("huawei")) {
                    center_dialog.dismiss();
                    Intent mainIntent = new Intent();
                    mainIntent.setClass(AT_Splash_Activity.this, MainActivity.class);
                    mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    mainIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(mainIntent);
                    finish();
                } else {
                    center_dialog.dismiss();
                    finish();
                }

            }
        });
        // Not cancelable, so the back key or an outside tap cannot dismiss it; the user must pick
        // one of the two buttons.
        center_dialog = new CENTER_Dialog(this);
        center_dialog.setContentView(view);
        center_dialog.setCancelable(false);
        center_dialog.show();
    }

    /**
     * Shown after an ordinary denial; retry calls checkPerm1, which asks the system again.
     */
    public void JuJue_Dialog() {
        final View view = View.inflate(this, R.layout.at_qx_jujue, null);
        view.findViewById(R.id.at_bay_btn1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                center_dialog.dismiss();
                checkPerm1();
            }
        });
        view.findViewById(R.id.at_bay_btn2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                center_dialog.dismiss();
                finish();
            }
        });
        center_dialog = new CENTER_Dialog(this);
        center_dialog.setContentView(view);
        center_dialog.setCancelable(false);
        center_dialog.show();
    }

    /**
     * Shown after a permanent denial or after returning from settings without the grant; the first
     * button opens this app's system details page.
     */
    public void TiaoZhuan_Dialog() {
        final View view = View.inflate(this, R.layout.at_qx_tiaozhuan, null);
        view.findViewById(R.id.at_bay_btn1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                center_dialog.dismiss();
                Intent settingsIntent = new Intent();
                settingsIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                // A "package" scheme Uri with this app's package name selects its settings page;
                // the result comes back to onActivityResult under 16061.
                settingsIntent.setData(Uri.fromParts("package", App.getIntance().getPackageName(), null));
                startActivityForResult(settingsIntent, 16061);
            }
        });
        view.findViewById(R.id.at_bay_btn2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                center_dialog.dismiss();
                finish();
            }
        });
        center_dialog = new CENTER_Dialog(this);
        center_dialog.setContentView(view);
        center_dialog.setCancelable(false);
        center_dialog.show();
    }


}
