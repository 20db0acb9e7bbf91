/*
 * Holds the response for a loan detail request: a code, a message, and a data object that wraps
 * one loan bean with dates, amounts and a deadline. Every string starts as "" and the deadline
 * starts at -1, so a fresh instance can be read through getData().getLoanJson() without null
 * checks. Setters store arguments as given, so passing null replaces a default with null.
 */
package com.example.cjn.myapplication.Entry;

public class AT_My_JIeKuan_XiangQing_Entry {


    /**
     * data : {"loanJson":{"firstRepayDate":"","interest":"","repayAmount":"","lastRepayDate":"","defaut":"","loanAmount":"","loanDeadline":-1}}
     */

    private String code="";
    private String message="";
    /**
     * Built eagerly so callers can chain into loanJson before any data is stored.
     */
    private DataBean data=new DataBean();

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

    /**
     * Static nested classes let the field initializers call new DataBean() and new LoanJsonBean()
     * without an outer instance.
     */
    public static class DataBean {
        /**
         * loanJson : {"firstRepayDate":"","interest":"","repayAmount":"","lastRepayDate":"","defaut":"","loanAmount":"","loanDeadline":-1}
         */

        private LoanJsonBean loanJson=new LoanJsonBean();

        public LoanJsonBean getLoanJson() {
            return loanJson;
        }

        public void setLoanJson(LoanJsonBean loanJson) {
            this.loanJson = loanJson;
        }

        public static class LoanJsonBean {
            /**
             * firstRepayDate :
             * interest :
             * repayAmount :
             * lastRepayDate :
             * defaut :
             * loanAmount :
             * loanDeadline : -1
             */

            private String firstRepayDate="";
            private String interest="";
            private String repayAmount="";
            private String lastRepayDate="";
            /**
             * The field name defaut is used as it stands by its getter and setter; it is a string
             * like the other money and date fields.
             */
            private String defaut="";
            private String loanAmount="";
            /**
             * The one numeric field here: it stays -1 until setLoanDeadline is called, unlike the
             * string fields, which start as "".
             */
            private int loanDeadline=-1;

            public String getFirstRepayDate() {
                return firstRepayDate;
            }

            public void setFirstRepayDate(String firstRepayDate) {
                this.firstRepayDate = firstRepayDate;
            }

            public String getInterest() {
                return interest;
            }

            public void setInterest(String interest) {
                this.interest = interest;
            }

            public String getRepayAmount() {
                return repayAmount;
            }

            public void setRepayAmount(String repayAmount) {
                this.repayAmount = repayAmount;
            }

            public String getLastRepayDate() {
                return lastRepayDate;
            }

            public void setLastRepayDate(String lastRepayDate) {
                this.lastRepayDate = lastRepayDate;
            }

            public String getDefaut() {
                return defaut;
            }

            public void setDefaut(String defaut) {
                this.defaut = defaut;
            }

            public String getLoanAmount() {
                return loanAmount;
            }

            public void setLoanAmount(String loanAmount) {
                this.loanAmount = loanAmount;
            }

            /**
             * Returns the primitive directly, so an unset deadline reads as -1, never as null.
             */
            public int getLoanDeadline() {
                return loanDeadline;
            }

            public void setLoanDeadline(int loanDeadline) {
                this.loanDeadline = loanDeadline;
            }
        }
    }
}
