/*
 * Sets up process-wide state when the app starts. A static initializer installs the default
 * pull-to-refresh header and footer builders and creates a main-thread Handler. onCreate then
 * starts the one-key login SDK, the crash handler and device-size layout scaling, and opens two
 * private preference files into shared static fields. The Handler passes every message to
 * whichever HandlerListener was last registered through setHandler_Listener. getIntance returns
 * the instance that onCreate stores, so it is null until onCreate has run.
 */
package com.example.cjn.myapplication;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.chuanglan.shanyan_sdk.listener.InitListener;
import com.example.cjn.myapplication.Utils.CrashHandler;
import com.example.cjn.myapplication.Utils.IP;
import com.example.cjn.myapplication.Utils.LogE;
import com.example.cjn.myapplication.Utils.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.zhy.autolayout.config.AutoLayoutConifg;

import java.util.Timer;
import java.util.TimerTask;

public class App extends Application {
    public static SharedPreferences settings;
    public static SharedPreferences.Editor editor;
    public static SharedPreferences settingsvideo;
    public static SharedPreferences.Editor editorvideo;
    private static Timer timer1;
    private static TimerTask timerTask;

    static {
        //设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreater(
                (context, layout) -> {
                    // The builder runs once for each SmartRefreshLayout that needs a header, so
                    // every header gets these colors and the translate spinner style.
                    layout.setPrimaryColorsId(R.color.colorPrimary, android.R.color.white);//全局设置主题颜色
                    return new ClassicsHeader(context).setSpinnerStyle(SpinnerStyle.Translate);//指定为经典Header
                });
        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreater(
                (context, layout) ->
                        //指定为经典Footer
                        new ClassicsFooter(context).setSpinnerStyle(SpinnerStyle.Translate));

        //初始化mHandler
        mHandler = new Handler(Looper.getMainLooper()) {
            // The Handler is bound to the main looper, so the listener always runs on the UI
            // thread, whichever thread sent the message.
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                mListener.handleMessage(msg);
            }
        };

    }

    public static Handler mHandler;
    /**
     * Only one listener is held at a time, and setHandler_Listener replaces it instead of adding
     * another.
     */
    public static HandlerListener mListener;//接口回调监听

    public interface HandlerListener {
        void handleMessage(Message msg);
    }

    //Handler通知 处理
    public static void setHandler_Listener(HandlerListener listener) {
        mListener = listener;
    }

    //Handler通知 处理
    public static HandlerListener getListener() {
        return mListener;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Blanks the text the classic footer shows once everything has loaded.
        ClassicsFooter.REFRESH_FOOTER_ALLLOADED = "";// 加载完成提示说明
        //闪验SDK测试环境
        OneKeyLoginManager.getInstance().setDebug(true);
        //闪验初始化
        initShanyanSDK(getApplicationContext());
        CrashHandler.getInstance().init(getApplicationContext());
        AutoLayoutConifg.getInstance().useDeviceSize();
        mApplication = this;
        // The preference objects and their editors are created once and shared through static
        // fields; writes made through editor or editorvideo are kept only after the caller calls
        // commit or apply.
        settings = getApplicationContext().getSharedPreferences("AT_APP", Context.MODE_PRIVATE);
        editor = settings.edit();
        settingsvideo = getApplicationContext().getSharedPreferences("HJ_Video", Context.MODE_PRIVATE);
        editorvideo = settingsvideo.edit();
        //获取IP
        IP.GetNetIp();
        //版本号获取
        LogE.LogCs("渠道号：" + Utils.getFlavor(this) + "  版本号： " + Utils.getVersionCode(this) + "版本名称：  " + Utils.getVerName(this));
        // Logs only whether a token is stored: six asterisks when accessToken has a value, and an
        // empty string when it is absent or empty.
        LogE.LogCs("Token：" + (settings.getString("accessToken", "").isEmpty() ? "" : "******"));
    }

    //闪验初始化
    private void initShanyanSDK(Context context) {

        // The init result is only logged; nothing here waits for it or acts on its code.
        OneKeyLoginManager.getInstance().init(context, "YOUR_SHANYAN_APP_ID", new InitListener() {
            @Override
            public void getInitStatus(int code, String result) {
                LogE.LogE("初始化init：" + " code==" + code + "   result==" + result);
            }
        });
        //预取电话号码
        OneKeyLoginManager.getInstance().getPhoneInfo(new GetPhoneInfoListener() {
            @Override
            public void getPhoneInfoStatus(int code, String result) {
                LogE.LogE("初始化getPhoneInfo：" + " code==" + code + "   result==" + result);
                // Constant.SYcode starts at -1 and keeps that value until this prefetch callback
                // stores the SDK's result code.
                Constant.SYcode = code;
            }
        });
    }


    private static App mApplication; //上下文对象

    public static App getIntance() {
        return mApplication;
    }

    public void clearActivity() {

    }

}
