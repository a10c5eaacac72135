/*
 * Page for choosing up to three cities for violation queries. onActivityCreated reads the
 * comma-separated names passed in, requestCityPacks resolves each name to a CityInfo and seeds
 * selectedCities, and refreshCityList then builds the expandable city list. Typing in the search
 * box hides that list, cancels any running search and starts a new one; applySearchResult shows
 * matches in a CitySearchResultAdapter only if they belong to the current text. Picking a result
 * toggles the city or opens the province, and a handler polls every 100 ms until the adapter holds
 * the item before scrolling to it. searchState records the visible mode (-1 before any list, 0
 * city list, 1 search), and submitCities sends the chosen names and province short names to
 * AddCarPage.
 */
package com.evrovan.map.android.sogounav.violation;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.Toast;

import com.evrovan.map.android.maps.ComponentHolder;
import com.evrovan.map.android.maps.asynctasks.CityPackSearchTask;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.maps.widget.MessageToastManager;
import com.evrovan.map.android.sogounav.BasePage;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.mobile.citypack.model.CityInfo;
import com.evrovan.map.mobile.citypack.model.CityPackGroup;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;

import java.util.ArrayList;
import java.util.List;

public class ViolationCityPage extends BasePage implements ViolationCityAdapter.CityActionListener {

    /**
     * The main activity when one exists, otherwise the application, as set in onCreate; toasts are
     * shown in it.
     */
    private Context context;
    /**
     * Kept so click listeners and callbacks can look up views such as the loading indicator and
     * the delete button later.
     */
    private View rootView;
    /** 已选择城市 */
    private List<CityInfo> selectedCities;
    /*** 城市清单列表 */
    private ExpandableListView cityListView;
    /*** 城市清单列表适配器 */
    private ViolationCityAdapter cityAdapter;
    /*** 搜索输入框 */
    private EditText searchEditText;
    /*** 搜索结果列表 */
    private ListView searchResultList;
    /*** 搜索状态 */
    private int searchState = -1;
    /*** 上个页面已选择城市 */
    private String[] cityNames;

