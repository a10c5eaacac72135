/*
 * Holds one group of activities for an entrance type, along with a version string and an update
 * flag. The setters are package-private, so only code in this package fills the group, while
 * outside callers read it through the getters. getActivities hands out a read-only view of the
 * list. clone builds a new list holding a clone of each activity, so the copy's list is not shared
 * with the original.
 */
package com.evrovan.map.mobile.mapsdk.protocol.activity;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractBaseObject;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ActivityGroupInfo extends AbstractBaseObject {

    private static final long serialVersionUID = 1L;
    private String entrance_type = "";
    private boolean mUpdate;
    private String mVersion = "";
    private List<ActivityInfoQueryResult.ActivityInfo> mActivities = new ArrayList<ActivityInfoQueryResult.ActivityInfo>();
    
    protected ActivityGroupInfo() {
        super();
    }

    public String getEntranceType() {
        return entrance_type;
    }

    void setEntranceType(String entrance_type) {
        this.entrance_type = entrance_type;
    }

    public boolean isUpdate() {
        return mUpdate;
    }

    void setUpdate(boolean update) {
        mUpdate = update;
    }

    public String getVersion() {
        return mVersion;
    }

    void setVersion(String version) {
        mVersion = version;
    }

    /**
     * Returns null when setActivities was given null. Otherwise it returns an unmodifiable view
     * over the current list, so an add or remove through it throws UnsupportedOperationException.
     */
    public List<ActivityInfoQueryResult.ActivityInfo> getActivities() {
        if (mActivities == null) {
            return null;
        }
        return Collections.unmodifiableList(mActivities);
    }

    void setActivities(List<ActivityInfoQueryResult.ActivityInfo> activities) {
        this.mActivities = activities;
    }

    @Override
    public boolean isNull() {
        // Entrance type and update flag play no part here: a group with an empty version and no
        // activities counts as null whatever its type.
        return EmptyUtils.isEmpty(mVersion) && (EmptyUtils.isEmpty(mActivities) || mActivities.size() == 0);
    }

    @Override
    public ActivityGroupInfo clone() {
        ActivityGroupInfo obj = null;
        try {
            obj = (ActivityGroupInfo) super.clone();

            // When the list is null, the reference copied by super.clone is also null, so nothing
            // more is needed.
            if (mActivities != null) {
                obj.mActivities = new ArrayList<ActivityInfoQueryResult.ActivityInfo>(mActivities.size());

                for (ActivityInfoQueryResult.ActivityInfo img : mActivities) {
                    // Each element is cloned, so every element must be non-null or this loop
                    // throws.
                    obj.mActivities.add(img.clone());
                }
            }
        } catch (CloneNotSupportedException e) {
            // The exception is only printed, so in this case obj stays null and the method returns
            // null.
            e.printStackTrace();
        }
        return obj;
    }
}
