/*
 * Holds one parsed push message as filled by PushDataParseTool.parsePayload. The action type
 * selects which part is meaningful: type 0 uses a PushActionTinyUrl, 1 a PushActionMapApi, 2 a
 * PushActionShowPage, and 3 an app upgrade whose level is mAppUpgradeType. The parser creates only
 * the part that matches the type, so the other parts stay null. PushAps holds the alert, sound and
 * badge from the payload's "aps" object. The isAppUpgrade checks combine the action type with the
 * upgrade level.
 */
package com.evrovan.map.android.maps.push;

import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;

import java.util.Date;

public class PushData {
	/**
	 * These codes are compared with the payload's "at" value; a missing "at" reads as 0, which is
	 * the tiny URL type.
	 */
	public static final int ACTION_TYPE_TINY_URL = 0;
	public static final int ACTION_TYPE_MAP_API = 1;
	public static final int ACTION_TYPE_SHOW_PAGE = 2;
	public static final int ACTION_TYPE_APP_UPGRADE = 3;
	
	/**
	 * Upgrade levels compared with mAppUpgradeType, which the parser reads from the params key
	 * "ut".
	 */
	public static int PUSH_UPGRADE_NORMAL_VERSION = 1;
    public static int PUSH_UPGRADE_IMPORTANT_VERSION = 2;
    public static int PUSH_UPGRADE_FORCE_VERSION = 3;
    public static int PUSH_UPGRADE_GRAY_VERSION = 4;
	
	//跳转页面
	public static class PushActionShowPage {
		/**
		 * Page codes for mPage. The parser fills this class from params keys h, p, u, tt, v, c,
		 * et, k, lat, lon, uid, t, tl, hxy, wxy, ot, dt and carId through optString, so a missing
		 * key leaves "" instead of null.
		 */
		public static final int PAGE_MAIN = 0;
		public static final int PAGE_MAP_DATA = 1;
		public static final int PAGE_ABOUT = 2;
		public static final int PAGE_GAME = 3;
		public static final int PAGE_FEEDBACK = 4;
		public static final int PAGE_RECOMMEND = 5;
		public static final int PAGE_THEMATIC = 6;
		public static final int PAGE_SUBWAY = 7;
		public static final int PAGE_USER_EXPERIENCE = 8;
		public static final int PAGE_PERSONAL = 9;
		public static final int PAGE_THIRD_WEB = 10;
		public static final int PAGE_SUBWAY_MAP = 11;
		public static final int PAGE_SEARCH_DETAIL = 12;
		public static final int PAGE_SEARCH_RESULT = 13;
		public static final int PAGE_ROAD_REMIND = 14;
		public static final int PAGE_VIOLATION_DETAIL = 16;//违章详细
		/**
		 * Read from the params key "p" with optInt, so an absent or non-numeric value gives 0,
		 * which equals PAGE_MAIN.
		 */
		private int mPage;
		private String mHost;
		private String mUrl;
		/**
		 * Parsed from "et" in yyyyMMdd form; it stays null when the key is empty or the text fails
		 * to parse.
		 */
		private Date mExpireTime;
		private String mVersion;
		private String mCity;
		private String mTitle;
		private String mKey;
		private String mLat;
		private String mLon;
		private String mUid;
		/**
		 * Read from the params key "t", the same key a tiny URL action uses for its tinyurl.
		 */
		private String mType;
		private String mTel;
		
		private String carId;//违章消息小车ID
		private String dt;//违章消息用于页面显示的时间参数
		private String ot;//违章消息date参数
		
		private String mHxy;
		private String mWxy;
		
		public static final String PAGE_ROAD_REMIND_TYPE_SET_HOME_AND_WORK = "1";
		public static final String PAGE_ROAD_REMIND_TYPE_SET_HOME = "2";
		public static final String PAGE_ROAD_REMIND_TYPE_SET_WORK = "3";
		public static final String PAGE_ROAD_REMIND_TYPE_ANALYZE_HOME_AND_WORK = "4";
		public static final String PAGE_ROAD_REMIND_TYPE_ANALYZE_HOME = "5";
		public static final String PAGE_ROAD_REMIND_TYPE_ANALYZE_WORK = "6";
		
