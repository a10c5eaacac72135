/*
 * Parcelable message with two integers, kind and code, and two strings, title and content, so it
 * can cross a Binder call and be rebuilt on the other side.
 */
package com.welbetro.framework;

import android.os.Parcel;
import android.os.Parcelable;

public class CarMsg implements Parcelable {
    public int kind;
    public int code;
    public String title;
    public String content;

    /**
     * Starts with zeros and empty strings rather than nulls.
     */
    public CarMsg() {
        kind = 0;
        code = 0;
        title = "";
        content = "";
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; changing one side without
     * the other shifts every later value.
     */
    public CarMsg(Parcel source) {
        kind = source.readInt();
        code = source.readInt();
        title = source.readString();
        content = source.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(kind);
        dest.writeInt(code);
        dest.writeString(title);
        dest.writeString(content);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * createFromParcel and newArray only delegate to readFromParcel and createArray, which use the
     * Parcel constructor and an empty typed array.
     */
    public static final Parcelable.Creator<CarMsg> CREATOR = new Parcelable.Creator<CarMsg>() {
        public CarMsg createFromParcel(Parcel in) {
            return readFromParcel(in);
        }

        public CarMsg[] newArray(int size) {
            return createArray(size);
        }

        public CarMsg readFromParcel(Parcel in) {
            return new CarMsg(in);
        }

        public CarMsg[] createArray(int size) {
            return new CarMsg[size];
        }
    };
}
