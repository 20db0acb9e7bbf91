/*
 * Shows the identity-card details from the launching Intent so the user can check and edit them,
 * then submits them for real-name verification and moves on to AT_FaceID_Activity. initView fills
 * the edit fields and parses the validity string into start and end date ints. TimeDialog reads
 * those ints as bounds for a bottom date picker and writes each selection back into them. onclick
 * clears single fields, opens the picker, shows the back dialog, or checks that fields are not
 * empty and calls Api_realName. Api_realName posts the edited values, stores the returned idCard
 * and custName, and closes both this page and the photo-ID page.
 */
package com.example.cjn.myapplication.Activity.ShouXin;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.example.cjn.myapplication.App;
import com.example.cjn.myapplication.Base.BaseActivity;
import com.example.cjn.myapplication.Constant;
import com.example.cjn.myapplication.Entry.AT_PhotoID_Entry;
import com.example.cjn.myapplication.OKHttpUtils.CallBackUtil;
import com.example.cjn.myapplication.OKHttpUtils.OkhttpUtil;
import com.example.cjn.myapplication.R;
import com.example.cjn.myapplication.Utils.AT_Toast;
import com.example.cjn.myapplication.Utils.LogE;
import com.example.cjn.myapplication.Utils.Utils;
import com.example.cjn.myapplication.View.AT_SX_Back_Dialog;
import com.example.cjn.myapplication.View.KeyBoardShowListener;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class AT_PhotoID_Confirm_Activity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.at_photoid_confirm;
    }

    //姓名
    public String custName = "";
    //身份证号
    public String idCard = "";
    //地址
    public String address = "";
    //签发机关
    public String issued = "";
    //有效期 (YYYY.MM.DD-YYYY.MM.DD)
    public String validDate = "";

    //软键盘是否显示
    public boolean isshow = false;

    /**
     * validParts is validDate split on "-", with [0] as the start and [1] as the end or 长期;
     * startParts is the start split on dots, so "2015.03.08-2035.03.08" gives startParts
     * ["2015","03","08"].
     */
    String[] validParts = null;
    String[] startParts = null;
    /**
     * The start date is held with a 1-12 month, as printed on the card; the end date ints stay 0
     * while the end is 长期 or could not be parsed.
     */
    int data1_year,data1_month,data1_date;
    int data2_year,data2_month,data2_date;
    /**
     * Replaced by the parsed server response in Api_realName, whose data then feeds Constant and
     * the stored preferences.
     */
    AT_PhotoID_Entry at_photoID_entry = new AT_PhotoID_Entry();

    @BindView(R.id.at_title_tv)
    TextView at_title_tv;

    @BindView(R.id.at_photo_confirm_custname_et)
    EditText at_photo_confirm_custname_et;

    @BindView(R.id.at_photo_confirm_idcard_et)
    EditText at_photo_confirm_idcard_et;

    @BindView(R.id.at_photo_confirm_address_et)
    EditText at_photo_confirm_address_et;

    @BindView(R.id.at_photo_confirm_issued_et)
    EditText at_photo_confirm_issued_et;

    @BindView(R.id.at_photo_confirm_custname_img)
    ImageView at_photo_confirm_custname_img;

    @BindView(R.id.at_photo_confirm_address_img)
    ImageView at_photo_confirm_address_img;

    @BindView(R.id.at_photo_confirm_idcard_img)
    ImageView at_photo_confirm_idcard_img;

    @BindView(R.id.at_photo_confirm_issued_img)
    ImageView at_photo_confirm_issued_img;

    @BindView(R.id.at_photo_confirm_validdate_tv2)
    TextView at_photo_confirm_validdate_tv2;

    @BindView(R.id.at_photo_confirm_validdate_tv1)
    TextView at_photo_confirm_validdate_tv1;

    //跳转处理
    public static void newInstance(Context context) {
        // The extras bundle is empty, and initView reads custName, idCard, address, issued and
        // validDate from the extras, so a caller that wants them shown must start the activity
        // with those keys in the Intent.
        Bundle bundle = new Bundle();
        Intent intent = new Intent(context, AT_PhotoID_Confirm_Activity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        // keyboardEnable lets the layout shift for the soft keyboard, and fitsSystemWindows keeps
        // content below the white status bar with its dark icons.
        ImmersionBar.with(this)
                .keyboardEnable(true)
                .statusBarDarkFont(true, 0.2f)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.cffffff)
                .init();
        //处理数据
        custName = getIntent().getExtras().getString("custName");
        idCard = getIntent().getExtras().getString("idCard");
        address = getIntent().getExtras().getString("address");
        issued = getIntent().getExtras().getString("issued");
        validDate = getIntent().getExtras().getString("validDate");

        at_photo_confirm_custname_et.setText("" + custName);
        at_photo_confirm_idcard_et.setText("" + idCard);
        at_photo_confirm_address_et.setText("" + address);
        at_photo_confirm_issued_et.setText("" + issued);

        // Malformed validDate input throws inside this block and is caught, for example text with
        // no "-", fewer than three dotted parts or non-numeric parts. The labels then keep their
        // layout text, and the ints keep their earlier values, which are 0 on first entry.
        try {
            validParts = validDate.split("-");
            // The dot is escaped because split takes a regex, and a bare "." would match every
            // character and leave no parts.
            startParts = validParts[0].split("\\.");

            LogE.LogCs("temp1" + startParts[0] + "temp2" + startParts[1]);

            // Months stay 1-based here; TimeDialog subtracts 1 when it hands them to Calendar.
            data1_year = Integer.parseInt(startParts[0]);
            data1_month = Integer.parseInt(startParts[1]);
            data1_date = Integer.parseInt(startParts[2]);

            // For "长期" the end label reads 长期 and the data2 fields stay 0.
            if (validParts[1].equals("长期")){
                at_photo_confirm_validdate_tv1.setText(startParts[0] + "/" + startParts[1] + "/" + startParts[2]);
                at_photo_confirm_validdate_tv2.setText("长期");
            }else {
                // For "2015.03.08-2035.03.08" the end date ints become 2035, 3 and 8, and the two
                // labels read 2015/03/08 and 2035/03/08.
                String[] endParts = validParts[1].split("\\.");
                data2_year = Integer.parseInt(endParts[0]);
                data2_month = Integer.parseInt(endParts[1]);
                data2_date = Integer.parseInt(endParts[2]);

                at_photo_confirm_validdate_tv1.setText(startParts[0] + "/" + startParts[1] + "/" + startParts[2]);
                at_photo_confirm_validdate_tv2.setText(endParts[0] + "/" + endParts[1] + "/" + endParts[2]);
            }
        }catch (Exception e){

        }

        // The listener keeps isshow in step with the soft keyboard, so title-back knows whether
        // there is a keyboard to hide before showing the dialog.
        new KeyBoardShowListener(this).setKeyboardListener(new KeyBoardShowListener.
                OnKeyboardVisibilityListener() {
            @Override
            public void onVisibilityChanged(boolean isVisible) {
                if (isVisible) {
                    isshow = true;
                    LogE.LogCs("111");
                } else {
                    LogE.LogCs("222");
                    isshow = false;
                }
            }
        }, this);


        // The dialog is dismissed before finish so its window is not left attached to an activity
        // that is finishing.
        at_sx_back_dialog.setonItemClick(new AT_SX_Back_Dialog.onItemClick() {
            @Override
            public void onItemClick() {
                //取消
                at_sx_back_dialog.dismiss();
                finish();
            }
        });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back press, so leaving always goes through
        // at_sx_back_dialog; other keys and actions get the default handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (KeyEvent.KEYCODE_BACK == keyCode) {
                at_sx_back_dialog.show();
                return true;
            }

        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.at_photo_confirm_custname_img, R.id.at_photo_confirm_idcard_img,R.id.at_photo_confirm_address_img, R.id.at_photo_confirm_issued_img,R.id.at_photo_confirm_next, R.id.at_title_back,R.id.at_photo_confirm_validdate_tv1, R.id.at_photo_confirm_validdate_tv2})
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void onclick(View view) {
        switch (view.getId()) {
            // Each clear icon empties only its own field; the user then types a new value, which
            // is what gets submitted.
            case R.id.at_photo_confirm_custname_img:
                at_photo_confirm_custname_et.setText("");
                break;
            case R.id.at_photo_confirm_idcard_img:
                at_photo_confirm_idcard_et.setText("");
                break;
            case R.id.at_photo_confirm_address_img:
                at_photo_confirm_address_et.setText("");
                break;
            case R.id.at_photo_confirm_issued_img:
                at_photo_confirm_issued_et.setText("");
                break;
            case R.id.at_photo_confirm_validdate_tv1:
                LogE.LogCs("时间选择器");
                // All six values are passed so the start picker's upper bound can be capped at the
                // current end date.
                TimeDialog(1,data1_year,data1_month,data1_date,data2_year,data2_month,data2_date);
                break;
            case R.id.at_photo_confirm_validdate_tv2:
                // validParts is null if validDate was null, which makes this throw; with "长期" the
                // end date cannot be picked.
                if (validParts[1].equals("长期")){

                }else {
                    TimeDialog(2,data1_year,data1_month,data1_date,data2_year,data2_month,data2_date);
                }
                break;
            case R.id.at_title_back:
                // hideInput toggles the keyboard, so it is called only when the listener reported
                // the keyboard shown; otherwise the call would open it.
                if (isshow) {
                    hideInput();
                }
                at_sx_back_dialog.show();
                break;
            // Only emptiness after trim is checked; the edited fields and validity dates are sent
            // in the request below.
            case R.id.at_photo_confirm_next:
                //确认信息无误，进行实名认证
                if (TextUtils.isEmpty(at_photo_confirm_custname_et.getText().toString().trim())) {
                    AT_Toast.AT_Toast("姓名不能为空");
                    return;
                }
                if (TextUtils.isEmpty(at_photo_confirm_idcard_et.getText().toString().trim())) {
                    AT_Toast.AT_Toast("身份证号不能为空");
                    return;
                }
                if (TextUtils.isEmpty(at_photo_confirm_address_et.getText().toString().trim())) {
                    AT_Toast.AT_Toast("地址不能为空");
                    return;
                }
                if (TextUtils.isEmpty(at_photo_confirm_issued_et.getText().toString().trim())) {
                    AT_Toast.AT_Toast("签发机关不能为空");
                    return;
                }

                // Reached only when all four trimmed fields are non-empty, because each failed
                // check shows a toast and returns.
                Api_realName();
                break;
        }
    }

    @Override
    public void hideInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the keyboard state instead of only closing it, which is why
        // callers check isshow first.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);


    }

    /**
     * A new picker is built on every TimeDialog call, and this field holds the most recent one.
     */
    TimePickerView pvTime;
    /**
     * 选择时间器
     */
    public void TimeDialog(final int type, int year1, int month1, int date1,int year2, int month2, int date2) {
        /**
         * 注意事项：
         * 因为系统Calendar的月份是从0-11的,所以如果是调用Calendar的set方法来设置时间,月份的范围也要是从0-11
         */
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();

        // Type 1 picks the start date: range from 1900-01-01 up to the current end date, so start
        // cannot pass end; a 长期 card (year2 is 0) has no end date, so up to 2100-12-31.
        if (type == 1){
            // month1 - 1 converts the card's month to Calendar's 0-based month, so 3 (March)
            // becomes 2.
            selectedDate.set(year1,month1-1,date1);
            startDate.set(1900,0, 1);
            if (year2 == 0) {
                endDate.set(2100,11, 31);
            } else {
                endDate.set(year2,month2-1, date2);
            }
        }
        // Type 2 picks the end date, starting at the current end, with a range from the current
        // start date to 2100-12-31 so the end cannot come before the start.
        if (type == 2){
            selectedDate.set(year2,month2-1,date2);
            startDate.set(year1,month1-1, date1);
            endDate.set(2100,11, 31);
        }
        //时间选择器
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调

                // The chosen date is written as a yyyy/MM/dd label and then split on "/" to
                // refresh the ints, so 2035/03/08 gives 2035, 3 and 8, and the next picker opens
                // there and bounds the other date.
                if (type ==1){
                    at_photo_confirm_validdate_tv1.setText(getTime(date));
                    String[] temp = getTime(date).split("/");

                    data1_year = Integer.parseInt(temp[0]);
                    data1_month = Integer.parseInt(temp[1]);
                    data1_date = Integer.parseInt(temp[2]);
                }
                if (type ==2){
                    at_photo_confirm_validdate_tv2.setText(getTime(date));
                    String[] temp = getTime(date).split("/");

                    data2_year = Integer.parseInt(temp[0]);
                    data2_month = Integer.parseInt(temp[1]);
                    data2_date = Integer.parseInt(temp[2]);
                }

            }
        })
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    // The change listener and the cancel listener only log; cancelling leaves the
                    // labels and ints as they were.
                    @Override
                    public void onTimeSelectChanged(Date date) {
                        Log.i("pvTime", "onTimeSelectChanged");
                    }
                })
                .setRangDate(startDate,endDate)
                .setDate(selectedDate)
                .setLabel("年", "月", "日", "", "", "")
                .setType(new boolean[]{true, true, true, false, false, false}) // 只显示年月日
                .isDialog(true)
                .addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Log.i("pvTime", "onCancelClickListener");
                    }
                })

                .setLineSpacingMultiplier(2.0f)
                .build();

        //Dialog 模式下铺满宽度并显示在底部
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {

            // MATCH_PARENT width with zero side margins makes the picker content fill the screen
            // width inside the bottom-aligned dialog.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.3f);//设置背景暗度
            }
        }
        pvTime.show();
    }

    //格式化日期
    private String getTime(Date date) {
        // The zero-padded yyyy/MM/dd pattern always gives three numeric parts for the split in
        // onTimeSelect, and a text that submit can turn back into dots.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
        return sdf.format(date);
    }


    /*
    确认信息，进行实名认证
    **/
    public void Api_realName() {

        // The loading dialog is shown before the request, and each of the three callbacks
        // dismisses it.
        ShowLoadDialog();
        Map<String, String> params = new HashMap<String, String>();
        // key16 gets a new value from Utils.getRandomValue on every submit.
        params.put("key16", Utils.getRandomValue());
        params.put("custName", at_photo_confirm_custname_et.getText().toString().trim());
        params.put("idCard", at_photo_confirm_idcard_et.getText().toString().trim());
        params.put("address", at_photo_confirm_address_et.getText().toString().trim());
        params.put("issued", at_photo_confirm_issued_et.getText().toString().trim());
        // Back in the card's YYYY.MM.DD-YYYY.MM.DD (or YYYY.MM.DD-长期) form
        params.put("validDate", (at_photo_confirm_validdate_tv1.getText() + "-" + at_photo_confirm_validdate_tv2.getText()).replace("/", "."));
        OkhttpUtil.okHttpPost("https://loan.example/cashLoanApi/certify/realName", params, new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {
                // On failure the user stays on this page with the entered values and can submit
                // again.
                DismissLoadDialog();
            }

            @Override
            public void onResponse(String response) {
                DismissLoadDialog();
                Gson gson = new Gson();
                at_photoID_entry = gson.fromJson(response.toString(), AT_PhotoID_Entry.class);

                // The values stored are the ones the server returned, not the typed ones; they go
                // into Constant and into App.editor, which is committed before navigating.
                Constant.at_idCard = at_photoID_entry.getData().getIdCard();
                Constant.at_custName = at_photoID_entry.getData().getCustName();
                App.editor.putString("idCard", "" + at_photoID_entry.getData().getIdCard());
                App.editor.putString("custName", "" + at_photoID_entry.getData().getCustName());
                App.editor.commit();
                //跳转人脸识别
                Bundle bundle = new Bundle();
                Intent intent = new Intent(AT_PhotoID_Confirm_Activity.this, AT_FaceID_Activity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
                //关闭认证页面
                if (AT_PhotoID_Activity.at_photoID_activity != null) {
                    AT_PhotoID_Activity.at_photoID_activity.finish();
                }
                finish();
            }

            @Override
            public void Errordata(String data) {
                // Errordata behaves like a failure: the loading dialog closes and nothing else
                // changes.
                DismissLoadDialog();
            }
        });
    }

}
