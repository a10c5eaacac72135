/*
 * Assembles a route offline from a PathSearchResult, passing the stored PathAssemblyConfigure and
 * 0 to a new OffLineDriveSchemeQueryImpl for each run. As with the link query task, the engine is
 * kept in a field, so stoped() can cancel it and isOffLineQueryFinish() can poll it. clone()
 * builds a new task from the activity alone.
 */
package com.evrovan.map.android.maps.asynctasks;

import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.maps.async.SogouMapTask;
import com.evrovan.map.mobile.mapsdk.protocol.drive.OffLine.OffLineDriveSchemeQueryImpl;
import com.evrovan.map.navi.pathassembly.PathAssemblyConfigure;
import com.evrovan.map.navi.pathassembly.PathAssemblyResult;
import com.evrovan.map.navi.pathsearch.PathSearchResult;

public class LocalDriveSchemeQueryTask extends
SogouMapTask<PathSearchResult, Void, PathAssemblyResult>  {
	
	private PathAssemblyResult mPathAssemblyResult;
	private OffLineDriveSchemeQueryImpl mOffLineDriveSchemeQueryImpl;

	/**
	 * Null until setPathAssemblyConfigure is called. It is read inside executeInBackground, so it
	 * must be set before the task executes.
	 */
	private PathAssemblyConfigure mPathAssemblyConfigure;
	
	private MainActivity mActivity;
	
	public LocalDriveSchemeQueryTask(MainActivity activity){
		super(activity, false, 1, false, null);
		mActivity = activity;
	}
	
	/**
	 * The copy gets only the activity; mPathAssemblyConfigure is not carried over and must be set
	 * again on the new task.
	 */
	@Override
	protected LocalDriveSchemeQueryTask clone(){
		//只复制外部传入的信息
		LocalDriveSchemeQueryTask task =  new LocalDriveSchemeQueryTask(mActivity);
		return task;
	}
	
	@Override
	protected PathAssemblyResult executeInBackground(
			PathSearchResult... params) throws Throwable {
		mPathAssemblyResult = null;
		mParams = params[0];
		
		 mOffLineDriveSchemeQueryImpl = new OffLineDriveSchemeQueryImpl();

		 
		 // Hands over whatever configure is stored now, null if none was set; the third argument
		 // is always 0.
		 mPathAssemblyResult = mOffLineDriveSchemeQueryImpl.doQuery(mParams,mPathAssemblyConfigure,0);
		
		return mPathAssemblyResult;
		
	}
	
	
	
	/**
	 * 设置路线组装配置
	 * @param qPathAssemblyConfigure
	 */
	public  void setPathAssemblyConfigure(PathAssemblyConfigure qPathAssemblyConfigure){
		mPathAssemblyConfigure = qPathAssemblyConfigure;
	}
	
	/**
	 * 
	 * @return mPathAssemblyConfigure.
	 */
	public PathAssemblyConfigure getPathAssemblyConfigure(){
		return mPathAssemblyConfigure;
	}
	
	/**
	 *  提供离线方案查询任务结束使用。
	 */
	public void stoped(){
		 if(this != null){
			 // Acts only while running: the task is cancelled with interrupt, then the scheme
			 // engine's cancel is called. An idle task is left as it is.
			 if(isRunning()){
				 cancel(true);
				 if(mOffLineDriveSchemeQueryImpl!= null){
					 mOffLineDriveSchemeQueryImpl.cancel();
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
		if(mOffLineDriveSchemeQueryImpl != null){
			return mOffLineDriveSchemeQueryImpl.isOffLineQueryFinish();
		}		
		return false;
		
	}
	
	
	
	

}
