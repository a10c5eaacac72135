/*
 * Holds the content URIs for the Bluetooth tables of a car content provider, plus the player
 * attribute codes that use numeric identifiers.
 */
package com.welbetro.luxgen.utils.bt;

import android.net.Uri;

public class BTDefines {
    public static final Uri CALL_HISTORY_URI = Uri.parse("content://com.welbetro.CarProviderLuxgen/bt_call_history_item");
    public static final Uri PHONEBOOK_URI = Uri.parse("content://com.welbetro.CarProviderLuxgen/bt_phonebook_item");
    public static final Uri SETTINGS_URI = Uri.parse("content://com.welbetro.CarProviderLuxgen/bt_settings");
    public static final Uri CONNECTION_URI = Uri.parse("content://com.welbetro.CarProviderLuxgen/bt_conn");
    public static final Uri ITEM_URI = Uri.parse("content://com.welbetro.CarProviderLuxgen/bt_item");
    public static final Uri FOUND_LIST_URI    = Uri.parse("content://com.welbetro.CarProviderLuxgen/bt_foundlist");


    /**
     * Each constant's mValue equals its declaration order, from 0x00 to 0x03.
     */
    public enum PLAYER_ATTRIBUTE
    {
        EQUALIZER_ON_OFF_STATUS(0x00),
        REPEAT_MODE_STATUS(0x01),
        SHUFFLE_ON_OFF_STATUS(0x02),
        SCAN_ON_OFF_STATUS(0x03);

        /**
         * values() returns a fresh array on each call. ALL caches one copy, and LENGTH is 4.
         */
        public static final PLAYER_ATTRIBUTE[] ALL = values();
        public static final int LENGTH = ALL.length;
        private PLAYER_ATTRIBUTE(int value) {
            this.mValue = value;
        }

        public final int mValue;
    }

}
