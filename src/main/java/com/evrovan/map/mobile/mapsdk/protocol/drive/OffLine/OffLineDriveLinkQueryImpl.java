/*
 * Runs one offline route search per call on a new PathSearchEngine and releases that engine in
 * finally, whether the search returns or throws. cancled, called from elsewhere, can stop the
 * engine only while a search is running, because finally clears the field. isFinished reports
 * whether the last call has ended.
 */
package com.evrovan.map.mobile.mapsdk.protocol.drive.OffLine;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;
import com.evrovan.map.navi.pathsearch.PathRequest;
import com.evrovan.map.navi.pathsearch.PathSearchEngine;
import com.evrovan.map.navi.pathsearch.PathSearchResult;

public class OffLineDriveLinkQueryImpl {
	private PathRequest mPathRequest;
	private PathSearchEngine mPathSearchEngine;
	private boolean isFinished;
	public PathSearchResult doQuery(PathRequest request) throws AbstractQuery.ParseException {
		PathSearchResult result;
		try {
			isFinished = false;
			mPathRequest = request;
			if(mPathRequest == null
					||mPathRequest.getStart() == null
					||mPathRequest.getEnd() == null){
				// Returning inside the try still runs finally, so isFinished becomes true with no
				// engine to release.
				return null;
			}
			//查询引擎单独启动进行查询（只用一次）。不重复使用。
			mPathSearchEngine = new PathSearchEngine();
			SogouMapLog.e("UpdateNavLocationUseSgLoc", "start PathSearchResult....");
	        result = mPathSearchEngine.search(request);
	        SogouMapLog.e("UpdateNavLocationUseSgLoc", "end query PathSearchResult....");
		} catch (Exception e) {
		 // Any exception, including one from the search itself, is rethrown as ParseException, and
		 // the finally block still releases the engine.
		 throw new AbstractQuery.ParseException(e.getMessage());
		}finally{
			if(mPathSearchEngine != null){
				mPathSearchEngine.release();
				mPathSearchEngine = null;
				 SogouMapLog.e("UpdateNavLocationUseSgLoc", "finally engine release....");
			}
			isFinished = true;
		}
		return result;
	}
	public void cancled(){
		 SogouMapLog.e("UpdateNavLocationUseSgLoc", "cancled engine ....");
		try {
			if(mPathSearchEngine != null){
				 mPathSearchEngine.stop();
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}
	public boolean isOffLineQueryFinish(){
		return isFinished;
	}
}
