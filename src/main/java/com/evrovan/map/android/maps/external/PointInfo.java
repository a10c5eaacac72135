/*
 * Parses and holds one map point: coordinates with height, mark name, mark address, keyword, uid
 * and a coordinate-type code. createPoint strips a "|uid:" part and an '@'-prefixed address from
 * the string. setPoint then cuts a trailing "(name)", and setLLPoint parses the numbers and
 * converts GCJ-02 or BD_09 input through CoordTransform; text that is not numeric becomes the
 * keyword instead. The static validators accept a point with nonzero coordinates, a non-blank
 * keyword or a non-blank uid, and getDes and toString render whichever parts are present.
 */
package com.evrovan.map.android.maps.external;

import android.text.TextUtils;

import com.evrovan.map.mobile.geo.CoordTransform;
import com.evrovan.map.mobile.geo.UrlCodec;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 类PointInfo.java的实现描述：表示点坐标数据
 * 
 */
public class PointInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    //坐标类型
    public static final int SOGOU_COORD = 0;//默认为Sogou坐标
    /**
     * DEFAULT_COORD_TYPE is 0, the same as SOGOU_COORD and the starting value of mPointType.
     */
    public static final int DEFAULT_COORD_TYPE = SOGOU_COORD;
    //Bit 0-2 坐标系统
    public static final int VALUE_SIZE = 8;
    /**
     * LAT_LONG and MERCATOR are the values isMercator compares against the type modulo VALUE_SIZE
     * 8, that is, its low three bits.
     */
    public static final int LAT_LONG = 0x00;
    public static final int MERCATOR = 0x01;
    //图源
    public static final int STANDARD_COORD = 1;//普通经纬度
    public static final int GOOGLE_COORD = 2;//google
    public static final int APPLE_COORD = 3;//苹果
    public static final int BAIDU_COORD = 4;//百度
    
    
    
    private double mLatitude = 0.0d; //! 纬度
    private double mLongitude = 0.0d; //! 经度
    private double mHeight = 0.0d; //! 高度

    private String mMarkName = ""; //! 点标记名
    private String mMarkAddr = ""; //! 点标记地址
    private String mKeyword = ""; //! 点关键字
    private String mUid = ""; //! 点ID
    
    /**
     * Holds the coordinate type given at creation; setLLPoint may overwrite it with MERCATOR.
     */
    private int mPointType;//坐标类型-行为
    private static final String UID_FLAG = "|uid:";//UID标记
    
    //是否是有效坐标
    private boolean isCoordValid() {
        // A coordinate of exactly 0 counts as unset, so a point with latitude or longitude 0 is
        // reported invalid.
        boolean isValid = (mLatitude != 0.0) && (mLongitude != 0.0);
        return isValid;
    }
    
    //是否是有效坐标
    public static boolean isCoordValid(PointInfo pt) {
        if(pt == null) {
            return false;
        }
        return pt.isCoordValid();
    }
    
    //关键字是否有效
    public static boolean isKeywordValid(PointInfo pt) {
        if(pt == null) {
            return false;
        }
        // Whitespace-only keywords are rejected; a null keyword, which setKeyword(null) can store,
        // is handled here too.
        if(pt.mKeyword != null && pt.mKeyword.trim().length() > 0) {
            return true;
        }
        return false;
    }
    
    //UID是否有效
    public static boolean isUidValid(PointInfo pt) {
        if(pt == null) {
            return false;
        }
        if(pt.mUid != null && pt.mUid.trim().length() > 0) {
            return true;
        }
        return false;
    }
    
    public static boolean isPointValid(PointInfo pt) {
        if(pt == null) {
            return false;
        }
        // Any one of coordinates, keyword or uid is enough; a mark name or address alone is not.
        if(pt.isCoordValid() || isKeywordValid(pt) || isUidValid(pt)) {
            return true;
        }
        return false;     
    }
    
    /**
     * Returns the first non-empty of keyword, mark name, mark address, "uid:" plus uid, then
     * "lon,lat" with longitude first, else null; pt must not be null.
     */
    public static String getDes(PointInfo pt) {
        if (!TextUtils.isEmpty(pt.getKeyword())) {
            return pt.getKeyword();
        } else if (!TextUtils.isEmpty(pt.getMarkName())) {
            return pt.getMarkName();
        } else if (!TextUtils.isEmpty(pt.getMarkAddr())) {
            return pt.getMarkAddr();
        } else if (!TextUtils.isEmpty(pt.getUid())) {
            return "uid:" + pt.getUid();
        } else if(pt.isCoordValid()) {
            return pt.getLongitude() + "," + pt.getLatitude();
        } 
        return null;
    }
    
    /**
     * 从字符串初始化内容
     * 
     * @param sPoint 点坐标字符串,格式为逗号分隔的2字段，为经纬度（lat，lon），或平面上的（x,y）;
     *            点标记可以附加上牌名与地址描述，用@连接
     * @return PointInfo
     */
    public static PointInfo createPoint(String sPoint, String coordSys) {
        // Uses type 0 and latitude-first order with the caller's coordinate system.
        return createPoint(sPoint, DEFAULT_COORD_TYPE, true, coordSys);
    }
    
    /**
     * 从字符串初始化内容
     * 
     * @param sPoint 点坐标字符串,格式为逗号分隔的2字段，为经纬度（lat，lon），或平面上的（x,y）;
     *            点标记可以附加上牌名与地址描述，用@连接
     * @param coordType 坐标类型--行为
     * @return PointInfo
     */
    public static PointInfo createPoint(String sPoint, int coordType) {
        // Assumes GCJ-02 input, so plain lat,lon values are converted by setLLPoint.
        return createPoint(sPoint, coordType, true, "GCJ-02");
    }
    
    /**
     * 从字符串初始化内容
     * 
     * @param sPoint 点坐标字符串,格式为逗号分隔的2字段，为经纬度（lat，lon），或平面上的（x,y）;
     *            点标记可以附加上牌名与地址描述，用@连接
     * @param coordType 坐标类型--行为
     * @return PointInfo
     */
    public static PointInfo createPoint(String sPoint, int coordType, String coordSys) {
        return createPoint(sPoint, coordType, true, coordSys);
    }
    
    /**
     * 从字符串初始化内容
     * 
     * @param sPoint 点坐标字符串,格式为逗号分隔的2字段，为经纬度（lat，lon），或平面上的（x,y）;
     *            点标记可以附加上牌名与地址描述，用@连接
     * @param coordType 坐标类型--行为
     * @param latFirst 是否纬度在字符串中先出现,默认为true
     * @return PointInfo
     */
    public static PointInfo createPoint(String sPoint, int coordType, boolean latFirst, String coordSys) {
        if (sPoint == null) {
            return null;
        }
        PointInfo ptInfo = new PointInfo();
        ptInfo.setPointType(coordType);
        // Only the first "|uid:" is found, while a name spans from the first '(' to the last ')'.
        int uidIndex = sPoint.indexOf(UID_FLAG);
        //切出UID
        int namePart1 = sPoint.indexOf("(");
        int namePart2 = sPoint.lastIndexOf(")");
        int nameAt = sPoint.indexOf('@');
        if(uidIndex >= 0) {
            String uidStr = sPoint.substring(0, uidIndex);
            // With a name after the uid, the uid is the text between the flag and '('. The text
            // before the flag becomes the address if there is no '@'; otherwise it is kept and
            // rejoined with the name, so "Addr@1,2|uid:3(Name)" becomes "Addr@1,2(Name)" with uid
            // "3".
            if(uidIndex < namePart1 && namePart1 < namePart2) {
                ptInfo.setUid(sPoint.substring(uidIndex + UID_FLAG.length(), namePart1));
                if(nameAt < 0) {
                    ptInfo.setMarkAddr(uidStr);
                    sPoint = sPoint.substring(namePart1);
                } else {
                    sPoint = uidStr + sPoint.substring(namePart1);
                }
            } else {
                // Without a following name the uid runs to the end of the string: "Addr|uid:3"
                // sets address "Addr" and leaves nothing to parse, while "Addr@Key|uid:3" keeps
                // "Addr@Key" for the '@' split below.
                ptInfo.setUid(sPoint.substring(uidIndex+UID_FLAG.length()));
                if(nameAt < 0 || uidIndex < nameAt) {
                    ptInfo.setMarkAddr(uidStr);
                    sPoint = "";
                } else {
                    sPoint = uidStr;
                }
            }
        }
        // Exactly one '@' splits the address from the point text; no '@' or several leave the
        // whole string to setPoint, so "a@b@c" becomes a keyword.
        String[] mark = sPoint.split("@");
        if (mark.length == 2) {
            ptInfo.setMarkAddr(mark[0]);
            ptInfo.setPoint(mark[1], latFirst, coordSys);
        } else {
            ptInfo.setPoint(sPoint, latFirst, coordSys);
        }
        return ptInfo;
    }

    /**
     * 从字符串初始化内容
     * 
     * @param sPoint 点坐标字符串,格式为逗号分隔的2个或多个字段，为经纬度（lat,lon[,height]），或平面上的（x,y[,z]）
     *            点标记附加在后面，放到括弧里面，比如："40,115(清华大学)"
     * @param latFirst 是否纬度在字符串中先出现
     */
    public void setPoint(String sPoint, boolean latFirst, String coordSys) {
        if (sPoint == null) {
            return;
        }

        // Coordinates, height and keyword are reset so a reused point keeps no stale values; mark
        // name, address, uid and type are left as they are.
        mLatitude = 0.0d;
        mLongitude = 0.0d;
        mHeight = 0.0d;
        mKeyword = "";

        sPoint = sPoint.trim();
        // 识别出点标记
        int namePart1 = sPoint.indexOf("(");
        int namePart2 = sPoint.lastIndexOf(")");

        // A name counts only when ')' is the last character and follows '('. "40,115(Tsinghua)"
        // gives mark name "Tsinghua" and point text "40,115", while "()" empties the text without
        // setting a name.
        if (namePart1 < namePart2 && namePart1 >= 0 && namePart2 == sPoint.length() - 1) {
            if ((namePart1 + 1) < namePart2) {
                setMarkName(sPoint.substring(namePart1 + 1, namePart2));
            }
            if (namePart1 > 0) {
                sPoint = sPoint.substring(0, namePart1);
            } else {
                sPoint = "";
            }
        }
        sPoint = sPoint.trim();
        //判断是否符合经纬度格式
        if (!sPoint.matches("^+[0-9.,eE-]+$") || sPoint.indexOf(",") == -1) {
            // Reached when the text has a character other than digits, '.', ',', 'e', 'E' or '-',
            // or has no comma, so "40" alone becomes a keyword, not a coordinate.
            setKeyword(sPoint);
            return;
        }

        try {
            setLLPoint(sPoint, latFirst, coordSys);
        } catch (Exception e) {
            // Text that looks numeric can still fail to parse: "1,,2" has an empty field, so the
            // coordinates are cleared and the text is kept as the keyword.
            mLatitude = 0.0d;
            mLongitude = 0.0d;
            mHeight = 0.0d;
            setKeyword(sPoint);
        }
    }

    /**
     * 从字符串初始化内容
     * 
     * @param sPoint 点坐标字符串,格式为逗号分隔的2个或3个字段，为经纬度（lat,lon）。
     * @param latFirst 是否纬度在字符串中先出现
     */
    public void setLLPoint(String sPoint, boolean latFirst, String coordSys) {
        if (sPoint == null) {
            return;
        }

        // Only the first two fields form the coordinate pair and a third becomes the height, which
        // is not converted; further fields are ignored.
        String[] xy = sPoint.split(",");
        if (latFirst) {
            if (xy.length > 0) {
                mLatitude = Double.parseDouble(xy[0]);
            }

            if (xy.length > 1) {
                mLongitude = Double.parseDouble(xy[1]);
            }
        } else {
            if (xy.length > 0) {
                mLongitude = Double.parseDouble(xy[0]);
            }

            if (xy.length > 1) {
                mLatitude = Double.parseDouble(xy[1]);
            }
        }

        if (xy.length > 2) {
            setHeight(Double.parseDouble(xy[2]));
        }
        if ("GCJ-02".equalsIgnoreCase(coordSys)) {
            // For GCJ-02, a value above 180 is treated as planar: the numbers are kept and the
            // type becomes MERCATOR. Otherwise CoordTransform.c2ToLatLon converts them, and its
            // result is used only if it has two values.
            if (mLongitude > 180 || mLatitude > 180) {
                setPointType(PointInfo.MERCATOR);
            } else {
                double[] xy_gcj = CoordTransform.c2ToLatLon(mLongitude, mLatitude);
                if (xy_gcj != null && xy_gcj.length == 2) {
                    mLongitude = xy_gcj[0];
                    mLatitude = xy_gcj[1];
                }
            }
        } else if ("BD_09".equalsIgnoreCase(coordSys)) {
            // BD_09 input is converted with CoordTransform.bdToLatLon; any other coordinate system
            // keeps the parsed values unchanged.
            double[] xy_bd = CoordTransform.bdToLatLon(mLongitude, mLatitude);
            if (xy_bd != null && xy_bd.length == 2) {
                mLongitude = xy_bd[0];
                mLatitude = xy_bd[1];
            }
        }        
    }

    public double getLatitude() {
        return mLatitude;
    }

    public void setLatitude(double latitude) {
        mLatitude = latitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    public void setLongitude(double longitude) {
        mLongitude = longitude;
    }

    public String getMarkName() {
        return mMarkName;
    }

    /**
     * Trimmed and then URL-decoded through UrlCodec; null becomes "".
     */
    public void setMarkName(String markName) {
        if (markName == null) {
            mMarkName = "";
        } else {
            mMarkName = UrlCodec.decodeUrlText(markName.trim());
        }
    }
    
    // 地址
    public void setMarkAddr(String markAddr) {
        if (markAddr == null) {
            mMarkAddr = "";
        } else {
            mMarkAddr = UrlCodec.decodeUrlText(markAddr.trim());
        }
    }

    public String getMarkAddr() {
        return mMarkAddr;
    }

    public void setHeight(double height) {
        mHeight = height;
    }

    public double getHeight() {
        return mHeight;
    }

    /**
     * Unlike the other text setters, null is stored as null rather than "", so readers of mKeyword
     * check for null.
     */
    public void setKeyword(String keyword) {
        if (keyword == null) {
            mKeyword = null;
        } else {
            mKeyword = UrlCodec.decodeUrlText(keyword.trim());
        }
    }

    public String getKeyword() {
        return mKeyword;
    }

    public String getUid() {
        return mUid;
    }

    /**
     * Stored as given, without trimming or decoding.
     */
    public void setUid(String uid) {
        mUid = uid;
    }
    
    public int getPointType() {
        return mPointType;
    }

    public void setPointType(int pointType) {
        mPointType = pointType;
    }
    
    /**
     * Only the low three bits are compared: type 1 or 9 reports true, type 0 or 8 false.
     */
    public boolean isMercator () {
        return (mPointType%VALUE_SIZE == MERCATOR); 
    }

    /**
     * Parts are joined only when present, for example "lat:1.0 Lon:2.0 uid:3 markName:Name";
     * coordinates appear only when both are nonzero.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();

        if (isCoordValid()) {
            sb.append("lat:");
            sb.append(getLatitude());
            sb.append(" Lon:");
            sb.append(getLongitude());
        } 
        if(mUid != null && mUid.length() > 0) {
            sb.append(" uid:");
            sb.append(getUid());
        }
        if (mMarkName != null && mMarkName.length() > 0) {
            sb.append(" markName:");
            sb.append(getMarkName());
        }

        if (mMarkAddr != null && mMarkAddr.length() > 0) {
            sb.append(" markAddr:");
            sb.append(getMarkAddr());
        }

        if (mKeyword != null && mKeyword.length() > 0) {
            sb.append(" keyword:");
            sb.append(getKeyword());
        }
        return sb.toString();
    }
    
    public static void testParsePointInfo() {
        List<String> testCases = new ArrayList<String>();
        int index = 1;
        for(int i = 0; i<2; i++) {//加入地址
            String testAddr = (i > 0) ? "" : "地址";
            for(int j = 0; j<3; j++){
                //加入关键字与经纬度
                String testLtLt = "@关键字";
                if(j == 1) {
                    testLtLt = "@1,2"; 
                } else if(j > 1) { //可以通过关键字与地址，uid找到，经纬度忽略
                    testLtLt = "";
                }
                for(int k = 0; k < 2; k++) {
                    //加入UID
                    String testUid = "|uid:3";
                    if(k > 0) {
                        testUid = "";
                    }
                    for(int n = 0; n < 2; n++) {
                        //加入名称
                        String testName = "(名称)"; 
                        if(n > 0) {
                            testName ="";
                        }
                        String testCase = testAddr+testLtLt+testUid+testName;
                        testCases.add(testCase);
                        System.out.println((String.format("%-5s",index++ + ". ") + String.format("%-20s", testCase) +"\tpoint:" + createPoint(testCase, "GCJ-02").toString()));                        
                    }
                }
            }
        }
        
        
    }
}
