/*
 * Contract for a local radio tuner with FM and AM bands. Operations return int status codes, and
 * SUCCESS and FAILED are defined alongside them. The BAND_ and SEEK_ constants are the argument
 * values that setBand and the seek calls use.
 */
package teldavik.com.audio;

public interface ILocalRadioEngine {
    public static final int SUCCESS = 0;
    public static final int FAILED = -1;

    // Band
    public static final int BAND_FM = 0;
    public static final int BAND_AM = 1;

    // Seek direction
    public static final int SEEK_UP = 0;
    public static final int SEEK_DOWN = 1;

    int create();

    int release();

    int play(int frequency);

    int seekUp();

    int seekDown();

    int setBand(int band);

    int getBand();

    int[] getFreqInfo();

    int setMute(boolean onOff);

    int getSeekStatus();
    int setSeekStatus(int arg);
    int seekSet(int frequency);

}
