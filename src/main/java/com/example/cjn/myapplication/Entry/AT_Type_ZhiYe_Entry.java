/*
 * One dictionary list (public/dictionary: purposeType, repaymentType, job, relation) in the
 * code/message/data shape; each item is a {code, value} pair.
 */
package com.example.cjn.myapplication.Entry;

import java.util.ArrayList;
import java.util.List;

public class AT_Type_ZhiYe_Entry {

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

        private List<DictListBean> dictList = new ArrayList<>();

        public List<DictListBean> getDictList() {
            return dictList;
        }

        public static class DictListBean {

            private String code = "";
            private String value = "";

            public String getCode() {
                return code;
            }

            public String getValue() {
                return value;
            }
        }
    }
}
