// Stands in for the cloud recording service of the platform (cloud state, plan info, the record
// list and the signed record files the cloud player downloads) for PlatformStandIn, one plan store
// for both backends (the cloud platform's v3/v4/v5 calls and the Dorbevo backend's pack and files),
// and for the pay server's order page of the plans it sells and its WeChat orders.
package com.velravik.standin.platform;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.velravik.sdk.device.bean.RecordInfo;
import com.velravik.standin.CameraStandIn;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * A camera with a plan uploads its recordings: each is one file of the camera's frames at its
 * stream rate, each frame after its record time (ms, a big-endian long), numbered in the order of
 * their start times. A file ends with a 2048-byte tail whose
 * bytes 1 and 2 are the audio and video codec and bytes 24-27 (little endian) the offset of the
 * first frame, as CloudRecordDownloadHelper reads it.
 */
class CloudPlans {
    private static final long DAY_MS = 24 * 3600 * 1000L;
    private static final int FRAME_RATE = 15;
    private static final int TAIL_SIZE = 2048;
    private static final int VIDEO_H264 = 1;
    private static final int AUDIO_G711A = 0x65;
    /** ret_code of a file asked for that was never uploaded */
    private static final int NO_SUCH_FILE = 1;
    /** ApiConstant.CLOUD_STATE_SUBSCRIBE */
    private static final int SUBSCRIBED = 1;
    /** the file type the Dorbevo backend names the uploaded files by */
    private static final String FILE_TYPE = "h264";

    private static class Plan {
        int cycleDays;
        long start;
        long expire;
    }

    /** The plans the order page offers: service id, days a recording is kept, months, price in US cents. */
    private static final int[][] OFFERS = {{1, 7, 1, 299}, {2, 7, 12, 2999}, {3, 30, 1, 599}, {4, 30, 12, 5999}};
    /** the order screen's address for a pay step (OrderDetailWebViewActivity.ACTION_INFO), "no action" kept */
    private static final String PAY_ACTION = "http://velravik_pay_wap/?action_status=103";

    /** A WeChat order of a plan, made on an order page: whose, for which camera, which plan. */
    private static class Order {
        String account;
        String deviceName;
        int[] offer;
    }

    /** the merchant the WeChat orders are paid to, and the package of a WeChat pay request */
    private static final String WECHAT_PARTNER = "1900000109";
    private static final String WECHAT_PACKAGE = "Sign=WXPay";

    private final Map<String, Plan> plans = new HashMap<>();
    private final Map<String, Order> orders = new HashMap<>();
    private long lastOrder;
    private final String signKey = UUID.randomUUID().toString();

    void clear() {
        plans.clear();
        orders.clear();
    }

    void give(String deviceId, int cycleDays) {
        Plan plan = new Plan();
        plan.cycleDays = cycleDays;
        plan.start = System.currentTimeMillis();
        plan.expire = plan.start + 365 * DAY_MS;
        plans.put(deviceId, plan);
    }

    /** Ends a camera's plan; false when it has none. */
    boolean cancel(String deviceId) {
        return plan(deviceId) != null && plans.remove(deviceId) != null;
    }

    private Plan plan(String deviceId) {
        Plan plan = deviceId == null ? null : plans.get(deviceId);
        return plan != null && plan.expire > System.currentTimeMillis() ? plan : null;
    }

