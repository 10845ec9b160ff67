/*
 * Copies the QR code URL and the WeChat name from the response body for binding WeChat push.
 */
package com.velravik.sdk.platform.result.v5.push;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.push.GetPushWechatQrCodeResponse;

/**
 * @hide
 */
public class GetPushWechatQrCodeResult extends PlatformApiResult<GetPushWechatQrCodeResponse> {

    private        String qrCodeUrl;
    private        String wechatName;

    public GetPushWechatQrCodeResult(GetPushWechatQrCodeResponse response) {
        super(response);
        createBy(response);
    }

    @Override
    public void createBy(GetPushWechatQrCodeResponse response) {
        // When the response or its body is null, both getters return null.
        if (response != null && response.body != null) {
            wechatName = response.body.wechat_name;
            qrCodeUrl = response.body.qr_code_url;
        }
    }

    public String getQrCodeUrl() {
        return qrCodeUrl;
    }

    public String getWechatName() {
        return wechatName;
    }
}
