/*
 * Refreshes two city pack lists in the background, the base map list and then the navigation list,
 * from the network. Each list falls back to its locally stored text when the response is empty or
 * cannot be saved. loadCityPacks does the work on the worker thread, and onPrepare tells each
 * listener that loading started. notifySuccess, onErrorReceived or onCancelled then reports the
 * outcome to every registered listener and empties the list.
 */
package com.evrovan.map.android.maps.asynctasks;

import android.content.Context;

import com.evrovan.map.android.maps.AppServices;
import com.evrovan.map.android.maps.async.DialogAsyncTask;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.sogounav.citypack.CityPackDownloader;
import com.evrovan.map.android.sogounav.citypack.CityPackHelper;
import com.evrovan.map.android.sogounav.config.MapConfig;
import com.evrovan.map.mobile.mapsdk.protocol.citypack.CityPackQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CityPackListTask extends DialogAsyncTask {
	private static final String TAG = "v";

	private List<CityPackListListener> listeners = new ArrayList<CityPackListListener>();
	private Context context;

	public interface CityPackListListener {
		void onStart();

		void onFinished(boolean success);
	}

	/**
	 * Null is ignored, and registering a listener already present moves it to the end instead of
	 * adding it twice.
	 */
	public void setCallback(CityPackListListener listener) {
		if (listener == null)
			return;

		if (listeners == null)
			listeners = new ArrayList<CityPackListListener>();

		if (listeners.contains(listener))
			listeners.remove(listener);

		listeners.add(listener);
	}

	public CityPackListTask(Context context, CityPackListListener listener) {
		super(context, false, false);
		setCallback(listener);
		this.context = context;
	}

	/**
	 * Returns false if anything throws, including a response lacking a "response" object, because
	 * org.json getJSONObject throws instead of returning null.
	 */
	protected Boolean loadCityPacks(Void... params) {
		boolean result = true;
		try {
			// Stored list text; it is sent with the query and reparsed whenever the network result
			// can't be used.
			final String cityPackListJson = CityPackHelper
					.chooseCityPackInfo("citypacklist.txt", false);
			// 底图
			CityPackQueryResult queryResult = AppServices.getCityPackManager()
					.queryPacksFromNet(
							cityPackListJson,
							AppServices.getNavCityPackManager()
									.getAllLocalPacks());

			String dealJSON = (queryResult == null) ? "" : queryResult
					.getResult();
			boolean dealResult = false;
			if (!EmptyUtils.isEmpty(dealJSON) && !isUnchanged(cityPackListJson, dealJSON)) {
				JSONObject jsonObject = new JSONObject(dealJSON);
				JSONObject responseObject = jsonObject.getJSONObject("response");
				// Adds the currently configured map pack type when the server did not supply one,
				// so the saved file records it.
				if(responseObject != null && !responseObject.has("currentMapType")){
					responseObject.put("currentMapType", MapConfig.getInstance().getCityPackServiceInfo().getMapPackType());
					dealJSON = jsonObject.toString();
				}
                // The fresh list is parsed with flag true only after it is written to
                // citypacklist.txt; if writing fails, the old stored text is parsed with flag
                // false.
                if (MapUtils.writeFileText("citypacklist.txt", dealJSON)) {
                    dealResult = AppServices.getCityPackManager().parseCityPackData(
                            dealJSON, true);
                } else {
                    dealResult = AppServices.getCityPackManager().parseCityPackData(
                            cityPackListJson, false);
                }
			} else {
				dealResult = AppServices.getCityPackManager()
						.parseCityPackData(cityPackListJson, false);
			}
			// The navigation list is fetched only when the base list parsed successfully or the
			// navigation manager has no list yet.
			if (dealResult || !AppServices.getNavCityPackManager().hasCityPackList()) {
				//导航
				final String navCityPackListJson = CityPackHelper.chooseCityPackInfo("citypacklistpathassum.txt", true);
				queryResult = AppServices.getNavCityPackManager()
						.queryPacksFromNet(navCityPackListJson, (List) null);
				dealJSON = "";
				if(queryResult != null){
					dealJSON = queryResult.getResult();
					// Marked as queried whenever a result object came back, even if its text is
					// empty.
					AppServices.getNavCityPackManager().setListQueried(true);
				}

				if(!EmptyUtils.isEmpty(dealJSON) && !isUnchanged(navCityPackListJson, dealJSON)){
					JSONObject jsonObject = new JSONObject(dealJSON);
					JSONObject responseObject = jsonObject.getJSONObject("response");
					if(responseObject != null && !responseObject.has("currentNavType")){
						responseObject.put("currentNavType", MapConfig.getInstance().getCityPackServiceInfo().getNavmapPackType());
						dealJSON = jsonObject.toString();
					}
					if (MapUtils.writeFileText("citypacklistpathassum.txt", dealJSON)) {
						AppServices.getNavCityPackManager().parseNaviPackData(
								dealJSON, true);
					} else {
						AppServices.getNavCityPackManager().parseNaviPackData(
								navCityPackListJson, false);
					}
				}else{
					AppServices.getNavCityPackManager().parseNaviPackData(
							navCityPackListJson, false);
				}
			}

		} catch (Throwable e) {
			result = false;
		}
		return result;
	}

	private boolean isUnchanged(String cityPackListJson, String dealJSON){
		return false;
	}

	@Override
	protected Object runQuery(Object[] params) {
		// Task arguments are ignored; loadCityPacks runs with none.
		return loadCityPacks();
	}

	@Override
	protected void onResultReady(Object result) {
		notifySuccess((Boolean) result);
	}

	@Override
	protected void onPrepare() {
		super.onPrepare();
		for (CityPackListListener listener : listeners) {
			if (listener != null)
				listener.onStart();
		}
	}

	/**
	 * Receives the Boolean from loadCityPacks; after every listener is told, the list is cleared
	 * so none of them is called again by a later callback.
	 */
	protected void notifySuccess(Boolean result) {
		super.onResultReady(result);
		CityPackDownloader.getInstance().citypackLog(
				"SearchCityPackListTask onSuccess");

		for (CityPackListListener listener : listeners) {
			if (listener != null)
				listener.onFinished(result.booleanValue());
		}
		listeners.clear();
	}

	@Override
	protected void onDismissed() {
		super.onDismissed();
	}

	@Override
	protected void onErrorReceived(Throwable throwable) {
		super.onErrorReceived(throwable);

		CityPackDownloader.getInstance().citypackLog(
				"SearchCityPackListTask onFailed");

		for (CityPackListListener listener : listeners) {
			if (listener != null)
				listener.onFinished(false);
		}
		listeners.clear();
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
		CityPackDownloader.getInstance().citypackLog(
				"SearchCityPackListTask onCancelled");

		for (CityPackListListener listener : listeners) {
			if (listener != null)
				listener.onFinished(false);
		}
		listeners.clear();
	}

}
