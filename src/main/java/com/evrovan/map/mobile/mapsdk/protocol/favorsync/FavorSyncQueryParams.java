/*
 * Builds the query string for a bookmark sync request, in an upload form or a download form chosen
 * by mUpload. Callers supply user credentials through setUserData or the package setters, plus
 * page size, last-sync time and bookmark types. getQueryParams turns these into '&'-joined
 * key=value pairs, each signed from the current time and the user key. The download form also
 * sends the last-sync time, an optional page size and a comma-joined type list, with a fixed set
 * of types used when none are chosen. clone rebuilds the lists and copies the user data, so a
 * result can hold its own snapshot of the request.
 */
package com.evrovan.map.mobile.mapsdk.protocol.favorsync;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.user.UserData;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

/**
 * 书签同步接口请求参数
 */
public final class FavorSyncQueryParams extends AbstractQueryParams {

    private static final long serialVersionUID = 1L;
    
    private static final String S_KEY_TOKEN = "token"; //token串
    private static final String S_KEY_SGID = "sgid"; //sgid串
    private static final String S_KEY_NOW = "now"; //当前系统时间（ms）
    private static final String S_KEY_CODE = "code"; //验签码
    private static final String S_KEY_FROM = "from"; //最后一次同步时间
    private static final String S_KEY_PGCOUNT = "pgcount"; //分页查询，每页的数量
    /**
     * The value sent under this key is built by getBMType, and its list always ends with
     * virtualpoi.
     */
    private static final String S_KEY_BMTYPE = "bmtype"; //书签类型:poi,busstop,bus,walk,nav,lushu,article,userinfo,myplace,virtualpoi,rectify,marker
    
    private UserData mUserData; //用户信息
    private String mUserTocken; //用户token
    private String mUserSgid; //用户sgid
    /**
     * Never sent in the query; it is only mixed into the data hashed by getUploadCode and
     * getDownloadCode.
     */
    private String mUserKey; //用户key
    /**
     * Kept at zero or above by setLastSyncTime, and sent and signed only in download requests.
     */
    private long mLastSyncTime = 0; //最后同步时间
    /**
     * Zero means no pgcount pair is added to the download query.
     */
    private int mPgCount = 0; //分页数量
    private List<FavorSyncAbstractInfo> mUploadFavors = new ArrayList<FavorSyncAbstractInfo>(); //上传的书签列表
    private List<String> mDeleteIds = new ArrayList<String>(); //标示需要删除的数据的GUID
    /**
     * When this is null or empty, download requests use a fixed default list of types instead.
     */
    private List<FavorSyncAbstractInfo.ESyncInfoType> mSynTypes = new ArrayList<FavorSyncAbstractInfo.ESyncInfoType>(); //指定同步的类型
    /**
     * Package-visible with no setter in this class, so code in the same package sets it; it
     * selects the branch in both checkParamsValid and getQueryParams.
     */
    boolean mUpload; //是否为上传时的参数
    /**
     * Only stored and returned here; the query text depends on mUpload, not on this value.
     */
    ESyncActionType mAction = ESyncActionType.UPLOAD;      //同步操作类型，默认上传
    
    /**
    *同步类型枚举
    */
    public static enum ESyncActionType{
        UPLOAD, //上传动作
        DOWNLOAD //下载动作
    }
    
    /**
     * 验证参数有效性
     * true:参数有效 false:参数无效
     */
    @Override
    protected boolean checkParamsValid() {
        // Only downloads check the time, because only they send it as from.
        if(!mUpload) {//不是上传的参数，须要校验
            longCheck(mLastSyncTime, 0, Long.MAX_VALUE, "LastSyncTime");
        }
        return true;
    }
    
