/*
 * Keeps one eagerly created, process-wide instance whose only state is a log file name that
 * callers set and read; the private constructor keeps other code from making more.
 */
package com.dorbevo.common.base;

public class GlobalData {
    private static GlobalData INSTANCE;
    private String logFileName;

    static {
        INSTANCE = new GlobalData();
    }

    private GlobalData() {
    }

    public static GlobalData getInstance() {
        return INSTANCE;
    }

    public String getLogFileName() {
        return logFileName;
    }

    public void setLogFileName(String logFileName) {
        this.logFileName = logFileName;
    }
}
