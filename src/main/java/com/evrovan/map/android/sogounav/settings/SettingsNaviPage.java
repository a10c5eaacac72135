/*
 * Runs the navigation section of the settings screen: a switch for plate-based driving
 * restrictions, the plate it applies to, and the other navigation options, which CommonNavSetting
 * handles. onCreateView inflates the layout and then calls findViews, captureEvents and initViews
 * in that order, because wiring events and restoring state both need the views found first.
 * Settings keeps the switch as a flag and the plate as a "city,number" string. The click listener,
 * the edit dialog and the delete dialog read and write these two values, then refresh the checkbox
 * and the plate row through setCarScvxSelected and showCarLin.
 */
package com.evrovan.map.android.sogounav.settings;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evrovan.map.android.maps.log.LogProcess;
import com.evrovan.map.android.maps.log.UILogUnit;
import com.evrovan.map.android.maps.sdl.SDLUtils;
import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.android.maps.widget.SettingsCheckBox;
import com.evrovan.map.android.maps.widget.dialog.CommonDialog;
import com.evrovan.map.android.maps.widget.toast.SogouMapToast;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.navi.drive.SettingParent;
import com.evrovan.map.android.sogounav.navi.drive.view.CommonNavSetting;
import com.evrovan.map.android.sogounav.route.drive.CarLimitRulesPage;
import com.evrovan.map.android.sogounav.route.drive.DriveSettingsDialog;
import com.evrovan.map.android.sogounav.violation.CarInfoUtils;
import com.evrovan.map.android.sogounav.violation.CarViolationManager;
import com.evrovan.map.android.sogounav.violation.CitySNameChooseDialogManager;
import com.evrovan.map.android.sogounav.violation.PersonalAllCarInfo;
import com.evrovan.map.android.sogounav.violation.PersonalCarInfo;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;

import java.util.HashMap;
import java.util.List;

/**
 * Of the SettingParent callbacks, only showContentView and hideChildView do anything here; the
 * ones for map style, scene mode, broadcast and similar options are empty.
 */
public class SettingsNaviPage implements SettingParent {
    private CommonNavSetting mCommonSetting;

    private ImageView mCarInfoEdit;
    private ImageView mCarInfoDelete;
    private SettingsCheckBox mCarlimitCBX;
    private View mCarLimitRules;
    private View mCarlimit;
    private SettingsPage mPage;

    private TextView mCarInfoCityTxt;
    private TextView mCarInfoNumTxt;
    private View mCarInfoLin;

    private ViewGroup mContain;

    /**
     * The edit dialog is dropped when it is dismissed and rebuilt on the next call; the delete
     * dialog is built once and reused.
     */
    private CommonDialog carEditDialog;
    private CommonDialog carDeleteDialog;
    /**
     * The edit-dialog views are assigned only when showCarEditDialog builds the dialog, so they
     * are null until the dialog is first shown.
     */
    private EditText dialogNum;
    private ImageView dialogDelBtn;
    private TextView dialogCity;
    private CitySNameChooseDialogManager dialogManager;

    /**
     * Set in onCreateView, so every method that calls Settings.getInstance(mContext) needs
     * onCreateView to have run.
     */
    Context mContext;

    public SettingsNaviPage(SettingsPage page) {
        this.mPage = page;
    }

