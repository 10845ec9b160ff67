/*
 * Carries a safeguard setting for one channel: an on/off status, a SafeGuardItem and an array of
 * SafeGuardPlan entries, using the item and plan types nested in the matching get response. The
 * status is kept as an int code that the boolean accessors translate.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.service.BaseCmdRequest;
import com.velravik.sdk.device.service.response.GetSafeGuardPlanResponse.SafeGuardItem;
import com.velravik.sdk.device.service.response.GetSafeGuardPlanResponse.SafeGuardPlan;

import java.util.Arrays;

public class SetSafeGuardPlanRequest extends BaseCmdRequest {

    /**
     * Holds 1 for open and 0 for closed when set through this class; getOpenStatus treats any
     * non-zero value as open.
     */
    private int status;
    private int ch_no;
    private SafeGuardItem item;
    private SafeGuardPlan[] plans;

    /**
     * All four values are taken here; item and plans are stored as given, so null is accepted for
     * either.
     */
    public SetSafeGuardPlanRequest(boolean openStatus, int ch_no, SafeGuardItem item, SafeGuardPlan[] plans) {
        this.status = openStatus ? 1 : 0;
        this.ch_no = ch_no;
        this.item = item;
        this.plans = plans;
    }

    public boolean getOpenStatus() {
        return status != 0;
    }

    public void setOpenStatus(boolean openStatus) {
        this.status = openStatus ? 1 : 0;
    }

    public int getChanNo() {
        return ch_no;
    }

    public void setChanNO(int ch_no) {
        this.ch_no = ch_no;
    }

    public SafeGuardItem getItem() {
        return item;
    }

    public void setItem(SafeGuardItem item) {
        this.item = item;
    }

    public SafeGuardPlan[] getPlans() {
        return plans;
    }

    public void setPlans(SafeGuardPlan[] plans) {
        this.plans = plans;
    }

    @Override
    public String toString() {
        return "SetSafeGuardPlanRequest{" +
                "ch_no=" + ch_no +
                ", status=" + status +
                ", item=" + item +
                ", plans=" + Arrays.toString(plans) +
                '}';
    }
}
