/*
 * Routes channel switches and volume, balance, fader, band, preset, loudness and mute requests to
 * one of two native audio back ends, chosen by product type, or to the Android audio policy,
 * depending on the channel number. Levels are kept per channel in a shared array. Front channels
 * 0, 1, 3, 4 and 9 share one level, and so do aux channels 10 and 11. setChannel ties it together:
 * it mutes or fades out the previous channel, switches the native channel, restores the new
 * channel's level, unmutes unless setting 115 is 1, and then reapplies the sound settings.
 */
package teldavik.com.audiopolicy;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import teldavik.com.Config.TeldaVikConfig;
import teldavik.com.util.SettingHelper;
import teldavik.frameworks.api.Common;

/**
 * Process-wide singleton. Callers obtain it through GetIntance, never through the private
 * constructor.
 */
public class TeldaVikAudioPolicy {
    private static final String TAG = "TeldaVikAudioPolicy";
    private static final boolean DEBUG = true;

    /**
     * Created once by GetIntance. Later calls return it whatever context they pass.
     */
    public static TeldaVikAudioPolicy mSelf;
    /**
     * Stored level per channel index 0 to 17, static so it is shared by every instance. Fades and
     * applyChannelVolume read it, and writeVolume and muteChannel never change it.
     */
    private static final int[] channelVolumes = new int[18]; // 当前通道音量

    /**
     * Stays -1 until the first setChannel call. applyChannelVolume uses it to decide whether a
     * native volume write goes through.
     */
    private int lastChannel = -1; // 上一个通道
    /**
     * Only setMuteAll fills this array. setMute leaves it untouched.
     */
    private boolean[] muteStates = new boolean[18];
    private AudioPolicyNative ivwNative = null;
    private AudioPolicyMTKNative mtkNative = null;
    private AndroidAudioPolicy androidPolicy = null;
    private Context context = null;
    private SettingHelper settingHelper = null;

    /**
     * Passed as the second argument of every native SetChannel call. Nothing in this class changes
     * it from false.
     */
    private boolean channelFlag = false;

    /**
     * Creates at most one native back end, by product type, so the native field for the other
     * product stays null. initNatives must run last because it calls Init on the back end created
     * here.
     */
    private TeldaVikAudioPolicy(Context context) {

        this.context = context;

        if(TeldaVikConfig.isVwB11Product()){
            ivwNative = new AudioPolicyNative();
        } else if(TeldaVikConfig.isAc8317Product()){
            mtkNative = new AudioPolicyMTKNative();
        }
        androidPolicy = AndroidAudioPolicy.GetIntance(this.context);
        settingHelper = new SettingHelper(this.context);

        initNatives();
    }

    /**
     * Synchronized so two threads calling at once cannot both build an instance. The context
     * matters only on the first call.
     */
    public synchronized static TeldaVikAudioPolicy GetIntance(Context context) {
        if (mSelf == null) {
            mSelf = new TeldaVikAudioPolicy(context);
        }

        return mSelf;
    }

    // 将通道静音：原生通道音量置 0，Android 通道音量置 1
    private int muteChannel(int channel) {
        // Native channels get level 0, while Android-routed channels get 1 instead of 0. Any
        // channel not listed, such as the initial lastChannel of -1, is ignored, and the result is
        // always 0.
        if(TeldaVikConfig.isVwB11Product()){
            switch (channel) {
                case 0:
                case 3:
                case 9:
                case 10:
                    if(TeldaVikConfig.isVwB11Product())
                        ivwNative.SetVolume(channel, 0);
                    else if(TeldaVikConfig.isAc8317Product())
                        mtkNative.SetVolume(channel, 0);
                    break;

                case 1:
                case 4:
                case 11:
                case 12:
                case 14:
                    androidPolicy.setVolume(channel, 1);
                    break;
            }
        } else if(TeldaVikConfig.isAc8317Product()){
            switch (channel) {
                case 0:
                case 1:
                case 3:
                case 9:
                case 10:
                case 11:
                    if(TeldaVikConfig.isVwB11Product())
                        ivwNative.SetVolume(channel, 0);
                    else if(TeldaVikConfig.isAc8317Product())
                        mtkNative.SetVolume(channel, 0);
                    break;

                case 4:
                case 12:
                case 14:
                    androidPolicy.setVolume(channel, 1);
                    break;
            }
        }

        return 0;
    }

