/*
 * Requests weather for the car unit. query sends the URL with the params' headers through
 * HttpClient2, and parseWeatherResult copies the top-level code, msg and req_id plus the fields of
 * the nested data object into a CarMachineGetWeatherQueryResult. No request params are attached to
 * the result.
 */
package com.evrovan.map.mobile.mapsdk.protocol.carmachine;

import com.evrovan.map.mobile.mapsdk.http.HttpClient2;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;

import java.util.Map;

import lombok.SneakyThrows;

import org.json.JSONObject;

/**
 * 车机天气状况查询
 *
 */
public class CarMachineGetWeatherQuery extends AbstractQuery {

	public CarMachineGetWeatherQuery(String carMachineBaseUrl) {
		super(carMachineBaseUrl);
	}

	@Override
	protected Object fetch(AbstractQueryParams params, String url) {
		return query(params, url);
	}

	@SneakyThrows
	protected CarMachineGetWeatherQueryResult query(AbstractQueryParams params, String url) {
		Logger2.verbose("Query", "CarMachineGetWeatherQueryResult url:" + url);
		Map<String, String> headers = params.getHeaders();
		String reqResult = HttpClient2.request(url, headers);
		CarMachineGetWeatherQueryResult carMachingGetWeatherResult = parseWeatherResult(reqResult);
		return carMachingGetWeatherResult;
	}

	/**
	 * An empty or null body gives a result with no fields set, not null. Any exception during
	 * parsing, such as malformed JSON, becomes a ParseException.
	 */
	private CarMachineGetWeatherQueryResult parseWeatherResult(String result) {
		CarMachineGetWeatherQueryResult carMachineWeatherResult = new CarMachineGetWeatherQueryResult();
		try {
			if (EmptyUtils.isNotEmpty(result)) {
				JSONObject resultJson = new JSONObject(result);
				if (resultJson.has("code")) {
					carMachineWeatherResult.setCode(resultJson.optString("code"));
				}
				if (resultJson.has("msg")) {
					carMachineWeatherResult.setMsg(resultJson.optString("msg"));
				}
				if (resultJson.has("req_id")) {
					carMachineWeatherResult.setReqId(resultJson.optString("req_id"));
				}
				// data
				if (resultJson.has("data")) {
					JSONObject data = resultJson.optJSONObject("data");
					if (data != null) {
						if (data != null) {
							if (data.has("windspeed")) {
								carMachineWeatherResult.setWindspeed(data.optString("windspeed"));
							}
							if (data.has("temperature")) {
								carMachineWeatherResult.setTemperature(data.optString("temperature"));
							}
							if (data.has("windpower")) {
								carMachineWeatherResult.setWindpower(data.optString("windpower"));
							}
							if (data.has("desc")) {
								carMachineWeatherResult.setDesc(data.optString("desc"));
							}
							// The nested data.code is kept as an int weather code, apart from the
							// top-level string code; optInt yields 0 when the value is not
							// numeric.
							if (data.has("code")) {
								carMachineWeatherResult.setWeatherCode(data.optInt("code"));
							}
						}
					}
				}
			}
		} catch (Exception e) {
			throw new ParseException(e.getMessage());
		}
		return carMachineWeatherResult;
	}
}
