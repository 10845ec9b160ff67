/*
 * Empty base type with only a no-argument constructor and no fields.
 */
package com.dorbevo.network.base.bean;

public class BaseRequest {
    public BaseRequest() {

    }
}
