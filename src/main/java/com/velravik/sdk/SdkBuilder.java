/*
 * Collects the settings used to install the SDK: build(Context) creates an empty builder, the
 * chained setters fill it, and install reads it back through the getters. initialize is a shortcut
 * that fills enterpriseCode, clientId and apiType from the app's metadata via MetaDataUtil and
 * installs at once.
 */
package com.velravik.sdk;

import android.content.Context;

import com.velravik.sdk.platform.constant.base.ApiType;
import com.velravik.sdk.utils.MetaDataUtil;

/**
 * Fluent configuration for Velravik.install(); create it through build(Context). Unset fields stay
 * null, except clientId ("") and reportLog (false).
 */
public class SdkBuilder {

    /**
     * 是否输出debug日志
     */
    private boolean reportLog = false;
    private String enterpriseCode;
    private String clientId = "";

    private ApiType apiType;
    private Context context;

    /**
     * Private so the only way in is build(Context); the context is fixed here and has no setter.
     */
    private SdkBuilder(Context context) {
        this.context = context;
    }

    public SdkBuilder enterpriseCode(String code) {
        this.enterpriseCode = code;
        return this;
    }
    public SdkBuilder apiType(ApiType apiType) {
        this.apiType = apiType;
        return this;
    }
    public SdkBuilder reportLog(boolean report) {
        this.reportLog = report;
        return this;
    }
    /**
     * Overwrites the default empty string; a null argument is stored as null.
     */
    public SdkBuilder clientId(String cid) {
        this.clientId = cid;
        return this;
    }

    /**
     * 创建Builder对象
     */
    public static SdkBuilder build(Context context) {
        return  new SdkBuilder(context);
    }

    /**
     * Leaves reportLog at false, so debug logging stays off when the SDK is set up this way.
     */
    public static void initialize(Context context) {
        SdkBuilder builder = SdkBuilder.build(context);
        builder.enterpriseCode(MetaDataUtil.getCoreCode(context));
        builder.clientId(MetaDataUtil.getClientId(context));
        builder.apiType(ApiType.getApiType(MetaDataUtil.getApiType(context)));

        Velravik.get().install(builder);
    }

    public String getEnterpriseCode() {
        return enterpriseCode;
    }

    public String getClientId() {
        return clientId;
    }

    public Context getContext() {
        return context;
    }

    public ApiType getApiType() {
        return apiType;
    }

    public boolean isReportLog() {
        return reportLog;
    }
}
