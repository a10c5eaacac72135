/*
 * Inflates the activation screen layout and keeps its title text and icon so that a caller can
 * hide or show them together. It also wires the title bar's left button to exit through the main
 * activity.
 */
package com.evrovan.map.android.sogounav.car;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.sogounav.ListenerHolder;
import com.evrovan.map.android.sogounav.R;

public class CarMachineActFragment  extends ListenerHolder  {
	TextView titleText;
	ImageView iconView;

	public void setViewsVisible(boolean visible) {
		// Both views are null until onCreateView has run, so an earlier call does nothing.
		if(titleText!=null&&iconView!=null)
		{
			if(visible)
			{
				titleText.setVisibility(View.VISIBLE);
				iconView.setVisibility(View.VISIBLE);
			}
			else
			{
				// INVISIBLE keeps the views' space in the layout, so hiding them does not shift
				// the rest of the screen.
				titleText.setVisibility(View.INVISIBLE);
				iconView.setVisibility(View.INVISIBLE);
			}
		}
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root=inflater.inflate(R.layout.sogounav_car_machine_act, container, false);
		titleText=(TextView)root.findViewById(R.id.sogounav_act_Txt);
		iconView=(ImageView)root.findViewById(R.id.sogounav_act_img);
		//返回退出
		root.findViewById(R.id.sogounav_TitleBarLeftButton).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MainActivity mainActivity = MapUtils.getMainActivity();
				// No main activity may be available, in which case the click does nothing.
				if (mainActivity != null) {
					mainActivity.doExit();
				}

			}
		});
		return root;
	}



}
