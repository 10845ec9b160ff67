/*
 * Builds one UserServicePriceInfo from a cloud-upgrade info response, holding the total fee and
 * the currency decoded from its raw code. The work happens in createBy, which this constructor
 * does not call.
 */
package com.velravik.sdk.platform.result.cloud;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.constant.cloud.Currency;
import com.velravik.sdk.platform.entity.cloud.UserServicePriceInfo;
import com.velravik.sdk.platform.response.cloud.UserGetUpdateCloudInfoResponse;

public class UserGetUpdateCloudInfoResult extends PlatformApiResult<UserGetUpdateCloudInfoResponse>
{
	/**
	 * Left null unless createBy sees code 0 with a body present, or the setter assigns it.
	 */
	private UserServicePriceInfo userServicePriceInfo;
	
	public UserGetUpdateCloudInfoResult(UserGetUpdateCloudInfoResponse response)
    {
	    super(response);
    }

	public UserServicePriceInfo getUserServicePriceInfo()
	{
		return userServicePriceInfo;
	}

	public void setUserServicePriceInfo(UserServicePriceInfo userServicePriceInfo)
	{
		this.userServicePriceInfo = userServicePriceInfo;
	}

	@Override
	public void createBy(UserGetUpdateCloudInfoResponse response)
	{
		UserGetUpdateCloudInfoResponse.Body body = response.body;
		if(response.getCode() == 0 && body != null)
		{
			// A new object is built on each successful call, so earlier instances handed out stay
			// unchanged.
			userServicePriceInfo = new UserServicePriceInfo();
			userServicePriceInfo.setCurrency(Currency.getCurrency(body.currency));
			userServicePriceInfo.setTotalFee(body.total_fee);
		}
	}

}
