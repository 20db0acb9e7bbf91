/*
 * Nested holder in a code/message/data shape. Its data carries an isLast int and a list of
 * loan-market entries. Each entry has strings for id, name, path, icon, rate, amount, people and
 * hot flag, plus an int sort key. Strings default to empty, ints to -1 and the list to an empty
 * ArrayList, so reading a fresh instance never meets null.
 */
package com.example.cjn.myapplication.Entry;

import java.util.ArrayList;
import java.util.List;

public class AT_Loan_Entry {


    //编码
    private String code = "";
    //消息
    private String message = "";
    //数据内容
    private DataBean data = new DataBean();

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Starts at -1 rather than 0, so an unset value can be told apart from a set 0.
         */
        private int isLast = -1;
        private List<LoanMarketBean> loanMarket = new ArrayList<>();

        public int getIsLast() {
            return isLast;
        }

        public void setIsLast(int isLast) {
            this.isLast = isLast;
        }

        /**
         * Returns the live list, so changes through it change this object; setLoanMarket likewise
         * keeps the passed reference.
         */
        public List<LoanMarketBean> getLoanMarket() {
            return loanMarket;
        }

        public void setLoanMarket(List<LoanMarketBean> loanMarket) {
            this.loanMarket = loanMarket;
        }

        /**
         * The sort field is only data and nothing here orders the list, so a caller wanting order
         * compares getSort itself. In ascending order, values 2, -1, 5 come out as -1, 2, 5, which
         * puts unset entries first.
         */
        public static class LoanMarketBean {
            //id
            private String loanMarketId = "";
            //名称
            private String dcName = "";
            //地址
            private String dcPath = "";
            //图片
            private String icon = "";
            //  日息
            private String dayInterestRate = "";
            //金额
            private String maxAmt = "";
            //人数
            private String loanPeople = "";
            //排序
            private int sort = -1;
            //热销
            private String isHot = "";

            //描述
            private String remark = "";

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public String getLoanMarketId() {
                return loanMarketId;
            }

            public void setLoanMarketId(String loanMarketId) {
                this.loanMarketId = loanMarketId;
            }

            public String getDcName() {
                return dcName;
            }

            public void setDcName(String dcName) {
                this.dcName = dcName;
            }

            public String getDcPath() {
                return dcPath;
            }

            public void setDcPath(String dcPath) {
                this.dcPath = dcPath;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public String getDayInterestRate() {
                return dayInterestRate;
            }

            public void setDayInterestRate(String dayInterestRate) {
                this.dayInterestRate = dayInterestRate;
            }

            /**
             * Amount and rate are text; parse them before comparing, since as strings "900" sorts
             * after "1000".
             */
            public String getMaxAmt() {
                return maxAmt;
            }

            public void setMaxAmt(String maxAmt) {
                this.maxAmt = maxAmt;
            }

            public String getLoanPeople() {
                return loanPeople;
            }

            public void setLoanPeople(String loanPeople) {
                this.loanPeople = loanPeople;
            }

            public int getSort() {
                return sort;
            }

            public void setSort(int sort) {
                this.sort = sort;
            }

            /**
             * isHot is a string, not a boolean; compare its text, and expect an empty string on a
             * fresh entry.
             */
            public String getIsHot() {
                return isHot;
            }

            public void setIsHot(String isHot) {
                this.isHot = isHot;
            }
        }
    }
}
