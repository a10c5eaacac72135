/*
 * Static helpers for route search and driving navigation. Most methods classify an InputPoi
 * against the localized names for my position, home, company, mark and point on map, and use the
 * result to choose search type codes, decide whether history is saved, or reject a start, end or
 * waypoint that repeats another. Others convert map Poi data into an InputPoi or a SuggestionText.
 * The rest read or change the shared DriveContainer from SogouNavDataManager: the end POI, the
 * single waypoint and the drive scheme. A few methods post work to the location thread or the main
 * thread, or show a confirmation dialog that writes UI logs.
 */
package com.evrovan.map.android.sogounav.route;

import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.Toast;

import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.maps.domain.InputPoi;
import com.evrovan.map.android.maps.domain.InputPoi.Type;
import com.evrovan.map.android.maps.history.HistoryTools;
import com.evrovan.map.android.maps.log.LogProcess;
import com.evrovan.map.android.maps.log.UILogUnit;
import com.evrovan.map.android.maps.search.localtype.LocalKeyWord;
import com.evrovan.map.android.maps.tips.SuggestionText;
import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.android.maps.widget.dialog.CommonDialog;
import com.evrovan.map.android.maps.widget.toast.SogouMapToast;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.SogouNavDataManager;
import com.evrovan.map.android.sogounav.route.drive.DriveContainer;
import com.evrovan.map.android.sogounav.route.drive.RouteDriveDetailPage;
import com.evrovan.map.android.sogounav.route.mapselect.MapSelectPage;
import com.evrovan.map.mobile.app.Page;
import com.evrovan.map.mobile.common.async.MainHandler;
import com.evrovan.map.mobile.geometry.Coordinate;
import com.evrovan.map.mobile.location.inner.LocationThread;
import com.evrovan.map.mobile.mapsdk.data.BusLine;
import com.evrovan.map.mobile.mapsdk.data.Poi;
import com.evrovan.map.mobile.mapsdk.data.Poi.PoiType;
import com.evrovan.map.mobile.mapsdk.protocol.drive.RouteInfo;
import com.evrovan.map.mobile.mapsdk.protocol.tips.TipsInfo;
import com.evrovan.map.mobile.mapsdk.protocol.tips.TipsInfo.TipsInfoType;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 搜索静态方法工具集
 */
public class RouteSearchUtils {
	/**
	 * Bundle key that handleLastRoutePage writes, holding ROUTE_LAST_PAGE_NONE or
	 * ROUTE_LAST_PAGE_DRIVE.
	 */
	public static final String ROUTE_LAST_PAGE_NAME = "route.last.page.name";
	public static final int ROUTE_LAST_PAGE_NONE = 0;
	public static final int ROUTE_LAST_PAGE_DRIVE = 1;
	public static final String VIRTUAL_UID = "virtual";
	
	public static SuggestionText mSuggestionText = null;
	
	public static void cleanLastDrivePbData(){
	}
	
	/**
	 * Callback for ClearHistory; onClear runs only when the positive button is pressed, before
	 * that click is logged.
	 */
	public static interface ClearConfirmedListener{
		public void onClear();
	}
	
	public static boolean isPoiSpecial(InputPoi inputPoi) {
		if (inputPoi == null)
			return false;

		String my_position = SysUtils.getString(R.string.sogounav_common_my_position);
        String mark = SysUtils.getString(R.string.sogounav_common_mark);
        String point_on_map = SysUtils.getString(R.string.sogounav_common_point_on_map);
        String my_home = SysUtils.getString(R.string.sogounav_my_home);
        String my_company = SysUtils.getString(R.string.sogounav_my_company);
        
		Type type = inputPoi.getType();
		String name = inputPoi.getName();
		// A match needs both the type and the name, compared ignoring case. A Location named my
		// position matches. A Mark matches on point on map, mark, the literal name, home or
		// company. A Favor matches only on home or company. A Name-type POI called home is
		// therefore not special.
		if ((type == Type.Location && my_position.equalsIgnoreCase(name))
				|| (type == Type.Mark && (point_on_map.equalsIgnoreCase(name) || mark.equalsIgnoreCase(name) || "地图上的点".equalsIgnoreCase(name) || my_home.equalsIgnoreCase(name) || my_company.equalsIgnoreCase(name)))
				|| (type == Type.Favor && (my_home.equalsIgnoreCase(name) || my_company.equalsIgnoreCase(name)))) {

			return true;
		} else
			return false;
	}

