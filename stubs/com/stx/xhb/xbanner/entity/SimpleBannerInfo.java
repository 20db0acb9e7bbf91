/*
 * Stand-in for XBanner's SimpleBannerInfo (com.stx.xhb.xbanner.entity), written from this app's
 * calls: the base of a banner item.
 */
package com.stx.xhb.xbanner.entity;

public abstract class SimpleBannerInfo {

    /** The item's image (a URL or any model the XBannerAdapter understands). */
    public abstract Object getXBannerUrl();
}
