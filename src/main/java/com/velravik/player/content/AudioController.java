/*
 * Runs two-way audio with a device: talkback starts the shared audio recorder, and listening plays
 * audio received from the device. Each start or stop first reports STARTING or STOPPING to the
 * shared state listener and sends a command on a new thread. On the reply it either commits
 * (recorder or track started, device watched in StateMonitor, STARTED or STOPPED reported) or
 * undoes its local steps and reports a failure. Received audio reaches the AudioControlManager
 * queue through the callback installed by setDanaAudioPlayerCallback, which cuts packets into
 * 160-byte frames. The request builders map a UniqueId to the channel number sent with each
 * command.
 */
package com.velravik.player.content;

import android.content.Context;
import android.media.AudioFormat;

import com.velravik.player.listener.MediaState;
import com.velravik.sdk.device.bean.AvData;
import com.velravik.sdk.device.callback.data.OnAudioDataCallback;
import com.velravik.sdk.device.constant.MsgType;
import com.velravik.sdk.device.helper.StateMonitor;
import com.velravik.sdk.device.helper.StateMonitor.Type;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.SendMediaDataRequest;
import com.velravik.sdk.device.service.request.StartAudioRequest;
import com.velravik.sdk.device.service.request.StartTalkBackRequest;
import com.velravik.sdk.device.service.request.StopAudioRequest;
import com.velravik.sdk.device.service.request.StopTalkBackRequest;
import com.velravik.sdk.device.service.response.StartAudioResponse;
import com.velravik.sdk.device.service.response.StartTalkBackResponse;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.device.DeviceHelper;
import com.velravik.video.constant.Category;
import com.velravik.video.controller.DevicePlayHelper;
import com.velravik.video.sdk.player.VelravikPlayer;
import com.sinowave.ddp.AudioControlManager;
import com.sinowave.ddp.SyncQueue;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.concurrent.TimeUnit;

