/*
 * Shows a wheel of seat-count labels from 2 to 50 and reports the chosen count to the PickerParent
 * when confirm is pressed. The wheel's item-selected callback stores the row index, and confirm
 * turns that index back into a count by adding SEAT_COUNT_START, then closes the picker. Cancel
 * only closes it. An incoming count of -1 is replaced by 5 before the wheel is preselected.
 */
package com.evrovan.map.android.sogounav.violation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.evrovan.map.android.maps.c.EventProxy;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.widget.scrollchoice.AbsWheelView;
import com.evrovan.map.android.sogounav.widget.scrollchoice.TextWheelPicker;

import java.util.ArrayList;

public class CarSeatCountPicker extends CarFeatureChooseDialog.PickerParent.InnerView implements
        View.OnClickListener {
    private View mCancel;
    private View mConfirm;
    private TextWheelPicker mTextWheelPicker;
    private Context mContext;
    private CarFeatureChooseDialog.PickerParent mParent;
    private ArrayList<String> mList;
    private int mSelectCount = 5;
    /**
     * The wheel row index, not a seat count; it stays -1 until the wheel's listener reports a
     * position.
     */
    private int mSelectPosition = -1;
    private static final int SEAT_COUNT_START = 2;
    private static final int SEAT_COUNT_END = 50;

    public CarSeatCountPicker(Context context, CarFeatureChooseDialog.PickerParent parent, int selectCount) {
        super(context);
        mContext = context;
        mParent = parent;
        mSelectCount = selectCount;
        // -1 means no count was given, so the wheel opens at 5 seats.
        if(mSelectCount == -1){
            mSelectCount = 5;
        }
        findViews();
        captureEvents();
        initView();
    }

    private void findViews(){
        removeAllViews();
        View view = LayoutInflater.from(mContext).inflate(R.layout.sogounav_car_edit_dlg_seatcount_view,this,true);
        mCancel = view.findViewById(R.id.sogounav_car_edit_CancelButton);
        mConfirm = view.findViewById(R.id.sogounav_car_edit_ConfirmButton);
        mTextWheelPicker = view.findViewById(R.id.sogounav_seat_count_text_wheel_picker);
    }

    private void captureEvents(){
        View.OnClickListener clickListener = (View.OnClickListener) EventProxy.proxyFor(this);
        mCancel.setOnClickListener(clickListener);
        mConfirm.setOnClickListener(clickListener);
    }

    private void initView() {
        mList = new ArrayList<>();
        // The inclusive bounds give 49 labels: index 0 is 2 seats and index 48 is the "50 and
        // above" label.
        for (int i = SEAT_COUNT_START; i <= SEAT_COUNT_END; i++) {
            mList.add(getSeatDescribe(i));
        }
        mTextWheelPicker.setTextList(mList);
        mTextWheelPicker
                .setOnItemSelectedListener(new AbsWheelView.OnItemSelectedListener() {

                    @Override
                    public void onItemSelected(AbsWheelView wheelView, int position) {
                        mSelectPosition = position;
                    }
                });
        // Converts the count to a row index, e.g. 5 seats gives 5 - 2 = index 3.
        mTextWheelPicker.setSelectItem(mSelectCount - SEAT_COUNT_START);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.sogounav_car_edit_CancelButton:
                mParent.closePicker();
                break;
            case R.id.sogounav_car_edit_ConfirmButton:
                // Converts the index back to a count, e.g. index 3 gives 5 and index 48 gives 50.
                mParent.onItemConfirmed(mSelectPosition + SEAT_COUNT_START);
                mParent.closePicker();
                break;
        }
    }

    /**
     * Counts 2 to 49 get a plain seat label, exactly 50 gets the "and above" label, and anything
     * else, such as 1 or 51, gets null.
     */
    public static String getSeatDescribe(int count) {
        if (count >= SEAT_COUNT_START && count < SEAT_COUNT_END) {
            return count + "座";
        } else if (count == SEAT_COUNT_END) {
            return SEAT_COUNT_END + "座及以上";
        }
        return null;
    }
}
