/*
 * Runs a two-step ID-card capture: the user photographs the front and then the back through
 * CameraActivity, and each photo goes to an OCR endpoint whose reply fills the identity fields.
 * onclick refuses the back shot until the front has been recognised (is_zhengfan) and ignores
 * submit until the back has been recognised (is_click). onActivityResult calls Api_ocrCard for
 * each finished shot. Its callback restyles the matching tile, shows the saved photo and copies
 * name, number, address, issuer and validity into fields. Submit passes these in a Bundle to
 * AT_PhotoID_Confirm_Activity, and server error codes pick a retry, daily-limit or under-18
 * dialog.
 */
package com.example.cjn.myapplication.Activity.ShouXin;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.example.cjn.myapplication.Base.BaseActivity;
import com.example.cjn.myapplication.Constant;
import com.example.cjn.myapplication.Entry.AT_PhotoID_Img_Entry;
import com.example.cjn.myapplication.Entry.At_PhotoID_Img_Entry2;
import com.example.cjn.myapplication.MainActivity;
import com.example.cjn.myapplication.OKHttpUtils.CallBackUtil;
import com.example.cjn.myapplication.OKHttpUtils.ErrorBean;
import com.example.cjn.myapplication.OKHttpUtils.OkhttpUtil;
import com.example.cjn.myapplication.R;
import com.example.cjn.myapplication.Utils.AT_Toast;
import com.example.cjn.myapplication.Utils.GlideRoundTransform;
import com.example.cjn.myapplication.Utils.LogE;
import com.example.cjn.myapplication.Utils.Utils;
import com.example.cjn.myapplication.View.AT_SX_Back_Dialog;
import com.example.cjn.myapplication.View.CENTER_Dialog;
import com.gamerole.orcameralib.CameraActivity;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;

import java.io.File;
import java.util.HashMap;

import okhttp3.Call;

public class AT_PhotoID_Activity extends BaseActivity {
    @BindView(R.id.at_title_tv)
    TextView at_title_tv;
    /**
     * Replaced each time Dialog_photo or Dialog_18 builds a dialog. Button listeners dismiss
     * whatever this field holds when they are clicked.
     */
    CENTER_Dialog center_dialog;
    /**
     * Static pointer to the live instance. initView sets it, and onDestroy clears it only while it
     * still points to this instance.
     */
    public static AT_PhotoID_Activity at_photoID_activity;

    @BindView(R.id.at_photoid_tijiao)
    TextView at_photoid_tijiao;

    @BindView(R.id.at_photoid_sfz_img1)
    ImageView at_photoid_sfz_img1;
    @BindView(R.id.at_photoid_sfz_img2)
    ImageView at_photoid_sfz_img2;

    //  正反面图片
    @BindView(R.id.at_photo_img1)
    RelativeLayout at_photo_img1;
    @BindView(R.id.at_photo_img2)
    RelativeLayout at_photo_img2;

    //  正反面背景图片按钮
    @BindView(R.id.at_photo_sfz_zheng_img)
    ImageView at_photo_sfz_zheng_img;
    @BindView(R.id.at_photo_sfz_fan_img)
    ImageView at_photo_sfz_fan_img;
    @BindView(R.id.at_photo_sfz_zheng_tv)
    TextView at_photo_sfz_zheng_tv;
    @BindView(R.id.at_photo_sfz_fan_tv)
    TextView at_photo_sfz_fan_tv;

    /**
     * 信息是否返回标识符
     */
    public boolean is_zhengfan = false;
    /**
     * Becomes true once the back side has been recognised; it gates the submit branch of onclick.
     * Neither flag is ever reset to false.
     */
    public boolean is_click = false;
    /**
     * These five fields stay empty until an OCR reply arrives. They are then rebuilt after every
     * successful reply and forwarded as they are on submit.
     */
    public String custName = "";
    public String idCard = "";
    public String address = "";
    public String issued = "";
    public String validDate = "";

    /**
     * Replaced by the parsed error body on each Errordata call.
     */
    ErrorBean errorBean = new ErrorBean();

    /**
     * 身份证正反面照片实体类
     */
    AT_PhotoID_Img_Entry at_photoID_img_entry = new AT_PhotoID_Img_Entry();
    /**
     * The first entry holds the front-side result and this one the back-side result. Each is
     * replaced only by a reply for its own side, so the other side's values carry over between
     * calls.
     */
    At_PhotoID_Img_Entry2 at_photoID_img_entry2 = new At_PhotoID_Img_Entry2();

