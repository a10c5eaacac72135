/*
 * Java front for the smartautoalsa_jni native library, using the same pattern as
 * AudioPolicyMTKNative: load once, and fail at construction if the load failed. Init runs under a
 * class-wide lock, and the other calls go straight to native code. SetChannel, SetMute and
 * SetVolume send AudioBT as BTPhone, and SetChannel also turns CarPhone into AudioMic when
 * connecting. The remaining methods pass their arguments through unchanged.
 */
package teldavik.com.audiopolicy;

import teldavik.frameworks.api.Common;

public class AudioPolicyNative {
    private final static String LOG_TAG = "AudioPolicyNative";
    private final static Object lock = new Object();
    /**
     * This class and AudioPolicyMTKNative load the same library name, but each keeps its own flag
     * from its own static block.
     */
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

    public AudioPolicyNative ()
        throws UnsatisfiedLinkError 
    {
        if (!libLoaded)
            throw new UnsatisfiedLinkError();
    }
    
    private native int native_init();
    private native int native_set_balance(int value);
    private native int native_set_band_values(int index, int value);
    private native int native_set_channel(int channel);
    private native int native_set_fader(int value);
    private native int native_set_loudness(int value, int enable, int force);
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
    
    public int SetBalance(int value)
    {   
        return native_set_balance(value);
    }
    
    /**
     * Sets one EQ band per call, addressed by index; EQ_BAIND1 to EQ_BAIND5 are 0 to 4.
     */
    public int SetBandValues(int index, int value)
    {
        return native_set_band_values(index, value);
    }
    
    /**
     * The two rewrites are independent: SetChannel(AudioBT, false) sends 10 (BTPhone),
     * SetChannel(CarPhone, true) sends 15 (AudioMic), and CarPhone without connect stays 11.
     */
    public int SetChannel(int channel, boolean connect)
    {
        if(connect){
            //Carphone, it is equivalent to mic
            if(channel == AudioPolicyDefine.CarPhone)
                channel = AudioPolicyDefine.AudioMic;
        }

        //Bluetooth music uses the bluetooth phone channel
        if(channel == AudioPolicyDefine.AudioBT)
            channel = AudioPolicyDefine.BTPhone;

        return native_set_channel(channel);
    }
    
    public int SetFader(int value)
    {
        return native_set_fader(value);
    }
    
    /**
     * All three arguments reach the native call here, including enable and force.
     */
    public int SetLoudness(int value, int enable,int force)
    {
        return native_set_loudness(value, enable, force);
    }
    
    /**
     * Applies the same AudioBT-to-BTPhone rewrite as SetChannel, so all three calls address one
     * native channel; the CarPhone rewrite is not applied here.
     */
    public int SetMute(int channel, boolean on)
    {
        if(channel == AudioPolicyDefine.AudioBT)
            channel = AudioPolicyDefine.BTPhone;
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
        if(channel == AudioPolicyDefine.AudioBT)
            channel = AudioPolicyDefine.BTPhone;
        return native_set_volume(channel, value);
    }
    
    public int setAllMute(boolean onOff)
    {
        return native_set_allmute(onOff);
    }
}
