/*
 * Resolves a Wi-Fi scan entry into a BSSID packed into a 48-bit long, a signal level and a host
 * flag. Instances come only from create, which returns null for null or unparsable MAC text and
 * for rejected values. Equality and hashing use the packed BSSID alone, so entries with the same
 * BSSID but different levels count as equal in sets and maps.
 */
package com.evrovan.m.android.t.l.domain;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WifiInfoVO implements Comparable<WifiInfoVO> {
	
	private int level;
	

	private boolean isHost;
	/**
	 * 压缩为长整型的mac地址
	 */
	private long bssid;

	private WifiInfoVO(String bssid , int level , boolean isHost) {
		this.bssid = mac2Long(bssid);
		this.level = level;
		this.isHost = isHost; 
	}
	
	/**
	 * Rejects -1, which mac2Long returns for text that is not six colon-separated hex pairs. Also
	 * rejects the value 0 and the level -200.
	 */
	public boolean isValidLink(){
		return this.bssid != -1 && this.bssid != 0 && this.level != -200;
	}

	public long getBssid() {
		return bssid;
	}
	
	public int getLevel(){
		return this.level;
	}

	public boolean isHost() {
		return isHost;
	}

	public static WifiInfoVO create(String bssid , int level , boolean isHost  ){
		if(bssid == null || level ==  -200 ){
			return null;
		}
		WifiInfoVO wifiInfoVO = new WifiInfoVO(bssid , level , isHost);
		if(wifiInfoVO.isValidLink()){
			return wifiInfoVO;
		}else{
			return null;
		}
	}
	private static Pattern ptn = Pattern.compile("^([0-9a-fA-F]{2}):([0-9a-fA-F]{2}):([0-9a-fA-F]{2}):([0-9a-fA-F]{2}):([0-9a-fA-F]{2}):([0-9a-fA-F]{2})$");
	private static long mac2Long(String mac){
		if( mac != null ){
			Matcher m = ptn.matcher(mac);
			if(m.matches()){
				return Long.parseLong(new StringBuilder(m.group(1)).append(m.group(2)).append(m.group(3)).append(m.group(4)).append(m.group(5)).append(m.group(6)).toString(),16);
			}
		}
		return -1;
	}
	
	@Override
	public boolean equals(Object o){
		if(o == null || !(o instanceof WifiInfoVO)){
			return false;
		}
		WifiInfoVO other = (WifiInfoVO)o;
		return this.bssid == other.bssid; 
	}
	@Override
	public int hashCode(){
		return (int)(this.bssid & 0xFFFFFFFFL ) ^ (int)(this.bssid >>> 32);
	}
	@Override
	public int compareTo( WifiInfoVO s ){
		return 0;
	}
}
