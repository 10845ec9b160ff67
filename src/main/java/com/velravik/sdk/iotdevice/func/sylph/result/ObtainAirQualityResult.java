/*
 * Holds one air quality report decoded from the long list of a GetDeviceReportDataResult: nine
 * pollutant and climate readings plus an air quality index. fillData reads a power-of-ten exponent
 * from the first element and scales elements three to twelve by it. The getters and setters use
 * boxed types over primitive fields, so passing null to a setter throws NullPointerException on
 * unboxing.
 */
package com.velravik.sdk.iotdevice.func.sylph.result;

import com.velravik.sdk.iotdevice.func.base.IotReportCmdResult;
import com.velravik.sdk.platform.result.iotdevice.GetDeviceReportDataResult;

import java.util.List;

public class ObtainAirQualityResult extends IotReportCmdResult {

    /**
     * 空气质量指数
     */
    private int     mAirQuality;
    /**
     * pm10 default = 0.0
     */
    private double mPM10;
    /**
     * pm2.5 default = 0.0
     */
    private double  mPM25;
    /**
     * NO2 default = 0.0
     */
    private double  mNO2;
    /**
     * SO2 default = 0.0
     */
    private double  mSO2;
    /**
     * O3 default = 0.0
     */
    private double  mO3;
    /**
     * CO default = 0.0
     */
    private double  mCO;
    /**
     * CO2 default = 0.0
     */
    private double  mCO2;
    /**
     * HCHO default = 0.0
     */
    private double  mHCHO;
    /**
     * 温度 default = 0.0
     */
    private double  mTemperature;
    /**
     * 湿度 default = 0.0
     */
    private double  mHumidity;

    public ObtainAirQualityResult(GetDeviceReportDataResult result) {
        super(result);
    }

    @Override
    protected void fillData(GetDeviceReportDataResult result) {
        // A null result or null list leaves every field at 0; otherwise the list must hold at
        // least 12 elements, because indexes 0 to 11 are read without a size check and a shorter
        // list throws IndexOutOfBoundsException.
        if (result == null || result.getLongDatas() == null) return;
        List<Long> datas = result.getLongDatas();
        //value1: power-of-ten exponent applied to all data values
        //value2: unused
        //value3-12: datas
        //value3: pm10
        //value4: pm2.5
        //value5: NO2
        //value6: SO2
        //value7: O3
        //value8: CO
        //value9: CO2
        //value10: HCHO
        //value11: chTempature
        //value12: chHumidity
        long multiple = datas.get(0);
        long multipleValue = datas.get(1);
        // A non-negative exponent multiplies: exponent 1 gives factor 10.0, so a raw PM10 of 35
        // becomes 350.0, and exponent 0 leaves values unchanged.
        if (multiple >= 0) {
            double multipleDouble = Math.pow(10, multiple);
            setPM10(multipleDouble * datas.get(2))
            ;setPM25(multipleDouble * datas.get(3));
            setNO2(multipleDouble * datas.get(4));
            setSO2(multipleDouble * datas.get(5));
            setO3(multipleDouble * datas.get(6));
            setCO(multipleDouble * datas.get(7));
            setCO2(multipleDouble * datas.get(8));
            setHCHO(multipleDouble * datas.get(9));
            setTemperature(multipleDouble * datas.get(10));
            setHumidity(multipleDouble * datas.get(11));
        } else {
            // A negative exponent divides by ten to its absolute value: exponent -2 gives 100.0,
            // so a raw 2345 becomes 23.45. Each Long is unboxed and widened to double before the
            // division.
            double multipleDouble = Math.pow(10, Math.abs(multiple));
            setPM10(datas.get(2) / multipleDouble)
            ;setPM25(datas.get(3) / multipleDouble);
            setNO2(datas.get(4) / multipleDouble);
            setSO2(datas.get(5) / multipleDouble);
            setO3(datas.get(6) / multipleDouble);
            setCO(datas.get(7) / multipleDouble);
            setCO2(datas.get(8) / multipleDouble);
            setHCHO(datas.get(9) / multipleDouble);
            setTemperature(datas.get(10) / multipleDouble);
            setHumidity(datas.get(11) / multipleDouble);
        }
    }

    /**
     * fillData never assigns the index, so it stays 0 unless setAirQuality is called; SylphFunc
     * copies this value into the device cache as is.
     */
    public Integer getAirQuality() {
        return mAirQuality;
    }

    public void setAirQuality(Integer airQuality) {
        mAirQuality = airQuality;
    }

    public Double getPM10() {
        return mPM10;
    }

    public void setPM10(Double PM10) {
        mPM10 = PM10;
    }

    public Double getPM25() {
        return mPM25;
    }

    public void setPM25(Double PM25) {
        mPM25 = PM25;
    }

    public Double getNO2() {
        return mNO2;
    }

    public void setNO2(Double NO2) {
        mNO2 = NO2;
    }

    public Double getSO2() {
        return mSO2;
    }

    public void setSO2(Double SO2) {
        mSO2 = SO2;
    }

    public Double getO3() {
        return mO3;
    }

    public void setO3(Double o3) {
        mO3 = o3;
    }

    public Double getCO() {
        return mCO;
    }

    public void setCO(Double CO) {
        mCO = CO;
    }

    public Double getCO2() {
        return mCO2;
    }

    public void setCO2(Double CO2) {
        mCO2 = CO2;
    }

    public Double getHCHO() {
        return mHCHO;
    }

    public void setHCHO(Double HCHO) {
        mHCHO = HCHO;
    }

    public Double getTemperature() {
        return mTemperature;
    }

    public void setTemperature(Double temperature) {
        mTemperature = temperature;
    }

    public Double getHumidity() {
        return mHumidity;
    }

    public void setHumidity(Double humidity) {
        mHumidity = humidity;
    }
}
