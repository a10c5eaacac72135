/*
 * Keeps one process-wide registry of skin packages read from a "skins" folder. It resolves
 * drawables, colors, color state lists and font styles against the chosen package, falling back to
 * the app's own resources when no package is current or the package lacks the entry. init must run
 * first, because it stores the Context that every lookup uses and performs the first load. Each
 * reload clears the list and refills it from SkinUtils, sorted by name plus version name.
 * setCurrentSkin swaps the active package, releasing the old one before initializing the new one.
 */
package com.evrovan.map.android.skin.loader;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;

import com.evrovan.map.android.skin.file.SkinUtils;
import com.evrovan.map.android.skin.style.FontStyle;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Collections;
import java.util.Comparator;

/**
 * 用来管理整个皮肤包的manager，用来管理默认皮肤和多套自定皮肤
 */
public class SkinManager {

    private ArrayList<SkinPackage> skins = new ArrayList<SkinPackage>();

    private String skinDir;
    /**
     * Created lazily by getInstance and never reset, so skins, context and current skin persist
     * for the process.
     */
    private static SkinManager instance;
    private SkinPackage currentSkin = null;
    private Context context;

    private SkinManager() {
    }

    public static SkinManager getInstance() {
        if (instance == null) {
            instance = new SkinManager();
        }
        return instance;
    }

    /**
     * A null directory does nothing, leaving skinDir null and the list empty. Otherwise
     * "<defaultDir>/skins" is created if absent and then loaded.
     */
    private void initSkinDir(String defaultDir) {
        if (defaultDir != null) {
            File dir = new File(defaultDir);
            File skinDir = new File(dir, "skins");
            if (!skinDir.exists()) {
                skinDir.mkdirs();
            }
            this.skinDir = skinDir.getAbsolutePath();
            loadSkins(this.skinDir);
        }
    }

    public String getSkinDir() {
        return this.skinDir;
    }

    public List<SkinPackage> getSkins() {
        return skins;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void init(Context context, String defaultDir) {
        setContext(context);
        initSkinDir(defaultDir);
    }

    /**
     * 对外提供公共接口，用来重新加载
     */
    public void reloadSkins() {
        loadSkins(skinDir);
    }

    /**
     * 用来提供parse出的皮肤sdk
     */
    private void loadSkins(String dir) {
        // The list is cleared whatever the parse returns, so a null result leaves no skins rather
        // than the previous ones.
        ArrayList<SkinPackage> parsedSkinArrayList = SkinUtils.loadSkinPackages(context, dir);
        skins.clear();

        if (skins != null && parsedSkinArrayList != null) { // 添加之前，只有当上一步load成功了才进行添加操作
            skins.addAll(parsedSkinArrayList);
            if (skins.size() > 1) {
                Collections.sort(skins, comparator);
            }
        }
    }

    /**
     * Orders by the concatenated name and version name as plain strings, so "dark1.10" sorts
     * before "dark1.9"; entries that are not packages compare as equal.
     */
    private Comparator comparator = new Comparator() {

        @Override
        public int compare(Object lhs, Object rhs) {
            if (!(lhs instanceof SkinPackage) || !(rhs instanceof SkinPackage)) {
                return 0;
            }
            SkinPackage skinPkg1 = (SkinPackage) lhs;
            String skinFile1 = skinPkg1.getName() + skinPkg1.getVersionName();
            SkinPackage skinPkg2 = (SkinPackage) rhs;
            String skinFile2 = skinPkg2.getName() + skinPkg2.getVersionName();
            return skinFile1.compareTo(skinFile2);
        }
    };

    /**
     * Matches names case-insensitively and keeps the highest version code; on equal codes the
     * first match in sorted order wins.
     */
    public SkinPackage findSkin(String skinName) {
        if (skinName == null) {
            return null;
        }
        SkinPackage skinPkg = null;
        System.out.println("INFO:skinArrayList " + skins);
        for (SkinPackage skin : skins) {
            System.out.println("INFO:skin " + skin);
            if ((skin != null) && skinName.equalsIgnoreCase(skin.getName())) {
                if (skinPkg == null) {
                    skinPkg = skin;
                    continue;
                }
                if (skin.getVersionCode() > skinPkg.getVersionCode()) {
                    skinPkg = skin;
                }
            }
        }

        return skinPkg;
    }

    /**
     * Passing the current package again does nothing. Passing null releases the current package,
     * so lookups then use app resources.
     */
    public void setCurrentSkin(SkinPackage skinPkg) {
        if (skins == null) {
            return;
        }
        if (currentSkin != skinPkg) {
            if (currentSkin != null) {
                currentSkin.release();
            }
            if (skinPkg != null) {
                skinPkg.init();
            }
            currentSkin = skinPkg;
        }
    }

    /**
     * An id of 0 yields null. With a skin active, the drawable is looked up by the id's entry name
     * and falls back to the app drawable; either result then passes through the skin's
     * applyIconState.
     */
    public Drawable getDrawable(int drawableId) {
        Drawable d = null;
        if (drawableId == 0) {
            return d;
        }
        if (currentSkin != null) {
            String name = context.getResources().getResourceEntryName(drawableId);
            d = currentSkin.getDrawableByName(name);// 获取每个皮肤包的图标资源
            if (d == null) {
                d = AppCompatResources.getDrawable(context, drawableId);
            }
            if (d != null && currentSkin != null) {
                d = currentSkin.applyIconState(d, name);
            }
        } else {
            d = AppCompatResources.getDrawable(context, drawableId);// 获取 默认的、不用皮肤包中的图标
        }
        return d;
    }

    public Drawable getDrawableByName(String name) {
        Drawable d = null;

        if (currentSkin != null) {
            d = currentSkin.getDrawableByName(name);
        }

        if (d == null) {
            // getIdentifier returns 0 when the app has no drawable of that name, and null is then
            // returned.
            int id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
            if (id != 0) {
                d = AppCompatResources.getDrawable(context, id);
            }
        }

        return d;
    }

    public int getColor(int colorId) {
        if (currentSkin != null) {
            String name = context.getResources().getResourceEntryName(colorId);
            int c = currentSkin.getColor(name);
            // Integer.MIN_VALUE is treated as the skin's not-found marker, so the app's own color
            // is returned instead.
            if (c == Integer.MIN_VALUE) {
                return context.getResources().getColor(colorId);
            }
            return c;
        } else {
            return context.getResources().getColor(colorId);
        }

    }

    public ColorStateList getColorStateList(int colorStateId) {
        ColorStateList gc = null;
        if (currentSkin != null) {
            String name = context.getResources().getResourceEntryName(colorStateId);
            gc = currentSkin.getColorStateList(name);
        }
        // Falls back to the app's color state list and, if that is null, to a single-color list
        // built from getColor.
        if (gc == null) {
            gc = context.getResources().getColorStateList(colorStateId);
            if (gc == null) {
                int c = getColor(colorStateId);
                gc = ColorStateList.valueOf(c);
            }
        }

        return gc;
    }

    public FontStyle getStyle(String name) {

        // Returns null when no skin is active.
        return (currentSkin != null) ? currentSkin.getFontStyle(name) : null;
    }

    /**
     * 判断当前是否存在指定的皮肤包，原理是重新加载skin文件夹下的所有皮肤包，查找是否存在指定名字的皮肤包
     */
    public boolean hasSkin(String skinName) {
        // Each call rereads the skin folder from disk and replaces the list before searching it.
        reloadSkins();
        return getInstance().findSkin(skinName) != null;
    }
}
