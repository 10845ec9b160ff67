/*
 * Declares no fields or methods, so its instances carry no data.
 */
package com.dorbevo.network.base.bean.entity;

public class DeviceInfoResult {
}
