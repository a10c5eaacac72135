/*
 * Static helpers that answer a speech service's questions and commands about the navigation app.
 * One method reports whether the current page is a navigation page, and another serializes the
 * drive container's destination and first waypoint into JSON bytes. The startActivity overloads
 * relaunch SplashActivity with a "speechextra" payload. handleHomeOrCompanySet saves a speech POI
 * as a favorite, then pushes the refreshed home and company flags back through SgServiceManager.
 * All state is read from SysUtils, SogouNavDataManager and FavoritesModel, and failures are caught
 * and logged, so callers get null, "false" or no effect.
 */
package com.evrovan.map.sogounav.speech.sdk;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.util.Log;

import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.maps.SplashActivity;
import com.evrovan.map.android.maps.domain.InputPoi;
import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.android.sogounav.SogouNavDataManager;
import com.evrovan.map.android.sogounav.aispeech.AISpeechControler;
import com.evrovan.map.android.sogounav.aispeech.AiSpeechUtils;
import com.evrovan.map.android.sogounav.favorite.FavoritesModel;
import com.evrovan.map.android.sogounav.navi.drive.NavPage;
import com.evrovan.map.android.sogounav.route.drive.DriveContainer;
import com.evrovan.map.mobile.app.Page;
import com.evrovan.map.mobile.mapsdk.data.Poi;
import com.evrovan.map.mobile.mapsdk.protocol.favorsync.FavorSyncPoiBase;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;
import com.evrovan.map.speech.sdk.service.SpeechPoi;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 
 * @ClassName: SgSpeechUtils
 * @Description: sg util
 */
public class SgSpeechUtils {
	
