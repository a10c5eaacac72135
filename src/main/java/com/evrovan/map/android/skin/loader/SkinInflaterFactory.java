/*
 * Acts as a LayoutInflater factory that builds each inflated view through SkinViewInflater and
 * then applies skin attributes to it. For each created view, every XML attribute that
 * SkinAttrFactory supports and whose value starts with "@" is resolved to a resource type and
 * entry name. That pair becomes a SkinAttr, which is applied to the new view at once. The window's
 * decor view is consulted only before API 21, to judge whether inflation happens under a detached
 * parent. An exception during the skin step makes the factory return null for that view.
 */
package com.evrovan.map.android.skin.loader;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewParent;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import com.evrovan.map.android.skin.attr.SkinAttr;
import com.evrovan.map.android.skin.attr.SkinAttrFactory;
import com.evrovan.map.mobile.common.Global;

import org.xmlpull.v1.XmlPullParser;

public class SkinInflaterFactory implements LayoutInflater.Factory2 {

    /**
     * Evaluated once when the class loads; on API 21 and above isAfterInit stays false and
     * android:theme is not read by the inflater.
     */
    private static final boolean isPreLollipop = Build.VERSION.SDK_INT < 21;
    /**
     * Created lazily on the first createView call and reused for every later view.
     */
    private SkinViewInflater viewInflater;
    private Window window;

    public SkinInflaterFactory(Window window) {
        this.window = window;
    }

    @SuppressLint("RestrictedApi")
    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return onCreateView(null, name, context, attrs);
    }

    /**
     * Climbs the parent chain and reports detached only if it runs out (null) before meeting the
     * decor view, a non-View parent or a view already attached to a window; a null starting parent
     * counts as not detached.
     */
    private boolean isParentDetached(ViewParent parent) {
        if (parent == null) return false;
        View windowDecor = window.getDecorView();
        do {
            if (parent == null) {
                return true;
            }
            if (parent == windowDecor) {
                return false;
            }
            if (!(parent instanceof View) || ViewCompat.isAttachedToWindow((View) parent)) {
                return false;
            }
            parent = parent.getParent();
        } while (true);
    }

    @Nullable
    private View createView(View parent, Context context, String name, AttributeSet attrs) {
        boolean isAfterInit = false;
        if (isPreLollipop) {
            if (attrs instanceof XmlPullParser) {
                // A parser depth above 1 means the tag is nested inside another element rather
                // than being the layout's root.
                isAfterInit = ((XmlPullParser) attrs).getDepth() > 1;
            } else {
                // If we have a ViewParent then we need to check it for inflation
                isAfterInit = isParentDetached((ViewParent) parent);
            }
        }
        if (Global.logEnabled)
            System.out.println("INFO:create view with context:" + context + ", " + "name" + "\"" + name + "\"");

        if (viewInflater == null) {
            viewInflater = new SkinViewInflater();
        }

        View view = viewInflater.createView(parent, name, context, attrs, isAfterInit,
                isPreLollipop, // Only read android:theme pre-L (L+ handles this anyway)
                true, // Read read app:theme as a fallback at all times for legacy reasons
                true);

        if (Global.logEnabled && view == null) {
            System.out.println(String.format("INFO:create failed parent:%s name:%s context:%s", parent, name, context));

        }

        try {
            if (Global.logEnabled) {
                String viewName = view == null ? "null" : view.getClass().getName();
                System.out.println("INFO:create " + "\"" + name + "\"" + " as " + viewName);
            }

            if (view != null) {
                // skin change begin
                for (int i = 0; i < attrs.getAttributeCount(); i++) {
                    String attrName = attrs.getAttributeName(i);
                    if (!SkinAttrFactory.isSupported(attrName)) {
                        continue;
                    }
                    String attrValue = attrs.getAttributeValue(i);
                    // Only references are processed; literal values such as "#fff" or "12dp" are
                    // left as SkinViewInflater set them.
                    if (attrValue.startsWith("@")) {
                        int viewId = -1;
                        try {
                            if (Global.logEnabled) {
                                System.out.println("INFO:attrName " + attrName);
                                System.out.println("INFO:attrValue " + attrValue);
                            }

                            String typeName;
                            String entryName;
                            // Style references are kept by name with viewId left at -1, so
                            // "@style/Title" gives type "style" and entry "Title".
                            if (attrValue.contains("@style/")) {
                                typeName = "style";
                                entryName = attrValue.substring(attrValue.indexOf("/") + 1);
                            } else {
                                // Compiled layouts report references as "@" followed by the
                                // decimal id, so "@123" parses to 123. A value such as "@null"
                                // fails to parse, and the handler below then skips that attribute.
                                viewId = Integer.parseInt(attrValue.substring(1));

                                // Resources cannot look up an id of 0, so it is passed on as a
                                // drawable with no entry name.
                                if (viewId == 0) {
                                    typeName = "drawable"; // 纠正找不到对应的资源id的情况
                                    entryName = null;
                                } else {
                                    typeName = context.getResources().getResourceTypeName(viewId);
                                    entryName = context.getResources().getResourceEntryName(viewId);
                                }
                            }
                            SkinAttr mSkinAttr = SkinAttrFactory.create(attrName, viewId, entryName, typeName);
                            // SkinAttrFactory may return null, in which case the attribute is
                            // ignored.
                            if (mSkinAttr != null) {
                                mSkinAttr.apply(view);
                            }
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                }

                // skin change end
            }

            if (Global.logEnabled)
                System.out.println("INFO:finally create " + name);
        } catch (Exception e) {
            if (Global.logEnabled)
                System.out.println("INFO:finally create failed " + "\"" + name + "\"");

            e.printStackTrace();
            view = null;
        }
        return view;
    }

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        return createView(parent, context, name, attrs);
    }
}
