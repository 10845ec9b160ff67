/*
 * Mutable entry of a cloud file listing: id, file name, directory id, size, FileObjectType,
 * suffix, creation time and cloud object name. Setters come first and the fields follow, each with
 * a getter except cloudObjectName, which has a setter only. Setters store arguments unchanged, so
 * the file name and its suffix are kept as separate values and are not checked against each other.
 */
package com.velravik.sdk.platform.entity.cloud;

import com.velravik.sdk.platform.constant.cloud.FileObjectType;

public class FileObject {

    public void setId(String id) {
        this.id = id;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setDirId(String dirId) {
        this.dirId = dirId;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setFileType(FileObjectType fileType) {
        this.fileType = fileType;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
    private String cloudObjectName;

    public void setCloudObjectName(String cloudObjectName) {
        this.cloudObjectName = cloudObjectName;
    }
    private String dirId;

    public String getDirId() {
        return dirId;
    }
    private String fileName;

    public String getFileName() {
        return fileName;
    }
    private long fileSize;

    public long getFileSize() {
        return fileSize;
    }
    private String id;

    public String getId() {
        return id;
    }
    private FileObjectType fileType;

    public FileObjectType getFileType() {
        return fileType;
    }
    private String suffix;

    public String getSuffix() {
        return suffix;
    }
    private long createTime;

    public long getCreateTime() {
        return createTime;
    }
}
