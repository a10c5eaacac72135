/*
 * Builds the JSON strings used as error and crash logs, through a lazily created singleton. Each
 * make method returns JSON text, or null when a required argument is null or building fails. HTTP
 * failures get an event code from the status: 102 for request timeout or -1, 100 for 2xx, and 101
 * otherwise. Service parse failures use 200 and crashes use 201. retrieveInputStream reads an HTTP
 * entity body as UTF-8 text.
 */
package com.evrovan.map.android.maps.util;

import java.io.IOException;
import java.io.InputStreamReader;

import org.apache.http.HttpEntity;
import org.apache.http.HttpStatus;
import org.json.JSONObject;

/**
 * 生成各种log的控制类
 * 
 */
public class HttpLogController {
	private static HttpLogController instance;

	/**
	 * Synchronized so that concurrent first calls create only one instance.
	 */
	public static synchronized HttpLogController getInstance() {
		if (null == instance) {
			instance = new HttpLogController();
		}
		return instance;
	}

	private HttpLogController() {
	}

	public String makeHttpGetFailLog(String url, int code) {
		if (null != url) {
			try {
				JSONObject jSONObject = new JSONObject();
				jSONObject.put("code", code);
				jSONObject.put("errorType", "HTTP GET");

				// Example: 408 and -1 give 102, 204 gives 100, and 500 gives 101.
				if (code == HttpStatus.SC_REQUEST_TIMEOUT || code == -1) {
					jSONObject.put("event", 102);
				} else {
					if (200 <= code && code < 300) {
						jSONObject.put("event", 100);
					} else {
						jSONObject.put("event", 101);
					}
				}

				jSONObject.put("url", url);
				return jSONObject.toString();
			} catch (Exception e) {
				return null;
			}
		}
		return null;
	}

	public String makeHttpPostFailLog(String url, int code, String postInfo) {
		// Both url and postInfo must be non-null, or the result is null.
		if (null != url&&null!=postInfo) {
			try {
				JSONObject jSONObject = new JSONObject();
				jSONObject.put("code", code);
				jSONObject.put("errorType", "HTTP POST");
				
				if (code == HttpStatus.SC_REQUEST_TIMEOUT || code == -1) {
					jSONObject.put("event", 102);
				} else {
					if (200 <= code && code < 300) {
						jSONObject.put("event", 100);
					} else {
						jSONObject.put("event", 101);
					}
				}
				
                jSONObject.put("postInfo", postInfo);
				jSONObject.put("url", url);				
				return jSONObject.toString();
			} catch (Exception e) {
				return null;
			}
		}
		return null;
	}

	public String makeServiceFailLog(String url) {
		if (null != url) {
			try {
				JSONObject jSONObject = new JSONObject();
				
				jSONObject.put("errorType", "SERVICE");
				jSONObject.put("event", 200);
				jSONObject.put("url", url);
                jSONObject.put("exceptionType", "ParseException");
				return jSONObject.toString();
			} catch (Exception e) {
				return null;
			}
		}
		return null;
	}

	/**
	 * There is no argument check here. The result is null only if building the JSON throws.
	 */
	public String makeCrashLog(String crashLogStr) {
		try {
			JSONObject jSONObject = new JSONObject();
			jSONObject.put("event", 201);
			jSONObject.put("info", crashLogStr);
			return jSONObject.toString();
		} catch (Exception e) {
		}
		return null;
	}

	public String retrieveInputStream(HttpEntity entity) {
		int length = (int) entity.getContentLength();
		// the number of bytes of the content, or a negative number if unknown.
		// If the content length is known but exceeds Integer.MAX_VALUE, a
		// negative number is returned.
		if (length <= 0) {
			// The fallback of 10000 sizes both the buffer and each read chunk.
			length = 10000;
		}
		StringBuffer sb = new StringBuffer(length);
		InputStreamReader isr = null;
		try {
			isr = new InputStreamReader(entity.getContent(),
					"UTF-8");
			char[] tmp = new char[length];
			int l;
			// Reads chunks of up to length chars until end of stream. An IOException keeps
			// whatever was read before it, and that partial text is returned.
			while ((l = isr.read(tmp, 0, length)) > 0) {
				sb.append(tmp, 0, l);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (isr != null) {
				try {
					isr.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return sb.toString();
	}
}
