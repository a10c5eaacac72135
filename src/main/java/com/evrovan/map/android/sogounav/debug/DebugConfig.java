/*
 * Holds debug switches parsed from a stored JSON string and can also push values from that JSON
 * into static fields of the nested classes of MapConfig's config object. The JSON constructor
 * reads each switch with opt* defaults and then calls loadOverrides with the same parsed object.
 * If the string is not valid JSON, the exception is printed and every field keeps its initializer,
 * including the current Global.vipLevel. The other getters and setters only read or write the
 * fields.
 */
package com.evrovan.map.android.sogounav.debug;

import android.widget.Toast;

import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.maps.widget.toast.CustomToast;
import com.evrovan.map.android.sogounav.config.MapConfig;
import com.evrovan.map.mobile.common.Global;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.json.JSONObject;

public class DebugConfig {

    private boolean debugMode = false;

    /**
     * A new config keeps the current Global.vipLevel. The JSON constructor replaces it with 0
     * when the key is absent.
     */
    private int vipLevel = Global.vipLevel;

    private int sdkDebugLevel = 0;

    private boolean memoryShow = false;

    private boolean citypackDebug = false;

    private String citypackInfoVersion = "";
    
    private boolean sogouTts = false;
    
    private boolean useHttp = false;

    public DebugConfig() {
    }

    /**
     * Absent keys fall back to the opt* defaults: false, 0 or "". So a stored string like
     * {"debugMode":true} also resets vipLevel to 0.
     */
    public DebugConfig(String config) {
        try {
            JSONObject json = new JSONObject(config);
            debugMode = json.optBoolean("debugMode");
            vipLevel = json.optInt("vipLevel");
            sdkDebugLevel = json.optInt("sdkDebugLevel");
            memoryShow = json.optBoolean("memoryShow");
            citypackDebug = json.optBoolean("citypackDebug");
            citypackInfoVersion = json.optString("citypackInfoVersion");
            // The JSON keys here are lower-case ("sogoutts", "usehttp") and differ from the field
            // names. Stored configs must use these spellings.
            sogouTts = json.optBoolean("sogoutts");
            useHttp = json.optBoolean("usehttp", false);
            loadOverrides(json);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setDebugMode(boolean isDebug) {
        debugMode = isDebug;
    }

    public void setVipLevel(int level) {
        vipLevel = level;
    }

    public void setSdkDebugLevel(int level) {
        sdkDebugLevel = level;
    }

    public void setMemoryShow(boolean show) {
        memoryShow = show;
    }

    public boolean isDebugMode() {
        return debugMode;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public int getSdkDebugLevel() {
        return sdkDebugLevel;
    }

    public boolean isMemoryShow() {
        return memoryShow;
    }

    public void setCitypack(boolean cityDebug, String citypackInfoVersion) {
        this.citypackDebug = cityDebug;
        this.citypackInfoVersion = citypackInfoVersion;
    }

    public boolean isCitypackDebug() {
        return citypackDebug;
    }

    public String getCitypackInfoVersion() {
        return citypackInfoVersion;
    }
    
    public boolean isSogouTts()
    {
        return sogouTts;
    }

    /**
     * Walks the nested classes of the runtime class of MapConfig.getConfig(). For each one whose
     * simple name is a key holding a JSON object, it copies same-named entries into that class's
     * fields. Example: {"X":{"f":3}} sets X.f to 3 when X is a public static nested class.
     */
    private void loadOverrides(JSONObject json) {
        Class<?>[] classes = MapConfig.getConfig().getClass().getDeclaredClasses();
        for (Class<?> c : classes) {
            String className = c.getSimpleName();
            int mod = c.getModifiers();
            // Interfaces, non-static classes and non-public classes are skipped, so only public
            // static nested classes can be overridden.
            if ((mod & Modifier.INTERFACE) != 0 || (mod & Modifier.STATIC) == 0 || (mod & Modifier.PUBLIC) == 0) {
                continue;
            }
            JSONObject object = json.optJSONObject(className);
            if (object != null) {
                Field[] fields = c.getDeclaredFields();
                try {
                    for (Field f : fields) {
                        // Makes private fields writable too. A static final field still makes set
                        // throw IllegalAccessException.
                        f.setAccessible(true);
                        // opt returns null for a missing name, so fields absent from the JSON keep
                        // their current values.
                        Object value = object.opt(f.getName());
                        if (value != null) {
                            // The null receiver only works for static fields; an instance field
                            // throws NullPointerException. JSON numbers arrive boxed, so an
                            // Integer fits an int field, but a Double into an int field throws
                            // IllegalArgumentException. Any of these exceptions ends the loop for
                            // this class, so its later fields are left unset.
                            f.set(null, value);
                        }
                    }
                } catch (NullPointerException e) {
                    CustomToast.showTextInContext(MapUtils.getApplication(), c.getSimpleName() + "'s member must be static", Toast.LENGTH_LONG).show();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
