/*
 * Describes one thumbnail task: its id, its priority, a ThumbTaskVer and the parameter bundle for
 * that version. The PushMsg constructor picks Ver3 when the message has an attachment with a
 * non-empty path, and otherwise picks Ver1. The two-argument constructor sets no version and no
 * parameters, so getVer returns null for it. The getter for any version that was not chosen
 * returns null.
 */
package com.dorbevo.camera.thumbnail.alarm;

import android.text.TextUtils;

import com.velravik.sdk.platform.entity.v3.PushMsg;

public class ThumbTaskProxy {
    public enum ThumbTaskVer {
        Ver1, Ver2, Ver3, Ver4
    }

    private ThumbTaskVer ver;
    private String taskId;
    private long taskPriority;

    private Ver1Param ver1Param;
    private Ver2Param ver2Param;
    private Ver3Param ver3Param;
    private Ver4Param ver4Param;

    public ThumbTaskProxy(String taskId, long taskPriority) {
        this.taskId = taskId;
        this.taskPriority = taskPriority;
    }

    public ThumbTaskProxy(String taskId, long taskPriority, PushMsg pushMsg) {
        this(taskId, taskPriority);
        if (pushMsg.isHasAttachment() && !TextUtils.isEmpty(pushMsg.getAttPath())) {
            this.ver = ThumbTaskVer.Ver3;
            ver3Param = new Ver3Param();
            ver3Param.attPath = pushMsg.getAttPath();
            ver3Param.alarmTime = pushMsg.getCreateTime();
            ver3Param.deviceId = pushMsg.getDeviceId();
        } else {
            // chanNo is never set here, so a Ver1 task built from a PushMsg carries the default 0.
            this.ver = ThumbTaskVer.Ver1;
            ver1Param = new Ver1Param();
            ver1Param.deviceId = pushMsg.getDeviceId();
            ver1Param.timestamp = pushMsg.getCreateTime();
        }

    }

    public ThumbTaskVer getVer() {
        return ver;
    }

    public Ver1Param getVer1Param() {
        return ver1Param;
    }

    public Ver2Param getVer2Param() {
        return ver2Param;
    }

    public Ver3Param getVer3Param() {
        return ver3Param;
    }

    public Ver4Param getVer4Param() {
        return ver4Param;
    }

    public String getTaskId() {
        return taskId;
    }

    public long getTaskPriority() {
        return taskPriority;
    }

    public static class Ver1Param {
        public String deviceId;
        public int chanNo;
        public long timestamp;
    }

    public static class Ver2Param {
        public String recordPath;
        public long offset;
    }

    /**
     * alarmTime holds the push message's creation time, which GetAlarmThumbTaskVer3 passes to the
     * token request together with deviceId.
     */
    public static class Ver3Param {
        public String deviceId;
        public String attPath;
        public long alarmTime;
    }

    /**
     * GetAlarmThumbTaskVer4 parses recordPath as bucket.host, an optional :8080, then /object, and
     * sends offset with the play request.
     */
    public static class Ver4Param {
        public String recordPath;
        public long offset;
        public String deviceId;
    }
}
