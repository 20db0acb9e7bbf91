/*
 * Result of the one-key login page: the token that customer/passLogin exchanges for a session.
 */
package com.example.cjn.myapplication.Entry;

public class One_Token_Entry {

    private String token = "";

    public String getToken() {
        return token;
    }
}
