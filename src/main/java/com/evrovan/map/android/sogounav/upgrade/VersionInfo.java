/*
 * Holds the description of an available app version. It is built either by parsing a JSON string
 * or by reading a Parcel, and it is written back with writeToParcel. The Parcel layout is a fixed
 * sequence of fields, so writeToParcel and CREATOR must read and write in the same order.
 */
package com.evrovan.map.android.sogounav.upgrade;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VersionInfo implements Parcelable {

    public String versionName;
    public int versionCode;
    public String url;
    public String name;
    public String updateTime;
    public String size;
    public String more;
    public String[] changeLogs;

    public VersionInfo() {
    }

    /**
     * Throws JSONException if any required key is missing: versionCode, versionName, changeLog,
     * updatetime, size or url. "more" is optional and becomes "" when absent.
     */
    public VersionInfo(String jsonStr) throws JSONException {
        JSONObject json = new JSONObject(jsonStr);
        this.versionCode = json.getInt("versionCode");
        this.versionName = json.getString("versionName");
        JSONArray jsongChangeLogs = json.getJSONArray("changeLog");
        this.changeLogs = new String[jsongChangeLogs.length()];
        for (int i = 0; i < changeLogs.length; i++) {
            changeLogs[i] = jsongChangeLogs.getString(i);
        }
        this.updateTime = json.getString("updatetime");
        this.size = json.getString("size");
        this.more = json.optString("more");
        this.url = json.getString("url");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(versionName);
        parcel.writeInt(versionCode);
        parcel.writeString(updateTime);
        parcel.writeString(size);
        // Writes the count before the array, and createFromParcel reads it at the same spot to
        // keep the field order in step; writeStringArray itself handles null.
        int len = changeLogs != null ? changeLogs.length : 0;
        parcel.writeInt(len);
        parcel.writeStringArray(changeLogs);
        parcel.writeString(more);
        parcel.writeString(url);
    }

    public static final Parcelable.Creator<VersionInfo> CREATOR = new Creator<VersionInfo>() {

        @Override
        public VersionInfo createFromParcel(Parcel source) {
            VersionInfo vi = new VersionInfo();
            vi.versionName = source.readString();
            vi.versionCode = source.readInt();
            vi.updateTime = source.readString();
            vi.size = source.readString();
            // Read only to stay aligned with the int written before the array; createStringArray
            // restores the array, including its length.
            int len = source.readInt();
            vi.changeLogs = source.createStringArray();
            vi.more = source.readString();
            vi.url = source.readString();
            return vi;
        }

        @Override
        public VersionInfo[] newArray(int size) {
            return new VersionInfo[size];
        }
    };
}
