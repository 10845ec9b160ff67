/*
 * Builds the free (gifted) service package list from a response whose entries carry their contents
 * as an embedded JSON string. createBy walks each body entry and keeps its package id and expiry.
 * It then parses package_param with Gson into child responses and maps each child to a
 * FreeService, converting the service type and record type to enums. The list is built only for
 * code 0 with a body and otherwise stays null.
 */
package com.velravik.sdk.platform.result.cloud;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.constant.cloud.ServiceRecordType;
import com.velravik.sdk.platform.constant.cloud.ServiceType;
import com.velravik.sdk.platform.entity.cloud.FreeService;
import com.velravik.sdk.platform.entity.cloud.FreeServiceInfo;
import com.velravik.sdk.platform.response.cloud.GetFreeServiceChildResponse;
import com.velravik.sdk.platform.response.cloud.GetFreeServiceResponse;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/** 获取免费体验服务，即赠送套餐服务列表 **/
public class GetFreeServiceResult extends PlatformApiResult<GetFreeServiceResponse> {
    private List<FreeServiceInfo> freeServiceInfos;
    private int                   state;

    public GetFreeServiceResult(GetFreeServiceResponse response) {
        super(response);
        createBy(response);
    }

    public List<FreeServiceInfo> getFreeServiceList() {
        return freeServiceInfos;
    }

    public void setFreeServiceList(List<FreeServiceInfo> freeServiceInfos) {
        this.freeServiceInfos = freeServiceInfos;
    }

    @Override
    public void createBy(GetFreeServiceResponse response) {
        List<GetFreeServiceResponse.Body> body = response.body;
        if (response.getCode() == 0
                && body != null) {
            freeServiceInfos = new ArrayList<FreeServiceInfo>();
            for (GetFreeServiceResponse.Body info : body) {
                FreeServiceInfo temp = new FreeServiceInfo();
                temp.setPackageId(info.package_id);
                temp.setExpireTime(info.expire_time);
                List<FreeService> freeServiceList = new ArrayList<FreeService>();
                Gson gson = new Gson();
                // package_param must hold a JSON array, because getAsJsonArray throws on an object
                // or primitive; the exception then escapes createBy and the constructor.
                JsonArray jsonarray = new JsonParser().parse(info.package_param).getAsJsonArray();
                GetFreeServiceChildResponse child;
                List<GetFreeServiceChildResponse> list = new ArrayList<GetFreeServiceChildResponse>();
                // The first pass deserializes every array element into a
                // GetFreeServiceChildResponse by field name, and the second loop converts those
                // into entities. A package whose array is empty therefore gets an empty
                // FreeService list.
                for (JsonElement jsonElement : jsonarray) {
                    child = gson.fromJson(jsonElement, GetFreeServiceChildResponse.class);
                    list.add(child);
                }
                FreeService freeService;
                for (GetFreeServiceChildResponse data : list) {
                    freeService = new FreeService();
                    freeService.setNum(data.num);
                    freeService.setServiceId(data.service_id);
                    freeService.setServiceName(data.service_name);
                    // The raw numeric type code and, below, the service_state code become enums
                    // through getType lookups, so the mapping of unknown codes is decided by those
                    // enums.
                    freeService.setServiceType(ServiceType.getType(data.service_type));
                    freeService.setSpaceSize(data.space_size);
                    freeService.setTimeLen(data.time_len);
                    freeService.setServiceRecordType(ServiceRecordType.getType(data.service_state));
                    freeServiceList.add(freeService);
                }
                temp.setFreeServices(freeServiceList);
                freeServiceInfos.add(temp);
            }
        }
    }
}
