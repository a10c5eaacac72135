/*
 * Parses custom color strings and finds skin packages on disk. loadSkins hands each directory
 * entry to loadFromPath, which reads it as a package archive and wraps a readable one in a Skin;
 * entries that fail are deleted.
 */
package com.evrovan.map.android.skin.base;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;

import com.evrovan.map.android.skin.loader.Skin;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;

import java.io.File;
import java.util.ArrayList;

public class SkinUtils {
    public static int getCustomColor(String customColor) {
        // The seven-character form "#RRGGBB" gets full alpha from Color.parseColor; the same
        // length without "#" gives Integer.MIN_VALUE, as does any length other than 7 or 10.
        if (customColor.length() == 7) {
            if (customColor.startsWith("#")) {
                return Color.parseColor(customColor);
            }
            return Integer.MIN_VALUE;
        }

        // Ten characters means "#RRGGBB" plus "#" and two decimal digits of opacity in percent; a
        // part missing its "#" stays 0.
        if (customColor.length() == 10) {
            String paresStr = customColor.substring(7);
            int colorValue = 0;
            if (customColor.startsWith("#")) {
                colorValue = Integer.parseInt(customColor.substring(1, 7), 16);
            }
            int alpha = 0;
            if (paresStr.startsWith("#")) {
                // For example, "#FF0000#50" gives 50 << 8 = 12800, and 12800 / 100 = 128, so red
                // at about half opacity.
                alpha = (Integer.parseInt(paresStr.substring(1), 10) << 8) / 100;
            }

            return Color.argb(alpha, Color.red(colorValue), Color.green(colorValue),
                    Color.blue(colorValue));
        }
        return Integer.MIN_VALUE;
    }

    /**
     * 通过遍历skin子目录得到皮肤列表
     * 
     * @param path
     *            skin directory
     * @return skin list, or null
     */
    public static ArrayList<Skin> loadSkins(Context context, String path) {
        System.out.println("INFO:path is " + path);
        if (NullUtils.isNull(path)) {
            System.out.println("ERROR:path is " + path);
            return null;
        }
        ArrayList<Skin> skinList = null;
        File f = new File(path);
        if (f.exists()) {
            for (File zipFile : f.listFiles()) {
                // The list is created at the first entry, so an empty directory gives null rather
                // than an empty list.
                if (skinList == null) {
                    skinList = new ArrayList<Skin>();
                }

                String zipFileUri = zipFile.getAbsolutePath();
                Skin skin = loadFromPath(context, zipFileUri);
                if (skin != null) {
                    skinList.add(skin);
                } else {
                    // An entry that is not a readable skin package is removed, so later scans no
                    // longer see it.
                    boolean isDeleted = zipFile.delete();
                    System.out.println("INFO: " + path + " is break, delete " + isDeleted);
                }
            }
        } else {
            System.out.println("文件路径不正确");
        }
        return skinList;
    }

    /**
     * 根据某个目录/path 得到一个可用皮肤
     * 
     * @param path
     *            skin package path
     * @return skin, or null
     */
    public static Skin loadFromPath(Context context, String path) {
        System.out.println("INFO:path is " + path);
        if (NullUtils.isNull(path)) {
            System.out.println("ERROR:path is " + path);
            return null;
        }

        File f = new File(path);
        if (!f.exists()) {
            System.out.println("文件路径不正确");
            return null;
        }

        Skin skin = null;
        try {
            String skinPath = path;
            PackageManager mPackMgr = context.getPackageManager();
            // A null result means the file could not be read as a package archive, and null is
            // returned.
            PackageInfo pkgInfo = mPackMgr.getPackageArchiveInfo(skinPath, PackageManager.GET_META_DATA);
            if (pkgInfo != null) {
                String skinId = pkgInfo.applicationInfo.name;
                String skinPack = pkgInfo.packageName;
                skin = new Skin(context, skinPath);
                skin.setSkinPackage(skinPack);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return skin;
    }
}
