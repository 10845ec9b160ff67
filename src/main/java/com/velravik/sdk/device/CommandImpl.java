/*
 * Turns typed device requests into device commands for the SDK's command interface. Most methods
 * pass a command class, the target CmdDeviceInfo and the request to a new RxHelper and return the
 * resulting Observable, and some also pass a ready-made response object. Groups of
 * feature-specific commands are served by sub-facade objects built once per instance. Upgrade
 * management and local device search go through the DeviceManager given to the constructor. Two
 * methods rely on the shared extend-data dispatcher rather than a plain reply: panorama drawing
 * keeps one listener per device id in a locked map, and the template query registers a one-shot
 * listener, sends JSON over extend data and reports the parsed reply on the main thread.
 */
package com.velravik.sdk.device;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.callback.OnPanoramaDataCallback;
import com.velravik.sdk.device.callback.data.OnExtendDataCallback;
import com.velravik.sdk.device.constant.MsgType;
import com.velravik.sdk.device.service.BaseCmdRequest;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.cmd.AlarmAction;
import com.velravik.sdk.device.service.cmd.CloseAllConn;
import com.velravik.sdk.device.service.cmd.CloseConn;
import com.velravik.sdk.device.service.cmd.DeviceReboot;
import com.velravik.sdk.device.service.cmd.DeviceReset;
import com.velravik.sdk.device.service.cmd.DrawPanoramic;
import com.velravik.sdk.device.service.cmd.GarageDoorControl;
import com.velravik.sdk.device.service.cmd.GetAlarm;
import com.velravik.sdk.device.service.cmd.GetAlarmAction;
import com.velravik.sdk.device.service.cmd.GetAlarmStatus;
import com.velravik.sdk.device.service.cmd.GetBaseInfo;
import com.velravik.sdk.device.service.cmd.GetBatteryStatus;
import com.velravik.sdk.device.service.cmd.GetBc;
import com.velravik.sdk.device.service.cmd.GetChannelName;
import com.velravik.sdk.device.service.cmd.GetColor;
import com.velravik.sdk.device.service.cmd.GetConnectionInfo;
import com.velravik.sdk.device.service.cmd.GetCruiseConf;
import com.velravik.sdk.device.service.cmd.GetCruisePlan;
import com.velravik.sdk.device.service.cmd.GetDevDirection;
import com.velravik.sdk.device.service.cmd.GetDevStatus;
import com.velravik.sdk.device.service.cmd.GetFlip;
import com.velravik.sdk.device.service.cmd.GetFloodLightConfigure;
import com.velravik.sdk.device.service.cmd.GetFloodLightPlan;
import com.velravik.sdk.device.service.cmd.GetFloodLightStatus;
import com.velravik.sdk.device.service.cmd.GetFuncList;
import com.velravik.sdk.device.service.cmd.GetGarageDoorOpenerMode;
import com.velravik.sdk.device.service.cmd.GetIcr;
import com.velravik.sdk.device.service.cmd.GetLedStatus;
import com.velravik.sdk.device.service.cmd.GetMotionTrackStatus;
import com.velravik.sdk.device.service.cmd.GetNetInfo;
import com.velravik.sdk.device.service.cmd.GetNetWorkDiagnosisStatus;
import com.velravik.sdk.device.service.cmd.GetOsd;
import com.velravik.sdk.device.service.cmd.GetPowerFreq;
import com.velravik.sdk.device.service.cmd.GetRecordPeriod;
import com.velravik.sdk.device.service.cmd.GetRecordPlan;
import com.velravik.sdk.device.service.cmd.GetSafeGuardPlan;
import com.velravik.sdk.device.service.cmd.GetScreenShot;
import com.velravik.sdk.device.service.cmd.GetSdcStatus;
import com.velravik.sdk.device.service.cmd.GetTime;
import com.velravik.sdk.device.service.cmd.GetVideoQuality;
import com.velravik.sdk.device.service.cmd.GetWarningToneStatus;
import com.velravik.sdk.device.service.cmd.GetWifi;
import com.velravik.sdk.device.service.cmd.GetWifiAp;
import com.velravik.sdk.device.service.cmd.NetworkDiagnosis;
import com.velravik.sdk.device.service.cmd.PlayRecord;
import com.velravik.sdk.device.service.cmd.PlayRecordCtrl;
import com.velravik.sdk.device.service.cmd.PtzCtrl;
import com.velravik.sdk.device.service.cmd.RecordList;
import com.velravik.sdk.device.service.cmd.SdFormat;
import com.velravik.sdk.device.service.cmd.SendDanaData;
import com.velravik.sdk.device.service.cmd.SendExtendData;
import com.velravik.sdk.device.service.cmd.SendMediaData;
import com.velravik.sdk.device.service.cmd.SetAlarm;
import com.velravik.sdk.device.service.cmd.SetAlarmAction;
import com.velravik.sdk.device.service.cmd.SetAlarmStatus;
import com.velravik.sdk.device.service.cmd.SetBc;
import com.velravik.sdk.device.service.cmd.SetChan;
import com.velravik.sdk.device.service.cmd.SetChannelName;
import com.velravik.sdk.device.service.cmd.SetColor;
import com.velravik.sdk.device.service.cmd.SetCruiseConf;
import com.velravik.sdk.device.service.cmd.SetCruisePlan;
import com.velravik.sdk.device.service.cmd.SetDevDirection;
import com.velravik.sdk.device.service.cmd.SetDevStatus;
import com.velravik.sdk.device.service.cmd.SetFlip;
import com.velravik.sdk.device.service.cmd.SetFloodLightConfigure;
import com.velravik.sdk.device.service.cmd.SetFloodLightPlan;
import com.velravik.sdk.device.service.cmd.SetFloodLightStatus;
import com.velravik.sdk.device.service.cmd.SetGarageDoorOpenerMode;
import com.velravik.sdk.device.service.cmd.SetIcr;
import com.velravik.sdk.device.service.cmd.SetLedStatus;
import com.velravik.sdk.device.service.cmd.SetMotionTrackStatus;
import com.velravik.sdk.device.service.cmd.SetNetInfo;
import com.velravik.sdk.device.service.cmd.SetOsd;
import com.velravik.sdk.device.service.cmd.SetPlayRecordSpeed;
import com.velravik.sdk.device.service.cmd.SetPowerFreq;
import com.velravik.sdk.device.service.cmd.SetRecordPlan;
import com.velravik.sdk.device.service.cmd.SetSafeGuardPlan;
import com.velravik.sdk.device.service.cmd.SetTime;
import com.velravik.sdk.device.service.cmd.SetVideo;
import com.velravik.sdk.device.service.cmd.SetWarningToneStatus;
import com.velravik.sdk.device.service.cmd.SetWifi;
import com.velravik.sdk.device.service.cmd.SetWifiAp;
import com.velravik.sdk.device.service.cmd.StartAudio;
import com.velravik.sdk.device.service.cmd.StartTalkBack;
import com.velravik.sdk.device.service.cmd.StartVideo;
import com.velravik.sdk.device.service.cmd.StopAudio;
import com.velravik.sdk.device.service.cmd.StopPlayRecord;
import com.velravik.sdk.device.service.cmd.StopTalkBack;
import com.velravik.sdk.device.service.cmd.StopVideo;
import com.velravik.sdk.device.service.cmd.psp.GetLayout;
import com.velravik.sdk.device.service.cmd.psp.SetChanADV;
import com.velravik.sdk.device.service.cmd.smarthome.MakePair;
import com.velravik.sdk.device.service.request.AlarmActionRequest;
import com.velravik.sdk.device.service.request.DeviceRebootRequest;
import com.velravik.sdk.device.service.request.DeviceResetRequest;
import com.velravik.sdk.device.service.request.DrawPanoramicRequest;
import com.velravik.sdk.device.service.request.EapilGetTemplateRequest;
import com.velravik.sdk.device.service.request.GarageDoorControlRequest;
import com.velravik.sdk.device.service.request.GetAlarmActionRequest;
import com.velravik.sdk.device.service.request.GetAlarmRequest;
import com.velravik.sdk.device.service.request.GetAlarmStatusRequest;
import com.velravik.sdk.device.service.request.GetBaseInfoRequest;
import com.velravik.sdk.device.service.request.GetBatteryStatusRequest;
import com.velravik.sdk.device.service.request.GetBcRequest;
import com.velravik.sdk.device.service.request.GetChannelNameRequest;
import com.velravik.sdk.device.service.request.GetColorRequest;
import com.velravik.sdk.device.service.request.GetCruiseConfRequest;
import com.velravik.sdk.device.service.request.GetCruisePlanRequest;
import com.velravik.sdk.device.service.request.GetDevDirectionRequest;
import com.velravik.sdk.device.service.request.GetDevStatusRequest;
import com.velravik.sdk.device.service.request.GetFlipRequest;
import com.velravik.sdk.device.service.request.GetFloodLightConfigureRequest;
import com.velravik.sdk.device.service.request.GetFloodLightPlanRequest;
import com.velravik.sdk.device.service.request.GetFloodLightRequest;
import com.velravik.sdk.device.service.request.GetFuncListRequest;
import com.velravik.sdk.device.service.request.GetGarageDoorOpenerModeRequest;
import com.velravik.sdk.device.service.request.GetIcrRequest;
import com.velravik.sdk.device.service.request.GetLayoutRequest;
import com.velravik.sdk.device.service.request.GetLedStatusRequest;
import com.velravik.sdk.device.service.request.GetMotionTrackStatusRequest;
import com.velravik.sdk.device.service.request.GetNetInfoRequest;
import com.velravik.sdk.device.service.request.GetNetWorkDiagnosisStatusRequest;
import com.velravik.sdk.device.service.request.GetOsdRequest;
import com.velravik.sdk.device.service.request.GetPowerFreqRequest;
import com.velravik.sdk.device.service.request.GetRecordPeriodRequest;
import com.velravik.sdk.device.service.request.GetRecordPlanRequest;
import com.velravik.sdk.device.service.request.GetSafeGuardPlanRequest;
import com.velravik.sdk.device.service.request.GetScreenShotRequest;
import com.velravik.sdk.device.service.request.GetSdcStatusRequest;
import com.velravik.sdk.device.service.request.GetTimeRequest;
import com.velravik.sdk.device.service.request.GetVideoQualityRequest;
import com.velravik.sdk.device.service.request.GetWarningToneStatusRequest;
import com.velravik.sdk.device.service.request.GetWifiApRequest;
import com.velravik.sdk.device.service.request.GetWifiRequest;
import com.velravik.sdk.device.service.request.MakePairRequest;
import com.velravik.sdk.device.service.request.NetworkDiagnosisRequest;
import com.velravik.sdk.device.service.request.PlayRecordCtrlRequest;
import com.velravik.sdk.device.service.request.PlayRecordRequest;
import com.velravik.sdk.device.service.request.PtzCtrlRequest;
import com.velravik.sdk.device.service.request.RecordListRequest;
import com.velravik.sdk.device.service.request.SdFormatRequest;
import com.velravik.sdk.device.service.request.SendDanaDataRequest;
import com.velravik.sdk.device.service.request.SendExtendDataRequest;
import com.velravik.sdk.device.service.request.SendMediaDataRequest;
import com.velravik.sdk.device.service.request.SetAlarmActionRequest;
import com.velravik.sdk.device.service.request.SetAlarmRequest;
import com.velravik.sdk.device.service.request.SetAlarmStatusRequest;
import com.velravik.sdk.device.service.request.SetBcRequest;
import com.velravik.sdk.device.service.request.SetChanADVRequest;
import com.velravik.sdk.device.service.request.SetChanRequest;
import com.velravik.sdk.device.service.request.SetChannelNameRequest;
import com.velravik.sdk.device.service.request.SetColorRequest;
import com.velravik.sdk.device.service.request.SetCruiseConfRequest;
import com.velravik.sdk.device.service.request.SetCruisePlanRequest;
import com.velravik.sdk.device.service.request.SetDevDirectionRequest;
import com.velravik.sdk.device.service.request.SetDevStatusRequest;
import com.velravik.sdk.device.service.request.SetFlipRequest;
import com.velravik.sdk.device.service.request.SetFloodLightConfigureRequest;
import com.velravik.sdk.device.service.request.SetFloodLightPlanRequest;
import com.velravik.sdk.device.service.request.SetFloodLightRequest;
import com.velravik.sdk.device.service.request.SetGarageDoorOpenerModeRequest;
import com.velravik.sdk.device.service.request.SetIcrRequest;
import com.velravik.sdk.device.service.request.SetLedStatusRequest;
import com.velravik.sdk.device.service.request.SetMotionTrackStatusRequest;
import com.velravik.sdk.device.service.request.SetNetInfoRequest;
import com.velravik.sdk.device.service.request.SetOsdRequest;
import com.velravik.sdk.device.service.request.SetPlayRecordSpeedRequest;
import com.velravik.sdk.device.service.request.SetPowerFreqRequest;
import com.velravik.sdk.device.service.request.SetRecordPlanRequest;
import com.velravik.sdk.device.service.request.SetSafeGuardPlanRequest;
import com.velravik.sdk.device.service.request.SetTimeRequest;
import com.velravik.sdk.device.service.request.SetVideoRequest;
import com.velravik.sdk.device.service.request.SetWarningToneStatusRequest;
import com.velravik.sdk.device.service.request.SetWifiApRequest;
import com.velravik.sdk.device.service.request.SetWifiRequest;
import com.velravik.sdk.device.service.request.StartAudioRequest;
import com.velravik.sdk.device.service.request.StartTalkBackRequest;
import com.velravik.sdk.device.service.request.StartVideoRequest;
import com.velravik.sdk.device.service.request.StopAudioRequest;
import com.velravik.sdk.device.service.request.StopPlayRecordRequest;
import com.velravik.sdk.device.service.request.StopTalkBackRequest;
import com.velravik.sdk.device.service.request.StopVideoRequest;
import com.velravik.sdk.device.service.response.EapilGetTemplateHandler;
import com.velravik.sdk.device.service.response.GarageDoorControlResponse;
import com.velravik.sdk.device.service.response.GetAlarmActionResponse;
import com.velravik.sdk.device.service.response.GetAlarmResponse;
import com.velravik.sdk.device.service.response.GetAlarmStatusResponse;
import com.velravik.sdk.device.service.response.GetBaseInfoResponse;
import com.velravik.sdk.device.service.response.GetBatteryStatusResponse;
import com.velravik.sdk.device.service.response.GetBcResponse;
import com.velravik.sdk.device.service.response.GetChannelNameResponse;
import com.velravik.sdk.device.service.response.GetColorResponse;
import com.velravik.sdk.device.service.response.GetConnecitonInfoResponse;
import com.velravik.sdk.device.service.response.GetCruiseConfResponse;
import com.velravik.sdk.device.service.response.GetCruisePlanResponse;
import com.velravik.sdk.device.service.response.GetDevDirectionResponse;
import com.velravik.sdk.device.service.response.GetDevStatusResponse;
import com.velravik.sdk.device.service.response.GetFlipResponse;
import com.velravik.sdk.device.service.response.GetFloodLightConfigureResponse;
import com.velravik.sdk.device.service.response.GetFloodLightPlanResponse;
import com.velravik.sdk.device.service.response.GetFloodLightResponse;
import com.velravik.sdk.device.service.response.GetFuncListResponse;
import com.velravik.sdk.device.service.response.GetGarageDoorOpenerModeResponse;
import com.velravik.sdk.device.service.response.GetIcrResponse;
import com.velravik.sdk.device.service.response.GetLayoutResponse;
import com.velravik.sdk.device.service.response.GetLedStatusResponse;
import com.velravik.sdk.device.service.response.GetMotionTrackStatusResponse;
import com.velravik.sdk.device.service.response.GetNetInfoResponse;
import com.velravik.sdk.device.service.response.GetNetWorkDiagnosisStatusResponse;
import com.velravik.sdk.device.service.response.GetOsdResponse;
import com.velravik.sdk.device.service.response.GetPowerFreqResponse;
import com.velravik.sdk.device.service.response.GetRecordPeriodResponse;
import com.velravik.sdk.device.service.response.GetRecordPlanResponse;
import com.velravik.sdk.device.service.response.GetSafeGuardPlanResponse;
import com.velravik.sdk.device.service.response.GetSdcStatusResponse;
import com.velravik.sdk.device.service.response.GetTimeResponse;
import com.velravik.sdk.device.service.response.GetVideoQualityResponse;
import com.velravik.sdk.device.service.response.GetWarningToneStatusResponse;
import com.velravik.sdk.device.service.response.GetWifiApResponse;
import com.velravik.sdk.device.service.response.GetWifiResponse;
import com.velravik.sdk.device.service.response.MakePairResponse;
import com.velravik.sdk.device.service.response.RecordListResponse;
import com.velravik.sdk.device.service.response.SetGarageDoorOpenerModeResponse;
import com.velravik.sdk.device.service.response.SetLedStatusResponse;
import com.velravik.sdk.device.service.response.SetVideoResponse;
import com.velravik.sdk.device.service.response.StartAudioResponse;
import com.velravik.sdk.device.service.response.StartTalkBackResponse;
import com.velravik.sdk.device.service.response.StartVideoResponse;
import com.velravik.sdk.device.upgrade.UpgradeManger;
import com.velravik.sdk.device.util.RxHelper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.functions.Action1;

