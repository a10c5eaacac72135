/*
 * Declares the weight levels a diagnostic entry can carry, each with a numeric code that follows
 * declaration order. It also builds the content URIs of a diagnostic provider, one per table or
 * timestamp. CONTENT_URI is the bare authority, and every other URI appends one path segment to
 * it. For example, EVENT_URI becomes CONTENT_URI followed by "/event". Weight.fromName maps a
 * stored name back to its constant.
 */
package com.welbetro.luxgen.utils.common;

import android.net.Uri;

public class DiagnosticDef {
    public enum Weight {
        A(0x0),
        B(0x1),
        C(0x2);

        public static final Weight[] ALL = values();
        public static final int LENGTH = ALL.length;
        private Weight(int value) {
            this.mValue = value;
        }

        public final int mValue;

        /**
         * Matches names exactly and case-sensitively. It returns null for no match or a null name,
         * because name().equals(null) is false.
         */
        public static Weight fromName(String name) {
            for(Weight weight : ALL) {
                if(weight.name().equals(name)) {
                    return weight;
                }
            }
            return null;
        }
    }

    /**
     * Built from the scheme and authority only, with no path, so appended segments sit directly
     * under the authority.
     */
    public static final Uri CONTENT_URI          = new Uri.Builder().scheme("content").authority("com.telderix.providers.diagnostic").build();
    public static final Uri EVENT_URI            = Uri.withAppendedPath(CONTENT_URI, "event");
    public static final Uri EVENT_RESOURCE_URI   = Uri.withAppendedPath(CONTENT_URI, "event_resource");
    public static final Uri EVENT_HISTORY_AFTER_KEY_ON_URI  = Uri.withAppendedPath(CONTENT_URI, "event_history_after_key_on");
    public static final Uri TIME_LAST_BOOT_COMPLETE_URI = Uri.withAppendedPath(CONTENT_URI, "time_last_boot_complete");
    public static final Uri TIME_LAST_KEY_ON_URI = Uri.withAppendedPath(CONTENT_URI, "time_last_key_on");
    public static final Uri TIME_LAST_KEY_OFF_URI = Uri.withAppendedPath(CONTENT_URI, "time_last_key_off");
    public static final Uri TIME_LAST_KEY_START_URI = Uri.withAppendedPath(CONTENT_URI, "time_last_key_start");
}
