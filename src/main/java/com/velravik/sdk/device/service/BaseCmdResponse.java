package com.velravik.sdk.device.service;

/**
 * Base of every command response. It is also the error passed to onError, carrying the code.
 */
public class BaseCmdResponse extends Throwable {
    public int code;

    public int getCode() {
        return code;
    }

    @Override
    public String getMessage() {
        // The message is only the code as text, e.g. 5 gives "5". As a Throwable, each instance
        // records a stack trace when created.
        return String.valueOf(code);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{code=" + code + '}';
    }
}
