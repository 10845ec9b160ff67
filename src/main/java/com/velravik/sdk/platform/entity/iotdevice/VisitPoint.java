/*
 * Declares a type with no fields or methods.
 */
package com.velravik.sdk.platform.entity.iotdevice;

public class VisitPoint {
}