		public static final String PAGE_ROAD_REMIND_DESTINATION_TYPE_HOME = "1";
		public static final String PAGE_ROAD_REMIND_DESTINATION_TYPE_WORK = "2";
		
		public void setPage(int page) {
			this.mPage = page;
		}
		public void setHost(String host) {
			this.mHost = host;
		}
		public void setUrl(String url) {
			this.mUrl = url;
		}
		public void setExpireTime(Date time) {
			this.mExpireTime = time;
		}
		public void setVersion(String version) {
			this.mVersion = version;
		}
		public void setCity(String city) {
			this.mCity = city;
		}
		public int getPage() {
			return this.mPage;
		}
		public String getHost() {
			return this.mHost;
		}
		public String getUrl() {
			return this.mUrl;
		}
		public Date getExpireTime() {
			return this.mExpireTime;
		}
		public String getVersion() {
			return this.mVersion;
		}
		public String getCity() {
			return this.mCity;
		}
		
		public String getTitle() {
            return mTitle;
        }
        public void setTitle(String title) {
            mTitle = title;
        }
        
        public void setKey(String key) {
            this.mKey = key;
        }
        
        public String getKey() {
            return this.mKey;
        }
        
        public void setLat(String lat) {
            this.mLat = lat;
        }
        
        public String getLat() {
            return this.mLat;
        }
        
        public void setLon(String lon) {
            this.mLon = lon;
        }
        
        public String getLon() {
            return this.mLon;
        }
        public String getUid() {
            return mUid;
        }
        public void setUid(String uid) {
            mUid = uid;
        }
        
        public String getType() {
            return mType;
        }
        public void setType(String type) {
            mType = type;
        }
        
        public String getTel() {
            return mTel;
        }
        public void setTel(String tel) {
            mTel = tel;
        }
        public String getHxy() {
            return mHxy;
        }
        public void setHxy(String hxy) {
            mHxy = hxy;
        }
        
        public String getWxy() {
            return mWxy;
        }
        public void setWxy(String wxy) {
            mWxy = wxy;
        }
        public String getOt() {
            return ot;
        }
        public void setOt(String ot) {
            this.ot = ot;
        }
        public String getDt() {
            return dt;
        }
        public void setDt(String dt) {
            this.dt = dt;
        }
        
        public String getCarID() {
            return carId;
        }
        public void setCarId(String carId) {
            this.carId = carId;
        }
	}
	
	//MAP Resource
	public static class PushActionMapApi {
		/**
		 * Filled from the params key "rp".
		 */
		private String mResourcePath;
		public void setResourcePath(String resourcePath) {
			this.mResourcePath = resourcePath;
		}
		public String getResourcePath() {
			return this.mResourcePath;
		}
	}
	
	//携带参数短地址链接
	public static class PushActionTinyUrl {
		/**
		 * Host comes from params key "h" and the tiny URL from key "t".
		 */
		private String mHost;
		private String mTinyurl;
		public void setHost(String host) {
			this.mHost = host;
		}
		public void setTinyurl(String tinyUrl) {
			this.mTinyurl = tinyUrl;
		}
		public String getHost() {
			return this.mHost;
		}
		public String getTinyurl() {
			return this.mTinyurl;
		}
	}
	
	public static class PushAps {
		/**
		 * Badge is read with optInt, so a missing badge becomes 0.
		 */
		private String mAlert;
		private String mSound;
		private int mBadge;
		public void setAlert(String alert) {
			this.mAlert = alert;
		}
		public void setSound(String sound) {
			this.mSound = sound;
		}
		public void setBadge(int badge) {
			this.mBadge = badge;
		}
		public String getAlert() {
			return this.mAlert;
		}
		public String getSound() {
			return this.mSound;
		}
		public int getBadge() {
			return this.mBadge;
		}
	}
	
