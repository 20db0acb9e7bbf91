/*
 * Created order (order/create) in the code/message/data shape.
 */
package com.example.cjn.myapplication.Entry;

/**
 * Every nested object starts non-null, so getData().getOrderVO() can be read without null checks
 * unless the parser writes null over a default.
 */
public class AT_XiaDan_Entry {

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

        private OrderVOBean orderVO = new OrderVOBean();

        public OrderVOBean getOrderVO() {
            return orderVO;
        }

        /**
         * Keeps amount and totalAmount as two separate strings. Nothing here decides between them
         * or checks that they agree, and they must be parsed before any arithmetic.
         */
        public static class OrderVOBean {

            private String amount = "";
            private String orderId = "";
            private String orderImage = "";
            private String totalAmount = "";

            public String getAmount() {
                return amount;
            }

            public String getOrderId() {
                return orderId;
            }

            public String getOrderImage() {
                return orderImage;
            }

            public String getTotalAmount() {
                return totalAmount;
            }
        }
    }
}
