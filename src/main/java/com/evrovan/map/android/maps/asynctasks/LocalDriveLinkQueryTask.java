/*
 * Runs an offline path search for one PathRequest, using a new OffLineDriveLinkQueryImpl for each
 * run. That engine is kept in a field, so stoped() can cancel the latest search and
 * isOffLineQueryFinish() can poll it.
 */
package com.evrovan.map.android.maps.asynctasks;

import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.maps.async.SogouMapTask;
import com.evrovan.map.mobile.mapsdk.protocol.drive.OffLine.OffLineDriveLinkQueryImpl;
import com.evrovan.map.navi.pathsearch.PathRequest;
import com.evrovan.map.navi.pathsearch.PathSearchResult;

public class LocalDriveLinkQueryTask extends SogouMapTask<PathRequest, Void, PathSearchResult> {

	private PathSearchResult mDriveQueryResult;
	private OffLineDriveLinkQueryImpl mOffLineDriveLinkQueryImpl;

	
	public LocalDriveLinkQueryTask(MainActivity mainActivity, boolean cancelable) {
		super(mainActivity, cancelable, 1, true, null);
			
	}

	// 任务监听
	@Override
	public SogouMapTask<PathRequest, Void, PathSearchResult> setTaskListener(
			TaskListener<PathSearchResult> taskListener) {
		return super.setTaskListener(taskListener);
	}

	@Override
	protected PathSearchResult executeInBackground(
			PathRequest... params) throws Throwable {
		// Cleared first, so the field stays null if doQuery throws, instead of keeping the
		// previous run's result.
		mDriveQueryResult = null;
		mParams = params[0];
		// A new engine for each run; stoped() and isOffLineQueryFinish() always refer to the most
		// recent one.
		mOffLineDriveLinkQueryImpl  = new OffLineDriveLinkQueryImpl();
		mDriveQueryResult = mOffLineDriveLinkQueryImpl.doQuery(mParams);
		return mDriveQueryResult;
	}
	
	/**
	 *  提供离线路线查询任务结束使用。
	 */
	public void stoped(){
		 if(this != null){
			 // Only a running task is stopped: the task is cancelled with interrupt, then the
			 // engine is told to stop. Otherwise nothing happens.
			 if(isRunning()){
				 cancel(true);
				 if(mOffLineDriveLinkQueryImpl!= null){
					 mOffLineDriveLinkQueryImpl.cancled();
				 }
				 return ;
			 }
		 }
	}
	
	
	
	/**
	 * 判断搜路是否完成
	 * @return
	 */
	public boolean isOffLineQueryFinish(){
		// Returns false before the first run, because no engine exists yet.
		if(mOffLineDriveLinkQueryImpl != null){
			return mOffLineDriveLinkQueryImpl.isOffLineQueryFinish();
		}		
		return false;
		
	}
	
	
	

}
