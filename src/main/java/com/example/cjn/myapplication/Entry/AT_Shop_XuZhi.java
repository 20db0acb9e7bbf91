/*
 * One purchase note or rule. Not a response: sellRemark / remark hold a JSON array of these.
 */
package com.example.cjn.myapplication.Entry;

public class AT_Shop_XuZhi {

    private String title = "";
    private String content = "";

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
