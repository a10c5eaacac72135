/*
 * Carries one point of interest between the speech service and its clients: name, position,
 * address parts and route or session extras, all as public fields. copy() duplicates every field
 * into a new instance. The Parcelable side carries only name, type, address, id, longitude,
 * latitude and precision, so any other field comes back at its default (null or 0) after a parcel
 * round trip. CREATOR rebuilds instances through the Parcel constructor, which reads in the same
 * order that writeToParcel writes.
 */
package com.evrovan.map.speech.sdk.service;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Poi信息
 */
public class SpeechPoi implements Parcelable {
    /**
     * 名称
     */
    public String name;
    public String alias;
    public String sourceId;
    /**
     * 类型
     */
    public int type;
    /**
     * 地址
     */
    public String address;
    /**
     * 经度
     */
    public float longitude;
    /**
     * 纬度
     */
    public float latitude;
    public String id;
    public int distance;
    public String city;
    public int precision;
    public String tag;
    public String province;
    public String district;
    public String street;
    public long timestamp;
    public String phone;
    public String category;
    public String matchId;
    public String tipText;
    public String uid;
    public String dataid;
    /** What the recognizer asked for with this poi (route, via, home, company, ...). */
    public int endFlag;
    public String mSessionId;
    /** Where the poi was picked from: "history", "favorite" or the search. */
    public String source;
    public String search_key;
    public String route_tts_text;
    public String delay_text;
    public long time_planned;
    public int time_delay;
    public String banner_text;

    public SpeechPoi() {
    }

    /**
     * Used by CREATOR; readFromParcel fills the fields, so the fields outside the seven parceled
     * ones stay at their defaults.
     */
    public SpeechPoi(Parcel source) {
        readFromParcel(source);
    }

    /**
     * Copies all 31 fields one by one, assigning strings and primitives directly, so the new
     * object shares string references with this one. A field added to the class must be added here
     * too, or the copy keeps its default.
     */
    public SpeechPoi copy() {
        SpeechPoi poi = new SpeechPoi();
        poi.province = province;
        poi.district = district;
        poi.matchId = matchId;
        poi.tipText = tipText;
        poi.name = name;
        poi.street = street;
        poi.latitude = latitude;
        poi.address = address;
        poi.phone = phone;
        poi.alias = alias;
        poi.longitude = longitude;
        poi.id = id;
        poi.type = type;
        poi.city = city;
        poi.timestamp = timestamp;
        poi.distance = distance;
        poi.tag = tag;
        poi.category = category;
        poi.sourceId = sourceId;
        poi.precision = precision;
        poi.uid = uid;
        poi.dataid = dataid;
        poi.endFlag = endFlag;
        poi.mSessionId = mSessionId;
        poi.source = source;
        poi.search_key = search_key;
        poi.route_tts_text = route_tts_text;
        poi.delay_text = delay_text;
        poi.time_planned = time_planned;
        poi.time_delay = time_delay;
        poi.banner_text = banner_text;
        return poi;
    }

    @Override
    public String toString() {
        // Prints only name, type, address, the two coordinates and id.
        return "AIVoicePoi [name=" + name + ", type=" + type + ", address=" + address + ", longitude=" + longitude
                + ", latitude=" + latitude + ", id=" + id + "]";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match readFromParcel exactly: string, int, string, string, float,
        // float, int. Reordering one side shifts every later read.
        dest.writeString(name);
        dest.writeInt(type);
        dest.writeString(address);
        dest.writeString(id);
        dest.writeFloat(longitude);
        dest.writeFloat(latitude);
        dest.writeInt(precision);
    }

    /**
     * Inside this method, source names the Parcel parameter, which hides the source field, so that
     * field is not set from the parcel.
     */
    public void readFromParcel(Parcel source) {
        name = source.readString();
        type = source.readInt();
        address = source.readString();
        id = source.readString();
        longitude = source.readFloat();
        latitude = source.readFloat();
        precision = source.readInt();
    }

    public static final Parcelable.Creator<SpeechPoi> CREATOR = new Parcelable.Creator<SpeechPoi>() {
        public SpeechPoi createFromParcel(Parcel source) {
            return new SpeechPoi(source);
        }

        public SpeechPoi[] newArray(int size) {
            return new SpeechPoi[size];
        }
    };
}
