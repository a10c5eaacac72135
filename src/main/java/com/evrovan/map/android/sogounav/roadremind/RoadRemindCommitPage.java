/*
 * Lets the user edit the start time, end time and repeat days of one road reminder and then submit
 * the change. onCreate reads the reminder entity, whether it is the home reminder, and the other
 * reminder's time window from the arguments, then builds RoadRemindCommitPageView around that same
 * entity. The view reports clicks as UIComponents ids. Time edits go through a picker dialog, are
 * checked against the end or start time and against the other window, and are written into the
 * entity before the view is redrawn. Commit sends the entity's fields through Settings and shows a
 * toast with the result in mListener.
 */
package com.evrovan.map.android.sogounav.roadremind;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TimePicker;

import com.evrovan.map.android.maps.asynctasks.RoadRemindChangeTask;
import com.evrovan.map.android.maps.log.LogProcess;
import com.evrovan.map.android.maps.log.UILogUnit;
import com.evrovan.map.android.maps.roadremind.RoadRemindUtil;
import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.android.maps.widget.dialog.CommonDialog;
import com.evrovan.map.android.maps.widget.toast.SogouMapToast;
import com.evrovan.map.android.sogounav.BasePage;
import com.evrovan.map.android.sogounav.BasePageView;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.settings.Settings;
import com.evrovan.map.mobile.mapsdk.protocol.roadremind.RoadRemindChangeQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;

import java.util.HashMap;
import java.util.Map;

public class RoadRemindCommitPage extends BasePage {

    private RoadRemindCommitPageView mPageView;
    private Context mContext;
    /**
     * The same object is handed to the page view, so setRemindTime here shows on screen after
     * refreshPageView.
     */
    private RoadRemidSettingViewEntity mEntity;
    /**
     * Chooses the "type" value in the page-show log and which overlap message a rejected time
     * shows.
     */
    private boolean isHomeSet;
    /**
     * Start and end of the other reminder's window; a new time range that overlaps it is rejected.
     */
    private String mComparaTimeStart;
    private String mComparaTimeEnd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = SysUtils.getApp();
        Bundle arg = getArguments();
        // Without arguments, all four fields keep their defaults and mEntity stays null.
        if (arg != null) {
            mEntity = (RoadRemidSettingViewEntity) arg.getSerializable(RoadRemindUtil.roadremind_entity_key);
            isHomeSet = arg.getBoolean(RoadRemindUtil.roadremind_is_home_set_key);
            mComparaTimeStart = arg.getString(RoadRemindUtil.roadremind_compara_time_start_key);
            mComparaTimeEnd = arg.getString(RoadRemindUtil.roadremind_compara_time_end_key);
        }

