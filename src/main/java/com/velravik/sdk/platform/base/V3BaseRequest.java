/*
 * Adds a session key built at construction from the cached user's account name and password, so
 * UserCache must hold a user before any request of this type is created.
 */
package com.velravik.sdk.platform.base;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.utils.MD5Util;

public abstract class V3BaseRequest extends BaseRequest{
    /**
     * 接口需要的session_key
     */
    public String session_key = "";
    public long dana_time = System.currentTimeMillis();

    public V3BaseRequest(String cmd) {
        this(cmd, 0);
    }

    public V3BaseRequest(String cmd, int request_id) {
        this(cmd, request_id, 0, 0);
    }

    public V3BaseRequest(String cmd, int page, int page_size) {
        this(cmd, 0, page, page_size);
    }

    public V3BaseRequest(String cmd, int request_id, int page, int page_size) {
        super(cmd, request_id, page, page_size);

        UserCache cache = UserCache.getCache();
        // Field initialisers run after super(), so cmd, request_id and dana_time are all set when
        // the key is computed.
        session_key = createSessionKey(cache.getUser().getAccountName(), cache.getUser().getPassword());
    }

    protected String createSessionKey(String account_name, String account_pwd) {
        StringBuilder sb = new StringBuilder();
        sb.append(account_name);
        sb.append(" ");

        // For example cmd "login", request_id 3, dana_time 1000 and password "p" hash
        // "login31000p"; the key reads account, space, hash, space, API type number.
        String MD5Content = cmd + request_id + dana_time + account_pwd;
        sb.append(MD5Util.MD5Hash(MD5Content));

        sb.append(" ");
        sb.append(Velravik.get().getBuilder().getApiType().getNum());

        return sb.toString();
    }
}
