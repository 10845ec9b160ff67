/*
 * Builds the GetUserNameByQrCode call, putting the given QR code string unchanged into the body
 * under the supplied clientSeq sequence number.
 */
package com.velravik.sdk.platform.request.v5.userinfo;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class GetUserNameByQrCodeRequest extends V5BaseRequest {
    public Body body = new Body();

    public GetUserNameByQrCodeRequest(int clientSeq, String qrCode) {
        super("GetUserNameByQrCode", clientSeq);
        body.qr_code = qrCode;
    }

    private class Body {
        String qr_code;
    }
}
