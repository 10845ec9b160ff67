/*
 * Connects a playback screen to a video control manager and to device commands. Most view actions
 * are passed straight to the control manager. Media-state and click callbacks from the manager are
 * posted to the main thread and turned into view updates. Device queries for quality, recent SD
 * records, sleep state, SD card and cloud state, firmware and base info run as Rx calls on
 * background schedulers and report back to the living view on the main thread. The constructor
 * stores the view in one of two fields, so view calls are guarded by null checks. Static helpers
 * format second or millisecond counts as clock strings.
 */
package com.dorbevo.camera.device.presenter;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.velravik.firmupgrade.checker.FirmwaveChecker;
import com.velravik.firmupgrade.entity.DevFirmwaveInfo;
import com.velravik.firmupgrade.util.UpgradeTypeUtil;
import com.velravik.player.SPlayer;
import com.velravik.player.content.RecordCallback;
import com.velravik.player.entity.CloudRecordDevice;
import com.velravik.player.entity.MultiChannelDevice;
import com.velravik.player.entity.SdRecordDevice;
import com.velravik.player.listener.MediaState;
import com.velravik.player.window.ScreenType;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.constant.DeviceType;
import com.velravik.sdk.device.constant.LiveType;
import com.velravik.sdk.device.service.request.GetChannelNameRequest;
import com.velravik.sdk.device.service.request.GetSdcStatusRequest;
import com.velravik.sdk.device.service.request.SetVideoRequest;
import com.velravik.sdk.device.service.response.GetChannelNameResponse;
import com.velravik.sdk.device.service.response.GetSdcStatusResponse;
import com.velravik.sdk.device.service.response.SetVideoResponse;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.deviceinfo.DeviceBaseInfo;
import com.velravik.sdk.utils.LogUtil;
import com.velravik.sdk.utils.device.DeviceHelper;
import com.dorbevo.R;
import com.dorbevo.camera.base.DorbevoApplication;
import com.dorbevo.camera.base.mvp.IBaseView;
import com.dorbevo.camera.cloud.bean.CloudDetailState;
import com.dorbevo.camera.cloud.bean.CloudHelper;
import com.dorbevo.camera.cloud.bean.DeviceCloudInfo;
import com.dorbevo.camera.device.bean.AchieveType;
import com.dorbevo.camera.device.constant.VideoDataType;
import com.dorbevo.camera.device.listener.OnMediaStateListener;
import com.dorbevo.camera.device.listener.OnPlayerClickListener;
import com.dorbevo.camera.device.manager.ControlManager;
import com.dorbevo.camera.device.manager.VideoControlManager;
import com.dorbevo.camera.device.model.IVideoModel;
import com.dorbevo.camera.device.model.ViewModelImpl;
import com.dorbevo.camera.device.view.ILivingView;
import com.dorbevo.camera.device.view.IPlayerGestureView;
import com.dorbevo.camera.protocol.ProtocolHelper;
import com.dorbevo.camera.protocol.response.CCommonResponse;
import com.dorbevo.camera.protocol.response.CRecentSDRecordsResponse;
import com.dorbevo.camera.protocol.response.CResponseImpl;
import com.dorbevo.camera.util.Util;
import com.dorbevo.common.utils.time.DateTimeUtil;
import com.galvotra.fisheye.render.FishEyeRender;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class VideoPresenterImpl implements IVideoPresenter, OnMediaStateListener, OnPlayerClickListener {
	/**
	 * Set only when the constructor receives an ILivingView. It stays null otherwise, so the
	 * device queries and state callbacks skip their view updates.
	 */
	private ILivingView videoPlayView;
	/**
	 * Set only when the view is not an ILivingView but is an IPlayerGestureView, so at most one of
	 * the two view fields is non-null.
	 */
	private IPlayerGestureView playerGestureView;
	/**
	 * Created in the constructor with this presenter registered as its media-state and click
	 * listener. It is the target of nearly every forwarded call.
	 */
	private ControlManager controlManager;
	/**
	 * Bound to the looper of the thread that builds the presenter. Only the mTimer runnable
	 * reposts itself on it.
	 */
	private Handler mHandler;
   	/**
   	 * Data source used only by loadDeviceInfo.
   	 */
   	private IVideoModel mVideoModel;
	
	public VideoPresenterImpl(ILivingView videoPlayView, VideoDataType dataType, SPlayer sPlayer) {
		// Same as the full constructor with isIntegrate false.
		this(videoPlayView, dataType, sPlayer, false);
	}

	public VideoPresenterImpl(IBaseView baseView, VideoDataType dataType, SPlayer sPlayer, boolean isIntegrate) {
    // The instanceof checks run in order, so a view implementing both interfaces is stored only as
    // ILivingView.
    if (baseView instanceof ILivingView) {
      this.videoPlayView = (ILivingView)baseView;
    } else if (baseView instanceof IPlayerGestureView) {
      this.playerGestureView = (IPlayerGestureView) baseView;
    }
		controlManager = new VideoControlManager(dataType, sPlayer, isIntegrate);
		// Listeners are registered before any play call, so state changes raised by later calls
		// reach this presenter.
		controlManager.setOnMediaStateListener(this);
		controlManager.setOnPlayerClickListener(this);
		// Handler(Looper) needs a non-null looper, so construction must happen on a thread that
		// has one, normally the main thread.
		mHandler = new Handler(Looper.myLooper());
    mVideoModel = new ViewModelImpl();
	}

	@Override
	public void initPlay(int channelNum, float rate, ScreenType cameraType) {
		controlManager.initPlay(channelNum, rate, cameraType);
	}

	@Override
	public void resize(int newWidth, float rate) {
		controlManager.resize(newWidth, rate);
	}

	@Override
	public void release() {
		controlManager.release();
	}

	@Override
	public void prepare() {
		controlManager.prepare();
	}

	@Override
	public void prepare(VideoDataType dataType) {
		controlManager.prepare(dataType);
	}

	@Override
	public void startVideo() {
		controlManager.startVideo();
	}

	@Override
	public void clickAudio() {
		// Each click starts a fresh thread so the control manager's audio toggle does not run on
		// the caller's thread. The resulting state comes back through onAudioStateChange, which
		// posts to the main thread.
		new Thread() {
			@Override
			public void run() {
				super.run();
				controlManager.clickAudio();
			}
		}.start();
	}

	@Override
	public void startAudio() {
		controlManager.startAudio();
	}

	@Override
	public void stopAudio() {
		controlManager.stopAudio();
	}

	@Override
	public void startTalk() {
		controlManager.startTalk();
	}

	@Override
	public void stopTalk() {
		controlManager.stopTalk();
	}

	@Override
	public void setIsSilence(boolean isSilence) {
		controlManager.setIsSilence(isSilence);
	}

	@Override
	public void clickTalk() {
		controlManager.clickTalk();
	}

	@Override
	public void clickRecord() {
		controlManager.clickRecord();
	}

	@Override
	public void stopVideo() {
		controlManager.stopVideo();
	}

	@Override
	public void stopVideo(boolean stopVideoData) {
		controlManager.stopVideo(stopVideoData);
	}

	@Override
	public void stopVideoData() {
		controlManager.stopVideoData();
	}

	@Override
	public void capture() {
		controlManager.capture();
	}

	@Override
	public void stopRecord() {
		controlManager.stopRecord();
	}

	@Override
	public void replaceWith(String deviceId) {
		// Replacing a screen means selecting the sub-screen with that device ID in the control
		// manager.
		controlManager.selectSubScreen(deviceId);
	}

	@Override
	public void startVideo(boolean has) {
		controlManager.startVideo(has);
	}

	@Override
	public void pause() {
		controlManager.pause();
	}

	@Override
	public void resume() {
		controlManager.resume();
	}

	@Override
	public int getCurrentPosition() {
		return controlManager.getCurrentPosition();
	}

	@Override
	public int getDuration() {
		return controlManager.getDuration();
	}

	@Override
	public void seekTo(int msc) {
		controlManager.seekTo(msc);
	}

	@Override
	public void setChannel(int currentChannel) {
		controlManager.setChannel(currentChannel);
	}

	@Override
	public void changeChannels(int[] channels) {
		controlManager.changeChannel(channels);
	}

	@Override
	public void setData(String id) {
		controlManager.setId(id);
	}

	@Override
	public void setCloudPlayData(CloudRecordDevice device) {
		controlManager.setCloudRecordData(device);
	}

	@Override
	public void setSDRecordData(SdRecordDevice device) {
		controlManager.setSDRecordData(device);
	}

	@Override
	public void setLocalRecordData(String path) {
		controlManager.setLocalRecordData(path);
	}

	@Override
	public void setMultiChanData(MultiChannelDevice dataBeen) {
		controlManager.setMultiChanDevice(dataBeen);
	}

	@Override
	public void multiply() {
		// Toggles the screen state first, so the isIntegrate values read below reflect the new
		// state. In integrated mode the view is also told which device is current.
		controlManager.switchScreenState();
		if (this.videoPlayView == null) {
            return;
        }
        this.videoPlayView.showScreenType(controlManager.isIntegrate());
        if (controlManager.isIntegrate()) {
            this.videoPlayView.onSwitchDevice(controlManager.getCurrentDeviceId());
        }
	}

	@Override
	public void setRecordCallback(RecordCallback callback) {
		controlManager.setRecordCallback(callback);
	}

	@Override
	public void setCameraType(FishEyeRender.CameraType cameraType) {
		controlManager.setCameraType(cameraType);
	}

	@Override
	public void setInstallOrientation(FishEyeRender.DisplayScene installOrientation) {
		controlManager.setInstallOrientation(installOrientation);
	}

	@Override
	public void onVideoStateChange(final String id, final MediaState mediaState) {
		// The manager may call back from any thread, so each update is posted to a new main-looper
		// Handler. The null check runs when the runnable executes, not when it is posted.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (videoPlayView == null) {
					return;
				}
				videoPlayView.showVideoState(id, mediaState);
			}
		});
	}

	@Override
	public void onAudioStateChange(final MediaState mediaState) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (videoPlayView == null) {
					return;
				}
				videoPlayView.showAudioState(mediaState);
			}
		});
	}

	@Override
	public void onTalkStateChange(final MediaState mediaState) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (videoPlayView == null) {
					return;
				}
				videoPlayView.showTalkState(mediaState);
			}
		});
	}

	@Override
	public void onRecordStateChange(final MediaState mediaState, final int second, final String path) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (videoPlayView == null) {
					return;
				}
				// The raw second count is formatted before display. For example, 75 becomes
				// "00:01:15" through switchTime.
				videoPlayView.showRecordState(mediaState, switchTime(second), path);
			}
		});
	}

	@Override
	public void onCaptureStateChange(final MediaState mediaState, final String path) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (videoPlayView == null) {
					return;
				}
				videoPlayView.showCaptureState(mediaState, path);
			}
		});
	}

	@Override
	public void onSingleClick(final String deviceId) {
		// Posted to the main thread like the state callbacks. Both view kinds are checked, but
		// only the non-null one is notified.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (playerGestureView != null) {
					playerGestureView.onSingleClick(deviceId);
				}
				if (videoPlayView != null) {
					videoPlayView.updateShowBar();
				}
			}
		});
	}

	@Override
	public void onDoubleClick() {
		// Unlike onSingleClick, this runs directly on the calling thread without posting to the
		// main looper.
		if (playerGestureView != null) {
			playerGestureView.onDoubleClick();
		}
		if (videoPlayView != null) {
			videoPlayView.showScreenType(controlManager.isIntegrate());
			if (controlManager.isIntegrate()) {
				videoPlayView.onSwitchDevice(controlManager.getCurrentDeviceId());
			}
		}
	}

	@Override
	public void loadDevicePermission(String deviceId) {
		if (videoPlayView == null) {
			return;
		}
		// Permission is derived from whether the cached device with this ID belongs to the current
		// user.
		videoPlayView.onShowPermission(DeviceHelper.isMyDevice(DeviceCache.getInstance().getDevice(deviceId)));
	}

	@Override
	public void updateDevices() {
		// The manager refreshes its devices before the view check, so its state updates even when
		// there is no living view.
		String devId = controlManager.updateDevices();
		if (videoPlayView == null) {
			return;
		}
		videoPlayView.showScreenType(controlManager.isIntegrate());
		videoPlayView.onShowUpdateDevices(devId);
	}

	@Override
	public void setVideoQuality(String deviceId, final int quality) {
		Device device = DeviceCache.getInstance().getDevice(deviceId);
		// An unknown or offline device returns silently, and the view receives no quality result
		// in that case.
		if (null == device || device.getOnlineType() == OnlineType.OFFLINE) {
			return;
		}

		final SetVideoRequest setVideoRequest = new SetVideoRequest();
		// The quality command always targets channel 1.
		setVideoRequest.setCh_no(1);
		setVideoRequest.setVideo_quality(quality);
		Velravik.get().getDeviceSdk().command().setVideo(device.getCmdDeviceInfo(), setVideoRequest)
		.subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<SetVideoResponse>() {
			@Override
			public void call(SetVideoResponse setVideoResponse) {
				if (videoPlayView != null) {
					// Success is reported as the literal string "SUCCESS", and failures as the
					// text from Util.errorMsg, so the view tells them apart by that string.
					videoPlayView.notifySetVideoQualityResult("SUCCESS");
				}
			}
		}, new Action1<Throwable>() {
			@Override
			public void call(Throwable throwable) {
				if (videoPlayView != null) {
					videoPlayView.notifySetVideoQualityResult(Util.errorMsg(throwable));
				}
			}
		});
	}

  @Override
  public void getRecentSDCardRecords(String deviceId) {
    GetChannelNameRequest request = new GetChannelNameRequest();
    request.setCh_no(20);
    // The command target is built from the ID alone rather than taken from the device cache. The
    // reply text comes back in the channel-name field and is parsed by ProtocolHelper.
    Velravik.get().getDeviceSdk().command().getChannelName(getCmdDeviceInfo(deviceId), request)
    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    .subscribe(new Action1<GetChannelNameResponse>() {
      @Override
      public void call(GetChannelNameResponse getChannelNameResponse) {
        LogUtil.e("-->>get KEY_RECENT_SDCARD_RECORDS rsp data: " + getChannelNameResponse.getChan_name());
        CResponseImpl response = ProtocolHelper.parse(getChannelNameResponse.getChan_name());
        // Only a CRecentSDRecordsResponse counts as success. Any other parsed type, or a null
        // parse result, is reported as an unparseable response.
        if (response != null && response instanceof CRecentSDRecordsResponse) {
          if (videoPlayView != null) {
            // The value is passed on as a raw List, so its element type is not checked here.
            videoPlayView.onNotifyRecentSDRecords((List)response.getValue());
          }
        } else {
          if (videoPlayView != null) {
            videoPlayView.onNotifyRecentSDRecordsFailed(DorbevoApplication.get().getString(R.string.unable_to_parse_response));
          }
        }
      }
    }, new Action1<Throwable>() {
      @Override
      public void call(Throwable throwable) {
        // Errors are only logged, and the view gets no failure callback from this path.
        LogUtil.e(Util.errorMsg(throwable));
      }
    });
  }

  @Override
  public void loadFirmwareInfo(String deviceId) {
    List<String> devIds = new ArrayList<>();
    // The checker takes a list, so a one-element list is built. Only the first returned entry is
    // reported, and a null or empty result reports nothing.
    devIds.add(deviceId);
    // No subscribeOn is applied here; only delivery is moved to the main thread.
    FirmwaveChecker.checkFirmwave(DorbevoApplication.get(), UserCache.getCache().getUser().getAccountName() , devIds, UpgradeTypeUtil.getUpgradeType(deviceId))
    .observeOn(AndroidSchedulers.mainThread())
    .subscribe(new Action1<List<DevFirmwaveInfo>>() {
                 @Override
                 public void call(List<DevFirmwaveInfo> devFirmwareInfos) {
                   Log.e("firmware", "devFirmwareInfos");
                   if (devFirmwareInfos != null && devFirmwareInfos.size() > 0) {
                     if (videoPlayView != null) {
                       videoPlayView.onNotifyFirmwareInfo(devFirmwareInfos.get(0));
                     }
                   }
                 }
               },
               new Action1<Throwable>() {
                 @Override
                 public void call(Throwable throwable) {
                   Log.e("firmware", "devFirmwareInfos error = " + throwable.getMessage());
                 }
               });
  }

	@Override
	public void loadSleepState(String deviceId) {
		GetChannelNameRequest request = new GetChannelNameRequest();
		request.setCh_no(21);
		// The command target is built locally, as in getRecentSDCardRecords, and the reply is
		// parsed from the channel-name text.
		Velravik.get().getDeviceSdk().command().getChannelName(getCmdDeviceInfo(deviceId), request)
				.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<GetChannelNameResponse>() {
					@Override
					public void call(GetChannelNameResponse getChannelNameResponse) {
						LogUtil.e("-->>get KEY_SLEEP_STATE rsp data: " + getChannelNameResponse.getChan_name());
						CResponseImpl response = ProtocolHelper.parse(getChannelNameResponse.getChan_name());
						if (response != null && response instanceof CCommonResponse) {
                            // Parsed values 1 or 3 count as sleeping and any other value as awake.
                            // The view receives the inverse, so a value of 2 gives isSleep false
                            // and the view is told true.
                            boolean isSleep = (int)response.getValue() == 1 || (int)response.getValue() == 3;
							if (videoPlayView != null) {
								videoPlayView.notifyGetSleepStateSuccess(deviceId ,!isSleep);
							}
						} else {
							if (videoPlayView != null) {
								videoPlayView.notifyGetSleepStateFail(deviceId ,DorbevoApplication.get().getString(R.string.unable_to_parse_response));
							}
						}
					}
				}, new Action1<Throwable>() {
					@Override
					public void call(Throwable throwable) {
						if (videoPlayView != null) {
							videoPlayView.notifyGetSleepStateFail(deviceId, Util.errorMsg(throwable));
						}
					}
				});
	}

	@Override
	public void loadSdcardCloudState(String deviceId) {
		// Runs in two stages: first the cloud lookup, then the SD card query in getSDCardState,
		// which makes the single combined report. A device missing from the cache fails at once
		// with the "unknown" text.
		final Device device = DeviceCache.getInstance().getDevice(deviceId);
		if (device == null) {
			if (videoPlayView != null) {
				videoPlayView.notifyGetSDCardCloudStateFail(deviceId,DorbevoApplication.get().getString(R.string.unknown));
			}
			return;
		}

		final List<Device> lists = new ArrayList<>();
		lists.add(device);

		// The cloud helper takes a list, so the single device is wrapped. SERVER_FIRST is passed
		// as the lookup preference.
		CloudHelper.getCloudInoByDevList(lists, AchieveType.SERVER_FIRST).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<List<DeviceCloudInfo>>() {
					@Override
					public void call(List<DeviceCloudInfo> cloudInfos) {
						// Cloud counts as open only when the first entry's state is NEAR_EXPIRE or
						// OPENED_NORMAL. A null or empty list gives false.
						boolean isOpenCloud = cloudInfos != null && cloudInfos.size() > 0 && (cloudInfos.get(0).getCloudState() == CloudDetailState.NEAR_EXPIRE || cloudInfos.get(0).getCloudState() == CloudDetailState.OPENED_NORMAL);
						getSDCardState(deviceId, isOpenCloud);
					}
				}, new Action1<Throwable>() {
					@Override
					public void call(Throwable error) {
						// A failed cloud lookup does not abort the chain. The SD query still runs,
						// with cloud treated as not open.
						getSDCardState(deviceId, false);
					}
				});
	}

	/**
	 * Runs after an asynchronous step, so the device is read from the cache again and may be
	 * missing by then.
	 */
	private void getSDCardState(String deviceId, final boolean isOpenCloud){
		final Device device = DeviceCache.getInstance().getDevice(deviceId);
		if (device == null) {
			if (videoPlayView != null) {
				videoPlayView.notifyGetSDCardCloudStateFail(deviceId,DorbevoApplication.get().getString(R.string.unknown));
			}
			return;
		}

		GetSdcStatusRequest getSdcStatusRequest = new GetSdcStatusRequest();
		// The SD status query always targets channel 1.
		getSdcStatusRequest.setChannelNo(1);
		Velravik.get().getDeviceSdk().command().getSdcStatus(device.getCmdDeviceInfo(), getSdcStatusRequest)
				.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<GetSdcStatusResponse>() {
					@Override
					public void call(GetSdcStatusResponse getSdcStatusResponse) {
						// A null response reports nothing to the view, neither success nor
						// failure.
						if(getSdcStatusResponse != null){
							// A card counts as absent only when size and free space are both zero.
							// For example, size 0 with free 0 gives false, while size 32000 with
							// free 0 gives true.
							boolean isHasSdCard = !((getSdcStatusResponse.getSdSize() == getSdcStatusResponse.getSdFree()) && getSdcStatusResponse.getSdSize() == 0);
							if (videoPlayView != null) {
								videoPlayView.notifyGetSDCardCloudStateSuccess(deviceId ,isHasSdCard, isOpenCloud);
							}
						}
					}
				}, new Action1<Throwable>() {
					@Override
					public void call(Throwable throwable) {
						if (videoPlayView != null) {
							videoPlayView.notifyGetSDCardCloudStateFail(deviceId, Util.errorMsg(throwable));
						}
					}
				});
	}

	@Override
	public void loadDeviceInfo(String deviceId) {
		// Each emitted DeviceBaseInfo reaches onNext on the main thread. Completion needs no
		// action, and errors go to the failure callback.
		mVideoModel.getDeviceBaseInfo(deviceId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<DeviceBaseInfo>() {
			@Override
			public void onCompleted() {

			}

			@Override
			public void onError(Throwable e) {
				if (videoPlayView != null) {
					videoPlayView.notifyGetDeviceInfoFailed(Util.errorMsg(e));
				}
			}

			@Override
			public void onNext(DeviceBaseInfo deviceBaseInfo) {
				if (videoPlayView != null) {
					videoPlayView.notifyGetDeviceInfoSuccess(deviceBaseInfo);
				}
			}
		});
	}

	@Override
	public MediaState getAudioState() {
		return controlManager.getAudioState();
	}

	@Override
	public MediaState getRecordState() {
		return controlManager.getRecordState();
	}

    /**
     * Builds a command target from the device ID alone, with type IPC, normal live type and fixed
     * login fields. The SD-record and sleep-state queries use it, while the other queries use the
     * cached device's own command info.
     */
    private CmdDeviceInfo getCmdDeviceInfo(String deviceId) {
        CmdDeviceInfo deviceInfo = new CmdDeviceInfo();
        deviceInfo.setDevice_id(deviceId);
        deviceInfo.setDevice_type(DeviceType.IPC);
        deviceInfo.setLive_type(LiveType.NORMAL);
        deviceInfo.setDevice_name("admin");
        deviceInfo.setDevice_pass("admin");
        return deviceInfo;
    }

    /**
     * The input is seconds, and hours are not wrapped. For example, 3725 gives hour 1, minuteTemp
     * 125, minute 2 and second 5, which is "01:02:05". An input of 360000 gives "100:00:00".
     */
    public static String switchTime(int remain){
		int second = remain % 60;
		int minuteTemp = remain % 3600;
		int minute = minuteTemp / 60;
		int hour = remain / 3600;

		StringBuilder builder = new StringBuilder();
		builder.append(hour >= 10 ? "" : "0").append(hour).append(":");
		builder.append(minute >= 10 ? "" : "0").append(minute).append(":");
		builder.append(second >= 10 ? "" : "0").append(second);
		return builder.toString();
	}

	/**
	 * The input is milliseconds, and hours wrap at 24. The "HH:" prefix is dropped when the
	 * wrapped hour is zero. For example, 125000 gives 125 s, so "00:02:05" trims to "02:05". An
	 * input of 86400000 (24 h) wraps to hour 0 and gives "00:00".
	 */
	public static String switchRecordTime(int remain) {
		int second = remain / 1000;
		int minute = second / 60;
		int hour = minute / 60;
		second %= 60;
		minute %= 60;
		hour %= 24;

		StringBuilder builder = new StringBuilder();
		builder.append(hour >= 10 ? "" : "0").append(hour).append(":");
		builder.append(minute >= 10 ? "" : "0").append(minute).append(":");
		builder.append(second >= 10 ? "" : "0").append(second);
		if (hour > 0) {
			return builder.toString();
		} else {
			return builder.substring(3);
		}
	}

	/**
	 * Produces the same HH:MM:SS text as switchTime, with the zero padding done by if-blocks. For
	 * example, 59 gives "00:00:59" and 3661 gives "01:01:01".
	 */
	public static String formatTimerTime(int second) {
		int hour = second / 3600;
		int minute = (second % 3600) / 60;
		second = second % 60;
		StringBuilder builder = new StringBuilder();
		if (hour < 10) {
			builder.append("0");
		}
		builder.append(hour).append(":");
		if (minute < 10) {
			builder.append(0);
		}
		builder.append(minute).append(":");
		if (second < 10) {
			builder.append(0);
		}
		builder.append(second);
		return builder.toString();
	}

	/**
	 * Shows the current time and weekday on the living view. Once posted, it reschedules itself
	 * every second even while the view is null, so it stops only when removed from mHandler.
	 */
	private Runnable mTimer = new Runnable() {
		@Override
		public void run() {
			if (videoPlayView != null) {
				String curTime = DateTimeUtil.getTimeStringDefaultPattern(new Date().getTime());
				String curWeek = DateTimeUtil.getWeek();
				videoPlayView.onShowTodayTime(curTime, curWeek);
			}
			// Reposts on the constructor thread's handler, so each tick runs on that looper.
			mHandler.postDelayed(mTimer, 1000);
		}
	};
}
