/*
 * Repayment trial (repay/payTrial) in the code/message/data shape. Amounts are strings; every field
 * is preset, so getData().getRepayTrial() chains work on a fresh instance.
 */
package com.example.cjn.myapplication.Entry;

/**
 * Holds a repayment trial reply. data.repayTrial carries one set of figures: several principal
 * amounts, interest, penalty and the total, plus the loan number, period and phone. All of them
 * are strings, so any arithmetic on them needs parsing first, and an empty default would not parse
 * as a number. The object chain is non-null on a fresh instance, but the leaf strings may be
 * empty.
 */
public class AT_HuanKuan_Entry {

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
         * A single object, not a list: the trial always describes one loan and one period.
         */
        private RepayTrialBean repayTrial = new RepayTrialBean();

        public RepayTrialBean getRepayTrial() {
            return repayTrial;
        }

        public static class RepayTrialBean {

            /**
             * The three principal fields are separate server values; none of them is computed from
             * the others here.
             */
            private String currentPrincipal = "";
            private String inpenalty = "";
            private String interest = "";
            /**
             * Sent back as the loan number, so a repayment request can name the loan this trial
             * belongs to.
             */
            private String loanNo = "";
            private String period = "";
            private String phone = "";
            private String principal = "";
            /**
             * A string total as sent. Nothing here checks that it equals the sum of principal,
             * interest and penalty.
             */
            private String totalAmount = "";
            private String totalPrincipal = "";

            public String getCurrentPrincipal() {
                return currentPrincipal;
            }

            public String getInpenalty() {
                return inpenalty;
            }

            public String getInterest() {
                return interest;
            }

            public String getLoanNo() {
                return loanNo;
            }

            public String getPeriod() {
                return period;
            }

            public String getPhone() {
                return phone;
            }

            public String getPrincipal() {
                return principal;
            }

            public String getTotalAmount() {
                return totalAmount;
            }

            public String getTotalPrincipal() {
                return totalPrincipal;
            }
        }
    }
}
