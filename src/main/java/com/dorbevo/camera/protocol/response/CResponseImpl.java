package com.dorbevo.camera.protocol.response;

/**
 * A reply decoded from a channel-name payload; the kind of reply is its class.
 */
public abstract class CResponseImpl {
    private final Object value;

    protected CResponseImpl(Object value) {
        this.value = value;
    }

    /**
     * Untyped, so callers cast to what the subclass took, e.g. Integer for CCommonResponse.
     */
    public Object getValue() {
        return value;
    }
}
