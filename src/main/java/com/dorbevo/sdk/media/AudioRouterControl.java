/*
 * Chooses where call-style audio is heard and holds audio focus for it. changeFollowPriority and
 * the headset receiver both pick a route in priority order: Bluetooth headset first, then wired
 * headset, then loudspeaker. Each route method first sets the AudioManager mode, which is normal
 * for media playback and in-communication otherwise, and then switches SCO and speakerphone. Focus
 * is handled through a builder-made AudioFocusRequest on Android O and later, and through the
 * shared listener on the music stream before that. The caller registers and unregisters the
 * receiver, and unregistering also calls reset, which puts the mode back to normal.
 */
package com.dorbevo.sdk.media;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.AudioRecordingConfiguration;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

import com.dorbevo.common.utils.log.DorbevoLog;

import java.util.List;

public class AudioRouterControl {
    private static final String TAG = "AudioRouterControl";

    /**
     * System audio service fetched in the constructor; every routing, mode and focus call goes
     * through it.
     */
    private AudioManager audioManager;
    private Context context;
    /**
     * Non-null exactly while the receiver is registered, so repeated register or unregister calls
     * do not register twice or unregister an absent receiver.
     */
    private BroadcastReceiver headsetBroadcastReceiver;
    private boolean isPlayingMusic = false;
    private boolean pressPlay = false;
    private AudioManager.AudioRecordingCallback audioRecordingCallback;
    /**
     * Built only on Lollipop and later; on older versions it stays null.
     */
    private AudioAttributes mPlaybackAttributes;
    /**
     * Built only on O and later; on those versions requestFocus and abandonFocus use it instead of
     * audioFocusChangeListener.
     */
    private AudioFocusRequest mFocusRequest;
    /**
     * Handler given to the O+ focus request, so that request's focus callbacks are delivered on
     * this handler's thread; any message it receives is only logged.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg != null) {
                DorbevoLog.e("--->>-->>>-->>handle message %d", msg.what);
            }
        }
    };

    /**
     * Focus listener used by the pre-O request and abandon calls. A permanent loss abandons focus,
     * while gain and transient losses are only logged.
     */
    private AudioManager.OnAudioFocusChangeListener audioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_GAIN:
                    DorbevoLog.e("--->>>is Playing onAudioFocusChange AUDIOFOCUS_GAIN");
                    break;
                case AudioManager.AUDIOFOCUS_LOSS:
                    DorbevoLog.e("--->>>is Playing onAudioFocusChange AUDIOFOCUS_LOSS");
                    abandonFocus();
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    DorbevoLog.e("--->>>is Playing onAudioFocusChange AUDIOFOCUS_LOSS_TRANSIENT");
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                    DorbevoLog.e("--->>>is Playing onAudioFocusChange AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK");
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * Fetches the audio service and prepares version-gated objects; it does not register the
     * receiver or request focus.
     */
    public AudioRouterControl(Context context) {
        this.context = context;
        audioManager = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mPlaybackAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                    .build();
            // Requests full gain, accepts delayed gain, and asks to be paused rather than ducked.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                mFocusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                        .setAudioAttributes(mPlaybackAttributes)
                        .setAcceptsDelayedFocusGain(true)
                        .setWillPauseWhenDucked(true)
                        .setOnAudioFocusChangeListener(
                                new AudioManager.OnAudioFocusChangeListener() {
                                    @Override
                                    public void onAudioFocusChange(int i) {

                                    }
                                }, mHandler)
                        .build();
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Switches to communication mode whenever the reported list of active recordings is
            // non-empty, and back to normal mode when it is empty or null.
            audioRecordingCallback = new AudioManager.AudioRecordingCallback() {
                @Override
                public void onRecordingConfigChanged(List<AudioRecordingConfiguration> configs) {
                    super.onRecordingConfigChanged(configs);
                    if (configs != null && configs.size() > 0) {
                        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                    } else {
                        audioManager.setMode(AudioManager.MODE_NORMAL);
                    }
                }
            };
        }
    }

    private boolean isWiredHeadsetOn() {
        return audioManager.isWiredHeadsetOn();
    }

    private boolean isBluetoothHeadsetOn() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // Devices without Bluetooth have no default adapter
        if (adapter == null) {
            return false;
        }
        // Only a fully connected headset profile counts; a connecting or disconnecting headset
        // returns false.
        return adapter.getProfileConnectionState(BluetoothHeadset.HEADSET) == BluetoothHeadset.STATE_CONNECTED;
    }

    /**
     * Media playback uses normal mode and everything else uses communication mode. SCO is then
     * stopped and switched off before speakerphone is enabled, so audio cannot stay on a Bluetooth
     * link.
     */
    private void changeToSpeaker(boolean isMediaPlay) {
        if (isMediaPlay) {
            audioManager.setMode(AudioManager.MODE_NORMAL);
        } else {
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        }
        audioManager.stopBluetoothSco();
        audioManager.setBluetoothScoOn(false);
        audioManager.setSpeakerphoneOn(true);
    }

    /**
     * Same mode choice as changeToSpeaker, with both SCO and speakerphone switched off so audio is
     * forced neither to Bluetooth nor to the loudspeaker.
     */
    private void changeToWiredHeadset(boolean isMediaPlay) {
        if (isMediaPlay) {
            audioManager.setMode(AudioManager.MODE_NORMAL);
        } else {
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        }
        audioManager.stopBluetoothSco();
        audioManager.setBluetoothScoOn(false);
        audioManager.setSpeakerphoneOn(false);
    }

    /**
     * Starts the SCO link and turns speakerphone off after the same mode choice, so output goes to
     * the connected Bluetooth headset.
     */
    private void changeToBluetoothSco(boolean isMediaPlay) {
        if (isMediaPlay) {
            audioManager.setMode(AudioManager.MODE_NORMAL);
        } else {
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        }
        audioManager.startBluetoothSco();
        audioManager.setBluetoothScoOn(true);
        audioManager.setSpeakerphoneOn(false);
    }

    private void changeToEarpiece() {
        audioManager.setSpeakerphoneOn(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        } else {
            audioManager.setMode(AudioManager.MODE_IN_CALL);
        }
    }

    /**
     * Example: a wired headset is plugged in and no Bluetooth headset is connected, with
     * isMediaPlay true; this goes to changeToWiredHeadset, which sets normal mode with SCO and
     * speaker off. If a Bluetooth headset is also connected, Bluetooth wins.
     */
    public void changeFollowPriority(boolean isMediaPlay) {
        DorbevoLog.e("changeFollowPriority isMediaPlay " + (isMediaPlay ? "true" : "false"));
        if (this.isBluetoothHeadsetOn()) {
            DorbevoLog.e("-->>have bluetooth plug");
            changeToBluetoothSco(isMediaPlay);
        } else if (this.isWiredHeadsetOn()) {
            DorbevoLog.e("-->>have headset plug");
            changeToWiredHeadset(isMediaPlay);
        } else {
            DorbevoLog.e("-->>have phone speaker");
            changeToSpeaker(isMediaPlay);
        }
    }

    /**
     * Records whether music was already playing and clears pressPlay, then requests focus; the
     * result is only logged and not returned to the caller.
     */
    public void requestFocus() {
        DorbevoLog.e("requestFocus");

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            isPlayingMusic = audioManager.isMusicActive();
            pressPlay = false;
            // mFocusRequest is non-null here because the constructor builds it under the same
            // version check; with delayed gain accepted, the result may be a delayed grant.
            int result = audioManager.requestAudioFocus(mFocusRequest);
            DorbevoLog.e("requestFocus %d", result);
        } else {
            isPlayingMusic = audioManager.isMusicActive();
            pressPlay = false;
            // Pre-O path: the request is tied to audioFocusChangeListener, which the else branch
            // of abandonFocus later passes back.
            int result = audioManager.requestAudioFocus(audioFocusChangeListener,
                    AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
            DorbevoLog.e("requestFocus %d", result);
        }
    }

    public void abandonFocus() {
        DorbevoLog.e("abandonFocus");
        // Focus was requested through mFocusRequest on O and later
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && mFocusRequest != null) {
            audioManager.abandonAudioFocusRequest(mFocusRequest);
        } else {
            audioManager.abandonAudioFocus(audioFocusChangeListener);
        }
    }

    /**
     * Listens for wired plug events and Bluetooth headset connection changes; call
     * unregisterHeadsetBroadcastReceiver to undo this.
     */
    public void registerHeadsetBroadcastReceiver() {
        DorbevoLog.e("registerHeadsetBroadcastReceiver");
        if (this.headsetBroadcastReceiver == null) {
            this.headsetBroadcastReceiver = new HeadsetBroadcastReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_HEADSET_PLUG);
            filter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
            this.context.registerReceiver(this.headsetBroadcastReceiver, filter);
        }
    }

    /**
     * Clears the field so the receiver can be registered again, then always calls reset, even if
     * no receiver was registered.
     */
    public void unregisterHeadsetBroadcastReceiver() {
        DorbevoLog.e("unregisterHeadsetBroadcastReceiver");
        if (this.headsetBroadcastReceiver != null) {
            this.context.unregisterReceiver(this.headsetBroadcastReceiver);
            this.headsetBroadcastReceiver = null;
        }
        this.reset();
    }

    /**
     * Puts the audio mode back to normal; on N and later it also unregisters the recording
     * callback.
     */
    public void reset() {
        DorbevoLog.e("reset");
        audioManager.setMode(AudioManager.MODE_NORMAL);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            audioManager.unregisterAudioRecordingCallback(audioRecordingCallback);
        }
    }

    /**
     * Reroutes audio when a headset changes. Every route it picks passes false, so the mode after
     * any handled event is in-communication.
     */
    private class HeadsetBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            DorbevoLog.e("receive HeadsetBroadcastReceiver");

            String action = intent.getAction();
            if (Intent.ACTION_HEADSET_PLUG.equals(action)) {
                // A missing extra reads as 0, so the event is treated as an unplug.
                int state = intent.getIntExtra("state", 0);
                DorbevoLog.e(TAG, "state:" + (state == 0 ? "unplugged" : "plugged"));
                DorbevoLog.e(TAG, "name:" + intent.getStringExtra("name"));
                int hasMicrophone = intent.getIntExtra("microphone", 0);
                DorbevoLog.e(TAG, "has microphone:" + (hasMicrophone == 0 ? "No" : "Yes"));
                // On unplug a connected Bluetooth headset keeps priority; otherwise output falls
                // back to the loudspeaker.
                if (state == 0) {
                    if (isBluetoothHeadsetOn()) {
                        changeToBluetoothSco(false);
                    } else {
                        changeToSpeaker(false);
                    }
                } else {
                    // On plug, Bluetooth still wins. For example, plugging a wired headset while a
                    // Bluetooth headset is connected keeps audio on SCO.
                    if (isBluetoothHeadsetOn()) {
                        changeToBluetoothSco(false);
                    } else {
                        changeToWiredHeadset(false);
                    }
                }
            } else if (BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED.equals(action)) {
                // A missing extra gives -1, which matches no branch below, so nothing is rerouted.
                int state = intent.getIntExtra(BluetoothHeadset.EXTRA_STATE, -1);
                if (state == BluetoothProfile.STATE_CONNECTED) {
                    DorbevoLog.e(TAG, "bluetooth state:connected");
                    // Switches to SCO without checking for a wired headset, so a newly connected
                    // Bluetooth headset takes over.
                    changeToBluetoothSco(false);
                } else if (state == BluetoothProfile.STATE_CONNECTING) {
                    DorbevoLog.e(TAG, "bluetooth state:connecting");
                } else if (state == BluetoothProfile.STATE_DISCONNECTED) {
                    // Falls back to a wired headset if one is plugged in, otherwise to the
                    // loudspeaker; the connecting and disconnecting states are only logged.
                    DorbevoLog.e(TAG, "bluetooth state:disconnected");
                    if (isWiredHeadsetOn()) {
                        changeToWiredHeadset(false);
                    } else {
                        changeToSpeaker(false);
                    }
                } else if (state == BluetoothProfile.STATE_DISCONNECTING) {
                    DorbevoLog.e(TAG, "bluetooth state:disconnecting");
                }
            }
        }
    }

}
