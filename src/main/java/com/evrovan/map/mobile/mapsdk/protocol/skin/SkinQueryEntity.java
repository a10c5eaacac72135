/*
 * Serializable record of one skin entry: id, name, version, url, size in a long, and expire as
 * text.
 */
package com.evrovan.map.mobile.mapsdk.protocol.skin;

import java.io.Serializable;

public class SkinQueryEntity implements Serializable{
	public String id;
	public String name;
	public String version;
	public String url;
	public long size;
	public String expire;
}
