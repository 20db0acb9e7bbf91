/*
 * Repayment plan of one loan (repay/repayPlan) in the code/message/data shape. isCurrent is an int
 * (1 = current period, -1 when unset); the other fields are strings defaulting to "".
 */
package com.example.cjn.myapplication.Entry;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds a repayment plan reply. The period list sits in data.planList, one PlanListBean per
 * period, with amounts, penalty and interest as strings and only the current-period marker as an
 * int. getPlanList returns the stored list itself, not a copy, so changes a caller makes show up
 * in the bean. There are no setters; values come only from the field initialisers or from whatever
 * fills the private fields.
 */
public class AT_HuanKuanJinDu_Entry {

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
         * Starts empty, so a loop over a fresh instance runs zero times.
         */
        private List<PlanListBean> planList = new ArrayList<>();

        public List<PlanListBean> getPlanList() {
            return planList;
        }

        public static class PlanListBean {

            private String amount = "";
            //罚息
            private String defaut = "";
            private String interest = "";
            // 1 marks the current period
            private int isCurrent = -1;
            private String periods = "";
            private String repayStatus = "";
            private String repayTime = "";

            public String getAmount() {
                return amount;
            }

            public String getDefaut() {
                return defaut;
            }

            public String getInterest() {
                return interest;
            }

            /**
             * The only int in the bean; compare with == 1 rather than parsing a string.
             */
            public int getIsCurrent() {
                return isCurrent;
            }

            public String getPeriods() {
                return periods;
            }

            public String getRepayStatus() {
                return repayStatus;
            }

            public String getRepayTime() {
                return repayTime;
            }
        }
    }
}
