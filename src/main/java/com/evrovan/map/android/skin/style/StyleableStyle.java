/*
 * Applies a composite style to a view by looking up a font style and a background drawable by name
 * through SkinManager. Three static collections list the supported style names and map each one to
 * its drawable name and its font name. They are filled lazily: setStyleToView calls isSupport,
 * which runs init, before either map is read.
 */
package com.evrovan.map.android.skin.style;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.evrovan.map.android.skin.loader.SkinManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 皮肤复合样式(提高换肤效率)
 */
public class StyleableStyle implements BaseStyleableStyle{
	// 共有样式
	private static List<String> mStyles = new ArrayList<String>();
	/**
	 * Style name to drawable name; both common button styles share one selector, as do the map and
	 * navi styles.
	 */
	private static HashMap<String, String> mStylesMap = new HashMap<String, String>();
	/**
	 * Style name to font style name; the map and navi styles share MapFunction.
	 */
	private static HashMap<String, String> mStylesFontMap = new HashMap<String, String>();
	/**
	 * Set after the first fill so later init calls add no duplicate entries.
	 */
	private static boolean inited = false;
	
	private static void init(){
		if(!inited){
			mStyles.add(CommonButtonStyle);
			mStyles.add(CommonButtonSpecialStyle);
			mStyles.add(CommonMapButtonStyle);
			mStyles.add(CommonNaviButtonStyle);
			
			mStylesMap.put(CommonButtonStyle, CommonButtonStyleDrawableName);
			mStylesMap.put(CommonButtonSpecialStyle, CommonButtonSpecialStyleDrawableName);
			mStylesMap.put(CommonMapButtonStyle, CommonMapButtonStyleDrawableName);
			mStylesMap.put(CommonNaviButtonStyle, CommonNaviButtonStyleDrawableName);
			
			mStylesFontMap.put(CommonButtonStyle, ClassifyTitle);
			mStylesFontMap.put(CommonButtonSpecialStyle, ClassifyTitleSpecialStatus);
			mStylesFontMap.put(CommonMapButtonStyle, MapFunction);
			mStylesFontMap.put(CommonNaviButtonStyle, MapFunction);
			
			StyleableStyle.inited = true;
		}
	}
	
	public static boolean setStyleToView(String styleName, View view){
		// The null checks come before isSupport, so a null argument never triggers init.
		if(view != null && styleName != null && isSupport(styleName)){
			// Fonts apply only to TextView and its subclasses; other views get just the
			// background.
			if(view instanceof TextView){
				FontStyle fontStyle = SkinManager.getInstance().getFontStyleByName(mStylesFontMap.get(styleName));
				if(fontStyle != null){
					fontStyle.setStyleToView((TextView)view);
				}
			}
			Drawable drawable = SkinManager.getInstance().getDrawableByName(mStylesMap.get(styleName));
			if(drawable != null){
				view.setBackgroundDrawable(drawable);
			}
			// True means the style name is known, even when no font style or drawable was found
			// for it.
			return true;
		}
		return false;
	}
    
    private static boolean isSupport(String styleName){
    	init();
    	if(mStyles != null){
    		return mStyles.contains(styleName);
    	}
    	return false;
    }

}
