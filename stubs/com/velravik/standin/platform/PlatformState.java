// Stands in for the data of the cloud platform and of the Dorbevo backend (accounts, tokens,
// devices, shares, messages) and answers their calls for PlatformStandIn.
package com.velravik.standin.platform;

import com.dorbevo.network.base.bean.PushCode;
import com.dorbevo.network.base.bean.StateCode;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velravik.sdk.platform.constant.device.GetType;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.constant.iotdevice.SupportControlCmd;
import com.velravik.sdk.platform.constant.push.PushChanel;
import com.velravik.standin.CameraStandIn;
import com.velravik.standin.DorbevoPush;
import com.velravik.standin.ShadowAirlink;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushMessage;

import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;

class PlatformState {

    // codes of the platform that the SDK checks (SignInPresenterImpl, TokenExpiredUtil)
    static final int ERR_ACCOUNT_NOT_EXIST = 1002;
    static final int ERR_TOKEN_EXPIRED = 80021;
    static final int ERR_WRONG_PASSWORD = 80022;
    // codes no caller tells apart: any nonzero code is a PlatformApiError
    static final int ERR_VERIFY_CODE = 80023;
    static final int ERR_ACCOUNT_EXIST = 80024;
    static final int ERR_DEVICE_NOT_EXIST = 80025;
    static final int ERR_NO_PERMISSION = 80026;
    static final int ERR_UNKNOWN_COMMAND = 80027;
    /** a force-logout code (ForceLogoutUtil): the token's session ended when the account signed in on another phone */
    static final int ERR_SIGNED_IN_ELSEWHERE = 80009;
    /** region code, phone code, name, and the app language the platform makes it the default for */
    static final String[][] REGIONS = {{"US", "1", "United States", "en"}, {"GB", "44", "United Kingdom", ""},
            {"DE", "49", "Germany", "de"}, {"FR", "33", "France", "fr"}, {"ES", "34", "Spain", "es"},
            {"CN", "86", "China", "zh"}, {"JP", "81", "Japan", "ja"}};
    /** The firmware the platform offers; a camera on an older version is told to upgrade. */
    static final String LATEST_FIRMWARE = "1.0.1";

    /** Whether LATEST_FIRMWARE is newer than version, compared by its numeric parts (1.3.43 is newer than 1.0.1). */
    static boolean offersNewer(String version) {
        String[] latest = LATEST_FIRMWARE.split("\\."), have = String.valueOf(version).split("\\.");
        for (int i = 0; i < Math.max(latest.length, have.length); i++) {
            int diff = Long.compare(part(latest, i), part(have, i));
            if (diff != 0) {
                return diff > 0;
            }
        }
        return false;
    }

    private static long part(String[] parts, int i) {
        String digits = i < parts.length ? parts[i].replaceAll("\\D", "") : "";
        return digits.isEmpty() ? 0 : Long.parseLong(digits);
    }

    static class Account {
        String name;
        String password;
        String userId;
        String likeName = "";
        String photo;
        int pushStatus = 1;
        /** the push channels (push_args, by push_id) the app reported */
        final Map<String, JsonObject> pushArgs = new HashMap<>();
        /** the phone (terminal_device_id) of the last sign-in */
        String terminal;
    }

    static class Device {
        String id;
        String owner;
        String name;
        /** user name -> permission (JSON text the app sets) */
        final Map<String, String> sharedTo = new LinkedHashMap<>();
        /** when the app started watching the camera's video, as it reports */
        final List<Long> watchStarts = new ArrayList<>();
        /** camera switched on (1) or off (0) from the app */
        int openStatus = 1;
        /** model and firmware a camera of the old platform was reported with */
        String model;
        String version;
        /** the list it is bound on: 0 the cloud platform's (UserDeviceList), 1 the Dorbevo backend's (device/list) */
        int platform;
        /** a hub: the ids of the sub-devices paired to it; null for any other device */
        List<String> subDevices;
        /** a sub-device: the id of its hub, whose owner and shares it goes with */
        String hub;
        /** when the camera last bound itself (device/bind), in ms */
        long boundAt;
        /** the MAC and Wi-Fi address (a number, first byte lowest) the camera reported as it bound itself */
        String mac;
        String localIp;
        /** users it is shared to who have not accepted the share yet */
        final Set<String> pending = new HashSet<>();
    }

    final Map<String, Account> accounts = new HashMap<>();
    final Map<String, Account> tokens = new HashMap<>();
    final Map<String, Account> refreshTokens = new HashMap<>();
    /** tokens of sessions that ended when their account signed in on another phone */
    final Map<String, Account> kicked = new HashMap<>();
    final Map<String, String> codes = new HashMap<>();
    final Map<String, Device> devices = new LinkedHashMap<>();
    final List<JsonObject> alarms = new ArrayList<>();
    /** alarm attachments the cameras uploaded, by object name */
    final Map<String, byte[]> attachments = new HashMap<>();
    /** the cameras' cloud plans and uploaded recordings */
    final CloudPlans cloud = new CloudPlans();
    /** the users' feedback and its pictures */
    final Feedbacks feedbacks = new Feedbacks();
    private final String signKey = UUID.randomUUID().toString();
    final Map<String, List<JsonObject>> sysMsgs = new HashMap<>();
    /** IoT device id -> command id -> the values last set (data_int32, data_double, ...) */
    final Map<String, Map<String, JsonObject>> iotData = new HashMap<>();
    /** IoT sub device id -> the id of the hub it was reached through */
    final Map<String, String> hubOf = new HashMap<>();
    /** "device id/user name" -> id of that binding, as the backend's bind list numbers them */
    final Map<String, Integer> bindIds = new LinkedHashMap<>();
    /** user info and operation events the app reports (kept only) */
    final List<Map<String, String>> reports = new ArrayList<>();
    private int nextUserId;
    private long nextMsgId;
    private int nextBindId;

    synchronized void reset() {
        accounts.clear();
        tokens.clear();
        refreshTokens.clear();
        kicked.clear();
        codes.clear();
        devices.clear();
        alarms.clear();
        attachments.clear();
        cloud.clear();
        feedbacks.clear();
        sysMsgs.clear();
        iotData.clear();
        hubOf.clear();
        bindIds.clear();
        reports.clear();
        nextBindId = 0;
        nextUserId = 10001;
        nextMsgId = 1;
        createAccount(PlatformStandIn.TEST_ACCOUNT, PlatformStandIn.TEST_PASSWORD);
        Device camera = new Device();
        camera.id = PlatformStandIn.TEST_CAMERA_ID;
        camera.owner = PlatformStandIn.TEST_ACCOUNT;
        camera.name = "Test camera";
        devices.put(camera.id, camera);
    }

    private Account createAccount(String name, String password) {
        Account account = new Account();
        account.name = name;
        account.password = password;
        account.userId = String.valueOf(nextUserId++);
        accounts.put(name, account);
        return account;
    }

    /** The app sends the password as typed or as its MD5 hash depending on the call. */
    private static boolean passwordMatches(Account account, String given) {
        return given != null && (given.equals(account.password) || given.equalsIgnoreCase(PlatformStandIn.md5(account.password)));
    }

    private String newToken(Map<String, Account> map, Account account) {
        String token = UUID.randomUUID().toString().replace("-", "");
        map.put(token, account);
        return token;
    }

    private void revokeTokens(Account account) {
        tokens.values().removeIf(a -> a == account);
        refreshTokens.values().removeIf(a -> a == account);
    }

    /**
     * A sign-in on another phone than the last one ends the account's older sessions: their tokens
     * are answered with a force-logout code, and the Dorbevo channel pushes 2011 to the account.
     */
    private void signInOn(Account account, String terminal) {
        if (account.terminal != null && !account.terminal.equals(terminal)) {
            for (Iterator<Map.Entry<String, Account>> it = tokens.entrySet().iterator(); it.hasNext(); ) {
                Map.Entry<String, Account> t = it.next();
                if (t.getValue() == account) {
                    kicked.put(t.getKey(), account);
                    it.remove();
                }
            }
            JsonObject push = new JsonObject();
            push.addProperty("code", PushCode.USER_OTHER_PLACE_UPDAET.code);
            push.addProperty("user_account", account.name);
            DorbevoPush.push(push.toString());
        }
        account.terminal = terminal;
    }

