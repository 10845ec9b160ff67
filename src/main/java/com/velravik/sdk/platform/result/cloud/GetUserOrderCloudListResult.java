/*
 * Turns an order-list response into a list of UserOrderCloudInfo objects, one per body entry. Raw
 * codes become constant types through the lookup methods of ServiceType, ServiceRecordType,
 * Country, Currency and PayState. The constructor calls createBy directly after the base
 * constructor. So once the response had code 0 and a body, getUserOrderCloudList returns the
 * converted list as soon as construction finishes.
 */
package com.velravik.sdk.platform.result.cloud;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.constant.cloud.Country;
import com.velravik.sdk.platform.constant.cloud.Currency;
import com.velravik.sdk.platform.constant.cloud.PayState;
import com.velravik.sdk.platform.constant.cloud.ServiceRecordType;
import com.velravik.sdk.platform.constant.cloud.ServiceType;
import com.velravik.sdk.platform.entity.cloud.UserOrderCloudInfo;
import com.velravik.sdk.platform.response.cloud.GetUserOrderCloudListResponse;

import java.util.ArrayList;
import java.util.List;

/*设备服务订单列表*/
public class GetUserOrderCloudListResult extends PlatformApiResult<GetUserOrderCloudListResponse>
{
    /**
     * Stays null unless createBy sees code 0 and a non-null body; an empty body yields an empty
     * list.
     */
    private List<UserOrderCloudInfo> infos;

    public GetUserOrderCloudListResult(GetUserOrderCloudListResponse response)
    {
        super(response);
        createBy(response);
    }

    public List<UserOrderCloudInfo> getUserOrderCloudList()
    {
        return infos;
    }

    public void setUserOrderCloudList(List<UserOrderCloudInfo> infos)
    {
        this.infos = infos;
    }

    @Override
    public void createBy(GetUserOrderCloudListResponse response)
    {
        List<GetUserOrderCloudListResponse.Body> bodies = response.body;
        if(response.getCode() == 0 && response.body != null)
        {
            // A fresh list replaces any earlier one, so calling createBy again never adds to old
            // orders.
            infos = new ArrayList<UserOrderCloudInfo>();
            for(GetUserOrderCloudListResponse.Body body : bodies)
            {
                UserOrderCloudInfo info = new UserOrderCloudInfo();
                info.setOrderId(body.order_id);
                info.setServiceId(body.service_id);
                info.setServiceType(ServiceType.getType(body.service_type));
                // The record type is decoded from the body's service_state value.
                info.setServiceRecordType(ServiceRecordType.getType(body.service_state));
                info.setServiceName(body.service_name);
                info.setSpaceSize(body.space_size);
                info.setTiemLen(body.time_len);
                info.setNum(body.num);
                info.setCountry(Country.getCountry(body.country));
                info.setCurrency(Currency.getCurrency(body.currency));
                // Scaled by 1000 before storing, so a body value of 1500000000 is stored as
                // 1500000000000.
                info.setCreateTime(body.create_time * 1000);
                // The payment state is decoded from the body's state field.
                info.setPayState(PayState.getType(body.state));
                info.setTotalFee(body.total_fee);
                infos.add(info);
            }
        }
    }
}
