/*
 * Stores eleven boxed readings, each with a plain getter and setter and no handling of range or
 * unit.
 */
package com.velravik.sdk.platform.entity.device.extend;

import com.velravik.sdk.platform.entity.device.DeviceExtendData;

/**
 * Air readings of an air-quality sensor; a null value was not reported.
 */
public class SylphExtentData extends DeviceExtendData {
    /**
     * The Double and Integer fields start as null. Unboxing a null getter result into double or
     * int throws NullPointerException, so callers must check for null before doing arithmetic.
     */
    private Double temperature;
    private Double humidity;
    /**
     * airQuality is the only Integer reading; the other ten are Double.
     */
    private Integer airQuality;
    private Double CO;
    private Double CO2;
    private Double HCHO;
    private Double NO2;
    private Double O3;
    private Double PM10;
    private Double PM25;
    private Double SO2;

    public Double getTemperature() {
        return temperature;
    }

    public void setTemperature(Double temperature) {
        this.temperature = temperature;
    }

    public Double getHumidity() {
        return humidity;
    }

    public void setHumidity(Double humidity) {
        this.humidity = humidity;
    }

    public Integer getAirQuality() {
        return airQuality;
    }

    public void setAirQuality(Integer airQuality) {
        this.airQuality = airQuality;
    }

    public Double getCO() {
        return CO;
    }

    public void setCO(Double CO) {
        this.CO = CO;
    }

    public Double getCO2() {
        return CO2;
    }

    public void setCO2(Double CO2) {
        this.CO2 = CO2;
    }

    public Double getHCHO() {
        return HCHO;
    }

    public void setHCHO(Double HCHO) {
        this.HCHO = HCHO;
    }

    public Double getNO2() {
        return NO2;
    }

    public void setNO2(Double NO2) {
        this.NO2 = NO2;
    }

    public Double getO3() {
        return O3;
    }

    /**
     * The parameter is the lowercase o3, so the assignment reaches the field O3 without a this
     * prefix.
     */
    public void setO3(Double o3) {
        O3 = o3;
    }

    public Double getPM10() {
        return PM10;
    }

    public void setPM10(Double PM10) {
        this.PM10 = PM10;
    }

    /**
     * PM25 has its own field and accessors, separate from PM10.
     */
    public Double getPM25() {
        return PM25;
    }

    public void setPM25(Double PM25) {
        this.PM25 = PM25;
    }

    public Double getSO2() {
        return SO2;
    }

    public void setSO2(Double SO2) {
        this.SO2 = SO2;
    }
}
