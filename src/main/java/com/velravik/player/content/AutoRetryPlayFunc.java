/*
 * Retry rule for a device's playback: it keeps RetryFunc's own retry limits but first declines to
 * retry when there is no player or when no video callback is registered for the device in the SDK
 * dispatcher.
 */
package com.velravik.player.content;

import android.util.Log;

import com.velravik.sdk.device.SdkManager;
import com.velravik.sdk.rxhelper.RetryFunc;
import com.velravik.video.sdk.player.VelravikPlayer;

public class AutoRetryPlayFunc extends RetryFunc {

	private String deviceId;
	private final VelravikPlayer VelravikPlayer;

	public AutoRetryPlayFunc(String deviceId,int retryCount, long periodInMs, boolean incremental, VelravikPlayer VelravikPlayer) {
		super(retryCount, periodInMs, incremental);
		this.VelravikPlayer = VelravikPlayer;
		this.deviceId = deviceId;
	}
	
	/**
	 * Sets only the period; the retry count and incremental flag stay as RetryFunc's no-argument
	 * constructor leaves them.
	 */
	public AutoRetryPlayFunc(String deviceId, long periodInMs, VelravikPlayer VelravikPlayer) {
		this.setPeriod(periodInMs);
		this.VelravikPlayer = VelravikPlayer;
		this.deviceId = deviceId;
	}

	/**
	 * Returns false when the player is null or the device's video callback count is 0 or less;
	 * only otherwise does RetryFunc's own decision apply.
	 */
	@Override
	public boolean needRetry() {
		int count = SdkManager.get().cbDispatcher().videoDispatcher().getCallbacksCount(deviceId);
		if (null == VelravikPlayer || SdkManager.get().cbDispatcher().videoDispatcher().getCallbacksCount(deviceId) <= 0){
			Log.d("RetryPlayFunc","NOT NEED RETRY ---- devId = " + deviceId + "; callbackcount = " + count);
			return false;
		}
		
		Log.d("RetryPlayFunc","devId = " + deviceId + "; callbackcount = " + count);
		
		return super.needRetry();
	}
}
