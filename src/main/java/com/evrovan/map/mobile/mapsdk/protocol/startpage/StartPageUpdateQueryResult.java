/*
 * Holds the server's answer to a start-page update check: a version string, a raw result string,
 * an update flag, the request that produced it and a list of start-page entries. The constructors
 * and the setters for the flag, entries and request are protected, so filling a result is left to
 * this package or subclasses, while callers read it through public getters. clone gives the copy
 * its own request clone and its own list of cloned entries. isNull looks only at the result
 * string.
 */
package com.evrovan.map.mobile.mapsdk.protocol.startpage;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractBaseObject;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class StartPageUpdateQueryResult extends AbstractQueryResult {

    private static final long serialVersionUID = 1L;

    /**
     * 构造一个StartPageUpdateQueryResult
     */
    protected StartPageUpdateQueryResult() {
    }
    
    /**
     * 构造一个StartPageUpdateQueryResult
     * 
     * @param status
     *            SDK返回的状态码
     * @param message
     */
    protected StartPageUpdateQueryResult(int status, String message) {
        super(status, message);
    }

    /**
     * One start-page entry: its effective and expiry times, image, video and page URLs, city,
     * name, type, add time, whether local copies of the image and video were found, callback
     * entries and a display duration.
     */
    public static final class StartPageInfo extends AbstractBaseObject implements Serializable, Cloneable {

        private static final long serialVersionUID = 1L;
        
        /**
         * The default display duration given to every entry's mShowTime; setShowTime can replace
         * it for a single entry.
         */
        public static final double SHOW_TIME = 3.0;
        /**
         * 生效时间
         */
        private long mEffectiveTime;
        /**
         * 到期时间
         */
        private long mExpireTime;
        /**
         * 默认图url
         */
        private String mImageUrl = "";
        /**
         * 广告视频url
         */
        private String mVideoUrl = "";
        /**
         * 城市
         */
        private String mCity = "";
        /**
         * 起始页名称
         */
        private String mName = "";
        /**
         * 起始页类型
         */
        private String mType = "";
        /**
         * 起始页添加时间
         */
        private String mAddTime = "";
        
        /**
         * 是否已找到本地图片
         */
        private boolean hasLocalImage;
        
        /**
         * 是否已找到本地视频
         */
        private boolean hasLocalVideo;
        
        /**
         * 回调url
         */
        private List<CallbackEntity> mCallbacks = null;
        
        private String mLocalPageId = "";
        
        /**
         * 启动页类型
         */
        private String mPageType = "";
        
        
        /**
         * web页面URL
         */
        private String mPageUrl = "";
        
        /**
        * 展示时长 
        */
        private double mShowTime = SHOW_TIME;
        
        @Override
        public StartPageInfo clone() {
            try {
                // If super.clone throws CloneNotSupportedException, the entry itself is returned,
                // so a caller such as the outer clone then shares that entry with the original
                // instead of holding a copy.
                return (StartPageInfo) super.clone();
            }
            catch (CloneNotSupportedException ex) {
                return this;
            }
        }
        
        public long getEffectiveTime() {
            return mEffectiveTime;
        }

        protected void setEffectiveTime(long effectiveTime) {
            mEffectiveTime = effectiveTime;
        }

        public long getExpireTime() {
            return mExpireTime;
        }

        protected void setExpireTime(long expireTime) {
            mExpireTime = expireTime;
        }

        public String getImageUrl() {
            return mImageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.mImageUrl = imageUrl;
        }

        public String getCity() {
            return mCity;
        }

        protected void setCity(String city) {
            mCity = city;
        }

        public String getName() {
            return mName;
        }

        public void setName(String name) {
            mName = name;
        }

        public String getType() {
            return mType;
        }

        public void setType(String type) {
            mType = type;
        }
        
		public String getAddTime() {
			return mAddTime;
		}
		public void setAddTime(String addTime) {
            mAddTime = addTime;
		}		
		
        public String getLocalPageId() {
        	return mLocalPageId;
	    }
        public String getPageType() {
        	return mPageType;
	    }
        public String getPageUrl() {
        	return mPageUrl;
	    }
        public void setLocalPageId(String localPageId) {
            mLocalPageId = localPageId;
        }
        public void setPageType(String pageType) {
            mPageType = pageType;
        }        
        public void setPageUrl(String pageUrl) {
            mPageUrl = pageUrl;
        }       
		public void setShowTime(double showTime) {
			this.mShowTime = showTime;
		}
		public double getShowTime() {
			return mShowTime;
		}

		public String getVideoUrl() {
			return mVideoUrl;
		}

		public void setVideoUrl(String videoUrl) {
			this.mVideoUrl = videoUrl;
		}

		public boolean isHasLocalImage() {
			return hasLocalImage;
		}

		public void setHasLocalImage(boolean hasLocalImage) {
			this.hasLocalImage = hasLocalImage;
		}

		public boolean isHasLocalVideo() {
			return hasLocalVideo;
		}

		public void setHasLocalVideo(boolean hasLocalVideo) {
			this.hasLocalVideo = hasLocalVideo;
		}

		public List<CallbackEntity> getCallbackUrls() {
			return mCallbacks;
		}

		public void setCallbackUrls(List<CallbackEntity> mCallbacks) {
			this.mCallbacks = mCallbacks;
		}

		@Override
		public boolean isNull() {
			// Either an image URL or a name that EmptyUtils.isEmpty reports as empty is enough for
			// the entry to count as null; the video URL, page URL and times are not checked.
			return EmptyUtils.isEmpty(mImageUrl) || EmptyUtils.isEmpty(mName);
		}
			
    }
    
    private StartPageUpdateQueryParams mRequest;
    /**
     * mVersion starts at "0" and mResult at "", but isNull looks only at mResult, so the version
     * plays no part in whether a result counts as empty.
     */
    private String mVersion = "0";
    private String mResult = "";
    /**
     * Defaults to false, so a result counts as needing no update until setUpdate(true) is called.
     */
    private boolean mUpdate;
    private List<StartPageInfo> mStartPageInfoList;
    
    @Override
	public StartPageUpdateQueryResult clone() {
		StartPageUpdateQueryResult result = (StartPageUpdateQueryResult) super.clone();
        // Replaces the copy's request with a clone of this one, so the two results hold separate
        // params objects.
        if(mRequest != null){
            result.mRequest = mRequest.clone();
        }
        if(mStartPageInfoList != null){
        	// the shallow copy shares the list, so give the clone its own
        	result.mStartPageInfoList = new ArrayList<StartPageInfo>();
        	for (StartPageInfo startPageInfo : mStartPageInfoList) {
        		// Null entries are dropped rather than copied, so the copy's list can be shorter
        		// than the original's: [a, null, b] becomes [a', b'].
        		if(startPageInfo != null){
        			result.mStartPageInfoList.add(startPageInfo.clone());
        		}
			}
        }
		return result;
	}

    /**
     * 获得该请求的查询参数
     * 
     * 详情参看{@link StartPageUpdateQueryParams}
     * 
     * @return 查询参数
     */
    public StartPageUpdateQueryParams getRequest() {
        // Returns a clone so callers cannot change the stored request; setRequest, by contrast,
        // stores the object it is given, not a copy.
        return (mRequest == null) ? null : mRequest.clone();
    }

    /**
     * 设置nsp查询对象
     * 
     * @param nsp
     *            nsp查询对象
     */
	protected void setRequest(StartPageUpdateQueryParams nsp) {
        mRequest = nsp;
    }
    
    /**
     * 是否需要更新
     * 
     */
	public boolean isUpdate(){
		return mUpdate;
	}
	
	protected void setUpdate(boolean update) {
		mUpdate = update;
    }

    /**
     * 获取启动页信息列表
     * 
     * @return 启动页信息
     */
    public List<StartPageInfo> getStartPageInfoList() {
        // Returns the stored list itself, which is null until setStartPageInfo is called; changes
        // made through it show up in this result.
        return mStartPageInfoList;
    }

    protected void setStartPageInfo(List<StartPageInfo> startPageInfoList) {
        this.mStartPageInfoList = startPageInfoList;
    }

    /**
     * 获取结果
     * 
     * @return 结果
     */
    public String getResult() {
        return mResult;
    }

    public void setResult(String result) {
        mResult = result;
    }

    /**
     * 获取版本号
     * 
     * @return 版本号
     */
    public String getVersion() {
        return mVersion;
    }

    public void setVersion(String version) {
        mVersion = version;
    }
    
    @Override
    public boolean isNull(){
    	// Only the result string decides this; the entry list, update flag and version are
    	// ignored.
    	return EmptyUtils.isEmpty(mResult);
    }
}
