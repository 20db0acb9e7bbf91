/*
 * Customer's bank cards (customer/bankCard) in the code/message/data shape. The list starts empty.
 */
package com.example.cjn.myapplication.Entry;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds a bank card list reply. data.bankCards lists each card with its bank name and card number,
 * both strings. The list getter returns the stored list itself, so an empty list means no cards
 * were given, and a caller that changes it changes the bean.
 */
public class AT_JieKuan_Ka_Entry {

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

        private List<BankCardsBean> bankCards = new ArrayList<>();

        public List<BankCardsBean> getBankCards() {
            return bankCards;
        }

        public static class BankCardsBean {

            private String bankName = "";
            /**
             * A string, so leading zeros and any formatting stay as sent.
             */
            private String bankcardNo = "";

            public String getBankName() {
                return bankName;
            }

            public String getBankcardNo() {
                return bankcardNo;
            }
        }
    }
}
