/*
 * Maps a layout attribute name to the SkinAttr subclass that can re-apply it, and reports whether
 * a name is supported. create picks a subclass by exact name match and then passes it the four
 * values through setAttrValues. An unknown name yields null.
 */
package com.evrovan.map.android.skin.attr;

import com.evrovan.map.mobile.common.Global;

/**
 * Construct attr setting
 */
public class SkinAttrFactory {
	/**
	 * create attr setting, or null if the attr is not supported
	 */
	public static SkinAttr create(String attrName, int attrValueRefId, String attrValueRefName, String attrTypeName){
		if (Global.logEnabled) {
			System.out.println("INFO:SkinAttr get attrName:"+attrName
					+ " attrValueRefId:"+attrValueRefId
					+" attrValueRefName:"+attrValueRefName
					+" typeName:"+attrTypeName);	
		} 
        SkinAttr mSkinAttr = null;
        // Names are compared exactly and case-sensitively. src and srcCompat share ImageAttr, and
        // the four drawable side names share DrawableAttr, which later reads attrName to choose
        // the side.
        if ("background".equals(attrName)){
        	mSkinAttr = new BackgroundAttr();
        }else if ("src".equals(attrName) || "srcCompat".equals(attrName)){
        	mSkinAttr = new ImageAttr();
        }else if ("style".equals(attrName)){
        	mSkinAttr = new StyleAttr();
        }else if ("progressDrawable".equals(attrName)){
        	mSkinAttr = new ProgressDrawableAttr();
        }else if ("divider".equals(attrName)){
        	mSkinAttr = new DividerAttr();
        }else if ("indeterminateDrawable".equals(attrName)){
        	mSkinAttr = new IndeterminateDrawableAttr();
        }else if ("button".equals(attrName)){
        	mSkinAttr = new ButtonAttr();
        }else if ("drawableLeft".equals(attrName)
        		|| "drawableTop".equals(attrName)
        		|| "drawableRight".equals(attrName)
        		|| "drawableBottom".equals(attrName)){
    		mSkinAttr = new DrawableAttr();
        }else if ("tint".equals(attrName)){
        	mSkinAttr = new TintAttr();
        }


        // Values are set only when a subclass was chosen, so callers must check the result for
        // null before calling apply.
        if (mSkinAttr != null){
        	mSkinAttr.setAttrValues(attrName, attrValueRefId, attrValueRefName, attrTypeName);
        }
		
		return mSkinAttr;
	}


    /**
     * used to check if an attr is supported
     */
    public static boolean isSupported(String attrName){
        // Accepts exactly the names that create maps to a subclass. A name added to create must
        // also be added here, or the two methods will disagree about which attributes are
        // skinnable.
        if ("background".equals(attrName)){
            return true;
        }else if ("src".equals(attrName) || "srcCompat".equals(attrName)){
            return true;
        }else if ("style".equals(attrName)){
            return true;
        }else if ("progressDrawable".equals(attrName)){
            return true;
        }else if ("divider".equals(attrName)){
            return true;
        }else if ("indeterminateDrawable".equals(attrName)){
            return true;
        }else if ("button".equals(attrName)){
            return true;
        }else if ("drawableLeft".equals(attrName)){
            return true;
        }else if ("drawableTop".equals(attrName)){
            return true;
        }else if ("drawableRight".equals(attrName)){
            return true;
        }else if ("drawableBottom".equals(attrName)){
            return true;
        }else if ("tint".equals(attrName)){
            return true;
        }
        return false;
    }
}
