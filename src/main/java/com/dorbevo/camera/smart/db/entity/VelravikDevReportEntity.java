package com.dorbevo.camera.smart.db.entity;

/**
 * Whether a device (uuid) was reported for a user id, one row per pair.
 */
public class VelravikDevReportEntity {
    /**
     * Null until the row is inserted, when the DAO sets it from the row id.
     */
    private Long id;
    private String uuid;
    private String uid;
    /**
     * Primitive, so it is 0 until it is set.
     */
    private int report;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public int getReport() {
        return report;
    }

    public void setReport(int report) {
        this.report = report;
    }
}
