/*
 * Holds one road reminder's editable settings (scope type, repeat way, time range and switch
 * state) as strings, so the entity can be passed between pages as a Serializable argument. The
 * two-argument setRemindTime rewrites only one side of the stored range, and isSwitchOpened
 * reduces the switch code to on or off.
 */
package com.evrovan.map.android.sogounav.roadremind;

import com.evrovan.map.android.maps.roadremind.RoadRemindHelper;
import com.evrovan.map.mobile.mapsdk.protocol.roadremind.RoadRemindItem;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

import java.io.Serializable;

public class RoadRemidSettingViewEntity implements Serializable {

    private String mRemindType;
    private String mRemindWay;
    private String mRemindTime;
    private String mSwitchState;

    public String getRemindType() {
        return mRemindType;
    }

    public void setRemindType(String mRemindType) {
        this.mRemindType = mRemindType;
    }

    public String getRemindWay() {
        return mRemindWay;
    }

    public void setRemindWay(String mRemindWay) {
        this.mRemindWay = mRemindWay;
    }

    public String getRemindTime() {
        return mRemindTime;
    }

    public void setRemindTime(String mRemindTime) {
        this.mRemindTime = mRemindTime;
    }

    // Replaces either the start or the end part of the stored time range.
    public void setRemindTime(String startTime, String endTime) {
        // Nothing changes when no time is stored yet, or when RoadRemindHelper.rangeSeparator is
        // missing or at index 0, because indexOf then gives -1 or 0 and both branches need an
        // index above 0.
        String oldTime = getRemindTime();
        if (EmptyUtils.isNotEmpty(oldTime)) {
            int separatorIndex = oldTime.indexOf(RoadRemindHelper.rangeSeparator);
            // A non-empty startTime wins and returns early, so endTime is ignored when both are
            // given. Example: stored "07:00", separator, "09:00" with startTime "06:30" keeps the
            // text from the separator onward and gives "06:30", separator, "09:00".
            if (EmptyUtils.isNotEmpty(startTime) && separatorIndex > 0) {
                oldTime = oldTime.substring(separatorIndex);
                oldTime = startTime + oldTime;
                setRemindTime(oldTime);
                return;
            }
            if (EmptyUtils.isNotEmpty(endTime) && separatorIndex > 0) {
                // Keeps everything up to and including the character at the separator index, then
                // appends the new end, so "07:00", separator, "09:00" with endTime "10:00" becomes
                // "07:00", separator, "10:00".
                oldTime = oldTime.substring(0, separatorIndex + 1) + endTime;
                setRemindTime(oldTime);
                return;
            }
        }
    }

    public String getSwitchState() {
        return mSwitchState;
    }

    public void setSwitchState(String mSwitchState) {
        this.mSwitchState = mSwitchState;
    }

    /**
     * Null or empty state counts as off, and only STATE_ON or STATE_SCHEDULED count as on.
     */
    public boolean isSwitchOpened() {
        return !EmptyUtils.isEmpty(mSwitchState) && (mSwitchState.equals(RoadRemindItem.ItemStatus.STATE_ON) || mSwitchState.equals(RoadRemindItem.ItemStatus.STATE_SCHEDULED));
    }

    /**
     * OPEN and CLOSED are the two codes the setting page sends on commit.
     */
    public static class SwitchState {
        public static String CODE_0 = "0";
        public static String OPEN = "1";
        public static String CODE_2 = "2";
        public static String CLOSED = "3";
    }

    public static class RemindType {
        public static String ALL = "all";
        public static String HOME = "home";
        public static String WORK = "work";
    }

    @Override
    public RoadRemidSettingViewEntity clone() {
        // Builds a new entity through the setters and copies all four fields. The fields are
        // immutable Strings, so the copy shares no mutable state with the source.
        RoadRemidSettingViewEntity entity = new RoadRemidSettingViewEntity();
        entity.setSwitchState(getSwitchState());
        entity.setRemindWay(getRemindWay());
        entity.setRemindTime(getRemindTime());
        entity.setRemindType(getRemindType());
        return entity;
    }
}
