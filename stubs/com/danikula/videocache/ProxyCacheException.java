/*
 * Stand-in for ProxyCacheException of AndroidVideoCache (com.danikula.videocache), which is not served. Own code
 * written from this app's callers: the error a cache source reports when it can't store or read.
 */
package com.danikula.videocache;

public class ProxyCacheException extends Exception {

    public ProxyCacheException(String message) {
        super(message);
    }

    public ProxyCacheException(String message, Throwable cause) {
        super(message, cause);
    }

    public ProxyCacheException(Throwable cause) {
        super(cause);
    }
}
