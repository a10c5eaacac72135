/*
 * Holds the start, end, pass points, map bound, current position and travel type for a start/end
 * query, and turns them into URL query text. getQueryParams appends each piece that is present as
 * "&key=value". It uses getStartOrEndString for the start and end, getPassPointString for the pass
 * points and getTypeString for the type. clone copies the start, end, bound and current position,
 * so a request stored on a result is a separate object from the caller's.
 */
package com.evrovan.map.mobile.mapsdk.protocol.startend;

import com.evrovan.map.mobile.geometry.Bound;
import com.evrovan.map.mobile.geometry.Coordinate;
import com.evrovan.map.mobile.mapsdk.data.Poi;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.DataIdUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

import java.util.List;

/**
 * <p>
 * 起终点选择参数对象
 */
public class StartEndQueryParams extends AbstractQueryParams {
    private static final long serialVersionUID = 1L;

    /**
     * 查询起点
     *  
     */
    private Poi mStart;

    /**
     * 查询终点
     *  
     */
    private Poi mEnd;

    /**
     * 地图视野范围
     *  
     */
    private Bound mBound;
    
    /**
     * 接口查询的类型
     */
    private EType mType = EType.DRIVE;

    public StartEndQueryParams() {
    }

    @Override
    protected boolean checkParamsValid() {
        // Any combination is accepted, including every field left null.
        return true;
    }

    @Override
    protected String getQueryParams() {
        // Each piece begins with "&", so a non-empty result also starts with "&". With nothing
        // set, the DRIVE default still yields "&type=2".
        StringBuffer sb = new StringBuffer();

        String startString = getStartOrEndString(mStart);
        String endString = getStartOrEndString(mEnd);

        // Pass points come back as null for a null or empty list, so the emptiness check below
        // leaves out the key.
        String passPois = getPassPointString(mPassPoints);
        
        if(!EmptyUtils.isEmpty(startString))
            sb.append("&fromPoi=" + startString);
        
        if(!EmptyUtils.isEmpty(endString))
            sb.append("&toPoi=" + endString);
        
        if(!EmptyUtils.isEmpty(passPois))
            sb.append("&passPois=" + passPois);
        
        // The four values are written in the order minX, minY, maxX, maxY, separated by commas.
        if(mBound != null)
            sb.append("&bound=" + mBound.getMinX() + "," + mBound.getMinY() + "," + mBound.getMaxX() + ","
                + mBound.getMaxY());
        
        // mType starts as DRIVE, so type is always sent unless setType(null) was called.
        if(mType != null) {
            sb.append("&type=" + getTypeString(mType));
        }
        
        if(mCurPosition != null) {
            sb.append("&loc=" + mCurPosition.getX() + "," + mCurPosition.getY());
        }
        
        return sb.toString();
    }
    
    /**
     * Each pass point is written as name, then coord, then uid (dataId when uid is empty), with
     * "$" between the fields present, for example "name:A$coord:1.0,2.0$uid:7". A ";" goes before
     * the next point only when the previous point wrote a name, coord or uid. A null or empty list
     * returns null, so no passPois key is sent.
     */
    private String getPassPointString(List<Poi> passPoints) {
        StringBuilder builder = new StringBuilder("");

        if(passPoints == null || passPoints.size() == 0) {
            return null;
        }
        if(passPoints != null && passPoints.size() > 0) {
            boolean isAppended = false;
            for(int i=0; i<passPoints.size();i++) {
                Poi poi = passPoints.get(i);
                if(isAppended) {
                    builder.append(PASS_POI_DIVIDE);
                }
                if(!EmptyUtils.isEmpty(poi.getName())) {
                    // Only names go through DataIdUtils.encodeName. Coordinates and ids are
                    // written as they are.
                    builder.append(POI_NAME).append(DataIdUtils.encodeName(poi.getName()));
                    isAppended = true;
                } else {
                    // Clearing the flag when a point has no name stops a "$" being written before
                    // its coord. The ";" for this point was already written above, based on the
                    // previous point.
                    isAppended = false;
                }
                if(!EmptyUtils.isEmpty(poi.getCoord())) {
                    if(isAppended) builder.append("$");
                    builder.append(POI_COORD_NAME).append(poi.getCoord().getX() + "," +poi.getCoord().getY());
                    isAppended = true;
                } 
                if(!EmptyUtils.isEmpty(poi.getUid())) {
                    if(isAppended) builder.append("$");
                    builder.append(POI_UID_NAME).append(poi.getUid());
                    isAppended = true;
                } else if(!EmptyUtils.isEmpty(poi.getDataId())) {
                    if(isAppended) builder.append("$");
                    builder.append(POI_UID_NAME).append(poi.getDataId());
                    isAppended = true;
                }
            }
        }
        return builder.toString();
    }
    
    /**
     * Wire values for EType, mapped in getTypeString: WALK is "0", TRANSFER is "1" and DRIVE is
     * "2".
     */
    private static final String S_KEY_TYPE_WALK = "0";
    private static final String S_KEY_TYPE_TRANSFER = "1";
    private static final String S_KEY_TYPE_DRIVE = "2";
    
