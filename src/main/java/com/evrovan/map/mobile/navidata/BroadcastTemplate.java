/*
 * Holds a local broadcast template set: an integer version plus two maps from integer ids to
 * strings, one for templates and one for variable constants. The two protected getters copy each
 * map's keys into a new int array and throw when that map is empty, so the maps must be filled
 * before either getter is called.
 */
package com.evrovan.map.mobile.navidata;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

//功能：本地播报模板
public class BroadcastTemplate implements Serializable {

	public int mVersion = 0;
	public HashMap<Integer,String> mTemplate = new HashMap<Integer, String>();
	public HashMap<Integer,String> mVariableConstant = new HashMap<Integer, String>(); 
	
	public BroadcastTemplate() {
	}
	
	/**
	 * 获取本地播报模板id数组，模板为空时抛出异常
	 * @throws Exception
	 */
	protected int[] getTempleIDs() throws Exception{
		int[] mTempleIDs = null;
		Set<Integer> templateID = mTemplate.keySet();
		int count = templateID.size();
		if(count == 0){
			throw new Exception("getTempleIDs: mTemplate.keySet()==0!");
		}		
		mTempleIDs = new int[count];
		Iterator<Integer> it = templateID.iterator();
		int i = 0;
		while(it.hasNext()){
			// Each Integer key is auto-unboxed into the array in HashMap iteration order, which is
			// unspecified, so the ids are not sorted.
			mTempleIDs[i++] = it.next();
		}		
		return mTempleIDs;		
	}
	/**
	 * 获取本地播报常量id数组，常量为空时抛出异常
	 * @throws Exception
	 */
	protected int[] getVarConstantIDs() throws Exception
	{
		int[] mIDs = null;
		Set<Integer> varConstantID = mVariableConstant.keySet();
		int count = varConstantID.size();
		if(count == 0){
			throw new Exception("getVarConstantIDs mVariableConstant.keySet()==0");
		}
		mIDs = new int[count];
		Iterator<Integer> it = varConstantID.iterator();
		int i = 0;
		while(it.hasNext()){
			mIDs[i++] = it.next();
		}		
		return mIDs;
	}
}
