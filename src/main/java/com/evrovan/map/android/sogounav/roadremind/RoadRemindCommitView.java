/*
 * Builds the reminder edit page's view: a title chosen by the reminder scope, start and end time
 * rows, a repeat-way row and a commit button. It reads the shared RoadRemidSettingViewEntity to
 * fill the texts and does not change it. Each tap is turned into an integer result code on the
 * listener from ListenerHolder, so the owning page decides what happens. createView must run
 * before refreshTexts, because the text views are only found while inflating.
 */
package com.evrovan.map.android.sogounav.roadremind;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evrovan.map.android.maps.c.EventProxy;
import com.evrovan.map.android.maps.roadremind.RoadRemindHelper;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.sogounav.ListenerHolder;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.mobile.mapsdk.protocol.roadremind.RoadRemindItem;

public class RoadRemindCommitView extends ListenerHolder implements View.OnClickListener {

    /**
     * This is the same instance the owning page edits, so refreshTexts shows that page's changes
     * without copying anything.
     */
    private RoadRemidSettingViewEntity remindEntity;

    public RoadRemindCommitView(RoadRemidSettingViewEntity remindEntity) {
        super();
        this.remindEntity = remindEntity;
    }

    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sogounav_roadremind_commit_page_view, container, false);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        // Only the back button gets its listener wrapped by EventProxy.proxyFor; the other rows
        // register this object directly.
        view.findViewById(R.id.sogounav_TitleBarLeftButton).setOnClickListener((View.OnClickListener) EventProxy.proxyFor(this));
        titleText = (TextView) view.findViewById(R.id.sogounav_TitleBarLeftText);
        // The remind type must be non-null here. Types other than the home or work scope leave the
        // title text from the layout unchanged.
        if (remindEntity.getRemindType().equals(RoadRemindItem.RemindScope.SCOPE_HOME)) {
            titleText.setText(MapUtils.getFormattedString(R.string.sogounav_roadremind_commit_page_title, MapUtils.getStringById(R.string.sogounav_scene_remind_home)));
        } else if (remindEntity.getRemindType().equals(RoadRemindItem.RemindScope.SCOPE_WORK)) {
            titleText.setText(MapUtils.getFormattedString(R.string.sogounav_roadremind_commit_page_title, MapUtils.getStringById(R.string.sogounav_scene_remind_work)));
        }

        startLayout = view.findViewById(R.id.sogounav_remind_time_start_layout);
        startLayout.setOnClickListener(this);
        startText = (TextView) view.findViewById(R.id.sogounav_remind_time_start);
        endLayout = view.findViewById(R.id.sogounav_remind_time_end_layout);
        endLayout.setOnClickListener(this);
        endText = (TextView) view.findViewById(R.id.sogounav_remind_time_end);

        wayLayout = view.findViewById(R.id.sogounav_remind_way_layout);
        wayLayout.setOnClickListener(this);
        wayText = (TextView) view.findViewById(R.id.sogounav_remind_way_tv);

        commitButton = view.findViewById(R.id.sogounav_commit);
        commitButton.setOnClickListener(this);

        // Fills the rows once all text views are bound, so the first frame shows the entity's
        // values.
        refreshTexts();
    }

    private TextView titleText;
    private View startLayout;
    private TextView startText;
    private View endLayout;
    private TextView endText;
    private View wayLayout;
    private TextView wayText;
    private View commitButton;

    /**
     * Call it again after any change to the entity. The time strings are split into start and end
     * by RoadRemindHelper, and the way is turned into week text. If the entity is null, the
     * current texts stay as they are.
     */
    public void refreshTexts() {
        if (remindEntity != null) {
            startText.setText(RoadRemindHelper.getStartTime(remindEntity.getRemindTime()));
            endText.setText(RoadRemindHelper.getEndTime(remindEntity.getRemindTime()));
            wayText.setText(RoadRemindHelper.toWeekText(remindEntity.getRemindWay()));
        }
    }

    // Result codes: 0 back, 1 start time, 2 end time, 3 remind way, 5 commit
    @Override
    public void onClick(View v) {
        // The listener must be set through setListener before the view is clicked. Clicks on ids
        // not matched here send no result.
        if (v.getId() == R.id.sogounav_TitleBarLeftButton) {
            listener.onResult(0, null);
        } else if (v.getId() == R.id.sogounav_remind_time_start_layout) {
            listener.onResult(1, null);
        } else if (v.getId() == R.id.sogounav_remind_time_end_layout) {
            listener.onResult(2, null);
        } else if (v.getId() == R.id.sogounav_remind_way_layout) {
            listener.onResult(3, null);
        } else if (v.getId() == R.id.sogounav_commit) {
            listener.onResult(5, null);
        }
    }
}
