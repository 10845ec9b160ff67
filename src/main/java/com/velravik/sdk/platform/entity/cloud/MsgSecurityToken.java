/*
 * Read-only holder of signed access data in two sets: sign_info with url_prefix and url_suffix,
 * and att_info with att_url_prefix and att_url_suffix, plus one int offset. Each set is a list of
 * SignInfo entries, and all fields have getters only.
 */
package com.velravik.sdk.platform.entity.cloud;

import java.util.List;

public class MsgSecurityToken {
    private int offset;

    public int getOffset() {
        return offset;
    }
    private String url_prefix;

    public String getUrl_prefix() {
        return url_prefix;
    }
    private String url_suffix;

    public String getUrl_suffix() {
        return url_suffix;
    }
    private List<SignInfo> sign_info;

    public List<SignInfo> getSign_info() {
        return sign_info;
    }
    private List<SignInfo> att_info;

    public List<SignInfo> getAtt_info() {
        return att_info;
    }
    private String att_url_prefix;

    public String getAtt_url_prefix() {
        return att_url_prefix;
    }
    private String att_url_suffix;

    public String getAtt_url_suffix() {
        return att_url_suffix;
    }
}
