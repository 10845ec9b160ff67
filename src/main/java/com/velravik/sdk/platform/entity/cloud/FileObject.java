package com.velravik.sdk.platform.entity.cloud;

public class FileObject {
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
    private int fileType;

    public int getFileType() {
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
