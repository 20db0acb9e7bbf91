/*
 * Loan application answer (cashloan/apply) in the code/message/data shape: the application number
 * for cashloan/confirm and the phone that receives the SMS code.
 */
package com.example.cjn.myapplication.Entry;

public class AT_JieKuan_OK_Entry {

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

        private String applyNo = "";
        private String phone = "";

        public String getApplyNo() {
            return applyNo;
        }

        public String getPhone() {
            return phone;
        }
    }
}
