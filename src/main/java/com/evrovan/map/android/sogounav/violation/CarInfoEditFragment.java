/*
 * Edits the vehicle's plate, power type, plate color and seat count, saves them to SettingsStore
 * and then navigates back. onCreate builds the EditCarLicenseFragment form and wires its plate
 * TextWatcher and the ActionHandler. onActivityCreated fills the form from SettingsStore or, when
 * no plate is stored there, from the first car in CarInfoManager. Every plate edit, picker choice
 * and load re-runs validateForm, which toggles the submit button and caches the result in
 * formValid. The submit action reads that cached flag, so validation must have run after the last
 * change; saving also switches navigation to car mode and reloads the car limit state.
 */
package com.evrovan.map.android.sogounav.violation;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.maps.widget.MessageToastManager;
import com.evrovan.map.android.sogounav.BasePage;
import com.evrovan.map.android.sogounav.ListenerHolder;
import com.evrovan.map.android.sogounav.route.drive.DriveSettingsDialog;
import com.evrovan.map.android.sogounav.route.drive.RouteDriveDetailPage;
import com.evrovan.map.android.sogounav.settings.SettingsFragment;
import com.evrovan.map.android.sogounav.settings.SettingsStore;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

/**
 * 车辆信息编辑页
 */
public class CarInfoEditFragment extends BasePage {

    /**
     * Set in onCreate to the main activity, or to the application when there is none; used for
     * every SettingsStore call and for the short-name dialog.
     */
    private Context context;

    /**
     * Receives the form's button codes; attached to the form in onCreate.
     */
    private ActionHandler actionHandler = new ActionHandler();
    private EditCarLicenseFragment carFormView;
    private LayoutInflater inflater;
    /**
     * Result of the latest validateForm run; it starts false, so submit shows the error toast
     * until some validation has passed.
     */
    private boolean formValid = false;

