/*
 * Backs the city picker list. Its rows are a block of remembered cities followed by the full city
 * list, with group headers, a current-city badge and a check mark on the shown city. Remembered
 * cities sit in a LinkedHashMap loaded at construction. The map grows as the current city is set
 * or a city is shown, is capped at five entries, and is written back only through saveUsedCities.
 * getCount and getView both treat positions below the map size as remembered rows and the rest as
 * offsets into the city list.
 */
package com.evrovan.map.android.sogounav.route.drive;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CarLimitCityListAdapter extends BaseAdapter {

	/**
	 * Upper bound on remembered cities; recordUsedCity drops the oldest insertion once the map
	 * would hold more than this.
	 */
	private static final int USED_CAPACITY = 5;
	
    private List<CarLimitTools.CityInfo> cityList;
    private LayoutInflater inflater;
    private String currentCityName;
    private ListView mListView;
    private CarLimitTools.CityInfo selectCityInfo;
    /**
     * Keys are the remembered cities in insertion order; this class stores 0 as every value and
     * never reads the values.
     */
    private LinkedHashMap<CarLimitTools.CityInfo, Integer> usedCitiesMap;

    public CarLimitCityListAdapter(Context mContext, List<CarLimitTools.CityInfo> cityList) {
        super();
        this.cityList = cityList;
        this.inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        usedCitiesMap = CarLimitTools.loadRecentCities();
    }

    public void setData(List<CarLimitTools.CityInfo> droppingStation) {
        this.cityList = droppingStation;
        this.notifyDataSetChanged();
    }

    /**
     * Every city whose name contains the given name is recorded as used, so one name can add
     * several entries; a name NullUtils treats as null records nothing. cityList must be non-null,
     * because it is iterated even then.
     */
    public void setCurrentCityName(String cityName) {
        currentCityName = cityName;
        for (CarLimitTools.CityInfo info : cityList) {
            if (!NullUtils.isNull(currentCityName) && info.name.contains(currentCityName)) {
            	recordUsedCity(info);
            }
        }
        this.notifyDataSetChanged();
    }
    
    /**
     * Persists the remembered cities oldest first, in insertion order; the page calls this from
     * onPause.
     */
    public void saveUsedCities() {
    	CarLimitTools.saveRecentCities(new ArrayList<CarLimitTools.CityInfo>(usedCitiesMap.keySet()));
    }

    public void setShowCity(CarLimitTools.CityInfo cityInfo) {
        selectCityInfo = cityInfo;
        recordUsedCity(selectCityInfo);
        this.notifyDataSetChanged();
    }
    
    public LinkedHashMap<CarLimitTools.CityInfo, Integer> getUsedCitiesMap() {
    	return usedCitiesMap;
    }
    
    /**
     * Duplicates are decided by name, not by object: a city whose name is already a key leaves the
     * map unchanged. Otherwise the city is appended. For example, with five entries a sixth makes
     * the size 6, and the iterator removes the first, oldest entry, leaving five.
     */
    private void recordUsedCity(CarLimitTools.CityInfo cityInfo) {
    	for(Map.Entry<CarLimitTools.CityInfo, Integer> entry : usedCitiesMap.entrySet()) {
    		if(cityInfo.name.equals(entry.getKey().name)) {
    			usedCitiesMap.get(entry.getKey());
    			return;
    		}
    	}
    	usedCitiesMap.put(cityInfo, 0);
    	// drop the oldest entry once the capacity is exceeded
    	if(usedCitiesMap.size() > USED_CAPACITY ) {
    		Iterator<Map.Entry<CarLimitTools.CityInfo, Integer>> iterator = usedCitiesMap.entrySet().iterator();
    		if(iterator.hasNext()) {
    			iterator.next();
    			iterator.remove();
    		}
    	}
    }

    /**
     * Remembered rows plus list rows; either part counts as zero when absent.
     */
    @Override
    public int getCount() {
        int size = 0;
        if (NullUtils.isNotNull(usedCitiesMap))
        	size += usedCitiesMap.size();
        if (NullUtils.isNotNull(cityList))
        	size += cityList.size();
        return size;
    }

    @Override
    public Object getItem(int arg0) {
        return null;
    }

    @Override
    public long getItemId(int arg0) {
        return 0;
    }

    @Override
    public View getView(int position, View mView, ViewGroup parent) {
        ViewHolder holder = null;
        if (null != parent) mListView = (ListView) parent;
        if (mView != null) {
            holder = (ViewHolder) mView.getTag();
        } else {
            mView = inflater.inflate(R.layout.sogounav_personal_violation_carlimit_city_item, null);
            holder = new ViewHolder();
            holder.provinceText = (TextView) mView.findViewById(R.id.sogounav_city_name);
            holder.currentCity = (TextView) mView.findViewById(R.id.sogounav_current_city);
            holder.checkMark = (ImageView) mView.findViewById(R.id.sogounav_check_mark);
            holder.letterLin = (LinearLayout) mView.findViewById(R.id.sogounav_letterLin);
            holder.letter = (TextView) mView.findViewById(R.id.sogounav_letter);
            mView.setTag(holder);
        }
        
        // used cities come first, most recent on top
        int usedOffset = usedCitiesMap == null ? 0 : usedCitiesMap.size();
        CarLimitTools.CityInfo cityInfo = null;
        // Remembered rows are read from the end of the insertion order. With three remembered
        // cities, position 0 reads array index 2 (the newest) and position 2 reads index 0.
        if(position < usedOffset) {
        	cityInfo = (CarLimitTools.CityInfo) usedCitiesMap.keySet().toArray()[usedOffset - position - 1];
        }else {
        	// Positions at or past the remembered block index cityList; for example, position 4
        	// with three remembered cities reads cityList index 1.
        	cityInfo = cityList.get(position - usedOffset);
        }
        String letter = cityInfo.isMunicipality ? "直辖市/特别行政区" : "其它城市";
        boolean isFirstGroup = false;
        // A header appears on the first remembered row (with the fixed remembered-cities label),
        // on the first city-list row, and wherever isMunicipality differs from the previous
        // city-list entry. Other remembered rows get none. With no remembered cities, position 0
        // falls through to the second branch.
        if (position == 0 && usedOffset > 0) {
            letter = "常用城市";
            isFirstGroup = true;
        } else if (position == usedOffset){
        	isFirstGroup = true;
        } else if (position > usedOffset) {
        	CarLimitTools.CityInfo lastOneCityInfo = cityList.get(position - usedOffset - 1);
            if (null == lastOneCityInfo || lastOneCityInfo.isMunicipality == cityInfo.isMunicipality) {
            	isFirstGroup = false;
            }else{
            	isFirstGroup = true;
            }
        }
        if (isFirstGroup) {
            holder.letterLin.setVisibility(View.VISIBLE);
            holder.letter.setText(letter);
            holder.letterLin.setEnabled(false);
        } else {
            holder.letterLin.setVisibility(View.GONE);
        }
        // The badge matches by substring, as setCurrentCityName does.
        if (!NullUtils.isNull(currentCityName) && cityInfo.name.contains(currentCityName)) {
            holder.currentCity.setVisibility(View.VISIBLE);
        } else {
            holder.currentCity.setVisibility(View.GONE);
        }
        holder.provinceText.setText(cityInfo.name);
        // The check compares references, so only the exact object passed to setShowCity is marked,
        // not a copy with the same name.
        holder.checkMark.setVisibility(selectCityInfo == cityInfo ? View.VISIBLE : View.GONE);
        return mView;
    }

    private class ViewHolder {
        private TextView currentCity;
        private TextView provinceText;
        private ImageView checkMark;
        private LinearLayout letterLin;
        private TextView letter;
    }

}
