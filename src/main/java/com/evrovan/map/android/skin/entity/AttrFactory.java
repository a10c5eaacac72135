/*
 * Turns a layout attribute name into the SkinAttr subclass that can re-apply that attribute from
 * the active skin, and fills it with the referenced resource id, resource entry name and resource
 * type name. get and isSupportedAttr recognise the same twelve names. isSupportedAttr can screen
 * an attribute without allocating, and get returns null for every other name, null included.
 */
package com.evrovan.map.android.skin.entity;

public class AttrFactory {
    /**
     * Matched against the incoming attribute name with case-sensitive String.equals.
     */
    protected static final String ATTR_NAME_BACKGROUND							= "background";
    protected static final String ATTR_NAME_SRC									= "src";
    protected static final String ATTR_NAME_STYLE								= "style";
    protected static final String ATTR_NAME_PROGRESS_DRAWABLE					= "progressDrawable";
    protected static final String ATTR_NAME_DIVIDER								= "divider";
    protected static final String ATTR_NAME_INDETERMINATE_DRAWABLE				= "indeterminateDrawable";
    protected static final String ATTR_NAME_BUTTON								= "button";
    protected static final String ATTR_NAME_DRAWABLE_LEFT						= "drawableLeft";
    protected static final String ATTR_NAME_DRAWABLE_TOP						= "drawableTop";
    protected static final String ATTR_NAME_DRAWABLE_RIGHT						= "drawableRight";
    protected static final String ATTR_NAME_DRAWABLE_BOTTOM						= "drawableBottom";
    protected static final String ATTR_NAME_TEXT_SIZE							= "textSize";
    protected static final String ATTR_NAME_TEXT_STYLE							= "textStyle";
    protected static final String ATTR_NAME_TEXT_COLOR							= "textColor";
    protected static final String ATTR_NAME_TEXT_COLOR_HINT						= "textColorHint";

    protected static final String ATTR_NAME_TINT						        = "tint";

    /**
     * Builds a fresh SkinAttr on each call and calls setContent only when a class matched, so
     * callers must handle a null result for unknown names.
     */
    public static SkinAttr get(String attrName, int attrValueRefId, String attrValueRefName, String typeName) {
        // Logs every call to standard output, including calls for unsupported names.
        System.out.println("INFO:SkinAttr get attrName:" + attrName + " attrValueRefId:" + attrValueRefId
                + " attrValueRefName:" + attrValueRefName + " typeName:" + typeName);

        // Stays null when no branch below matches.
        SkinAttr mSkinAttr = null;
        if (ATTR_NAME_BACKGROUND.equals(attrName)) {
            mSkinAttr = new SkinAttrBackground();
        } else if (ATTR_NAME_SRC.equals(attrName)) {
            mSkinAttr = new SkinAttrSrc();
        } else if (ATTR_NAME_STYLE.equals(attrName)) {
            mSkinAttr = new SkinAttrStyle();
        } else if (ATTR_NAME_PROGRESS_DRAWABLE.equals(attrName)) {
            mSkinAttr = new SkinAttrProgressDrawable();
        } else if (ATTR_NAME_DIVIDER.equals(attrName)) {
            mSkinAttr = new SkinAttrDivider();
        } else if (ATTR_NAME_INDETERMINATE_DRAWABLE.equals(attrName)) {
            mSkinAttr = new SkinAttrIndeterminateDrawable();
        } else if (ATTR_NAME_BUTTON.equals(attrName)) {
            mSkinAttr = new SkinAttrButton();
        } else if (ATTR_NAME_DRAWABLE_LEFT.equals(attrName)
                || ATTR_NAME_DRAWABLE_TOP.equals(attrName)
                || ATTR_NAME_DRAWABLE_RIGHT.equals(attrName)
                || ATTR_NAME_DRAWABLE_BOTTOM.equals(attrName)) {
            // All four sides share one class, and SkinAttrCompoundDrawable later reads its
            // attrName to pick the side, so the name passed to setContent matters here.
            mSkinAttr = new SkinAttrCompoundDrawable();
        } else if (ATTR_NAME_TINT.equals(attrName)) {
            mSkinAttr = new SkinAttrTint();
        }

        if (mSkinAttr != null) {
            mSkinAttr.setContent(attrName, attrValueRefId, attrValueRefName, typeName);
        }

        return mSkinAttr;
    }

    /**
     * Checks the same names as get's branches, one per test, so a name added to one method has to
     * be added to the other to keep them in step.
     */
    public static boolean isSupportedAttr(String attrName){
        if (ATTR_NAME_BACKGROUND.equals(attrName)) {
            return true;
        } else if (ATTR_NAME_SRC.equals(attrName)) {
            return true;
        } else if (ATTR_NAME_STYLE.equals(attrName)) {
            return true;
        } else if (ATTR_NAME_PROGRESS_DRAWABLE.equals(attrName)) {
            return true;
        } else if (ATTR_NAME_DIVIDER.equals(attrName)) {
            return true;
        } else if (ATTR_NAME_INDETERMINATE_DRAWABLE.equals(attrName)) {
            return true;
        } else if (ATTR_NAME_BUTTON.equals(attrName)) {
            return true;
        } else if (ATTR_NAME_DRAWABLE_LEFT.equals(attrName)) {
            return true;
        } else if (ATTR_NAME_DRAWABLE_TOP.equals(attrName)) {
            return true;
        } else if (ATTR_NAME_DRAWABLE_RIGHT.equals(attrName)) {
            return true;
        } else if (ATTR_NAME_DRAWABLE_BOTTOM.equals(attrName)) {
            return true;
        } else if (ATTR_NAME_TINT.equals(attrName)) {
            return true;
        }
        return false;
    }
}
