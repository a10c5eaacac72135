/*
 * Lists the car power types in a RecyclerView, one row per PowerType, and shows the row whose id
 * equals the selected id with an orange name and a checkmark. Tapping a row stores that id,
 * redraws every row, reports the id to the PickerParent through onItemSelected and then asks it to
 * close the picker. The selected id is the only state that changes after construction, and both
 * binding and click handling read it.
 */
package com.evrovan.map.android.sogounav.violation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.violation.CarPowerTypePicker.PowerType;

public class CarPowerTypeAdapter extends RecyclerView.Adapter<CarPowerTypeAdapter.CarPowerViewHolder> {
    private CarFeatureChooseDialog.PickerParent pickerParent;
    private Context context;
    private PowerType[] powerTypes;
    /**
     * Compared against each type's id while binding, so a value that no type carries leaves every
     * row unchecked.
     */
    private int selectedId = -1;

    public CarPowerTypeAdapter(Context context, CarFeatureChooseDialog.PickerParent pickerParent, PowerType[] powerTypes, int selectId) {
        this.context = context;
        this.pickerParent = pickerParent;
        this.powerTypes = powerTypes;
        this.selectedId = selectId;
    }

    @NonNull
    @Override
    public CarPowerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.sogounav_personal_car_power_type_item, parent, false);
        return new CarPowerViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull CarPowerViewHolder viewHolder, final int position) {
        // Position indexes straight into the array; getItemCount bounds it by the array length.
        PowerType type = powerTypes[position];
        viewHolder.icon.setImageResource(iconFor(type.getId()));
        viewHolder.name.setText(type.getName());
        viewHolder.checkBox.setChecked(selectedId == type.getId());
        // The selected row's name is orange and every other row uses the list-title colour.
        int nameColor = context.getResources().getColor(selectedId == type.getId()?R.color.sogounav_common_orange_color:R.color.sogounav_list_title);
        viewHolder.name.setTextColor(nameColor);
        // Both branches are needed because view holders are recycled: without the transparent
        // drawable, a row once bound as selected would keep its checkmark after the selection
        // moved.
        if (selectedId == type.getId()) {
            viewHolder.checkBox.setButtonDrawable(MapUtils.getSkinDrawable(R.drawable.sogounav_ico_fav_list_checkmark));
        }else{
            viewHolder.checkBox.setButtonDrawable(R.color.sogounav_transparent);
        }
        // A new listener is set on every bind and captures the position it was bound at; the full
        // rebind after each tap refreshes it.
        viewHolder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedId = powerTypes[position].getId();
                // Rebinds all rows so the old selection loses its checkmark and colour and the new
                // one gains them.
                CarPowerTypeAdapter.this.notifyDataSetChanged();
                // The id is reported before the picker is closed, so the parent receives the
                // choice while the picker is still open.
                pickerParent.onItemSelected(powerTypes[position].getId());
                pickerParent.closePicker();
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null array gives an empty list rather than a crash.
        return powerTypes != null ? powerTypes.length : 0;
    }

    @Override
    public long getItemId(int position) {
        // The item id is the row position, not the power type's own id.
        return position;
    }

    /**
     * Caches the row's views, looked up once per inflated row and reused on every rebind.
     */
    public static class CarPowerViewHolder extends RecyclerView.ViewHolder {
        View layout;
        ImageView icon;
        TextView name;
        CheckBox checkBox;


        public CarPowerViewHolder(View view) {
            super(view);
            layout = view.findViewById(R.id.sogounav_brand_layout);
            icon= view.findViewById(R.id.sogounav_brand_icon);
            name = view.findViewById(R.id.sogounav_brand_name);
            checkBox = view.findViewById(R.id.sogounav_check_mark);
        }
    }

    /**
     * Id 1 maps to the oil icon, 2 to the mixed icon and 3 to the electric icon. Every other id
     * falls back to the mixed icon.
     */
    private int iconFor(int id){
        switch (id){
            case 1:
                return R.drawable.sogounav_ic_route_icon_prefer_oil_cars;
            case 2:
                return R.drawable.sogounav_ic_route_icon_prefer_mixcars;
            case 3:
                return R.drawable.sogounav_ic_route_icon_prefer_electric_cars;
            default:
                return R.drawable.sogounav_ic_route_icon_prefer_mixcars;
        }
    }
}
