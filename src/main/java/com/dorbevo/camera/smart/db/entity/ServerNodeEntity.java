/*
 * Holder of one SERVER_NODE_ENTITY row, filled and read through ServerNodeEntityDao; every field
 * is a nullable object, and id stays null until the row is inserted.
 */
package com.dorbevo.camera.smart.db.entity;

/**
 * The server addresses handed out for an account, one row per account.
 */
public class ServerNodeEntity {
    private Long id;
    /**
     * Unique in the table, so a plain insert of a second row for the same non-null account is
     * refused.
     */
    private String account;
    private String web;
    private String p2p;
    private String s3;
    private String region;
    private String ss;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getWeb() {
        return web;
    }

    public void setWeb(String web) {
        this.web = web;
    }

    public String getP2p() {
        return p2p;
    }

    public void setP2p(String p2p) {
        this.p2p = p2p;
    }

    public String getS3() {
        return s3;
    }

    public void setS3(String s3) {
        this.s3 = s3;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getSs() {
        return ss;
    }

    public void setSs(String ss) {
        this.ss = ss;
    }
}
