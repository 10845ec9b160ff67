/*
 * Summarizes the user's cloud service usage. createBy turns each body entry into a
 * StatisticalCloudInfo holding total and used space, total and used count, time length, and the
 * service type and state converted from numeric codes by ServiceType and ServiceState. The list is
 * built only when the code is 0 and the body is present, so it is null otherwise and empty for an
 * empty body.
 */
package com.velravik.sdk.platform.result.cloud;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.constant.cloud.ServiceState;
import com.velravik.sdk.platform.constant.cloud.ServiceType;
import com.velravik.sdk.platform.entity.cloud.StatisticalCloudInfo;
import com.velravik.sdk.platform.response.cloud.GetStatisticalCloudInfoResponse;

import java.util.ArrayList;
import java.util.List;

/** 获取用户某种类型的云服务使用情况列表 **/
public class GetStatisticalCloudInfoResult extends PlatformApiResult<GetStatisticalCloudInfoResponse> {

    private List<StatisticalCloudInfo> list;

    public GetStatisticalCloudInfoResult(GetStatisticalCloudInfoResponse response) {
        super(response);
        createBy(response);
    }

    public List<StatisticalCloudInfo> getStatisticalCloudInfoList() {
        return list;
    }

    public void setStatisticalCloudInfoList(List<StatisticalCloudInfo> list) {
        this.list = list;
    }

    @Override
    public void createBy(GetStatisticalCloudInfoResponse response) {
        List<GetStatisticalCloudInfoResponse.Body> body = response.body;
        if (response.getCode() == 0 && body != null) {
            list = new ArrayList<StatisticalCloudInfo>();
            for (GetStatisticalCloudInfoResponse.Body info : body) {
                StatisticalCloudInfo cloudInfo = new StatisticalCloudInfo();
                // The type and state go through enum lookups, while the space, count and time
                // values are copied as received with no unit conversion.
                cloudInfo.setServiceType(ServiceType.getType(info.service_type));
                cloudInfo.setServiceState(ServiceState.getType(info.state));
                cloudInfo.setSpaceSize(info.space_size);
                cloudInfo.setUsedSpaceSize(info.used_space_size);
                cloudInfo.setNum(info.num);
                cloudInfo.setUsedNum(info.used_num);
                cloudInfo.setTimeLen(info.time_len);
                list.add(cloudInfo);
            }
        }
    }
}
