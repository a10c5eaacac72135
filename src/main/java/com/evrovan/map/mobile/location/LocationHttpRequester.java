/*
 * Posts an HTTP entity's content to a URL through a client from the inherited factory and wraps
 * the reply in a ParsedResult. request copies the entity's content type into a header and attaches
 * an optional progress listener. It buffers the whole response in memory and accepts it only when
 * the return code is zero and the status is 200. The nested LocateResponse carries the status code
 * and the body text.
 */
package com.evrovan.map.mobile.location;

import com.evrovan.map.mobile.locate.ParsedResult;
import com.evrovan.map.mobile.mapsdk.http.HttpClient2;
import com.evrovan.map.mobile.mapsdk.http.HttpClientBase;
import com.evrovan.map.mobile.mapsdk.http.ProgressListener;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

import java.io.ByteArrayOutputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpException;

public class LocationHttpRequester extends HttpClient2 {
	public ParsedResult request(String url, HttpEntity entity, ProgressListener listener)
			throws HttpException, AbstractQuery.ParseException {

		HttpClientBase client = createClient();

		client.setUrl(url);

		// 设置ContentType
		if (!EmptyUtils.isEmpty(entity.getContentType()) && !EmptyUtils.isEmpty(entity.getContentType().getValue()))
			client.addHeader("Content-Type", entity.getContentType().getValue());

		// 设置进度回调
		if (listener != null)
			client.setProgressListener(listener);

		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		int returnCode;
		try {

			returnCode = client.post(entity.getContent(), baos);
			int statusCode = client.getStatusCode();

			// Both the post's return code and the HTTP status are checked, and either one failing
			// raises the status exception.
			if (returnCode != 0 || client.getStatusCode() != 200) {
				throw new AbstractQuery.HttpStatusException(false, returnCode, client.getStatusCode(), url);
			}
			// The body is decoded with the platform default charset, and the status stored is the
			// one read right after the post.
			return new LocateResponse(statusCode, new String(baos.toByteArray()));
		} catch (Exception e) {
			e.printStackTrace();
			throw new AbstractQuery.ParseException(e.getMessage());
		}
	}

	/**
	 * Maps the reply onto ParsedResult: getType returns the HTTP status and getName returns the
	 * body text.
	 */
	static class LocateResponse implements ParsedResult {
		
		public LocateResponse(int statusCode, String body) {
			this.statusCode = statusCode;
			this.body = body;
		}
		
		private int statusCode;
		private String body;
		
		@Override
		public int getType() {
			return statusCode;
		}

		@Override
		public String getName() {
			return body;
		}
		
	}

}
