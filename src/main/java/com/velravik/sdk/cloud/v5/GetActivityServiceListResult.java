/*
 * Converts the activity service list response into ActivityService entries, each holding an id and
 * an image URL. The list stays null when the response or its body is null. It is an empty list
 * when the body has no entries, so callers must handle both cases.
 */
package com.velravik.sdk.cloud.v5;

import com.velravik.sdk.platform.base.PlatformApiResult;

import java.util.ArrayList;
import java.util.List;

public class GetActivityServiceListResult extends PlatformApiResult<GetActivityServiceListResponse> {

    private List<ActivityService> activityServices;

    public GetActivityServiceListResult(GetActivityServiceListResponse response) {
        super(response);
        createBy(response);
    }

    @Override
    public void createBy(GetActivityServiceListResponse response) {
        if (response != null && response.body != null) {
            activityServices = new ArrayList<>();
            // Entries map one to one and in order; image_oss_url becomes imageUrl.
            for (GetActivityServiceListResponse.Body body : response.body) {
                ActivityService activityService = new ActivityService();
                activityService.activityId = body.activity_id;
                activityService.imageUrl = body.image_oss_url;
                activityServices.add(activityService);
            }
        }
    }

    public List<ActivityService> getActivityServiceList() {
        return activityServices;
    }

    public static class ActivityService {
        public int activityId;
        public String imageUrl;

        /**
         * Produces, for example, ActivityService{activityId=7, imageUrl='x'} for logging.
         */
        @Override
        public String toString() {
            return "ActivityService{" +
                    "activityId=" + activityId +
                    ", imageUrl='" + imageUrl + '\'' +
                    '}';
        }
    }
}
