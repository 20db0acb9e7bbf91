/*
 * Part of the stand-in for the app's server: the shape of its catalogue file (catalogue.json),
 * read with Gson. Stock, sales and click counts change in memory while the server runs.
 */
package standin;

import java.util.List;
import java.util.Map;

class Catalogue {
    Map<String, String> settings;
    Rules rules;
    List<Bank> banks;
    Map<String, List<Tag>> dictionary;
    List<City> cities;
    List<Menu> menus;
    List<Carousel> firstCarousels;
    List<Carousel> secondCarousels;
    List<Shop> shops;
    List<Market> loanMarkets;
    Map<String, Page> pages;

    static class Rules {
        String creditAmount;
        double yearRate;
        double lprBaseRate;
        String lprDate;
        double penaltyDayRate;
        int minAmount;
        int amountStep;
        List<Integer> terms;
        int failuresPerDay;
        int pageSize;
        String idAreaCode;
        int idAge;
        String defaultBank;
        String payAppId;
        String payPartnerId;
        String payKey;
    }

    /** A {code, value} pair: dictionary entries and coloured tags ("#RRGGBB", text). */
    static class Tag {
        String code;
        String value;
    }

    static class Bank {
        String prefix;
        String name;
    }

    static class City {
        String city;
        String aip;
    }

    static class Menu {
        String menuId;
        String name;
        String url;
    }

    /** type 1: a shop (shopId), type 2: a web page (url, title). */
    static class Carousel {
        String imageUrl;
        int type;
        String shopId;
        String title;
        String url;
    }

    static class Shop {
        String shopId;
        String shopName;
        String city;
        String menuId;
        int sellCounts;
        String image;
        String remarkUrl;
        List<Tag> tagList;
        String shopAddress;
        String shopPhone;
        String shopHours;
        String shopOpenHours;
        String shopStoreArea;
        String shopFacilities;
        List<String> carousel;
        List<Store> stores;
        List<Item> items;
    }

    static class Store {
        String storeId;
        String storeName;
        String storeAddress;
        String storePhone;
    }

    /** A card or voucher sold by a shop; uses = times it can be used, valid for validDays. */
    static class Item {
        String itemId;
        String itemName;
        String image;
        String priceNormal;
        String priceDiscount;
        Tag tag;
        List<Intro> content;
        List<Rule> sellRemark;
        int uses;
        int stock;
        boolean onSale;
        int startInDays;
        int validDays;
    }

    static class Intro {
        String title;
        String details;
        String counts;
    }

    static class Rule {
        String title;
        String content;
    }

    static class Market {
        String loanMarketId;
        String dcName;
        String dcPath;
        String icon;
        String dayInterestRate;
        String maxAmt;
        String loanPeople;
        int sort;
        String isHot;
        List<Tag> remark;
        transient int clicks;
    }

    static class Page {
        String title;
        String body;
    }
}
