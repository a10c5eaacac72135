/*
 * Helpers that turn speech-service JSON into plain values. They pull a subdomain-specific string
 * from "nlg-extra-info", build a SpeechPoi from a POI object, copy a JSON array into a list, and
 * range-check coordinates. isNull is the shared test for absent text, so the literal string "null"
 * counts as empty.
 */
package com.evrovan.map.android.speech.utils;

import com.evrovan.map.speech.sdk.service.SpeechPoi;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SpeechUtils {
	
	/**
	 * Returns null for a null response, a missing or non-object "nlg-extra-info", a missing key,
	 * or an unhandled subdomain; e.g. subdomain 0 with center_selected "abc" gives "1_abc", and
	 * subdomain 1 with navi_route_change 3 gives "navi_route_change_3".
	 */
	public static String parseExtraObj( JSONObject jResp ,int subdomain ){
		
		String strText = null;
		if( jResp == null )return strText;
		if( jResp.has("nlg-extra-info")){
			
			JSONObject extraObj = jResp.optJSONObject("nlg-extra-info");
			if( extraObj == null )return strText;
			
			switch( subdomain ){
			
			case 0 :
				if( extraObj.has("center_selected")){
					strText = extraObj.optString("center_selected");
					if( isNull( strText ) )strText = null;
					else strText = "1_"+strText;
				}
				break;
				
			case 1:
				if( extraObj.has("navi_route_change")){
					strText = "navi_route_change_"+extraObj.optInt("navi_route_change");
				}
				break;
			
			case 57 :
				if( extraObj.has("option_name")){
					strText = extraObj.optString("option_name");
				}
				break;
				
			case 52 :
				if( extraObj.has("road_name")){
					strText = extraObj.optString("road_name");
				}
				break;
			}
		}
		
		return strText;
	}
	
	public static boolean isNull( Object obj ){
		if( obj == null )return true;
		if( obj instanceof String ){
			String string = ((String)obj);
			// Trimming first means " null " is also treated as null.
			if( string.trim().equals("null") )return true;
			if( string.trim().length() == 0 )return true;
		}
		return false;
	}
	
	/**
	 * Position may be an object {x, y} or a string "x,y". A POI is returned only when there is a
	 * caption and either a usable position or a non-blank uid; otherwise the result is null.
	 */
	public static SpeechPoi transferJson2SpeechPoi( JSONObject jPoi ){
		
		SpeechPoi sPoi = null;
		
		try {
			
			if( jPoi != null && jPoi.has("caption")){
				
				String caption = jPoi.optString("caption");
				JSONObject pos = jPoi.optJSONObject("position");
				double x = 0;
				double y = 0;
			 	boolean hasPos = false;
				if( pos != null ){
					if( pos.has("x") && pos.has("y") ){
						// optDouble yields NaN for a non-numeric value, which the check below
						// rejects.
						x = pos.optDouble("x");
						y = pos.optDouble("y");
						hasPos = true;
					}
				}else{
						String strPos = jPoi.optString("position");
						if( !isNull( strPos ) && strPos.contains(",")){
							String poses[] = strPos.split(",");
							if( poses != null && poses.length >= 2 ){
								// A non-numeric part throws NumberFormatException, which the outer
								// catch turns into a null result.
								x = Double.valueOf( poses[0] );
								y = Double.valueOf( poses[1] );
								hasPos = true;
							}
						}
				}
				
				String uid = jPoi.optString("uid");
				boolean hasUid = !isNull( uid );
				
				if( caption == null || Double.isNaN( x ) || Double.isNaN( y ) )return sPoi;
				if( !hasPos && !hasUid )return sPoi;
				
				sPoi = new SpeechPoi();
				sPoi.name = caption;
				// x becomes longitude and y latitude, both narrowed to float.
				sPoi.longitude = (float)x;
				sPoi.latitude = (float)y;
				sPoi.id = uid ;
			}
			
		} catch(Exception e ){
			e.printStackTrace();
		}
		
		return sPoi;
	}
	
	/**
	 * Returns null, not an empty list, for a null or empty array.
	 */
	public static ArrayList<String> transferJsonToArrayList( JSONArray jArray )throws JSONException{
		
		ArrayList<String> sArr = null;
		if( jArray != null && jArray.length() > 0 ){

			int len = jArray.length();
			sArr = new ArrayList<String>( len );
			for( int i = 0 ; i < len; i++ ){
				sArr.add( jArray.getString( i ));
			}
		}
		
		return sArr;
	}
	
	public static boolean isValidLocation( float x, float y ){
		// All four bounds are exclusive, so a value equal to a bound is rejected.
		return x > 8150750 && x < 15930000
		&& y > 313937 && y < 7788000;
	}
}
