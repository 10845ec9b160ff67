/*
 * Serializable record of one command's constraints on one device. It holds the owning function
 * class, the device and its product types, the command, its parsed argument ranges and any
 * restrictions tied to related commands. IotConstraintHandler fills every field through the
 * setters, and the accessors carry no logic.
 */
package com.velravik.sdk.iotdevice.func.constraint;

import com.velravik.sdk.iotdevice.func.base.BaseFunc;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.constant.iotdevice.SupportControlCmd;

import java.io.Serializable;
import java.util.List;

public class IotDeviceConstraint implements Serializable {

    private Class<? extends BaseFunc> mIotFuncClz;

    private String mDeviceId;

    /**
     * Derived from the product code by ProductType.handleDeviceProductCodeArg.
     */
    private List<ProductType> mProductTypes;

    private SupportControlCmd mSupportControlCmd;

    /**
     * Null when the command description had no argument type or value. Otherwise it holds one Arg
     * per ';'-separated type, in order.
     */
    private List<Arg> mArgList;

    /**
     * Stays null when there are no arguments or no restriction text.
     */
    public List<RelateCmdInfo> mRelateCmdInfo;

    public Class<? extends BaseFunc> getIotFuncClz() {
        return mIotFuncClz;
    }

    public void setIotFuncClz(Class<? extends BaseFunc> iotFuncClz) {
        this.mIotFuncClz = iotFuncClz;
    }

    public String getDeviceId() {
        return mDeviceId;
    }

    public void setDeviceId(String deviceId) {
        this.mDeviceId = deviceId;
    }

    public List<ProductType> getProductTypes() {
        return mProductTypes;
    }

    public void setProductTypes(List<ProductType> productTypes) {
        this.mProductTypes = productTypes;
    }

    public SupportControlCmd getSupportControlCmd() {
        return mSupportControlCmd;
    }

    public void setSupportControlCmd(SupportControlCmd supportControlCmd) {
        this.mSupportControlCmd = supportControlCmd;
    }

    public List<Arg> getArgList() {
        return mArgList;
    }

    public void setArgList(List<Arg> argList) {
        this.mArgList = argList;
    }

    public List<RelateCmdInfo> getRelateCmdInfo() {
        return mRelateCmdInfo;
    }

    public void setRelateCmdInfo(List<RelateCmdInfo> relateCmdInfo) {
        this.mRelateCmdInfo = relateCmdInfo;
    }
}
