/*
 * Walks a JSON object key by key, letting a tree of Handler objects build the result. Each handler
 * prepares a result and receives plain values as attributes. For keys it claims, it supplies a
 * child handler; that key's nested object is parsed recursively and the child's result is passed
 * back through onParsingChildComplete. The root handler can start from a named sub-object instead
 * of the top level.
 */
package com.evrovan.map.mobile.citypack.parser;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class Parser<T> {

	private Handler<T> rootHandler;

	private String rootKey;

	/**
	 * 创建解析器实例
	 * 
	 * @param handler
	 *            Root Handler
	 */
	public Parser(Handler<T> handler) {
		this(handler, null);
	}

	/**
	 * 创建解析器实例，从指定的子对象开始解析
	 * 
	 * @param handler
	 *            Root Handler
	 * @param key
	 *            子对象
	 */
	public Parser(Handler<T> handler, String key) {
		this.rootHandler = handler;
		rootKey = key;
	}

	/**
	 * 解析JSON对象
	 * 
	 * @param json
	 *            JSON字符串
	 * @return 解析结果
	 * @throws JSONException
	 */
	public T parse(String json) throws JSONException {
		JSONObject jsonObject = new JSONObject(json);
		return parse(jsonObject);
	}

	/**
	 * 解析JSONObject对象
	 * 
	 * @param json
	 *            JSON对象
	 * @return 解析结果
	 * 
	 * @throws JSONException
	 */
	public T parse(JSONObject json) throws JSONException {
		// With a root key, getJSONObject throws JSONException if that key is missing or does not
		// hold an object.
		json = rootKey == null ? json : json.getJSONObject(rootKey);
		return (T) parse(json, rootHandler);
	}

	private Object parse(JSONObject json, Handler handler) throws JSONException {
		Iterator<?> keys = json.keys();
		if (keys == null)
			return null;

		Object result = handler.onPrepare();
		while (keys.hasNext()) {
			String key = keys.next().toString();
			if (handler.skip(key))
				continue;

			Handler<?> childHandler = handler.createHandlerForKey(key);
			if (childHandler == null) {
				Object value = json.get(key);
				if (value instanceof String) {
					// A string whose trimmed text is "null", such as " null ", is dropped without
					// reaching handleAttribute; JSONObject.NULL is not a String and still passes
					// through.
					if ("null".equals(((String) value).trim())) {
						continue;
					}
				}
				handler.handleAttribute(result, key, value);

			} else {
				// A key that gets a child handler must hold an object, else getJSONObject throws
				// and the whole parse stops.
				JSONObject object = json.getJSONObject(key);
				Object value = parse(object, childHandler);

				handler.onParsingChildComplete(result, key, value);
			}

		}
		handler.onHandleComplete(result);
		return result;
	}
}
