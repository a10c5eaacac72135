/*
 * Holds the answer to a search-word request: an update flag, a version, the request parameters and
 * several lists of SearchWord entries, namely hot words, categories, nearby big categories, input
 * categories and special categories. Package-private setters fill it, while the public getters for
 * hots, categories and big categories hand out read-only views. clone copies the request and
 * copies the hot, category and nearby-big-category lists word by word, and SearchWord copies its
 * own sub-words and web info in turn.
 */
package com.evrovan.map.mobile.mapsdk.protocol.poi;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractBaseObject;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.operation.WebInfoProto;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * @class description 搜索词条结果实体
 */
public class SearchWordsQueryResult extends AbstractQueryResult {

	private static final long serialVersionUID = 1L;
	private SearchWordsQueryParams mRequest;
	private boolean mUpdate;
	private String mVersion;
	private List<SearchWord> mHots;
	private List<SearchWord> mCategorys;
	private List<SearchWord> mInputCategory;
	public List<SearchWord> getInputCategory() {
		return mInputCategory;
	}

	public void setInputCategory(List<SearchWord> mInputCategory) {
		this.mInputCategory = mInputCategory;
	}

	private List<SearchWord> mNearbyBigCategory;
	private List<SearchWord> mSpecialCategorys;

	public List<SearchWord> getSpecialCategorys() {
		return mSpecialCategorys;
	}

	public void setSpecialCategorys(List<SearchWord> mSpecialCategorys) {
		this.mSpecialCategorys = mSpecialCategorys;
	}

	/**
	 * Package-private, so results are created with a status code and message only from inside this
	 * package.
	 */
	SearchWordsQueryResult(int code, String message) {
		super(code, message);
	}

	@Override
	public SearchWordsQueryResult clone() {
		SearchWordsQueryResult result = (SearchWordsQueryResult) super.clone();
		if (mRequest != null) {
			result.mRequest = mRequest.clone();
		}
		if (mCategorys != null) {
			result.mCategorys = new ArrayList<SearchWord>(mCategorys.size());
			for (SearchWord tmp : mCategorys) {
				result.mCategorys.add(tmp.clone());
			}
		}

		if (mHots != null) {
			result.mHots = new ArrayList<SearchWord>(mHots.size());
			for (SearchWord tmp : mHots) {
				result.mHots.add(tmp.clone());
			}
		}
		if (mNearbyBigCategory != null) {
			result.mNearbyBigCategory = new ArrayList<SearchWord>(mNearbyBigCategory.size());
			for (SearchWord tmp : mNearbyBigCategory) {
				result.mNearbyBigCategory.add(tmp.clone());
			}
		}
		if (mInputCategory != null) {
			result.mInputCategory = new ArrayList<SearchWord>(mInputCategory.size());
			for (SearchWord tmp : mInputCategory) {
				result.mInputCategory.add(tmp);
			}
		}
		return result;
	}

	public SearchWordsQueryParams getRequest() {
		// Returns a fresh clone on every call, so callers cannot change the stored request; null
		// when none was set.
		return mRequest != null ? mRequest.clone() : null;
	}

	void setRequest(SearchWordsQueryParams request) {
		this.mRequest = request;
	}

	/**
	 * 是否有更新
	 * 
	 * @return
	 */
	public boolean isUpdate() {
		return mUpdate;
	}

	void setUpdate(boolean update) {
		this.mUpdate = update;
	}

	/**
	 * 获取版本信息
	 * 
	 * @return
	 */
	public String getVersion() {
		return mVersion;
	}

	void setVersion(String version) {
		this.mVersion = version;
	}

	/**
	 * Read-only view over the stored list, or null when unset; getCategorys and getBigCategorys
	 * follow the same rule.
	 */
	public List<SearchWord> getHots() {
		return mHots != null ? Collections.unmodifiableList(mHots) : null;
	}

	void setHots(List<SearchWord> categorys) {
		this.mHots = categorys;
	}

	public List<SearchWord> getCategorys() {
		return mCategorys != null ? Collections.unmodifiableList(mCategorys): null;
	}

	public List<SearchWord> getBigCategorys() {
		return mNearbyBigCategory != null ? Collections.unmodifiableList(mNearbyBigCategory): null;
	}
	void setCategorys(List<SearchWord> categorys) {
		this.mCategorys = categorys;
	}

	void setBigCategorys(List<SearchWord> categorys) {
		this.mNearbyBigCategory = categorys;
	}

