/*
 * Answer of passport/usernameIsExist in the code/message/data shape; data.flag tells whether the
 * phone number already has an account.
 */
package com.example.cjn.myapplication.Entry;

public class AT_Phone_Entry {

    //编码
    private String code = "";
    //消息
    private String message = "";
    //数据内容
    private DataBean data = new DataBean();

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        // true = the number is registered
        private boolean flag = false;

        public boolean isFlag() {
            return flag;
        }
    }
}
