/*
 * Builds and drives the views of the add-city-pack page. createView inflates the layout and wires
 * up the expandable city list, the search result list, the search box and the title bar buttons.
 * The owning page feeds data in through setCityPacks, showCurrentCity and showSummaryCity,
 * switches the loading overlay, and calls refreshList on progress. SearchTextWatcherImpl handles
 * typing and reads the package-private fields to swap the city list for the search results.
 * Tapping a result posts a message to a main-looper handler, which expands, selects and highlights
 * the matching row in the city list. createView must run before the other methods, because
 * initViews sets the views they use.
 */
package com.evrovan.map.android.sogounav.citypack;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.evrovan.map.android.maps.c.LogProcess;
import com.evrovan.map.android.maps.c.UiLogEntry;
import com.evrovan.map.android.sogounav.ListenerHolder;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.mobile.common.async.UiThread;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;

import java.util.List;

/**
 * The package-private view fields are read directly by SearchTextWatcherImpl and
 * ClearSearchListener.
 */
public class CityPackDownloadPageView extends ListenerHolder implements View.OnClickListener {

    private View contentView;
    private View loadingView;
    ExpandableListView cityListView;
    ListView searchResultList;
    EditText searchEditText;
    private PageCallback pageCallback;
    private CityPackExpandableListAdapter adapter;
    CityPackSearchAdapter searchAdapter;
    View rootView;
    /**
     * Touching the search results hides the soft keyboard. Returning false lets the list still
     * handle the touch as usual.
     */
    private View.OnTouchListener touchListener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View view, MotionEvent event) {

            InputMethodManager m = (InputMethodManager) view.getContext().getSystemService(
                    view.getContext().INPUT_METHOD_SERVICE);
            m.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);

            return false;

        }
    };
    /**
     * Supplied by the owning page and passed on to the expandable list adapter in initViews.
     */
    private CityPackExpandableListAdapter.ActionListener adapterListener;

    public CityPackDownloadPageView(PageCallback callback,
            CityPackExpandableListAdapter.ActionListener adapterListener) {
        this.pageCallback = callback;
        this.adapterListener = adapterListener;
    }

    private void initViews(View rootView) {
        cityListView = (ExpandableListView) rootView.findViewById(R.id.sogounav_expandable_listview);
        adapter = new CityPackExpandableListAdapter(rootView.getContext(), adapterListener,
                CityPackExpandableListAdapter.Mode.NORMAL, deleteListener);
        cityListView.setAdapter(adapter);
        searchResultList = (ListView) rootView.findViewById(R.id.sogounav_SearchResultList);
        searchAdapter = new CityPackSearchAdapter(searchCallback);
        searchResultList.setAdapter(searchAdapter);
        searchResultList.setOnTouchListener(touchListener);
        // Search results start hidden. SearchTextWatcherImpl shows them, and hides the city list,
        // once results arrive.
        searchResultList.setVisibility(View.GONE);
        searchEditText = (EditText) rootView.findViewById(R.id.sogounav_SearchEditText);
        // One watcher object serves text changes, keys and focus through the combined
        // SearchTextWatcher interface.
        searchEditText.addTextChangedListener(searchWatcher);
        searchEditText.setOnKeyListener(searchWatcher);
        searchEditText.setOnFocusChangeListener(searchWatcher);
        searchEditText.setOnClickListener(this);
        rootView.findViewById(R.id.sogounav_TitleBarLeftButton).setOnClickListener(this);
        rootView.findViewById(R.id.sogounav_SearchButton).setOnClickListener(this);
        loadingView = rootView.findViewById(R.id.sogounav_LoadingOverlay);
        contentView = rootView.findViewById(R.id.sogounav_city_pack_list_content);
    }

    public void showLoading(final boolean show) {
        // Skips the post when the overlay is already in the requested state. The visibility is
        // read on the calling thread, while the change itself runs on the UI thread.
        if ((loadingView.getVisibility() == View.VISIBLE && show)
                || (loadingView.getVisibility() == View.GONE && !show)) {
            return;
        }
        UiThread.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // Overlay and content are swapped so that only one of them is visible at a time.
                if (show) {
                    loadingView.setVisibility(View.VISIBLE);
                    contentView.setVisibility(View.GONE);
                } else {
                    contentView.setVisibility(View.VISIBLE);
                    loadingView.setVisibility(View.GONE);
                }
            }

        });
    }

    /**
     * This and the two setters below do nothing before createView, because the adapter is built in
     * initViews.
     */
    public void showCurrentCity(CityPackListItem cityPack) {
        if (adapter != null) {
            adapter.setCurrentCity(cityPack);
        }
    }

    public void showSummaryCity(CityPackListItem cityPack) {
        if (adapter != null) {
            adapter.setSummaryCity(cityPack);
        }
    }

    public void setCityPacks(List<CityPackListItem> cities) {
        if (adapter != null) {
            adapter.setCityPacks(cities);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back button acts; clicks on the search box and the search button are only
        // logged.
        switch (v.getId()) {
            case R.id.sogounav_TitleBarLeftButton:
                if (pageCallback != null) {
                    pageCallback.onBack();
                }
                break;
            case R.id.sogounav_SearchEditText:
                LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.sogounav_city_pack_add_input));
                break;
            case R.id.sogounav_SearchButton:
                LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.sogounav_city_pack_add_search_btn));
                break;

            default:
                break;
        }
    }

    /**
     * Combines the three listener types so that one object can be registered for text, focus and
     * key events at once.
     */
    interface SearchTextWatcher extends TextWatcher, View.OnFocusChangeListener, View.OnKeyListener {}

    public static interface PageCallback {
        public void onBack();
    }

    /**
     * Built at field initialisation with this view. It can reach rootView and the other views only
     * after createView has set them.
     */
    private SearchTextWatcher searchWatcher = new SearchTextWatcherImpl(this);
    /**
     * Finds the tapped group in the city list, and the tapped child when one is given, then asks
     * the handler to scroll and highlight it after 100 ms. The search text is cleared in every
     * case, which through afterTextChanged hides the results and shows the city list again.
     */
    CityPackSearchAdapter.ItemClickListener searchCallback = new CityPackSearchAdapter.ItemClickListener() {
        @Override
        public void onItemClick(String groupName, String childName, boolean selected) {
            if (adapter != null) {
                int groupPos = adapter.findGroupPosition(groupName);
                // -1 marks a tap on a group rather than on a city inside it, and the handler
                // relies on this value.
                int childPos = -1;
                if (childName != null) {
                    childPos = adapter.findChildPosition(groupName, childName);
                }
                Bundle data = new Bundle();
                data.putInt("key.position.group", groupPos);
                data.putInt("key.position.child", childPos);
                data.putString("key.name.group", groupName);
                data.putString("key.name.child", childName);
                data.putBoolean("key.click.status", selected);

                Message msg = new Message();
                // 100 is the only message code the handler below acts on.
                msg.what = 100;
                msg.setData(data);

                handler.sendMessageDelayed(msg, 100);
            }
            clearSearchText();
        }
    };

    private void clearSearchText() {
        searchEditText.setText("");
    }

    /**
     * Redraws every row from the adapter's current data.
     */
    public void refreshList() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Bound to the main looper, so the list views can be changed here whichever thread sent the
     * message.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(final Message msg) {
            if (msg.what == 100) {
                final int groupPos = msg.getData().getInt("key.position.group");
                final int childPos = msg.getData().getInt("key.position.child");
                final boolean selected = msg.getData().getBoolean("key.click.status");
                if (cityListView != null) {
                    // The group is expanded first so that its children exist in the list before
                    // one is selected.
                    if (!cityListView.isGroupExpanded(groupPos)) {
                        cityListView.expandGroup(groupPos);
                    }
                    cityListView.setSelectedGroup(groupPos);
                }
                // Example: a tap on a group header has childPos -1, so only the group is selected
                // and the group name is used for the highlight. A tap on a city also selects that
                // child and highlights the city's row.
                final boolean selectGroup = (childPos == -1);
                if (childPos != -1 && cityListView != null) {
                    cityListView.setSelectedChild(groupPos, childPos, false);
                }
                if (selected) {
                    final String groupName = msg.getData().getString("key.name.group");
                    final String childName = msg.getData().getString("key.name.child");
                    // Highlighting waits another 200 ms, which gives the list time to lay out the
                    // expanded and selected rows that findChildView scans.
                    UiThread.runDelayed(new Runnable() {

                        @Override
                        public void run() {
                            if (cityListView != null) {
                                View view = findChildView(selectGroup ? groupName : childName);
                                if(view!=null) {
                                    if (adapter != null) {
                                       adapter.highlightView(view, selectGroup);
                                    }
                                }
                            }
                        }

                    }, 200);
                }
            }

        }

        // Scans only the rows currently attached to the list and matches the text of their city
        // name view exactly. Returns null for empty text or when no visible row matches.
        private View findChildView(String text) {
            if (!EmptyUtils.isEmpty(text) && cityListView != null) {
                for(int i =0; i< cityListView.getChildCount(); i++){
                    View child = cityListView.getChildAt(i);
                    TextView tv = (TextView) child.findViewById(R.id.sogounav_CityName);
                    if(tv!=null && text.equals(tv.getText().toString())){
                        return child;
                    }
                }
            }
            return null;
        }
    };

    /**
     * Given to the adapter. After a successful delete the manager reloads the pack lists; a
     * failure changes nothing.
     */
    DeleteCityPackTask.DeleteCallback deleteListener = new DeleteCityPackTask.DeleteCallback() {

        @Override
        public void onSuccess() {
            CityPackManager.getInstance().reloadCityPacks();
        }

        @Override
        public void onFailure() {
        }

        @Override
        public void onCancel() {
            Logger2.error("CityPackDownloadPageView", "onDeleteComplete" + String.valueOf(this));
        }

    };

    /**
     * Uses the search box's window token, so it works only after createView has set rootView and
     * searchEditText.
     */
    public void hideKeyboard() {
        InputMethodManager m = (InputMethodManager) rootView.getContext().getSystemService(
                rootView.getContext().INPUT_METHOD_SERVICE);
        m.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);
    }

    public View createView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflated without attaching to container, so the caller attaches the returned view.
        rootView = inflater.inflate(R.layout.sogounav_citypack_download_page_view, container, false);
        initViews(rootView);
        return rootView;
    }
}
