/*
 * Runs synchronous GET and POST requests through the client from getSgHttpClient and wraps the
 * status code and body text in a LocHttpResponse. Both calls buffer the whole body in memory. Both
 * throw HttpStatusException unless the client reports 0 and the server reports 200.
 */
package com.evrovan.map.mobile.location;

import com.evrovan.map.mobile.locate.IHttpResponse;
import com.evrovan.map.mobile.mapsdk.httpclient.HttpClient;
import com.evrovan.map.mobile.mapsdk.httpclient.HttpClientProgressDelegate;
import com.evrovan.map.mobile.mapsdk.httpclient.HttpHelper;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpException;

public class LocationHttpHelper extends HttpHelper {

	public IHttpResponse httpGetForLoc(String url) throws HttpException,
			AbstractQuery.ParseException {
		ByteArrayOutputStream bo = new ByteArrayOutputStream();
		HttpClient httpClient = getSgHttpClient();
		httpClient.setURL(url);
		int httpResponseCode = httpClient.syncGetData(bo);

		int responseCode = httpClient.getResponseCode();
		// A transport result other than 0, or any status other than 200, is an error, even another
		// 2xx.
		if (responseCode != 200 || httpResponseCode != 0) {
			throw new AbstractQuery.HttpStatusException(true, httpResponseCode,
					httpClient.getResponseCode(), url);
		}
		String contentType = httpClient.getResponseHeaderValue("Content-Type");

		// "text/html; charset=UTF-8" splits into " charset=UTF-8", then into " charset" and
		// "UTF-8", giving UTF-8; if several parts match, the last one wins.
		String charset = null;
		if (contentType != null) {
			String[] sp = contentType.split(";");
			for (String s : sp) {
				if (s != null) {
					String[] c = s.split("=");
					if (c.length == 2 && c[0] != null
							&& c[0].indexOf("charset") >= 0) {
						if (!NullUtils.isNull(c[1])) {
							charset = c[1];
						}
					}
				}
			}
		}
		InputStream is = new ByteArrayInputStream(bo.toByteArray());

		BufferedReader br = null;

		if (charset != null) {
			try {
				br = new BufferedReader(
						new InputStreamReader(is, charset));
			} catch (UnsupportedEncodingException e) {
				// An unknown charset name falls back to the platform default.
				br = new BufferedReader(new InputStreamReader(is));
			}
		} else {
			br = new BufferedReader(new InputStreamReader(is));
		}

		String t = "";
		StringBuffer result = new StringBuffer();
		try {
			// readLine drops line breaks, so a multi-line body is joined without separators.
			while ((t = br.readLine()) != null) {
				result.append(t);
			}
			br.close();
		} catch (Exception e) {
			e.printStackTrace();
			throw new AbstractQuery.ParseException(e.getMessage());
		}
		return new LocHttpResponse(responseCode, result.toString());
	}

	public IHttpResponse httpPostBytesForLoc(String url, HttpEntity entity,
			HttpClientProgressDelegate delegate) throws HttpException,
			AbstractQuery.ParseException {
		HttpClient httpClient = getSgHttpClient();
		httpClient.setURL(url);

		// Content-Type is copied only when NullUtils reports neither the entity's header nor its
		// value as null.
		if (!NullUtils.isNull(entity.getContentType())
				&& !NullUtils.isNull(entity.getContentType().getValue())) {
			httpClient.setRequestHeader("Content-Type", entity
					.getContentType().getValue());
		}
		if (delegate != null) {
			httpClient.setProgressDelegate(delegate);
		}
		ByteArrayOutputStream bo = new ByteArrayOutputStream();
		try {
			int httpResponseCode = httpClient.syncPostData(entity.getContent(),
					bo);
			int responseCode = httpClient.getResponseCode();
			if (httpResponseCode != 0 || httpClient.getResponseCode() != 200) {
				throw new AbstractQuery.HttpStatusException(false, httpResponseCode,
						httpClient.getResponseCode(), url);
			}
			// The body is decoded with the platform default charset, unlike the GET path.
			return new LocHttpResponse(responseCode, new String(
					bo.toByteArray()));
		} catch (AbstractQuery.HttpStatusException e) {
			// Rethrown as is so the general catch below doesn't turn it into a ParseException.
			throw e;
		} catch (Exception e) {
			// Every other failure in the try is rethrown as a
			// ParseException.
			e.printStackTrace();
			throw new AbstractQuery.ParseException(e.getMessage());
		}
	}

	/**
	 * Immutable pair of status code and body text returned by both requests.
	 */
	static class LocHttpResponse implements IHttpResponse {

		private int code;
		private String txt;

		public LocHttpResponse(int code, String txt) {
			this.code = code;
			this.txt = txt;
		}

		@Override
		public int getResponseCode() {
			return code;
		}

		@Override
		public String getResponseText() {
			return txt;
		}

	}
}
