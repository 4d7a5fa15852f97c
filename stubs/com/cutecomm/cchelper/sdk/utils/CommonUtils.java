// Stand-in for the remote-assistance SDK (com.cutecomm.cchelper.sdk): Base64 of texts and the device's IPv4 address.
package com.cutecomm.cchelper.sdk.utils;

import android.util.Base64;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

public class CommonUtils {
    public static String Base64EncodeToString(String s) {
        return Base64.encodeToString(s.getBytes(), Base64.NO_WRAP);
    }

    public static String Base64DecodeToString(String s) {
        return new String(Base64.decode(s, Base64.DEFAULT));
    }

    public static String getLocalIpAddress() {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress a : Collections.list(ni.getInetAddresses())) {
                    if (!a.isLoopbackAddress() && a instanceof Inet4Address) return a.getHostAddress();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
