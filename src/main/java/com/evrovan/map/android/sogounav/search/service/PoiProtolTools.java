/*
 * Converts between the route input model InputPoi and the SDK Poi, and builds a string key from a
 * Poi's name, id and coordinate. toPoi copies the shared fields and derives the Poi type from the
 * suggestion text or from the input type. toInputPoi copies the other way and switches to a
 * uid-based input when a valid history key is present. LocalPoi is a serializable holder of POI
 * fields.
 */
package com.evrovan.map.android.sogounav.search.service;

import com.evrovan.map.android.maps.domain.InputPoi;
import com.evrovan.map.android.maps.tips.SuggestionText;
import com.evrovan.map.android.sogounav.route.RoutePoiUtils;
import com.evrovan.map.mobile.geometry.Bound;
import com.evrovan.map.mobile.geometry.Coordinate;
import com.evrovan.map.mobile.mapsdk.data.Address;
import com.evrovan.map.mobile.mapsdk.data.Poi;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

import java.io.Serializable;
import java.util.List;

public class PoiProtolTools {

    public static Poi toPoi(InputPoi p) {
        Poi res = null;
        if (p != null) {
            res = new Poi();
            res.setUid(p.getUid());
            res.setDataId(p.getDataId());
            res.setDesc(p.getDesc());
            // This copied type is kept only when the input has neither suggestion text nor an
            // input type; both branches below overwrite it.
            res.setType(p.getPoiType());
            res.setName(p.getName());
            res.setCoord(p.getCoord());
            InputPoi.Type type = p.getType();
            SuggestionText sg = p.getSuggestionText();
            if (sg != null) {
                // Suggestion keyword codes map to POI types, e.g. 5 gives SUBWAY_STOP and 8 gives
                // ROAD; 0 and any unlisted code give UNKNOWN.
                switch (sg.keywordType) {
                    case 4:
                        res.setType(Poi.PoiType.STOP);
                        break;
                    case 6:
                        res.setType(Poi.PoiType.LINE);
                        break;
                    case 3:
                        res.setType(Poi.PoiType.NORMAL);
                        break;
                    case 5:
                        res.setType(Poi.PoiType.SUBWAY_STOP);
                        break;
                    case 7:
                        res.setType(Poi.PoiType.SUBWAY_LINE);
                        break;
                    case 8:
                        res.setType(Poi.PoiType.ROAD);
                        break;
                    case 0:
                    default:
                        res.setType(Poi.PoiType.UNKNOWN);
                }
                // The suggestion's describe text becomes the Poi's address; without suggestion
                // text no address is set.
                Address addr = new Address();
                addr.setAddress(sg.describe);
                res.setAddress(addr);

            } else if (type != null) {
                // Used only when there is no suggestion text: Uid and Name map to UNKNOWN,
                // Location to STOP, Mark to LINE and Favor to SUBWAY_LINE.
                switch (type) {
                    case Uid:
                        res.setType(Poi.PoiType.UNKNOWN);
                        break;
                    case Name:
                        res.setType(Poi.PoiType.UNKNOWN);
                        break;
                    case Location:
                        res.setType(Poi.PoiType.STOP);
                        break;
                    case Mark:
                        res.setType(Poi.PoiType.LINE);
                        break;
                    case Favor:
                        res.setType(Poi.PoiType.SUBWAY_LINE);
                        break;
                    default:
                        res.setType(Poi.PoiType.UNKNOWN);
                }
            }
        }
        return res;
    }

    public static InputPoi toInputPoi(Poi p) {
        InputPoi res = null;
        if (p != null) {
            res = new InputPoi();
            res.setName(p.getName());
            res.setCoord(p.getCoord());
            res.setUid(p.getUid());
            res.setDataId(p.getDataId());
            res.setPoiType(p.getType());
            res.setDesc(p.getDesc());
            res.setCategory(p.getCategory());
            res.setSubCategory(p.getSubCategory());
            // Suggestion text is rebuilt from the Poi through RoutePoiUtils rather than carried
            // over.
            res.setSuggestionText(RoutePoiUtils.toSuggestionText(p, false));
            Poi.PoiType type = p.getType();
            if (type != null) {
                // UNKNOWN becomes a name input; every other type, and a null type, becomes a mark
                // input.
                switch (type) {
                    case UNKNOWN:
                        res.setType(InputPoi.Type.Name);
                        break;
                    default:
                        res.setType(InputPoi.Type.Mark);
                        break;
                }
            } else {
                res.setType(InputPoi.Type.Mark);
            }
        }
        // Runs after the type mapping so that a valid history key overrides it with a Uid input;
        // the non-null check also guarantees res exists here.
        if (p != null) {
            String uid = p.getUid();
            // dataId stands in when uid is empty, e.g. uid "" and dataId "d1" tests "d1" as the
            // key.
            if (EmptyUtils.isEmpty(uid)) uid = p.getDataId();
            if (RoutePoiUtils.isValidHistoryKey(uid)) {
                res.setUid(uid);
                res.setType(InputPoi.Type.Uid);
            }
        }
        return res;
    }

    /**
     * Joins the name, the uid (or the dataId when uid is empty) and the coordinate with
     * underscores, and empty parts become empty strings. A Poi with no name, no ids and no
     * coordinate yields "__", and a null Poi yields null. Example: name "A", empty uid and dataId
     * "d1" give "A_d1_favor.poi_" followed by x, y and z joined by underscores.
     */
    public static String favorKey(Poi p) {
        String res = null;
        if (p != null) {
            res = "";
            res += (EmptyUtils.isEmpty(p.getName()) ? "" : p.getName()) + "_";
            res += (EmptyUtils.isEmpty(p.getUid()) ? (EmptyUtils.isEmpty(p.getDataId()) ? ""
                    : p.getDataId())
                    : p.getUid()) + "_";
            res += (p.getCoord() == null ? "" : ("favor.poi_" + p.getCoord().getX() + "_" + p
                    .getCoord().getY() + "_" + p.getCoord().getZ()));
        }
        return res;
    }

    /**
     * Serializable set of public POI fields with no behavior of its own.
     */
    public static class LocalPoi implements Serializable {
        public String mPhone;
        public String mCpid;
        public String mTag;
        public boolean mHasAddress;
        public String mAddress;
        public String mProvince;
        public String mCity;
        public String mDistrict;
        public String mUid;
        public String mDataId;
        public Coordinate mCoord;
        public String mName;
        public String mCategory;
        public String mSubCategory;
        public boolean mCoupon;
        public float mDiscount;
        public float mRating;
        public boolean mHasExtraInfo;
        public String mPrice;
        public List mLineString;
        public Poi.PoiType mClustering;
        public String mPoiDesc;
        public Bound mMapBound;
        public String mOwnerId;
        public Poi.CategoryType mCategoryType;

    }

}