    @Override
    public int getLayoutId() {
        return R.layout.at_photoid;
    }

    @Override
    public void initView() {
        ImmersionBar.with(this)
                .keyboardEnable(true)
                .statusBarDarkFont(true, 0.2f)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.cffffff)
                .init();
        at_title_tv.setText(R.string.at_photoid);
        // Publishes this instance through the static field.
        at_photoID_activity = this;

        /**
         *    返回对话框
         */
        at_sx_back_dialog.setonItemClick(new AT_SX_Back_Dialog.onItemClick() {
            @Override
            public void onItemClick() {
                at_sx_back_dialog.dismiss();
                finish();
            }
        });
    }


    /**
     * 为返回键设置弹窗
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the press of the back key is consumed. Returning true stops the default finish, so
        // the confirmation dialog decides instead.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (KeyEvent.KEYCODE_BACK == keyCode) {
                at_sx_back_dialog.show();
                return true;
            }
        }
        // All other keys, and the release of back, get the default handling.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 点击事件
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @OnClick({R.id.at_photoid_sfz_1, R.id.at_photoid_sfz_2,
            R.id.at_photoid_tijiao, R.id.at_title_back})
    public void onclick(View view) {
        // The four ids listed in @OnClick all arrive here.
        switch (view.getId()) {
            case R.id.at_title_back:        //  返回按钮
                at_sx_back_dialog.show();
                break;
            case R.id.at_photoid_sfz_1:     //  点击身份证正面
                Intent frontCamera = new Intent(this, CameraActivity.class);
                //拍照后，图片的保存地址。自己定义
                frontCamera.putExtra("outputFilePath", Constant.AT_ShenFenZheng_zhen);
                //IDCardBack  IDCardFront 身份证正反面界面
                frontCamera.putExtra("contentType", "IDCardFront");
                // The photo is written to the Constant path, and the result comes back in
                // onActivityResult under this request code.
                startActivityForResult(frontCamera, Constant.AT_ShenFenZheng1);
                break;
            case R.id.at_photoid_sfz_2:     //  点击身份证反面
                // The back shot is allowed only after front OCR has succeeded. Retaking the front
                // does not clear is_zhengfan.
                if (is_zhengfan) {
                    Intent backCamera = new Intent(this, CameraActivity.class);
                    //拍照后，图片的保存地址。自己定义
                    backCamera.putExtra("outputFilePath", Constant.AT_ShenFenZheng_fan);
                    //IDCardBack  IDCardFront 身份证正反面界面
                    backCamera.putExtra("contentType", "IDCardBack");
                    startActivityForResult(backCamera, Constant.AT_ShenFenZheng2);
                } else {
                    AT_Toast.AT_Toast("请先拍摄身份证正面");
                }
                break;
            case R.id.at_photoid_tijiao:    //  点击提交按钮
                // Until the back side is recognised, a tap on submit does nothing at all.
                if (is_click) {
                    Bundle bundle = new Bundle();
                    bundle.putString("custName", custName);
                    bundle.putString("idCard", idCard);
                    bundle.putString("address", address);
                    bundle.putString("issued", issued);
                    bundle.putString("validDate", validDate);
                    Intent intent = new Intent(this, AT_PhotoID_Confirm_Activity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
                    // Finishing removes this screen, so going back from the confirm screen does
                    // not return here.
                    finish();
                }
                break;
        }
    }


    /**
     * 身份证解析
     */
    public void Api_ocrCard(String img, final String sfz_id) {
        // The loading dialog shown here is dismissed in each of the three callbacks.
        ShowLoadDialogtext("识别中");
        HashMap<String, String> params = new HashMap<>();
        // key16 gets a fresh value from Utils.getRandomValue on every request.
        params.put("key16", Utils.getRandomValue());
        // String concatenation turns a null img into the text "null" rather than failing.
        params.put("image", "" + img);
        params.put("side", "" + sfz_id);
        OkhttpUtil.okHttpPost("https://lender.example/loanApi/certify/ocrCard", params, new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {
                DismissLoadDialog();
            }

            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onResponse(String response) {
                DismissLoadDialog();
                Gson gson = new Gson();
                // sfz_id chooses which entry is parsed and which tile is updated. Any other value
                // updates neither but still reaches the field copy below.
                if (sfz_id.equals("id_card")) {
                    at_photoID_img_entry = gson.fromJson(response.toString(), AT_PhotoID_Img_Entry.class);
                    /**
                     *按钮显示
                     */
                    is_zhengfan = true;
                    // This is the same path given to CameraActivity, so the preview shows the
                    // photo just taken.
                    File imgFile = new File(Constant.AT_ShenFenZheng_zhen);

                    //  第一个按钮加边框 图片和文字颜色改变
                    at_photo_img1.setBackground(getResources().getDrawable(R.drawable.at_c000000_50_3dp, null));
                    at_photo_sfz_zheng_img.setImageResource(R.mipmap.at_phone_photook);
                    at_photo_sfz_zheng_tv.setTextColor(ContextCompat.getColor(AT_PhotoID_Activity.this, R.color.cffffff));

                    // Memory and disk caching are off, so a retake saved at the same path is not
                    // shown from a stale cached copy.
                    Glide.with(AT_PhotoID_Activity.this)
                            .load(imgFile)
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .centerCrop()
                            .transform(new CenterCrop(), new GlideRoundTransform(AT_PhotoID_Activity.this, 3))
                            .into(at_photoid_sfz_img1);
                }

                if (sfz_id.equals("id_card_backside")) {
                    at_photoID_img_entry2 = gson.fromJson(response.toString(), At_PhotoID_Img_Entry2.class);
                    /**
                     *按钮显示
                     */
                    is_click = true;
                    //  提交按钮加颜色
                    at_photoid_tijiao.setBackground(getResources().getDrawable(R.drawable.at_c006cff_5dp, null));
                    //  第二个按钮加边框 图片和文字颜色改变
                    at_photo_img2.setBackground(getResources().getDrawable(R.drawable.at_c000000_50_3dp, null));
                    at_photo_sfz_fan_img.setImageResource(R.mipmap.at_phone_photook);
                    at_photo_sfz_fan_tv.setTextColor(ContextCompat.getColor(AT_PhotoID_Activity.this, R.color.cffffff));
                    File imgFile = new File(Constant.AT_ShenFenZheng_fan);
                    Glide.with(AT_PhotoID_Activity.this)
                            .load(imgFile)
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .centerCrop()
                            .transform(new CenterCrop(), new GlideRoundTransform(AT_PhotoID_Activity.this, 3))
                            .into(at_photoid_sfz_img2);

                }
                /**
                 * 身份信息
                 */
                custName = at_photoID_img_entry.getData().getCustName() + "";   //  姓名
                // Together with custName above, all five fields are rebuilt from both entries
                // after either side succeeds. The side not just parsed contributes whatever its
                // entry last held, and + "" turns a null value into "null".
                idCard = at_photoID_img_entry.getData().getIdCard() + "";       //  证件号码
                address = at_photoID_img_entry.getData().getAddress() + "";     //  地址
                issued = at_photoID_img_entry2.getData().getIssued() + "";      //  签发单位
                validDate = at_photoID_img_entry2.getData().getValidDate() + "";//  有效期

            }

            @Override
            public void Errordata(String errorJson) {
                DismissLoadDialog();
                Gson gson = new Gson();
                // Codes map to dialogs as follows: 4102 and any unlisted code show the retry
                // dialog (t = 1), 9009 shows the daily-limit dialog (t = 2), and 9008 shows the
                // under-18 dialog.
                errorBean = gson.fromJson(errorJson.toString(), ErrorBean.class);
                if (errorBean.getCode().equals("4102")) {
                    Dialog_photo(1);
                } else if (errorBean.getCode().equals("9009")) {
                    Dialog_photo(2);
                } else if (errorBean.getCode().equals("9008")) {
                    Dialog_18();
                } else {
                    Dialog_photo(1);
                }
            }
        });
    }


    /**
     * 拍摄页面返回值
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogE.LogE("requestCode:   " + requestCode + "       resultCode:   " + resultCode);
        // A cancelled shot is only logged; the flags and fields keep their previous state.
        if (requestCode == Constant.AT_ShenFenZheng1) {
            if (resultCode == RESULT_CANCELED) {
                LogE.LogE("身份证正面拍照取消了");

            }
            if (resultCode == RESULT_OK) {
                LogE.LogE("身份证正面拍照完成");
                // The "id_card" tag must match the string checked in onResponse, or the reply is
                // parsed into neither entry.
                Api_ocrCard(Utils.SFZZ_YS(this), "id_card");
            }
        } else if (requestCode == Constant.AT_ShenFenZheng2) {
            if (resultCode == RESULT_CANCELED) {
                LogE.LogE("身份证反面拍照取消了");
            }
            if (resultCode == RESULT_OK) {
                LogE.LogE("身份证反面拍照完成");
                Api_ocrCard(Utils.SFZF_YS(this), "id_card_backside");
            }
        }
    }

    @SuppressLint("WrongConstant")
    public void Dialog_photo(int t) {
        View dialoglayout = View.inflate(this, R.layout.at_photoid_error, null);
        TextView dialog_tetle1 = dialoglayout.findViewById(R.id.at_bay_tetle1);
        TextView dialog_tetle2 = dialoglayout.findViewById(R.id.at_bay_tetle2);
        TextView dialog_tetle3 = dialoglayout.findViewById(R.id.at_bay_tetle3);
        TextView dialog_btn1 = dialoglayout.findViewById(R.id.at_bay_btn1);

        // Any t other than 1 or 2 leaves the layout's default texts in place.
        if (t == 1) {
            // Html.fromHtml renders the count in blue. The number shown is fixed text and does not
            // come from the server.
            dialog_tetle1.setText(Html.fromHtml("识别失败，今日共有" + "<font color='#006CFF'>" + "5" + "</font>次机会"));
            dialog_tetle2.setText("请确保拍摄身份证边框完整、");
            dialog_tetle3.setText("字体清晰、亮度均匀");
        }
        if (t == 2) {
            dialog_tetle1.setText(Html.fromHtml("今日验证失败超过" + "<font color='#006CFF'>" + "5" + "</font>次"));
            dialog_tetle2.setText("为保护您的账号安全");
            dialog_tetle3.setText("请明日重新尝试验证");
        }

        // The listener reads center_dialog when clicked, and by then it refers to the dialog
        // created below.
        dialog_btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                center_dialog.dismiss();
            }
        });
        center_dialog = new CENTER_Dialog(this);
        center_dialog.setContentView(dialoglayout);
        // Outside taps do not close this dialog, but the back key still can. Dialog_18 uses
        // setCancelable(false), so there only the button closes it.
        center_dialog.setCanceledOnTouchOutside(false);
        center_dialog.show();
    }

    /**
     * 小于18岁申请额度
     */
    @SuppressLint("WrongConstant")
    public void Dialog_18() {
        View dialoglayout = View.inflate(this, R.layout.at_photoid_error, null);
        TextView dialog_tetle1 = dialoglayout.findViewById(R.id.at_bay_tetle1);
        TextView dialog_tetle2 = dialoglayout.findViewById(R.id.at_bay_tetle2);
        TextView dialog_tetle3 = dialoglayout.findViewById(R.id.at_bay_tetle3);
        TextView dialog_btn1 = dialoglayout.findViewById(R.id.at_bay_btn1);
        dialog_tetle1.setText(Html.fromHtml("您还未满" + "<font color='#006CFF'>" + "18" + "</font>岁"));
        dialog_tetle2.setText("根据相关法规要求，平台仅向18岁以上用户提供服务，请确认您的身份信息后再申请");
        dialog_tetle3.setVisibility(View.GONE);

        dialog_btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                center_dialog.dismiss();
                Intent intent = new Intent();
                intent.setClass(AT_PhotoID_Activity.this, MainActivity.class);
                // CLEAR_TOP with SINGLE_TOP goes back to an existing MainActivity in the task. It
                // closes the activities above it and hands it the intent instead of recreating it.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                finish();
            }
        });
        center_dialog = new CENTER_Dialog(this);
        center_dialog.setContentView(dialoglayout);
        center_dialog.setCancelable(false);
        center_dialog.show();
    }

    /**
     * 启动本页面
     */
    public static void newInstance(Context context) {
        // The bundle is empty, so the screen starts with no extras.
        Bundle bundle = new Bundle();
        Intent intent = new Intent(context, AT_PhotoID_Activity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 页面销毁后不再由静态引用持有
        if (at_photoID_activity == this) {
            at_photoID_activity = null;
        }
    }
}
