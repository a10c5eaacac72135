/*
 * Static drawing helpers for the map view: they rotate a pixel about the origin, render views
 * (including freshly built shape views) into bitmaps, stack bitmaps vertically, re-encode a bitmap
 * as JPEG under a size limit, and insert a bitmap into the device image store. The shape helpers
 * all go through getBitMapByView, which does its own measure and layout, so those views need not
 * be attached to a window. The other view-capture methods draw the view at its current size, so it
 * must already have been laid out.
 */
package com.evrovan.map.mapview;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.evrovan.map.mobile.engine.core.Pixel;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

/**
 * 角度计算帮助类<br>
 */
public class DrawUtil {

    /**
     * Standard 2D rotation about (0,0); angle is in radians because Math.sin/cos take radians,
     * e.g. (1,0) rotated by PI/2 gives roughly (0,1).
     */
    public static Pixel rotatePix(Pixel oldPix, double angle) {
        double x = oldPix.getX();
        double y = oldPix.getY();
        double new_x = x * Math.cos(angle) - y * Math.sin(angle);
        double new_y = x * Math.sin(angle) + y * Math.cos(angle);
        return new Pixel(new_x, new_y);
    }
    
    /**
     * The canvas is shifted by the negative scroll offset so that the scrolled-to region of the
     * view lands at the bitmap origin; the bitmap takes the view's current width and height.
     */
    public static Bitmap getBitmapFromViewByCanvas(View currentView, boolean enable_gps) {
        if (currentView != null) {
            Bitmap b = Bitmap.createBitmap(currentView.getWidth(), currentView.getHeight(), Bitmap.Config.ARGB_4444);
            Canvas c = new Canvas(b);
            c.translate(-currentView.getScrollX(), -currentView.getScrollY());
            currentView.draw(c);
            return b;
        }
        return null;
    }
    
    public static Bitmap getBitMapByView(View view){  
        if(view == null ) return null;
        // Replaces the view's layout params with WRAP_CONTENT (-2) and measures with UNSPECIFIED,
        // so the 256 values are only hints and the view chooses its own size.
        view.setDrawingCacheEnabled(true);  
        try{  
            view.setLayoutParams(new ViewGroup.LayoutParams(-2,-2)); 
            view.measure(View.MeasureSpec.makeMeasureSpec(256, View.MeasureSpec.UNSPECIFIED),View.MeasureSpec.makeMeasureSpec(256, View.MeasureSpec.UNSPECIFIED));
            view.layout(0, 0, view.getMeasuredWidth(),view.getMeasuredHeight());
        }catch(Exception e){
            e.printStackTrace();
        }
        view.buildDrawingCache();  
        Bitmap catchBm = view.getDrawingCache();  
        // The cache bitmap is copied before destroyDrawingCache releases it; the returned copy is
        // immutable.
        Bitmap returnBm = catchBm.copy( catchBm.getConfig() ,false);  
        view.destroyDrawingCache(); 
        return returnBm;  
    } 
    
    /**
     * The first child of the scroll view must be a LinearLayout or the cast throws. The captured
     * height is the sum of its children's current heights, and the layout is laid out to that full
     * height so that content scrolled off screen is drawn too. RGB_565 keeps no alpha channel.
     */
    public static Bitmap getBitmapByView(Context context,ScrollView scrollView) {  
        LinearLayout linear = (LinearLayout)scrollView.getChildAt(0);  
        int h = 0;  
        for(int i =0; i <linear.getChildCount();i++) {  
            View view=linear.getChildAt(i);  
            h += view.getHeight();  
        }  
        linear.layout(0, 0, linear.getWidth(), h);  
        Bitmap t = Bitmap.createBitmap(scrollView.getWidth(), h, Bitmap.Config.RGB_565);  //这里创建出个新bitmap。  
        android.graphics.Canvas tmpC = new android.graphics.Canvas(t);  
        scrollView.draw(tmpC);  
        return t;  
    }  

    /**
     * Each shape helper below builds its custom view from the given size and style values and
     * renders it through getBitMapByView.
     */
    public static Bitmap getArrowBtiMap(Context context,int width,int height,int m_fillType) {  
        ArrowView mArrowView = new ArrowView(context, width, height, m_fillType);
        if (mArrowView != null) {
        	return getBitMapByView(mArrowView);
        }
        return null;
        
    }
    
    public static Bitmap getSquareBtiMap(Context context,int width,int height,int strokeWidth) {  
        SquareView mSquareView = new SquareView(context, width, height, strokeWidth);
        if (mSquareView != null) {
        	return getBitMapByView(mSquareView);
        }
        return null;
        
    }
    