	@Override
	public boolean isNull() {
		// True only when the nearby big category, category and hot lists are all empty; input and
		// special categories are not counted, so a result holding only those still reports null.
		// Example: one hot word and nothing else gives false.
		return ((EmptyUtils.isEmpty(mNearbyBigCategory) || mNearbyBigCategory.size() == 0)
				 && (EmptyUtils.isEmpty(mCategorys) || mCategorys.size() == 0))
				&& (EmptyUtils.isEmpty(mHots) || mHots.size() == 0);
	}

	/**
	 * @class description 搜索词条
	 */
	public static class SearchWord extends AbstractBaseObject {

		private static final long serialVersionUID = 1L;
		/**
		 * Tags which list a word belongs to; SearchWord only stores the value and nothing here
		 * sets it automatically.
		 */
		public  enum CagtegoryType{
			 NavAroundCategory // 常用
			,NearbyCategory  // 附近
			,HotCategory  //热门
            ,NearbyBigCategory // 附近大类
            ,InputBigCategory	//键盘后大类
            ,SpecialCategory
		};
		private CagtegoryType cagtegoryType;
		/**
		 * Name, picture and uid default to empty strings rather than null, which isNull relies on.
		 */
		private String mName = "";
		private String mPic = "";
		private long mColor;
		private long mBgColor;
		/**
		 * Child words of the same type, so a category can nest to any depth; clone walks this tree
		 * recursively.
		 */
		private List<SearchWord> mSubWords;
		private WebInfoProto mWebInfo;
		private String actionName;
		private String mUid = "";

		@Override
		public SearchWord clone() {
			try {
				// super.clone copies fields shallowly, so the sub-word list and web info are
				// rebuilt below to keep the copy independent.
				SearchWord result = (SearchWord) super.clone();
				if (mSubWords != null) {
					result.mSubWords = new ArrayList<SearchWord>(mSubWords.size());
					for (SearchWord tmp : mSubWords) {
						result.mSubWords.add(tmp.clone());
					}
				}
				if (mWebInfo != null) {
					result.mWebInfo = mWebInfo.clone();
				}
				return result;
			} catch (CloneNotSupportedException ex) {
				// Never
				return this;
			}
		}

		public String getName() {
			return mName;
		}

		public void setName(String name) {
			this.mName = name;
		}

		/**
		 * 获取图标路径
		 * 
		 * @return
		 */
		public String getPictureUrl() {
			return mPic;
		}

		/**
		 * 设置图标路径
		 * 
		 * @param pic
		 */
		public void setPictureUrl(String pic) {
			this.mPic = pic;
		}

		/**
		 * 获取颜色
		 * 
		 * @return
		 */
		public long getColor() {
			return mColor;
		}

		/**
		 * 设置颜色
		 * 
		 * @param color
		 */
		public void setColor(long color) {
			this.mColor = color;
		}

		/**
		 * 获取背景色
		 * 
		 * @return
		 */
		public long getBgColor() {
			return mBgColor;
		}

		/**
		 * 设置背景色
		 * 
		 * @param bgcolor
		 */
		public void setBgColor(long bgcolor) {
			this.mBgColor = bgcolor;
		}

		/**
		 * Returns the live list, not a copy or read-only view, so edits reach this word directly.
		 */
		public List<SearchWord> getSubCategory() {
			return mSubWords;
		}

		public void setSubCategory(List<SearchWord> subCategory) {
			this.mSubWords = subCategory;
		}

		public WebInfoProto getWebInfo() {
			return mWebInfo;
		}

		public void setWebInfo(WebInfoProto webInfo) {
			this.mWebInfo = webInfo;
		}
		
		public String getActionName() {
			return actionName;
		}

		public void setActionName(String actionName) {
			this.actionName = actionName;
		}
		
		public String getUid() {
			return mUid;
		}

		public void setUid(String uid) {
			this.mUid = uid;
		}

		public CagtegoryType getCagtegoryType() {
			return cagtegoryType;
		}

		public void setCagtegoryType(CagtegoryType cagtegoryType) {
			this.cagtegoryType = cagtegoryType;
		}

		@Override
		public boolean isNull() {
			// A word counts as empty only when both its name and uid are empty; colours, picture
			// and sub-words are not checked.
			return EmptyUtils.isEmpty(mName) && EmptyUtils.isEmpty(mUid);
		}

	}
}
