// Stand-in for com.huawei.hms.api.HuaweiApiClient (Huawei HMS, not served by Maven Central): connects
// when HMS Core (package com.huawei.hwid) is installed on the device, else fails with SERVICE_MISSING.
// There is no service to bind, so the callbacks come at once on the calling thread.
package com.huawei.hms.api;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

public class HuaweiApiClient {
    public static final String HMS_CORE_PACKAGE = "com.huawei.hwid";

    public interface ConnectionCallbacks {
        void onConnected();

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    private final Context mContext;
    private final List<ConnectionCallbacks> mCallbacks;
    private final List<OnConnectionFailedListener> mFailedListeners;
    private boolean mConnected;

    private HuaweiApiClient(Builder builder) {
        mContext = builder.mContext;
        mCallbacks = builder.mCallbacks;
        mFailedListeners = builder.mFailedListeners;
    }

    public Context getContext() {
        return mContext;
    }

    public void connect() {
        boolean hmsInstalled;
        try {
            mContext.getPackageManager().getPackageInfo(HMS_CORE_PACKAGE, 0);
            hmsInstalled = true;
        } catch (PackageManager.NameNotFoundException e) {
            hmsInstalled = false;
        }
        mConnected = hmsInstalled;
        if (hmsInstalled) {
            for (ConnectionCallbacks callbacks : mCallbacks) {
                callbacks.onConnected();
            }
        } else {
            for (OnConnectionFailedListener listener : mFailedListeners) {
                listener.onConnectionFailed(new ConnectionResult(ConnectionResult.SERVICE_MISSING));
            }
        }
    }

    /**
     * Only clears the flag; HMS also releases its bound service connection.
     */
    public void disconnect() {
        mConnected = false;
    }

    public boolean isConnected() {
        return mConnected;
    }

    public static class Builder {
        private final Context mContext;
        private final List<ConnectionCallbacks> mCallbacks = new ArrayList<>();
        private final List<OnConnectionFailedListener> mFailedListeners = new ArrayList<>();

        public Builder(Context context) {
            mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        /**
         * Ignored here, as are addScope's scopes; HMS records the requested APIs, but this connect
         * only checks that HMS Core is installed.
         */
        public Builder addApi(String api) {
            return this;
        }

        public Builder addApi(String api, Object options) {
            return this;
        }

        public Builder addScope(String scope) {
            return this;
        }

        public Builder addConnectionCallbacks(ConnectionCallbacks callbacks) {
            mCallbacks.add(callbacks);
            return this;
        }

        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
            mFailedListeners.add(listener);
            return this;
        }

        public HuaweiApiClient build() {
            return new HuaweiApiClient(this);
        }
    }
}
