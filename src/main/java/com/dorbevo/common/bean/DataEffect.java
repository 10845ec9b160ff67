package com.dorbevo.common.bean;

/**
 * A value under a key that carries whether it is effective (known) or only a default.
 */
public class DataEffect<T> {
    private String key;
    private T value;
    /**
     * False until set, so a new instance counts as only a default; key and value start null.
     */
    private boolean effective;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        this.value = value;
    }

    public boolean isEffective() {
        return effective;
    }

    public void setEffective(boolean effective) {
        this.effective = effective;
    }
}
