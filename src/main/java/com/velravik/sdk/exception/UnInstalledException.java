package com.velravik.sdk.exception;

/**
 * Every message starts with the fixed "Velravik uninstalled!" prefix; an errMsg is appended
 * directly, with no separator.
 */
public class UnInstalledException extends RuntimeException {
	private static final String ERR = "Velravik uninstalled!";

	private static final long serialVersionUID = -7123562135766939L;

	public UnInstalledException() {
		super(ERR);
	}

	public UnInstalledException(String errMsg) {
		super(ERR + errMsg);
	}

	public UnInstalledException(String errMsg, Throwable e) {
		super(ERR + errMsg, e);
	}

	public UnInstalledException(Throwable e) {
		super(ERR, e);
	}
}
