/*
 * Stand-in for the one-key sign-in SDK's InitListener (com.chuanglan.shanyan_sdk.listener):
 * the result of initialising the SDK.
 */
package com.chuanglan.shanyan_sdk.listener;

public interface InitListener {
    void getInitStatus(int code, String result);
}
