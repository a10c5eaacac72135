/*
 * Parses the color strings used in skin configs and turns files on disk into SkinPackage objects.
 * loadSkinPackages walks a directory and calls loadSkinPackage for each entry. Any entry that
 * fails to load is deleted from disk.
 */
package com.evrovan.map.android.skin.file;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;

import com.evrovan.map.android.skin.loader.SkinPackage;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

import java.io.File;
import java.util.ArrayList;

/**
 * Helpers for parsing skin colors and loading skin packages
 *
 */
public class SkinUtils {
    /**
     * Accepts #RRGGBB, or a ten-character form of six hex digits followed by # and a two-digit
     * decimal alpha percentage. Any other length returns Integer.MIN_VALUE, which config readers
     * store as "no color". Invalid digits make Integer.parseInt throw.
     */
    public static int parseColor(String colorStr) {
        if (colorStr.length() == 7){
            if (colorStr.startsWith("#")){
                //#RRGGBB
                return Color.parseColor(colorStr);
            }
        } else if (colorStr.length() == 10){
            // If the string does not start with #, the RGB part stays 0; if the alpha part has no
            // leading #, alpha stays 0, which is fully transparent.
            int color = 0;
            if (colorStr.startsWith("#")){
                //#RRGGBB#AA, alpha given as a decimal percentage
                String rgbStr = colorStr.substring(1, 7);
                color = Integer.parseInt(rgbStr, 16);
            }

            String aStr = colorStr.substring(7);
            int alpha = 0;
            if (aStr.startsWith("#")){
                aStr = aStr.substring(1);
                alpha = Integer.parseInt(aStr, 10);
                // The percentage is scaled to 0..255 by multiplying by 256 and dividing by 100.
                // For #FF0000#50 this gives 50 << 8 = 12800, then 12800 / 100 = 128, which is
                // half-transparent red.
                alpha = (alpha << 8)/100;
            }
            return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
        }
        return Integer.MIN_VALUE;
    }

    /**
     * Returns null when the path is empty, does not exist or cannot be listed. An existing but
     * empty directory also returns null, because the list is created only when the first entry is
     * seen.
     */
    public static ArrayList<SkinPackage> loadSkinPackages(Context context, String filepath){

        System.out.println("INFO:path is " + filepath);
        if (EmptyUtils.isEmpty(filepath)){
            System.out.println("ERROR:path is " + filepath);
            return null;
        }
        File dir = new File(filepath);
        if (!dir.exists()) {
            System.out.println("文件路径不正确");
            return null;
        }

        File[] files = null;
        try {
            files = dir.listFiles();
        } catch (Exception e) {

        }
        if (files == null){
            return null;
        }
        ArrayList<SkinPackage> skins = null;
        int len = files.length;
        for (int i=0; i<len; i++){
            File file = files[i];
            if (skins == null){
                skins = new ArrayList<SkinPackage>();
            }

            SkinPackage skin = loadSkinPackage(context, file.getAbsolutePath());
            if (skin != null){
                skins.add(skin);
            }else{
                // The result of delete is only logged, so a file that cannot be removed is simply
                // left in place.
                boolean res = file.delete();
                System.out.println("INFO: " + filepath + " is break, delete " + res);
            }
        }
        return skins;
    }

    /**
     * Reads the archive's package info through PackageManager. Only a file the platform parses as
     * a package yields a SkinPackage, whose constructor then loads the skin's resources and
     * config. An unparsable file or any exception returns null.
     */
    public static SkinPackage loadSkinPackage(Context context, String filepath){

        System.out.println("INFO:path is " + filepath);
        if (EmptyUtils.isEmpty(filepath)){
            System.out.println("ERROR:path is " + filepath);
            return null;
        }
        File f = new File(filepath);
        if (!f.exists()) {
            System.out.println("文件路径不正确");
            return null;
        }

        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo info = pm.getPackageArchiveInfo(filepath, PackageManager.GET_META_DATA);
            if (info != null){
                String name = info.applicationInfo.name;
                String packageName = info.packageName;

                SkinPackage skin = new SkinPackage(context, filepath);
                skin.setPackageName(packageName);

                return skin;
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        return null;
    }

}
