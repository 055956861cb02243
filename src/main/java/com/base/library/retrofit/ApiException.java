package com.base.library.retrofit;

/**
 * A response whose error_code is not 0, or a failed request: the code and the message to show.
 */
public class ApiException extends Exception {
    private final String code;
    private final String displayMessage;

    public ApiException(String code, String displayMessage) {
        super(displayMessage);
        this.code = code;
        this.displayMessage = displayMessage;
    }

    public String getCode() {
        return code;
    }

    public String getDisplayMessage() {
        return displayMessage;
    }
}
