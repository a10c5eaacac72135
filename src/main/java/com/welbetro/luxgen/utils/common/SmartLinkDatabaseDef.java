/*
 * Numbers SmartLink settings from BASE upward. Settings can be looked up by numeric id or by name,
 * and either lookup returns null when nothing matches.
 */
package com.welbetro.luxgen.utils.common;

public class SmartLinkDatabaseDef {
    /**
     * Ids start at 1000, so SMARTLINK_STATE has mValue 1000. Later settings would be given values
     * from this base.
     */
    private static final int BASE = 1000;
    public enum SMARTLINK_SETTING {
        SMARTLINK_STATE(BASE);

        public static final SMARTLINK_SETTING[] ALL = values();
        public static final int LENGTH = ALL.length;

        private SMARTLINK_SETTING(int value) {
            this.mValue = value;
        }

        public final int mValue;

        /**
         * Linear search over ALL. For example, fromInt(1000) returns SMARTLINK_STATE and any other
         * value returns null.
         */
        public static SMARTLINK_SETTING fromInt(int value) {
            for(SMARTLINK_SETTING setting : ALL) {
                if(setting.mValue == value) {
                    return setting;
                }
            }
            return null;
        }

        public static SMARTLINK_SETTING fromName(String name) {
            for(SMARTLINK_SETTING setting : ALL) {
                if(setting.name().equals(name)) {
                    return setting;
                }
            }
            return null;
        }
    }
}
