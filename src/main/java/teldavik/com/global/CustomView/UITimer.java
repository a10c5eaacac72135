/*
 * One-shot timer on the main Looper: Start replaces any pending run with one posted after
 * interval, and a firing run clears task before onTime, so onTime may call Start again.
 */
package teldavik.com.global.CustomView;

import android.os.Handler;
import android.os.Looper;

public abstract class UITimer {

	Handler handler = new Handler(Looper.getMainLooper());
	long interval = 0;
	Runnable task;
	public UITimer(long timeout){
		interval = timeout;
	}
	
	public synchronized boolean	IsStart(){
		return task != null? true: false;
	}
	/**
	 * Affects only the next Start; a run already posted keeps its delay.
	 */
	public void SetInterval(int millis){
		interval = millis;
	}

	protected abstract void onTime();
	
	public synchronized void Start(){
		Stop();
		task = new Runnable(){
			public void run() {
				Stop();
				onTime();
			}
		};
		handler.postDelayed(task, interval);
		
	}
	public synchronized void Stop(){
		if(task != null){
			handler.removeCallbacks(task);
			task = null;
		}
	}

	
}