    /**
     * Created on first use by showFeaturePicker and reused afterwards; dismissed in onPageDestroy.
     */
    private CarFeatureChooseDialog featureDialog;
    /**
     * Each callback writes the picked id into the form and revalidates. The mapping is fixed:
     * onItemSelected sets the power type, onItemChanged the plate color and onItemConfirmed the
     * seat count.
     */
    private CarFeatureChooseDialog.PickerListener featureDialogListener = new CarFeatureChooseDialog.PickerListener() {

        @Override
        public void onItemSelected(int typeId) {
            carFormView.setPowerType(typeId);
            validateForm();
        }

        @Override
        public void onItemChanged(int colorId) {
            carFormView.setPlateColor(colorId);
            validateForm();
        }

        @Override
        public void onItemConfirmed(int seatCount) {
            carFormView.setSeatCount(seatCount);
            validateForm();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The application context is the fallback so SettingsStore always gets a context even when
        // no activity is available.
        context = MapUtils.getMainActivity();
        if (context == null) {
            context = MapUtils.getApplication();
        }
        // Only afterTextChanged does any work; it hands each edit of the plate field to
        // onPlateTextChanged.
        carFormView =  new EditCarLicenseFragment(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                onPlateTextChanged(s);
            }
        });
        carFormView.setListener(actionHandler);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        // The form inflates the layout itself, so carFormView must already exist; onCreate runs
        // before this and creates it.
        return carFormView.createView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Loading waits until the view exists so the form setters have widgets to fill.
        loadSavedCarInfo();
    }

    @Override
    public void onPageShow() {
        super.onPageShow();
    }

    @Override
    protected void onOrientationChanged() {
    }

    @Override
    protected void onLayoutRefresh() {
    }

    /**
     * Fills the form from SettingsStore when both province and plate number are stored there;
     * otherwise it uses the first car in CarInfoManager. Either way it ends by validating.
     */
    private void loadSavedCarInfo() {

        String oldProvince = SettingsStore.getInstance(context).getCarLicenceProvince();
        String oldNumber = SettingsStore.getInstance(context).getCarLicenceNumber();
        String oldType = SettingsStore.getInstance(context).getCarType();
        String oldColor = SettingsStore.getInstance(context).getCarLicenceColor();
        String oldSeat = SettingsStore.getInstance(context).getCarSeatCount();
        if (EmptyUtils.isNotEmpty(oldProvince) && EmptyUtils.isNotEmpty(oldNumber)) {
            carFormView.setCityShortName(oldProvince);
            carFormView.setPlateNumber(oldNumber);
            // Defaults derived from the plate are applied before the stored ids, so the stored
            // type and color override them. For example, a new-energy plate first gets green, then
            // a stored color id replaces it.
            applyPlateDefaults(oldNumber);

            // One try covers all three parses, so an unparsable type also skips the color and seat
            // values that follow it.
            try {
                if (EmptyUtils.isNotEmpty(oldType)) {
                    carFormView.setPowerType(Integer.valueOf(oldType));
                }
                if (EmptyUtils.isNotEmpty(oldColor)) {
                    carFormView.setPlateColor(Integer.valueOf(oldColor));
                }
                if (EmptyUtils.isNotEmpty(oldSeat)) {
                    carFormView.setSeatCount(Integer.valueOf(oldSeat));
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        } else {
            // getCar returns null when the list is empty or cannot be loaded; the form then stays
            // blank. On this path no plate defaults are applied.
            PersonalCarInfo car = CarInfoManager.getCar(0);
            if (car != null) {
                String plateNumber = car.getLicensePlate();
                if (EmptyUtils.isNotEmpty(plateNumber)) {
                    carFormView.setPlateNumber(plateNumber);
                }
                String cityShortName = car.getCityShortName();
                if (EmptyUtils.isNotEmpty(cityShortName)) {
                    carFormView.setCityShortName(cityShortName);
                }

                try {
                    String powerType = car.getCarType();
                    if (EmptyUtils.isNotEmpty(powerType)) {
                        carFormView.setPowerType(Integer.valueOf(powerType));
                    }
                    String plateColor = car.getLicenseColor();
                    if (EmptyUtils.isNotEmpty(plateColor)) {
                        carFormView.setPlateColor(Integer.valueOf(plateColor));
                    }
                    String seatCount = car.getSeatNumber();
                    if (EmptyUtils.isNotEmpty(seatCount)) {
                        carFormView.setSeatCount(Integer.valueOf(seatCount));
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }

        // Runs after filling so the submit button reflects the loaded values.
        validateForm();
    }

    /**
     * When "extra.source.page" names SettingsFragment or RouteDriveDetailPage, that page is opened
     * with this class's simple name as its source. For any other value, or with no arguments,
     * nothing is opened. closePage runs in every case.
     */
    public void returnToSourcePage() {
        Bundle bundle = getPageArguments();
        if (bundle != null) {
            Bundle newBundle = new Bundle();
            String sourcePage = bundle.getString("extra.source.page");
            newBundle.putString("extra.source.page", CarInfoEditFragment.class.getSimpleName());
            if (EmptyUtils.isNotEmpty(sourcePage) && sourcePage.equals(SettingsFragment.class.getSimpleName())) {
                openPage(SettingsFragment.class, newBundle);
            } else if (EmptyUtils.isNotEmpty(sourcePage) && sourcePage.equals(RouteDriveDetailPage.class.getSimpleName())) {
                openPage(RouteDriveDetailPage.class, newBundle);
            }
        }

        closePage();
    }

    public void onPlateTextChanged(Editable editable) {
        // Validation runs on each edit. Defaults are re-derived only when the whole text passes
        // isValidPlate, and they then override earlier picks.
        validateForm();
        // 车牌修改时，实时更新车牌属性
        if (editable != null && EmptyUtils.isNotEmpty(editable.toString())) {
            String text = editable.toString();
            if (PlateNumberUtils.isValidPlate(text)) {
                applyPlateDefaults(text);
            }
        }
    }

    /**
     * A plate that passes isValidNewEnergyPlate gets HYBRID if it also passes
     * isValidElectricPlate, ELECTROMBILE otherwise, and always the GREEN color. Any other plate
     * gets OIL, and its color is left as it was.
     */
    void applyPlateDefaults(String plateNumber) {
        if (PlateNumberUtils.isValidNewEnergyPlate(plateNumber)) {
            if (PlateNumberUtils.isValidElectricPlate(plateNumber)) {
                carFormView.setPowerType(CarPowerTypePicker.PowerType.HYBRID.getId());
            } else {
                carFormView.setPowerType(CarPowerTypePicker.PowerType.ELECTROMBILE.getId());
            }
            carFormView.setPlateColor(CarLicenseColorPicker.PlateColor.GREEN.getId());
        } else {
            carFormView.setPowerType(CarPowerTypePicker.PowerType.OIL.getId());
        }
    }

    // 显示选择对话框
    public void showFeaturePicker(CarFeatureChooseDialog.WhichPicker wichPicker, int presetId) {
        // presetId is the form's current value and is passed through as is, so it may be -1 when
        // the field is unset.
        if (featureDialog == null) {
            featureDialog = new CarFeatureChooseDialog();
            featureDialog.setPickerListener(featureDialogListener);
        }
        featureDialog.showPicker(wichPicker, presetId);
    }

    private void saveCarInfo() {
        // The form getters return -1 for an unset field. Only fields that are set are written, so
        // an unset field keeps whatever SettingsStore already holds. Province and number are
        // written only as a pair.
        final String cityName = carFormView.getCityShortName();
        final String plateNumber = carFormView.getPlateNumber();
        final int carType = carFormView.getPowerType();
        final int plateColor = carFormView.getPlateColor();
        final int seatCount = carFormView.getSeatCount();

        if (EmptyUtils.isNotEmpty(cityName) && EmptyUtils.isNotEmpty(plateNumber)) {
            SettingsStore.getInstance(context).setCarLicenceProvince(cityName);
            SettingsStore.getInstance(context).setCarLicenceNumber(plateNumber);
        }
        if (carType != -1) {
            SettingsStore.getInstance(context).setCarType(String.valueOf(carType));
        }
        if (plateColor != -1) {
            SettingsStore.getInstance(context).setCarLicenceColor(String.valueOf(plateColor));
        }
        if (seatCount != -1) {
            SettingsStore.getInstance(context).setCarSeatCount(String.valueOf(seatCount));
        }
        // Saving always leaves navigation in car scene mode.
        if (!SettingsStore.getInstance(context).isNaviSceneModeCar()) {
            SettingsStore.getInstance(context).setNaviSceneModeCar(true);
        }

        // Reloaded after the write so the drive settings use the new car values.
        DriveSettingsDialog.loadCarLimitState(context);
    }

    private boolean validateForm() {

        // The form is valid only when city and plate are non-empty, the plate passes isValidPlate,
        // and type, color and seat count are all not -1. For example, a valid plate with seatCount
        // -1 returns false and disables submit.
        final String cityName = carFormView.getCityShortName();
        final String plateNumber = carFormView.getPlateNumber();
        final int carType = carFormView.getPowerType();
        final int plateColor = carFormView.getPlateColor();
        final int seatCount = carFormView.getSeatCount();

        boolean formValid = EmptyUtils.isNotEmpty(cityName) && EmptyUtils.isNotEmpty(plateNumber)
                && PlateNumberUtils.isValidPlate(plateNumber)
                && carType != -1
                && plateColor != -1
                && seatCount != -1;

        carFormView.setSubmitEnabled(formValid);

        // Cached for ActionHandler, which checks it on submit instead of validating again.
        this.formValid = formValid;
        return formValid;
    }

    // 车牌简称
    private void requestPlateSuggestions() {
        // Opens the short-name chooser with the current value preselected; the chosen name is
        // written straight into the form.
        PlateNumberUtils.createCityShortNameDialog(context, carFormView.getCityShortName(),
            new PlateNumberUtils.ShortNameSelectListener() {
                @Override
                public void onItemSelected(String shortName, int position) {
                    carFormView.setCityShortName(shortName);
                }
            });
    }

    @Override
    public void onPageDestroy() {
        // The dialog is dismissed before the page is torn down so it does not outlive the page.
        if (featureDialog != null) {
            featureDialog.dismissDialog();
        }
        super.onPageDestroy();
    }

    private class ActionHandler implements ListenerHolder.Listener {

        @Override
        public void onResult(int what, Bundle b) {
            // Codes: 0 back, 1 submit, 6 short-name chooser, 7 power type, 8 plate color, 9 seat
            // count. Any other code is ignored.
            switch (what) {
                case 0:
                    // 返回
                    onBackPressed();
                    break;
                case 1:
                    // 提交
                    if (formValid) {
                        saveCarInfo();
                        returnToSourcePage();
                    } else {
                        MessageToastManager.CustomToast.showText("请填写正确信息", Toast.LENGTH_LONG).show();
                    }
                    break;
                case 6:
                    // 选择车牌简称
                    requestPlateSuggestions();
                    break;
                case 7:
                    // 选择动力类型
                    MapUtils.hideKeyboard();
                    showFeaturePicker(CarFeatureChooseDialog.WhichPicker.CAR_POWER_TYPE,
                            carFormView.getPowerType());
                    break;
                case 8:
                    // 选择车牌颜色
                    MapUtils.hideKeyboard();
                    showFeaturePicker(CarFeatureChooseDialog.WhichPicker.LICENSE_COLOR,
                            carFormView.getPlateColor());
                    break;
                case 9:
                    // 选择座位数
                    MapUtils.hideKeyboard();
                    showFeaturePicker(CarFeatureChooseDialog.WhichPicker.SEAT_COUNT,
                            carFormView.getSeatCount());
                    break;
                default:
                    break;
            }
        }
    }
}
