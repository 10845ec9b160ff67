/*
 * Plain data holder for the client configuration JSON, filled by Gson and read through its getters
 * by ConfigParseHelper. Fields without @SerializedName bind to JSON keys spelled exactly like the
 * field. Annotated fields bind only to the hyphenated key given, so a key written with underscores
 * would leave such a field null.
 */
package com.velravik.sdk.config;

import com.google.gson.annotations.SerializedName;

public class DanaConfigEntity {

    public String isolation_code;
    public String client_id;
    /**
     * Primitive, so an absent key yields 0 rather than null.
     */
    public int client_type;
    public String app_key;
    /**
     * Bound to the key app-http-dns; a JSON key app_http_dns would not fill this field.
     */
    @SerializedName("app-http-dns")
    public String app_http_dns;
    @SerializedName("app-policy")
    public String app_policy;
    @SerializedName("app-api")
    public String app_api;
    @SerializedName("app-blob")
    public String app_blob;
    @SerializedName("app-http-dns-ip")
    public String app_http_dns_ip;
    /**
     * ConfigParseHelper.getMainDnsAddrIp returns this only when the language is exactly "zh";
     * otherwise it returns app_http_dns_ip.
     */
    @SerializedName("app-http-dns-ip-zh-Hans-CN")
    public String app_http_dns_ip_zh_Hans_CN;
    @SerializedName("app-face-api")
    public String app_face_api;

    /**
     * Without an annotation the JSON key must be app_cert_sha1_dev literally.
     */
    public String app_cert_sha1_dev;

    public String app_cert_sha1_prod;
    /**
     * The annotation repeats the field name, so binding works as it would without it.
     */
    @SerializedName("cmp_code")
    public String cmp_code;


    public String getIsolation_code() {
        return this.isolation_code;
    }

    public void setIsolation_code(String isolation_code) {
        this.isolation_code = isolation_code;
    }

    /**
     * ConfigParseHelper serves this value through both getClientId and getCliendId.
     */
    public String getClient_id() {
        return this.client_id;
    }

    public void setClient_id(String client_id) {
        this.client_id = client_id;
    }

    public int getClient_type() {
        return this.client_type;
    }

    public void setClient_type(int client_type) {
        this.client_type = client_type;
    }

    public String getApp_key() {
        return this.app_key;
    }

    public void setApp_key(String app_key) {
        this.app_key = app_key;
    }

    public String getApp_http_dns() {
        return this.app_http_dns;
    }

    public void setApp_http_dns(String app_http_dns) {
        this.app_http_dns = app_http_dns;
    }

    public String getApp_policy() {
        return this.app_policy;
    }

    public void setApp_policy(String app_policy) {
        this.app_policy = app_policy;
    }

    public String getApp_blob() {
        return this.app_blob;
    }

    public void setApp_blob(String app_blob) {
        this.app_blob = app_blob;
    }

    public String getApp_api() {
        return app_api;
    }

    public void setApp_api(String app_api) {
        this.app_api = app_api;
    }

    public String getApp_http_dns_ip() {
        return this.app_http_dns_ip;
    }

    public void setApp_http_dns_ip(String app_http_dns_ip) {
        this.app_http_dns_ip = app_http_dns_ip;
    }

    public String getApp_http_dns_ip_zh_Hans_CN() {
        return this.app_http_dns_ip_zh_Hans_CN;
    }

    public void setApp_http_dns_ip_zh_Hans_CN(String app_http_dns_ip_zh_Hans_CN) {
        this.app_http_dns_ip_zh_Hans_CN = app_http_dns_ip_zh_Hans_CN;
    }

    public String getApp_face_api() {
        return app_face_api;
    }

    public void setApp_face_api(String faceApi) {
        this.app_face_api = faceApi;
    }

    public String getApp_cert_sha1_dev() {
        return app_cert_sha1_dev;
    }

    public void setApp_cert_sha1_dev(String app_cert_sha1_dev) {
        this.app_cert_sha1_dev = app_cert_sha1_dev;
    }

    public String getApp_cert_sha1_prod() {
        return app_cert_sha1_prod;
    }

    public void setApp_cert_sha1_prod(String app_cert_sha1_prod) {
        this.app_cert_sha1_prod = app_cert_sha1_prod;
    }

    /**
     * ConfigParseHelper returns this value from getCoreCode.
     */
    public String getCmp_code() {
        return cmp_code;
    }

    public void setCmp_code(String cmp_code) {
        this.cmp_code = cmp_code;
    }

    /**
     * Lists every field in declaration order with strings in single quotes, so an absent client_id
     * prints as client_id='null'.
     */
    @Override
    public String toString() {
        return "DanaConfigEntity{" +
                "isolation_code='" + isolation_code + '\'' +
                ", client_id='" + client_id + '\'' +
                ", client_type=" + client_type +
                ", app_key='" + app_key + '\'' +
                ", app_http_dns='" + app_http_dns + '\'' +
                ", app_policy='" + app_policy + '\'' +
                ", app_api='" + app_api + '\'' +
                ", app_blob='" + app_blob + '\'' +
                ", app_http_dns_ip='" + app_http_dns_ip + '\'' +
                ", app_http_dns_ip_zh_Hans_CN='" + app_http_dns_ip_zh_Hans_CN + '\'' +
                ", app_face_api='" + app_face_api + '\'' +
                ", app_cert_sha1_dev='" + app_cert_sha1_dev + '\'' +
                ", app_cert_sha1_prod='" + app_cert_sha1_prod + '\'' +
                ", cmp_code='" + cmp_code + '\'' +
                '}';
    }
}
