/*
 * Resolves host names for the DNS client: when ProxyResolver gives an address, every host name
 * resolves to that address instead, otherwise the lookup goes to the system resolver.
 */
package com.evrovan.map.mobile.mapsdk.httpclient;

import android.text.TextUtils;

import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.List;

import okhttp3.Dns;

public class HttpDnsResolver implements Dns {
    private static final Dns DEFAULT_DNS = Dns.SYSTEM;

    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        Logger2.error("HttpDns", "lookup:" + hostname);
        List<InetAddress> nameAddresses = null;
        String proxyHost = ProxyResolver.getProxyHost();
        if (!TextUtils.isEmpty(proxyHost)) {
            // Every non-null value getProxyHost returns is an IP literal, so getAllByName parses
            // it without a network lookup.
            nameAddresses = Arrays.asList(InetAddress.getAllByName(proxyHost));
            Logger2.error("HttpDns", "inetAddresses:" + nameAddresses);
            return nameAddresses;
        }
        return DEFAULT_DNS.lookup(hostname);
    }
}
