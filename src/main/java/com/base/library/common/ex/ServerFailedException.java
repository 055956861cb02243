/*
 * Checked exception carrying a numeric server error code and its description.
 */
package com.base.library.common.ex;

public class ServerFailedException extends Exception {

    private static final long serialVersionUID = 1L;
    /**
     * 错误码
     */
    private int errorFlag;
    /**
     * 错误描述
     */
    private String errorText;

    /**
     * Leaves the code at 0 and the text null.
     */
    public ServerFailedException() {

    }

    /**
     * errorFlag must be a decimal integer string: "500" gives code 500 and message "500"; null or
     * non-numeric input throws NumberFormatException.
     */
    public ServerFailedException(String errorFlag, String errorText) {
        super(errorFlag);
        this.errorFlag = Integer.valueOf(errorFlag);
        this.errorText = errorText;
    }

    public int getErrorFlag() {
        return errorFlag;
    }

    public String getErrorText() {
        return errorText;
    }
}
