/*
 * Converts points of interest and other objects to and from byte arrays using Java object
 * serialization. serializePoi copies a Poi's fields into a LocalPoi, using flags to record whether
 * the address and extra info were present. deserializePoi reverses this, accepting a LocalPoi, a
 * PoiProtolTools.LocalPoi whose fields are read under the same names, or a directly serialized
 * Poi. The serialize and deserialize methods report failure by returning null rather than
 * throwing, and some also print the stack trace. parseRouteInfo instead hands the bytes to
 * FavorSyncDrive and catches nothing.
 */
package com.evrovan.map.android.maps.util;

import com.evrovan.map.android.sogounav.search.localtype.LocalKeyWord;
import com.evrovan.map.android.sogounav.search.localtype.LocalPoi;
import com.evrovan.map.android.sogounav.search.service.PoiProtolTools;
import com.evrovan.map.mobile.mapsdk.data.Address;
import com.evrovan.map.mobile.mapsdk.data.Poi;
import com.evrovan.map.mobile.mapsdk.protocol.drive.RouteInfo;
import com.evrovan.map.mobile.mapsdk.protocol.favorsync.FavorSyncDrive;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class PoiSerializer {
	/**
     * 将Poi转为LocalPoi后序列化
     *
     * @param poi
     *            Poi对象
     * @return 序列化后的字节数组
     */
    public static byte[] serializePoi(Poi poi) {
        // A null Poi returns null, the same result as a failed write.
        if (poi == null)
            return null;

        try {
            ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
            ObjectOutputStream objectOut = new ObjectOutputStream(byteOut);
            LocalPoi localPoi = new LocalPoi();

            localPoi.mCoord = poi.getCoord();
            localPoi.mName = poi.getName();
            localPoi.mDataId = poi.getDataId();
            localPoi.mUid = poi.getUid();

            // mHasAddress lets deserializePoi tell an absent address from one holding empty
            // strings. When the address is absent, the four strings are stored as "" and the flag
            // is false.
            if (poi.getAddress() != null) {
                localPoi.mHasAddress = true;
                localPoi.mProvince = poi.getAddress().getProvince();
                localPoi.mCity = poi.getAddress().getCity();
                localPoi.mDistrict = poi.getAddress().getDistrict();
                localPoi.mAddress = poi.getAddress().getAddress();
            }
            else {
                localPoi.mHasAddress = false;

                localPoi.mProvince = "";
                localPoi.mCity = "";
                localPoi.mDistrict = "";
                localPoi.mAddress = "";
            }

            // Extra info follows the same pattern: when it is absent the flag is false and the
            // defaults are false, 0, 0, "", "" and a null category type.
            if (poi.getExtraInfo() != null) {
                localPoi.mHasExtraInfo = true;
                localPoi.mCoupon = poi.getExtraInfo().isCoupon();
                localPoi.mRating = poi.getExtraInfo().getRating();
                localPoi.mDiscount = poi.getExtraInfo().getDiscount();
                localPoi.mPrice = poi.getExtraInfo().getPrice();
                localPoi.mTag = poi.getExtraInfo().getTag();
                localPoi.mCategoryType = poi.getExtraInfo().getCategoryType();
            }
            else {
                localPoi.mHasExtraInfo = false;

                localPoi.mCoupon = false;
                localPoi.mRating = 0;
                localPoi.mDiscount = 0;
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

            // Java serialization writes the whole object graph, so any field value that is not
            // Serializable makes this throw, and the catch below returns null.
            objectOut.writeObject(localPoi);

            return byteOut.toByteArray();
        } catch (Exception e) {
            return null;
        }
    }
    
    /**
     * Generic counterpart of serializePoi: any Serializable object becomes bytes, and a failure
     * prints the stack trace and returns null.
     */
    public static byte[] serializeObject(Object obj) {
        if(obj == null) {
            return null;
        }
        try {
            ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(byteOut);
            oos.writeObject(obj);
            return byteOut.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    
    public static Object deserializeObject(byte[] bytes) {
        // Null or empty input returns null before a stream is created, because ObjectInputStream
        // reads a stream header in its constructor and would throw on an empty array.
        if (bytes == null || bytes.length == 0) {
            return null;
        }

        try {
            ByteArrayInputStream byteIn = new ByteArrayInputStream(bytes);
            ObjectInputStream objectIn = new ObjectInputStream(byteIn);

            Object obj = objectIn.readObject();

            return obj;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 反序列化Poi
     *
     * @param bytes
     *            序列化的字节数组
     * @return 反序列化后的Poi
     */
    public static Poi deserializePoi(byte[] bytes) {
        if (bytes == null || bytes.length == 0) {
            return null;
        }

        try {
            ByteArrayInputStream byteIn = new ByteArrayInputStream(bytes);
            ObjectInputStream objectIn = new ObjectInputStream(byteIn);

            Object obj = objectIn.readObject();

            Poi poi = null;
            // The branch is chosen by the runtime type of what was read. For example, bytes from
            // serializePoi for a Poi without an address reach this branch with mHasAddress false,
            // so the rebuilt Poi gets a null address.
            if (obj instanceof LocalPoi) {
                LocalPoi temp = (LocalPoi) obj;
                poi = new Poi();
                poi.setName(temp.mName);
                poi.setCoord(temp.mCoord);
                poi.setDataId(temp.mDataId);
                poi.setUid(temp.mUid);
                if (temp.mHasAddress) {
                    Address addr = new Address();
                    addr.setAddress(temp.mAddress);
                    addr.setCity(temp.mCity);
                    addr.setDistrict(temp.mDistrict);
                    addr.setProvince(temp.mProvince);

                    poi.setAddress(addr);
                }
                else {
                    poi.setAddress(null);
                }

                if (temp.mHasExtraInfo) {
                    Poi.ExtraInfo extraInfo = new Poi.ExtraInfo();
                    extraInfo.setCategoryType(temp.mCategoryType);
                    extraInfo.setCoupon(temp.mCoupon);
                    extraInfo.setDiscount(temp.mDiscount);
                    extraInfo.setPrice(temp.mPrice);
                    extraInfo.setRating(temp.mRating);
                    extraInfo.setTag(temp.mTag);

                    poi.setExtraInfo(extraInfo);
                }
                else {
                    poi.setExtraInfo(null);
                }

                poi.setCategory(temp.mCategory);
                poi.setSubCategory(temp.mSubCategory);
                poi.setCpid(temp.mCpid);
                poi.setMapBound(temp.mMapBound);
                poi.setPoints(temp.mLineString);
                poi.setPhone(temp.mPhone);
                poi.setDesc(temp.mPoiDesc);
                poi.setType(temp.mClustering);
                poi.setOwnerId(temp.mOwnerId);
            } else if (obj instanceof PoiProtolTools.LocalPoi) {
                PoiProtolTools.LocalPoi temp = ((PoiProtolTools.LocalPoi) obj);
                poi = new Poi();
                poi.setName(temp.mName);
                poi.setCoord(temp.mCoord);
                poi.setDataId(temp.mDataId);
                poi.setUid(temp.mUid);
                if (temp.mHasAddress) {
                    Address addr = new Address();
                    addr.setAddress(temp.mAddress);
                    addr.setCity(temp.mCity);
                    addr.setDistrict(temp.mDistrict);
                    addr.setProvince(temp.mProvince);

                    poi.setAddress(addr);
                }
                else {
                    poi.setAddress(null);
                }

                if (temp.mHasExtraInfo) {
                    Poi.ExtraInfo extraInfo = new Poi.ExtraInfo();
                    extraInfo.setCategoryType(temp.mCategoryType);
                    extraInfo.setCoupon(temp.mCoupon);
                    extraInfo.setDiscount(temp.mDiscount);
                    extraInfo.setPrice(temp.mPrice);
                    extraInfo.setRating(temp.mRating);
                    extraInfo.setTag(temp.mTag);

                    poi.setExtraInfo(extraInfo);
                }
                else {
                    poi.setExtraInfo(null);
                }

                poi.setCategory(temp.mCategory);
                poi.setSubCategory(temp.mSubCategory);
                poi.setCpid(temp.mCpid);
                poi.setMapBound(temp.mMapBound);
                poi.setPoints(temp.mLineString);
                poi.setPhone(temp.mPhone);
                poi.setDesc(temp.mPoiDesc);
                poi.setType(temp.mClustering);
                poi.setOwnerId(temp.mOwnerId);
            } else if (obj instanceof Poi) {
                poi = (Poi) obj;
            }

            // Any other object type leaves poi null, so the caller gets null just as on failure.
            return poi;
        } catch (Exception e) {
        }

        // Reached only when creating or reading the stream throws; that exception is swallowed
        // without logging.
        return null;
    }
    
    /**
     * Returns null for null input, or when parsing produces no route; otherwise returns the route
     * that FavorSyncDrive parsed.
     */
    public static RouteInfo parseRouteInfo(byte[] lines){
        if(lines == null){
            return null;
        }
        
        FavorSyncDrive driveScheme = new FavorSyncDrive();
        // Parsing errors are not caught here, so they propagate to the caller.
        driveScheme.parseFrom(lines);
        
        RouteInfo routeInfo = driveScheme.getDriveScheme();
        if(routeInfo != null){
            return routeInfo;
        }
        
        return null;
    }

    /**
     * 序列化LocalKeyWord
     *
     * @param key
     *            LocalKeyWord对象
     * @return 序列化后的字节数组
     */
    public static byte[] serializeKeyWord(LocalKeyWord key) {
        // A null key returns null; write failures also return null, without printing anything.
        if (key == null)
            return null;

        try {
            ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
            ObjectOutputStream objectOut = new ObjectOutputStream(byteOut);
            objectOut.writeObject(key);

            return byteOut.toByteArray();

        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 反序列化LocalKeyWord
     *
     * @param bytes
     *            序列化的字节数组
     * @return 反序列化后的LocalKeyWord
     */
    public static LocalKeyWord deserializeKeyWord(byte[] bytes) {
        if (bytes == null || bytes.length == 0) {
            return null;
        }

        try {
            ByteArrayInputStream byteIn = new ByteArrayInputStream(bytes);
            ObjectInputStream objectIn = new ObjectInputStream(byteIn);

            // If the stream holds some other type, the cast throws ClassCastException, which the
            // catch turns into null.
            LocalKeyWord key = (LocalKeyWord) objectIn.readObject();

            return key;
        } catch (Exception e) {
            return null;
        }
    }
    
    /**
     * Same behavior as serializeObject: null input or a failed write returns null, and a failure
     * prints the stack trace.
     */
    public static byte[] serializeObjectLogged(Object obj) {
        if(obj == null) {
            return null;
        }
        try {
            ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(byteOut);
            oos.writeObject(obj);
            return byteOut.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    
    /**
     * Unlike deserializeObject, only null is rejected up front. An empty array reaches
     * ObjectInputStream, whose header read fails, so the stack trace is printed and null is
     * returned.
     */
    public static Object deserializeObjectLogged(byte[] bytes) {
        if (bytes == null) {
            return null;
        }

        try {
            ByteArrayInputStream byteIn = new ByteArrayInputStream(bytes);
            ObjectInputStream objectIn = new ObjectInputStream(byteIn);

            Object obj = objectIn.readObject();

            return obj;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
