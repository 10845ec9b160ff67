// Stands in for the feedback service of the app's second backend (feedback types, the feedback the
// users send and the pictures they upload to a signed address) for PlatformStandIn.
package com.velravik.standin.platform;

import com.dorbevo.network.base.bean.StateCode;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

class Feedbacks {
    /** the types a feedback is sent under: id, name */
    private static final String[][] TYPES = {{"1", "Camera"}, {"2", "App"}, {"3", "Account"}, {"4", "Suggestion"}};

    final List<JsonObject> sent = new ArrayList<>();
    /** uploaded pictures by their address (without the signature) */
    final Map<String, byte[]> pictures = new HashMap<>();
    private final String signKey = UUID.randomUUID().toString();

    void clear() {
        sent.clear();
        pictures.clear();
    }

    JsonArray types() {
        JsonArray list = new JsonArray();
        for (String[] type : TYPES) {
            JsonObject o = new JsonObject();
            o.addProperty("id", Integer.parseInt(type[0]));
            o.addProperty("name", type[1]);
            list.add(o);
        }
        return list;
    }

    private static String address(String name) {
        return "http://127.0.0.1:" + PlatformStandIn.port() + PlatformStandIn.FEEDBACK_PATH + name;
    }

    /** feedbackput_presignurl: the address a user's picture is uploaded to, signed. */
    JsonObject presign(String userId, String fileName) {
        String name = userId + "/" + UUID.randomUUID().toString().replace("-", "") + "-" + fileName;
        JsonObject d = new JsonObject();
        d.addProperty("url", address(name) + "?sign=" + PlatformStandIn.md5(name + signKey));
        return d;
    }

    /** The PUT of a picture to the address presign gave; false for a wrong signature. */
    boolean upload(String name, String sign, byte[] picture) {
        if (!PlatformStandIn.md5(name + signKey).equals(sign)) {
            return false;
        }
        pictures.put(address(name), picture);
        return true;
    }

    /**
     * feedback/create: a feedback of a known type with its text, kept with the contact and the
     * addresses of its uploaded pictures (comma-separated image); else the code of what is wrong.
     */
    Object create(String account, Map<String, String> p) {
        boolean known = false;
        for (String[] type : TYPES) {
            known |= type[0].equals(p.get("type_id"));
        }
        if (!known) {
            return StateCode.FEEDBACK_TYPE_INVALIDED.code;
        }
        String content = p.get("content");
        if (content == null || content.trim().isEmpty()) {
            return StateCode.PARAMS_ERROR.code;
        }
        String image = p.get("image");
        if (image != null && !image.isEmpty()) {
            for (String picture : image.split(",")) {
                if (!pictures.containsKey(picture)) {
                    return StateCode.S3_OBJECT_NOT_EXIST.code;
                }
            }
        }
        JsonObject f = new JsonObject();
        f.addProperty("account", account);
        for (String key : new String[]{"type_id", "product_id", "email", "content", "image"}) {
            f.addProperty(key, p.get(key));
        }
        sent.add(f);
        return null;
    }
}
