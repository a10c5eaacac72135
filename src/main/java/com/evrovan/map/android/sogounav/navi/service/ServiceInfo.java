/*
 * Holds a named entry with a remaining distance and a state, sent across processes as a Parcelable
 * and emitted as JSON by toJson. writeToParcel and the Parcel constructor both use the order
 * disToEnd, name, state, so a change to one must be mirrored in the other.
 */
package com.evrovan.map.android.sogounav.navi.service;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class ServiceInfo implements Parcelable {

    public static final Creator<ServiceInfo> CREATOR = new Creator() {

        @Override
        public Object createFromParcel(Parcel source) {
            return new ServiceInfo(source);
        }

        @Override
        public Object[] newArray(int size) {
            return new ServiceInfo[size];
        }
    };
    //剩余距离
    private int disToEnd;
    //名称
    private String name;
    //状态
    private int state;

    public ServiceInfo() {
    }

    /**
     * Arguments come as name, disToEnd, state, which differs from the parcel order.
     */
    public ServiceInfo(String name, int disToEnd, int state) {
        this.name = name;
        this.disToEnd = disToEnd;
        this.state = state;
    }

    public int getDisToEnd() {
        return disToEnd;
    }

    /**
     * The JSON form SimpleNaviInfo.toJson nests under service_info; null gives null.
     */
    public static JSONObject toJson(ServiceInfo info) throws JSONException {
        if (info == null) {
            return null;
        }
        JSONObject json = new JSONObject();
        json.put("dis_to_end", info.disToEnd);
        // JSONObject.put with a null value removes the key, so an entry without a name yields JSON
        // with no name field.
        json.put("name", info.name);
        json.put("state", info.state);
        return json;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(disToEnd);
        // writeString accepts null and readString returns it, so a null name survives a round
        // trip.
        dest.writeString(name);
        dest.writeInt(state);
    }

    protected ServiceInfo(Parcel in) {
        disToEnd = in.readInt();
        name = in.readString();
        state = in.readInt();
    }

    @Override
    public String toString() {
        return "ServiceInfo{" + "disToEnd=" + disToEnd + ", name='" + name + '\'' + ", state=" + state + '}';
    }
}
