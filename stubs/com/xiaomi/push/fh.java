/* Stand-in for the push SDK's connection statistics codes (com.xiaomi.push.fh), which are not served. */
package com.xiaomi.push;

/**
 * Each stage (host lookup, connect, bind, channel) has a success code; an error's code is its stage's
 * success code plus the error's number (105 read timeout, 109 connection reset, 110 broken pipe,
 * 199 other socket error, 299 protocol error, 301 timeout, 498 item not found or unknown host,
 * 499 http binding error).
 */
public enum fh {
    GSLB_REQUEST_SUCCESS(10000),
    GSLB_TCP_ERR_OTHER(10199),

    CONN_SUCCESS(20000),
    CONN_TCP_ERR_OTHER(20199),
    CONN_XMPP_ERR(20299),
    CONN_BOSH_UNKNOWNHOST(20498),
    CONN_BOSH_ERR(20499),

    BIND_SUCCESS(30000),
    BIND_TCP_READ_TIMEOUT(30105),
    BIND_TCP_CONNRESET(30109),
    BIND_TCP_BROKEN_PIPE(30110),
    BIND_TCP_ERR(30199),
    BIND_XMPP_ERR(30299),
    BIND_TIMEOUT(30301),
    BIND_BOSH_ITEM_NOT_FOUND(30498),
    BIND_BOSH_ERR(30499),

    CHANNEL_TCP_READTIMEOUT(40105),
    CHANNEL_TCP_CONNRESET(40109),
    CHANNEL_TCP_BROKEN_PIPE(40110),
    CHANNEL_TCP_ERR(40199),
    CHANNEL_XMPPEXCEPTION(40299),
    CHANNEL_BOSH_ITEMNOTFIND(40498),
    CHANNEL_BOSH_EXCEPTION(40499);

    private final int code;

    fh(int code) {
        this.code = code;
    }

    public int a() {
        return code;
    }

    /** The constant with the given code, or null. */
    public static fh a(int code) {
        for (fh value : values()) {
            if (value.code == code) {
                return value;
            }
        }
        return null;
    }
}
