/*
 * Shows a page that asks whether to stop an app download in progress. Opening the page cancels the
 * update checker. Ok stops the upgrade and closes the page, and Cancel only closes it.
 */
package com.evrovan.map.android.sogounav.upgrade;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evrovan.map.android.maps.upgrade.UpgradeManager;
import com.evrovan.map.android.sogounav.BasePage;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.ServiceLocator;

public class DownloadingStopFragment extends BasePage {
    private Bundle args;
    private View rootView;

    @Override
    protected void onLayoutRefresh() {

    }

    @Override
    protected void onOrientationChanged() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Any exception from cancelling the update checker is swallowed so the page still builds.
        try{
            ServiceLocator.getUpdateChecker().cancel();
        }catch (Exception e){

        }
        args = getPageArguments();
        rootView = inflater.inflate(R.layout.sogounav_common_stop_downloading, container, false);
        TextView content = (TextView) rootView.findViewById(R.id.sogounav_Content);
        // An optional "google_voice_nt_stop" string argument replaces the layout's default
        // message; without it the layout text stays.
        if(args!=null && args.getString("google_voice_nt_stop")!=null){
            content.setText(args.getString("google_voice_nt_stop"));
        }
        rootView.findViewById(R.id.sogounav_OkButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes true to stopUpgradeApp before closing; the Cancel button does not call it
                // at all.
                UpgradeManager.getInstance().stopUpgradeApp(true);
                finishPage();
            }
        });

        rootView.findViewById(R.id.sogounav_CancelButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishPage();
            }
        });
        return rootView;
    }


    @Override
    public boolean canGoBack() {
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view reference is dropped along with the view and is only reassigned by the next
        // onCreateView.
        rootView = null;
    }


}