    private String issueCode(String account) {
        String code = String.format("%06d", new Random().nextInt(1000000));
        codes.put(account, code);
        return code;
    }

    /** An alarm a camera reports (with its snapshot when it has one): kept, and pushed to the camera's users. */
    void addAlarm(String deviceId, int msgType, String title, long time, byte[] snapshot) {
        JsonObject m = new JsonObject();
        m.addProperty("msg_id", nextMsgId++);
        m.addProperty("push_id", UUID.randomUUID().toString());
        m.addProperty("device_id", deviceId);
        m.addProperty("msg_type", msgType);
        m.addProperty("msg_title", title);
        m.addProperty("msg_body", title);
        m.addProperty("state", 0);
        m.addProperty("create_time", time);
        m.addProperty("alarm_time", time);
        m.addProperty("start_time", time);
        m.addProperty("alarm_level", 1);
        m.addProperty("chan_no", 1);
        if (snapshot != null) {
            // the camera uploads its snapshot of the alarm
            String name = deviceId + "/" + time + ".snap";
            attachments.put(name, snapshot);
            m.addProperty("att_flag", 1);
            m.addProperty("att_path", name);
        }
        alarms.add(m);
        pushAlarm(m);
    }

    /** The alarm goes to each user of the camera whose phone reported a Xiaomi channel, as a notification message. */
    private void pushAlarm(JsonObject m) {
        Device d = devices.get(str(m, "device_id"));
        if (d == null) {
            return;
        }
        JsonObject body = new JsonObject();
        body.addProperty("alert_type", m.get("msg_type").getAsInt());
        body.addProperty("alert_device_id", d.id);
        JsonObject push = new JsonObject();
        push.addProperty("msg_type", 0);
        push.addProperty("msg_id", str(m, "msg_id"));
        push.addProperty("receiver_id", str(m, "push_id"));
        push.addProperty("create_time", m.get("create_time").getAsLong());
        push.add("msg_body", body);
        for (Account a : accounts.values()) {
            JsonObject xiaomi = a.pushArgs.get(PushChanel.XIAOMI.getChanel());
            if (xiaomi != null && devicesOf(a).contains(d)) {
                MiPushClient.notify(str(xiaomi, "app_did"), new MiPushMessage(push.toString(), 0, str(m, "msg_title"), d.name));
            }
        }
    }

    private JsonArray msgSecurityTokens(JsonArray asked) {
        JsonArray list = new JsonArray();
        for (JsonElement e : asked) {
            JsonObject q = e.getAsJsonObject();
            JsonArray atts = new JsonArray();
            for (JsonObject m : alarms) {
                if (m.get("device_id").getAsString().equals(str(q, "device_id")) && m.has("att_path")
                        && m.get("alarm_time").getAsLong() == q.get("msg_time").getAsLong()) {
                    String name = m.get("att_path").getAsString();
                    JsonObject a = new JsonObject();
                    a.addProperty("name", name);
                    a.addProperty("sign", PlatformStandIn.md5(name + signKey));
                    a.addProperty("size", attachments.get(name).length);
                    atts.add(a);
                }
            }
            JsonObject t = new JsonObject();
            t.addProperty("att_url_prefix", "http://127.0.0.1:" + PlatformStandIn.port() + PlatformStandIn.ATT_PATH);
            t.addProperty("att_url_suffix", "?sign=");
            t.add("att_info", atts);
            list.add(t);
        }
        return list;
    }

    /** The attachment an address signed by GetMsgSecurityTokens names, else null. */
    byte[] attachment(String name, String sign) {
        return PlatformStandIn.md5(name + signKey).equals(sign) ? attachments.get(name) : null;
    }

    private void addSysMsg(String account, int msgType, JsonObject body) {
        JsonObject m = new JsonObject();
        m.addProperty("msg_id", String.valueOf(nextMsgId++));
        m.addProperty("msg_type", msgType);
        m.addProperty("create_time", System.currentTimeMillis());
        m.addProperty("is_read", 0);
        // The platform sends a system message's body as a JSON text.
        m.addProperty("msg_body", body.toString());
        sysMsgs.computeIfAbsent(account, k -> new ArrayList<>()).add(0, m);
    }

    /** A hub owned by owner, with its sub-devices (cameras), as pairing them leaves it. */
    void placeHub(String owner, String hubId, String... subDeviceIds) {
        Device hub = new Device();
        hub.id = hubId;
        hub.owner = owner;
        hub.name = hubId;
        hub.subDevices = new ArrayList<>(Arrays.asList(subDeviceIds));
        devices.put(hubId, hub);
        for (String id : subDeviceIds) {
            Device sub = new Device();
            sub.id = id;
            sub.owner = owner;
            sub.name = id;
            sub.hub = hubId;
            devices.put(id, sub);
        }
    }

    /** Devices the account owns or that are shared to it (a sub-device with its hub). */
    private List<Device> devicesOf(Account account) {
        List<Device> list = new ArrayList<>();
        for (Device d : devices.values()) {
            Device held = d.hub == null ? d : devices.getOrDefault(d.hub, d);
            if (held.owner.equals(account.name) || held.sharedTo.containsKey(account.name) && !held.pending.contains(account.name)) {
                list.add(d);
            }
        }
        return list;
    }

    /** The account's devices bound on one platform, as that platform's device list gives them. */
    private List<Device> listed(Account account, int platform) {
        List<Device> list = devicesOf(account);
        list.removeIf(d -> d.platform != platform);
        return list;
    }

    private static boolean online(String deviceId) {
        CameraStandIn camera = CameraStandIn.get(deviceId);
        return camera != null && camera.online;
    }

