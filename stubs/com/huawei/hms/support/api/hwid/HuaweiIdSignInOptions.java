// Stand-in for com.huawei.hms.support.api.hwid.HuaweiIdSignInOptions (Huawei HMS, not served by Maven Central).
package com.huawei.hms.support.api.hwid;

public class HuaweiIdSignInOptions {
    public static final HuaweiIdSignInOptions DEFAULT_SIGN_IN = new HuaweiIdSignInOptions();

    public static class Builder {
        /**
         * Ignores the given options; the HMS builder starts from them.
         */
        public Builder(HuaweiIdSignInOptions options) {
        }

        public HuaweiIdSignInOptions build() {
            return new HuaweiIdSignInOptions();
        }
    }
}
