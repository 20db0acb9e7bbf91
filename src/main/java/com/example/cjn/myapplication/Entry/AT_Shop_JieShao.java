/*
 * One line of an item description. Not a response: itemContent / content hold a JSON array of these.
 */
package com.example.cjn.myapplication.Entry;

public class AT_Shop_JieShao {

    private String title = "";
    private String details = "";
    private String counts = "";

    public String getTitle() {
        return title;
    }

    public String getDetails() {
        return details;
    }

    public String getCounts() {
        return counts;
    }
}