	/**
	 * 不需要保存的历史记录tag: 地图上的点、我的位置、家、公司
	 * @param inputPoi
	 * @return
	 */
	public static boolean shouldSaveHistory(InputPoi inputPoi) {
		// A null POI counts as savable, unlike isPoiSpecial, which returns false for null.
		if (inputPoi == null)
			return true;
		
		String my_position = SysUtils.getString(R.string.sogounav_common_my_position);
        String my_home = SysUtils.getString(R.string.sogounav_my_home);
        String my_company = SysUtils.getString(R.string.sogounav_my_company);
        String point_on_map = SysUtils.getString(R.string.sogounav_common_point_on_map);
        String mark = SysUtils.getString(R.string.sogounav_common_mark);
        
		Type type = inputPoi.getType();
		String name = inputPoi.getName();
		// These are the same cases as isPoiSpecial except the literal Mark name. A Mark with that
		// literal name is not special enough to block saving, so it is still saved.
		if ((type == Type.Location && my_position.equalsIgnoreCase(name))
				|| ((type == Type.Favor || type == Type.Mark) && (my_home.equalsIgnoreCase(name) || my_company.equalsIgnoreCase(name)))
				|| (type == Type.Mark && (point_on_map.equalsIgnoreCase(name) || mark.equalsIgnoreCase(name)))) {

			return false;
		} else
			return true;
	}

	public static boolean isSpecialType(InputPoi inputPoi) {
		if (inputPoi == null)
			return false;

		// For example, a Mark with a geo gives true, and a Name with a geo gives false. A Uid-type
		// POI with an empty uid but a geo is still special through the second clause.
		boolean isSpecialType = (inputPoi.getType() == Type.Uid && !NullUtils.isNull(inputPoi.getUid()))
				|| (inputPoi.getType() != Type.Name && inputPoi.getGeo() != null);
		return isSpecialType;
	}

	public static boolean isMyLoc(InputPoi inputPoi) {
		if (inputPoi == null)
			return false;

		String my_position = SysUtils.getString(R.string.sogounav_common_my_position);
		Type type = inputPoi.getType();
		String name = inputPoi.getName();
		if (type == Type.Location && my_position.equalsIgnoreCase(name))
			return true;
		else
			return false;
	}
	
	/**
	 * 查询类型
	 * 1纯点查询、2一般点查询
	 * @param start
	 * @param end
	 * @return
	 */
	public static int getSearchType(InputPoi start, InputPoi end) {
		// The result is 1 only when both ends are special. A null start or end counts as not
		// special and gives 2.
		boolean isSpecialStart = isSpecialType(start);
		boolean isSpecialEnd = isSpecialType(end);
		int searchType = 0;
		if (isSpecialStart && isSpecialEnd) {
			// 为纯点查询
			searchType = 1;
		}
		else {
			searchType = 2;
		}
		return searchType;
	}
	