    /** DeviceGetCloudState2: 1 (opened) for a channel of a camera with a plan, else 0. */
    JsonArray states(JsonArray asked) {
        JsonArray list = new JsonArray();
        for (JsonElement e : asked) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            o.addProperty("state", plan(str(o, "device_id")) == null ? 0 : 1);
            list.add(o);
        }
        return list;
    }

    /**
     * UserCloudInfo_v2: one entry for each asked camera, its plan (an always-record service, used)
     * or, without one, a stateless unused entry.
     */
    JsonArray infos(JsonArray asked) {
        JsonArray list = new JsonArray();
        for (JsonElement e : asked) {
            String deviceId = str(e.getAsJsonObject(), "device_id");
            Plan plan = plan(deviceId);
            JsonObject o = new JsonObject();
            o.addProperty("device_id", deviceId);
            o.addProperty("chan_no", str(e.getAsJsonObject(), "chan_no"));
            o.addProperty("service_type", 1);
            o.addProperty("service_state", plan == null ? 0 : 1);
            o.addProperty("b_used", plan == null ? 0 : 1);
            if (plan != null) {
                o.addProperty("id", deviceId + "-plan");
                o.addProperty("cloud_id", deviceId);
                o.addProperty("service_name", plan.cycleDays + "-day cloud recording");
                o.addProperty("start_time", plan.start / 1000);
                o.addProperty("expire_time", plan.expire / 1000);
                o.addProperty("cycle_days", plan.cycleDays);
            }
            list.add(o);
        }
        return list;
    }

    /**
     * The order page for an order the app posts (BasePayWebPagePostEntity): a link for each plan
     * to the Braintree pay step, with the camera and, for a renewal, the plan renewed; when the
     * app has WeChat (wxpay_app), also a WeChat order of the plan for the user, with its pay
     * request. Nothing is bought here: a camera gets a plan only from a payment, and none is taken.
     */
    String orderPage(JsonObject order, String account) {
        StringBuilder html = new StringBuilder("<html><body><h3>Cloud recording for ")
                .append(escape(str(order, "device_name"))).append("</h3><ul>");
        for (int[] offer : OFFERS) {
            String link = PAY_ACTION + "&pay_method=braintree&trade_status=3&purpose=create&currency=USD"
                    + "&service_id=" + offer[0] + "&time_len=" + offer[2] + "&service_type=" + str(order, "service_type")
                    + "&device_id=" + encode(str(order, "device_id")) + "&device_name=" + encode(str(order, "device_name"))
                    + "&cloud_info_id=" + encode(str(order, "cloud_info_id")) + "&p_order_id=" + encode(str(order, "p_order_id"));
            html.append("<li><a href=\"").append(escape(link)).append("\">").append(plan(offer)).append(": USD ")
                    .append(price(offer)).append("</a>");
            if ("1".equals(str(order, "wxpay_app"))) {
                html.append(" <a href=\"").append(escape(weChatOrder(order, account, offer))).append("\">WeChat Pay</a>");
            }
            html.append("</li>");
        }
        return html.append("</ul></body></html>").toString();
    }

    private static String plan(int[] offer) {
        return offer[1] + "-day cloud recording, " + offer[2] + (offer[2] == 1 ? " month" : " months");
    }

    private static String price(int[] offer) {
        return String.format(Locale.US, "%d.%02d", offer[3] / 100, offer[3] % 100);
    }

    /** Makes a WeChat order of the plan; its pay step carries the pay request for the WeChat app. */
    private String weChatOrder(JsonObject order, String account, int[] offer) {
        Order o = new Order();
        o.account = account;
        o.deviceName = str(order, "device_name");
        o.offer = offer;
        String id = String.format(Locale.US, "%012d", ++lastOrder);
        orders.put(id, o);
        String prepayId = "wx" + UUID.randomUUID().toString().replace("-", "");
        String nonce = UUID.randomUUID().toString().replace("-", "");
        String time = String.valueOf(System.currentTimeMillis() / 1000);
        return PAY_ACTION + "&pay_method=wxpay&trade_status=3&appid=" + encode(str(order, "wxpay_appid"))
                + "&partnerid=" + WECHAT_PARTNER + "&prepayid=" + prepayId + "&noncestr=" + nonce + "&timestamp=" + time
                + "&package=" + encode(WECHAT_PACKAGE) + "&sign=" + PlatformStandIn.md5(prepayId + nonce + time + signKey)
                + "&order_id=" + id + "&device_name=" + encode(o.deviceName) + "&service_name=" + encode(plan(offer))
                + "&time_len=" + offer[2] + "&price=" + price(offer);
    }

    /** The order query: an order made for this user, which no payment has paid. */
    String orderState(String orderId, String account) {
        Order o = orderId == null ? null : orders.get(orderId);
        if (o == null || !o.account.equals(account)) {
            return errorPage("No such order: " + orderId);
        }
        return "<html><body><p>Order " + escape(orderId) + ": " + plan(o.offer) + " for " + escape(o.deviceName)
                + ", USD " + price(o.offer) + ": not paid</p></body></html>";
    }

    /** A page that only says what went wrong with the order posted. */
    static String errorPage(String message) {
        return "<html><body><p>" + escape(message) + "</p></body></html>";
    }

    private static String escape(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String encode(String s) {
        try {
            return s == null ? "" : URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The uploaded recordings of a camera with a plan, oldest first, those kept by the plan only. */
    private List<RecordInfo> uploaded(String deviceId) {
        List<RecordInfo> list = new ArrayList<>();
        Plan plan = plan(deviceId);
        CameraStandIn camera = CameraStandIn.get(deviceId);
        if (plan == null || camera == null) {
            return list;
        }
        long keptFrom = (System.currentTimeMillis() - plan.cycleDays * DAY_MS) / 1000;
        for (RecordInfo r : camera.records()) {
            if (r.getStart_time() >= keptFrom) {
                list.add(r);
            }
        }
        list.sort((a, b) -> Long.compare(a.getStart_time(), b.getStart_time()));
        return list;
    }

    /** UserDeviceRecordList: the recordings overlapping the day that starts at dayStart (ms). */
    JsonArray records(String deviceId, int channel, long dayStart) {
        JsonArray list = new JsonArray();
        for (RecordInfo r : uploaded(deviceId)) {
            long start = r.getStart_time() * 1000;
            if (start < dayStart + DAY_MS && start + r.getLength() * 1000L > dayStart) {
                JsonObject o = new JsonObject();
                o.addProperty("device_id", deviceId);
                o.addProperty("chan_no", channel);
                o.addProperty("start_time", start);
                o.addProperty("time_len", r.getLength() * 1000L);
                // an alarm recording (SD type 2) is an alarm (motion) one on the cloud, else planned
                o.addProperty("record_type", r.getRecord_type() == 2 ? 2 : 0);
                list.add(o);
            }
        }
        return list;
    }

    /** pack/info of the Dorbevo backend: the plan's end (s), its days and state subscribed; null without one. */
    JsonObject pack(String deviceId) {
        Plan plan = plan(deviceId);
        if (plan == null) {
            return null;
        }
        JsonObject o = new JsonObject();
        o.addProperty("end_time", plan.expire / 1000);
        o.addProperty("file_time", plan.cycleDays);
        o.addProperty("status", SUBSCRIBED);
        return o;
    }

    /**
     * fileinfo_fetch of the Dorbevo backend: the uploaded files of the day that starts at dayStart
     * (ms) as start offsets (s) and lengths (l) in seconds, e.m 1 for an alarm one, else -1.
     */
    JsonObject dayFiles(String deviceId, long dayStart) {
        JsonArray files = new JsonArray();
        for (JsonElement e : records(deviceId, 1, dayStart)) {
            JsonObject r = e.getAsJsonObject();
            JsonObject event = new JsonObject();
            event.addProperty("m", r.get("record_type").getAsInt() == 2 ? 1 : -1);
            event.addProperty("s", -1);
            JsonObject f = new JsonObject();
            f.addProperty("s", (r.get("start_time").getAsLong() - dayStart) / 1000);
            f.addProperty("l", r.get("time_len").getAsLong() / 1000);
            f.add("e", event);
            files.add(f);
        }
        JsonObject d = new JsonObject();
        d.add("fileinfo", files);
        d.addProperty("filetype", FILE_TYPE);
        d.addProperty("storage", plan(deviceId).cycleDays);
        return d;
    }

    /** fileget_presignurl of the Dorbevo backend: the signed address of the file starting at start (s), else null. */
    String fileUrl(String deviceId, long start) {
        List<RecordInfo> files = uploaded(deviceId);
        for (int i = 0; i < files.size(); i++) {
            if (files.get(i).getStart_time() == start) {
                JsonObject s = sign(deviceId + "/1/", files, i);
                return address() + s.get("name").getAsString() + "?sign=" + s.get("sign").getAsString();
            }
        }
        return null;
    }

    private static String address() {
        return "http://127.0.0.1:" + PlatformStandIn.port() + PlatformStandIn.CLOUD_PATH;
    }

    /**
     * GetCloudSecurityTokens: for each request either the file holding cur_time (with the offset of
     * the frame at that time) or the files named by prefix + items, each signed for a download.
     */
    JsonArray tokens(JsonArray requests) {
        JsonArray list = new JsonArray();
        for (JsonElement e : requests) {
            JsonObject q = e.getAsJsonObject();
            String deviceId = str(q, "device_id");
            String prefix = deviceId + "/" + str(q, "chan_no") + "/";
            List<RecordInfo> files = uploaded(deviceId);
            JsonObject t = new JsonObject();
            JsonArray signs = new JsonArray();
            if (q.has("items") && q.get("items").isJsonArray()) {
                for (JsonElement item : q.getAsJsonArray("items")) {
                    signs.add(sign(prefix, files, Integer.parseInt(item.getAsString()) - 1));
                }
            } else {
                long at = q.get("cur_time").getAsLong();
                int index = -1;
                for (int i = 0; i < files.size() && index < 0; i++) {
                    long start = files.get(i).getStart_time() * 1000;
                    if (at < start + files.get(i).getLength() * 1000L) {
                        index = i;
                        at = Math.max(at, start);
                    }
                }
                signs.add(sign(prefix, files, index));
                if (index >= 0) {
                    long frame = (at - files.get(index).getStart_time() * 1000) * FRAME_RATE / 1000;
                    t.addProperty("offset", frame * (Long.BYTES + CameraStandIn.get(deviceId).snapshot().length));
                    t.addProperty("cur_time", at);
                }
            }
            t.addProperty("url_prefix", address());
            t.addProperty("url_suffix", "?sign=");
            t.add("sign_info", signs);
            list.add(t);
        }
        return list;
    }

    private JsonObject sign(String prefix, List<RecordInfo> files, int index) {
        JsonObject s = new JsonObject();
        String name = prefix + String.format("%08d", index + 1);
        s.addProperty("name", name);
        if (index < 0 || index >= files.size()) {
            s.addProperty("ret_code", NO_SUCH_FILE);
            return s;
        }
        s.addProperty("ret_code", 0);
        s.addProperty("sign", PlatformStandIn.md5(name + signKey));
        s.addProperty("size", file(prefix.substring(0, prefix.indexOf('/')), files.get(index)).length);
        s.addProperty("time_len", files.get(index).getLength() * 1000L);
        return s;
    }

    /** The file a signed address names ("device/channel/number"), else null. */
    byte[] download(String name, String sign) {
        if (!PlatformStandIn.md5(name + signKey).equals(sign)) {
            return null;
        }
        String[] parts = name.split("/");
        List<RecordInfo> files = uploaded(parts[0]);
        int index = Integer.parseInt(parts[2]) - 1;
        return index < files.size() ? file(parts[0], files.get(index)) : null;
    }

    private static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /** A recording as the camera uploads it: its frames for every 1/15 s, each after its time, then the tail. */
    private static byte[] file(String deviceId, RecordInfo record) {
        byte[] frame = CameraStandIn.get(deviceId).snapshot();
        int frames = record.getLength() * FRAME_RATE;
        ByteBuffer file = ByteBuffer.allocate(frames * (Long.BYTES + frame.length) + TAIL_SIZE);
        for (int i = 0; i < frames; i++) {
            file.putLong(record.getStart_time() * 1000 + i * 1000L / FRAME_RATE).put(frame);
        }
        byte[] tail = new byte[TAIL_SIZE];
        tail[1] = (byte) AUDIO_G711A;
        tail[2] = (byte) VIDEO_H264;
        ByteBuffer.wrap(tail, 24, 4).order(ByteOrder.LITTLE_ENDIAN).putInt(0);
        file.put(tail);
        return file.array();
    }
}
