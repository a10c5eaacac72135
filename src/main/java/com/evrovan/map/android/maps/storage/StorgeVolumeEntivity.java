/*
 * Describes one storage volume with a path, a description and flags fixed at construction, an
 * optional storage id, and custom and app-folder markers. The volume manager may replace the path
 * while filtering. equals and hashCode use only the path, so entities with the same path compare
 * equal whatever their flags, and changing the path changes the hash.
 */
package com.evrovan.map.android.maps.storage;

public class StorgeVolumeEntivity {

    public static final String TAG = "SohuStorgeVolume";

    private String mPath;

    /**
     * Stays -1 unless the longer constructor supplies an index.
     */
    private int mStorageId = -1;

    private final String mDescription;

    private final boolean mRemovable;

    private final boolean mEmulated;

    private final boolean mAllowMassStorage;

    private boolean isCustom = false;

    /**
     * Set when the path was redirected to the app-specific folder because the volume root could
     * not be written.
     */
    private boolean isSaveAppFolder = false;

    public StorgeVolumeEntivity(String path, String description,
            boolean removable, boolean emulated, boolean allowMassStorage,
            boolean isCustom) {
        mPath = path;
        mDescription = description;
        mRemovable = removable;
        mEmulated = emulated;
        mAllowMassStorage = allowMassStorage;
        this.isCustom = isCustom;
    }

    /**
     * The MTP reserve index becomes the storage id; the other arguments go to the shorter
     * constructor.
     */
    public StorgeVolumeEntivity(String path, String description,
            boolean removable, boolean emulated, int mtpReserveIndex,
            boolean allowMassStorage, long maxFileSize, boolean isCustom) {
        this(path, description, removable, emulated, allowMassStorage, isCustom);
        mStorageId = mtpReserveIndex;
    }

    public int getmStorageId() {
        return mStorageId;
    }

    public void setmStorageId(int mStorageId) {
        this.mStorageId = mStorageId;
    }

    public String getmPath() {
        return mPath;
    }

    public void setmPath(String mPath) {
        this.mPath = mPath;
    }

    public boolean isCustom() {
        return isCustom;
    }

    public String getmDescription() {
        return mDescription;
    }

    public boolean ismRemovable() {
        return mRemovable;
    }

    public boolean ismEmulated() {
        return mEmulated;
    }

    public boolean ismAllowMassStorage() {
        return mAllowMassStorage;
    }

    public boolean isSaveAppFolder() {
        return isSaveAppFolder;
    }

    public void setSaveAppFolder(boolean isSaveAppFolder) {
        this.isSaveAppFolder = isSaveAppFolder;
    }

    @Override
    public boolean equals(Object o) {
        // Description, id and flags are ignored, so a custom entity equals a plain one on the same
        // path.
        if (o == null || !(o instanceof StorgeVolumeEntivity)
                || mPath == null)
            return false;
        return mPath.equals(((StorgeVolumeEntivity) o).mPath);
    }

    @Override
    public int hashCode() {
        return mPath == null ? 0 : mPath.hashCode();
    }

}