    public static Bitmap getRadiousBtiMap(Context context,int width,int height,int vertex,int strokeWidth) {  
        CircularView mVertexView = new CircularView(context, width, height, vertex, strokeWidth);
        if (mVertexView != null) {
        	return getBitMapByView(mVertexView);
        }
        return null;
        
    }
    
    public static Bitmap getTilteddBitMap(Context context,int width,int height,int strokeWidth) {
        TiltedView mTiltedView = new TiltedView(context, width, height, strokeWidth);
        if(mTiltedView!=null){
        	return getBitMapByView(mTiltedView);
        }
        return null;
    }
    
    public static Bitmap getCustomSquareBitmap(Context context,int width,int height,int vertex,int strokeWidth,int m_fillType) {
        CustomSquareView mCustomSquareView = new CustomSquareView(context, width, height, vertex, strokeWidth, m_fillType);
        if(mCustomSquareView!=null){
        	return getBitMapByView(mCustomSquareView);
        }
        return null;
    }
    
    /**
     * Stacks the bitmaps top to bottom, left-aligned: the result is as wide as the widest input
     * and as tall as all inputs combined, e.g. 100x20 over 80x30 gives 100x50 with the second
     * image drawn at y=20. A null array gives null, and a single bitmap is returned as the same
     * instance.
     */
    public static Bitmap jointBitmap(Bitmap... bitmaps) {
        if (bitmaps == null) {
            return null;
        }
        
        if (bitmaps.length == 1) {
            return bitmaps[0];
        }
        
        //计算位图大小
        int width = 0;
        int height = 0;
        for (Bitmap item : bitmaps) {
            if (width < item.getWidth()) {
                width = item.getWidth();
            }
            height += item.getHeight();
        }
        
        Bitmap b =  Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
        Canvas c = new Canvas(b);
        
        int offset = 0;
        for (Bitmap item : bitmaps) {
            if (offset == 0) {
                c.drawBitmap(item, 0, 0, null);
            } else {
                c.drawBitmap(item, 0, offset, null);
            }
            offset += item.getHeight();
        }
        
        return b;
    }
    
    /**
     * Compress and fit an image
     * 
     * @param image:
     *            The bitmap to be compressed and fitted.
     * @param maxByte:
     *            The final result size.(kb)
     * @return
     */
    public static Bitmap compressImage(Bitmap image, int maxByte) throws OutOfMemoryError {
        // A first pass at quality 60 measures the size. Only if that exceeds maxByte (in KB,
        // integer-divided) does the loop re-encode, starting at quality 100 and lowering it by 10
        // until the result fits or quality 0 has been tried. A maxByte of zero or less keeps the
        // quality-60 result.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 60, baos);

        int options = 100;
        int baoslen = baos.toByteArray().length / 1024;

        while (maxByte > 0 && baoslen > maxByte && options >= 0) {
            baos.reset();
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);
            options -= 10;
            baoslen = baos.toByteArray().length / 1024;
        }

        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inPurgeable = true;
        opt.inInputShareable = true;
        opt.inPreferredConfig = Bitmap.Config.ARGB_4444;
        // The JPEG bytes are decoded again, so the caller gets an ARGB_4444-preferred bitmap and
        // no longer the encoded data.
        return BitmapFactory.decodeStream(isBm, null, opt);

    }
    
    public static void saveToGallery(Context context, Bitmap bmp, String title, String description) throws Exception {
        Uri uri = null;
        ContentResolver cr = context.getContentResolver();     
        try {
            if (bmp != null) {            
                // insertImage returns the content URI of the new image as a string; its numeric id
                // is then used to request a mini thumbnail.
                String stored = MediaStore.Images.Media.insertImage(cr, bmp, title, description);
                SogouMapLog.e("SAVE", "TITLE:" + title);
                uri = Uri.parse(stored);
                ContentResolver localContentResolver = cr;
                long id = ContentUris.parseId(uri);
                MediaStore.Images.Thumbnails.getThumbnail(localContentResolver, id, MediaStore.Images.Thumbnails.MINI_KIND, null);
            } else {    
                SogouMapLog.e("SAVE", "No bitmap to save");
                uri = null;
            }
            if (uri != null) {       
                // The broadcast asks the media scanner to pick up the new image.
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            }
        } catch (Exception ex) {
            // If the image was already inserted, the partial entry is deleted before the exception
            // is rethrown to the caller.
            SogouMapLog.e("SAVE", "Failed to insert image", ex);
            if (uri != null) {
                cr.delete(uri, null, null);
            }
            throw ex;
        }    
    }
}
