/*
 * Announces through LocalBroadcastManager that a device has a newer firmware version, so only
 * receivers registered for that action in this app process receive it.
 */
package com.velravik.firmupgrade.notify;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.velravik.sdk.Velravik;

/**
 * 新版本通知器
 * 
 */
public class NewVersionNotificatier {
	
	public static void broadcastNewVersion(String deviceId){
		Intent welcomeToMain = new Intent("com.velravik.firmupgrade.HAS_NEW_VERSION");
		welcomeToMain.putExtra("device_id", deviceId);
		// Relies on the SDK singleton already holding a context.
		LocalBroadcastManager.getInstance(Velravik.get().getBuilder().getContext()).sendBroadcast(welcomeToMain);
	}

}
