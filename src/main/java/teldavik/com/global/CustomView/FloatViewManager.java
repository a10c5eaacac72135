/*
 * Keeps one process-wide list of floating views and puts them on or takes them off the window
 * through WindowManager. ShowView and HideView change the list at once under the instance lock,
 * then post a message to a Handler. The callback later adds or removes the view on that Handler's
 * thread and reports back through OnMessage. AttachContext must be called before either, or they
 * log an error and return false.
 */
package teldavik.com.global.CustomView;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;

import java.util.ArrayList;

import teldavik.com.ApplicationApi.TraceManager;

public class FloatViewManager {

	private static final String TAG = "FloatViewManager";
	
	private static final int MSG_SHOW = 1;
	private static final int MSG_HIDE = 2;
	private static final int MSG_RESERVED = 3;
	/**
	 * Views requested shown and not yet hidden; an entry is added before its MSG_SHOW runs, so
	 * membership follows the request, not the window.
	 */
	private ArrayList<FloatViewInterface> mViews = new ArrayList<FloatViewInterface>();

	Context mContext = null;
	private static FloatViewManager sInstance =null;
	private Handler mHandler = null;

	private FloatViewManager(){

	}
	public static FloatViewManager	GetIntant(){
		if(sInstance == null)
			sInstance = new FloatViewManager();
		return sInstance;
	}

	private Handler.Callback mCallback = new Handler.Callback() {
		@Override
		public boolean handleMessage(Message message) {
			FloatViewInterface fl;
			switch (message.what) {
				case MSG_SHOW:
					TraceManager.i(TAG, "MSG_SHOW");
					fl = (FloatViewInterface)message.obj;
					WindowManager wwm = (WindowManager)mContext.getSystemService(Context.WINDOW_SERVICE);
					try{
					if(wwm != null){
						wwm.addView(fl.GetView(), fl.GetParams());
						fl.OnMessage(MSG_SHOW ,0, 0, null);
					}}catch(WindowManager.BadTokenException e){
						// the view could not be attached to the window; stop listing it as shown
						TraceManager.e(TAG, "addView failed: " + e.getMessage());
						// Locks the manager itself, the same lock ShowView and HideView hold as
						// synchronized methods.
						synchronized (FloatViewManager.this) {
							mViews.remove(fl);
						}
					}
					fl.Show(message.obj);


					break;
				case MSG_HIDE:
					TraceManager.i(TAG, "MSG_HIDE");
					fl = (FloatViewInterface)message.obj;
					if(fl.GetView() != null){
						WindowManager wm = (WindowManager)mContext.getSystemService(Context.WINDOW_SERVICE);
						wm.removeView(fl.GetView());
					}
					fl.OnMessage(MSG_HIDE ,0, 0, null);
					break;
				default:
					break;
			}
			return false;
		}
	};

	
	public boolean IsViewShow(FloatViewInterface fvi) {
		return mViews.contains(fvi);
	}
	
	public interface FloatViewInterface{
		public void Show(Object extras);
		public void Hide();
		public View	GetView();
		public WindowManager.LayoutParams	GetParams();
		public void OnMessage(int what, int arg1, int arg2, Object obj);
		public boolean IsCanOver();
	}


	/**
	 * new Handler(callback) binds to the calling thread's Looper, so this must run on a thread
	 * that has one; the stored context serves the WindowManager lookups.
	 */
	public void AttachContext(Context context){
		mContext = context;
		mHandler = new Handler(mCallback);
	}

	public synchronized boolean ShowView(FloatViewInterface obj){
		if(mContext != null){
			if(mViews.contains(obj))
				return true;
			if(!obj.IsCanOver())
			{
				// Iterates a clone because HideView removes from mViews; for example, with
				// IsCanOver false for A and C and true for B, showing D (IsCanOver false) hides A
				// and C and keeps B.
				ArrayList<FloatViewInterface> tmp = (ArrayList<FloatViewInterface>) mViews.clone();
				for(int i =0 ; i < tmp.size(); i++){
					if(!tmp.get(i).IsCanOver()){
						HideView(tmp.get(i));
						tmp.get(i).Hide();
					}
				}
			}
			mViews.add(obj);
			Message message = Message.obtain();
			message.what = MSG_SHOW;
			message.obj = obj;
			mHandler.sendMessage(message);
		}
		else{
			TraceManager.e(TAG, "attach context first");
			return false;
		}
		return true;
	}
	public synchronized boolean HideView(FloatViewInterface obj){
		if(mContext != null){
			// A view not in the list is ignored, yet the call still returns true.
			if(mViews.contains(obj)){
				mViews.remove(obj);
				Message message = Message.obtain();
				message.what = MSG_HIDE;
				message.obj = obj;
				mHandler.sendMessage(message);
			}
		}
		else{
			TraceManager.e(TAG, "attach context first");
			return false;
		}
		return true;
		
	}
}
