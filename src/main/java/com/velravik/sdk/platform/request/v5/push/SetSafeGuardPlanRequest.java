/*
 * Builds a SetSafeGuardPlan request that carries a device id and a SafeGuardPlan object. It also
 * offers getEndTime, which computes an end time from a start time and a duration. The plan is
 * stored by reference, so fields set on it after construction still appear in the body. getEndTime
 * works in minutes for HH:mm input and in seconds for HH:mm:ss input, and subtracts one day when
 * the sum runs past 24 hours.
 */
package com.velravik.sdk.platform.request.v5.push;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class SetSafeGuardPlanRequest extends V5BaseRequest {

    private Body body = new Body();

    public SetSafeGuardPlanRequest(int seq, String deviceId, SafeGuardPlan plan ) {
        super("SetSafeGuardPlan", seq);
        body.device_id = deviceId;
        body.plan = plan;
    }

    class Body {
        public String device_id;
        public SafeGuardPlan plan;
    }

    public static class SafeGuardPlan {
        public int plan_id;
        public int weekday_count;
        public int[] weekday;
        public String start_time;
        public String end_time;
        public String time_zone;
        public boolean item_switch;
    }

    /**
     * Both strings must split on colons into the same number of parts, either two or three. Mixed
     * or other shapes throw IllegalArgumentException, and non-numeric parts make Integer.parseInt
     * throw NumberFormatException.
     */
    public static String getEndTime(String startTime, String keepTime) {
        String[] start = startTime.split(":");
        String[] keep = keepTime.split(":");

        if (start.length == 2 && keep.length == 2) {
            //HH:mm
            int startInMinutes = Integer.parseInt(start[0]) * 60 + Integer.parseInt(start[1]);
            int endInMinutes = startInMinutes + (Integer.parseInt(keep[0]) * 60 + Integer.parseInt(keep[1]) );

            // Exactly 24:00 is kept rather than wrapped. For example, 20:00 plus 04:00 is 1440
            // minutes and returns 24:00, while 23:00 plus 02:00 is 1500 minutes, and 1500 minus
            // 1440 is 60, which gives 01:00.
            if (endInMinutes <= 24 * 60) {
                int hh = endInMinutes / 60;
                int mm = endInMinutes % 60;
                return String.format("%02d:%02d", hh, mm);
            } else {
                int newEndInMinutes = endInMinutes - 24 * 60;
                int hh = newEndInMinutes / 60;
                int mm = newEndInMinutes % 60;
                return String.format("%02d:%02d", hh, mm);
            }
        } else if (start.length == 3 && keep.length == 3) {
            //HH:mm:ss
            int startInSeconds = Integer.parseInt(start[0]) * 3600 + Integer.parseInt(start[1]) * 60 + Integer.parseInt(start[2]);
            int endInSeconds = startInSeconds + (Integer.parseInt(keep[0]) * 3600 + Integer.parseInt(keep[1]) * 60 + Integer.parseInt(keep[2]) );
            if (endInSeconds <= 24 * 3600) {
                int hh = endInSeconds / 3600;
                int mm = endInSeconds / 60 - hh * 60;
                int ss = endInSeconds - hh * 3600 - mm * 60;
                return String.format("%02d:%02d:%02d", hh, mm, ss);
            } else {
                int newEndInSeconds = endInSeconds - 24 * 3600;
                int hh = newEndInSeconds / 3600;
                int mm = newEndInSeconds / 60 - hh * 60;
                int ss = newEndInSeconds - hh * 3600 - mm * 60;
                return String.format("%02d:%02d:%02d", hh, mm, ss);
            }
        } else {
            throw new IllegalArgumentException("startTime:" + startTime + ", keepTime:" + keepTime);
        }
    }
}
