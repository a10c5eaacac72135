/*
 * Mutable holder for one app entry: package name, launcher class name, display name and icon, each
 * with a plain setter and getter. Every field starts as null until it is set.
 */
package com.evrovan.map.android.maps.domain;

import android.graphics.drawable.Drawable;

public class AppInfo {

    private String pkgName;
    private String launcherClassName;
    private String appName;
    private Drawable icon;

    public void setAppPkgName (String pkgName) {
        this.pkgName = pkgName;
    }

    public void setAppLauncherClassName (String launcherClassName) {
        this.launcherClassName = launcherClassName;
    }
    
    public void setAppName (String appName){
        this.appName  = appName;
    }
    
    public void setAppIcon (Drawable icon){
        this.icon = icon;
    }
    
    public String getAppPkgName (){
        return this.pkgName;
    }
    
    public String getAppLauncherClassName (){
        return this.launcherClassName;
    }
    
    public String getAppName (){
        return this.appName;
    }
    
    public Drawable getAppIcon (){
        return this.icon;
    }
    
    /**
     * The icon is left out so the text stays a single line, and any unset field prints as "null".
     */
    public String toString(){
        return "pkgName:" + pkgName + ",launcherClassName:" + launcherClassName + ",appName:" + appName;
    }
}
