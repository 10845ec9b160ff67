/*
 * Reply listing record files with storage site, path, bucket and host, video and audio type ints,
 * file index, start time and length.
 */
package com.velravik.sdk.platform.response.cloud;

import java.util.List;

import com.velravik.sdk.platform.base.BaseResponse;

public class UserDeviceGetRecordInfoResponse extends BaseResponse {
    public List<Body> body;

    public static class Body {
        public int save_site;
        public String save_path;
        public int pos_offset;
        public int video_type;
        public int audio_type;
        public String bucket;
        public String host_name;
        public String record_version;
        public int file_index;
        public long start_time;
        /**
         * An int here, while UserDeviceRecordListResponse keeps time_len as a long.
         */
        public int time_len;
    }
}
