/*
 * Loads a bitmap for a URL, keeps recent images in a two-level static cache shared by every
 * instance, and can show the image in an ImageView. start checks the cache on the calling thread
 * and shows a hit at once. On a miss it shows a loading drawable and runs the task, whose
 * background step checks the cache again, then downloads, decodes and caches the image. The
 * constructor tags the view with the URL, and onSuccess sets the image only while that tag still
 * matches, so a view reused for another URL is left alone.
 */
package com.evrovan.map.android.maps.asynctasks;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.evrovan.map.android.maps.async.SogouMapTask;
import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;
import com.evrovan.map.mobile.utils.HttpUtils;

import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 单图片下载Task 
 */
public class BitmapDownloaderTask extends SogouMapTask<String, Void, Bitmap> {
	private final String mUrl;
	private final ImageView mImageView;
	
    private static final String TAG = "BitmapDownloaderTask";

    /**
     * At most 30 bitmaps are held strongly; beyond that the least recently used one moves to the
     * soft-reference map.
     */
    private static final int HARD_CACHE_CAPACITY = 30;  
    @SuppressWarnings("serial"  )
	private static final HashMap<String, Bitmap> sHardBitmapCache =  
        new LinkedHashMap<String, Bitmap>(15, 0.75f, true  ) {  
        @Override  
        protected boolean removeEldestEntry(Map.Entry<String, Bitmap> eldest  ) {  
            // Example: adding the 31st bitmap makes size 31, so the eldest is wrapped in a
            // SoftReference, stored in sSoftBitmapCache and dropped here, leaving 30.
            if (size(  ) > HARD_CACHE_CAPACITY  ) {  
                // 超出强引用容量，最旧的移入软引用缓存  
                sSoftBitmapCache.put(eldest.getKey(  ), new SoftReference<Bitmap>(eldest.getValue(  )));  
                return true;  
            } else  
                return false;  
        }  
    };  

    /**
     * Holds evicted bitmaps through soft references, so the collector may reclaim them.
     * getBitmapFromCache reads this map without the hard-cache lock, while removeEldestEntry
     * writes to it under that lock.
     */
    private static final ConcurrentHashMap<String, SoftReference<Bitmap>> sSoftBitmapCache =  
        new ConcurrentHashMap<String, SoftReference<Bitmap>>(HARD_CACHE_CAPACITY / 2 );  
    
    private void addBitmapToCache(String url, Bitmap bitmap  ) {  
        // A null bitmap, as from a failed decode, is never cached.
        if (bitmap != null  ) { 
            // LinkedHashMap is not thread-safe, so every access happens while holding its own
            // monitor.
            synchronized (sHardBitmapCache  ) { 
            	sHardBitmapCache.put(url, bitmap);  
            }  
        }  
    }  
    
    private Bitmap getBitmapFromCache(String url  ) {  
        // 先从强引用缓存中找  
        synchronized (sHardBitmapCache  ) {  
            final Bitmap bitmap = sHardBitmapCache.get(url);  
            if (bitmap != null  ) {  
                // 图片不为空，LRU算法把它放在最前面!!!  
            	sHardBitmapCache.remove(url);  
            	sHardBitmapCache.put(url, bitmap);  
                return bitmap;  
            }  
        }  
    
        // 强引用里面没有，在软引用中查找  
        SoftReference<Bitmap> bitmapReference = sSoftBitmapCache.get(url);  
        if (bitmapReference != null  ) {  
            final Bitmap bitmap = bitmapReference.get(  );  
            if (bitmap != null  ) {  
                    return bitmap;  
            } else {  
                // 软引用收回了资源！  
                sSoftBitmapCache.remove(url);  
            }  
        }  
    
        // null means a miss at both levels. A soft hit is returned without being moved back into
        // the hard cache.
        return null;  
    }  

	// 未处理任何图片下载失败事件
	
	/**
	 * @param imageView
	 * @param url
	 */
	public BitmapDownloaderTask(Context context, ImageView imageView, String url) {
		super(context);
		mImageView = imageView;
		mUrl = url;
		// The tag records which URL this view should show; onSuccess compares against it before
		// setting the image.
		if (mImageView != null) {
            mImageView.setTag(mUrl);
        }
	}

	@Override
	protected Bitmap executeInBackground(String... params) throws Throwable {
		// start passes mUrl here, so this matches the field.
		String url = params[0];
		SogouMapLog.d(TAG, "url:" + url);
        // Checked again because another task may have cached the same URL after start checked.
        Bitmap bm = getBitmapFromCache(url);
        if (bm != null) {
            SogouMapLog.d(TAG, "no download");
            return bm;
        } else {
            InputStream is = null;
            try {
                is = HttpUtils.httpGetInputStream(url);
                // decodeStream returns null for data it cannot decode; addBitmapToCache skips that
                // null, and onSuccess ignores it.
                bm = BitmapFactory.decodeStream(is);
                addBitmapToCache(url, bm);
                SogouMapLog.d(TAG, "download");
                return bm;
            } catch (Exception e) {
                throw e;
            } finally {
                // Runs on success and on failure; is stays null if httpGetInputStream threw before
                // returning a stream.
                if (is != null) {
                    is.close();
                }
            }
        }
	}
	
	@Override
	protected void onSuccess(Bitmap data) {
		if (mImageView != null && !NullUtils.isNull(mUrl)) {
		    // 当Url和Tag相同时才进行更换,否则不作为.因为不是所请求
		    if (data != null && mImageView.getTag() != null && mUrl.equals((String) mImageView.getTag())) {
		        SogouMapLog.d(TAG, "set bitmap");
		        mImageView.setImageBitmap(data);
            }
		}
	}
	
    /**
     * A cache hit with a view is shown synchronously and no task runs. A hit with a null view
     * still goes to safeExecute, where the background step finds the cached bitmap.
     */
    public void start() {
        Bitmap bm = getBitmapFromCache(mUrl);
        if (bm != null && mImageView != null) {
            SogouMapLog.d(TAG, "no download");
            mImageView.setImageBitmap(bm);
        } else {
            if (mImageView != null) {
                // 显示默认Loading图片!
                mImageView.setImageDrawable(SysUtils.getDrawable(R.drawable.sogounav_default_loading));
            }
            safeExecute(mUrl);
        }
    }
	
}
