/*
 * Defines the icon kinds a dialog can show, including air-conditioning, media and warning
 * variants, as a Parcelable enum. Each value is written to a Parcel as its name string and read
 * back with valueOf. Adding constants is compatible only when both sides of the parcel carry the
 * same enum.
 */
package com.welbetro.luxgen.manager.dialogmanager;

import android.os.Parcel;
import android.os.Parcelable;

public enum DialogIconType implements Parcelable {
    INFO, WARNING, ERROR, BT, WIFI, USB, SECURITY, GENERAL, MEDIA_RADIO, MEDIA_DVD, MEDIA_USB, MEDIA_BT, MEDIA_AVIN, WIDGET_REFRESH,
    AC_SWITCH_ON, AC_SWITCH_OFF, AC_AUTO_ON, AC_AUTO_OFF, AC_FRONT_DEMIST_ON, AC_FRONT_DEMIST_OFF,
    AC_REAR_DEMIST_ON, AC_REAR_DEMIST_OFF, AC_FAN_VOLUME,
    AC_TEMPERATURE_ALL, AC_TEMPERATURE_LEFT, AC_TEMPERATURE_RIGHT, AC_TEMPERATURE_SINGLE, AC_TEMPERATURE_OUTSIDE,
    EVS_WARNING, HDMI, PREVIOUS, NEXT, DTV, SOUNDPLUS;

    public static final Parcelable.Creator<DialogIconType> CREATOR = new Parcelable.Creator<DialogIconType>()
    {
        @Override
        public DialogIconType createFromParcel(Parcel source)
        {
            return parseFromParcel(source);
        }

        @Override
        public DialogIconType[] newArray(int size)
        {
            return createArray(size);
        }

        public DialogIconType parseFromParcel(Parcel source)
        {
            // Depends on the name written by writeToParcel. An unknown name throws
            // IllegalArgumentException instead of returning null.
            return DialogIconType.valueOf(source.readString());
        }

        public DialogIconType[] createArray(int size)
        {
            return new DialogIconType[size];
        }
    };

    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // Uses the name rather than the ordinal, so the long constant list can be reordered
        // without changing what is parcelled.
        dest.writeString(name());
    }
}
