/*
 * OCR of the ID card back (certify/ocrCard) in the code/message/data shape.
 */
package com.example.cjn.myapplication.Entry;

public class At_PhotoID_Img_Entry2 {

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

        private String issued = "";
        private String validDate = "";

        public String getIssued() {
            return issued;
        }

        public String getValidDate() {
            return validDate;
        }
    }
}
