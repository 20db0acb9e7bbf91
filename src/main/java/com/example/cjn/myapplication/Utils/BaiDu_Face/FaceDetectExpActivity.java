/*
 * Extends the SDK's face detection screen. When detection finishes with an OK status, it takes one
 * cropped base64 face image from the result map and posts it, with a fresh random value and a
 * fixed event code, to a face certification endpoint. A loading dialog created in onCreate is
 * shown for the request and dismissed in each of the three callbacks. On success it closes the
 * face ID screen if a static reference to it is set, finishes itself and opens the success screen
 * with a slide animation. On an error response it reads the error code and shows one of two error
 * dialogs, and detection timeouts only show a toast.
 */
package com.example.cjn.myapplication.Utils.BaiDu_Face;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.baidu.idl.face.platform.FaceStatusEnum;
import com.baidu.idl.face.platform.ui.FaceDetectActivity;
import com.example.cjn.myapplication.Activity.ShouXin.AT_FaceID_Activity;
import com.example.cjn.myapplication.Activity.ShouXin.AT_FaceID_Ok_Activity;
import com.example.cjn.myapplication.Entry.AT_PhotoID_Entry;
import com.example.cjn.myapplication.OKHttpUtils.CallBackUtil;
import com.example.cjn.myapplication.OKHttpUtils.ErrorBean;
import com.example.cjn.myapplication.OKHttpUtils.OkhttpUtil;
import com.example.cjn.myapplication.R;
import com.example.cjn.myapplication.Utils.AT_Toast;
import com.example.cjn.myapplication.Utils.BaiDu_Face.widget.DefaultDialog;
import com.example.cjn.myapplication.Utils.Utils;
import com.example.cjn.myapplication.View.CENTER_Dialog;
import com.example.cjn.myapplication.View.LoadDialog;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;

public class FaceDetectExpActivity extends FaceDetectActivity {
    AT_PhotoID_Entry at_photoID_entry = new AT_PhotoID_Entry();

    /**
     * Replaced by the parsed error body each time Errordata runs.
     */
    ErrorBean errorBean = new ErrorBean();

    /**
     * Created in onCreate, so Api_face needs onCreate to have run first.
     */
    public LoadDialog loadDialog;