	/**
	 * Returns -1 when the POI, its type or its name is null. Otherwise an explicit non-negative
	 * poiType wins, and only then is a code derived from the InputPoi type.
	 */
	public static int getPoiSearchType(InputPoi inputPoi){
		if(inputPoi == null || inputPoi.getType() == null || inputPoi.getName() == null){
			return -1;
		}
		
		if(inputPoi.getPoiType() == 8){
			return 8;
		}
		
		if(inputPoi.getPoiType() > -1){
			return inputPoi.getPoiType();
		}
		
		String homeName = SysUtils.getString(R.string.sogounav_my_home);
		String workName = SysUtils.getString(R.string.sogounav_my_company);
		
		int searchType = 7;
		switch(inputPoi.getType()){
		case Favor:
			// A Favor named home gives 1, one named company gives 2, and any other favourite gives
			// 3. Here equals is case-sensitive, unlike the matching in isPoiSpecial.
			searchType = inputPoi.getName().equals(homeName)?1:(inputPoi.getName().equals(workName)?2:3);
			break;
		case Location:
			searchType = 0;
			break;
		case Mark:
			searchType = 4;
			break;
		case Uid:
			searchType = 5;
			break;
		case Name:
			// This point is reached only when poiType is at most -1. So -1 maps to 7 and any other
			// negative value, such as -2, is returned as it is.
			searchType = inputPoi.getPoiType()==-1?7:inputPoi.getPoiType();
			break;
		default:
			break;
		}
		return searchType;
	}

	/**
	 * 根据interimFeature转换为poi
	 * @param interimFeatrure
	 * @return
	 */
	public static InputPoi getPoiByInterimFeature(Poi interimFeatrure){
		// interimFeatrure must be non-null, since getDataId is called on it directly. The poiType
		// of 5 matches the code that getPoiSearchType gives for the Uid type.
		InputPoi result = new InputPoi();
		
		result.setType(InputPoi.Type.Uid);
		String uid = interimFeatrure.getDataId();		
		// The uid prefers the data id and falls back to the POI uid only when the data id is
		// empty.
		uid = NullUtils.isNull(uid) ? interimFeatrure.getUid() : uid;
		result.setUid(uid);
		
		result.setPoiType(5);
		result.setDataId(interimFeatrure.getDataId());
		result.setPassby(interimFeatrure.getDesc());
		
		result.setClustering(interimFeatrure.getType());
		String tip="";
		if(result.getClustering() == PoiType.STOP){
			tip=SysUtils.getString(R.string.sogounav_tips_bus_stop);
		}else if(result.getClustering() == PoiType.SUBWAY_STOP){
			tip=SysUtils.getString(R.string.sogounav_tips_subway_stop);
		}
		String interimName = interimFeatrure.getName();
		// The suffix depends on the clustering type. A STOP named X becomes X followed by
		// BUS_STOP_STRING, and a SUBWAY_STOP gets SUBWAY_STRING. Other types keep the bare name,
		// because tip stays empty.
		result.setName(interimName+tip);
		
		return result;
	}
	
	/**
	 * Both suffixes are read from resources once, when the class initializes.
	 * transferStartOrEndType strips and appends them.
	 */
	public final static String BUS_STOP_STRING = SysUtils.getString(R.string.sogounav_tips_bus_stop);
    public final static String SUBWAY_STRING = SysUtils.getString(R.string.sogounav_tips_subway_stop);

	public static void saveWord(InputPoi start, InputPoi end, InputPoi wayPoint){
	}
	/**
	 * 保存关键字
	 * @param tips
	 * @param coord
	 */
	private static void saveKeyword(TipsInfo tips, Coordinate coord) {
		// A keyword is built only for POI, CATEGORY and TCITY tips carrying a Poi, or LINE tips
		// carrying a BusLine. The casts assume the tip data has that class. The coordinate is
		// attached only when a keyword was built.
		LocalKeyWord keywords = null;
		if (tips != null && tips.getType() != null) {
			TipsInfoType type = tips.getType();
			if (type == TipsInfoType.POI || type == TipsInfoType.CATEGORY || type == TipsInfoType.TCITY) {
				Poi poi = (Poi) tips.getData();
				if (poi != null) {
					keywords = new LocalKeyWord(poi, type, "");
				}
			}
			
			else if (type == TipsInfoType.LINE) {
				BusLine line = (BusLine) tips.getData();
				if (line != null) {
					keywords = new LocalKeyWord(line);
				}
			}
		}
		
		if (keywords!= null)
			keywords.setCoord(coord);
		HistoryTools.saveHistory(keywords, 7, false);
	}
	
