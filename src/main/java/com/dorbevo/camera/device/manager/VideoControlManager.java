/*
 * Drives a shared SPlayer view for live camera feeds and for SD-card, cloud and local recordings,
 * keeping a LivingModelImpl of devices and their per-channel media states in step with the player.
 * The constructor and updateDevices fill the model and the player from DeviceCache, setId and the
 * set...Data methods pick the current source, and prepare builds the UniqueId that keys every
 * later player call. Most commands first run prepareData, which resolves device and
 * currentVideoDevice and abandons the command when either is missing. Player callbacks arriving
 * through the four listener interfaces write states back into currentVideoDevice, and the toggle
 * methods read those states to choose between starting and stopping.
 */
package com.dorbevo.camera.device.manager;

import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import com.velravik.player.SPlayer;
import com.velravik.player.content.RecordCallback;
import com.velravik.player.content.UniqueId;
import com.velravik.player.entity.ChannelDevice;
import com.velravik.player.entity.CloudRecordDevice;
import com.velravik.player.entity.LocalRecord;
import com.velravik.player.entity.MultiChannelDevice;
import com.velravik.player.entity.SdRecordDevice;
import com.velravik.player.listener.MediaState;
import com.velravik.player.listener.OnConnectListener;
import com.velravik.player.listener.OnDoubleClickListener;
import com.velravik.player.listener.OnMediaStateChangedListener;
import com.velravik.player.listener.OnSingleClickListener;
import com.velravik.player.window.ScreenType;
import com.velravik.sdk.device.constant.DeviceType;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.constant.cloud.CloudRecordStorageType;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.LogUtil;
import com.velravik.sdk.utils.device.DeviceFeatureHelper;
import com.velravik.sdk.utils.device.DeviceHelper;
import com.dorbevo.camera.base.DorbevoApplication;
import com.dorbevo.camera.device.bean.VideoDevice;
import com.dorbevo.camera.device.constant.VideoDataType;
import com.dorbevo.camera.device.model.LivingModelImpl;
import com.dorbevo.camera.util.FileUtils;
import com.dorbevo.common.utils.graphics.DisplayUtil;
import com.sinowave.ddp.AudioRouteManager;
import com.galvotra.fisheye.render.FishEyeRender;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * Registers itself as the player's media-state, click and connect listener, so player events flow
 * back into the model and on to onMediaStateListener and onPlayerClickListener.
 */
