/*
 * Finds this device's IPv4 address by walking the local network interfaces, with no network
 * request. Both public methods share address, which keeps the first site-local address and the
 * first other usable address, then picks one by preference. GetNetIp prefers the non-site-local
 * address and stores it in Constant.IP from a background daemon thread. getClientIp prefers the
 * site-local address and returns it directly.
 */
package com.example.cjn.myapplication.Utils;

import android.content.Context;

import com.example.cjn.myapplication.Constant;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.Enumeration;

/**
 * 本机 IP（只读本机网卡，不请求任何服务器）
 */
public class IP {

    /**
     * 后台读取本机 IPv4 地址（优先非局域网地址）存入 Constant.IP
     */
    public static void GetNetIp() {
        // The walk runs off the calling thread, so Constant.IP keeps its earlier value until run
        // finishes. Code that reads it right after the call may still see that earlier value.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                Constant.IP = address(true);
                LogE.LogCs("本机IP：" + Constant.IP);
            }
        }, "GetNetIp");
        // Daemon, so this lookup alone never keeps the process from exiting.
        thread.setDaemon(true);
        thread.start();
    }

    /**
     * 局域网 IPv4 地址，没有时 ""
     */
    public static String getClientIp(Context context) {
        // The context argument is not used.
        return address(false);
    }

    /**
     * 取第一个启用的非回环 IPv4 地址；preferPublic 时先找非局域网地址
     */
    private static String address(boolean preferPublic) {
        String siteLocal = "";
        String other = "";
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            if (interfaces == null) {
                return "";
            }
            for (NetworkInterface nif : Collections.list(interfaces)) {
                if (!nif.isUp() || nif.isLoopback()) {
                    continue;
                }
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    // IPv6, loopback and link-local (169.254.x.x) addresses are skipped.
                    if (!(address instanceof Inet4Address) || address.isLoopbackAddress() || address.isLinkLocalAddress()) {
                        continue;
                    }
                    if (address.isSiteLocalAddress()) {
                        if (siteLocal.isEmpty()) {
                            siteLocal = address.getHostAddress();
                        }
                    } else if (other.isEmpty()) {
                        other = address.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            LogE.LogE("网卡读取失败：" + e);
        }
        if (preferPublic) {
            // When the preferred kind is empty, the other kind is used, and "" when neither was
            // found. If a SocketException stopped the walk, whatever was found before it is still
            // returned.
            return other.isEmpty() ? siteLocal : other;
        }
        return siteLocal.isEmpty() ? other : siteLocal;
    }
}