        // The page view is built here, so onCreateView and onNewArguments can reach it; the
        // listener set here receives all of its clicks.
        mPageView = new RoadRemindCommitPageView(mContext, mEntity);
        mPageView.setOnClickListener(mPageViewOnClickListener);
    }

    @Override
    protected void initPageData() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = mPageView.createView(inflater, container, savedInstanceState);
        return view;
    }

    @Override
    protected void restorePageStateAfterConfigChange() {

    }

    @Override
    public void onNewArguments(Bundle arguments) {
        // Fields are not read again from the new bundle here; the view is only redrawn from the
        // mEntity already held.
        super.onNewArguments(arguments);
        mPageView.refreshPageView();
    }
    @Override
    public void onStart() {
        super.onStart();
        LogProcess.setPageId(10095);
        UILogUnit unit = UILogUnit.create();
        unit.setId(R.id.sogounav_page_show);
        Map<String, String> pars = new HashMap<String, String>();
        // Logs "2" when this is the home reminder and "1" otherwise.
        pars.put("type ", isHomeSet ? "2" : "1");
        unit.setInfo(pars);
        LogProcess.setUILog(unit);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Receives UIComponents ids from RoadRemindCommitPageView and turns each one into navigation,
     * a time dialog or a commit.
     */
    private BasePageView.OnViewClickListener mPageViewOnClickListener = new BasePageView.OnViewClickListener() {
        public void onClick(int id, Bundle arg1, BasePageView.OnClickCallBack arg2) {
            switch (id) {
                case RoadRemindCommitPageView.UIComponents.UI_titleBarLeftButton: {
                    RoadRemindCommitPage.this.onBackPressed();
                    return;
                }
                case RoadRemindCommitPageView.UIComponents.UI_remindTimeStart: {
                    // Opens the picker at the current start time and checks the picked value
                    // against the current end time.
                    showTimePickerDialog(RoadRemindUtil.getRemindStartTime(mEntity.getRemindTime()), new RoadRemindTimePickerDialog.OnTimeSetListener() {
                        @Override
                        public void onTimeSetFinish(int hourOfDay, int minute) {
                            // Pads each part to two digits, so hour 7 and minute 5 become "07:05",
                            // the same "HH:mm" shape the picker is fed.
                            String hourString = hourOfDay < 10 ? "0" + hourOfDay : "" + hourOfDay;
                            String minuteString = minute < 10 ? "0" + minute : "" + minute;
                            String pickTime = hourString + ":" + minuteString;
                            // Checks run in order: the start passing the end first, then overlap
                            // with the other window, and only a time that passes both is stored.
                            if (RoadRemindUtil.checkStartPassEndTime(pickTime, RoadRemindUtil.getRemindEndTime(mEntity.getRemindTime()))) {
                                SogouMapToast.makeText(1, com.evrovan.map.android.sogounav.R.drawable.sogounav_ic_sync_failed, SysUtils.getString(R.string.sogounav_roadremind_time_set_err1)).show();
                            } else if (RoadRemindUtil.checkTimesOverlap(pickTime, RoadRemindUtil.getRemindEndTime(mEntity.getRemindTime()), mComparaTimeStart, mComparaTimeEnd)) {
                                if (isHomeSet) {
                                    SogouMapToast.makeText(1, com.evrovan.map.android.sogounav.R.drawable.sogounav_ic_sync_failed, SysUtils.getString(R.string.sogounav_roadremind_time_set_over_work_info)).show();
                                } else {
                                    SogouMapToast.makeText(1, com.evrovan.map.android.sogounav.R.drawable.sogounav_ic_sync_failed, SysUtils.getString(R.string.sogounav_roadremind_time_set_over_home_info)).show();
                                }
                            } else {
                                // Only the start part is passed, with null for the end. The
                                // end-time path does the reverse.
                                mEntity.setRemindTime(pickTime, null);
                                mPageView.refreshPageView();
                            }
                        }
                    }, true);

                    return;
                }
                case RoadRemindCommitPageView.UIComponents.UI_remindTimeEnd: {
                    // Same flow as the start case, but the picked value goes in the end position
                    // of both checks.
                    showTimePickerDialog(RoadRemindUtil.getRemindEndTime(mEntity.getRemindTime()), new RoadRemindTimePickerDialog.OnTimeSetListener() {
                        @Override
                        public void onTimeSetFinish(int hourOfDay, int minute) {
                            String hourString = hourOfDay < 10 ? "0" + hourOfDay : "" + hourOfDay;
                            String minuteString = minute < 10 ? "0" + minute : "" + minute;
                            String pickTime = hourString + ":" + minuteString;
                            if (RoadRemindUtil.checkStartPassEndTime(RoadRemindUtil.getRemindStartTime(mEntity.getRemindTime()), pickTime)) {
                                SogouMapToast.makeText(1, com.evrovan.map.android.sogounav.R.drawable.sogounav_ic_sync_failed, SysUtils.getString(R.string.sogounav_roadremind_time_set_err2)).show();
                            } else if (RoadRemindUtil.checkTimesOverlap(RoadRemindUtil.getRemindStartTime(mEntity.getRemindTime()), pickTime, mComparaTimeStart, mComparaTimeEnd)) {
                                if (isHomeSet) {
                                    SogouMapToast.makeText(1, com.evrovan.map.android.sogounav.R.drawable.sogounav_ic_sync_failed, SysUtils.getString(R.string.sogounav_roadremind_time_set_over_work_info)).show();
                                } else {
                                    SogouMapToast.makeText(1, com.evrovan.map.android.sogounav.R.drawable.sogounav_ic_sync_failed, SysUtils.getString(R.string.sogounav_roadremind_time_set_over_home_info)).show();
                                }
                            } else {
                                mEntity.setRemindTime(null, pickTime);
                                mPageView.refreshPageView();
                            }
                        }
                    }, false);
                    return;
                }
                case RoadRemindCommitPageView.UIComponents.UI_remindWay: {
                    // Opens the repeat-day page with this page's own arguments bundle.
                    SysUtils.startPage(RoadRemindSetWayPage.class, getArguments());
                    return;
                }
                case RoadRemindCommitPageView.UIComponents.UI_remindCommit: {

                    // Does nothing when the page got no entity. This is the last case, so falling
                    // out of the switch only ends the method.
                    if (mEntity != null) {
                        String remindType = mEntity.getRemindType();
                        String remindWay = mEntity.getRemindWay();
                        String remindTime = mEntity.getRemindTime();
                        String switchState = mEntity.isSwitchOpened() ? RoadRemidSettingViewEntity.SwitchState.OPEN : RoadRemidSettingViewEntity.SwitchState.CLOSED;
                        // The outcome arrives asynchronously in mListener; this call site does not
                        // wait for it.
                        Settings.getInstance(mContext).roadRemindChange(mContext, remindType, remindWay, remindTime, switchState, "1", mListener);

                        UILogUnit unit = UILogUnit.create();
                        unit.setId(R.id.sogounav_commit);
                        StringBuffer tempValue = new StringBuffer();
                        // The logged value joins the four fields with "#" in the order type, way,
                        // time, switch state.
                        tempValue.append(remindType).append("#").append(remindWay).append("#").append(remindTime).append("#").append(switchState);
                        Map<String, String> pars = new HashMap<String, String>();
                        pars.put("key", tempValue.toString());
                        unit.setInfo(pars);
                        LogProcess.setUILog(unit);
                    }
                }

            }
        }
    };

    /**
     * Reacts to the commit result; only onSuccess and onError do anything.
     */
    private RoadRemindChangeTask.RoadRemindCallback mListener = new RoadRemindChangeTask.RoadRemindCallback() {
        @Override
        public void onStart() {

        }

        @Override
        public void onSuccess(RoadRemindChangeQueryResult result) {
            // A null result shows no toast and starts no page.
            if (result == null) {
                return;
            }
            // On success, opens the settings page with source 2 and shows the success toast. A
            // reported failure shows only the failure toast and keeps the user on this page.
            if (result.isChangeSuccess()) {
                Bundle args = new Bundle();
                args.putInt("extra.input.source", 2);
                SysUtils.startPage(RoadRemindSettingsPage.class, args);
                SogouMapToast.makeText(1, com.evrovan.map.android.sogounav.R.drawable.sogounav_ic_sync_success, SysUtils.getString(R.string.sogounav_roadremind_commit_success_info)).show();
            } else {
                SogouMapToast.makeText(1, com.evrovan.map.android.sogounav.R.drawable.sogounav_ic_sync_failed, SysUtils.getString(R.string.sogounav_roadremind_commit_failed_info)).show();
            }

        }

        @Override
        public void onError(Throwable t) {
                // A thrown error shows the same failure toast as a change that the server refused.
                SogouMapToast.makeText(1, com.evrovan.map.android.sogounav.R.drawable.sogounav_ic_sync_failed, SysUtils.getString(R.string.sogounav_roadremind_commit_failed_info)).show();
        }

        @Override
        public void onCancel() {

        }

        @Override
        public void onFinish() {

        }
    };

    /**
     * Shows a 24-hour TimePicker in a dialog, preset to the given "HH:mm" time. The listener runs
     * only when the user confirms, and isStartTime changes only the dialog title.
     */
    private void showTimePickerDialog(String twentyFourHourFormatTime, final RoadRemindTimePickerDialog.OnTimeSetListener listener, final boolean isStartTime) {
        if (NullUtils.isNull(twentyFourHourFormatTime)) {
            return;
        }
        // Returns without a dialog when the time is missing, the page is detached or there is no
        // main activity.
        if (isPageDetached()) {
            return;
        }
        if (SysUtils.getMainActivity() == null) {
            return;
        }
        int mHour = 0;
        int mMinute = 0;
        if (NullUtils.isNotNull(twentyFourHourFormatTime)) {
            // "08:30" gives hour 8 and minute 30. "8" alone has no minute part, so the inner catch
            // sets minute 0 and keeps hour 8. A bad hour part resets both to 0.
            String[] hourMinute = twentyFourHourFormatTime.split(":");
            try {
                mHour = Integer.parseInt(hourMinute[0]);
                // a bad minute part keeps the parsed hour
                try {
                    mMinute = Integer.valueOf(hourMinute[1]);
                } catch (Exception e) {
                    mMinute = 0;
                }
            } catch (Exception e) {
                mHour = 0;
                mMinute = 0;
            }
        }

        // Built on the page's activity rather than the stored application context, because the
        // dialog needs an activity.
        final TimePicker timePicker = new TimePicker(getActivity());
        timePicker.setIs24HourView(true);
        timePicker.setCurrentHour(mHour);
        timePicker.setCurrentMinute(mMinute);
        new CommonDialog.Builder(getActivity()).setTitle(isStartTime ? SysUtils.getString(R.string.sogounav_road_remind_time_start) : SysUtils.getString(R.string.sogounav_road_remind_time_end)).setCustomContent(timePicker)
                .setNegativeButton(com.evrovan.map.android.sogounav.R.string.sogounav_common_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setPositiveButton(com.evrovan.map.android.sogounav.R.string.sogounav_common_complete, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Dismisses first and then reports the picker's current hour and minute; the
                // cancel button only dismisses.
                dialog.dismiss();
                if (listener != null) {
                    listener.onTimeSetFinish(timePicker != null ? timePicker.getCurrentHour() : 0, timePicker != null ? timePicker.getCurrentMinute() : 0);
                }
            }
        }).create().show();
    }
}
