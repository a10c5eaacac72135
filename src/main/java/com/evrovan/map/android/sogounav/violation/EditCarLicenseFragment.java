/*
 * Builds the car license edit form and turns its clicks into numeric action codes sent to the
 * listener held by ListenerHolder. The caller reacts to those codes and pushes chosen values back
 * through the setters. createView has to run first, because it inflates the layout, finds every
 * widget and wires the clicks; every setter and getter here dereferences those widgets. Power
 * type, plate color and seat count are kept as ids that start at -1, while their text views show
 * the matching names. City and plate number are read straight from the widgets.
 */
package com.evrovan.map.android.sogounav.violation;

import android.os.Bundle;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.evrovan.map.android.maps.c.EventProxy;
import com.evrovan.map.android.sogounav.ListenerHolder;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.violation.text.PlateTransformationMethod;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

public class EditCarLicenseFragment extends ListenerHolder implements View.OnClickListener{

    private View rootView;
    private ImageButton titleLeftButton;
    private Button submitButton;
    private TextView cityShortNameView;
    private EditText plateNumberEdit;
    private View powerTypeLayout;
    private TextView powerTypeText;
    private View colorLayout;
    private TextView colorText;
    private View seatCountLayout;
    private TextView seatCountText;
    private View errorTipLayout;

    /**
     * -1 means nothing has been chosen. The value stays -1 until setPowerType, setPlateColor or
     * setSeatCount runs.
     */
    private int powerType = -1;
    private int plateColor = -1;
    private int seatCount = -1;

    /**
     * Supplied by the caller and attached to the plate field in bindViews. It sees every change to
     * the text, including those made by setPlateNumber.
     */
    private TextWatcher plateTextWatcher;

    public EditCarLicenseFragment(TextWatcher plateTextWatcher) {
        this.plateTextWatcher = plateTextWatcher;
    }

    public View createView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        rootView = inflater.inflate(R.layout.sogounav_personal_edit_car_license, container, false);
        bindViews();
        bindClickListeners();
        return rootView;
    }

    private void bindViews() {
        titleLeftButton  = (ImageButton)rootView.findViewById(R.id.sogounav_PersonalTitleBarLeftButton);
        submitButton = (Button)rootView.findViewById(R.id.sogounav_PersonalLCarSubmitBtn);
        cityShortNameView = (TextView)rootView.findViewById(R.id.sogounav_personal_car_choose_city_short_name);
        plateNumberEdit = (EditText)rootView.findViewById(R.id.sogounav_personal_car_plate_number);
        powerTypeLayout = rootView.findViewById(R.id.sogounav_car_power_type_lin);
        powerTypeText = (TextView)rootView.findViewById(R.id.sogounav_car_power_type_textview);
        colorLayout = rootView.findViewById(R.id.sogounav_car_license_color_lin);
        colorText = (TextView)rootView.findViewById(R.id.sogounav_car_license_color_textview);
        seatCountLayout = rootView.findViewById(R.id.sogounav_car_seat_count_lin);
        seatCountText = (TextView)rootView.findViewById(R.id.sogounav_car_seat_count_textview);
        errorTipLayout = rootView.findViewById(R.id.sogounav_personal_error_info_tip_layout);

        // A transformation method changes only how the text is displayed. getPlateNumber still
        // reads the raw text and upper-cases it itself.
        plateNumberEdit.setTransformationMethod(new PlateTransformationMethod());
        plateNumberEdit.addTextChangedListener(plateTextWatcher);
    }

    private void bindClickListeners() {
        // All six clickable views share this one listener, built from this object by EventProxy.
        View.OnClickListener proxy = (View.OnClickListener) EventProxy.proxyFor(this);

        titleLeftButton.setOnClickListener(proxy);
        submitButton.setOnClickListener(proxy);
        cityShortNameView.setOnClickListener(proxy);
        powerTypeLayout.setOnClickListener(proxy);
        colorLayout.setOnClickListener(proxy);
        seatCountLayout.setOnClickListener(proxy);
    }

    @Override
    public void onClick(View view) {
        // Report the action code of the clicked item
        switch (view.getId()){
            // Codes sent are 0 for the title back button, 1 for submit, 6 for the city short name,
            // 7 for power type, 8 for plate color and 9 for seat count. The payload is always
            // null, so the listener has to read values back through the getters.
            case R.id.sogounav_personal_car_choose_city_short_name:
                listener.onResult(6, null);
                break;
            case R.id.sogounav_car_power_type_lin:
                listener.onResult(7, null);
                break;
            case R.id.sogounav_car_seat_count_lin:
                listener.onResult(9, null);
                break;
            case R.id.sogounav_car_license_color_lin:
                listener.onResult(8, null);
                break;
            case R.id.sogounav_PersonalTitleBarLeftButton:
                listener.onResult(0, null);
                break;
            case R.id.sogounav_PersonalLCarSubmitBtn:
                listener.onResult(1, null);
                break;
            default:
                break;
        }
    }

    public void setSubmitEnabled(boolean enable) {
        // Only this call changes the submit state; until then it is whatever the layout declares.
        submitButton.setEnabled(enable);
    }

    public void setCityShortName(String name) {
        // A null or empty name clears the field, so getCityShortName then returns an empty string.
        if (!EmptyUtils.isEmpty(name)) {
            cityShortNameView.setText(name);
        }else{
            cityShortNameView.setText("");
        }
    }

    public void setPowerType(int id) {
        // Stores the id and shows the name that CarPowerTypePicker.PowerType maps it to.
        // getPowerType returns the id, not the name.
        this.powerType = id;
        String name = CarPowerTypePicker.PowerType.getNameById(id);
        powerTypeText.setText(name);
    }

    public int getPowerType() {
        return powerType;
    }

    public void setPlateColor(int id) {
        // Same pattern as setPowerType: the id is kept for getPlateColor, and the name comes from
        // CarLicenseColorPicker.PlateColor.
        this.plateColor = id;
        String color = CarLicenseColorPicker.PlateColor.getNameById(id);
        colorText.setText(color);
    }

    public int getPlateColor() {
        return plateColor;
    }

    public void setSeatCount(int seatCount) {
        // Keeps the raw count for getSeatCount and shows the description from
        // CarSeatCountPicker.getSeatDescribe.
        this.seatCount = seatCount;
        String seatCountStr = CarSeatCountPicker.getSeatDescribe(seatCount);
        seatCountText.setText(seatCountStr);
    }

    public int getSeatCount() {
        return seatCount;
    }

    public String getCityShortName() {
        // Reads the displayed text, so the value is whatever setCityShortName last wrote.
        return cityShortNameView.getText().toString();
    }

    public String getPlateNumber() {
        // Upper-cases in the default locale, so "ab123" comes back as "AB123". The field text
        // itself is left as typed.
        return plateNumberEdit.getText().toString().toUpperCase();
    }

    public void setPlateNumber(String plateNumber) {
        // setText also fires plateTextWatcher, the same as typing would.
        plateNumberEdit.setText(plateNumber);
    }
}
