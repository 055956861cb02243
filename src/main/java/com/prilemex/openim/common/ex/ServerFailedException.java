/*
 * Checked exception that carries a numeric error flag parsed from its message string, plus a
 * separate error description.
 */
package com.prilemex.openim.common.ex;

public class ServerFailedException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 *
	 * 错误标识
	 */
	private int errorFlag;

	/**
	 * 错误描述
	 */
	private String errorText;

	public ServerFailedException() {
		super();
	}

	public ServerFailedException(String strFlag,String errorText) {
		super(strFlag);
		// A non-numeric strFlag makes Integer.valueOf throw NumberFormatException here, so the
		// constructor fails before errorText is assigned.
		this.errorFlag = (Integer.valueOf(strFlag)).intValue();
		this.errorText = errorText;
	}
	

	public int getErrorFlag() {
		return errorFlag;
	}
	
	public String getErrorText() {
		return errorText;
	}
}
