/*
 * Shop home menu (index/homeMenu) in the code/message/data shape: current city, city list, two
 * banner lists and the category menu. The JSON field getCity gives the getter getGetCity().
 */
package com.example.cjn.myapplication.Entry;

import java.util.ArrayList;
import java.util.List;

/**
 * Every nested object and list starts non-null. getData().getHomeMenu().getSystemMenuList() can
 * therefore be walked without null checks, unless the parser writes null over a default.
 */
public class AT_Shop_Top_Entry {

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

        private HomeMenuBean homeMenu = new HomeMenuBean();

        public HomeMenuBean getHomeMenu() {
            return homeMenu;
        }

        /**
         * The four lists are independent of one another. If one part is absent from the data, its
         * list keeps its empty default rather than becoming null.
         */
        public static class HomeMenuBean {

            //当前城市
            private String getCity = "";
            /**
             * Defaults to empty, so a menu without cities yields no entries rather than null.
             */
            private List<CityListBean> cityList = new ArrayList<>();
            private List<FirstCarouselListBean> firstCarouselList = new ArrayList<>();
            private List<SecCarouselListBean> secCarouselList = new ArrayList<>();
            private List<SystemMenuListBean> systemMenuList = new ArrayList<>();

            /**
             * The field keeps the key name getCity. If the parser maps keys by field name,
             * renaming the field to drop the doubled prefix would stop it from being filled.
             */
            public String getGetCity() {
                return getCity;
            }

            public List<CityListBean> getCityList() {
                return cityList;
            }

            public List<FirstCarouselListBean> getFirstCarouselList() {
                return firstCarouselList;
            }

            public List<SecCarouselListBean> getSecCarouselList() {
                return secCarouselList;
            }

            public List<SystemMenuListBean> getSystemMenuList() {
                return systemMenuList;
            }

            /**
             * Pairs a city name with aip. Both are kept as plain strings and default to "".
             */
            public static class CityListBean {

                private String city = "";
                private String aip = "";

                public String getCity() {
                    return city;
                }

                public String getAip() {
                    return aip;
                }
            }

            /**
             * Describes one banner in the first carousel. Its type decides whether shopId or url
             * is the relevant target. The -1 default matches neither 1 nor 2, so a banner with no
             * type falls into neither case.
             */
            public static class FirstCarouselListBean {

                private String imageUrl = "";
                private String remarkUrl = "";
                private String shopId = "";
                private String title = "";
                // 1 = shop, 2 = web page
                private int type = -1;
                private String url = "";

                public String getImageUrl() {
                    return imageUrl;
                }

                public String getRemarkUrl() {
                    return remarkUrl;
                }

                public String getShopId() {
                    return shopId;
                }

                public String getTitle() {
                    return title;
                }

                public int getType() {
                    return type;
                }

                public String getUrl() {
                    return url;
                }
            }

            /**
             * Has the same fields and defaults as FirstCarouselListBean but is a separate class.
             * The two lists have different element types, so code written for one does not accept
             * the other.
             */
            public static class SecCarouselListBean {

                private String imageUrl = "";
                private String remarkUrl = "";
                private String shopId = "";
                private String title = "";
                // 1 = shop, 2 = web page
                private int type = -1;
                private String url = "";

                public String getImageUrl() {
                    return imageUrl;
                }

                public String getRemarkUrl() {
                    return remarkUrl;
                }

                public String getShopId() {
                    return shopId;
                }

                public String getTitle() {
                    return title;
                }

                public int getType() {
                    return type;
                }

                public String getUrl() {
                    return url;
                }
            }

            /**
             * Describes one category menu entry. menuId is a string, so it can go straight into
             * the Map<String, String> that OkhttpUtil.okHttpPost sends, with no conversion.
             */
            public static class SystemMenuListBean {

                private String menuId = "";
                private String name = "";
                private String url = "";

                public String getMenuId() {
                    return menuId;
                }

                public String getName() {
                    return name;
                }

                public String getUrl() {
                    return url;
                }
            }
        }
    }
}
