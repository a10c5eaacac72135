/*
 * Builds the power-type picker view: it inflates its layout into itself, wires the close button,
 * and fills a vertical list with a CarPowerTypeAdapter over every PowerType with the given id
 * preselected. Selection and closing on a row tap are handled by the adapter; the close button
 * here only asks the parent to close the picker. The nested PowerType enum holds each type's full
 * and short display label and its numeric id, with lookups from an id to either label.
 */
package com.evrovan.map.android.sogounav.violation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrovan.map.android.maps.c.EventProxy;
import com.evrovan.map.android.sogounav.R;

public class CarPowerTypePicker extends CarFeatureChooseDialog.PickerParent.InnerView implements View.OnClickListener{

    private RecyclerView mPowerListView;
    private View mClose;
    private CarPowerTypeAdapter mAdapter;
    private Context mContext;
    private CarFeatureChooseDialog.PickerParent mParent;
    private int mSelectId;

    public CarPowerTypePicker(Context context,CarFeatureChooseDialog.PickerParent parent, int selectId) {
        super(context);
        mContext = context;
        mParent = parent;
        mSelectId = selectId;
        // These steps must run in this order because captureEvents and initView use the views that
        // findViews looks up.
        findViews();
        captureEvents();
        initView();
    }

    private void findViews() {
        // Clears any existing children before inflating, so the layout is attached only once.
        removeAllViews();
        View view= LayoutInflater.from(mContext).inflate(R.layout.sogounav_car_edit_dlg_power_type_view, this, true);
        mPowerListView = view.findViewById(R.id.sogounav_power_type_recycleview);
        mClose = view.findViewById(R.id.sogounav_settingsBottomClose);
    }

    private void captureEvents() {
        // Clicks reach onClick through the object EventProxy returns for this picker, cast to a
        // click listener, rather than through this picker directly.
        View.OnClickListener clickListener = (View.OnClickListener) EventProxy.proxyFor(this);
        mClose.setOnClickListener(clickListener);
    }

    private void initView() {
        // values() follows declaration order, so the rows are OIL, ELECTROMBILE and HYBRID, with
        // ids 1, 2 and 3, matching the adapter's icon cases.
        mAdapter = new CarPowerTypeAdapter(mContext, mParent, PowerType.values(), mSelectId);
        mPowerListView.setLayoutManager(new LinearLayoutManager(mContext));
        mPowerListView.setAdapter(mAdapter);
    }
    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.sogounav_settingsBottomClose){
            mParent.closePicker();
        }
    }

    public enum PowerType{
        OIL("小客车（燃油）", "燃油", 1),
        ELECTROMBILE("小客车（油电混合动力）", "油电混合", 2),
        HYBRID("新能源车（纯电动车，燃料电池）", "纯电燃料", 3);

        PowerType(String name, String shortName, int id) {
            this.name = name;
            this.shortName = shortName;
            this.id = id;
        }

        private String name;
        private String shortName;
        /**
         * The -1 default is always overwritten by the constructor, because every constant passes
         * an id.
         */
        private int id = -1;

        public String getName() {
            return name;
        }

        public int getId(){
            return id;
        }

        public String getShortName(){
            return shortName;
        }

        /**
         * Linear scan over the three constants; an id none of them carries, such as -1 or 4,
         * returns null.
         */
        public static String getNameById(int id){
            for (PowerType powerType: PowerType.values()) {
                if(powerType.getId() == id){
                    return powerType.getName();
                }
            }
            return null;
        }

        /**
         * Same scan as getNameById but returns the short label, e.g. 2 gives the ELECTROMBILE
         * short name, and unknown ids give null.
         */
        public static String getShortNameById(int id){
            for (PowerType powerType: PowerType.values()) {
                if(powerType.getId() == id){
                    return powerType.getShortName();
                }
            }
            return null;
        }
    }
}
