/*
 * Nested value holder in a code/message/data shape. data wraps loanInfo, which carries loan
 * figures, rates and dates as strings, a success flag and a list of per-period repayment rows.
 * Every field starts non-null (empty strings, false, an empty list, fresh nested beans), so a
 * chain such as getData().getLoanInfo().getRepaymentScheduleList() works on a new instance.
 * Setters store whatever they receive, including null, which ends that guarantee below that point.
 * No method here parses or checks values.
 */
package com.example.cjn.myapplication.Entry;

import java.util.ArrayList;
import java.util.List;

public class AT_Dialog_JiHua_Entry {


    /**
     * Empty string rather than null, so equals checks on the code work before any value is set.
     */
    private String code = "";
    private String message = "";
    /**
     * Created eagerly so getData never returns null on a fresh object.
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

    /**
     * Replaces the whole subtree; passing null makes getData().getLoanInfo() throw
     * NullPointerException.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Fresh bean, so getLoanInfo is non-null until setLoanInfo stores null.
         */
        private LoanInfoBean loanInfo = new LoanInfoBean();

        public LoanInfoBean getLoanInfo() {
            return loanInfo;
        }

        public void setLoanInfo(LoanInfoBean loanInfo) {
            this.loanInfo = loanInfo;
        }

        public static class LoanInfoBean {

            /**
             * Amounts and rates are text; arithmetic needs parsing first, and the empty default
             * makes Double.parseDouble throw NumberFormatException, so check for empty before
             * parsing.
             */
            private String totalInterest = "";
            private String baseInterestRate = "";
            private String executeRate = "";
            private String firstRepayment = "";
            private String interestRatePlus = "";
            private String amount = "";
            private String repaymentDay = "";
            private String firstRepaymentDay = "";
            private String totalPrincipal = "";
            /**
             * The period count is text too; for example "12" must be parsed before it can be
             * compared with the size of repaymentScheduleList.
             */
            private String period = "";
            private String loanAgreementParam = "";
            /**
             * Primitive boolean, so it reads false both when never set and when set to false; the
             * two cases cannot be told apart.
             */
            private boolean success = false;
            /**
             * Dates are plain strings with no format enforced here; callers must parse them with a
             * pattern that matches the values they receive.
             */
            private String lprDate = "";
            private String interestDayDate = "";
            private String dateDueDate = "";
            private String loanDate = "";
            /**
             * Starts empty, so iterating over a fresh object runs zero times instead of failing.
             */
            private List<RepaymentScheduleListBean> repaymentScheduleList = new ArrayList<>();

            public String getTotalInterest() {
                return totalInterest;
            }

            public void setTotalInterest(String totalInterest) {
                this.totalInterest = totalInterest;
            }

            public String getBaseInterestRate() {
                return baseInterestRate;
            }

            public void setBaseInterestRate(String baseInterestRate) {
                this.baseInterestRate = baseInterestRate;
            }

            public String getExecuteRate() {
                return executeRate;
            }

            public void setExecuteRate(String executeRate) {
                this.executeRate = executeRate;
            }

            public String getFirstRepayment() {
                return firstRepayment;
            }

            public void setFirstRepayment(String firstRepayment) {
                this.firstRepayment = firstRepayment;
            }

            public String getInterestRatePlus() {
                return interestRatePlus;
            }

            public void setInterestRatePlus(String interestRatePlus) {
                this.interestRatePlus = interestRatePlus;
            }

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public String getRepaymentDay() {
                return repaymentDay;
            }

            public void setRepaymentDay(String repaymentDay) {
                this.repaymentDay = repaymentDay;
            }

            public String getFirstRepaymentDay() {
                return firstRepaymentDay;
            }

            public void setFirstRepaymentDay(String firstRepaymentDay) {
                this.firstRepaymentDay = firstRepaymentDay;
            }

            public String getTotalPrincipal() {
                return totalPrincipal;
            }

            public void setTotalPrincipal(String totalPrincipal) {
                this.totalPrincipal = totalPrincipal;
            }

            public String getPeriod() {
                return period;
            }

            public void setPeriod(String period) {
                this.period = period;
            }

            public String getLoanAgreementParam() {
                return loanAgreementParam;
            }

            public void setLoanAgreementParam(String loanAgreementParam) {
                this.loanAgreementParam = loanAgreementParam;
            }

            public boolean isSuccess() {
                return success;
            }

            public void setSuccess(boolean success) {
                this.success = success;
            }

            public String getLprDate() {
                return lprDate;
            }

            public void setLprDate(String lprDate) {
                this.lprDate = lprDate;
            }

            public String getInterestDayDate() {
                return interestDayDate;
            }

            public void setInterestDayDate(String interestDayDate) {
                this.interestDayDate = interestDayDate;
            }

            public String getDateDueDate() {
                return dateDueDate;
            }

            public void setDateDueDate(String dateDueDate) {
                this.dateDueDate = dateDueDate;
            }

            public String getLoanDate() {
                return loanDate;
            }

            public void setLoanDate(String loanDate) {
                this.loanDate = loanDate;
            }

            /**
             * Returns the stored list itself, so adding or removing through it changes this
             * object.
             */
            public List<RepaymentScheduleListBean> getRepaymentScheduleList() {
                return repaymentScheduleList;
            }

            /**
             * Keeps the passed reference, so later changes to the caller's list show up here.
             */
            public void setRepaymentScheduleList(List<RepaymentScheduleListBean> repaymentScheduleList) {
                this.repaymentScheduleList = repaymentScheduleList;
            }

            /**
             * One repayment row; its repaymentDay is a separate field from the outer loanInfo's
             * repaymentDay, and nothing keeps the two in step.
             */
            public static class RepaymentScheduleListBean {

                private String repaymentDay = "";
                private String stage = "";
                private String repaymentPrincipal = "";
                private String repaymentInterest = "";
                /**
                 * Status is free text; compare it with equals against the values the caller
                 * expects.
                 */
                private String repaymentStatus = "";
                /**
                 * Held apart from principal and interest; no sum is computed, so a row with
                 * principal "100" and interest "5" shows "105" only if that string was set here.
                 */
                private String repaymentAmount = "";

                public String getRepaymentDay() {
                    return repaymentDay;
                }

                public void setRepaymentDay(String repaymentDay) {
                    this.repaymentDay = repaymentDay;
                }

                public String getStage() {
                    return stage;
                }

                public void setStage(String stage) {
                    this.stage = stage;
                }

                public String getRepaymentPrincipal() {
                    return repaymentPrincipal;
                }

                public void setRepaymentPrincipal(String repaymentPrincipal) {
                    this.repaymentPrincipal = repaymentPrincipal;
                }

                public String getRepaymentInterest() {
                    return repaymentInterest;
                }

                public void setRepaymentInterest(String repaymentInterest) {
                    this.repaymentInterest = repaymentInterest;
                }

                public String getRepaymentStatus() {
                    return repaymentStatus;
                }

                public void setRepaymentStatus(String repaymentStatus) {
                    this.repaymentStatus = repaymentStatus;
                }

                public String getRepaymentAmount() {
                    return repaymentAmount;
                }

                public void setRepaymentAmount(String repaymentAmount) {
                    this.repaymentAmount = repaymentAmount;
                }
            }
        }
    }
}
