/*
 * Shows the step after face verification, where the user must tick an agreement checkbox before
 * going on to the card-binding screen. The checkbox listener copies its state into ischock, hides
 * or shows the agreement hint row and recolours the login button. onclick reads ischock and only
 * then finishes this screen and opens AT_BangKa_Activity. A bottom dialog, built once in initView,
 * lists three agreements. Each one opens AT_Web_Activity on a URL filled with the stored name, ID
 * card number and today's date, and the third also adds the phone number. The back key and the
 * title back button both show at_sx_back_dialog, and the static at_faceID_ok_activity holds the
 * live instance until onDestroy.
 */
package com.example.cjn.myapplication.Activity.ShouXin;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.cjn.myapplication.Activity.AT_Web_Activity;
import com.example.cjn.myapplication.App;
import com.example.cjn.myapplication.Base.BaseActivity;
import com.example.cjn.myapplication.R;
import com.example.cjn.myapplication.Utils.Utils;
import com.example.cjn.myapplication.View.AT_SX_Back_Dialog;
import com.example.cjn.myapplication.View.BottomDialog;
import com.gyf.immersionbar.ImmersionBar;

public class AT_FaceID_Ok_Activity extends BaseActivity {
    @BindView(R.id.at_title_tv)
    TextView at_title_tv;
    @BindView(R.id.at_login)
    TextView at_login;
    @BindView(R.id.at_login_chebox)
    CheckBox at_login_chebox;
    @BindView(R.id.at_xieyi_rl)
    RelativeLayout at_xieyi_rl;
    public static AT_FaceID_Ok_Activity at_faceID_ok_activity;
    /**
     * Starts false and changes only in the checkbox listener, so the login button does nothing
     * until the box has been ticked.
     */
    public boolean ischock = false;

    @Override
    public int getLayoutId() {
        return R.layout.at_faceid_ok;
    }

    @Override
    public void initView() {
        ImmersionBar.with(this)
                .keyboardEnable(true)
                .statusBarDarkFont(true, 0.2f)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.cffffff)
                .init();
        at_faceID_ok_activity = this;
        at_sx_back_dialog.setonItemClick(new AT_SX_Back_Dialog.onItemClick() {
            @Override
            public void onItemClick() {
                at_sx_back_dialog.dismiss();
                finish();
            }
        });
        // The agreement dialog is built once here, so agreementDialog is non-null before any click on
        // at_faceid_ok_xieyi can show it.
        buildAgreementDialog();
        at_login_chebox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @SuppressLint("WrongConstant")
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    ischock = true;
                    // INVISIBLE keeps the hint row's space in the layout, so the button does not
                    // shift when the box is ticked.
                    at_xieyi_rl.setVisibility(View.INVISIBLE);
                    at_login.setBackground(getResources().getDrawable(R.drawable.at_c006cff_5dp, null));
                } else {
                    ischock = false;
                    at_xieyi_rl.setVisibility(View.VISIBLE);
                    at_login.setBackground(getResources().getDrawable(R.drawable.at_cb4d4ff_5dp, null));
                }
            }
        });
    }


    /**
     * Each agreement entry builds its URL when it is clicked, so the stored settings and
     * Utils.toDay() are read fresh on every tap. A missing setting becomes an empty value in the
     * query.
     */
    public void buildAgreementDialog() {
        final View contentView = View.inflate(this, R.layout.at_faceid_hetong, null);
        contentView.findViewById(R.id.at_ht_1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("url", "https://www.agreements-portal.example/contract/agreement/CCS_3.html?customer_name=" + App.settings.getString("custName", "") +
                        "&customer_idcard_type=身份证&customer_idcard_no=" + App.settings.getString("idCard", "") + "&sign_date=" + Utils.toDay());
                bundle.putString("title", "《百信银行征信授权查询书》");
                Intent intent = new Intent(AT_FaceID_Ok_Activity.this, AT_Web_Activity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
                // The dialog is dismissed after the web screen starts, so it is closed when the
                // user comes back.
                agreementDialog.dismiss();
            }
        });
        contentView.findViewById(R.id.at_ht_2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("url", "https://www.agreements-portal.example/contract/agreement/CCS_4.html?customer_name=" + App.settings.getString("custName", "") +
                        "&customer_idcard_type=身份证&customer_idcard_no=" + App.settings.getString("idCard", "") + "&sign_date=" + Utils.toDay());
                bundle.putString("title", "《个人信息查询及使用授权书》");
                Intent intent = new Intent(AT_FaceID_Ok_Activity.this, AT_Web_Activity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
                agreementDialog.dismiss();

            }
        });
        contentView.findViewById(R.id.at_ht_3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // Unlike the first two entries, this contract also carries the stored phone
                // number.
                bundle.putString("url", "https://www.agreements-portal.example/contract/agreement/CCS_17.html?customer_name=" + App.settings.getString("custName", "") +
                        "&customer_idcard_type=身份证&customer_idcard_no=" + App.settings.getString("idCard", "") + "&sign_date=" + Utils.toDay() +
                        "&customer_phone=" + App.settings.getString("phone", ""));
                bundle.putString("title", "《个人授信借款合同》");
                Intent intent = new Intent(AT_FaceID_Ok_Activity.this, AT_Web_Activity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
                agreementDialog.dismiss();

            }
        });
        // The back row only closes the dialog. Since outside touches are disabled below, this row
        // and the three agreement entries are the on-screen ways to close it.
        contentView.findViewById(R.id.at_ht_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                agreementDialog.dismiss();
            }
        });

        agreementDialog = new BottomDialog(this);
        agreementDialog.setContentView(contentView);
        // With outside touches ignored, a stray tap on the dimmed area cannot close the dialog.
        agreementDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back press, so the screen closes only after the dialog's item click.
        if (event.getAction() == KeyEvent.ACTION_DOWN && KeyEvent.KEYCODE_BACK == keyCode) {
            at_sx_back_dialog.show();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Assigned in buildAgreementDialog during initView; any use before that would hit null.
     */
    BottomDialog agreementDialog;

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @OnClick({R.id.at_login, R.id.at_title_back, R.id.at_faceid_ok_xieyi})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.at_title_back:
                at_sx_back_dialog.show();
                break;
            case R.id.at_faceid_ok_xieyi:
                agreementDialog.show();
                break;
            case R.id.at_login:
                // When ischock is false the tap is ignored and the user sees no message.
                if (ischock) {
                    // finish() before startActivity still lets the new screen start, and this
                    // screen leaves the back stack, so pressing back on the card screen does not
                    // return here.
                    finish();
                    Bundle bundle = new Bundle();
                    // The bundle is empty, so the card screen gets no extras from this screen.
                    Intent intent = new Intent(this, AT_BangKa_Activity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 页面销毁后不再由静态引用持有
        if (at_faceID_ok_activity == this) {
            at_faceID_ok_activity = null;
        }
    }
}
