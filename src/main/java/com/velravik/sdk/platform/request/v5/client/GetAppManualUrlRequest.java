/*
 * Builds the GetAppManualUrl request using the SDK's application context. It reads the app's
 * version name from the package manager, and the core code and numeric type from MetaDataUtil.
 */
package com.velravik.sdk.platform.request.v5.client;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.base.V5BaseRequest;
import com.velravik.sdk.utils.MetaDataUtil;

public class GetAppManualUrlRequest extends V5BaseRequest {

    public Body body = new Body();

    public GetAppManualUrlRequest(int mid) {
        super("GetAppManualUrl", mid);
        // Needs the Velravik builder context set up before this is built.
        Context context = Velravik.get().getBuilder().getContext();
        try {
            // This looks up the app's own package. If it throws NameNotFoundException, the trace
            // is printed and the body keeps its defaults: null strings and a zero type.
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            body.app_version = pi.versionName;
            body.core_code = MetaDataUtil.getCoreCode(context);
            body.app_type = MetaDataUtil.getApiType(context);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    class Body {
        String app_version;
        String app_core;
        String core_code;
        String app_lang;
        int app_type;
    }
}
