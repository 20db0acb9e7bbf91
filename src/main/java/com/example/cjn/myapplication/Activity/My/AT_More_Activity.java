/*
 * Settings screen that shows the app version or an update notice, lets the user replace the avatar
 * from the camera or gallery, opens feedback and logs out. initView builds the avatar bottom sheet
 * and loads the saved avatar, and clicks route through onclick to the update dialog, the logout
 * confirmation or that sheet. A chosen photo goes through a permission check, an activity result,
 * Tiny compression and saveImageToServer. That step stores the compressed file path in App.editor
 * under the current phone value, and jishi1 then reloads it into at_user_img after about a second
 * of loading dialog. Logout clears the stored token, resets Constant flags and returns to
 * MainActivity.
 */
package com.example.cjn.myapplication.Activity.My;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.example.cjn.myapplication.App;
import com.example.cjn.myapplication.Base.BaseActivity;
import com.example.cjn.myapplication.Constant;
import com.example.cjn.myapplication.MainActivity;
import com.example.cjn.myapplication.OKHttpUtils.CallBackUtil;
import com.example.cjn.myapplication.OKHttpUtils.ErrorBean;
import com.example.cjn.myapplication.OKHttpUtils.OkhttpUtil;
import com.example.cjn.myapplication.R;
import com.example.cjn.myapplication.Utils.AT_Toast;
import com.example.cjn.myapplication.Utils.GlideRoundTransform;
import com.example.cjn.myapplication.Utils.LogE;
import com.example.cjn.myapplication.Utils.UpdateAPK;
import com.example.cjn.myapplication.Utils.Utils;
import com.example.cjn.myapplication.View.AT_UpApk_Dialog;
import com.example.cjn.myapplication.View.BottomDialog;
import com.example.cjn.myapplication.View.CENTER_Dialog;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.zxy.tiny.Tiny;
import com.zxy.tiny.callback.FileWithBitmapCallback;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class AT_More_Activity extends BaseActivity {
    @BindView(R.id.at_title_tv)
    TextView at_title_tv;
    @BindView(R.id.at_version_dian)
    View at_version_dian;
    @BindView(R.id.at_version)
    TextView at_version;

    @BindView(R.id.at_user_img)
    ImageView at_user_img;
    /**
     * Overwritten with the parsed body each time the logout request reports an error.
     */
    ErrorBean errorBean=new ErrorBean();
    /**
     * Built once by bottenDialog in initView; onclick and both photo paths assume it already
     * exists.
     */
    BottomDialog bottomDialog;
    /**
     * Recreated on every TuiChu_Dialog call; the logout callbacks dismiss whichever instance was
     * created last.
     */
    CENTER_Dialog center_dialog;
    public AT_UpApk_Dialog at_upApk_dialog;
    /**
     * Set false while jishi1's timer runs and back to true when the timer finishes.
     */
    boolean timeok = true;

    String[] WRITE_parames = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public static final int Int_WRITE_EXTERNAL_STORAGE = 100;
    /**
     * The camera set also asks for storage write because the photo is written into the shared
     * Pictures directory.
     */
    String[] CAMERA_parames = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public static final int Int_CAMERA = 200;
    /**
     * Starts this screen; the bundle is empty, so nothing is passed in.
     */
    public static void newInstance(Context context){
        Bundle bundle=new Bundle();
        Intent intent=new Intent(context, AT_More_Activity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @SuppressLint("WrongConstant")
    @Override
    public void initView() {
        ImmersionBar.with(this).keyboardEnable(true)
                .statusBarDarkFont(true, 0.2f).fitsSystemWindows(true).statusBarColor(R.color.cffffff)
                .init();
        at_title_tv.setText(R.string.at_my_moer);
        bottenDialog();
        // Constant.hasUpdate "0" means no update, so the dot is hidden and the installed version
        // is shown; if getVerName returns "1.0" the text is "v1.0".
        if(Constant.hasUpdate.equals("0")){
            at_version_dian.setVisibility(View.GONE);
            at_version.setText("v"+Utils.getVerName(this));
        }else{
            at_version_dian.setVisibility(View.VISIBLE);
            at_version.setText("有新版本");
        }
        // The avatar path is stored under a key equal to the saved phone value, so each logged-in
        // number keeps its own avatar path.
        String url=App.settings.getString(App.settings.getString("phone","")+"","");
        LogE.LogCs("图片地址"+url);
        // An empty path means no avatar was saved, and the layout's default image stays.
        if(!url.equals("")){
            //设置最新的头像
            File image=new File(url);
            // The path is loaded as a File; if loading fails the launcher icon is shown, and the
            // image is center-cropped and then rounded by GlideRoundTransform with 5.
            Glide.with(this).load(image).error(R.mipmap.ic_launcher).transform(new CenterCrop(), new GlideRoundTransform(this, 5)).into(at_user_img);

        }
    }
    /**
     * Builds the logout confirmation from at_bay: the second title is hidden, confirm calls
     * Api_logout and cancel closes the dialog, and outside taps don't close it.
     */
    @SuppressLint("WrongConstant")
    public void TuiChu_Dialog(){
        View view = View.inflate(AT_More_Activity.this, R.layout.at_bay, null);
        final TextView at_bay_tetle1 = (TextView) view.findViewById(R.id.at_bay_tetle1);
        TextView at_bay_tetle2 = (TextView) view.findViewById(R.id.at_bay_tetle2);
        TextView at_bay_btn1 = (TextView) view.findViewById(R.id.at_bay_btn1);
        TextView at_bay_btn2 = (TextView) view.findViewById(R.id.at_bay_btn2);
        at_bay_tetle1.setText("确认退出登录？");
        at_bay_tetle2.setVisibility(View.INVISIBLE);
        at_bay_btn1.setText("确认");
        at_bay_btn2.setText("取消");
        at_bay_btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog stays open while the request runs; Api_logout's callbacks close it
                // only when the session is reset.
                Api_logout();
            }
        });
        at_bay_btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                center_dialog.dismiss();
            }
        });
        center_dialog = new CENTER_Dialog(AT_More_Activity.this);
        center_dialog.setContentView(view);
        center_dialog.setCanceledOnTouchOutside(false);
        center_dialog.show();
    }
    @OnClick({R.id.at_title_back,R.id.at_moer_version,R.id.at_more_fankui,R.id.at_tuichu,R.id.at_more_user})
    public void onclick(View v){
        switch(v.getId()){
            case R.id.at_moer_version:
                //跳转更新
                if(Constant.hasUpdate.equals("0")){
                    AT_Toast.AT_Toast("当前是最新版本");
                }else{
                    upapk();
                }
                break;
            case R.id.at_more_fankui:
                //跳转反馈
                AT_FanKui_Activity.newInstance(this);
                break;
            case R.id.at_more_user:
                //修改头像
                bottomDialog.show();
                break;
            case R.id.at_title_back:
                finish();
                break;
            case R.id.at_tuichu:
                TuiChu_Dialog();
                break;
        }
    }

    /**
     * Builds the update dialog from Constant values filled elsewhere; updateversion "2.0" gives
     * the title "发现新版本v2.0".
     */
    @SuppressLint("WrongConstant")
    public void upapk(){
        at_upApk_dialog = new AT_UpApk_Dialog(this);
        View view = View.inflate(this, R.layout.at_up_apk, null);
        TextView at_up_titil = (TextView) view.findViewById(R.id.at_up_titil);
        at_up_titil.setText("发现新版本v" + "" + Constant.updateversion);
        TextView at_updatecontent = (TextView) view.findViewById(R.id.at_updatecontent);
        at_updatecontent.setText(Constant.updateContent + "");
        TextView at_up_qiangzhi =(TextView) view.findViewById(R.id.at_up_qiangzhi);
        TextView at_up_back=(TextView) view.findViewById(R.id.at_up_back);
        // With isForce "1" the update is forced: the notice is shown, the close button is hidden
        // and neither back nor an outside tap dismisses the dialog. Otherwise only outside taps
        // are blocked and at_up_back closes it.
        if (Constant.isForce.equals("1")) {
            at_up_qiangzhi.setVisibility(View.VISIBLE);
            at_up_back.setVisibility(View.GONE);
            at_upApk_dialog.setCancelable(false);
        } else {
            at_up_qiangzhi.setVisibility(View.GONE);
            at_up_back.setVisibility(View.VISIBLE);
            at_upApk_dialog.setCanceledOnTouchOutside(false);

        }
        view.findViewById(R.id.at_gzh_fz).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // UpdateAPK gets the download URL and shows its own download dialog, and this
                // dialog closes once that has started.
                new UpdateAPK(AT_More_Activity.this, Constant.updateUrl + "").showDownloadDialog();
                at_upApk_dialog.dismiss();
            }
        });
        view.findViewById(R.id.at_up_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                at_upApk_dialog.dismiss();
            }
        });
        at_upApk_dialog.setContentView(view);
        at_upApk_dialog.show();

    }
    /**
     * Posts a logout request carrying key16 with a value from Utils.getRandomValue; a loading
     * dialog covers the call and every callback dismisses it.
     */
    public void Api_logout(){
        ShowLoadDialog();
        HashMap<String, String> map = new HashMap<>();
        map.put("key16", Utils.getRandomValue());
        OkhttpUtil.okHttpPost("https://www.lender.example/cashLoanApi/customer/logout", map, new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {
                // On a network failure nothing is cleared and the confirmation dialog stays open,
                // so the user can confirm again.
                DismissLoadDialog();
            }

            @Override
            public void onResponse(String response) {
                DismissLoadDialog();
                // Both the token and the phone are cleared, so later avatar lookups no longer use
                // this account's key.
                App.editor.putString("accessToken","");
                App.editor.putString("phone","");
                App.editor.commit();
                center_dialog.dismiss();
                Constant.Mian=1;
                Constant.isLogin=0;
                Constant.Home_ShuaXin=true;
                Intent intent=new Intent();
                intent.setClass(AT_More_Activity.this,MainActivity.class);
                // CLEAR_TOP with SINGLE_TOP finishes the activities above an existing
                // MainActivity, this one included, and hands the intent to that instance instead
                // of creating a new one.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);

            }

            @Override
            public void Errordata(final String errorMsg) {
                DismissLoadDialog();
                Gson gson=new Gson();
                // The error text is expected to be JSON that matches ErrorBean.
                errorBean=gson.fromJson(errorMsg.toString(),ErrorBean.class);
                // Only code "9999" resets the session the way a successful logout does, except
                // that the phone value is kept; any other code just closes the loading dialog.
                if(errorBean.getCode().equals("9999")){
                    App.editor.putString("accessToken","");
                    App.editor.commit();
                    center_dialog.dismiss();

                    Constant.Mian=1;
                    Constant.isLogin=0;
                    Constant.Home_ShuaXin=true;
                    Intent intent=new Intent();
                    intent.setClass(AT_More_Activity.this,MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                }

            }
        });
    }
   /**
    * Builds the avatar source sheet once: paizhao leads to the camera path, xiangce to the gallery
    * path and quxiao closes it. The sheet isn't cancelable, so one of these buttons must close it,
    * and the at_more_user click shows it.
    */
   public void bottenDialog() {
        View view = View.inflate(this, R.layout.at_my_more_userimg, null);
        TextView paizhao = (TextView) view.findViewById(R.id.paizhao);
        TextView xiangce = (TextView) view.findViewById(R.id.xiangce);
        TextView quxiao = (TextView) view.findViewById(R.id.quxiao);
        paizhao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkPhoto();
            }
        });
        xiangce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkChoosePhoto();

            }
        });
        quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomDialog.dismiss();
            }
        });
        bottomDialog = new BottomDialog(this);
        bottomDialog.setContentView(view);
        bottomDialog.setCancelable(false);

    }
    /**
     * With storage permission it opens the gallery and closes the sheet; otherwise it asks, and
     * when the grant arrives EasyPermissions calls this method again through request code 100.
     */
    @AfterPermissionGranted(Int_WRITE_EXTERNAL_STORAGE)
    private void checkChoosePhoto() {
        if (EasyPermissions.hasPermissions(this, WRITE_parames)) {
            LogE.LogE("已经有读写权限了");
            try {
                choosePhoto();
            } catch (Exception e) {
                e.printStackTrace();
            }
            bottomDialog.dismiss();
        } else {
            EasyPermissions.requestPermissions(this, "需要读写本地权限", Int_WRITE_EXTERNAL_STORAGE, WRITE_parames);
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwarding the result is what lets EasyPermissions run @AfterPermissionGranted methods
        // for both request codes.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
    private void choosePhoto() {
        //打开相册选图
        LogE.LogE("打开相机");
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // Request code 2 marks the gallery result in onActivityResult.
        startActivityForResult(intent,2);
    }
    private void checkPhoto() {
        if (EasyPermissions.hasPermissions(this, CAMERA_parames)) {
            LogE.LogCs("已经有照相机权限");
            try {
                takePhoto();
            } catch (IOException e) {
                e.printStackTrace();
            }
            bottomDialog.dismiss();
        } else {
            EasyPermissions.requestPermissions(this, "需要照相机权限", Int_CAMERA, CAMERA_parames);
        }
    }
    private void takePhoto() throws IOException {
        Intent intent = new Intent();
        intent.setAction("android.media.action.IMAGE_CAPTURE");
        // The camera writes into this fixed file; readpic must build the same path for the result
        // to be found.
        File takepic = createFileIfNeed("UserIcon.png");
        Uri uri;
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            uri = Uri.fromFile(takepic);
        } else {
            uri = FileProvider.getUriForFile(this, "com.example.cjn.myapplication.img", takepic);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);//传递路径
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        // Request code 1 marks the camera result.
        startActivityForResult(intent, 1);
    }
    /**
     * Creates Pictures/nbinpic when it is absent and creates the file only if it is missing, so
     * every photo reuses and overwrites UserIcon.png.
     */
    private File createFileIfNeed(String fileName) throws IOException {
        File file;
        File filePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        String floders = filePath.getAbsolutePath() + "/nbinpic";
        File floder = new File(floders);
        if (!floder.exists()) {
            floder.mkdirs();
        }
        file = new File(floders,fileName);
        if (!file.exists()) {
            file.createNewFile();
        }
        return file;
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogE.LogCs("返回的事件怎么走了两次"+requestCode+"   "+resultCode);
        // 16061: returning from the app settings screen opened by EasyPermissions
        if (requestCode == 16061) {
            if (!EasyPermissions.hasPermissions(this, CAMERA_parames)) {
                Toast.makeText(this, "没有权限打开相机权限", Toast.LENGTH_LONG).show();
            }
        }
        // For the camera, any result other than cancel counts, since the photo arrives in the file
        // rather than in data; shared storage must be mounted to read it.
        if (requestCode == 1 && resultCode != RESULT_CANCELED) {
            if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) return;
            // Tiny compresses the file with default options and reports a bitmap and the path of a
            // new output file to the callback.
            final Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();
            Tiny.getInstance().source(readpic()).asFile().withOptions(options).compress(new FileWithBitmapCallback() {
                @Override
                public void callback(boolean isSuccess, Bitmap bitmap, String outfile, Throwable t) {
                    // A failed compression passes a null outfile, so nothing is saved.
                    if (isSuccess) {
                        saveImageToServer(bitmap, outfile);
                    }
                }
            });

        } else if (requestCode == 2 && resultCode == RESULT_OK && data != null) {
            // Gallery results need RESULT_OK and a data Uri; exceptions while starting the
            // compression are dropped.
            try {
             Uri uri = data.getData();
                final Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();
                Tiny.getInstance().source(uri).asFile().withOptions(options).compress(new FileWithBitmapCallback() {
                    @Override
                    public void callback(boolean isSuccess, Bitmap bitmap, String outfile, Throwable t) {
                        if (isSuccess) {
                            saveImageToServer(bitmap, outfile);
                        }
                    }
                });
            } catch (Exception e) {
            }
        }
    }

    /**
     * Stores the compressed file path locally under the phone-value key that initView reads, then
     * starts jishi1 to show it.
     */
    private void saveImageToServer(Bitmap bitmap, String outfile) {
        LogE.LogCs("BBBBBB"+new File(outfile));
        App.editor.putString(App.settings.getString("phone","")+"",outfile+"");
        App.editor.commit();
        jishi1();
    }
    /**
     * Rebuilds the camera file path by the same rule as createFileIfNeed, without touching the
     * disk.
     */
    private String readpic() {
        File filePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        String floders = filePath.getAbsolutePath() + "/nbinpic";
        return floders + "/" + "UserIcon.png";
    }
    private Timer timer1;
    private TimerTask timerTask;
    // Shows the loading dialog for one tick, then reloads the saved avatar and stops the timer
    public void jishi1(){
        timeok=false;
        timer1 = new Timer();
        timerTask = new TimerTask() {
            // cnt starts at 0: the first tick, at 0 ms, drops it to -1 and shows the loader; the
            // second tick, one second later, takes the else branch, so the loader stays up for
            // about one second.
            long cnt = 0;
            @Override
            public void run() {
                // Timer ticks run on a background thread, so dialog and view work is posted to the
                // UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try{
                            if (cnt >= 0) {
                                cnt--;
                                ShowLoadDialog();
                            }else {
                                timeok=true;
                                DismissLoadDialog();
                                String url=App.settings.getString(App.settings.getString("phone","")+"","");
                                // Here the path is passed as a string, unlike the File load in
                                // initView.
                                Glide.with(AT_More_Activity.this).load(url).error(R.mipmap.ic_launcher).transform(new CenterCrop(), new GlideRoundTransform(AT_More_Activity.this, 5)).into(at_user_img);
                                // Cancelling both ends the schedule after one run of this branch,
                                // and nulling the timer leaves onDestroy nothing to cancel.
                                timerTask.cancel();
                                timer1.cancel();
                                timerTask = null;
                                timer1 = null;
                            }
                        }catch(Exception e){
                            LogE.LogE("看看这个Exception：  "+e);
                        }
                    }
                });
            }};
        timer1.schedule(timerTask, 0, 1000);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A tick after the screen is gone can't load into it, so the avatar timer stops here.
        if (timer1 != null) {
            timer1.cancel();
        }
    }
    @Override
    public int getLayoutId() {
        return R.layout.at_moer;
    }
}
