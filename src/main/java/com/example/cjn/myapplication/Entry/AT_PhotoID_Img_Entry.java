/*
 * OCR of the ID card front (certify/ocrCard) in the code/message/data shape.
 */
package com.example.cjn.myapplication.Entry;

/**
 * Holds an ID card OCR reply. data carries the name, card number and address as strings, "" by
 * default.
 */
public class AT_PhotoID_Img_Entry {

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

        private String custName = "";
        private String idCard = "";
        /**
         * Holds the address text from the OCR result.
         */
        private String address = "";

        public String getCustName() {
            return custName;
        }

        public String getIdCard() {
            return idCard;
        }

        public String getAddress() {
            return address;
        }
    }
}
