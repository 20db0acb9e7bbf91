/*
 * Repayment records of one loan (repay/recordList) in the code/message/data shape. Strings default
 * to "", the bean to a new DataBean and the list to an empty ArrayList.
 */
package com.example.cjn.myapplication.Entry;

import java.util.ArrayList;
import java.util.List;

public class AT_HuakKuanJiLu_Entry {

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

        private List<RepayRecordListBean> repayRecordList = new ArrayList<>();

        public List<RepayRecordListBean> getRepayRecordList() {
            return repayRecordList;
        }

        public static class RepayRecordListBean {

            private String repayAmount = "";
            private String repayDate = "";
            private String repayStatus = "";
            private String repayTime = "";

            public String getRepayAmount() {
                return repayAmount;
            }

            public String getRepayDate() {
                return repayDate;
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
