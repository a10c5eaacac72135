package com.welbetro.luxgen.utils.common;

import android.util.Log;

/**
 * Maps each device or configuration setting to a slot in an 8-byte UART bitfield and converts
 * between that frame and the string stored in a database. A boolean setting owns one bit derived
 * from its mValue. REGION owns the low nibble and VEHICLE the high nibble of byte 0.
 * bytesFromDbValue and dbValueFromBytes convert between the two forms, while getType and
 * getDefaultDbValue describe the database column. Unmatched or malformed input yields null and a
 * debug log under TAG.
 */
public class VehicleDatabaseDef
{
	/**
	 * For boolean settings, mValue is a 1-based bit number. For REGION and VEHICLE it serves only
	 * as the code matched by fromByte.
	 */
	public enum CATEGORY_RP_VEHICLE_SAVE_EXT_DEV_SETTING {
		//Group 0
		PTG               ((byte)0x01),
		USB_2             ((byte)0x02),
		HDMI_IN           ((byte)0x03),
		EV_ECU            ((byte)0x04),
		SINGLE_VIEWS      ((byte)0x05),
		GPS               ((byte)0x06),
		DVD               ((byte)0x07),
		AMP               ((byte)0x08),

		//Group 1
		HMI               ((byte)0x09),
		TOUCH_KEY         ((byte)0x0A),
		SOUNDPLUS         ((byte)0x0B),
		LDWS              ((byte)0x0C),
		DAS               ((byte)0x0D),
		TPMS              ((byte)0x0E),
		BCM               ((byte)0x0F),
		FRONT_DISPLAY     ((byte)0x10),

		//Group 2
		API_SERVER        ((byte)0x11),
		ASSISTIVE_TOUCH   ((byte)0x12),
		DSP               ((byte)0x13),
		SIDE_VIEW         ((byte)0x14),
		REAR_VIEW         ((byte)0x15),
		APA_ECU           ((byte)0x16),
		NAVIAPP           ((byte)0x17),
		REAR_VENT         ((byte)0x18),

		//Group 3
		DVR               ((byte)0x19),
		DTV               ((byte)0x1A),
		ATOMOSPHERE_LIGHT ((byte)0x1B),
		PARTICULATE_MATTER((byte)0x1C),
		BTO               ((byte)0x1D),
		VIG               ((byte)0x1E),


		//Group 7
		REGION            ((byte)0x39),
		VEHICLE           ((byte)0x3D);

		public static final CATEGORY_RP_VEHICLE_SAVE_EXT_DEV_SETTING[] ALL = values();
		public static final int LENGTH = ALL.length;
		public static final int NUM_BYTES = 8;

		/**
		 * Returns a fresh zeroed array on each call, so callers can OR bits into it without
		 * touching shared state.
		 */
		public static byte[] getEmptyBytes() {
			byte[] res = {0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0};
			return res;
		}
		private CATEGORY_RP_VEHICLE_SAVE_EXT_DEV_SETTING(byte value) {
			this.mValue = value;
		}
		public final byte mValue;
		/**
		 * REGION and VEHICLE both live in byte 0. Their masks, 0x0F and 0xF0, do not overlap.
		 */
		private static final int REGION_ARRAY_ID = 0;
		private static final int VEHICLE_ARRAY_ID = 0;

		/**
		 * Returns a frame with every bit this setting occupies set. For REGION and VEHICLE that is
		 * the whole nibble, not a particular value.
		 */
		public byte[] getUartByte() {
			byte[] res = getEmptyBytes();
			if(this.equals(REGION)) {
				res[REGION_ARRAY_ID] |= 0xF;
			} else if(this.equals(VEHICLE)) {
				res[VEHICLE_ARRAY_ID] |= 0xF0;
			} else {            //Boolean options
				// Bits are counted from the last byte. PTG (1) gives arrayId 7 and shift 0, so
				// res[7] is 0x01. BCM (15) gives arrayId 6 and shift 6, so res[6] is 0x40. VIG
				// (30) gives arrayId 4 and shift 5, so res[4] is 0x20.
				int arrayId = 7 - (this.mValue - 1)/8;
				int shift   = (this.mValue - 1)%8;
				res[arrayId] |= 1 << shift;
			}
			return res;
		}

