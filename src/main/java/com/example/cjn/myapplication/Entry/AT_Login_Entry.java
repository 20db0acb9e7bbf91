/*
 * Holds the response to a login request as plain objects: a top-level code and message plus a data
 * tree split into nested static classes for base profile, certification flags, loan and credit
 * details. Every field starts as an empty string or a freshly built nested object, so a new
 * instance can be read all the way down without null checks. Callers reach the nested values
 * through chained getters such as getData().getBaseInfo().getPhone(). Getters return the stored
 * objects themselves, so a caller that changes a nested bean changes this entry. Nothing here
 * validates or converts values: numbers, dates and flags all stay strings.
 */
package com.example.cjn.myapplication.Entry;

public class AT_Login_Entry {

    /**
     * data : {"baseInfo":{"custName":"","accessToken":"","nickName":"","idCard":"","phone":"","face":"","registerSource":""},"certifyInfo":{"realCertify":"","contactCertify":"","bankcardCertify":"","faceCertify":""},"firstMenu":"","idCard":"","loanInfo":{"isLoan":"","repayDate":"","amount":""},"custName":"","creditInfo":{"creditAmount":"","creditStatus":"","usableAmount":""}}
     */

    private String code="";
    private String message="";
    /**
     * The data tree is built eagerly here and in each nested class, so
     * getData().getLoanInfo().getAmount() on a fresh entry returns "" instead of throwing
     * NullPointerException.
     */
    private AT_Login_Entry.DataBean data=new DataBean();

    public String getCode() {
        return code;
    }

    /**
     * Setters store the argument as given with no null check, so after setCode(null) getCode()
     * returns null and the empty-string default is gone.
     */
    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Returns the live DataBean rather than a copy, so edits made through it are seen by anyone
     * else holding this entry.
     */
    public AT_Login_Entry.DataBean getData() {
        return data;
    }

    /**
     * Replaces the whole subtree at once; nested beans a caller fetched earlier from the old
     * DataBean stay detached and no longer reflect this entry.
     */
    public void setData(AT_Login_Entry.DataBean data) {
        this.data = data;
    }

    /**
     * Declared static so the field initializer above can call new DataBean() without an enclosing
     * AT_Login_Entry instance; the same holds for each bean nested inside it.
     */
    public static class DataBean {
        /**
         * baseInfo : {"custName":"","accessToken":"","nickName":"","idCard":"","phone":"","face":"","registerSource":""}
         * certifyInfo : {"realCertify":"","contactCertify":"","bankcardCertify":"","faceCertify":""}
         * firstMenu :
         * idCard :
         * loanInfo : {"isLoan":"","repayDate":"","amount":""}
         * custName :
         * creditInfo : {"creditAmount":"","creditStatus":"","usableAmount":""}
         */

        private AT_Login_Entry.DataBean.BaseInfoBean baseInfo=new BaseInfoBean();
        private AT_Login_Entry.DataBean.CertifyInfoBean certifyInfo=new CertifyInfoBean();
        private String firstMenu="";
        /**
         * This idCard is a separate field from baseInfo.idCard; setting one leaves the other
         * unchanged, so the two can disagree.
         */
        private String idCard="";
        private AT_Login_Entry.DataBean.LoanInfoBean loanInfo=new LoanInfoBean();
        /**
         * Like idCard, this custName is separate from baseInfo.custName and has to be set on its
         * own.
         */
        private String custName="";
        private AT_Login_Entry.DataBean.CreditInfoBean creditInfo=new CreditInfoBean();

        public AT_Login_Entry.DataBean.BaseInfoBean getBaseInfo() {
            return baseInfo;
        }

        public void setBaseInfo(AT_Login_Entry.DataBean.BaseInfoBean baseInfo) {
            this.baseInfo = baseInfo;
        }

        public AT_Login_Entry.DataBean.CertifyInfoBean getCertifyInfo() {
            return certifyInfo;
        }

        public void setCertifyInfo(AT_Login_Entry.DataBean.CertifyInfoBean certifyInfo) {
            this.certifyInfo = certifyInfo;
        }

        public String getFirstMenu() {
            return firstMenu;
        }

        public void setFirstMenu(String firstMenu) {
            this.firstMenu = firstMenu;
        }

        public String getIdCard() {
            return idCard;
        }

        public void setIdCard(String idCard) {
            this.idCard = idCard;
        }

        public AT_Login_Entry.DataBean.LoanInfoBean getLoanInfo() {
            return loanInfo;
        }

