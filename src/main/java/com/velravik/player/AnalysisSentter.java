/*
 * Turns playback state changes into local broadcasts. reportVideoState picks one of nine senders
 * by the MediaState and by the runtime subclass of the UniqueId tag. Each sender builds an Intent
 * with action ACTION_VIDEO_TIME, an integer under "type" and the tag's string form under "tag". It
 * sends the Intent through LocalBroadcastManager, so only receivers registered inside the same app
 * process get it. The senders are public and can also be called directly with a raw tag string,
 * bypassing the type dispatch.
 */
package com.velravik.player;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.velravik.player.content.UniqueId;
import com.velravik.player.listener.MediaState;

public class AnalysisSentter {

    public static final String ACTION_VIDEO_TIME = "Video_Time_Analytics";
    public static final String ACTION_OTHER_TIME = "Other_Time_Analytics";

    private static final String EXTRA_CATEGORY = "category";
    /**
     * Type codes come three per source in the order start, playing, stop: live 0 to 2, cloud 3 to
     * 5, SD card 6 to 8. A code is therefore source index times three plus phase; for example,
     * cloud playing is 1 * 3 + 1 = 4.
     */
    private static final int TYPE_LIVE_VIDEO_START = 0;
    private static final int TYPE_LIVE_VIDEO_PLAYING = 1;
    private static final int TYPE_LIVE_VIDEO_STOP = 2;
    private static final int TYPE_CLOUD_VIDEO_START = 3;
    private static final int TYPE_CLOUD_VIDEO_PLAYING = 4;
    private static final int TYPE_CLOUD_VIDEO_STOP = 5;
    private static final int TYPE_SD_VIDEO_START = 6;
    private static final int TYPE_SD_VIDEO_PLAYING = 7;
    private static final int TYPE_SD_VIDEO_STOP = 8;
    private static final String EXTRA_TYPE = "type";
    private static final String EXTRA_TAG = "tag";

    public static void reportVideoState(Context context, UniqueId tag, MediaState
            state) {
        // Only STARTED, STOPPED and RUNNING are reported. Any other state, a null tag, or a tag of
        // another subclass sends nothing.
        if(state == MediaState.STARTED){
            // Device ids, channel numbers and multi-channel numbers all count as live video.
            if (tag instanceof UniqueId.DeviceId || tag instanceof UniqueId.MultiChannelNumber
                    || tag instanceof UniqueId.ChannelNumber) {
                reportStartLiveVideo(context, tag.toString());
            } else if (tag instanceof UniqueId.CloudId) {
                reportStartCloudVideo(context, tag.toString());
            } else if(tag instanceof UniqueId.SdId){
                reportStartSdCardVideo(context, tag.toString());
            }

        } else if(state == MediaState.STOPPED){
            if (tag instanceof UniqueId.DeviceId || tag instanceof UniqueId.MultiChannelNumber
                    || tag instanceof UniqueId.ChannelNumber) {
                reportLiveStop(context, tag.toString());
            } else if (tag instanceof UniqueId.CloudId) {
                reportCloudVideoStop(context, tag.toString());
            } else if(tag instanceof UniqueId.SdId) {
                reportSdVideoStop(context, tag.toString());
            }

        } else if(state == MediaState.RUNNING) {

            if (tag instanceof UniqueId.DeviceId || tag instanceof UniqueId.MultiChannelNumber
                    || tag instanceof UniqueId.ChannelNumber) {
                // RUNNING is reported with the playing codes: 1 here, 4 for cloud and 7 for SD.
                reportLiveVideoLoaded(context, tag.toString());
            } else if (tag instanceof UniqueId.CloudId) {
                reportCloudVideoLoaded(context, tag.toString());
            } else if(tag instanceof UniqueId.SdId) {
                reportSdVideoLoaded(context, tag.toString());
            }

        }
    }

    public static void reportStartLiveVideo(Context context, String tag) {
        // A fresh Intent per call keeps the extras of one report out of the next.
        Intent intent = new Intent(ACTION_VIDEO_TIME);
        intent.putExtra(EXTRA_TYPE, TYPE_LIVE_VIDEO_START);
        intent.putExtra(EXTRA_TAG, tag);
        // LocalBroadcastManager posts delivery to the main thread, so registered receivers see the
        // event after this method returns.
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public static void reportStartCloudVideo(Context context, String tag) {
        Intent intent = new Intent(ACTION_VIDEO_TIME);
        intent.putExtra(EXTRA_TYPE, TYPE_CLOUD_VIDEO_START);
        intent.putExtra(EXTRA_TAG, tag);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public static void reportStartSdCardVideo(Context context, String tag) {
        Intent intent = new Intent(ACTION_VIDEO_TIME);
        intent.putExtra(EXTRA_TYPE, TYPE_SD_VIDEO_START);
        intent.putExtra(EXTRA_TAG, tag);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * Sends code 2, the live stop code that pairs with start code 0.
     */
    public static void reportLiveStop(Context context, String tag) {
        Intent intent = new Intent(ACTION_VIDEO_TIME);
        intent.putExtra(EXTRA_TYPE, TYPE_LIVE_VIDEO_STOP);
        intent.putExtra(EXTRA_TAG, tag);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public static void reportCloudVideoStop(Context context, String tag) {
        Intent intent = new Intent(ACTION_VIDEO_TIME);
        intent.putExtra(EXTRA_TYPE, TYPE_CLOUD_VIDEO_STOP);
        intent.putExtra(EXTRA_TAG, tag);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public static void reportSdVideoStop(Context context, String tag) {
        Intent intent = new Intent(ACTION_VIDEO_TIME);
        intent.putExtra(EXTRA_TYPE, TYPE_SD_VIDEO_STOP);
        intent.putExtra(EXTRA_TAG, tag);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * Sends code 1, between the live start and stop codes.
     */
    public static void reportLiveVideoLoaded(Context context, String tag) {
        Intent intent = new Intent(ACTION_VIDEO_TIME);
        intent.putExtra(EXTRA_TYPE, TYPE_LIVE_VIDEO_PLAYING);
        intent.putExtra(EXTRA_TAG, tag);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public static void reportSdVideoLoaded(Context context, String tag) {
        Intent intent = new Intent(ACTION_VIDEO_TIME);
        intent.putExtra(EXTRA_TYPE, TYPE_SD_VIDEO_PLAYING);
        intent.putExtra(EXTRA_TAG, tag);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public static void reportCloudVideoLoaded(Context context, String tag) {
        Intent intent = new Intent(ACTION_VIDEO_TIME);
        intent.putExtra(EXTRA_TYPE, TYPE_CLOUD_VIDEO_PLAYING);
        intent.putExtra(EXTRA_TAG, tag);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

}
