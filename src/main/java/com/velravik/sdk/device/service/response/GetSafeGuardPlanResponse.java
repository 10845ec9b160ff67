/*
 * Represents a device's guard configuration: an on/off status, one SafeGuardItem of per-sensor
 * detection levels, and an array of SafeGuardPlan schedule entries with a separate count. Status
 * ints are read as booleans, 0 giving false and any other value true, and are written back as 1 or
 * 0. SafeGuardPlan keeps its weekday flags as a seven-element int array and converts them to and
 * from boolean arrays. Its full constructor runs the setters in order, so the day count comes from
 * the array's length before the flags are stored.
 */
package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.service.BaseCmdResponse;

import java.util.Arrays;

public class GetSafeGuardPlanResponse extends BaseCmdResponse {

	/**
	 * 布防状态;0:撤防;  1:布防
	 */
	private int status;
	/**
	 * 布防配置
	 */
	private SafeGuardItem item;
	/**
	 * 计划数量
	 */
	private int plan_counts;
	/**
	 * 计划表
	 */
	private SafeGuardPlan[] plans;

	/**
	 * Any nonzero status reads as armed, not only 1; for example, a stored 2 gives true.
	 */
	public boolean getOpenStatus() {
		return status != 0;
	}

	public void setOpenStatus(boolean status) {
		this.status = status ? 1 : 0;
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

	/**
	 * The plan count is stored apart from plans and is not derived from the array's length.
	 */
	public int getPlanQuantity() {
		return plan_counts;
	}

	public void setPlanQuantity(int plan_counts) {
		this.plan_counts = plan_counts;
	}

	@Override
	public String toString() {
		return "GetSafeGuardPlanResponse{" +
				"status=" + status +
				", item=" + item +
				", plans=" + Arrays.toString(plans) +
				", plan_counts=" + plan_counts +
				'}';
	}

	/**
	 * Only the motion and sound levels have accessors here; the other five levels can be seen only
	 * through toString.
	 */
	public static class SafeGuardItem {
		/**
		 * These constants name the level codes used by the fields below, with 0 meaning detection
		 * is off.
		 */
		public static final int CLOSED = 0;
		public static final int LOW = 1;
		public static final int MEDIUM = 2;
		public static final int HIGH = 3;

		private int motion_det;//0(CLOSE),1(low),2(middle),3(high)
		private int opensound_det;//0(CLOSE),1(low),2(middle),3(high)
		private int openi2o_det;//0(CLOSE),1(low),2(middle),3(high)
		private int smoke_det;//0(CLOSE),1(low),2(middle),3(high)
		private int shadow_det;//0(CLOSE),1(low),2(middle),3(high)
		private int other_det;//0(CLOSE),1(low),2(middle),3(high)
		private int pir_det;//0-关闭,1-低,2-中,3-高

		public SafeGuardItem() {
		}

		/**
		 * The remaining five levels keep their default of 0, which is CLOSED.
		 */
		public SafeGuardItem(int motion_det, int opensound_det) {
			this.motion_det = motion_det;
			this.opensound_det = opensound_det;
		}

		/**
		 * @see #LOW
		 * @see #MEDIUM
		 * @see #HIGH
		 */
		public int getMotionDetectionLevel() {
			return motion_det;
		}

		public void setMotionDetectionLevel(int motion_det) {
			this.motion_det = motion_det;
		}

		/**
		 * @see #LOW
		 * @see #MEDIUM
		 * @see #HIGH
		 */
		public int getSoundDetectionLevel() {
			return opensound_det;
		}

		public void setSoundDetectionLevel(int opensound_det) {
			this.opensound_det = opensound_det;
		}

		@Override
		public String toString() {
			return "SafeGuardItem{" +
					"motion_det=" + motion_det +
					", opensound_det=" + opensound_det +
					", openi2o_det=" + openi2o_det +
					", smoke_det=" + smoke_det +
					", shadow_det=" + shadow_det +
					", other_det=" + other_det +
					", pir_det=" + pir_det +
					'}';
		}
	}

	public static class SafeGuardPlan {

		private int plan_no;
		private int status;
		private int weekday_count;
		private int[] weekday;
		private String start_time;
		private String keep_time;

		public SafeGuardPlan() {
		}

		/**
		 * A null exists throws NullPointerException at exists.length, and a length other than
		 * seven makes setPlanExistOfDays throw IllegalArgumentException after the plan number,
		 * status and day count have already been set.
		 */
		public SafeGuardPlan(int planNo, boolean openStatus, boolean[] exists,
				String startTime, String keepTime) {
			setPlanNo(planNo);
			setOpenStatus(openStatus);
			setDays(exists.length);
			setPlanExistOfDays(exists);
			setStartTime(startTime);
			setKeepTime(keepTime);
		}

		public int getPlanNo() {
			return plan_no;
		}

		public void setPlanNo(int plan_no) {
			this.plan_no = plan_no;
		}

		public boolean getOpenStatus() {
			return status != 0;
		}

		public void setOpenStatus(boolean status) {
			this.status = status ? 1 : 0;
		}

		public int getDays() {
			return weekday_count;
		}

		public void setDays(int weekday_count) {
			this.weekday_count = weekday_count;
		}

		/**
		 * Reads the first weekday_count entries of weekday, so with weekday {1,0,0,0,0,0,1} and a
		 * count of 7 it returns {true,false,false,false,false,false,true}. A count larger than the
		 * array's length throws ArrayIndexOutOfBoundsException.
		 */
		public boolean[] getPlanExistOfDays() {
			boolean[] array = new boolean[weekday_count];
			for (int i = 0; i < array.length; i++) {
				array[i] = weekday[i] != 0;
			}
			return array;
		}

		/**
		 * Any array whose length is not 7 is rejected. The flags are copied into a new int array,
		 * so later changes to the argument do not affect this plan, and weekday_count is not
		 * updated here.
		 */
		public void setPlanExistOfDays(boolean[] days) {
			if (days.length != 7) {
				throw new IllegalArgumentException("exists.length:" + days.length);
			}
			int[] weekdayStd = new int[7];
			for (int i = 0; i < weekdayStd.length; i++) {
				weekdayStd[i] = days[i] ? 1 : 0;
			}
			this.weekday = weekdayStd;
		}

		public String getStartTime() {
			return start_time;
		}

		public void setStartTime(String start_time) {
			this.start_time = start_time;
		}

		public String getKeepTime() {
			return keep_time;
		}

		public void setKeepTime(String keep_time) {
			this.keep_time = keep_time;
		}

		@Override
		public String toString() {
			return "SafeGuardPlan{" +
					"plan_no=" + plan_no +
					", status=" + status +
					", weekday_count=" + weekday_count +
					", weekday=" + Arrays.toString(weekday) +
					", start_time='" + start_time + '\'' +
					", keep_time='" + keep_time + '\'' +
					'}';
		}
	}

}
