/*
 * Builds an hourly statistics query sent under the command name GetDataArchiveHour. The
 * constructor turns the command and query-type enums into their codes and stores them in body with
 * the device id, end time and hour count.
 */
package com.velravik.sdk.platform.request.iotdevice;

import com.velravik.sdk.platform.base.V4BaseRequest;
import com.velravik.sdk.platform.constant.iotdevice.QueryArgType;
import com.velravik.sdk.platform.constant.iotdevice.SupportControlCmd;

/**
 * 数据统计请求
 */

public class GetDataStatisticsRequest extends V4BaseRequest {
    private Body body = new Body();

    public GetDataStatisticsRequest(int seq_id, String device_id, SupportControlCmd supportControlCmd,
                                    QueryArgType queryType, long endTime, int hour) {
        super("GetDataArchiveHour", seq_id);

        body.device_id = device_id;
        // supportControlCmd and queryType are dereferenced here, so passing null for either throws
        // NullPointerException during construction.
        body.cmd_id = supportControlCmd.getCmd();
        body.cmd_offset = queryType.getType();
        body.end_time = endTime;
        body.hours = hour;
    }

    class Body {
        /**
         * cmd id
         */
        String cmd_id;

        /**
         * 查询类型
         */
        int cmd_offset;

        /**
         * 设备ID
         */
        String device_id;

        /**
         * 统计数据截止时间
         */
        long end_time;

        /**
         * 统计时间范围 小时为单位
         */
        int hours;
    }

    @Override
    public boolean verifyParameters() {
        // Always passes verification; none of the five body values is checked.
        return true;
    }
}
