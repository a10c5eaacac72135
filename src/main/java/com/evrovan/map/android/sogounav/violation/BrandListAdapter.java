/*
 * Feeds a ListView with car brands, one row per brand with an icon, a display name and an
 * initial-letter header. setData and clear replace the whole list and ask the list view to redraw.
 * getView reuses row views through a ViewHolder kept in each view's tag. It shows a header only
 * where a brand's first character differs from the previous brand's, and it loads the first image
 * URL through SyncImageLoader. Item ids are positions, which the page relies on to map a tap back
 * to a brand.
 */
package com.evrovan.map.android.sogounav.violation;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.mobile.mapsdk.protocol.trafficRecord.CarBrand;

import java.util.List;

public class BrandListAdapter extends BaseAdapter {

    private List<CarBrand> brandList;

    public BrandListAdapter(List<CarBrand> brandList) {
        this.brandList = brandList;
    }

    public void setData(List<CarBrand> brandList) {
        this.brandList = brandList;
        notifyDataSetChanged();
    }

    public void clear() {
        brandList = null;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (brandList == null) {
            return 0;
        } else {
            return brandList.size();
        }

    }

    @Override
    public Object getItem(int index) {
        // Returns null for a null or empty list; otherwise it returns the element at index.
        if (brandList == null || brandList.size() == 0) {
            return null;
        } else {
            return brandList.get(index);
        }
    }

    private static class ViewHolder {
        public ImageView brandIcon;
        public TextView brandName;
        public TextView letter;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        final ViewHolder holder;

        String l = "A";
        boolean show = true;
        if (view != null) {
            holder = (ViewHolder) view.getTag();
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sogounav_personal_violation_brand_item, null);
            holder = new ViewHolder();
            holder.brandName = (TextView) view.findViewById(R.id.sogounav_brand_name);
            holder.brandIcon = (ImageView) view.findViewById(R.id.sogounav_brand_icon);
            holder.letter = (TextView) view.findViewById(R.id.sogounav_letter);
            view.setTag(holder);
        }

        // A null element leaves the row as it was inflated or last recycled.
        CarBrand item = brandList.get(position);
        if (item == null)
            return view;
        // Show the initial-letter header only where it differs from the previous brand
        if (position == 0) {
            // The first row always shows its own initial.
            l = item.getName().substring(0, 1);
        } else {
            // Compares first characters with the previous row. For names starting A, A, B, the
            // header shows on rows 0 and 2 and is hidden on row 1. A null previous element also
            // hides the header.
            CarBrand bactItem = brandList.get(position - 1);
            if (bactItem != null && !bactItem.getName().substring(0, 1).equals(item.getName().substring(0, 1))) {
                show = true;
                l = item.getName().substring(0, 1);
            } else {
                show = false;
            }
        }
        if (show) {
            holder.letter.setVisibility(View.VISIBLE);
            holder.letter.setText(l);
        } else {
            holder.letter.setVisibility(View.GONE);
        }

        // Only the first image URL is used, so each brand needs at least one. The callback sets
        // this row's icon when loading ends, or the default icon on error.
        SyncImageLoader.getInstance().loadImage(position, item.getImgUrls().get(0), new SyncImageLoader.OnImageLoadListener() {

            @Override
            public void onImageLoad(Integer t, Drawable drawable) {
                holder.brandIcon.setImageDrawable(drawable);
            }

            @Override
            public void onError(Integer t) {
                holder.brandIcon.setImageDrawable(SysUtils.getDrawable(R.mipmap.sogounav_icon));
            }

        });

        // Skips the same first two characters that BrandChoosePage strips when a row is tapped.
        holder.brandName.setText(item.getName().substring(2, item.getName().length()));
        return view;
    }

    @Override
    public boolean isEnabled(int position) {
        return super.isEnabled(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, and BrandChoosePageView passes it on as the brand index.
        return position;
    }

}
