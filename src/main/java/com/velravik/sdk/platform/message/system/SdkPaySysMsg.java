/*
 * A payment system message; money and payDay are strings, and the trial length is an int count
 * with a string unit.
 */
package com.velravik.sdk.platform.message.system;

public class SdkPaySysMsg extends SdkBaseSysMsg {
    public String serviceName;
    public String deviceName;
    public int trailTimeSize;
    public String trailTimeUnit;
    public String payDay;
    public String cardNumber;
    public String money;
    public String payMethod;
}
