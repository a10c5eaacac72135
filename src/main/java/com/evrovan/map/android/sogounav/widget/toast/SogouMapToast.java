/*
 * Builds and shows navigation-screen toasts through one shared object. Each makeText overload
 * writes the text, duration and icon id into static fields and returns the same lazily created
 * instance, so a makeText followed by show is the required order. Any makeText that runs in
 * between replaces what that show will display. show copies the static fields at call time and
 * posts the display call to the main thread, where NavUiController draws the toast; cleanAllToast
 * hides it through the same controller.
 */
package com.evrovan.map.android.sogounav.widget.toast;

import android.content.Context;
import android.view.View;

import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.android.sogounav.NavUiController;
import com.evrovan.map.mobile.common.async.MainHandler;

public class SogouMapToast {
    // Can't be instantiated
    private SogouMapToast() {
    }

    public static final int LENGTH_LONG = 5*1000;
    public static final int LENGTH_SHORT = 3*1000;
    /**
     * Shared by every caller: the last makeText call decides what the next show displays.
     */
    private static int mDuration;
    private static String mText;
    private static int mIconId;
    private static SogouMapToast mSogouToast;

    /**
     * 创建一个Toast
     *
     * @param objRes   文本内容、View或字符串资源Id
     * @param duration Toast显示的时间长短，有两个值：LENGTH_LONG和LENGTH_SHORT
     * @return Toast
     */
    public synchronized static SogouMapToast makeText(Object objRes, int duration) {
    	// A String is used as the text and a View yields null text. Any other object is cast to
    	// Integer and looked up as a string resource id, so a type other than String, View or
    	// Integer throws ClassCastException.
    	if(objRes instanceof String){
    		mText = (String)objRes;
    	}else if(objRes instanceof View){
    		mText = null;
    	}else{
    		int stringId = (Integer)objRes;
    		mText = SysUtils.getString(stringId);
    	}
        mDuration = duration;
        // -1 is the icon id passed on when the caller gives none.
        mIconId = -1;
        // The methods are synchronized on the class, so only one instance is created and every
        // caller receives that same object.
        if (mSogouToast == null) {
        	mSogouToast = new SogouMapToast();
        }
        return mSogouToast;
    }
    
    /**
     * Unlike makeText(int, int, int), the duration comes before the icon id here.
     */
    public synchronized static SogouMapToast makeText(Object objRes, int duration,int iconId) {
    	if(objRes instanceof String){
    		mText = (String)objRes;
    	}else if(objRes instanceof View){
    		mText = null;
    	}else{
    		int stringId = (Integer)objRes;
    		mText = SysUtils.getString(stringId);
    	}
        mDuration = duration;
        mIconId = iconId;
        if (mSogouToast == null) {
        	mSogouToast = new SogouMapToast();
        }
        return mSogouToast;
    }

    /**
     * 创建一个内容为text的Toast
     *
     * @param text     Toast中显示的文本内容
     * @param duration Toast显示的时间长短，有两个值：LENGTH_LONG和LENGTH_SHORT
     * @return Toast
     */
    public synchronized static SogouMapToast makeText(Context context, String text, int duration) {
        mText = text;
        mDuration = duration;
        mIconId = -1;
        if (mSogouToast == null) {
        	mSogouToast = new SogouMapToast();
        }
        return mSogouToast;
    }

    /**
     * 创建一个内容为text的Toast
     *
     * @param stringId 字符串资源Id
     * @param duration Toast显示的时间长短，有两个值：LENGTH_LONG和LENGTH_SHORT
     * @return Toast
     */
    public synchronized static SogouMapToast makeText(Context context, int stringId, int duration) {
    	mText = SysUtils.getString(stringId);
        mDuration = duration;
        mIconId = -1;
        if (mSogouToast == null) {
        	mSogouToast = new SogouMapToast();
        }
        return mSogouToast;
    }
    
    /**
     * 创建一个内容为text的Toast
     *
     * @param txtId 字符串资源Id
     * @param iconId 图标ID
     * @param duration Toast显示的时间长短，有两个值：LENGTH_LONG和LENGTH_SHORT
     * @return Toast
     */
    public synchronized static SogouMapToast makeText(int txtId,int iconId, int duration) {
    	// The argument order is text id, icon id, duration, which differs from the Object-based
    	// overload.
    	mText = SysUtils.getString(txtId);
        mDuration = duration;
        mIconId = iconId;
        if (mSogouToast == null) {
        	mSogouToast = new SogouMapToast();
        }
        return mSogouToast;
    }
    
    /**
     * 显示Toast，isBottom为true时在界面底部显示。再次调用该方法会覆盖之前创建的结果
     */
    public void show(boolean isBottom) {
        // durations above 100 ms are used as given, anything else falls back to LENGTH_SHORT
        int duration = LENGTH_SHORT;
        if (mDuration == LENGTH_LONG) {
            duration = LENGTH_LONG;
        } else if (mDuration == LENGTH_SHORT) {
            duration = LENGTH_SHORT;
        } else if (mDuration > 100) {
            duration = mDuration;
        }
        // Copying into locals fixes the content at the time show is called, so a makeText that
        // runs before the posted Runnable does not change this toast.
        final int dura = duration;
        final int iconId = mIconId;
        final String text = mText;
        MainHandler.post2Main(new Runnable() {
        	@Override
        	public void run() {
        		// Only bottom toasts use the overload that takes the isBottom flag; all other
        		// toasts use the three-argument overload.
        		if(isBottom){
        			NavUiController.getInstance().showToast(iconId, text, dura,isBottom);
        		}else{
        			NavUiController.getInstance().showToast(iconId, text, dura);
        		}
        	}
    	});
    }
    
    public void show(){
    	show(false);
    }
    
    /**
     * Static and independent of makeText, so it hides whatever toast the controller is currently
     * showing.
     */
    public static void cleanAllToast(){
    	NavUiController.getInstance().hideToast();
    }
}
