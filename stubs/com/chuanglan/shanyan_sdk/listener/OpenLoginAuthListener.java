/*
 * Stand-in for the one-key sign-in SDK's OpenLoginAuthListener (com.chuanglan.shanyan_sdk.listener):
 * the result of opening the one-key sign-in page (1000: opened).
 */
package com.chuanglan.shanyan_sdk.listener;

public interface OpenLoginAuthListener {
    void getOpenLoginAuthStatus(int code, String result);
}
