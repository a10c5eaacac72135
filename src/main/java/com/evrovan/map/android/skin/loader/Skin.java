/*
 * Loads one skin package from a file path and answers resource lookups against it. The constructor
 * runs init, which builds a separate Resources over the package through a reflectively created
 * AssetManager. init then parses assets/skinConfig.json into metadata and three name-keyed maps:
 * font styles, icon styles and colors. Lookups go by name: an app resource id becomes its entry
 * name, and the same-named resource is fetched from the package, with config colors taking
 * precedence. getIdentifier is called with packageName, which only setSkinPackage sets, so that
 * call is needed before package resources resolve.
 */
package com.evrovan.map.android.skin.loader;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.evrovan.map.android.skin.base.SkinUtils;
import com.evrovan.map.android.skin.style.BaseIconStyle;
import com.evrovan.map.android.skin.style.FontStyle;
import com.evrovan.map.android.skin.style.IconStyle;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class Skin {

    /**
     * processIconStyle matches these suffixes against the end of a resource name to choose the
     * icon state to tint for; the selector suffix tints without a single state.
     */
    private static final String ICON_SUFFIX_NORMAL = "_normal";
    private static final String ICON_SUFFIX_PRESSED = "_pressed";
    private static final String ICON_SUFFIX_SELECTED = "_selected";
    private static final String ICON_SUFFIX_SELECTOR = "_selector";
    private static final String ICON_SUFFIX_DISABLED = "_disabled";



    //Skin的Key：包名-皮肤名-版本名-版本ID
    private String key;

    //皮肤名
    private String name;

    //皮肤的版本ID
    private Long    versionCode;

    //皮肤的版本名
    private String versionName;

    //皮肤包的包名
    private String packageName;

    //皮肤包的图标
    private Drawable icon;

    //皮肤包的路径
    private String skinPath = null;

    //应用自身的资源对象
    private Resources originResources;
    //皮肤包的资源对象
    private Resources thisResources;

    //上下文环境
    private Context context;

    /**
     * Filled by parseSkinConfig. Each map is cleared and refilled whenever the config is parsed,
     * and a later entry with a duplicate name replaces the earlier one.
     */
    private HashMap<String, FontStyle> fontStyles;
    private HashMap<String, IconStyle> iconStyles;
    private HashMap<String, Integer> colors;
    /**
     * The icon style named "Default" in the config. It is null when that style is absent or the
     * package failed to load, and then processIconStyle returns every drawable unchanged.
     */
    private IconStyle defaultIconStyle;

    /**
     * 设置皮肤包图标
     */
    public void setSkinIcon(Drawable icon) { this.icon = icon; }
    public Drawable getIcon() { return this.icon; }

    public void setSkinName(String name) { this.name = name; }
    public String getSkinName() { return this.name; }

    public void setSkinPackage(String packageName) { this.packageName = packageName; }
    public String getSkinPackage() { return this.packageName; }

    public void setSkinVersionName(String versionName) { this.versionName = versionName; }
    public void setSkinVersionCode(long versionCode) { this.versionCode = versionCode; }

    public String getSkinVersionName() { return this.versionName; }
    /**
     * Unboxes the Long field, so a version code must have been set first; parseSkinConfig sets one
     * for any non-negative value, and 0 when the key is missing.
     */
    public long getSkinVersionCode() { return this.versionCode; }


    /**
     * Built once and cached, so setters called after the first call do not change it. With package
     * "pkg", name "Dark", version name "1.0" and code 2 the key is "pkg-Dark-1.0-2"; unset parts
     * appear as "null".
     */
    public String getKey() {
        if (this.key == null) {
            this.key = this.packageName + "-" + this.name + "-" + this.versionName + "-" + this.versionCode;
        }
        return this.key;
    }


    /**
     * The maps must exist before init runs because parsing fills them. Construction therefore does
     * the asset I/O and JSON parsing on the calling thread.
     */
    public Skin(Context context, String skinPath) {
        fontStyles = new HashMap<String, FontStyle>();
        iconStyles = new HashMap<String, IconStyle>();
        colors = new HashMap<String, Integer>();

        this.context = context;
        this.skinPath = skinPath;

        this.init();
    }

    /**
     * originResources is kept so getDrawable can translate app ids into entry names. When the
     * package Resources cannot be built, parsing is skipped, the maps stay empty and
     * defaultIconStyle stays null.
     */
    public void init() {

        this.originResources = this.context.getResources();
        this.thisResources = getResources(this.context, this.skinPath);

        if (this.thisResources != null) {
            this.parseSkinConfig(this.thisResources);
            this.defaultIconStyle = this.iconStyles.get("Default");
        }
    }

    public void addFontStyle(String name, FontStyle fontStyle) {
        if (this.fontStyles != null) {
            this.fontStyles.put(name, fontStyle);
        }
    }

    public FontStyle getFontStyleByName(String name) {
        if (name != null && this.fontStyles != null) {
            return this.fontStyles.get(name);
        }
        return null;
    }

    public void addIconStyle(String name, IconStyle iconStyle) {
        if (this.iconStyles != null) {
            this.iconStyles.put(name, iconStyle);
        }
    }

    public IconStyle getIconStyleByName(String name) {
        if (name != null && this.iconStyles != null) {
            return this.iconStyles.get(name);
        }
        return null;
    }

    public void clearFontStyle() {
        if (this.fontStyles != null) {
            this.fontStyles.clear();
        }
    }

    public void clearIconStyle() {
        if (this.iconStyles != null) {
            this.iconStyles.clear();
        }
    }
    public void clearColors() {
        if (this.colors != null) {
            this.colors.clear();
        }
    }

    public void destory() {
    }

    public void refresh() {
    }

    /**
     * Re-reads skinConfig.json from the already built package Resources. The metadata setters
     * overwrite old values, but the cached key from getKey is not rebuilt.
     */
    public void reload() {
        if (this.thisResources != null) {
            this.parseSkinConfig(this.thisResources);
            this.defaultIconStyle = this.iconStyles.get("Default");
        }
    }

    /**
     * 根据皮肤包路径创建此皮肤的资源对象
     */
    private Resources getResources(Context context, String packagePath) {

        AssetManager assetManager = null;
        try {
            // AssetManager's constructor and addAssetPath are not public SDK API, so both are
            // reached through reflection. If only addAssetPath fails, the exception is printed and
            // a Resources over an empty AssetManager is still returned, and later asset and
            // resource lookups on it fail.
            assetManager = AssetManager.class.newInstance();
            //通过反射调用addAssetPath(String path)加载皮肤包路径
            Method addAssetPath = assetManager.getClass().getMethod("addAssetPath", String.class);
            addAssetPath.invoke(assetManager, packagePath);//packagePath皮肤包路径
        } catch (Exception e) {
            e.printStackTrace();
        }

        Resources superRes = null;
        if (assetManager != null) {
            // The package Resources reuse the app's display metrics and configuration, so density
            // and locale qualifiers in the skin resolve the same way as in the app.
            Resources r = context.getResources();
            //需要加载我们的皮肤包资源，这个资源在context.getResources()不存在的，
            //所以也需要手动创建一个新的Resources了
            superRes = new Resources(assetManager, r.getDisplayMetrics(), r.getConfiguration());
            superRes.newTheme().setTo(context.getTheme());
        }
        return superRes;
    }

    /**
     * Reads the whole config by joining lines without separators, then fills metadata, font
     * styles, icon styles and colors in that order. Any exception is printed and ends parsing at
     * that point. Sections already cleared keep what was parsed so far, and later sections keep
     * their previous contents.
     */
    private void parseSkinConfig(Resources resources) {

        try {
            InputStream mInputStream = resources.getAssets().open("skinConfig.json");
            StringBuffer content = new StringBuffer();
            String line = null;
            BufferedReader reader = new BufferedReader(new InputStreamReader(mInputStream));
            while ((line = reader.readLine()) != null) {
                content.append(line);
            }
            if (reader != null) {
                reader.close();
            }

            System.out.println("INFO:config content is:" + content.toString());
            JSONObject config = new JSONObject(content.toString());

            // optString yields "" and optLong yields 0 for missing keys, so absent fields set an
            // empty name or version name and a version code of 0; only a negative version code is
            // skipped.
            String versionName = config.optString("versionName");
            if (versionName != null) {
                this.setSkinVersionName(versionName);
            }
            Long versionCode = config.optLong("versionCode");
            if (versionCode >= 0) {
                this.setSkinVersionCode(versionCode);
            }
            String name = config.optString("name");
            if (name != null) {
                this.setSkinName(name);
            }

            JSONArray fontStyle = config.optJSONArray("font");

            this.clearFontStyle();
            if (fontStyle != null) {
                for (int i = 0; i < fontStyle.length(); i++) {
                    JSONObject _font = fontStyle.getJSONObject(i);
                    if (_font != null) {
                        FontStyle fs = new FontStyle();
                        String _name = _font.optString("name");
                        if (_name != null) {
                            fs.setName(_name);
                            System.out.println("INFO:__name " + _name);
                        }
                        String _color_nor = _font.optString("colorNormal");
                        // A missing or empty color string leaves Integer.MIN_VALUE in that
                        // position of setColors.
                        int color_nor = Integer.MIN_VALUE;
                        if (_color_nor != null && !_color_nor.isEmpty()) {
                            color_nor = SkinUtils.getCustomColor(_color_nor);
                        }
                        String _color_pre = _font.optString("colorPressed");
                        int color_pre = Integer.MIN_VALUE;
                        if (_color_pre != null && !_color_pre.isEmpty()) {
                            color_pre = SkinUtils.getCustomColor(_color_pre);
                        }
                        String _color_che = _font.optString("colorChecked");
                        int color_che = Integer.MIN_VALUE;
                        if (_color_che != null && !_color_che.isEmpty()) {
                            color_che = SkinUtils.getCustomColor(_color_che);
                        }
                        String _color_sel = _font.optString("colorSelected");
                        int color_sel = Integer.MIN_VALUE;
                        if (_color_sel != null && !_color_sel.isEmpty()) {
                            color_sel = SkinUtils.getCustomColor(_color_sel);
                        }
                        String _color_dis = _font.optString("colorDisabled");
                        int color_dis = Integer.MIN_VALUE;
                        if (_color_dis != null && !_color_dis.isEmpty()) {
                            color_dis = SkinUtils.getCustomColor(_color_dis);
                        }
                        fs.setColors(color_nor, color_pre, color_che, color_pre, color_sel, color_dis);
                        // Size and bold are applied only when positive or true. A missing key
                        // gives 0 or false, which leaves FontStyle's own values.
                        int _size = _font.optInt("size");
                        if (_size > 0) {
                            fs.setTextSize(_size);
                        }
                        boolean _isBold = _font.optBoolean("isBold");
                        if (_isBold) {
                            fs.setBold(_isBold);
                        }

                        // An entry without a name is stored under the empty string.
                        this.addFontStyle(_name, fs);
                    }
                }
            }

            JSONArray iconStyles = config.optJSONArray("icon");

            this.clearIconStyle();
            if (iconStyles != null) {
                for (int i = 0; i < iconStyles.length(); i++) {
                    JSONObject _icon = iconStyles.getJSONObject(i);
                    if (_icon != null) {
                        IconStyle is = new IconStyle();
                        String _name = _icon.optString("name");
                        if (_name != null) {
                            is.setName(_name);
                        }
                        // Unlike font styles, icon styles receive only the states for which the
                        // entry gives a non-empty color.
                        String _color_nor = _icon.optString("colorNormal");
                        if (_color_nor != null && !_color_nor.isEmpty()) {
                            int color_nor = SkinUtils.getCustomColor(_color_nor);
                            is.setColor(BaseIconStyle.State.NORMAL, color_nor);
                        }
                        String _color_pre = _icon.optString("colorPressed");
                        if (_color_pre != null && !_color_pre.isEmpty()) {
                            int color_pre = SkinUtils.getCustomColor(_color_pre);
                            is.setColor(BaseIconStyle.State.PRESSED, color_pre);
                        }
                        String _color_che = _icon.optString("colorChecked");
                        if (_color_che != null && !_color_che.isEmpty()) {
                            int color_che = SkinUtils.getCustomColor(_color_che);
                            is.setColor(BaseIconStyle.State.CHECKED, color_che);
                        }
                        String _color_sel = _icon.optString("colorSelected");
                        if (_color_sel != null && !_color_sel.isEmpty()) {
                            int color_sel = SkinUtils.getCustomColor(_color_sel);
                            is.setColor(BaseIconStyle.State.SELECTED, color_sel);
                        }
                        String _color_dis = _icon.optString("colorDisabled");
                        if (_color_dis != null && !_color_dis.isEmpty()) {
                            int color_dis = SkinUtils.getCustomColor(_color_dis);
                            is.setColor(BaseIconStyle.State.DISABLED, color_dis);
                        }
                        // Runs after every setColor call, so the built state list includes all the
                        // states set above.
                        is.buildColorStateList();
                        this.addIconStyle(_name, is);
                    }
                }
            }

            JSONArray colors = config.optJSONArray("color");

            this.clearColors();
            if (colors != null) {
                for (int i = 0; i < colors.length(); i++) {
                    JSONObject _color = colors.getJSONObject(i);
                    if (_color != null) {
                        // Colors with a missing or empty value are skipped, so getColorByName
                        // falls back to the package's color resource of that name.
                        String _name = _color.optString("name");
                        String _color_str = _color.optString("color");
                        if (_color_str != null && !_color_str.isEmpty()) {
                            int _color_int = SkinUtils.getCustomColor(_color_str);
                            this.colors.put(_name, _color_int);
                        }
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Only names with the "sogounav_col_" prefix are tinted, and only when a Default icon style
     * exists. For example, "sogounav_col_home_pressed" gets the PRESSED tint and
     * "sogounav_col_home_selector" is tinted without a state. "sogounav_col_home", with no known
     * suffix, is returned unchanged, as is any null input.
     */
    public Drawable processIconStyle(Drawable drawable, String name) {
        if (drawable != null && name != null) {
            if (name.startsWith("sogounav_col_") && this.defaultIconStyle != null) {
                BaseIconStyle.State state = null;
                if (name.endsWith(ICON_SUFFIX_NORMAL)) {
                    state = BaseIconStyle.State.NORMAL;
                } else if (name.endsWith(ICON_SUFFIX_PRESSED)) {
                    state = BaseIconStyle.State.PRESSED;
                } else if (name.endsWith(ICON_SUFFIX_SELECTED)) {
                    state = BaseIconStyle.State.SELECTED;
                } else if (name.endsWith(ICON_SUFFIX_DISABLED)) {
                    state = BaseIconStyle.State.DISABLED;
                } else if (name.endsWith(ICON_SUFFIX_SELECTOR)) {
                    return this.defaultIconStyle.tintDrawable(drawable);
                }
                if (state != null) {
                    return this.defaultIconStyle.tintDrawable(drawable, state);
                }
            }
        }

        return drawable;
    }

    /**
     * Config colors win over package resources. A name in the parsed color map is returned as is;
     * otherwise the package's color resource of that name is read. Integer.MIN_VALUE means neither
     * exists.
     */
    public int getColorByName(String name) {
        if (this.colors != null) {
            Integer _color = this.colors.get(name);
            if (_color != null) {
                return _color.intValue();
            }
            int resId = thisResources.getIdentifier(name, "color", this.packageName);
            if (resId != 0) {
                return thisResources.getColor(resId);
            }
        }
        return Integer.MIN_VALUE;
    }

    /**
     * Consults only the package's color resources, not the config colors, and returns null when no
     * such resource exists.
     */
    public ColorStateList getColorStateListByName(String name) {
        int resId = thisResources.getIdentifier(name, "color", this.packageName);
        if (resId != 0) {
            return thisResources.getColorStateList(resId);
        }
        return null;
    }

    /**
     * 得到对应皮肤包中的图片资源
     *
     * @param id 应用自身资源中的图片ID
     */
    public Drawable getDrawable(int id) {
        // The app id is turned into its entry name, so the skin package must use the same drawable
        // names as the app. An id unknown to the app makes getResourceEntryName throw, and that
        // happens outside getDrawableByName's catch.
        return getDrawableByName(this.originResources.getResourceEntryName(id));
    }

    /**
     * A missing name gives identifier 0, and getDrawable then throws; the exception is printed and
     * null is returned. Bounds are set to the minimum size so the result can go straight into
     * setCompoundDrawables.
     */
    public Drawable getDrawableByName(String name) {
        Drawable drawable = null;
        try {
            int resourceId = this.thisResources.getIdentifier(name, "drawable", this.packageName);
            drawable = this.thisResources.getDrawable(resourceId);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        } catch (Exception ex) {
            System.out.println("INFO:Skin getDrawableByName:" + name + " faliure");
            ex.printStackTrace();
        }
        return drawable;
    }

    @Override
    public String toString() {
        return "Skin{" +
                "name='" + name + '\'' +
                ", versionName='" + versionName + '\'' +
                ", versionCode='" + versionCode + '\'' +
                ", packageName='" + packageName + '\'' +
                ", skinPath='" + skinPath + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        // Skins match on package, name and version name, while version code and path are ignored;
        // TextUtils.equals treats two nulls as equal. hashCode uses the same three fields, so the
        // two stay consistent.
        if (o instanceof Skin) {
            Skin other = (Skin) o;
            return TextUtils.equals(other.packageName, this.packageName)
                    && TextUtils.equals(other.name, this.name)
                    && TextUtils.equals(other.versionName, this.versionName);
        }
        return false;
    }

    @Override
    public int hashCode() {
        int result = packageName != null ? packageName.hashCode() : 0;
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (versionName != null ? versionName.hashCode() : 0);
        return result;
    }

    /**
     * Returns the skin package's Resources, or null when the AssetManager could not be created.
     */
    public Resources getResources() {
        return this.thisResources;
    }

}
