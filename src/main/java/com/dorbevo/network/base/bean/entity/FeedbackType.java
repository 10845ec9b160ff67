package com.dorbevo.network.base.bean.entity;

/**
 * A type a feedback is sent under (feedback/type): its id and its name.
 */
public class FeedbackType {
    /**
     * Gson fills both by key name; missing keys leave 0 and null.
     */
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
