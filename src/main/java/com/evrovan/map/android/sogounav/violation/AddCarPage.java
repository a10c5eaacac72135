/*
 * Shows a form page for adding a new vehicle or editing a stored one, validates the vehicle's
 * fields, and syncs it through CarInfoManager. onCreate builds the CarInfoPanel and fills carInfo,
 * either from a cached draft in "add" mode or from a clone of the stored car in "update" mode.
 * Brand, model and city choices come back as page arguments and are merged by
 * applyArgumentsToCarInfo. Each city change starts a TrafficCityInfoTask that sets
 * engineLengthLimit and bodyLengthLimit, and the validators read those limits. Panel events reach
 * ActionHandler as result codes, and saving copies the panel back into carInfo before any
 * validation or upload.
 */
package com.evrovan.map.android.sogounav.violation;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.evrovan.map.android.maps.AppServices;
import com.evrovan.map.android.maps.async.DialogAsyncTask;
import com.evrovan.map.android.maps.c.LogProcess;
import com.evrovan.map.android.maps.c.UiLogEntry;
import com.evrovan.map.android.maps.util.AppPreferences;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.maps.util.SessionLog;
import com.evrovan.map.android.maps.widget.dialog.CommonDialog;
import com.evrovan.map.android.maps.widget.toast.CustomToast;
import com.evrovan.map.android.sogounav.BasePage;
import com.evrovan.map.android.sogounav.ListenerHolder;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.ServiceLocator;
import com.evrovan.map.android.sogounav.main.MainPage;
import com.evrovan.map.mobile.citypack.model.CityInfo;
import com.evrovan.map.mobile.common.thread.UiThread2;
import com.evrovan.map.mobile.geo.CharsetConverter;
import com.evrovan.map.mobile.geo.NetworkUtil;
import com.evrovan.map.mobile.geo.StringUtils;
import com.evrovan.map.mobile.mapsdk.protocol.trafficRecord.TrafficCityInfo;
import com.evrovan.map.mobile.mapsdk.protocol.trafficRecord.TrafficCityInfoParams;
import com.evrovan.map.mobile.mapsdk.protocol.trafficRecord.TrafficCityInfoQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.trafficRecord.UserCarInfoParam;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The page owns one mutable carInfo plus string fields that mirror its brand, model and city
 * values. syncCarInfoFromPanel and applyArgumentsToCarInfo push those mirrors into carInfo, so the
 * mirrors win over whatever carInfo held before.
 */
public class AddCarPage extends BasePage implements View.OnClickListener {

    /**
     * Holds the time of the last click that was accepted. It is static, so every instance of the
     * page shares one throttle window.
     */
    private static long lastClickTime;
    
    /**
     * Static store for the draft of a car being added. It is read by loadCachedCarInfo, written by
     * saveCachedCarInfo and cleared after a successful add. Every method that uses it returns
     * early when it is null.
     */
    private static AppPreferences carInfoStore   = ServiceLocator.getMapHelper();

    private void onCarSelected(int index) {
    }
    
    /**
     * Returns true when the previous accepted click was under 1200 ms ago, and such a fast click
     * does not move the window. Example: clicks at 0, 1000 and 1300 ms give false, true, false,
     * because 1300 is measured from 0 and not from 1000. A zero or negative gap, such as a clock
     * set back, counts as a slow click and resets the window.
     */
    public static boolean isFastClick() {
        long time = System.currentTimeMillis();
        
        // Both bounds are needed: the gap must be positive and below 1200 ms before the click is
        // treated as a repeat.
        if ( 0 < (time - lastClickTime) && (time - lastClickTime) < 1200) { 
             return true; 
        } 
        
        lastClickTime = time; 
        
        return false; 
    }
    
    /**
     * The declaration order is significant because worseOf keeps the lower ordinal. Phone errors
     * therefore outrank plate, engine and body errors, and Ok sits last so that any error beats
     * it.
     */
    public enum CarInfoValidType {
        PhoneNumNUll,        //手机号未填
        PhoneNumLess,           //手机号不是11位
        
        LicensePlateNull,    //车牌号为空
        LicensePlateLess,    //车牌号校验不通过
        
        EngineNumberNull,    //发动机号为空
        EngineNumberLess,    //发动机号小于xx位
        
        VehicleNumberNull,   //车架号为空
        VehicleNumberLess,   //车架号位数不足
        
        CityNull, //城市为空
        InfoPastDue, //有信息，但是信息过期了。
        FilledNoValid, //输入信息，没有一个是正确。
        NoFilledValid, //没有输入信息，但是存在正确信息。
        NoFilledNoValid, //没有任何的输入信息
        NoInfo,       //没有车辆信息
        Ok
    }
    
