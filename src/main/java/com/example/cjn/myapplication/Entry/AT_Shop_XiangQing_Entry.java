/*
 * Item (card) details (items/getIteamsInfo) in the code/message/data shape. content and sellRemark
 * are JSON strings that the screen parses again into lists.
 */
package com.example.cjn.myapplication.Entry;

/**
 * Every nested object starts non-null, so getData().getShopVIPCardVO() can be read without null
 * checks unless the parser writes null over a default.
 */
public class AT_Shop_XiangQing_Entry {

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

        private ShopVIPCardVOBean shopVIPCardVO = new ShopVIPCardVOBean();

        public ShopVIPCardVOBean getShopVIPCardVO() {
            return shopVIPCardVO;
        }

        /**
         * content and sellRemark are strings that hold JSON, not lists. Each needs a second parse
         * into AT_Shop_JieShao or AT_Shop_XuZhi items, and their empty default contains no array
         * at all.
         */
        public static class ShopVIPCardVOBean {

            //标签颜色
            private String code = "";
            // JSON array of AT_Shop_JieShao
            private String content = "";
            private String itemName = "";
            /**
             * Both prices stay strings as sent. Any comparison or arithmetic, such as working out
             * a saving from priceNormal and priceDiscount, needs them parsed first.
             */
            private String priceDiscount = "";
            private String priceNormal = "";
            private String rate = "";
            // JSON array of AT_Shop_XuZhi
            private String sellRemark = "";
            private String shopName = "";
            //标签文字
            private String value = "";

            public String getCode() {
                return code;
            }

            public String getContent() {
                return content;
            }

            public String getItemName() {
                return itemName;
            }

            public String getPriceDiscount() {
                return priceDiscount;
            }

            public String getPriceNormal() {
                return priceNormal;
            }

            public String getRate() {
                return rate;
            }

            public String getSellRemark() {
                return sellRemark;
            }

            public String getShopName() {
                return shopName;
            }

            public String getValue() {
                return value;
            }
        }
    }
}
