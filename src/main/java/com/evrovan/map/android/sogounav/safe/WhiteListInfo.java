/*
 * Holds two domain lists, exact domains and domain suffixes, and converts them to and from a JSON
 * object under the keys "domainSuffix" and "domainAll". The string constructor reads what toString
 * writes, so the JSON form can be stored and later rebuilt. Defaults from MapConfig.DefaultDomains
 * join the suffix list when the input string is NullUtils.isNull or when setDomainSuffix is
 * called, but not after JSON parsing.
 */
package com.evrovan.map.android.sogounav.safe;

import com.evrovan.map.android.sogounav.config.MapConfig;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * java domain including setting/getting method
 */
public class WhiteListInfo {
	/**
	 * domainsuffix
	 */
	private List<String> domainSuffix;
	/**
	 * domainall
	 */
	private List<String> domainAll;
	/**
	 * key -- domainsuffix
	 */
	private static final String KEY_DOMAIN_SUFFIX = "domainSuffix";
	/**
	 * key -- domainall
	 */
	private static final String KEY_DOMAIN_ALL = "domainAll";

	/**
	 * 获取domainSuffix
	 * @return
	 */
	public List<String> getDomainSuffix() {
		return domainSuffix;
	}

	/**
	 * 设置domainSuffix
	 * @param domainSuffix
	 */
	public void setDomainSuffix(List<String> domainSuffix) {
		// The caller's list is kept by reference and the defaults are appended to it, so the
		// caller sees them too.
		this.domainSuffix = domainSuffix;
		addDefaultDomains();
	}
	
	/**
	 * 加入默认域名
	 */
	public void addDefaultDomains(){
		// A null list, as from setDomainSuffix(null), is replaced by a new one before the defaults
		// go in.
		if(domainSuffix == null){
			domainSuffix = new ArrayList<String>();
		}
		// The contains check skips defaults already present, so repeated calls add nothing.
		for(int i = 0; i < MapConfig.DefaultDomains.length; i++){
			if(!domainSuffix.contains(MapConfig.DefaultDomains[i])){
				domainSuffix.add(MapConfig.DefaultDomains[i]);
			}
		}
	}

	/**
	 * 获取domainAll
	 * @return
	 */
	public List<String> getDomainAll() {
		return domainAll;
	}

	/**
	 * 设置domainAll
	 * @param domainAll
	 */
	public void setDomainAll(List<String> domainAll) {
		this.domainAll = domainAll;
	}

	/**
	 * 初始化 domainAll和domainSuffix
	 */
	private void init() {
		domainSuffix = new ArrayList<String>();
		domainAll = new ArrayList<String>();
	}

	/**
	 * 构造函数
	 */
	public WhiteListInfo() {
		init();
	}

	/**
	 * 通过json字符串构造domain
	 * @param infoJson
	 */
	public WhiteListInfo(String infoJson) {
		init();
		if (NullUtils.isNull(infoJson)) {
			addDefaultDomains();
		} else {
			try {
				// Only this call can throw here, because the opt methods return null or ""
				// instead; invalid JSON therefore leaves both lists empty and adds no defaults.
				JSONObject jsonObject = new JSONObject(infoJson);

				JSONArray suffixArry = jsonObject.optJSONArray(KEY_DOMAIN_SUFFIX);
				JSONArray allArry = jsonObject.optJSONArray(KEY_DOMAIN_ALL);
				if (suffixArry != null && suffixArry.length() > 0) {
					for (int i = 0; i < suffixArry.length(); i++) {
						domainSuffix.add(suffixArry.optString(i));
					}
				}
				if (allArry != null && allArry.length() > 0) {
					for (int i = 0; i < allArry.length(); i++) {
						domainAll.add(allArry.optString(i));
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 组装成json字符串
	 */
	@Override
	public String toString() {
		JSONObject resJsonObject = new JSONObject();
		try {
			// Empty lists are left out, so two empty lists serialize as "{}", which parses back to
			// two empty lists.
			if (domainSuffix != null && domainSuffix.size() > 0) {
				JSONArray suffixJsonArray = new JSONArray();
				for (String str1 : domainSuffix) {
					suffixJsonArray.put(str1);
				}
				resJsonObject.put(KEY_DOMAIN_SUFFIX, suffixJsonArray);
			}
			if (domainAll != null && domainAll.size() > 0) {
				JSONArray allJsonArray = new JSONArray();
				for (String str2 : domainAll) {
					allJsonArray.put(str2);
				}
				resJsonObject.put(KEY_DOMAIN_ALL, allJsonArray);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return resJsonObject.toString();
	}

}
