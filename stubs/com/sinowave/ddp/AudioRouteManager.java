// Stand-in for com.sinowave.ddp.AudioRouteManager (sinowave audio library, not served by any registry):
// sends call audio to a plugged wired headset, else to the speaker, and follows headset plugging.
package com.sinowave.ddp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

public class AudioRouteManager {
    private final Context mContext;
    private final AudioManager mAudioManager;
    private BroadcastReceiver mHeadsetReceiver;

    public AudioRouteManager(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
    }

    /** Routes to the headset when one is plugged, else to the speaker. */
    public void changeFollowPriority() {
        mAudioManager.setSpeakerphoneOn(!mAudioManager.isWiredHeadsetOn());
    }

    public void registerHeadsetBroadcastReceiver() {
        if (mHeadsetReceiver != null) {
            return;
        }
        mHeadsetReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                mAudioManager.setSpeakerphoneOn(intent.getIntExtra("state", 0) == 0);
            }
        };
        mContext.registerReceiver(mHeadsetReceiver, new IntentFilter(Intent.ACTION_HEADSET_PLUG));
    }

    public void unregisterHeadsetBroadcastReceiver() {
        if (mHeadsetReceiver != null) {
            mContext.unregisterReceiver(mHeadsetReceiver);
            mHeadsetReceiver = null;
        }
    }
}
