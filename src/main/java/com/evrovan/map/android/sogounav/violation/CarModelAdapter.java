/*
 * Feeds a list of car models to an Android list, one row per model showing its name and an icon
 * loaded from the model's first image URL. setCars swaps the whole list and asks the view to
 * redraw. Each row is reused through a holder kept as the view's tag.
 */
package com.evrovan.map.android.sogounav.violation;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.sogounav.ImageLoader;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.mobile.mapsdk.protocol.trafficRecord.CarModel;

import java.util.List;

public class CarModelAdapter extends BaseAdapter {
    /**
     * May be null. In that case getCount reports zero rows, so getView is not asked for a
     * position.
     */
    private List<CarModel> cars;

    public CarModelAdapter(List<CarModel> cars) {
        this.cars = cars;
    }

    public void setCars(List<CarModel> cars) {
        this.cars = cars;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (cars == null)
            return 0;
        return cars.size();
    }

    @Override
    public Object getItem(int position) {
        // A null or empty list gives null instead of indexing into it. A position outside a
        // non-empty list still throws from List.get.
        if (cars == null || cars.size() == 0) {
            return null;
        }
        return cars.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so ids move to other models when setCars changes the
        // list.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        ModelViewHolder holder;
        if (convertView != null) {
            // A recycled row already carries the holder that the else branch stored with setTag.
            // Without that tag, this cast would yield null.
            holder = (ModelViewHolder) convertView.getTag();
        } else {
            final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            convertView = inflater.inflate(R.layout.sogounav_personal_violation_model_item, parent, false);
            holder = new ModelViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.sogounav_model_name);
            holder.icon = (ImageView) convertView.findViewById(R.id.sogounav_model_icon);
            convertView.setTag(holder);
        }
        final CarModel vehicle = cars.get(position);

        // A null entry returns the row unchanged, so a recycled row keeps showing the previous
        // model's name and icon.
        if (vehicle == null) {
            return convertView;
        }
        // Only the first image URL is used. A model without image URLs gets no URL, so no icon is
        // loaded.
        ImageLoader.create().setUrl(vehicle.getImgUrls().isEmpty() ? null : vehicle.getImgUrls().get(0)).setFallbackDrawable(MapUtils.getSkinDrawable(R.mipmap.sogounav_icon))
                .loadInto(holder.icon);
        holder.name.setText(vehicle.getName());
        return convertView;
    }

    private static class ModelViewHolder {
        public TextView name;
        public ImageView icon;
    }
}
