/*
 * Builds the first-run disclaimer view and turns its button clicks into agree or disagree
 * callbacks. The constructor flag picks which of two layouts inflateView loads. inflateView wires
 * the agree button, and the disagree view if the layout has one, to onClick, which forwards each
 * click to the listener. showView does nothing until inflateView has found a disagree view.
 */
package com.evrovan.map.android.sogounav.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evrovan.map.android.sogounav.ListenerHolder;
import com.evrovan.map.android.sogounav.R;

public class DisclaimerController extends ListenerHolder implements
		View.OnClickListener { 

	private DisclaimerListener listener8;
	
	/**
	 * Holds the disagree view, not the whole layout; it stays null before inflateView runs or when
	 * the chosen layout has no view with that id.
	 */
	private View disclaimerView;
	
	private boolean normalFirstDisclaimer;
	
	public DisclaimerController(DisclaimerListener listener, boolean normalFirstDisclaimer) {
		this.listener8 = listener;
		this.normalFirstDisclaimer = normalFirstDisclaimer;
	}
	
	public void showView() {
		if (disclaimerView != null) {
			disclaimerView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onClick(View v) {
		final int id = v.getId();
		if (id == R.id.sogounav_agree) {
			if (listener8!=null) {
				listener8.onAgree();
			}
        } else if (id == R.id.sogounav_disagree_disclaimer) {
		   if (listener8!=null) {
			   listener8.onDisagree();
		   }
        }
	}
	
	public interface DisclaimerListener {
		public void onAgree();
		
		public void onDisagree();
	}
	

	public View inflateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		int layoutId = normalFirstDisclaimer ? R.layout.sogounav_normal_first_disclaimer : R.layout.sogounav_sdl_first_disclaimer;
		View disclaimerContainer = inflater.inflate(layoutId, container, false);
		// Both layouts must contain the agree id, because this lookup result is used without a
		// null check.
		disclaimerContainer.findViewById(R.id.sogounav_agree).setOnClickListener(this);
		disclaimerView = disclaimerContainer.findViewById(R.id.sogounav_disagree_disclaimer);
		
		if (disclaimerView != null) {
			disclaimerView.setOnClickListener(this);
		}
		
		return disclaimerContainer;
	}
}
