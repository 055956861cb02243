/*
 * Implements OkHttp's Dns by forwarding every hostname lookup to Dns.SYSTEM, so addresses and
 * UnknownHostException come straight from the platform resolver.
 */
package com.base.library.retrofit.utils;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

import okhttp3.Dns;

/**
 * 域名解析直接交给系统 DNS。
 */
public class HttpDns implements Dns{

    private static final Dns SYSTEM = Dns.SYSTEM;

    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        return SYSTEM.lookup(hostname);
    }
}
