/*
 * Carries the network settings to apply to one channel: IP type, address, netmask, gateway, DNS
 * type, two DNS servers and an HTTP port. Addresses are held as strings exactly as given, with no
 * format check.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.constant.DnsType;
import com.velravik.sdk.device.constant.IpType;
import com.velravik.sdk.device.service.BaseCmdRequest;

public class SetNetInfoRequest extends BaseCmdRequest {

    int ch_no;  //通道号
    int ip_type; //IP类型
    String ipaddr; //ip地址
    String netmask; //子网掩码
    String gateway; //默认网关
    /**
     * Held as the DnsType itself, unlike ip_type, which is stored as its int code.
     */
    DnsType dns_type; //DNS类型
    String dns_name1; //DNS服务器地址
    String dns_name2; //备用DNS服务器地址


    int http_port; //通信端口

    /**
     * Reports true when any of the six string or DNS type fields is null. ip_type and http_port
     * are primitives that default to 0 and are never flagged, so an unset port passes, and an
     * empty string also passes.
     */
    @Override
    public boolean checkNull() {
        return ipaddr == null
                || netmask == null
                || gateway == null
                || dns_type == null
                || dns_name1 == null
                || dns_name2 == null;
    }

    public int getCh_no() {
        return ch_no;
    }

    public void setCh_no(int ch_no) {
        this.ch_no = ch_no;
    }

    /**
     * Converts the stored code back through IpType.getIpType on each call.
     */
    public IpType getIp_type() {
        return IpType.getIpType(ip_type);
    }

    /**
     * Stores ip_type.intVal(); a null argument throws NullPointerException.
     */
    public void setIp_type(IpType ip_type) {
        this.ip_type = ip_type.intVal();
    }

    public String getIpaddr() {
        return ipaddr;
    }

    public void setIpaddr(String ipaddr) {
        this.ipaddr = ipaddr;
    }

    public String getNetmask() {
        return netmask;
    }

    public void setNetmask(String netmask) {
        this.netmask = netmask;
    }

    public String getGateway() {
        return gateway;
    }

    public void setGateway(String gateway) {
        this.gateway = gateway;
    }

    public DnsType getDns_type() {
        return dns_type;
    }

    public void setDns_type(DnsType dns_type) {
        this.dns_type = dns_type;
    }

    public String getDns_name1() {
        return dns_name1;
    }

    public void setDns_name1(String dns_name1) {
        this.dns_name1 = dns_name1;
    }

    public String getDns_name2() {
        return dns_name2;
    }

    public void setDns_name2(String dns_name2) {
        this.dns_name2 = dns_name2;
    }

    public int getHttp_port() {
        return http_port;
    }

    public void setHttp_port(int http_port) {
        this.http_port = http_port;
    }

    @Override
    public String toString() {
        return "SetNetInfoRequest{" +
                "ch_no=" + ch_no +
                ", ip_type=" + ip_type +
                ", ipaddr='" + ipaddr + '\'' +
                ", netmask='" + netmask + '\'' +
                ", gateway='" + gateway + '\'' +
                ", dns_type=" + dns_type +
                ", dns_name1='" + dns_name1 + '\'' +
                ", dns_name2='" + dns_name2 + '\'' +
                ", http_port=" + http_port +
                '}';
    }

}
