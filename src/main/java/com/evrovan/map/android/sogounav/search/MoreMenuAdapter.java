/*
 * Binds a list of integer menu codes to rows of an options menu, each row having an icon and a
 * label. Creating a view holder captures the layout's default text colours and icon filter once.
 * Binding restores those defaults before applying the look chosen by the code. The favourite and
 * can-call flags fixed at construction choose the favourite icon and label, and whether the phone
 * row is greyed out and disabled.
 */
package com.evrovan.map.android.sogounav.search;

import android.content.res.ColorStateList;
import android.graphics.ColorFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.maps.widget.recycle.BaseRecyclerAdapter;
import com.evrovan.map.android.sogounav.R;

import java.util.List;

public class MoreMenuAdapter extends BaseRecyclerAdapter<BaseRecyclerAdapter.BaseRecyclerViewHolder, Integer> {

    private boolean favorite;       // 是否已是收藏
    private boolean canCall;        // 是否可以打电话
    /**
     * Text colours and icon filter of the row layout as inflated. They are reapplied on every bind
     * so greying applied to one row does not stay on a recycled holder.
     */
    private ColorStateList defaultNameColors;
    private ColorFilter defaultIconFilter;

    public MoreMenuAdapter(List<Integer> dataList, boolean favorite, boolean canCall) {
        super(dataList);
        this.favorite = favorite;
        this.canCall = canCall;
    }

    @Override
    public BaseRecyclerViewHolder createViewHolderWithInflater(LayoutInflater inflater, ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.sogounav_item_more_menu, parent, false);
        // Only the first inflated row supplies the defaults, since every row comes from the same
        // layout resource.
        if (defaultNameColors == null) {
            defaultNameColors = ((TextView) v.findViewById(R.id.sogounav_option_name)).getTextColors();
            defaultIconFilter = ((ImageView) v.findViewById(R.id.sogounav_option_ic)).getColorFilter();
        }
        return new BaseRecyclerViewHolder(v);
    }

    @Override
    public void fillItem(BaseRecyclerViewHolder holder, int position, Integer data) {
        // The item value, not the adapter position, selects the row's content.
        bindMenuItem(holder, data);
    }

    /**
     * The position parameter here holds the menu code from the data list. Defaults are restored
     * first, then codes 1 to 7 each set their own icon and label. Any other code keeps the
     * restored colours and whatever icon and text the recycled view already had.
     */
    private void bindMenuItem(BaseRecyclerViewHolder holder, int position) {
        ImageView ic = (ImageView) holder.findView(R.id.sogounav_option_ic);
        TextView name = (TextView) holder.findView(R.id.sogounav_option_name);
        name.setTextColor(defaultNameColors);
        ic.setColorFilter(defaultIconFilter);
        // Rows are enabled by default, and only code 3 can disable one.
        holder.itemView.setEnabled(true);

        switch (position) {
            // The favourite flag chooses between two icon and label pairs.
            case 1:
                ic.setImageResource(favorite
                        ? R.drawable.sogounav_ico_list_menu_delfav_selector : R.drawable.sogounav_ico_list_menu_addfav_selector);
                name.setText(favorite ? R.string.sogounav_search_menu_favorite_cancel : R.string.sogounav_search_menu_favorite);
                break;
            case 2:
                ic.setImageResource(R.drawable.sogounav_ico_list_menu_around_selector);
                name.setText(R.string.sogounav_search_menu_aroundsearch);
                break;
            case 3:
                name.setText(R.string.sogounav_search_menu_look_phone);
                ic.setImageResource(R.drawable.sogounav_sd_ico_call);
                // When calling is not possible, the label and icon take the disabled skin colour,
                // and the row is also disabled below.
                if (!canCall) {
                    name.setTextColor(MapUtils.getSkinInt(R.color.sogounav_common_disabled));
                    ic.setColorFilter(MapUtils.getSkinInt(R.color.sogounav_common_disabled));
                }
                holder.itemView.setEnabled(canCall);
                break;
            case 4:
                ic.setImageResource(R.drawable.sogounav_ico_list_menu_simulation_selector);
                name.setText(R.string.sogounav_navi_mock);
                break;
            case 5:
                ic.setImageResource(R.drawable.sogounav_sd_ico_booking);
                name.setText(R.string.sogounav_search_menu_online_order);
                break;
            case 6:
                ic.setImageResource(R.drawable.sogounav_ic_list_menu_pay);
                name.setText(R.string.sogounav_search_menu_pay_oil);
                break;
            case 7:
                ic.setImageResource(R.drawable.sogounav_ic_list_menu_more_oil);
                name.setText(R.string.sogounav_search_menu_more_oil);
                break;
            default:
                break;
        }

    }

    /**
     * Returns the favourite state given at construction, which nothing in this class changes.
     */
    public boolean isFavorite() {
        return favorite;
    }
}