/**
 * {@link Command} 的实现类
 */
class CommandImpl implements Command {
	/**
	 * Set once by the constructor and used only by the upgrade manager and the two native
	 * local-search calls. None of the command methods read it.
	 */
	private DeviceManager deviceManager;

	/**
	 * The six sub-facades are built together with this object, and their accessors hand out these
	 * same instances every time. Any state they hold is therefore shared by every caller of one
	 * CommandImpl.
	 */
	private Ring ring = new CommandRingImpl();
	private SmartHome smartHome = new CommandSmartHomeImpl();
	private Liyun liyun = new CommandLiyunImpl();
	private Nvr nvr = new CommandNvrImpl();
	private Flight flight = new CommandFlightImpl();
	private Psp psp = new CommandPspImpl();

	/**
	 * Null until the first sendMediaDataDirect call, which creates it; later direct sends reuse
	 * that instance. The Observable-based sendMediaData does not touch it.
	 */
	private SendMediaData sendMediaDataUtil;

	/**
	 * The panorama extend-data listener currently registered for each device id.
	 */
	private final Map<String, OnExtendDataCallback> panoramaCallbacks = new HashMap<>();

	/**
	 * Package-private, so only code in this package can create the facade. The manager is kept for
	 * the whole life of the object.
	 */
	CommandImpl(DeviceManager deviceManager) {
		this.deviceManager = deviceManager;
	}

