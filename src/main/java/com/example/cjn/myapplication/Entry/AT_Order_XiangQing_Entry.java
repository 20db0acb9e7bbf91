/*
 * Order details (order/getOrderDetails) in the code/message/data shape. itemContent and remark are
 * JSON strings that the screen parses again into lists.
 */
package com.example.cjn.myapplication.Entry;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds an order details reply. data.orderDetailsVO holds the order's plain string fields, two
 * embedded JSON strings, one store object and two lists. itemContent and remark arrive as text,
 * not as objects, and must be parsed a second time to get their entries. The two list element
 * types implement Serializable so their lists can travel between screens; the single StoreVOBean
 * does not. All lists start empty, and all objects start as new instances.
 */
public class AT_Order_XiangQing_Entry {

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

        private OrderDetailsVOBean orderDetailsVO = new OrderDetailsVOBean();

        public OrderDetailsVOBean getOrderDetailsVO() {
            return orderDetailsVO;
        }

        public static class OrderDetailsVOBean {

            private String endTime = "";
            // JSON array of AT_Shop_JieShao
            private String itemContent = "";
            private String itemName = "";
            private String payAmount = "";
            /**
             * Kept as a string as sent; convert it before any numeric use.
             */
            private String recount = "";
            // JSON array of AT_Shop_XuZhi
            private String remark = "";
            private String shopId = "";
            private String shopName = "";
            private String startTime = "";
            /**
             * A single store object, separate from the storeVOList below; the two are filled
             * independently.
             */
            private StoreVOBean storeVO = new StoreVOBean();
            /**
             * The getter returns the stored list itself. Putting it into an Intent needs a
             * concrete Serializable list such as the ArrayList set here.
             */
            private List<StoreVOListBean> storeVOList = new ArrayList<>();
            /**
             * Sale records for the order, each with the store and the time of the sale.
             */
            private List<OrderSellRecordVOListBean> orderSellRecordVOList = new ArrayList<>();

            public String getEndTime() {
                return endTime;
            }

            public String getItemContent() {
                return itemContent;
            }

            public String getItemName() {
                return itemName;
            }

            public String getPayAmount() {
                return payAmount;
            }

            public String getRecount() {
                return recount;
            }

            public String getRemark() {
                return remark;
            }

            public String getShopId() {
                return shopId;
            }

            public String getShopName() {
                return shopName;
            }

            public String getStartTime() {
                return startTime;
            }

            public StoreVOBean getStoreVO() {
                return storeVO;
            }

            public List<StoreVOListBean> getStoreVOList() {
                return storeVOList;
            }

            public List<OrderSellRecordVOListBean> getOrderSellRecordVOList() {
                return orderSellRecordVOList;
            }

            /**
             * Not Serializable, unlike the two list beans below, so it can't be put into an Intent
             * as it stands.
             */
            public static class StoreVOBean {

                private String storeAddress = "";
                private String storeName = "";
                private String storePhone = "";

                public String getStoreAddress() {
                    return storeAddress;
                }

                public String getStoreName() {
                    return storeName;
                }

                public String getStorePhone() {
                    return storePhone;
                }
            }

            /**
             * Serializable: the list is passed on in an Intent.
             */
            public static class StoreVOListBean implements Serializable {

                /**
                 * Every field is a String, which is Serializable, so default serialization covers
                 * the whole bean.
                 */
                private String storeAddress = "";
                private String storeName = "";
                private String storePhone = "";
                private String storeId = "";
                /**
                 * Kept as text exactly as sent; nothing here checks its form.
                 */
                private String remarkUrl = "";

                public String getStoreAddress() {
                    return storeAddress;
                }

                public String getStoreName() {
                    return storeName;
                }

                public String getStorePhone() {
                    return storePhone;
                }

                public String getStoreId() {
                    return storeId;
                }

                public String getRemarkUrl() {
                    return remarkUrl;
                }
            }

            /**
             * Serializable: the list is passed on in an Intent.
             */
            public static class OrderSellRecordVOListBean implements Serializable {

                /**
                 * Only String fields, so this bean too serializes with no extra code.
                 */
                private String sellTime = "";
                private String sellStoreName = "";

                public String getSellTime() {
                    return sellTime;
                }

                public String getSellStoreName() {
                    return sellStoreName;
                }
            }
        }
    }
}
