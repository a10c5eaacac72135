/*
 * Carries the result of one semantic processing step back to the caller: the text to speak and to
 * show, the raw request, a result type, the destination and via-point pois, route ids, extra data
 * and whether the dialog session ended. The constructor fills ten fields and setQueryInfo fills
 * the four query fields, which otherwise stay null or 0. writeToParcel and readFromParcel handle
 * all fourteen fields in one fixed order. Nested pois travel in SpeechPoi's own parcel format, so
 * only their seven parceled fields survive.
 */
package com.evrovan.map.speech.sdk.service;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 语音语义处理接口返回值
 */
public class SpeechSemanticInfo implements Parcelable {
    /**
     * Tts文本
     */
    public String ttsStr;
    /**
     * Display文本
     */
    public String displayStr;
    /**
     * 语义Request参数
     */
    public String requestStr;
    public String type;
    /**
     * POI
     */
    public SpeechPoi poi;
    /**
     * 对话是否结束
     */
    public boolean isSessionEnd;
    public int endFlag;
    /**
     * 途经点
     */
    public SpeechPoi viaPoi;
    /**
     * 方案信息
     */
    public List<String> routeIds;
    /**
     * 额外信息
     */
    public String extraInfo;
    public String startQuery;
    public String endQuery;
    public int wayMethod;
    public int preference;

    public SpeechSemanticInfo(String ttsStr, String displayStr,
                              String requestStr, String type, SpeechPoi poi, boolean isSessionEnd, int endFlag,
                              SpeechPoi viaPoi, ArrayList<String> mRouteids, String extraInfo) {
        super();
        this.ttsStr = ttsStr;
        this.displayStr = displayStr;
        this.requestStr = requestStr;
        this.type = type;
        this.poi = poi;
        this.isSessionEnd = isSessionEnd;
        this.endFlag = endFlag;
        this.viaPoi = viaPoi;
        // The list passed in is stored by reference, so later changes to it show through routeIds.
        this.routeIds = mRouteids;
        this.extraInfo = extraInfo;
    }

    public SpeechSemanticInfo(Parcel source) {
        readFromParcel(source);
    }

    /**
     * 设置查询信息
     */
    public void setQueryInfo(String start, String end, int method, int preference) {
        // Sets the four fields the constructor leaves at their defaults; they are parceled after
        // extraInfo.
        startQuery = start;
        endQuery = end;
        this.wayMethod = method;
        this.preference = preference;
    }

    @Override
    public String toString() {
        return "SpeechSemanticInfo [ttsStr=" + ttsStr + ", displayStr="
                + displayStr + ", poi=" + poi + ", isSessionEnd=" + isSessionEnd + ", viaPoi=" + viaPoi
                + ", endFlag=" + endFlag + ", routeids=" + routeIds + ", extrainfo=" + extraInfo +
                ", mStartQuery=" + startQuery + ", mEndQuery=" + endQuery + ", mWayMethod=" + wayMethod + ", mPreference=" + preference +
                ", requestStr=" + requestStr + "]";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ttsStr);
        dest.writeString(displayStr);
        dest.writeString(requestStr);
        dest.writeString(type);
        // writeParcelable accepts null and writes a null marker, so poi and viaPoi may be absent;
        // readParcelable then returns null.
        dest.writeParcelable(poi, flags);
        // The flag goes as one byte, true as 1 and false as 0; the reader treats any nonzero byte
        // as true.
        dest.writeByte((byte) (isSessionEnd ? 1 : 0));
        dest.writeInt(endFlag);
        dest.writeParcelable(viaPoi, flags);
        // writeList tags each element with its type; a null list is written as length -1 and read
        // back as null.
        dest.writeList(routeIds);
        dest.writeString(extraInfo);
        dest.writeString(startQuery);
        dest.writeString(endQuery);
        dest.writeInt(wayMethod);
        dest.writeInt(preference);
    }

    public void readFromParcel(Parcel source) {
        ttsStr = source.readString();
        displayStr = source.readString();
        requestStr = source.readString();
        type = source.readString();
        // This class's loader is handed over so the parcel can locate SpeechPoi's CREATOR; a null
        // poi written earlier comes back as null.
        poi = (SpeechPoi) source.readParcelable(SpeechSemanticInfo.class
                .getClassLoader());
        isSessionEnd = source.readByte() != 0;
        endFlag = source.readInt();
        viaPoi = (SpeechPoi) source.readParcelable(SpeechSemanticInfo.class
                .getClassLoader());
        // readArrayList returns a raw ArrayList that is assigned unchecked to List<String>; its
        // elements are whatever writeList stored, here strings.
        routeIds = source.readArrayList(SpeechSemanticInfo.class.getClassLoader());
        extraInfo = source.readString();
        startQuery = source.readString();
        endQuery = source.readString();
        wayMethod = source.readInt();
        preference = source.readInt();
    }

    public static final Parcelable.Creator<SpeechSemanticInfo> CREATOR = new Parcelable.Creator<SpeechSemanticInfo>() {
        public SpeechSemanticInfo createFromParcel(Parcel source) {
            return new SpeechSemanticInfo(source);
        }

        public SpeechSemanticInfo[] newArray(int size) {
            return new SpeechSemanticInfo[size];
        }
    };
}
