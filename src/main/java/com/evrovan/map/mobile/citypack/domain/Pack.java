/*
 * Base type for map packages, holding a display name, a position given as x, y and level, and
 * short and full names. Each string setter ignores null or empty input, so once set a name can't
 * be blanked through it. Size and total are left abstract for subclasses: CityPack returns its own
 * fields, and ProvincePack sums its cities.
 */
package com.evrovan.map.mobile.citypack.domain;

import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;

public abstract class Pack {
    protected String mName = "";
    protected int mX = 0;
    protected int mY = 0;
    protected int mLevel = 0;
    protected String mShotName = "";
    protected String mFullName = "";

    /**
     * Null or empty names are ignored, so mName keeps its "" default or its last real value.
     */
    public void setName(String name) {
        if (!NullUtils.isNull(name)) {
            this.mName = name;
        }
    }

    public String getName() {
        return mName;
    }

    public int getX() {
        return mX;
    }

    public void setX(int x) {
        this.mX = x;
    }

    public int getY() {
        return mY;
    }

    public void setY(int y) {
        this.mY = y;
    }

    public int getLevel() {
        return mLevel;
    }

    public void setLevel(int level) {
        this.mLevel = level;
    }

    public String getShotName() {
        return mShotName;
    }

    public void setShotName(String shotName) {
        if (!NullUtils.isNull(shotName)) {
            this.mShotName = shotName;
        }
    }

    public String getFullName() {
        return mFullName;
    }

    public void setFullName(String fullName) {
        if (!NullUtils.isNull(fullName)) {
            this.mFullName = fullName;
        }
    }

    public abstract int getSize();
    
    public abstract int getTotal();
}
