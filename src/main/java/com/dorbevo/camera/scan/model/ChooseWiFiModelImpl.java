/*
 * Keeps a de-duplicated, name-sorted list of nearby non-5 GHz access points and pushes it to an
 * OnWiFiChangeListener. The list merges the system's saved network configurations with the latest
 * scan results. register() must run before any other method, because it creates mWifiManager and
 * the Scanner handler. The broadcast receiver then drives all updates: scan results and
 * network-state changes rebuild the list, Wi-Fi on/off starts or stops periodic scanning, and RSSI
 * changes refresh the connected entry. unregister() stops scanning and detaches the receiver.
 */
package com.dorbevo.camera.scan.model;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.dorbevo.R;
import com.dorbevo.camera.base.DorbevoApplication;
import com.dorbevo.camera.bean.WifiAccessPoint;
import com.dorbevo.camera.scan.bean.Multimap;
import com.dorbevo.camera.scan.listener.OnWiFiChangeListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class ChooseWiFiModelImpl implements IChooseWiFiModel {
	private static final String TAG = ChooseWiFiModelImpl.class.getCanonicalName();

	public static final String OPEN = "Open";
	public static final String WEP = "WEP";
	public static final String PSK = "PSK";
	public static final String EAP = "EAP";

	private WifiManager mWifiManager;
	/**
	 * Last connection info and detailed state, applied to saved networks so the connected entry
	 * shows its status; cleared when Wi-Fi leaves the enabled state.
	 */
	private WifiInfo mLastInfo;

	private Scanner mScanner;
	private OnWiFiChangeListener mOnWiFiChangedListener;
	private NetworkInfo.DetailedState mLastState;
	/**
	 * The same list instance is cleared and refilled on each rebuild, so a listener holding the
	 * reference sees later contents.
	 */
	private ArrayList<WifiAccessPoint> mAccessPoints;
	/**
	 * First access point per SSID from the latest rebuild; updateConnectionState uses it to find
	 * the connected entry.
	 */
	private HashMap<String, WifiAccessPoint> mApMap;
	private AtomicBoolean mConnected = new AtomicBoolean(false);
	private BroadcastReceiver mReceiver;
	private boolean mRegisted = false;

	private static final int WIFI_RESCAN_INTERVAL_MS = 5 * 1000;

	public ChooseWiFiModelImpl() {
		mAccessPoints = new ArrayList<>();
		mApMap = new HashMap<>();
	}

	@Override
	public void scanWiFi(OnWiFiChangeListener onWiFiChangedListener) {
		mOnWiFiChangedListener = onWiFiChangedListener;
		if (mWifiManager.isWifiEnabled()) {
			mScanner.forceScan();
		} else if (mWifiManager.setWifiEnabled(true)) {
			mScanner.forceScan();
		}
		updateAccessPoints();
	}

	@Override
	public void register() {
		mWifiManager = (WifiManager) DorbevoApplication.get().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		mReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				Log.i("TAG", "update wi-fi action: " + intent.getAction());
				handleBroadcastEvent(context, intent);
			}
		};
		mScanner = new Scanner(this);
		if (!mWifiManager.isWifiEnabled()) {
			mWifiManager.setWifiEnabled(true);
		}
		registerReceiver();
	}

	private void registerReceiver() {
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
		intentFilter.addAction(WifiManager.SUPPLICANT_CONNECTION_CHANGE_ACTION);
		intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
		intentFilter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
		intentFilter.addAction(WifiManager.RSSI_CHANGED_ACTION);
		intentFilter.addAction(WifiManager.NETWORK_IDS_CHANGED_ACTION);
		DorbevoApplication.mCtx.registerReceiver(mReceiver, intentFilter);
		mRegisted = true;
	}

	@Override
	public void unregister() {
		mScanner.pause();
		mScanner.removeCallbacksAndMessages(null);
		if (mRegisted && mReceiver != null) {
			DorbevoApplication.mCtx.unregisterReceiver(mReceiver);
			mReceiver = null;
		}
	}

	@Override
	public String verifyWiFi(WifiAccessPoint ap) {
		// "SUCCESS" is a sentinel string; any other return value is a localized error message to
		// show the user.
		String result = "SUCCESS";
		Resources res = DorbevoApplication.mCtx.getResources();
		if (ap == null) {
			return res.getString(R.string.choose_wifi_invalid_selection);
		}

		return result;
	}

	@Override
	public WifiConfiguration isExist(String ssid) {
		List<WifiConfiguration> existingConfigs = mWifiManager.getConfiguredNetworks();
		if (existingConfigs == null) {
			return null;
		}
		for (WifiConfiguration existingConfig : existingConfigs) {
			if (WifiAccessPoint.removeDoubleQuotes(existingConfig.SSID).equals(WifiAccessPoint.removeDoubleQuotes(ssid))) {
				return existingConfig;
			}
		}
		return null;
	}

	@Override
	public boolean removeNetwork(int networkId) {
		return mWifiManager.removeNetwork(networkId);
	}

	@Override
	public boolean isConfigured(String ssid) {
		return isExist(ssid) != null;
	}

	/**
	 * Builds entries from the saved configurations first, keyed by SSID in a multimap, and then
	 * matches each scan result against them. The result list can hold several entries for one SSID
	 * before the filtering step.
	 */
	private ArrayList<WifiAccessPoint> constructAccessPoints() {
		ArrayList<WifiAccessPoint> configList = new ArrayList<>();
		ArrayList<WifiAccessPoint> accessPoints = new ArrayList<>();
		Multimap<String, WifiAccessPoint> apMap = new Multimap<String, WifiAccessPoint>();

		final List<WifiConfiguration> configs = mWifiManager.getConfiguredNetworks();
		if (configs != null) {
			for (WifiConfiguration config : configs) {
				WifiAccessPoint accessPoint = new WifiAccessPoint(config);
				accessPoint.update(mLastInfo, mLastState);
				configList.add(accessPoint);
				apMap.put(accessPoint.ssid, accessPoint);
			}
		}

		final List<ScanResult> results = mWifiManager.getScanResults();
		if (results != null) {
			boolean equals;
			for (ScanResult result : results) {
				// Skips hidden networks with an empty SSID, ad-hoc networks marked [IBSS], and 5
				// GHz results such as a frequency of 5180.
				if (result.SSID == null || result.SSID.length() == 0 ||
						result.capabilities.contains("[IBSS]") || is5GHz(result.frequency)) {
					continue;
				}

				final List<WifiAccessPoint> list = apMap.getAll(result.SSID);
				equals = false;
				// Two or more saved configs for one SSID are all removed from the system, with a
				// forced rescan, when there are at least three of them or the first two compare as
				// the same configuration.
				if (list.size() >= 2) {
					if (list.size() >= 3 || list.get(0).checkSameConfigure(list.get(1))) {
						for (WifiAccessPoint ap : list) {
							mWifiManager.removeNetwork(ap.getConfig().networkId);
						}
						mScanner.forceScan();
					}
				}
				// A saved config whose update accepts this scan result is listed. If no saved
				// config accepts the result, a fresh entry is built from the scan result alone.
				for (WifiAccessPoint ap : apMap.getAll(result.SSID)) {
					if (ap.update(result)) {
						equals = true;
						accessPoints.add(ap);
					}
				}
				if (!equals) {
					WifiAccessPoint accessPoint = new WifiAccessPoint(result);
					accessPoints.add(accessPoint);
				}
			}
		}

		mApMap.clear();
		mAccessPoints.clear();
		// filter duplicate wifi point
		for (WifiAccessPoint wifiPoint : accessPoints) {
			if (mApMap.containsKey(wifiPoint.ssid)) {
				continue;
			}

			mAccessPoints.add(wifiPoint);
			mApMap.put(wifiPoint.ssid, wifiPoint);
		}
		if (mAccessPoints.size() > 0) {
			// Sorts by SSID ignoring case; for example, beta and Alpha become Alpha, beta.
			Collections.sort(mAccessPoints, new Comparator<WifiAccessPoint>() {
				public int compare(WifiAccessPoint ap1, WifiAccessPoint ap2) {
					return ap1.ssid.compareToIgnoreCase(ap2.ssid);
				}
			});
		}

		if (mOnWiFiChangedListener != null) {
			mOnWiFiChangedListener.onChanged(mAccessPoints);
		}

		return accessPoints;
	}

	private void updateAccessPoints() {
		final int wifiState = mWifiManager.getWifiState();
		// While Wi-Fi is turning on, the list is emptied without notifying the listener; in states
		// other than enabling or enabled, the list is left as it is.
		switch (wifiState) {
			case WifiManager.WIFI_STATE_ENABLING:
				mAccessPoints.clear();
				break;

			case WifiManager.WIFI_STATE_ENABLED:
				constructAccessPoints();
				break;

			default:
				break;

		}
	}

	private void handleBroadcastEvent(Context c, Intent intent) {
		String action = intent.getAction();
		if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(action)) {
			updateWifiState(intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_UNKNOWN));
		} else if (WifiManager.SCAN_RESULTS_AVAILABLE_ACTION.equals(action)) {
			updateAccessPoints();
		} else if (WifiManager.SUPPLICANT_STATE_CHANGED_ACTION.equals(action)) {
		} else if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(action)) {
			// The list is rebuilt before updateConnectionState so that mApMap holds current
			// entries when the connected SSID is looked up.
			final NetworkInfo info = (NetworkInfo) intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
			mConnected.set(info.isConnected());
			updateAccessPoints();
			updateConnectionState(info.getDetailedState());

		} else if (WifiManager.RSSI_CHANGED_ACTION.equals(action)) {
			// A null state keeps mLastState, so an RSSI change refreshes only the connection info.
			updateConnectionState(null);
		} else if (action.equals(WifiManager.NETWORK_IDS_CHANGED_ACTION)) {
		}
	}

	private void updateWifiState(int state) {
		switch (state) {
			case WifiManager.WIFI_STATE_ENABLED:
				mScanner.resume();
				return; // not break, to avoid the call to pause() below

			default:
				mLastInfo = null;
				mLastState = null;
				break;
		}
		mScanner.pause();
	}

	private void updateConnectionState(NetworkInfo.DetailedState detailedState) {
		if (!mWifiManager.isWifiEnabled()) {
			mScanner.pause();
			return;
		}

		// Scanning is paused while an IP address is being obtained and resumed in every other
		// state.
		if (detailedState == NetworkInfo.DetailedState.OBTAINING_IPADDR) {
			mScanner.pause();
		} else {
			mScanner.resume();
		}

		mLastInfo = mWifiManager.getConnectionInfo();
		if (detailedState != null) {
			mLastState = detailedState;
		}
		final String ssid = WifiAccessPoint.removeDoubleQuotes(mLastInfo.getSSID());
		if (ssid == null) return;
		NetworkInfo.DetailedState state = mLastState;
		// Only the first entry for the connected SSID is updated; the listener then receives the
		// whole list again.
		Object obj = mApMap.get(ssid);
		if (obj instanceof WifiAccessPoint) {
			final WifiAccessPoint ap = (WifiAccessPoint) obj;
			ap.update(mLastInfo, state);
			if (mOnWiFiChangedListener != null) {
				mOnWiFiChangedListener.onChanged(mAccessPoints);
			}
		}
	}

	/**
	 * Handler that sends message 0 to request a scan, and reschedules it every 5 seconds until
	 * pause removes it. It holds the model through a WeakReference, so pending messages do not
	 * hold it strongly.
	 */
	private static class Scanner extends Handler {

		private int mRetry = 0;
		private WeakReference<ChooseWiFiModelImpl> chooseWiFiModelWeakReference;

		public Scanner(ChooseWiFiModelImpl model) {
			chooseWiFiModelWeakReference = new WeakReference<ChooseWiFiModelImpl>(model);
		}

		void resume() {
			// Queues a scan only if none is pending, so repeated resume calls do not raise the
			// scan rate.
			if (!hasMessages(0)) {
				sendEmptyMessage(0);
			}
		}

		void forceScan() {
			// Drops any pending scan and scans right away, restarting the 5-second cycle.
			removeMessages(0);
			sendEmptyMessage(0);
		}

		void pause() {
			mRetry = 0;
			removeMessages(0);
		}

		@Override
		public void handleMessage(Message message) {
			// The retry counter resets after a successful start or after 3 failed ones; the next
			// scan is scheduled in either case.
			if (chooseWiFiModelWeakReference.get().mWifiManager.startScan()) {
				mRetry = 0;
			} else if (++mRetry >= 3) {
				mRetry = 0;
			}
			sendEmptyMessageDelayed(0, WIFI_RESCAN_INTERVAL_MS);
		}
	}

	/**
	 * The second argument is compared with the security constants rather than used as a key. PSK
	 * selects WPA-PSK key management and OPEN selects none with empty keys; other values leave key
	 * management unset. Every result allows TKIP/CCMP ciphers and the RSN protocol.
	 */
	public WifiConfiguration createWifiConfig(String SSID, String Passwd) {
		WifiConfiguration wifiConfig = new WifiConfiguration();
		wifiConfig.allowedAuthAlgorithms.clear();
		wifiConfig.allowedGroupCiphers.clear();
		wifiConfig.allowedKeyManagement.clear();
		wifiConfig.allowedPairwiseCiphers.clear();
		wifiConfig.allowedProtocols.clear();
		wifiConfig.SSID = convertToQuotedString(SSID);
		if (Passwd.equals(PSK)) {
			wifiConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
			wifiConfig.preSharedKey = convertToQuotedString(SSID);
		} else if (Passwd.equals(ChooseWiFiModelImpl.OPEN)) {
			wifiConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
			wifiConfig.preSharedKey = "";
			wifiConfig.wepKeys[0] = "";
			wifiConfig.wepTxKeyIndex = 0;
		}

		wifiConfig.hiddenSSID = false;
		wifiConfig.status = WifiConfiguration.Status.ENABLED;
		wifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
		wifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
		wifiConfig.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP);
		wifiConfig.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP);
		wifiConfig.allowedProtocols.set(WifiConfiguration.Protocol.RSN);
		return wifiConfig;
	}

	public static String getScanResultSecurity(ScanResult scanResult) {
		final String cap = scanResult.capabilities;
		final String[] securityModes = {WEP, PSK, EAP};
		// Checks EAP, then PSK, then WEP, and returns the first one contained in the capabilities.
		// For example, [WPA2-PSK-CCMP][ESS] yields PSK, and a string with no match yields OPEN.
		for (int i = securityModes.length - 1; i >= 0; i--) {
			if (cap.contains(securityModes[i])) {
				return securityModes[i];
			}
		}

		return OPEN;
	}

	public static String convertToQuotedString(String string) {
		if (string == null) {
			return "";
		}

		final int lastPos = string.length() - 1;
		// An empty string, or one already starting and ending with a quote, is returned unchanged;
		// Home becomes "Home".
		if (lastPos < 0 || (string.charAt(0) == '"' && string.charAt(lastPos) == '"')) {
			return string;
		}

		return "\"" + string + "\"";
	}

	public static boolean is24GHz(int freq) {
		// Bounds are exclusive; for example, 2412 counts as 2.4 GHz.
		return freq > 2400 && freq < 2500;
	}

	public static boolean is5GHz(int freq) {
		return freq > 4900 && freq < 5900;
	}

}