	@Override
	public UpgradeManger upgradeManager() {
		// Unlike the sub-facade accessors, this builds a new UpgradeMangerImpl on every call. A
		// caller that needs one manager across several steps must keep the returned object.
		return new UpgradeMangerImpl(deviceManager);
	}

	@Override
	public Ring ring() {
		return ring;
	}

	@Override
	public SmartHome smartHome() {
		return smartHome;
	}

	@Override
	public Liyun liyun() {
		return liyun;
	}

	@Override
	public Nvr nvr() {
		return nvr;
	}

	@Override
	public Flight flight() {
		return flight;
	}

	@Override
	public Psp presetPoint() {
		// The Psp sub-facade is exposed through the accessor named presetPoint; it is the same
		// instance created with the other sub-facades.
		return psp;
	}

	@Override
	public int startSearchLocalDevice() {
		// The int comes straight from the native layer and is not translated or checked here. No
		// Observable wraps the search.
		return deviceManager.native_startLocalSearch();
	}

	@Override
	public int stopSearchLocalDevice() {
		// Same direct pass-through as the start call. The result code of a stop without an earlier
		// start is whatever the native layer returns.
		return deviceManager.native_stopLocalSearch();
	}

	@Override
	public Observable<StartAudioResponse> startAudio(CmdDeviceInfo deviceInfo, StartAudioRequest request) {
		// Commands with a dedicated reply type use the three-argument RxHelper call. The type
		// parameter fixes the Observable's element type, here StartAudioResponse.
		return new RxHelper<StartAudioResponse>().call(StartAudio.class, deviceInfo, request);
	}

	@Override
	public Observable<BaseCmdResponse> stopAudio(CmdDeviceInfo deviceInfo, StopAudioRequest request) {
		// Commands whose reply is a plain BaseCmdResponse usually pass a new BaseCmdResponse as
		// the fourth argument. Because one is built per call, no response object is shared between
		// requests.
		return new RxHelper().call(StopAudio.class, deviceInfo, request, new BaseCmdResponse());
	}

	@Override
	public Observable<com.velravik.sdk.device.service.BaseCmdResponse> deviceReboot(CmdDeviceInfo deviceInfo, DeviceRebootRequest request) {
		// The fully qualified return type is the same BaseCmdResponse that is imported, so callers
		// see no difference from the other reboot-style commands.
		return new RxHelper<BaseCmdResponse>().call(DeviceReboot.class, deviceInfo, request, new BaseCmdResponse());
	}

	@Override
	public Observable<BaseCmdResponse> deviceReset(CmdDeviceInfo deviceInfo, DeviceResetRequest request) {
		// Built exactly like deviceReboot; only the command class and request type change, and the
		// reply again carries no dedicated type.
		return new RxHelper<BaseCmdResponse>().call(DeviceReset.class, deviceInfo, request, new BaseCmdResponse());
	}

