package com.evrovan.map.mobile.mapsdk.protocol.operation;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractBaseObject;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * operation query result
 * 
 */
public class DynamicAlloacteQueryResult extends AbstractQueryResult {
	
	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Set by reference through setRequest. It is only copied when it is read or when the result is
	 * cloned.
	 */
	private DynamicAlloacteQueryParams mRequest;

	private boolean mUpdate;
	
	private String mVersion;

    /**
     * items shown in the main "more" tab
     */
    private List<OperationItemInfo> mMainMoreTabOperationItems;
    
    
    /**
     * get main more tab operation item info
     * 
     * @return main more tab operation item info list
     */
    public List<OperationItemInfo> getMainMoreTabOperationItems() {
        return mMainMoreTabOperationItems;
    }

    /**
     * set main more tab operation item info list
     * 
     * @param item main more tab operation item info list
     */
    public void setMainMoreTabOperationItems(
    		List<OperationItemInfo> item) {
        mMainMoreTabOperationItems = item;
    }

    /**
     * 
     * @param error
     *            error code
     * @param msg
     *            error message
     */
    DynamicAlloacteQueryResult(int error, String msg) {
        // Package-private, so only classes in this package create results and fill in the
        // package-private setters.
        super(error, msg);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public DynamicAlloacteQueryResult clone() {
    	// Only the request is deep-copied here. The item list, update flag and version are not
    	// copied by this method.
    	DynamicAlloacteQueryResult c = (DynamicAlloacteQueryResult) super.clone();
        if (mRequest != null) {
            c.mRequest = mRequest.clone();
        }
        return c;
    }

    /**
     * get query request
     * 
     * @return query request
     */
    public DynamicAlloacteQueryParams getRequest() {
        // Returns a copy, so callers cannot change the stored request through it.
        return mRequest == null ? null : mRequest.clone();
    }

    /**
     * set query request
     * 
     * @param request
     *            query request
     */
    void setRequest(DynamicAlloacteQueryParams request) {
        mRequest = request;
    }
    
    public boolean isUpdate() {
    	return mUpdate;
    }
    
    void setUpdate(boolean update) {
    	mUpdate = update;
    }

    public String getVersion() {
    	return mVersion;
    }
    
    void setVersion(String version) {
    	mVersion = version;
    }
    
    @Override
    public boolean isNull() {
		// The result is empty when the item list is null or has no entries. The update flag and
		// version do not count.
		return EmptyUtils.isEmpty(mMainMoreTabOperationItems)
				|| (mMainMoreTabOperationItems.size() == 0);
	}

    /**
     * One entry of the "more" tab. It may hold nested items and a web target.
     */
    public static class OperationItemInfo extends AbstractBaseObject {

        /**
		 * serialVersionUID
		 */
		private static final long serialVersionUID = 1L;
		/**
		 * The name and picture start as "", not null, until a setter passes null.
		 */
		private String mName = "";
        private String mPic = "";
        private long mColor;
        private String actionName;
        private WebInfoProto mWebInfo;
        private CagtegoryType cagtegoryType;

        public enum CagtegoryType{MoreTabItem}

        private List<OperationItemInfo> mSubWords;

        /**
         * {@inheritDoc}
         */
        @Override
        public OperationItemInfo clone() {
            // The nested items and the web info are deep-copied one by one, so the clone's tree is
            // independent of this one.
            try {
                OperationItemInfo c = (OperationItemInfo) super.clone();
                if (mSubWords != null) {
                    c.mSubWords = new ArrayList<OperationItemInfo>(mSubWords
                            .size());
                    for (OperationItemInfo item : mSubWords) {
                        c.mSubWords.add(item.clone());
                    }
                }
                if (mWebInfo != null) {
                    c.mWebInfo = mWebInfo.clone();
                }
                return c;
            } catch (CloneNotSupportedException e) {
                // If cloning fails, this same instance is returned and the caller then shares it.
                return this;
            }
        }

        /**
         * get name
         * 
         * @return name
         */
        public String getName() {
            return mName;
        }

        /**
         * set name
         * 
         * @param name
         *            name
         */
        void setName(String name) {
            mName = name;
        }

        /**
         * get picture url
         * 
         * @return picture url
         */
        public String getPictureUrl() {
            return mPic;
        }

        /**
         * set picture url
         * 
         * @param pic
         *            picture url
         */
        void setPictureUrl(String pic) {
            mPic = pic;
        }

        /**
         * get color
         * 
         * @return color in long number
         */
        public long getColor() {
            return mColor;
        }

        /**
         * set color
         * 
         * @param color
         *            color in long number
         */
        void setColor(long color) {
            mColor = color;
        }

        /**
         * get web info
         * 
         * @return web info
         */
        public WebInfoProto getWebInfo() {
            return mWebInfo;
        }

        /**
         * set web info
         * 
         * @param wordinfo
         *            web info
         */
        void setWebInfo(WebInfoProto wordinfo) {
            mWebInfo = wordinfo;
        }

        public String getActionName() {
            return actionName;
        }

        void setActionName(String actionName) {
            this.actionName = actionName;
        }
        
        public CagtegoryType getCagtegoryType() {
            return cagtegoryType;
        }

        void setCagtegoryType(CagtegoryType cagtegoryType) {
            this.cagtegoryType = cagtegoryType;
        }

        @Override
        public boolean isNull() {
            // An item with no name counts as empty, whatever picture, color or web info it
            // carries.
            return EmptyUtils.isEmpty(mName);
        }
    }
	
}
