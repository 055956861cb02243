// Stand-in for the IM SDK's com.hyphenate.exceptions.HyphenateException (see README "Stand-ins").
package com.hyphenate.exceptions;

/**
 * Thrown by IM calls that fail, with one of the EMError codes.
 */
public class HyphenateException extends Exception {

    private final int errorCode;

    public HyphenateException(int errorCode, String description) {
        super(description);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getDescription() {
        return getMessage();
    }
}
