/*
 * Builds the snapshot upload for one cruise point, sent under the command name
 * UploadDeviceVisitPointSnap, which differs from the class name. The constructor copies the device
 * id, point id, MD5 and image data into body.
 */
package com.velravik.sdk.platform.request.iotdevice;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * 设备巡航点抓拍图片上传请求
 */
public class UploadDevicePositionSnapRequest extends BaseRequest {

    Body body = new Body();

    public UploadDevicePositionSnapRequest(int seq_id, String device_id, String point_id, String image_md5, String image_data) {
        super("UploadDeviceVisitPointSnap", seq_id);
        body.device_id = device_id;
        body.point_id = point_id;
        body.image_md5 = image_md5;
        body.image_data = image_data;
    }

    class Body {
        /**
         * 设备ID
         */
        String device_id;
        /**
         * 巡航点序号
         */
        String point_id;
        /**
         * 上传文件的md5值
         */
        String image_md5;
        /**
         * 快照数据
         */
        String image_data;

    }

    @Override
    public boolean verifyParameters() {
        // Always true: none of the four values is checked, including the MD5 that the caller must
        // supply for image_data.
        return true;
    }
}
