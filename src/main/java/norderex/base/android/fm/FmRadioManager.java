package norderex.base.android.fm;

import android.content.Context;
import android.os.RemoteException;
import android.util.Log;

/**
 * Process-wide singleton that forwards each rx call to the IFmRadio service. Every method starts
 * from a default and keeps it when service is null. It also keeps it, after logging, when the call
 * throws RemoteException. Other runtime exceptions from the service are not caught and reach the
 * caller.
 */
public class FmRadioManager {
	
	/**
	 * Constant Tag for Logging.
	 */
	private static final String TAG = "FmRadioManager";
	/**
	 * Constant to enable or disable Debug logging. 
	 */
	private static final boolean DEBUG = false;

	/**
	 * A null service makes every method return its default without a remote call.
	 */
	private IFmRadio service;
	
	private Context context;
	  
	/**
	 * Constant Band Number for FM1.
	 **/
	public static final int BAND_FM1 = 99;
	/**
	 * Constant Band Number for FM2.
	 **/
	public static final int BAND_FM2 = 11;
	/**
	 * Constant Band Number for FM3.
	 **/
	public static final int BAND_FM3 = 3;
	/**
	 * Constant Band Number for AM1.
	 **/
	public static final int BAND_AM1 = 73;
	/**
	 * Constant Band Number for AM2.
	 **/
	public static final int BAND_AM2 = 25;
	/**
	 * Constant Band Number for Unknown.
	 **/
	public static final int BAND_UNKNOWN = 91;
	/**
	 * Constant for moving one Frequency Step Up.
	 **/
	public static final int DIRECTION_POSITIVE = 58;
	/**
	 * Constant for moving one Frequency Step Down.
	 **/
	public static final int DIRECTION_NEGATIVE = 89;
	/**
	 * Constant for Unknown Preset.
	 **/
	public static final int PRESET_UNKNOWN = 0;
	/**
	 * Constant for setting up Stereo Mode.
	 **/
	public static final int AUDIO_MODE_STEREO = 986;
	/**
	 * Constant for setting up Mono Mode.
	 **/
	public static final int AUDIO_MODE_MONO = 987;
	
	/**
	 * Created lazily by getInstance and never cleared, so one instance lives for the whole
	 * process.
	 */
	private static FmRadioManager instance;
	
	/**
	 * Private so that the only instance is the one handed out by getInstance.
	 */
	private FmRadioManager() {
	}
	
	/**
	 * Synchronized so that two threads making the first call cannot each create an instance.
	 */
	public static synchronized FmRadioManager getInstance() {
		if (instance == null) {
			instance = new FmRadioManager();
		}
		return instance;
	}

	@Override protected void finalize() throws Throwable
	{
		super.finalize();
	}

	/**
	 * Disables the FM radio.
	 * Power Down the FM radio.
	 * @return <code>true</code> if the method scheduled disabling
	 *         <code>false</code> if the method fails to schedule disabling.
	 */
	public boolean rxDisable()
	{
		boolean returnStatus = false;

		// false covers an unbound service, a refused request and a RemoteException alike.
		if (service != null){
			try {
				returnStatus = service.rxDisable();
			} catch (RemoteException e) {
				Log.e(TAG, e.toString());	
			}
		}
		return returnStatus;
	}

	/**
	 * Enables the FM radio.
	 * Powers up the FM radio.
	 * @return <code>true</code> if the method scheduled enabling
	 *         <code>false</code> if the method fails to schedule enabling.
	 */
	public boolean rxEnable()
	{
		boolean returnStatus = false;

		if (service != null){
			try {
				returnStatus = service.rxEnable();
			} catch (RemoteException e) {
				Log.e(TAG, e.toString());	
			}
		}
		return returnStatus;
	}

	/**
	 * Gets the current Mono/Stereo Audio Mode. 
	 * @return current audio mode mono/stereo.
	 */
	public int rxGetAudioMode()
	{
		// MONO is the default for both an unbound service and a failed call, so it cannot be told
		// apart from a real mono reading. The service method is named rxGetMonoStereoMode.
		int audioMode = AUDIO_MODE_MONO;

		if (service != null)
		{				
			try
			{
				audioMode = service.rxGetMonoStereoMode();
			}
			catch (RemoteException e)
			{
				Log.e(TAG, e.toString());	
			}
		}
		else
		{
			// Only some calls log this warning: several getters plus the preset, seek and
			// channel-mode calls. Enable, disable, scan, tune, band and most is-state queries
			// return their default silently.
			Log.w(TAG, "Proxy not attached to service");
		}
		return audioMode;
	}

