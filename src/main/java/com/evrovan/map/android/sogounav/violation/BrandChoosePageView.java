/*
 * Builds the brand-picking screen and turns its clicks into index codes for the page's listener.
 * createView inflates the layout and wires list item clicks to this view. Through setupView it
 * also wires the title bar's back button. Each click is forwarded to mOnClickListener with a code
 * from UIComponents. A list tap sends the row id under "index", which BrandChoosePage uses to pick
 * from its brand list.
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

import com.evrovan.map.android.sogounav.BasePageView;
import com.evrovan.map.android.sogounav.R;

public class BrandChoosePageView extends BasePageView implements View.OnClickListener, AdapterView.OnItemClickListener {
    private ImageButton mTitleBarLeftButton;
    private View top;
    private ListView mListview;


    /**
     * Both arguments are ignored; the page registers its listener separately through
     * setOnClickListener.
     */
    public BrandChoosePageView(BrandChoosePage brandChoosePage, Context mContext) {

    }

    public static class UIComponents {
        public static final int UI_page_titleBarLeftButton = 0;
        public static final int UI_page_listview_itemclick = 1;
    }

    @Override
    public void onClick(View v) {
        // Only the title bar's left button is handled, and it is forwarded with no bundle or
        // callback.
        if (v.getId() == R.id.sogounav_PersonalTitleBarLeftButton) {
            mOnClickListener.onClick(UIComponents.UI_page_titleBarLeftButton, null, null);
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        top = inflater.inflate(R.layout.sogounav_personal_brand_choose, container, false);
        mListview = (ListView) top.findViewById(R.id.sogounav_PersonalBrandChooseList);
        mListview.setOnItemClickListener(this);
        setupView();
        return top;
    }

    private void setupView() {
        if (top == null)
            return;
        mTitleBarLeftButton = (ImageButton) top.findViewById(R.id.sogounav_PersonalTitleBarLeftButton);
        mTitleBarLeftButton.setOnClickListener(this);
}

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle b = new Bundle();
        // id is the adapter's item id. BrandListAdapter returns the position as the id, so this
        // equals the tapped row.
        b.putInt("index", (int) id);
        mOnClickListener.onClick(UIComponents.UI_page_listview_itemclick, b, null);
    }

    /**
     * mListview is set only in createView, so this must be called after the view has been created.
     */
    public void setListViewAdapter(BrandListAdapter adapter){
        mListview.setAdapter(adapter);
    }
}
