package com.evrovan.map.speech.sdk.service;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

/**
 * The weather answer of the voice service: the place, the day asked about (today) and, when the
 * answer covers several days, one DayInfo per day keyed 0..n-1 (days, else null).
 */
public class SpeechWeatherInfo implements Parcelable {
    public String place;
    public String type;
    public String aqi;
    public String weatherDescription;
    public String state;
    public String description;
    public String tts;
    public String text;
    public DayInfo today;
    public SparseArray<DayInfo> days;

    public SpeechWeatherInfo(String place, String type, String aqi, String weatherDescription, String state,
                             String description, String tts, String text, DayInfo today, SparseArray<DayInfo> days) {
        this.place = place;
        this.type = type;
        this.aqi = aqi;
        this.weatherDescription = weatherDescription;
        this.state = state;
        this.description = description;
        this.tts = tts;
        this.text = text;
        this.today = today;
        this.days = days;
    }

    public SpeechWeatherInfo(Parcel source) {
        readFromParcel(source);
    }

    public void readFromParcel(Parcel source) {
        place = source.readString();
        type = source.readString();
        aqi = source.readString();
        weatherDescription = source.readString();
        state = source.readString();
        description = source.readString();
        tts = source.readString();
        text = source.readString();
        today = source.readInt() == 1 ? new DayInfo(source) : null;
        int count = source.readInt();
        days = null;
        if (count >= 0) {
            days = new SparseArray<DayInfo>(count);
            for (int i = 0; i < count; i++) {
                int key = source.readInt();
                days.append(key, new DayInfo(source));
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(place);
        dest.writeString(type);
        dest.writeString(aqi);
        dest.writeString(weatherDescription);
        dest.writeString(state);
        dest.writeString(description);
        dest.writeString(tts);
        dest.writeString(text);
        dest.writeInt(today != null ? 1 : 0);
        if (today != null) {
            today.writeTo(dest);
        }
        dest.writeInt(days != null ? days.size() : -1);
        if (days != null) {
            for (int i = 0; i < days.size(); i++) {
                dest.writeInt(days.keyAt(i));
                days.valueAt(i).writeTo(dest);
            }
        }
    }

    public static final Creator<SpeechWeatherInfo> CREATOR = new Creator<SpeechWeatherInfo>() {
        public SpeechWeatherInfo createFromParcel(Parcel source) {
            return new SpeechWeatherInfo(source);
        }

        public SpeechWeatherInfo[] newArray(int size) {
            return new SpeechWeatherInfo[size];
        }
    };

    public static final class DayInfo {
        public String date;
        public String dateDescription;
        public String description;
        public String dayDescription;
        public String high;
        public String icon;
        public String iconType;
        public String low;
        public String nightDescription;
        public String now;
        public String week;
        public String wind;

        public DayInfo() {
        }

        DayInfo(Parcel source) {
            date = source.readString();
            dateDescription = source.readString();
            description = source.readString();
            dayDescription = source.readString();
            high = source.readString();
            icon = source.readString();
            iconType = source.readString();
            low = source.readString();
            nightDescription = source.readString();
            now = source.readString();
            week = source.readString();
            wind = source.readString();
        }

        void writeTo(Parcel dest) {
            dest.writeString(date);
            dest.writeString(dateDescription);
            dest.writeString(description);
            dest.writeString(dayDescription);
            dest.writeString(high);
            dest.writeString(icon);
            dest.writeString(iconType);
            dest.writeString(low);
            dest.writeString(nightDescription);
            dest.writeString(now);
            dest.writeString(week);
            dest.writeString(wind);
        }
    }
}
