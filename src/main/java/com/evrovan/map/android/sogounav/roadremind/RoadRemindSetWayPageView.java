/*
 * Builds the way-settings screen: it inflates the layout, wires the title bar's left button and
 * attaches a list adapter. Clicks go to the owning page as UIComponents codes, through the
 * listener the page set. refresh splits a ways string into list items for the adapter. createView
 * must run before refresh, because the adapter is made there.
 */
package com.evrovan.map.android.sogounav.roadremind;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.evrovan.map.android.maps.roadremind.RoadRemindUtil;
import com.evrovan.map.android.sogounav.BasePageView;
import com.evrovan.map.android.sogounav.R;

import java.util.Arrays;
import java.util.List;

/**
 * 路况信息推荐信息设置－方式UI界面
 *
 */
public class RoadRemindSetWayPageView extends BasePageView implements View.OnClickListener{

    private Context mContext;
    
    private RoadRemindSetWayPage mPage;

    private ListView mListView;

    /**
     * Made in setupView, so it is null until createView has run.
     */
    private RoadRemindSetWayListAdapter mListAdapter;

    public RoadRemindSetWayPageView(Context mContext,RoadRemindSetWayPage page) {
        this.mContext = mContext;
        this.mPage=page;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sogounav_roadremind_set_way_page_view, container, false);
        setupView(view);
        return view;
    }

    private void setupView(View view) {
        View leftBtn = view.findViewById(R.id.sogounav_TitleBarLeftButton);
        leftBtn.setOnClickListener(this);

        mListView=(ListView) view.findViewById((R.id.sogounav_wayList));

        mListAdapter=new RoadRemindSetWayListAdapter(mContext,mPage);
        mListView.setAdapter(mListAdapter);
    }

    public void refresh(String way){
        List<String> waySource=null;
        try{
            // String.split reads the split as a regular expression. An empty way gives a one-item
            // list holding "", not an empty list.
            waySource=Arrays.asList(way.split(RoadRemindUtil.roadremind_default_split));
        }catch (Exception e){

        }
        // A null way throws inside the try, so the adapter then receives null.
        mListAdapter.refresh(waySource);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.sogounav_TitleBarLeftButton) {
            // Forwards no params and no callback, so the page reacts only to the code.
            mOnClickListener.onClick(UIComponents.UI_titleBarLeftButton, null, null);

        }
    }

    /**
     * Codes shared with the page's click switch; a new button needs a distinct value here and a
     * matching case there.
     */
    public static class UIComponents {
        public static final int UI_titleBarLeftButton = 0;

    }
}
