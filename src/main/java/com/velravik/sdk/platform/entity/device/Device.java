/*
 * Holds the account-side state of one device on top of the LAN addressing it extends: owner,
 * sharing, online and product details, capability flags, audio settings and share permissions. Two
 * constructors copy a subset of fields from another Device or from a LanDevice, and a factory
 * derives an infrared sub-device from its hub. setLocation and setIp keep locationBaseInfo in step
 * with the plain fields, creating it on first use. The getCmdDeviceInfo family builds connection
 * descriptors, choosing the video, command or audio channel from the feature set.
 * getVideoDeviceInfo caches the video descriptor in mCmdDeviceInfo.
 */
package com.velravik.sdk.platform.entity.device;

import android.text.TextUtils;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.constant.ConnectWay;
import com.velravik.sdk.device.constant.DeviceType;
import com.velravik.sdk.device.constant.FlipType;
import com.velravik.sdk.device.constant.LiveType;
import com.velravik.sdk.iotdevice.func.base.BaseFunc;
import com.velravik.sdk.iotdevice.func.constraint.IotDeviceConstraint;
import com.velravik.sdk.platform.constant.device.AssuranceServState;
import com.velravik.sdk.platform.constant.device.CollectionType;
import com.velravik.sdk.platform.constant.device.Feature;
import com.velravik.sdk.platform.constant.device.GetType;
import com.velravik.sdk.platform.entity.v3.LocationBaseInfo;
import com.velravik.sdk.platform.constant.device.NetworkConfigureMethod;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.constant.device.ShareType;
import com.velravik.sdk.platform.constant.iotdevice.SupportControlCmd;
import com.velravik.sdk.platform.entity.device.extend.AudioRecordExtendData;
import com.velravik.sdk.platform.entity.device.extend.AudioTrackExtendData;
import com.velravik.sdk.platform.entity.device.extend.EapilExtendData;
import com.velravik.sdk.romupgrade.RomCheckEntity;
import com.velravik.sdk.sharepermission.DevSharePermission;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class Device extends LanDevice implements Serializable {

  /**
   * A fixed serial version lets instances serialized earlier still be read. Changing it makes
   * deserializing stored objects fail with InvalidClassException.
   */
  private static final long serialVersionUID = -4484270148821816959L;

  /**
   * Fallback sample rate in Hz. getAudioRecordSampleRate returns it only when
   * audioRecordExtendData is null.
   */
  private static final int DEFAULT_AUDIO_RECORD_SAMPLE_RATE = 8000;
  /**
   * Playback counterpart of the record fallback, returned by getAudioTrackSampleRate only when
   * audioTrackExtendData is null.
   */
  private static final int DEFAULT_AUDIO_TRACK_SAMPLE_RATE = 8000;

  /**
   设备命名
   */
  protected String alias;

  protected String location;

  /**
   * Mirrors location and the superclass ip. setLocation, setIp and both copy constructors keep it
   * in step. It stays null for a default-constructed device until one of those setters runs.
   */
  protected LocationBaseInfo locationBaseInfo;
  /**
   拥有者账号，也就是设备的所有者
   */
  protected String ownerAccount;
  /**
   拥有者别名，也就是设备的所有者的别名
   */
  protected String ownerAlias;
  protected GetType getType;
  /**
   在线类型
   */
  protected OnlineType onlineType;
  /**
   关注类型
   */
  protected CollectionType collectionType;
  /**
   分享类型
   */
  protected ShareType shareType;
  /**
   产品类型
   */
  protected List<ProductType> productTypes;
  /**
   网络配置类型
   */
  protected List<NetworkConfigureMethod> networkConfigureMethods;
  /**
   特性
   */
  protected Set<Feature> features;

  /**
   离线时间
   */
  protected long offlineTime;

  protected String product_code;

  /**
   * Id of the hub this device is attached to. When it is null or empty, getHubDeviceId treats the
   * device as its own hub.
   */
  protected String hubDeviceId;

  protected DeviceExtendData extendData;

  protected RomCheckEntity entity;

  protected List<String> thumbUrl;
  protected String photoUrl;

  protected String productConfig;
  protected boolean isSuspend;
  protected AssuranceServState servState;

  private EapilExtendData mEapilExtendData;

  // 是否为eapil的经典版设备
  private boolean isEapilDevice = false;
  private boolean isSupportPtz;
  private boolean isSupportIR;

  private String mac;
  private boolean isSupportSecurityPlanControl = false; // 设备布防&入侵检测的开关控制
  private boolean isSupportDevWaringToneControl = false; // 设备报警音报警灵敏度的控制
  private boolean isSupportPsp = false; // 是否支持智能巡航
  private boolean isSupportElecEnlarge = false; // 是否支持电子放大
  private List<String> voiceAbilityList = null;
  private boolean isSupportIcr = false; // 是否支持IRC & 夜视功能
  private int upgradeMethod = -1; // 升级方式
  private boolean isSupportLedSwitchControl = false; //是否支持led灯开关控制
  /**
   * Starts at UPRIGHT, so getFlipType returns null only if setFlipType is given null.
   */
  private FlipType mFlipType = FlipType.UPRIGHT; // 翻转类型
  /**
   * Both audio holders start non-null, so the sample-rate getters fall back to 8000 only after a
   * setter or the copy constructor stores null.
   */
  private AudioRecordExtendData audioRecordExtendData = new AudioRecordExtendData(); // 音频参数（录音）
  private AudioTrackExtendData audioTrackExtendData = new AudioTrackExtendData(); // 音频参数（放音）
  private int mFisheyeCutRadius = 0; // 鱼眼裁剪区域半径
  private boolean isSupportMotionTrackControl = false; // 是否支持移动侦测录影（算法控制）
  private boolean isSupportCheckSdcardRecordPeriod = false; // 是否支持查询SD卡录像时间段
  private boolean isSupportMulitSdcardRecordPlan = false; // 是否支持多段录影计划

  /**
   * Keyed by the account the device is shared to. updateSharedToOtherPermission changes it in
   * place, and getSharedToOtherPermissionMap hands out this same map, so callers see and change
   * the device's own map.
   */
  private Map<String, List<DevSharePermission>> shareToOtherPermissionsMap = new HashMap<>(); // 设备分享权限表信息：分享给好友的权限表
  /**
   * Stays null until setGivenPermissions first receives a non-null list. After that, the same list
   * instance is refilled rather than replaced.
   */
  private List<DevSharePermission> givenPermissionList = null; // 设备分享权限表信息：自己被赋予的权限
  /**
   * This capability flag starts true, unlike the other capability flags, which start false.
   */
  private boolean isSupportSafeGuard = true; // 经典版守护 保姆计划
  private boolean isNewGarage = false; // 是否是新版本的车库机

  public Device() {
  }

  /**
   * Copies identity, network, owner, share and feature fields from another device. Lists, the
   * feature set and the audio holders are shared by reference, not copied. Every field not
   * assigned here keeps its default, including userId, password, the capability flags, mac,
   * extendData, the permission data and the constraint map.
   */
  public Device(Device device) {
    deviceId = device.getDeviceId();
    alias = device.getAlias();
    sn = device.getSn();
    deviceType = device.getDeviceType();
    channelNum = device.getChannelNum();
    location = device.getLocation();
    ip = device.getIp();
    offlineTime = device.offlineTime;
    product_code = device.product_code;
    // In a freshly built object locationBaseInfo is still null here, so this constructor always
    // builds a new holder from the copied location and ip.
    if (locationBaseInfo == null) {
      locationBaseInfo = new LocationBaseInfo(location, ip);
    } else {
      locationBaseInfo.setLocation(location);
      locationBaseInfo.setIpAddress(ip);
    }
    ownerAccount = device.getOwnerAccount();
    ownerAlias = device.getOwnerAlias();
    getType = device.getGetType();
    onlineType = device.getOnlineType();
    collectionType = device.getCollectionType();
    shareType = device.getShareType();
    productTypes = device.getProductTypes();
    networkConfigureMethods = device.getSupportNetworkConfigureMethods();
    features = device.getFeatures();
    apiVersion = device.getApiVersion();
    netmask = device.getNetmask();
    p2pPort = device.getP2pPort();
    hubDeviceId = device.getHubDeviceId();
    // These overwrite the holders created by the field initializers. If the source has null audio
    // data, this copy also falls back to the default sample rates.
    audioTrackExtendData = device.getAudioTrackExtendData();
    audioRecordExtendData = device.getAudioRecordExtendData();
  }

  /**
   * Builds a device known only from the LAN. The alias starts as the device id, and the device is
   * marked online, not collected and not shared; owner, location and features stay null.
   */
  public Device(LanDevice device) {
    deviceId = device.getDeviceId();
    sn = device.getSn();
    deviceType = device.getDeviceType();
    channelNum = device.getChannelNum();
    ip = device.getIp();
    // As in the other constructor, this always takes the creating branch. Only the IP is known, so
    // the holder's location stays unset.
    if (locationBaseInfo == null) {
      locationBaseInfo = new LocationBaseInfo();
      locationBaseInfo.setIpAddress(ip);
    } else {
      locationBaseInfo.setIpAddress(ip);
    }
    apiVersion = device.getApiVersion();
    netmask = device.getNetmask();
    p2pPort = device.getP2pPort();
    alias = deviceId;
    onlineType = OnlineType.ONLINE;
    collectionType = CollectionType.NOT_COLLECT;
    shareType = ShareType.NONE;
  }

  public boolean isNewGarage() {
    return isNewGarage;
  }

  public void setNewGarage(boolean newGarage) {
    isNewGarage = newGarage;
  }

  public boolean isSupportSafeGuard() {
    return isSupportSafeGuard;
  }

  public void setSupportSafeGuard(boolean newGuard) {
    isSupportSafeGuard = newGuard;
  }

  public DeviceExtendData getExtendData() {
    return extendData;
  }

  public void setExtendData(DeviceExtendData extendData) {
    this.extendData = extendData;
  }

  /**
   * Derives an infrared sub-device from its hub. It takes the hub's userId and password, get type,
   * location, offline time, product code, owner and share type, is marked online, and points
   * hubDeviceId at the hub. Its own deviceId is left unset, so getSubDeviceId returns null until a
   * caller assigns one.
   */
  public static Device createDefaultInfraredSubDevice(Device hubDevice) {
    Device device = new Device();
    device.setAccessAuth(hubDevice.getUserId(), hubDevice.getPassword());
    device.setGetType(hubDevice.getGetType());
    // Going through the setter also creates locationBaseInfo for the new device.
    device.setLocation(hubDevice.getLocation());
    device.setHubDeviceId(hubDevice.deviceId);
    device.setOfflineTime(hubDevice.offlineTime);
    device.setProduct_code(hubDevice.product_code);
    device.setOnlineType(OnlineType.ONLINE);
    device.setOwnerAccount(hubDevice.getOwnerAccount());
    device.setOwnerAlias(hubDevice.getOwnerAlias());
    device.setShareType(hubDevice.getShareType());
    return device;
  }

  public String getAlias() {
    return alias;
  }

  public void setAlias(String alias) {
    this.alias = alias;
  }

  public String getLocation() {
    return location;
  }

  /**
   * Creates locationBaseInfo on the first call. Both branches then write the location, so the
   * holder always matches this field after the call.
   */
  public void setLocation(String location) {
    this.location = location;
    if (locationBaseInfo == null) {
      locationBaseInfo = new LocationBaseInfo();
      locationBaseInfo.setLocation(location);
    } else {
      locationBaseInfo.setLocation(location);
    }
  }

  /**
   * Overrides the superclass setter so the address is also written into locationBaseInfo, creating
   * the holder when it is absent.
   */
  @Override
  public void setIp(String ip) {
    super.setIp(ip);
    if (locationBaseInfo == null) {
      locationBaseInfo = new LocationBaseInfo();
      locationBaseInfo.setIpAddress(ip);
    } else {
      locationBaseInfo.setIpAddress(ip);
    }
  }

  public LocationBaseInfo getLocationBaseInfo() {
    return locationBaseInfo;
  }

  public String getOwnerAccount() {
    return ownerAccount;
  }

  public void setOwnerAccount(String ownerAccount) {
    this.ownerAccount = ownerAccount;
  }

  public String getOwnerAlias() {
    return ownerAlias;
  }

  public void setOwnerAlias(String ownerAlias) {
    this.ownerAlias = ownerAlias;
  }

  public GetType getGetType() {
    return getType;
  }

  public void setGetType(GetType getType) {
    this.getType = getType;
  }

  public OnlineType getOnlineType() {
    return onlineType;
  }

  public void setOnlineType(OnlineType onlineType) {
    this.onlineType = onlineType;
  }

  public CollectionType getCollectionType() {
    return collectionType;
  }

  public void setCollectionType(CollectionType collectionType) {
    this.collectionType = collectionType;
  }

  public ShareType getShareType() {
    return shareType;
  }

  public void setShareType(ShareType shareType) {
    this.shareType = shareType;
  }

  public List<ProductType> getProductTypes() {
    return productTypes;
  }

  public void setProductTypes(List<ProductType> productTypes) {
    this.productTypes = productTypes;
  }

  public List<NetworkConfigureMethod> getSupportNetworkConfigureMethods() {
    return networkConfigureMethods;
  }

  public void setSupportNetworkConfigureMethods(
      List<NetworkConfigureMethod> networkConfigureMethods) {
    this.networkConfigureMethods = networkConfigureMethods;
  }

  public Set<Feature> getFeatures() {
    return features;
  }

  public void setFeatures(Set<Feature> features) {
    this.features = features;
  }

  public void setAccessAuth(String userId, String password) {
    this.userId = userId;
    this.password = password;
  }

  public String getUserId() {
    return userId;
  }

  public String getPassword() {
    return password;
  }

  public void setHubDeviceId(String hubDeviceId) {
    this.hubDeviceId = hubDeviceId;
  }

  /**
   * Falls back to the device's own id when no hub id is stored. For example, hubDeviceId "" with
   * deviceId "A1" returns "A1", while a sub-device made by createDefaultInfraredSubDevice returns
   * its hub's id.
   */
  public String getHubDeviceId() {
    return TextUtils.isEmpty(hubDeviceId) ? deviceId : hubDeviceId;
  }

  public long getOfflineTime() {
    return offlineTime;
  }

  public void setOfflineTime(long offlineTime) {
    this.offlineTime = offlineTime;
  }

  public String getProduct_code() {
    return product_code;
  }

  public void setProduct_code(String product_code) {
    this.product_code = product_code;
  }

  /**
   * Returns the plain deviceId, the counterpart of getHubDeviceId for a device attached to a hub.
   */
  public String getSubDeviceId() {
    return deviceId;
  }

  public String getProductConfig() {
    return productConfig;
  }

  public void setProductConfig(String productConfig) {
    this.productConfig = productConfig;
  }

  /**
   * For each function class, maps each supported control command to its constraint. It is null
   * until setConstraintHashMap runs and is returned without copying.
   */
  protected HashMap<Class<? extends BaseFunc>, HashMap<SupportControlCmd, IotDeviceConstraint>> constraintHashMap;

  public HashMap<Class<? extends BaseFunc>, HashMap<SupportControlCmd, IotDeviceConstraint>> getConstraintHashMap() {
    return constraintHashMap;
  }

  public void setConstraintHashMap(
      HashMap<Class<? extends BaseFunc>, HashMap<SupportControlCmd, IotDeviceConstraint>> constraintHashMap) {
    this.constraintHashMap = constraintHashMap;
  }

  /**
   * Reuses mCmdDeviceInfo only when its connect-way string equals the VIDEO magic name. Otherwise
   * it builds an IPC video descriptor and stores it, so later calls return that same instance.
   */
  public CmdDeviceInfo getVideoDeviceInfo() {
    if (mCmdDeviceInfo != null && mCmdDeviceInfo.getConnectWay()
        .equals(ConnectWay.VIDEO.getMagicName())) {
      return mCmdDeviceInfo;
    } else {
      mCmdDeviceInfo = getCmdDeviceInfo(DeviceType.IPC, ConnectWay.VIDEO);
    }
    return mCmdDeviceInfo;
  }

  /**
   * Written only by getVideoDeviceInfo and also read by getCmdDeviceInfo(boolean).
   */
  private CmdDeviceInfo mCmdDeviceInfo;

  /**
   * 获取设备信息
   */
  public CmdDeviceInfo getCmdDeviceInfo() {
    CmdDeviceInfo cmdDeviceInfo = new CmdDeviceInfo();
    cmdDeviceInfo.setDevice_id(getDeviceId());
    cmdDeviceInfo.setDevice_name("admin");
    cmdDeviceInfo.setDevice_pass("admin");
    // Unlike the other overloads, this one uses the device's own deviceType rather than IPC or a
    // caller-given type.
    cmdDeviceInfo.setDevice_type(deviceType);
    cmdDeviceInfo.setLive_type(LiveType.NORMAL);
    // Uses the command channel only when the feature set exists, lacks SINGLE_CONN and has
    // TRANSMISSION_ADV. For example, {TRANSMISSION_ADV} gives CMD, while {TRANSMISSION_ADV,
    // SINGLE_CONN} or null features give VIDEO.
    if (features == null
        || features.contains(Feature.SINGLE_CONN)
        || !features.contains(Feature.TRANSMISSION_ADV)) {
      cmdDeviceInfo.setConnectWay(ConnectWay.VIDEO);
    } else {
      cmdDeviceInfo.setConnectWay(ConnectWay.CMD);
    }
    return cmdDeviceInfo;
  }

  /**
   * 是否可以获取音频通道
   */
  public CmdDeviceInfo getCmdDeviceInfo(boolean useAudioChannel) {
    // Applies the same feature test as the no-argument overload. When audio is requested and the
    // test passes, a cached descriptor whose connect way is AUDIO is reused; otherwise a new IPC
    // audio descriptor is built and not cached. If any condition fails, the result is a fresh IPC
    // video descriptor, never the cached one.
    if (useAudioChannel
        && features != null
        && !features.contains(Feature.SINGLE_CONN)
        && features.contains(Feature.TRANSMISSION_ADV)) {
      if (mCmdDeviceInfo != null && mCmdDeviceInfo.getConnectWay()
          .equals(ConnectWay.AUDIO.getMagicName())) {
        return mCmdDeviceInfo;
      }
      return getCmdDeviceInfo(DeviceType.IPC, ConnectWay.AUDIO);
    } else {
      return getCmdDeviceInfo(DeviceType.IPC, ConnectWay.VIDEO);
    }
  }

  /**
   * Always uses the video channel with the caller's device type, and caches nothing.
   */
  public CmdDeviceInfo getCmdDeviceInfo(DeviceType deviceType) {
    CmdDeviceInfo cmdDeviceInfo = new CmdDeviceInfo();
    cmdDeviceInfo.setDevice_id(getDeviceId());
    cmdDeviceInfo.setDevice_name("admin");
    cmdDeviceInfo.setDevice_pass("admin");
    cmdDeviceInfo.setDevice_type(deviceType);
    cmdDeviceInfo.setLive_type(LiveType.NORMAL);
    cmdDeviceInfo.setConnectWay(ConnectWay.VIDEO);
    return cmdDeviceInfo;
  }

  /**
   * Shared builder for the video and audio paths above. Each call returns a new object.
   */
  public CmdDeviceInfo getCmdDeviceInfo(DeviceType deviceType, ConnectWay connectWay) {
    CmdDeviceInfo cmdDeviceInfo = new CmdDeviceInfo();
    cmdDeviceInfo.setDevice_id(getDeviceId());
    cmdDeviceInfo.setDevice_name("admin");
    cmdDeviceInfo.setDevice_pass("admin");
    cmdDeviceInfo.setDevice_type(deviceType);
    cmdDeviceInfo.setLive_type(LiveType.NORMAL);
    cmdDeviceInfo.setConnectWay(connectWay);
    return cmdDeviceInfo;
  }

  public String getPhotoUrl() {
    return photoUrl;
  }

  public void setPhotoUrl(String photoUrl) {
    this.photoUrl = photoUrl;
  }

  public List<String> getThumbUrls() {
    return thumbUrl;
  }

  public void setThumbUrl(List<String> thumbUrl) {
    this.thumbUrl = thumbUrl;
  }

  public RomCheckEntity getRomInfo() {
    return entity;
  }

  public void setRomInfo(RomCheckEntity entity) {
    this.entity = entity;
  }

  public void setSuspend(boolean isSuspend) {
    this.isSuspend = isSuspend;
  }

  public void setServState(AssuranceServState servState) {
    this.servState = servState;
  }

  public AssuranceServState getServState() {
    return servState;
  }

  public boolean isEapilDevice() {
    return true;
  }

  public EapilExtendData getEapilExtendData() {
    return mEapilExtendData;
  }

  public void setEapilExtendData(EapilExtendData eapilExtendData) {
    mEapilExtendData = eapilExtendData;
  }

  public int getFisheyeCutRadius() {
    return mFisheyeCutRadius;
  }

  public void setFisheyeCutRadius(int fisheyeCutRadius) {
    this.mFisheyeCutRadius = fisheyeCutRadius;
  }

  public AudioRecordExtendData getAudioRecordExtendData() {
    return audioRecordExtendData;
  }

  public void setAudioRecordExtendData(AudioRecordExtendData audioRecordExtendData) {
    this.audioRecordExtendData = audioRecordExtendData;
  }

  public AudioTrackExtendData getAudioTrackExtendData() {
    return audioTrackExtendData;
  }

  public void setAudioTrackExtendData(AudioTrackExtendData audioTrackExtendData) {
    this.audioTrackExtendData = audioTrackExtendData;
  }

  /**
   * Falls back to 8000 only when the holder is null. A non-null holder's rate is returned as it
   * stands.
   */
  public int getAudioTrackSampleRate() {
    if (audioTrackExtendData != null) {
      return audioTrackExtendData.getSampleRate();
    }
    return DEFAULT_AUDIO_TRACK_SAMPLE_RATE;
  }

  public int getAudioRecordSampleRate() {
    if (audioRecordExtendData != null) {
      return audioRecordExtendData.getSampleRate();
    }
    return DEFAULT_AUDIO_RECORD_SAMPLE_RATE;
  }

  public boolean isSupportLedSwitchControl() {
    return isSupportLedSwitchControl;
  }

  public void setSupportLedSwitchControl(boolean supportLedSwitchControl) {
    isSupportLedSwitchControl = supportLedSwitchControl;
  }

  public void setSupportMotionTrackControl(boolean supportMotionTrackControl) {
    isSupportMotionTrackControl = supportMotionTrackControl;
  }

  public boolean isSupportMotionTrackControl() {
    return isSupportMotionTrackControl;
  }

  public void setSupportCheckSdcardRecordPeriod(boolean supportCheckSdcardRecordPeriod) {
    isSupportCheckSdcardRecordPeriod = supportCheckSdcardRecordPeriod;
  }

  public boolean isSupportCheckSdcardRecordPeriod() {
    return isSupportCheckSdcardRecordPeriod;
  }

  public void setSupportMulitSdcardRecordPlan(boolean supportMulitSdcardRecordPlan) {
    isSupportMulitSdcardRecordPlan = supportMulitSdcardRecordPlan;
  }

  public boolean isSupportMulitSdcardRecordPlan() {
    return isSupportMulitSdcardRecordPlan;
  }

  public void setSupportSecurityPlanControl(boolean supportSecurityPlanControl) {
    isSupportSecurityPlanControl = supportSecurityPlanControl;
  }

  public boolean isSupportSecurityPlanControl() {
    return isSupportSecurityPlanControl;
  }

  public void setSupportDevWaringToneControl(boolean supportDevWaringToneControl) {
    this.isSupportDevWaringToneControl = supportDevWaringToneControl;
  }

  public boolean isSupportDevWaringToneControl() {
    return isSupportDevWaringToneControl;
  }

  public void setSupportPsp(boolean supportPsp) {
    this.isSupportPsp = supportPsp;
  }

  public boolean isSupportPsp() {
    return isSupportPsp;
  }

  public void setSupportElecEnlarge(boolean supportElecEnlarge) {
    this.isSupportElecEnlarge = supportElecEnlarge;
  }

  public boolean isSupportElecEnlarge() {
    return isSupportElecEnlarge;
  }


  public void setVoiceAbilityList(List<String> voiceAbilityList) {
    this.voiceAbilityList = voiceAbilityList;
  }

  public List<String> getVoiceAbilityList() {
    return voiceAbilityList;
  }

  public int getUpgradeMethod() {
    return upgradeMethod;
  }

  public void setUpgradeMethod(int upgradeMethod) {
    this.upgradeMethod = upgradeMethod;
  }

  /**
   * Ignores a null or empty target. A repeated target replaces its earlier list, and a null list
   * is stored as that target's value.
   */
  public void updateSharedToOtherPermission(String sharedTo,
      List<DevSharePermission> devSharePermissionList) {
    if (!TextUtils.isEmpty(sharedTo)) {
      shareToOtherPermissionsMap.put(sharedTo, devSharePermissionList);
    }
  }

  public Map<String, List<DevSharePermission>> getSharedToOtherPermissionMap() {
    return shareToOtherPermissionsMap;
  }

  /**
   * Returns null both for an empty target and for a target with no entry, so callers cannot tell
   * these cases apart.
   */
  public List<DevSharePermission> getShareToOtherPermission(String sharedTo) {
    if (!TextUtils.isEmpty(sharedTo)) {
      return shareToOtherPermissionsMap.get(sharedTo);
    }
    return null;
  }

  public List<DevSharePermission> getGivenPermissions() {
    return givenPermissionList;
  }

  /**
   * A null argument leaves the current list untouched. Otherwise the existing list is cleared and
   * refilled, so references already taken from getGivenPermissions see the new contents.
   * CopyOnWriteArrayList lets readers iterate during the refill, though a reader may see the list
   * empty between clear and addAll.
   */
  public void setGivenPermissions(List<DevSharePermission> devSharePermissions) {
    if (devSharePermissions == null) return;
    if (givenPermissionList == null) {
      givenPermissionList = new CopyOnWriteArrayList<>();
    } else {
      givenPermissionList.clear();
    }
    givenPermissionList.addAll(devSharePermissions);
  }

  public void setPortrait(boolean portrait) {
    isPortrait = portrait;
  }

  public boolean isPortrait() {
    return isPortrait;
  }

  public boolean isSupportIcr() {
    return isSupportIcr;
  }

  public void setSupportIcr(boolean supportIcr) {
    isSupportIcr = supportIcr;
  }

  public void setSupportPtz(boolean supportPtz) {
    this.isSupportPtz = supportPtz;
  }

  public boolean isSupportPtz() {
    return isSupportPtz;
  }

  public boolean isSupportIR() {
    return isSupportIR;
  }

  public void setSupportIR(boolean supportIR) {
    isSupportIR = supportIR;
  }

  public String getMac() {
    return mac;
  }

  public void setMac(String mac) {
    this.mac = mac;
  }

  /**
   * False until setPortrait runs, and read through isPortrait.
   */
  private boolean isPortrait;

  public FlipType getFlipType() {
    return mFlipType;
  }

  public void setFlipType(FlipType flipType) {
    this.mFlipType = flipType;
  }
}
