/*
 * Concrete request that accepts any parameters without checks; its shorter constructors fill the
 * missing request id, page and page size with 0.
 */
package com.velravik.sdk.platform.base;

public class V5BaseRequest extends BaseRequest {

    private long dana_time = System.currentTimeMillis();


    public V5BaseRequest(String cmd) {
        this(cmd, 0);
    }

    public V5BaseRequest(String cmd, int request_id) {
        this(cmd, request_id, 0);
    }

    public V5BaseRequest(String cmd, int request_id, int page) {
        this(cmd, request_id, page, 0);
    }

    public V5BaseRequest(String cmd, int request_id, int page, int page_size) {
        super(cmd, request_id, page, page_size);
    }

    @Override
    public boolean verifyParameters() {
        // 暂时不在SDK层校验参数的合法性
        return true;
    }
}
