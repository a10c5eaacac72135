/*
 * Defines the dialog button identifiers as an enum that can be passed between Android components
 * in a Parcel. The parcel form is the constant's name string, so both sides must declare the same
 * constant names.
 */
package com.welbetro.luxgen.manager.dialogmanager;

import android.os.Parcel;
import android.os.Parcelable;

public enum DialogButtons implements Parcelable {
    BTN_CLOSE, BTN_GENERAL_1, BTN_GENERAL_2, BTN_DIALOG_BODY, BTN_PHONE_CALL_1 , BTN_PHONE_CALL_2, BTN_PHONE_CALL_3, BY_COMMAND, OUTSIDE;

    public static final Parcelable.Creator<DialogButtons> CREATOR = new Parcelable.Creator<DialogButtons>()
    {
        @Override
        public DialogButtons createFromParcel(Parcel source)
        {
            return parseFromParcel(source);
        }

        @Override
        public DialogButtons[] newArray(int size)
        {
            return createArray(size);
        }

        public DialogButtons parseFromParcel(Parcel source)
        {
            // valueOf throws IllegalArgumentException if the string is not a constant name, and
            // NullPointerException if the parcel holds a null string.
            return DialogButtons.valueOf(source.readString());
        }

        public DialogButtons[] createArray(int size)
        {
            return new DialogButtons[size];
        }
    };

    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // Writes the name, not the ordinal, so reordering constants is harmless but renaming one
        // breaks reading.
        dest.writeString(name());
    }
}
