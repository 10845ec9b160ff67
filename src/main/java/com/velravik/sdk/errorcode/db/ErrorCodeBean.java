/*
 * Mutable row for one error-code text, keyed by a code number, a code type and a language string.
 */
package com.velravik.sdk.errorcode.db;

/**
 * A row of ErrorCodePortDb: one error code text per number, type and language.
 */
public class ErrorCodeBean {
    private int id;
    private int codeNum;
    private String codeString;
    private int codeType;
    private String languageType;

    public void setCodeNum(int codeNum) {
        this.codeNum = codeNum;
    }

    /**
     * codeString is the only field with a getter; id has no accessor in this class.
     */
    public String getCodeString() {
        return codeString;
    }

    public void setCodeString(String codeString) {
        this.codeString = codeString;
    }

    public void setCodeType(int codeType) {
        this.codeType = codeType;
    }

    public void setLanguageType(String languageType) {
        this.languageType = languageType;
    }
}