    // 直接写入通道音量，不保存
    private int writeVolume(int channel, int volume) {
        // Writes the level straight to the back end without touching channelVolumes, so fades can
        // step through levels and the stored target stays put. Channels not listed are ignored.
        if(TeldaVikConfig.isVwB11Product()){
            switch (channel) {
                case 0:
                case 3:
                case 9:
                case 10:
                    if(TeldaVikConfig.isVwB11Product())
                        ivwNative.SetVolume(channel, volume);
                    else if(TeldaVikConfig.isAc8317Product())
                        mtkNative.SetVolume(channel, volume);
                    break;

                case 1:
                case 4:
                case 11:
                case 14:
                    androidPolicy.setVolume(channel, volume);
                    break;
            }
        } else if(TeldaVikConfig.isAc8317Product()){
            switch (channel) {
                case 0:
                case 1:
                case 3:
                case 9:
                case 10:
                case 11:

                    if(TeldaVikConfig.isVwB11Product())
                        ivwNative.SetVolume(channel, volume);
                    else if(TeldaVikConfig.isAc8317Product())
                        mtkNative.SetVolume(channel, volume);
                    break;

                case 4:
                case 14:
                    androidPolicy.setVolume(channel, volume);
                    break;
            }
        }

        return 0;
    }

    /**
     * Stores the level, copying it to the whole front or aux group, and then writes it out.
     * Example: setVolume(3, 20) stores 20 at indices 0, 1, 3, 4 and 9, and then writes channel 3
     * natively only if the gate below passes.
     */
    private int applyChannelVolume(int channel, int volume) {

        if(DEBUG) Log.d(TAG,"setVolume : " + volume + "channel=========" + channel + "mLastChannel==============" + lastChannel );

        if (isFrontChannel(channel))
            setFrontGroupVolume(volume);
        else if (isAuxChannel(channel))
            setAuxVolume(volume);
        // 保存音量，主要为了声道渐入渐出效果
        channelVolumes[channel] = volume;

        if(TeldaVikConfig.isVwB11Product()){
            switch (channel) {
                case 0:
                case 3:
                case 9:
                case 10:
                    // A native write happens only when the channel is already current, when
                    // lastChannel is 17, or, on this product, when either side is 12. Otherwise
                    // the level is only stored, to be applied by a later fade or switch.
                    if(lastChannel == channel  || lastChannel == 17  || (lastChannel == 12 || channel == 12)) {
                        if(TeldaVikConfig.isVwB11Product())
                            ivwNative.SetVolume(channel, volume);
                        else if(TeldaVikConfig.isAc8317Product())
                            mtkNative.SetVolume(channel, volume);
                    }
                    break;

                case 1:
                case 4:
                case 11:
                case 12:
                case 13:
                case 14:
                    // Android-routed channels are always written, whatever lastChannel is.
                    androidPolicy.setVolume(channel, volume);
                    break;
            }
        } else if(TeldaVikConfig.isAc8317Product()){
            switch (channel) {
                case 0:
                case 1:
                case 3:
                case 9:
                case 10:
                case 11:
                    if(lastChannel == channel  || lastChannel == 17) {
                        if(TeldaVikConfig.isVwB11Product())
                            ivwNative.SetVolume(channel, volume);
                        else if(TeldaVikConfig.isAc8317Product())
                            mtkNative.SetVolume(channel, volume);
                    }
                    break;

                case 4:
                case 12:
                case 13:
                case 14:
                    androidPolicy.setVolume(channel, volume);
                    break;
            }
        }


        return 0;
    }

    /**
     * Only one branch runs, and it matches the back end created in the constructor.
     */
    private void initNatives() {
        if(TeldaVikConfig.isVwB11Product()){
            ivwNative.Init();
        }else if(TeldaVikConfig.isAc8317Product()){
            mtkNative.Init();
        }
    }

