package com.velravik.sdk.throwable;

/**
 * A request failed its own verifyParameters() check.
 */
public class ParameterError extends Throwable {

	/**
	 * Because it is a checked throwable, methods that throw it must declare it.
	 */
	public ParameterError() {
		super("ParameterError");
	}
}
