/*
 * A dialog with cancel and confirm buttons around a TimePicker. Confirm passes the picker's hour
 * and minute to the TimeSetListener, if one is set, and then dismisses; cancel only dismisses.
 */
package com.evrovan.map.android.sogounav.roadremind;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TimePicker;

import com.evrovan.map.android.sogounav.R;

public class TimePickerDialog extends Dialog implements View.OnClickListener {

    private TimeSetListener listener;
    private TimePicker timePicker;


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sogounav_cancel:
                this.dismiss();
                break;
            case R.id.sogounav_confirm:
                if (listener != null) {
                    // TimePicker.getCurrentHour gives the hour in 24-hour form, 0 to 23, whatever
                    // the picker's display mode.
                    listener.onTimeSet(timePicker.getCurrentHour(), timePicker.getCurrentMinute());
                }
                this.dismiss();
                break;
        }
    }

    protected TimePickerDialog(Context context) {
        super(context);
    }

    public interface TimeSetListener {
        void onTimeSet(int hour, int minute);
    }
}
