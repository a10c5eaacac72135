/*
 * Holds one loaded skin: the archive's resources, reached through a SkinContextWrapper, plus the
 * font styles, icon styles and named colors read from its skinConfig.json. The constructor does
 * all the loading by calling init, which builds the skin context, reads the config and caches the
 * Default icon style, so the lookup methods only read state set there. Colors are looked up in the
 * config map before the archive's color resources. Drawables and color state lists come only from
 * the archive.
 */
package com.evrovan.map.android.skin.loader;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.appcompat.content.res.AppCompatResources;

import com.evrovan.map.android.skin.file.SkinUtils;
import com.evrovan.map.android.skin.style.BaseIconStyle;
import com.evrovan.map.android.skin.style.FontStyle;
import com.evrovan.map.android.skin.style.IconStyle;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The skin package, describe the skin info
 *
 */
public class SkinPackage {
    /**
     * Filled from skinConfig.json. versionCode is 0 until loadConfig sets it, the same value that a
     * config without a versionCode gives; name stays null when no config is read.
     */
    private String name;
    private String versionName;
    private long versionCode;

    /**
     * Package name read from the archive; getColor, getColorStateList and getDrawableByName pass
     * it to getIdentifier, so names resolve inside that package.
     */
    private String packageName;

    /**
     * hostContext is the app that loads the skin; skinContext is the SkinContextWrapper whose
     * resources and assets come from the archive at skinPath.
     */
    private Context hostContext;
    private Context skinContext;
    private String skinPath = null;

    
    private Resources appResources;
    /**
     * When the archive could not be opened, this holds the host's own resources, because
     * SkinContextWrapper.getResources falls back to its base context.
     */
    private Resources skinResources;

    /**
     * Lookups by name, filled by loadConfig. Each map is cleared just before its section is read,
     * so reloading replaces entries instead of merging them.
     */
    private HashMap<String, FontStyle> fontStyles = new HashMap<String, FontStyle>();
    private HashMap<String, IconStyle> iconStyles = new HashMap<String, IconStyle>();
    private HashMap<String, Integer> colors = new HashMap<String, Integer>();
    /**
     * Set in init after loadConfig. It is null when the config has no icon style with that name,
     * and then applyIconState returns every drawable unchanged.
     */
    private IconStyle defaultIconStyle;	//the icon style named "Default"
    
    public void setName(String name){
    	this.name=name;
    }
    
    public String getName(){
    	return name;
    }
    
    public void setPackageName(String packageName){
    	this.packageName = packageName;
    }
    
    public void setVersionName(String versionName){
    	this.versionName=versionName;
    }
    
    public void setVersionCode(long versionCode){
    	this.versionCode=versionCode;
    }
    
    public String getVersionName(){
    	return this.versionName;
    }
    
    public long getVersionCode(){
    	return this.versionCode;
    }

    /**
     * Construction does all the loading, so once the constructor returns the package is ready, or
     * stays empty if the archive or config could not be read.
     */
    public SkinPackage(Context hostContext, String skinPath){
        this.hostContext = hostContext;
        this.skinPath = skinPath;
        
        init();//initialize the skin information
    }

    /**
     * 
     * 初始化和插件的信息
     */
    public void init() {
        // The skin context must be built before its resources are read. A second call to init
        // rebuilds the context and reads the config again.
        appResources = this.hostContext.getResources();

        skinContext = new SkinContextWrapper(this.hostContext, skinPath);
        
        skinResources = skinContext.getResources();
        if (skinResources != null) {
            loadConfig(skinResources);
            defaultIconStyle = iconStyles.get("Default");
        }
    }


    /**
     * A later style with the same name replaces the earlier one.
     */
    public void putFontStyle(String name, FontStyle style){
        if (fontStyles != null){
            fontStyles.put(name, style);
        }
    }

    /**
     * Returns null for a null name or for a name the config did not define.
     */
    public FontStyle getFontStyle(String name){
        if (name != null && fontStyles != null){
            return fontStyles.get(name);
        }
        return null;
    }

    public void putIconStyle(String name, IconStyle style){
        if (iconStyles != null){
            iconStyles.put(name, style);
        }
    }

    public void clearFontStyles( ){
        if (fontStyles != null){
            fontStyles.clear();
        }
    }

    public void clearIconStyles(){
        if (iconStyles != null){
            iconStyles.clear();
        }
    }

    public void clearColors(){
        if (colors != null){
            colors.clear();
        }
    }