	@Override
	public Observable<GetAlarmResponse> getAlarm(CmdDeviceInfo deviceInfo, GetAlarmRequest request) {
		// Getters from here on follow one pattern: the command class paired with its request, and
		// the Observable typed by the matching response class.
		return new RxHelper<GetAlarmResponse>().call(GetAlarm.class, deviceInfo, request);
	}

	@Override
	public Observable<GetBaseInfoResponse> getBaseInfo(CmdDeviceInfo deviceInfo, GetBaseInfoRequest request) {
		return new RxHelper<GetBaseInfoResponse>().call(GetBaseInfo.class, deviceInfo, request);
	}

	@Override
	public Observable<GetChannelNameResponse> getChannelName(CmdDeviceInfo deviceInfo, GetChannelNameRequest request) {
		return new RxHelper<GetChannelNameResponse>().call(GetChannelName.class, deviceInfo, request);
	}

	@Override
	public Observable<GetColorResponse> getColor(CmdDeviceInfo deviceInfo, GetColorRequest request) {
		return new RxHelper<GetColorResponse>().call(GetColor.class, deviceInfo, request);
	}

	@Override
	public Observable<GetFlipResponse> getFlip(CmdDeviceInfo deviceInfo, GetFlipRequest request) {
		return new RxHelper<GetFlipResponse>().call(GetFlip.class, deviceInfo, request);
	}

	@Override
	public Observable<GetFuncListResponse> getFuncList(CmdDeviceInfo deviceInfo, GetFuncListRequest request) {
		// The function-list query uses the same typed form as the other getters, returning
		// GetFuncListResponse.
		return new RxHelper<GetFuncListResponse>().call(GetFuncList.class, deviceInfo, request);
	}

	@Override
	public Observable<GetNetInfoResponse> getNetInfo(CmdDeviceInfo deviceInfo, GetNetInfoRequest request) {
		return new RxHelper<GetNetInfoResponse>().call(GetNetInfo.class, deviceInfo, request);
	}

	@Override
	public Observable<GetOsdResponse> getOsd(CmdDeviceInfo deviceInfo, GetOsdRequest request) {
		return new RxHelper<GetOsdResponse>().call(GetOsd.class, deviceInfo, request);
	}

	@Override
	public Observable<GetPowerFreqResponse> getPowerFreq(CmdDeviceInfo deviceInfo, GetPowerFreqRequest request) {
		return new RxHelper<GetPowerFreqResponse>().call(GetPowerFreq.class, deviceInfo, request);
	}

	@Override
	public Observable<GetRecordPlanResponse> getRecordPlan(CmdDeviceInfo deviceInfo, GetRecordPlanRequest request) {
		// Returns GetRecordPlanResponse; the matching setRecordPlan below returns only a plain
		// BaseCmdResponse.
		return new RxHelper<GetRecordPlanResponse>().call(GetRecordPlan.class, deviceInfo, request);
	}

	@Override
	public Observable<BaseCmdResponse> getScreenShot(CmdDeviceInfo deviceInfo, GetScreenShotRequest request) {
		// Although its name reads as a getter, the screenshot command returns a plain
		// BaseCmdResponse through the four-argument form rather than a dedicated response type.
		return new RxHelper<BaseCmdResponse>().call(GetScreenShot.class, deviceInfo, request, new BaseCmdResponse());
	}

	@Override
	public Observable<GetTimeResponse> getTime(CmdDeviceInfo deviceInfo, GetTimeRequest request) {
		return new RxHelper<GetTimeResponse>().call(GetTime.class, deviceInfo, request);
	}

	@Override
	public Observable<GetWifiResponse> getWifi(CmdDeviceInfo deviceInfo, GetWifiRequest request) {
		return new RxHelper<GetWifiResponse>().call(GetWifi.class, deviceInfo, request);
	}

	@Override
	public Observable<GetWifiApResponse> getWifiAp(CmdDeviceInfo deviceInfo, GetWifiApRequest request) {
		// The access-point getter is kept apart from getWifi, each with its own command class and
		// response type.
		return new RxHelper<GetWifiApResponse>().call(GetWifiAp.class, deviceInfo, request);
	}

	@Override
	public Observable<BaseCmdResponse> playRecord(CmdDeviceInfo deviceInfo, PlayRecordRequest request) {
		// Playback start, control, speed and stop all return plain BaseCmdResponse Observables.
		// Only recordList, which lists the recordings, has a typed reply.
		return new RxHelper<BaseCmdResponse>().call(PlayRecord.class, deviceInfo, request, new BaseCmdResponse());
	}

	@Override
	public Observable<BaseCmdResponse> playRecordCtrl(CmdDeviceInfo deviceInfo, PlayRecordCtrlRequest request) {
		return new RxHelper<BaseCmdResponse>().call(PlayRecordCtrl.class, deviceInfo, request, new BaseCmdResponse());
	}

	@Override
	public Observable<BaseCmdResponse> ptzCtrl(CmdDeviceInfo deviceInfo, PtzCtrlRequest request) {
		return new RxHelper<BaseCmdResponse>().call(PtzCtrl.class, deviceInfo, request, new BaseCmdResponse());
	}

	@Override
	public Observable<RecordListResponse> recordList(CmdDeviceInfo deviceInfo, RecordListRequest request) {
		// The recording list is the one playback-related command with its own response type.
		return new RxHelper<RecordListResponse>().call(RecordList.class, deviceInfo, request);
	}

	@Override
	public Observable<BaseCmdResponse> sdFormat(CmdDeviceInfo deviceInfo, SdFormatRequest request) {
		return new RxHelper<BaseCmdResponse>().call(SdFormat.class, deviceInfo, request, new BaseCmdResponse());
	}

	@Override
	public Observable<BaseCmdResponse> sendExtendData(CmdDeviceInfo deviceInfo, SendExtendDataRequest request) {
		// getEapilTemplate below also sends its JSON through this method, reaching it via
		// SdkManager's command object rather than through this instance directly.
		return new RxHelper<BaseCmdResponse>().call(SendExtendData.class, deviceInfo, request, new BaseCmdResponse());
	}

	@Override
	public Observable<BaseCmdResponse> sendDanaData(CmdDeviceInfo deviceInfo, SendDanaDataRequest request) {
		// Same four-argument form as sendExtendData, with its own command class and request type.
		return new RxHelper<BaseCmdResponse>().call(SendDanaData.class, deviceInfo, request, new BaseCmdResponse());

	}

	@Override
	public Observable<BaseCmdResponse> sendMediaData(CmdDeviceInfo deviceInfo, SendMediaDataRequest request) {
		// The only command here sent through callImmediate rather than call. No response object is
		// passed, and the element type is BaseCmdResponse.
		return new RxHelper<BaseCmdResponse>().callImmediate(SendMediaData.class, deviceInfo, request);

	}

