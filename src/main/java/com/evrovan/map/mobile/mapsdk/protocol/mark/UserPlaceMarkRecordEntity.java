/*
 * Holds one user place mark record and carries part of it across an Android Parcel. The CREATOR,
 * the protected Parcel constructor and writeToParcel must keep one field order, since a Parcel has
 * no field names and only the order pairs each write with its read. The other fields, type through
 * cy, are filled only by setters after the object is built. Apart from getType and getCorrectType,
 * the shown members are setters.
 */
package com.evrovan.map.mobile.mapsdk.protocol.mark;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Parcelable record for one user place mark. The parcel carries the fields down to remark, so
 * a record read back from a parcel always has hasChanges false and none of the record list's fields.
 */
public class UserPlaceMarkRecordEntity implements Parcelable{
	
	private int id;
    private String name;
    private String city; 
    private String address;
    private String category;
    private int x;
    private int y;
    private int width;
    private int height;
    private String markLabel;
    private String markTitle;
    private String markContent;
    /**
     * Starts as an empty list because the Parcel constructor reads into this list in place and
     * writeToParcel copies from it.
     */
    private ArrayList<String> labels = new ArrayList<String>();
    private String createTime;
    private int status;
    /**
     * Like labels, starts empty so the Parcel constructor can fill it in place.
     */
    private ArrayList<String> attachments = new ArrayList<String>(); 
    private boolean hasChanges = false;
    
    private String userId;
    private String nickname;
    private String remark; 

    // The fields of the user's record list (UserPlaceMarkRecordsQueryImpl).
    private int type;
    private int mid;
    private int accelerateAudit;
    private int markScore;
    private int addScoreForAudit;
    private int correctType;
    private String phone;
    private String contactPhone;
    private ArrayList<String> imgUrls;
    private ArrayList<String> bigImgUrls;
    private String detail;
    private String oldCaption;
    private String cx;
    private String cy;
     
    /**
     * Android looks up this static field by name to rebuild records from a Parcel;
     * createFromParcel and newArray hand the work to the two helpers below.
     */
    public static final Parcelable.Creator<UserPlaceMarkRecordEntity> CREATOR = new Parcelable.Creator<UserPlaceMarkRecordEntity>() {
        @Override
        public UserPlaceMarkRecordEntity createFromParcel(Parcel in) {
            return createEntity(in);
        }

        @Override
        public UserPlaceMarkRecordEntity[] newArray(int size) {
            return createArray(size);
        }
        
        // Calls the protected Parcel constructor, so all read logic stays in one place.
        public UserPlaceMarkRecordEntity createEntity(Parcel in) {
            return new UserPlaceMarkRecordEntity(in);
        }

        public UserPlaceMarkRecordEntity[] createArray(int size) {
            return new UserPlaceMarkRecordEntity[size];
        }
    };
    
    /**
     * Leaves every scalar at its Java default and both string lists empty.
     */
    public UserPlaceMarkRecordEntity(){
        
    }
    

    /**
     * Reads values in exactly the order writeToParcel writes them; adding, removing or reordering
     * a field on one side without the other shifts every later value.
     */
    protected UserPlaceMarkRecordEntity(Parcel in) {
        id = in.readInt();
        name = in.readString();
        city = in.readString();
        address = in.readString();
        category = in.readString();
        x = in.readInt();
        y = in.readInt();
        width = in.readInt();
        height = in.readInt();
        markLabel = in.readString();
        markTitle = in.readString();
        markContent = in.readString();
        // Fills the existing labels list with the strings written for it, so the list object made
        // at the field stays in use.
        in.readStringList(labels);
        createTime = in.readString();
        status = in.readInt();
        in.readStringList(attachments);
        userId = in.readString();
        nickname = in.readString();
        remark = in.readString();
    }
    
    @Override
    public int describeContents() {
        // Zero means the parcelled content holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor reads; keep the two in step.
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(city);
        dest.writeString(address);
        dest.writeString(category);
        dest.writeInt(x);
        dest.writeInt(y);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeString(markLabel);
        dest.writeString(markTitle);
        dest.writeString(markContent);
        // labels is copied into a new list and that copy is written as a string list, so the
        // parcel gets the same strings in the same order.
        List<String> clist = new ArrayList<String>();
        clist.addAll(labels);
        dest.writeStringList(clist);
        dest.writeString(createTime);
        dest.writeInt(status);
        // attachments is written the same way as labels, just after status, which is where the
        // constructor reads it back.
        List<String> clist2 = new ArrayList<String>();
        clist2.addAll(attachments);
        dest.writeStringList(clist2);
        dest.writeString(userId);
        dest.writeString(nickname);
        dest.writeString(remark);
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /** The mark's name. */
    public void setCaption(String caption) {
        // The caption is stored in name, one of the parcelled fields, so it survives a parcel
        // round trip.
        this.name = caption;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setMid(int mid) {
        this.mid = mid;
    }

    public void setAccelerateAudit(int accelerateAudit) {
        this.accelerateAudit = accelerateAudit;
    }

    public void setMarkScore(int markScore) {
        this.markScore = markScore;
    }

    public void setAddScoreForAudit(int addScoreForAudit) {
        this.addScoreForAudit = addScoreForAudit;
    }

    public int getCorrectType() {
        return correctType;
    }

    public void setCorrectType(int correctType) {
        this.correctType = correctType;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    /**
     * Keeps the caller's list object itself, so later changes the caller makes to that list show
     * up here.
     */
    public void setImgUrls(ArrayList<String> imgUrls) {
        this.imgUrls = imgUrls;
    }

    public void setBigImgUrls(ArrayList<String> bigImgUrls) {
        this.bigImgUrls = bigImgUrls;
    }

    /**
     * Writes the parcelled address field.
     */
    public void setAdress(String address) {
        this.address = address;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setOldCaption(String oldCaption) {
        this.oldCaption = oldCaption;
    }

    public void setCx(String cx) {
        this.cx = cx;
    }

    public void setCy(String cy) {
        this.cy = cy;
    }
}
