/*
 * Holds one snapshot of navigation status and moves it between components. The snapshot has a
 * state and a summary and, while navigating, guidance to the next manoeuvre, route totals,
 * remaining values, and camera and service details. Setters fill it field by field. toJson turns
 * it into a JSONObject that carries the guidance fields only in the NAV state. writeToParcel and
 * the Parcel constructor copy every field in one fixed order that the two must share. Both nested
 * enums parse trimmed constant names and give null for null or unknown text, and the Parcel
 * encoding keeps that null.
 */
package com.evrovan.map.android.sogounav.navi.service;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class SimpleNaviInfo implements Parcelable {
    private String version;
    /**
     * Null when unset or when parsed from an unknown name; only NAV makes toJson add the guidance
     * fields.
     */
    private State state;
    private String summary;

    /**
     * Ordinals of these constants are written to a Parcel, so writer and reader must share this
     * exact order; reordering changes what a written ordinal decodes to.
     */
    public enum State {
        LOADING, NAV, YAW;

        /**
         * Trims whitespace, then needs the exact, case-sensitive constant name, so " NAV " gives
         * NAV but "nav" does not. An unknown name makes valueOf throw; the trace is printed and
         * null is returned, the same result as null input.
         */
        public static State createFromString(String string) {
            if (string != null) {
                try {
                    return State.valueOf(State.class, string.trim());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            return null;
        }
    }

    /**
     * Sent through a Parcel as its ordinal, so both sides need this exact constant order;
     * inserting a constant shifts every later ordinal by one.
     */
    public enum Direct {
        LABEL_CHARGE, LABEL_TUNNEL,
        GO_STRAIGHT, GO_STRAIGHT_LEFT, GO_STRAIGHT_RIGHT,
        TURN_BACK,
        TURN_LEFT_LITTLE, TURN_LEFT, TURN_LEFT_MUCH,
        TURN_RIGHT_LITTLE, TURN_RIGHT, TURN_RIGHT_MUCH,
        FORK_LEFT, FORK_RIGHT, FORK_MUCH_LEFT,
        FORK_MUCH_RIGHT, FORK_MUCH_OTHER,
        ROUND_ABOUT,
        WAY_OUT_GO_STRAIGHT, WAY_OUT_LEFT, WAY_OUT_RIGHT,
        WAY_IN_GO_STRAIGHT, WAY_IN_LEFT, WAY_IN_RIGHT,
        START, END;

        /**
         * Same rule as State: "TURN_LEFT\n" is trimmed to TURN_LEFT, while null or an unknown name
         * returns null after printing the stack trace.
         */
        public static Direct createFromString(String string) {
            if (string != null) {
                try {
                    return Direct.valueOf(Direct.class, string.trim());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            return null;
        }
    }

    private String currentPointName;
    private Direct nextPointDirect;
    private int nextPointDirectNumber;
    private int nextPointDistance;
    private String nextPointNamePrefix;
    private String nextPointName;
    private int totalTime;
    private int totalDistance;
    private int leftTime;
    private int leftDistance;
    private int leftTraffic;
    private CameraInfo cameraInfo;
    private ServiceInfo serviceInfo;

    public SimpleNaviInfo() {
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public State getState() {
        return state;
    }

    public void setState(State state) {
        this.state = state;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setCurrentPointName(String currentPointName) {
        this.currentPointName = currentPointName;
    }

    public Direct getNextPointDirect() {
        return nextPointDirect;
    }

    public void setNextPointDirect(Direct nextPointDirect) {
        this.nextPointDirect = nextPointDirect;
    }

    public int getNextPointDirectNumber() {
        return nextPointDirectNumber;
    }

    public void setNextPointDirectNumber(int nextPointDirectNumber) {
        this.nextPointDirectNumber = nextPointDirectNumber;
    }

    public int getNextPointDistance() {
        return nextPointDistance;
    }

    public void setNextPointDistance(int nextPointDistance) {
        this.nextPointDistance = nextPointDistance;
    }

    public String getNextPointNamePrefix() {
        return nextPointNamePrefix;
    }

    public void setNextPointNamePrefix(String nextPointNamePrefix) {
        this.nextPointNamePrefix = nextPointNamePrefix;
    }

    public String getNextPointName() {
        return nextPointName;
    }

    public void setNextPointName(String nextPointName) {
        this.nextPointName = nextPointName;
    }

    public void setTotalTime(int totalTime) {
        this.totalTime = totalTime;
    }

    public void setTotalDistance(int totalDistance) {
        this.totalDistance = totalDistance;
    }

    public void setLeftTime(int leftTime) {
        this.leftTime = leftTime;
    }

    public void setLeftDistance(int leftDistance) {
        this.leftDistance = leftDistance;
    }

    public void setLeftTraffic(int leftTraffic) {
        this.leftTraffic = leftTraffic;
    }

    public void setCameraInfo(CameraInfo cameraInfo) {
        this.cameraInfo = cameraInfo;
    }

    public void setServiceInfo(ServiceInfo serviceInfo) {
        this.serviceInfo = serviceInfo;
    }

    @Override
    public String toString() {
        return "SimpleNaviInfo{" +
                "version='" + version + '\'' +
                ", state=" + state +
                ", summary='" + summary + '\'' +
                ", currentPointName='" + currentPointName + '\'' +
                ", nextPointDirect=" + nextPointDirect +
                ", nextPointDirectNumber='" + nextPointDirectNumber + '\'' +
                ", nextPointDistance=" + nextPointDistance +
                ", nextPointNamePrefix='" + nextPointNamePrefix + '\'' +
                ", nextPointName='" + nextPointName + '\'' +
                ", totalTime=" + totalTime +
                ", totalDistance=" + totalDistance +
                ", leftTime=" + leftTime +
                ", leftDistance=" + leftDistance +
                ", leftTraffic=" + leftTraffic +
                ", cameraInfo=" + cameraInfo +
                ", serviceInfo=" + serviceInfo +
                '}';
    }

    /**
     * 将SimpleNaviInfo对象转换为json串
     *
     * @param naviInfo
     * @return json串
     */
    public static JSONObject toJson(SimpleNaviInfo naviInfo) {
        JSONObject jsonObject = null;
        // Null input yields a null result, not an empty object.
        if (naviInfo != null) {
            jsonObject = new JSONObject();

            try {
                jsonObject.put("version", naviInfo.version);
                // Android's JSONObject removes the key when the value put is null, so an unset
                // version, state or summary leaves no key at all.
                jsonObject.put("state", naviInfo.state);
                jsonObject.put("summary", naviInfo.summary);

                // For LOADING, YAW or a null state only the three keys above are written; every
                // key below is sent only while navigating.
                if (naviInfo.state == State.NAV) {
                    jsonObject.put("current_point_name", naviInfo.currentPointName);
                    jsonObject.put("next_point_direct", naviInfo.nextPointDirect);
                    jsonObject.put("next_point_direct_number", naviInfo.nextPointDirectNumber);
                    jsonObject.put("next_point_direct_distance", naviInfo.nextPointDistance);
                    jsonObject.put("next_point_prefix", naviInfo.nextPointNamePrefix);
                    jsonObject.put("next_point_name", naviInfo.nextPointName);
                    jsonObject.put("total_time", naviInfo.totalTime);
                    jsonObject.put("total_distance", naviInfo.totalDistance);
                    jsonObject.put("left_time", naviInfo.leftTime);
                    jsonObject.put("left_distance", naviInfo.leftDistance);
                    jsonObject.put("left_traffic", naviInfo.leftTraffic);

                    // Nested objects are converted by their own types' toJson methods and stored
                    // under their own keys.
                    jsonObject.put("camera_info", CameraInfo.toJson(naviInfo.cameraInfo));
                    jsonObject.put("service_info", ServiceInfo.toJson(naviInfo.serviceInfo));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsonObject;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the Parcel constructor exactly; a new
        // field has to be added at the same position in both.
        dest.writeString(this.version);
        // Enums travel as ordinals with -1 marking null; for example YAW is written as 2 and read
        // back through State.values()[2].
        dest.writeInt(this.state == null ? -1 : this.state.ordinal());
        dest.writeString(this.summary);
        dest.writeString(this.currentPointName);
        // Same ordinal encoding as state: GO_STRAIGHT is written as 2 and null as -1.
        dest.writeInt(this.nextPointDirect != null ? this.nextPointDirect.ordinal() : -1);
        dest.writeInt(this.nextPointDirectNumber);
        dest.writeInt(this.nextPointDistance);
        dest.writeString(this.nextPointNamePrefix);
        dest.writeString(this.nextPointName);
        dest.writeInt(this.totalTime);
        dest.writeInt(this.totalDistance);
        dest.writeInt(this.leftTime);
        dest.writeInt(this.leftDistance);
        dest.writeInt(this.leftTraffic);
        // Nested parcelables are written with flags 0 and read back in the constructor with their
        // own class loaders.
        dest.writeParcelable(this.cameraInfo, 0);
        dest.writeParcelable(this.serviceInfo, 0);
    }

    protected SimpleNaviInfo(Parcel in) {
        this.version = in.readString();
        // -1 restores null; any other value indexes values(), so it has to be an ordinal that
        // writeToParcel produced.
        int tmpState = in.readInt();
        this.state = tmpState == -1 ? null : State.values()[tmpState];
        this.summary = in.readString();
        this.currentPointName = in.readString();
        int tmpNextPointDirect = in.readInt();
        this.nextPointDirect = tmpNextPointDirect == -1 ? null : Direct.values()[tmpNextPointDirect];
        this.nextPointDirectNumber = in.readInt();
        this.nextPointDistance = in.readInt();
        this.nextPointNamePrefix = in.readString();
        this.nextPointName = in.readString();
        this.totalTime = in.readInt();
        this.totalDistance = in.readInt();
        this.leftTime = in.readInt();
        this.leftDistance = in.readInt();
        this.leftTraffic = in.readInt();
        // Each nested type's class loader lets Android find that type's Creator; a null written by
        // writeParcelable comes back as null.
        this.cameraInfo = in.readParcelable(CameraInfo.class.getClassLoader());
        this.serviceInfo = in.readParcelable(ServiceInfo.class.getClassLoader());
    }

    /**
     * Android needs this public static CREATOR field to rebuild instances from a Parcel; it passes
     * the source Parcel to the protected constructor.
     */
    public static final Parcelable.Creator<SimpleNaviInfo> CREATOR = new Parcelable.Creator<SimpleNaviInfo>() {
        @Override
        public SimpleNaviInfo createFromParcel(Parcel source) {
            return new SimpleNaviInfo(source);
        }

        @Override
        public SimpleNaviInfo[] newArray(int size) {
            return new SimpleNaviInfo[size];
        }
    };
}
