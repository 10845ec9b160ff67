/*
 * A plain bean: every field has a getter and a setter that store and return the value as is, with
 * no checks, so null tokens or ids pass through.
 */
package com.velravik.sdk.platform.entity.v5;

import com.velravik.sdk.platform.constant.push.PushPipe;

/**
 * One push registration reported to the platform.
 */
public class PushPlatformInfo {
    private String pushToken;
    private String platformId;
    /**
     * Package name and intent URI are kept as strings with no format check.
     */
    private String appPackageName;
    private String intentUri;
    /**
     * Which push channel the registration belongs to, as a PushPipe constant; null until set.
     */
    private PushPipe pushPipe;

    public String getPushToken() {
        return pushToken;
    }

    public void setPushToken(String pushToken) {
        this.pushToken = pushToken;
    }

    public String getPlatformId() {
        return platformId;
    }

    public void setPlatformId(String platformId) {
        this.platformId = platformId;
    }

    public String getAppPackageName() {
        return appPackageName;
    }

    public void setAppPackageName(String appPackageName) {
        this.appPackageName = appPackageName;
    }

    public String getIntentUri() {
        return intentUri;
    }

    public void setIntentUri(String intentUri) {
        this.intentUri = intentUri;
    }

    public PushPipe getPushPipe() {
        return pushPipe;
    }

    public void setPushPipe(PushPipe pushPipe) {
        this.pushPipe = pushPipe;
    }
}
