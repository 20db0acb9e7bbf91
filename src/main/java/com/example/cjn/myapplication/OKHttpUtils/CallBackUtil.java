package com.example.cjn.myapplication.OKHttpUtils;

import okhttp3.Call;

/**
 * 网络请求回调，OkhttpUtil 在主线程调用
 */
public class CallBackUtil {

    /**
     * 返回字符串的回调
     */
    public abstract static class CallBackString {
        /**
         * 请求失败：网络错误或返回的不是 {code, message, data} 结构
         */
        public abstract void onFailure(Call call, Exception e);

        /**
         * code 为 "200" 时的完整返回
         */
        public abstract void onResponse(String response);

        /**
         * 其它 code 时的完整返回（可用 ErrorBean 解析）
         */
        public abstract void Errordata(String data);
    }
}