    private static final String S_KEY_TYPE = "type";
    private static final String S_KEY_FROM = "fromPoi";
    private static final String S_KEY_TO = "toPoi";
    private static final String POI_NAME = "name:";
    private static final String POI_UID_NAME = "uid:";
    private static final String POI_COORD_NAME = "coord:";
    
    private static final String S_KEY_PASS_POI = "passPois";
    private static final String PASS_POI_DIVIDE = ";";
    
    private static final String S_KEY_LOC = "loc";
    /**
     * Sent as "&loc=x,y" when set.
     */
    private Coordinate mCurPosition;
    private static final String S_KEY_BOUND = "bound";
    /**
     * Output always starts with "name:" plus the encoded name. The uid, or the dataId when uid is
     * empty, comes next, and the coord is added only after an id. For example, a POI with dataId
     * 9, no uid and coord (1,2) gives the name part, then "$uid:9$coord:1.0,2.0". A POI with
     * neither id nor coord gives only the name part.
     */
    private String getStartOrEndString(Poi start) {
        if(start == null) {
            return null;
        }
        StringBuffer buffer = new StringBuffer();
        buffer.append(POI_NAME + DataIdUtils.encodeName(start.getName()));
        if(!EmptyUtils.isEmpty(start.getUid())) {
            buffer.append("$" + POI_UID_NAME + start.getUid());
            if(start.getCoord() != null) {
                buffer.append("$" + POI_COORD_NAME + start.getCoord().getX() + "," + start.getCoord().getY());
            }
        } else if(!EmptyUtils.isEmpty(start.getDataId())) {
            buffer.append("$" + POI_UID_NAME + start.getDataId());
            if(start.getCoord() != null) {
                buffer.append("$" + POI_COORD_NAME + start.getCoord().getX() + "," + start.getCoord().getY());
            }
        } else if(start.getCoord() != null) {
            // A POI with a coord but no uid or dataId yields an empty string, so getQueryParams
            // sends no fromPoi or toPoi for it.
            return "";
        }
        return buffer.toString();
    }
    
    @Override
    public StartEndQueryParams clone() {
        // super.clone copies the fields shallowly. The lines below replace the mutable point,
        // bound and position references with copies.
        StartEndQueryParams retVal = (StartEndQueryParams) super.clone();
        if(mStart != null) {
            retVal.mStart = mStart.clone();
        }
        if(mEnd != null) {
            retVal.mEnd = mEnd.clone();
        }
        if(mBound != null) {
            retVal.mBound = (Bound) mBound.clone();
        }
        if(mCurPosition != null) {
            retVal.mCurPosition = new Coordinate(mCurPosition);
        }
        return retVal;
    }

    /**
     * 设置起点
     * 
     * @param start
     *            起点
     *  
     */
    public void setStart(Poi start) {
        mStart = start;
    }

    /**
     * 得到起点
     *  
     */
    public Poi getStart() {
        return mStart;
    }

    /**
     * 设置终点
     * 
     * @param end
     *            终点
     *  
     */
    public void setEnd(Poi end) {
        mEnd = end;
    }

    /**
     * 得到终点
     *  
     */
    public Poi getEnd() {
        return mEnd;
    }

    /**
     * 设置视野范围
     * 
     * @param bound
     *            矩形范围
     *  
     */
    public void setBound(Bound bound) {
        mBound = bound;
    }

    /**
     * 得到视野范围
     *  
     */
    public Bound getBound() {
        return mBound;
    }
    
    public void setCurPosition(Coordinate curPosition){
        mCurPosition = curPosition;
    }
    
    public Coordinate getCurPosition(){
        return mCurPosition;
    }
    
    /**
     * 得到查询类型
     */
    public EType getType() {
        return mType;
    }
    
    /**
     * 设置查询类型
     */
    public void setType(EType type) {
        mType = type;
    }
    
    /**
     * 得到查询类型对应的参数值
     */
    private static String getTypeString(EType type) {
        if (type == null) {
            return "";
        }
        switch (type) {
        case WALK: return S_KEY_TYPE_WALK;
        case TRANSFER: return S_KEY_TYPE_TRANSFER;
        case DRIVE: return S_KEY_TYPE_DRIVE;
        }
        // Reached only for an EType constant not listed in the switch. The compiler needs a return
        // after the switch.
        return "";
    }

    /**
     * 查询类型
     */
    public static enum EType {
        /**
         * 步行
         */
        WALK,
        /**
         * 公交
         */
        TRANSFER,
        /**
         * 驾车
         */
        DRIVE,
    }

    /* 存放途经点的list */
    private List<Poi> mPassPoints;

    public List<Poi> getPassPoints() {
        return mPassPoints;
    }

    public void setPassPoints(List<Poi> passPoints) {
        this.mPassPoints = passPoints;
    }
    

}
