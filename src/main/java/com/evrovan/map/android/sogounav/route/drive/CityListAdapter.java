/*
 * List adapter for the car-restriction city picker. It shows a pool of at most five recent cities,
 * newest first, followed by the full city list, with group labels between sections. The recent
 * pool is loaded from storage in the constructor and kept as an access-ordered map. Selecting a
 * city or setting a search keyword adds cities to it, and saveRecentCities writes it back. Rows
 * also mark keyword matches and the selected city.
 */
package com.evrovan.map.android.sogounav.route.drive;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CityListAdapter extends BaseAdapter {

    private List<CarLimitTools.CityInfo> cityList;
    private CarLimitTools.CityInfo selectedCity;
    /**
     * Access-ordered map from CarLimitTools.loadRecentCities; only its keys are used, and it
     * iterates oldest first.
     */
    private LinkedHashMap<CarLimitTools.CityInfo,Integer> recentCities;
    private String searchKeyword;

    public CityListAdapter(List<CarLimitTools.CityInfo> cityList) {
        this.cityList = cityList;
        this.recentCities = CarLimitTools.loadRecentCities();

    }

    public void setCityList(List<CarLimitTools.CityInfo> cityList) {
        this.cityList = cityList;
        this.notifyDataSetChanged();
    }

    /**
     * Every city in cityList whose name contains the keyword joins the recent pool, so a broad
     * keyword can push out all five older entries. An empty or null keyword adds nothing but still
     * refreshes the rows.
     */
    public void setSearchKeyword(String keyword) {
        this.searchKeyword = keyword;
        // 各个城市名称和searchKeyword进行匹配
        for (CarLimitTools.CityInfo cityInfo : cityList) {
            if(!EmptyUtils.isEmpty(searchKeyword) && cityInfo.name.contains(searchKeyword)){
                addRecentCity(cityInfo);
            }
        }
        this.notifyDataSetChanged();
    }


    /**
     * Keys are saved oldest first, the order loadRecentCities needs to rebuild the same access
     * order; an empty pool writes nothing.
     */
    public void saveRecentCities() {
        List<CarLimitTools.CityInfo> cityListForSave =new ArrayList<>(recentCities.keySet());
        CarLimitTools.saveRecentCities(cityListForSave);
    }

    public void selectCity(CarLimitTools.CityInfo cityInfo) {
        selectedCity = cityInfo;

        // 增加到用户常用城市池子中
        addRecentCity(selectedCity);

        notifyDataSetChanged();
    }
    public LinkedHashMap<CarLimitTools.CityInfo,Integer> getRecentCities(){
        return recentCities;
    }


    /**
     * 查重，防止添加重复 (城名存在根据hashCode查询不充分的问题,因此手动遍历查询是否已存在),添加后如果长度超过5个移除最老的
     */
    private void addRecentCity(CarLimitTools.CityInfo cityInfo) {
        boolean hit = false;
        for(Map.Entry<CarLimitTools.CityInfo,Integer> entry : recentCities.entrySet()){
            if(cityInfo.name.equals(entry.getKey().name)){
                // The result is unused; the get only moves the matched entry to the most recent
                // end of the access-ordered map.
                recentCities.get(entry.getKey());
                hit = true;
                break;
            }
        }
        if(!hit){
            recentCities.put(cityInfo,0);
            // Eviction removes the head, the least recently used entry: pool A to E plus F gives
            // six entries, A is removed, and B to F remain.
            if(recentCities.size() >5){
                Iterator<Map.Entry<CarLimitTools.CityInfo,Integer>> iterator = recentCities.entrySet().iterator();
                if ( iterator.hasNext()) {
                    iterator.next();
                    iterator.remove();
                }
            }

        }

    }

    @Override
    public int getCount() {
        // Rows are the recent cities plus the full list, so a recent city also appears again in
        // its list position.
        return
                (EmptyUtils.isNotEmpty(recentCities)?recentCities.size():0)
                +(EmptyUtils.isNotEmpty(cityList)?cityList.size():0);
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView != null) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            convertView = inflater.inflate(R.layout.sogounav_personal_violation_carlimit_city_item, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.cityNameView = (TextView) convertView.findViewById(R.id.sogounav_city_name);
            viewHolder.currentCityView = (TextView) convertView.findViewById(R.id.sogounav_current_city);
            viewHolder.checkMarkView = (ImageView) convertView.findViewById(R.id.sogounav_check_mark);
            viewHolder.letterView = (TextView) convertView.findViewById(R.id.sogounav_letter);
            convertView.setTag(viewHolder);
        }

        // 常用城市（倒序）排在前面，其后是cityList。
        // 第一项和cityList的第一项显示分组标签，之后只有与前一个的isMunicipality发生变化，才显示分组标签

        int splitIndex = recentCities!=null?recentCities.size():0;
        CarLimitTools.CityInfo cityInfo;
        if(position < splitIndex){
            // The reverse index puts the newest entry on top: with three recent cities, position 0
            // reads key index 2 and position 2 reads index 0.
            cityInfo =(CarLimitTools.CityInfo)(recentCities.keySet().toArray())[splitIndex-position-1];
        }else{
            cityInfo = cityList.get(position-splitIndex);
        }

        String letterString = cityInfo.isMunicipality ? "直辖市/特别行政区" : "其它城市";

        boolean showLetter = false;

        // Position 0 gets the recent-cities label when the recent pool is not empty.
        if (position == 0 && splitIndex > 0) {
            showLetter = true;
            letterString = "常用城市";
        } else if(position == splitIndex) {
            showLetter = true;
        }
        else if (position > splitIndex) {
            // Compares with the previous list city, never a recent one, so the first list row's
            // label comes only from the branch above.
            CarLimitTools.CityInfo previousCityInfo = cityList.get(position - splitIndex - 1);
            if (previousCityInfo != null && previousCityInfo.isMunicipality != cityInfo.isMunicipality) {
                showLetter = true;
            }
        }

        if (showLetter) {
            viewHolder.letterView.setVisibility(View.VISIBLE);
            viewHolder.letterView.setText(letterString);
            viewHolder.letterView.setEnabled(false);
        } else {
            viewHolder.letterView.setVisibility(View.GONE);
        }

        // 设置当前城市标签
        if(!EmptyUtils.isEmpty(searchKeyword) && cityInfo.name.contains(searchKeyword)){
            viewHolder.currentCityView.setVisibility(View.VISIBLE);
        }else{
            viewHolder.currentCityView.setVisibility(View.GONE);
        }

        viewHolder.cityNameView.setText(cityInfo.name);

        // Identity comparison: only the exact object passed to selectCity gets the check mark, not
        // another CityInfo with the same name.
        viewHolder.checkMarkView.setVisibility(selectedCity == cityInfo ? View.VISIBLE : View.GONE);

        return convertView;
    }

    private class ViewHolder {
        private TextView cityNameView;
        private TextView currentCityView;
        private ImageView checkMarkView;
        private TextView letterView;
    }
}
