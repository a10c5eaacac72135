/*
 * Adapts a list of car models into rows, each showing the model's name and its first image.
 * setData swaps in a new list and clear drops it; both refresh the view. Rows are recycled through
 * a ViewHolder kept in the view's tag. Icons load asynchronously by position, and each callback
 * checks the position stored on the holder before it draws.
 */
package com.evrovan.map.android.sogounav.violation;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.mobile.mapsdk.protocol.trafficRecord.CarModel;

import java.util.List;

public class ModelListAdapter  extends BaseAdapter{
	/**
	 * May be null after clear(); getCount then reports 0, so getView is not asked for rows.
	 */
	private List<CarModel> modelList;
	private LayoutInflater inflater;
	
	public ModelListAdapter(Context context, List<CarModel> modelList) {
		this.modelList = modelList;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public void setData(List<CarModel> modelList) {
		this.modelList = modelList;
		notifyDataSetChanged();
	}
	
	public void clear() {
		modelList = null;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		if(modelList == null)
			return 0;
		return modelList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null for a null or empty list; other positions are read straight from the list.
		if (modelList == null || modelList.size() == 0)
			return null;
		return modelList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh;

		// A recycled view already carries its holder in the tag, so no inflation or lookup is
		// needed.
		if (convertView != null) {
			vh = (ViewHolder) convertView.getTag();
		} else {
			convertView = inflater.inflate(R.layout.sogounav_personal_violation_model_item, null);
			vh = new ViewHolder();
			vh.modelName = (TextView) convertView.findViewById(R.id.sogounav_model_name);
			vh.modelIcon = (ImageView) convertView.findViewById(R.id.sogounav_model_icon);
			convertView.setTag(vh);
		}

		// The position comes from getCount, so it lies inside the current list.
		CarModel item = modelList.get(position);

		if (item == null)
			return convertView;

		// Final copies let the anonymous callback compare the holder's current position with the
		// one this load was started for.
		final ViewHolder holder = vh;
		final int pos = position;
		holder.position = position;
		// The callback writes into the holder captured here, unless the row has since been
		// reused for another position. A failed load shows the app icon instead.
		SyncImageLoader.getInstance().loadImage(position, item.getImgUrls().isEmpty() ? null : item.getImgUrls().get(0), new SyncImageLoader.OnImageLoadListener() {
			@Override
			public void onImageLoad(Integer t, Drawable drawable) {
				if (holder.position != pos)
					return;
				holder.modelIcon.setImageDrawable(drawable);
			}

			@Override
			public void onError(Integer t) {
				if (holder.position != pos)
					return;
				holder.modelIcon.setImageDrawable(SysUtils.getDrawable(R.mipmap.sogounav_icon));
			}
		});
		// The name is set at once, while the icon waits for the image callback.
		vh.modelName.setText(item.getName());
		return convertView;
	}

	private static class ViewHolder {
		public TextView modelName;
		public ImageView modelIcon;
		public int position;
	}
}
