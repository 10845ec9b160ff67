/*
 * Integer codes from 2000 to 2008, each a public constant that other code can compare a received
 * message code against; every value here is distinct.
 */
package com.dorbevo.network.base.utils;

public class Constant {
    public static final int SYSTEM_PUSH_MESSAGE_CODE = 2000;
    public static final int DEVICE_DETECTED_CODE = 2001;
    public static final int DEVICE_SHARE_CODE = 2002;
    public static final int DEVICE_SHARE_PUSH = 2003;
    public static final int USER_ACCEPT_SHARE_PUSH = 2004;
    public static final int OWNER_NOTIFY_DEVICE_SHARE_REMOVED = 2005;
    public static final int SHARED_USER_NOTIFY_DEVICE_SHARE_REMOVED = 2006;
    public static final int BACKGROUND_DEAL_USER_FEEDBACK = 2008;
}