    /**
     * 设置前部声道组的音量
     */
    private void setFrontGroupVolume(int volume) {
        // Stores one level for every front channel, so switching between front channels fades back
        // to the same level.
        channelVolumes[1] = volume;
        channelVolumes[0] = volume;
        channelVolumes[3] = volume;
        channelVolumes[4] = volume;
        channelVolumes[9] = volume;
    }

    /**
     * Same channel set as setFrontGroupVolume writes.
     */
    private boolean isFrontChannel(int channel) {
        switch (channel) {
            case 0:
            case 1:
            case 3:
            case 4:
            case 9:
                return true;
        }

        return false;
    }

    /**
     * Aux channels 10 and 11 share one stored level.
     */
    private void setAuxVolume(int volume) {
        channelVolumes[10] = volume;
        channelVolumes[11] = volume;
    }

    private boolean isAuxChannel(int channel) {
        switch (channel) {
            case 10:
            case 11:
                return true;
        }
        return false;
    }

    /**
     * 声道渐入效果
     *
     * @param channel
     */
    private void fadeInVolume(int channel) {
        // Ramps the channel from level 1 up to its stored level, blocking for about 800 ms in
        // total. Example: a level of 20 gives 800/20 = 40 ms per step over 20 steps. A level of 32
        // gives 25 ms per step. A level of 0 runs no steps.
        Common.LOGD(TAG, "volumeFadeIn " + channel + " volume " + channelVolumes[channel]);
        // 初始音量渐入
        int maxVolume = channelVolumes[channel];
        // The divisor is clamped to 1 so that a stored level of 0 cannot divide by zero.
        int time = 800 / (maxVolume > 0 ? maxVolume : 1);
        for (int i = 1; i <= maxVolume; ++i) {
            writeVolume(channel, i);
            SystemClock.sleep(time);
        }
    }

    private boolean isSideChannel(int channel) {
        return channel == 1 || channel == 3;
    }

    /**
     * 声道渐出效果
     *
     * @param channel
     */
    private void fadeOutVolume(int channel) {
        // Ramps from one below the stored level down to 0, blocking for about 500 ms. Example: a
        // level of 20 sleeps 500/20 = 25 ms per step over 20 steps. A level of 0 runs no steps.
        int volume = channelVolumes[channel];
        int time = 500 / (volume > 0 ? volume : 1);
        for (int i = volume - 1; i >= 0; --i) {
            writeVolume(channel, i);
            SystemClock.sleep(time);
        }
        Log.d(TAG, "channel===" + channel + ", volume=====" + volume);

        // The stored level stays at the pre-fade value, so a later fade-in or switch back restores
        // it.
        channelVolumes[channel] = volume;
    }

    /**
     * Same set as isFrontChannel. setChannel uses it to test the previous channel, and an initial
     * lastChannel of -1 gives false.
     */
    private boolean isPrimaryChannel(int channel) {
        switch (channel) {
            case 0:
            case 1:
            case 3:
            case 4:
            case 9:
                return true;
        }

        return false;
    }

    /**
     * Same set again. setChannel uses it to test the new channel.
     */
    private boolean isMainChannel(int channel) {
        switch (channel) {
            case 0:
            case 1:
            case 3:
            case 4:
            case 9:
                return true;
        }

        return false;
    }

    /**
     * For this product the argument indexes a balance table, and out-of-range values return
     * without any call. For the other product the argument is not used, and setting 71 is passed
     * twice instead.
     */
    public void SetBalance(int fr_rr) {

        if(TeldaVikConfig.isVwB11Product()){
            if(fr_rr < 0 || fr_rr >= AudioPolicyDefine.sDefaultBalanceCtl.length){
                return;
            }
            ivwNative.SetBalance(AudioPolicyDefine.sDefaultBalanceCtl[fr_rr]);
        }else if(TeldaVikConfig.isAc8317Product()) {
            mtkNative.SetBalance(settingHelper.GetSettingInt(71), settingHelper.GetSettingInt(71));
        }
    }

