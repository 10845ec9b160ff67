/*
 * Turns a watch-URL reply into a list of stream entries, each pairing a LiveDataType parsed from
 * watch_type with its pull_url, and offers a lookup for the RTMP entry. The constructor runs
 * createBy at once, so the getters are ready as soon as the object exists.
 */
package com.velravik.sdk.platform.result.v5.deviceinfo;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.constant.deviceinfo.LiveDataType;
import com.velravik.sdk.platform.response.v5.deviceinfo.GetWatchUrlResponse;

import java.util.LinkedList;
import java.util.List;

public class GetWatchUrlResult extends PlatformApiResult<GetWatchUrlResponse> {

    /**
     * Null when the reply body is null or empty, so callers must check it before iterating.
     */
    public List<LiveInfo> liveInfos;

    public GetWatchUrlResult(GetWatchUrlResponse response) {
        super(response);
        this.createBy(response);
    }

    @Override
    public void createBy(GetWatchUrlResponse response) {
        List<GetWatchUrlResponse.Body> body = response.body;
        if (body != null && body.size() > 0) {
            liveInfos = new LinkedList<>();
            for(GetWatchUrlResponse.Body d : body) {
                LiveInfo info = new LiveInfo();
                info.liveDataType = LiveDataType.getLiveType(d.watch_type);
                info.url = d.pull_url;
                liveInfos.add(info);
            }
        }
    }

    public List<LiveInfo> getLiveInfoList() {
        return liveInfos;
    }

    /**
     * Scans in reply order and returns the url of the first RTMP entry, so with two RTMP entries
     * the first one wins; null comes back when there is none or the list is null.
     */
    public String getRtmpUrl() {
        if (liveInfos != null) {
            for(LiveInfo info : liveInfos) {
                if (info.liveDataType == LiveDataType.RTMP) {
                    return info.url;
                }
            }
        }
        return null;
    }

    public class LiveInfo {
        public LiveDataType liveDataType;
        public String url;
    }
}
