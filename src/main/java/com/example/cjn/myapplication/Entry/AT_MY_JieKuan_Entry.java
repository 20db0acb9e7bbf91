/*
 * "My loans" (repay/cashList) in the code/message/data shape: loans being repaid, loans still being
 * granted and settled loans. MyLoanListBean has setters because loaning entries are copied into it.
 */
package com.example.cjn.myapplication.Entry;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds a "my loans" reply that splits the loans into three lists, one per state. Each list starts
 * empty, and its getter returns the stored list itself. MyLoaningListBean has the same six fields
 * as MyLoanListBean but only getters, so one can be copied into the other field by field through
 * MyLoanListBean's setters. MyLoanClearListBean keeps just four fields and has no repay flag and
 * no status. Amounts and dates are strings throughout.
 */
public class AT_MY_JieKuan_Entry {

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
         * The only list whose elements can be changed after parsing, through setters; a caller can
         * add copied entries to this same list.
         */
        private List<MyLoanListBean> myLoanList = new ArrayList<>();
        /**
         * Read-only entries; to show them with the first list, copy their values into new
         * MyLoanListBean objects.
         */
        private List<MyLoaningListBean> myLoaningList = new ArrayList<>();
        /**
         * Settled loans carry less data, so code that treats all three lists alike can't ask them
         * for status or repay.
         */
        private List<MyLoanClearListBean> myLoanClearList = new ArrayList<>();

        public List<MyLoanListBean> getMyLoanList() {
            return myLoanList;
        }

        public List<MyLoaningListBean> getMyLoaningList() {
            return myLoaningList;
        }

        public List<MyLoanClearListBean> getMyLoanClearList() {
            return myLoanClearList;
        }

        /**
         * The one mutable bean of the three; every field has a matching setter.
         */
        public static class MyLoanListBean {

            private String loanNo = "";
            /**
             * Its getter is named isRepay, the Java bean form for a boolean, and it defaults to
             * false.
             */
            private boolean repay = false;
            private String loanStatus = "";
            private String loanDate = "";
            private String loanAmount = "";
            private String loanDeadline = "";

            public String getLoanNo() {
                return loanNo;
            }

            /**
             * Plain assignment with no check, so null or an empty string can be stored here.
             */
            public void setLoanNo(String loanNo) {
                this.loanNo = loanNo;
            }

            public boolean isRepay() {
                return repay;
            }

            public void setRepay(boolean repay) {
                this.repay = repay;
            }

            public String getLoanStatus() {
                return loanStatus;
            }

            public void setLoanStatus(String loanStatus) {
                this.loanStatus = loanStatus;
            }

            public String getLoanDate() {
                return loanDate;
            }

            public void setLoanDate(String loanDate) {
                this.loanDate = loanDate;
            }

            public String getLoanAmount() {
                return loanAmount;
            }

            public void setLoanAmount(String loanAmount) {
                this.loanAmount = loanAmount;
            }

            public String getLoanDeadline() {
                return loanDeadline;
            }

            public void setLoanDeadline(String loanDeadline) {
                this.loanDeadline = loanDeadline;
            }
        }

        /**
         * The same field names and defaults as MyLoanListBean, which is what makes the
         * field-by-field copy line up.
         */
        public static class MyLoaningListBean {

            private String loanNo = "";
            private boolean repay = false;
            private String loanStatus = "";
            private String loanDate = "";
            private String loanAmount = "";
            private String loanDeadline = "";

            public String getLoanNo() {
                return loanNo;
            }

            public boolean isRepay() {
                return repay;
            }

            public String getLoanStatus() {
                return loanStatus;
            }

            public String getLoanDate() {
                return loanDate;
            }

            public String getLoanAmount() {
                return loanAmount;
            }

            public String getLoanDeadline() {
                return loanDeadline;
            }
        }

        /**
         * No repay or loanStatus field, unlike the other two beans.
         */
        public static class MyLoanClearListBean {

            private String loanNo = "";
            private String loanDate = "";
            private String loanAmount = "";
            private String loanDeadline = "";

            public String getLoanNo() {
                return loanNo;
            }

            public String getLoanDate() {
                return loanDate;
            }

            public String getLoanAmount() {
                return loanAmount;
            }

            public String getLoanDeadline() {
                return loanDeadline;
            }
        }
    }
}
