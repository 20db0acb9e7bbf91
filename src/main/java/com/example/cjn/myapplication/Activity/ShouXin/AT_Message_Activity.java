/*
 * Runs a form screen that collects the applicant's job, employer name, work area and detailed
 * address, home area and detailed address, and one contact person with relation and mobile number,
 * then posts them to the customer/contact endpoint. initView starts two public/dictionary
 * requests, and each response builds either the job picker or the relation picker. The two address
 * pickers are built right away, since they need no server data. Picker taps and the keyboard and
 * phone-number listeners write shared fields (jobCode, contactRelation, isPhone, isshow) that
 * onclick and checkAndSubmit read later. The next button runs checkAndSubmit, which stops at the
 * first empty or invalid field with a toast and otherwise calls Api_contact; on success it opens
 * AT_ShouQuan_Web_Activity and finishes this screen.
 */
package com.example.cjn.myapplication.Activity.ShouXin;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.cjn.myapplication.Adapter.AT_Bottom_Dialog_Adapter;
import com.example.cjn.myapplication.Base.BaseActivity;
import com.example.cjn.myapplication.Entry.AT_Type_ZhiYe_Entry;
import com.example.cjn.myapplication.OKHttpUtils.CallBackUtil;
import com.example.cjn.myapplication.OKHttpUtils.ErrorBean;
import com.example.cjn.myapplication.OKHttpUtils.OkhttpUtil;
import com.example.cjn.myapplication.R;
import com.example.cjn.myapplication.Utils.AT_Toast;
import com.example.cjn.myapplication.Utils.LogE;
import com.example.cjn.myapplication.Utils.Utils;
import com.example.cjn.myapplication.View.AT_SX_Back_Dialog;
import com.example.cjn.myapplication.View.Address.AddressPickerView;
import com.example.cjn.myapplication.View.BottomDialog;
import com.example.cjn.myapplication.View.KeyBoardShowListener;
import com.example.cjn.myapplication.View.MaxHeightRecyclerView;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class AT_Message_Activity extends BaseActivity {
    @BindView(R.id.at_title_tv) TextView                at_title_tv;
    @BindView(R.id.at_message_work) TextView            at_message_work;
    @BindView(R.id.at_message_gx) TextView              at_message_gx;
    @BindView(R.id.at_message_work_address) TextView    at_message_work_address;
    @BindView(R.id.at_message_home_address) TextView    at_message_home_address;
    @BindView(R.id.atmessage_work_name) EditText        atmessage_work_name;
    @BindView(R.id.at_message_work_alladd) EditText     at_message_work_alladd;
    @BindView(R.id.at_message_home_alladd) EditText     at_message_home_alladd;
    @BindView(R.id.at_message_lxr_name) EditText        at_message_lxr_name;
    @BindView(R.id.at_message_photo) EditText           at_message_photo;

    /**
     * Bottom sheets for the job, work-area, home-area and relation pickers. The two address sheets
     * are assigned in initView, but the job and relation sheets are assigned only inside the
     * dictionary response, so those two stay null until the server answers.
     */
    BottomDialog ZhiYe_Dialog;
    BottomDialog Work_Dialog;
    BottomDialog Home_Dialog;
    BottomDialog ZhiYe_Dialog_gx;
    AT_Bottom_Dialog_Adapter adapter;
    AT_Bottom_Dialog_Adapter adapter_gx;
    /**
     * Written only by smoothMoveToPosition when the target row lies below the last visible row:
     * mToPosition records the requested row and mShouldScroll is set to true.
     */
    public boolean mShouldScroll;
    public int mToPosition;
    /**
     * Mirrors soft-keyboard visibility as reported by KeyBoardShowListener. While it is true, a
     * tap on any picker row only hides the keyboard, so the user must tap again to open the
     * picker.
     */
    public boolean isshow = false;

    /**
     * Starts this screen from the given Context with an empty extras Bundle, so no arguments reach
     * it.
     */
    public static void newInstance(Context context) {
        Bundle bundle = new Bundle();
        Intent intent = new Intent(context, AT_Message_Activity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * jobCode and contactRelation hold the dictionary codes of the chosen job and relation, and
     * Api_contact sends them. Both stay empty until the matching picker item is tapped. isPhone is
     * kept current by the phone field's TextWatcher.
     */
    public String jobCode = "";
    public String contactRelation="";
    public boolean isPhone = false;


    @Override
    public int getLayoutId() {
        return R.layout.at_message;
    }

    @Override
    public void initView() {
        // Dark status-bar icons on a white status bar, with the layout fitted below the system
        // bars.
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.cffffff)
                .init();
        at_title_tv.setText(R.string.at_message);

        // Two independent requests. Each one shows the loading dialog, and its response or failure
        // dismisses it. Each response fills only its own list and builds only its own picker.
        Api_dictionary("jobType");
        Api_dictionary("relationType");
        // The address sheets are ready before any tap, which is why their onclick branches call
        // show without a null check.
        Home_Dia();
        work_Dia();

        //监听键盘是否弹出
        new KeyBoardShowListener(this).setKeyboardListener(
                new KeyBoardShowListener.OnKeyboardVisibilityListener() {
                    @Override
                    public void onVisibilityChanged(boolean isVisible) {
                        // Only flips isshow; the LogCs strings are plain debug markers.
                        if (isVisible) {
                            isshow = true;
                            LogE.LogCs("111");
                        } else {
                            LogE.LogCs("222");
                            isshow = false;
                            return;
                        }

                    }
                }, this
        );

        //退出遮罩层
        at_sx_back_dialog.setonItemClick(new AT_SX_Back_Dialog.onItemClick() {
            @Override
            public void onItemClick() {
                // Confirming the exit closes the dialog first and then finishes the activity,
                // discarding everything typed into the form.
                at_sx_back_dialog.dismiss();
                finish();
            }
        });

        at_message_photo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, so isPhone always matches the current text.
                // checkAndSubmit reads this flag rather than validating the number again.
                if (Utils.isMobileNum(s.toString())){
                    isPhone=true;
                    LogE.LogCs("AAA");

                }else {
                    LogE.LogCs("BBB");
                    isPhone=false;
                    return;
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Intercepts only the back key's down event. It shows the exit confirmation and consumes
        // the event, so the system never finishes the activity directly. All other keys fall
        // through to the default handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN && KeyEvent.KEYCODE_BACK == keyCode) {
            at_sx_back_dialog.show();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.at_title_back,R.id.at_message_work_click, R.id.at_message_work_address_rl, R.id.at_message_home_address_rl,R.id.at_message_gx_rl,R.id.at_next})
    public void onclick(View view) {
        // Each picker row checks isshow first: with the keyboard up, the tap only calls hideInput.
        // Opening a picker from a focused text field therefore takes two taps. The title back
        // button instead hides the keyboard and shows the exit dialog in the same tap.
        switch (view.getId()){
            case R.id.at_title_back:{
                if (isshow) {
                    hideInput();
                }
                at_sx_back_dialog.show();
            }
                break;
            case R.id.at_message_work_click:{
                // The job and relation pickers exist only once public/dictionary has answered;
                // until then (or after it failed) their rows do nothing.
                if (isshow) {
                    hideInput();
                } else if (ZhiYe_Dialog != null) {
                    ZhiYe_Dialog.show();
                }
            }
            break;
            case R.id.at_message_gx_rl:{
                if (isshow) {
                    hideInput();
                } else if (ZhiYe_Dialog_gx != null) {
                    ZhiYe_Dialog_gx.show();
                }
            }
            break;
            case R.id.at_message_work_address_rl:{
                if (isshow) {
                    hideInput();
                } else {
                    Work_Dialog.show();
                }
            }
                break;
            case R.id.at_message_home_address_rl:{
                if (isshow) {
                    hideInput();
                } else {
                    Home_Dialog.show();
                }
            }
                break;
            case R.id.at_next:{
                checkAndSubmit();
            }
                break;

        }
    }

    /**
     * Checks fields in on-screen order and returns at the first problem, so only one toast appears
     * per tap. For example, with a job chosen and every other field blank, only the company-name
     * toast shows. Values are trimmed for these checks, but Api_contact sends the untrimmed text.
     */
    public void checkAndSubmit() {
        if (TextUtils.isEmpty(at_message_work.getText().toString().trim())) {
            AT_Toast.AT_Toast("请选择职业");
            return;
        }
        if (TextUtils.isEmpty(atmessage_work_name.getText().toString().trim())) {
            AT_Toast.AT_Toast("请输入公司名称");
            return;
        }
        if (TextUtils.isEmpty(at_message_work_address.getText().toString().trim())) {
            AT_Toast.AT_Toast("请选择所在地区");
            return;
        }
        if (TextUtils.isEmpty(at_message_work_alladd.getText().toString().trim())) {
            AT_Toast.AT_Toast("请输入详细地址");
            return;
        }
        if (TextUtils.isEmpty(at_message_home_address.getText().toString().trim())) {
            AT_Toast.AT_Toast("请选择所在地");
            return;
        }
        if (TextUtils.isEmpty(at_message_home_alladd.getText().toString().trim())) {
            AT_Toast.AT_Toast("请输入详细地址");
            return;
        }
        if (TextUtils.isEmpty(at_message_lxr_name.getText().toString().trim())) {
            AT_Toast.AT_Toast("请输入联系人姓名");
            return;
        }
        if (TextUtils.isEmpty(at_message_gx.getText().toString().trim())) {
            AT_Toast.AT_Toast("请选择联系人关系");
            return;
        }
        if (TextUtils.isEmpty(at_message_photo.getText().toString().trim())) {
            AT_Toast.AT_Toast("请输入手机号");
            return;
        }
        // Emptiness is tested before the format, so a blank phone field gets the "enter a number"
        // toast rather than the "enter a valid number" toast.
        if(!isPhone){
            AT_Toast.AT_Toast("请输入正确手机号");
            return;
        }
        Api_contact();
    }

    //城市遮罩
    public void Home_Dia() {
        // Builds the home-area sheet. The confirm callback keeps only the combined address string
        // and writes it into at_message_home_address, which checkAndSubmit tests and Api_contact
        // sends as homeArea.
        View btmView = View.inflate(this, R.layout.at_adderss_dialog, null);
        TextView dia_name = btmView.findViewById(R.id.at_dia_text);
        AddressPickerView apvAddress = btmView.findViewById(R.id.apvAddress);
        dia_name.setText("所在地区");
        //点击取消
        btmView.findViewById(R.id.at_dia_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Home_Dialog.dismiss();
            }
        });

        apvAddress.setOnAddressPickerSure(new AddressPickerView.OnAddressPickerSureListener() {
            @Override
            public void onSureClick(String address, String province, String city, String area) {
                LogE.LogCs("地址选择选中" +address);
                at_message_home_address.setText(""+address);
                Home_Dialog.dismiss();
            }
        });

        // The listeners above refer to Home_Dialog before this assignment. That works because they
        // only run on a later tap. With outside-touch cancel off, the sheet closes only through
        // its back control or a confirmed choice.
        Home_Dialog = new BottomDialog(this);
        Home_Dialog.setContentView(btmView);
        Home_Dialog.setCanceledOnTouchOutside(false);
    }

    //城市遮罩
    public void work_Dia() {
        // Same construction as Home_Dia, but with its own inflated view and dialog, so the work
        // and home pickers keep separate selections. The result goes to at_message_work_address
        // and is sent as workArea.
        View btmView = View.inflate(this, R.layout.at_adderss_dialog, null);
        TextView dia_name = btmView.findViewById(R.id.at_dia_text);
        AddressPickerView apvAddress = btmView.findViewById(R.id.apvAddress);
        dia_name.setText("所在地区");
        //点击取消
        btmView.findViewById(R.id.at_dia_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Work_Dialog.dismiss();
            }
        });

        apvAddress.setOnAddressPickerSure(new AddressPickerView.OnAddressPickerSureListener() {
            @Override
            public void onSureClick(String address, String province, String city, String area) {
                LogE.LogCs("地址选择选中" +address);
                at_message_work_address.setText(""+address);
                Work_Dialog.dismiss();
            }
        });

        Work_Dialog = new BottomDialog(this);
        Work_Dialog.setContentView(btmView);
        Work_Dialog.setCanceledOnTouchOutside(false);
    }


    public ArrayList<String> zhiye = new ArrayList<>();
    public ArrayList<String> GuanXi = new ArrayList<>();
    AT_Type_ZhiYe_Entry at_type_zhiYe_entry = new AT_Type_ZhiYe_Entry();
    AT_Type_ZhiYe_Entry at_type_GuanXi_entry = new AT_Type_ZhiYe_Entry();
    public String Select_Code = "";
    public String Select_Code_gx = "";

    /**
     * Builds the job sheet from the display values collected in Api_dictionary and is called from
     * the jobType response. Code goes to the adapter with the list; it is Select_Code, which is
     * empty unless a job was already picked.
     */
    public void XuanZeQi(List<String> list,String Code) {
        View btmView = View.inflate(this, R.layout.btmdialog, null);
        MaxHeightRecyclerView dbrv = btmView.findViewById(R.id.at_btm_dialog);
        TextView dia_name = btmView.findViewById(R.id.at_dia_text);
        dia_name.setText("请选择您的职业");
        //点击取消
        btmView.findViewById(R.id.at_dia_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ZhiYe_Dialog.dismiss();
            }
        });
        dbrv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AT_Bottom_Dialog_Adapter(this);
        dbrv.setAdapter(adapter);
        adapter.setmList(list,Code);
        ZhiYe_Dialog = new BottomDialog(this);
        ZhiYe_Dialog.setContentView(btmView);
        ZhiYe_Dialog.setCanceledOnTouchOutside(false);

        adapter.setonItemClick(new AT_Bottom_Dialog_Adapter.onItemClick() {
            @SuppressLint("WrongConstant")
            @Override
            public void onItemClick(int position) {
                LogE.LogE("点击事件");
                // position indexes the adapter list, which Api_dictionary filled from the same
                // dictList in the same order, so one index finds the matching entry in both. For
                // example, tapping row 2 reads dictList.get(2) three times. Select_Code and the
                // label take its value, and jobCode takes its code.
                Select_Code = at_type_zhiYe_entry.getData().getDictList().get(position).getValue();
                at_message_work.setText("" + at_type_zhiYe_entry.getData().getDictList().get(position).getValue());
                jobCode = at_type_zhiYe_entry.getData().getDictList().get(position).getCode();
                ZhiYe_Dialog.dismiss();
            }

        });
    }

    /**
     * Relation counterpart of XuanZeQi, built from the relationType response. It uses its own
     * adapter_gx and ZhiYe_Dialog_gx fields, so the two pickers never overwrite each other's
     * dialog or adapter.
     */
    public void XuanZeQi_GuanXi(List<String> list,String code) {
        View btmView = View.inflate(this, R.layout.btmdialog, null);
        MaxHeightRecyclerView dbrv = btmView.findViewById(R.id.at_btm_dialog);
        TextView dia_name = btmView.findViewById(R.id.at_dia_text);
        dia_name.setText("请选择关系");
        //点击取消
        btmView.findViewById(R.id.at_dia_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ZhiYe_Dialog_gx.dismiss();
            }
        });
        dbrv.setLayoutManager(new LinearLayoutManager(this));
        adapter_gx = new AT_Bottom_Dialog_Adapter(this);
        dbrv.setAdapter(adapter_gx);
        adapter_gx.setmList(list,code);
        ZhiYe_Dialog_gx = new BottomDialog(this);
        ZhiYe_Dialog_gx.setContentView(btmView);
        ZhiYe_Dialog_gx.setCanceledOnTouchOutside(false);

        adapter_gx.setonItemClick(new AT_Bottom_Dialog_Adapter.onItemClick() {
            @SuppressLint("WrongConstant")
            @Override
            public void onItemClick(int position) {
                LogE.LogE("点击事件");
                // Same index alignment as the job picker, but against at_type_GuanXi_entry.
                // contactRelation gets the code sent in Api_contact, and the TextView gets the
                // display value that checkAndSubmit checks for emptiness.
                Select_Code_gx = at_type_GuanXi_entry.getData().getDictList().get(position).getValue();
                at_message_gx.setText("" + at_type_GuanXi_entry.getData().getDictList().get(position).getValue());
                contactRelation = at_type_GuanXi_entry.getData().getDictList().get(position).getCode();
                ZhiYe_Dialog_gx.dismiss();
            }

        });
    }

    /**
     * Fetches one dictionary by type. Both zhiye and GuanXi are cleared on every call, whatever
     * the type, before the request is sent. key16 gets a new Utils.getRandomValue() on each
     * request.
     */
    public void Api_dictionary(final String type) {
        zhiye.clear();
        GuanXi.clear();
        ShowLoadDialog();
        HashMap<String, String> params = new HashMap<>();
        params.put("key16", Utils.getRandomValue());
        params.put("type", "" + type);
        OkhttpUtil.okHttpPost("https://www.lender.example/cashLoanApi/public/dictionary", params,
                new CallBackUtil.CallBackString() {
                    @Override
                    public void onFailure(Call call, final Exception e) {
                        DismissLoadDialog();
                        AT_Toast.AT_Toast("当前系统繁忙，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response) {
                        DismissLoadDialog();
                        Gson gson = new Gson();
                        // The response is parsed into the entry object for its own type. A type
                        // other than jobType or relationType matches neither branch and only
                        // dismisses the loader.
                        if (type.equals("jobType")) {
                            at_type_zhiYe_entry = gson.fromJson(response.toString(), AT_Type_ZhiYe_Entry.class);
                            for (int i = 0; i < at_type_zhiYe_entry.getData().getDictList().size(); i++) {
                                zhiye.add(at_type_zhiYe_entry.getData().getDictList().get(i).getValue());
                            }
                            // The job dialog only exists after this response arrives. Until then
                            // ZhiYe_Dialog is null, and tapping the job row does nothing.
                            XuanZeQi(zhiye,Select_Code);
                        }

                        if (type.equals("relationType")) {
                            at_type_GuanXi_entry = gson.fromJson(response.toString(), AT_Type_ZhiYe_Entry.class);
                            for (int i = 0; i < at_type_GuanXi_entry.getData().getDictList().size(); i++) {
                                GuanXi.add(at_type_GuanXi_entry.getData().getDictList().get(i).getValue());
                            }
                            // Select_Code_gx is passed the same way Select_Code is for the job
                            // picker.
                            XuanZeQi_GuanXi(GuanXi,Select_Code_gx);
                        }
                    }

                    @Override
                    public void Errordata(String data) {
                        DismissLoadDialog();
                    }
                });
    }

    /**
     * Holds the most recent error parsed in Api_contact; it is replaced on every error response.
     */
    ErrorBean errorBean = new ErrorBean();
    /**
     * Text fields are sent exactly as typed, while the two picker fields are sent as codes. A new
     * random key16 is added just as in Api_dictionary.
     */
    public void Api_contact() {
        ShowLoadDialog();
        HashMap<String, String> params = new HashMap<>();
        params.put("key16", Utils.getRandomValue());
        // The job and relation fields send their codes, not the labels shown on screen. If either
        // picker was never used, the code is an empty string, but checkAndSubmit blocks that case
        // because the labels would also be empty.
        params.put("jobCode", "" + jobCode);//职业编码
        params.put("workName", "" + atmessage_work_name.getText().toString());//单位名称
        params.put("workArea", "" + at_message_work_address.getText().toString());//工作地址
        params.put("workAddress", "" + at_message_work_alladd.getText().toString());//工作地址
        params.put("homeArea", "" + at_message_home_address.getText().toString());//居住地址
        params.put("homeAddress", "" + at_message_home_alladd.getText().toString());//居住地址
        params.put("contactName", "" + at_message_lxr_name.getText().toString());//联系人姓名
        params.put("contactPhone", "" + at_message_photo.getText().toString());//联系人手机号
        params.put("contactRelation", ""+contactRelation);//联系人关系
        OkhttpUtil.okHttpPost("https://www.lender.example/cashLoanApi/customer/contact", params,
                new CallBackUtil.CallBackString() {
                    @Override
                    public void onFailure(Call call, final Exception e) {
                        // A network failure only closes the loader. The filled form stays on
                        // screen, so tapping next again resends it.
                        DismissLoadDialog();
                    }

                    @Override
                    public void onResponse(String response) {
                        // overridePendingTransition right after startActivity sets the animation
                        // for this transition. finish removes the form from the back stack, so
                        // going back from the next screen does not return here.
                        DismissLoadDialog();
                        Intent intent = new Intent(AT_Message_Activity.this,AT_ShouQuan_Web_Activity.class);
                        startActivity(intent);
                        overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
                        finish();
                    }

                    @Override
                    public void Errordata(String data) {
                        DismissLoadDialog();
                        Gson gson = new Gson();
                        // The error body is parsed as ErrorBean and its msg is shown. The form
                        // keeps its contents for another try.
                        errorBean = gson.fromJson(data.toString(), ErrorBean.class);
                        AT_Toast.AT_Toast("" + errorBean.getMsg());
                    }
                });
    }

    // RecyclerView移动到当前位置，
    private void smoothMoveToPosition(RecyclerView mRecyclerView, int position) {
        // 第一个可见位置
        int firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));

        // 最后一个可见位置
        int lastItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));
        // firstItem and lastItem are adapter positions of the first and last attached children. A
        // target above them or below them is scrolled into view with smoothScrollToPosition. A
        // target between them is scrolled by a pixel offset.
        if (position < firstItem) {
            // 如果跳转位置firstItem 之前(滑出屏幕的情况)，就做居顶效果
            mRecyclerView.smoothScrollToPosition(position);
        } else if (position <= lastItem) {
            // 跳转位置在firstItem 之后，lastItem 之间（显示在当前屏幕），做正常滑动效果
            int movePosition = position - firstItem;
            // movePosition is a child index, not an adapter position. With firstItem 3 and
            // position 5 it is 2, and getChildAt(2).getTop() is how far to scroll so that row 5
            // ends at the top. The bounds check keeps getChildAt within the attached children.
            if (movePosition >= 0 && movePosition < mRecyclerView.getChildCount()) {
                int top = mRecyclerView.getChildAt(movePosition).getTop();
                mRecyclerView.smoothScrollBy(0, top);
            }
        } else {
            // 跳转位置在lastItem 之后，将要跳转的位置滚动可见
            mRecyclerView.smoothScrollToPosition(position);
            // Set only in this branch, after the scroll call: the target row is stored and the
            // flag is raised.
            mToPosition = position;
            mShouldScroll = true;
        }
    }
}
