/*
 * Runs the page that edits a single home or work road reminder. onCreate reads the entity, a flag
 * for the work reminder and the other reminder's time range from the page arguments, then builds
 * RoadRemindCommitView and wires it to toolbarListener. Time edits go through a TimePicker dialog
 * and are checked against both the reminder's own other bound and the other reminder's range
 * before the shared entity changes. A commit sends the entity through SettingsStore and handles
 * the reply in commitCallback, which opens the settings page on success.
 */
package com.evrovan.map.android.sogounav.roadremind;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TimePicker;

import com.evrovan.map.android.maps.asynctasks.RoadRemindChangeTask;
import com.evrovan.map.android.maps.c.LogProcess;
import com.evrovan.map.android.maps.c.UiLogEntry;
import com.evrovan.map.android.maps.roadremind.RoadRemindHelper;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.maps.widget.dialog.CommonDialog;
import com.evrovan.map.android.maps.widget.toast.CustomToast;
import com.evrovan.map.android.sogounav.BasePage;
import com.evrovan.map.android.sogounav.ListenerHolder;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.settings.SettingsStore;
import com.evrovan.map.mobile.mapsdk.protocol.roadremind.RoadRemindChangeQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

import java.util.HashMap;

public class RoadRemindSettingFragment extends BasePage{

    private RoadRemidSettingViewEntity remindEntity;//传入的实体
    private boolean isWorkRemind;//是否是工作路况提醒
    private String otherTimeStart;//判断冲突的另外一个时间的起点
    private String otherTimeEnd;//判断冲突的另外一个时间的终点

    @Override
    protected void onOrientationChanged() {

    }

