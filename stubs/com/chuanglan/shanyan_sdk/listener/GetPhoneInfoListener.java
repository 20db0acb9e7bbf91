/*
 * Stand-in for the one-key sign-in SDK's GetPhoneInfoListener (com.chuanglan.shanyan_sdk.listener):
 * the result of prefetching this device's number (1022: one-key sign-in possible).
 */
package com.chuanglan.shanyan_sdk.listener;

public interface GetPhoneInfoListener {
    void getPhoneInfoStatus(int code, String result);
}
