/*
 * Holds a Bluetooth message as a type code, a parameter, and a name and value pair, and moves it
 * between components through a Parcel. writeToParcel writes int, int, String, String, and the
 * Parcel constructor reads them back in that same order. Changing the order or adding a field in
 * only one of those two places misaligns every later read.
 */
package com.welbetro.luxgen.utils.bt;

import android.os.Parcel;
import android.os.Parcelable;

public class BTMsg implements Parcelable {
    public int         messageType;
    public int         messageParam;
    public String      name;
    public String      value;

    /**
     * Strings start empty rather than null, so a new message parcels two empty strings.
     */
    public BTMsg(){
        this.messageType = 0;
        this.messageParam = 0;
        this.name = "";
        this.value = "";
    }

    /**
     * Reads must mirror writeToParcel exactly: messageType, messageParam, name, value.
     */
    public BTMsg(Parcel in){
        this.messageType = in.readInt();
        this.messageParam = in.readInt();
        this.name = in.readString();
        this.value = in.readString();
    }

    public static final Parcelable.Creator<BTMsg> CREATOR = new Parcelable.Creator<BTMsg>()
    {
        @Override
        public BTMsg createFromParcel(Parcel source)

        {
            return parseFromParcel(source);
        }

        @Override
        public BTMsg[] newArray(int size)
        {
            return createArray(size);
        }

        public BTMsg parseFromParcel(Parcel source)
        {
            return new BTMsg(source);
        }

        public BTMsg[] createArray(int size)
        {
            return new BTMsg[size];
        }
    };

    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // Null name or value fields are allowed by writeString and come back as null on the
        // reading side.
        dest.writeInt(this.messageType);
        dest.writeInt(this.messageParam);
        dest.writeString(this.name);
        dest.writeString(this.value);
    }
}
