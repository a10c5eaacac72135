/*
 * A frame holding a title bar with a back control, a Poi list and an action button, which forwards
 * user actions to the PageViewListener the page supplies. The constructor inflates nothing, so
 * setupViews must run before setData, setTitle, setButtonText or selectData. Running it again
 * discards the old children and creates a new adapter. The button starts disabled, and selectData
 * enables it only for a non-negative index.
 */
package com.evrovan.map.android.sogounav.search.poi;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.mobile.mapsdk.data.Poi;

import java.util.List;

public class ShowPoiPageView extends FrameLayout implements View.OnClickListener{

    private PageViewListener mPageViewListener;
    private ListView mListView; //poi结果列表
    private PoiListAdapter mAdapter; // 结果列表adapter
    private TextView mTitleView;
    private TextView mButtonLayout;

    public ShowPoiPageView(@NonNull Context context, PageViewListener pageViewListener) {
        super(context);
        mPageViewListener = pageViewListener;
    }

    public void setupViews(@Nullable String caption, @Nullable String buttonText) {
        // Clearing children first lets setupViews run again on a configuration change without
        // stacking a second layout.
        this.removeAllViews();
        this.inflate(getContext(), R.layout.sogounav_show_poi_page, this);
        //back
        this.findViewById(R.id.sogounav_back).setOnClickListener(this);

        mTitleView = (TextView) this.findViewById(R.id.sogounav_title);
        mButtonLayout = (TextView) this.findViewById(R.id.sogounav_button_layout);
        // Stays disabled until selectData receives a row index of zero or more.
        mButtonLayout.setEnabled(false);
        mAdapter = new PoiListAdapter(mPageViewListener);
        mListView = (ListView)this.findViewById(R.id.sogounav_listview);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                System.out.println("ShowPoiPageView onItemClick " + position);
                // The adapter's item is cast to Poi and passed on with its position.
                mPageViewListener.onItemClick2(position, (Poi)parent.getAdapter().getItem(position));
            }
        });
        mButtonLayout.setOnClickListener(this);

        if (caption != null) {
            setTitle(caption);
        }

        if (buttonText != null) {
            setButtonText(buttonText);
        }
    }

    public void setData(List<Poi> data) {
        mAdapter.setPois(data);
    }

    public void setTitle(@NonNull String caption) {
        mTitleView.setText(caption);
    }

    public void setButtonText(@NonNull String buttonText) {
        mButtonLayout.setText(buttonText);
    }

    @Override
    public void onClick(View v) {
        // The back control and the action button share this listener, so the view id tells them
        // apart.
        switch (v.getId()) {
            case R.id.sogounav_back:
                mPageViewListener.onBackClicked();
                break;

            case R.id.sogounav_button_layout:
                mPageViewListener.onGoClick();
                break;

            default:
                break;
        }

    }

    /**
     * onGoClick, which onClick calls but which is not declared here, comes from
     * PoiListAdapter.PoiActionListener, so one listener serves both this view and its adapter.
     */
    public static interface PageViewListener extends PoiListAdapter.PoiActionListener {
        public void onItemClick2(int position, Poi poi);

        public void onBackClicked();
    }


    /**
     * Highlights the row, scrolls the list to it and enables the button when a row is chosen. The index comes from
     * indexOfPoi, so it can be -1.
     */
    public void selectData(int selectedIndex) {
        mAdapter.setSelectedIndex(selectedIndex);
        mAdapter.notifyDataSetChanged();
        mListView.setSelection(selectedIndex);
        mButtonLayout.setEnabled(selectedIndex >= 0);
    }
}