    /*
     * onCreateView 创建view
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, ViewGroup contain) {
        // The context and the holder for child content come from contain, not from the container
        // the layout is inflated into.
        mContext = contain.getContext();
        mContain = contain;
        // With attachToRoot true, inflate returns container itself, so findViews searches the
        // whole container and not just the new layout.
        View viewHolder = inflater.inflate(R.layout.sogounav_setting_navi_setting, container, true);
        // Created before findViews because findViews, captureEvents and initViews each pass the
        // call on to it.
        mCommonSetting = new CommonNavSetting(mContext, mPage, mContain);
        findViews(viewHolder);
        captureEvents();
        initViews();

        return viewHolder;
    }

    @Override
    public void setPageMapStyle(int mapStyle) {
    }

    @Override
    public void setNaviSceneMode(int mode) {
    }

    @Override
    public void setNavviewDisplay(int direction) {
    }

    @Override
    public void setBroadcastType(int broadType) {
    }

    @Override
    public void setOrient(int orient) {
    }

    @Override
    public void setATMType(int type) {
    }

    @Override
    public void setGasType(int type) {

    }

    @Override
    public void setProgressType(int type) {
        
    }

    private void initViews() {
        // dialogManager is created here and used later by editCarInfo and the click listener, so
        // those only work after initViews.
        dialogManager = new CitySNameChooseDialogManager(mPage);
        if (Settings.getInstance(mContext).isCarLimitOpen()) {
            mCarlimitCBX.setSelected(true);
        } else {
            mCarlimitCBX.setSelected(false);
        }

        // The row starts hidden, so a missing or malformed stored plate leaves it hidden even when
        // the switch is on.
        mCarInfoLin.setVisibility(View.GONE);
        String carInfoStr = Settings.getInstance(mContext).getCarLimitInfo();
        if (mCarlimitCBX.getSelected() && NullUtils.isNotNull(carInfoStr)) {
            String[] tempString = carInfoStr.split(",");
            // Only a value with exactly one comma counts: "A,B12345" gives ["A","B12345"], while
            // "A,B,C" gives three parts and is ignored.
            if (null != tempString && tempString.length == 2) {
                showCarLin(tempString[0], tempString[1]);
            }
        }
        mCommonSetting.initViews();
    }
    
    /**
     * 获取类成员变量
     * @param view
     */
    private void findViews(View view) {
        mCarInfoLin = view.findViewById(R.id.sogounav_settings_navi_carnum_limit_layout);
        mCarInfoCityTxt = (TextView) view.findViewById(R.id.sogounav_settings_navi_carlimit_CityTxt);
        mCarInfoNumTxt = (TextView) view.findViewById(R.id.sogounav_settings_navi_carlimit_NumTxt);
        mCarInfoEdit = (ImageView) view.findViewById(R.id.sogounav_settings_navi_carnum_limit_Edit);
        mCarInfoDelete = (ImageView) view.findViewById(R.id.sogounav_settings_navi_carnum_limit_Delete);
        mCarLimitRules = view.findViewById(R.id.SettingsNaviCarLimitRules);
        // INVISIBLE hides the limit-rules entry but keeps its space in the layout; a hidden view
        // gets no clicks, so its listener stays idle.
        mCarLimitRules.setVisibility(View.INVISIBLE);
        mCarlimit = view.findViewById(R.id.sogounav_settingsCarLimit);
        mCarlimitCBX = (SettingsCheckBox) view.findViewById(R.id.sogounav_settingsCarLimitCBX);
        mCommonSetting.findViews(view);
    }

    private void captureEvents() {
        mCarInfoEdit.setOnClickListener(onClickListener);
        mCarInfoDelete.setOnClickListener(onClickListener);
        mCarLimitRules.setOnClickListener(onClickListener);// 查看限行规则
        // The row and its checkbox share one case in the listener, so tapping either one toggles
        // the restriction.
        mCarlimit.setOnClickListener(onClickListener);// 车辆限行
        mCarlimitCBX.setOnClickListener(onClickListener);// 车辆限行的checkbox
        mCommonSetting.captureEvents();
    }

    /**
     * 显示设置之后的车牌信息
     * 
     * @param city
     * @param num
     */
    private void showCarLin(String city, String num) {
        mCarInfoLin.setVisibility(View.VISIBLE);
        mCarInfoCityTxt.setText(city);
        // Puts a middle dot after the first character, so "B12345" shows as "B·12345"; num must
        // not be empty, because substring(0, 1) throws on an empty string.
        String SplitStr = num.substring(0, 1) + "·" + num.substring(1, num.length());
        mCarInfoNumTxt.setText(SplitStr);
    }