    /**
     * 拼接URL接口参数
     * @return URL接口参数
     */
    @Override
    protected String getQueryParams() {
        // Repeats the download check so a negative time fails before any text is built;
        // setLastSyncTime already turns negative input into zero.
        if(!mUpload) {//不是上传的参数，须要验证
            if(mLastSyncTime < 0) {
                throw new IllegalArgumentException();
            }
        }

        StringBuffer params = new StringBuffer();
        // The clock is read once and the value is used for both now and the signature, so the
        // server can rebuild the same hash; two reads could sign a different time than the one
        // sent.
        long currentTime = System.currentTimeMillis();
        // Every pair starts with '&', so the returned string always begins with '&' because now
        // and code are appended in both branches.
        if(mUpload) {//上传
            if (!EmptyUtils.isEmpty(mUserTocken)) {
                params.append("&" + S_KEY_TOKEN + "=" + mUserTocken);
            }
            if (!EmptyUtils.isEmpty(mUserSgid)) {
                params.append("&" + S_KEY_SGID + "=" + mUserSgid);
            }
            // An upload signs only the time and the user key, and sends no paging, from or type
            // pairs.
            params.append("&" + S_KEY_NOW + "=" + currentTime);
            params.append("&" + S_KEY_CODE + "=" + getUploadCode(currentTime));
        } else {//下载
            if (!EmptyUtils.isEmpty(mUserTocken)) {
                params.append("&" + S_KEY_TOKEN + "=" + mUserTocken);
            }
            if (!EmptyUtils.isEmpty(mUserSgid)) {
                params.append("&" + S_KEY_SGID + "=" + mUserSgid);
            }
            if (mPgCount > 0) {
                params.append("&" + S_KEY_PGCOUNT + "=" + mPgCount);
            }
            
            params.append("&" + S_KEY_NOW + "=" + currentTime);
            // The signed data covers now and the from value, so both must be the exact numbers
            // appended in this branch.
            params.append("&" + S_KEY_CODE + "=" + getDownloadCode(currentTime, mLastSyncTime));
            params.append("&" + S_KEY_FROM + "=" + mLastSyncTime);
            
            if(mSynTypes!=null && mSynTypes.size()>0) {
                params.append("&" + S_KEY_BMTYPE + "=" + getBMType(mSynTypes));
            } else {
                // These eleven defaults turn, through getBMType, into
                // busstop,nav,marker,myplace,poi,rectify,bus,lushu,userinfo,walk,article,virtualpoi
                // in this order.
                ArrayList<FavorSyncAbstractInfo.ESyncInfoType> list = new ArrayList<FavorSyncAbstractInfo.ESyncInfoType>();
                list.add(FavorSyncAbstractInfo.ESyncInfoType.BUS_STOP);
                list.add(FavorSyncAbstractInfo.ESyncInfoType.DRIVE);
                list.add(FavorSyncAbstractInfo.ESyncInfoType.MARKER);
                list.add(FavorSyncAbstractInfo.ESyncInfoType.MY_PLACE);
                list.add(FavorSyncAbstractInfo.ESyncInfoType.POI);
                list.add(FavorSyncAbstractInfo.ESyncInfoType.RECTIFY_POI);
                list.add(FavorSyncAbstractInfo.ESyncInfoType.TRANSFER);
                list.add(FavorSyncAbstractInfo.ESyncInfoType.TRAVEL_BOOK);
                list.add(FavorSyncAbstractInfo.ESyncInfoType.USER);
                list.add(FavorSyncAbstractInfo.ESyncInfoType.WALK);
                list.add(FavorSyncAbstractInfo.ESyncInfoType.ARTICLE);
                params.append("&" + S_KEY_BMTYPE + "=" + getBMType(list));
            }
        }
        return params.toString();
    }
    
    /**
     * 根据查询路由，获得完整地址
     * @param url
     * @return 完整查询路由
     */
    @Override
    protected String makeUrl(String url) {
    	return super.makeUrl(url);
    }
    
