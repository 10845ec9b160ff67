/*
 * Wraps a price-info response in one UserServicePriceInfo holding the total fee and the currency
 * looked up from its raw code. Unlike some sibling results, this constructor does not call
 * createBy itself.
 */
package com.velravik.sdk.platform.result.cloud;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.constant.cloud.Currency;
import com.velravik.sdk.platform.entity.cloud.UserServicePriceInfo;
import com.velravik.sdk.platform.response.cloud.GetUserServicePricesInfoResponse;

/**获取价格信息*/
public class GetUserServicesPriceInfoResult extends
        PlatformApiResult<GetUserServicePricesInfoResponse>
{
    /**
     * Set only when createBy sees code 0 and a body; otherwise it keeps its previous value, null
     * by default.
     */
    private UserServicePriceInfo info;

    public GetUserServicesPriceInfoResult(GetUserServicePricesInfoResponse response)
    {
        super(response);
    }

    public UserServicePriceInfo getUserServicePriceInfo()
    {
        return info;
    }

    /**
     * Stores a single object, the same one getUserServicePriceInfo returns.
     */
    public void setUserServicePriceInfoList(UserServicePriceInfo info)
    {
        this.info = info;
    }

    @Override
    public void createBy(GetUserServicePricesInfoResponse response)
    {
        GetUserServicePricesInfoResponse.Body body = response.body;
        if(response.getCode() == 0 && body != null)
        {
            info = new UserServicePriceInfo();
            info.setTotalFee(body.total_fee);
            info.setCurrency(Currency.getCurrency(body.currency));
        }
    }
}
