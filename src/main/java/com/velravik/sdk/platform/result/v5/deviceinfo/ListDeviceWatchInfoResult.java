/*
 * Copies each watch record in the reply (user_id, like_name, wh_start_time) into a WatchInfo value
 * and keeps them in reply order, and the constructor runs the copy. WatchInfo is a static nested
 * bean, so it can be created without an outer result object.
 */
package com.velravik.sdk.platform.result.v5.deviceinfo;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.deviceinfo.ListDeviceWatchInfoResponse;

import java.util.ArrayList;
import java.util.List;

public class ListDeviceWatchInfoResult extends PlatformApiResult<ListDeviceWatchInfoResponse> {
    /**
     * Stays null when the response or its body is null; an empty body gives an empty list.
     */
    List<WatchInfo> watchInfos;

    public ListDeviceWatchInfoResult(ListDeviceWatchInfoResponse response) {
        super(response);
        createBy(response);
    }

    @Override
    public void createBy(ListDeviceWatchInfoResponse response) {
        // Guards both the response and its body, so a null response yields a result with no list
        // instead of an exception.
        if (response == null || response.body == null) {
            return ;
        }

        watchInfos = new ArrayList<>();
        List<ListDeviceWatchInfoResponse.Body> body = response.body;
        for (ListDeviceWatchInfoResponse.Body b: body) {
            WatchInfo watchInfo = new WatchInfo();
            watchInfo.setUser_id(b.user_id);
            watchInfo.setLike_name(b.like_name);
            watchInfo.setWh_start_time(b.wh_start_time);
            watchInfos.add(watchInfo);

        }
    }

    public List<WatchInfo> getWatchInfos() {
        return watchInfos;
    }

    public static class WatchInfo {
        String user_id;
        String like_name;
        /**
         * Copied straight from the reply as a long, with no unit conversion applied here.
         */
        long wh_start_time;

        public WatchInfo() {

        }
        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public long getWh_start_time() {
            return wh_start_time;
        }

        public void setWh_start_time(long wh_start_time) {
            this.wh_start_time = wh_start_time;
        }

        public String getLike_name() {
            return like_name;
        }

        public void setLike_name(String like_name) {
            this.like_name = like_name;
        }

        @Override
        public String toString() {
            return "WatchInfo{" +
                    "user_name='" + user_id + '\'' +
                    ", wh_start_time=" + wh_start_time +
                    '}';
        }
    }
}