    /**
     * Created in onCreate before loadCarInfo runs, because a city lookup started there ends in
     * updateLengthHints, which writes to this panel.
     */
    private CarInfoPanel carInfoPanel;
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return carInfoPanel.createView(inflater, container, savedInstanceState);
    }

    /**
     * These mirrors of the chosen brand and model are filled by readArguments, by a cached draft
     * or by the stored car. They are copied into carInfo on every sync and emptied by
     * resetCarInfo.
     */
    private String       carBrandId      = "";
    private String       carBrandName    = "";
    private String       carModelId      = "";
    private String       carModelName    = "";
    private String       carModelImgUrl  = "";

    /**
     * The working copy shown in the form. In "update" mode it is replaced by a clone of the stored
     * car, so edits reach CarInfoManager only through an upload or updateCar.
     */
    PersonalCarInfo      carInfo         = new PersonalCarInfo();
    /**
     * The draft restored from carInfoStore in "add" mode. When it is non-null,
     * applyArgumentsToCarInfo does not overwrite its city short name with the one passed in
     * arguments.
     */
    PersonalCarInfo      savedCarInfo;
    
    private String       currentCity       = "";
    private String       cityName          = "";
    /**
     * Holds the city name that was current before the latest city argument arrived.
     * loadTrafficCityInfo skips the length query when asked for this same name, and
     * applyArgumentsToCarInfo clears the error line only when the city actually differs.
     */
    private String       lastCityName      = "";

    private String       cityShortName     = "";
    /**
     * Phone number used to prefill the form in "add" mode. It comes from the stored phone cache,
     * else from the feedback number if that is all digits, and a non-empty number in the draft
     * replaces it.
     */
    private String       phoneNum          = "";

    HashMap<String, String> carParams      = new HashMap<String, String>();
    
    private List<String> stringList        = new ArrayList<String>();

    private Context      context;

    private Dialog       dialog;
    
    private CommonDialog helpDialog;

    /**
     * Either "add" or "update", taken from the "extra.add.car.action.type" argument. It selects
     * the data source, the panel mode, the upload type and whether a draft is cached.
     */
    private String       actionType        = "add";
    /**
     * The position of the edited car in CarInfoManager. It is used for update, delete and
     * duplicate checks, and as the list position passed when returning to the car list.
     */
    private int          carIndex        = 0;
    
    /**
     * Set once the user picks a plate short name from the dialog. After that, short names passed
     * in page arguments no longer replace it.
     */
    private boolean      cityPicked      = false;
    
    /**
     * A limit of -1 makes the engine number required at any length: checkRequiredFields demands it
     * because the limit is not "0", and -1 <= length always passes the length check.
     */
    private final String defaultEngineLength = "-1";  //没拿到城市时，发动机号位数默认值
    /**
     * A limit of "0" makes the body number optional and hides its hint. checkRequiredFields skips
     * it, and updateLengthHints hides the hint when the value is 0.
     */
    private final String defaultBodyLength   = "0"; //没拿到城市时，车架号位数默认值
    
    private String engineLengthLimit = defaultEngineLength;
    private String bodyLengthLimit   = defaultBodyLength;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Prefers the main activity as the context for dialogs and inflation, and falls back to
        // the application when no activity exists.
        context = MapUtils.getMainActivity();
        if (context == null) {
            context = MapUtils.getApplication();
        }
        if (MapUtils.getMainActivity() != null) {
            currentCity = MapUtils.getMainActivity().getCurrentCity();
        }
        
        carInfoPanel = new CarInfoPanel();
        carInfoPanel.setActionListener(actionHandler);

        // Runs after the panel and its listener exist, because a city lookup started here reports
        // back into the panel.
        loadCarInfo();
    }

    @Override
    public void onStart(Bundle savedInstanceState) {
        super.onStart(savedInstanceState);
        // Starts the plate short-name detection on every start. It also defaults the city to the
        // map's current city when none is set.
        locateCity();
    }
    
    @Override
    public void onViewCreated(Bundle savedInstanceState) {
        super.onViewCreated(savedInstanceState);
        // Arguments are applied after state restore, so values passed in by the brand, model or
        // city page take effect over the restored state.
        onRestoreState(savedInstanceState);
        
        applyArgumentsToCarInfo();
    }

    /** The city and model pages hand their choice back by opening this page again. */
    @Override
    public void onNewArguments(Bundle args) {
        super.onNewArguments(args);
        applyArgumentsToCarInfo();
    }

    @Override
    public void onPageShow() {
        super.onPageShow();
        
        carInfoPanel.beforePageShow();
        
        // A "extra.getviolations.failcode" argument replays a failure reported elsewhere. The
        // message shown is for the passed code, but the highlighted field is the worse of that
        // code and a fresh required-field check.
        Bundle b = getPageArguments();
        if (b != null) {
            if (b.containsKey("extra.getviolations.failcode")) {
                CarInfoValidType failCode = (CarInfoValidType) b.getSerializable("extra.getviolations.failcode");
                
                showValidationError(failCode);
                // Example: the passed code is EngineNumberLess and the phone is empty. The message
                // is the engine length error, while the phone field is highlighted because
                // PhoneNumNUll has the lower ordinal.
                highlightInvalidField(worseOf(checkRequiredFields(carInfo), failCode));
            } else if (actionType.equals("update")) {
                // 进页面编辑车辆信息时，进行一次完整的校验并展示错误
                validateCarInfo(carInfo);
            }

        }
        
        // Rendering runs after validation, so the panel receives carInfo with the mode, title and
        // plate lock already chosen for add or edit.
        showCarInfo(carInfo);
        carInfoPanel.afterPageShow();
    }

    @Override
    public void onPageHide() {
        super.onPageHide();
    }

    @Override
    public void onPause() {
        // Copies the typed values into carInfo before pausing, so a visit to the city or model
        // page does not lose them when this page is shown again.
        syncCarInfoFromPanel();
        super.onPause();
    }

    @Override
    public void onPageDestroy() {
        // Dismisses every dialog this page may still hold, so none outlives the page.
        if (helpDialog != null) {
            helpDialog.dismiss();
        }
        if (this.dialog != null && this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
        if (this.featureDialog != null) {
            this.featureDialog.dismissDialog();
        }
        super.onPageDestroy();
    }

    /**
     * Reads only the keys that are present, so an argument bundle from one sub-page leaves the
     * other choices unchanged. A city argument shifts the old cityName into lastCityName before
     * storing the new one.
     */
    private void readArguments() {
        Bundle bundle = this.getPageArguments();
        
        if (bundle != null) {
            if (bundle.containsKey(CarModelFragment.KEY_BRAND_ID)) {
                carBrandId = bundle.getString(CarModelFragment.KEY_BRAND_ID);
            }
    
            if (bundle.containsKey(CarModelFragment.KEY_BRAND_NAME)) {
                carBrandName = bundle.getString(CarModelFragment.KEY_BRAND_NAME);
            }
    
            if (bundle.containsKey(CarModelFragment.KEY_CAR_ID)) {
                carModelId = bundle.getString(CarModelFragment.KEY_CAR_ID);
            }
    
            if (bundle.containsKey(CarModelFragment.KEY_CAR_TYPE)) {
                carModelName = bundle.getString(CarModelFragment.KEY_CAR_TYPE);
            }
    
            if (bundle.containsKey(CarModelFragment.KEY_URL)) {
                carModelImgUrl = bundle.getString(CarModelFragment.KEY_URL);
            }
    
            if (bundle.containsKey("extra.add.car.city.names")) {
                this.lastCityName = this.cityName;
                this.cityName = bundle.getString("extra.add.car.city.names");
            }
    
            if (bundle.containsKey("extra.add.car.action.type")) {
                this.actionType = bundle.getString("extra.add.car.action.type");
                if (actionType.equals("update")) {
                    this.carIndex = bundle.getInt("carIndex");
                } else if (actionType.equals("add")) {
                    // In "add" mode the phone is prefilled from the cached value, else from the
                    // feedback number. A number that is not all digits is replaced by an empty
                    // string.
                    this.phoneNum = MapUtils.getStoredValue("store.key.violation.phone.num.cache");
                    if (EmptyUtils.isEmpty(phoneNum)) {
                        String num = ServiceLocator.getMapHelper().getFeedbackPhoneNumber();
                        if (!StringUtils.isNumeric(num)) {
                            // 如果存的电话号码不是纯数字认为是无效的
                            num = "";
                        }
                        this.phoneNum = num;
                    }
                }
            }

            if (bundle.containsKey("extra.add.car.city\u3002province.shortnames")) {
                String shortNames = bundle.getString("extra.add.car.city\u3002province.shortnames");
                // The argument is a comma-separated list, and only its first entry is used. For
                // "Xa,Yb" the short name becomes "Xa", and only in "add" mode when the user has
                // not already picked one.
                final String[] shortNameArr = shortNames.split(",");

                if (!EmptyUtils.isEmpty(shortNameArr[0]) && !cityPicked ) {
                    if (actionType.equals("add")) {
                        this.cityShortName = shortNameArr[0];
                    }
                }
            }
        }
    }

    /**
     * Merges page arguments into carInfo and then reacts to the resulting city. A non-empty city
     * triggers a limit lookup and may apply the passed short name. An empty city restores the
     * default limits and clears the error line.
     */
    private void applyArgumentsToCarInfo() {
        readArguments();
        
        carInfo.setCarBrandId(carBrandId);
        carInfo.setCarBrandName(carBrandName);

        carInfo.setCarModelId(carModelId);
        carInfo.setCarModelName(carModelName);
        carInfo.setCarModelImgUrl(carModelImgUrl);

        // Writes the city only when either the old or the new name is non-empty. This way an empty
        // argument never clears a city that carInfo got from a draft, the stored car or
        // locateCity.
        if (!EmptyUtils.isEmpty(lastCityName) || !EmptyUtils.isEmpty(cityName)) {
            carInfo.setCityName(cityName);
        }
        
        if (!EmptyUtils.isEmpty(carInfo.getCityNameStr())) {
            if (!carInfo.getCityNameStr().equals(lastCityName)) {
                showValidationError(CarInfoValidType.Ok);                    
            }
            
            loadTrafficCityInfo(carInfo.getCityNameStr());
            
            // The argument short name applies only to a fresh add, with no draft and no manual
            // pick, so it never replaces a value the user or the draft supplied.
            if (!cityPicked && actionType.equals("add")
                    && savedCarInfo == null) {
                carInfo.setCityShortName(cityShortName);
            }
            
        } else {
            engineLengthLimit = defaultEngineLength;
            bodyLengthLimit   = defaultBodyLength;
            
            updateLengthHints();
            showValidationError(CarInfoValidType.Ok);
        }
    }

    /**
     * Called once from onCreate. In "add" mode it restores the cached draft, if any, over the
     * argument values. In "update" mode it copies the stored car at carIndex and refills the
     * mirror fields from it.
     */
    private void loadCarInfo() {
        readArguments();

        if (actionType.equals("add")) {
            savedCarInfo = this.loadCachedCarInfo();
            if (savedCarInfo != null) {
                carBrandId = savedCarInfo.getCarBrandId();
                carBrandName = savedCarInfo.getCarBrandName();

                carModelId = savedCarInfo.getCarModelId();
                carModelName = savedCarInfo.getCarModelName();
                carModelImgUrl = savedCarInfo.getCarModelImgUrl();
                
                cityName = savedCarInfo.getCityNameStr();
                cityShortName = savedCarInfo.getCityShortName();
                
                // An empty phone in the draft keeps the number that readArguments prefilled,
                // instead of blanking it.
                if (EmptyUtils.isNotEmpty(savedCarInfo.getPhoneNum())) {
                    phoneNum = savedCarInfo.getPhoneNum();
                }
                
                carInfo.setCityShortName(cityShortName);
                carInfo.setBodyNumber(savedCarInfo.getBodyNumber());
                carInfo.setLicensePlate(savedCarInfo.getLicensePlate());
                carInfo.setEngineNumber(savedCarInfo.getEngineNumber());
                carInfo.setCityName(cityName);
            }

            // These run with or without a draft. With no draft they copy the argument values, and
            // with a draft they copy the draft values just read into the mirrors.
            carInfo.setCarBrandId(carBrandId);
            carInfo.setCarBrandName(carBrandName);

            carInfo.setCarModelId(carModelId);
            carInfo.setCarModelName(carModelName);
            carInfo.setCarModelImgUrl(carModelImgUrl);
            
            carInfo.setPhoneNum(phoneNum);

        } else if (actionType.equals("update")) {
            // Works on a clone, so edits stay off the stored car until an upload succeeds or
            // updateCar is called.
            carInfo = CarInfoManager.getCar(carIndex).clone();
            carBrandId = carInfo.getCarBrandId();
            carBrandName = carInfo.getCarBrandName();

            carModelId = carInfo.getCarModelId();
            carModelName = carInfo.getCarModelName();
            carModelImgUrl = carInfo.getCarModelImgUrl();
            
            cityName = carInfo.getCityNameStr();
            cityShortName = carInfo.getCityShortName();
        }
        
        if (!EmptyUtils.isEmpty(carInfo.getCityNameStr())) {
            loadTrafficCityInfo(carInfo.getCityNameStr());
        }
    }

    /**
     * In edit mode the plate cannot be changed and delete is offered. Tapping the plate then
     * reaches result code 8, which shows the hint that the plate cannot be edited. Add mode does
     * the reverse. A null car leaves the panel as it is.
     */
    private void showCarInfo(PersonalCarInfo carInfo) {
        if (carInfo != null) {
            if (actionType.equals("update")) {
                carInfoPanel.setPlateEditable(false);
                carInfoPanel.setDeleteVisible(true);
                
                carInfoPanel.setEditMode(true);

                carInfoPanel.setTitle("编辑车辆");
            } else {
                carInfoPanel.setPlateEditable(true);
                carInfoPanel.setDeleteVisible(false);

                carInfoPanel.setEditMode(false);
                
                carInfoPanel.setTitle("添加车辆");
            }
            
            carInfoPanel.setCarInfo(carInfo);
        }
    }

    /**
     * Saving always syncs first, so validation sees what is on screen. A non-empty phone is cached
     * for later prefills, even when saving fails.
     */
    private void saveCarInfo() {
        syncCarInfoFromPanel();
        
        if (EmptyUtils.isNotEmpty(carInfo.getPhoneNum())) {
            MapUtils.putStoredValue("store.key.violation.phone.num.cache", carInfo.getPhoneNum());
        }
        
        if (isNetworkAvailable()) {
            if (actionType.equals("add")) {
                // The draft is cached before the upload, so it survives a failed add, and
                // addCarListener.onSuccess clears it.
                saveCachedCarInfo(carInfo);
                addCar();
            } else if (actionType.equals("update")) {
                updateCar(carIndex);
            }
        } else {
            // When offline, the draft is stored only in add mode and nothing is
            // uploaded.
            if (actionType.equals("add")) {
                saveCachedCarInfo(carInfo);
            }
            CustomToast.showText(MapUtils.getStringById(R.string.sogounav_error_http), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Turns CarInfoManager's add outcomes into toasts. Only success leaves the page, by clearing
     * the draft and opening the car list at the last car index.
     */
    private CarInfoManager.CarSyncListener addCarListener = new CarInfoManager.CarSyncListener() {

        @Override
        public void onLimitReached() {
            CustomToast.showText("一个帐号最多只能添加两辆车", Toast.LENGTH_SHORT).show();
        }
        
        @Override
        public void onLoginRequired() {
            CustomToast.showText("请先登录", Toast.LENGTH_SHORT).show(); 
        }
        
        @Override
        public void onFailure() {
            CustomToast.showText("添加失败,请稍后再试", Toast.LENGTH_SHORT).show();
        }
        
        @Override
        public void onDataInvalid() {
            CustomToast.showText("车辆不存在或者已经被删除,请重新登录", Toast.LENGTH_SHORT).show();
        }
        
        @Override
        public void onSuccess() {
            SessionLog.logKeyValues("e", "8305");
            CustomToast.showText("添加成功", Toast.LENGTH_SHORT).show();
            clearCachedCarInfo();
            // Uses count - 1, the last position in CarInfoManager's list after the add.
            goToCarList(CarInfoManager.getCarCount() - 1);
        }
    }; 
    
    /**
     * Uploads only when validateCarInfo passes and no duplicate is found. The duplicate check
     * passes -1 here, while updateCar passes the edited index.
     */
    private void addCar() {
        if (validateCarInfo(carInfo)) {
            if (CarInfoManager.isDuplicateCar(carInfo, -1)) {
                CustomToast.showText("已存在相同车辆", Toast.LENGTH_SHORT).show();
                return;
            }
            
            // Sends a clone of carInfo with the ADD status rather than carInfo itself.
            CarInfoManager.uploadCar(0, 
                    UserCarInfoParam.StatusType.ADD, 
                    carInfo.clone(), true, true,
                    addCarListener);
        }
    }

    /**
     * Brand, model and city come from the mirror fields; plate, numbers, phone and short name come
     * from the panel. The three picker values are ints on the panel and are stored on carInfo as
     * decimal strings.
     */
    private void syncCarInfoFromPanel() {
        carInfo.setCarBrandId(carBrandId);
        carInfo.setCarBrandName(carBrandName);
        
        carInfo.setCarModelId(carModelId);
        carInfo.setCarModelName(carModelName);
        carInfo.setCarModelImgUrl(carModelImgUrl);
        
        carInfo.setCityName(cityName);
        
        carInfo.setCityShortName(carInfoPanel.getCityShortName());
        carInfo.setEngineNumber(carInfoPanel.getEngineNumber());
        carInfo.setLicensePlate(carInfoPanel.getPlateNumber());
        carInfo.setBodyNumber(carInfoPanel.getBodyNumber());
        
        carInfo.setPhoneNum(carInfoPanel.getPhoneNum());
        
        carInfo.setCarType(String.valueOf(carInfoPanel.getCarType()));
        carInfo.setLicenseColor(String.valueOf(carInfoPanel.getLicenseColor()));
        carInfo.setSeatNumber(String.valueOf(carInfoPanel.getSeatNumber()));
    }
    
    /**
     * Turns update outcomes into toasts. On success it clears the car's cached violations and
     * returns to the list at the same index.
     */
    private CarInfoManager.CarSyncListener updateCarListener = new CarInfoManager.CarSyncListener() {

        @Override
        public void onLoginRequired() {
            CustomToast.showText("请先登录", Toast.LENGTH_SHORT).show(); 
        }
        
        @Override
        public void onFailure() {
            CustomToast.showText("修改失败，请稍后再试", Toast.LENGTH_SHORT).show();
        }
        
        @Override
        public void onDataInvalid() {
            CustomToast.showText("车辆不存在或者已经被删除,请重新登录", Toast.LENGTH_SHORT).show();
        }
    
        @Override
        public void onTokenExpired() {
            CustomToast.showText("修改失败，同步请求已过期", Toast.LENGTH_SHORT).show();
        }
        
        @Override
        public void onSuccess() {
            SessionLog.logKeyValues("e", "8302");
            CustomToast.showText("修改成功", Toast.LENGTH_SHORT).show();
            
            clearViolations();
            
            goToCarList(AddCarPage.this.carIndex);
            
        }
    }; 
    
    /**
     * Same flow as addCar, but with the UPDATE status and with the edited index passed both to the
     * duplicate check and to the upload.
     */
    private void updateCar(int carIndex) {
        if (validateCarInfo(carInfo)) {
            if (CarInfoManager.isDuplicateCar(carInfo, carIndex)) {
                CustomToast.showText("已存在相同车辆", Toast.LENGTH_SHORT).show();
                return;
            }
            CarInfoManager.uploadCar(carIndex, 
                    UserCarInfoParam.StatusType.UPDATE, 
                    carInfo.clone(), true, true,
                    updateCarListener);
            
        }
    }

    private boolean isNetworkAvailable() {
        return NetworkUtil.isNetworkConnected();
    }

    /**
     * Runs the presence check and the format check separately. It highlights the worse field and
     * shows one message: the single failing check's own message, or the generic NoFilledNoValid
     * text when both fail. Example: empty phone and a malformed plate give PhoneNumNUll and
     * LicensePlateLess, so the phone is highlighted and the err_2 text is shown. Returns true only
     * when both checks return Ok.
     */
    private boolean validateCarInfo(PersonalCarInfo carInfo) {
        CarInfoValidType typeA = checkRequiredFields(carInfo);
        CarInfoValidType typeB = checkFieldLengths(carInfo);
        
        highlightInvalidField(worseOf(typeA, typeB));
        
        if (typeA != CarInfoValidType.Ok && typeB == CarInfoValidType.Ok) {
            showValidationError(typeA);
        } else if (typeA != CarInfoValidType.Ok && typeB != CarInfoValidType.Ok) {
            showValidationError(CarInfoValidType.NoFilledNoValid);
        } else if (typeA == CarInfoValidType.Ok && typeB != CarInfoValidType.Ok) {
            showValidationError(typeB);
        } else {
            showValidationError(CarInfoValidType.Ok);
        }
        
        if (typeA == CarInfoValidType.Ok && typeB == CarInfoValidType.Ok) {
            return true;
        }
        return false;
    }
    
    /**
     * Returns whichever code has the lower ordinal, which is the one declared earlier in
     * CarInfoValidType. If either argument is null it returns b, so a null a yields b and a null b
     * yields null.
     */
    private CarInfoValidType worseOf(CarInfoValidType a, CarInfoValidType b) {
        if (a == null || b == null) {
            return b;
        }
        if (a.ordinal() < b.ordinal()) {
            return a;
        }
        return b;
    }
    
    /**
     * Returns the first missing field in the order city, plate, engine, body, phone. Engine and
     * body count as required unless their limit is exactly "0". With the defaults, the engine
     * limit of -1 makes the engine number required and the body limit of 0 makes the body number
     * optional.
     */
    private CarInfoValidType checkRequiredFields(PersonalCarInfo carInfo) {
        CarInfoValidType type = CarInfoValidType.Ok;
        
        if (carInfo == null) {
            type = CarInfoValidType.NoInfo;
            return type;
        }
        
        if (EmptyUtils.isEmpty(carInfo.getCityNameStr())) {
            type = CarInfoValidType.CityNull;
            return type;
        }
        if (EmptyUtils.isEmpty(carInfo.getLicensePlate())) {
            type = CarInfoValidType.LicensePlateNull;
            return type;
        }
        if (!this.engineLengthLimit.equals("0") && EmptyUtils.isEmpty(carInfo.getEngineNumber())) {
            type = CarInfoValidType.EngineNumberNull;
            return type;
        }
        if (!this.bodyLengthLimit.equals("0") && EmptyUtils.isEmpty(carInfo.getBodyNumber())) {
            type = CarInfoValidType.VehicleNumberNull;
            return type;
        }
        if (EmptyUtils.isEmpty(carInfo.getPhoneNum())) {
            type = CarInfoValidType.PhoneNumNUll;
            return type;
        }
        
        return type;
    }
    
    /**
     * Checks formats in the order plate, engine, body, phone. Empty engine, body and phone values
     * pass here, because checkRequiredFields reports those.
     */
    private CarInfoValidType checkFieldLengths(PersonalCarInfo carInfo) {
        CarInfoValidType type = CarInfoValidType.Ok;
        
        if (carInfo == null) {
            type = CarInfoValidType.NoInfo;
            return type;
        }
        
        if (!PlateNumberUtils.isValidPlate(carInfo.getLicensePlate())) {
            type = CarInfoValidType.LicensePlateLess;
            return type;
        }
        
        if (!isEngineNumberValid(carInfo.getEngineNumber())) {
            type = CarInfoValidType.EngineNumberLess;
            return type;
        }
                
        if (!isBodyNumberValid(carInfo.getBodyNumber())) {
            type = CarInfoValidType.VehicleNumberLess;
            return type;
        }
        
        if (!isPhoneNumValid(carInfo.getPhoneNum())) {
            type = CarInfoValidType.PhoneNumLess;
            return type;
        }
        
        return type;
    }

    /**
     * Valid when empty or at least the limit long. Example: with a limit of "6", "12345" fails
     * because 6 > 5. A limit of -1 or an unparsable limit, which becomes 0, accepts any length.
     */
    private boolean isEngineNumberValid(String engineNumber) {
        if (EmptyUtils.isEmpty(engineNumber) 
                || parseIntSafe(engineLengthLimit) <= engineNumber.length()) {
            return true;
        }
        return false;
    }

    private boolean isBodyNumberValid(String bodyNumber) {
        if (EmptyUtils.isEmpty(bodyNumber) 
                || parseIntSafe(bodyLengthLimit) <= bodyNumber.length()) {
            return true;
        }
        return false;
    }

    /**
     * Only an empty value or exactly 11 characters passes. The characters themselves are not
     * checked here.
     */
    private boolean isPhoneNumValid(String phoneNum) {
        if (EmptyUtils.isEmpty(phoneNum) || phoneNum.length() == 11 ) {
            return true;
        }
        return false;
    }

    /**
     * Only ever turns an error flag on. CityNull, the summary codes, Ok and null leave the panel's
     * flags unchanged.
     */
    private void highlightInvalidField(CarInfoValidType failCode) {
        if (failCode != null) {
            switch(failCode) {
                case LicensePlateNull:
                case LicensePlateLess:{
                    carInfoPanel.setPlateError(true);
                    break;
                }
                case EngineNumberNull:
                case EngineNumberLess: {
                    carInfoPanel.setEngineError(true);
                    break;
                }
                case VehicleNumberNull:
                case VehicleNumberLess: {
                    carInfoPanel.setBodyError(true);
                    break;
                }
                case PhoneNumNUll:
                case PhoneNumLess: {
                    carInfoPanel.setPhoneError(true);
                    break;
                }
                
                default: {
                }
            }
        }
    }
    
    /**
     * Maps a code to a message and shows it through the panel. Ok hides the error, and a null code
     * shows an error with an empty message. The "Less" messages for engine and body are formatted
     * with the current limit string. Several codes share the err_1 text.
     */
    private void showValidationError(CarInfoValidType failCode) {
        String errorMessage = "";
        boolean bErr = true;
        
        if (failCode != null) {
            switch(failCode) {
                case LicensePlateNull:{
                    errorMessage = MapUtils.getStringById(R.string.sogounav_usercenter_car_info_err_1);
                    break;
                }
                case LicensePlateLess: {
                    errorMessage = MapUtils.getStringById(R.string.sogounav_usercenter_car_info_err_5);
                    break;
                }
                case EngineNumberNull:

                    errorMessage = MapUtils.getStringById(R.string.sogounav_usercenter_car_info_err_1);
                    
                    break;
                case EngineNumberLess: {
                    errorMessage = MapUtils.getFormattedString(R.string.sogounav_usercenter_car_info_err_10, engineLengthLimit);
                    break;
                }
                case VehicleNumberNull:

                    errorMessage = MapUtils.getStringById(R.string.sogounav_usercenter_car_info_err_1);
                    
                    break;
                case VehicleNumberLess: {
                    errorMessage = MapUtils.getFormattedString(R.string.sogounav_usercenter_car_info_err_7, bodyLengthLimit);
                    break;
                }
                case PhoneNumNUll: {
                    errorMessage = MapUtils.getStringById(R.string.sogounav_usercenter_car_info_err_13);
                    break;
                }
                case PhoneNumLess: {
                    errorMessage = MapUtils.getStringById(R.string.sogounav_usercenter_car_info_err_14);
                    break;
                }
                case NoInfo: {
                    errorMessage = MapUtils.getStringById(R.string.sogounav_usercenter_car_info_err_1);
                    break;
                }
                case CityNull: {
                    errorMessage = MapUtils.getStringById(R.string.sogounav_usercenter_car_info_err_1);
                    break;
                }
                case NoFilledNoValid: {
                    errorMessage = MapUtils.getStringById(R.string.sogounav_usercenter_car_info_err_2);
                    break;
                }
                case NoFilledValid: {
                    errorMessage = MapUtils.getStringById(R.string.sogounav_usercenter_car_info_err_1);
                    break;
                }
                case FilledNoValid: {
                    errorMessage = MapUtils.getStringById(R.string.sogounav_usercenter_car_info_err_3);
                    break;
                }
                case InfoPastDue: {
                    errorMessage = MapUtils.getStringById(R.string.sogounav_usercenter_car_info_err_12);
                    break;
                }

                case Ok: {
                    bErr = false;
                    break;
                }
                
                default: {
                    errorMessage = "";
                    break;
                }
            }
        }
        
        carInfoPanel.showError(bErr, errorMessage);
    }

    /**
     * Despite its name, it opens the car brand page and passes this page's class under
     * KEY_PAGE_FROM. It syncs first and opens nothing while offline.
     */
    private void openViolationQuery() {
        syncCarInfoFromPanel();
        
        if (isNetworkAvailable()) {
            Bundle bundle = new Bundle();
            bundle.putSerializable(CarBrandFragment.KEY_PAGE_FROM, AddCarPage.this.getClass());
            MapUtils.openPage(CarBrandFragment.class, bundle);
        } else {
            CustomToast.showResText(R.string.sogounav_error_http, Toast.LENGTH_SHORT).show();
        }
    }
    
    /**
     * Resets this page's state, opens the car list with the current action type and the given
     * index, and then finishes this page.
     */
    private void goToCarList(int carIndex) {
        resetCarInfo();
        Bundle bundle = new Bundle();
        bundle.putString("extra.add.car.action.type", actionType);
        bundle.putInt("carIndex", carIndex);
        MapUtils.openPageOnMain(CarViolationFragment.class, bundle);
        AddCarPage.this.finishPage();
       
        
    }

    /**
     * Restores the mirrors and limits to their initial values. It does not reset phoneNum,
     * actionType or cityPicked.
     */
    private void resetCarInfo() {
        carBrandId = "";
        carBrandName = "";
        carModelId = "";
        carModelName = "";
        carModelImgUrl = "";
        cityName = "";
        lastCityName = "";
        cityShortName = "";
        engineLengthLimit = "-1";
        bodyLengthLimit   = "0";
        carInfo = new PersonalCarInfo();
    }
    
    /**
     * Ignores the request while the dialog is already showing. Picking an entry sets cityPicked,
     * so later arguments cannot replace the choice.
     */
    private void showCityChooser() {
        if (this.dialog != null && this.dialog.isShowing()) {
            return;
        }
        
        this.dialog = PlateNumberUtils.createCityShortNameDialog(
                context, 
                carInfoPanel.getCityShortName(), 
                new PlateNumberUtils.ShortNameSelectListener() {
                    @Override
                    public void onItemSelected(String text, int item) {
                        cityPicked = true;
                        cityShortName = text;
                        carInfoPanel.setCityShortName(text);
                    }
                }
        );
    }
    
    private CarFeatureChooseDialog featureDialog;
    
    /**
     * The dialog is created once and reused. Its listener forwards select, change and confirm
     * events to the panel, which updates the matching field.
     */
    public void showFeaturePicker(CarFeatureChooseDialog.WhichPicker which, int current) {
        if (this.featureDialog == null) {
            featureDialog = new CarFeatureChooseDialog();
            featureDialog.setPickerListener(featurePickerListener);
        }
        
        featureDialog.showPicker(which, current);
        
    }
    
    private CarFeatureChooseDialog.PickerListener featurePickerListener = new CarFeatureChooseDialog.PickerListener() {
    
        @Override
        public void onItemSelected(int item) {
            carInfoPanel.onItemSelected(item);
        }
        
        @Override
        public void onItemChanged(int item) {
            carInfoPanel.onItemChanged(item);
        }
        
        @Override
        public void onItemConfirmed(int item) {
            carInfoPanel.onItemConfirmed(item);
        }
    };
    
    /**
     * Builds a new help dialog whenever none is showing. Its dismiss callback nulls helpDialog, so
     * the next call inflates a fresh one.
     */
    private void showHelpDialog() {
        if (helpDialog != null && helpDialog.isShowing()) {
            return;
        }

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View root = inflater.inflate(R.layout.sogounav_personal_carinfo_question_help_dialog, null);
        CommonDialog.Builder builder = new CommonDialog.Builder(MapUtils.getMainActivity(), R.style.sogounav_CarDialogTheme);
        builder.setCustomContent(root).setCancelableOnTouch(true);
        helpDialog = builder.create();

        View backLayout = root.findViewById(R.id.sogounav_back_layout);
        if (backLayout != null) {
            backLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (helpDialog != null) {
                        helpDialog.dismiss();
                    }
                }
            });
        }

        helpDialog.setListener(new CommonDialog.DialogLifecycleListener() {

            @Override
            public void onShow() {
            }

            @Override
            public void onDismiss() {
                helpDialog = null;
            }

            @Override
            public void onCancel() {
            }
        });

        helpDialog.show();
    }
    
    @Override
    public boolean onBackPressed() {
        return super.onBackPressed();
    }
    
    /**
     * Dispatches the panel's numbered result codes. One UI log entry is posted after every code,
     * including unknown ones, and it never receives extras here.
     */
    private class ActionHandler implements ListenerHolder.Listener {

        @Override
        public void onResult(int resultCode, Bundle data) {
            UiLogEntry uiLog = UiLogEntry.create();
            switch(resultCode) {
            case 0:
            case 9:  // 返回
                onBackPressed();
                break;
            case 1:  // 保存车辆
                saveCarInfo();
                break;
            case 2:  // 选择城市
                openCitySelect();
                break;
            case 3:  // 选择车型
                openViolationQuery();
                break;
            case 4:
            case 5:  // 帮助说明
                showHelpDialog();
                break;
            case 6:  // 选择城市简称
                showCityChooser();
                break;
            case 7:
                onCarSelected(0);
                break;
            case 8:  // 车牌号不可修改的提示
                // Throttled, so repeated taps within 1200 ms show the hint only once.
                if (!isFastClick()) {
                    showToast("车牌号不可以修改，如车牌号有误，请删除此车信息，重新填写");
                }
                break;
            
            // 车牌号输入框变化
            case 10: 
                // Codes 10 to 12 are live format checks while typing. They show only the format
                // message, and an empty field passes them.
                if (!PlateNumberUtils.isValidPlate(carInfoPanel.getPlateNumber())) {
                    showValidationError(CarInfoValidType.LicensePlateLess);
                } else {
                    showValidationError(CarInfoValidType.Ok);
                }
                break;
            
            case 11: //发动机号变化
                if (!isEngineNumberValid(carInfoPanel.getEngineNumber())) {
                    showValidationError(CarInfoValidType.EngineNumberLess);
                } else {
                    showValidationError(CarInfoValidType.Ok);
                }
                break;
            
            case 12: //车架号变化
                if (!isBodyNumberValid(carInfoPanel.getBodyNumber())) {
                    showValidationError(CarInfoValidType.VehicleNumberLess);
                } else {
                    showValidationError(CarInfoValidType.Ok);
                }
                break;
            case 13: // 删除车辆
                showDeleteConfirm();
                break;
                
            case 14: //选择动力类型
                showFeaturePicker(CarFeatureChooseDialog.WhichPicker.CAR_POWER_TYPE, carInfoPanel.getCarType());
                break;
            case 15: //选择牌照颜色
                showFeaturePicker(CarFeatureChooseDialog.WhichPicker.LICENSE_COLOR, carInfoPanel.getLicenseColor());
                break;
            case 16: //选择座位数
                showFeaturePicker(CarFeatureChooseDialog.WhichPicker.SEAT_COUNT, carInfoPanel.getSeatNumber());
                break;
                
            default:
                break;
            }
            
            LogProcess.postUiLog(uiLog);
        }
    }
    
    /**
     * Fetches the violation-query requirements for the chosen city and turns them into
     * engineLengthLimit and bodyLengthLimit, then refreshes the hints.
     */
    private class TrafficCityInfoTask extends DialogAsyncTask {

        @Override
        protected Object runQuery(final Object... params) {
            final TrafficCityInfoParams param = (TrafficCityInfoParams) params[0];
            return (TrafficCityInfoQueryResult) ServiceLocator.getTrafficCityService().query(param);
        }

        public TrafficCityInfoTask(final Context context, final boolean resetProgress, final boolean needsToRefresh) {
            super(context, resetProgress, needsToRefresh);
            setDialogMessage("正在获取数据");
        }

        @Override
        protected void onResultReady(final Object result) {
            final TrafficCityInfoQueryResult data = (TrafficCityInfoQueryResult) result;
            handleCityInfoResult(data);
        }

        /**
         * A null result restores the defaults. Otherwise each limit becomes the strictest value in
         * the list, and -1 always wins once it appears. Example: engine lengths "6", "-1", "8"
         * give -1; body lengths "0", "4" give 4. An empty list or unparsable values leave both
         * limits at 0, which makes neither number required.
         */
        protected void handleCityInfoResult(TrafficCityInfoQueryResult data) {
            
            super.onResultReady(data);
            
            if (NullUtils.isNull(data)) {
                engineLengthLimit = "-1";
                bodyLengthLimit = "0";
                updateLengthHints();
                return;
            }

            final List<TrafficCityInfo> trafficCityInfoList = data.getTrafficCityInfos();

            int engineLen = 0;
            int bodyLen = 0;
            if (trafficCityInfoList != null && trafficCityInfoList.size() > 0) {
                for (TrafficCityInfo trafficCityInfo : trafficCityInfoList) {

                    final String engineLenStr = trafficCityInfo.getEngine_length();
                    final String bodyLenStr = trafficCityInfo.getBody_length();

                    int tmpEngineLen = parseIntSafe(engineLenStr);
                    
                    // -1 表示需要完整号码，一旦出现就保留
                    if (engineLen != -1 && (tmpEngineLen == -1 || tmpEngineLen > engineLen)) {
                        engineLen = tmpEngineLen;
                    }
                    
                    int tmpBodyLen = parseIntSafe(bodyLenStr);
                    if (bodyLen  != -1 && (tmpBodyLen   == -1 || tmpBodyLen > bodyLen)) {
                        bodyLen = tmpBodyLen;
                    }
                }
            }
            
            
            engineLengthLimit = String.valueOf(engineLen);
            bodyLengthLimit = String.valueOf(bodyLen);
            
    
            updateLengthHints();
        }

        @Override
        protected void onErrorReceived(Throwable t) {
            // On error the limits are left as they were, and the hints are redrawn from them.
            super.onErrorReceived(t);
            updateLengthHints();
        }

    }
    
    /**
     * Skips the query when the name equals lastCityName. Otherwise it passes each comma-separated
     * name through convertCityNames and starts a TrafficCityInfoTask whose result updates the
     * limits.
     */
    private void loadTrafficCityInfo(String cityName) {
        if (cityName != null && cityName.equals(lastCityName)) {
            return;
        }
        
        final TrafficCityInfoParams trafficCityInfoParam = new TrafficCityInfoParams();
        
        if (!EmptyUtils.isEmpty(cityName)) {
            cityName = convertCityNames(cityName);
            trafficCityInfoParam.setCityName(cityName);
        } else {
            trafficCityInfoParam.setCityName(cityName);
        }
        
        trafficCityInfoParam.setListCity(0);
        
        final TrafficCityInfoTask task = new TrafficCityInfoTask(context, false, false);
        task.startTask(new TrafficCityInfoParams[]{trafficCityInfoParam});
    }
    
    /**
     * Any parse failure, including null or "abc", gives 0, which the callers treat as no
     * requirement.
     */
    private int parseIntSafe(String strInput) {
        int nRlt = 0;
        
        try {
            nRlt = Integer.valueOf(strInput);
        } catch (Exception e) {
            nRlt = 0;
        }
        
        return nRlt;
    }
    
    /**
     * Returns early after destruction, because the task's result can arrive after the page is
     * gone. A positive limit shows the formatted count, a negative limit shows the whole-number
     * hint, and 0 hides the hint.
     */
    private void updateLengthHints() {
        if (isPageDestroyed()) {
            return;
        }
        
        int engineLen = parseIntSafe(engineLengthLimit);
        int bodyLen   = parseIntSafe(bodyLengthLimit);
        
        if (engineLen > 0) {
            carInfoPanel.setEngineHint(MapUtils.getFormattedString(R.string.sogounav_usercenter_car_info_err_10, engineLen));
            carInfoPanel.setEngineHintVisible(true);
        } else if (engineLen < 0) {
            carInfoPanel.setEngineHint(MapUtils.getStringById(R.string.sogounav_usercenter_car_info_err_11));
            carInfoPanel.setEngineHintVisible(true);
        } else {
            carInfoPanel.setEngineHint("");
            carInfoPanel.setEngineHintVisible(false);
        }
        
        if (bodyLen > 0) {
            carInfoPanel.setBodyHint(MapUtils.getFormattedString(R.string.sogounav_usercenter_car_info_err_7, bodyLen));
            carInfoPanel.setBodyHintVisible(true);
        } else if (bodyLen < 0) {
            carInfoPanel.setBodyHint(MapUtils.getStringById(R.string.sogounav_usercenter_car_info_err_6));
            carInfoPanel.setBodyHintVisible(true);
        } else {
            carInfoPanel.setBodyHint("");
            carInfoPanel.setBodyHintVisible(false);
        }
    }
    
    /**
     * Trims each comma-separated name, passes it through CharsetConverter and joins the results
     * with commas. Example: "A, B" becomes convert("A") + "," + convert("B"). Null or empty input
     * returns "".
     */
    public static String convertCityNames(String cityNames) {
        final StringBuffer buf = new StringBuffer();
        if (!EmptyUtils.isEmpty(cityNames)) {
            final String[] cityNamesArr = cityNames.split(",");
            for (String oneCityName : cityNamesArr) {
                if (buf.length() == 0) {
                    buf.append(CharsetConverter.convert(oneCityName.trim()));
                } else {
                    buf.append(",");
                    buf.append(CharsetConverter.convert(oneCityName.trim()));
                }
            }
        }
        return buf.toString();
    }

    /**
     * Syncs first so typed values survive the trip, and hands the current city to the city page,
     * which reports back through onNewArguments.
     */
    private void openCitySelect() {
        syncCarInfoFromPanel();
        Bundle bundle = new Bundle();
        bundle.putString("extra.add.car.city.names", cityName);
        MapUtils.openPage(ViolationCityPage.class, bundle);
    }
    
    private ActionHandler actionHandler = new ActionHandler();
    /**
     * Rebuilds the draft with the PersonalCarInfo string constructor. That string was written by
     * saveCachedCarInfo from toString, so both formats must stay in step.
     */
    private PersonalCarInfo loadCachedCarInfo() {
        if (carInfoStore == null) {
            return null;
        }
        
        String data = carInfoStore.getPersonalLastCar();
        if (data != null) {
            return new PersonalCarInfo(data);
        }
        
        return null;
    }
    
    private void clearCachedCarInfo() {
        if (carInfoStore == null) {
            return;
        }
        carInfoStore.clearPersonalLastCar();
    }
    
    /**
     * Offered only in "update" mode. Cancel and confirm post the same UI log entry, with type "0"
     * for cancel and "1" for confirm.
     */
    private void showDeleteConfirm() {
        final UiLogEntry uiLog = UiLogEntry.create();
        if (actionType.equals("update")) {
            CommonDialog.Builder builder = new CommonDialog.Builder(context);
            builder.setTitle(R.string.sogounav_usercenter_del_car_confirm);
            builder.setNegativeButton(R.string.sogounav_common_cancel,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                            
                            HashMap<String, String> logTypes = new HashMap<String, String> ();
                            logTypes.put("type", "0");
                            uiLog.setExtras(logTypes);
                            LogProcess.postUiLog(uiLog);
                        }
                    });
            builder.setPositiveButton(R.string.sogounav_common_confirm,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            deleteCar(carIndex);
                            dialog.dismiss();

                            HashMap<String, String> logTypes = new HashMap<String, String> ();
                            logTypes.put("type", "1");
                            uiLog.setExtras(logTypes);
                            LogProcess.postUiLog(uiLog);
                        }
                    });
            CommonDialog dailog = builder.create();
            dailog.show();
        }
    }
    
    /**
     * Uploads the stored car at carIndex rather than the edited carInfo. A data-invalid reply
     * removes the car locally and then follows the same exit as success: reset carIndex to 0, then
     * open the main page if no cars remain or the list otherwise.
     */
    private void deleteCar(final int carIndex) {
        CarInfoManager.uploadCar(carIndex, 
                UserCarInfoParam.StatusType.DETELE, 
                CarInfoManager.getCar(carIndex),
                true, false, new CarInfoManager.CarSyncListener() {
            
            @Override
            public void onLoginRequired() {
                CustomToast.showText("请先登录", Toast.LENGTH_SHORT).show(); 
            }
            
            @Override
            public void onFailure() {
                CustomToast.showText("删除失败,请稍后再试", Toast.LENGTH_SHORT).show();
            }
            
            
            @Override
            public void onDataInvalid() {
                CarInfoManager.removeCar(carIndex);
                AddCarPage.this.carIndex = 0;
                if (!hasCars()) {
                    AddCarPage.this.finishPage();
                    MapUtils.openPage(MainPage.class, null);
                } else {
                    goToCarList(AddCarPage.this.carIndex);
                }
                
            }
            
            @Override
            public void onSuccess() {
                SessionLog.logKeyValues("e", "8303");
                CustomToast.showText("删除成功", Toast.LENGTH_SHORT).show();
                AddCarPage.this.carIndex = 0;
                if (!hasCars()) {
                    AddCarPage.this.finishPage();
                    MapUtils.openPage(MainPage.class, null);
                } else {
                    goToCarList(AddCarPage.this.carIndex);
                }
                
            }
        });
        
    }


    
    /**
     * True only when the loaded car list and its cars are non-null and at least one car exists.
     * loadCarList is called up to three times.
     */
    public boolean hasCars() {
        return CarInfoManager.loadCarList() != null && CarInfoManager.loadCarList().getCars() != null
        && CarInfoManager.loadCarList().getCars().size() > 0;
    }
    
    private void saveCachedCarInfo(PersonalCarInfo carInfo) {
        if (carInfoStore == null || carInfo == null) {
            return;
        }


        carInfoStore.setPersonalLastCar(carInfo.toString());
    }
    
   
    /**
     * Clears the edited car's violations and writes the car back at carIndex. It does nothing when
     * the car has no violation info.
     */
    private void clearViolations() {
        if (this.carInfo == null) {
            return;
        }
        
        PersonalCarViolationInfo vinfo = this.carInfo.getPersonalViolationInfo();
        if (vinfo != null) {
            vinfo.clearViolations();
            CarInfoManager.updateCar(this.carIndex, this.carInfo);
        }
    }
    
    /**
     * The callback may run off the UI thread, so both paths post to it. A detected short name is
     * applied regardless of cityPicked and re-renders the form.
     */
    private void locateCity() {
        PlateNumberUtils.showCityShortNamePicker(new PlateNumberUtils.ShortNameCallback() {

            @Override
            public void onCityPicked(final String city) {
                UiThread2.runOnUiThread(new Runnable() {
                    public void run() {
                        // The detection can finish after the page is destroyed, so nothing touches
                        // the panel in that case.
                        if (isPageDestroyed()) {
                            return;
                        }

                        hideCityLoading();
                        cityShortName = city;

                        carInfo.setCityShortName(city);
                        showCarInfo(carInfo);
                    }
                });
            }

            @Override
            public void onCancel() {
                UiThread2.runOnUiThread(new Runnable() {
                    public void run() {
                        showCityLoading();
                    }
                });
            }
        });

        // With no city chosen, it falls back to the map's current city, but only when a city pack
        // exists for it with a non-zero status.
        if (EmptyUtils.isEmpty(cityName)) {

            CityInfo cityInfo = AppServices.getCityPackManager().findPack(currentCity);
            if (cityInfo != null) {
                if (cityInfo.getStatus() != 0) {
                    cityName = currentCity;
                    carInfo.setCityName(cityName);
                }
            }
        }

    }
    
    public void hideCityLoading() {
        carInfoPanel.hideCityLoading();
    }

    public void showCityLoading() {
        carInfoPanel.showCityLoading();
    }
    
    /**
     * Shows a centered toast built from the vertical toast layout, with the message set on its
     * text view.
     */
    private void showToast(String msg){
        final Toast toast = Toast.makeText(MapUtils.getMainActivity(), msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View root = inflater.inflate(R.layout.sogounav_common_toast_vertical_layout, null, false);
        toast.setView(root);
        root.requestLayout();

        TextView text = (TextView) root.findViewById(R.id.sogounav_toast_vertical_text);
        text.setText(msg);
        toast.show();
    }

    @Override
    protected void onOrientationChanged() {
    }

    @Override
    protected void onLayoutRefresh() {
    }

    @Override
    public void onClick(View v) {

    }
}
