/*
 * One page of shops (index/localShopInfo, index/otherShopInfo, index/getCategory, index/search) in the
 * code/message/data shape. isLast is an int, 1 on the last page.
 */
package com.example.cjn.myapplication.Entry;

import java.util.ArrayList;
import java.util.List;

/**
 * Every field starts non-null: empty strings, a new DataBean, a new LocalShopInfoBean and empty
 * lists. A chain such as getData().getLocalShopInfo().getOtherShopsVOList() therefore meets no
 * null unless the parser stores null over a default.
 */
public class AT_Shop_List_Eentry {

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

        private LocalShopInfoBean localShopInfo = new LocalShopInfoBean();

        public LocalShopInfoBean getLocalShopInfo() {
            return localShopInfo;
        }

        /**
         * Holds one page of results. Because isLast defaults to -1, a flag absent from the data
         * never equals 1, so the page does not read as the last one.
         */
        public static class LocalShopInfoBean {

            // 1 = last page
            private int isLast = -1;
            /**
             * Holds one entry per shop on this page. It starts as an empty list and stays empty
             * when the data has no otherShopsVOList.
             */
            private List<OtherShopsVOListBean> otherShopsVOList = new ArrayList<>();

            public int getIsLast() {
                return isLast;
            }

            public List<OtherShopsVOListBean> getOtherShopsVOList() {
                return otherShopsVOList;
            }

            /**
             * Keeps counts, ids and urls as strings exactly as sent. sellCounts such as "12" is
             * shown as given, and a caller that needs a number must parse it first.
             */
            public static class OtherShopsVOListBean {

                private String remarkUrl = "";
                private String shopId = "";
                private String sellCounts = "";
                private String shopName = "";
                private String url = "";
                private List<TagListBean> tagList = new ArrayList<>();

                public String getRemarkUrl() {
                    return remarkUrl;
                }

                public String getShopId() {
                    return shopId;
                }

                public String getSellCounts() {
                    return sellCounts;
                }

                public String getShopName() {
                    return shopName;
                }

                public String getUrl() {
                    return url;
                }

                public List<TagListBean> getTagList() {
                    return tagList;
                }

                /**
                 * Describes one tag on a shop. Both fields default to empty strings, so a tag that
                 * lacks either one yields "" rather than null.
                 */
                public static class TagListBean {

                    //标签颜色
                    private String code = "";
                    //标签文字
                    private String value = "";

                    public String getCode() {
                        return code;
                    }

                    public String getValue() {
                        return value;
                    }
                }
            }
        }
    }
}