	public static boolean isHasSelectInterim = false;
	
	/**
	 * Returns null for a null POI. queryId is set only when the chosen id passes isPoiHasUid, so
	 * favourite-prefixed ids never reach it.
	 */
	public static SuggestionText getSuggestionTextByPoi(Poi poi, boolean needBackupHis) {
		if (poi == null) {
			return null;
		}
		SuggestionText text = new SuggestionText();
		text.type = SuggestionText.Type_Tip;
		text.title = poi.getName();
		text.coord = poi.getCoord();
		
		//1.有uid传递，用uid投点去做
		String uid = poi.getUid();
		// The id order is the reverse of getPoiByInterimFeature: here the uid comes first and the
		// data id is the fallback.
		uid = NullUtils.isNull(uid)?poi.getDataId():uid;
		if (isPoiHasUid(uid)) {
			text.queryId = uid;
		}
		
		text.dis = poi.getDis();
		text.dataId = poi.getDataId();
		if (poi instanceof Poi) {
			text.passby = poi.getDesc();
			text.cluster = poi.getType();
		}
		
		// When needBackupHis is true, describe is never assigned. Otherwise it is the full address
		// if one is present, or else province, city and district joined with no separator. For
		// example, province A, city B and an empty district give AB.
		if (poi.getAddress() != null){
			if ( !NullUtils.isNull(poi.getAddress().getAddress())) {
				if (!needBackupHis) {
					text.describe = poi.getAddress().getAddress();
				}
			} else {
				String describe = "";
				String descProv = poi.getAddress().getProvince();
				String descCity = poi.getAddress().getCity();
				String descDist = poi.getAddress().getDistrict();
				if (!NullUtils.isNull(descProv)) {
					describe = describe.concat(descProv);
				}
				
				if (!NullUtils.isNull(descCity)) {
					describe = describe.concat(descCity);
				}
				
				if (!NullUtils.isNull(descDist)) {
					describe = describe.concat(descDist);
				}
				
				if (!needBackupHis) {
					text.describe = describe;
				}
			}
		}
		
		final PoiType ptype = poi.getType();
		if (ptype != null) {
			switch(ptype){
			case NORMAL:
				text.keywordType = 3;
				break;
			case STOP:
				text.keywordType = 4;
				break;
			case SUBWAY_STOP:
				text.keywordType = 5;
				break;
			case LINE:
				text.keywordType = 6;
				break;
			case SUBWAY_LINE:
				text.keywordType = 7;
				break;
			case ROAD:
				text.keywordType = 8;
				break;
			default:
				text.keywordType = 1;
				break;
			
			}
		} else {
			text.keywordType = 1;
		}
		
		return text;
	}
	
	/**
	 * Empty ids, and ids starting with any of the three favor prefixes, count as having no uid.
	 * For example, favor.poi_12 gives false and 12 gives true.
	 */
	public static boolean isPoiHasUid(String uid){
		if(NullUtils.isNull(uid) ||
				uid.startsWith("favor.mark_") || 
				uid.startsWith("favor.setting_") || 
				uid.startsWith("favor.poi_")){
			return false;
		}else{
			return true;
		}
	}
	
