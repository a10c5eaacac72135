/*
 * Page that shows the city packs already on the device. On each start it starts its view, then
 * posts two tasks to LocationThread. The first sets the map-pack and nav-map-pack update flags on
 * the UpdateChecker from ComponentHolder, and the second starts a pack search. Its action listener
 * resets downloaded data on CANCEL and asks the view to delete the pack on DELETE.
 */
package com.evrovan.map.android.sogounav.citypack;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evrovan.map.android.maps.log.LogProcess;
import com.evrovan.map.android.maps.log.UILogUnit;
import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.android.sogounav.BasePage;
import com.evrovan.map.android.sogounav.ComponentHolder;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.main.UpdateChecker;
import com.evrovan.map.mobile.citypack.domain.CityPack;
import com.evrovan.map.mobile.location.inner.LocationThread;

public class CityPackDownloadedPage extends BasePage  {
    /**
     * mView is assigned only in onCreateView. onStart and onStop null-check it, while the action
     * listener calls it without a check.
     */
    private CityPackDownloadedView mView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        mView = new CityPackDownloadedView(SysUtils.getMainActivity(), mOnPackActionListener);
        return mView;
    }
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The view's onStart and onStop calls follow the page's own start and stop.
        if(mView!=null)
        mView.onStart();
        // Both tasks run on LocationThread, not on the caller of onStart, and both repeat on every
        // start.
        LocationThread.post(new Runnable() {
			
			@Override
			public void run() {
				  UpdateChecker uc = ComponentHolder.getUpdateChecker();
		            uc.setFlag(UpdateChecker.FlagItem.UpdateFlag_MapPack, true);
		            uc.setFlag(UpdateChecker.FlagItem.UpdateFlag_NavMapPack, true);
			}
		});
        LocationThread.post(new Runnable() {
			
			@Override
			public void run() {
				 // This page calls the no-argument search overload, while the download page passes
				 // false.
				 CityPackManager.getInstance().startSearchCityPackListTask();
			}
		});
        // The page id 10042 matches the value that getPageName returns.
        LogProcess.setPageId(10042);
        LogProcess.setUILog(UILogUnit.create().setId(R.id.sogounav_offline_source_page_show));
    }
    
    @Override
	public String getPageName() {
		return String.valueOf(10042);
	}

    
    @Override
    public void onStop() {
        super.onStop();
        if(mView!=null) {
            mView.onStop();
        }
    }
    
    @Override
    public void onRestart() {
        super.onRestart();
    }
    
    @Override
    protected void initPageData() {
    }
    
    @Override
    protected void restorePageStateAfterConfigChange() {
    }
    

    CityPackExpandableListAdapter.OnPackActionListener mOnPackActionListener = new CityPackExpandableListAdapter.OnPackActionListener() {

        @Override
        public void onDownloadPackAction(DownloadPack dp,
                CityPackExpandableListAdapter.Action action) {
            // Only CANCEL and DELETE are handled. Any other action is ignored, whether for a whole
            // download pack or a single city pack.
            if(action == CityPackExpandableListAdapter.Action.CANCEL){
                CityPackManager.getInstance().resetDownloadedData();
            }else if(action == CityPackExpandableListAdapter.Action.DELETE){
                mView.deletePack(dp);
            }
        }

        @Override
        public void onCityPackAction(CityPack cp,
                CityPackExpandableListAdapter.Action action) {
            if(action == CityPackExpandableListAdapter.Action.CANCEL){
                CityPackManager.getInstance().resetDownloadedData();
            }else if(action == CityPackExpandableListAdapter.Action.DELETE){
                mView.deletePack(cp);
            }
        }

		// The three-argument overload does nothing on this page.
		@Override
		public void onCityPackAction(CityPack dp,
				CityPackExpandableListAdapter.Action action, boolean isdel) {
		}
    };
}