	  /**
	   * Parses order as a decimal int and forwards it to doSpecialOrder with a null extra. For
	   * example, "12" dispatches 12, while "abc" or null throws NumberFormatException inside the
	   * try, and the method returns null.
	   */
	  public static String handleCommonNavOrder(String order) {
			String result=null;
		    try {
		    	int ordertype=Integer.valueOf(order);
		    	result=AISpeechControler.getInstance().doSpecialOrder(ordertype, null);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return result;
	   }
	  

	/**
	 * Answers with the strings "true" or "false" rather than a boolean. It says "true" only while
	 * the current page is a NavPage, and any Throwable while reading the page falls through to
	 * "false".
	 */
	public static String isNaving() {
		try {
		Log.e("SgServiceManager","sogounav app..isNaving...begin...");
		Page mCurrentPage = SysUtils.getCurrentPage();
		Log.e("SgServiceManager","sogounav app..isNaving...begin.2.."+mCurrentPage);
		if (mCurrentPage != null && mCurrentPage instanceof NavPage) {
			Log.e("SgServiceManager","sogounav app..isNaving...begin.3..");
			return "true";
		}
		} catch (Throwable e) {
			Log.e("SgServiceManager","sogounav app..isNaving...begin.4..");
			e.printStackTrace();
		}
		Log.e("SgServiceManager","sogounav app..isNaving...begin.5..");
		return "false";
	}

	
	//{"dest_info":{"uid":"...","position":"x,y","caption":"..."},"pathway_info":[{"uid":"...","position":"x,y","caption":"..."}]}
	public static byte[] getCurrentNavStateContent() {
		// Produces the JSON shown above only while a NavPage is current and MainActivity exists.
		// Otherwise, or on any Throwable, it returns null.
		try {
			Log.e("SgServiceManager","sogounav app..getCurrentNavStateContent...begin...");
			Page mCurrentPage = SysUtils.getCurrentPage();
			
			Log.e("SgServiceManager","sogounav app..getCurrentNavStateContent...begin.2.."+mCurrentPage);
			if (mCurrentPage != null && mCurrentPage instanceof NavPage) {
				Log.e("SgServiceManager","sogounav app..getCurrentNavStateContent...begin.3.."+mCurrentPage);
				MainActivity mview = SysUtils.getMainActivity();
				if(mview!=null) {
				JSONObject totaljson= new
						JSONObject();
				// 设置目的地
				DriveContainer mCon = SogouNavDataManager.getInstance().getDriveContainer();
				// The destination is written only when the end POI has a coordinate and a
				// non-empty name, and its uid is optional.
				if(mCon!=null&&mCon.getEndPoi()!=null&&mCon.getEndPoi().getCoord()!=null&&NullUtils.isNotNull(mCon.getEndPoi().getName())) {
						InputPoi pp = mCon.getEndPoi();
						JSONObject destinfo=new JSONObject();
						if(NullUtils.isNotNull(pp.getUid())) {
							destinfo.put("uid",pp.getUid());
						}
						destinfo.put("caption",pp.getName());
						// Position is x and y joined by a comma, for example a coordinate with x
						// 116.3 and y 39.9 becomes "116.3,39.9".
						destinfo.put("position",pp.getCoord().getX()+","+pp.getCoord().getY());
						totaljson.put("dest_info",destinfo);
				}
				// Only the first waypoint is reported, even when the list holds several.
				// pathway_info is a one-element array and is left out when that waypoint lacks a
				// coordinate or name.
				if (mCon != null&&mCon.getWayPoiList()!=null&&mCon.getWayPoiList().size()>0) {
					InputPoi pp = mCon.getWayPoiList().get(0);
					JSONArray maryarr=new JSONArray();
					if(pp!=null&&pp.getCoord()!=null&&NullUtils.isNotNull(pp.getName())) {
						JSONObject pathway_info=new JSONObject();
						if(NullUtils.isNotNull(pp.getUid())) {
							pathway_info.put("uid",pp.getUid());
						}
						pathway_info.put("caption",pp.getName());
						pathway_info.put("position",pp.getCoord().getX()+","+pp.getCoord().getY());
						maryarr.put(pathway_info);
						totaljson.put("pathway_info",maryarr);
					}
					
					
				}
				// When neither part qualifies, this encodes the empty object "{}".
				return SgSpeechSdkConvertTools.String2ByteArray(totaljson.toString());
				} 
			}
		} catch (Throwable e) {
			Log.e("SgServiceManager","sogounav app..getCurrentNavStateContent...begin.4..fail...");
			e.printStackTrace();
		}
		return null;
	}

	
	/*
	 * 启动activity 
	 */
	public static void startActivity(Context ctx, String strIntentAction,
			ArrayList<String> reco_strs) {
		Intent myIntent = new Intent(strIntentAction);
		myIntent.setClass(ctx, SplashActivity.class);
		myIntent.putStringArrayListExtra("speechextra", reco_strs);
		// NEW_TASK lets a non-Activity context start the activity. CLEAR_TOP with SINGLE_TOP
		// reuses an existing SplashActivity at the top of its task and delivers the intent to it
		// instead of stacking a new instance.
		myIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
				| Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		ctx.startActivity(myIntent);
	}

	public static void startActivity(Context ctx, String strIntentAction,
			String searchtype) {
		// Same launch as the list overload, with a single string payload under the same key.
		Intent myIntent = new Intent(strIntentAction);
		myIntent.setClass(ctx, SplashActivity.class);
		myIntent.putExtra("speechextra", searchtype);
		myIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
				| Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		ctx.startActivity(myIntent);
	}

	public static void startActivity(Context ctx, String strIntentAction,
			Parcelable mobj) {
		// Same launch again, carrying a Parcelable payload.
		Intent myIntent = new Intent(strIntentAction);
		myIntent.setClass(ctx, SplashActivity.class);
		myIntent.putExtra("speechextra", mobj);
		myIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
				| Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		ctx.startActivity(myIntent);
	}
	
	
	/**收藏点设置*/
	  /**
		 * 
		 * @param type  true是家   false是公司
		 * @return
		 */
		public static boolean hasFavorHomeOrCompany(boolean type) {
			// true checks the home favorite and false checks the work place. A favorite counts
			// only when both its record and its inner POI are non-null, and any exception yields
			// false.
			try {
				if(type) {
			    FavorSyncPoiBase homepoi=FavoritesModel.getHomePlace();
			    if(homepoi!=null&&homepoi.getPoi()!=null) {
			    	return true;
			    }
				}else {
					FavorSyncPoiBase companypoi=FavoritesModel.getWorkPlace();
					if(companypoi!=null&&companypoi.getPoi()!=null) {
				    	return true;
				    }
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return false;
		}
	  
	  
	
	
	  public static void handleHomeOrCompanySet(String navendstr,SpeechPoi navpoi) {
    	  // Nothing happens unless navendstr is non-empty, navpoi is non-null and the parsed JSON
    	  // contains "special_order_key".
    	  if(NullUtils.isNotNull(navendstr)&&navpoi!=null) {
			try {
				JSONObject obj=SgSpeechSdkConvertTools.String2JsonObject(navendstr);
				
				if(obj!=null&&obj.has("special_order_key")) {
					// The flag is passed unchanged to doSaveFavor to choose what is stored. optInt
					// gives 0 if the value is not numeric.
					int flag=obj.optInt("special_order_key");
			
				// The Poi constructor takes longitude before latitude.
				Poi realPoi = new Poi(navpoi.name, navpoi.longitude, navpoi.latitude);
				realPoi.setDataId(navpoi.dataid);
				realPoi.setUid(navpoi.uid);
				AiSpeechUtils.doSaveFavor(realPoi, flag,true);
				
				//{home:”true”,company:”false”}  
				//type=16715780
				String jsonstr=SgSpeechSdkConvertTools.String2JsonString("home", String.valueOf(hasFavorHomeOrCompany(true)), "company",
						String.valueOf(hasFavorHomeOrCompany(false)));
				// Both favorites are re-read after the save, so the flags sent reflect it, for
				// example {"home":"true","company":"false"} once only home is set.
				SgServiceManager.INSTANCE.exeCmd(16711681, 16715780, SgSpeechSdkConvertTools.String2ByteArray(jsonstr));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
}
