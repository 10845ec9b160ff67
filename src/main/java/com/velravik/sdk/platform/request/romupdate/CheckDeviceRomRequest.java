package com.velravik.sdk.platform.request.romupdate;

import com.velravik.sdk.platform.base.V3BaseRequest;

import java.util.List;

/**
 * 请求:
 * 数据包格式如下：
 * body:{
 * "device_ids": ["id1", "id2", "......"]}}
 * 不限定输入个数
 * 响应：
 * body:{
 * "apps": [
 * {
 * "approach": "檢查更新2",
 * "device_id": "id1",
 * }
 * {
 * "approach": "檢查更新2",
 * "device_id": "id2",
 * }
 * {
 * "approach": "檢查更新2",
 * "device_id": "id3",
 * }
 * ]
 * }
 */
public class CheckDeviceRomRequest extends V3BaseRequest {

    public Body body;

    /**
     * 检查ROM更新请求
     *
     * @param seq       序列号
     * @param deviceIds 设备ID的列表
     */
    public CheckDeviceRomRequest(int seq, List<String> deviceIds, int reqFlag, int rspFlag) {
        super("DeviceRomCheckV2", seq, reqFlag, rspFlag);
        body = new Body();
        if (deviceIds!=null){
            // The value of size is never used.
            int size = deviceIds.size();
        }
        // A null list is stored as null, since verifyParameters always passes.
        body.device_ids = deviceIds;
    }


    @Override
    public boolean verifyParameters() {
        return true;
    }

    private class Body {
        public List<String> device_ids;
    }
}
