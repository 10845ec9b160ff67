package com.dorbevo.network.base.bean.entity;

/**
 * Version of the app or firmware on the server; currentVersionCode is the installed one, set by the caller.
 */
public class AppVersionResult {
    /**
     * Names match the server's JSON keys, which Gson maps by field name; renaming one stops it
     * parsing.
     */
    private String version_code;
    private String log;
    private String currentVersionCode;

    public String getVersion_code() {
        return version_code;
    }

    public String getLog() {
        return log;
    }

    public String getCurrentVersionCode() {
        return currentVersionCode;
    }

    public void setCurrentVersionCode(String currentVersionCode) {
        this.currentVersionCode = currentVersionCode;
    }
}
