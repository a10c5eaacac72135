/*
 * Decides whether two Poi objects refer to the same place. When both are StructuredPoi, they must
 * agree on whether a cluster name is present, on its value and on the count of cluster members,
 * and must also pass isSameIdentity. Otherwise, two points whose uid is "virtual" match only on
 * equal coordinates, and any other pair falls back to isSameIdentity.
 */
package com.evrovan.map.mobile.mapsdk.protocol.utils;

import com.evrovan.map.mobile.mapsdk.data.Poi;
import com.evrovan.map.mobile.mapsdk.data.Poi.StructuredPoi;

import java.util.List;

public class PoiEquality {

    public static boolean isSamePoi(Poi a, Poi b) {

        // A null argument, or one EmptyUtils reports as empty, means not the same.
        if(!EmptyUtils.isNotEmpty(a) || !EmptyUtils.isNotEmpty(b)) {
            return false;
        }

        StructuredPoi sp = b instanceof StructuredPoi ? (StructuredPoi) b : null;
        StructuredPoi sp2 = a instanceof StructuredPoi ? (StructuredPoi) a : null;

        if(EmptyUtils.isNotEmpty(sp2) && EmptyUtils.isNotEmpty(sp)) {
            //都是结构化返回
            if((EmptyUtils.isNotEmpty(sp2.getClusterName()) && EmptyUtils.isEmpty(sp.getClusterName()))
                    || (EmptyUtils.isEmpty(sp2.getClusterName()) && EmptyUtils.isNotEmpty(sp.getClusterName()))) {
                return false;
            }
            boolean sameClusterName = false;
            if(EmptyUtils.isNotEmpty(sp2.getClusterName())
                    && EmptyUtils.isNotEmpty(sp.getClusterName())
                    && sp2.getClusterName().equals(sp.getClusterName())) {
                sameClusterName = true;
            } else if(EmptyUtils.isEmpty(sp2.getClusterName())
                    && EmptyUtils.isEmpty(sp.getClusterName())) {
                sameClusterName = true;
            }
            // Only the member counts are compared, not the members, and a null list counts as 0,
            // so a null list and an empty one match. If the cluster names differ, sameClusterName
            // stays false and the result is false anyway.
            boolean sameClusterPoi = true;
            if(sameClusterName) {
                List<StructuredPoi> list1 = sp2.getClusterPois();
                int count1 = EmptyUtils.isNotEmpty(list1) ? list1.size() : 0;
                List<StructuredPoi> list2 = sp.getClusterPois();
                int count2 = EmptyUtils.isNotEmpty(list2) ? list2.size() : 0;
                if(count1 != count2) {
                    sameClusterPoi = false;
                }
            }
            // Example: two POIs with cluster "A" and 3 members each, but different uid, dataId and
            // coordinates, give false.
            boolean same = isSameIdentity(sp2, sp);
            boolean retSame = true;
            if(sameClusterName && sameClusterPoi && same) {
                retSame = true;
            } else {
                retSame = false;
            }
            return retSame;
        } else {
            //a 或 b是非结构化poi
            if(a == null || b == null) {
                return false;
            } else if("virtual".equals(b.getUid()) && "virtual".equals(a.getUid())) {
                //实现比较简单，只要两个经纬度相同，认为是同一个虚拟poi
                boolean logSame = false;
                // Coordinates are compared with ==, so X and Y must match exactly; a virtual pair
                // without coordinates is never the same.
                if(EmptyUtils.isNotEmpty(a.getCoord()) && EmptyUtils.isNotEmpty(b.getCoord())
                        && a.getCoord().getX() == b.getCoord().getX()
                        && a.getCoord().getY() == b.getCoord().getY()) {
                    logSame = true;
                }
                return logSame;
            } else {
                // A virtual point compared with a non-virtual one also ends up here.
                return isSameIdentity(a, b);
            }
        }
    }

    private static boolean isSameIdentity(Poi p1, Poi p2) {
        boolean same = false;
        // Any one match is enough: equal uid, equal dataId, one side's uid equal to the other's
        // dataId in either direction, or exactly equal coordinates. Empty values never match, so
        // two POIs with only empty ids and no coordinates are not the same.
        if( EmptyUtils.isNotEmpty(p1) && EmptyUtils.isNotEmpty(p2)
                && ((EmptyUtils.isNotEmpty(p1.getUid()) && EmptyUtils.isNotEmpty(p2.getUid())
                && p1.getUid().equals(p2.getUid()))
                || (EmptyUtils.isNotEmpty(p1.getDataId()) && EmptyUtils.isNotEmpty(p2.getDataId())
                && p1.getDataId().equals(p2.getDataId()))
                || (EmptyUtils.isNotEmpty(p1.getUid()) && EmptyUtils.isNotEmpty(p2.getDataId())
                && p1.getUid().equals(p2.getDataId()))
                || (EmptyUtils.isNotEmpty(p1.getDataId()) && EmptyUtils.isNotEmpty(p2.getUid())
                && p1.getDataId().equals(p2.getUid()))
                || (EmptyUtils.isNotEmpty(p1.getCoord()) && EmptyUtils.isNotEmpty(p2.getCoord())
                && p1.getCoord().getX() == p2.getCoord().getX()
                && p1.getCoord().getY() == p2.getCoord().getY()))) {
            same = true;
        }
        return same;
    }
}
