/*
 * Reads a channel identifier from the installed APK. It scans the package's zip entries for the
 * first name starting with META-INF/ plus the channel key and takes the text after that name's
 * first underscore. getChannel falls back to a fixed default when the lookup gives nothing or
 * anything throws.
 */
package com.evrovan.map.android.maps.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 获取Android包中的指定字段值
 */
public class ChannelUtil {
	private static final String DEFAULT_CHANLE_KEY = String.valueOf(7850);
	private static final String CHANNEL_KEY = "sogoumapbsns";

	public static String getChannel(Context context) {
		String channel = DEFAULT_CHANLE_KEY;
		try {
			String temp = getChannelFromApk(context, CHANNEL_KEY);
			if (NullUtils.isNotNull(temp)) {
				channel = temp;
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return channel;
	}

	/**
	 * 从apk中获取渠道信息
	 */
	 private static String getChannelFromApk(Context context, String channelKey) {
        //从apk包中获取
		ApplicationInfo appinfo = context.getApplicationInfo();
		String sourceDir = appinfo.sourceDir;
		//注意这里：默认放在meta-inf/里， 所以需要再拼接一下
		String key = "META-INF/" + channelKey;
		String ret = "";
		ZipFile zipfile = null;
		try {
			zipfile = new ZipFile(sourceDir);
			Enumeration<?> entries = zipfile.entries();
			while (entries.hasMoreElements()) {
				ZipEntry entry = ((ZipEntry)entries.nextElement());
				String entryName = entry.getName();
				// This is a prefix match, so the first such entry in zip order wins.
				if (entryName.startsWith(key)) {
					ret = entryName;
					break;
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}finally{
			if(zipfile !=null){
				try {
					zipfile.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
        //取第一个“_”之后的部分作为渠道号
		String[] split = ret.split("_");
		String channel = "";
		if(split!=null&&split.length>=2){
			// Example: an entry named META-INF/<key>_a_b gives "a_b", because only the first
			// underscore separates. A name with no underscore, or one ending in it, gives an empty
			// channel, since split drops trailing empty parts.
			channel = ret.substring(split[0].length() + 1);
		}
		return channel;
	}
}
