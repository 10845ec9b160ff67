/*
 * A reply whose value is a single Integer, which CResponseImpl keeps as an Object.
 */
package com.dorbevo.camera.protocol.response;

public class CCommonResponse extends CResponseImpl {
    public CCommonResponse(Integer value) {
        super(value);
    }
}
