/*
 * Abstract base that holds REQUEST_MODE, an enum of request modes. Each mode is paired with a
 * fixed integer code from 1 to 29, plus MAX at -1, and static lookups map a code to its existence
 * and to a name.
 */
package com.welbetro.framework;

public abstract class PolicyManager {

    public enum REQUEST_MODE {
        DEFAULT(1), USB_MEDIA(2), BT_MEDIA(3), BT_PHONE(4), RADIO(5), HDMI(6), AVAUX(7), DVD(8), POPUP_5S_A(9),
        POPUP_5S_B(10), POPUP_5S_C(11), DTV(12), DVR(13), ARVIEW(14), REARVIEW(15), SIDEVIEW_L(16),SIDEVIEW_R(17),
        OUTCAR(18), USB_MUSIC(19), USB_VIDEO(20), SOUND_OFF(21), ACC_OFF(22), THIRD_PARTY_MEDIA(23), DISCLAIMER(24),
        NIGHT_MODE(25), DR(26), VR_TRAY(27), SMART_MUSIC(28), BT_PHONE_CALLING(29), MAX(-1);

        /**
         * Cached so the scans below don't copy values() on every call.
         */
        private static final REQUEST_MODE[] copyOfValues = values();
        private final int mode;

        REQUEST_MODE(int mode) { this.mode = mode; }

        public int getMode() {
            return mode;
        }

        public static boolean isExisted(int mode) {
            for (REQUEST_MODE value : copyOfValues) {
                if (value.getMode() == mode)
                    return true;
            }

            return false;
        }

        public static String getNameByValue(int mode) {
            // DEFAULT (1) and SOUND_OFF (21) report as RADIO; any unlisted code, such as 0 or 30,
            // gives an empty string.
            if (mode == DEFAULT.getMode() || mode == SOUND_OFF.getMode())
                return "RADIO";

            for (REQUEST_MODE value : copyOfValues) {
                if (mode == value.getMode())
                    return value.name();
            }

            return "";
        }
    }
}