	@Override
	public int sendMediaDataDirect(CmdDeviceInfo deviceInfo, SendMediaDataRequest request) {
		// Built once on the first direct send and kept for later calls, so repeated media sends do
		// not create a new sender each time.
		if (sendMediaDataUtil == null) {
			sendMediaDataUtil = new SendMediaData();
		}
		// Calls the sender itself, skipping RxHelper, and returns its int result to the caller at
		// once. The third argument is given as null.
		return sendMediaDataUtil.call(deviceInfo, request, null);
	}

	@Override
	public Observable<BaseCmdResponse> setAlarm(CmdDeviceInfo deviceInfo, SetAlarmRequest request) {
		// Setters from here use the four-argument form with a new BaseCmdResponse, because the
		// device's reply to a change carries no dedicated type.
		return new RxHelper<BaseCmdResponse>().call(SetAlarm.class, deviceInfo, request, new BaseCmdResponse());
	}

	@Override
	public Observable<BaseCmdResponse> setChan(CmdDeviceInfo deviceInfo, SetChanRequest request) {
		// The channel-setting command follows the same setter pattern. Its advanced variant,
		// setChanAdv, is further below.
		return new RxHelper<BaseCmdResponse>().call(SetChan.class, deviceInfo, request, new BaseCmdResponse());
	}

	@Override
	public Observable<BaseCmdResponse> setChannelName(CmdDeviceInfo deviceInfo, SetChannelNameRequest request) {
		return new RxHelper<BaseCmdResponse>().call(SetChannelName.class, deviceInfo, request, new BaseCmdResponse());
	}

	@Override
	public Observable<BaseCmdResponse> setColor(CmdDeviceInfo deviceInfo, SetColorRequest request) {
		return new RxHelper<BaseCmdResponse>().call(SetColor.class, deviceInfo, request, new BaseCmdResponse());
	}

	@Override
	public Observable<BaseCmdResponse> setFlip(CmdDeviceInfo deviceInfo, SetFlipRequest request) {
		return new RxHelper<BaseCmdResponse>().call(SetFlip.class, deviceInfo, request, new BaseCmdResponse());
	}

	@Override
	public Observable<BaseCmdResponse> setNetInfo(CmdDeviceInfo deviceInfo, SetNetInfoRequest request) {
		return new RxHelper<BaseCmdResponse>().call(SetNetInfo.class, deviceInfo, request, new BaseCmdResponse());
	}

	@Override
	public Observable<BaseCmdResponse> setOsd(CmdDeviceInfo deviceInfo, SetOsdRequest request) {
		return new RxHelper<BaseCmdResponse>().call(SetOsd.class, deviceInfo, request, new BaseCmdResponse());
	}

	@Override
	public Observable<BaseCmdResponse> setPlayRecordSpeed(CmdDeviceInfo deviceInfo, SetPlayRecordSpeedRequest request) {
		// Changes playback speed, a step separate from playRecordCtrl. Both return plain
		// BaseCmdResponse Observables.
		return new RxHelper<BaseCmdResponse>().call(SetPlayRecordSpeed.class, deviceInfo, request, new BaseCmdResponse());
	}

	@Override
	public Observable<BaseCmdResponse> setPowerFreq(CmdDeviceInfo deviceInfo, SetPowerFreqRequest request) {
		return new RxHelper<BaseCmdResponse>().call(SetPowerFreq.class, deviceInfo, request, new BaseCmdResponse());
	}

	@Override
	public Observable<BaseCmdResponse> setRecordPlan(CmdDeviceInfo deviceInfo, SetRecordPlanRequest request) {
		// Pairs with getRecordPlan above; the request type carries the plan and the reply is only
		// the base response.
		return new RxHelper<BaseCmdResponse>().call(SetRecordPlan.class, deviceInfo, request, new BaseCmdResponse());
	}

	@Override
	public Observable<BaseCmdResponse> setTime(CmdDeviceInfo deviceInfo, SetTimeRequest request) {
		return new RxHelper<BaseCmdResponse>().call(SetTime.class, deviceInfo, request, new BaseCmdResponse());
	}

	@Override
	public Observable<SetVideoResponse> setVideo(CmdDeviceInfo deviceInfo, SetVideoRequest request) {
		// A setter with its own response type, so it uses the three-argument form like the getters
		// instead of passing a BaseCmdResponse.
		return new RxHelper<SetVideoResponse>().call(SetVideo.class, deviceInfo, request);
	}

	@Override
	public Observable<BaseCmdResponse> setWifi(CmdDeviceInfo deviceInfo, SetWifiRequest request) {
		// Pairs with getWifi; setWifiAp below handles the access-point settings separately.
		return new RxHelper<BaseCmdResponse>().call(SetWifi.class, deviceInfo, request, new BaseCmdResponse());
	}

	@Override
	public Observable<BaseCmdResponse> setWifiAp(CmdDeviceInfo deviceInfo, SetWifiApRequest request) {
		return new RxHelper<BaseCmdResponse>().call(SetWifiAp.class, deviceInfo, request, new BaseCmdResponse());
	}

	@Override
	public Observable<StartTalkBackResponse> startTalkBack(CmdDeviceInfo deviceInfo, StartTalkBackRequest request) {
		// Starting talk-back returns a typed StartTalkBackResponse, while stopTalkBack below
		// returns only the base response.
		return new RxHelper<StartTalkBackResponse>().call(StartTalkBack.class, deviceInfo, request);
	}

	@Override
	public Observable<StartVideoResponse> startVideo(CmdDeviceInfo deviceInfo, StartVideoRequest request) {
		// Like startTalkBack, starting video has a typed reply, and stopping it through stopVideo
		// does not.
		return new RxHelper<StartVideoResponse>().call(StartVideo.class, deviceInfo, request);
	}

	@Override
	public Observable<BaseCmdResponse> stopPlayRecord(CmdDeviceInfo deviceInfo, StopPlayRecordRequest request) {
		// All three stop commands here use the four-argument form with a new BaseCmdResponse.
		return new RxHelper<BaseCmdResponse>().call(StopPlayRecord.class, deviceInfo, request, new BaseCmdResponse());
	}

	@Override
	public Observable<BaseCmdResponse> stopTalkBack(CmdDeviceInfo deviceInfo, StopTalkBackRequest request) {
		return new RxHelper<BaseCmdResponse>().call(StopTalkBack.class, deviceInfo, request, new BaseCmdResponse());
	}

	@Override
	public Observable<BaseCmdResponse> stopVideo(CmdDeviceInfo deviceInfo, StopVideoRequest request) {
		return new RxHelper<BaseCmdResponse>().call(StopVideo.class, deviceInfo, request, new BaseCmdResponse());
	}

	@Override
	public Observable<GetBcResponse> getBc(CmdDeviceInfo deviceInfo, GetBcRequest request) {
		// Getter for the value that setBc below writes; the reply is typed GetBcResponse.
		return new RxHelper<GetBcResponse>().call(GetBc.class, deviceInfo, request);
	}

	@Override
	public Observable<GetIcrResponse> getIcr(CmdDeviceInfo deviceInfo, GetIcrRequest request) {
		return new RxHelper<GetIcrResponse>().call(GetIcr.class, deviceInfo, request);
	}

	@Override
	public Observable<GetSdcStatusResponse> getSdcStatus(CmdDeviceInfo deviceInfo, GetSdcStatusRequest request) {
		// The SD-card status query is typed; sdFormat above, which changes the card, returns only
		// the base response.
		return new RxHelper<GetSdcStatusResponse>().call(GetSdcStatus.class, deviceInfo, request);
	}

