/*
 * Wraps one key string in a body; the key is passed through unchanged.
 */
package com.dorbevo.network.base.bean.request;

public class UpApkDownloadNumRequest {
    public Body body = new Body();

    public UpApkDownloadNumRequest(String key) {
        body.key = key;
    }

    public class Body {
        public String key;
    }
}
