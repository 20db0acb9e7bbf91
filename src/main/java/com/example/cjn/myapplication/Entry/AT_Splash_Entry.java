/*
 * Holds the startup response: a code, a message, and a data object wrapping one version bean that
 * mixes update details (flag, URL, content, force) with login state and credit values. Every
 * string field defaults to "" and isLogin defaults to -1, so callers can read
 * getData().getVersion() fields on a fresh instance without null checks. Values are kept exactly
 * as received; the update and force flags are strings, not booleans, so callers compare text to
 * decide what to do.
 */
package com.example.cjn.myapplication.Entry;

public class AT_Splash_Entry {

    /**
     * data : {"version":{"isLogin":-1,"updateUrl":"","creditAmount":"","hasUpdate":"","isForce":"","updateContent":"","loanMarket":"","creditStatus":"","usableAmount":"","registerSource":"","realCertify":"","firstMenu":""}}
     */

    private String code="";
    private String message="";
    /**
     * Created eagerly so the chained getters never hit null unless setData(null) is called.
     */
    private AT_Splash_Entry.DataBean data =new DataBean();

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

    public AT_Splash_Entry.DataBean getData() {
        return data;
    }

    public void setData(AT_Splash_Entry.DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * version : {"isLogin":-1,"updateUrl":"","creditAmount":"","hasUpdate":"","isForce":"","updateContent":"","loanMarket":"","creditStatus":"","usableAmount":"","registerSource":"","realCertify":"","firstMenu":""}
         */

        private AT_Splash_Entry.DataBean.VersionBean version=new VersionBean();

        public AT_Splash_Entry.DataBean.VersionBean getVersion() {
            return version;
        }

        public void setVersion(AT_Splash_Entry.DataBean.VersionBean version) {
            this.version = version;
        }

        /**
         * Combines update fields with account and credit fields in one object; the getters and
         * setters are in a different order from the field declarations but map one to one by name.
         */
        public static class VersionBean {
            /**
             * isLogin : -1
             * updateUrl :
             * creditAmount :
             * hasUpdate :
             * isForce :
             * updateContent :
             * loanMarket :
             * creditStatus :
             * usableAmount :
             * registerSource :
             * realCertify :
             * firstMenu :
             */

            private int isLogin=-1;
            /**
             * updateUrl and updateContent are plain text with no format check; both stay "" when
             * no value has been stored.
             */
            private String updateUrl="";
            private String creditAmount="";
            /**
             * hasUpdate and isForce are strings, so a test like "true".equals(getIsForce()) is
             * false for the default "" and for any other spelling the caller does not match.
             */
            private String hasUpdate="";
            private String isForce="";
            private String updateContent="";
            private String loanMarket="";
            /**
             * creditStatus, creditAmount and usableAmount are separate from the same-named fields
             * in the login response bean; nothing copies values between the two.
             */
            private String creditStatus="";
            private String usableAmount="";
            private String registerSource="";
            private String realCertify="";
            private String firstMenu="";

            public String getLoanMarket() {
                return loanMarket;
            }

            public void setLoanMarket(String loanMarket) {
                this.loanMarket = loanMarket;
            }

            public String getRegisterSource() {
                return registerSource;
            }

            public void setRegisterSource(String registerSource) {
                this.registerSource = registerSource;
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

            public String getRealCertify() {
                return realCertify;
            }

            public void setRealCertify(String realCertify) {
                this.realCertify = realCertify;
            }

            public String getIsForce() {
                return isForce;
            }

            public void setIsForce(String isForce) {
                this.isForce = isForce;
            }

            public String getUpdateUrl() {
                return updateUrl;
            }

            public void setUpdateUrl(String updateUrl) {
                this.updateUrl = updateUrl;
            }

            public String getUpdateContent() {
                return updateContent;
            }

            public void setUpdateContent(String updateContent) {
                this.updateContent = updateContent;
            }

            /**
             * The only int in the bean; it reads -1 until setIsLogin stores a value, while the
             * string fields read "".
             */
            public int getIsLogin() {
                return isLogin;
            }

            /**
             * Stores any int as given; no range is enforced, so -1 can also be set back
             * explicitly.
             */
            public void setIsLogin(int isLogin) {
                this.isLogin = isLogin;
            }

            public String getHasUpdate() {
                return hasUpdate;
            }

            public void setHasUpdate(String hasUpdate) {
                this.hasUpdate = hasUpdate;
            }

            public String getFirstMenu() {
                return firstMenu;
            }

            public void setFirstMenu(String firstMenu) {
                this.firstMenu = firstMenu;
            }
        }
    }
}