	/**
	 * Gets the current Band.
	 * @return current band
	 */
	public int rxGetCurrentBand()
	{
		// BAND_UNKNOWN (91) is returned when unbound or on failure. Compare bands with == only,
		// since the BAND_* codes are neither ascending nor contiguous (FM1 99, FM2 11, FM3 3).
		int nBand = BAND_UNKNOWN;

		if (service != null) {
			try {
				nBand = service.rxGetBand();
			} catch (RemoteException e) {
				Log.e(TAG, e.toString());	
			}
		}

		return nBand;
	}

	/**
	 * Gets currently playing Preset.
	 * @return preset number currently playing.
	 */
	public int rxGetCurrentPreset()
	{
		// The default 0 equals PRESET_UNKNOWN.
		int currentPreset = 0;

		if (service != null) {
			try {
				currentPreset = service.rxGetPreset();
			} catch (RemoteException e) {
				Log.e(TAG, e.toString());	
			}
		} 
		return currentPreset;
	}

	/**
	 * Gets the discovered frequency list.
	 * @return frequency list.
	 */
	public int[] rxGetFrequencyList() {

		// Stays null when unbound or on failure, so callers must check for null.
		int[] list = null;
		if (service != null) {
			try {
				list = service.rxGetFrequencyList();
			} catch (RemoteException e) {
				Log.e(TAG, e.toString());	
			}
		}

		return list;
	}

	/**
	 * Gets max preset stations.
	 * @return max preset stations
	 */
	public int rxGetMaxPresetStations()
	{
		// 0 when unbound or on failure, so no preset slots are reported.
		int nPresetStations = 0;

		if (service != null) {
			try {
				nPresetStations = service.rxGetMaxPresetStations();
			} catch (RemoteException e) {
				Log.e(TAG, e.toString());	
			}
		} else {
			Log.w(TAG, "Proxy not attached to service");
		}

		return nPresetStations;
	}

	/**
	 * Gets currently discovered radio station list.
	 * @return radio station list
	 */
	public int[] rxGetRadioStationList() {

		// Null when unbound or on failure, as in rxGetFrequencyList.
		int nRadioStationList[] = null;

		if (service != null) {
			try {
				nRadioStationList = service.rxGetRadioStationList();
			} catch (RemoteException e) {
				Log.e(TAG, e.toString());	
			}
		} else {
			Log.w(TAG, "Proxy not attached to service");
		}

		return nRadioStationList;
	}
	
	/**
	 * Gets the current frequency tuned.
	 * @return current frequency.
	 */
	public int rxGetTunedFrequency()
	{
		// 0 when unbound or on failure.
		int s_nTunedFrequency = 0;

		if (service != null) {
			try {
				s_nTunedFrequency = service.rxGetTunedFrequency();
			} catch (RemoteException e) {
				Log.e(TAG, e.toString());	
			}
		} else {
			Log.w(TAG, "Proxy not attached to service");
		}

		return s_nTunedFrequency;
	}

	/**
	 * Gets Auto store preset state.
	 * @return <code>true</code> if method scheduled getting the
	 *         state.<code>false</code> if method fails to schedule getting the
	 *         state.
	 */
	public boolean rxIsAutoStorePresetOn()
	{
		boolean returnStatus = false;

		if (service != null){
			try {
				returnStatus = service.rxIsAutoStorePresetOn();
			} catch (RemoteException e) {
				Log.e(TAG, e.toString());	
			}
		}
		return returnStatus;
	}

	/**
	 * Gets the current state of the FM Radio.
	 * @return true - if enabled.
	 *         false - if disabled.
	 */
	public boolean rxIsEnabled()  {
		boolean returnStatus = false;

		if (service != null){
			try {
				returnStatus = service.rxIsEnabled();
			} catch (RemoteException e) {
				Log.e(TAG, e.toString());	
			}
		}
		return returnStatus;
	}

