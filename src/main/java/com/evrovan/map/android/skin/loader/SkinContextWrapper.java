/*
 * A context whose resources come from a skin archive instead of the host app. The constructor
 * points a fresh AssetManager at the archive and wraps it in Resources that share the host's
 * display metrics and configuration. getAssets and getResources fall back to the host's own when
 * these were not built.
 */
package com.evrovan.map.android.skin.loader;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.content.res.Resources;

import java.lang.reflect.Method;

/**
 * wrapper for skin context which has all resourses packaged in apk
 *
 */

public class SkinContextWrapper extends ContextWrapper{
	
	  Resources resources;
	  AssetManager assets ;
	
	  private String skinPath;
	
	  public SkinContextWrapper(Context base, String skinPath) {
		super(base);
		this.skinPath = skinPath;
		//打开插件的资源文件
		loadSkinResources(base,this.skinPath);
	  }
	  
	  /**
	   * 加载插件的资源
	   * get SKIN resources
	   */
	  @SuppressLint("RestrictedApi")
	  private void loadSkinResources(Context base,String skinPath){
		   try {
			   //反射调用addAssetPath方法  
				 assets = AssetManager.class.newInstance();
				 // addAssetPath is not public API, so it is reached by reflection. If newInstance
				 // throws, assets stays null and the host's resources are used instead.
				 Method method = assets.getClass().getMethod("addAssetPath", String.class);
				 method.invoke(assets, skinPath);
			} catch (Exception e) {
				e.printStackTrace();
			}  
		   
		   if (assets != null) {
				   Resources r = base.getResources();
				   resources = new Resources(assets, r.getDisplayMetrics(), r.getConfiguration());
				   resources.newTheme().setTo(base.getTheme());
				   // Wrapping in SkinResources adds AppCompat vector and tint handling and drops
				   // themes when drawables load; this wrapped instance is what getResources
				   // returns.
				   Resources vt = new SkinResources(this, resources);
				   resources = vt;
		   }else {
			   resources = null;
		    }
	  }
	  
	  @Override
	  public AssetManager getAssets() {
	   	return assets !=null ? assets : super.getAssets();
	  }
	
	  @Override
	  public Resources getResources() {
	    return resources != null ? resources : super.getResources();
	  }
	  
	

}
