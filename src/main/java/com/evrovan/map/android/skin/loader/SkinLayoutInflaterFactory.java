/*
 * Builds views during layout inflation once a skin has been received, and applies skinnable
 * attributes to each view it creates. Until onSkinChanged has stored a skin, onCreateView returns
 * null, so the inflater falls back to its own view creation. After that, a tag name is turned into
 * a view by trying a fixed order of class sources. Then every supported attribute that holds a
 * reference is resolved into a resource type and entry name and handed to a SkinAttr. Any failure
 * gives null, so the inflater creates that view itself.
 */
package com.evrovan.map.android.skin.loader;

import android.content.Context;
import androidx.appcompat.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.evrovan.map.android.skin.entity.AttrFactory;
import com.evrovan.map.android.skin.entity.SkinAttr;

/**
 * 自定义 ：获取自动换肤的属性
 */
public class SkinLayoutInflaterFactory implements LayoutInflater.Factory, SkinManager.OnSkinChangedListener {
    /**
     * Stays null until the first onSkinChanged call, and gates whether this factory creates views
     * at all.
     */
    private Skin mSkin;

    @Override
    public View onCreateView(String name, Context context, AttributeSet attributeSet) {

        if (mSkin == null) {
            return null;
        }

        View view = null;
        try {
            // A dot means a fully qualified class name such as a custom view, so no package prefix
            // is added.
            if (-1 != name.indexOf('.')) {
                view = LayoutInflater.from(context).createView(name, null, attributeSet);
            }else {
                if ("View".equals(name)) {
                    view = LayoutInflater.from(context).createView(name, "android.view.", attributeSet);
                }
                if (null == view) {
                    // Runs only for a bare "View" tag that did not create a view, and for every
                    // other short name; the prefixes below are tried in turn, each only while no
                    // view exists yet.
                    view = createAppCompatView(name, context, attributeSet);
                }
                if (null == view) {
                    view = LayoutInflater.from(context).createView(name, "android.widget.", attributeSet);
                }
                if (null == view) {
                    view = LayoutInflater.from(context).createView(name, "android.webkit.", attributeSet);
                }
            }

            if (view != null) {
                // 解析属性并应用换肤
                int attrsCount = attributeSet.getAttributeCount();
                for (int i = 0; i < attrsCount; i++) {
                    String attrName = attributeSet.getAttributeName(i);
                    if (!AttrFactory.isSupportedAttr(attrName)) {
                        continue;// 不支持的属性
                    }
                    String attrValue = attributeSet.getAttributeValue(i);
                    // Only references, which begin with "@", are resolved; literal values are left
                    // as the inflater set them.
                    if (attrValue.startsWith("@")) {
                        try {
                            String entryName = null;
                            String typeName = null;
                            int id = -1;

                            System.out.println("INFO:attrName "+ attrName);
                            System.out.println("INFO:attrValue "+ attrValue);
                            // For example, "@style/common_button_style" gives typeName "style" and
                            // entryName "common_button_style", while id stays -1.
                            if (attrValue.contains("@style/")){
                                typeName = "style";
                                int beginIndex = attrValue.indexOf("/")+"/".length();
                                entryName = attrValue.substring(beginIndex);

                            }else {
                                // Numeric references such as "@" followed by digits become
                                // resource ids; text that is not a number throws, and the catch
                                // below skips only this attribute.
                                id = Integer.parseInt(attrValue.substring(1)); // 资源id
                                if (id == 0) {
                                    // An id of 0 has no resource entry, so it is passed on as a
                                    // drawable with a null entry name.
                                    typeName = "drawable";
                                    entryName = null;
                                } else {
                                    typeName = context.getResources().getResourceTypeName(id);// 资源类型
                                    entryName = context.getResources().getResourceEntryName(id);// 资源类型值
                                }
                            }

                            SkinAttr skinAttr = AttrFactory.get(attrName, id, entryName, typeName);
                            if (skinAttr != null) {
                                skinAttr.apply(view);
                            }
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            System.out.println("INFO:create "+ name);
        } catch (Exception e) {
            System.out.println("ERROR:create 【"+ name +"】");
            // Returning null lets the inflater create this view through its default path.
            view = null;
            e.printStackTrace();
        }
        return view;
    }
    
    private View createAppCompatView(String name, Context context, AttributeSet attrs) {
        View view = null;
        switch (name) {
            // Only ImageView is swapped for its AppCompat version; other names return null and go
            // on to the platform prefixes.
            case "ImageView":
                view = new AppCompatImageView(context, attrs);
                break;
            default:
                break;
        }
        return view;
    }

    @Override
    public void onSkinChanged(Skin oldSkin, Skin newSkin) {
        System.out.println("INFO:onSkinChanged from " + oldSkin + " to : " + newSkin);

        // Views inflated from now on go through this factory and pick up attributes for the new
        // skin.
        this.mSkin = newSkin;
    }

}