public class VideoControlManager extends ControlManager implements
        OnMediaStateChangedListener, OnSingleClickListener, 
        OnDoubleClickListener, OnConnectListener {

    /**
     * Routes live audio and listens for headsets; the receiver is registered in startAudio and
     * unregistered only by the no-argument stopAudio.
     */
    private AudioRouteManager mAudioRouteManager;

    /**
     * Set on every capture request, even one that is then rejected, and reported back with each
     * capture state change.
     */
    private String capturePath;

    /**
     * Path of the latest recording, built in startRecord and reported when recording ends or
     * fails.
     */
    private String recordFilePath;

    /**
     * Loads online devices of the requested kind, sorts them and hands them to the model and, for
     * most kinds, to the player, then attaches the listeners.
     */
    public VideoControlManager(VideoDataType videoDataType, SPlayer player, boolean isCardPlayer) {
        super();

        this.sPlayer = player;
        this.isCardPlayer = isCardPlayer;

        mAudioRouteManager = new AudioRouteManager(DorbevoApplication.mCtx);
        List<Device> devices = new ArrayList<>();
        switch (videoDataType) {
            case ONLINE_IPC:
                // IPC and DV cameras are merged into one list, each filtered on its own first.
                devices = filterDevice(DeviceCache.getInstance().getDeviceByProductType(ProductType.IPC, false));
                List<Device> DVDevices = filterDevice(DeviceCache.getInstance().getDeviceByProductType(ProductType.DV, false));
                devices.addAll(DVDevices);
                this.videoDataType = VideoDataType.ONLINE_IPC;
                break;
            case GARAGE:
                devices = filterDevice(DeviceCache.getInstance().getDeviceByProductType(ProductType.VISUAL_GARAGE_DOOR, false));
                // GARAGE, IPC_HUB and DOORBELL are all stored as ONLINE_IPC, so later switches
                // treat them as live IPC playback.
                this.videoDataType = VideoDataType.ONLINE_IPC;
                break;
            case IPC_HUB:
                // Hub devices come straight from the cache and skip filterDevice, so neither the
                // offline check nor the card-player rule applies to them.
                devices = DeviceCache.getInstance().getDeviceByDeviceType(DeviceType.IPC_HUB, false, true);
                this.videoDataType = VideoDataType.ONLINE_IPC;
                break;
            case DOORBELL:
                devices = filterDevice(DeviceCache.getInstance().getDeviceByProductType(ProductType.DOORBELL, false));
                this.videoDataType = VideoDataType.ONLINE_IPC;
                break;
            default:
                devices = filterDevice(DeviceCache.getInstance().getDeviceByProductType(ProductType.IPC, false));
                this.videoDataType = videoDataType;
                break;
        }

        // The model is built from the requested type, not the remapped one, so a DOORBELL manager
        // still has a DOORBELL model.
        videoPlayModel = new LivingModelImpl(videoDataType);
        if (devices != null && devices.size() > 0) {
            DeviceHelper.sortVideoDevice(devices, new DeviceHelper.DeviceComparator());
            videoPlayModel.setDevices(devices);
            // NVR playback selects the first screen without setting a player source here; the
            // channel source is set later in prepare.
            if (this.videoDataType == VideoDataType.ONLINE_NVR) {
                videoPlayModel.setCurSelectScreen(0);
            } else {
                // Other kinds push the sorted list to the player and mirror its selected screen in
                // the model, so both start out on the same index.
                player.setSource(devices);
                videoPlayModel
                        .setCurSelectScreen(player.getCurrentSelectedIndex());
            }
        }

        setListener();
    }

    /**
     * Stops every feed in the selected screen group, reloads the device list for the current data
     * type and returns the id of the first device, or the base result when none is left.
     */
    @Override
    public String updateDevices() {
        // The player hands back its group as untyped items, hence the cast through a raw List;
        // each item is taken to be a Device.
        List<Device> g = (List<Device>) (List) sPlayer.getGroup(sPlayer.calculateGroupIndex(sPlayer.getCurrentSelectedIndex()));
        for (Device d : g) {
            UniqueId.DeviceId deviceId = new UniqueId.DeviceId(d.getDeviceId());
            sPlayer.stopVideo(deviceId, true);
        }
        List<Device> devices = new ArrayList<>();
        // After the constructor has remapped GARAGE, IPC_HUB and DOORBELL, this switch takes the
        // ONLINE_IPC branch for them unless prepare(VideoDataType) has since set another type.
        switch (videoDataType) {
            case ONLINE_IPC:
                devices = filterDevice(DeviceCache.getInstance().getDeviceByProductType(ProductType.IPC, false));
                List<Device> DVDevices = filterDevice(DeviceCache.getInstance().getDeviceByProductType(ProductType.DV, false));
                devices.addAll(DVDevices);
                break;
            case GARAGE:
                devices = filterDevice(DeviceCache.getInstance().getDeviceByProductType(ProductType.VISUAL_GARAGE_DOOR, false));
                break;
            case IPC_HUB:
                devices = DeviceCache.getInstance().getDeviceByDeviceType(DeviceType.IPC_HUB, false, true);
                break;
            case DOORBELL:
                devices = filterDevice(DeviceCache.getInstance().getDeviceByProductType(ProductType.DOORBELL, false));
                break;
            default:
                devices = filterDevice(DeviceCache.getInstance().getDeviceByProductType(ProductType.IPC, false));
                break;
        }

        if (devices.size() > 0) {
            DeviceHelper.sortVideoDevice(devices, new DeviceHelper.DeviceComparator());
            videoPlayModel.setDevices(devices);
            if (videoDataType == VideoDataType.ONLINE_NVR) {
                videoPlayModel.setCurSelectScreen(0);
            } else {
                // The new list replaces the player's source, the first screen is marked as having
                // no data, and the first device becomes current through setId and updateData.
                sPlayer.setSource(devices);
                sPlayer.notifyScreenNoData(0);
                setId(devices.get(0).getDeviceId());
                updateData(devices.get(0).getDeviceId());
            }
            return devices.get(0).getDeviceId();
        }
        // On an empty list the player and model are still cleared, so no stale device stays
        // selected.
        sPlayer.setSource(devices);
        videoPlayModel.setCurSelectScreen(0);
        videoPlayModel.setDevices(devices);
        return super.updateDevices();
    }

    /**
     * Only the four listeners are installed here; calling it again simply re-registers the same
     * instance.
     */
    public void setListener() {
        sPlayer.setOnMediaStateChangedListener(this);
        sPlayer.setOnSingleClickListener(this);
        sPlayer.setOnDoubleClickListener(this);
        sPlayer.setOnConnectListener(this);
    }

    /**
     * Does nothing before prepare or setId has produced a uniqueId.
     */
    @Override
    public void release() {
        if (uniqueId == null) {
            return;
        }
        // Suspended devices use the sync variants, which stop only streams whose stored state is
        // RUNNING or STARTED; the headset receiver is unregistered only on the other path, through
        // the no-argument stopAudio.
        if (DeviceFeatureHelper.isSuspend(device)) {
            stopVideo(true);
            stopAudio(true);
            stopTalk(true);
        } else {
            stopVideo();
            stopAudio();
            stopTalk();
        }
        // Recording is stopped on both paths, which also stops the timer.
        stopRecord();
    }

    /**
     * Resolves device and currentVideoDevice for the current data type and returns false when
     * either is still null or the model has no devices.
     */
    private boolean prepareData() {
        LinkedList<VideoDevice> videoDevices = videoPlayModel.getDevices();
        if (videoDevices == null || videoDevices.size() <= 0) {
            return false;
        }

        switch (videoDataType) {
            case ONLINE_IPC:
                // For live IPC the player's selected screen is the source; an index beyond the
                // model's list leaves the previous device and currentVideoDevice untouched.
                if (sPlayer.getCurrentSelectedIndex() < videoDevices.size()) {
                    int index = sPlayer.getCurrentSelectedIndex();
                    device = (Device) sPlayer.get(index);
                    setCurrentVideoDevice(videoPlayModel.getDeviceMap().get(
                            device.getDeviceId()));
                }
                break;
            default:
                // Recording and NVR modes always use the model's first entry, with an empty Device
                // when none has been set.
                if (device == null) {
                    device = new Device();
                }
                setCurrentVideoDevice(videoDevices.get(0));
                break;
        }

        return !(currentVideoDevice == null || device == null);
    }

    @Override
    public void prepare(VideoDataType dataType) {
        super.prepare(dataType);
        this.videoDataType = dataType;
        prepare();
    }

    @Override
    public void prepare() {
        if (!prepareData()) {
            return;
        }

        // Card play is enabled for every type except local recordings.
        if (videoDataType != VideoDataType.RECORD) {
            sPlayer.setCardPlay(true);
        }

        switch (videoDataType) {
            case ONLINE_NVR:
                DeviceType type = device.getDeviceType();
                switch (type) {
                    // Split DVR and NVR devices are keyed by a channel matrix, other recorders by
                    // the channels array filled in setId.
                    case DVR_SPLIT:
                    case NVR_SPLIT:
                        uniqueId = new UniqueId.MultiChannelNumber(
                                multiChannelDevice
                                        .getMatrix());
                        sPlayer.setSource(multiChannelDevice);
                        break;
                    default:
                        uniqueId = new UniqueId.ChannelNumber(channels);
                        sPlayer.setSource(channelDevice);
                        break;
                }
                break;
            case ONLINE_IPC:
            case GARAGE:
            case DOORBELL:
                sPlayer.setCardPlay(true);
                // Live devices are keyed by their device id; the online check stops work only for
                // devices not reported ONLINE.
                uniqueId = new UniqueId.DeviceId(id);
                OnlineType onlineType = currentVideoDevice.getOnlineType();
                if (onlineType != OnlineType.ONLINE) {
                    return;
                }
                break;
            case RECORD:
                uniqueId = new UniqueId.LocalRecordId(local_id);
                sPlayer.setSource(localRecord);
                break;
            case DISK:
                uniqueId = new UniqueId.SdId(sd_id);
                sPlayer.setSource(sdRecordDevice);
                break;
            case CLOUD:
            case CLOUD_SINGLE:
                uniqueId = new UniqueId.CloudId(cloud_id);
                sPlayer.setSource(cloudRecordDevice);
                // Cloud playback always uses file storage here.
                sPlayer.setCloudRecordStorageType(CloudRecordStorageType.FILE_STORAGE);
                break;

            default:
                break;
        }
    }

    @Override
    public boolean isPlaying() {
        if (currentVideoDevice == null) {
            return false;
        }
        MediaState videoState = currentVideoDevice
                .getVideoState(currentVideoDevice.getChan_num());

        return !(!id.equals(currentVideoDevice.getDevice_id())
                || videoState == MediaState.STOPPING
                || videoState == MediaState.STOPPED
                || videoState == MediaState.IDLE
                || videoState == MediaState.TIME_OUT || videoState == MediaState.START_FAIL);
    }

    @Override
    public void startVideo(boolean isClear) {
        super.startVideo(isClear);
        if (!prepareData()) {
            return;
        }

        switch (videoDataType) {
            case ONLINE_NVR:
                // NVR streams start only when the device is online, and the channel key is then
                // cached in the player.
                OnlineType onlineType = currentVideoDevice.getOnlineType();
                if (onlineType == OnlineType.ONLINE) {
                    sPlayer.startVideo(uniqueId, isClear);
                    DeviceType type = device.getDeviceType();
                    UniqueId tempUniqueId = null;
                    switch (type) {
                        case DVR_SPLIT:
                        case NVR_SPLIT:
                            tempUniqueId = new UniqueId.MultiChannelNumber(
                                    multiChannelDevice.getMatrix());
                            break;
                        default:
                            tempUniqueId = new UniqueId.ChannelNumber(channels);
                            break;
                    }
                    sPlayer.cacheIfChannels(tempUniqueId);
                }
                break;

            case RECORD:
                sPlayer.startVideo(uniqueId, isClear);
                break;
            default:
                // For live sources a stream starts only when the current entry belongs to another
                // id or its video state shows it is not running, so a running feed is not
                // restarted.
                sPlayer.getGroup(sPlayer.calculateGroupIndex(sPlayer
                        .getCurrentSelectedIndex()));
                MediaState videoState = currentVideoDevice
                        .getVideoState(currentVideoDevice.getChan_num());

                if (!id.equals(currentVideoDevice.getDevice_id())
                        || videoState == MediaState.STOPPING
                        || videoState == MediaState.STOPPED
                        || videoState == MediaState.IDLE
                        || videoState == MediaState.TIME_OUT
                        || videoState == MediaState.START_FAIL) {

                    sPlayer.startVideo(uniqueId, isClear);
                }
                break;
        }
        // Marks the started source as selected in the player, whichever branch ran.
        sPlayer.initSelectIndex(uniqueId);
    }

    @Override
    public void startVideo() {
        // Same as startVideo(true).
        startVideo( true);
    }

    @Override
    public void clickAudio() {
        if (!prepareData()) {
            return;
        }
        MediaState audioState = currentVideoDevice
                .getAudioState(currentVideoDevice.getChan_num());
        switch (audioState) {
            case IDLE:
            case STOPPED:
            case OTHER_ERROR:
            case START_FAIL:
                startAudio();
                break;
            case RUNNING:
            case STARTED:
                stopAudio();
                break;
        }
    }

    @Override
    public void clickTalk() {
        if (!prepareData()) {
            return;
        }
        MediaState talkState = currentVideoDevice
                .getTalkState(currentVideoDevice.getChan_num());
        switch (talkState) {
            case IDLE:
            case STOPPED:
                startTalk();
                break;

            default:
                stopTalk();
                break;
        }
    }

    @Override
    public void startAudio() {
        if (prepareData()) {
            mAudioRouteManager.changeFollowPriority();
            mAudioRouteManager.registerHeadsetBroadcastReceiver();
            sPlayer.startAudio(uniqueId);
        }
    }

    @Override
    public void stopAudio() {
        mAudioRouteManager.unregisterHeadsetBroadcastReceiver();
        stopAudio(false);
    }

    /**
     * Stops audio only when its stored state is RUNNING or STARTED; sync is passed through to the
     * player.
     */
    public void stopAudio(boolean sync) {
        if (prepareData()) {
            MediaState audioState = currentVideoDevice
                    .getAudioState(currentVideoDevice.getChan_num());

            switch (audioState) {
                case RUNNING:
                case STARTED:
                    sPlayer.stopAudio(uniqueId, sync, false);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void startTalk() {
        if (prepareData()) {
            sPlayer.talk(uniqueId);
        }
    }

    @Override
    public void stopTalk() {
        if (prepareData()) {
            sPlayer.stopTalk(uniqueId, false, false);
        }
    }

    /**
     * Stops talk only when its stored state is RUNNING or STARTED.
     */
    public void stopTalk(boolean sync) {
        if (prepareData()) {
            MediaState talkState = currentVideoDevice
                    .getTalkState(currentVideoDevice.getChan_num());

            switch (talkState) {
                case RUNNING:
                case STARTED:
                    sPlayer.stopTalk(uniqueId, sync, false);
                    break;
                default:
                    break;
            }

        }
    }

    @Override
    public void clickRecord() {
        startTimer();
        if (prepareData()) {
            MediaState recordState = currentVideoDevice
                    .getRecordState(currentVideoDevice.getChan_num());

            switch (recordState) {
                case IDLE:
                case STOPPED:
                    startRecord();
                    break;

                case RUNNING:
                case STARTED:
                    stopRecord();
                    break;
            }
        }
    }

    /**
     * Builds an mp4 path under the current account and starts recording to it; ring devices and
     * other cameras name the file by alias and channel, fisheye devices by device id, channel and
     * the player's current fisheye config text.
     */
    private void startRecord() {
        String accountName = UserCache.getCache().getUser()
                .getAccountName();
        if (device.getDeviceType() == DeviceType.RING) {
            recordFilePath = FileUtils.getRecordFilePathPortraitBell(accountName,
                    device.getAlias(), device.getChannelNum(), ".mp4");
        } else if (DeviceHelper.isFishDevice(device)) {
            recordFilePath = FileUtils.getRecordFilePathPortraitFisher(accountName,
                    device.getDeviceId(), device.getChannelNum(), sPlayer.getCurrConfigText(uniqueId), ".mp4");
        } else {
            recordFilePath = FileUtils.getRecordFilePath(accountName, device.getAlias(),
                    device.getChannelNum(), ".mp4");

        }
        sPlayer.videoRecord(uniqueId, recordFilePath);
    }

    private void saveDevThumbnail(final UniqueId uniqueId) {
    }

    /**
     * Derives the thumbnail path from the current account and recordFilePath, so it only makes
     * sense after startRecord has run.
     */
    private String getRecordThumbPath() {
        return FileUtils.getRecordFileThumbPath(UserCache.getCache().getUser().getAccountName(),
                recordFilePath, ".mp4");
    }

    @Override
    public void stopVideo() {
        stopVideo(false);
    }

    @Override
    public void stopVideo(boolean isAll) {
        super.stopVideo(isAll);
        if (currentVideoDevice == null || uniqueId == null) {
            return;
        }
        LogUtil.d("VideoPlayer", "stop  id :" + uniqueId.getUniqueId());
        // NVR streams are stopped only while the device is reported online.
        if (videoDataType == VideoDataType.ONLINE_NVR) {
            OnlineType onlineType = currentVideoDevice.getOnlineType();
            if (onlineType == OnlineType.ONLINE) {

                sPlayer.stopVideo(uniqueId, isAll);

            }
        } else {
            MediaState videoState = currentVideoDevice
                    .getVideoState(currentVideoDevice.getChan_num());

            if (!id.equals(currentVideoDevice.getDevice_id())
                    || videoState == MediaState.RUNNING
                    || videoState == MediaState.STARTED ||
                    videoState == MediaState.STARTING) {
            }
            // In the four-screen layout every screen of the group stops; otherwise only the
            // current uniqueId does.
            if (sPlayer.getScreenType() == ScreenType.Four) {
                sPlayer.stopGroup(isAll);
            } else {
                sPlayer.stopVideo(uniqueId, isAll);
            }
        }
    }

    @Override
    public void stopVideoData() {
        super.stopVideoData();
        sPlayer.stopVideoPlaying(uniqueId);
    }

    @Override
    public void pause() {
        super.pause();
        sPlayer.pause(uniqueId);
    }

    @Override
    public void resume() {
        super.resume();
        sPlayer.resume(uniqueId);
    }

    @Override
    public void capture() {
        capture(FileUtils.getSavedScreenShotPath(FileUtils.getSnapshotDir(UserCache.getCache().getUser()
                .getAccountName()), device), false, true);
    }

    /**
     * Package-private so callers can choose the path and flags; an empty path or a failed
     * prepareData drops the request after capturePath has been set.
     */
    void capture(String path, boolean isUseCallback, boolean isRefresh) {
        this.capturePath = path;
        if (!prepareData()) {
            return;
        }

        if (TextUtils.isEmpty(path)) {
            return;
        }
        sPlayer.capture(uniqueId, path, isUseCallback, isRefresh);
    }

    @Override
    protected void startTimer() {
        super.startTimer();
    }

    @Override
    public void changeChannel(int[] channel) {
        super.changeChannel(channel);
        DeviceType type = device.getDeviceType();
        switch (type) {
            case DVR_SPLIT:
            case NVR_SPLIT:
                int[][] matrix = new int[1][1];
                matrix[0][0] = channel[0];
                uniqueId = new UniqueId.MultiChannelNumber(
                        matrix);
                break;
            default:
                uniqueId = new UniqueId.ChannelNumber(channel);
                break;
        }
        sPlayer.changeChannel(uniqueId);
    }

    @Override
    public int getCurrentPosition() {
        return sPlayer.getCurrentPosition(uniqueId);
    }

    @Override
    public int getDuration() {
        return sPlayer.getDuration(uniqueId);
    }

    @Override
    public void seekTo(int currentTime) {
        super.seekTo(currentTime);
        sPlayer.seekTo(uniqueId, currentTime);
    }

    @Override
    public void setChannel(int channel) {
        DeviceType deviceType = device.getDeviceType();
        switch (deviceType) {
            case NVR_SPLIT:
            case DVR_SPLIT:
                int[][] matrix = new int[1][1];
                matrix[0][0] = channel;
                uniqueId = new UniqueId.MultiChannelNumber(
                        matrix);
                break;

            default:
                uniqueId = new UniqueId.ChannelNumber(new int[]{channel});
                break;
        }
    }

    @Override
    public void selectSubScreen(String id) {
        Device device = (Device) sPlayer.get(sPlayer.getCurrentSelectedIndex());
        UniqueId.DeviceId oldId = null;
        // oldId stays null when the selected screen holds no device.
        if (device != null) {
            oldId = new UniqueId.DeviceId(device.getDeviceId());
        }
        UniqueId.DeviceId newId;
        this.id = id;
        this.device = DeviceCache.getInstance().getDevice(id);
        newId = new UniqueId.DeviceId(this.id);
        this.uniqueId = newId;
        // A device already shown on another screen is released there first, before the exchange.
        if (sPlayer.isInScreen(newId, true)) {
            sPlayer.release(newId, false);
        }
        sPlayer.exchange(oldId, newId);
    }

    @Override
    public void switchScreenState() {
        if (sPlayer.isIntegrate()) {
            sPlayer.split();
        } else {
            sPlayer.integrate();
        }
        onDoubleClick(null);
    }

    @Override
    public boolean isIntegrate() {
        return sPlayer.isIntegrate();
    }

    @Override
    public void setIsSilence(boolean isSilence) {
        sPlayer.setSilence(isSilence);
    }

    @Override
    public void setRecordCallback(RecordCallback callback) {
        super.setRecordCallback(callback);
        sPlayer.setAudioDataCallback(callback);
    }

    @Override
    public String getCurrentDeviceId() {
        Device device = (Device) sPlayer.get(sPlayer.getCurrentSelectedIndex());
        if (device == null) {
            return null;
        }
        return device.getDeviceId();
    }

    @Override
    public void initPlay(int screenWidth, float ratio, ScreenType screenType) {
        super.initPlay(screenWidth, ratio, screenType);
        setSize(screenWidth, ratio);
        sPlayer.bindScreen(screenType);
    }

    @Override
    public void setId(String id) {
        super.setId(id);
        device = DeviceCache.getInstance().getDevice(id);
        uniqueId = new UniqueId.DeviceId(id);
        setCurrentVideoDevice(videoPlayModel.getDeviceMap().get(id));
        // For NVR the model is rebuilt around this one device and channels becomes {1, 2, 3, 4},
        // the default channel source used by prepare.
        if (videoDataType == VideoDataType.ONLINE_NVR) {
            List<Device> devices = new ArrayList<Device>();
            devices.add(device);
            videoPlayModel = new LivingModelImpl(videoDataType);
            videoPlayModel.setDevices(devices);
            channels = new int[4];
            for (int i = 0; i < channels.length; ++i) {
                if (i >= 4) {
                    break;
                }
                channels[i] = i + 1;
            }
            channelDevice = new ChannelDevice(device, channels);
        }
    }

    @Override
    public void setSDRecordData(SdRecordDevice sdRecordDevice) {
        super.setSDRecordData(sdRecordDevice);
        this.sdRecordDevice = sdRecordDevice;
        Device device2 = sdRecordDevice.getDevice();
        List<Device> devices = new ArrayList<Device>();
        devices.add(device2);
        videoPlayModel.setDevices(devices);
        sd_id = sdRecordDevice.getSdRecords().get(0).getId();
        currentVideoDevice = videoPlayModel.getDevices().get(0);
    }

    @Override
    public void setLocalRecordData(String id) {
        super.setLocalRecordData(id);
        List<Device> devices = DeviceCache.getInstance().getDeviceByProductType(ProductType.IPC, false);
        if (devices != null && devices.size() != 0) {
            this.device = devices.get(0);
        } else {
            this.device = new Device();
            List<ProductType> productTypes = new ArrayList<>();
            productTypes.add(ProductType.IPC);
            device.setProductTypes(productTypes);
            devices = new ArrayList<>();
            devices.add(device);
        }
        // devices holds at least one device here, so prepareData can find a current device.
        videoPlayModel.setDevices(devices);
        // The file path plus the current time in milliseconds gives a fresh id each call, even for
        // the same file, and sets both id and local_id.
        this.id = local_id = id + System.currentTimeMillis();
        localRecord = new LocalRecord();
        localRecord.setContext(DorbevoApplication.get());
        // The player source keeps the raw path, while its id carries the time suffix.
        localRecord.setFilePath(id);
        localRecord.setId(local_id);
    }

    @Override
    public void setCloudRecordData(CloudRecordDevice data) {
        cloudRecordDevice = data;
        cloud_id = data.getCloudRecordPlayInfos().get(0).getId();
        uniqueId = new UniqueId.CloudId(cloud_id);
        Device d = data.getDevice();
        List<Device> list = new ArrayList<>();
        list.add(d);
        videoPlayModel.setDevices(list);
        currentVideoDevice = videoPlayModel.getDevices().get(0);
    }

    @Override
    public void setMultiChanDevice(MultiChannelDevice devices) {
        super.setMultiChanDevice(devices);
        multiChannelDevice = devices;
    }

    @Override
    public void stopRecord() {
        stopTimer();
        if (!prepareData()) {
            return;
        }

        MediaState recordState = currentVideoDevice
                .getRecordState(currentVideoDevice.getChan_num());

        switch (recordState) {
            case RUNNING:
            case STARTED:
                sPlayer.stopVideoRecord(uniqueId);
                break;

            default:
                break;
        }
    }

    @Override
    public void onVideoStateChanged(UniqueId id, MediaState mediaState) {
        if (currentVideoDevice != null && (videoDataType != VideoDataType.ONLINE_IPC
                || String.valueOf(id.getUniqueId()).equals(currentVideoDevice.getDevice_id()))) {
            currentVideoDevice.setVideoState(currentVideoDevice.getChan_num(), mediaState);
        }
        if (mediaState == MediaState.RUNNING && !isCardPlayer) {
            saveDevThumbnail(id);
        }
        // Every event is forwarded with the id as a string, whichever device it came from.
        if (onMediaStateListener != null) {
            onMediaStateListener.onVideoStateChange(String.valueOf(id.getUniqueId()), mediaState);
        }
    }

    @Override
    public void onAudioStateChanged(UniqueId id, MediaState mediaState) {
        if (currentVideoDevice != null) {
            currentVideoDevice.setAudioState(currentVideoDevice.getChan_num(), mediaState);
        }
        if (onMediaStateListener != null) {
            onMediaStateListener.onAudioStateChange(mediaState);
        }
    }

    @Override
    public void onCaptureStateChanged(UniqueId id, MediaState mediaState) {
        if (onMediaStateListener != null) {
            onMediaStateListener.onCaptureStateChange(mediaState, capturePath);
        }
    }

    @Override
    public void onTalkStateChanged(UniqueId id, MediaState mediaState) {
        if (currentVideoDevice != null) {
            currentVideoDevice.setTalkState(currentVideoDevice.getChan_num(), mediaState);
        }
        if (onMediaStateListener != null) {
            onMediaStateListener.onTalkStateChange(mediaState);
        }
    }

    @Override
    public void onVideoRecordStateChanged(UniqueId id, MediaState mediaState) {
        if (currentVideoDevice != null) {
            currentVideoDevice.setRecordState(currentVideoDevice.getChan_num(), mediaState);
        }
        switch (mediaState) {
            case START_FAIL:
            case IDLE:
            case STOPPED:
                if (onMediaStateListener != null) {
                    onMediaStateListener.onRecordStateChange(mediaState, 0, recordFilePath);
                }
                stopTimer();
                break;
        }
    }

    @Override
    public void onTimeout(int screenIndex) {
    }

    @Override
    public void onDoubleClick(View v) {
        if (onPlayerClickListener != null) {
            onPlayerClickListener.onDoubleClick();
        }
        DeviceType deviceType = device.getDeviceType();
        // Not integrated: camera types stop record, talk and audio and start the whole group
        // containing uniqueId; recorders switch back to their multi-channel key.
        if (!sPlayer.isIntegrate()) {
            switch (deviceType) {
                case NVR_SPLIT:
                case DVR_SPLIT:
                    uniqueId = new UniqueId.MultiChannelNumber(
                            multiChannelDevice.getMatrix());
                    break;
                case IPC:
                case NVR:
                case IPC_HUB:
                case FISH_EYE_IPC:
                case RING:
                case GARAGE_DOOR_OPENER_WITH_CAMERA:
                    stopRecord();
                    stopTalk();
                    stopAudio();
                    sPlayer.startGroup(sPlayer
                            .calculateGroupIndex(uniqueId));
                    break;

                default:
                    uniqueId = new UniqueId.ChannelNumber(channels);
                    break;
            }

        } else {
            // Integrated: the selected screen decides, and for split or other recorders both the
            // key and the stored channel follow the selected screen's channel.
            switch (deviceType) {
                case NVR_SPLIT:
                case DVR_SPLIT:
                    int[][] matrix =
                            new int[1][1];
                    matrix[0][0] = sPlayer
                            .getSelectedScreenChannel();
                    uniqueId = new UniqueId.MultiChannelNumber(
                            matrix);
                    currentVideoDevice.setChan_num(sPlayer
                            .getSelectedScreenChannel());
                    break;
                case IPC:
                case IPC_HUB:
                case NVR:
                case FISH_EYE_IPC:
                case RING:
                case GARAGE_DOOR_OPENER_WITH_CAMERA:
                    // The selected camera becomes current through updateData, and every other
                    // device in its group is stopped with isAll true.
                    device = (Device) sPlayer.get(sPlayer.getCurrentSelectedIndex());
                    updateData(device.getDeviceId());

                    List<Device> group = (List<Device>) (List) sPlayer.getGroup(sPlayer.calculateGroupIndex(sPlayer
                            .getCurrentSelectedIndex()));
                    Device currentDevice = (Device) sPlayer.get(sPlayer.getCurrentSelectedIndex());
                    for (Device device : group) {
                        if (!device.getDeviceId().equals(currentDevice.getDeviceId())) {
                            UniqueId.DeviceId deviceId = new UniqueId.DeviceId(device.getDeviceId());
                            sPlayer.stopVideo(deviceId, true);
                        }
                    }
                    break;

                default:
                    int[] channels = new int[1];
                    channels[0] = sPlayer
                            .getSelectedScreenChannel();
                    uniqueId = new UniqueId.ChannelNumber(channels);
                    currentVideoDevice.setChan_num(sPlayer
                            .getSelectedScreenChannel());
                    break;
            }

        }
    }

    @Override
    public void onSingleClick(View v) {
        if (onPlayerClickListener != null) {
            onPlayerClickListener.onSingleClick(id);
        }
    }

    /**
     * Returns a new list of the online devices that are IPC, DV, fisheye, ring or camera
     * garage-door openers; hubs are kept only for the card player and every other type or OFFLINE
     * device is dropped.
     */
    List<Device> filterDevice(List<Device> list) {
        final List<Device> devices = new ArrayList<Device>();
        Observable.from(list)
                .flatMap(new Func1<Device, Observable<?>>() {

                    @Override
                    public Observable<?> call(Device device) {
                        DeviceType type = device.getDeviceType();
                        OnlineType onlineType = device.getOnlineType();
                        if (onlineType == OnlineType.OFFLINE) {
                            return null;
                        }
                        switch (type) {
                            case IPC:
                            case DV:
                            case FISH_EYE_IPC:
                            case RING:
                            case GARAGE_DOOR_OPENER_WITH_CAMERA:
                                break;
                            case IPC_HUB:
                                if (!isCardPlayer) {
                                    return null;
                                }
                                break;
                            default:
                                return null;
                        }
                        devices.add(device);
                        return null;
                    }

                }
                ).subscribe();
        return devices;
    }

    @Override
    public void onRetry(int screenIndex) {
        switch (videoDataType) {
            case ONLINE_IPC:
                Device d = (Device) sPlayer.get(screenIndex);
                UniqueId.DeviceId deviceId = new UniqueId.DeviceId(d.getDeviceId());
                sPlayer.startVideo(deviceId);
                break;
            default:
                startVideo();
                break;
        }

    }

    @Override
    public void setCameraType(FishEyeRender.CameraType type) {
        super.setCameraType(type);
        sPlayer.setFishCameraType(uniqueId, type);
    }

    @Override
    public void setInstallOrientation(FishEyeRender.DisplayScene scene) {
        super.setInstallOrientation(scene);
        sPlayer.setFishEyeOrientation(uniqueId, scene);
    }

    /**
     * Sets the player to width pixels wide and width / ratio high; for example a width of 1080 and
     * a ratio of 16/9 give a height of 607.5, cut to 607 in the layout.
     */
    private void setSize(int width, float ratio) {
        DisplayMetrics screen_dpi = DisplayUtil.getDisplayMetrics(DorbevoApplication.mCtx);
        // Proportions are the player's share of the display; with a 1080 x 2340 display the
        // example gives 1.0 for width and about 0.26 for height.
        sPlayer.setProportion(width * 1F / screen_dpi.widthPixels, (width / ratio) / screen_dpi.heightPixels);
        sPlayer.setAspectRatio(ratio);
        ViewGroup.LayoutParams lp = sPlayer.getLayoutParams();
        lp.width = width;
        lp.height = (int) (width / ratio);
        sPlayer.setLayoutParams(lp);
    }

    @Override
    public void resize(int width, float ratio) {
        super.resize(width, ratio);
        setSize(width, ratio);
        sPlayer.updateWindow();
    }
}
