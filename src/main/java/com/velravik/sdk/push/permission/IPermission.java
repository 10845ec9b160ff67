/*
 * A single check, isPushable, answered by whichever class implements it.
 */
package com.velravik.sdk.push.permission;

public interface IPermission {
    boolean isPushable();
}