    /**
     * This product receives the two arguments as given. The other product ignores them and always
     * sends settings 75, 77 and 78 together, so each of the three calls in setChannel sends the
     * full set.
     */
    public void SetBandValues(int isMute, int volume) {
        if(TeldaVikConfig.isVwB11Product()){
            ivwNative.SetBandValues(isMute, volume);
        } else if(TeldaVikConfig.isAc8317Product()){
            int param[] = new int[3];
            param[0] = settingHelper.GetSettingInt(75);
            param[1] = settingHelper.GetSettingInt(77);
            param[2] = settingHelper.GetSettingInt(78);
            mtkNative.SetBandValues(param);
        }
    }

    /**
     * Same scheme as SetBalance: a bounds-checked table index for one product, and setting 72 for
     * the other.
     */
    public void SetFader(int fr_rr) {
        if(TeldaVikConfig.isVwB11Product()){
            if(fr_rr < 0 || fr_rr >= AudioPolicyDefine.sDefaultFaderCtl.length){
                return;
            }
            ivwNative.SetFader(AudioPolicyDefine.sDefaultFaderCtl[fr_rr]);
        } else if(TeldaVikConfig.isAc8317Product()) {
            mtkNative.SetFader(settingHelper.GetSettingInt(72));
        }

    }

    public void SetLoudness(int param1, int param2, int param3) {
        if(TeldaVikConfig.isVwB11Product()){
            ivwNative.SetLoudness(param1, param2, param3);
        }else if(TeldaVikConfig.isAc8317Product()){
            mtkNative.SetLoudness(param1,param2,param3);
        }
    }

    public void SetPresetMode(int mode) {
        // Input 6 falls to the default and changes nothing. setChannel's 7 for non-front channels
        // becomes preset 6.
        int presetMode = 0;

        // 0 和 7 都映射为 6，其他不支持的模式直接返回
        switch (mode) {
            case 0:
                presetMode = 6;
                break;
            case 1:
                presetMode = 1;
                break;
            case 2:
                presetMode =2 ;
                break;
            case 3:
                presetMode = 3;
                break;

            case 4:
                presetMode = 4;
                break;

            case 5:
                presetMode = 5;
                break;

            case 7:
                presetMode = 6;
                break;

            default:
                return;
        }

        if(TeldaVikConfig.isVwB11Product()){
            ivwNative.SetPresetMode(presetMode);
        }else if(TeldaVikConfig.isAc8317Product()){
            mtkNative.SetPresetMode(presetMode);
        }

    }

    public void SetSpeedCoefVolume(int volume) {
        // A value outside 0 to 12 is only logged. It is still forwarded.
        if(volume>12||volume<0){
            Log.e(TAG,"volume is error==="+volume);
        }
        if(TeldaVikConfig.isVwB11Product()){
            ivwNative.SetSpeedCoefVolume(volume);
        } else if(TeldaVikConfig.isAc8317Product()){
            mtkNative.SetSpeedCoefVolume(volume);
        }
    }


    /**
     * Switches the native channel at once, without fades, muting or updating lastChannel. Android
     * channel 1 is first set to the level held in setting 35.
     */
    public void quickSetChannel(int channel) {
        Log.d(getClass().getName(), "quickSetChannel-------------------------------->" + channel);
        androidPolicy.setVolume(1, settingHelper.GetSettingInt(35));
        if(TeldaVikConfig.isVwB11Product()){
            ivwNative.SetChannel(channel, channelFlag);
        } else if(TeldaVikConfig.isAc8317Product()){
            mtkNative.SetChannel(channel, channelFlag);
        }
    }


