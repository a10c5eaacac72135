package com.evrovan.map.android.sogounav.violation;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.evrovan.map.android.sogounav.ListenerHolder;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.violation.text.PlateTransformationMethod;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

/**
 * The form of AddCarPage: plate, engine and body numbers, phone, city, model and the three car
 * features. Taps and text changes go to the action listener as the codes AddCarPage handles:
 * 0 back, 1 save, 2 city, 3 model, 4 and 5 help, 6 plate prefix, 8 a tap on a plate that cannot
 * change, 10 to 12 plate, engine and body text changes, 13 delete, 14 to 16 the feature pickers.
 */
public class CarInfoPanel implements View.OnClickListener {

    private ListenerHolder.Listener listener;

    private View rootView;
    private TextView titleText;
    private TextView cityText;
    private TextView modelText;
    private TextView cityShortNameView;
    private EditText plateEdit;
    private EditText engineEdit;
    private EditText bodyEdit;
    private EditText phoneEdit;
    private TextView engineHint;
    private TextView bodyHint;
    private View errorLayout;
    private TextView errorText;
    private View deleteButton;
    private View cityLoading;
    private TextView powerTypeText;
    private TextView colorText;
    private TextView seatCountText;

    /** -1 means not chosen yet. */
    private int carType = -1;
    private int licenseColor = -1;
    private int seatNumber = -1;

    private boolean plateEditable = true;
    private boolean editMode;
    /** Off while the page fills the form, so that filling it reports no text change. */
    private boolean watching = true;

