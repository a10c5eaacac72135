/*
 * Thin Java front for the smartautoalsa_jni native library. A static initializer tries to load the
 * library once, and construction throws UnsatisfiedLinkError if that load failed. Init is
 * serialized on a class-wide lock, while the other methods call their native counterpart directly
 * with no locking. SetChannel is the only method that rewrites its argument, turning CarPhone into
 * AudioMic for a connect request.
 */
package teldavik.com.audiopolicy;

import teldavik.frameworks.api.Common;

public class AudioPolicyMTKNative {
    private final static String LOG_TAG = "AudioPolicyMTKNative";
    /**
     * Static, so it serializes Init across all instances of this class; it is a different object
     * from the lock in AudioPolicyNative.
     */
    private final static Object lock = new Object();
    private static boolean libLoaded = true;

    static {
        try {
            Common.LOGD(LOG_TAG, "Trying to load libsmartautoalsa_jni.so");
            System.loadLibrary("smartautoalsa_jni");
            libLoaded = true;
        } catch (UnsatisfiedLinkError ule) {
            Common.LOGE(LOG_TAG, "WARING:Could ot load llibsmartautoalsa_jni.so");
            libLoaded = false;
        }
    }

    public AudioPolicyMTKNative ()
        throws UnsatisfiedLinkError 
    {
        if (!libLoaded)
            throw new UnsatisfiedLinkError();
    }
    
    private native int native_init();
    private native int native_set_balance(int value, int force);
    private native int native_set_band_values(int[] value);
    private native int native_set_channel(int channel);
    private native int native_set_fader(int value);
    private native int native_set_loudness(int value);
    private native int native_set_mute(int channel, boolean on);
    private native int native_set_preset_mode(int value);
    private native int native_set_speed_coef_volume(int value);
    private native int native_set_volume(int channel, int value);
    private native int native_set_allmute(boolean onOff);
    
    public int Init()
    {
        int result = -1;

        synchronized (lock) {
            result = native_init();
        }

        return result;
    }
    
    public int SetBalance(int value, int force)
    {   
        return native_set_balance(value, force);
    }

    /**
     * Sends the whole band array in one native call, whereas AudioPolicyNative sets one band index
     * at a time.
     */
    public int SetBandValues(int[] value)
    {
        return native_set_band_values(value);
    }
    
    /**
     * Example: SetChannel(CarPhone, true) sends 15, which is AudioMic, while SetChannel(CarPhone,
     * false) sends 11 unchanged.
     */
    public int SetChannel(int channel, boolean connect)
    {
        if(connect){
            //Carphone, it is equivalent to mic
            if(channel == AudioPolicyDefine.CarPhone)
                channel = AudioPolicyDefine.AudioMic;
        }
        
        return native_set_channel(channel);
    }
    
    public int SetFader(int value)
    {
        return native_set_fader(value);
    }
    
    public int SetLoudness(int value, int enable,int force)
    {
        return native_set_loudness(value);
    }
    
    public int SetMute(int channel, boolean on)
    {
        return native_set_mute(channel, on);
    }
    
    public int SetPresetMode(int value)
    {
        return native_set_preset_mode(value);
    }
    
    public int SetSpeedCoefVolume(int value)
    {
        return native_set_speed_coef_volume(value);
    }
    
    public int SetVolume(int channel, int value)
    {
        return native_set_volume(channel, value);
    }
    
    public int setAllMute(boolean onOff)
    {
        return native_set_allmute(onOff);
    }
}