	@Override
	public Observable<BaseCmdResponse> setBc(CmdDeviceInfo deviceInfo, SetBcRequest request) {
		// Setter pair of getBc; the reply has no dedicated type.
		return new RxHelper<BaseCmdResponse>().call(SetBc.class, deviceInfo, request, new BaseCmdResponse());
	}

	@Override
	public Observable<BaseCmdResponse> setIcr(CmdDeviceInfo deviceInfo, SetIcrRequest request) {
		return new RxHelper<BaseCmdResponse>().call(SetIcr.class, deviceInfo, request, new BaseCmdResponse());
	}

	@Override
	public Observable<GetConnecitonInfoResponse> getConnectionInfo(CmdDeviceInfo deviceInfo) {
		// The caller supplies no request for this command, so a new empty BaseCmdRequest is sent,
		// with a new GetConnecitonInfoResponse as the response object.
		return new RxHelper<GetConnecitonInfoResponse>().call(GetConnectionInfo.class, deviceInfo, new BaseCmdRequest(), new GetConnecitonInfoResponse());
	}

	@Override
	public Observable<GetLayoutResponse> getLayout(CmdDeviceInfo deviceInfo, GetLayoutRequest request) {
		// Uses GetLayout from the psp command package; the response type is GetLayoutResponse.
		return new RxHelper<GetLayoutResponse>().call(GetLayout.class, deviceInfo, request);
	}

	@Override
	public Observable<BaseCmdResponse> setChanAdv(CmdDeviceInfo deviceInfo, SetChanADVRequest request) {
		// SetChanADV also comes from the psp command package but is exposed on this facade. The
		// reply is the base response.
		return new RxHelper<BaseCmdResponse>().call(SetChanADV.class, deviceInfo, request, new BaseCmdResponse());
	}

	@Override
	public Observable<BaseCmdResponse> closeConn(CmdDeviceInfo deviceInfo) {
		// As with getConnectionInfo, the request is a new empty BaseCmdRequest, so only the device
		// info says which connection the command concerns.
		return new RxHelper<BaseCmdResponse>().call(CloseConn.class, deviceInfo, new BaseCmdRequest(), new BaseCmdResponse());
	}

	@Override
	public Observable<BaseCmdResponse> closeAllConn() {
		// Aimed at no single device: a newly built CmdDeviceInfo with default fields goes out with
		// an empty request.
		return new RxHelper<BaseCmdResponse>().call(CloseAllConn.class, new CmdDeviceInfo(), new BaseCmdRequest(), new BaseCmdResponse());
	}

	@Override
	public Observable<GetBatteryStatusResponse> getBatteryStatus(CmdDeviceInfo deviceinfo, GetBatteryStatusRequest request) {
		return new RxHelper<GetBatteryStatusResponse>().call(GetBatteryStatus.class, deviceinfo, request);
	}

	@Override
	public Observable<GetVideoQualityResponse> getVideoQuality(CmdDeviceInfo deviceinfo, GetVideoQualityRequest request) {
		// The video-quality query is typed; the parameter is named deviceinfo but is used the same
		// way as deviceInfo elsewhere.
		return new RxHelper<GetVideoQualityResponse>().call(GetVideoQuality.class, deviceinfo, request);
	}

	@Override
	public Observable<GetLedStatusResponse> getLedStatus(CmdDeviceInfo deviceinfo, GetLedStatusRequest request) {
		return new RxHelper<GetLedStatusResponse>().call(GetLedStatus.class, deviceinfo, request);
	}

	@Override
	public Observable<SetLedStatusResponse> setLedStatus(CmdDeviceInfo deviceinfo, SetLedStatusRequest request) {
		// A setter with a typed reply, SetLedStatusResponse, so it uses the three-argument form.
		return new RxHelper<SetLedStatusResponse>().call(SetLedStatus.class, deviceinfo, request);
	}

	@Override
	public Observable<BaseCmdResponse> drawPanormic(CmdDeviceInfo deviceinfo, DrawPanoramicRequest request, OnPanoramaDataCallback dataCallback) {
		// The listener is registered before the command goes out, so extend data sent for this
		// device id afterwards already has a receiver. It stays registered after the Observable
		// ends.
		registerPanormic(deviceinfo, dataCallback);
		// The three-argument form with a BaseCmdResponse element type. The panorama data reaches
		// the caller through the registered callback, not through this Observable.
		return new RxHelper<BaseCmdResponse>().call(DrawPanoramic.class, deviceinfo, request);
	}

	@Override
	public Observable<BaseCmdResponse> setDevDirection(CmdDeviceInfo deviceinfo, SetDevDirectionRequest request) {
		// A setter that uses the three-argument form with a BaseCmdResponse element type and
		// passes no response object.
		return new RxHelper<BaseCmdResponse>().call(SetDevDirection.class, deviceinfo, request);
	}

	@Override
	public Observable<GetDevDirectionResponse> getDevDirection(CmdDeviceInfo deviceinfo, GetDevDirectionRequest request) {
		// Getter counterpart of setDevDirection, typed by GetDevDirectionResponse.
		return new RxHelper<GetDevDirectionResponse>().call(GetDevDirection.class, deviceinfo, request);
	}

	/**
	 * Wraps the caller's panorama callback in an extend-data listener registered under this
	 * device's id. Extend data for that id is forwarded to it until a later registration for the
	 * same id replaces it. A null dataCallback is
	 * allowed: the listener is still registered but drops everything it receives.
	 */
	public void registerPanormic(CmdDeviceInfo deviceinfo, OnPanoramaDataCallback dataCallback) {
        // A new wrapper is made on every call, even for the same caller callback. The map
        // therefore always holds the exact object last registered, so it can be found and
        // unregistered later.
        OnExtendDataCallback extendCallback = new OnExtendDataCallback() {
            @Override
            public void onRecieve(String s, MsgType msgType, byte[] bytes) {
                // Forwards the device id, message type and raw bytes unchanged on the dispatcher's
                // own thread. Nothing is posted to the main looper here, unlike the template
                // query.
                if (dataCallback != null) {
                    dataCallback.onReceiver(s,msgType,bytes);
                }
            }
        };
        // Locking the map makes the put, the removal of the replaced wrapper and the new
        // registration one step against other registrations. Two concurrent calls for the same id
        // cannot both leave their wrappers registered.
        synchronized (panoramaCallbacks) {
            // put returns the wrapper stored earlier for this id, or null when this is the first
            // registration for that device.
            OnExtendDataCallback old = panoramaCallbacks.put(deviceinfo.getDevice_id(), extendCallback);
            if (old != null) {
                // Removing the replaced wrapper keeps at most one panorama listener from this
                // object per device id. Without it, each drawPanormic call would add another
                // listener and earlier callbacks would keep getting data.
                SdkManager.get().cbDispatcher().extendDispatcher().unregister(deviceinfo.getDevice_id(), old);
            }
            // Registered with the dispatcher only after any old wrapper has been removed, still
            // inside the lock.
            SdkManager.get().cbDispatcher().extendDispatcher().register(deviceinfo.getDevice_id(), extendCallback);
        }
    }


