/*
 * Gathers audio state through AudioManager: input device names and types, whether a wired headset
 * or headphones is among the outputs, music and speakerphone state, ringer mode and seven stream
 * volumes. collect() lists the inputs first, then calls collectHeadsetState(), then reads ringer
 * mode and volumes, all writing into SignalCollector's static maps. A null AudioManager turns
 * every key into a fallback "error" entry, and releases below API 23 get "unknown" for the device
 * lists.
 */
package com.facebook.ads.internal;

import android.content.Context;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.os.Build;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AudioCollector extends SignalCollector {
    private final AudioManager audioManager;

    /**
     * getSystemService can return null; each read below checks for that instead of failing.
     */
    public AudioCollector(Context context) {
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    private void collectHeadsetState() {
        if (audioManager != null) {
            // getDevices needs API 23, so the check is strictly above LOLLIPOP_MR1 (22).
            if (sdkVersion > Build.VERSION_CODES.LOLLIPOP_MR1) {
                boolean hasWiredHeadset = false;
                // Stops at the first wired headset or wired headphones, e.g. outputs [speaker,
                // wired headphones] give true after two items.
                for (AudioDeviceInfo deviceInfo : audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS)) {
                    if (deviceInfo.getType() == AudioDeviceInfo.TYPE_WIRED_HEADSET || deviceInfo.getType() == AudioDeviceInfo.TYPE_WIRED_HEADPHONES) {
                        hasWiredHeadset = true;
                        break;
                    }
                }
                addSignal("wired_headset", hasWiredHeadset, true);
            } else {
                addSignal("wired_headset", "unknown", false);
            }
            // These two reads only need the manager, so they are recorded even where the device
            // list is "unknown".
            addSignal("music_active", this.audioManager.isMusicActive(), true);
            addSignal("speakerphone", this.audioManager.isSpeakerphoneOn(), true);
        } else {
            addSignal("wired_headset", "error", false);
            addSignal("music_active", "error", false);
            addSignal("speakerphone", "error", false);
        }
    }

    public void collect() {
        JSONArray audioDevices = new JSONArray();
        try {
            // Each input becomes {"ProductName","Type"} and the whole array is one primary signal;
            // a JSONException part way replaces it with "error" in the fallback map.
            if (sdkVersion >= Build.VERSION_CODES.M && audioManager != null) {
                for (AudioDeviceInfo deviceInfo : audioManager.getDevices(AudioManager.GET_DEVICES_INPUTS)) {
                    JSONObject deviceJson = new JSONObject();
                    // getProductName returns a CharSequence, converted so the JSON holds a plain
                    // string.
                    deviceJson.put("ProductName", deviceInfo.getProductName().toString());
                    deviceJson.put("Type", deviceInfo.getType());
                    audioDevices.put(deviceJson);
                }
                addSignal("audio_devices", audioDevices, true);
            } else {
                addSignal("audio_devices", "unknown", false);
            }
        } catch (JSONException ex) {
            addSignal("audio_devices", "error", false);
        }

        collectHeadsetState();

        if (audioManager != null) {
            // Stored as the raw AudioManager ringer constant.
            addSignal("ringer_mode", audioManager.getRingerMode(), true);
        } else {
            addSignal("ringer_mode", "error", false);
        }

        if (audioManager != null) {
            // Each volume is the current index for that stream, not scaled to the stream's
            // maximum.
            addSignal("stream_system", audioManager.getStreamVolume(AudioManager.STREAM_SYSTEM), true);
            addSignal("stream_notification", audioManager.getStreamVolume(AudioManager.STREAM_NOTIFICATION), true);
            addSignal("stream_music", audioManager.getStreamVolume(AudioManager.STREAM_MUSIC), true);
            addSignal("stream_ring", audioManager.getStreamVolume(AudioManager.STREAM_RING), true);
            addSignal("stream_dtmf", audioManager.getStreamVolume(AudioManager.STREAM_DTMF), true);
            addSignal("stream_voice_call", audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL), true);
            addSignal("stream_alarm", audioManager.getStreamVolume(AudioManager.STREAM_ALARM), true);
        } else {
            addSignal("stream_system", "error", false);
            addSignal("stream_notification", "error", false);
            addSignal("stream_music", "error", false);
            addSignal("stream_ring", "error", false);
            addSignal("stream_dtmf", "error", false);
            addSignal("stream_voice_call", "error", false);
            addSignal("stream_alarm", "error", false);
        }
    }
}
