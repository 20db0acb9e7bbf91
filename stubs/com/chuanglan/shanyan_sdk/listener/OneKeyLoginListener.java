/*
 * Stand-in for the one-key sign-in SDK's OneKeyLoginListener (com.chuanglan.shanyan_sdk.listener):
 * the sign-in result (1000: result is the JSON with the token; 1011: back pressed).
 */
package com.chuanglan.shanyan_sdk.listener;

public interface OneKeyLoginListener {
    void getOneKeyLoginStatus(int code, String result);
}
