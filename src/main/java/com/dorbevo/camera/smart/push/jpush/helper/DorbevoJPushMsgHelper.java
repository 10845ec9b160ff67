package com.dorbevo.camera.smart.push.jpush.helper;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateFormat;

import com.velravik.sdk.platform.constant.v3.message.PushMsgType;
import com.dorbevo.R;
import com.dorbevo.camera.smart.push.jpush.bean.JPushMessageBaseExtras;
import com.dorbevo.common.utils.json.GsonHelper;
import com.dorbevo.network.base.bean.PushCode;

/**
 * Reads the code of a pushed JSON message and builds the notification texts of its types.
 */
public class DorbevoJPushMsgHelper {

    /** Bundle key under which the pushed JSON travels in "INTENT_KEY_RECEIVE_JG_PUSH". */
    public static final String DORBEVO_PUSH_MSG_EXTRA = "DORBEVO_PUSH_MSG_EXTRA";

    /** The "code" field of the JSON; an unreadable message gives UNKNOWN. */
    public static int getJPushMsgGode(String json) {
        // A null or empty JSON gives UNKNOWN without being parsed, as does JSON that converts to
        // null.
        JPushMessageBaseExtras extras = TextUtils.isEmpty(json) ? null : GsonHelper.convertJson(json, JPushMessageBaseExtras.class);
        return extras == null ? PushCode.UNKNOWN.code : extras.getCode();
    }

    /** Alarm text of a platform push message; a time of 0 leaves the time out. */
    public static String getDanaDetectPushContent(Context context, PushMsgType msgType, String devName, long time) {
        // Types outside the groups below, including any added to PushMsgType later, fall to the
        // plain alarm text.
        int event;
        if (msgType == PushMsgType.MOTION) {
            event = R.string.push_event_motion;
        } else if (msgType == PushMsgType.SOUND || msgType == PushMsgType.VOICEDET_BABYCRY) {
            event = R.string.push_event_sound;
        } else if (msgType == PushMsgType.HUMAN_DETECTG || msgType == PushMsgType.HUMAM_INDUCTION) {
            event = R.string.push_event_human;
        } else if (msgType == PushMsgType.DISKFULL || msgType == PushMsgType.DISKERR || msgType == PushMsgType.DISK_NO_FORMAT) {
            event = R.string.push_event_sd;
        } else {
            event = R.string.push_event_alarm;
        }
        return detectContent(context, event, devName, time);
    }

    /** Alarm text of a motion, sound or SD card push; other codes give the plain alarm text. */
    public static String getDetectPushContent(Context context, int code, String devName, long time) {
        // The alarm text stays the default, so any code other than these three still yields a
        // readable text.
        int event = R.string.push_event_alarm;
        if (code == PushCode.MOTION_DETECT.code) {
            event = R.string.push_event_motion;
        } else if (code == PushCode.SOUND_DETECT.code) {
            event = R.string.push_event_sound;
        } else if (code == PushCode.DEVICE_SD_LEAK.code) {
            event = R.string.push_event_sd;
        }
        return detectContent(context, event, devName, time);
    }

    /**
     * The event string takes the device name as its one format argument; a null name becomes "".
     */
    private static String detectContent(Context context, int event, String devName, long time) {
        String content = String.format(context.getString(event), devName == null ? "" : devName);
        // A time of 0 or below means none, and the text ends after the device name.
        if (time > 0) {
            // Push times come in seconds or milliseconds.
            long millis = time < 100000000000L ? time * 1000 : time;
            // DateFormat formats in the phone's default time zone.
            content += " " + DateFormat.format("yyyy-MM-dd HH:mm:ss", millis);
        }
        return content;
    }

    /** Status 2 means the feedback was handled; any other status means it is being handled. */
    public static String getFeedbackContent(Context context, int feedbackStatus, String content) {
        // Only 2 counts as done, so an unknown status reads as still being handled.
        int res = feedbackStatus == 2 ? R.string.push_feedback_done : R.string.push_feedback_handling;
        // The feedback string takes the content as its one argument; null becomes "".
        return String.format(context.getString(res), content == null ? "" : content);
    }

    public static String getDeviceUpdateContent(Context context, int code, String msg) {
        // Start is the default, so any code other than success or failure reads as an update
        // starting.
        int res = R.string.push_update_start;
        if (code == PushCode.DEVICE_UPDATE_SUCCESS.code) {
            res = R.string.push_update_success;
        } else if (code == PushCode.DEVICE_UPDATE_FAILED.code) {
            res = R.string.push_update_failed;
        }
        return String.format(context.getString(res), msg == null ? "" : msg);
    }
}
