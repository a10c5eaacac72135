/*
 * Builds and drives the screen shown when a search finds nothing direct but offers alternatives: a
 * search bar plus two grids, one of recommendations and one of other results. Each user action
 * goes to the listener as an integer code. Codes 0 to 3 come from the back button, input box,
 * clear button and search button. Codes 4 and 5 come from taps in the other and recommendation
 * grids, with a Bundle carrying the tapped position. The owning SearchOtherResultPage fills the
 * grids and texts through the setters, which need createView to have run first, and a DEL key
 * press that changes the text sends the user to the page's input search.
 */
package com.evrovan.map.android.sogounav.search.poi;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.maps.widget.CustomGridView;
import com.evrovan.map.android.sogounav.ListenerHolder;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.search.poi.SearchOtherResultPage.ResultItem;
import com.evrovan.map.mobile.common.thread.UiThread2;
import com.evrovan.map.mobile.geo.TextViewUtils;

import java.util.List;

/**
 * 搜索无结果，但是有候选词或者候选城市列表的View。
 */
public class OtherResultView extends ListenerHolder implements
        View.OnClickListener, AdapterView.OnItemClickListener {

    private View rootView;

    private EditText searchInput;

    private ImageButton backButton;

    private ImageButton deleteButton;

    private Button searchButton;

    private CustomGridView recommendGrid;

    private CustomGridView otherGrid;

    private TextView descView;

    //投入使用的Adapter。
    private RecommendAdapter recommendAdapter;

    /**
     * Created on the first non-null list passed to setOtherItems and reused afterwards; null until
     * then.
     */
    private PoiResultAdapter otherAdapter;

    private Animation fadeInAnim, fadeOutAnim;

    /**
     * Owning page, told to open the input search when a DEL key press changes the text;
     * afterTextChanged checks it for null.
     */
    private SearchOtherResultPage page;

    public OtherResultView(SearchOtherResultPage page) {
        this.page = page;
    }


    /**
     * True between a DEL key down and the next text change or DEL key up, so afterTextChanged can
     * tell a user deletion from text set in code, such as by setSearchText.
     */
    private boolean deleteKeyPressed = false;

    public View createView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
        // Inflated without attaching; the page's onCreateView returns it for the framework to
        // attach.
        rootView = inflater.inflate(R.layout.sogounav_search_other_result,
                container, false);

        deleteButton = (ImageButton) rootView
                .findViewById(R.id.sogounav_SearchTextDelete);
        deleteButton.setVisibility(View.GONE); // 先隐藏清除按钮，由监听事件来决定是否显示

        searchButton = (Button) rootView
                .findViewById(R.id.sogounav_SearchButton);
        // The search button starts hidden until InputWatcher sees non-empty trimmed text; the
        // map-swap button is hidden and never shown again here.
        searchButton.setVisibility(View.GONE);
        ImageButton swap = (ImageButton) rootView.findViewById(R.id.sogounav_search_button_map);
        swap.setVisibility(View.GONE);

        searchInput = (EditText) rootView
                .findViewById(R.id.sogounav_SearchEditText);
        searchInput.setFocusable(true);
        searchInput.setFocusableInTouchMode(true);

        //添加Delete按键的监听，用于点击搜索框并删除所有内容时打开搜索页。
        searchInput.setOnClickListener(this);
        // Returns false so the EditText still performs the deletion and only the flag is recorded:
        // ACTION_DOWN sets it, the resulting text change reaches afterTextChanged which reads and
        // clears it, and ACTION_UP sets it false in any case.
        searchInput.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if(keyCode == KeyEvent.KEYCODE_DEL) {
                    deleteKeyPressed = event.getAction() == KeyEvent.ACTION_DOWN;
                }
                return false;
            }
        });

        backButton = (ImageButton) rootView
                .findViewById(R.id.sogounav_TitleBarLeftButton);
        backButton.setOnClickListener(this);

        recommendGrid = (CustomGridView) rootView.findViewById(R.id.sogounav_recommend_list);
        // Recommendations use two columns; the other grid keeps the column count from its layout.
        recommendGrid.setNumColumns(2);
        otherGrid = (CustomGridView) rootView.findViewById(R.id.sogounav_other_list);
        descView = (TextView) rootView.findViewById(R.id.sogounav_SearchOtherResultDesc);

        // Both animations are shared by the delete and search buttons.
        fadeInAnim = AnimationUtils.loadAnimation(MapUtils.getApplication(), R.anim.sogounav_search_input_fade_in);
        fadeOutAnim = AnimationUtils.loadAnimation(MapUtils.getApplication(), R.anim.sogounav_search_input_fade_out);

        bindListeners();
        return rootView;
    }

    @Override
    public void onClick(View v) {
        // The page's ActionListener reads codes 0 to 3 as back, open input search, open history
        // and retry the original search.
        switch (v.getId()) {

            case R.id.sogounav_TitleBarLeftButton:
                // 返回搜索前界面
                listener.onResult(0, null);
                break;

            case R.id.sogounav_SearchEditText://点击搜索输入框
                listener.onResult(1, null);
                break;

            case R.id.sogounav_SearchTextDelete:
                // 清除搜索输入
                listener.onResult(2, null);
                break;

            case R.id.sogounav_SearchButton: //打开推荐关键词搜索
                listener.onResult(3, null);
                break;

            default:
                break;
        }
    }

    /**
     * 设置搜索输入框中的文字
     */
    public void setSearchText(String text) {
        // Setting the text fires InputWatcher, so the buttons follow the new content; the cursor
        // goes to the length of the trimmed text, so for "cafe " it sits at 4, before the trailing
        // space.
        searchInput.setText(text);
        searchInput.setSelection(getSearchText().length());
        if (recommendAdapter != null) {
            recommendAdapter.setKeyword(text);
        }
    }

    public void setDescText(String text) {
        descView.setText(text);
    }


    public void setDeleteVisible(boolean show) {
        // While the clear button shows, 32dp of right padding keeps text from running under it;
        // hiding removes the padding. The fades run only when MapUtils.hasMultipleItems() is true.
        int dp = TextViewUtils.dipToPx(
                searchInput.getContext(), 32.0F);
        if (show) {
            deleteButton.setVisibility(View.VISIBLE);
            searchInput.setPadding(0, 0, dp, 0);
            if (MapUtils.hasMultipleItems()) {
                deleteButton.startAnimation(fadeInAnim);
            }
        } else {
            if (MapUtils.hasMultipleItems()) {
                deleteButton.startAnimation(fadeOutAnim);
            }
            deleteButton.setVisibility(View.GONE);
            searchInput.setPadding(0, 0, 0, 0);
        }
    }

    /**
     * Only visibility and the optional fade change here; no padding is reserved for this button.
     */
    public void setSearchButtonVisible(boolean show) {
        if (show) {
            searchButton.setVisibility(View.VISIBLE);
            if (MapUtils.hasMultipleItems()) {
                searchButton.startAnimation(fadeInAnim);
            }
        } else {
            searchButton.setVisibility(View.GONE);
            if (MapUtils.hasMultipleItems()) {
                searchButton.startAnimation(fadeOutAnim);
            }
        }
    }

    /**
     * 推荐项Item列表。
     */
    void setRecommendItems(List<ResultItem> recommendItems) {
        // A null list leaves the grid as it was; the first non-null list creates the adapter and
        // its click listener, and later lists replace the adapter's items.
        if (recommendItems == null) return;

        if (recommendAdapter == null) {
            RecommendAdapter adapter =
                    new RecommendAdapter(recommendItems);
            recommendGrid.setAdapter(adapter);
            recommendGrid.setOnItemClickListener(new RecommendClickListener());
            recommendAdapter = adapter;
        } else {
            recommendAdapter.setItems(recommendItems);
        }
    }

    /**
     * "搜索结果"Item列表。
     */
    void setOtherItems(List<ResultItem> otherItems) {
        // Same lazy pattern as setRecommendItems, for the other-results grid.
        if (otherItems == null) return;

        if (otherAdapter == null) {
            PoiResultAdapter adapter =
                    new PoiResultAdapter(otherItems);
            otherGrid.setAdapter(adapter);
            otherGrid.setOnItemClickListener(new OtherClickListener());
            otherAdapter = adapter;
        } else {
            otherAdapter.setPoiList(otherItems);
        }
    }

    /**
     * 绑定事件监听
     */
    private void bindListeners() {
        // Each created view starts with no pending DEL press.
        deleteKeyPressed = false;
        backButton.setOnClickListener(this);

        // createView runs this once for each freshly inflated EditText, so each input gets one
        // watcher.
        searchInput.addTextChangedListener(new InputWatcher());

        searchInput.setOnClickListener(this);

        deleteButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);
    }

    private class RecommendClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view,
                                int position, long id) {
            // Kind 5 makes the page resolve the position against its recommendItems, the same list
            // this grid shows.
            ResultItem item = (ResultItem) recommendAdapter.getItem(position);
            onItemChosen(item, position, 5);
        }
    }

    private class OtherClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Kind 4 makes the page resolve the position against its poiItems.
            ResultItem item = (ResultItem) otherAdapter.getItem(position);
            onItemChosen(item, position, 4);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
    }

    /**
     * The name goes into the Bundle only when the item's count is 0, which the page reads as
     * "search this name"; any other count sends just the index and the page treats it as a city
     * recommendation. For example, a city row with count 12 at position 1 sends {index=1} with
     * kind 5, while a fail-safe keyword row, whose count stays 0, also carries its name.
     */
    private void onItemChosen(ResultItem item, int index, int kind) {
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        if (item.count == 0) {//没有合适的
            bundle.putString("name", item.name);
        }
        listener.onResult(kind, bundle);
    }


    /**
     * 获取当前搜索输入框中的文字
     */
    public String getSearchText() {
        // Trimmed, so whitespace-only input counts as empty for the button logic and for
        // openSearchWithInput.
        return searchInput.getText().toString().trim();
    }

    private class InputWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start,
                                      int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The button changes are queued through UiThread2 with zero delay instead of being
            // applied inside the text callback.
            if (getSearchText().length() > 0) {
                UiThread2.runDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setDeleteVisible(true);
                        setSearchButtonVisible(true);
                    }
                }, 0L);
            } else { // 隐藏清除和搜索按钮
                UiThread2.runDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setDeleteVisible(false);
                        setSearchButtonVisible(false);
                    }
                }, 0L);
            }
            // Only a text change made by a held DEL key leaves this screen for the input search;
            // clearing the flag keeps the next change set in code from doing the same.
            if(deleteKeyPressed) {
                if(page != null) {
                    page.openSearchWithInput();
                }
            }
            deleteKeyPressed = false;
        }
    }
}
