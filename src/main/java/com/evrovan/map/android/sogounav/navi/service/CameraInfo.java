/*
 * Carries one camera alert from navigation, as named by its field comments: distance to the end,
 * speed limit, own speed, camera position, type, remaining distance and sequence index. It crosses
 * process boundaries as a Parcelable, whose writeToParcel and Parcel constructor share one fixed
 * field order, and the static toJson turns it into JSON for the navigation info. The two forms
 * differ: the parcel carries every field except speed, while the JSON carries only disToEnd,
 * limitSpeed, type, dis and, when a location is set, x and y.
 */
package com.evrovan.map.android.sogounav.navi.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.evrovan.map.mobile.geometry.Coordinate;

import org.json.JSONException;
import org.json.JSONObject;

public class CameraInfo implements Parcelable {

    /**
     * Unparcelling entry point: createFromParcel defers to the protected constructor, and newArray
     * supplies correctly typed arrays.
     */
    public static final Creator<CameraInfo> CREATOR = new Creator() {
        @Override
        public Object createFromParcel(Parcel source) {
            return new CameraInfo(source);
        }

        @Override
        public Object[] newArray(int size) {
            return new CameraInfo[size];
        }
    };
    // 距终点距离
    private int disToEnd;

    // 限定速度
    private int limitSpeed;

    // 自车速度
    private int speed;

    // 电子眼坐标
    private Coordinate location;

    // 类型
    private int type;

    // 距电子眼剩余距离
    private int dis;

    // 电子眼序号, as the engine's camera alert gives it
    private int index;

    // setter and getter
    public int getDisToEnd() {
        return disToEnd;
    }

    public void setDisToEnd(int disToEnd) {
        this.disToEnd = disToEnd;
    }

    public int getLimitSpeed() {
        return limitSpeed;
    }

    public void setLimitSpeed(int limitSpeed) {
        this.limitSpeed = limitSpeed;
    }

    public Coordinate getLocation() {
        return location;
    }

    public void setLocation(Coordinate location) {
        this.location = location;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setDis(int dis) {
        this.dis = dis;
    }

    public CameraInfo() {
    }

    /**
     * Reads must follow the exact order of writeToParcel: disToEnd, limitSpeed, location, type,
     * dis, index. A change on one side has to be mirrored on the other.
     */
    protected CameraInfo(Parcel in) {
        disToEnd = in.readInt();
        limitSpeed = in.readInt();
        location = (Coordinate) in.readSerializable();
        type = in.readInt();
        dis = in.readInt();
        index = in.readInt();
    }

    @Override
    public String toString() {
        // Leaves out speed and index, so instances that differ only in those print alike.
        return "CameraInfo{" + "disToEnd=" + disToEnd + ", limitSpeed=" + limitSpeed + ", location=" + location
                + ", type=" + type + ", dis=" + dis + '}';
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public int getSpeed() {
        return speed;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * The JSON form SimpleNaviInfo.toJson nests under camera_info; null gives null.
     */
    public static JSONObject toJson(CameraInfo info) throws JSONException {
        if (info == null) {
            return null;
        }
        JSONObject json = new JSONObject();
        json.put("dis_to_end", info.disToEnd);
        json.put("limit_speed", info.limitSpeed);
        json.put("type", info.type);
        json.put("dis", info.dis);
        // With no location the x and y keys are absent, not null, so readers must test for them.
        if (info.location != null) {
            json.put("x", info.location.getX());
            json.put("y", info.location.getY());
        }
        return json;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the wire format the Parcel constructor reads back. location goes through
        // writeSerializable, so Coordinate must remain Serializable, and a null location comes
        // back as null.
        dest.writeInt(disToEnd);
        dest.writeInt(limitSpeed);
        dest.writeSerializable(location);
        dest.writeInt(type);
        dest.writeInt(dis);
        dest.writeInt(index);
    }
}