	/**
	 * Gets the current receiver mode state . it can be either
	 * radio channel or radio for car.
	 * @return true - if the receiver mode is radio for car.
	 *         false - if the receiver mode is radio channel.
	 */
	public boolean rxIsLocalMode()
	{
		boolean returnStatus = false;

		if (service != null){
			try {
				returnStatus = service.rxIsLocalMode();
			} catch (RemoteException e) {
				Log.e(TAG, e.toString());	
			}
		} else {
			Log.w(TAG, "Proxy not attached to service");
		}
		return returnStatus;
	}

	/**
	 * Determines whether we are currently in previous Search or not.
	 * @return <code>true</code> if previous search is on <code>false</code> if not
	 *         in previous search.
	 */
	public boolean rxIsPreviousSearchOn()
	{
		boolean returnStatus = false;

		if (service != null){
			try {
				returnStatus = service.rxIsPreviousSearchOn();
			} catch (RemoteException e) {
				Log.e(TAG, e.toString());	
			}
		}
		return returnStatus;
	}

	/**
	 * Determines if currently we are in seek mode.
	 * 
	 * @return true - if seek mode is on.
	 * 		 false - if seek mode is off.
	 */
	public boolean rxIsSeekOn() {
		boolean returnStatus = false;

		if (service != null){
			try {
				returnStatus = service.rxIsSeekOn();
			} catch (RemoteException e) {
				Log.e(TAG, e.toString());	
			}

		}
		return returnStatus;
	}

	/**
	 * Move to the preset number.
	 * 
	 * @param presetNumber Pre-stored frequency preset number.
	 * @return <code>true</code> if the method scheduled move to preset
	 *         <code>false</code> if method fails to schedule move to preset.
	 */
	public boolean rxMoveToPreset(int presetNumber) {
		boolean returnStatus = false;

		if (service != null){
			try {
				// presetNumber is forwarded without a range check.
				returnStatus = service.rxMoveToPreset(presetNumber);
			} catch (RemoteException e) {
				Log.e(TAG, e.toString());	
			}
		} else {
			Log.w(TAG, "Proxy not attached to service");
		}
		return returnStatus;
	}

	/**
	 * Saves currently tuned frequency as the given preset number.
	 * @param presetNumber
	 * @return <code>true</code> if the method scheduled saving the preset
	 *         <code>false</code> if method fails to schedule saving the preset.
	 */
	public boolean rxSavePreset(int presetNumber) {
		boolean returnStatus = false;

		if (service != null) {
			try {
				returnStatus = service.rxSavePreset(presetNumber);
			} catch (RemoteException e) {
				Log.e(TAG, e.toString());	
			}
		} else {
			Log.w(TAG, "Proxy not attached to service");
		}
		return returnStatus;
	}

	/**
	 * Seeks the frequency for the given  
	 * direction(up or down).
	 * 
	 * @param direction The direction in which search has to be conducted.
	 * @return <code>true</code> if the method scheduled seeking from the current 
	 *         frequency
	 *         <code>false</code> if method fails to schedule seeking from the 
	 *         current  frequency. 
	 */
	public boolean rxSeekFrequency(int direction) {
		boolean returnStatus = false;

		if (service != null){
			try {
				// direction is forwarded unchecked and is expected to be DIRECTION_POSITIVE or
				// DIRECTION_NEGATIVE.
				returnStatus = service.rxSeekFrequency(direction);
			} catch (RemoteException e) {
				Log.e(TAG, e.toString());	
			}

		} else {
			Log.w(TAG, "Proxy not attached to service");
		}
		return returnStatus;
	}

	/**
	 * Seeks the preset for a given 
	 * direction(up or down) and scheduled the seek.
	 * @return <code>true</code> if the method scheduled seeking from the current 
	 *         preset
	 *         <code>false</code> if method fails to schedule seeking from the 
	 *         current preset.
	 */
	public boolean rxSeekPreset(int direction) {
		boolean returnStatus = false;

		if (service != null) {
			try {
				returnStatus = service.rxSeekPreset(direction);
			} catch (RemoteException e) {
				Log.e(TAG, e.toString());	
			}
		} else {
			Log.w(TAG, "Proxy not attached to service");
		}
		return returnStatus;
	}