	/**
	 * A request/reply exchange over extend data. The reply is matched by its request_id inside a
	 * listener, not taken from the send Observable, and the handler learns the result from the
	 * listener or from the send's error path.
	 */
	@Override
	public void getEapilTemplate(final CmdDeviceInfo deviceInfo, final EapilGetTemplateHandler handler) {
		// The request JSON is built from the device id and the value 1 up front. Its text is
		// turned into bytes for the send further down.
		String jsonStr = new EapilGetTemplateRequest(deviceInfo.getDevice_id(), 1).getRequestJsonStr();

		final OnExtendDataCallback callback = new OnExtendDataCallback() {
			@Override
			public void onRecieve(String deviceId, MsgType msgType, byte[] bytes) {
				// Decoded with the platform default charset, which is UTF-8 on Android, matching
				// how the request bytes are encoded.
				String result = new String(bytes);
				try {
					// Every extend message for this device that reaches this listener is logged at
					// error level, including ones that are not the template reply.
					Log.e("getEapilTemplate", "result = " + result);
					// Text that is not JSON, or has no request_id, throws JSONException and is
					// caught below. Such messages are skipped and the listener stays registered.
					final JSONObject resultObject = new JSONObject(result);
					int requestId = resultObject.getInt("request_id");
					// Only a reply whose request_id equals this fixed value is handled. Any other
					// well-formed message for the device is ignored, and the listener keeps
					// waiting.
					if (requestId == 600213) {
						final int code = resultObject.getInt("code");
						// A non-zero code is passed to the handler as is, so device error codes
						// reach the caller unchanged.
						if (code != 0) {
							if (handler != null) {
								// Posted to the main looper so the handler runs on the main
								// thread, whatever thread delivers the extend data.
								new Handler(Looper.getMainLooper()).post(new Runnable() {
									@Override
									public void run() {
										handler.onGetTemplateFailed(code);
									}
								});
							}
						} else {
							// Code 0 is success. A missing body, euid or eptemplate throws
							// JSONException before the handler is called and also skips the
							// unregister below.
							JSONObject body = resultObject.getJSONObject("body");
							final String euid = (String) body.get("euid");
							final String eptemplate = (String) body.get("eptemplate");
							if (handler != null) {
								// The success result is posted to the main thread in the same way
								// as the failure code.
								new Handler(Looper.getMainLooper()).post(new Runnable() {
									@Override
									public void run() {
										handler.onGetTemplateSucceed(euid, eptemplate);
									}
								});
							}
						}
						// Reached after either branch for the matching reply, so the listener
						// removes itself once a result has been posted. Here this is the anonymous
						// listener, the same object registered below.
						SdkManager.get().cbDispatcher().extendDispatcher().unregister(deviceInfo.getDevice_id(), this);
					}
				} catch (JSONException e) {
					// A parse failure only prints a stack trace. The handler is not told, and the
					// listener stays until a matching reply or a send failure removes it.
					e.printStackTrace();
				}

			}
		};
		// Registered before the send, so a reply that arrives quickly is not missed.
		SdkManager.get().cbDispatcher().extendDispatcher().register(deviceInfo.getDevice_id(), callback);
		SendExtendDataRequest sendExtendDataRequest = new SendExtendDataRequest();
		// Channel number 1 is fixed for this exchange.
		sendExtendDataRequest.setCh_no(1);
		// String.getBytes uses the default charset, the same one used to decode the reply.
		sendExtendDataRequest.setData(jsonStr.getBytes());
		// Goes through SdkManager's command object. retry(2) resubscribes to the send Observable
		// up to two more times after errors before an error reaches the subscriber. The success
		// action does nothing because the template arrives through the listener.
		SdkManager.get().command().sendExtendData(deviceInfo, sendExtendDataRequest).retry(2).subscribe(new Action1<BaseCmdResponse>() {
			@Override
			public void call(BaseCmdResponse baseCmdResponse) {

			}
		}, new Action1<Throwable>() {
			@Override
			public void call(Throwable throwable) {

				// -1 marks a failed send, distinct from codes returned by the device. It is called
				// directly rather than posted to the main looper, so it runs on whichever thread
				// delivers the error.
				if (handler != null) {
					handler.onGetTemplateFailed(-1);
				}
				// Dropping the pending listener means a later reply to this request cannot also
				// notify the handler after the failure was reported.
				SdkManager.get().cbDispatcher().extendDispatcher().unregister(deviceInfo.getDevice_id(), callback);

			}
		});

	}

	@Override
	public Observable<GetMotionTrackStatusResponse> getMotionTrackStatus(CmdDeviceInfo dev_info, GetMotionTrackStatusRequest request) {
		// Motion-track getter and setter both use the three-argument form; the getter is typed and
		// the setter returns the base response.
		return new RxHelper<GetMotionTrackStatusResponse>().call(GetMotionTrackStatus.class, dev_info,request);
	}

	@Override
	public Observable<BaseCmdResponse> setMotionTrackStatus(CmdDeviceInfo dev_info, SetMotionTrackStatusRequest request) {
		return new RxHelper<BaseCmdResponse>().call(SetMotionTrackStatus.class, dev_info,request);
	}

	@Override
	public Observable<GetRecordPeriodResponse> getRecordPeriod(CmdDeviceInfo dev_info, GetRecordPeriodRequest request) {
		// The record-period query has a typed reply, and no setter for it exists on this class.
		return new RxHelper<GetRecordPeriodResponse>().call(GetRecordPeriod.class, dev_info,request);
	}


	@Override
	public Observable<GetWarningToneStatusResponse> getWarningToneStatus(CmdDeviceInfo dev_info,
			GetWarningToneStatusRequest request) {
		// The warning-tone pair follows the same getter/setter split: a typed getter and a setter
		// returning the base response.
		return new RxHelper<GetWarningToneStatusResponse>().call(GetWarningToneStatus.class, dev_info,request);
	}

	@Override
	public Observable<BaseCmdResponse> setWarningToneStatus(CmdDeviceInfo dev_info, SetWarningToneStatusRequest request) {
		return new RxHelper<BaseCmdResponse>().call(SetWarningToneStatus.class, dev_info, request);
	}


	@Override
	public Observable<GetSafeGuardPlanResponse> getSafeGuardPlan(CmdDeviceInfo dev_info, GetSafeGuardPlanRequest request) {
		// Safeguard-plan getter, typed by GetSafeGuardPlanResponse; its setter follows.
		return new RxHelper<GetSafeGuardPlanResponse>().call(GetSafeGuardPlan.class, dev_info,request);
	}

	@Override
	public Observable<BaseCmdResponse> setSafeGuardPlan(CmdDeviceInfo dev_info, SetSafeGuardPlanRequest request) {
		return new RxHelper<BaseCmdResponse>().call(SetSafeGuardPlan.class, dev_info, request);
	}

	@Override
	public Observable<GetDevStatusResponse> getDevStatus(CmdDeviceInfo dev_info, GetDevStatusRequest request) {
		// Device-status getter with a typed reply; setDevStatus below returns only the base
		// response.
		return new RxHelper<GetDevStatusResponse>().call(GetDevStatus.class, dev_info,request);
	}

