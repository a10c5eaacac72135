/*
 * Holds two host lists, exact domains and domain suffixes, built from or written back to a JSON
 * object with the keys "domainSuffix" and "domainAll". Both lists start empty. The defaults from
 * MapConfig are added to the suffix list only by addDefaultDomains, which runs for empty input and
 * whenever setDomainSuffixes is called.
 */
package com.evrovan.map.android.maps.weblocation;

import com.evrovan.map.android.sogounav.config.MapConfig;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DomainWhiteList {
	private List<String> domainSuffixes;// 域名后缀
	private List<String> domains;// 域名
	

	


	public List<String> getDomainSuffixes() {
		return domainSuffixes;
	}

	/**
	 * Keeps the caller's list itself and then adds the defaults into it, so the passed list is
	 * changed; a null argument is replaced by a fresh list holding only the defaults.
	 */
	public void setDomainSuffixes(List<String> domainSuffixes) {
		this.domainSuffixes = domainSuffixes;
		addDefaultDomains();	
	}
	
	/**
	 * Appends each default that is not already present, so repeated calls add nothing new.
	 */
	public void addDefaultDomains(){
		if(domainSuffixes == null){
			domainSuffixes = new ArrayList<String>();
		}
		for(int i=0;i<MapConfig.DefaultDomains.length;i++){
			if(!domainSuffixes.contains(MapConfig.DefaultDomains[i])){
				domainSuffixes.add(MapConfig.DefaultDomains[i]);
			}
		}
		
	}

	public List<String> getDomains() {
		return domains;
	}

	public void setDomains(List<String> domains) {
		this.domains = domains;
	}
	
	private void init(){
		domainSuffixes = new ArrayList<String>();
		domains = new ArrayList<String>();
	}

	public DomainWhiteList(){
		init();
	}

	
	/**
	 * Empty input yields only the default suffixes. Parsed JSON fills both lists in array order
	 * without any defaults, and JSON that fails to parse leaves both lists empty.
	 */
	public DomainWhiteList(String jsonObj){
		init();
		if(EmptyUtils.isEmpty(jsonObj)){
			addDefaultDomains();
			return;	
		}
		try {
			JSONObject json = new JSONObject(jsonObj);
			JSONArray suffixes = json.optJSONArray("domainSuffix");
			JSONArray doms = json.optJSONArray("domainAll");
			
			if(suffixes!=null && suffixes.length()>0){
				for(int i = 0;i<suffixes.length();i++){
					domainSuffixes.add(suffixes.optString(i));
				}
			}
			if(doms!=null && doms.length()>0){
				for(int i = 0;i<doms.length();i++){
					domains.add(doms.optString(i));
				}
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		
	}
	
	
	
	/**
	 * Writes the same two keys the string constructor reads, leaving out any list that is empty.
	 */
	@Override
	public String toString(){
		JSONObject reqObj = new JSONObject();
		try {
			if(domainSuffixes!=null && domainSuffixes.size()>0){
				JSONArray array = new JSONArray();
				for(String domain:domainSuffixes){
					array.put(domain);
				}
				reqObj.put("domainSuffix", array);
			}
			if(domains!=null && domains.size()>0){
				JSONArray array = new JSONArray();
				for(String domain:domains){
					array.put(domain);
				}
				reqObj.put("domainAll", array);
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return reqObj.toString();
	}

}
