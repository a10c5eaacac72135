/*
 * Holds a set of debug switches and can build them from a JSON string. The JSON constructor also
 * copies nested JSON objects into the public static nested classes of MapConfig by reflection. One
 * JSON text can therefore set both these fields and MapConfig's static settings.
 */
package com.evrovan.map.android.sogounav.debug;

import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.android.maps.widget.toast.SogouMapToast;
import com.evrovan.map.android.sogounav.config.MapConfig;
import com.evrovan.map.mobile.common.Global;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.json.JSONObject;

public class DebugConfigInfo {

    private boolean debugMode;
    private int vipLevel;

    private int sdkDebugLevel;

    private boolean memoryShow;

    private boolean citypackDebug;

    private String citypackInfoVersion;

    private boolean sogouTTs;

    public DebugConfigInfo() {
        super();
        debugMode = false;
        // Defaults to the global VIP level; the JSON constructor keeps this default only if
        // parsing fails.
        vipLevel = Global.vipLevel;
        sdkDebugLevel = 0;
        memoryShow = false;
        citypackDebug = false;
        citypackInfoVersion = "";
        sogouTTs = false;
    }

    public DebugConfigInfo(String info) {
        super();
        debugMode = false;
        vipLevel = Global.vipLevel;
        sdkDebugLevel = 0;
        memoryShow = false;
        citypackDebug = false;
        citypackInfoVersion = "";
        sogouTTs = false;
        try {
            // A string that cannot be parsed throws here and is caught below, leaving every field
            // at the defaults set above.
            JSONObject jsonObject = new JSONObject(info);
            if (jsonObject != null) {
                debugMode = jsonObject.optBoolean("debugMode");
                // optInt gives 0 for a missing key, so JSON without vipLevel sets 0 rather than
                // Global.vipLevel. Likewise, missing booleans become false.
                vipLevel = jsonObject.optInt("vipLevel");
                sdkDebugLevel = jsonObject.optInt("sdkDebugLevel");
                memoryShow = jsonObject.optBoolean("memoryShow");
                citypackDebug = jsonObject.optBoolean("citypackDebug");
                citypackInfoVersion = jsonObject.optString("citypackInfoVersion");
                // Read from the all-lowercase key sogoutts.
                sogouTTs = jsonObject.optBoolean("sogoutts");
                // Runs after this object's fields are set, so an exception escaping it still
                // leaves those values in place.
                initMapConfig(jsonObject);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void setDebugMode(boolean mode) {
        debugMode = mode;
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

    public boolean getDebugMode() {
        return debugMode;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public int getSdkDebugLevel() {
        return sdkDebugLevel;
    }

    public boolean getMemoryShow() {
        return memoryShow;
    }

    public void setCitypackDebug(boolean debug, String version) {
        citypackDebug = debug;
        citypackInfoVersion = version;
    }

    public void setCitypackInfoVersion(String version) {
        citypackInfoVersion = version;
    }

    public boolean getCitypackDebug() {
        return citypackDebug;
    }

    public String getCitypackInfoVersion() {
        return citypackInfoVersion;
    }

    public boolean isSogouTTs() {
        return sogouTTs;
    }

    public void setSogouTTs(boolean sogouTTs) {
        this.sogouTTs = sogouTTs;
    }

    /**
     * 读取MapConfig配置类中的内部类的配置，通过JSONObject的名字进行映射类名。
     */
    private void initMapConfig(JSONObject jsonObject) {
        MapConfig config = MapConfig.getConfig();
        Class<?>[] declaredClasses = config.getClass().getDeclaredClasses();

        for (Class<?> innerClass : declaredClasses) {

            // 获取内部的类名(不带包名)
            String simpleName = innerClass.getSimpleName();
            int modifiers = innerClass.getModifiers();

            // Only nested classes that are public, static and not interfaces are used. Each is
            // matched to a JSON member of the same simple name; for example, a nested class Foo is
            // filled from the object under key "Foo".
            if ((modifiers & Modifier.INTERFACE) != Modifier.INTERFACE && (modifiers & Modifier.STATIC) == Modifier.STATIC
                    && (modifiers & Modifier.PUBLIC) == Modifier.PUBLIC) {

                JSONObject secondaryObject = jsonObject.optJSONObject(simpleName);
                if (secondaryObject != null) {

                    // 获取内部类的所有字段
                    Field[] declaredFields = innerClass.getDeclaredFields();
                    // The try covers the whole loop, so the first failing field skips the rest of
                    // that class's fields. Other nested classes are still processed.
                    try {

                        for (Field declaredField : declaredFields) {
                            // Allows private fields to be written as well.
                            declaredField.setAccessible(true);
                            // Matching is by field name; JSON keys with no matching field are
                            // ignored, and fields absent from the JSON keep their current value.
                            Object value = secondaryObject.opt(declaredField.getName());
                            if (value != null) {
                                // For a static field, Field.set ignores its target argument, so
                                // the value goes into the class itself. The JSON value must fit
                                // the field type: an Integer can widen into a long field, but a
                                // String cannot go into an int, which throws
                                // IllegalArgumentException.
                                declaredField.set(declaredField, value);
                            }
                        }

                    } catch (NullPointerException e) {
                        // A NullPointerException is shown to the user as a reminder that the
                        // nested class's fields have to be static.
                        SogouMapToast.makeText(SysUtils.getApp(), innerClass.getSimpleName() + "'s member must be static", 1).show();
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }

                }
            }
        }
    }

}
