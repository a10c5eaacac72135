/*
 * Holds a point of interest's search id, name, phone numbers, coordinates, distance and address
 * parts, and carries them across Android Parcels. writeToParcel and the Parcel constructor must
 * handle the fields in the same order, with the coordinate from the Feature superclass handled
 * last as a Serializable. CREATOR calls that constructor when a receiver unpacks the object.
 * equals and hashCode both depend only on extra_data_id, so points with the same id match in
 * hash-based collections.
 */
package com.evrovan.map.android.sogounav.broadcast;

import android.os.Parcel;
import android.os.Parcelable;

import com.evrovan.map.mobile.geometry.Coordinate;
import com.evrovan.map.mobile.mapsdk.data.Feature;

import java.util.Arrays;

/**
 * POI实体类
 * 
 */
public class PoiInfoData extends Feature implements Parcelable {

    //点搜索的id
    public String extra_data_id;

    //名字
    public String name;

    //telephone
    public String[] tel;

    //纬度
    public float lat;

    //经度
    public float lon;

    public int dev;

    // 距离
    public int distance;

    //省
    public String province;

    //城市
    public String city;

    //区
    public String district;

    //地址
    public String address;

    public PoiInfoData() {
        super();
    }

    /**
     * 将属性序列化至Parcel中
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the Parcel constructor read for read; adding or moving a field
        // on one side only shifts every later value read.
        dest.writeString(extra_data_id);
        dest.writeString(name);
        dest.writeStringArray(tel);
        dest.writeFloat(lat);
        dest.writeFloat(lon);
        dest.writeInt(dev);
        dest.writeInt(distance);
        dest.writeString(province);
        dest.writeString(city);
        dest.writeString(district);
        dest.writeString(address);
        // The coordinate belongs to the Feature superclass rather than a field here, so it is
        // taken through getCoord and written as a Serializable.
        dest.writeSerializable(getCoord());
    }

    @Override
    public int describeContents() {
        // Nothing here writes file descriptors, so no content flags are reported.
        return 0;
    }

    /**
     * 构造方法，从Parcel对象中反序列化获得PoiInfoData实体
     */
    protected PoiInfoData(Parcel in) {
        extra_data_id = in.readString();
        name = in.readString();
        tel = in.createStringArray();
        lat = in.readFloat();
        lon = in.readFloat();
        dev = in.readInt();
        distance = in.readInt();
        province = in.readString();
        city = in.readString();
        district = in.readString();
        address = in.readString();
        // setCoord restores the superclass coordinate; the cast throws ClassCastException if the
        // stream holds something other than a Coordinate.
        setCoord((Coordinate) in.readSerializable());
    }

    /**
     * 对象的创建器，创建PoiInfoData对象并将从Parcel中获取的对象属性存放到对象中
     */
    public static final Creator<PoiInfoData> CREATOR = new Creator<PoiInfoData>() {
        @Override
        public PoiInfoData createFromParcel(Parcel in) {
            return new PoiInfoData(in);
        }

        @Override
        public PoiInfoData[] newArray(int size) {
            return new PoiInfoData[size];
        }
    };

    
    /**
     * 比对两个Poi点是否是同一个点,根据extra_data_id来判断是否为同一个点
     */
    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        if (!(o instanceof PoiInfoData)) {
            return false;
        }
        // Without an id a point equals only itself, so two id-less points with the same name and
        // coordinates are still unequal.
        if (extra_data_id == null) {
            return o == this;
        }
        // All other fields are ignored: two points with the same id are equal even if their names
        // or coordinates differ.
        return extra_data_id.equals(((PoiInfoData) o).extra_data_id);
    }

    @Override
    public int hashCode() {
        // Matches equals: every id-less point hashes to 0, which is allowed because such points
        // compare by identity.
        return extra_data_id == null ? 0 : extra_data_id.hashCode();
    }


    @Override
    public String toString() {
        return "PoiInfoData{" +
                "extra_data_id='" + extra_data_id + '\'' +
                ", name='" + name + '\'' +
                ", tel=" + Arrays.toString(tel) +
                ", lat=" + lat +
                ", lon=" + lon +
                ", dev=" + dev +
                ", distance=" + distance +
                ", province='" + province + '\'' +
                ", city='" + city + '\'' +
                ", district='" + district + '\'' +
                ", address='" + address + '\'' +
                '}';
    }
}
