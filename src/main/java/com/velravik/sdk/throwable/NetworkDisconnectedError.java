package com.velravik.sdk.throwable;

/**
 * Thrown by the platform interceptor when the phone has no network; unchecked because
 * Interceptor.intercept may only throw IOException.
 */
public class NetworkDisconnectedError extends RuntimeException {

	public NetworkDisconnectedError() {
		// The message is fixed, so the type alone tells the cause.
		super("Network disconnected");
	}
}
