/*
 * Checks whether bookmark sync data has changed on the server. fetch hands the params and URL to
 * query, which opens the URL through the inherited config and parses the stream as a protobuf
 * BookmarkUpdateCheckResult. Its ret code, message and response flag are then copied into a
 * FavorSyncCheckUpdateQueryResult.
 */
package com.evrovan.map.mobile.mapsdk.protocol.favorsync;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;
import com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage;

import java.io.IOException;
import java.io.InputStream;

public final class FavorSyncCheckUpdateQuery extends AbstractQuery {

	public FavorSyncCheckUpdateQuery(String appKey) {
		super(appKey);
	}

	protected FavorSyncCheckUpdateQueryResult query(AbstractQueryParams param, String url) {
		try {
			Logger2.v("Query", "FavorSyncCheckUpdateQueryImpl url:" + url);
			InputStream inputStream = null;
			inputStream = config.openStream(url);
			try {
				BookmarkSyncMessage.BookmarkUpdateCheckResult result = BookmarkSyncMessage.BookmarkUpdateCheckResult
						.parseFrom(inputStream);
				FavorSyncCheckUpdateQueryResult r = new FavorSyncCheckUpdateQueryResult(result.getRet(), result.getMsg());
				boolean update = result.getResponse();
				r.setUpdate(update);
				if (param instanceof FavorSyncCheckUpdateQueryParams) {
					// The request is attached, as a clone, only when the params are
					// FavorSyncCheckUpdateQueryParams; other param types leave it unset.
					r.setRequest((FavorSyncCheckUpdateQueryParams) param.clone());
				}
				return r;
			} catch (IOException e) {
				e.printStackTrace();
				throw new ParseException(e.getMessage());
			}
		} catch (Throwable t) {
			// Any throwable, including the ParseException made from a parse IOException, leaves
			// query unchecked through sneakyThrow.
			throw sneakyThrow(t);
		}
	}

	// 不声明地重新抛出受检异常
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to the inferred type T lets a checked exception escape without a throws clause;
		// the return type only lets callers write throw.
		throw (T) thrown;
	}

	@Override
	protected Object fetch(AbstractQueryParams param, String url) {

		Object result = null;
		result = query(param, url);
		return result;
	}

}
