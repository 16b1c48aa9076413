package com.elbetix.sxtn;

import android.net.InetAddresses;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * As on a device, only an address literal is numeric; Robolectric's own answer also takes any
 * name that resolves, which sends the OSS client down its IP-endpoint branch for a host name.
 */
@Implements(InetAddresses.class)
public class ShadowInetAddresses {
    @Implementation
    protected static boolean isNumericAddress(String address) {
        return address.matches("[0-9.]+") || address.contains(":");
    }
}
