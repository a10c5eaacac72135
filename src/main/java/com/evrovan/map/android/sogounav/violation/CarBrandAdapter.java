/*
 * Supplies car brand rows to a list view: each row shows the brand icon, the name from its third
 * character on, and a letter header whenever the first character differs from the previous
 * brand's. Rows are recycled through a holder kept in the view tag, and updateBrands swaps the
 * list and redraws.
 */
package com.evrovan.map.android.sogounav.violation;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.ImageLoader;
import com.evrovan.map.mobile.mapsdk.protocol.trafficRecord.CarBrand;

import java.util.List;

/**
 * 车俩选择适配器
 * 
 */
public class CarBrandAdapter  extends BaseAdapter {

    /**
     * May be null; getCount then reports zero, so the list asks for no rows.
     */
    private List<CarBrand> brands;

    /**
     * Caches the three child views of one inflated row so a recycled row skips the findViewById
     * lookups.
     */
    private static class BrandViewHolder {
        public ImageView icon;
        public TextView nameView;
        public TextView letterView;
    }

    public CarBrandAdapter(List<CarBrand> brands) {
        this.brands = brands;
    }

    /**
     * Keeps the caller's list reference instead of copying it, then asks the list view to redraw.
     */
    public void updateBrands(List<CarBrand> brands){
        this.brands = brands;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if(brands==null){
            return 0;
        }
        return brands.size();
    }

    @Override
    public Object getItem(int position) {
        if(brands==null||brands.size()==0){
            return null;
        }
        return brands.get(position);
    }

    /**
     * The position doubles as the id, which the choose view passes back as the index into the
     * brand list.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean isEnabled(int position) {
        return super.isEnabled(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BrandViewHolder holder = null;
        if (convertView != null) {
            holder = (BrandViewHolder) (convertView.getTag());
        } else {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            convertView = inflater.inflate(R.layout.sogounav_personal_violation_brand_item, null);
            holder = new BrandViewHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.sogounav_brand_name);
            holder.icon = (ImageView) convertView.findViewById(R.id.sogounav_brand_icon);
            holder.letterView = (TextView) convertView.findViewById(R.id.sogounav_letter);
            // The tag is how a recycled convertView hands its holder back in the branch above.
            convertView.setTag(holder);
        }
        CarBrand brand = brands.get(position);
        // A null entry returns the row without binding any brand data to it.
        if(brand==null){
            return convertView;
        }
        boolean isNewCatalog = false;
        String currCatalog = "A";
        // The first row always shows a header, labelled A whatever its name starts with.
        if (position == 0) {
            isNewCatalog = true;
            currCatalog = "A";
        } else {
            CarBrand previourCatalog = brands.get(position - 1);
            // Compares first characters: "A-Audi" after "A-Acura" hides the header, while "B-BMW"
            // after "A-Audi" shows "B"; a null previous entry counts as no change.
            if (previourCatalog != null && !previourCatalog.getName().substring(0, 1).equals(brand.getName().substring(0, 1))) {
                isNewCatalog = true;
                currCatalog = brand.getName().substring(0, 1);
            } else {
                isNewCatalog = false;
            }
        }
        if (isNewCatalog) {
            holder.letterView.setVisibility(View.VISIBLE);
            holder.letterView.setText(currCatalog);
        } else {
            holder.letterView.setVisibility(View.GONE);
        }
        // Only the first image URL is loaded, with the app icon drawable set as the fallback.
        String imgUrl = brand.getImgUrls().get(0);
        ImageLoader.create().setUrl(imgUrl)
                .setFallbackDrawable(MapUtils.getSkinDrawable(R.mipmap.sogounav_icon))
                .loadInto(holder.icon);
        // Drops the first two characters, so "B-BMW" is shown as "BMW".
        holder.nameView.setText(brand.getName().substring(2,brand.getName().length()));
        return convertView;
    }
}
