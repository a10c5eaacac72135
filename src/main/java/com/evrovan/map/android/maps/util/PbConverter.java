/*
 * Converts map data to and from byte arrays for storage and sync. Bus and drive schemes go through
 * the toByteArray and parseFrom methods of the FavorSyncBus and FavorSyncDrive wrappers, while
 * POIs, search results, input POIs, keywords and arbitrary objects use Java object serialization.
 * A Poi is written as a LocalPoi copy with flags marking whether address and extra info were
 * present, and getPoiFromBytes rebuilds a Poi from that form. The serialization-based methods
 * return null on null input and on any exception rather than throwing.
 */
package com.evrovan.map.android.maps.util;

import com.evrovan.map.android.maps.domain.InputPoi;
import com.evrovan.map.android.sogounav.search.localtype.LocalKeyWord;
import com.evrovan.map.android.sogounav.search.localtype.LocalPoi;
import com.evrovan.map.android.sogounav.search.service.PoiProtolTools;
import com.evrovan.map.mobile.mapsdk.data.Address;
import com.evrovan.map.mobile.mapsdk.data.Poi;
import com.evrovan.map.mobile.mapsdk.protocol.drive.RouteInfo;
import com.evrovan.map.mobile.mapsdk.protocol.favorsync.FavorSyncBus;
import com.evrovan.map.mobile.mapsdk.protocol.favorsync.FavorSyncDrive;
import com.evrovan.map.mobile.mapsdk.protocol.favorsync.TransferDetailInfo;
import com.evrovan.map.mobile.mapsdk.protocol.poi.PoiQueryResult;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class PbConverter {
    /**
     * Wraps the scheme in a FavorSyncBus and returns its serialized form; getTransferDetailInfo
     * reverses it.
     */
    public static byte[] getBusSchemeData(TransferDetailInfo schemeItemDetail) {
        if (schemeItemDetail == null) {
            return null;
        }
        FavorSyncBus favorSyncBUs = new FavorSyncBus();
        favorSyncBUs.setBusScheme(schemeItemDetail);
        return favorSyncBUs.toByteArray();
    }
    
    /**
     * Parses data into a fresh FavorSyncBus and returns its bus scheme, or null when none is
     * present; only a null array is screened before parsing.
     */
    public static TransferDetailInfo getTransferDetailInfo(byte[] data) {
        if (data == null) {
            return null;
        }
        FavorSyncBus bus = new FavorSyncBus();
        bus.parseFrom(data);
        TransferDetailInfo detailInfo = bus.getBusSchemeItemDetail();
        if (detailInfo != null) {
            return detailInfo;
        }
        return null;
    }
    
    /**
     * Accepts three serialized forms. The localtype LocalPoi written by getBytesFromPoi and the
     * PoiProtolTools.LocalPoi variant are both copied field by field into a new Poi, and a plain
     * Poi is returned as read. Any other object type yields null, as do an empty array and a
     * stream that fails to deserialize.
     */
    public static Poi getPoiFromBytes(byte[] v) {
        if (v == null || v.length == 0) {
            return null;
        }
        try {
            ByteArrayInputStream bais = new ByteArrayInputStream(v);
            // ObjectInputStream reads the stream header here, so an array that is not serialized
            // data fails at this point and returns null.
            ObjectInputStream ois = new ObjectInputStream(bais);
            Object objSrc = ois.readObject();
            Poi poi = null;
            if (objSrc instanceof LocalPoi) {
                LocalPoi src = (LocalPoi) objSrc;
                poi = new Poi();
                poi.setName(src.mName);
                poi.setCoord(src.mCoord);
                poi.setDataId(src.mDataId);
                poi.setUid(src.mUid);

                // The flag, not the string fields, decides whether an Address is built. A Poi
                // saved without an address therefore reads back with a null address rather than
                // one holding the empty strings getBytesFromPoi stored.
                if (src.mHasAddress) {
                    Address addr = new Address();
                    addr.setAddress(src.mAddress);
                    addr.setCity(src.mCity);
                    addr.setDistrict(src.mDistrict);
                    addr.setProvince(src.mProvince);
                    poi.setAddress(addr);
                } else {
                    poi.setAddress(null);
                }
                // Same rule for extra info: a false flag gives null even though zero and empty
                // defaults were saved.
                if (src.mHasExtraInfo) {
                    Poi.ExtraInfo extraInfo = new Poi.ExtraInfo();
                    extraInfo.setCategoryType(src.mCategoryType);
                    extraInfo.setCoupon(src.mCoupon);
                    extraInfo.setDiscount(src.mDiscount);
                    extraInfo.setPrice(src.mPrice);
                    extraInfo.setRating(src.mRating);
                    extraInfo.setTag(src.mTag);

                    poi.setExtraInfo(extraInfo);
                } else {
                    poi.setExtraInfo(null);
                }
                poi.setCategory(src.mCategory);
                poi.setSubCategory(src.mSubCategory);
                poi.setCpid(src.mCpid);
                poi.setMapBound(src.mMapBound);
                poi.setPoints(src.mLineString);
                poi.setPhone(src.mPhone);
                poi.setDesc(src.mPoiDesc);
                poi.setType(src.mClustering);
                poi.setOwnerId(src.mOwnerId);
            } else if (objSrc instanceof PoiProtolTools.LocalPoi) {
                PoiProtolTools.LocalPoi src = (PoiProtolTools.LocalPoi) objSrc;
                poi = new Poi();
                poi.setName(src.mName);
                poi.setCoord(src.mCoord);
                poi.setDataId(src.mDataId);
                poi.setUid(src.mUid);

                if (src.mHasAddress) {
                    Address addr = new Address();
                    addr.setAddress(src.mAddress);
                    addr.setCity(src.mCity);
                    addr.setDistrict(src.mDistrict);
                    addr.setProvince(src.mProvince);
                    poi.setAddress(addr);
                } else {
                    poi.setAddress(null);
                }
                if (src.mHasExtraInfo) {
                    Poi.ExtraInfo extraInfo = new Poi.ExtraInfo();
                    extraInfo.setCategoryType(src.mCategoryType);
                    extraInfo.setCoupon(src.mCoupon);
                    extraInfo.setDiscount(src.mDiscount);
                    extraInfo.setPrice(src.mPrice);
                    extraInfo.setRating(src.mRating);
                    extraInfo.setTag(src.mTag);

                    poi.setExtraInfo(extraInfo);
                } else {
                    poi.setExtraInfo(null);
                }
                poi.setCategory(src.mCategory);
                poi.setSubCategory(src.mSubCategory);
                poi.setCpid(src.mCpid);
                poi.setMapBound(src.mMapBound);
                poi.setPoints(src.mLineString);
                poi.setPhone(src.mPhone);
                poi.setDesc(src.mPoiDesc);
                poi.setType(src.mClustering);
                poi.setOwnerId(src.mOwnerId);
            } else if (objSrc instanceof Poi) {
                poi = (Poi) objSrc;
            }
            return poi;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Copies the Poi into a serializable LocalPoi and serializes that copy, not the Poi. Missing
     * address or extra info is stored as a false flag plus empty or zero values, which
     * getPoiFromBytes turns back into null.
     */
    public static byte[] getBytesFromPoi(Poi poi) {
        if (poi == null) {
            return null;
        }
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(baos);
            LocalPoi localPoi = new LocalPoi();
            localPoi.mCoord = poi.getCoord();
            localPoi.mName = poi.getName();
            localPoi.mDataId = poi.getDataId();
            localPoi.mUid = poi.getUid();

            if (poi.getAddress() != null) {
                localPoi.mHasAddress = true;
                localPoi.mProvince = poi.getAddress().getProvince();
                localPoi.mCity = poi.getAddress().getCity();
                localPoi.mDistrict = poi.getAddress().getDistrict();
                localPoi.mAddress = poi.getAddress().getAddress();
            } else {
                localPoi.mHasAddress = false;
                localPoi.mProvince = "";
                localPoi.mCity = "";
                localPoi.mDistrict = "";
                localPoi.mAddress = "";
            }

            if (poi.getExtraInfo() != null) {
                localPoi.mHasExtraInfo = true;
                localPoi.mCoupon = poi.getExtraInfo().isCoupon();
                localPoi.mRating = poi.getExtraInfo().getRating();
                localPoi.mDiscount = poi.getExtraInfo().getDiscount();
                localPoi.mPrice = poi.getExtraInfo().getPrice();
                localPoi.mTag = poi.getExtraInfo().getTag();
                localPoi.mCategoryType = poi.getExtraInfo().getCategoryType();
            } else {
                localPoi.mHasExtraInfo = false;
                localPoi.mCoupon = false;
                localPoi.mRating = 0f;
                localPoi.mDiscount = 0f;
                localPoi.mPrice = "";
                localPoi.mTag = "";
                localPoi.mCategoryType = null;
            }
            localPoi.mCategory = poi.getCategory();
            localPoi.mSubCategory = poi.getSubCategory();
            localPoi.mCpid = poi.getCpid();
            localPoi.mMapBound = poi.getMapBound();
            localPoi.mLineString = poi.getPoints();
            localPoi.mPhone = poi.getPhone();
            localPoi.mPoiDesc = poi.getDesc();
            localPoi.mClustering = poi.getType();
            localPoi.mOwnerId = poi.getOwnerId();

            oos.writeObject(localPoi);
            return baos.toByteArray();
        } catch (Exception e) {
            return null;
        }
    }
    
    /**
     * Deserializes and casts; a stream holding another type fails the cast, which the catch turns
     * into null.
     */
    public static PoiQueryResult getSearchResultFromBytes(byte[] v) {
        if (v == null || v.length == 0) {
            return null;
        }
        try {
            ByteArrayInputStream bais = new ByteArrayInputStream(v);
            ObjectInputStream ois = new ObjectInputStream(bais);
            return (PoiQueryResult) ois.readObject();
        } catch (Exception e) {
            return null;
        }
    }
    
    /**
     * Serializes the result's object graph directly, so every object it reaches must be
     * Serializable or the method returns null.
     */
    public static byte[] getBytesFromSearchResult(PoiQueryResult result) {
        if (result == null) {
            return null;
        }
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(baos);
            oos.writeObject(result);

            return baos.toByteArray();
        } catch (Exception e) {
            return null;
        }
    }
    
    /**
     * Generic counterpart for any Serializable value; a NotSerializableException or other failure
     * is printed and gives null.
     */
    public static byte[] getBytesFromObject(Object obj) {
        if (obj == null)
            return null;
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(baos);
            oos.writeObject(obj);
            return baos.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns whatever object the bytes hold, uncast; the caller must check its type.
     */
    public static Object getObjectFromBytes(byte[] v) {
        if (v == null || v.length == 0) {
            return null;
        }
        try {
            ByteArrayInputStream bais = new ByteArrayInputStream(v);
            ObjectInputStream ois = new ObjectInputStream(bais);
            Object result = ois.readObject();
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
    
    /**
     * Wraps the route in a FavorSyncDrive and returns its serialized form; getDriveScheme reverses
     * it.
     */
    public static byte[] getDriveSchemeData(RouteInfo routeInfo) {
        if (routeInfo == null) {
            return null;
        }
        FavorSyncDrive favorSyncDrive = new FavorSyncDrive();
        favorSyncDrive.setDriveScheme(routeInfo);
        return favorSyncDrive.toByteArray();
    }
    
    /**
     * Parses into a fresh FavorSyncDrive and returns its drive scheme, or null when none is
     * present; only a null array is screened before parsing.
     */
    public static RouteInfo getDriveScheme(byte[] data) {
        if (data == null) {
            return null;
        }
        FavorSyncDrive driveScheme = new FavorSyncDrive();
        driveScheme.parseFrom(data);
        RouteInfo schemeInfo = driveScheme.getDriveScheme();
        if (schemeInfo != null) {
            return schemeInfo;
        }
        return null;
    }
    
    /**
     * Serializes the InputPoi directly; getInputPoiFromBytes reads it back.
     */
    public static byte[] getBytesFromInputPoi(InputPoi v) {
        if (v == null) {
            return null;
        }

        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(baos);
            oos.writeObject(v);
            return baos.toByteArray();
        } catch (Exception e) {
            return null;
        }
    }
    
    /*
     * 从byte[]对象重新生成InputPoi对象
     */
    public static InputPoi getInputPoiFromBytes(byte[] v) {
        // Unlike the other readers, this one does not screen an empty array. ObjectInputStream
        // then fails on the missing stream header, and the caught exception leaves data null. A
        // stream holding another type also ends in null through the failed cast.
        if (v == null)
            return null;

        InputPoi data = null;
        try {
            ByteArrayInputStream bais = new ByteArrayInputStream(v);
            ObjectInputStream ois = new ObjectInputStream(bais);
            data = (InputPoi) ois.readObject();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }
    
    /**
     * Serializes the keyword directly; getLocalKeyWordFromBytes reads it back, and any failure
     * here gives null.
     */
    public static byte[] getBytesFromLocalKeyword(LocalKeyWord v) {
        if (v == null) {
            return null;
        }

        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(baos);
            oos.writeObject(v);
            return baos.toByteArray();
        } catch (Exception e) {
            return null;
        }
    }
    
    /*
    * 生成对象的时候判断是否为null
    */
    public static LocalKeyWord getLocalKeyWordFromBytes(byte[] v) {
        // A stream holding another type fails the cast inside the try and returns null.
        if (v == null || v.length == 0) {
            return null;
        }
        try {
            ByteArrayInputStream bais = new ByteArrayInputStream(v);
            ObjectInputStream ois = new ObjectInputStream(bais);
            Object data = ois.readObject();
            return (LocalKeyWord) data;
        } catch (Exception e) {
            return null;
        }
    }
}
