/*
 * A reply whose value is a list of Boolean flags, stored as an Object.
 */
package com.dorbevo.camera.protocol.response;


import java.util.List;

public class CRecentSDRecordsResponse extends CResponseImpl {
    public CRecentSDRecordsResponse(List<Boolean> value) {
        super(value);
    }
}