        public void setLoanInfo(AT_Login_Entry.DataBean.LoanInfoBean loanInfo) {
            this.loanInfo = loanInfo;
        }

        public String getCustName() {
            return custName;
        }

        public void setCustName(String custName) {
            this.custName = custName;
        }

        public AT_Login_Entry.DataBean.CreditInfoBean getCreditInfo() {
            return creditInfo;
        }

        public void setCreditInfo(AT_Login_Entry.DataBean.CreditInfoBean creditInfo) {
            this.creditInfo = creditInfo;
        }

        /**
         * Profile fields for the logged-in customer, all strings defaulting to "" and stored
         * exactly as received, with no trimming or format checks.
         */
        public static class BaseInfoBean {
            /**
             * custName :
             * accessToken :
             * nickName :
             * idCard :
             * phone :
             * face :
             * registerSource :
             */

            private String custName="";
            /**
             * The access token is kept here as an ordinary string; an empty value is
             * indistinguishable from a token that was never set.
             */
            private String accessToken="";
            private String nickName="";
            private String idCard="";
            private String phone="";
            private String face="";
            private String registerSource="";

            public String getCustName() {
                return custName;
            }

            public void setCustName(String custName) {
                this.custName = custName;
            }

            public String getAccessToken() {
                return accessToken;
            }

            public void setAccessToken(String accessToken) {
                this.accessToken = accessToken;
            }

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public String getIdCard() {
                return idCard;
            }

            public void setIdCard(String idCard) {
                this.idCard = idCard;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getFace() {
                return face;
            }

            public void setFace(String face) {
                this.face = face;
            }

            public String getRegisterSource() {
                return registerSource;
            }

            public void setRegisterSource(String registerSource) {
                this.registerSource = registerSource;
            }
        }

        /**
         * Each certification status is a string, so a test such as
         * someLiteral.equals(getRealCertify()) is false for every non-empty literal until a value
         * is stored.
         */
        public static class CertifyInfoBean {
            /**
             * realCertify :
             * contactCertify :
             * bankcardCertify :
             * faceCertify :
             */

            private String realCertify="";
            private String contactCertify="";
            private String bankcardCertify="";
            private String faceCertify="";

            public String getRealCertify() {
                return realCertify;
            }

            public void setRealCertify(String realCertify) {
                this.realCertify = realCertify;
            }

            public String getContactCertify() {
                return contactCertify;
            }

            public void setContactCertify(String contactCertify) {
                this.contactCertify = contactCertify;
            }

            public String getBankcardCertify() {
                return bankcardCertify;
            }

            public void setBankcardCertify(String bankcardCertify) {
                this.bankcardCertify = bankcardCertify;
            }

            public String getFaceCertify() {
                return faceCertify;
            }

            public void setFaceCertify(String faceCertify) {
                this.faceCertify = faceCertify;
            }
        }

        /**
         * Loan figures are strings; a caller converting amount with Double.parseDouble gets a
         * NumberFormatException on the default "" and must handle the empty case first.
         */
        public static class LoanInfoBean {
            /**
             * isLoan :
             * repayDate :
             * amount :
             */

            private String isLoan="";
            /**
             * The repay date is held as text; no parsing or date format is enforced here.
             */
            private String repayDate="";
            private String amount="";

            public String getIsLoan() {
                return isLoan;
            }

            public void setIsLoan(String isLoan) {
                this.isLoan = isLoan;
            }

            public String getRepayDate() {
                return repayDate;
            }

            public void setRepayDate(String repayDate) {
                this.repayDate = repayDate;
            }

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }
        }

        /**
         * creditAmount and usableAmount are independent strings; nothing in this bean keeps the
         * usable amount within the credit amount.
         */
        public static class CreditInfoBean {
            /**
             * creditAmount :
             * creditStatus :
             * usableAmount :
             */

            private String creditAmount="";
            private String creditStatus="";
            private String usableAmount="";

            public String getCreditAmount() {
                return creditAmount;
            }

            public void setCreditAmount(String creditAmount) {
                this.creditAmount = creditAmount;
            }

            public String getCreditStatus() {
                return creditStatus;
            }

            public void setCreditStatus(String creditStatus) {
                this.creditStatus = creditStatus;
            }

            public String getUsableAmount() {
                return usableAmount;
            }

            public void setUsableAmount(String usableAmount) {
                this.usableAmount = usableAmount;
            }
        }
    }
}
