/*
 * Message centre list (appconfig/msgCenter) in the code/message/data shape.
 */
package com.example.cjn.myapplication.Entry;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds a message-centre reply. data.msgList holds entries with a title and a date-time, both
 * strings and "" by default. getMsgList returns the stored list itself, so an empty list means
 * there are no messages.
 */
public class AT_My_News_Entry {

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

        private List<MsgListBean> msgList = new ArrayList<>();

        public List<MsgListBean> getMsgList() {
            return msgList;
        }

        public static class MsgListBean {

            private String msgTitle = "";
            /**
             * Kept as text exactly as sent; nothing here parses or orders it.
             */
            private String dateTime = "";

            public String getMsgTitle() {
                return msgTitle;
            }

            public String getDateTime() {
                return dateTime;
            }
        }
    }
}
