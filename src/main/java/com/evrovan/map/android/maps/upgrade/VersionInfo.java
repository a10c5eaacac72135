/*
 * Carries one app version's details and converts them to and from an Android Parcel. writeToParcel
 * writes the fields in a fixed order, and the CREATOR's parseVersionInfo reads them back the same
 * way.
 */
package com.evrovan.map.android.maps.upgrade;

import android.os.Parcel;
import android.os.Parcelable;

public class VersionInfo implements Parcelable{
    public String name;
    public String url;
    public int versionCode;
    public String releaseDate;
    public String changeLog;
    public String[] changeLogLines;
    public String fileMd5;
    public String downloadUrl;


    @Override
    public int describeContents() {
        // No file descriptors are written, so the contents flags are 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here must match parseVersionInfo exactly.
        dest.writeString(this.name);
        dest.writeString(this.url);
        dest.writeInt(this.versionCode);
        dest.writeString(this.releaseDate);
        dest.writeString(this.changeLog);
        // The array length is written ahead of the array itself so the reader can size a buffer;
        // both null and empty arrays write 0.
        if(changeLogLines == null){
            dest.writeInt(0);
        }else{
            dest.writeInt(this.changeLogLines.length);
        }
        dest.writeStringArray(this.changeLogLines);
        dest.writeString(this.fileMd5);
        dest.writeString(this.downloadUrl);
    }


    public static final Parcelable.Creator<VersionInfo> CREATOR = new Parcelable.Creator() {
        @Override
        public Object createFromParcel(Parcel source) {
            return parseVersionInfo(source);
        }


        @Override
        public Object[] newArray(int size) {
            // Used by the Parcelable framework to allocate typed arrays of the requested size.
            return createVersionInfoArray(size);
        }
        
       
        public VersionInfo parseVersionInfo(Parcel source){
            VersionInfo versionInfo = new VersionInfo();
            versionInfo.name = source.readString();
            versionInfo.url = source.readString();
            versionInfo.versionCode = source.readInt();
            versionInfo.releaseDate = source.readString();
            versionInfo.changeLog = source.readString();
            int arrayLength = source.readInt();
            if(arrayLength == 0){
                // null or empty array: the written length does not match a fixed-size buffer
                versionInfo.changeLogLines = source.createStringArray();
            }else{
                versionInfo.changeLogLines = new String[arrayLength];
                // readStringArray fills the pre-sized buffer, so its length must equal the count
                // that was written; for example, three lines write 3 and the reader allocates
                // three slots.
                source.readStringArray(versionInfo.changeLogLines);
            }
            versionInfo.fileMd5 = source.readString();
            versionInfo.downloadUrl = source.readString();
            return versionInfo;
        }
        
        public VersionInfo[] createVersionInfoArray(int size){
            return new VersionInfo[size];
        }
    };

}
