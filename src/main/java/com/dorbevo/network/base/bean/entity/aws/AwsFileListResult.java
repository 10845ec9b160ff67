package com.dorbevo.network.base.bean.entity.aws;

import java.util.List;

/**
 * Cloud files of one day: offsets of fileinfo are seconds from the day's start; storage is days kept.
 */
public class AwsFileListResult {
    /**
     * Null when the reply omits it; add each s to the day's start, in seconds.
     */
    private List<AwsFileInfo> fileinfo;
    private String filetype;
    private int storage;

    public List<AwsFileInfo> getFileinfo() {
        return fileinfo;
    }

    public String getFiletype() {
        return filetype;
    }

    public int getStorage() {
        return storage;
    }
}
