/*
 * Builds one DeviceBaseInfo per body element of a DeviceBaseInfoResponseV3, in body order. Text
 * fields such as device id, photo path, product code and the factory name, website, mall site and
 * logo path are copied directly. The class code, network-setup codes and media flag are converted
 * through ProductType, NetworkConfigureMethod and a comparison with 0. getDeviceBaseInfoList
 * returns the list.
 */
package com.velravik.sdk.platform.result.deviceinfo.v3;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.constant.device.NetworkConfigureMethod;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.entity.deviceinfo.DeviceBaseInfo;
import com.velravik.sdk.platform.response.deviceinfo.v3.DeviceBaseInfoResponseV3;
import com.velravik.sdk.platform.response.deviceinfo.v3.DeviceBaseInfoResponseV3.Body;

import java.util.ArrayList;
import java.util.List;

public class DeviceBaseInfoResultV3 extends PlatformApiResult<DeviceBaseInfoResponseV3> {

    public DeviceBaseInfoResultV3(DeviceBaseInfoResponseV3 responseParams) {
        super(responseParams);
    }

    private List<DeviceBaseInfo> infos;

    @Override
    public void createBy(DeviceBaseInfoResponseV3 responseParams) {
        // New list per call, so a null body yields an empty list once createBy has run.
        infos = new ArrayList<>();
        List<Body> responseInfos = responseParams.body;
        if (responseInfos != null) {
            for (Body responseBody : responseInfos) {
                DeviceBaseInfo body = new DeviceBaseInfo();
                body.setDeviceId(responseBody.device_id);
                body.setPhotoPath(responseBody.photo_path);
                // The response's product_code field is what setProductMode receives.
                body.setProductMode(responseBody.product_code);
                body.setFactoryName(responseBody.fac_name);
                body.setFactoryWebsite(responseBody.fac_website);
                body.setFactoryMallSite(responseBody.fac_mallsite);
                body.setFactoryLogoPath(responseBody.fac_logopath);
                // The entity takes a list of product types, but the response gives one class_code,
                // so the list always holds a single element.
                ArrayList<ProductType> productTypes = new ArrayList<>();
                productTypes.add(ProductType.getProductType(responseBody.class_code));
                body.setProductTypes(productTypes);
                // Conversion of sup_netset is left to
                // NetworkConfigureMethod.handleDeviceNetworkConfigure; its result is stored as is.
                body.setSupportedNetSet(NetworkConfigureMethod.handleDeviceNetworkConfigure(responseBody.sup_netset));
                // The media flag is true only when is_media equals 0; for example, is_media 1
                // stores false.
                body.setMedia(responseBody.is_media == 0);
                infos.add(body);
            }
        }
    }

    public List<DeviceBaseInfo> getDeviceBaseInfoList() {
        return infos;
    }
}
