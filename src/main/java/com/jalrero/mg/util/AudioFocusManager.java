/*
 * Requests and releases transient audio focus on the music stream and turns focus changes into two
 * callbacks: lost and gained. requestFocus creates the AudioManager and the listener lazily and
 * keeps them, so abandonFocus can later release focus with the same listener object; abandonFocus
 * does nothing before the first request.
 */
package com.jalrero.mg.util;

import android.content.Context;
import android.media.AudioManager;
import android.os.Build;

import com.jalrero.mg.MegouApplication;

public class AudioFocusManager {


    /**
     * 获取和失去焦点的callback
     */
    public interface FocusCallback {
        void onFocusGained();
        void onFocusLost();
    }

    private AudioManager.OnAudioFocusChangeListener focusListener;

    private AudioManager audioManager;

    /**
     * 获取焦点。返回值：
     * AUDIOFOCUS_REQUEST_GRANTED 如果焦点获取成功
     * AUDIOFOCUS_REQUEST_FAILED 如果不允许播放
     * API 8以下返回0
     * @param callback 获取焦点回调
     */
    public int requestFocus(final FocusCallback callback) {
        // FROYO is API 8; older systems get AUDIOFOCUS_REQUEST_FAILED, whose value is 0.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) return AudioManager.AUDIOFOCUS_REQUEST_FAILED;
        if (audioManager == null)
            audioManager = (AudioManager) MegouApplication.getAppContext().getSystemService(Context.AUDIO_SERVICE);
        // The listener is built only once and keeps the callback from the first call, so passing a
        // different callback to a later requestFocus still notifies the first one.
        if (focusListener == null) {
            focusListener = new AudioManager.OnAudioFocusChangeListener() {
                @Override
                public void onAudioFocusChange(int focusChange) {
                    // 失去了焦点
                    if (focusChange == AudioManager.AUDIOFOCUS_LOSS ||
                            focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT ||
                            focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK)
                        callback.onFocusLost();
                    else if (AudioManager.AUDIOFOCUS_GAIN == focusChange ||
                            AudioManager.AUDIOFOCUS_GAIN_TRANSIENT == focusChange ||
                            AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK == focusChange)
                        callback.onFocusGained();

                }
            };
        }
        // Returns the system's grant or fail result, and the listener reports later changes.
        return audioManager.requestAudioFocus(focusListener,
                AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
    }

    /**
     * 释放焦点
     */
    public void abandonFocus() {
        if (audioManager != null && focusListener != null) {
            audioManager.abandonAudioFocus(focusListener);
        }
    }

}
