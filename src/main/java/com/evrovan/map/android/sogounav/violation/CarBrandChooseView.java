/*
 * Builds the brand selection screen, a title bar back button over a brand list, and reports user
 * actions to the listener kept by ListenerHolder as command codes: 0 for back with no bundle, 1
 * for a picked row with its id under "index". createView must run before setBrandAdapter, because
 * only createView looks up the list view.
 */
package com.evrovan.map.android.sogounav.violation;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;

import com.evrovan.map.android.sogounav.ListenerHolder;
import com.evrovan.map.android.sogounav.R;

/**
 * 车型品牌列表view
 * 
 */
public class CarBrandChooseView extends ListenerHolder implements View.OnClickListener, AdapterView.OnItemClickListener {

    private View             rootView;
    private ListView         listView;
    private ImageButton backButton;

    /**
     * Neither argument is kept; only the base constructor runs.
     */
    public CarBrandChooseView(CarBrandFragment parentFragment, Context context) {
        super();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The listener is called without a null check, so it must be set through the holder before
        // any click.
        if (id == R.id.sogounav_PersonalTitleBarLeftButton) {
            // 0: back button
            super.listener.onResult(0, null);
        } 
    }

    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.sogounav_personal_brand_choose, container, false);
        listView = (ListView)rootView.findViewById(R.id.sogounav_PersonalBrandChooseList);
        listView.setOnItemClickListener(this);
        bindBackButton();
        return rootView;
    }

    /**
     * Returns early when createView has not inflated the root yet.
     */
    private void bindBackButton() {
        if (rootView == null) {
            return;
        }
        backButton = (ImageButton)rootView.findViewById(R.id.sogounav_PersonalTitleBarLeftButton);
        backButton.setOnClickListener(this);
    }
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Bundle bundle = new Bundle();
        // The id is the adapter's item id, which CarBrandAdapter sets to the row position.
        bundle.putInt("index",(int)id);
        // 1: list item selected
        super.listener.onResult(1,bundle);
    }
    public void setBrandAdapter(CarBrandAdapter adapter){
        listView.setAdapter(adapter);
    }
}
