/*
 * Holds the two domain lists used by the referrer check and converts them to and from a JSON
 * object with domainSuffix and domainAll arrays. The string constructor parses such JSON, toString
 * writes it back, and addDefaultDomains merges MapConfig.DefaultDomains into the suffix list.
 */
package com.evrovan.map.android.maps.safe;

import com.evrovan.map.android.sogounav.config.MapConfig;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WhiteListInfo {
	
	private static final String KEY_DOMAIN_SUFFIX="domainSuffix";
	private static final String KEY_DOMAIN_ALL="domainAll";
	
	private List<String> domainSuffix;
	private List<String> domainAll;

	
	
	

	/**
	 * @return the domainSuffix
	 */
	public List<String> getDomainSuffix() {
		return domainSuffix;
	}




	/**
	 * @param domainSuffix the domainSuffix to set
	 */
	public void setDomainSuffix(List<String> domainSuffix) {
		// The caller's list is stored, not copied, and is then appended to, so it must be mutable.
		this.domainSuffix = domainSuffix;
		addDefaultDomains();
	}




	/**
	 * Appends each default domain missing from the suffix list, so repeated calls add no
	 * duplicates; a null list is replaced by a new one first.
	 */
	public void addDefaultDomains() {
		if(domainSuffix==null){
			domainSuffix=new ArrayList<String>();
		}
		for(int i=0;i<MapConfig.DefaultDomains.length;i++){
			if(!domainSuffix.contains(MapConfig.DefaultDomains[i])){
				domainSuffix.add(MapConfig.DefaultDomains[i]);
			}
		}
	}



	/**
	 * @return the domainAll
	 */
	public List<String> getDomainAll() {
		return domainAll;
	}




	/**
	 * @param domainAll the domainAll to set
	 */
	public void setDomainAll(List<String> domainAll) {
		this.domainAll = domainAll;
	}




	private void init() {
		domainSuffix=new ArrayList<String>();
		domainAll=new ArrayList<String>();
	}
	
	public WhiteListInfo(){
		init();
	}
	
	public WhiteListInfo(String json){
		init();
		// Defaults are added only on this path; suffixes parsed from JSON are kept as given.
		if(NullUtils.isNull(json)){
			addDefaultDomains();
			return;
		}
		try {
			JSONObject obj=new JSONObject(json);
			JSONArray suffix=obj.optJSONArray(KEY_DOMAIN_SUFFIX);
			JSONArray domain=obj.optJSONArray(KEY_DOMAIN_ALL);
			if(suffix!=null&&suffix.length()>0){
				String t="";
				for(int i=0;i<suffix.length();i++){
					t=suffix.optString(i);
					domainSuffix.add(t);
				}
			}
			if(domain!=null&&domain.length()>0){
				String t="";
				for(int i=0;i<domain.length();i++){
					t=domain.optString(i);
					domainAll.add(t);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public String toString() {
		JSONObject obj=new JSONObject();
		try {
			// An empty or null list omits its key, so two empty lists serialize to {}.
			if(domainSuffix!=null&&domainSuffix.size()>0){
				JSONArray arr=new JSONArray();
				for(String t:domainSuffix){
					arr.put(t);
				}
				obj.put(KEY_DOMAIN_SUFFIX, arr);
			}
			if(domainAll!=null&&domainAll.size()>0){
				JSONArray arr=new JSONArray();
				for(String t:domainAll){
					arr.put(t);
				}
				obj.put(KEY_DOMAIN_ALL, arr);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return obj.toString();
	}
}
