/*
 * Carries a cloud key id, key secret and token together with an expire time, each written by a
 * setter; only the expire time can be read back through this class.
 */
package com.velravik.sdk.platform.entity.cloud;

public class UserCloudToken {
    private String cloudKeyId;

    public void setCloudKeyId(String cloudKeyId) {
        this.cloudKeyId = cloudKeyId;
    }
    private String cloudKeySecret;

    public void setCloudKeySecret(String cloudKeySecret) {
        this.cloudKeySecret = cloudKeySecret;
    }
    private String cloudToken;

    public void setCloudToken(String cloudToken) {
        this.cloudToken = cloudToken;
    }
    private long cloudExpireTime;

    public void setCloudExpireTime(long cloudExpireTime) {
        this.cloudExpireTime = cloudExpireTime;
    }

    public long getCloudExpireTime() {
        return cloudExpireTime;
    }
}
