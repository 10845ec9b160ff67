/*
 * Base for request payloads carrying the command, request id, paging values and app device id;
 * each subclass decides whether its parameters are valid.
 */
package com.velravik.sdk.platform.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.utils.PhoneUtil;

public abstract class BaseRequest {
    public String cmd;
    public int request_id;

    public int page;                           // the page
    public int page_size;                      // max number of results per page

    public String app_did;
    protected static String appDid;

    /**
     * Request id, page and page size all default to 0 through the paging constructor.
     */
    BaseRequest(String cmd) {
        this(cmd, 0, 0);
    }

    public BaseRequest(String cmd, int request_id) {
        this(cmd, request_id, 0, 0);
    }

    public BaseRequest(String cmd, int page, int page_size) {
        this(cmd, 0, page, page_size);
    }


    public BaseRequest(String cmd, int request_id, int page, int page_size) {
        this.cmd = cmd;
        this.request_id = request_id;
        this.page = page;
        this.page_size = page_size;
        // Only the first request in the process calls PhoneUtil.getAppDid; later ones reuse the
        // static value unless setAppDid replaced it.
        if (appDid == null) {
            appDid = PhoneUtil.getAppDid();
        }
        app_did = appDid;
    }

    protected void setAppDid(String appDid) {
        this.app_did = appDid;
        // this.appDid writes the static field, so the new id applies to every request built
        // afterwards.
        this.appDid = appDid;
        // An empty id falls back to PhoneUtil.getUniqueID, kept in memory only; a non-empty id is
        // saved under "app_did" with a synchronous commit.
        if (TextUtils.isEmpty(this.app_did)) {
            this.app_did = PhoneUtil.getUniqueID(Velravik.get().getBuilder().getContext());
            this.appDid = this.app_did;
        } else {
            Context context = Velravik.get().getBuilder().getContext();
            if (context != null) {
                SharedPreferences preferences = context.getSharedPreferences("Velravik", Context.MODE_PRIVATE);
                preferences.edit().putString("app_did", appDid).commit();
            }
        }
    }

    /**
     * 校验参数是否合法
     *
     * @return 是否合法
     */
    public abstract boolean verifyParameters();
}
