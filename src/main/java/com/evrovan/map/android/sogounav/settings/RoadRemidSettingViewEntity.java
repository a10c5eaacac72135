/*
 * Holds one road-condition reminder setting as four strings: the place it is for, how often it
 * fires, at what time, and its switch state. The nested classes list string values for type, way
 * and switch state. Only the switch state is interpreted here, by isSwitchOpened.
 */
package com.evrovan.map.android.sogounav.settings;

import com.evrovan.map.mobile.mapsdk.protocol.roadremind.RoadRemindEntity;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;

/**
 * 路况提醒设置项的数据封装类。
 */
public class RoadRemidSettingViewEntity {

    public RoadRemidSettingViewEntity () {
        
    }
    
    /**
     * Stores the arguments as given, in the order type, way, time, switch state; none of them is
     * checked.
     */
    public RoadRemidSettingViewEntity (String remindType, String remindWay, String remindTime, String switchState) {
        
        mRemindType = remindType;
        mRemindWay = remindWay;
        mRemindTime = remindTime;
        mRwitchState = switchState;
        
    }
    
    public String getRemindType() {
        return mRemindType;
    }
    public void setRemindType(String mRemindType) {
        this.mRemindType = mRemindType;
    }
    public String getRemindWay() {
        return mRemindWay;
    }
    public void setRemindWay(String mRemindWay) {
        this.mRemindWay = mRemindWay;
    }
    public String getRemindTime() {
        return mRemindTime;
    }
    public void setRemindTime(String mRemindTime) {
        this.mRemindTime = mRemindTime;
    }
    public String getSwitchState() {
        return mRwitchState;
    }
    public void setSwitchState(String mRwitchState) {
        this.mRwitchState = mRwitchState;
    }
    
    /**
     * Reports on only for the user-turned-on and default-turned-on values defined in
     * RoadRemindEntity.SwitchState, not the nested SwitchState of this class. A state that
     * NullUtils reports as null counts as off, and so does any other value.
     */
    public boolean isSwitchOpened() {

       if(NullUtils.isNull(mRwitchState)) {
           return false;
       }
       
       return mRwitchState.equals(RoadRemindEntity.SwitchState.SWITCH_STATE_USER_TURN_ON) 
                || mRwitchState.equals(RoadRemindEntity.SwitchState.SWITCH_STATE_DEFAULT_TURN_ON);
               
    }

    //路况提醒的类型，如家、公司……
    private String mRemindType;
    //路线提醒的提醒的方式，如 每日、工作日……
    private String mRemindWay;
    //路况提醒的提醒的时间
    private String mRemindTime;
    //路况提醒的开关状态，参见 RoadRemindEntity。
    private String mRwitchState;
    
    public static class RemindType {
        public static String REMIND_TYPE_HOME = "home";
        public static String REMIND_TYPE_WORK  = "work";
        public static String REMIND_TYPE_ALL = "all";
        
    }
    
    public static class RemindWay {
        public static String REMIND_WAY_EVERYDAY = "everyday";
        public static String REMIND_WAY_WORKDAY = "workday";
    }
    
    /**
     * These codes record who set the switch as well as its position: default off, user on, default
     * on and user off.
     */
    public static class SwitchState {
        public static String SWITCH_STATE_DEFAULT_TURN_OFF = "0";   //默认是关的
        public static String SWITCH_STATE_USER_TURN_ON = "1";       //用户手动开启
        public static String SWITCH_STATE_DEFAULT_TURN_ON = "2";    //默认是开
        public static String SWITCH_STATE_USER_TURN_OFF = "3";      //用户手动关
    }
}