    /**
     * 判断是否已经有车牌信息，有就编辑没有就显示车牌编辑
     */
    private void editCarInfo() {
        // A valid stored pair opens the dialog filled with that city and number; otherwise the
        // dialog opens with the city from dialogManager and an empty number.
        boolean info = false;
        String carInfoStr = Settings.getInstance(mContext).getCarLimitInfo();
        if (NullUtils.isNotNull(carInfoStr)) {
            String[] tempString = carInfoStr.split(",");
            if (null != tempString && tempString.length == 2) {
                info = true;
                showCarEditDialog(tempString[0], tempString[1]);
            }
        }

        if (!info) {
            String city = "";
            if (NullUtils.isNull(city)) {
                city = dialogManager.getCityShotName();
            }
            String num = "";
            showCarEditDialog(city, num);
        }
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            // Dialogs and page starts below use the main activity, so a click is ignored when
            // there is none.
            if (SysUtils.getMainActivity() == null)
                return;

            switch (view.getId()) {
                case R.id.SettingsNaviCarLimitRules: {//查看限行规则跳转到的页面
                    SysUtils.startPage(CarLimitRulesPage.class, null);
                    break;
                }
                case R.id.sogounav_settingsCarLimit://车辆限行
                case R.id.sogounav_settingsCarLimitCBX: {//车辆限行的checkbox
                    if (mCarlimitCBX != null) {
                        // The toggle goes by the stored flag, not by what the checkbox shows: on
                        // means switch off, and off means try the stored plate, then the personal
                        // car info, then the editor.
                        boolean  beforEditor=Settings.getInstance(mContext).isCarLimitOpen();//编辑前车辆限行开关的状态
                        if(!beforEditor){//如果之前车辆限行开关没有打开
                            boolean isSet = false;//是否已经设置了车辆限行的车辆信息
                            //step1:首先判断是否已经设置了本车限行了
                            String carInfoStr = Settings.getInstance(mContext).getCarLimitInfo();
                            if (NullUtils.isNotNull(carInfoStr)) {
                                String[] tempString = carInfoStr.split(",");
                                if (null != tempString && tempString.length == 2) {
                                    isSet = true;
                                    showCarLin(tempString[0], tempString[1]);
                                    // setCarScvxSelected also writes the flag to Settings, so the
                                    // switch stays on without writing the plate again.
                                    setCarScvxSelected(true);
                                }
                            }
                            
                            //step2:如果没有设置本车限行，查看有没有个人中心信息，有个人中心就加载个人中心信息作为车辆限行;
                            //没有，就执行加载默认车辆
                            if(!isSet){
                                String carNum="";
                                String carAreaShortName="";
                                // Personal car info is used only while this flag is set, and only
                                // the first car in the list.
                                if(Settings.getInstance(mContext).isCarLimitFromPersonInfo()){
                                    PersonalAllCarInfo carInfo = CarViolationManager.getPersonalAllCarInfo();
                                    if(carInfo != null){
                                        List<PersonalCarInfo> lstPersonalCarInfos = carInfo.getLstPersonalCarInfos();                                                
                                        if(lstPersonalCarInfos != null && lstPersonalCarInfos.size() > 0){
                                            PersonalCarInfo personalCarInfo = lstPersonalCarInfos.get(0);
                                            if(personalCarInfo != null){
                                                //获取车牌shortname和carLincese
                                                carNum = personalCarInfo.getLicensePlate();
                                                carAreaShortName = personalCarInfo.getCityShortName();                                                        
                                            }
                                        }
                                    }
                                }
                                //如果不为空,直接显示
                                if(!NullUtils.isNull(carAreaShortName) && !NullUtils.isNull(carNum)){
                                    Settings.getInstance(mContext).changeCarLimitInfo(carAreaShortName + "," + carNum);
                                    showCarLin(carAreaShortName,carNum);
                                    setCarScvxSelected(true);
                                }
                                else
                                    {
                                        //没有个人中心也没有本地限行信息，就需要加载默认信息
                                        String city = "";
                                        if (NullUtils.isNull(city)) {
                                            city = dialogManager.getCityShotName();
                                        }
                                        String num = "";
                                        
                                        //车联网安全弹框
                                        if(SysUtils.getFordConnection()){
                                            SDLUtils.showSafeDialog();
                                        }else{
                                            showCarEditDialog(city, num);
                                        }
                                     }
                                }
                        }else{
                            setCarScvxSelected(false);
                        }
                        // 车辆限行日志统计
                        HashMap<String, String> logMap = new HashMap<String, String>(1);
                        // Logs "0" when the switch was on before the tap (the tap turns it off)
                        // and "1" when it was off.
                        logMap.put("mode", beforEditor ? "0" : "1");
                        LogProcess.setUILog(UILogUnit.create().setId(R.id.sogounav_settingsCarLimit).setInfo(logMap));
                    }
                    break;
                }
                case R.id.sogounav_settings_navi_carnum_limit_Edit: {
                	//车联网安全弹框
                    if(SysUtils.getFordConnection()){
                        // The same connection check as the toggle applies before the editor opens.
                        SDLUtils.showSafeDialog();
                    }else{
                        editCarInfo();
                    }
                    break;
                }
                case R.id.sogounav_settings_navi_carnum_limit_Delete: {
                    // 显示删除弹出框
                    showCarDeleteDialog();
                    break;
                }
            }

        }

    };

    /**
     * Handles taps inside the edit dialog. Tapping the city opens the short-name chooser and
     * writes the chosen name back; tapping delete empties the number, which makes the text watcher
     * disable confirm.
     */
    private View.OnClickListener dialogListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.sogounav_settings_nav_dialog_city:
                    // 隐藏键盘城市简称下面的数字键盘
                    InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Closes the number keyboard so it is not open while the short-name chooser is
                    // shown.
                    imm.hideSoftInputFromWindow(dialogNum.getWindowToken(), 0);

                    dialogManager.showCityShortNameDialog(dialogCity.getText().toString(), new CitySNameChooseDialogManager.SelectListener() {
                        @Override
                        public void onShortNameSelect(String selectShortName) {
                            dialogCity.setText(selectShortName);
                        }
                    });
                    break;

                case R.id.sogounav_settings_nav_dialog_del:
                    dialogNum.setText("");
                    break;
            }
        }

    };

    /*
     * showCarEditDialog 显示编辑dialog
     */
    public void showCarEditDialog(String city, String num) {
        // 对话框从MainActivity获得inflater
        if (carEditDialog != null && carEditDialog.isShowing()) {
            // A second call while the dialog is showing does nothing, so the new city and number
            // never overwrite what the user is typing.
            return;
        }

        // onDismiss nulls carEditDialog, so each new opening inflates new views, reassigns the
        // dialog fields and attaches the listeners again.
        if (carEditDialog == null) {
            LayoutInflater mLayoutInflater = SysUtils.getMainActivity().getLayoutInflater();
            ViewGroup dialogView = (ViewGroup) mLayoutInflater.inflate(R.layout.sogounav_settings_nav_car_dialog, null);
            dialogCity = (TextView) dialogView.findViewById(R.id.sogounav_settings_nav_dialog_city);
            dialogDelBtn = (ImageView) dialogView.findViewById(R.id.sogounav_settings_nav_dialog_del);
            dialogNum = (EditText) dialogView.findViewById(R.id.sogounav_settings_nav_dialog_num);

            // 设置点击事件
            dialogCity.setOnClickListener(dialogListener);
            dialogDelBtn.setOnClickListener(dialogListener);
            // 小写设置为大写
            dialogNum.setTransformationMethod(new AllCapTransformationMethod());
            // An empty number disables confirm and hides the delete button. A non-empty number
            // shows delete and enables confirm only if checkLicensePalteNumValid accepts it.
            dialogNum.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (s == null || NullUtils.isNull(s.toString())) {
                        // The null checks are needed because this watcher is attached before
                        // carEditDialog is assigned.
                        if (carEditDialog != null) {
                            carEditDialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
                        }
                        if (dialogDelBtn != null) {
                            dialogDelBtn.setVisibility(View.GONE);
                        }
                    } else {
                        if (CarInfoUtils.getInstance().checkLicensePalteNumValid(s.toString())) {
                            if (carEditDialog != null) {
                                carEditDialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(true);
                            }
                            
                        } else {
                            if (carEditDialog != null) {
                                carEditDialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
                            }
                        }
                        if (dialogDelBtn != null) {
                            dialogDelBtn.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });

            // Built on the main activity; cancel closes the keyboard and then dismisses, and
            // confirm checks the input again before saving.
            carEditDialog = new CommonDialog.Builder(SysUtils.getMainActivity(), R.style.sogounav_DialogTheme).setTitle("请输入您的车牌号")
                    .setView(dialogView)
                    .setNegativeButton(R.string.sogounav_common_cancel, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // 隐藏键盘城市简称下面的数字键盘
                            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(dialogNum.getWindowToken(), 0);
                            dialog.dismiss();
                        }
                    })
                    .setPositiveButton(R.string.sogounav_common_confirm, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            String num = dialogNum.getText().toString().toUpperCase();
                            String city = dialogCity.getText().toString();
                            // The city is checked here because the watcher only tracks the number;
                            // bad input keeps the dialog open and shows a toast.
                            if (NullUtils.isNotNull(city) && NullUtils.isNotNull(num) && CarInfoUtils.getInstance().checkLicensePalteNumValid(num)) {
                                // Settings gets "A,B12345", while DriveSettingsDialog gets the
                                // same parts joined without a comma, "AB12345".
                                Settings.getInstance(mContext).changeCarLimitInfo(city + "," + num);
                                DriveSettingsDialog.carLimitPlate = city + num;
                                
                                // setCarScvxSelected makes the plate row visible, and showCarLin
                                // then fills in its text.
                                setCarScvxSelected(true);
                                showCarLin(city, num);
                                dialog.dismiss();
                            } else {
                                SogouMapToast.makeText(mContext, "请输入正确的车牌号码", Toast.LENGTH_LONG).show(true);
                            }
                        }
                    }).create();
            // Taps outside do not close the dialog, unlike the delete dialog.
            carEditDialog.setCanceledOnTouchOutside(false);
            carEditDialog.setListener(new CommonDialog.DialogLifecycleListener() {

                @Override
                public void onShow() {

                }

                @Override
                public void onDismiss() {
                    // Clears the chooser's selection and drops the dialog, so the next
                    // showCarEditDialog builds a new one.
                    dialogManager.clearSelectCityShortName();
                    carEditDialog = null;
                }

                @Override
                public void onCancel() {

                }
            });
        }

        // City and number are reset each time the dialog is shown, with the cursor at the end; an
        // empty number also gets focus and the keyboard.
        dialogCity.setText(city);
        dialogNum.setText(num);
        dialogNum.setSelection(dialogNum.getText().toString().length());
        if (NullUtils.isNull(num)) {
            dialogNum.requestFocus();
            SysUtils.showInputMethod(dialogNum, true, 500);
        }
        carEditDialog.show();
    }

    /*
     * showCarDeleteDialog 显示删除dialog并删除手机中限行车牌数据
     */
    private void showCarDeleteDialog() {
        // Built on first use and then kept, so later calls only show it again.
        if (carDeleteDialog != null && carDeleteDialog.isShowing()) {
            return;
        }

        if (carDeleteDialog == null) {
            carDeleteDialog = new CommonDialog.Builder(SysUtils.getMainActivity(), R.style.sogounav_DialogTheme).setTitle("确定删除该限行车牌吗？").setMessage("删除后无法为您智能规划避开限行的路段").setNegativeButton(R.string.sogounav_common_cancel, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    carDeleteDialog.dismiss();
                }
            }).setPositiveButton(R.string.sogounav_common_confirm, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // 这里删除限行车牌数据
                    Settings.getInstance(mContext).clearCarLimitInfo();
                    Settings.getInstance(mContext).setCarLimitFromPersonInfo(false);
                    mCarInfoLin.setVisibility(View.GONE);// 删除后不进行显示
                    carDeleteDialog.dismiss();
                    // Turns the switch off only if the checkbox shows it on;
                    // setCarScvxSelected(false) also hides the row again.
                    if(mCarlimitCBX.getSelected()){
                        setCarScvxSelected(false);
                    }
                }
            }).create();
            carDeleteDialog.setCanceledOnTouchOutside(true);
        }
        carDeleteDialog.show();
    }

    public void setCarScvxSelected(boolean isSelected) {
        // Settings is written only when the state changes, but the checkbox,
        // DriveSettingsDialog.carLimitEnabled and the row's visibility are updated on every call.
        boolean lastState=Settings.getInstance(mContext).isCarLimitOpen();
        if (isSelected != lastState) {
            Settings.getInstance(mContext).setCarLimitOpen(isSelected);
        }
        mCarlimitCBX.setSelected(isSelected);
        DriveSettingsDialog.carLimitEnabled = isSelected;
        mCarInfoLin.setVisibility(isSelected ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showContentView(int contentId) {
        View contentView = getContentView(contentId);
        // The id is saved even when no view is attached, so restartDialog can try again later.
        this.currentId = contentId;
        if (contentView != null && mContain != null) {
            mContain.removeAllViews();// 先移除掉之前的
            ViewParent parent = contentView.getParent();
            // A view can't be added to a second parent (addView throws), so it is first removed
            // from any earlier parent.
            if (parent != null) {
                ViewGroup killer = (ViewGroup) parent;
                killer.removeView(contentView);
            }
            // Full width and aligned to the bottom of mContain, which is assumed to be a
            // RelativeLayout.
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            mContain.addView(contentView, lp);
            mContain.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 重新显示当前的内容视图
     */
    public void restartDialog() {
        // Zero means nothing is being shown, so nothing is shown again.
        if (currentId > 0)
            showContentView(currentId);
    }
 
    private int currentId = 0;

    @Override
    public void hideChildView(int contentId) {
        int showId = currentId;
        // Clears the saved id and hides mContain for any contentId passed in.
        currentId = 0;
        mContain.setVisibility(View.GONE);
    }

    /**
     * 销毁前的操作，主要为了让dialog消失
     */
    public void onDestroy() {
        // Only dialogs that are showing are dismissed and released here.
        if (carEditDialog != null && carEditDialog.isShowing()) {
            carEditDialog.dismiss();
            carEditDialog = null;
        }

        if (carDeleteDialog != null && carDeleteDialog.isShowing()) {
            carDeleteDialog.dismiss();
            carDeleteDialog = null;
        }
    }

    public View getContentView(int contentId) {
        return null;
    }


    /** Shows the letters typed into the plate field in upper case. */
    private static class AllCapTransformationMethod extends android.text.method.ReplacementTransformationMethod {
        @Override
        protected char[] getOriginal() {
            // The two arrays must match in length and order, since each original character is
            // swapped for the one at the same index; digits and other characters are left as they
            // are.
            return "abcdefghijklmnopqrstuvwxyz".toCharArray();
        }

        @Override
        protected char[] getReplacement() {
            return "ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();
        }
    }
}