    @Override
    protected void onLayoutRefresh() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without page arguments every field stays null or false, and the commit view is still
        // built with a null entity.
        if (getPageArguments() != null) {
            remindEntity = (RoadRemidSettingViewEntity) getPageArguments().getSerializable(RoadRemindHelper.entityKey);
            isWorkRemind = getPageArguments().getBoolean(RoadRemindHelper.isHomeSetKey);
            otherTimeStart = getPageArguments().getString(RoadRemindHelper.compareTimeStartKey);
            otherTimeEnd = getPageArguments().getString(RoadRemindHelper.compareTimeEndKey);
        }
        // The view helper is created here, not in onCreateView, so that onCreateView can inflate
        // through it and the listener is attached before any click can arrive.
        commitView = new RoadRemindCommitView(remindEntity);
        commitView.setListener(toolbarListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return commitView.createView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(Bundle savedInstanceState) {
        super.onViewCreated(savedInstanceState);
        // Refreshes the texts once more after the view exists, which also picks up entity edits
        // made before the view was recreated.
        commitView.refreshTexts();
    }

    @Override
    public void onPageShow() {
        super.onPageShow();
        LogProcess.setPageId(10095);
        UiLogEntry entry = UiLogEntry.create();
        entry.setResId(R.id.sogounav_page_show);
        HashMap<String, String> extras = new HashMap<String, String>();
        extras.put("type ", isWorkRemind ? "2" : "1");//1家2公司
        entry.setExtras(extras);
        LogProcess.postUiLog(entry);
    }

    @Override
    public void onPageHide() {
        super.onPageHide();
    }

    private RoadRemindCommitView commitView;

    /**
     * Turns the commit view's result codes into actions. Codes 1 and 2 edit the entity in place,
     * and code 5 sends it.
     */
    private ListenerHolder.Listener toolbarListener = new ListenerHolder.Listener() {
        @Override
        public void onResult(int requestCode, Bundle data) {
            switch (requestCode) {
                case 0: // title bar back button
                    onBackPressed();
                    break;
                case 5: // commit button
                    if (remindEntity != null) {
                        String remindType = remindEntity.getRemindType();
                        String remindWay = remindEntity.getRemindWay();
                        String remindTime = remindEntity.getRemindTime();
                        // The entity's switch code is reduced to the two codes sent to the server.
                        // For example, STATE_SCHEDULED is sent as OPEN "1", and a null state is
                        // sent as CLOSED "3".
                        String remindSwitch = remindEntity.isSwitchOpened() ? RoadRemidSettingViewEntity.SwitchState.OPEN : RoadRemidSettingViewEntity.SwitchState.CLOSED;
                        // The update runs with commitCallback, so the result toast and the page
                        // change happen there and not here.
                        SettingsStore.getInstance(MapUtils.getApplication()).startRoadRemindUpdate(MapUtils.getApplication(), remindType,remindWay,remindTime,remindSwitch,"1", commitCallback);
                        UiLogEntry entry = UiLogEntry.create();
                        entry.setResId(R.id.sogounav_commit);
                        // The log value joins the four sent fields with '#'. For example, type
                        // "work", way w, time t and switch "3" log as "work#w#t#3".
                        StringBuffer log = new StringBuffer();
                        log.append(remindType).append("#");
                        log.append(remindWay).append("#");
                        log.append(remindTime).append("#");
                        log.append(remindSwitch);
                        HashMap<String, String> extras = new HashMap<String, String>();
                        extras.put("key", log.toString());
                        entry.setExtras(extras);
                        LogProcess.postUiLog(entry);
                    }
                    break;
                case 1: // start time
                    // The picker starts at the current start time. The flag true selects the
                    // start-time dialog title.
                    showTimePicker(RoadRemindHelper.getStartTime(remindEntity.getRemindTime()), new TimePickerDialog.TimeSetListener() {
                        @Override
                        public void onTimeSet(int hour, int minute) {
                            // Zero-pads both parts to an "HH:mm" string. For example, hour 7 and
                            // minute 5 become "07:05", and hour 13 and minute 30 become "13:30".
                            String startTime = (hour < 10 ? "0" : "") + hour + ":" + (minute < 10 ? "0" : "") + minute;

                            // A start later than the current end is rejected with a toast, and the
                            // entity stays unchanged.
                            if (RoadRemindHelper.isTimeAfter(startTime, RoadRemindHelper.getEndTime(remindEntity.getRemindTime()))) {
                                CustomToast.configureWithMessages(1, R.drawable.sogounav_ic_sync_failed,
                                        new String[]{MapUtils.getStringById(R.string.sogounav_roadremind_time_set_err1)}).show();
                                return;
                            }

                            // The new range must also not overlap the other reminder's range
                            // passed in the arguments. The toast wording depends on whether this
                            // is the work reminder.
                            if (RoadRemindHelper.isTimeRangeOverlap(startTime, RoadRemindHelper.getEndTime(remindEntity.getRemindTime()), otherTimeStart, otherTimeEnd)) {
                                CustomToast.configureWithMessages(1, R.drawable.sogounav_ic_sync_failed,
                                        new String[]{MapUtils.getStringById(isWorkRemind ? R.string.sogounav_roadremind_time_set_over_work_info : R.string.sogounav_roadremind_time_set_over_home_info)}).show();
                                return;
                            }
                            // Only after both checks pass is the start replaced, keeping the end.
                            // The texts are then redrawn from the shared entity.
                            remindEntity.setRemindTime(startTime, null);
                            commitView.refreshTexts();
                        }
                    }, true);
                    break;
                case 2: // end time
                    // This mirrors the start-time flow, seeded with the current end and titled as
                    // the end-time dialog.
                    showTimePicker(RoadRemindHelper.getEndTime(remindEntity.getRemindTime()), new TimePickerDialog.TimeSetListener() {
                        @Override
                        public void onTimeSet(int hour, int minute) {
                            String endTime = (hour < 10 ? "0" : "") + hour + ":" + (minute < 10 ? "0" : "") + minute;

                            // Here the fixed current start is compared against the new end, so an
                            // end earlier than the start is rejected.
                            if (RoadRemindHelper.isTimeAfter(RoadRemindHelper.getStartTime(remindEntity.getRemindTime()), endTime)) {
                                CustomToast.configureWithMessages(1, R.drawable.sogounav_ic_sync_failed,
                                        new String[]{MapUtils.getStringById(R.string.sogounav_roadremind_time_set_err2)}).show();
                                return;
                            }

                            if (RoadRemindHelper.isTimeRangeOverlap(RoadRemindHelper.getStartTime(remindEntity.getRemindTime()), endTime, otherTimeStart, otherTimeEnd)) {
                                CustomToast.configureWithMessages(1, R.drawable.sogounav_ic_sync_failed,
                                        new String[]{MapUtils.getStringById(isWorkRemind ? R.string.sogounav_roadremind_time_set_over_work_info : R.string.sogounav_roadremind_time_set_over_home_info)}).show();
                                return;
                            }

                            // The null start makes setRemindTime take its end branch, so only the
                            // end part is replaced.
                            remindEntity.setRemindTime(null, endTime);
                            commitView.refreshTexts();
                        }
                    }, false);
                    break;
                case 3: // remind way
                    // The way page receives the same arguments this page was opened with,
                    // including the entity key.
                    MapUtils.openPage(RoadRemindSetWayPage.class, getPageArguments());
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * A null result is ignored without a toast. A result whose change failed, and any error, show
     * the same failure toast. onStart, onCancel and onFinish do nothing.
     */
    private RoadRemindChangeTask.RoadRemindCallback commitCallback = new RoadRemindChangeTask.RoadRemindCallback() {

        @Override
        public void onStart() {
        }

        @Override
        public void onSuccess(RoadRemindChangeQueryResult info) {
            if (info == null) {
                return;
            }
            if (info.isChangeSuccess()) {
                Bundle bundle = new Bundle();
                // On success, the settings page is opened with an input source of 2 before the
                // success toast is shown.
                bundle.putInt("extra.input.source", 2);
                MapUtils.openPage(RoadRemindSettingsPage.class, bundle);
                CustomToast.configureWithMessages(1, R.drawable.sogounav_ic_sync_success,
                        new String[]{MapUtils.getStringById(R.string.sogounav_roadremind_commit_success_info)}).show();
            } else {
                CustomToast.configureWithMessages(1, R.drawable.sogounav_ic_sync_failed,
                        new String[]{MapUtils.getStringById(R.string.sogounav_roadremind_commit_failed_info)}).show();
            }
        }

        @Override
        public void onError(Throwable error) {
            CustomToast.configureWithMessages(1, R.drawable.sogounav_ic_sync_failed,
                    new String[]{MapUtils.getStringById(R.string.sogounav_roadremind_commit_failed_info)}).show();
        }

        @Override
        public void onCancel() {
        }

        @Override
        public void onFinish() {
        }
    };

    /**
     * No dialog is shown if the initial time is empty, the page is detached, or there is no main
     * activity. In those cases the listener is never called.
     */
    private void showTimePicker(String initTime, final TimePickerDialog.TimeSetListener listener, boolean isStartTime) {
        if (EmptyUtils.isEmpty(initTime)) {
            return;
        }
        if (isPageDetached()) {
            return;
        }
        if (MapUtils.getMainActivity() == null) {
            return;
        }

        // The picker falls back to 00:00 when parsing fails.
        int initHour = 0;
        int initMinute = 0;
        if (EmptyUtils.isNotEmpty(initTime)) {
            // Expects "HH:mm". Because the hour is parsed before the minute, text without ':' such
            // as "08" keeps hour 8 and minute 0: the out-of-range index on splits[1] is caught.
            String[] splits = initTime.split(":");
            try {
                initHour = Integer.parseInt(splits[0]);
                initMinute = Integer.valueOf(splits[1]);
            } catch (Exception e) {
                // ignore
            }
        }

        final TimePicker timePicker = new TimePicker(getPageContext());
        // The 24-hour view matches the "HH:mm" strings built in onTimeSet.
        timePicker.setIs24HourView(true);
        timePicker.setCurrentHour(initHour);
        timePicker.setCurrentMinute(initMinute);

        new CommonDialog.Builder(getPageContext())
                .setTitle(MapUtils.getStringById(isStartTime ? R.string.sogounav_road_remind_time_start : R.string.sogounav_road_remind_time_end))
                .setCustomContent(timePicker)
                .setNegativeButton(R.string.sogounav_common_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(R.string.sogounav_common_complete, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only the complete button reports the picker's hour and minute to the
                        // listener. Cancel just dismisses, so the entity stays as it was.
                        dialog.dismiss();
                        if (listener != null) {
                            int hour = 0;
                            int minute = 0;
                            if (timePicker != null) {
                                hour = timePicker.getCurrentHour();
                                minute = timePicker.getCurrentMinute();
                            }
                            listener.onTimeSet(hour, minute);
                        }
                    }
                })
                .create().show();

    }
}
