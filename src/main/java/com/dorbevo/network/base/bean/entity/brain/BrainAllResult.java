/*
 * Holds three BrainUrlResult entries named cn, us and en. Each has its own getter and setter, and
 * each stays null until it is set.
 */
package com.dorbevo.network.base.bean.entity.brain;

public class BrainAllResult {
    private BrainUrlResult cn;
    private BrainUrlResult us;
    private BrainUrlResult en;

    public BrainUrlResult getCn() {
        return cn;
    }

    public void setCn(BrainUrlResult cn) {
        this.cn = cn;
    }

    public BrainUrlResult getUs() {
        return us;
    }

    public void setUs(BrainUrlResult us) {
        this.us = us;
    }

    public BrainUrlResult getEn() {
        return en;
    }

    public void setEn(BrainUrlResult en) {
        this.en = en;
    }
}
