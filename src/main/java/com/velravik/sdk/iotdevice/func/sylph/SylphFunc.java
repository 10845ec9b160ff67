/*
 * Fetches air quality, humidity and temperature readings for the installed device of the SYLPH
 * product type from the IoT device service, and turns each raw report into a typed result object.
 * Each obtain method first checks isInstalled(); if it passes, it sends the channel, the device id
 * and a command code, then maps the report through the result's constructor and handle(). Only the
 * air quality path writes back to shared state: it copies the parsed values into the cached
 * Device's extend data, so the cache changes only when that Observable actually emits a report.
 */
package com.velravik.sdk.iotdevice.func.sylph;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.iotdevice.func.base.BaseFunc;
import com.velravik.sdk.iotdevice.func.base.NotInstalledDeviceException;
import com.velravik.sdk.iotdevice.func.sylph.result.ObtainAirQualityResult;
import com.velravik.sdk.iotdevice.func.sylph.result.ObtainHumidityResult;
import com.velravik.sdk.iotdevice.func.sylph.result.ObtainTemperatureResult;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.constant.iotdevice.SupportControlCmd;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.device.DeviceExtendData;
import com.velravik.sdk.platform.entity.device.extend.SylphExtentData;
import com.velravik.sdk.platform.result.iotdevice.GetDeviceReportDataResult;

import rx.Observable;
import rx.functions.Func1;

public class SylphFunc extends BaseFunc {

    public SylphFunc() {
        super(ProductType.SYLPH);
    }

    /**
     * 获取空气质量报告
     */
    public Observable<ObtainAirQualityResult> obtainAirQuality(int channel) {
        // When no device is installed, no request is made and the failure reaches the subscriber
        // as an error event rather than a thrown exception.
        if (isInstalled()) {
            return Velravik.get().getIotDeviceService().getDeviceReportData(channel, mDevice
                    .getDeviceId(), SupportControlCmd.OBTAIN_SENSER_AIR_QUALITY.getCmd())
                    .map(new Func1<GetDeviceReportDataResult, ObtainAirQualityResult>() {
                        @Override
                        public ObtainAirQualityResult call(GetDeviceReportDataResult
                                                                   getDeviceReportDataResult) {
                            ObtainAirQualityResult obtainAirQualityResult = new
                                    ObtainAirQualityResult(getDeviceReportDataResult);
                            obtainAirQualityResult.handle();
                            // This runs inside map, so the cache is updated once per emitted
                            // report, after handle() and before the subscriber gets the result.
                            updateExtendData(mDevice.getDeviceId(), obtainAirQualityResult);
                            return obtainAirQualityResult;
                        }
                    });
        } else {
            return Observable.error(new NotInstalledDeviceException());
        }
    }

    /**
     * Same request-and-map path as obtainAirQuality, but the humidity result is returned without
     * touching the device cache.
     */
    public Observable<ObtainHumidityResult> obtainHumidity(int channel) {
        if (isInstalled()) {
            return Velravik.get().getIotDeviceService()
                    .getDeviceReportData(channel, mDevice.getDeviceId(), SupportControlCmd
                            .OBTAIN_SENSER_HUMIDITY.getCmd())
                    .map(new Func1<GetDeviceReportDataResult, ObtainHumidityResult>() {
                        @Override
                        public ObtainHumidityResult call(GetDeviceReportDataResult
                                                                 getDeviceReportDataResult) {
                            ObtainHumidityResult obtainHumidityResult = new
                                    ObtainHumidityResult(getDeviceReportDataResult);
                            obtainHumidityResult.handle();
                            return obtainHumidityResult;
                        }
                    });
        } else {
            return Observable.error(new NotInstalledDeviceException());
        }
    }

    /**
     * Mirrors obtainHumidity with the temperature command and result type; nothing is cached.
     */
    public Observable<ObtainTemperatureResult> obtainTemperature(int channel) {
        if (isInstalled()) {
            return Velravik.get().getIotDeviceService()
                    .getDeviceReportData(channel, mDevice.getDeviceId(), SupportControlCmd
                            .OBTAIN_SENSER_TEMPERATURE.getCmd())
                    .map(new Func1<GetDeviceReportDataResult, ObtainTemperatureResult>() {
                        @Override
                        public ObtainTemperatureResult call(GetDeviceReportDataResult
                                                                    getDeviceReportDataResult) {
                            ObtainTemperatureResult obtainTemperatureResult = new
                                    ObtainTemperatureResult(getDeviceReportDataResult);
                            obtainTemperatureResult.handle();
                            return obtainTemperatureResult;
                        }
                    });
        } else {
            return Observable.error(new NotInstalledDeviceException());
        }
    }

    /**
     * Looks the device up in DeviceCache by id and silently does nothing if it is not cached, so a
     * reading for an evicted device is simply dropped.
     */
    private void updateExtendData(String deviceId, ObtainAirQualityResult result) {
        Device device = DeviceCache.getInstance().getDevice(deviceId);
        if (device == null) {
            return;
        }

        DeviceExtendData deviceExtendData = device.getExtendData();
        // Existing extend data of any other type is replaced with a fresh SylphExtentData and
        // lost, which ensures the cast below cannot fail.
        if (deviceExtendData == null || !(deviceExtendData instanceof SylphExtentData)) {
            deviceExtendData = new SylphExtentData();
            device.setExtendData(deviceExtendData);
        }
        SylphExtentData sylphExtentData = (SylphExtentData) deviceExtendData;
        // All eleven values are copied on every call, so a report that left some fields at 0
        // overwrites earlier cached values with 0.
        sylphExtentData.setTemperature(result.getTemperature());
        sylphExtentData.setHumidity(result.getHumidity());

        sylphExtentData.setAirQuality(result.getAirQuality());
        sylphExtentData.setCO(result.getCO());
        sylphExtentData.setCO2(result.getCO2());
        sylphExtentData.setHCHO(result.getHCHO());
        sylphExtentData.setNO2(result.getNO2());
        sylphExtentData.setO3(result.getO3());
        sylphExtentData.setPM10(result.getPM10());
        sylphExtentData.setPM25(result.getPM25());
        sylphExtentData.setSO2(result.getSO2());
    }
}
