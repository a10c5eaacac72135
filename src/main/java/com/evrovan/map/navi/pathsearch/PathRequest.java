/*
 * Describes one route search request. It holds the start, end, via and block-link locations, a
 * scheme (fastest or shortest), an avoidance preference, a timeout and several flags. The start
 * and end setters store clones. The array setters copy only the array, but the getters for via
 * points and block links return element-wise clones, so callers cannot change the stored locations
 * through what they get back. checkParam is the check for a usable request: it needs both start
 * and end. clone, equals and hashCode key on start, end, scheme and via points.
 */
package com.evrovan.map.navi.pathsearch;

import java.io.Serializable;
import java.util.Arrays;

/**
 * 此类不用混淆，用于JNI
 * 
 *  路径请求
 *  
 */
public class PathRequest implements Serializable , Cloneable{
    public static final int FASTEST_PATH_SCHEME = 0;// 最快
    public static final int SHORTEST_PATH_SCHEME = 1;// 最短

    public static final int NONE_PERFERENCE = 0;           // 无偏好
    public static final int AVOID_HIWAY_PERFERENCE = 2;    // 避开高速
    public static final int AVOID_TOLLS_PERFERENCE = 5;    // 避开收费
    public static final int AVOID_TOLLS_HIWAY_PERFERENCE = 6;   // 避开收费和高速

    private boolean mDeviation = false;
    /**
     * -1 is the default when no timeout has been set.
     */
    private int mTimeOut = -1;

    private PathRequestLocation start = null;
    private PathRequestLocation end = null;
    private PathRequestLocation[] viaPoints = null;
    private PathRequestLocation[] mBlockLinks = null;

    private int mScheme = FASTEST_PATH_SCHEME; //默认最快路线
    private int mPreference = PathRequest.NONE_PERFERENCE; //默认无偏好
    private String usrParams = ""; //用户自定义参数
    private boolean mRunStatic = false;
    
    public void setStart(PathRequestLocation start) {
        // Stores a clone so later changes to the caller's object do not alter the request; a null
        // start throws NullPointerException at the clone call.
        this.start = (PathRequestLocation) start.clone();
    }

    public PathRequestLocation getStart() {
    	return this.start;
    }

    public void setEnd(PathRequestLocation end) {
        this.end = (PathRequestLocation) end.clone();
    }

    public PathRequestLocation getEnd() {
    	return this.end;
    }

    public void setScheme(int scheme) {
        this.mScheme = scheme;
    }

    public int getScheme() {
    	return this.mScheme;
    }
    
    public int getPreference(){
    	return this.mPreference;
    }
    
    public void setPreference(int preference){
    	this.mPreference = preference;
    }
    
    public void setUsrParams(String usrParams) {
        this.usrParams = usrParams;
    }

    public String getUsrParams(String usrParams) {
    	return this.usrParams;
    }
    
    public void setViaPoints(PathRequestLocation[] points) {
        // Rejects both null and empty arrays with NullPointerException; the array itself is copied
        // but its elements are shared with the caller.
        if ((points == null) || (points.length == 0)) {
            throw new NullPointerException("drag points mustn't be null");
        } else {
            viaPoints = new PathRequestLocation[points.length];
            System.arraycopy(points, 0, viaPoints, 0, points.length);
        }
    }

    public PathRequestLocation[] getViaPoints() {
    	// Returns null when no via points were set; otherwise each element is cloned.
    	if(viaPoints==null) return viaPoints;
    	
    	PathRequestLocation[] clone = viaPoints.clone();
    	for(int i=0 ; i< viaPoints.length ; ++i) {
    		clone[i] = (PathRequestLocation)viaPoints[i].clone();
    	}
        return clone;
    }
    
    public void setBlockLinks(PathRequestLocation[] points) {
        if ((points == null) || (points.length == 0)) {
            throw new NullPointerException("block links mustn't be null");
        } else {
            mBlockLinks = new PathRequestLocation[points.length];
            System.arraycopy(points, 0, mBlockLinks, 0, points.length);
        }
    }

    public PathRequestLocation[] getViaBlockLinks() {
    	if(mBlockLinks==null) return mBlockLinks;
    	
    	PathRequestLocation[] clone = mBlockLinks.clone();
    	for(int i=0 ; i< mBlockLinks.length ; ++i) {
    		clone[i] = (PathRequestLocation)mBlockLinks[i].clone();
    	}
        return clone;
    }
    
    public int getTimeOut() {
        return mTimeOut;
    }

    public void setTimeOut(int timeOut) {
        this.mTimeOut = timeOut;
    }

    public boolean getDeviation() {
        return mDeviation;
    }

    public void setDeviation(boolean isDeviation) {
        this.mDeviation = isDeviation;
    }

    public boolean isRunStatic() {
        return mRunStatic;
    }

    public void setRunStatic(boolean isRunStatic) {
        this.mRunStatic = isRunStatic;
    }
    
    public boolean checkParam(StringBuffer result) {
        // When both ends are missing, only the start message is appended.
        if ((start == null) || (end == null)) {
            if (start == null) {
                result.append("Parameter Exception : start dosen't set ");
            } else {
                result.append("Parameter Exception : end dosen't set ");
            }
            return false;
        }
        return true;
    }
    
    public String dumpLog() {
		// Expects start and end to be set, since it dereferences both; it prints longitude,
		// latitude, map-match ID (l), search range (s) and bearing (a) for each end, to one
		// decimal place.
		return String.format("%.1f,%.1f(l:%d,s:%.1f,a:%.1f)=>%.1f,%.1f (l:%d,s:%.1f,a:%.1f)",
							start.mLocation.getLongitude(),  start.mLocation.getLatitude(),   start.mMapMatchNavID,  start.mSearchRange,  start.mLocation.getBearing(),
							   end.mLocation.getLongitude(),    end.mLocation.getLatitude(),    end.mMapMatchNavID,    end.mSearchRange,    end.mLocation.getBearing() );
    }
    
    @Override
    public Object clone() {
    	try {
    		// super.clone copies every field first; start, end and via points are then replaced
    		// with deep copies from the getters, while mBlockLinks keeps the same array reference
    		// as the original. If cloning fails, the original object is returned.
    		PathRequest clone = (PathRequest) super.clone();
    		clone.start = getStart();
    		clone.end   = getEnd() ;
    		clone.viaPoints = getViaPoints();
    		clone.mScheme = mScheme;
    		return clone;
    	} catch (CloneNotSupportedException e) {
    	   System.out.println("Cloning not allowed.");
    	   return this;
    	}
    }

    @Override
    public boolean equals(Object o) {
        PathRequest request = (PathRequest) o;
        // Via points are compared element by element through PathRequestLocation.equals.
        return request.start.equals(this.start) && request.end.equals(this.end) && request.mScheme == mScheme && request.mBlockLinks == mBlockLinks && Arrays.equals(request.viaPoints, viaPoints);
    }

    @Override
	public int hashCode() {
    	// Hashes on start alone, or on end when start is null, so requests that are equal by
    	// equals get the same hash.
    	if(start !=null) return start.hashCode();
    	if(end   !=null) return end.hashCode();
        return 0;
    }
}
