/*
 * Holds one traffic restriction rule for the speech SDK: its name, its type, start and end time
 * strings, one main region and further regions keyed by integer code. The nested RestrictionRegion
 * groups a region's name, road, start and end points and the reason.
 */
package com.evrovan.map.speech.sdk.service;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

public class SpeechTrafficRestrictionInfo implements Parcelable{
    public String name;
    public String type;
    public String startTime;
    public String endTime;
    public RestrictionRegion region;
    /**
     * SparseArray maps int keys to values without boxing. The constructor stores the caller's
     * array itself, so later changes to it show here.
     */
    public SparseArray<RestrictionRegion>  regionsByCode;

    public SpeechTrafficRestrictionInfo(String name,String type,String startTime,String endTime
    ,RestrictionRegion region,SparseArray<RestrictionRegion>  regionsByCode){
        this.name = name;
        this.type = type;
        this.startTime = startTime;
        this.endTime = endTime;
        this.region = region;
        this.regionsByCode = regionsByCode;
    }

    public SpeechTrafficRestrictionInfo(Parcel source){
        readFromParcel(source);
    }
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    public void readFromParcel(Parcel source) {

    }

    public static final Creator<SpeechTrafficRestrictionInfo> CREATOR = new Creator<SpeechTrafficRestrictionInfo>() {
        public SpeechTrafficRestrictionInfo createFromParcel(Parcel source) {
            return new SpeechTrafficRestrictionInfo(source);
        }

        public SpeechTrafficRestrictionInfo[] newArray(int size) {
            return new SpeechTrafficRestrictionInfo[size];
        }
    };

    /**
     * Plain holder with public string fields and no parcel support of its own.
     */
    public static final class RestrictionRegion{
        public String name;
        public String roadName;
        public String startPoint;
        public String endPoint;
        public String reason;
    }
}