    public void setActionListener(ListenerHolder.Listener listener) {
        this.listener = listener;
    }

    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.sogounav_personal_add_car, container, false);
        titleText = (TextView) rootView.findViewById(R.id.sogounav_title);
        cityText = (TextView) rootView.findViewById(R.id.sogounav_add_car_city);
        modelText = (TextView) rootView.findViewById(R.id.sogounav_add_car_model);
        cityShortNameView = (TextView) rootView.findViewById(R.id.sogounav_personal_car_choose_city_short_name);
        plateEdit = (EditText) rootView.findViewById(R.id.sogounav_personal_car_plate_number);
        engineEdit = (EditText) rootView.findViewById(R.id.sogounav_add_car_engine_number);
        bodyEdit = (EditText) rootView.findViewById(R.id.sogounav_add_car_body_number);
        phoneEdit = (EditText) rootView.findViewById(R.id.sogounav_add_car_phone_number);
        engineHint = (TextView) rootView.findViewById(R.id.sogounav_add_car_engine_hint);
        bodyHint = (TextView) rootView.findViewById(R.id.sogounav_add_car_body_hint);
        errorLayout = rootView.findViewById(R.id.sogounav_personal_error_info_tip_layout);
        errorText = (TextView) rootView.findViewById(R.id.sogounav_add_car_error_text);
        deleteButton = rootView.findViewById(R.id.sogounav_delete_car);
        cityLoading = rootView.findViewById(R.id.sogounav_add_car_city_loading);
        powerTypeText = (TextView) rootView.findViewById(R.id.sogounav_car_power_type_textview);
        colorText = (TextView) rootView.findViewById(R.id.sogounav_car_license_color_textview);
        seatCountText = (TextView) rootView.findViewById(R.id.sogounav_car_seat_count_textview);

        int[] clickIds = {R.id.sogounav_PersonalTitleBarLeftButton, R.id.sogounav_PersonalLCarSubmitBtn,
                R.id.sogounav_add_car_city, R.id.sogounav_add_car_model, R.id.sogounav_add_car_engine_help,
                R.id.sogounav_add_car_body_help, R.id.sogounav_personal_car_choose_city_short_name,
                R.id.sogounav_personal_car_plate_number, R.id.sogounav_delete_car, R.id.sogounav_car_power_type_lin,
                R.id.sogounav_car_license_color_lin, R.id.sogounav_car_seat_count_lin};
        for (int id : clickIds) {
            rootView.findViewById(id).setOnClickListener(this);
        }
        plateEdit.setTransformationMethod(new PlateTransformationMethod());
        plateEdit.addTextChangedListener(new ChangeWatcher(10));
        engineEdit.addTextChangedListener(new ChangeWatcher(11));
        bodyEdit.addTextChangedListener(new ChangeWatcher(12));
        return rootView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sogounav_PersonalTitleBarLeftButton:
                sendAction(0);
                break;
            case R.id.sogounav_PersonalLCarSubmitBtn:
                sendAction(1);
                break;
            case R.id.sogounav_add_car_city:
                sendAction(2);
                break;
            case R.id.sogounav_add_car_model:
                sendAction(3);
                break;
            case R.id.sogounav_add_car_engine_help:
                sendAction(4);
                break;
            case R.id.sogounav_add_car_body_help:
                sendAction(5);
                break;
            case R.id.sogounav_personal_car_choose_city_short_name:
                // The prefix is part of the plate, so it cannot change in edit mode either.
                sendAction(editMode ? 8 : 6);
                break;
            case R.id.sogounav_personal_car_plate_number:
                if (!plateEditable) {
                    sendAction(8);
                }
                break;
            case R.id.sogounav_delete_car:
                sendAction(13);
                break;
            case R.id.sogounav_car_power_type_lin:
                sendAction(14);
                break;
            case R.id.sogounav_car_license_color_lin:
                sendAction(15);
                break;
            case R.id.sogounav_car_seat_count_lin:
                sendAction(16);
                break;
            default:
                break;
        }
    }

    private void sendAction(int code) {
        if (listener != null) {
            listener.onResult(code, null);
        }
    }

    private class ChangeWatcher implements TextWatcher {
        private final int code;

        ChangeWatcher(int code) {
            this.code = code;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (watching) {
                sendAction(code);
            }
        }
    }

    public void beforePageShow() {
        watching = false;
    }

    public void afterPageShow() {
        watching = true;
    }

    public void setTitle(String title) {
        titleText.setText(title);
    }

    /** A plate that cannot be edited still takes taps, which report code 8. */
    public void setPlateEditable(boolean editable) {
        plateEditable = editable;
        plateEdit.setFocusable(editable);
        plateEdit.setFocusableInTouchMode(editable);
        plateEdit.setCursorVisible(editable);
    }

    public void setDeleteVisible(boolean visible) {
        deleteButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    public void setCarInfo(PersonalCarInfo car) {
        cityText.setText(car.getCityNameStr());
        modelText.setText(car.getCarModelName());
        setCityShortName(car.getCityShortName());
        plateEdit.setText(car.getLicensePlate());
        engineEdit.setText(car.getEngineNumber());
        bodyEdit.setText(car.getBodyNumber());
        phoneEdit.setText(car.getPhoneNum());
        onItemSelected(parseId(car.getCarType()));
        onItemChanged(parseId(car.getLicenseColor()));
        onItemConfirmed(parseId(car.getSeatNumber()));
    }

    private static int parseId(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    public void setCityShortName(String name) {
        cityShortNameView.setText(EmptyUtils.isEmpty(name) ? "" : name);
    }

    public String getCityShortName() {
        return cityShortNameView.getText().toString();
    }

    /** The plate is shown in capitals and read in capitals: "ab123" gives "AB123". */
    public String getPlateNumber() {
        return plateEdit.getText().toString().toUpperCase();
    }

    public String getEngineNumber() {
        return engineEdit.getText().toString().trim();
    }

    public String getBodyNumber() {
        return bodyEdit.getText().toString().trim();
    }

    public String getPhoneNum() {
        return phoneEdit.getText().toString().trim();
    }

    /** The power type picker reports through onItemSelected. */
    public void onItemSelected(int typeId) {
        carType = typeId;
        powerTypeText.setText(CarPowerTypePicker.PowerType.getNameById(typeId));
    }

    /** The plate colour picker reports through onItemChanged. */
    public void onItemChanged(int colorId) {
        licenseColor = colorId;
        colorText.setText(CarLicenseColorPicker.PlateColor.getNameById(colorId));
    }

    /** The seat count picker reports through onItemConfirmed. */
    public void onItemConfirmed(int seatCount) {
        seatNumber = seatCount;
        seatCountText.setText(CarSeatCountPicker.getSeatDescribe(seatCount));
    }

    public int getCarType() {
        return carType;
    }

    public int getLicenseColor() {
        return licenseColor;
    }

    public int getSeatNumber() {
        return seatNumber;
    }

    /** A marked field shows in its activated state. */
    public void setPlateError(boolean error) {
        plateEdit.setActivated(error);
    }

    public void setEngineError(boolean error) {
        engineEdit.setActivated(error);
    }

    public void setBodyError(boolean error) {
        bodyEdit.setActivated(error);
    }

    public void setPhoneError(boolean error) {
        phoneEdit.setActivated(error);
    }

    /** Hiding the message also clears every field mark. */
    public void showError(boolean show, String message) {
        errorText.setText(message);
        errorLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        if (!show) {
            setPlateError(false);
            setEngineError(false);
            setBodyError(false);
            setPhoneError(false);
        }
    }

    public void setEngineHint(String hint) {
        engineHint.setText(hint);
    }

    public void setEngineHintVisible(boolean visible) {
        engineHint.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setBodyHint(String hint) {
        bodyHint.setText(hint);
    }

    public void setBodyHintVisible(boolean visible) {
        bodyHint.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void showCityLoading() {
        cityLoading.setVisibility(View.VISIBLE);
    }

    public void hideCityLoading() {
        cityLoading.setVisibility(View.GONE);
    }
}
