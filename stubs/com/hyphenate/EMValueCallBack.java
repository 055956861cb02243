// Stand-in for the IM SDK's com.hyphenate.EMValueCallBack (see README "Stand-ins").
package com.hyphenate;

/**
 * Result of an IM call that hands back a value.
 */
public interface EMValueCallBack<T> {

    void onSuccess(T value);

    void onError(int error, String errorMsg);
}