		/**
		 * Returns an 8-byte frame with only this setting's slot filled. REGION and VEHICLE require
		 * an exact match against their values array; for example "CHINA" yields res[0] = 0x0E.
		 * Boolean settings accept only "true", giving getUartByte(), or "false", giving all zeros.
		 */
		public byte[] bytesFromDbValue(String target) {
			if(target == null) {
				Log.d(TAG, this.getClass().getSimpleName() + ", bytesFromDbValue, null input");
				return null;
			}
			byte[] res = null;
			if(this.equals(REGION)) {
				for(int i=0; i<REGION_VALUES.length; i++) {
					if(REGION_VALUES[i].equals(target)) {
						res = getEmptyBytes();
						res[REGION_ARRAY_ID] = REGION_BITMASKS[i];
						break;
					}
				}
			} else if(this.equals(VEHICLE)) {
				// Only the eight strings in VEHICLE_VALUES are accepted. Other VEHICLE_VALUE_
				// constants, such as "LCH1 EV", produce null here.
				for(int i=0; i<VEHICLE_VALUES.length; i++) {
					if(VEHICLE_VALUES[i].equals(target)) {
						res = getEmptyBytes();
						res[VEHICLE_ARRAY_ID] = VEHICLE_BITMASKS[i];
						break;
					}
				}
			} else {
				// The comparison is case-sensitive, so "TRUE" or "1" leaves res null.
				if(Boolean.TRUE.toString().equals(target)) {
					res = getUartByte();
				} else if(Boolean.FALSE.toString().equals(target)){
					res = getEmptyBytes();
				}
			}
			if(res == null) {
				Log.d(TAG, this.getClass().getSimpleName() + ", bytesFromDbValue, not match, "
						+ this.name() + " " + target);
			}
			return res;
		}

		/**
		 * Returns null without logging for null data, and logs and returns null when the length is
		 * not NUM_BYTES.
		 */
		public String dbValueFromBytes(byte[] data) {
			String res = null;
			if(data == null) {
				return null;
			} else if(NUM_BYTES != data.length) {
				Log.d(TAG, this.getClass().getSimpleName() + ", dbValueFromBytes, size different " + data.length);
				return null;
			}
			if(this.equals(REGION)) {
				// For example, a byte-0 value of 0x3D masks to 0x0D and returns "GLOBAL". A masked
				// 0x00 matches nothing and returns null.
				byte mask = (byte)(data[REGION_ARRAY_ID] & 0xF);
				for(int i=0; i<REGION_BITMASKS.length; i++) {
					if(mask == REGION_BITMASKS[i]) {
						res = REGION_VALUES[i];
						break;
					}
				}
			} else if(this.equals(VEHICLE)) {
				// The byte cast makes the masked value comparable with negative byte constants. A
				// byte 0xC0 masks to int 192, becomes -64 after the cast, and then equals
				// VEHICLE_BITMASK_GPK.
				byte mask = (byte)(data[VEHICLE_ARRAY_ID] & 0xF0);
				for(int i=0; i<VEHICLE_BITMASKS.length; i++) {
					if(mask == VEHICLE_BITMASKS[i]) {
						res = VEHICLE_VALUES[i];
						break;
					}
				}
			} else {
				int arrayId = 7 - (this.mValue - 1)/8;
				int shift   = (this.mValue - 1)%8;
				// Any set bit in the slot reads "true" and a clear bit reads "false", so a boolean
				// setting never returns null from valid-length data.
				Boolean result = ((byte)(data[arrayId] & (1 << shift)) == 0) ? Boolean.FALSE : Boolean.TRUE;
				res = result.toString();
			}
			if(res == null) {
				Log.d(TAG, this.getClass().getSimpleName() + ", dbValueFromBytes, fail to get data for " + this.name());
			}
			return res;
		}

		/**
		 * Each default is accepted by bytesFromDbValue: TAIWAN maps to 0x0F, the GPK string maps
		 * to 0xC0, and "true" maps to the setting's bit.
		 */
		public String getDefaultDbValue() {
			if(this.equals(REGION)) {
				return REGION_VALUE_TAIWAN;
			} else if(this.equals(VEHICLE)) {
				return VEHICLE_VALUE_GPK;
			} else {
				return Boolean.TRUE.toString();
			}
		}

		/**
		 * Matches against mValue. For example, 0x39 returns REGION, while an unused code such as
		 * 0x20 returns null.
		 */
		public static CATEGORY_RP_VEHICLE_SAVE_EXT_DEV_SETTING fromByte(byte data) {
			for(CATEGORY_RP_VEHICLE_SAVE_EXT_DEV_SETTING setting : ALL) {
				if(setting.mValue == data) {
					return setting;
				}
			}
			return null;
		}

		/**
		 * Matches the exact, case-sensitive constant name, and returns null for no match or a null
		 * name.
		 */
		public static CATEGORY_RP_VEHICLE_SAVE_EXT_DEV_SETTING fromName(String name) {
			for(CATEGORY_RP_VEHICLE_SAVE_EXT_DEV_SETTING setting : ALL) {
				if(setting.name().equals(name)) {
					return setting;
				}
			}
			return null;
		}

		/**
		 * Reports the database value type as a simple class name, either "String" or "Boolean",
		 * consistent with what dbValueFromBytes returns.
		 */
		public String getType() {
			if(this.equals(REGION) || this.equals(VEHICLE)) {
				return String.class.getSimpleName();
			} else {
				return Boolean.class.getSimpleName();
			}
		}

