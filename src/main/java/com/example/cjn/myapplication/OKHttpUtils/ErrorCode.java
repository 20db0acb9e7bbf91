/*
 * Turns a response status code into a log line, a toast of the server message, or both.
 */
package com.example.cjn.myapplication.OKHttpUtils;

import com.example.cjn.myapplication.Utils.LogE;
import com.example.cjn.myapplication.Utils.AT_Toast;

public class ErrorCode {
    /**
     * 自己自定义网络返回请求吐司
     */
    public static void ErrorToast(int code,String msg){
        // Codes 200 and 300 are only logged, so the user sees nothing. Codes 400, 500 and 600 are
        // logged and also toast msg. Any other code skips logging and only toasts msg.
        if (code == 200 ){
            LogE.LogAllE("数据请求成功：200");
        }else if (code == 300){
            LogE.LogAllE("数据请求错误：300");
        }else if (code == 400){
            LogE.LogAllE("无数据：400");
            AT_Toast.AT_Toast(msg);
        }else if (code == 500){
            LogE.LogAllE("未登录：500");
            AT_Toast.AT_Toast(msg);
        }else if (code == 600){
            LogE.LogAllE("未支付：600");
            AT_Toast.AT_Toast(msg);
        }else{
            AT_Toast.AT_Toast(msg);
        }
    }
}
