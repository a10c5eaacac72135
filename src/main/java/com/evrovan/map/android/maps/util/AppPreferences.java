/*
 * Keeps app settings in a string key-value store reached through MapUtils, with a fixed key for
 * each setting, and keeps the guidance template as protobuf bytes in a blob store from
 * AppServices' common helper. The instance methods read and write single strings, and some of them
 * supply defaults when nothing is stored. The static methods handle the template bytes and save
 * the current map view as a LeaveState.
 */
package com.evrovan.map.android.maps.util;

import com.google.protobuf.InvalidProtocolBufferException;
import com.evrovan.map.android.maps.AppServices;
import com.evrovan.map.android.maps.domain.LeaveState;
import com.evrovan.map.mapview.MapWrapper;
import com.evrovan.map.mobile.geo.CoordinateConverter;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;
import com.evrovan.naviservice.protoc.GuidanceProtoc.GuidanceTemplate;

public class AppPreferences  {

	private boolean logined = false;

	/**
	 * Returns null for an empty key without touching the store.
	 */
	public String readValue(String key) {
		if(EmptyUtils.isEmpty(key)){
			return null;
		}
		return MapUtils.getStoredValue(key);
	}
	
	public void removeValue(String key){
		MapUtils.removeStoredValue(key);
	}

	/**
	 * Ignores an empty key or a null value. The typed setters below do no such check.
	 */
	public void saveValue(String key,String value){
		if(EmptyUtils.isEmpty(key) || value == null){
			return;
		}
		MapUtils.putStoredValue(key, value);
	}
	
	public String getCarLimitCityList(){
		return MapUtils.getStoredValue("store.key.car.limit.city.list");
	}
	
	public void setCarLimitCityList(String list){
		MapUtils.putStoredValue("store.key.car.limit.city.list", list);
	}

	public String getUsedCarLimitCityList(){
		return MapUtils.getStoredValue("store.key.used.car.limit.city.list");
	}

	public void setUsedCarLimitCityList(String list){
		MapUtils.putStoredValue("store.key.used.car.limit.city.list", list);
	}

	/**
	 * Returns -1 when no blob is stored, when it fails to parse, or when it holds zero templates.
	 * Otherwise it returns the version stored in the template.
	 */
	public static int getNaviTemplateVersion() {
		int versionCode = -1;
		GuidanceTemplate guidanceTemplate = getNaviTemplate();
		if (guidanceTemplate != null && guidanceTemplate.getTemplatesCount() > 0) {
			versionCode = guidanceTemplate.getVersion();
		}
		return versionCode;
	}
	
	/**
	 * A parse failure is printed and gives null, so callers can't tell corrupt bytes from a
	 * missing entry.
	 */
	public static GuidanceTemplate getNaviTemplate() {
		GuidanceTemplate guidanceTemplate = null;
		byte[] bytes = AppServices.getCommonHelper().getBlob("NaviTemplate");
		if (bytes != null) {
			try {
				guidanceTemplate = GuidanceTemplate.parseFrom(bytes);
			} catch (InvalidProtocolBufferException e) {
				e.printStackTrace();
			}
		}
		
		return guidanceTemplate;
	}
	
	/**
	 * A null template is ignored, so an existing stored template stays. Otherwise the old blob is
	 * removed before the new bytes are written.
	 */
	public static void saveNaviTemplate(GuidanceTemplate naviTemplate) {
		if (naviTemplate != null) {
			AppServices.getCommonHelper().removeBlob("NaviTemplate");
			AppServices.getCommonHelper().putBlob("NaviTemplate", naviTemplate.toByteArray());
		}
	}
	
	public String getPersonalCar() {
		return MapUtils.getStoredValue("store.key.local.personal.car");
	}
	
	public void clearPersonalCar() {
		MapUtils.removeStoredValue("store.key.local.personal.car");
	}
	
	public void setPersonalCar(String car) {
		MapUtils.removeStoredValue("store.key.local.personal.car");
		MapUtils.putStoredValue("store.key.local.personal.car", car);
	}
	
	public String getPersonalLastCar() {
		return MapUtils.getStoredValue("store.key.local.personal.last.car");
	}
	
	public void clearPersonalLastCar() {
		MapUtils.removeStoredValue("store.key.local.personal.last.car");
	}
	
	public void setPersonalLastCar(String carInfo) {
		MapUtils.removeStoredValue("store.key.local.personal.last.car");
		MapUtils.putStoredValue("store.key.local.personal.last.car", carInfo);
	}

	/**
	 * Once the flag has been set true, every later call returns early, so neither the field nor
	 * the stored "true" can be reset through this method.
	 */
	public void setLogined(boolean logined) {
		if (this.logined) {
			return;
		}
		this.logined = logined;
		MapUtils.putStoredValue("store.sucess.logined", Boolean.toString(logined));
	}
	
	
	/**
	 * Records the screen center converted from engine coordinates, the zoom and the layer
	 * visibility flags. The zoom goes through a byte cast, so it must fit in a byte to come back
	 * unchanged.
	 */
	public static void saveRouteRecord(MapWrapper mapView){	
		LeaveState leavestate = new LeaveState();
		leavestate.setCoord(CoordinateConverter.fromEngineCoordinate(mapView.getScreenCenter2()));
		leavestate.setKind((byte)mapView.getZoom());
		leavestate.setFlags(mapView.getLayerVisibleState());
		leavestate.save();
	}

	public String getReferWhiteList() {
		return MapUtils.getStoredValue("refer.white.list");
	}

	public void setReferWhiteList(String list) {
		MapUtils.putStoredValue("refer.white.list", list);;
	}

	/**
	 * A missing or empty value falls back to the voice mode key string.
	 */
	public String getInputMode(){
		String mode = MapUtils.getStoredValue("store.key.input.mode");
		if(EmptyUtils.isEmpty(mode)){
			mode = "store.key.input.mode.voice";
		}
		
		return mode;
	}

	public void setInputMode(String inputMode) {
		MapUtils.putStoredValue("store.key.input.mode", inputMode);
		
	}
	
	/**
	 * Never returns null; a missing value reads as "".
	 */
	public String getFeedbackPhoneNumber(){
		String phone = MapUtils.getStoredValue("store.key.feedback.user.phone.number");
		return null != phone ? phone : "";
	}
	
	/**
	 * A null is stored as "", so a later read sees an empty number rather than a missing one.
	 */
	public void setFeedbackPhoneNumber(String phoneNumber){
		phoneNumber = null == phoneNumber ? "" : phoneNumber;
		MapUtils.putStoredValue("store.key.feedback.user.phone.number", phoneNumber);
	}
	
	

}