import rx.Subscriber;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class AudioController extends MediaController {

	/**
	 * Initialises the APM of the AudioControlManager with the context; every audio call in this
	 * class goes through AudioControlManager.get().
	 */
	public AudioController(Context context) {
		super();
		AudioControlManager.get().initApm(context);
	}
	
	/**
	 * STARTING is reported at once, but the recorder starts only after the device accepts the
	 * command, so a rejected request captures nothing; a null device returns without any state
	 * report.
	 */
	public void talk(final UniqueId uniqueId, final Device device, VelravikPlayer VelravikPlayer) {
		if (null == device){
			return ;
		}
		mOnMediaStateChangedListener.onTalkStateChanged(uniqueId, MediaState.STARTING);
		StartTalkBackRequest request = setupStartRequest(device, uniqueId);
		getCommand().startTalkBack(setupCmdDeviceInfo(device, true), request)
				.subscribeOn(Schedulers.newThread())
				.subscribe(new Subscriber<StartTalkBackResponse>() {
					@Override
					public void onCompleted() {
						
					}

					@Override
					public void onError(Throwable e) {
						// Clears the talkback watch and the recorder so that a failed start leaves
						// no local talkback state behind.
						StateMonitor.getInstance().unwatch(Type.LIVE_TALKBACK, device.getDeviceId(), 1);
						mOnMediaStateChangedListener.onTalkStateChanged(uniqueId, MediaState.START_FAIL);
						AudioControlManager.get().stopAudioRecord();

					}

					@Override
					public void onNext(StartTalkBackResponse response) {
						// 开始监控
						StateMonitor.getInstance().watch(Type.LIVE_TALKBACK, device.getDeviceId(), 1);
						// Recording uses the device's own record sample rate.
						AudioControlManager.get().startAudioRecord(device, device.getAudioRecordSampleRate(), 16, 2);
						mOnMediaStateChangedListener.onTalkStateChanged(uniqueId, MediaState.STARTED);
					}
				});
	}
	
	/**
	 * Wraps one recorded AvData in a media-data request and sends it; Schedulers.immediate() keeps
	 * the subscription on the calling thread, and the response is ignored. A null device drops the
	 * data silently.
	 */
	public void sendAudioRecordData(final Device device, AvData avData){
		if (null == device){
			return ;
		}
		SendMediaDataRequest request = setupAudioDataRequest(avData);
		getCommand().sendMediaData(setupCmdDeviceInfo(device, true), request)
				.subscribeOn(Schedulers.immediate())
				.subscribe(new DefaultSubscriber<BaseCmdResponse>() {
					@Override
					public void onNext(BaseCmdResponse response) {
						
					}
				});
	}
	
	public SendMediaDataRequest setupAudioDataRequest(AvData avData){
		SendMediaDataRequest request = new SendMediaDataRequest();
		request.setData(avData);
		return request;
	}
	
	/**
	 * Stops locally first (monitor, recorder), so capture ends at once whatever the device
	 * replies. With localOnly no command is sent and STOPPED is reported right away; otherwise the
	 * reply decides the final state. Unlike talk, device is used without a null check, so it must
	 * not be null.
	 */
	public void stopTalk(final UniqueId uniqueId, final Device device, boolean localOnly, final boolean forceToClose) {
		mOnMediaStateChangedListener.onTalkStateChanged(uniqueId, MediaState.STOPPING);

		StateMonitor.getInstance().unwatch(Type.LIVE_TALKBACK, device.getDeviceId(), 1);
		AudioControlManager.get().stopAudioRecord();

		if (!localOnly) {
			StopTalkBackRequest request = setupStopTalkBackRequest(device, uniqueId);
			// The success callback runs 20 ms after the reply arrives.
			getCommand().stopTalkBack(setupCmdDeviceInfo(device, true), request)
					.subscribeOn(Schedulers.newThread())
					.delay(20, TimeUnit.MILLISECONDS)
					.subscribe(new Action1<BaseCmdResponse>() {
						@Override
						public void call(BaseCmdResponse response) {
							mOnMediaStateChangedListener.onTalkStateChanged(uniqueId, MediaState.STOPPED);
						}
					}, new Action1<Throwable>() {
						@Override
						public void call(Throwable throwable) {
							// With forceToClose the listener gets STOPPED even though the device
							// did not confirm; the local recorder was already stopped above.
							// Without it, the local stop is rolled back with the same recorder
							// parameters talk uses.
							if (forceToClose) {
								// 强行将状态都改成未开启状态
								mOnMediaStateChangedListener.onTalkStateChanged(uniqueId,MediaState.STOPPED);
							} else {
								mOnMediaStateChangedListener.onTalkStateChanged(uniqueId, MediaState.STOP_FAIL);
								// 停止失败 说明设备还在对讲  操作回滚 可以进行对话
								com.velravik.sdk.device.helper.StateMonitor.getInstance().watch(StateMonitor.Type.LIVE_TALKBACK, device.getDeviceId(), 1);
								AudioControlManager.get().startAudioRecord(device, device.getAudioRecordSampleRate(), 16, 2);
							}
						}
					});
		} else {
			mOnMediaStateChangedListener.onTalkStateChanged(uniqueId, MediaState.STOPPED);
		}
	}
	
	
	/**
	 * Registers the raw-data callback with the audio dispatcher before the start command is sent.
	 * Once the device accepts, it starts the track and installs the frame-splitting callback.
	 */
	public void startDanaAudio(final UniqueId uniqueId, final Device device, final VelravikPlayer VelravikPlayer) {
		mOnMediaStateChangedListener.onAudioStateChanged(uniqueId, MediaState.STARTING);

		registerAudioCallback(device, VelravikPlayer);

		StartAudioRequest request = setupStartAudioRequest(uniqueId, device);
		getCommand().startAudio(setupCmdDeviceInfo(device, true), request)
				.subscribeOn(Schedulers.newThread())
				.subscribe(new Subscriber<StartAudioResponse>() {
					@Override
					public void onCompleted() {
						
					}

					@Override
					public void onError(Throwable e) {
						// Rolls back every local start step, including the dispatcher registration
						// made before the command, so a failed start leaves nothing registered.
						StateMonitor.getInstance().unwatch(Type.LIVE_AUDIO, device.getDeviceId(), 1);
						mOnMediaStateChangedListener.onAudioStateChanged(uniqueId, MediaState.START_FAIL);
						unregisterAudioCallback(device);
						AudioControlManager.get().stopAudioTrack();
					}

					@Override
					public void onNext(StartAudioResponse baseCmdResponse) {
						// 开始监控
						StateMonitor.getInstance().watch(Type.LIVE_AUDIO, device.getDeviceId(), 1);
						// 开始播放音频
						AudioControlManager.get().startAudioTrack(device.getAudioTrackSampleRate(),
								AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
						// 往底层插入音频回调
						setDanaAudioPlayerCallback(Category.LIVE_VIDEO, device.getDeviceId(), VelravikPlayer);
						mOnMediaStateChangedListener.onAudioStateChanged(uniqueId, MediaState.STARTED);					}
				});
	}

	/**
	 * Adds the DevicePlayHelper raw-data callback for this device under LIVE_VIDEO to the audio
	 * dispatcher; a null device is ignored.
	 */
	public void registerAudioCallback(Device device, VelravikPlayer VelravikPlayer) {
		if (null == device){
			return ;
		}
		getAudioDispatcher().register(device.getDeviceId(),
				DevicePlayHelper.getInstance().getAudioRawDataCallback(Category.LIVE_VIDEO, device.getDeviceId()));
	}

	/**
	 * Removes the callback found by the same DevicePlayHelper lookup, so it matches what
	 * registerAudioCallback added only while that lookup returns the same instance.
	 */
	public void unregisterAudioCallback(Device device) {
		if (null == device){
			return ;
		}
		getAudioDispatcher().unregister(device.getDeviceId(),
				DevicePlayHelper.getInstance().getAudioRawDataCallback(Category.LIVE_VIDEO, device.getDeviceId()));
	}
	
	/**
	 * Tears playback down locally before telling the device. releaseAudio already reports STOPPED
	 * and IDLE, so the listener sees STOPPING, STOPPED, IDLE and then the outcome of the remote
	 * stop. unregisterAll removes every dispatcher callback for the device, not only the one
	 * registerAudioCallback added.
	 */
	public void stopDanaAudio(final UniqueId uniqueId, final Device device, final VelravikPlayer VelravikPlayer, boolean localOnly, final boolean forceToClose) {
		if (null == device){
			return ;
		}
		mOnMediaStateChangedListener.onAudioStateChanged(uniqueId, MediaState.STOPPING);

		StateMonitor.getInstance().unwatch(Type.LIVE_AUDIO, device.getDeviceId(), 1);
		releaseAudio(Category.LIVE_VIDEO, device.getDeviceId(), uniqueId, VelravikPlayer);
		getAudioDispatcher().unregisterAll(device.getDeviceId());
		
		if (!localOnly) {
			StopAudioRequest request = setupStopAudioRequest(uniqueId, device);
			getCommand().stopAudio(setupCmdDeviceInfo(device, true), request)
					.subscribeOn(Schedulers.newThread())
					.subscribe(new Action1<BaseCmdResponse>() {
						@Override
						public void call(BaseCmdResponse baseCmdResponse) {
							mOnMediaStateChangedListener.onAudioStateChanged(uniqueId, MediaState.STOPPED);
						}
					}, new Action1<Throwable>() {
						@Override
						public void call(Throwable throwable) {
							if (forceToClose) {
								// 强行将状态都改成关闭
								mOnMediaStateChangedListener.onAudioStateChanged(uniqueId, MediaState.STOPPED);
							} else {
								// The device refused to stop, so monitoring, the track and the
								// frame callback are restored before STOP_FAIL is reported.
								StateMonitor.getInstance().watch(Type.LIVE_AUDIO, device.getDeviceId(), 1);
								AudioControlManager.get().startAudioTrack(device.getAudioTrackSampleRate(),
										AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
								// 往底层插入音频回调
								setDanaAudioPlayerCallback(Category.LIVE_VIDEO, device.getDeviceId(), VelravikPlayer);
								mOnMediaStateChangedListener.onAudioStateChanged(uniqueId, MediaState.STOP_FAIL);
							}
						}
					});
		} else {
			mOnMediaStateChangedListener.onAudioStateChanged(uniqueId, MediaState.STOPPED);
		}
	}
	
	/**
	 * Detaches the frame callback by inserting a null callback with rate 0, then stops the track.
	 * STOPPED is reported before and IDLE after, so IDLE is the last local state listeners see.
	 */
	public void releaseAudio(Category category, String devId, UniqueId uniqueId, VelravikPlayer VelravikPlayer) {
		mOnMediaStateChangedListener.onAudioStateChanged(uniqueId, MediaState.STOPPED);

		DevicePlayHelper.getInstance().insertAudioDataCallback(category, devId, 0, null);
		AudioControlManager.get().stopAudioTrack();
		
		mOnMediaStateChangedListener.onAudioStateChanged(uniqueId, MediaState.IDLE);
	}
	
	/**
	 * The callback's sample rate comes from the cached device, or 8000 when the device id is not
	 * in DeviceCache.
	 */
	public void setDanaAudioPlayerCallback(Category category, final String devId, final VelravikPlayer VelravikPlayer){
		
		final Device device = DeviceCache.getInstance().getDevice(devId);
		int sampleRate = 8000;
		if (null != device){
			sampleRate = device.getAudioTrackSampleRate();
		}
		
		DevicePlayHelper.getInstance().insertAudioDataCallback(category, devId,
				sampleRate, new OnAudioDataCallback() {
					
					// Each frame is written into a short[] taken with producerGet and handed back
					// with producerPut; when producerGet returns null the frame is dropped.
					SyncQueue<short[]> recvDataSyncQueue = AudioControlManager.get().getQueue();
					// apmData holds one whole 160-byte frame cut from a packet. tempData collects
					// a frame split across packets, and tempOffset counts the bytes already in it
					// (0 means none pending).
					byte[] apmData = new byte[320 / 2];
					byte[] data;
					byte[] tempData = new byte[320 / 2];
					int tempOffset = 0;
					int dataOffset = 0;
					// Both wrappers stay at position 0 and asShortBuffer() makes a fresh view each
					// time, so every decode reads its array from the start as little-endian 16-bit
					// samples, 80 per frame.
					ByteBuffer byteBuffer = ByteBuffer.wrap(apmData);
					ByteBuffer tempBuffer = ByteBuffer.wrap(tempData);
					
					
					// 按160字节一帧送入队列，不足一帧的部分暂存在tempData中
					private void function(byte[] srcData, int offset){
						// A pending partial frame is completed first from the packet's start and
						// pushed, and the rest is handled by recursing at offset copyLen with
						// tempOffset back at 0. Example: with nothing pending, a 400-byte packet
						// pushes bytes 0–159 and 160–319 and keeps 80 bytes (tempOffset 80). A
						// following 300-byte packet gives its first 80 bytes to finish that frame;
						// recursion at offset 80 then pushes bytes 80–239 and keeps 240–299,
						// leaving tempOffset 60.
						int loop = (srcData.length - offset) / (320 / 2);
						int remain = (srcData.length - offset) % (320 / 2);
						// remain only matters when nothing is pending; with a pending frame both
						// branches behave the same and recurse.
						if (remain == 0){
							if (0 < tempOffset){
								int copyLen = (320/2) - tempOffset;
								// A packet shorter than the gap is copied whole and kept in
								// tempData until a later packet completes the frame.
								if (copyLen > srcData.length){
									copyLen = srcData.length;
									System.arraycopy(srcData, 0, tempData, tempOffset, copyLen);
									tempOffset += copyLen;
									return;
								}
								System.arraycopy(srcData, 0, tempData, tempOffset, copyLen);
								// If no buffer is available this completed frame is dropped, yet
								// tempOffset is still reset below, so its bytes are discarded
								// rather than kept.
								short[] shortData = recvDataSyncQueue.producerGet(150);
								if (null != shortData) {
									tempBuffer.order(ByteOrder.LITTLE_ENDIAN)
											.asShortBuffer().get(shortData);
									recvDataSyncQueue.producerPut(shortData);
								}
								// This always yields 0, since tempOffset + copyLen equals 160
								// here.
								tempOffset = (tempOffset + copyLen) % (320 / 2);
								// copyLen serves as the next offset because the gap was filled
								// from index 0; the pending branch is only reached with offset 0,
								// since recursion always runs with tempOffset 0.
								function(srcData, copyLen);
							} else {
								for (int i = 0; i < loop; i++) {
									short[] shortData = recvDataSyncQueue.producerGet(150);
									if (null != shortData) {
										// Frame i starts at offset + i * 160; 320 / 2 and 160 are
										// the same frame size.
										System.arraycopy(srcData, i * 160 + offset, apmData, 0, 160);
										byteBuffer.order(ByteOrder.LITTLE_ENDIAN)
												.asShortBuffer().get(shortData);
										recvDataSyncQueue.producerPut(shortData);
									}
								}
							}
						} else {
							if (0 < tempOffset){
								int copyLen = (320/2) - tempOffset;
								if (copyLen > srcData.length){
									copyLen = srcData.length;
									System.arraycopy(srcData, 0, tempData, tempOffset, copyLen);
									tempOffset += copyLen;
									return;
								}
								System.arraycopy(srcData, 0, tempData, tempOffset, copyLen);
								short[] shortData = recvDataSyncQueue.producerGet(150);
								if (null != shortData) {
									tempBuffer.order(ByteOrder.LITTLE_ENDIAN)
											.asShortBuffer().get(shortData);
									recvDataSyncQueue.producerPut(shortData);
								}
								tempOffset = (tempOffset + copyLen) % (320 / 2);
								function(srcData, copyLen);
							} else {
								for (int i = 0; i < loop; i++) {
									short[] shortData = recvDataSyncQueue.producerGet(150);
									if (null != shortData) {
										System.arraycopy(srcData, i * 160 + offset, apmData, 0, 160);
										byteBuffer.order(ByteOrder.LITTLE_ENDIAN)
												.asShortBuffer().get(shortData);
										recvDataSyncQueue.producerPut(shortData);
									}
								}
								// The tail (remain bytes, under 160) is stored from tempData[0],
								// because tempOffset is 0 in this branch.
								System.arraycopy(srcData, loop * 160 + offset, tempData, tempOffset, remain);
								tempOffset = remain;
							}
						}
					}
					
					@Override
					public void onRecieve(String devId, MsgType msgType, AvData avData) {
						// data keeps only the latest packet; a packet with null data is skipped.
						data = avData.getData();
						if (null != data){
							function(data, 0);
						}
					}
				});
	}
	
	/**
	 * The channel is 1 for an IPC device; otherwise it is the first entry of the UniqueId array,
	 * so ChannelNumber {3, 5} sends 3. Any other UniqueId subtype leaves ch_no unset.
	 */
	public StopAudioRequest setupStopAudioRequest(UniqueId uniqueId, Device device) {
		StopAudioRequest request = new StopAudioRequest();
		if (DeviceHelper.isIpc(device)) {
			request.setCh_no(1);
		} else {
			if (uniqueId instanceof UniqueId.ChannelNumber) {
				request.setCh_no(((int[]) uniqueId.getUniqueId())[0]);
			} else if (uniqueId instanceof UniqueId.MultiChannelNumber) {
				request.setCh_no(((int[][]) uniqueId.getUniqueId())[0][0]);
			}
		}
		return request;
	}
	
	/**
	 * Uses the same channel rule as setupStopAudioRequest.
	 */
	public StartAudioRequest setupStartAudioRequest(UniqueId uniqueId, Device device) {
		StartAudioRequest request = new StartAudioRequest();
		if (DeviceHelper.isIpc(device)) {
			request.setCh_no(1);
		} else {
			if (uniqueId instanceof UniqueId.ChannelNumber) {
				request.setCh_no(((int[]) uniqueId.getUniqueId())[0]);
			} else if (uniqueId instanceof UniqueId.MultiChannelNumber) {
				request.setCh_no(((int[][]) uniqueId.getUniqueId())[0][0]);
			}
		}
		return request;
	}
	
	/**
	 * Uses the same channel rule as setupStopAudioRequest.
	 */
	public StopTalkBackRequest setupStopTalkBackRequest(Device device, UniqueId uniqueId) {
		StopTalkBackRequest request = new StopTalkBackRequest();
		if (DeviceHelper.isIpc(device)) {
			request.setCh_no(1);
		} else {
			if (uniqueId instanceof UniqueId.ChannelNumber) {
				request.setCh_no(((int[]) uniqueId.getUniqueId())[0]);
			} else if (uniqueId instanceof UniqueId.MultiChannelNumber) {
				request.setCh_no(((int[][]) uniqueId.getUniqueId())[0][0]);
			}
		}
		return request;
	}
	
	/**
	 * Like the other builders, except that a non-IPC channel is set only when exactly one channel,
	 * or one row, is given; ChannelNumber {3, 5} leaves ch_no unset.
	 */
	public StartTalkBackRequest setupStartRequest(Device device, UniqueId uniqueId) {
		StartTalkBackRequest request = new StartTalkBackRequest();
		if (DeviceHelper.isIpc(device)) {
			request.setCh_no(1);
		} else {
			if (uniqueId instanceof UniqueId.ChannelNumber) {
				int[] channels = (int[]) uniqueId.getUniqueId();
				if (channels.length == 1) {
					request.setCh_no(channels[0]);
				}
			} else if (uniqueId instanceof UniqueId.MultiChannelNumber) {
				int[][] channelss = (int[][]) uniqueId.getUniqueId();
				if (channelss.length == 1){
					request.setCh_no(channelss[0][0]);
				}
			}
		}
		return request;
	}
	
	
	/**
	 * The mute flag goes to AudioControlManager.get(), not to any state held by this controller.
	 */
	public void setSilence(boolean silence){
		AudioControlManager.get().setMute(silence);
	}
	
	/**
	 * Passes the callback straight to AudioControlManager; this class keeps no reference to it.
	 */
	public void setRecordCallback(RecordCallback recCallback){
		AudioControlManager.get().setRecordCallback(recCallback);
	}
}
