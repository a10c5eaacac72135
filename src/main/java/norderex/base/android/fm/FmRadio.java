package norderex.base.android.fm;

import android.content.Context;
import android.content.ServiceConnection;
import android.util.Log;

/**
 * FmRadio is a proxy for the FM Radio Receiver. Every call is delegated to
 * {@link FmRadioManager}; when no manager is available a default value is returned.
 */

public class FmRadio
{
  /**
   * Constant Tag for Logging.
   */
  private static final String TAG = "FmRadio";
  /**
   * Constant to enable or disable Debug logging. 
   */
  private static final boolean DEBUG = false;
    
  /**
   * Comes from the FmRadioManager singleton, so every FmRadio proxy shares the same manager and
   * sees the same service state.
   */
  private FmRadioManager manager;

  /**
   * Constant Band Number for FM1.
   **/
  public static final int BAND_FM1 = FmRadioManager.BAND_FM1;
  /**
   * Constant Band Number for FM2.
   **/
  public static final int BAND_FM2 = FmRadioManager.BAND_FM2;
  /**
   * Constant Band Number for FM3.
   **/
  public static final int BAND_FM3 = FmRadioManager.BAND_FM3;
  /**
   * Constant Band Number for AM1.
   **/
  public static final int BAND_AM1 = FmRadioManager.BAND_AM1;
  /**
   * Constant Band Number for AM2.
   **/
  public static final int BAND_AM2 = FmRadioManager.BAND_AM2;
  /**
   * Constant Band Number for Unknown.
   **/
  public static final int BAND_UNKNOWN = FmRadioManager.BAND_UNKNOWN;
  /**
   * Constant for moving one Frequency Step Up.
   **/
  public static final int DIRECTION_POSITIVE = FmRadioManager.DIRECTION_POSITIVE;
  /**
   * Constant for moving one Frequency Step Down.
   **/
  public static final int DIRECTION_NEGATIVE = FmRadioManager.DIRECTION_NEGATIVE;
  /**
   * Constant for Unknown Preset.
   **/
  public static final int PRESET_UNKNOWN = FmRadioManager.PRESET_UNKNOWN;
  /**
   * Constant for setting up Stereo Mode.
   **/
  public static final int AUDIO_MODE_STEREO = FmRadioManager.AUDIO_MODE_STEREO;
  /**
   * Constant for setting up Mono Mode.
   **/
  public static final int AUDIO_MODE_MONO = FmRadioManager.AUDIO_MODE_MONO;
  
  /**
   * A callback interface for the connection state of the FM Radio service.
   */  
  public interface ServiceListener 
  {
    /**
     * Called when the FM Radio device is connected.
     */
    public void onServiceConnected();
    /**
     * Called when the FM Radio device is disconnected. 
     */
    public void onServiceDisconnected();
  }
  
  ServiceListener listener;
  private Context context;
  
  /*
   * Default constructor - no public constructor.
   */
  private FmRadio()
  {
	
  }
  
  /**
   * Constructs an instance of the FmRadio object.
   * 
   * @param context The <code>Context</code> used to access application
   *        resources, not <code>null.</code>.
   * @param listener The <code>ServiceListener</code> the object that 
   *        implements the interface.
   */
  public FmRadio(Context context, ServiceListener listener)
  {
	manager = FmRadioManager.getInstance();
	// Keeps the application context instead of the caller's, so the proxy does not hold on to an
	// Activity. A null context throws NullPointerException here.
	this.context = context.getApplicationContext();
  	this.listener = listener;
	// serviceConnection is set by a field initializer, which runs before this body, so it is
	// already non-null when logged even though it is declared further down.
	Log.i("FmRadio", "FmRadio:Creating a FmRadio proxy object: " + serviceConnection);
  }
  
  /**
   * Closes this proxy. Only logs the call.
   */
  public synchronized void close()
  {
	  // Does not release the shared manager, which other proxies may still be using.
	  Log.i("FmRadio", "FmRadio:close");
  }
  
  @Override protected void finalize() throws Throwable
  {
    super.finalize();
  }
  
  /**
   * Service connection callback for this proxy.
   */
  private ServiceConnection serviceConnection = new FmRadioServiceConnection(this);

