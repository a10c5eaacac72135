/*
 * Builds the query string for a request that asks whether synced favorites changed since a given
 * time. getQueryParams appends token and sgid only when they are non-empty, always appends the
 * from timestamp, and appends a bmtype list built by getBMType. When no types were chosen, it
 * requests a fixed set of eleven types. setUserData fills token and sgid from the user data, and
 * checkParamsValid range-checks only the sync time.
 */
package com.evrovan.map.mobile.mapsdk.protocol.favorsync;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.favorsync.FavorSyncAbstractInfo.ESyncInfoType;
import com.evrovan.map.mobile.mapsdk.protocol.user.UserData;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

import java.util.ArrayList;
import java.util.List;

public final class FavorSyncCheckUpdateQueryParams extends AbstractQueryParams {

    private static final String S_KEY_TOKEN = "token";
    private static final String S_KEY_SGID = "sgid";
    private static final String S_KEY_BMTYPE = "bmtype";
    private static final String S_KEY_FROM = "from";

    private static final long serialVersionUID = 1L;

    private String mUserTocken;

    private String mUserSgid;

    private UserData mUserData;

    private long mLastSyncTime = 0;

    /**
     * Starts empty, which makes getQueryParams request every listed type unless setSynTypes
     * chooses some.
     */
    private List<ESyncInfoType> mSynTypes = new ArrayList<ESyncInfoType>();

    @Override
    protected boolean checkParamsValid() {
        // Only the sync time is checked, against the bounds 0 to Long.MAX_VALUE.
        longCheck(mLastSyncTime, 0, Long.MAX_VALUE, "LastSyncTime");
        return true;
    }

    @Override
    protected String getQueryParams() {
        // Every pair is prefixed with "&", so the result begins with one, for example
        // "&token=abc&from=0&bmtype=poi,virtualpoi".
        StringBuffer sb = new StringBuffer();
        if (!EmptyUtils.isEmpty(mUserTocken)) {
            sb.append("&").append(S_KEY_TOKEN).append("=").append(mUserTocken);
        }
        if (!EmptyUtils.isEmpty(mUserSgid)) {
            sb.append("&").append(S_KEY_SGID).append("=").append(mUserSgid);
        }
        sb.append("&").append(S_KEY_FROM).append("=").append(mLastSyncTime);
        // A null list and an empty list both fall through to the all-types branch.
        if (mSynTypes != null && mSynTypes.size() > 0) {
            sb.append("&").append(S_KEY_BMTYPE).append("=").append(getBMType(mSynTypes));
        } else {
            // The order of these adds fixes the output order:
            // "busstop,nav,marker,myplace,poi,rectify,bus,lushu,userinfo,walk,article,virtualpoi".
            List<ESyncInfoType> allTypes = new ArrayList<ESyncInfoType>();
            allTypes.add(ESyncInfoType.BUS_STOP);
            allTypes.add(ESyncInfoType.DRIVE);
            allTypes.add(ESyncInfoType.MARKER);
            allTypes.add(ESyncInfoType.MY_PLACE);
            allTypes.add(ESyncInfoType.POI);
            allTypes.add(ESyncInfoType.RECTIFY_POI);
            allTypes.add(ESyncInfoType.TRANSFER);
            allTypes.add(ESyncInfoType.TRAVEL_BOOK);
            allTypes.add(ESyncInfoType.USER);
            allTypes.add(ESyncInfoType.WALK);
            allTypes.add(ESyncInfoType.ARTICLE);
            sb.append("&").append(S_KEY_BMTYPE).append("=").append(getBMType(allTypes));
        }
        return sb.toString();
    }

    @Override
    public FavorSyncCheckUpdateQueryParams clone() {
        FavorSyncCheckUpdateQueryParams param = (FavorSyncCheckUpdateQueryParams) super.clone();
        // Copies the list so the clone can be changed without altering this instance's list; the
        // enum values themselves are shared.
        if (mSynTypes != null) {
            param.mSynTypes = new ArrayList<ESyncInfoType>(mSynTypes.size());
            for (ESyncInfoType type : mSynTypes) {
                param.mSynTypes.add(type);
            }
        }
        return param;
    }

    String getUserTocken() {
        return mUserTocken;
    }

    void setUserTocken(String userTocken) {
        mUserTocken = userTocken;
    }

    String getUserSgid() {
        return mUserSgid;
    }

    void setUserSgid(String userSgid) {
        mUserSgid = userSgid;
    }

    public void setUserData(UserData userData) {
        mUserData = userData;
        // A null userData clears token and sgid to empty strings, which getQueryParams then leaves
        // out of the query.
        if (userData != null) {
            mUserTocken = userData.getToken();
            mUserSgid = userData.getSgid();
        } else {
            mUserTocken = "";
            mUserSgid = "";
        }
    }

    public UserData getUserData() {
        return mUserData;
    }

    public long getLastSyncTime() {
        return mLastSyncTime;
    }

    public void setLastSyncTime(long lastSyncTime) {
        mLastSyncTime = lastSyncTime;
    }

    public List<ESyncInfoType> getSynTypes() {
        // Returns the live list, so callers that modify it change the next query.
        return mSynTypes;
    }

    public void setSynTypes(List<ESyncInfoType> synTypes) {
        // Keeps the caller's list by reference; null is accepted and makes the query request every
        // type.
        mSynTypes = synTypes;
    }

    public void setSynTypes(ESyncInfoType[] types) {
        mSynTypes = new ArrayList<ESyncInfoType>();
        // A null array yields an empty list, which likewise means every type.
        if (types != null) {
            for (ESyncInfoType type : types) {
                mSynTypes.add(type);
            }
        }
    }

    /**
     * Maps each type to a fixed server token followed by a comma and always ends with
     * "virtualpoi", so no trailing comma is left. For example, [POI, WALK] gives
     * "poi,walk,virtualpoi" and an empty list gives "virtualpoi". Duplicates repeat their token,
     * and types without a case add nothing.
     */
    private String getBMType(List<ESyncInfoType> eSyncInfoTypes) {
        StringBuffer sb = new StringBuffer();
        for (ESyncInfoType type : eSyncInfoTypes) {
            switch (type) {
                case POI:
                    sb.append("poi,");
                    break;
                case RECTIFY_POI:
                    sb.append("rectify,");
                    break;
                case MARKER:
                    sb.append("marker,");
                    break;
                case MY_PLACE:
                    sb.append("myplace,");
                    break;
                case BUS_STOP:
                    sb.append("busstop,");
                    break;
                case TRANSFER:
                    sb.append("bus,");
                    break;
                case WALK:
                    sb.append("walk,");
                    break;
                case DRIVE:
                    sb.append("nav,");
                    break;
                case TRAVEL_BOOK:
                    sb.append("lushu,");
                    break;
                case USER:
                    sb.append("userinfo,");
                    break;
                case ARTICLE:
                    sb.append("article,");
                    break;
                default:
                    break;
            }
        }
        //虚拟POI
        sb.append("virtualpoi");
        return sb.toString();
    }
}