    /**
     * Assigned in Dialog_photo; the button listener reads this field when clicked, so it dismisses
     * the dialog created most recently.
     */
    CENTER_Dialog center_dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        loadDialog = new LoadDialog(FaceDetectExpActivity.this);
        loadDialog.setLoad_String("识别中");
    }

    /**
     * 返回的活体人脸
     */
    @Override
    public void onDetectCompletion(FaceStatusEnum status, String message, HashMap<String, String> base64ImageCropMap) {
        // Base handling runs first; mIsCompletion comes from the base class and must also be true
        // before anything is sent.
        super.onDetectCompletion(status, message, base64ImageCropMap);
        if (status == FaceStatusEnum.OK && mIsCompletion) {
            // Starts empty, so an empty map still sends a request with an empty image.
            String image = "";
            Set<Map.Entry<String, String>> entries = base64ImageCropMap.entrySet();
            // Each pass overwrites image, so only the value iterated last is sent; with two crops,
            // HashMap order rather than insertion order decides which one.
            for (Map.Entry<String, String> entry : entries) {
                image = entry.getValue();
            }
            Api_face(image);
        } else if (status == FaceStatusEnum.Error_DetectTimeout ||
                status == FaceStatusEnum.Error_LivenessTimeout ||
                status == FaceStatusEnum.Error_Timeout) {
            // Any other non-OK status falls through with no feedback here.
            AT_Toast.AT_Toast("人脸图像采集超时");
        }
    }

    private DefaultDialog mDefaultDialog;

    private void showMessageDialog(String title, String message) {
        // The dialog is built only on the first call, so a later call with a different title or
        // message shows the first call's text again.
        if (mDefaultDialog == null) {
            DefaultDialog.Builder builder = new DefaultDialog.Builder(this);
            builder.setTitle(title)
                    .setMessage(message)
                    .setNegativeButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // Confirming closes the dialog and the whole detection screen.
                            mDefaultDialog.dismiss();
                            finish();
                        }
                    });
            mDefaultDialog = builder.create();
            mDefaultDialog.setCancelable(true);
        }
        // Dismissing before showing means repeated calls leave one visible instance.
        mDefaultDialog.dismiss();
        mDefaultDialog.show();
    }


    @Override
    public void finish() {
        super.finish();
    }

    //核验用户信息接口
    public void Api_face(String image) {
        // Shown before the request starts; onFailure, onResponse and Errordata each dismiss it.
        loadDialog.show();

        HashMap<String, String> hashMap = new HashMap<>();
        //盐密
        hashMap.put("key16", Utils.getRandomValue());
        //图片数据
        hashMap.put("image", "" + image);
        hashMap.put("eventCode", "certify");

        OkhttpUtil.okHttpPost("https://www.loanapp.example/cashLoanApi/certify/face", hashMap, new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {
                loadDialog.dismiss();
            }

            @Override
            public void onResponse(String response) {
                loadDialog.dismiss();
                // The face ID screen is reached through a static field and is closed only if that
                // field is set.
                if (AT_FaceID_Activity.at_faceID_activity != null) {
                    AT_FaceID_Activity.at_faceID_activity.finish();
                }
                // This screen finishes before the success screen starts; its context is still used
                // for the Intent and the transition.
                finish();
                Bundle bundle = new Bundle();
                Intent intent = new Intent(FaceDetectExpActivity.this, AT_FaceID_Ok_Activity.class);
                intent.putExtras(bundle);
                startActivity(intent);

                // Applied right after startActivity so the success screen slides in from the
                // right.
                FaceDetectExpActivity.this.overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
            }

            @Override
            public void Errordata(String response) {
                loadDialog.dismiss();
                Gson gson = new Gson();
                errorBean = gson.fromJson(response.toString(), ErrorBean.class);
                // Code 4104 and any unrecognized code both show dialog 1; only 4005 shows the
                // daily-limit dialog 2.
                if (errorBean.getCode().equals("4104")) {
                    Dialog_photo(1);
                    //请保证光线充足，不要戴眼镜，遮挡面部
                } else if (errorBean.getCode().equals("4005")) {
                    //今日次数已用完
                    Dialog_photo(2);
                } else {
                    Dialog_photo(1);
                }
            }
        });

    }

    @SuppressLint("WrongConstant")
    public void Dialog_photo(int num) {
        // A fresh view is inflated on every call, so no text carries over between dialogs.
        View view = View.inflate(FaceDetectExpActivity.this, R.layout.at_photoid_error, null);

        TextView tetle1 = view.findViewById(R.id.at_bay_tetle1);
        TextView tetle2 = view.findViewById(R.id.at_bay_tetle2);
        TextView tetle3 = view.findViewById(R.id.at_bay_tetle3);
        TextView btn = view.findViewById(R.id.at_bay_btn1);     //退出

        // Any num other than 1 or 2 leaves the layout's own default texts in place.
        if (num == 1) {
            // The count of 5 is fixed display text, not a tracked number of attempts.
            tetle1.setText(Html.fromHtml("识别失败，今日共有<font color='#006CFF'>5</font>次机会"));
            tetle2.setText("请保证平时屏幕，光线充足");
            tetle3.setText("不能配戴眼镜或遮挡面部");

        }
        if (num == 2) {
            tetle1.setText(Html.fromHtml("今日验证失败超过<font color='#006CFF'>5</font>次"));
            tetle2.setText("为保护您的账号安全");
            tetle3.setText("请明日重新尝试验证");
        }

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                center_dialog.dismiss();
            }
        });

        // A new dialog is created on each call, and the field now points to it.
        center_dialog = new CENTER_Dialog(FaceDetectExpActivity.this);
        center_dialog.setContentView(view);
        // Touching outside does not close it; only the button dismisses it.
        center_dialog.setCanceledOnTouchOutside(false);
        center_dialog.show();

    }
}
