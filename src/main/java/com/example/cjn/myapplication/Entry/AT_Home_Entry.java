/*
 * Nested holder in a code/message/data shape. data groups a customer name and ID number with three
 * sub-beans for certification, loan and credit status. All fields default to empty strings or
 * fresh beans, so chained getters work on a new instance until a setter stores null. Status values
 * are strings, and an unset field returns an empty string.
 */
package com.example.cjn.myapplication.Entry;

public class AT_Home_Entry {

    private String code = "";
    private String message = "";
    /**
     * Created eagerly so getData().getCreditInfo() is non-null on a fresh object.
     */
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

    /**
     * Its LoanInfoBean is a different class from AT_Dialog_JiHua_Entry.DataBean.LoanInfoBean
     * despite the same simple name, so code using both must qualify one of them.
     */
    public static class DataBean {
        /**
         * 认证信息
         */
        private CertifyInfoBean certifyInfo = new CertifyInfoBean();
        //身份证号
        private String idCard = "";
        /**
         * 借款信息
         */
        private LoanInfoBean loanInfo = new LoanInfoBean();
        //客户姓名
        private String custName = "";
        /**
         * 可用额度信息
         */
        private CreditInfoBean creditInfo = new CreditInfoBean();

        public CertifyInfoBean getCertifyInfo() {
            return certifyInfo;
        }

        /**
         * Accepts null, after which getCertifyInfo().getFaceCertify() throws NullPointerException.
         */
        public void setCertifyInfo(CertifyInfoBean certifyInfo) {
            this.certifyInfo = certifyInfo;
        }

        public String getIdCard() {
            return idCard;
        }

        public void setIdCard(String idCard) {
            this.idCard = idCard;
        }

        public LoanInfoBean getLoanInfo() {
            return loanInfo;
        }

        public void setLoanInfo(LoanInfoBean loanInfo) {
            this.loanInfo = loanInfo;
        }

        public String getCustName() {
            return custName;
        }

        public void setCustName(String custName) {
            this.custName = custName;
        }

        public CreditInfoBean getCreditInfo() {
            return creditInfo;
        }

        public void setCreditInfo(CreditInfoBean creditInfo) {
            this.creditInfo = creditInfo;
        }

        /**
         * usableAmount and creditAmount are stored independently and neither is derived from the
         * other; with creditAmount "5000", usableAmount stays empty until set on its own.
         */
        public static class CreditInfoBean {

            private String rate = "";
            private String usableAmount = "";
            /**
             * Text status; compare with equals rather than ==, since the value is a String.
             */
            private String creditStatus = "";
            private String creditAmount = "";

            public String getRate() {
                return rate;
            }

            public void setRate(String rate) {
                this.rate = rate;
            }

            public String getUsableAmount() {
                return usableAmount;
            }

            public void setUsableAmount(String usableAmount) {
                this.usableAmount = usableAmount;
            }

            public String getCreditStatus() {
                return creditStatus;
            }

            public void setCreditStatus(String creditStatus) {
                this.creditStatus = creditStatus;
            }

            public String getCreditAmount() {
                return creditAmount;
            }

            public void setCreditAmount(String creditAmount) {
                this.creditAmount = creditAmount;
            }
        }

        /**
         * isLoan and grantStatus are strings, not booleans, so checks compare text; a fresh bean
         * returns an empty string for both.
         */
        public static class LoanInfoBean {
            /**
             * Amount is text; parse it before arithmetic, and expect the empty default on a fresh
             * bean.
             */
            private String amount = "";

            /**
             * Date kept as a string with no format enforced here.
             */
            private String repayDate = "";

            private String isLoan = "";

            private String grantStatus = "";

            public String getGrantStatus() {
                return grantStatus;
            }

            public void setGrantStatus(String grantStatus) {
                this.grantStatus = grantStatus;
            }

            public String getIsLoan() {
                return isLoan;
            }

            public void setIsLoan(String isLoan) {
                this.isLoan = isLoan;
            }

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public String getRepayDate() {
                return repayDate;
            }

            public void setRepayDate(String repayDate) {
                this.repayDate = repayDate;
            }
        }

        /**
         * Five independent certification markers held as strings; nothing combines them, so a
         * check that all are complete must read each getter.
         */
        public static class CertifyInfoBean {

            private String faceCertify = "";
            private String bankcardCertify = "";
            private String contactCertify = "";
            private String realCertify = "";
            private String contractCertify = "";

            public String getContractCertify() {
                return contractCertify;
            }

            public void setContractCertify(String contractCertify) {
                this.contractCertify = contractCertify;
            }

            public String getFaceCertify() {
                return faceCertify;
            }

            public void setFaceCertify(String faceCertify) {
                this.faceCertify = faceCertify;
            }

            public String getBankcardCertify() {
                return bankcardCertify;
            }

            public void setBankcardCertify(String bankcardCertify) {
                this.bankcardCertify = bankcardCertify;
            }

            public String getContactCertify() {
                return contactCertify;
            }

            public void setContactCertify(String contactCertify) {
                this.contactCertify = contactCertify;
            }

            public String getRealCertify() {
                return realCertify;
            }

            public void setRealCertify(String realCertify) {
                this.realCertify = realCertify;
            }
        }
    }
}