	public static void saveNaviEndHis(final boolean sycRoute){
		// This runs on the location thread after 100 ms, not on the caller's thread. It does
		// nothing if the main activity is gone by then.
		LocationThread.post( new Runnable() {
			public void run() {
				if(SysUtils.getMainActivity() == null){
					return;
				}
				DriveContainer container = SogouNavDataManager.getInstance().getDriveContainer();
				InputPoi poi = container.getEndPoi();
				
				if (poi != null) {
					// A missing geo, or one at (0,0), is filled from the drive scheme's end. The
					// uid and data id are filled the same way when empty. These setters change the
					// InputPoi returned by getEndPoi before it is saved.
					if ((poi.getGeo() == null || (poi.getGeo().getX() == 0 && poi.getGeo().getY() == 0))
							&& container.getDriveScheme() != null && container.getDriveScheme().getEnd() != null) {
						poi.setGeo(container.getDriveScheme().getEnd().getCoord());
					}
					if (NullUtils.isNull(poi.getUid()) && container.getDriveScheme() != null && container.getDriveScheme().getEnd() != null) {
						poi.setUid(container.getDriveScheme().getEnd().getUid());
					}
					if (NullUtils.isNull(poi.getDataId()) && container.getDriveScheme() != null && container.getDriveScheme().getEnd() != null) {
						poi.setDataId(container.getDriveScheme().getEnd().getDataId());
					}
				}
				// shouldSaveHistory returns true for null, so the null check below is what keeps a
				// missing end POI from being saved.
				if(!shouldSaveHistory(poi)){
					return;
				}
				// Location-type ends are never stored here, even ones not named my position. Other
				// ends are saved with history type 5.
				if(poi != null && poi.getType() != InputPoi.Type.Location){
					HistoryTools.saveHistory(poi, 5);
					if(sycRoute){
						saveWord(null, poi, null);
					}
				}
			}
		}, 100);
		
	}
	
