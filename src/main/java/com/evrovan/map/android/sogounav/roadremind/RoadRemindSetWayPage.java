/*
 * Lets the user edit the ways that road-condition reminders are delivered by, kept as one string
 * in the entity passed in the arguments. onCreate reads the entity and builds the page view before
 * onCreateView runs, and onCreateView fills the list from the entity's current ways. refreshPage
 * edits that string and pushes it back to the view. Back, from the system or from the title bar's
 * left button, moves on to RoadRemindCommitPage only when NullUtils finds the ways string not
 * null.
 */
package com.evrovan.map.android.sogounav.roadremind;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evrovan.map.android.maps.roadremind.RoadRemindUtil;
import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.android.maps.widget.toast.SogouMapToast;
import com.evrovan.map.android.sogounav.BasePage;
import com.evrovan.map.android.sogounav.BasePageView;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;

/**
 * 路况信息推荐信息设置－方式
 */
public class RoadRemindSetWayPage extends BasePage{

    /**
     * Set only when the arguments carry it under RoadRemindUtil.roadremind_entity_key; it stays
     * null otherwise, and then refreshPage does nothing and back only shows the toast.
     */
    private RoadRemidSettingViewEntity mEntity;

    private Context mContext;

    private RoadRemindSetWayPageView mPageView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getArguments()!=null&&getArguments().containsKey(RoadRemindUtil.roadremind_entity_key)){
            mEntity=(RoadRemidSettingViewEntity)getArguments().getSerializable(RoadRemindUtil.roadremind_entity_key);
        }
        // The page view is made here, not in onCreateView, so mPageView already exists when
        // createView, refresh and refreshPage use it.
        mContext=SysUtils.getMainActivity();
        mPageView=new RoadRemindSetWayPageView(mContext,this);
        mPageView.setOnClickListener(mPageViewOnClickListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = mPageView.createView(inflater, container, savedInstanceState);
        // With no entity the list is left as the adapter starts it.
        if (mEntity != null) {
            mPageView.refresh(mEntity.getRemindWay());
        }
        return view;
    }

    @Override
    protected void initPageData() {

    }

    @Override
    protected void restorePageStateAfterConfigChange() {

    }

    @Override
    public boolean onBackPressed() {
        //返回，去设置页
        if(mEntity!=null&&NullUtils.isNotNull(mEntity.getRemindWay())){
            // Passes the same arguments Bundle on, so the commit page can read the entity under
            // the same key.
            SysUtils.startPage(RoadRemindCommitPage.class, getArguments());
        }else{
            // With no way chosen the user stays on this page and gets a toast instead.
            SogouMapToast.makeText(1, R.drawable.sogounav_ic_sync_failed,
                    new String[]{SysUtils.getString(R.string.sogounav_roadremind_way_none)}).show();
        }
        // Returns true in both branches, so back is always consumed here and never reaches the
        // default handling.
        return true;
    }

    private BasePageView.OnViewClickListener mPageViewOnClickListener=new BasePageView.OnViewClickListener(){
        @Override
        public void onClick(int code, Bundle params, BasePageView.OnClickCallBack callback) {
            // Only the title bar's left button code is handled; any other code is ignored.
            switch (code){
                case RoadRemindSetWayPageView.UIComponents.UI_titleBarLeftButton:
                    onBackPressed();
                    break;
            }
        }

    };

    /**
     * 刷新方式数据，
     *
     * @param isAdd 是否添加。
     *              true: 表示向方式数据列表添加要更新的方式。
     *              false：表示从方式列表移除要更新的方式。
     * @param updateWay 更新的方式
     */
    public void refreshPage(boolean isAdd,String updateWay){
        // A null updateWay, as NullUtils judges it, or no entity leaves the ways unchanged.
        if (mEntity == null || NullUtils.isNull(updateWay)) {
            return;
        }
        String way = mEntity.getRemindWay();
        // Example with split S: adding B to the ways "A" gives "A" S "B". Adding to an empty
        // string gives just "B".
        if (isAdd) {// 如果方式为空，直接添加方式，否则添加至已有方式之后
            if (NullUtils.isNull(way)) {
                way = updateWay;
            } else if (!way.contains(updateWay)) {
                // contains is a substring test, so a way is not appended when its text occurs
                // anywhere in the string, even inside another way.
                way = new StringBuffer(way).append(RoadRemindUtil.roadremind_default_split).append(updateWay).toString();
            }
        } else { // 移除方式，如果只有这一种方式，那么全部去掉
            if (way.equals(updateWay)) {
                way = "";
                // 当移除的方式是第一个方式时，连同其后的分割符一起去掉
            } else if (way.startsWith(updateWay)&&way.length()>(2)) {
                // Drops exactly two leading characters, whatever the length of updateWay.
                way=way.substring(2);
            } else { //去方式
                // Removes every occurrence of the split followed by updateWay; for example "A" S
                // "B" minus B leaves "A".
                way = way.replace(RoadRemindUtil.roadremind_default_split + updateWay, "");
            }
        }
        mEntity.setRemindWay(way);
        // Reads the value back from the entity so the list shows exactly what was stored.
        mPageView.refresh(mEntity.getRemindWay());
    }
}
