/*
 * Loads a car model catalogue. query GETs the URL through the inherited config, and parse turns
 * the JSON into a CarModelQueryResult. That result holds a total count and one CarModel per entry,
 * each with an id, a name, image sizes and image URLs. Almost every field is read with a get*
 * method, so any missing key raises JSONException, which query rethrows as ParseException.
 */
package com.evrovan.map.mobile.mapsdk.protocol.trafficRecord;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CarModelQuery extends AbstractQuery {
	private static String sumKey = "sum";
	private static String modelListKey = "modelList";
	private static String idKey = "id";
	private static String nameKey = "name";
	private static String sizeKey = "size";
	private static String urlKey = "url";
	
	public CarModelQuery(String url) {
		super(url);
	}
	
	/**
	 * A clone of the params is attached only when params is a CarModelParams; with any other type
	 * the result carries no request.
	 */
	protected CarModelQueryResult query(AbstractQueryParams params, String url) {
		Logger2.verbose("Query", "CarModelQueryImpl url:" + url);
		String json = config.get(url);
		try {
			CarModelQueryResult ret = parse(json);
			if(params instanceof CarModelParams){
				ret.setRequest((CarModelParams)params.clone());
			}
			return ret;
		} catch (JSONException e) {
			e.printStackTrace();
			throw new ParseException(e.getMessage());
		}
	}

	private CarModelQueryResult parse(String json) throws JSONException {
		JSONObject root = new JSONObject(json);
		// getInt makes "code" mandatory, while "msg" falls back to an empty string. On code 0,
		// "response", "sum" and "modelList" are all required too.
		int status = root.getInt("code");
		CarModelQueryResult carModelQueryResult = new CarModelQueryResult(status,root.optString("msg"));
		if (status == 0) {
			JSONObject response = root.getJSONObject("response");
			carModelQueryResult.setSum(response.getInt(sumKey));
			JSONArray modelList = response.getJSONArray(modelListKey);
			List<CarModel> lCarModel = null;
			// An empty modelList leaves the result's model list unset rather than empty. With two
			// entries, for example, the list holds two CarModels in reply order.
			if(modelList!=null && modelList.length()>0){
				lCarModel = new ArrayList<CarModel>();
				for(int i=0;i<modelList.length();i++){
					CarModel carModel = new CarModel();
					JSONObject obj = modelList.getJSONObject(i);
					// Each entry must carry id, name, size and url, or the whole parse fails.
					String id = obj.getString(idKey);
					String name = obj.getString(nameKey);
					carModel.setId(id);
					carModel.setName(name);
					JSONArray modelSize = obj.getJSONArray(sizeKey);
					// An empty size or url array leaves that list unset on the CarModel.
					if(modelSize!=null && modelSize.length()>0){
						List<String> sizes = new ArrayList<String>();
						for(int j=0;j<modelSize.length();j++){
							sizes.add(modelSize.getString(j));
						}
						carModel.setImgSizes(sizes);
					}
					JSONArray modelUrls =  obj.getJSONArray(urlKey);
					if(null != modelUrls && modelUrls.length()>0){
						List<String> urlList = new ArrayList<String>();
						for(int j=0;j<modelUrls.length();j++){
							urlList.add(modelUrls.getString(j));
						}
						carModel.setImgUrls(urlList);
					}
					lCarModel.add(carModel);
				}
				carModelQueryResult.setCarModel(lCarModel);
			}
		}
		
		return carModelQueryResult;
	}

	@Override
	protected Object fetch(
			com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams params,
			String url) {
		return query(params,url);
	}

}