	/**
	 * Does nothing without a main activity. The dialog is shown first and the show event is logged
	 * afterwards; both buttons log type 3 with their own button text as key.
	 */
	public static void ClearHistory(final ClearConfirmedListener mClearConfirmedListener){
		MainActivity main = SysUtils.getMainActivity();
		if (main == null)
			return;
		
		new CommonDialog.Builder(main)
		.setTitle(R.string.sogounav_search_history_clear_confirm)
		.setNegativeButton(R.string.sogounav_common_cancel, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				
				UILogUnit logCancel = UILogUnit.create().setId(R.id.sogounav_info_dialog_click);
				HashMap<String, String> mapInfo = new HashMap<String, String>();
				mapInfo.put("type", String.valueOf(3));
				mapInfo.put("key", SysUtils.getMainActivity().getString(R.string.sogounav_common_cancel));
				logCancel.setInfo(mapInfo);
				LogProcess.setUILog(logCancel);
				dialog.cancel();
			}
		})
		.setPositiveButton(R.string.sogounav_clear_history_common_confirm, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The listener is optional and runs before the click is logged and the dialog is
				// dismissed.
				if (mClearConfirmedListener != null) {
					mClearConfirmedListener.onClear();
				}
				
				UILogUnit logClearDialogClear = UILogUnit.create().setId(R.id.sogounav_info_dialog_click);
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("type", String.valueOf(3));
				map.put("key", SysUtils.getMainActivity().getString(R.string.sogounav_clear_history_common_confirm));
				logClearDialogClear.setInfo(map);
				LogProcess.setUILog(logClearDialogClear);
				
				dialog.dismiss();
			}
		})
		.create().show();
		
		//记录清除浏览记录情况
		UILogUnit logClearDialogShow = UILogUnit.create().setId(R.id.sogounav_info_dialog_show);
		// Logs the dialog-show event with the same type 3 used by both button clicks.
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("type", String.valueOf(3));
		logClearDialogShow.setInfo(map);
		LogProcess.setUILog(logClearDialogShow);
	}

	public static String getLastType() {
		int lastMode = RouteSearchState.getInstance().getLastQueryMode();
		String trafficMode = "2";
		// Query mode 2 maps to "3", mode 3 maps to "4", and any other mode, including 0 or 1,
		// keeps "2".
		switch(lastMode){
		case 2:
			trafficMode = "3";
			break;
		case 3:
			trafficMode = "4";
			break;
		}
		return trafficMode;
	}
	/**
	 * 判断是否设置了途径点
	 * @return
	 */
	public static boolean hasWaypointList() {
		boolean hasWaypointList = false;
		if(SysUtils.getMainActivity() == null || SogouNavDataManager.getInstance().getDriveContainer() == null){
			return false;
		}
		List<InputPoi> wPoiList = SogouNavDataManager.getInstance().getDriveContainer().getWayPoiList();
		// Only the first list entry is checked. A list holding one null entry, or one entry with
		// an empty name, counts as having no waypoint.
		if (wPoiList != null && wPoiList.size() != 0 && !NullUtils.isNull(wPoiList.get(0))){
			if(!NullUtils.isNull(wPoiList.get(0).getName())){
				hasWaypointList = true;
			}
		}
		return hasWaypointList;
	}
	/**
	 * 设置途径点
	 * @param inputPoi
	 */
	public static void setDriveWayPoint(InputPoi inputPoi) {
		if(SysUtils.getMainActivity() == null || SogouNavDataManager.getInstance().getDriveContainer() == null){
			return;
		}
		List<InputPoi> wPoiList = SogouNavDataManager.getInstance().getDriveContainer().getWayPoiList();
		// A new list is created only when the container has none. Passing it back through
		// setWayPoiList below is what stores a newly created list.
		if(wPoiList == null){
			wPoiList = new ArrayList<InputPoi>(1);
		}
		// At most one waypoint is kept: the list is cleared and replaced by inputPoi. A null
		// inputPoi leaves one null entry, which hasWaypointList treats as no waypoint.
		wPoiList.clear();
		wPoiList.add(inputPoi);
		SogouNavDataManager.getInstance().getDriveContainer().setWayPoiList(wPoiList);
	}
	/**
	 * 获取途径点
	 * @return
	 */
	public static InputPoi getWayPoint() {
		if(SysUtils.getMainActivity() == null || SogouNavDataManager.getInstance().getDriveContainer() == null){
			return new InputPoi();
		}
		List<InputPoi> wPoiList = SogouNavDataManager.getInstance().getDriveContainer().getWayPoiList();
		// Instead of returning null, this returns a new empty InputPoi when there is no usable
		// first waypoint, so callers get a non-null result.
		if (wPoiList != null && wPoiList.size() != 0 && !NullUtils.isNull(wPoiList.get(0)) && !NullUtils.isNull(wPoiList.get(0).getName())){
			return wPoiList.get(0);
		}else{
			return new InputPoi();
		}
	}
	/**
	 * 据输入起点、终点、途径点的Poi判定重复Poi
	 * @param start
	 * @param end 
	 * @param way 
	 * @return true如果重复
	 */
	public static boolean isSamePoi(InputPoi start, InputPoi end, InputPoi way){
		// 做同名判断
		boolean isSameFlag = false;
		// Two points are compared only when their types are equal. Favor, Location and Mark
		// compare coordinates, Uid compares a non-empty uid, and other or null types compare
		// names. start and end must be non-null, and a Uid start and a Name end at the same place
		// are not flagged.
		if (start.getType() == end.getType()) {
			if (start.getType() != null) {
				switch (start.getType()) {
				case Favor:
				case Location:
				case Mark:

					// The start-to-end check applies only when there is no waypoint. With a
					// waypoint, start equal to end is allowed and only the waypoint is checked
					// below.
					if (isSameGeo(start.getGeo(), end.getGeo()) && way == null) {
						isSameFlag = true;
						SogouMapToast.makeText(R.string.sogounav_error_start_equals_end, Toast.LENGTH_SHORT).show();
					}
					break;

				case Uid:
					if (!NullUtils.isNull(start.getUid()) && start.getUid().equals(end.getUid())&& way == null) {
						isSameFlag = true;
						SogouMapToast.makeText(R.string.sogounav_error_start_equals_end, Toast.LENGTH_SHORT).show();
					}
					break;

				default:
					if (start.getName().equals(end.getName())&& way == null) {
						isSameFlag = true;
						SogouMapToast.makeText(R.string.sogounav_error_start_equals_end, Toast.LENGTH_SHORT).show();
					}
					break;
				}
			} else {
				if (start.getName().equals(end.getName())&& way == null) {
					isSameFlag = true;
					SogouMapToast.makeText(R.string.sogounav_error_start_equals_end, Toast.LENGTH_SHORT).show();
				}
			}
		}
		// Each match shows its own toast. A waypoint equal to both start and end therefore shows
		// two toasts and still returns true.
		if(way != null){
			if (start.getType() == way.getType()) {
				if (start.getType() != null) {
					switch (start.getType()) {
					case Favor:
					case Location:
					case Mark:

						if (isSameGeo(start.getGeo(), way.getGeo())) {
							isSameFlag = true;
							SogouMapToast.makeText(R.string.sogounav_error_start_equals_wayPoint, Toast.LENGTH_SHORT).show();
						}
						break;

					case Uid:
						if (!NullUtils.isNull(start.getUid()) && start.getUid().equals(way.getUid())) {
							isSameFlag = true;
							SogouMapToast.makeText(R.string.sogounav_error_start_equals_wayPoint, Toast.LENGTH_SHORT).show();
						}
						break;

					default:
						if (start.getName().equals(way.getName())) {
							isSameFlag = true;
							SogouMapToast.makeText(R.string.sogounav_error_start_equals_wayPoint, Toast.LENGTH_SHORT).show();
						}
						break;
					}
				} else {
					if (start.getName().equals(way.getName())) {
						isSameFlag = true;
						SogouMapToast.makeText(R.string.sogounav_error_start_equals_wayPoint, Toast.LENGTH_SHORT).show();
					}
				}
			}
			if (end.getType() == way.getType()) {
				if (end.getType() != null) {
					switch (end.getType()) {
					case Favor:
					case Location:
					case Mark:

						if (isSameGeo(end.getGeo(), way.getGeo())) {
							isSameFlag = true;
							SogouMapToast.makeText(R.string.sogounav_error_wayPoint_equals_end, Toast.LENGTH_SHORT).show();
						}
						break;

					case Uid:
						if (!NullUtils.isNull(end.getUid()) && end.getUid().equals(way.getUid())) {
							isSameFlag = true;
							SogouMapToast.makeText(R.string.sogounav_error_wayPoint_equals_end, Toast.LENGTH_SHORT).show();
						}
						break;

					default:
						if (end.getName().equals(way.getName())) {
							isSameFlag = true;
							SogouMapToast.makeText(R.string.sogounav_error_wayPoint_equals_end, Toast.LENGTH_SHORT).show();
						}
						break;
					}
				} else {
					if (end.getName().equals(way.getName())) {
						isSameFlag = true;
						SogouMapToast.makeText(R.string.sogounav_error_wayPoint_equals_end, Toast.LENGTH_SHORT).show();
					}
				}
			}
			
		}
		return isSameFlag;
	}

	/**
	 * Two null coordinates are equal because a == b. A single null makes them differ. Otherwise
	 * both coordinates must match exactly, so (1,2) and (1,2) match but (1,2) and (1,2.0001) do
	 * not.
	 */
	private static boolean isSameGeo(Coordinate a, Coordinate b) {
		if (a == b)
			return true;
		if (a == null || b == null)
			return false;
		return a.getX() == b.getX() && a.getY() == b.getY();
	}
	
	/**
	 * 转换起终点的poi类型
	 * @param start
	 * @param type
	 * @return
	 */
	public static String transferStartOrEndType(String start, String type) {
		if (NullUtils.isNull(type))
			return start;
		
		if (NullUtils.isNull(start))
			return start;
		
		// Any existing bus or subway suffix is stripped first, wherever it appears. For example, X
		// plus BUS_STOP_STRING with the subway type literal becomes X plus SUBWAY_STRING. An
		// unknown type leaves the bare name.
		String startString = start.replace(BUS_STOP_STRING, "");
		startString = startString.replace(SUBWAY_STRING, "");
		
		if (type.equals("公交车站") || type.equals("公交站")) {
			startString = startString + BUS_STOP_STRING;
		} else if (type.equals("地铁站")) {
			startString = startString + SUBWAY_STRING;
		}
		
		return startString;
	}
	
	/**
	 * 是否是公司或家
	 * @return
	 */
	public static boolean isEndHomeOrComPany() {
		if(SysUtils.getMainActivity() == null){
			return false;
		}
		RouteInfo routeInfo = SogouNavDataManager.getInstance().getDriveContainer().getDriveScheme();
		// Returns false when there is no drive scheme or no end alias.
		if (routeInfo == null || NullUtils.isNull(routeInfo.getEndAlias())) {
			return false;
		}
		String home = SysUtils.getString(R.string.sogounav_my_home);
		String company = SysUtils.getString(R.string.sogounav_my_company);
		SogouMapLog.v("navi", "isEndHomeOrComPany..." + routeInfo.getEndAlias());
		
		// The end alias must equal the home or company string exactly, with case counted, unlike
		// the ignore-case checks in isPoiSpecial.
		return home.equals(routeInfo.getEndAlias()) || company.equals(routeInfo.getEndAlias());
	}
	
	/**
	 * A null bundle returns at once, so no page is recorded and no MapSelectPage is finished.
	 */
	public static void handleLastRoutePage(Bundle data) {
		if (data == null) {
			return;
		}
		int lastPage = ROUTE_LAST_PAGE_NONE;
		
		Page currentPage = SysUtils.getCurrentPage();
		if (currentPage != null && currentPage instanceof RouteDriveDetailPage) {
			lastPage = ROUTE_LAST_PAGE_DRIVE;
		}
		if (currentPage != null && currentPage instanceof MapSelectPage) {
			final MapSelectPage page = (MapSelectPage) currentPage;
			// The MapSelectPage is finished one second later on the main thread. Anything thrown
			// by finish is caught and ignored, so a failure cannot reach the handler.
			MainHandler.post2Main(new Runnable() {
				@Override
				public void run() {
					try {
						page.finish();
					} catch (Throwable e) {
					}
				}
			}, 1000);
		}
		
		// Only a RouteDriveDetailPage records ROUTE_LAST_PAGE_DRIVE. Every other page, including
		// MapSelectPage, records ROUTE_LAST_PAGE_NONE.
		data.putInt(ROUTE_LAST_PAGE_NAME, lastPage);
	}
	
	public static String getCurrentEndName() {
		MainActivity main = SysUtils.getMainActivity();
		String endName = null;
		if (main != null) {
			DriveContainer container = SogouNavDataManager.getInstance().getDriveContainer();
			// The end POI's own name comes first. The request end name from the last drive query
			// is used only when that name is empty.
			if (container.getEndPoi() != null && !NullUtils.isNull(container.getEndPoi().getName())) {
				endName = container.getEndPoi().getName();
			}
			
			if (NullUtils.isNull(endName) && container.getDriveQueryResult() != null && 
					container.getDriveQueryResult().getRequest() != null && 
					!NullUtils.isNull(container.getDriveQueryResult().getRequest().getEndName())) {
				endName = container.getDriveQueryResult().getRequest().getEndName();
			}
		}
		
		// Without a main activity, or with no name from either source, the point on map string is
		// used in its place.
		if (NullUtils.isNull(endName)) {
			endName = SysUtils.getString(R.string.sogounav_common_point_on_map);
		}
		
		return endName;
	}
}
