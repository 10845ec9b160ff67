/*
 * Holds a device's recording plans as an array with a separate count, hands them to callers as a
 * fresh List and rebuilds the array from a List when they are set.
 */
package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.bean.RecordPlan;
import com.velravik.sdk.device.service.BaseCmdResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GetRecordPlanResponse extends BaseCmdResponse {

	int rec_plans_count;

	RecordPlan[] rec_plans;


	public int getRec_plans_count() {
		return rec_plans_count;
	}

	/**
	 * Builds a new ArrayList on each call, so changing the returned list does not change this
	 * response; a null array yields an empty list.
	 */
	public List<RecordPlan> getRec_plans() {
		List<RecordPlan> result = new ArrayList<>();
		if (rec_plans != null) {
			for (int i = 0; i < rec_plans.length; i++) {
				result.add(rec_plans[i]);
			}
		}
		return result;
	}

	/**
	 * A null or empty list is ignored, which leaves the previous count and array in place rather
	 * than clearing them.
	 */
	public void setRec_plans(List<RecordPlan> rec_plans) {
		if (rec_plans != null && !rec_plans.isEmpty()) {
			this.rec_plans_count = rec_plans.size();
			this.rec_plans = new RecordPlan[rec_plans_count];
			for (int i = 0; i < rec_plans_count; i++) {
				this.rec_plans[i] = rec_plans.get(i);
			}
		}
	}

	@Override
	public String toString() {
		return "GetRecordPlanResponse{" +
				"rec_plans_count=" + rec_plans_count +
				", rec_plans=" + Arrays.toString(rec_plans) +
				'}';
	}
}
