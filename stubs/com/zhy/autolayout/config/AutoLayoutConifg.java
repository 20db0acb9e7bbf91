/*
 * Stand-in for AutoLayout's AutoLayoutConifg (com.zhy.autolayout.config, the library's spelling),
 * written from this app's calls. The stand-in AutoLayoutActivity does not scale layouts to a
 * design size, so there is nothing to configure.
 */
package com.zhy.autolayout.config;

public class AutoLayoutConifg {

    private static final AutoLayoutConifg INSTANCE = new AutoLayoutConifg();

    private AutoLayoutConifg() {
    }

    public static AutoLayoutConifg getInstance() {
        return INSTANCE;
    }

    /** Would measure the screen with the system bars included; no scaling is done here. */
    public void useDeviceSize() {
    }
}
