package com.example.cjn.myapplication.OKHttpUtils;

/**
 * 服务器返回的公共结构 {code, message, data} 中的 code 和 message
 */
public class ErrorBean {
    private String code = "";
    private String message = "";

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * 返回 message
     */
    public String getMsg() {
        return message;
    }

    public void setMsg(String msg) {
        this.message = msg;
    }
}
