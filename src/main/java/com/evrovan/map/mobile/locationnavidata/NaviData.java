/*
 * Turns the route held in mRouteBasic into one nested bracket-and-comma text. dumpData writes the
 * route's top-level fields in a fixed order and passes each nested point, link, link key and full
 * link to a private append helper that writes into the same StringBuilder. A separator comma is
 * written after each field even when its helper writes nothing for null, so every value keeps its
 * position in the output.
 */
package com.evrovan.map.mobile.locationnavidata;

/**
 * 
 * 将导航路线数据格式化为字符串。
 * 
 */
public class NaviData {

    /**
     * Set by the caller; dumpData reads it afresh on each call, so the output always reflects its
     * current contents.
     */
    public NaviRouteBasic mRouteBasic = null;

    /**
     * dump当前的数据
     * @return 格式化后的数据，无数据时为空字符串
     */
    public String dumpData() {
        if (mRouteBasic == null) {
            return "";
        }
        // Strings are appended as-is with no quotes; for example, route ID "A", null version and
        // one point (1,2) begin the output as "[A,,[[1,2]],".
        StringBuilder b = new StringBuilder();
        b.append("[");
        // routeID
        b.append(formatString(mRouteBasic.mRouteID));
        b.append(",");
        // dataVersion
        b.append(formatString(mRouteBasic.mDataVersion));
        b.append(",");
        // mPoints
        if (mRouteBasic.mPoints != null) {
            b.append("[");
            boolean first = true;
            for (NaviRouteJunction junction : mRouteBasic.mPoints) {
                // The first flag puts commas only between elements, never before the first one.
                b.append((first) ? "" : ",");
                // A null junction writes nothing but still gets its separator, giving output such
                // as "[[1,2],,[3,4]]".
                appendNaviRouteJunection(b, junction);
                first = false;
            }
            b.append("]");
        }
        b.append(",");
        // mLinks
        if (mRouteBasic.mLinks != null) {
            b.append("[");
            boolean first = true;
            for (NaviRouteLink link : mRouteBasic.mLinks) {
                b.append((first) ? "" : ",");
                appendNaviRouteLink(b, link);
                first = false;
            }
            b.append("]");
        }
        b.append(",");
        // mTimeCost
        b.append(mRouteBasic.mTimeCost);
        b.append(",");
        // mDistance
        b.append(mRouteBasic.mDistance);
        b.append(",");
        // mFirstLinkKey
        appendNaviLinkKey(b, mRouteBasic.mFirstLinkKey);
        b.append(",");
        // mLastLinkKey
        appendNaviLinkKey(b, mRouteBasic.mLastLinkKey);
        b.append(",");
        // mIsFirstBothWay
        b.append((mRouteBasic.mIsFirstBothWay) ? 1 : 0);
        b.append(",");
        // mFullInitLinkInfo
        appendNaviLink(b, mRouteBasic.mFullInitLinkInfo);
        b.append(",");
        // mFullInitRouteLink
        appendNaviRouteLink(b, mRouteBasic.mFullInitRouteLink);
        b.append("]");
        return b.toString();
    }

    private void appendNaviRouteJunection(StringBuilder b, NaviRouteJunction junction) {
        if (junction == null) {
            return;
        }
        b.append("[");
        // junction.x
        b.append(junction.x);
        b.append(",");
        // junction.y
        b.append(junction.y);
        b.append("]");
    }

    private void appendNaviRouteLink(StringBuilder b, NaviRouteLink link) {
        if (link == null) {
            return;
        }
        
        b.append("[");
        // travelTime
        b.append(link.travelTime);
        b.append(",");
        // idxBegin
        b.append(link.idxBegin);
        b.append(",");
        // idxEnd
        b.append(link.idxEnd);
        b.append(",");
        // linkID
        b.append(link.linkID);
        b.append(",");
        // SNodeID
        b.append(link.SNodeID);
        b.append(",");
        // ENodeID
        b.append(link.ENodeID);
        b.append(",");
        // speedLimit
        b.append(link.speedLimit);
        b.append(",");
        // isSameRoad	
        b.append(link.isSameRoad);
        b.append(",");
        // linkName
        b.append(formatString(link.linkName));
        b.append(",");
        // crossName
        b.append(formatString(link.crossName));
        b.append(",");
        // timeToNext
        b.append(link.timeToNext);
        b.append(",");
        // heavyJamSpeed
        b.append(link.heavyJamSpeed);
        b.append(",");
        // roadLevel
        b.append(link.roadLevel);
        b.append(",");
        // roadCrossType
        b.append(link.roadCrossType);
        b.append(",");
        // isForward
        b.append((link.isForward) ? 0 : 1);
        b.append(",");
        // mType
        if (link.mType!=null && link.mType.length>0) {
			b.append("[");
			for (int i = 0; i < link.mType.length; i++) {
				b.append(link.mType[i]);
				if (link.mType.length - 1 != i) {
					b.append(",");
				}
			}
			b.append("]");
			// This second bracket closes the link itself, so both branches must end with "]".
			b.append("]");
		}else{
			b.append(0);
			b.append("]");
		}
    }

    /**
     * A null key writes nothing, so only the comma the caller adds marks its position.
     */
    private void appendNaviLinkKey(StringBuilder b, NaviLinkKey key) {
        if (key == null) {
            return;
        }
        b.append("[");
        // mStartX
        b.append(key.mStartX);
        b.append(",");
        // mStartY
        b.append(key.mStartY);
        b.append(",");
        // mEndX
        b.append(key.mEndX);
        b.append(",");
        // mEndY
        b.append(key.mEndY);
        b.append("]");
    }

    private void appendNaviLink(StringBuilder b, NaviLink link) {
        if (link == null) {
            return;
        }
        b.append("[");
        // mDirect
        b.append(link.mDirect);
        b.append(",");
        // mLinkID
        b.append(link.mLinkID);
        b.append(",");
        // mPointNum
        b.append(link.mPointNum);
        b.append(",");
        // mLength
        b.append(link.mLength);
        b.append(",");
        // mShp
        if (link.mShp != null) {
            b.append("[");
            boolean first = true;
            for (NaviRouteJunction junction : link.mShp) {
                b.append((first) ? "" : ",");
                appendNaviRouteJunection(b, junction);
                first = false;
            }
            b.append("]");
        }
        b.append("]");
    }

    /**
     * Maps null to an empty string and returns any other value unchanged, so missing names show as
     * an empty field.
     */
    private String formatString(String value) {
        String v = value;
        if (value == null) {
            v = "";
        }
        return v;
    }
}
