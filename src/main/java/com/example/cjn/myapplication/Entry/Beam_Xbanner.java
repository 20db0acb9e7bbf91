/*
 * One banner picture for XBanner. Not a response: the screens build it from a url.
 */
package com.example.cjn.myapplication.Entry;

import com.stx.xhb.xbanner.entity.SimpleBannerInfo;

public class Beam_Xbanner extends SimpleBannerInfo {

    private String url = "";

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public Object getXBannerUrl() {
        return url;
    }
}
