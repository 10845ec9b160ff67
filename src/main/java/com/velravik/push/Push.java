/*
 * Read-only description of one push channel: the platform, app id and key, set only through
 * Builder since the constructor is private.
 */
package com.velravik.push;

/**
 * One push channel to register, with the app id and key its client needs (XiaoMi).
 */
public class Push {
    private PushPlatform mPushPlatform;
    private String mAppId;
    private String mKey;

    private Push(Builder builder) {
        mPushPlatform = builder.mPushPlatform;
        mAppId = builder.mAppId;
        mKey = builder.mKey;
    }

    public PushPlatform getPushPlatform() {
        return mPushPlatform;
    }

    public String getAppId() {
        return mAppId;
    }

    public String getKey() {
        return mKey;
    }

    /**
     * Each setter returns the builder for chaining, and fields never set stay null in the built
     * Push. build may be called again, and each call makes a new Push with the builder's current
     * values.
     */
    public static class Builder {
        private PushPlatform mPushPlatform;
        private String mAppId;
        private String mKey;

        public Builder platform(PushPlatform platform) {
            mPushPlatform = platform;
            return this;
        }

        public Builder appId(String appId) {
            mAppId = appId;
            return this;
        }

        public Builder key(String key) {
            mKey = key;
            return this;
        }

        public Push build() {
            return new Push(this);
        }
    }
}
