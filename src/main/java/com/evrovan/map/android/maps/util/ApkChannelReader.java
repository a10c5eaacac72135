/*
 * Reads a distribution channel from the installed APK. getChannel asks readChannelFromApk to find
 * the first zip entry whose name starts with META-INF/ plus a fixed key, and to take the text
 * after its first underscore. When nothing usable comes back, getChannel returns the fixed
 * default.
 */
package com.evrovan.map.android.maps.util;

import android.content.Context;

import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ApkChannelReader {

    /**
     * Returned whenever no matching entry exists, the entry has no text after an underscore, or
     * reading fails.
     */
    private static final String defaultChannel = String.valueOf(7850);

    public static String getChannel(Context context){
        String result = defaultChannel;
        
        
        // Any Throwable from reading is caught, so callers always get a non-null value, at worst
        // the default.
        try{
            String apkChannel = readChannelFromApk(context, "sogoumapbsns");
            if(EmptyUtils.isNotEmpty(apkChannel)){
                result = apkChannel;
            }
        }catch(Throwable t){
            t.printStackTrace();
        }
        
        return result;
    }
    
    @SuppressWarnings("resource")
    private static String readChannelFromApk(Context context, String channelKey){
        String channel = "";
        String metaInfClient = "META-INF/" + channelKey;
        ZipFile zipFile = null;
        try { 
            // sourceDir is the path of the installed APK file, which ZipFile opens directly as an
            // archive.
            String apk = context.getApplicationInfo().sourceDir;
            zipFile = new ZipFile(apk);  
            Enumeration<?> enumeration = zipFile.entries();  
            while (enumeration.hasMoreElements()) {  
                ZipEntry zipEntry = ((ZipEntry) enumeration.nextElement());  
                String entryName = zipEntry.getName();
                // Only the first matching entry in the archive's order is used; later matches are
                // ignored.
                if(entryName.startsWith(metaInfClient)){
                    channel = entryName;
                    break;
                }
            }  
        } catch (IOException e) {  
            e.printStackTrace();
        } finally {
            if(zipFile != null){
                try {
                    zipFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }  
            }
        }
        
        // the channel is the part of the entry name after the first '_'
        String[] channelParts = channel.split("_");
        // Example: entry "META-INF/key_abc_1" splits into three parts, so the result is "abc_1".
        // An entry with nothing after the underscore, or no match at all (channel still ""),
        // leaves fewer than two parts and gives "".
        if(channelParts == null || channelParts.length < 2){
            channel = "";
        }else{
            channel = channel.substring(channelParts[0].length() + 1);
        }
        
        return channel;
    }
}