  /**
   * Disables the FM radio.
   * Power Down the FM radio.
   * @return <code>true</code> if the method scheduled disabling
   *         <code>false</code> if the method fails to schedule disabling.
   */
  public boolean rxDisable()
  {
    // As in every boolean call here, false covers both a missing manager and a refused or failed
    // request. Callers cannot tell the two apart.
    boolean returnStatus = false;
    
    if (manager != null)
    {
      returnStatus = manager.rxDisable();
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
    
    if (manager != null)
    {
      returnStatus = manager.rxEnable();
    }
    return returnStatus;
  }
  
  /**
   * Gets the current Mono/Stereo Audio Mode. 
   * @return current audio mode mono/stereo.
   */
  public int rxGetAudioMode()
  {
    int audioMode;
    
    if (manager != null)
    {
      audioMode = manager.rxGetAudioMode();
    }
    else
    {
      Log.w(TAG, "Proxy not attached to service");
      
      // AUDIO_MODE_MONO is also what FmRadioManager returns when its service is missing or fails,
      // so a mono result does not prove the receiver is in mono.
      audioMode = AUDIO_MODE_MONO;
    }
    return audioMode;
  }
  
  /**
   * Gets the current Band.
   * @return current band
   */
  public int rxGetCurrentBand()
  {
	// BAND_UNKNOWN is the same value the manager returns on failure.
	int nBand = BAND_UNKNOWN;
    if (manager != null)
    {
      nBand = manager.rxGetCurrentBand();
    }
    return nBand;
  }
  
  /**
   * Gets currently playing Preset.
   * @return preset number currently playing.
   */
  public int rxGetCurrentPreset()
  {
    // 0 equals PRESET_UNKNOWN, so a missing manager reads as having no current preset.
    int currentPreset = 0;
    
    if (manager != null)
    {
      currentPreset = manager.rxGetCurrentPreset();
    }
    return currentPreset;
  }
  
  /**
   * Gets the discovered frequency list.
   * @return frequency list.
   */
  public int[] rxGetFrequencyList()
  {
	// Null when there is no manager or the manager has no list, so callers must check before
	// reading.
	int[] list = null;
	if (manager != null)
	{
		list = manager.rxGetFrequencyList();
	}
	return list;
  }
  
  /**
   * Gets max preset stations.
   * @return max preset stations
   */
  public int rxGetMaxPresetStations()
  {
    // 0 when unattached, so a loop up to this count runs zero times.
    int nPresetStations = 0;
    
    if (manager != null)
    {
      nPresetStations = manager.rxGetMaxPresetStations();
    }
    else
    {
      Log.w(TAG, "Proxy not attached to service");
    }
    return nPresetStations;
  }
  
  /**
   * Gets currently discovered radio station list.
   * @return radio station list
   */
  public int[] rxGetRadioStationList()
  {
    // May be null, just as rxGetFrequencyList can be.
    int nRadioStationList[] = null;
    
    if (manager != null)
    {
      nRadioStationList = manager.rxGetRadioStationList();
    }
    else
    {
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
    // 0 is returned both when unattached and when the manager's call fails.
    int s_nTunedFrequency = 0;
    
    if (manager != null)
    {
      s_nTunedFrequency = manager.rxGetTunedFrequency();
    }
    else
    {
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
    
    if (manager != null)
    {
      returnStatus = manager.rxIsAutoStorePresetOn();
    }
    return returnStatus;
  }
  
  /**
   * Gets the current state of the FM Radio.
   * @return true - if enabled.
   * false - if disabled.
   */
  public boolean rxIsEnabled()
  {
    boolean returnStatus = false;
    
    if (manager != null)
    {
      returnStatus = manager.rxIsEnabled();
    }
    return returnStatus;
  }
  
  /**
   * Gets the current receiver mode state . it can be either
   * radio channel or radio for car.
   * @return true - if the receiver mode is radio for car.
   * false - if the receiver mode is radio channel.
   */
  public boolean rxIsLocalMode()
  {
    boolean returnStatus = false;
    
    if (manager != null)
    {
      returnStatus = manager.rxIsLocalMode();
    }
    else
    {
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
    
    if (manager != null)
    {
      returnStatus = manager.rxIsPreviousSearchOn();
    }
    return returnStatus;
  }
  
  /**
   * Determines if currently we are in seek mode.
   * 
   * @return true - if seek mode is on.
   * false - if seek mode is off.
   */
  public boolean rxIsSeekOn()
  {
    boolean returnStatus = false;
    
    if (manager != null)
    {
      returnStatus = manager.rxIsSeekOn();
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
  public boolean rxMoveToPreset(int presetNumber)
  {
    boolean returnStatus = false;
    
    if (manager != null)
    {
      // presetNumber is forwarded without any range check, for example against
      // rxGetMaxPresetStations.
      returnStatus = manager.rxMoveToPreset(presetNumber);
    }
    else
    {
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
  public boolean rxSavePreset(int presetNumber)
  {
    boolean returnStatus = false;
    
    if (manager != null)
    {
      // Not range-checked against rxGetMaxPresetStations before forwarding.
      returnStatus = manager.rxSavePreset(presetNumber);
    }
    else
    {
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
  public boolean rxSeekFrequency(int direction)
  {
    boolean returnStatus = false;
    
    if (manager != null)
    {
      // direction is forwarded unchecked, so pass DIRECTION_POSITIVE or DIRECTION_NEGATIVE.
      returnStatus = manager.rxSeekFrequency(direction);
    }
    else
    {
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
  public boolean rxSeekPreset(int direction)
  {
    boolean returnStatus = false;
    
    if (manager != null)
    {
      returnStatus = manager.rxSeekPreset(direction);
    }
    else
    {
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
  public boolean rxSetBand(int bandNumber)
  {
    boolean returnStatus = false;
    
    if (manager != null)
    {
      // bandNumber is forwarded unchecked, so pass one of the BAND_* constants. These equal
      // FmRadioManager's values, so both sets can be compared directly.
      returnStatus = manager.rxSetBand(bandNumber);
    }
    return returnStatus;
  }
  
  /**
   * Sets the current receiver mode as radio channel.
   * 
   * @return <code>true</code> if method scheduled setting up the RadioChannel
   *         <code>false</code> if method failed to schedule setting up the RadioChannel.
   */
  public boolean rxSetDistantRadioChannel()
  {
    boolean returnStatus = false;
    
    if (manager != null)
    {
      returnStatus = manager.rxSetDistantRadioChannel();
    }
    else
    {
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
  public boolean rxSetLocalRadioChannel()
  {
    boolean returnStatus = false;
    
    if (manager != null)
    {
      returnStatus = manager.rxSetLocalRadioChannel();
    }
    else
    {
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
  public boolean rxStartAutoScan()
  {
    boolean returnStatus = false;
    
    if (manager != null)
    {
      returnStatus = manager.rxStartAutoScan();
    }
    return returnStatus;
  }
  
  /**
   * Start preset scan.
   * @return <code>true</code> if method schedules start preset scan
   *         <code>false</code> if method fails to schedule start preset scan.
   */
  public boolean rxStartPresetScan()
  {
    boolean returnStatus = false;
    
    if (manager != null)
    {
      returnStatus = manager.rxStartPresetScan();
    }
    return returnStatus;
  }
  
  /**
   * Stops autoscan.
   * @return <code>true</code> if method schedules successfully stop auto scan 
   *         <code>false</code> if method fails to schedule stop auto scan.
   */
  public boolean rxStopAutoScan()
  {
    boolean returnStatus = false;
    
    if (manager != null)
    {
      returnStatus = manager.rxStopAutoScan();
    }
    return returnStatus;
  }
  
  /**
   * Stops preset scan.
   * @return <code>true</code> if method schedules stop preset scan
   *         <code>false</code> if method fails to schedule stop preset scan.
   */
  public boolean rxStopPresetScan()
  {
    boolean returnStatus = false;
    
    if (manager != null)
    {
      returnStatus = manager.rxStopPresetScan();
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
  public boolean rxTuneFrequency(int frequency)
  {
    boolean returnStatus = false;
    
    if (manager != null)
    {
      returnStatus = manager.rxTuneFrequency(frequency);
    }
    return returnStatus;
  }
}
