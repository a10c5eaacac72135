package norderex.base.android.fm;

/**
 * Intent for Fm Radio.
 */
public interface FmRadioIntent
{
	/**
	 * Intent action for receiving Tuned Frequency.
	 */
	public static final String ACTION_FREQUENCY_TUNED = "fm.rx.intent.action.FREQUENCY_TUNED";
	/**
	 * Intent action for receiving discovered frequency list.
	 */
	public static final String ACTION_FREQUENCY_LIST = "fm.rx.intent.action.FREQUENCY_LIST";
	/**
	 * Intent action for receiving radio station list
	 */
	public static final String ACTION_RADIO_STATION_LIST = "fm.rx.intent.action.STATION_LIST";
	/**
	 * Intent action for receiving band change notifications.
	 */
	public static final String ACTION_BAND_CHANGED = "fm.rx.intent.action.BAND_CHANGED";
	/**
	 * Intent action for receiving audio mode change notifications.
	 */
	public static final String ACTION_AUDIO_MODE_CHANGED = "fm.rx.intent.action.AUDIO_MODE_CHANGED";
	/**
	 * Intent action for receiving preset notifications.
	 */
	public static final String ACTION_PRESET_CHANGED = "fm.rx.intent.action.PRESET_CHANGED";
	/**
	 * Intent action for receiving fm enabled notifications.
	 */
	public static final String ACTION_FM_ENABLED = "fm.rx.intent.action.FM_ENABLED";
	/**
	 * Intent action for receiving fm disabled notifications.
	 */
	public static final String ACTION_FM_DISABLED = "fm.rx.intent.action.FM_DISABLED";
	/**
	 * Intent action for receiving program identification code changed notification.
	 */
	public static final String ACTION_PROGRAM_IDENFITICATION_CODE_CHANGED = "fm.rx.intent.action.PI_CODE_CHANGED";
	/**
	 * Intent action for receiving program service changed notification.
	 */
	public static final String ACTION_PROGRAM_SERVICE_CHANGED = "fm.rx.intent.action.PS_CHANGED";
	
	/**
	 * Intent action for receiving radio text changed notification.
	 */
	public static final String ACTION_RDS_TEXT_CHANGED = "fm.rx.intent.action.RDS_TEXT_CHANGED";
	
	/**
	 * Intent action for receiving signal strength changed notification.
	 */
	public static final String ACTION_SIGNAL_STRENGTH_CHANGED = "fm.rx.intent.action.SIGNAL_STRENGTH_CHANGED";

	/**
	 * Intent extra name for the current frequency tuned.
	 */
	public static final String EXTRA_TUNED_FREQUENCY = "fm.rx.intent.TUNED_FREQUENCY";
	/**
	 * Intent extra name for the frequency list.
	 */
	public static final String EXTRA_SCAN_LIST = "fm.rx.intent.SCAN_LIST";
	
	/**
	 * Intent extra name for the scan list count.
	 */
	public static final String EXTRA_SCAN_LIST_COUNT = "fm.rx.intent.SCAN_LIST_COUNT";
	/**
	 * Intent extra name for valid radio station number
	 */
	public static final String EXTRA_VALID_STATION_NUMBERS = "fm.rx.intent.VALID_STATION_NUMBERS";
	/**
	 * Intent extra name for the current audio mode.
	 */
	public static final String EXTRA_AUDIO_MODE = "fm.rx.intent.AUDIO_MODE";
	/**
	 * Intent extra name for the current band.
	 */
	public static final String EXTRA_BAND = "fm.rx.intent.BAND";
	/**
	 * Intent extra name for the current preset.
	 */
	public static final String EXTRA_PRESET = "fm.rx.intent.PRESET";
	/**
	 * Intent extra name for Program Identification code.
	 */
	public static final String EXTRA_PROGRAM_IDENTIFICATION = "fm.rx.intent.PI";
	/**
	 * Intent extra name for the Program service.
	 */
	public static final String EXTRA_POROGRAM_SERVICE = "fm.rx.intent.PS";
	
	/**
	 * Intent extra name for the Program service names.
	 */
	public static final String EXTRA_POROGRAM_SERVICE_NAMES = "fm.rx.intent.PS_NAMES";
	/**
	 * Intent extra name for the present frequency to seek.
	 */
	public static final String EXTRA_SEEK_FREQUENCY = "fm.rx.intent.SEEK_FREQUENCY";
	/**
	 * Intent extra name for the present preset to seek.
	 */
	public static final String EXTRA_SEEK_PRESET = "fm.rx.intent.SEEK_PRESET";
	/**
	 * Intent extra name for the radio text.
	 */
	public static final String EXTRA_RADIO_TEXT = "fm.rx.intent.RADIO_TEXT";
	/**
	 * Intent extra name for the rds.
	 */
	public static final String EXTRA_RDS = "fm.rx.intent.RDS";
	
	/**
	 * Intent extra name for the fm signal strength.
	 */
	public static final String EXTRA_FM_SIGNAL = "fm.rx.intent.FM_SIGNAL";
	/**
	 * This key is separate from EXTRA_FM_SIGNAL, so a value stored under one is not found under
	 * the other. The action and extra strings in this interface are the broadcast contract.
	 * Renaming a constant is harmless, but changing its string value breaks every sender or
	 * receiver still using the old text. Actions carry the "fm.rx.intent.action." prefix while
	 * extras use "fm.rx.intent." alone, which keeps the two sets from colliding. Misspelt constant
	 * names such as EXTRA_POROGRAM_SERVICE are part of that contract as they stand.
	 */
	public static final String EXTRA_SIGNAL_STRENGTH = "fm.rx.intent.SIGNAL_STRENGTH";
}
