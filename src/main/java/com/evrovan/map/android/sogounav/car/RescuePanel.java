/*
 * Builds and themes the roadside assistance control bar: createView inflates the layout, finds a
 * close button and a rescue button, makes itself their click handler and applies the current day
 * or night skin. Clicks are routed by view id to the RescuePanelListener given at construction.
 * The owner can later swap the rescue icon through setRescueIcon.
 */
package com.evrovan.map.android.sogounav.car;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.sogounav.ListenerHolder;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.UiModeController;

public class RescuePanel extends ListenerHolder implements View.OnClickListener {
    private RescuePanelListener listener2;
    private ImageView rescueButton;
    private ImageButton closeButton;

    public RescuePanel(RescuePanelListener listener) {
        this.listener2 = listener;
    }

    /**
     * Only valid after createView, since both button fields stay null until then. Picks night or
     * day selector backgrounds and icons from UiModeController, and in either mode puts the rescue
     * icon back to its unselected form.
     */
    public void applyTheme() {
        if (UiModeController.getInstance().isNightMode()) {
            this.rescueButton.setBackgroundDrawable(MapUtils.getSkinDrawable(R.drawable.sogounav_common_map_btn_night_selector));
            this.closeButton.setBackgroundDrawable(MapUtils.getSkinDrawable(R.drawable.sogounav_common_map_btn_night_selector));
            this.closeButton.setImageResource(R.drawable.sogounav_sd_ico_universalback_night);
            this.rescueButton.setImageResource(R.drawable.sogounav_sd_ico_rescue_night_normal);
            return;
        }
        this.rescueButton.setBackgroundDrawable(MapUtils.getSkinDrawable(R.drawable.sogounav_common_map_btn_selector));
        this.closeButton.setBackgroundDrawable(MapUtils.getSkinDrawable(R.drawable.sogounav_common_map_btn_selector));
        this.closeButton.setImageResource(R.drawable.sogounav_sd_ico_universalback_day);
        this.rescueButton.setImageResource(R.drawable.sogounav_sd_ico_rescue_normal);
    }

    /**
     * Has the same createView precondition; the owning page uses it to switch between the selected
     * and normal rescue icons.
     */
    public void setRescueIcon(int drawableId) {
        this.rescueButton.setImageResource(drawableId);
    }

    @Override
    public void onClick(View view) {
        // Clicks from any other view are ignored, and with a null listener both buttons do
        // nothing.
        switch (view.getId()) {
            case R.id.sogounav_rescuer_postionButton:
                if (this.listener2 != null) {
                    this.listener2.onRescueClicked();
                    return;
                }
                return;
            case R.id.sogounav_titlebar_cancel:
                if (this.listener2 != null) {
                    this.listener2.onCloseClicked();
                    return;
                }
                return;
            default:
                return;
        }
    }

    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.sogounav_car_roadside_assistance, container, false);
        this.closeButton = (ImageButton) mView.findViewById(R.id.sogounav_titlebar_cancel);
        this.closeButton.setOnClickListener(this);
        this.rescueButton = (ImageView) mView.findViewById(R.id.sogounav_rescuer_postionButton);
        this.rescueButton.setOnClickListener(this);
        // The theme is applied here because the button fields are only set just above.
        applyTheme();
        return mView;
    }

    /**
     * Implemented by the page hosting the panel; each method fires once per click on its button.
     */
    public interface RescuePanelListener {
        void onCloseClicked();

        void onRescueClicked();
    }
}