	/**
	 * mId comes from the payload key "id" and msgId from "mid".
	 */
	private String mId;
	private String msgId;
	private int mActionType;
	private PushAps mAps;
	/**
	 * Each action part stays null unless the parser built it for the matching action type.
	 */
	private PushActionTinyUrl mActionTinyUrl = null;
	private PushActionMapApi mActionMapApi = null;
	private PushActionShowPage mActionShowPage = null;
	/**
	 * The default 0 matches none of the upgrade levels, so every isAppUpgrade level check is false
	 * until a level is set.
	 */
	private int mAppUpgradeType = 0;
	public void setId(String id) {
		this.mId = id;
	}
	public void setActionType(int type) {
		this.mActionType = type;
	}
	public void setAps(PushAps aps) {
		this.mAps = aps;
	}
	public void setActionTinyUrl(PushActionTinyUrl actionTinyUrl) {
		// A null argument is ignored and the previous value kept, while the other part setters
		// store null as given.
		if(NullUtils.isNull(actionTinyUrl)){
			return;
		}
		this.mActionTinyUrl  = actionTinyUrl;
	}
	public void setActionMapApi(PushActionMapApi actionMapApi) {
		this.mActionMapApi = actionMapApi;
	}
	public void setActionShowPage(PushActionShowPage actionShowPage) {
		this.mActionShowPage = actionShowPage;
	}
	public String getId() {
		return this.mId;
	}
	public String getMsgId() {
		return msgId;
	}
	public void setMsgId(String msgId) {
		this.msgId = msgId;
	}
	public int getActionType() {
		return this.mActionType;
	}
	public PushAps getAps() {
		return this.mAps;
	}
	public PushActionTinyUrl getActionTinyUrl() {
		return this.mActionTinyUrl;
	}
	public PushActionMapApi getActionMapApi() {
		return this.mActionMapApi;
	}
	public PushActionShowPage getActionShowPage() {
		return this.mActionShowPage;
	}
	
	public int getAppUpgradeType() {
        return mAppUpgradeType;
    }
    public void setAppUpgradeType(int type) {
        this.mAppUpgradeType = type;
    }
    
    /**
     * Only the action type is checked, so this is true even when the upgrade level is still 0.
     */
    public boolean isAppUpgrade(){
        return  mActionType == ACTION_TYPE_APP_UPGRADE;
    }
    
    /**
     * For example, with action type 3 and upgrade type 1 this returns true and the important,
     * force and gray checks return false; with action type 2 all of them return false whatever the
     * level.
     */
    public boolean isAppUpgradeNormal(){
        if(this.mActionType != ACTION_TYPE_APP_UPGRADE){
            return false;
        }
        return mAppUpgradeType == PUSH_UPGRADE_NORMAL_VERSION;
    }
    
    public boolean isAppUpgradeImportant(){
        if(this.mActionType != ACTION_TYPE_APP_UPGRADE){
            return false;
        }
        return mAppUpgradeType == PUSH_UPGRADE_IMPORTANT_VERSION;
    }
    
    public boolean isAppUpgradeForce(){
        if(this.mActionType != ACTION_TYPE_APP_UPGRADE){
            return false;
        }
        return mAppUpgradeType == PUSH_UPGRADE_FORCE_VERSION;
    }
    
    public boolean isAppUpgradeGray(){
        if(this.mActionType != ACTION_TYPE_APP_UPGRADE){
            return false;
        }
        return mAppUpgradeType == PUSH_UPGRADE_GRAY_VERSION;//灰度
    }
    /**
     * Filled from "click_id" as the last parse step, so it stays null when parsing threw before
     * reaching it.
     */
    private String mClickId;
    
    public String getClickId() {
        return mClickId;
    }
    public void setClickId(String clickId) {
        this.mClickId = clickId;
    }
}
