/*
 * Nested holder in a code/message/data shape. Its data wraps a single loanDetailsJson bean of
 * loan-detail strings: identifiers, customer data, bank cards, rate and dates. Each field defaults
 * to an empty string or a fresh bean, so getData().getLoanDetailsJson().getLoanNo() returns an
 * empty string on a new instance instead of throwing. Nothing here parses, formats or validates
 * any field.
 */
package com.example.cjn.myapplication.Entry;

public class AT_JieKuan_ShuoMing_Entry {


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
         * Fresh bean, so the chain stays non-null until setLoanDetailsJson stores null.
         */
        private LoanDetailsJsonBean loanDetailsJson = new LoanDetailsJsonBean();

        public LoanDetailsJsonBean getLoanDetailsJson() {
            return loanDetailsJson;
        }

        public void setLoanDetailsJson(LoanDetailsJsonBean loanDetailsJson) {
            this.loanDetailsJson = loanDetailsJson;
        }

        /**
         * Three card-number fields (bankcardNo, bankcard, grantBankcardNo) are set independently;
         * nothing keeps them equal or chooses between them.
         */
        public static class LoanDetailsJsonBean {

            //订单号
            private String loanNo = "";
            //	还款方式
            private String repayMethod = "";
            //身份证
            private String idCard = "";
            //借款期限
            private String LoanDeadline = "";
            //放款日期
            private String grantDate = "";
            //姓名
            private String custName = "";
            //借款金额
            private String loanAmount = "";
            //银行卡
            private String bankcardNo = "";
            //收款银行
            private String bank = "";
            //借款用途
            private String loanPurpose = "";
            //利率
            private String dayRate = "";
            //还款银行
            //用于还款
            private String bankcard = "";
            //利息开始日
            private String interestDate = "";
            //每月还款日
            private String day = "";
            //最后还款日
            private String lastDate = "";
            //放款银行卡

            private String grantBankcardNo = "";

            /**
             * Returns an empty string until set, even when bankcardNo already holds a value.
             */
            public String getGrantBankcardNo() {
                return grantBankcardNo;
            }

            public void setGrantBankcardNo(String grantBankcardNo) {
                this.grantBankcardNo = grantBankcardNo;
            }

            public String getLoanNo() {
                return loanNo;
            }

            public void setLoanNo(String loanNo) {
                this.loanNo = loanNo;
            }

            public String getRepayMethod() {
                return repayMethod;
            }

            public void setRepayMethod(String repayMethod) {
                this.repayMethod = repayMethod;
            }

            public String getIdCard() {
                return idCard;
            }

            public void setIdCard(String idCard) {
                this.idCard = idCard;
            }

            /**
             * Reads the field LoanDeadline, whose name starts with a capital L unlike its
             * accessors; tools that map by field name see that capitalized name, so renaming the
             * field changes it.
             */
            public String getLoanDeadline() {
                return LoanDeadline;
            }

            /**
             * The parameter shadows the capitalized field, so this.LoanDeadline is needed to
             * assign it.
             */
            public void setLoanDeadline(String LoanDeadline) {
                this.LoanDeadline = LoanDeadline;
            }

            public String getGrantDate() {
                return grantDate;
            }

            public void setGrantDate(String grantDate) {
                this.grantDate = grantDate;
            }

            public String getCustName() {
                return custName;
            }

            public void setCustName(String custName) {
                this.custName = custName;
            }

            /**
             * Amount is text; parse it before arithmetic and guard against the empty default,
             * which Double.parseDouble rejects.
             */
            public String getLoanAmount() {
                return loanAmount;
            }

            public void setLoanAmount(String loanAmount) {
                this.loanAmount = loanAmount;
            }

            public String getBankcardNo() {
                return bankcardNo;
            }

            public void setBankcardNo(String bankcardNo) {
                this.bankcardNo = bankcardNo;
            }

            public String getBank() {
                return bank;
            }

            public void setBank(String bank) {
                this.bank = bank;
            }

            public String getLoanPurpose() {
                return loanPurpose;
            }

            public void setLoanPurpose(String loanPurpose) {
                this.loanPurpose = loanPurpose;
            }

            /**
             * Rate is returned exactly as set; for example "0.05" must be parsed before use, and
             * no percent or scale is applied here.
             */
            public String getDayRate() {
                return dayRate;
            }

            public void setDayRate(String dayRate) {
                this.dayRate = dayRate;
            }

            public String getBankcard() {
                return bankcard;
            }

            public void setBankcard(String bankcard) {
                this.bankcard = bankcard;
            }

            public String getInterestDate() {
                return interestDate;
            }

            public void setInterestDate(String interestDate) {
                this.interestDate = interestDate;
            }

            /**
             * Day of month as text; "15" must be parsed to an int before it is compared with a
             * calendar day.
             */
            public String getDay() {
                return day;
            }

            public void setDay(String day) {
                this.day = day;
            }

            /**
             * Like the other dates, returned unparsed with no format check.
             */
            public String getLastDate() {
                return lastDate;
            }

            public void setLastDate(String lastDate) {
                this.lastDate = lastDate;
            }
        }
    }
}
