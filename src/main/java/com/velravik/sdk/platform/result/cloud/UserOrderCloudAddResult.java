/*
 * Copies an order-submission response into a UserOrderCloudAdd object, field by field, under
 * different names. The object is built only when the code is 0 and a body is present. This
 * constructor does not call createBy itself.
 */
package com.velravik.sdk.platform.result.cloud;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.entity.cloud.UserOrderCloudAdd;
import com.velravik.sdk.platform.response.cloud.UserOrderCloudAddResponse;

/**订购提交返回参数*/
public class UserOrderCloudAddResult extends PlatformApiResult<UserOrderCloudAddResponse>
{
    /**
     * Null until createBy succeeds or setUserOrderCloudAdd assigns it.
     */
    private UserOrderCloudAdd userOrderCloudAdd;

    public UserOrderCloudAddResult(UserOrderCloudAddResponse response)
    {
        super(response);
    }

    public UserOrderCloudAdd getUserOrderCloudAdd()
    {
        return userOrderCloudAdd;
    }

    public void setUserOrderCloudAdd(UserOrderCloudAdd userOrderCloudAdd)
    {
        this.userOrderCloudAdd = userOrderCloudAdd;
    }

    @Override
    public void createBy(UserOrderCloudAddResponse response)
    {
        UserOrderCloudAddResponse.Body body = response.body;

        if(response.getCode() == 0 && body != null)
        {
            userOrderCloudAdd = new UserOrderCloudAdd();
            // The body's partner field becomes the partner id.
            userOrderCloudAdd.setPartnerId(body.partner);
            userOrderCloudAdd.setNotifyUrl(body.notify_url);
            userOrderCloudAdd.setOrderId(body.order_id);
            userOrderCloudAdd.setSubject(body.subject);
            userOrderCloudAdd.setSellerId(body.seller_id);
            userOrderCloudAdd.setTotalFee(body.total_fee);
            userOrderCloudAdd.setDetails(body.details);
            // The body's it_b_pay value is stored as the over time.
            userOrderCloudAdd.setOverTime(body.it_b_pay);
            userOrderCloudAdd.setShowUrl(body.show_url);
            // exter_token is copied as given, with no conversion.
            userOrderCloudAdd.setExterToken(body.exter_token);
        }
    }
}
