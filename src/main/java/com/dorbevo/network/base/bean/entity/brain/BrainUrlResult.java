/*
 * Plain holder of five string values named web, p2p, s3, region and ss, with one getter and one
 * setter per field. No value is checked or derived, so each reads back exactly as last set, or
 * null if never set.
 */
package com.dorbevo.network.base.bean.entity.brain;

public class BrainUrlResult {
    private String web;
    private String p2p;
    private String s3;
    private String region;
    private String ss;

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
