package com.evrovan.map.speech.sdk.service;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What the map tells the voice service about itself (MapInfoMessage sends it as the heartbeat):
 * the client parameters (moblog), device and user, the navigation state (naviMode 1 while
 * navigating), the route tactics, the position (x longitude, y latitude) and its address.
 */
public class SpeechMapInfo implements Parcelable {
    public String moblog;
    public String city;
    public String deviceId;
    public String userId;
    public String displayName;
    public int volume;
    public int naviMode;
    public int tactics;
    public float x;
    public float y;
    public String location;

    public SpeechMapInfo() {
    }

    public SpeechMapInfo(Parcel source) {
        moblog = source.readString();
        city = source.readString();
        deviceId = source.readString();
        userId = source.readString();
        displayName = source.readString();
        volume = source.readInt();
        naviMode = source.readInt();
        tactics = source.readInt();
        x = source.readFloat();
        y = source.readFloat();
        location = source.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(moblog);
        dest.writeString(city);
        dest.writeString(deviceId);
        dest.writeString(userId);
        dest.writeString(displayName);
        dest.writeInt(volume);
        dest.writeInt(naviMode);
        dest.writeInt(tactics);
        dest.writeFloat(x);
        dest.writeFloat(y);
        dest.writeString(location);
    }

    public static final Creator<SpeechMapInfo> CREATOR = new Creator<SpeechMapInfo>() {
        public SpeechMapInfo createFromParcel(Parcel source) {
            return new SpeechMapInfo(source);
        }

        public SpeechMapInfo[] newArray(int size) {
            return new SpeechMapInfo[size];
        }
    };
}
