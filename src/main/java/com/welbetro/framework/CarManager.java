/*
 * Extends PolicyManager and defines OPERATION_MODE, a set of car operation modes that each carry a
 * fixed integer code, with static lookups from a code to its existence and to a name. Static lock,
 * context and callback fields are shared by every instance; the lock starts as a new object and
 * the other two start as null.
 */
package com.welbetro.framework;

import android.content.Context;

public class CarManager extends PolicyManager {

    public enum OPERATION_MODE {
        DEFAULT(1), USB_MEDIA(2), BT_MEDIA(3), BT_PHONE(4), RADIO(5), HDMI(6), AVAUX(7), DVD(8), POPUP_5S_A(9),
        POPUP_5S_B(10), POPUP_5S_C(11), DTV(12), DVR(13), ARVIEW(14), REARVIEW(15), SIDEVIEW_L(16),
        SIDEVIEW_R(17), OUTCAR(18), USB_MUSIC(19), USB_VIDEO(20), SOUND_OFF(21), ACC_OFF(22), THIRD_PARTY_MEDIA(23), DISCLAIMER(24),
        NIGHT_MODE(25), DR(26), VR_TRAY(27), SMART_MUSIC(28), BT_PHONE_CALLING(29), MAX(-1);

        /**
         * Cached once because values() returns a fresh array on every call; both lookups scan it
         * in declaration order.
         */
        private static final OPERATION_MODE[] copyOfValues = values();
        private final int mode;

        OPERATION_MODE(int mode) { this.mode = mode; }

        public int getMode() {
            return mode;
        }

        /**
         * Linear scan over the cached constants; MAX counts as a real constant, so isExisted(-1)
         * returns true.
         */
        public static boolean isExisted(int mode) {
            for (OPERATION_MODE value : copyOfValues) {
                if (value.getMode() == mode)
                    return true;
            }

            return false;
        }

        /**
         * Codes 1 (DEFAULT) and 21 (SOUND_OFF) both report as RADIO instead of their own names,
         * code 5 also reaches RADIO through the loop, and an unlisted code such as 30 yields an
         * empty string.
         */
        public static String getNameByValue(int mode) {
            if (mode == DEFAULT.getMode() || mode == SOUND_OFF.getMode())
                return "RADIO";

            for (OPERATION_MODE value : copyOfValues) {
                if (mode == value.getMode())
                    return value.name();
            }

            return "";
        }
    }

    private static Object lock = new Object();
    private static Context context = null;
    private static CarCallback callback = null;

    public interface CarCallback {
    }

}
