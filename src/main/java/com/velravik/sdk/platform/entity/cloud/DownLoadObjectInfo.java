/*
 * Setter-only holder naming one cloud object to download: bucket, cloud object name, host name,
 * site path and object id, each stored as given.
 */
package com.velravik.sdk.platform.entity.cloud;

public class DownLoadObjectInfo {
    private String bucket;

    public void setBucket(String bucket) {
        this.bucket = bucket;
    }
    private String cloudObjectName;

    public void setCloudObjectName(String cloudObjectName) {
        this.cloudObjectName = cloudObjectName;
    }
    private String hostName;

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }
    private String sitePath;

    public void setSitePath(String sitePath) {
        this.sitePath = sitePath;
    }
    private String objectId;

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }
}
