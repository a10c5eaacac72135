/*
 * Shows a 24-hour time picker in a dialog with a title, a cancel button and a confirm button, all
 * built in the constructor from one layout. Callers may set the shown time and the title, and may
 * register an OnTimeSetListener. Confirm reports the picker's hour and minute to that listener and
 * then dismisses. Cancel only dismisses.
 */
package com.evrovan.map.android.sogounav.roadremind;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.TimePicker;

import com.evrovan.map.android.maps.log.EventInterceptor;
import com.evrovan.map.android.sogounav.R;

public class RoadRemindTimePickerDialog extends Dialog implements View.OnClickListener{


    private TimePicker timePicker;
    /**
     * Optional: while it is null, confirm just closes the dialog.
     */
    private OnTimeSetListener onTimeSetListener;
    private TextView mTitle;

    /**
     * hourOfDay is in 0–23 because the picker is set to 24-hour view.
     */
    public interface OnTimeSetListener {
        void onTimeSetFinish(int hourOfDay, int minute);
    }

    public void setOnTimeSetlistener(OnTimeSetListener onTimeSetListener) {
        this.onTimeSetListener = onTimeSetListener;
    }

    public RoadRemindTimePickerDialog(Context context,int themeid ){
        super(context,themeid);

        View mTime=getLayoutInflater().inflate(R.layout.sogounav_road_remind_time_picker,null,false);
        // Both buttons get the object that EventInterceptor.getBindObject returns for this dialog,
        // cast to View.OnClickListener, rather than this itself.
        mTime.findViewById(R.id.sogounav_cancel).setOnClickListener((View.OnClickListener) EventInterceptor.getBindObject(this));
        mTime.findViewById(R.id.sogounav_confirm).setOnClickListener((View.OnClickListener) EventInterceptor.getBindObject(this));
        mTitle= (TextView) mTime.findViewById(R.id.sogounav_title);
        timePicker= (TimePicker) mTime.findViewById(R.id.sogounav_time_picker);
        timePicker.setIs24HourView(true);
        setContentView(mTime);
    }

    /**
     * 时间设置
     * @param hour 小时
     * @param minute 分钟
     */
    public void setCurrentTime(int hour,int minute){
        // The hour is given in 24-hour form, e.g. 18 for six in the evening.
        timePicker.setCurrentHour(hour);
        timePicker.setCurrentMinute(minute);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.sogounav_cancel:
                this.dismiss();
                break;
            case R.id.sogounav_confirm:
                if(onTimeSetListener!=null){
                    // Reads the picker at click time, so it reports the time the user scrolled to,
                    // not the one passed to setCurrentTime.
                    onTimeSetListener.onTimeSetFinish(timePicker.getCurrentHour(),timePicker.getCurrentMinute());
                }
                this.dismiss();
                break;
        }
    }

    /**
     * Takes a String and sets the layout's own title view; the null check skips the call if that
     * view was not found.
     */
    public void setTitle(String title){
        if(mTitle!=null){
            mTitle.setText(title);
        }
    }
}