    /** The account signed in on the phone (its app_did), else null. */
    private Account onPhone(String phone) {
        for (Account a : tokens.values()) {
            if (phone != null && phone.equals(a.terminal)) {
                return a;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- cloud platform (v3/v4/v5)

    JsonObject platform(String pathCmd, Map<String, String> query, JsonObject request) {
        String cmd = request.has("cmd") ? request.get("cmd").getAsString() : pathCmd;
        JsonObject in = request.has("body") && request.get("body").isJsonObject() ? request.getAsJsonObject("body") : new JsonObject();
        if (request.has("body") && request.get("body").isJsonArray()) {
            in.add("body_list", request.get("body"));
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("request_id", request.has("request_id") ? request.get("request_id").getAsInt() : 0);
        Account me = null;
        String token = query.containsKey("access_token") ? query.get("access_token") : query.get("token");
        if (token != null && !"0.notoken".equals(token)) {
            me = tokens.get(token);
            if (me == null) {
                return code(reply, kicked.containsKey(token) ? ERR_SIGNED_IN_ELSEWHERE : ERR_TOKEN_EXPIRED);
            }
        } else if (request.has("session_key")) {
            String[] key = request.get("session_key").getAsString().split(" ");
            me = accounts.get(key[0]);
            if (me == null) {
                return code(reply, ERR_TOKEN_EXPIRED);
            }
        }
        int code = 0;
        JsonElement body = null;
        String userName = str(in, "user_name");
        Account named = userName == null ? null : accounts.get(userName);
        String deviceId = str(in, "device_id");
        Device device = deviceId == null ? null : devices.get(deviceId);
        switch (cmd) {
            case "UserLogin": {
                if (named == null) {
                    code = ERR_ACCOUNT_NOT_EXIST;
                } else if (!passwordMatches(named, str(in, "user_pass"))) {
                    code = ERR_WRONG_PASSWORD;
                } else {
                    signInOn(named, String.valueOf(str(in, "terminal_device_id")));
                    JsonObject b = new JsonObject();
                    b.addProperty("access_token", newToken(tokens, named));
                    b.addProperty("user_id", named.userId);
                    b.addProperty("user_name", named.name);
                    b.addProperty("user_type", in.has("user_type") ? in.get("user_type").getAsInt() : 0);
                    b.addProperty("is_terminal", 1);
                    b.addProperty("is_perfect", 1);
                    body = b;
                }
                break;
            }
            case "UserReg":
                if (named != null) {
                    code = ERR_ACCOUNT_EXIST;
                } else {
                    issueCode(userName);
                }
                break;
            case "UserForgetPwd":
                if (named == null) {
                    code = ERR_ACCOUNT_NOT_EXIST;
                } else {
                    issueCode(userName);
                }
                break;
            case "VerifyUserName":
                code = codeMatches(userName, str(in, "verification_code")) ? 0 : ERR_VERIFY_CODE;
                break;
            case "UserRegCheck":
                if (named != null) {
                    code = ERR_ACCOUNT_EXIST;
                } else if (!codeMatches(userName, str(in, "verification_code"))) {
                    code = ERR_VERIFY_CODE;
                } else {
                    codes.remove(userName);
                    createAccount(userName, str(in, "user_pass"));
                }
                break;
            case "GetMsgSecurityTokens":
                // the v3 cloud call carries no user: each asked alarm's attachment, signed for a download
                body = msgSecurityTokens(PlatformStandIn.array(in, "body_list"));
                break;
            case "UserForgetPwdCheck":
                if (named == null) {
                    code = ERR_ACCOUNT_NOT_EXIST;
                } else if (!codeMatches(userName, str(in, "check_code"))) {
                    code = ERR_VERIFY_CODE;
                } else {
                    codes.remove(userName);
                    named.password = str(in, "new_pass");
                    revokeTokens(named);
                }
                break;
            case "GetLoginPhoneCodes":
            case "GetRegionCodes":
                body = regions(cmd.equals("GetLoginPhoneCodes") ? "phone_region" : "region_code", str(in, "app_lang"));
                break;
            case "DeviceCheckIsAdded": {
                // a found camera: does it exist, who holds it (the caller, 1, or another, 2), is it
                // on line; v4 calls carry no user token but the phone's app_did, whose signed-in
                // account (terminal_device_id of its sign-in) is the caller
                Account caller = me != null ? me : onPhone(str(request, "app_did"));
                JsonArray list = new JsonArray();
                for (String id : strings(PlatformStandIn.array(in, "device_ids"))) {
                    Device d = devices.get(id);
                    JsonObject o = new JsonObject();
                    o.addProperty("device_id", id);
                    o.addProperty("is_exist", CameraStandIn.get(id) == null ? 0 : 1);
                    o.addProperty("is_added", d == null ? 0 : caller != null && d.owner.equals(caller.name) ? 1 : 2);
                    o.addProperty("owner_name", d == null ? "" : d.owner);
                    o.addProperty("online", online(id) ? 1 : 0);
                    o.addProperty("class_code", "60000");
                    list.add(o);
                }
                body = list;
                break;
            }
            case "DeviceInfo": {
                // base info of existing cameras; the model is the one the camera reports
                JsonArray list = new JsonArray();
                for (String id : strings(PlatformStandIn.array(in, "device_ids"))) {
                    CameraStandIn camera = CameraStandIn.get(id);
                    if (camera != null) {
                        JsonObject o = new JsonObject();
                        o.addProperty("device_id", id);
                        Object model = camera.setting("DeviceInfo", 0).get("product_mode");
                        o.addProperty("product_mode", model == null ? "" : model.toString());
                        o.addProperty("class_code", "60000");
                        o.addProperty("sn", id);
                        list.add(o);
                    }
                }
                body = list;
                break;
            }
            case "Serial": {
                // smart link: the Wi-Fi packed for the cameras, led by a check code and followed by
                // the user's id (a camera binds itself to it); cameras that hear it are asked for
                // under that code (GetDevices)
                String check = Integer.toHexString(new Random().nextInt());
                Account user = accounts.get(str(in, "user_name"));
                String data = check + "\n" + str(in, "ssid") + "\n" + str(in, "passwd") + "\n" + (user == null ? "" : user.userId);
                JsonObject b = new JsonObject();
                b.addProperty("serial_data", Base64.getEncoder().encodeToString(data.getBytes(StandardCharsets.UTF_8)));
                b.addProperty("check_code", check);
                body = b;
                break;
            }
            case "UserCloudInfo_v2":
                // this cloud call carries no user: the plan (or none) of each asked camera
                body = cloud.infos(PlatformStandIn.array(in, "device_info"));
                break;
            case "GetCloudSecurityTokens":
                // nor does this one: the asked record files, signed for a download
                body = cloud.tokens(PlatformStandIn.array(in, "body_list"));
                break;
            case "GetDevices": {
                JsonArray ids = new JsonArray();
                for (String id : ShadowAirlink.joined(str(in, "check_code"))) {
                    ids.add(id);
                }
                JsonObject b = new JsonObject();
                b.add("devices", ids);
                body = b;
                break;
            }
            default:
                if (me == null) {
                    // every other command needs a signed-in user
                    return code(reply, ERR_TOKEN_EXPIRED);
                }
                Object result = signedIn(cmd, me, in, device, deviceId);
                if (result instanceof Integer) {
                    code = (Integer) result;
                } else {
                    body = (JsonElement) result;
                }
        }
        reply.addProperty("code", code);
        if (code == ERR_UNKNOWN_COMMAND) {
            reply.addProperty("msg", "unknown command " + cmd);
        }
        if (code == 0 && body != null) {
            reply.add("body", body);
        }
        return reply;
    }

    /** Commands of a signed-in user: an Integer is an error code, else the reply body (or null). */
    private Object signedIn(String cmd, Account me, JsonObject in, Device device, String deviceId) {
        switch (cmd) {
            case "UserLogout":
                revokeTokens(me);
                return null;
            case "RefreshAccessToken": {
                JsonObject b = new JsonObject();
                b.addProperty("access_token", newToken(tokens, me));
                return b;
            }
            case "UserInfo": {
                String name = in.has("user_name") ? str(in, "user_name") : null;
                if (name != null && !name.isEmpty() && !accounts.containsKey(name)) {
                    return ERR_ACCOUNT_NOT_EXIST;
                }
                Account who = name != null && !name.isEmpty() ? accounts.get(name) : me;
                JsonObject b = new JsonObject();
                b.addProperty("user_name", who.name);
                b.addProperty("like_name", who.likeName);
                b.addProperty("sign_text", "");
                if (who.photo != null) {
                    b.addProperty("photo_url", "data:image/jpeg;base64," + who.photo);
                }
                return b;
            }
            case "UserEdit":
                me.password = str(in, "new_pass");
                return null;
            case "UserSetLikeName":
                me.likeName = str(in, "like_name");
                return null;
            case "UserSetPhoto":
                me.photo = str(in, "photo_str");
                return null;
            case "MyAllDeviceList":
            case "UserDeviceList": {
                JsonArray list = new JsonArray();
                for (Device d : listed(me, 0)) {
                    list.add(deviceInfo(d, me));
                }
                return list;
            }
            case "GetDeviceOnlineInfo": {
                JsonArray list = new JsonArray();
                for (JsonElement id : PlatformStandIn.array(in, "device_ids")) {
                    JsonObject o = new JsonObject();
                    o.addProperty("device_id", id.getAsString());
                    o.addProperty("online", online(id.getAsString()) ? 1 : 0);
                    list.add(o);
                }
                return list;
            }
            case "UserDeviceAdd":
                if (CameraStandIn.get(deviceId) == null) {
                    return ERR_DEVICE_NOT_EXIST;
                }
                if (device != null && !device.owner.equals(me.name)) {
                    return ERR_NO_PERMISSION;
                }
                if (device == null) {
                    device = new Device();
                    device.id = deviceId;
                    device.owner = me.name;
                    devices.put(deviceId, device);
                }
                device.name = str(in, "like_name");
                return null;
            case "UserDeviceEdit":
                if (device == null || !devicesOf(me).contains(device)) {
                    return ERR_DEVICE_NOT_EXIST;
                }
                device.name = str(in, "like_name");
                return null;
            case "UserDeviceDel":
                if (device == null || !device.owner.equals(me.name)) {
                    return device == null ? ERR_DEVICE_NOT_EXIST : ERR_NO_PERMISSION;
                }
                devices.remove(deviceId);
                alarms.removeIf(m -> deviceId.equals(m.get("device_id").getAsString()));
                return null;
            case "UserDeviceShareDel":
                if (device != null && device.hub != null && devicesOf(me).contains(device)) {
                    return ERR_NO_PERMISSION; // shared along with its hub: the hub's owner decides
                }
                if (device == null || device.sharedTo.remove(me.name) == null) {
                    return ERR_DEVICE_NOT_EXIST;
                }
                return null;
            case "UserDeviceShare":
                return share(me, PlatformStandIn.array(in, "shares"));
            case "GetDeviceSharedUser":
                return sharedUsers(me, in);
            case "ListDeviceSharer": {
                Map<String, JsonObject> byUser = new LinkedHashMap<>();
                for (JsonElement e : sharedUsers(me, in)) {
                    JsonObject share = e.getAsJsonObject();
                    JsonObject user = byUser.get(str(share, "user_name"));
                    if (user == null) {
                        user = new JsonObject();
                        user.add("user_name", share.get("user_name"));
                        user.add("like_name", share.get("like_name"));
                        user.add("shared_devices", new JsonArray());
                        byUser.put(str(share, "user_name"), user);
                    }
                    user.getAsJsonArray("shared_devices").add(share.get("device_id"));
                }
                JsonArray list = new JsonArray();
                byUser.values().forEach(list::add);
                return list;
            }
            case "GetDevMsgList":
                if (device == null || !devicesOf(me).contains(device)) {
                    return ERR_DEVICE_NOT_EXIST;
                }
                return devMsgList(deviceId, in);
            case "SetDevMsgReadTime": {
                // the user has read the camera's alarms (of msg_type, 0 all) up to read_time
                if (device == null || !devicesOf(me).contains(device)) {
                    return ERR_DEVICE_NOT_EXIST;
                }
                int type = in.get("msg_type").getAsInt();
                for (JsonObject m : alarms) {
                    if (deviceId.equals(str(m, "device_id")) && (type == 0 || type == m.get("msg_type").getAsInt())
                            && m.get("create_time").getAsLong() <= in.get("read_time").getAsLong()) {
                        m.addProperty("state", 1);
                    }
                }
                return null;
            }
            case "DelDeviceMsg":
            case "DeleteDeviceMsg": {
                List<String> ids = strings(PlatformStandIn.array(in, "msg_ids"));
                List<String> times = strings(PlatformStandIn.array(in, "create_times"));
                alarms.removeIf(m -> ids.contains(m.get("msg_id").getAsString())
                        || deviceId != null && deviceId.equals(m.get("device_id").getAsString())
                        && times.contains(m.get("create_time").getAsString()));
                return null;
            }
            case "GetSysMsgList": {
                long end = in.has("end_time") ? in.get("end_time").getAsLong() : Long.MAX_VALUE;
                int max = in.has("total_num") && in.get("total_num").getAsInt() > 0 ? in.get("total_num").getAsInt() : Integer.MAX_VALUE;
                JsonArray list = new JsonArray();
                for (JsonObject m : sysMsgs.getOrDefault(me.name, new ArrayList<>())) {
                    if (m.get("create_time").getAsLong() <= end && list.size() < max) {
                        list.add(m);
                    }
                }
                return list;
            }
            case "SetSysMsgRead":
                for (JsonObject m : sysMsgs.getOrDefault(me.name, new ArrayList<>())) {
                    if (m.get("msg_id").getAsString().equals(str(in, "msg_id"))) {
                        m.addProperty("is_read", 1);
                    }
                }
                return null;
            case "DeleteSystemMsg": {
                List<String> ids = strings(PlatformStandIn.array(in, "msg_ids"));
                boolean all = in.has("clear_all") && in.get("clear_all").getAsInt() == 1;
                sysMsgs.getOrDefault(me.name, new ArrayList<>()).removeIf(m -> all || ids.contains(m.get("msg_id").getAsString()));
                return null;
            }
            case "SetSharedPermission": {
                Device d = devices.get(str(in, "shared_device"));
                Account user = byId(str(in, "shared_user"));
                if (d == null || user == null || !d.sharedTo.containsKey(user.name)) {
                    return ERR_DEVICE_NOT_EXIST;
                }
                if (!d.owner.equals(me.name)) {
                    return ERR_NO_PERMISSION;
                }
                d.sharedTo.put(user.name, str(in, "permission"));
                return null;
            }
            case "GetSharedPermission": {
                boolean toOthers = in.get("type").getAsInt() == 1;
                List<String> ids = strings(PlatformStandIn.array(in, "device_ids"));
                JsonArray list = new JsonArray();
                for (Device d : devices.values()) {
                    if (!ids.isEmpty() && !ids.contains(d.id)) {
                        continue;
                    }
                    for (Map.Entry<String, String> e : d.sharedTo.entrySet()) {
                        if (toOthers ? d.owner.equals(me.name) : e.getKey().equals(me.name)) {
                            JsonObject o = new JsonObject();
                            o.addProperty("device_id", d.id);
                            o.addProperty("shared_user_id", accounts.get(e.getKey()).userId);
                            o.addProperty("permission", e.getValue());
                            list.add(o);
                        }
                    }
                }
                return list;
            }
            case "GetMsgPushStatus": {
                JsonObject b = new JsonObject();
                b.addProperty("status", me.pushStatus);
                return b;
            }
            case "SetMsgPushStatus":
                me.pushStatus = in.get("status").getAsInt();
                return null;
            case "DeviceRomCheck":
            case "HotaDeviceRomCheck":
            case "IpcRomCheck": {
                JsonArray list = new JsonArray();
                for (String id : strings(PlatformStandIn.array(in, "device_ids"))) {
                    Device d = devices.get(id);
                    CameraStandIn camera = CameraStandIn.get(id);
                    if (d == null || camera == null || !devicesOf(me).contains(d)) {
                        return ERR_DEVICE_NOT_EXIST;
                    }
                    boolean newer = offersNewer(camera.firmwareVersion);
                    JsonObject o = new JsonObject();
                    o.addProperty("device_id", id);
                    o.addProperty("rom_status", newer ? 1 : 0);
                    o.addProperty("rom_cur_ver", camera.firmwareVersion);
                    o.addProperty("rom_ver", newer ? LATEST_FIRMWARE : camera.firmwareVersion);
                    o.addProperty("change_log", newer ? "Stability fixes" : "");
                    o.addProperty("create_time", System.currentTimeMillis());
                    list.add(o);
                }
                return list;
            }
            case "DeviceGetCloudState2":
                // a channel is opened only for a camera a test gave a plan (none is ever bought)
                return cloud.states(PlatformStandIn.array(in, "device_inf"));
            case "UserDeviceRecordList":
                if (device == null || !devicesOf(me).contains(device)) {
                    return ERR_DEVICE_NOT_EXIST;
                }
                // nothing is uploaded without a cloud plan
                return cloud.records(deviceId, in.get("chan_no").getAsInt(), in.get("data_time").getAsLong());
            case "GetUserCloudInfo":
                return new JsonArray();
            case "GetPayWebServers": {
                // the order pages' host is this stand-in, at the newest page version asked for (it
                // has pages 1 and 2: payPage); no payment is taken, so no order is ever paid
                int version = Math.min(in.get("max_version").getAsInt(), 2);
                JsonObject o = new JsonObject();
                o.addProperty("server", "http://127.0.0.1");
                o.addProperty("port", PlatformStandIn.port());
                o.addProperty("path", PlatformStandIn.ORDER_PAGES[version - 1]);
                o.addProperty("version", version);
                JsonArray list = new JsonArray();
                list.add(o);
                return list;
            }
            case "GenerateBraintreeToken": {
                // a one-time client token for the Braintree drop-in stand-in, for this user
                JsonObject b = new JsonObject();
                b.addProperty("token", UUID.randomUUID().toString());
                b.addProperty("customer_id", me.userId);
                return b;
            }
            case "GetDevMsgAbstract": {
                int type = in.has("msg_type") ? in.get("msg_type").getAsInt() : 0;
                JsonArray list = new JsonArray();
                for (String id : strings(PlatformStandIn.array(in, "device_ids"))) {
                    Device d = devices.get(id);
                    if (d == null || !devicesOf(me).contains(d)) {
                        return ERR_DEVICE_NOT_EXIST;
                    }
                    JsonObject o = new JsonObject();
                    // a camera without alarms has an empty last message, as the SDK reads one for each
                    JsonObject none = new JsonObject();
                    none.addProperty("device_id", id);
                    o.add("last_msg", none);
                    int unread = 0;
                    for (JsonObject m : alarms) {
                        if (id.equals(m.get("device_id").getAsString()) && (type == 0 || type == m.get("msg_type").getAsInt())) {
                            unread += m.get("state").getAsInt() == 0 ? 1 : 0;
                            o.add("last_msg", m);
                        }
                    }
                    o.addProperty("device_id", id);
                    o.addProperty("unread_count", unread);
                    list.add(o);
                }
                return list;
            }
            case "GetSysMsgAbstract": {
                int unread = 0;
                for (JsonObject m : sysMsgs.getOrDefault(me.name, new ArrayList<>())) {
                    unread += m.get("is_read").getAsInt() == 0 ? 1 : 0;
                }
                JsonObject b = new JsonObject();
                b.addProperty("unread_count", unread);
                // the newest message, as the SDK reads the count only with one (empty when there is none)
                List<JsonObject> mine = sysMsgs.getOrDefault(me.name, new ArrayList<>());
                b.add("last_msg", mine.isEmpty() ? new JsonObject() : mine.get(0));
                return b;
            }
            case "DelDeviceSharer": {
                // the owner stops sharing every camera with the user, as UserDeviceShare's action 2
                // does for one (the user is told of each)
                JsonArray stops = new JsonArray();
                for (Device d : devices.values()) {
                    if (d.owner.equals(me.name) && d.sharedTo.containsKey(str(in, "user_name"))) {
                        JsonObject stop = new JsonObject();
                        stop.addProperty("device_id", d.id);
                        stop.add("user_name", in.get("user_name"));
                        stop.addProperty("action", 2);
                        stops.add(stop);
                    }
                }
                share(me, stops);
                return null;
            }
            case "UserInfos": {
                List<String> names = strings(PlatformStandIn.array(in, "user_names"));
                List<String> ids = strings(PlatformStandIn.array(in, "user_ids"));
                JsonArray list = new JsonArray();
                for (Account a : accounts.values()) {
                    if (names.contains(a.name) || ids.contains(a.userId)) {
                        JsonObject o = new JsonObject();
                        o.addProperty("user_name", a.name);
                        o.addProperty("like_name", a.likeName);
                        o.addProperty("sign_text", "");
                        list.add(o);
                    }
                }
                return list;
            }
            case "ReportDeviceWatchInfo":
                if (device == null || !devicesOf(me).contains(device)) {
                    return ERR_DEVICE_NOT_EXIST;
                }
                device.watchStarts.add(in.get("wh_start_time").getAsLong());
                return null;
            case "AppDidUpdate":
                // each report names its channels by push_id; one without any clears them
                if (PlatformStandIn.array(in, "push_args").size() == 0) {
                    me.pushArgs.clear();
                }
                for (JsonElement e : PlatformStandIn.array(in, "push_args")) {
                    me.pushArgs.put(str(e.getAsJsonObject(), "push_id"), e.getAsJsonObject());
                }
                return null;
            case "GetProductConfig": {
                // no product config was set for any camera: each answers an empty one
                JsonArray list = new JsonArray();
                for (String id : strings(PlatformStandIn.array(in, "device_ids"))) {
                    Device d = devices.get(id);
                    if (d == null || !devicesOf(me).contains(d)) {
                        return ERR_DEVICE_NOT_EXIST;
                    }
                    JsonObject o = new JsonObject();
                    o.addProperty("device_id", id);
                    o.addProperty("product_config", "");
                    list.add(o);
                }
                return list;
            }
            case "IotRunCmd": {
                // a sub device is reached through its hub (device_id); its state is kept under its own id
                if (device == null || !devicesOf(me).contains(device)) {
                    return ERR_DEVICE_NOT_EXIST;
                }
                boolean unpair = SupportControlCmd.DELETE_SUB_DEVICE.getCmd().equals(str(in, "cmd_id"));
                if (unpair) {
                    // only the hub's owner unpairs its sub-devices (named in arg_string)
                    if (!device.owner.equals(me.name)) {
                        return ERR_NO_PERMISSION;
                    }
                    List<String> subs = strings(PlatformStandIn.array(in, "arg_string"));
                    if (device.subDevices == null || subs.isEmpty() || !device.subDevices.containsAll(subs)) {
                        return ERR_DEVICE_NOT_EXIST;
                    }
                    for (String sub : subs) {
                        device.subDevices.remove(sub);
                        devices.remove(sub);
                        iotData.remove(sub);
                        hubOf.remove(sub);
                    }
                }
                String target = str(in, "sub_dev_id") == null ? deviceId : str(in, "sub_dev_id");
                hubOf.put(target, deviceId);
                JsonObject kept = new JsonObject();
                JsonObject b = new JsonObject();
                for (String kind : new String[]{"int32", "double", "string", "byte"}) {
                    kept.add("data_" + kind, PlatformStandIn.array(in, "arg_" + kind));
                    b.add("arg_" + kind, PlatformStandIn.array(in, "arg_" + kind));
                }
                if (!unpair) {
                    iotData.computeIfAbsent(target, k -> new HashMap<>()).put(str(in, "cmd_id"), kept);
                }
                b.addProperty("cmd_result", 0);
                JsonArray list = new JsonArray();
                list.add(b);
                return list;
            }
            case "GetDeviceReportData": {
                JsonArray list = new JsonArray();
                for (JsonElement e : PlatformStandIn.array(in, "body_list")) {
                    String id = str(e.getAsJsonObject(), "device_id");
                    Device d = id == null ? null : devices.get(hubOf.getOrDefault(id, id));
                    if (d == null || !devicesOf(me).contains(d)) {
                        return ERR_DEVICE_NOT_EXIST;
                    }
                    Map<String, JsonObject> kept = iotData.getOrDefault(id, new HashMap<>());
                    JsonArray datas = new JsonArray();
                    for (String cmdId : strings(PlatformStandIn.array(e.getAsJsonObject(), "cmd_ids"))) {
                        if (kept.containsKey(cmdId)) {
                            JsonObject o = kept.get(cmdId).deepCopy();
                            o.addProperty("cmd_id", cmdId);
                            datas.add(o);
                        }
                    }
                    JsonObject o = new JsonObject();
                    o.addProperty("device_id", id);
                    o.add("device_data", datas);
                    list.add(o);
                }
                return list;
            }
            case "HandleUserDeviceShare": {
                // the share offered by a system message: action 1 accepts it, 2 refuses it
                JsonObject msg = null;
                for (JsonObject m : sysMsgs.getOrDefault(me.name, new ArrayList<>())) {
                    if (m.get("msg_id").getAsString().equals(str(in, "msg_id"))) {
                        msg = m;
                    }
                }
                if (msg == null || device == null || !device.sharedTo.containsKey(me.name)) {
                    return ERR_DEVICE_NOT_EXIST;
                }
                msg.addProperty("is_read", 1);
                // handled: status 1 agreed, 2 refused (SdkSysMsgHandleStatus), as the action was
                msg.addProperty("status", in.get("action").getAsInt());
                device.pending.remove(me.name);
                if (in.get("action").getAsInt() != 1) {
                    device.sharedTo.remove(me.name);
                }
                return null;
            }
            case "SelectPushPlatform": {
                // the platform takes every push channel the phone says it supports
                JsonObject b = new JsonObject();
                b.add("use_platform", in.has("supported_platform") ? in.get("supported_platform") : new JsonArray());
                return b;
            }
            default:
                return ERR_UNKNOWN_COMMAND;
        }
    }

    /** The regions the platform offers; the default one is that of the app's language, else the first. */
    private static JsonArray regions(String codeName, String appLang) {
        String chosen = REGIONS[0][0];
        for (String[] r : REGIONS) {
            if (r[3].equals(appLang)) {
                chosen = r[0];
                break;
            }
        }
        JsonArray list = new JsonArray();
        for (String[] r : REGIONS) {
            JsonObject o = new JsonObject();
            o.addProperty(codeName, r[0]);
            o.addProperty("phone_code", r[1]);
            o.addProperty("region_name", r[2]);
            o.addProperty("flag_url", "");
            o.addProperty("is_default", r[0].equals(chosen) ? 1 : 0);
            list.add(o);
        }
        return list;
    }

    private JsonObject deviceInfo(Device d, Account viewer) {
        JsonObject o = new JsonObject();
        Account owner = accounts.get(d.owner);
        o.addProperty("device_id", d.id);
        o.addProperty("like_name", d.name);
        o.addProperty("sn", d.id);
        o.addProperty("online", online(d.id) ? 1 : 0);
        o.addProperty("owner_name", d.owner);
        o.addProperty("owner_like_name", owner == null ? "" : owner.likeName);
        o.addProperty("share_type", d.sharedTo.isEmpty() ? 0 : 2);
        o.addProperty("class_code", d.subDevices != null ? ProductType.HUB.getType() : ProductType.IPC.getType());
        if (d.hub != null) {
            o.addProperty("hub_id", d.hub);
        }
        o.addProperty("channel_num", 1);
        o.addProperty("ipaddr", "127.0.0.1");
        o.addProperty("location", ",");
        CameraStandIn camera = CameraStandIn.get(d.id);
        o.addProperty("device_feature", camera == null ? "" : camera.features);
        o.addProperty("get_type", d.owner.equals(viewer.name) ? GetType.MINE.getNum() : GetType.SHARE_WITH_ME.getNum());
        return o;
    }

    private Object share(Account me, JsonArray shares) {
        JsonArray results = new JsonArray();
        for (JsonElement e : shares) {
            JsonObject s = e.getAsJsonObject();
            Device d = devices.get(str(s, "device_id"));
            if (d == null) {
                return ERR_DEVICE_NOT_EXIST;
            }
            if (!d.owner.equals(me.name)) {
                return ERR_NO_PERMISSION;
            }
            String user = str(s, "user_name");
            int action = s.get("action").getAsInt();
            if (action == 1) {
                if (!accounts.containsKey(user) || user.equals(me.name)) {
                    return ERR_ACCOUNT_NOT_EXIST;
                }
                d.sharedTo.put(user, "");
                d.pending.add(user);
            } else if (action == 2) {
                d.sharedTo.remove(user);
            } else if (action == 5) {
                d.sharedTo.clear();
            }
            if (user != null && (action == 1 || action == 2)) {
                JsonObject body = new JsonObject();
                body.addProperty("device_id", d.id);
                body.addProperty("device_name", d.name);
                body.addProperty("sender_id", me.userId);
                body.addProperty("sender_name", me.name);
                body.addProperty("receiver_name", user);
                // the share type of the message (ShareActionType): 1 a share offered, 4 the owner ended it
                body.addProperty("action", action == 1 ? 1 : 4);
                addSysMsg(user, 1, body);
            }
            JsonObject result = new JsonObject();
            result.addProperty("device_id", d.id);
            result.addProperty("ret_code", 0);
            result.addProperty("ret_msg", "");
            results.add(result);
        }
        return results;
    }

    private JsonArray sharedUsers(Account me, JsonObject in) {
        JsonArray list = new JsonArray();
        List<String> ids = strings(PlatformStandIn.array(in, "device_ids"));
        for (Device d : devices.values()) {
            if (d.owner.equals(me.name) && (ids.isEmpty() || ids.contains(d.id))) {
                for (String user : d.sharedTo.keySet()) {
                    JsonObject o = new JsonObject();
                    o.addProperty("device_id", d.id);
                    o.addProperty("user_name", user);
                    o.addProperty("user_id", accounts.get(user).userId);
                    o.addProperty("like_name", accounts.get(user).likeName);
                    list.add(o);
                }
            }
        }
        return list;
    }

    private JsonArray devMsgList(String deviceId, JsonObject in) {
        long start = in.has("start_time") ? in.get("start_time").getAsLong() : 0;
        long end = in.has("end_time") && in.get("end_time").getAsLong() > 0 ? in.get("end_time").getAsLong() : Long.MAX_VALUE;
        int max = in.has("total_num") && in.get("total_num").getAsInt() > 0 ? in.get("total_num").getAsInt() : Integer.MAX_VALUE;
        int type = in.has("msg_type") ? in.get("msg_type").getAsInt() : 0;
        JsonArray list = new JsonArray();
        for (int i = alarms.size() - 1; i >= 0 && list.size() < max; i--) {
            JsonObject m = alarms.get(i);
            long t = m.get("create_time").getAsLong();
            if (deviceId.equals(m.get("device_id").getAsString()) && t >= start && t <= end
                    && (type == 0 || type == m.get("msg_type").getAsInt())) {
                list.add(m);
            }
        }
        return list;
    }

    /**
     * The pay server's order page for the order the app posts (params_obj, or params as a JSON
     * text on page version 1): the plans for its camera, for the user its token names.
     */
    String payPage(JsonObject post) {
        JsonObject order = post.has("params_obj") ? post.getAsJsonObject("params_obj")
                : JsonParser.parseString(post.has("params") ? post.get("params").getAsString() : "{}").getAsJsonObject();
        Account me = str(order, "token") == null ? null : tokens.get(str(order, "token"));
        String deviceId = str(order, "device_id");
        if (me == null) {
            return CloudPlans.errorPage("Sign in again: the token has expired.");
        }
        if (deviceId != null && !deviceId.isEmpty() && (!devices.containsKey(deviceId) || !devicesOf(me).contains(devices.get(deviceId)))) {
            return CloudPlans.errorPage("No such camera: " + deviceId);
        }
        return cloud.orderPage(order, me.name);
    }

    /**
     * The pay server's order query (the query the app posts, or its order page's post): the order
     * it holds for the user the token names.
     */
    String orderQuery(JsonObject post) {
        JsonObject query = post.has("params_obj") ? post.getAsJsonObject("params_obj")
                : post.has("params") ? JsonParser.parseString(post.get("params").getAsString()).getAsJsonObject() : post;
        Account me = str(query, "token") == null ? null : tokens.get(str(query, "token"));
        if (me == null) {
            return CloudPlans.errorPage("Sign in again: the token has expired.");
        }
        return cloud.orderState(str(query, "order_id"), me.name);
    }

    // ---------------------------------------------------------------- Dorbevo backend

    JsonObject dorbevo(String path, Map<String, String> p, String uid, String token) {
        JsonObject reply = new JsonObject();
        Account me = null;
        if (token != null) {
            me = tokens.get(token);
        }
        JsonElement data = null;
        int code = StateCode.SUCCESS.code;
        String account = p.get("account");
        Account named = account == null ? null : accounts.get(account);
        switch (path) {
            case "global/time": {
                JsonObject d = new JsonObject();
                d.addProperty("time", System.currentTimeMillis() / 1000);
                data = d;
                break;
            }
            case "account/country":
            case "account/baseurl":
            case "account/get-baseurl":
            case "server/region": {
                JsonObject d = new JsonObject();
                String base = "http://127.0.0.1:" + PlatformStandIn.port() + "/";
                d.addProperty("web", base);
                d.addProperty("p2p", "127.0.0.1");
                d.addProperty("s3", base);
                d.addProperty("region", "local");
                d.addProperty("ss", base);
                data = d;
                break;
            }
            case "register/send":
            case "login/send":
                if (path.startsWith("register") == (named != null)) {
                    code = named != null ? StateCode.ACCOUNT_EXIST.code : StateCode.ACCOUNT_NOT_EXIST.code;
                } else {
                    issueCode(account);
                }
                break;
            case "register/verify":
            case "login/verify":
                code = codeMatches(account, p.get("code")) ? code : StateCode.PARAMS_ERROR.code;
                break;
            case "register/register":
                if (named != null) {
                    code = StateCode.ACCOUNT_EXIST.code;
                } else if (!codeMatches(account, p.get("code"))) {
                    code = StateCode.PARAMS_ERROR.code;
                } else {
                    codes.remove(account);
                    createAccount(account, p.get("password"));
                }
                break;
            case "login/reset":
                if (named == null) {
                    code = StateCode.ACCOUNT_NOT_EXIST.code;
                } else if (!codeMatches(account, p.get("code"))) {
                    code = StateCode.PARAMS_ERROR.code;
                } else {
                    codes.remove(account);
                    named.password = p.get("password");
                    revokeTokens(named);
                }
                break;
            case "login/login":
            case "user/add":
                // user/add adds the account the platform signed in, or signs it in when it exists
                if (named == null && path.equals("user/add")) {
                    named = createAccount(account, p.get("password"));
                }
                if (named == null) {
                    code = StateCode.ACCOUNT_NOT_EXIST.code;
                } else if (!passwordMatches(named, p.get("password"))) {
                    code = StateCode.PASSWORD_ERROR.code;
                } else {
                    data = loginResult(named);
                }
                break;
            case "user/refresh": {
                Account a = refreshTokens.remove(p.get("refresh_token"));
                if (a == null || !a.userId.equals(p.get("uid"))) {
                    code = StateCode.TOKEN_EXPIRED.code;
                } else {
                    data = loginResult(a);
                }
                break;
            }
            case "device/bind":
                // the camera's own call: it binds itself to the user uid names, on this backend's list
                code = bindCamera(byId(p.get("uid")), p.get("uuid"), p.get("type"));
                if (code == StateCode.SUCCESS.code) {
                    devices.get(p.get("uuid")).mac = p.get("mac");
                    devices.get(p.get("uuid")).localIp = p.get("local_ip");
                }
                break;
            default:
                if (me == null || !me.userId.equals(uid)) {
                    code = StateCode.TOKEN_EXPIRED.code;
                    break;
                }
                Object result = dorbevoSignedIn(path, me, p);
                if (result instanceof Integer) {
                    code = (Integer) result;
                } else {
                    data = (JsonElement) result;
                }
        }
        reply.addProperty("code", code);
        reply.addProperty("msg", code == StateCode.UNKNOWN.code ? "unknown path " + path : StateCode.getState(code).name().toLowerCase());
        if (data != null) {
            reply.add("data", data);
        }
        return reply;
    }

    private Object dorbevoSignedIn(String path, Account me, Map<String, String> p) {
        String uuid = p.get("uuid");
        Device device = uuid == null ? null : devices.get(uuid);
        if (uuid != null && !path.startsWith("msg/unread") && (device == null || !devicesOf(me).contains(device))) {
            return StateCode.UUID_NOT_EXISTED.code;
        }
        if (path.startsWith("device/del-bind/")) {
            return deleteBinding(me, Integer.parseInt(path.substring("device/del-bind/".length())));
        }
        switch (path) {
            case "login/logout":
                revokeTokens(me);
                return null;
            case "login/refresh":
                return loginResult(me);
            case "user/read": {
                JsonObject d = new JsonObject();
                d.addProperty("isdebug", 0);
                return d;
            }
            case "user/update":
                if (p.containsKey("nickname")) {
                    me.likeName = p.get("nickname");
                }
                if (p.containsKey("photo")) {
                    me.photo = p.get("photo");
                }
                if (p.containsKey("password")) {
                    me.password = p.get("password");
                }
                return null;
            case "device/list": {
                JsonArray list = new JsonArray();
                for (Device d : listed(me, 1)) {
                    JsonObject row = bindDevice(d);
                    row.addProperty("bind_type", d.owner.equals(me.name) ? 1 : 2);
                    list.add(row);
                }
                JsonObject page = new JsonObject();
                page.addProperty("current_page", 1);
                page.addProperty("total_page", 1);
                JsonObject d = new JsonObject();
                d.add("page_info", page);
                d.add("data", list);
                return d;
            }
            case "device/info":
                return bindDevice(device);
            case "device/newlist": {
                // the cameras that bound themselves to this user in the last ten minutes
                JsonArray list = new JsonArray();
                for (Device d : listed(me, 1)) {
                    if (d.owner.equals(me.name) && d.boundAt > System.currentTimeMillis() - 600000L) {
                        list.add(bindDevice(d));
                    }
                }
                return list;
            }
            case "device/online":
            case "device/status": {
                JsonObject d = new JsonObject();
                d.addProperty("uuid", uuid);
                d.addProperty("online", online(uuid) ? 1 : 0);
                d.addProperty("status", 1);
                return d;
            }
            case "device/up-name":
                device.name = p.get("name");
                return null;
            case "device/delete":
                if (!device.owner.equals(me.name)) {
                    return StateCode.UUID_NOT_BELONG_TO_USER.code;
                }
                devices.remove(uuid);
                return null;
            case "device/dana-inquire": {
                // the firmware offered a camera on an older version: its file on this machine
                if (!offersNewer(p.get("version"))) {
                    return StateCode.DANA_DEVICE_UPDATED.code;
                }
                JsonObject d = new JsonObject();
                d.addProperty("type", -2);
                d.addProperty("version", LATEST_FIRMWARE);
                d.addProperty("url", "http://127.0.0.1:" + PlatformStandIn.port() + PlatformStandIn.FIRMWARE_PATH + LATEST_FIRMWARE + ".bin");
                d.addProperty("description", "Stability fixes");
                return d;
            }
            case "device/dana-version":
                return StateCode.NO_POSTED_PACKAGE.code;
            case "msg/unread/1":
            case "msg/unread/2": {
                int unread = 0;
                JsonArray items = new JsonArray();
                // 1: this backend's own system messages: it keeps none (share messages are the cloud platform's)
                if (path.endsWith("2")) {
                    List<String> asked = Arrays.asList(String.valueOf(p.get("uuid")).split(","));
                    for (Device d : devicesOf(me)) {
                        if (!asked.contains(d.id)) {
                            continue;
                        }
                        int count = 0;
                        for (JsonObject m : alarms) {
                            count += d.id.equals(m.get("device_id").getAsString()) && m.get("state").getAsInt() == 0 ? 1 : 0;
                        }
                        JsonObject item = new JsonObject();
                        item.addProperty("uuid", d.id);
                        item.addProperty("count", count);
                        items.add(item);
                        unread += count;
                    }
                }
                JsonObject d = new JsonObject();
                d.addProperty("num", unread);
                d.add("data", items);
                return d;
            }
            case "device/up-status": {
                device.openStatus = Integer.parseInt(p.get("status"));
                JsonObject d = new JsonObject();
                d.addProperty("open_status", device.openStatus);
                return d;
            }
            case "device/dana":
                device.model = p.get("model");
                device.version = p.get("version");
                return null;
            case "device/bind-list": {
                JsonArray list = new JsonArray();
                list.add(binding(device, device.owner, 1));
                for (String user : device.sharedTo.keySet()) {
                    list.add(binding(device, user, 2));
                }
                JsonObject page = new JsonObject();
                page.addProperty("current_page", 1);
                page.addProperty("total_page", 1);
                JsonObject d = new JsonObject();
                d.add("page_info", page);
                d.add("data", list);
                return d;
            }
            case "v2/share/send": {
                Account to = accounts.get(p.get("account"));
                if (!device.owner.equals(me.name)) {
                    return StateCode.UUID_NOT_BELONG_TO_USER.code;
                }
                if (to == null || to == me) {
                    return StateCode.ACCOUNT_NOT_EXIST.code;
                }
                device.sharedTo.put(to.name, "");
                return null;
            }
            case "device/upgrade-status": {
                // type 0: no upgrade running; the update command (channel 39, "up:...") that the
                // camera was given ends as 4 (installed LATEST_FIRMWARE) or 5 (camera offline)
                CameraStandIn camera = CameraStandIn.get(p.get("uuid"));
                Map<String, Object> update = camera == null ? null : camera.setting("ChannelName", 39);
                JsonObject d = new JsonObject();
                d.addProperty("type", 0);
                if (update != null && String.valueOf(update.get("chan_name")).startsWith("up:")) {
                    update.clear();
                    d.addProperty("type", camera.online ? 4 : 5);
                    if (camera.online) {
                        camera.firmwareVersion = LATEST_FIRMWARE;
                    }
                }
                // the firmware file a camera took through libdorbevo (ShadowDorbevoNative) is installed
                Object taken = camera == null ? null : camera.setting("Dorbevo", 0).remove("Upgrade");
                if (taken != null) {
                    d.addProperty("type", camera.online ? 4 : 5);
                    if (camera.online) {
                        camera.firmwareVersion = taken.toString();
                    }
                }
                return d;
            }
            case "version/hard": {
                JsonObject d = new JsonObject();
                d.addProperty("version_code", LATEST_FIRMWARE);
                d.addProperty("log", "Stability fixes");
                return d;
            }
            case "device/cloud-info":
                // none is bought: only a plan a test gave (CloudPlans) opens a camera's cloud
                return cloud.pack(uuid) == null ? StateCode.CLOUD_INVALID.code : null;
            case "pack/info": {
                JsonObject pack = cloud.pack(uuid);
                return pack == null ? StateCode.PACK_NOT_EXIST.code : pack;
            }
            case "order/cancel":
                return cloud.cancel(uuid) ? null : StateCode.PACK_NOT_EXIST.code;
            case "fileinfo_fetch":
            case "fileget_presignurl":
                return cloudFiles(path, me, p);
            case "feedback/type":
                return feedbacks.types();
            case "feedback/create":
                return feedbacks.create(me.name, p);
            case "feedbackput_presignurl":
                // a feedback picture is signed for the signed-in user only
                return me.userId.equals(p.get("userid")) ? feedbacks.presign(me.userId, p.get("filename")) : StateCode.UID_PARAM_ERROR.code;
            case "msg/get-last-active":
                // no activity message is kept: nothing to show
                return null;
            case "msg/status":
                return StateCode.MSG_ID_INVALID.code;
            case "user/put":
            case "log/event":
                reports.add(new HashMap<>(p));
                return null;
            default:
                return StateCode.UNKNOWN.code;
        }
    }

    /** The REST v2 cloud calls: a day's uploaded files, or a file's signed address, of a camera with a plan. */
    private Object cloudFiles(String path, Account me, Map<String, String> p) {
        Device device = devices.get(p.get("deviceid"));
        if (device == null || !devicesOf(me).contains(device)) {
            return StateCode.UUID_NOT_EXISTED.code;
        }
        if (cloud.pack(device.id) == null) {
            return StateCode.CLOUD_INVALID.code;
        }
        if (path.equals("fileinfo_fetch")) {
            SimpleDateFormat day = new SimpleDateFormat("yyyyMMdd", Locale.US);
            day.setTimeZone(TimeZone.getTimeZone("UTC"));
            try {
                return cloud.dayFiles(device.id, day.parse(String.valueOf(p.get("filedate"))).getTime());
            } catch (ParseException e) {
                return StateCode.PARAMS_ERROR.code;
            }
        }
        String url = cloud.fileUrl(device.id, Long.parseLong(p.get("starttime")));
        if (url == null) {
            return StateCode.S3_OBJECT_NOT_EXIST.code;
        }
        JsonObject d = new JsonObject();
        d.addProperty("url", url);
        return d;
    }

    private JsonObject binding(Device d, String user, int bindType) {
        JsonObject o = new JsonObject();
        o.addProperty("id", bindIds.computeIfAbsent(d.id + "/" + user, k -> ++nextBindId));
        o.addProperty("account", user);
        o.addProperty("bind_type", bindType);
        return o;
    }

    /** The owner ends a share of the bind list; the owner's own binding is not deleted this way. */
    private Object deleteBinding(Account me, int id) {
        for (Map.Entry<String, Integer> e : bindIds.entrySet()) {
            if (e.getValue() == id) {
                String[] key = e.getKey().split("/", 2);
                Device d = devices.get(key[0]);
                if (d == null || !d.owner.equals(me.name) || d.owner.equals(key[1])) {
                    return StateCode.UUID_NOT_BELONG_TO_USER.code;
                }
                d.sharedTo.remove(key[1]);
                bindIds.remove(e.getKey());
                return null;
            }
        }
        return StateCode.BIND_ID_PARAM_INVALID.code;
    }

    private JsonObject loginResult(Account a) {
        JsonObject d = new JsonObject();
        d.addProperty("api_token", newToken(tokens, a));
        d.addProperty("uid", a.userId);
        d.addProperty("refresh_token", newToken(refreshTokens, a));
        d.addProperty("expire_time", 7 * 24 * 3600);
        d.addProperty("isdebug", 0);
        return d;
    }

    private JsonObject bindDevice(Device d) {
        JsonObject o = new JsonObject();
        o.addProperty("uuid", d.id);
        o.addProperty("name", d.name);
        o.addProperty("type", d.model);
        o.addProperty("online", online(d.id) ? 1 : 0);
        o.addProperty("open_status", d.openStatus);
        // the firmware the camera reports
        CameraStandIn camera = CameraStandIn.get(d.id);
        o.addProperty("version", camera != null ? camera.firmwareVersion : d.version);
        o.addProperty("mac", d.mac);
        o.addProperty("local_ip", d.localIp);
        // cameras keep their heartbeat with this machine (127.0.0.1, first byte lowest)
        o.addProperty("hb_server", 0x0100007F);
        o.addProperty("hb_port", PlatformStandIn.port());
        return o;
    }

    /**
     * A stand-in camera binds itself to an account: a new binding, or the owner's camera of the
     * cloud platform's list moves to this backend's list; a camera another user holds is refused.
     */
    private int bindCamera(Account user, String uuid, String model) {
        Device d = uuid == null ? null : devices.get(uuid);
        if (user == null) {
            return StateCode.UID_PARAM_ERROR.code;
        }
        if (CameraStandIn.get(uuid) == null) {
            return StateCode.UUID_NOT_EXISTED.code;
        }
        if (d != null && !d.owner.equals(user.name)) {
            return StateCode.DEVICE_BINDED.code;
        }
        if (d == null) {
            d = new Device();
            d.id = uuid;
            d.owner = user.name;
            d.name = uuid;
            devices.put(uuid, d);
        }
        d.platform = 1;
        d.model = model;
        d.boundAt = System.currentTimeMillis();
        return StateCode.SUCCESS.code;
    }

    // ---------------------------------------------------------------- helpers

    private Account byId(String userId) {
        for (Account a : accounts.values()) {
            if (a.userId.equals(userId)) {
                return a;
            }
        }
        return null;
    }

    private boolean codeMatches(String account, String code) {
        return account != null && code != null && code.equals(codes.get(account));
    }

    private JsonObject code(JsonObject reply, int code) {
        reply.addProperty("code", code);
        return reply;
    }

    private static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static List<String> strings(JsonArray array) {
        List<String> list = new ArrayList<>();
        for (Iterator<JsonElement> it = array.iterator(); it.hasNext(); ) {
            list.add(it.next().getAsString());
        }
        return list;
    }
}
