/*
 * Stand-in for the one-key sign-in SDK's ShanYanUIConfig (com.chuanglan.shanyan_sdk.tool),
 * written from this app's calls: what the SDK's sign-in page is given. The stand-in SDK shows no
 * page of its own, so this carries only the "other number" action.
 */
package com.chuanglan.shanyan_sdk.tool;

import android.content.Context;

public class ShanYanUIConfig {

    /** Run when the user picks another number on the sign-in page. */
    public interface OnOtherLoginListener {
        void onOtherLogin(Context pageContext);
    }

    /** Kept for the sign-in page, which the stand-in doesn't show. */
    private final OnOtherLoginListener otherLoginListener;

    private ShanYanUIConfig(Builder builder) {
        otherLoginListener = builder.otherLoginListener;
    }

    public static class Builder {
        private OnOtherLoginListener otherLoginListener;

        public Builder setOtherLoginListener(OnOtherLoginListener listener) {
            otherLoginListener = listener;
            return this;
        }

        public ShanYanUIConfig build() {
            return new ShanYanUIConfig(this);
        }
    }
}
