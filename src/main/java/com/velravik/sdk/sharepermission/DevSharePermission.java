/*
 * Holds one share permission as parsed from or written to JSON with Gson, whose field names double
 * as the JSON keys. The static parsers turn a JSON array into a list and return null if anything
 * throws; convertToJsonStr writes a list back; getNewObj gives an independent copy whose status
 * can be changed without touching the original.
 */
package com.velravik.sdk.sharepermission;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

public class DevSharePermission{
    /**
     * 权限类型，用于在详情页显示对应该权限的文字
     * 0 : 基础权限，可设置有无但不能取消
     * 1 : 定制权限类型
     * 2 : 特殊权限类型，根据产品来决定是否显示该权限
     */

    public int permission_value;
    public int type;
    /**
     * DevicePermissionManager treats 1 as on and resets it to 0 to turn it off.
     */
    public int status;
    public long update_time;

    public int getPermissionValue() {
        return permission_value;
    }

    public void setPermissionValue(int permissionValue) {
        this.permission_value = permissionValue;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getUpdateTime() {
        return update_time;
    }

    public void setUpdateTime(long updateTime) {
        this.update_time = updateTime;
    }

    /**
     * 用于服务器返回的单设备权限信息解析，解析失败时返回 null
     */
    public static List<DevSharePermission> parseOneDevPermissionFromJsonStr(String result){
        Gson gson = new Gson();
        List<DevSharePermission> listRes = new ArrayList<>();
        try {
            // Any failure, such as text that is not a JSON array, falls to the catch and returns
            // null instead of a partial list; an empty array gives an empty list.
            JsonArray jArray = new JsonParser().parse(result).getAsJsonArray();
            if (jArray != null){
                for (JsonElement elem : jArray) {
                    DevSharePermission devSharePermission = gson.fromJson(elem, DevSharePermission.class);
                    // JSON null elements deserialize to null and are skipped.
                    if (devSharePermission != null){
                            listRes.add(devSharePermission);
                    }
                }
            }
            return listRes;
        }catch (Exception e){
            return null;
        }
    }

    public static List<DevSharePermission> parseProductPermissionFromJsonStr(String result){
        Gson gson = new Gson();
        List<DevSharePermission> listRes = new ArrayList<>();
        try {
            JsonArray jArray = new JsonParser().parse(result).getAsJsonArray();
            if (jArray != null){
                for (JsonElement element : jArray) {
                    DevSharePermission devSharePermission = gson.fromJson(element, DevSharePermission.class);
                    if (devSharePermission != null){
                        // Every permission of a non-zero type is set to status 1, whatever the
                        // JSON said; type 0 keeps its parsed status, 0 if the key is absent. For
                        // example {"permission_value":5,"type":1,"status":0} comes out with status
                        // 1.
                        if (devSharePermission.getType() != 0){
                            devSharePermission.setStatus(1);
                        }

                        listRes.add(devSharePermission);
                    }
                }
            }
            return listRes;
        }catch (Exception e){
            return null;
        }
    }

    public static String convertToJsonStr(List<DevSharePermission> listPermission){
        // A null or empty list gives an empty string rather than "[]".
        if (listPermission != null && listPermission.size() > 0){
            Gson gson = new Gson();
            return gson.toJson(listPermission);
        }
        return "";
    }

    public DevSharePermission getNewObj(){
        DevSharePermission p = new DevSharePermission();
        p.setPermissionValue(getPermissionValue());
        p.setStatus(getStatus());
        p.setType(getType());
        p.setUpdateTime(getUpdateTime());
        return p;
    }
}
