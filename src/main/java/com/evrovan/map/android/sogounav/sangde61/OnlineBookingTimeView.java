/*
 * Shows a two-level booking picker, with a list of dates and the time periods of the selected
 * date, plus a close view that reports the choice. The constructor stores the data, inflates the
 * layout and fills both lists from the date whose flag is set. Clicking a date moves that flag,
 * rebuilds the period list and forgets the chosen period. Clicking a period records it unless its
 * id is not positive, in which case a dialog says the period is full. The chosen date name and
 * period text are kept in timeTop and timeSub, and the close view joins them with a comma for
 * BookingCallback.
 */
package com.evrovan.map.android.sogounav.sangde61;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.maps.widget.dialog.CommonDialog;
import com.evrovan.map.android.maps.widget.toast.CustomToast;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.mobile.mapsdk.protocol.carmachine.CarMachineList;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

import java.util.ArrayList;
import java.util.List;

public class OnlineBookingTimeView extends RelativeLayout implements View.OnClickListener {
    /**
     * Dates to show, each holding its own period list. The constructor replaces this list with its
     * argument, which may be null.
     */
    private List<CarMachineList> bookingTimes = new ArrayList();
    private TopAdapter<CarMachineList> mTopAdapter;
    private SubAdapter<CarMachineList.CarMachineItem> mSubAdapter;
    private Context context;
    /**
     * Receives the result when the close view is clicked. If it is null, nothing is reported.
     */
    private BookingCallback iOnlineBooking;
    /**
     * Name of the selected date. The constructor seeds it, and initData or a date click replaces
     * it.
     */
    private String timeTop;
    /**
     * Text of the selected period. A date click sets it to null until a selectable period is
     * picked, and whether it is empty decides what close reports.
     */
    private String timeSub;

    /**
     * Fields are assigned before initView and initData run, because initData reads bookingTimes
     * and fills the adapters and tips view that initView creates.
     */
    public OnlineBookingTimeView(Context ctx, BookingCallback onlineBooking, List<CarMachineList> bookingTimes,String top,String sub) {
        super(ctx);
        this.context = ctx;
        iOnlineBooking = onlineBooking;
        this.bookingTimes = bookingTimes;
        this.timeTop = top;
        this.timeSub = sub;
        initView();
        initData();
    }

