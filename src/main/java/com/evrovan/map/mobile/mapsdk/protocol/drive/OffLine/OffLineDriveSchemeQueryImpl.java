/*
 * Turns an offline search result into an assembled route, using one PathAssembly per call. It
 * first asks DataEngine which city packs along the first path are invalid. With none it assembles
 * and returns the result; otherwise it returns null and, if a failure holder was given, stores the
 * invalid pack list there. The assembler is released and isFinished set in finally, and cancel
 * stops an assembly in progress.
 */
package com.evrovan.map.mobile.mapsdk.protocol.drive.OffLine;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;
import com.evrovan.map.navi.dataengine.DataEngine;
import com.evrovan.map.navi.pathassembly.PathAssembly;
import com.evrovan.map.navi.pathassembly.PathAssemblyConfigure;
import com.evrovan.map.navi.pathassembly.PathAssemblyResult;
import com.evrovan.map.navi.pathsearch.PathSearchPath;
import com.evrovan.map.navi.pathsearch.PathSearchResult;

public class OffLineDriveSchemeQueryImpl {
	private PathSearchResult mPathSearchResult;
	private PathAssembly mPathassembly;
	private PathAssemblyConfigure mConfigure;
	private OffLineDriveFailerResult mFailerResult;
	private int[] mInvalidCityPack;
	private boolean isFinished;
	public OffLineDriveSchemeQueryImpl(){
	}
	public OffLineDriveSchemeQueryImpl(OffLineDriveFailerResult mResult){
		this.mFailerResult = mResult;
	}
	public PathAssemblyResult doQuery(PathSearchResult result,PathAssemblyConfigure configure,int direction) throws AbstractQuery.ParseException {
		isFinished = false;
		if(result == null
				||result.mPaths == null
				||result.mPaths.length<=0){
			// These early returns come before the try, so they set the finish flag themselves.
			isFinished =true;
			return null;
		}
		// Only the first path's cities are checked for invalid packs, though the whole result is
		// passed to assemble.
		PathSearchPath path = result.mPaths[0];
		if(path.mPassCityNo == null
				|| path.mPassCityNo.length<=0){
			isFinished =true;
			return null;
		}
		try {
			mInvalidCityPack = DataEngine.getSingle().queryInvalidCityPack(path.mPassCityNo);
			if(mInvalidCityPack == null || mInvalidCityPack.length <= 0){
				mPathSearchResult = result;
		        mConfigure = configure;
				//查询引擎单独启动进行查询（只用一次）。不重复使用。
		        mPathassembly = new PathAssembly();
		        SogouMapLog.e("UpdateNavLocationUseSgLoc", "start engine PathAssemblyResult....");
		        PathAssemblyResult assemblyResult = mPathassembly.assemble(result, configure, direction);
		        SogouMapLog.e("UpdateNavLocationUseSgLoc", "end query engine PathAssemblyResult....");
		        // The finally block releases the assembler after assemble has already produced
		        // this result.
		        return assemblyResult;
			}else if(mFailerResult != null){
				// With the no-argument constructor there is no holder, so the invalid packs are
				// dropped and the caller sees only null.
				mFailerResult.errorCitipackarray = mInvalidCityPack;
			}
		} catch (Exception e) {
			 throw new AbstractQuery.ParseException(e.getMessage());
		}finally{
			if(mPathassembly != null){
				mPathassembly.release();
				mPathassembly = null;
				SogouMapLog.e("UpdateNavLocationUseSgLoc", "end finally release PathAssemblyResult....");
			}
			isFinished = true;
		}
      return null;
	}
	public void cancel(){
		try {
			 SogouMapLog.e("UpdateNavLocationUseSgLoc", "mPathassembly cancel ....");
			 if(mPathassembly != null){
				 mPathassembly.stop();
			 }
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}
	public boolean isOffLineQueryFinish(){
		return isFinished;
	}
}
