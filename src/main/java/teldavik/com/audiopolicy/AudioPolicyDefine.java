/*
 * Shared constants for the audio policy. They cover logical channel numbers 0 to 17, which
 * AndroidAudioPolicy and the native wrapper classes switch on, the 0 to 32 user volume range, fade
 * times, and EQ preset and band indexes. The lookup tables turn a user volume step into a level,
 * and the fader and balance tables hold fifteen positions each.
 */
package teldavik.com.audiopolicy;

/*
 * Some notes
 * - int[][] is used to implement a map. The first element of each pair is
 * used as a key. The second element is the value.
 *   
 */

public class AudioPolicyDefine {
	public static final int MIN_AUDIO_VOLUME = 0;
	/**
	 * Each volume curve below has a row for every step from MIN_AUDIO_VOLUME up to this value, 33
	 * rows in all.
	 */
	public static final int MAX_AUDIO_VOLUME = 32;
	
	//use for calculate the speed coef
	public static final int SPEED_COEF_MIN_VOLUME = 0;
	/**
	 * A separate, narrower 0 to 12 range used for the speed coefficient volume.
	 */
	public static final int SPEED_COEF_MAX_VOLUME = 12;
	
	public static final int AudioTuner = 0;
	public static final int AudioWince = 1;
	public static final int AudioDisc = 2;
	public static final int AudioAux1 = 3;
	public static final int AudioRing = 4;
	public static final int AudioDVBT =5;
	public static final int AudioSirius = 6;
	public static final int AudioXM = 7;
	public static final int AudioHDRadio = 8;
	public static final int AudioBT = 9;
	/**
	 * AudioPolicyNative routes AudioBT onto this channel for its channel, mute and volume calls.
	 */
	public static final int BTPhone = 10;
	public static final int CarPhone = 11;
	public static final int AudioNavi = 12;
	public static final int AudioNotify = 13;
	public static final int AudioSpeaker = 14;
	/**
	 * Both native wrappers substitute this channel for CarPhone when a channel is connected.
	 */
	public static final int AudioMic = 15;
	public static final int AudioAVOff = 16;
	public static final int AudioUnknown = 17;

	public static final int AUDIO_FADEIN_TIME = 800;
	public static final int AUDIO_FADEOUT_TIME = 500;
	
	public static final int EQ_NONE = 0;
	public static final int EQ_POP = 1;
	public static final int EQ_ROCK = 2;
	public static final int EQ_CLASSIC = 3;
	public static final int EQ_JAZZ = 4;
	public static final int EQ_SPEECH = 5;
	public static final int EQ_DEFAULT = 6;
	
	public static final int EQ_BAIND1 = 0;
	public static final int EQ_BAIND2 = 1;
	public static final int EQ_BAIND3 = 2;
	public static final int EQ_BAIND4 = 3;
	public static final int EQ_BAIND5 = 4;
	
	public static final int AUDIOWINCE_VOLUME = 0x42;
	
	/**
	 * Row i holds key i, so table[v][1] gives the level for step v without a search; for example,
	 * step 16 maps to 64 and step 32 maps to 84.
	 */
	public static final int[][] sDefaultFMAMVolumeCurve = {
        {0, 0,}, {1, 0,}, {2, 14,}, {3, 23,}, {4, 29,}, {5, 34,}, {6, 38,}, 
        {7, 41,}, {8, 43,}, {9, 46,}, {10, 48,}, {11, 51,}, {12, 54,}, {13, 56,}, {14, 59,}, 
        {15, 61,}, {16, 64,}, {17, 65,}, {18, 66,}, {19, 67,}, {20, 69,}, {21, 70,}, 
        {22, 71,}, {23, 72,}, {24, 74,}, {25, 75,}, {26, 76,}, {27, 77,}, {28, 79,}, 
        {29, 80,}, {30, 81,}, {31, 82,}, {32, 84}};
    /**
     * Has the same shape as the FM/AM curve but lower levels: step 16 gives 57 against 64, and
     * step 32 gives 78 against 84.
     */
    public static final int[][] sDefaultAUXVolumeCurve = {
        {0, 0,}, {1, 0,}, {2, 8,}, {3, 17,}, {4, 23,}, {5, 27,}, {6, 32,}, 
        {7, 35,}, {8, 37,}, {9, 40,}, {10, 42,}, {11, 45,}, {12, 47,}, {13, 50,}, {14, 52,}, 
        {15, 55,}, {16, 57,}, {17, 59,}, {18, 60,}, {19, 61,}, {20, 62,}, {21, 64,}, 
        {22, 65,}, {23, 66,}, {24, 67,}, {25, 69,}, {26, 70,}, {27, 71,}, {28, 72,}, 
        {29, 74,}, {30, 75,}, {31, 76,}, {32, 78}};
    /**
     * Steps 0 to 2 all map to 0, so the first non-zero call level is step 3, which gives 6.
     */
    public static final int[][] sDefaultVoiceCallVolumeCurve = {
        {0, 0,}, {1, 0,}, {2, 0,}, {3, 6,}, {4, 12,}, {5, 16,}, {6, 20,}, 
        {7, 24,}, {8, 26,}, {9, 29,}, {10, 31,}, {11, 34,}, {12, 36,}, {13, 39,}, {14, 41,}, 
        {15, 44,}, {16, 46,}, {17, 47,}, {18, 49,}, {19, 50,}, {20, 51,}, {21, 52,}, 
        {22, 54,}, {23, 55,}, {24, 56,}, {25, 57,}, {26, 59,}, {27, 60,}, {28, 61,}, 
        {29, 62,}, {30, 64,}, {31, 65,}, {32, 66}};
    /**
     * Steps 0 to 4 map to 0, step 5 is the first non-zero level at 4, and step 32 reaches 54.
     */
    public static final int[][] sDefaultBTCallVolumeCurve = {
        {0, 0,}, {1, 0,}, {2, 0,}, {3, 0,}, {4, 0,}, {5, 4,}, {6, 8,}, 
        {7, 11,}, {8, 13,}, {9, 16,}, {10, 18,}, {11, 21,}, {12, 23,}, {13, 26,}, {14, 28,}, 
        {15, 31,}, {16, 33,}, {17, 35,}, {18, 36,}, {19, 37,}, {20, 38,}, {21, 40,}, 
        {22, 41,}, {23, 42,}, {24, 43,}, {25, 45,}, {26, 46,}, {27, 47,}, {28, 48,}, 
        {29, 50,}, {30, 51,}, {31, 52,}, {32, 54}};
    
    /**
     * Fifteen positions rising from 3 to 124; the middle entry, at index 7, is 62.
     */
    public static final int[] sDefaultFaderCtl = {3, 17, 34, 47, 53, 57, 60, 62, 65, 68, 72, 78, 91, 108, 124};
    /**
     * The fader table in reverse order, so index i here equals sDefaultFaderCtl[14 - i]; for
     * example, index 0 is 124.
     */
    public static final int[] sDefaultBalanceCtl = {124, 108, 91, 78, 72, 68, 65, 62, 60, 57, 53, 47, 34, 17, 3};
}