    // 声道切换时
    public void setChannel(int cur_channel) {
        Log.d(TAG,"setChannel-------------------------------->" + cur_channel);

        // The 500 ms pause applies only when going from 9 to 0, and it runs before the range
        // check.
        if (lastChannel == 9 && cur_channel == 0)
            SystemClock.sleep(500);

        // Indices outside 0 to 17 return before any state changes, which keeps the array accesses
        // below in range.
        if(cur_channel<0|| cur_channel>=channelVolumes.length)
            return;

        // 两个通道都在同一组时，渐出旧通道再渐入新通道
        if (isMainChannel(cur_channel) && isPrimaryChannel(lastChannel)) {

            // Both channels are front channels, so the old one is ramped down and the new one
            // muted before the switch, then ramped up to the shared front level. The whole
            // sequence blocks the caller for up to about 1.3 s.
            fadeOutVolume(lastChannel);
            muteChannel(cur_channel);
            if(TeldaVikConfig.isVwB11Product()){
                ivwNative.SetChannel(cur_channel, channelFlag);
            } else if(TeldaVikConfig.isAc8317Product()){
                mtkNative.SetChannel(cur_channel, channelFlag);
            }

            // Channel 12 never triggers the unmute. Otherwise setMuteAll(false) runs unless
            // setting 115 is 1.
            if (cur_channel != 12){
                if(settingHelper.GetSettingInt(115) !=1){
                    Log.d(TAG,"muteTag========================" +settingHelper.GetSettingInt(115));
                    setMuteAll(false);
                }
            }

            fadeInVolume(cur_channel);
        } else {

            // Hard cut instead of a fade. The previous channel is muted unless the new one is 12.
            if (cur_channel != 12)
                 muteChannel(lastChannel);

            if(TeldaVikConfig.isVwB11Product()){
                ivwNative.SetChannel(cur_channel, channelFlag);
            } else if(TeldaVikConfig.isAc8317Product()){
                mtkNative.SetChannel(cur_channel, channelFlag);
            }

            // Set before applyChannelVolume so that its lastChannel == channel check passes and
            // the stored level reaches the native back end.
            lastChannel = cur_channel;
            applyChannelVolume(cur_channel, channelVolumes[cur_channel]);

            if (cur_channel != 12)
            {
                if(settingHelper.GetSettingInt(115) !=1){
                   Log.d(TAG,"muteTag=========22===============" +settingHelper.GetSettingInt(115));
                    setMuteAll(false);
                }
            }
        }

        // Updated here for the fade branch as well, which does not set it earlier.
        lastChannel = cur_channel;

        // Front channels take the user's settings: custom band values when setting 73 is 6,
        // otherwise that preset, plus balance from setting 71 and fader from setting 72.
        if(isFrontChannel(cur_channel) ){
            if(settingHelper.GetSettingInt(73) == 6)
            {
                SetBandValues(1, settingHelper.GetSettingInt(75));
                SetBandValues(3, settingHelper.GetSettingInt(77));
                SetBandValues(4, settingHelper.GetSettingInt(78));
            }else
                SetPresetMode(settingHelper.GetSettingInt(73) );

            SetBalance(settingHelper.GetSettingInt(71));
            SetFader(settingHelper.GetSettingInt(72));
        }else {
            // Other channels except 12 get fixed values: preset input 7, band values 12, and
            // balance and fader index 7.
            if(cur_channel!=12)
            {
                SetPresetMode(7);
                SetBandValues(1, 12);
                SetBandValues(3, 12);
                SetBandValues(4, 12);
                SetBalance(7);
                SetFader(7);
            }

        }
    }

    /**
     * Passes straight to the native back end and does not update muteStates.
     */
    public void setMute(int channelId, boolean isMute) {
        if(TeldaVikConfig.isVwB11Product()){
            ivwNative.SetMute(channelId, isMute);
        } else if(TeldaVikConfig.isAc8317Product()){
            mtkNative.SetMute(channelId, isMute);
        }
    }

    /**
     * Records the state for all 18 slots first, then sends one native all-mute call.
     */
    public void setMuteAll(boolean isMute) {
        for(int i=0;i<muteStates.length;i++){
            muteStates[i] = isMute;
        }
        if(TeldaVikConfig.isVwB11Product()){
            ivwNative.setAllMute(isMute);
        }else if(TeldaVikConfig.isAc8317Product()){
            mtkNative.setAllMute(isMute);
        }
    }

    public void setVolume(int channel, int volume) {
        // 音量值范围 0~32

        if (volume > 32)
            volume = 32;
        else if (volume < 0)
            volume = 0;
        // Clamped to 0 to 32 before storing. For example, 40 becomes 32 and -5 becomes 0.
        applyChannelVolume(channel, volume);
    }


}
