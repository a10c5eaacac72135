/*
 * Carries the outcome of parsing a tiny URL: the request parameters, the restored result object,
 * the tiny type and the tiny content. Package code and public setters fill these fields, and
 * callers read them through the getters. Emptiness is judged only by the restored result, and
 * clone calls clone on the request and on the restored result.
 */
package com.evrovan.map.mobile.mapsdk.protocol.tinyurl;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

/**
 * 短串解析返回结果
 * 
 */
public final class TinyParseQueryResult extends AbstractQueryResult {
	private static final long serialVersionUID = 1L;

	/**
	 * 短串类型
	 */
	public enum TinyType {
		MARK_POIS,
		POI,
		WALK,
		TRANSFER,
		DRIVE,
		LUSHU,
		NAVI_TRACE,
		NAVI_SUMMARY,
		/**
		 * 短串结果中，步行轨迹类型
		 */
		NAVI_WALKTRACE
	}

	private TinyParseQueryParams mRequest;
	private AbstractQueryResult mRestoreResult;
	private TinyType mType;
	private TinyParseQueryImpl.DriectQuery.TinyContent mTinyContent;

	TinyParseQueryResult() {
	}

	TinyParseQueryResult(int code, String message) {
		super(code, message);
	}

	/**
	 * Starts from super.clone() and then replaces the request and the restored result with their
	 * own clone() results, skipping either one when it is null.
	 */
	@Override
	public TinyParseQueryResult clone() {
		TinyParseQueryResult ret = (TinyParseQueryResult) super.clone();
		TinyParseQueryParams request = mRequest;
		if (request != null) {
			ret.mRequest = (TinyParseQueryParams) request.clone();
		}
		AbstractQueryResult restoreResult = mRestoreResult;
		if (restoreResult != null) {
			ret.mRestoreResult = restoreResult.clone();
		}
		return ret;
	}

	/*
	 * 请求参数
	 */
	public TinyParseQueryParams getRequest() {
		// Returns mRequest.clone() instead of the stored field, and null when no request was set.
		if (mRequest == null) {
			return null;
		}
		else {
			return (TinyParseQueryParams) mRequest.clone();
		}
	}

	/*
	 * 设置请求参数
	 */
	void setRequest(TinyParseQueryParams request) {
		mRequest = request;
	}

	/**
	 * 获取恢复源数据结果。
	 */
	public AbstractQueryResult getRestoreResult() {
		return mRestoreResult;
	}

	/*
	 * 设置恢复源数据结果
	 */
	public void setRestoreResult(AbstractQueryResult obj) {
		mRestoreResult = obj;
	}

	/**
	 * 获取短串类型
	 */
	public TinyType getType() {
		return mType;
	}

	/*
	 * 设置短串解析结果类型值
	 */
	void setType(TinyType type) {
		mType = type;
	}

	/**
	 * 获取解析短串结果-短串内容
	 */
	public TinyParseQueryImpl.DriectQuery.TinyContent getTinyContent() {
		return mTinyContent;
	}

	/*
	 * 设置解析短串结果-短串内容
	 */
	public void setTinyContent(TinyParseQueryImpl.DriectQuery.TinyContent tinyContent) {
		mTinyContent = tinyContent;
	}

	@Override
	public boolean isNull() {
		// The result counts as empty whenever the restored result is empty, whatever the type,
		// request or tiny content hold.
		return EmptyUtils.isEmpty(mRestoreResult);
	}
}