    /**
     * Reads skinConfig.json from the skin's assets as one string with line breaks dropped, then
     * fills the version, the name and the three maps. Any error, such as a missing file or
     * malformed JSON, is printed and stops reading at that point, so later sections keep their
     * previous contents.
     */
    private void loadConfig(Resources resources){
        try {
            InputStream is = resources.getAssets().open("skinConfig.json");
            BufferedReader bufReader = new BufferedReader(new InputStreamReader(is));
            StringBuffer buffer = new StringBuffer();
            String line = "";
            while ((line = bufReader.readLine()) != null) {
                buffer.append(line);
            }
            bufReader.close();
            System.out.println("INFO:config content is:" + buffer.toString());
            String version = "";
            JSONObject config = new JSONObject(buffer.toString());
            // For a missing key, optString returns an empty string rather than null, so a config
            // without versionName or name stores an empty string.
            version = config.optString("versionName");
            if(version!=null){
            	this.setVersionName(version);
            }
            
            // Only a negative versionCode is skipped, which keeps the previous value.
            Long versionCode = config.optLong("versionCode");
            if(versionCode>=0){
            	this.setVersionCode(versionCode);
            }
            
            String name = config.optString("name");
            if(name!=null){
            	this.setName(name);
            }
            
            JSONArray jsonArray = config.optJSONArray("font");

            clearFontStyles();

            if (jsonArray != null) {
            	int len = jsonArray.length();
                for (int i = 0; i < len; i++) {
                    JSONObject o = jsonArray.getJSONObject(i);
                    if (o != null){
                        FontStyle f = new FontStyle();

                        String s = null;

                        String styleName = o.optString("name");
                        if (styleName != null) {
                            f.setName(styleName);
                            System.out.println("INFO:__name " + styleName);
                        }

                        s = o.optString("colorNormal");
                        // Integer.MIN_VALUE marks a state with no color, both when the key is
                        // absent and when parseColor rejects the string.
                        int normal = Integer.MIN_VALUE;
                        if (s != null && !s.isEmpty()){
                        	normal = SkinUtils.parseColor(s);
                        } 
                        s = o.optString("colorPressed");
                        int green = Integer.MIN_VALUE;
                        int pressed = Integer.MIN_VALUE;
                        if (s != null && !s.isEmpty()){
                        	pressed = SkinUtils.parseColor(s);
                        	// green takes the pressed value, so FontStyle.setColors receives the
                        	// pressed color as both its second and fourth arguments; colorSelected
                        	// is passed fifth as focused.
                        	green = pressed;
                        } 
                        s = o.optString("colorChecked");
                        int checked = Integer.MIN_VALUE;
                        if (s != null && !s.isEmpty()){
                        	checked = SkinUtils.parseColor(s);
                        } 
                        s = o.optString("colorSelected");
                        int focused = Integer.MIN_VALUE;
                        if (s != null && !s.isEmpty()){
                            focused = SkinUtils.parseColor(s);
                        }
                        s = o.optString("colorDisabled");
                        int disabled = Integer.MIN_VALUE;
                        if (s != null && !s.isEmpty()){
                        	disabled = SkinUtils.parseColor(s);
                        }
                        f.setColors(normal, green, checked, pressed, focused, disabled);
                       
                        // optInt and optBoolean give 0 and false for missing keys, so only a
                        // positive size or a true isBold is applied to the style.
                        int size = o.optInt("size");
                        if (size > 0){
                            f.setTextSize(size);
                        }

                        boolean bold = o.optBoolean("isBold");
                        if (bold){
                            f.setBold(bold);
                        }

                        // Stored under its config name, so a later entry with the same name wins.
                        putFontStyle(styleName, f);
                    }
                }
            }

            jsonArray = config.optJSONArray("icon");
            clearIconStyles();
            if (jsonArray != null) {
            	int len = jsonArray.length();
                for(int i=0; i<len; ++i){
                    JSONObject o = jsonArray.getJSONObject(i);
                    if (o != null){
                        IconStyle iconStyle = new IconStyle();
                        String s = null;
                       
                        String styleName = o.optString("name");
                        if (styleName != null) {
                        	iconStyle.setName(styleName);
                        }

                        // Unlike font styles, an absent icon color is simply not set for that
                        // state; a string that parseColor rejects is still set as
                        // Integer.MIN_VALUE.
                        s = o.optString("colorNormal");
                        if (s != null && !s.isEmpty()){
                            int normal = SkinUtils.parseColor(s);
                            iconStyle.setColor(BaseIconStyle.State.NORMAL, normal);
                        }
                        s = o.optString("colorPressed");
                        if (s != null && !s.isEmpty()){
                            int pressed = SkinUtils.parseColor(s);
                            iconStyle.setColor(BaseIconStyle.State.PRESSED, pressed);
                        }
                        s = o.optString("colorChecked");
                        if (s != null && !s.isEmpty()){
                            int checked = SkinUtils.parseColor(s);
                            iconStyle.setColor(BaseIconStyle.State.CHECKED, checked);
                        }
                        s = o.optString("colorSelected");
                        if (s != null && !s.isEmpty()){
                            int selected = SkinUtils.parseColor(s);
                            iconStyle.setColor(BaseIconStyle.State.SELECTED, selected);
                        }
                        s = o.optString("colorDisabled");
                        if (s != null && !s.isEmpty()){
                            int disabled = SkinUtils.parseColor(s);
                            iconStyle.setColor(BaseIconStyle.State.DISABLED, disabled);
                        }
                        // Called once per style, after every state color present in the entry has
                        // been set.
                        iconStyle.buildColorStateList();

                        putIconStyle(styleName, iconStyle);
                    }
                }
            }

            // Named plain colors. An entry without a color string is skipped, and one that
            // parseColor rejects is stored as Integer.MIN_VALUE.
            jsonArray = config.optJSONArray("color");
            clearColors();
            if (jsonArray != null) {
            	int len = jsonArray.length();
                for(int i=0; i<len; ++i){
                    JSONObject o = jsonArray.getJSONObject(i);
                    if (o != null){
                        String colorName = o.optString("name");
                        String color = o.optString("color");
                        if (color != null && !color.isEmpty()){
                            int c = SkinUtils.parseColor(color);
                            colors.put(colorName, c);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Tints only resources named "sogounav_col_" plus a state suffix or "_selector", and only when
     * a "Default" icon style exists. Everything else, including a null drawable, is returned
     * unchanged. A state suffix gets that state's tint from the default style, a selector its
     * tint list.
     */
    public Drawable applyIconState(Drawable drawable, String resourceName){
        if (drawable != null && resourceName != null && resourceName.startsWith("sogounav_col_")
                && defaultIconStyle != null){

            BaseIconStyle.State state = null;
            // Suffixes are checked in this order. A name ending in none of them, including one
            // ending in _checked, gets no state and is returned untouched. For example, a name
            // ending in _pressed is tinted with the PRESSED state.
            if (resourceName.endsWith("_normal")){
                state = BaseIconStyle.State.NORMAL;
            }else if (resourceName.endsWith("_pressed")){
                state = BaseIconStyle.State.PRESSED;
            } else if (resourceName.endsWith("_selected")) {
                state = BaseIconStyle.State.SELECTED;
            }else if (resourceName.endsWith("_disabled")){
                state = BaseIconStyle.State.DISABLED;
            } else if (resourceName.endsWith("_selector")){
                return defaultIconStyle.tintDrawable(drawable);
            }

            if (state != null){
               return defaultIconStyle.tintDrawable(drawable, state);
            }
        }
        return drawable;
    }

    /**
     * Config colors take priority. A name in the color map is returned directly, so an entry
     * {name: "title", color: "#336699"} yields 0xFF336699 without touching resources. Otherwise
     * the archive's color resource of that name is used, and Integer.MIN_VALUE means neither
     * source has it.
     */
    public int getColor(String name){
        if (colors != null){
            Integer color = colors.get(name);
            if (color != null){
                return color;
            }
            int colorResId = skinResources.getIdentifier(name, "color", packageName);
            if (colorResId != 0) {
                int tmp = skinResources.getColor(colorResId);
                return tmp;
            }
        }
        return Integer.MIN_VALUE;
    }
    
    /**
     * Consults only the archive's color resources, not the config's color map; returns null when
     * no such resource exists.
     */
    public ColorStateList getColorStateList(String name){
        int colorResId = skinResources.getIdentifier(name, "color", packageName);
        if (colorResId != 0) {
            ColorStateList colorStateList = skinResources.getColorStateList(colorResId);
            return colorStateList;
        }
        return null;
    }
    
    /**
     * Any exception while looking up or sizing the drawable, for example for a name with no
     * matching resource, is printed and null is returned.
     */
    public Drawable getDrawableByName(String drawableName) {
        Drawable mDrawable = null;
        try {
            // Check the skin apk, if the resource exists
            int drawableResId = skinResources.getIdentifier(drawableName, "drawable", packageName);
            mDrawable = AppCompatResources.getDrawable(skinContext, drawableResId);
            // Bounds are set to the drawable's minimum size so it already has a size wherever it
            // is drawn by its bounds.
            mDrawable.setBounds(0,0,mDrawable.getMinimumWidth(),mDrawable.getMinimumHeight());
        } catch (Exception e) {
            System.out.println("INFO:Skin getDrawableByName:"+drawableName+" faliure");
            e.printStackTrace();
        }

        return mDrawable;
    }


    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("Skin{");
        sb.append("name='").append(name).append('\'');
        sb.append(", versionName='").append(versionName).append('\'');
        sb.append(", versionCode='").append(versionCode).append('\'');
        sb.append(", packageName='").append(packageName).append('\'');
        sb.append(", skinPath='").append(skinPath).append('\'');
        sb.append('}');
        return sb.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof SkinPackage)){
            return false;
        }
        SkinPackage skin = (SkinPackage) o;
        boolean res = TextUtils.equals(skin.packageName, packageName) && TextUtils.equals(skin.name, name)
                && TextUtils.equals(skin.versionName, versionName);
        return res;
    }

    @Override
    public int hashCode() {
        // Uses the same three fields as equals, so packages that are equal also have equal hashes.
        int result = packageName != null ? packageName.hashCode() : 0;
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (versionName != null ? versionName.hashCode() : 0);
        return result;
    }

    public void release(){
    }
}
