/*
 * Carries a channel number and an array of SingleTimePlan entries, with plans_count held as a
 * separate field. checkNull reports true for a null array or for any plan whose own checkNull is
 * true.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.bean.SingleTimePlan;
import com.velravik.sdk.device.service.BaseCmdRequest;

import java.util.Arrays;

public class SetMotimePlanRequest extends BaseCmdRequest {
   int channelNo;//通道号
    int plans_count;
    SingleTimePlan[] plans;
    /**
     * An empty array passes. plans_count is never checked against plans.length, and setting one
     * does not update the other; a null element throws NullPointerException.
     */
    @Override
    public boolean checkNull() {
        if (plans==null){
            return true;
        }
        for (SingleTimePlan plan:plans){
            if (plan.checkNull()){
                return true;
            }
        }
        return false;
    }

    public int getChannelNo() {
        return channelNo;
    }

    public void setChannelNo(int channelNo) {
        this.channelNo = channelNo;
    }

    public int getPlans_count() {
        return plans_count;
    }

    public void setPlans_count(int plans_count) {
        this.plans_count = plans_count;
    }

    public SingleTimePlan[] getPlans() {
        return plans;
    }

    public void setPlans(SingleTimePlan[] plans) {
        this.plans = plans;
    }

    @Override
    public String toString() {
        return "SetMotimePlanRequest{" +
                "channelNo=" + channelNo +
                ", plans_count=" + plans_count +
                ", plans=" + Arrays.toString(plans) +
                '}';
    }
}