    /**
     * 复制
     * @return 复制的实例
     */
    @Override
    public FavorSyncQueryParams clone() {
        // Each list is rebuilt below so the clone gets its own containers; the elements inside are
        // still the same objects.
        FavorSyncQueryParams clone = (FavorSyncQueryParams) super.clone();

        if (mUploadFavors != null) {
            clone.mUploadFavors = new ArrayList<FavorSyncAbstractInfo>(mUploadFavors.size());
            for (FavorSyncAbstractInfo info : mUploadFavors) {
                clone.mUploadFavors.add(info);
            }
        }
        
        if (mDeleteIds != null) {
            clone.mDeleteIds = new ArrayList<String>(mDeleteIds.size());
            for (String serverId : mDeleteIds) {
                clone.mDeleteIds.add(serverId);
            }
        }
        
        if (mSynTypes != null) {
            clone.mSynTypes = new ArrayList<FavorSyncAbstractInfo.ESyncInfoType>(mSynTypes.size());
            for(FavorSyncAbstractInfo.ESyncInfoType type : mSynTypes) {
                clone.mSynTypes.add(type);
            }
        }
        
        // The user data is copied through its own copy method rather than shared with the
        // original.
        if(mUserData!=null) {
            clone.mUserData = mUserData.copy();
        }
        return clone;
    }
    
    /**
     * 获得用户的token
     * @return 用户的token
     */
    String getUserTocken() {
        return mUserTocken;
    }
    
    /**
     * 设置用户的token
     * @param userTocken 用户的token
     */
    void setUserTocken(String userTocken) {
        mUserTocken = userTocken;
    }

    /**
     * 获得用户的sgid
     * @return 用户的sgid
     */
    String getUserSgid() {
        return mUserSgid;
    }

    /**
     * 设置用户的sgid
     * @param userSgid 用户的sgid
     */
    void setUserSgid(String userSgid) {
        mUserSgid = userSgid;
    }

    /**
     * 获得用户的userKey
     * @return 用户的userKey
     */
    String getUserKey() {
        return mUserKey;
    }

    /**
     * 设置用户的userKey
     * @param userKey 用户的userKey
     */
    void setUserKey(String userKey) {
        mUserKey = userKey;
    }
    
    /**
     * 设置用户信息
     * @param userData 当前用户信息
     */
    public void setUserData(UserData userData) {
        // A null argument clears mUserData but keeps the earlier token, key and sgid, so they
        // still go into later queries.
        mUserData = userData;
        if(mUserData!=null) {
            mUserTocken = userData.getToken();
            mUserKey = userData.getUserKey();
            mUserSgid = userData.getSgid();
        }
    }
    
    /**
     * 获得用户信息
     * @return 当前用户信息
     */
    public UserData getUserData() {
        return mUserData;
    }
    
    /**
     * 获得上传的书签列表
     * @return 上传的书签列表
     */
    public List<FavorSyncAbstractInfo> getUploadFavors() {
        // Returns the live list, so changes made by the caller show up in this object.
        return mUploadFavors;
    }

    /**
     * 设置需要上传的书签列表
     * @param uploadFavors 需要上传的书签列表
     */
    public void setUploadFavors(List<FavorSyncAbstractInfo> uploadFavors) {
        // Stores the reference as given, without copying, and null is accepted.
        mUploadFavors = uploadFavors;
    }
    
    /**
     * 获得最后同步时间
     * @return 最后同步时间
     */
    public long getLastSyncTime() {
        return mLastSyncTime;
    }

    /**
     * 设置最后同步时间
     * @param lastSyncTime 最后同步时间
     */
    public void setLastSyncTime(long lastSyncTime) {
        // Negative times are clamped, so -5 becomes 0 and the checks in checkParamsValid and
        // getQueryParams pass.
        if(lastSyncTime < 0) {
            mLastSyncTime = 0;
        } else {
            mLastSyncTime = lastSyncTime;
        }
    }
    
    /**
     * 获得分页数
     * @return 分页的每页数量
     */
    public int getPgCount() {
        return mPgCount;
    }

    /**
    * 设置分页数
    * @param pgcount 分页的每页数量
    */
    public void setPgCount(int pgcount) {
        // Negative counts become 0, which drops the pgcount pair from download queries.
        if(pgcount<0) {
            mPgCount = 0;
        } else {
            mPgCount = pgcount;
        }
    }
    
    
    /**
     * 获得指定同步的类型列表
     * @return 指定同步的类型列表
     */
    public List<FavorSyncAbstractInfo.ESyncInfoType> getSynTypes() {
        return mSynTypes;
    }
    