		public static final String REGION_VALUE_TAIWAN = "TAIWAN";
		private static final byte  REGION_0xF          = 0x0F;
		public static final byte  REGION_BITMASK_TAIWAN = REGION_0xF;

		public static final String REGION_VALUE_CHINA  = "CHINA";
		/**
		 * Masks count down from 0x0F: TAIWAN is 0x0F, CHINA is 0x0E and GLOBAL is 0x0D. All of
		 * them fit the low nibble.
		 */
		public static final byte  REGION_BITMASK_CHINA  = REGION_0xF - 0x1;

		public static final String REGION_VALUE_GLOBAL = "GLOBAL";
		public static final byte  REGION_BITMASK_GLOBAL = REGION_0xF - 0x2;

		/**
		 * REGION_VALUES and REGION_BITMASKS are parallel arrays: index i of one pairs with index i
		 * of the other, so their order must stay aligned.
		 */
		public static final String[] REGION_VALUES   = {REGION_VALUE_TAIWAN, REGION_VALUE_CHINA, REGION_VALUE_GLOBAL};
		public static final byte[]   REGION_BITMASKS = {REGION_BITMASK_TAIWAN, REGION_BITMASK_CHINA, REGION_BITMASK_GLOBAL};

		private static final byte  VEHICLE_0xF         = (byte)0xF0;

		public static final String VEHICLE_VALUE_LCH1          = "LCH1";
		public static final String VEHICLE_VALUE_LEU           = "LEU";
		public static final String VEHICLE_VALUE_GPM           = "GPM";
		public static final String VEHICLE_VALUE_LES           = "LES";
		public static final String VEHICLE_VALUE_LCS1          = "LCS1";
		public static final String VEHICLE_VALUE_GPK_19MY      = "GPK_19MY";
		public static final String VEHICLE_VALUE_GPS1          = "GPS1";

		/**
		 * These strings are the database form, which differs from the constant names; GPK, for
		 * example, is stored as "GPK1 MC ICE".
		 */
		public static final String VEHICLE_VALUE_GPK           = "GPK1 MC ICE";
		public static final String VEHICLE_VALUE_LCH           = "LCH1 ICE";
		public static final String VEHICLE_VALUE_LCH_EV        = "LCH1 EV";
		public static final String VEHICLE_VALUE_LCS1_ICE      = "LCS1 ICE";
		public static final String VEHICLE_VALUE_LCS1_EV       = "LCS1 EV";
		public static final String VEHICLE_VALUE_GPS_17RA      = "GPS_17RA";

		/**
		 * Each mask uses only the high nibble, so it fits VEHICLE's 0xF0 slot in byte 0.
		 */
		public static final byte VEHICLE_BITMASK_GPK           = (byte)0xC0;
		public static final byte VEHICLE_BITMASK_GPK_19MY      = (byte)0x70;
		public static final byte VEHICLE_BITMASK_GPM           = (byte)0x80;
		public static final byte VEHICLE_BITMASK_GPS1          = (byte)0x20;
		public static final byte VEHICLE_BITMASK_GPS_17RA      = (byte)0x90;
		public static final byte VEHICLE_BITMASK_LCH           = (byte)0xD0;
		public static final byte VEHICLE_BITMASK_LCH1          = (byte)0x40;
		public static final byte VEHICLE_BITMASK_LCH_EV        = (byte)0x10;
		public static final byte VEHICLE_BITMASK_LCS1          = (byte)0x30;
		public static final byte VEHICLE_BITMASK_LCS1_EV       = (byte)0xE0;
		public static final byte VEHICLE_BITMASK_LCS1_ICE      = (byte)0xA0;
		public static final byte VEHICLE_BITMASK_LES           = (byte)0x50;
		public static final byte VEHICLE_BITMASK_LEU           = (byte)0x60;

		/**
		 * This array is parallel to VEHICLE_BITMASKS. The literals there must equal the matching
		 * named masks: LEU 0x60, GPM 0x80, LCH1 0x40, LES 0x50, LCS1 0x30, GPK_19MY 0x70, GPS1
		 * 0x20 and GPK 0xC0.
		 */
		public static final String[] VEHICLE_VALUES   = {VEHICLE_VALUE_LEU,
				                                                 VEHICLE_VALUE_GPM, VEHICLE_VALUE_LCH1, VEHICLE_VALUE_LES, VEHICLE_VALUE_LCS1, VEHICLE_VALUE_GPK_19MY, VEHICLE_VALUE_GPS1, VEHICLE_VALUE_GPK};
		public static final byte[]   VEHICLE_BITMASKS = {(byte)0x60,
				                                                 (byte)0x80,         (byte)0x40,             (byte)0x50, (byte)0x30,   (byte)0x70,            (byte)0x20, VEHICLE_BITMASK_GPK};
	}

	/**
	 * The nested enum uses this tag for all its debug logs.
	 */
	public static final String TAG = VehicleDatabaseDef.class.getSimpleName();
}
