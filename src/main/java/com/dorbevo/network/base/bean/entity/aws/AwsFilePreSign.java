package com.dorbevo.network.base.bean.entity.aws;

/**
 * A presigned address (url) to put a file to or get it from.
 */
public class AwsFilePreSign {
    /**
     * Use it exactly as given; changing its query breaks the signature.
     */
    private String url;

    public String getUrl() {
        return url;
    }
}
