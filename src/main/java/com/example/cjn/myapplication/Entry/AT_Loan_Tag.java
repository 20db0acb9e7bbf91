/*
 * One tag of a loan-market entry. Not a response: the remark string of a LoanMarketBean holds a JSON
 * array of these {code, value} items.
 */
package com.example.cjn.myapplication.Entry;

public class AT_Loan_Tag {

    //颜色 "#RRGGBB"
    private String code = "";
    //标签文字
    private String value = "";

    public String getCode() {
        return code;
    }

    public String getValue() {
        return value;
    }
}
