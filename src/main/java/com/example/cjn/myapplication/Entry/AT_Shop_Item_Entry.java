/*
 * One shop with its pictures and items (shop/getShopInfo) in the code/message/data shape. The JSON
 * names firstCarouseList and itemnfoList are spelt as the server sends them.
 */
package com.example.cjn.myapplication.Entry;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds a shop detail reply. data.shop holds two lists, carousel image URLs and items, plus the
 * shop's own details as strings. Each item carries its prices and discount as strings and a
 * code/value pair used as a coloured label. The lists start empty, and their getters return the
 * stored list itself, so code reading a fresh instance finds no pictures and no items rather than
 * null.
 */
public class AT_Shop_Item_Entry {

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

        private ShopBean shop = new ShopBean();

        public ShopBean getShop() {
            return shop;
        }

        public static class ShopBean {

            /**
             * Each element wraps a single URL string; read it as
             * getFirstCarouseList().get(i).getFirstUrl().
             */
            private List<FirstCarouseListBean> firstCarouseList = new ArrayList<>();
            /**
             * Items offered by this shop; an item's getItemId is the key that identifies it.
             */
            private List<ItemnfoListBean> itemnfoList = new ArrayList<>();
            /**
             * A count held as a string; parse it before comparing or summing.
             */
            private String sellCounts = "";
            private String shopAddress = "";
            /**
             * Free text kept as the server sends it.
             */
            private String shopFacilities = "";
            private String shopHours = "";
            private String shopName = "";
            /**
             * Kept as a string separate from shopHours; the two are not derived from each other
             * here.
             */
            private String shopOpenHours = "";
            private String shopPhone = "";
            private String shopStoreArea = "";

            public List<FirstCarouseListBean> getFirstCarouseList() {
                return firstCarouseList;
            }

            public List<ItemnfoListBean> getItemnfoList() {
                return itemnfoList;
            }

            public String getSellCounts() {
                return sellCounts;
            }

            public String getShopAddress() {
                return shopAddress;
            }

            public String getShopFacilities() {
                return shopFacilities;
            }

            public String getShopHours() {
                return shopHours;
            }

            public String getShopName() {
                return shopName;
            }

            public String getShopOpenHours() {
                return shopOpenHours;
            }

            public String getShopPhone() {
                return shopPhone;
            }

            public String getShopStoreArea() {
                return shopStoreArea;
            }

            /**
             * A single-field wrapper, so a URL can't be read straight from the list.
             */
            public static class FirstCarouseListBean {

                private String firstUrl = "";

                public String getFirstUrl() {
                    return firstUrl;
                }
            }

            /**
             * code and value travel together: code holds the label colour and value the label
             * text, as in AT_Loan_Tag.
             */
            public static class ItemnfoListBean {

                //标签颜色
                private String code = "";
                private String discounts = "";
                private String itemName = "";
                /**
                 * Both prices are strings; parse them before working out a difference or a rate.
                 */
                private String priceDiscount = "";
                private String priceNormal = "";
                //标签文字
                private String value = "";
                /**
                 * Kept as the item's key, as a string.
                 */
                private String itemId = "";

                /**
                 * Holds the colour string of the label, meant to be parsed as a colour where the
                 * label is drawn.
                 */
                public String getCode() {
                    return code;
                }

                public String getDiscounts() {
                    return discounts;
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

                public String getValue() {
                    return value;
                }

                public String getItemId() {
                    return itemId;
                }
            }
        }
    }
}
