/*
 * Requests and releases transient audio focus on the music stream, and keeps a flag so that
 * repeated requests or releases do not reach the AudioManager twice. init must receive a non-null
 * context first; otherwise both calls return -1.
 */
package com.evrovan.map.android.sogounav.aispeech;

import android.content.Context;
import android.media.AudioManager;

public final class AispeechAudioControl {
    private static final String TAG = "AispeechAudioControl";
    private AudioManager mAudioManager = null;
    private volatile boolean isRequestAudioFocus = false;
    AudioManager.OnAudioFocusChangeListener afChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            // Only permanent loss clears the flag. The next requireAudioFocus call then asks the
            // system again, while transient losses keep the flag set.
            if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                abandonAduioFocus();
            }
        }
    };

    final void init(final Context context) {
        if (null == context) {
            return;
        }
        mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    final synchronized int requireAudioFocus() {
        if (mAudioManager == null) {
            return -1;
        }

        if (!isRequestAudioFocus) {
            int result = mAudioManager.requestAudioFocus(afChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
            // The flag is set only when the request is granted. While focus is held, further calls
            // skip the request and return 1, the granted value.
            isRequestAudioFocus = result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
            return result;
        } else {
            return 1;
        }
    }

    final synchronized int abandonAduioFocus() {
        if (mAudioManager == null) {
            return -1;
        }

        if (isRequestAudioFocus) {
            isRequestAudioFocus = false;
            return mAudioManager.abandonAudioFocus(afChangeListener);
        } else {
            return 1;
        }
    }
}
