/*
 * A value object that carries one lookup request and its answer: the number, the category, the
 * language and the text found. Equality and hashing use only the number, the category and the
 * language, so a request matches a stored entry whatever text either one holds. Both need
 * languageType and codeType to be non-null on this object.
 */
package com.velravik.sdk.errorcode.db;

public class ErrorCode {
    private int codeNum;
    // request result string from different parser
    private String codeString;
    private String languageType;
    private CodeType codeType;

    public ErrorCode() {
    }

    /**
     * Copies all four fields, including codeString.
     */
    public ErrorCode(ErrorCode code) {
        setLanguageType(code.getLanguageType());
        setCodeNum(code.getCodeNum());
        setCodeType(code.getCodeType());
        setCodeString(code.getCodeString());

    }

    public String getCodeString() {
        return codeString;
    }

    public void setCodeString(String codeString) {
        this.codeString = codeString;
    }

    public int getCodeNum() {
        return codeNum;
    }

    public void setCodeNum(int codeNum) {
        this.codeNum = codeNum;
    }

    public String getLanguageType() {
        return languageType;
    }

    public void setLanguageType(String languageType) {
        this.languageType = languageType;
    }

    public CodeType getCodeType() {
        return codeType;
    }

    public void setCodeType(CodeType codeType) {
        this.codeType = codeType;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        if (getClass() != o.getClass()) return false;
        ErrorCode code = (ErrorCode) o;
        // codeString is left out on purpose, so a bare request equals a cached entry that already
        // holds its text.
        return (this.codeNum == code.getCodeNum() &&
                this.codeType == code.getCodeType() &&
                this.languageType.equals(code.getLanguageType()));
    }

    @Override
    public int hashCode() {
        // For number 5, PLATFORM and "en" this gives 155 + 34 + "en".hashCode(), so equal objects
        // always hash alike.
        return (31 * codeNum) + (17 * (codeType.getInt())) + languageType.hashCode();
    }

    /**
     * The int value is what the database stores in its codeType column, and toString returns the
     * string value instead of the constant name.
     */
    public enum CodeType {
        SDK(1, "sdk"), PLATFORM(2, "platform"), DEVICE(3, "com.velravik.sdk.device"), OTHER(4, "other");

        private int intValue;
        private String strValue;

        @Override
        public String toString() {
            return strValue;
        }

        CodeType(int i, String s) {
            this.intValue = i;
            this.strValue = s;
        }

        public int getInt() {
            return intValue;
        }

        public String getString() {
            return strValue;
        }
    }
}
