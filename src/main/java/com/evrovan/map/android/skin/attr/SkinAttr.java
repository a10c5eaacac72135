/*
 * Base for one skinnable view attribute. setAttrValues stores the attribute name, the referenced
 * resource's id and name, and its type name, and subclasses read these in apply to restyle a view.
 */
package com.evrovan.map.android.skin.attr;

import android.view.View;

public abstract class SkinAttr {
    protected String attrName;
    protected int attrValueRefId;
    protected String attrValueRefName;
    protected String attrTypeName;
    
    public void setAttrValues(String attrName,
    		int attrValueRefId,
    		String attrValueRefName,
    		String attrTypeName){
    	this.attrName = attrName;
        this.attrValueRefId = attrValueRefId;
        this.attrValueRefName = attrValueRefName;
        this.attrTypeName = attrTypeName;
    }
    
    public abstract void apply(View mView);

}
