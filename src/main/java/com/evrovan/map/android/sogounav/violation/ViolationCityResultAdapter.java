/*
 * Backs a list of violation-city search results, with province packs first and city packs after
 * them in one position range. getCount, getItem, getView and doInfoAreaClick all map a position
 * the same way. Positions below the province count index the province list, and the rest index the
 * city list after that count is subtracted. setupCityPack fills each row according to the item's
 * type, and ViolationCityPage decides whether a city row shows its selected mark. Taps on a row's
 * info area or arrow go back through the position to the click listener.
 */
package com.evrovan.map.android.sogounav.violation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrovan.map.android.maps.asynctasks.SearchCityPackTask;
import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.mobile.citypack.domain.CityPack;
import com.evrovan.map.mobile.citypack.domain.ProvincePack;

import java.util.ArrayList;
import java.util.List;

public class ViolationCityResultAdapter extends BaseAdapter{
	private List<CityPack> packs;
	private List<ProvincePack> provinces;
	private ViolationCityPage mPage;
    private ViolationCityAdapter.CityPackClickListener clickLsnr;
	private LayoutInflater inflater;
	/**
	 * Both lists are taken from the holder as they are, and a null list is replaced with an empty
	 * one so the size and index arithmetic never meets null.
	 */
	public ViolationCityResultAdapter(Context con, ViolationCityPage page, SearchCityPackTask.ResultHolder holder,final ViolationCityAdapter.CityPackClickListener clickLsnr){
		mPage = page;
		packs = holder.citypackResult;
		provinces = holder.provincePackResult;
		
		if(packs == null)
			packs = new ArrayList<CityPack>();
		if(provinces == null)
			provinces = new ArrayList<ProvincePack>();
		this.clickLsnr = clickLsnr;
		inflater = (LayoutInflater)con.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	@Override
	public int getCount() {
		return packs.size() + provinces.size();
	}
	
	@Override
	public Object getItem(int position) {
		// Positions at or past the combined count return null, and a negative position falls
		// through both branches to the final null.
		if(position >= getCount())
			return null;
		// With 2 provinces and 3 cities, position 1 gives the second province and position 2 gives
		// the first city (2 - 2 = 0).
		if(position >=0 && position < provinces.size())
			return provinces.get(position);
		else if(position >= provinces.size() && position < getCount())
			return packs.get(position - provinces.size());
		
		return null;
	}

	/**
	 * Swaps in new empty lists rather than emptying the holder's lists, then asks the list view to
	 * redraw with zero rows.
	 */
	public void clear(){
		packs = new ArrayList<CityPack>();
		provinces = new ArrayList<ProvincePack>();
		notifyDataSetChanged();
	}
	
	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// o stays null for an out-of-range position, and setupCityPack then leaves the row's views
		// as they were.
		Object o = null;
		if(position >=0 && position < provinces.size())
			o = provinces.get(position);
		else if(position >= provinces.size() && position < getCount())
			o = packs.get(position - provinces.size());
		
		ViewHolder holder = null;
		// Child views are looked up and cached only for a freshly inflated row; a recycled row
		// reuses the ViewHolder stored in its tag.
		if(convertView == null){
			LayoutInflater inflater = LayoutInflater.from(parent.getContext());
			convertView = inflater.inflate(R.layout.sogounav_violation_search_result_item, null);
			holder = new ViewHolder();
			holder.cityName = (TextView) convertView.findViewById(R.id.sogounav_CityName);
			holder.cityInfo = (TextView) convertView.findViewById(R.id.sogounav_CityInfo);
			holder.infoArea = convertView.findViewById(R.id.sogounav_InfoArea);
			holder.arrow = (ImageView) convertView.findViewById(R.id.sogounav_Arrow);
			holder.layoutContent = (LinearLayout)convertView.findViewById(R.id.sogounav_layoutSearchCity);
			
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		// listeners are rebound on every call so recycled rows report their current position
		holder.infoArea.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				doInfoAreaClick(position);
			}
		});
		holder.arrow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				doInfoAreaClick(position);
			}
		});
		setupCityPack(holder, o);
		return convertView;
	}
	
	/**
	 * The position is resolved against the lists as they are at click time, so after clear() a
	 * stale position matches neither range and nothing is reported.
	 */
	public void doInfoAreaClick(int position) {
		if(position >=0 && position < provinces.size()){
			doClickProvincePack(provinces.get(position));
			return;
		}
		else if(position >= provinces.size() && position < getCount()){
			doClickCityPack(packs.get(position - provinces.size()));
			return;
		}
	}

	private void doClickCityPack(CityPack pack) {
		if(clickLsnr != null && pack != null)
			clickLsnr.onClickCityPack(pack);
	}
	private void doClickProvincePack(ProvincePack pack) {
		if(clickLsnr != null && pack != null)
			clickLsnr.onClickProvincePack(pack);
	}
	
	private void setupCityPack(ViewHolder holder, Object o) {
		if(holder == null || o == null)
			return;
		if(o instanceof CityPack){
			CityPack pack = (CityPack) o;
			// City rows get the sub-item background and province rows the top-item one, which sets
			// the two kinds apart in the list.
			holder.layoutContent.setBackgroundDrawable(SysUtils.getDrawable(R.drawable.sogounav_common_list_sub_item_selector));
			holder.cityName.setText(pack.getName());
			// The info text is shown only when getIllegal() returns 0.
			if(pack.getIllegal() == 0)
				holder.cityInfo.setVisibility(View.VISIBLE);
			else
				holder.cityInfo.setVisibility(View.GONE);
			// Both branches set the arrow's visibility, because a recycled row may still show the
			// arrow from its previous item.
			if(mPage.isCityPackSelected(pack)){
				holder.arrow.setVisibility(View.VISIBLE);
				holder.arrow.setImageDrawable(SysUtils.getDrawable(R.drawable.sogounav_col_ic_collect_complete_pressed));
			}else{
				holder.arrow.setVisibility(View.GONE);
			}
		}else if (o instanceof ProvincePack){
			ProvincePack pack = (ProvincePack) o;
			holder.cityName.setText(pack.getName());
			holder.cityInfo.setVisibility(View.GONE);
			holder.arrow.setVisibility(View.VISIBLE);
			holder.layoutContent.setBackgroundDrawable(SysUtils.getDrawable(R.drawable.sogounav_common_list_top_item_selector));
			holder.arrow.setImageDrawable(SysUtils.getDrawable(R.drawable.sogounav_col_ic_arrow_down_selector));
		}
	}
	private static class ViewHolder {
		public TextView cityName;
		public TextView cityInfo;
		public View infoArea;
		public ImageView arrow;
		public LinearLayout layoutContent;
	}

}
