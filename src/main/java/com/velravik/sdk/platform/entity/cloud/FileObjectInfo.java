/*
 * Setter-only holder for one cloud file: the file name, the cloud file name, the site path, bucket
 * and host name, each stored as given.
 */
package com.velravik.sdk.platform.entity.cloud;

public class FileObjectInfo {
    private String fileName;

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
    private String cloudFileName;

    public void setCloudFileName(String cloudFileName) {
        this.cloudFileName = cloudFileName;
    }
    private String sitePath;

    public void setSitePath(String sitePath) {
        this.sitePath = sitePath;
    }
    private String bucket;

    public void setBucket(String bucket) {
        this.bucket = bucket;
    }
    private String hostName;

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }
}
