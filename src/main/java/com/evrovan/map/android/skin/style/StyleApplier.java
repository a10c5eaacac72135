/*
 * Applies one of four fixed named button styles to a view: a text style if it is a TextView, and a
 * background drawable in either case. Both are looked up by name through SkinManager. The static
 * tables are filled lazily on the first isKnownStyle call, which applyStyle makes before it reads
 * them.
 */
package com.evrovan.map.android.skin.style;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.evrovan.map.android.skin.loader.SkinManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class StyleApplier {
    /**
     * The three tables share the same four style names as keys, and a style must be found in
     * styleNames before the maps are read.
     */
    private static List<String> styleNames;
    private static HashMap<String, String> backgroundSelectors;
    private static HashMap<String, String> textStyleNames;
    private static boolean initialized = false;

    private static void ensureInitialized() {
        if (!initialized){
            styleNames = new ArrayList<String>();

            styleNames.add("common_button_style");
            styleNames.add("common_button_special_style");
            styleNames.add("common_map_button_style");
            styleNames.add("common_navi_button_style");

            backgroundSelectors = new HashMap<String, String>();
            backgroundSelectors.put("common_button_style", "common_button_selector");
            backgroundSelectors.put("common_button_special_style", "common_button_selector");
            backgroundSelectors.put("common_map_button_style", "common_map_btn_selector");
            backgroundSelectors.put("common_navi_button_style", "common_map_btn_selector");

            textStyleNames = new HashMap<String, String>();
            textStyleNames.put("common_button_style", "ClassifyTitle");
            textStyleNames.put("common_button_special_style", "ClassifyTitleSpecialStatus");
            textStyleNames.put("common_map_button_style", "MapFunction");
            textStyleNames.put("common_navi_button_style", "MapFunction");

            initialized = true;
        }
    }

    public static boolean applyStyle(String style, View view) {
        if (view == null) {
            return false;
        }

        // isKnownStyle also fills the tables, so the map lookups below always see them
        // initialized.
        if (style == null || !isKnownStyle(style)) {
            return false;
        }

        // apply text color style
        if (view instanceof TextView) {
            FontStyle fontStyle = SkinManager.getInstance().getStyle(textStyleNames.get(style));
            if (fontStyle != null) {
                fontStyle.applyTo((TextView)view);
            }
        }

        // apply background color style
        Drawable drawable = SkinManager.getInstance().getDrawableByName(backgroundSelectors.get(style));
        // A missing text style or drawable is skipped silently. The result is still true once the
        // style name is known, so true does not mean anything was applied.
        if (drawable != null) {
            view.setBackgroundDrawable(drawable);
        }

        return true;
    }

    private static boolean isKnownStyle(String style) {
        ensureInitialized();

        return styleNames != null && styleNames.contains(style);
    }

}