	/**
	 * Sets band to given band number.
	 * 
	 * @return <code>true</code> if method schedule applying the 
	 *         configuration.
	 *         <code>false</code> if method fails to schedule applying the 
	 *         configuration.
	 */
	public boolean rxSetBand(int bandNumber) {
		boolean returnStatus = false;

		if (service != null) {
			try {
				// bandNumber is forwarded unchecked and is expected to be one of the BAND_* codes.
				returnStatus = service.rxSetBand(bandNumber);
			} catch (RemoteException e) {
				Log.e(TAG, e.toString());	
			}
		}
		return returnStatus;
	}

	/**
	 * Sets the current receiver mode as radio channel.
	 * 
	 * @return <code>true</code> if method scheduled setting up the RadioChannel
	 *         <code>false</code> if method failed to schedule setting up the RadioChannel.
	 */
	public boolean rxSetDistantRadioChannel() {
		boolean returnStatus = false;

		if (service != null) {
			try {
				returnStatus = service.rxSetDistantRadioChannel();
			} catch (RemoteException e) {
				Log.e(TAG, e.toString());	
			}
		} else {
			Log.w(TAG, "Proxy not attached to service");
		}
		return returnStatus;
	}

	/**
	 * This function  sets the current receiver mode as radio for car.
	 * 
	 * @return <code>true</code> if method scheduled setting up the RadioCar
	 *         <code>false</code> if method failed to schedule setting up the RadioCar.
	 */
	public boolean rxSetLocalRadioChannel() {
		boolean returnStatus = false;

		if (service != null) {
			try {
				returnStatus = service.rxSetLocalRadioChannel();
			} catch (RemoteException e) {
				Log.e(TAG, e.toString());	
			}
		} else {
			Log.w(TAG, "Proxy not attached to service");
		}
		return returnStatus;
	}

	/**
	 * Starts the auto scan process.
	 * Start searching for the radio stations in entire band.
	 * @return <code>true</code> if method schedules successfully auto scan 
	 *         <code>false</code> if method fails to schedule  auto scan.
	 */
	public boolean rxStartAutoScan() {
		boolean returnStatus = false;

		if (service != null){
			try {
				returnStatus = service.rxStartAutoScan();
			} catch (RemoteException e) {
				Log.e(TAG, e.toString());	
				returnStatus = false;
			}
		}
		return returnStatus;
	}

	/**
	 * Start preset scan.
	 * @return <code>true</code> if method schedules start preset scan
	 *         <code>false</code> if method fails to schedule start preset scan.
	 */
	public boolean rxStartPresetScan() {
		boolean returnStatus = false;

		if (service != null){
			try {
				returnStatus = service.rxStartPresetScan();
			} catch (RemoteException e) {
				Log.e(TAG, e.toString());	
			}
		}
		return returnStatus;
	}

	/**
	 * Stops autoscan.
	 * @return <code>true</code> if method schedules successfully stop auto scan 
	 *         <code>false</code> if method fails to schedule stop auto scan.
	 */
	public boolean rxStopAutoScan() {
		boolean returnStatus = false;

		if (service != null){
			try {
				returnStatus = service.rxStopAutoScan();
			} catch (RemoteException e) {
				Log.e(TAG, e.toString());	
			}
		}

		return returnStatus;
	}

	/**
	 * Stops preset scan.
	 * @return <code>true</code> if method schedules stop preset scan
	 *         <code>false</code> if method fails to schedule stop preset scan.
	 */
	public boolean rxStopPresetScan() {
		boolean returnStatus = false;

		if (service != null){
			try {
				returnStatus = service.rxStopPresetScan();
			} catch (RemoteException e) {
				Log.e(TAG, e.toString());	
			}
		}
		return returnStatus;
	}

	/**
	 * Tunes to a particular frequency on the FM Radio.
	 * 
	 * @param frequency The frequency to be tuned to.
	 * @return 
	 * <code>true</code> if method schedules successfully tune frequency.
	 * 
	 * <code>false</code> if method fails to schedule tune frequency.
	 */
	public boolean rxTuneFrequency(int frequency) {
		boolean returnStatus = false;

		if (service != null){
			try {
				returnStatus = service.rxTuneFrequency(frequency);
			} catch (RemoteException e) {
				Log.e(TAG, e.toString());	
			}

		}
		return returnStatus;
	}
}