	@Override
	public Observable<BaseCmdResponse> setDevStatus(CmdDeviceInfo dev_info, SetDevStatusRequest request) {
		return new RxHelper<BaseCmdResponse>().call(SetDevStatus.class, dev_info,request);
	}


	@Override
	public Observable<BaseCmdResponse> setFloodLightStatus(CmdDeviceInfo deviceInfo, SetFloodLightRequest request) {
		// The flood-light status commands take SetFloodLightRequest and GetFloodLightRequest. The
		// plan and configure pairs below keep the same getter/setter split.
		return new RxHelper<BaseCmdResponse>().call(SetFloodLightStatus.class, deviceInfo, request);
	}

	@Override
	public Observable<GetFloodLightResponse> getFloodLightStatus(CmdDeviceInfo deviceInfo, GetFloodLightRequest request) {
		return new RxHelper<GetFloodLightResponse>().call(GetFloodLightStatus.class, deviceInfo, request);
	}

	@Override
	public Observable<GetFloodLightPlanResponse> getFloodLightPlan(CmdDeviceInfo deviceInfo, GetFloodLightPlanRequest request) {
		// The flood-light plan getter is typed; the setter that follows returns the base response.
		return new RxHelper<GetFloodLightPlanResponse>().call(GetFloodLightPlan.class, deviceInfo, request);
	}

	@Override
	public Observable<BaseCmdResponse> setFloodLightPlan(CmdDeviceInfo deviceInfo, SetFloodLightPlanRequest request) {
		return new RxHelper<BaseCmdResponse>().call(SetFloodLightPlan.class, deviceInfo, request);
	}

	@Override
	public Observable<BaseCmdResponse> setFloodLightConfigure(CmdDeviceInfo deviceInfo, SetFloodLightConfigureRequest request) {
		return new RxHelper<BaseCmdResponse>().call(SetFloodLightConfigure.class, deviceInfo, request);
	}

	@Override
	public Observable<GetFloodLightConfigureResponse> getFloodLightConfigure(CmdDeviceInfo deviceInfo, GetFloodLightConfigureRequest request) {
		// The configure getter is typed by GetFloodLightConfigureResponse, matching the setter
		// just above.
		return new RxHelper<GetFloodLightConfigureResponse>().call(GetFloodLightConfigure.class, deviceInfo, request);
	}


	@Override
	public Observable<BaseCmdResponse> setCruiseConf(CmdDeviceInfo deviceInfo, SetCruiseConfRequest request) {
		// Cruise configuration and cruise plan setters both return the base response; their
		// getters below are typed.
		return new RxHelper<BaseCmdResponse>().call(SetCruiseConf.class, deviceInfo, request);
	}

	@Override
	public Observable<BaseCmdResponse> setCruisePlan(CmdDeviceInfo deviceInfo, SetCruisePlanRequest request) {
		return new RxHelper<BaseCmdResponse>().call(SetCruisePlan.class, deviceInfo, request);
	}

	@Override
	public Observable<GetCruiseConfResponse> getCruiseConf(CmdDeviceInfo deviceInfo, GetCruiseConfRequest request) {
		return new RxHelper<GetCruiseConfResponse>().call(GetCruiseConf.class, deviceInfo, request);
	}

	@Override
	public Observable<GetCruisePlanResponse> getCruisePlan(CmdDeviceInfo deviceInfo, GetCruisePlanRequest request) {
		return new RxHelper<GetCruisePlanResponse>().call(GetCruisePlan.class, deviceInfo, request);
	}

	@Override
	public Observable<BaseCmdResponse> networkDiagnosis(CmdDeviceInfo deviceInfo, NetworkDiagnosisRequest request) {
		// Starting a diagnosis returns only the base response. The separate status command below
		// is the one with a dedicated response type.
		return new RxHelper<BaseCmdResponse>().call(NetworkDiagnosis.class, deviceInfo, request);
	}

	@Override
	public Observable<GetNetWorkDiagnosisStatusResponse> getNetworkDiagnosisStatus(CmdDeviceInfo deviceInfo, GetNetWorkDiagnosisStatusRequest request) {
		return new RxHelper<GetNetWorkDiagnosisStatusResponse>().call(GetNetWorkDiagnosisStatus.class, deviceInfo, request);
	}

	@Override
	public Observable<GetGarageDoorOpenerModeResponse> getGarageDoorOpenerMode(
			CmdDeviceInfo deviceInfo, GetGarageDoorOpenerModeRequest request) {
		// Both garage-door-mode commands have typed replies, unlike most setters in this class.
		return new RxHelper<GetGarageDoorOpenerModeResponse>().call(GetGarageDoorOpenerMode.class, deviceInfo, request);
	}

	@Override
	public Observable<SetGarageDoorOpenerModeResponse> setGarageDoorOpenerMode(
			CmdDeviceInfo deviceInfo, SetGarageDoorOpenerModeRequest request) {
		return new RxHelper<SetGarageDoorOpenerModeResponse>().call(SetGarageDoorOpenerMode.class, deviceInfo, request);
	}

	@Override
	public Observable<BaseCmdResponse> setAlarmAction(CmdDeviceInfo deviceInfo, SetAlarmActionRequest request) {
		// Alarm-action setter with a base reply. The getter and the alarmAction command that
		// follow use their own request types.
		return new RxHelper<BaseCmdResponse>().call(SetAlarmAction.class, deviceInfo, request);
	}

	@Override
	public Observable<GetAlarmActionResponse> getAlarmAction(CmdDeviceInfo deviceInfo, GetAlarmActionRequest request) {
		return new RxHelper<GetAlarmActionResponse>().call(GetAlarmAction.class, deviceInfo, request);
	}

	@Override
	public Observable<BaseCmdResponse> alarmAction(CmdDeviceInfo deviceInfo, AlarmActionRequest request) {
		// alarmAction is a command of its own, separate from the set and get pair, and returns the
		// base response.
		return new RxHelper<BaseCmdResponse>().call(AlarmAction.class, deviceInfo, request);
	}

	@Override
	public Observable<BaseCmdResponse> setAlarmStatus(CmdDeviceInfo deviceInfo, SetAlarmStatusRequest request) {
		return new RxHelper<BaseCmdResponse>().call(SetAlarmStatus.class, deviceInfo, request);
	}

	@Override
	public Observable<GetAlarmStatusResponse> getAlarmStatus(CmdDeviceInfo deviceInfo, GetAlarmStatusRequest request) {
		// Alarm-status getter with a typed reply; the setter above returns the base response.
		return new RxHelper<GetAlarmStatusResponse>().call(GetAlarmStatus.class, deviceInfo, request);
	}

	@Override
	public Observable<GarageDoorControlResponse> newGarageDoorControl(CmdDeviceInfo deviceInfo, GarageDoorControlRequest request) {
			// The garage-door control command has a typed GarageDoorControlResponse reply.
			return new RxHelper<GarageDoorControlResponse>().call(GarageDoorControl.class, deviceInfo, request);
	}


	@Override
	public Observable<MakePairResponse> makePairGarage(CmdDeviceInfo deviceInfo, MakePairRequest request) {
		// Uses the MakePair command from the smarthome command package and returns a typed
		// MakePairResponse.
		return new RxHelper<MakePairResponse>().call(MakePair.class, deviceInfo, request);
	}
}