    /**
     * Inflates the dialog layout into this view, wires the close view to onClick, and attaches
     * both list adapters and their click listeners.
     */
    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.sogounav_car_machine_booking_time_dlg, this, true);
        View iconBooking = view.findViewById(R.id.sogounav_bookingClose);
        iconBooking.setOnClickListener(this);

        mNonePeriodTipsView = view.findViewById(R.id.sogounav_booking_time_dlg_none_period_tips);

        ListView mTopView = (ListView) view.findViewById(R.id.sogounav_booking_time_dlg_date);
        ListView mSubView = (ListView) view.findViewById(R.id.sogounav_booking_time_dlg_period);
        mTopAdapter = new TopAdapter<CarMachineList>(getContext(), R.layout.sogounav_selector_top_category_item, R.id.sogounav_selector_top_category_list_item_textview);
        mSubAdapter = new SubAdapter<CarMachineList.CarMachineItem>(getContext(), R.layout.sogounav_selector_sub_category_item, R.id.sogounav_selector_sub_category_list_item_textview);
        mTopView.setAdapter(mTopAdapter);
        mSubView.setAdapter(mSubAdapter);
        mTopView.setOnItemClickListener(mTopItemClickListener);
        mSubView.setOnItemClickListener(mSubItemClickListener);
    }

    /**
     * Loads every date into the top list. For a date whose flag is set, it takes the name as
     * timeTop and fills the period list, showing the no-periods tip when that list is null or
     * empty. A null list loads nothing, and if no date is flagged the period list stays empty and
     * the tip keeps its layout visibility.
     */
    private void initData() {
        if (bookingTimes == null) {
            return;
        }
        mTopAdapter.addAll(bookingTimes);
        int length = bookingTimes.size();
        for (int i = 0; i < length; i++) {
            if (bookingTimes.get(i).isFlag()) {
                timeTop = bookingTimes.get(i).getName();
                List<CarMachineList.CarMachineItem> list = bookingTimes.get(i).getItems();
                if (list == null || list.size() <= 0) {
                    mNonePeriodTipsView.setVisibility(VISIBLE);
                } else {
                    mSubAdapter.addAll(list);
                    mNonePeriodTipsView.setVisibility(GONE);
                }
            }
        }
    }

    /**
     * Handles a date click by moving the selection flag to the clicked date, dropping any chosen
     * period and rebuilding the period list from the new date.
     */
    private AdapterView.OnItemClickListener mTopItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            ArrayAdapter<CarMachineList> arrayAdapter = (ArrayAdapter<CarMachineList>) parent.getAdapter();
            // -1 means no date has been clicked yet, so the flags supplied with the data are
            // cleared instead.
            if (mTopAdapter.getSelectedPosition() != -1) {
                arrayAdapter.getItem(mTopAdapter.getSelectedPosition()).setFlag(false);
            } else {
                for (int i = 0; i < arrayAdapter.getCount(); i++) {
                    arrayAdapter.getItem(i).setFlag(false);
                }
            }
            CarMachineList item = arrayAdapter.getItem(position);
            mTopAdapter.setSelectedPosition(position);
            item.setFlag(true);
            timeTop = item.getName();
            // A new date invalidates the earlier period, so close warns until a period of this
            // date is picked.
            timeSub = null;
            List<CarMachineList.CarMachineItem> list = item.getItems();
            if (list != null && list.size() > 0) {
                mSubAdapter.clear();
                // Resetting to -1 makes SubAdapter fall back on each item's enabled field, which
                // the loop below clears, so no period shows a tick.
                mSubAdapter.setSelectedPosition(-1);
                int length = list.size();
                for (int i = 0; i < length; i++) {
                    // Clearing enabled drops any tick left from an earlier visit to this date.
                    list.get(i).enabled = false;
                    mSubAdapter.add(list.get(i));
                }
                mNonePeriodTipsView.setVisibility(GONE);
            } else {
                mSubAdapter.clear();
                mSubAdapter.setSelectedPosition(-1);
                mNonePeriodTipsView.setVisibility(VISIBLE);
            }
            // Both adapters are refreshed so the top-row highlight and the rebuilt period list are
            // redrawn.
            mTopAdapter.notifyDataSetChanged();
            mSubAdapter.notifyDataSetChanged();
        }
    };

    /**
     * Handles a period click. A period with an id above zero becomes the single ticked period and
     * sets timeSub. A null item or any other period opens a dialog saying the period is fully
     * booked and changes nothing.
     */
    private AdapterView.OnItemClickListener mSubItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(final AdapterView<?> parent, final View view, final int position, long id) {
            ArrayAdapter arrayAdapter = (ArrayAdapter<CarMachineList.CarMachineItem>) parent.getAdapter();
            CarMachineList.CarMachineItem carMachineItem = (CarMachineList.CarMachineItem) arrayAdapter.getItem(position);
            if (carMachineItem != null && carMachineItem.id > 0) {
                // Only one period stays enabled: the one at the adapter's stored position is
                // cleared first.
                if (mSubAdapter.getSelectedPosition() != -1)
                    ((CarMachineList.CarMachineItem) arrayAdapter.getItem(mSubAdapter.getSelectedPosition())).enabled = false;
                mSubAdapter.setSelectedPosition(position);
                carMachineItem.enabled = true;
                timeSub = carMachineItem.text;
                mSubAdapter.notifyDataSetChanged();
            } else {
                // The dialog's only button just cancels it.
                DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                };
                CommonDialog.Builder builder = new CommonDialog.Builder(MapUtils.getMainActivity());
                builder.setTitle("选择失败").setPositiveButton(R.string.sogounav_common_confirm, onClickListener).setMessage("该时段已经预约满了，请选中其他时段！");
                CommonDialog dialog = builder.create();
                dialog.show();
            }
        }
    };

    /**
     * When the close view is clicked, reports timeTop and timeSub joined by a comma with type 1,
     * so A and B give "A,B". With no period chosen, it shows a toast naming timeTop and reports an
     * empty string instead, so the callback fires in both cases.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.sogounav_bookingClose) {

            String result = "";
            if (EmptyUtils.isEmpty(timeSub)) {
                result = "";
                CustomToast customToast = CustomToast.showText("您还没有选择预约" + timeTop + "的时段", Toast.LENGTH_SHORT);
                customToast.show();
            } else {
                result = timeTop + "," + timeSub;
            }
            if (iOnlineBooking != null) {
                iOnlineBooking.onTimeSelected(1, result);
            }
        }
    }

    /**
     * Date list adapter. selectedPosition holds the last clicked row and is -1 until the first
     * click.
     */
    private class TopAdapter<T> extends ArrayAdapter<T> {
        private int selectedPosition = -1;

        public TopAdapter(Context context, int resource, int textViewResourceId) {
            super(context, resource, textViewResourceId);
        }

        public void setSelectedPosition(int position) {
            selectedPosition = position;
        }

        public int getSelectedPosition() {
            return selectedPosition;
        }

        /**
         * Sets the row text to the date name. The row is marked selected by the clicked position
         * or, before any click, by the date's own flag.
         */
        @Override
        public View getView(final int position, View convertView, final ViewGroup parent) {
            View view = super.getView(position, convertView, parent);
            CarMachineList item = (CarMachineList) getItem(position);
            View topCategoryItem = view.findViewById(R.id.sogounav_selector_top_category_list_item);
            TextView textView = (TextView) view.findViewById(R.id.sogounav_selector_top_category_list_item_textview);
            textView.setText(item.getName());
            topCategoryItem.setSelected(selectedPosition != -1 ? selectedPosition == position : item.isFlag());
            return view;
        }
    }

    /**
     * Period list adapter. selectedPosition works as in TopAdapter, and before any click the
     * item's enabled field decides the tick.
     */
    private class SubAdapter<T> extends ArrayAdapter<T> {

        private int selectedPosition = -1;

        public SubAdapter(Context context, int resource, int textViewResourceId) {
            super(context, resource, textViewResourceId);
        }

        public void setSelectedPosition(int position) {
            selectedPosition = position;
        }

        public int getSelectedPosition() {
            return selectedPosition;
        }

        /**
         * Shows the period text and puts the tick drawable to the right of it on the selected row.
         * Other rows get their drawables cleared, which matters because a recycled row may still
         * carry a tick.
         */
        @Override
        public View getView(final int position, View convertView, final ViewGroup parent) {
            final CarMachineList.CarMachineItem item = (CarMachineList.CarMachineItem) getItem(position);
            View view = super.getView(position, convertView, parent);
            TextView subCategoryTextView = (TextView) view.findViewById(R.id.sogounav_selector_sub_category_list_item_textview);
            subCategoryTextView.setText(item.text);
            boolean selected = false;
            if (selectedPosition != -1) {
                selected = selectedPosition == position;
            } else {
                selected = item.enabled;
            }
            if (selected) {
                subCategoryTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, MapUtils.getSkinDrawable(R.drawable.sogounav_col_ic_collect_complete_pressed), null);
            } else {
                subCategoryTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
            return view;
        }
    }

    /**
     * Tip shown when the chosen date has no periods and hidden when it has some.
     */
    private View mNonePeriodTipsView;
}
