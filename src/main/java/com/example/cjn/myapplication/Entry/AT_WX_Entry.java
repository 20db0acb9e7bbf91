/*
 * WeChat Pay order (order/gotoPay) in the code/message/data shape; its fields fill the PayReq.
 */
package com.example.cjn.myapplication.Entry;

/**
 * Every nested object starts non-null, so getData().getGotoPayMap() never returns null on a
 * freshly built object.
 */
public class AT_WX_Entry {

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

        private GotoPayMapBean gotoPayMap = new GotoPayMapBean();

        public GotoPayMapBean getGotoPayMap() {
            return gotoPayMap;
        }

        /**
         * Holds five values that are handed on to the WeChat PayReq unchanged. sign is computed by
         * the server over these values, so changing any of them, including reformatting timestamp,
         * makes the payment request fail verification.
         */
        public static class GotoPayMapBean {

            private String noncestr = "";
            private String partnerid = "";
            private String prepayid = "";
            private String sign = "";
            private String timestamp = "";

            public String getNoncestr() {
                return noncestr;
            }

            public String getPartnerid() {
                return partnerid;
            }

            public String getPrepayid() {
                return prepayid;
            }

            public String getSign() {
                return sign;
            }

            public String getTimestamp() {
                return timestamp;
            }
        }
    }
}
