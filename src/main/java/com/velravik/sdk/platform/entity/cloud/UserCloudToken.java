package com.velravik.sdk.platform.entity.cloud;

public class UserCloudToken {
    private long cloudExpireTime;

    public void setCloudExpireTime(long cloudExpireTime) {
        this.cloudExpireTime = cloudExpireTime;
    }

    public long getCloudExpireTime() {
        return cloudExpireTime;
    }
}
