package com.dorbevo.camera.smart.push.jpush.bean;

/**
 * Push extras sent when the account signs in on another phone.
 */
public class JPushOtherLoginMessageExtras extends JPushMessageBaseExtras {
}
