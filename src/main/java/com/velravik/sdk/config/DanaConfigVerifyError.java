/*
 * Checked config-failure signal; catch (Exception) will not catch it.
 */
package com.velravik.sdk.config;

public class DanaConfigVerifyError extends Throwable {
    public DanaConfigVerifyError(String message) {
        super(message);
    }
}
