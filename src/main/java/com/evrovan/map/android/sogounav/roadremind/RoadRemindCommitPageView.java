/*
 * Draws the reminder edit screen for one RoadRemidSettingViewEntity and forwards its clicks to the
 * owning page. Each clickable row is mapped from its view id to a UIComponents constant and sent
 * through the inherited mOnClickListener. The page edits the shared entity and then calls
 * refreshPageView, which copies the start time, end time and repeat-day text from it into the
 * labels.
 */
package com.evrovan.map.android.sogounav.roadremind;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evrovan.map.android.maps.log.EventInterceptor;
import com.evrovan.map.android.maps.roadremind.RoadRemindUtil;
import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.android.sogounav.BasePageView;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.mobile.mapsdk.protocol.roadremind.RoadRemindEntity;

public class RoadRemindCommitPageView extends BasePageView implements View.OnClickListener {

    private Context mContext;
    private RoadRemidSettingViewEntity mEntity;
    private TextView mTitleBarLeftText;
    private View mRemindTimeStartLayout;
    private TextView mRemindTimeStart;
    private View mRemindTimeEndLayout;
    private TextView mRemindTimeEnd;
    private View mRemindWayLayout;
    private TextView mRemindWay;
    private View mRemindCommit;

    /**
     * Keeps the entity reference it is given, so changes the page makes to that object show on the
     * next refresh.
     */
    public RoadRemindCommitPageView(Context context, RoadRemidSettingViewEntity entity) {
        this.mContext = context;
        mEntity = entity;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with attachToRoot false, so the caller decides where the returned view is
        // added.
        View mView = inflater.inflate(R.layout.sogounav_roadremind_commit_page_view, container, false);
        setupView(mView);
        return mView;
    }

    private void setupView(View view) {
        // The back button's click goes through EventInterceptor.getBindObject(this), while the
        // other four rows register this directly. Both paths end in onClick below.
        view.findViewById(R.id.sogounav_TitleBarLeftButton).setOnClickListener((View.OnClickListener) EventInterceptor.getBindObject(this));
        mTitleBarLeftText = (TextView) view.findViewById(R.id.sogounav_TitleBarLeftText);

        // getRemindType must not be null. A type other than home or work leaves the title at its
        // layout text.
        if (mEntity.getRemindType().equals(RoadRemindEntity.RemindType.REMIND_TYPE_HOME)) {
            mTitleBarLeftText.setText(SysUtils.getString(R.string.sogounav_roadremind_commit_page_title, SysUtils.getString(R.string.sogounav_scene_remind_home)));
        } else if (mEntity.getRemindType().equals(RoadRemindEntity.RemindType.REMIND_TYPE_WORK)) {
            mTitleBarLeftText.setText(SysUtils.getString(R.string.sogounav_roadremind_commit_page_title, SysUtils.getString(R.string.sogounav_scene_remind_work)));
        }

        mRemindTimeStartLayout = view.findViewById(R.id.sogounav_remind_time_start_layout);
        mRemindTimeStartLayout.setOnClickListener(this);

        mRemindTimeStart = (TextView) view.findViewById(R.id.sogounav_remind_time_start);

        mRemindTimeEndLayout = view.findViewById(R.id.sogounav_remind_time_end_layout);
        mRemindTimeEndLayout.setOnClickListener(this);
        mRemindTimeEnd = (TextView) view.findViewById(R.id.sogounav_remind_time_end);

        mRemindWayLayout = view.findViewById(R.id.sogounav_remind_way_layout);
        mRemindWayLayout.setOnClickListener(this);
        mRemindWay = (TextView) view.findViewById(R.id.sogounav_remind_way_tv);

        mRemindCommit = view.findViewById(R.id.sogounav_commit);
        mRemindCommit.setOnClickListener(this);

        // Fills the labels once when the view is first built; later changes need the page to call
        // refreshPageView again.
        refreshPageView();

    }

    /**
     * Only call this after createView has set the TextView fields. Start and end are both taken
     * from the single combined remind-time string.
     */
    public void refreshPageView() {
        if (mEntity != null) {
            mRemindTimeStart.setText(RoadRemindUtil.getRemindStartTime(mEntity.getRemindTime()));
            mRemindTimeEnd.setText(RoadRemindUtil.getRemindEndTime(mEntity.getRemindTime()));
            mRemindWay.setText(RoadRemindUtil.getRemindWayInfo(mEntity.getRemindWay()));
        }
    }

    /**
     * Sends every click with a null extra bundle and a null callback; the page tells the controls
     * apart by the constant alone.
     */
    @Override
    public void onClick(View v) {
        Bundle extra = null;
        switch (v.getId()) {
            case R.id.sogounav_TitleBarLeftButton:
                mOnClickListener.onClick(UIComponents.UI_titleBarLeftButton, extra, null);
                break;
            case R.id.sogounav_commit:
                mOnClickListener.onClick(UIComponents.UI_remindCommit, extra, null);
                break;
            case R.id.sogounav_remind_time_end_layout:
                mOnClickListener.onClick(UIComponents.UI_remindTimeEnd, extra, null);
                break;
            case R.id.sogounav_remind_time_start_layout:
                mOnClickListener.onClick(UIComponents.UI_remindTimeStart, extra, null);
                break;
            case R.id.sogounav_remind_way_layout:
                mOnClickListener.onClick(UIComponents.UI_remindWay, extra, null);
                break;
        }
    }

    /**
     * Ids shared with the switch in RoadRemindCommitPage; the two classes must agree on each
     * value.
     */
    public static class UIComponents {
        public static final int UI_titleBarLeftButton = 0;
        public static final int UI_remindTimeStart = 1;
        public static final int UI_remindTimeEnd = 2;
        public static final int UI_remindWay = 3;
        public static final int UI_remindCommit = 5;
    }
}