    /**
     * 设置指定同步的类型列表
     * @param synTypes 指定同步的类型列表
     */
    public void setSynTypes(List<FavorSyncAbstractInfo.ESyncInfoType> synTypes) {
        // Stores the list as given, null included; null and an empty list both lead to the default
        // types in download queries.
        mSynTypes = synTypes;
    }
    
    /**
     * 设置指定同步的类型列表
     * @param synTypes 指定同步的类型列表
     */
    public void setSynTypes(FavorSyncAbstractInfo.ESyncInfoType[] synTypes) {
        // Always builds a new list, so a null array leaves an empty list rather than null, and
        // later changes to the array do not reach it.
        mSynTypes = new ArrayList<FavorSyncAbstractInfo.ESyncInfoType>();
        
        if(synTypes!=null) {
            for (FavorSyncAbstractInfo.ESyncInfoType type : synTypes) {
                mSynTypes.add(type);
            }
        }
    }
    
    
    
    /**
     * 设置需要删除数据的GUID列表 
     * @param deleteIds 需要删除的数据列表
     */
    public void setDeleteIds(List<String> deleteIds) {
        mDeleteIds = deleteIds;
    }
    
    /**
     * 获得需要删除数据的GUID列表 
     * @return 需要删除的数据列表
     */
    public List<String> getDeleteIds() {
        return mDeleteIds;
    }
    
    //返回上传的验签码
    private String getUploadCode(long now) {
         // Adding a long to a String joins them as text, so now 1700 with key abc gives 1700abc.
         String data = now + mUserKey;
         return digest(data);
    }
    
    //返回下载的验签码
    private String getDownloadCode(long now,long lastTime) {
        // The leading empty string makes the whole expression text; without it, now + lastTime
        // would add the two longs. For example, now 2000, lastTime 500 and key k give 2000500k.
        String data = "" + now + lastTime + mUserKey;
        return digest(data);
   }
    
    /**
     * Hashes the UTF-8 bytes with MD5 and writes each of the 16 bytes as two uppercase hex digits,
     * giving 32 characters.
     */
    private static String digest(String data) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            
            md5.update(data.getBytes("UTF-8"));
            StringBuilder digestHex = new StringBuilder();
                byte[] mBytes = md5.digest();
                for (int i = 0; i < mBytes.length; i++)
                    digestHex.append(String.format("%02X", mBytes[i]));
            return digestHex.toString();
        } catch (Exception e) {
                // Any failure, such as a missing algorithm or encoding, is printed and returned to
                // the caller as null.
                e.printStackTrace();
                return null;
        }
    }

    /**
     * Writes each type's server name followed by a comma, then always adds virtualpoi. For
     * example, [POI, WALK] gives poi,walk,virtualpoi, and an empty list gives virtualpoi alone;
     * types with no case here add nothing.
     */
    private String getBMType(List<FavorSyncAbstractInfo.ESyncInfoType> bmTypes) {
        StringBuffer result = new StringBuffer();
        for (FavorSyncAbstractInfo.ESyncInfoType type : bmTypes) {
            switch (type) {
                case POI:
                    result.append("poi,");
                    break;
                case RECTIFY_POI:
                    result.append("rectify,");
                    break;
                case MARKER:
                    result.append("marker,");
                    break;    
                case MY_PLACE:
                    result.append("myplace,");
                    break;
                case BUS_STOP:
                    result.append("busstop,");
                    break;
                case TRANSFER:
                    result.append("bus,");
                    break;
                case WALK:
                    result.append("walk,");
                    break;
                case DRIVE:
                    result.append("nav,");
                    break;
                case TRAVEL_BOOK:
                    result.append("lushu,");
                    break;
                case USER:
                    result.append("userinfo,");
                    break;
                case ARTICLE:
                    result.append("article,");
                    break;
                default:
                    break;
            }
        }
        result.append("virtualpoi");
        return result.toString();
    }
    
    /**
     * 获得同步操作类型
     * @return 操作类型
     */
    public ESyncActionType getAction() {
        return mAction;
    }
    
    /**
     * 设置同步操作类型
     * @param action 操作类型
     */
    public void setAction(ESyncActionType action) {
        mAction = action;
    }
    
    
}