    /**
     * Three slots match the selection limit enforced in toggleCitySelection and the three names
     * sent in requestCityPacks.
     */
    public ViolationCityPage() {
        cityNames = new String[3];
        selectedCities = new ArrayList<CityInfo>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = MapUtils.getMainActivity();
        if (context == null) {
            context = MapUtils.getApplication();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 加载页面布局
        View rootView = inflater.inflate(R.layout.sogounav_violation_city_page_view, container, false);

        this.rootView = rootView;
        cityListView = (ExpandableListView) rootView.findViewById(R.id.sogounav_Cities);

        // Clearing both indicators leaves drawing of group and child rows entirely to the adapter.
        cityListView.setGroupIndicator(null);
        cityListView.setChildIndicator(null);
        cityListView.setChildDivider(new ColorDrawable(MapUtils.getSkinInt(R.color.sogounav_transparent)));
        // Touching the city list closes the soft keyboard; the search result list gets the same
        // listener below.
        cityListView.setOnTouchListener(new TouchHideKeyboardListener());

        searchEditText = (EditText) rootView.findViewById(R.id.sogounav_SearchEditText);
        searchEditText.addTextChangedListener(new SearchTextWatcher());
        searchEditText.setOnKeyListener(new SearchKeyListener());

        searchResultList = (ListView) rootView.findViewById(R.id.sogounav_SearchResultList);
        searchResultList.setOnTouchListener(new TouchHideKeyboardListener());

        rootView.findViewById(R.id.sogounav_TitleBarLeftButton).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        rootView.findViewById(R.id.sogounav_citySubmitBtn).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                submitCities();
            }
        });

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getPageArguments();
        // The page arguments must be present, since loadCityNames reads a key from them directly.
        loadCityNames(bundle);
    }

    @Override
    public void onPageShow() {
        super.onPageShow();
    }

    /**
     * 提取已选择城市
     */
    private void loadCityNames(Bundle bundle) {
        // The key must be present in the arguments, because split is called on the returned string
        // without a check.
        String cities = bundle.getString("extra.add.car.city.names");
        String[] tmp = cities.split(",");
        // Fills exactly three slots: "A,B" gives {"A", "B", ""}, and names past the third are
        // dropped.
        for (int i = 0; i < cityNames.length; i++) {
            if (i < tmp.length) {
                cityNames[i] = tmp[i];
            } else {
                cityNames[i] = "";
            }
        }
        // Loading the previously chosen cities also triggers the first build of the city list once
        // the lookup finishes.
        requestCityPacks();
    }

    /**
     * 点击城市
     */
    @Override
    public void onCityPackClick(CityInfo city) {
        // Toggles first, then clearing the text runs afterTextChanged with empty input, which
        // restores the city list if one was built.
        toggleCitySelection(city);
        EditText searchEditText = (EditText) rootView.findViewById(R.id.sogounav_SearchEditText);
        searchEditText.setText("");
        hideKeyboard();
        if (cityListView == null || cityAdapter == null || city == null) {
            return;
        }
        // The province and city names locate the group to expand in the full list.
        int groupPosition = cityAdapter.getGroupPosition(city.getProvinceName(), city.getName());
        Logger2.info("ViolationCityPage", "onClickCityPack:" + city.getName() + " group position:" + groupPosition);
        if (!cityListView.isGroupExpanded(groupPosition)) {
            cityListView.expandGroup(groupPosition);
        }
        cityListView.setSelectedGroup(groupPosition);
        // The list may not have laid out the expanded group yet. Message 100 goes to the handler,
        // which re-posts it every 100 ms until the adapter reports a child position of 0 or
        // above. arg1 carries the group position.
        Message msg = new Message();
        msg.what = 100;
        msg.obj = city;
        msg.arg1 = groupPosition;
        handler.sendMessage(msg);
    }

    /**
     * 点击省份
     */
    @Override
    public void onProvinceClick(CityPackGroup group) {
        EditText searchEditText = (EditText) rootView.findViewById(R.id.sogounav_SearchEditText);
        searchEditText.setText("");
        hideKeyboard();
        if (cityListView == null || cityAdapter == null || group == null) {
            return;
        }
        // A null city name asks for the province's own group.
        int groupPosition = cityAdapter.getGroupPosition(group.getName(), null);
        Logger2.info("ViolationCityPage", "onClickProvincePack:" + group.getName() + " group position:" + groupPosition);
        if (!cityListView.isGroupExpanded(groupPosition)) {
            cityListView.expandGroup(groupPosition);
        }
        cityListView.setSelectedGroup(groupPosition);
        Message msg = new Message();
        // Message 101 makes the handler retry every 100 ms until the adapter returns a non-empty
        // city list for this province; arg1 carries the group position.
        msg.what = 101;
        msg.obj = group;
        msg.arg1 = groupPosition;
        handler.sendMessage(msg);
    }

    /**
     * 处理城市的选择,点击切换选择
     */
    @Override
    public void toggleCitySelection(CityInfo city) {
        // Rules: a selected city is removed; otherwise, with 3 already selected a toast refuses
        // it, and a city whose getIllegal() is 0 is refused with a toast and an early return that
        // skips the adapter update. Example: with 3 chosen, tapping one of them removes it, while
        // tapping a fourth only shows the toast.
        if (city == null) {
            return;
        }
        if (selectedCities == null) {
            selectedCities = new ArrayList<CityInfo>();
        }
        // Membership relies on CityInfo's equals, so a matching object from a search result counts
        // as the same city.
        if (selectedCities.contains(city)) {
            selectedCities.remove(city);
        } else {
            if (selectedCities.size() >= 3) {
                MessageToastManager.CustomToast.showTextInContext(context, "最多添加3个城市", Toast.LENGTH_SHORT).show();
            } else {
                if (city.getIllegal() == 0) {
                    MessageToastManager.CustomToast.showTextInContext(context, "该城市暂不支持违章查询", Toast.LENGTH_SHORT).show();
                    return;
                }
                selectedCities.add(city);
            }
        }
        if (cityAdapter != null) {
            cityAdapter.setAddedCities(selectedCities);
        }

    }

    /**
     * 删除城市
     */
    @Override
    public void removeCitySelection(CityInfo city) {
        // Unlike toggling, removal never adds and shows no toast; the adapter is updated only when
        // something was actually removed.
        if (city == null) {
            return;
        }
        if (selectedCities.contains(city)) {
            selectedCities.remove(city);
            if (cityAdapter != null) {
                cityAdapter.setAddedCities(selectedCities);
            }
        }
    }

    /**
     * 刷新城市包列表
     */
    private void refreshCityList() {
        // The lookup callback can arrive after the page has gone, so nothing is touched then.
        if (isPageDetached()) {
            return;
        }
        // 当切换回城市列表的时候重置状态
        if (searchState == 0) {
            return;
        }
        // Also runs when a search is in progress (state 1), in which case it switches the view
        // back to the city list.
        searchState = 0;
        cityListView.setVisibility(View.VISIBLE);
        searchResultList.setVisibility(View.GONE);

        // 当前城市包含当前城市结果，此处需将当前城市删除
        List<CityInfo> packs = ComponentHolder.getCityPackService().getCityPacks();
        // When the first pack has the same name as the current city's pack, that first entry is
        // dropped from the list handed to the adapter.
        if (packs != null && packs.size() > 0) {
            CityInfo pack1 = packs.get(0);
            String currentCity = MapUtils.getMainActivity() != null ? MapUtils.getMainActivity().getCurrentCity() : null;
            CityInfo pack2 = ComponentHolder.getCityPackService().findPack(currentCity);
            if (pack1 != null && pack2 != null && pack1.getName() != null && pack2.getName() != null && pack1.getName().equals(pack2.getName())) {
                packs.remove(0);
            }
        }

        // The adapter and its listeners are created on the first call only; later calls just
        // replace the data and notify.
        if (cityAdapter == null) {
            cityAdapter = new ViolationCityAdapter(context, this, this);
            // 更新源数据
            cityAdapter.setCityData(packs, ComponentHolder.getCityPackService().getCityNames(), ComponentHolder.getCityPackService().getCityGroups());
            cityAdapter.setAddedCities(selectedCities);
            cityListView.setVisibility(View.VISIBLE);
            cityListView.setAdapter(cityAdapter);
            // 默认展开分组
            cityListView.setOnGroupExpandListener(cityAdapter);
            // Opens the group whose index equals the adapter's header count.
            cityListView.expandGroup(cityAdapter.getHeaderCount());

            // Returning true marks the click as handled, so only the toggle coded here happens.
            cityListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                @Override
                public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                    hideKeyboard();
                    if (cityListView.isGroupExpanded(groupPosition)) {
                        cityListView.collapseGroup(groupPosition);
                    } else {
                        cityListView.expandGroup(groupPosition);
                        // Expanding the last group also scrolls it toward the top so its children
                        // come into view; for a header at top 800 with height 60 the offset passed
                        // is 730.
                        if (groupPosition == cityAdapter.getGroupCount() - 1) {
                            cityListView.setSelectionFromTop(cityListView.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(groupPosition)),
                                                             v.getTop() - v.getHeight() - 10);
                        }
                    }
                    return true;
                }
            });
        } else {
            cityAdapter.setCityData(packs, ComponentHolder.getCityPackService().getCityNames(), ComponentHolder.getCityPackService().getCityGroups());
            cityAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns false so the list still receives the touch for scrolling and clicks after the
     * keyboard is hidden.
     */
    private class TouchHideKeyboardListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            InputMethodManager imm = (InputMethodManager) getHostActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);
            return false;
        }

    }

    /**
     * 当页面布局现实方向发生变化时候重新布局
     */
    @Override
    protected void onOrientationChanged() {

    }

    @Override
    protected void onLayoutRefresh() {

    }

    /***
     * 隐藏输入法
     */
    private void hideKeyboard() {
        // Uses the search box's window token, so it needs onCreateView to have run.
        InputMethodManager inputMethodManager = (InputMethodManager) getHostActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);
    }

    /**
     * Enter picks the only result when the search list holds exactly one, on the key's down event
     * only. Enter is always consumed and closes the keyboard.
     */
    private class SearchKeyListener implements View.OnKeyListener {

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                BaseAdapter adapter = (BaseAdapter) searchResultList.getAdapter();
                // Acting only on ACTION_DOWN keeps the up event of the same press from selecting a
                // second time; the cast holds because applySearchResult only sets
                // CitySearchResultAdapter.
                if (event.getAction() == KeyEvent.ACTION_DOWN && adapter != null && adapter.getCount() == 1) {
                    ((CitySearchResultAdapter) adapter).onItemClick(0);
                }
                hideKeyboard();
                return true;
            }
            return false;
        }
    }

    private class SearchTextWatcher implements TextWatcher {

        /**
         * Kept across keystrokes so each new text can cancel the search started for the previous
         * one.
         */
        private CityPackSearchTask searchTask;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Trimming means input made only of spaces counts as empty and restores the city list.
            String text = s.toString().trim();
            if (text.length() > 0) {
                hideTipsIcon(searchEditText);
                // Both lists stay hidden while a search runs; applySearchResult shows the result
                // list only when there are matches.
                cityListView.setVisibility(View.GONE);
                searchResultList.setVisibility(View.GONE);
                searchState = 1;
                // 清空当前搜索结果
                if (searchResultList != null && searchResultList.getAdapter() != null) {
                    CitySearchResultAdapter adapter = (CitySearchResultAdapter) searchResultList.getAdapter();
                    if (adapter != null) {
                        // Clearing the old adapter stops stale rows from being tapped while the
                        // new search runs.
                        adapter.clear();
                    }
                }

                // 已经在搜索中
                if (searchTask != null && searchTask.isRunning()) {
                    searchTask.cancel(true);
                }

                // The page-wide loading view is hidden and the small progress bar in the search
                // box shows the search instead.
                rootView.findViewById(R.id.sogounav_Loading).setVisibility(View.GONE);
                rootView.findViewById(R.id.sogounav_EditTextProgressBar).setVisibility(View.VISIBLE);
                rootView.findViewById(R.id.sogounav_SearchTextDelete).setVisibility(View.VISIBLE);
                // Clearing the text re-enters afterTextChanged with empty input, which resets the
                // search state.
                rootView.findViewById(R.id.sogounav_SearchTextDelete).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        EditText searchEditText = (EditText) rootView.findViewById(R.id.sogounav_SearchEditText);
                        searchEditText.setText("");
                        rootView.findViewById(R.id.sogounav_SearchTextDelete).setVisibility(View.GONE);
                    }
                });
                searchTask = new CityPackSearchTask(ViolationCityPage.this, new CityPackSearchTask.SearchCallback() {
                    @Override
                    public void onResult(List<CityPackSearchTask.SearchResult> result) {
                        rootView.findViewById(R.id.sogounav_EditTextProgressBar).setVisibility(View.GONE);
                        // One keyword is searched, so only the first result is used.
                        applySearchResult(result.get(0));
                    }

                    @Override
                    public void onFailed() {
                        rootView.findViewById(R.id.sogounav_EditTextProgressBar).setVisibility(View.GONE);
                        // A null result makes applySearchResult return at once, leaving the result
                        // list hidden.
                        applySearchResult((CityPackSearchTask.SearchResult) null);
                    }
                }, false, false);

                searchTask.startTask(new String[] { text });
            } else {
                // Empty or whitespace-only input restores the tips icon and, if a search was
                // started, the city list.
                showTipsIcon(searchEditText);
                resetSearchState();
            }
        }
    }

    /**
     * 搜索部分
     */
    private void showTipsIcon(EditText editText) {
        if (editText != null) {
            Drawable drawable = MapUtils.getSkinDrawable(R.drawable.sogounav_col_ic_list_tips_normal);
            // setCompoundDrawables draws nothing without bounds, so they are set to the drawable's
            // minimum size first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            editText.setCompoundDrawables(drawable, null, null, null);
        }
    }

    private void hideTipsIcon(EditText editText) {
        editText.setCompoundDrawables(null, null, null, null);
    }

    private void applySearchResult(CityPackSearchTask.SearchResult result) {
        try {
            if (result == null || result.cityPacks == null && result.provinces == null) {
                return;
            }
            // Drops results from an older keystroke: after typing "a" then "ab", a result whose
            // keyword is "a" no longer matches the current text and is ignored.
            if (!searchEditText.getText().toString().trim().toLowerCase().equals(result.keyword)) {
                return;
            }
            int count = result.provinces.size() + result.cityPacks.size();
            // No matches shows a toast and keeps the result list hidden; the search state stays 1.
            if (count == 0) {
                MessageToastManager.CustomToast.showText("抱歉，暂未收录相应城市", Toast.LENGTH_LONG).show();
                searchResultList.setVisibility(View.GONE);
                searchState = 1;
            } else {
                searchResultList.setVisibility(View.VISIBLE);
                // A new adapter is built for each result, with this page as both the selection
                // source and the click listener.
                CitySearchResultAdapter adapter = new CitySearchResultAdapter(getHostActivity(), this, result, this);
                searchResultList.setAdapter(adapter);
                searchState = 1;
            }
        } catch (Exception e) {
        }
    }

    /**
     * 重置搜索状态
     */
    private void resetSearchState() {
        // Acts only once a search was started. Without a built list it returns early, and
        // searchState stays 1.
        if (searchState == 1) {
            // Hides the result list and the search box progress bar and delete button before
            // showing the city list again.
            searchResultList.setVisibility(View.GONE);
            rootView.findViewById(R.id.sogounav_EditTextProgressBar).setVisibility(View.GONE);
            rootView.findViewById(R.id.sogounav_SearchTextDelete).setVisibility(View.GONE);
            if (cityListView == null || cityAdapter == null) {
                return;
            }
            cityListView.setVisibility(View.VISIBLE);
            cityAdapter.notifyDataSetChanged();
            searchState = 0;
        }
    }

    /**
     * Both methods need rootView, so they work only after onCreateView.
     */
    public void hideLoading() {
        rootView.findViewById(R.id.sogounav_Loading).setVisibility(View.GONE);
    }

    public void showLoading() {
        rootView.findViewById(R.id.sogounav_Loading).setVisibility(View.VISIBLE);
    }

    /**
     * 根据选择的城市结果，请求城市包数据
     */
    private void requestCityPacks() {
        // Looks up each name passed in and adds the first matching pack of every non-empty result
        // to selectedCities, in result order.
        CityPackSearchTask searchTask = new CityPackSearchTask(this, new CityPackSearchTask.SearchCallback() {
            @Override
            public void onResult(List<CityPackSearchTask.SearchResult> results) {
                for (int i = 0; i < results.size(); i++) {
                    CityPackSearchTask.SearchResult result = results.get(i);
                    if (result != null && result.cityPacks != null && result.cityPacks.size() > 0) {
                        CityInfo pack = result.cityPacks.get(0);
                        if (pack != null) {
                            selectedCities.add(pack);
                        }
                    }
                }
                // The list is built after the selection is seeded, so the adapter starts with the
                // previously chosen cities marked.
                refreshCityList();
                hideLoading();
            }

            @Override
            public void onFailed() {
                // On failure the page starts with no cities selected.
                selectedCities = new ArrayList<CityInfo>();
                refreshCityList();
                hideLoading();
            }
        }, true, false);
        searchTask.startTask(new String[] { cityNames[0], cityNames[1], cityNames[2] });
        // Loading is shown after the task starts; the callbacks hide it again.
        showLoading();
    }

    /**
     * 提交已选城市
     * 1.返回城市名的字符串
     * 2.返回省份缩写的字符串
     */
    private void submitCities() {
        // Builds two parallel comma-separated strings, for example cities A and B with short names
        // x and y give "A,B" and "x,y"; a city with no name adds nothing.
        StringBuffer cities = new StringBuffer();
        StringBuffer provinceShortName = new StringBuffer();
        for (int i = 0; i < selectedCities.size(); i++) {
            CityInfo city = selectedCities.get(i);
            if (city != null && !EmptyUtils.isEmpty(city.getName())) {
                cities.append(city.getName());
                provinceShortName.append(city.getProvinceShortName());
                if (i < selectedCities.size() - 1) {
                    cities.append(",");
                    provinceShortName.append(",");
                }
            }
        }
        Bundle bundle = new Bundle();
        // The first key is the same one loadCityNames reads, so the names come back in the same
        // comma format.
        bundle.putString("extra.add.car.city.names", cities.toString());
        bundle.putString("extra.add.car.city\u3002province.shortnames", provinceShortName.toString());
        MapUtils.openPage(AddCarPage.class, bundle);
    }

    /**
     * 点击返回跳转
     */
    @Override
    public boolean onBackPressed() {
        return super.onBackPressed();
    }

    /**
     * 判断城市已经选择
     */
    public boolean isCitySelected(CityInfo city) {
        // The search adapter calls this to decide whether a city row shows the completed icon.
        return selectedCities != null && city != null && selectedCities.contains(city);
    }

    /**
     * Processes the retry messages of both click handlers; each branch removes its pending copies
     * before re-posting, so one retry per kind is queued at a time.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 100 && msg.obj instanceof CityInfo) {
                CityInfo city = (CityInfo) msg.obj;
                if (cityAdapter != null) {
                    // Asks the adapter where the city sits within its province; -1 means the
                    // expanded group is not ready yet.
                    int childPosition = cityAdapter.getChildPosition(((CityInfo) msg.obj).getProvinceName(), city.getName());
                    // A found position, 0 or above, ends the retry; -1 (not found) re-posts the
                    // same message after 100 ms. Calling removeMessages first keeps at most one
                    // pending message of this kind.
                    if (childPosition >= 0) {
                        handler.removeMessages(100);
                        Logger2.info("ViolationCityPage", "get city position:" + childPosition);
                        // On success the list scrolls to the first position after the header view.
                        cityListView.setSelectionAfterHeaderView();
                    } else {
                        handler.removeMessages(100);
                        Message nmsg = new Message();
                        nmsg.what = msg.what;
                        nmsg.obj = msg.obj;
                        nmsg.arg1 = msg.arg1;
                        handler.sendMessageDelayed(nmsg, 100);
                    }
                }
            } else if (msg.what == 101 && msg.obj instanceof CityPackGroup) {
                CityPackGroup group = (CityPackGroup) msg.obj;
                if (cityAdapter != null) {
                    // A non-empty city list for the province means the group is ready; otherwise
                    // the message is re-posted after 100 ms.
                    List<CityInfo> cities = cityAdapter.getCityList(((CityPackGroup) msg.obj).getName());
                    if (cities != null && cities.size() > 0) {
                        handler.removeMessages(101);
                        Logger2.info("ViolationCityPage", "get city list:" + group.getName());
                        // Selects the group from arg1 with child -1, bringing the province row
                        // itself into view.
                        cityListView.setSelectedChild(msg.arg1, -1, false);
                    } else {
                        handler.removeMessages(101);
                        Message nmsg = new Message();
                        nmsg.what = msg.what;
                        nmsg.obj = msg.obj;
                        nmsg.arg1 = msg.arg1;
                        handler.sendMessageDelayed(nmsg, 100);
                    }
                }
            }
        }

    };

    private boolean pendingSelection = false;
}
