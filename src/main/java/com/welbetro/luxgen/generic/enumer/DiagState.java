/*
 * Alarm lifecycle: issued, acknowledged but still present, and gone.
 */
package com.welbetro.luxgen.generic.enumer;

public enum DiagState {

    ALARM_ISSUED,

    ACKED_ALARMS_STILL_THERE,

    ALARM_GONE

}
