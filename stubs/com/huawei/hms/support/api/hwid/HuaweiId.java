// Stand-in for com.huawei.hms.support.api.hwid.HuaweiId (Huawei HMS, not served by Maven Central).
package com.huawei.hms.support.api.hwid;

public final class HuaweiId {
    public static final String SIGN_IN_API = "HuaweiID.API";
    public static final String HUAEWEIID_BASE_SCOPE = "https://www.huawei.com/auth/account/base.profile";

    private HuaweiId() {
    }
}
