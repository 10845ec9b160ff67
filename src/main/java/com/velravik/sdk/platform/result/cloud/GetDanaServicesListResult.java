/*
 * Turns the services list reply into DanaService entities in reply order, mapping service_type and
 * service_state to enums. createBy fills the list from the constructor, and a setter lets a caller
 * replace the list afterwards, so the getter returns whichever list was set last.
 */
package com.velravik.sdk.platform.result.cloud;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.constant.cloud.ServiceRecordType;
import com.velravik.sdk.platform.constant.cloud.ServiceType;
import com.velravik.sdk.platform.entity.cloud.DanaService;
import com.velravik.sdk.platform.response.cloud.GetDanaServicesListResponse;

import java.util.ArrayList;
import java.util.List;

public class GetDanaServicesListResult extends PlatformApiResult<GetDanaServicesListResponse> {

    /**
     * Null unless the reply code was 0 and the body was non-null, or until setDanaServiceList
     * supplies one.
     */
    private List<DanaService> danaServiceList;

    public GetDanaServicesListResult(GetDanaServicesListResponse response) {
        super(response);
        createBy(response);
    }


    public List<DanaService> getDanaServiceList() {
        return danaServiceList;
    }


    @Override
    public void createBy(GetDanaServicesListResponse response) {
        List<GetDanaServicesListResponse.Body> body = response.body;
        if (response.getCode() == 0 && body != null) {
            danaServiceList = new ArrayList<>();
            for (GetDanaServicesListResponse.Body item : body) {
                DanaService record = new DanaService();
                record.setServiceId(item.service_id);
                record.setServiceType(ServiceType.getType(item.service_type));
                // The service_state field feeds ServiceRecordType; type and state each go through
                // their own getType lookup.
                record.setServiceRecordType(ServiceRecordType.getType(item.service_state));
                record.setServiceName(item.service_name);
                record.setDesc(item.desc);
                danaServiceList.add(record);
            }
        }
    }

    public void setDanaServiceList(List<DanaService> danaServiceList) {
        this.danaServiceList = danaServiceList;
    }
}
