/*
 * One page of my orders (order/getOrderInfo) in the code/message/data shape. data.orderInfoVOList is
 * an object (OrderInfoVOListBeanX) with the page flag isLast and the list of the same name.
 */
package com.example.cjn.myapplication.Entry;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds one page of orders. The data.orderInfoVOList key names an object that carries the page
 * flag isLast and a nested list with the same key, so the items are read through
 * getOrderInfoVOList() twice. Each item holds its name, image, amount, shop, status code, start
 * time and order id as strings. The lists start empty and their getters return the stored list
 * itself.
 */
public class AT_Order_Entry {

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

        /**
         * An object despite the name; its X suffix tells it apart from the item class with the
         * same key.
         */
        private OrderInfoVOListBeanX orderInfoVOList = new OrderInfoVOListBeanX();

        public OrderInfoVOListBeanX getOrderInfoVOList() {
            return orderInfoVOList;
        }

        public static class OrderInfoVOListBeanX {

            // 1 = last page
            private int isLast = -1;
            /**
             * The actual items of this page; it can be empty even when isLast is not 1.
             */
            private List<OrderInfoVOListBean> orderInfoVOList = new ArrayList<>();

            /**
             * Only 1 means last page. The -1 default and any other value mean the flag is not set
             * to last.
             */
            public int getIsLast() {
                return isLast;
            }

            /**
             * Reached as getData().getOrderInfoVOList().getOrderInfoVOList().
             */
            public List<OrderInfoVOListBean> getOrderInfoVOList() {
                return orderInfoVOList;
            }

            public static class OrderInfoVOListBean {

                private String itemName = "";
                private String orderImage = "";
                private String payAmount = "";
                private String shopName = "";
                // 00/10/11/20
                private String shopStatus = "";
                /**
                 * Kept as text exactly as sent.
                 */
                private String startTime = "";
                private String orderId = "";

                public String getItemName() {
                    return itemName;
                }

                public String getOrderImage() {
                    return orderImage;
                }

                public String getPayAmount() {
                    return payAmount;
                }

                public String getShopName() {
                    return shopName;
                }

                /**
                 * A two-character code string; compare it with equals, because "00" and "0" are
                 * different values.
                 */
                public String getShopStatus() {
                    return shopStatus;
                }

                public String getStartTime() {
                    return startTime;
                }

                /**
                 * The key passed on to ask for this order's details.
                 */
                public String getOrderId() {
                    return orderId;
                }
            }
        }
    }
}
