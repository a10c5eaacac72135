/*
 * Supplies drawables for point-of-interest markers on the map. A single lazily created instance
 * loads four fixed skin drawables once. getMarker either returns one of these or, for indexes
 * 0..9, a numbered marker built by inflating a layout, setting the number and per-type styling,
 * and capturing the view as a bitmap. Numbered markers are cached in a static map of soft
 * references keyed by number and type, so the garbage collector may drop them under memory
 * pressure, and they are rebuilt on the next request.
 */
package com.evrovan.map.android.maps.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrovan.map.mapview.OverlayBitmaps;
import com.evrovan.org.chromium.ui.R;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

/**
 * poi标注图片
 *
 */
public class PoiMarkerContainer {

    /**
     * NORMAL_SMALL always uses the fixed small image and never gets a number.
     */
    public static enum Type{
        NORMAL,
        SELECTED,
        SELECT_BIG,
        NORMAL_SMALL,
        GREEN,
    }
    
    /**
     * Created on the first getInstance call and kept afterwards.
     */
    private static PoiMarkerContainer instance = null;
    /**
     * Shared across calls, with keys such as "3SELECTED" built in getNumberedMarker.
     */
    private static Map<String, SoftReference<Drawable>> drawableCache = new HashMap<String, SoftReference<Drawable>>(); 
    
    private Drawable normalMarker = null;
    private Drawable normalSmallMarker = null;
    private Drawable selectedMarker = null;
    private Drawable selectBigMarker = null;
     
    private PoiMarkerContainer(){
        initMarkers();
    }
    
    public static PoiMarkerContainer getInstance(){
        if(instance == null){
            instance = new PoiMarkerContainer();
        }
        
        return instance;
    }
    
    /**
     * index is zero-based and the label shows index+1. For NORMAL and GREEN, an index outside 0..9
     * gives normalMarker; for example, NORMAL with index 4 gives a marker labelled "5", and index
     * 10 gives normalMarker.
     */
    public Drawable getMarker(Type type, int index, boolean isBest){
        Drawable marker = null;
        switch(type){
            case NORMAL:
                if(index == -1){
                    marker = normalMarker;
                }else if((index < 0 && index != -1) || index > 9){
                    marker = normalMarker;
                }else{
                    marker = getNumberedMarker(type, index);
                }
                break;
            case GREEN:
                if(index == -1){
                    marker = normalMarker;
                }else if((index < 0 && index != -1) || index > 9){
                    marker = normalMarker;
                }else{
                    marker = getNumberedMarker(type, index);
                }
                break;
            case NORMAL_SMALL:
                marker = normalSmallMarker;
                break;
            case SELECTED:
                // isBest takes precedence over the index; only indexes 0..9 get a number.
                if(isBest)marker = selectedMarker;
                else if(index >= 0 && index <= 9)marker = getNumberedMarker(type, index);
                else marker = selectedMarker;
                
                break;
            case SELECT_BIG:
                // Same rule as SELECTED, but with selectBigMarker as the fixed image.
                if(isBest)marker = selectBigMarker;
                else if(index == -1)marker = selectBigMarker;
                else if((index < 0 && index != -1) || index > 9)marker = selectBigMarker;
                else marker = getNumberedMarker(type, index);
                break;
        }
        
        return marker;
    }
    
    
    //初始化一些固定图片，不需要每次都生成
    private void initMarkers(){
        // These fields are loaded only here, in the constructor, and are not reloaded later.
        normalMarker = MapUtils.getSkinDrawable(R.drawable.sogounav_ic_poi_marker_normal);
        normalSmallMarker = MapUtils.getSkinDrawable(R.drawable.sogounav_small_point_m);
        selectedMarker = MapUtils.getSkinDrawable(R.drawable.sogounav_ic_poi_marker_selected);
        selectBigMarker = MapUtils.getSkinDrawable(R.drawable.sogounav_ic_poi_marker_big_selected);
    }
    
    private Drawable getNumberedMarker(final Type type, final int index){
        Drawable drawable = null;
        // Example: index 2 with SELECTED gives the key "3SELECTED" and the label "3".
        String key = String.valueOf(index + 1) + type.name();
        SoftReference<Drawable> sdr = drawableCache.get(key);
        // get() returns null once the drawable has been collected, which falls through to a
        // rebuild below.
        if(sdr != null)drawable = sdr.get();
        
        if(drawable != null)return drawable;
        
        drawable = createMarkerDrawable(type, String.valueOf(index + 1));
        sdr = new SoftReference<Drawable>(drawable);
        drawableCache.put(key, sdr);
        return drawable;
    }
    
    private Drawable createMarkerDrawable(final Type type, final String text){
        // Inflation goes through the main activity, so MapUtils.getMainActivity() must be non-null
        // whenever a numbered marker is built.
        LayoutInflater llf = (LayoutInflater) MapUtils.getMainActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE); 
        View view = llf.inflate(R.layout.sogounav_poi_marker_layout, null);
        // If inflation yields no view, NORMAL falls back to normalMarker, and SELECTED and
        // SELECT_BIG fall back to selectedMarker.
        if(view == null){
            switch(type){
                case NORMAL:
                    return normalMarker;
                case SELECTED:
                case SELECT_BIG:
                    return selectedMarker;
            }
        }
        
        TextView tv = (TextView)view.findViewById(R.id.poi_marker_text);
        tv.setText(text);
        TextPaint tp = tv.getPaint();
        FrameLayout.LayoutParams flp =(FrameLayout.LayoutParams) tv.getLayoutParams();
        // NORMAL and GREEN differ only in background image and share the normal text size and a
        // top margin. The selected types use the selected image, a larger text size and a bottom
        // margin instead.
        switch(type){
            case NORMAL:
                ImageView img = (ImageView) view.findViewById(R.id.poi_marker_img);
                img.setImageResource(R.drawable.sogounav_ic_poi_normal);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, 
                        MapUtils.getDimensionPixelSize2(R.dimen.sogounav_poi_mark_normal_text_size));
                tp.setFakeBoldText(true);
                flp.setMargins(0, MapUtils.getDimensionPixelSize2(R.dimen.sogounav_search_poi_mark_margin_top), 0, 0);
                break;
            case GREEN:
                img = (ImageView) view.findViewById(R.id.poi_marker_img);
                img.setImageResource(R.drawable.sogounav_ic_poi_green);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, 
                        MapUtils.getDimensionPixelSize2(R.dimen.sogounav_poi_mark_normal_text_size));
                tp.setFakeBoldText(true);
                flp.setMargins(0, MapUtils.getDimensionPixelSize2(R.dimen.sogounav_search_poi_mark_margin_top), 0, 0);
                break;
            case SELECTED:
            case SELECT_BIG:
                img = (ImageView) view.findViewById(R.id.poi_marker_img);
                img.setImageResource(R.drawable.sogounav_ic_poi_selected);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, 
                        MapUtils.getDimensionPixelSize2(R.dimen.sogounav_poi_mark_selected_text_size));
                tp.setFakeBoldText(true);
                flp.setMargins(0, 0, 0, MapUtils.getDimensionPixelSize2(R.dimen.sogounav_search_poi_mark_select_margin_top));
                break;
        }
        
        // The params are set back on the view so the changed margins take effect before the view
        // is captured.
        tv.setLayoutParams(flp);
        Bitmap bitmap = OverlayBitmaps.captureView(view);
        
        // Wrapping the bitmap with the activity's resources gives the drawable their display
        // density, which sets its drawn size.
        return new BitmapDrawable(
                MapUtils.getMainActivity().getResources(), bitmap);
    }
}
