/*
 * Checks whether bookmark sync has updates by reading a protobuf BookmarkUpdateCheckResult from a
 * GET response stream. The reply's ret and msg build the result, and its response becomes the
 * update value. A clone of the params is attached when they have the expected type.
 */
package com.evrovan.map.mobile.mapsdk.protocol.favorsync;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;
import com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage;

import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpException;

/**
 * 收藏夹同步_检查更新
 */
public final class FavorSyncCheckUpdateQueryImpl extends AbstractQuery<FavorSyncCheckUpdateQueryResult> {

	public FavorSyncCheckUpdateQueryImpl(String query) {
		super(query);
	}

	@Override
	protected FavorSyncCheckUpdateQueryResult doQuery(AbstractQueryParams requestData, String query) throws HttpException, ParseException {
		SogouMapLog.v("Query", "FavorSyncCheckUpdateQueryImpl url:" + query);

		InputStream is = mNetUtil.httpGetInputStream(query);
		try {
			BookmarkSyncMessage.BookmarkUpdateCheckResult pb = BookmarkSyncMessage.BookmarkUpdateCheckResult.parseFrom(is);
			FavorSyncCheckUpdateQueryResult result = new FavorSyncCheckUpdateQueryResult(pb.getRet(), pb.getMsg());
			result.setUpdate(pb.getResponse());
			
			if (requestData instanceof FavorSyncCheckUpdateQueryParams) {
				result.setRequest((FavorSyncCheckUpdateQueryParams) requestData.clone());
			}
			
			return result;
		} catch (IOException e) {
			e.printStackTrace();
			throw new ParseException(e.getMessage());
		}
	}

	/**
	 * Supplies "Sync" as the function name the base class asks for.
	 */
	@Override
	protected String getFunName() {
		return "Sync";
	}
}
