/*
 * Builds the map point-selection screen: a title bar that shows either a title or an editable
 * field, a paged list of POI search results headed by a fixed item for the map-center point, a
 * confirm button, and a center pin that animates up and down. Callers push state through public
 * methods such as showSearchStart, refreshSearchResult and refreshCenterItemPoiInfo, which post
 * messages to mUpdateHandler; its handleMessage dispatches each to the matching handle method, so
 * view updates run on the handler's thread in the order sent. User actions go back out through
 * PageListener: list taps arrive from PoiListAdapter through an item listener, and the button
 * reports either the selected row or the stored center POI. setParams sets texts, pin icons and
 * title mode, and restartPageView rebuilds all child views and then reapplies the saved params and
 * the orientation layout.
 */
package com.evrovan.map.android.sogounav.route.mapselect;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrovan.map.android.maps.b.AnimationEndAdapter;
import com.evrovan.map.android.maps.c.EventProxy;
import com.evrovan.map.android.maps.c.LogProcess;
import com.evrovan.map.android.maps.c.UiLogEntry;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.mapcontrols.MapControlBar;
import com.evrovan.map.android.sogounav.widget.LoadMoreListView;
import com.evrovan.map.mapview.MapWrapper;
import com.evrovan.map.mobile.common.Global;
import com.evrovan.map.mobile.common.thread.UiThread2;
import com.evrovan.map.mobile.mapsdk.data.Poi;
import com.evrovan.map.mobile.mapsdk.protocol.poi.PoiQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.poi.PoiResults;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MapSelectPageView extends FrameLayout implements OnClickListener {

    /**
     * Bundle keys under which the public methods pack payloads for the matching handle method to
     * unpack.
     */
    private static final String KEY_DATA_RESULT_RESULT = "data.result.result";
    private static final String KEY_DATA_SEARCH_FAIL_MESSAGE = "data.search.fail.message";
    private static final String KEY_DATA_RESULT_APPEND = "data.result.append";
    private static final String KEY_DATA_CENTER_ITEM_POI = "data.center.item.poi";

    /**
     * Message codes; handleMessage maps each one to one handle method, and a code it does not know
     * is ignored.
     */
    private static final int MSG_REFRESH_RESULT = 1;
    private static final int MSG_REFRESH_SEARCH_START = 2;
    private static final int MSG_REFRESH_SEARCH_MORE = 3;
    private static final int MSG_REFRESH_SEARCH_FAIL = 4;
    private static final int MSG_REFRESH_CENTER_ITEM_POI = 5;

    public enum Model {
        NORMAL,
        END,
        PASS_BY
    }

    private Context mContext;
    private View mParentView;

    private View mContentLayout;
    private View mListViewLayout;
    //header
    private View mTitleLayout;
    private View mTitlebarCancel;
    private TextView mTitlebarTitle;
    private TextView mTitlebarEditor;

    private View mCenterItem;
    private TextView mCenterItemTitle;
    private TextView mCenterItemAddress;
    private LoadMoreListView mListView;
    private PoiListAdapter mListAdapter;
    private View mListLoadingView;
    private TextView mListLoadFaildView;
    private TextView mSogounavButtonLayout;
    private ImageView mCenterMarkUp;
    private ImageView mCenterMarkDown;
    private View mCenterMarkHint;
    private Animation mCenterMarkAnimUp;
    private Animation mCenterMarkAnimDown;
    private Poi mCenteritemPoi;// 记录中心点图钉poi,在onclick中使用

    private MapControlBar mMapOperationController;
    private MapWrapper mMapWrapperController;

    /**
     * Last params given to setParams, kept so restartPageView can apply them again after
     * rebuilding the views.
     */
    private PageParams mParams;

    private PageListener mMapSelectPageViewListener;

    public MapSelectPageView(Context context, MapWrapper map, MapControlBar operation,
                             PageListener mapSelectPageViewListener) {
        super(context);
        this.mContext = context;
        this.mMapWrapperController = map;
        this.mMapOperationController = operation;
        this.mMapSelectPageViewListener = mapSelectPageViewListener;
        // View.inflate with a non-null root attaches the layout to this view and returns that
        // root, so mParentView refers to this view itself.
        mParentView = inflate(getContext(), R.layout.sogounav_map_select_page_view, this);
        setupViews();
    }

    private void setupViews() {
        // A failed lookup here is printed only when Global.logEnabled and leaves the field null;
        // the orientation layout methods check for null before resizing.
        try {
            mContentLayout = this.findViewById(R.id.sogounav_content_layout);
        } catch (Exception e) {
            if (Global.logEnabled)
                e.printStackTrace();
        }
        try {
            mListViewLayout = this.findViewById(R.id.sogounav_listview_layout);
        } catch (Exception e) {
            if (Global.logEnabled)
                e.printStackTrace();
        }

        // header
        mTitleLayout = findViewById(R.id.sogounav_titlebar_layout);
        mTitlebarCancel = findViewById(R.id.sogounav_titlebar_cancel);
        mTitlebarCancel.setOnClickListener(this);
        mTitlebarTitle = (TextView) findViewById(R.id.sogounav_titlebar_title);
        mTitlebarEditor = (TextView) findViewById(R.id.sogounav_titlebar_editor);
        mTitlebarEditor.setOnClickListener((View.OnClickListener) EventProxy.proxyFor(this));

        // The center item is inflated against this LinearLayout only for its layout params
        // (attachToRoot false) and then added to it; the wrapper becomes a list header, so adapter
        // position p sits at list position p plus the header count.
        LinearLayout layout = new LinearLayout(getContext());
        mCenterItem = LayoutInflater.from(getContext()).inflate(R.layout.sogounav_map_select_list_item, layout, false);
        // Selected state is forced on so the center row draws as the chosen entry; its address
        // line starts hidden until refreshCenterItemPoiInfo supplies a name.
        mCenterItem.setSelected(true);
        mCenterItem.findViewById(R.id.sogounav_itemAddress).setVisibility(GONE);
        mCenterItemTitle = (TextView) mCenterItem.findViewById(R.id.sogounav_itemTitle);
        mCenterItemAddress = (TextView) mCenterItem.findViewById(R.id.sogounav_itemAddress);

        mListView = (LoadMoreListView) findViewById(R.id.sogounav_listview);
        // Reaching the end of the list is forwarded to the page listener's onLoadMore.
        mListView.setLoadMoreListener(new LoadMoreListView.LoadMoreListener() {

            @Override
            public void onLoadMore() {
                mMapSelectPageViewListener.onLoadMore();
            }

        });

        // mOnMapSelectPageAdapterClickListener is declared further down but is already set here,
        // because Java runs all field initializers before the constructor body that calls
        // setupViews.
        mListAdapter = new PoiListAdapter(mOnMapSelectPageAdapterClickListener);
        layout.addView(mCenterItem);
        mListView.addHeaderView(layout);
        mListView.setAdapter(mListAdapter);

        mListLoadingView = findViewById(R.id.sogounav_loading);
        mListLoadFaildView = (TextView) findViewById(R.id.sogounav_loadfaild);
        mListLoadFaildView.setText(R.string.sogounav_map_select_page_loadfailed);

        mSogounavButtonLayout = (TextView) findViewById(R.id.sogounav_button_layout);
        mSogounavButtonLayout.setOnClickListener(this);
        mSogounavButtonLayout.setVisibility(View.VISIBLE);

        mCenterMarkUp = (ImageView) findViewById(R.id.sogounav_center_mark_up);
        mCenterMarkUp.setVisibility(View.GONE);
        mCenterMarkDown = (ImageView) findViewById(R.id.sogounav_center_mark_down);
        mCenterMarkHint = findViewById(R.id.sogounav_center_mark_hint);
        mCenterMarkHint.setVisibility(View.GONE);

        // setAnimation only attaches the animation; it runs when startCenterAnimation calls
        // startAnimation.
        mCenterMarkAnimUp = AnimationUtils.loadAnimation(getContext(), R.anim.sogounav_map_select_viewcenter_anim_up);
        mCenterMarkUp.setAnimation(mCenterMarkAnimUp);
        mCenterMarkAnimDown = AnimationUtils.loadAnimation(getContext(),
                R.anim.sogounav_map_select_viewcenter_anim_down);
        mCenterMarkDown.setAnimation(mCenterMarkAnimDown);
        // The hint shown when the pin lifts stays until the drop animation finishes, and is hidden
        // here.
        mCenterMarkAnimDown.setAnimationListener(new AnimationEndAdapter() {

            @Override
            public void onAnimationEnd(Animation animation) {
                mCenterMarkHint.setVisibility(View.GONE);
            }

        });
        // Default title-bar state is title shown and editor hidden; setParams can switch it.
        setTitlebarText();
    }

    /**
     * Each non-null field of params overwrites its view; null fields leave the current text, hint
     * or mode untouched.
     */
    public void setParams(PageParams params) {
        this.mParams = params;
        if (mParams != null) {
            if (mParams.title != null) {
                mTitlebarTitle.setText(mParams.title);
            }
            if (mParams.editorText != null) {
                mTitlebarEditor.setText(mParams.editorText);
            }
            if (mParams.editorHint != null) {
                mTitlebarEditor.setHint(mParams.editorHint);
            }
            if (mParams.buttonText != null) {
                // The pin icon is picked by substring match on the formatted button text: the end
                // icon if it contains the end-point string, else the through icon if it contains
                // the pass-by string, otherwise the generic center icon; both pin images get the
                // same drawable.
                String selectText = MapUtils.getFormattedString(R.string.sogounav_map_select_page_setting_button,
                        mParams.buttonText);
                if (selectText.contains(MapUtils.getStringById(R.string.sogounav_map_select_page_setting_end_point))) {
                    mCenterMarkUp.setImageDrawable(MapUtils.getSkinDrawable(R.drawable.sogounav_ic_choose_end));
                    mCenterMarkDown.setImageDrawable(MapUtils.getSkinDrawable(R.drawable.sogounav_ic_choose_end));
                } else if (selectText
                        .contains(MapUtils.getStringById(R.string.sogounav_map_select_page_setting_passby))) {
                    mCenterMarkUp.setImageDrawable(MapUtils.getSkinDrawable(R.drawable.sogounav_ic_through));
                    mCenterMarkDown.setImageDrawable(MapUtils.getSkinDrawable(R.drawable.sogounav_ic_through));
                } else {
                    mCenterMarkUp.setImageDrawable(MapUtils.getSkinDrawable(R.drawable.sogounav_ic_select_center_poi));
                    mCenterMarkDown.setImageDrawable(MapUtils.getSkinDrawable(R.drawable.sogounav_ic_select_center_poi));
                }
                if (mSogounavButtonLayout != null) {
                    mSogounavButtonLayout.setText(selectText);
                }
            }

            // NORMAL shows the title and EDITOR shows the editor; a null mode keeps the current
            // state.
            if (mParams.mode != null) {
                if (mParams.mode == MapSelectPage.MODE.NORMAL) {
                    setTitlebarText();
                } else if (mParams.mode == MapSelectPage.MODE.EDITOR) {
                    setTitlebarEdit();
                }
            }

        }
    }

    /**
     * void setTitlebarEdit 显示编辑框，隐藏标题
     */
    public void setTitlebarEdit() {
        if (mTitlebarTitle != null && mTitlebarEditor != null) {
            mTitlebarTitle.setVisibility(View.GONE);
            mTitlebarEditor.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 获取Editor的值
     */
    public String getTitleBarText() {
        // Returns an empty string rather than null when the editor is missing or holds no text.
        if (mTitlebarEditor != null && EmptyUtils.isNotEmpty(mTitlebarEditor.getText())) {
            return mTitlebarEditor.getText().toString();
        }
        return "";
    }

    /**
     * void setTitlebarText 设置标题
     */
    public void setTitlebarText() {
        if (mTitlebarTitle != null && mTitlebarEditor != null) {
            mTitlebarTitle.setVisibility(View.VISIBLE);
            mTitlebarEditor.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds every child from the layout, so setupViews creates a new, empty adapter and earlier
     * results and selection are lost; mCenteritemPoi and mParams survive, and the params are
     * reapplied before the orientation layout.
     */
    public void restartPageView() {
        removeAllViews();
        inflate(getContext(), R.layout.sogounav_map_select_page_view, this);
        setupViews();
        if (mParams != null) {
            setParams(mParams);
        }
        if (MapUtils.isLandscape()) {
            setLandscapeOperateView();
        } else {
            setPortraitOperateView();
        }
    }

    private void setLandscapeOperateView() {
        // Adjusts the shared map controls only while the current page is a MapSelectPage, so a
        // call after leaving the page changes nothing.
        if (!(MapUtils.getCurrentPage() instanceof MapSelectPage)) {
            return;
        }
        mMapOperationController.setZoomAreaVisibility(View.VISIBLE);
        mMapOperationController.setGpsAreaVisibility(View.VISIBLE);
        mMapOperationController.setTrafficVisibility(View.GONE);
        mMapOperationController.setRefreshVisibility(View.GONE);
        // set listview layout
        int listViewWidth = MapUtils.getDimensionPixelSize2(R.dimen.sogounav_map_select_listview_width);
        if (null != mContentLayout) {
            ViewGroup.LayoutParams params = mContentLayout.getLayoutParams();
            params.width = listViewWidth;
            mContentLayout.setLayoutParams(params);
        }
        // set map layout
        int length = MapUtils.getDimensionPixelSize2(R.dimen.sogounav_common_map_margin);
        mMapWrapperController.setMargins(listViewWidth + length, length, length, length);
        mMapOperationController.layoutContainer(listViewWidth, 0, 0, 0, true);
    }

    private void setPortraitOperateView() {
        if (!(MapUtils.getCurrentPage() instanceof MapSelectPage)) {
            return;
        }
        mMapOperationController.setZoomAreaVisibility(View.VISIBLE);
        mMapOperationController.setGpsAreaVisibility(View.VISIBLE);
        mMapOperationController.setTrafficVisibility(View.GONE);
        mMapOperationController.setRefreshVisibility(View.GONE);
        // set listview layout
        int listViewHeight = MapUtils.getDimensionPixelSize2(R.dimen.sogounav_map_select_listview_height);
        if (null != mListViewLayout) {
            // mParentView is this view, so its own background turns transparent, and only when the
            // list layout was found.
            this.mParentView.setBackgroundColor(MapUtils.getSkinInt(R.color.sogounav_transparent));
            ViewGroup.LayoutParams params = mListViewLayout.getLayoutParams();
            params.height = listViewHeight;
            mListViewLayout.setLayoutParams(params);
        }
        // set map layout
        int length = MapUtils.getDimensionPixelSize2(R.dimen.sogounav_common_map_margin);
        mMapWrapperController.setMargins(length,
                MapUtils.getDimensionPixelSize2(R.dimen.sogounav_common_titlebar_height) + length, length,
                MapUtils.getDimensionPixelSize2(R.dimen.sogounav_map_select_listview_height) + length);
        mMapOperationController.layoutContainer(0,
                MapUtils.getDimensionPixelSize2(R.dimen.sogounav_common_titlebar_height), 0,
                MapUtils.getDimensionPixelSize2(R.dimen.sogounav_map_select_listview_height), true);
    }

    public boolean getCenterisVisible() {
        if (mCenterItem != null) {
            return mCenterItem.getVisibility() == View.VISIBLE;
        }
        return false;
    }

    /**
     * Despite its name, applies whatever visibility value is passed.
     */
    public void setCenterInvisible(int value) {
        if (mCenterItem != null) {
            mCenterItem.setVisibility(value);
        }

    }

    public void setEditText(final String text) {
        // The write is wrapped in a Runnable given to UiThread2.runOnUiThread instead of touching
        // the view directly.
        UiThread2.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (mTitlebarEditor != null) {
                    mTitlebarEditor.setText(text);
                }
            }

        });
    }

    /**
     * 获取Editor的Hint
     */
    public String getEditTextHint() {
        // Returns null, not an empty string, when there is no editor or no hint.
        String editTextHint = null;
        if (mTitlebarEditor != null && mTitlebarEditor.getHint() != null) {
            editTextHint = mTitlebarEditor.getHint().toString();
        }
        return editTextHint;
    }

    public void setOperateView() {
        if (MapUtils.isLandscape()) {
            setLandscapeOperateView();
        } else {
            setPortraitOperateView();
        }

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // A selected list row wins over the center point; the reported position is 0 for the
            // center item and adapter position plus one for a row, so a row at adapter index 2
            // reports 3 with that row's POI. With no selection the stored center POI is sent,
            // which is null until refreshCenterItemPoiInfo has delivered one.
            case R.id.sogounav_button_layout: {
                Poi poi = null;
                int selectedPosition = 0;
                if (mListAdapter.getSelectedPosition() >= 0) {
                    poi = mListAdapter.getPoi(mListAdapter.getSelectedPosition());
                    selectedPosition = mListAdapter.getSelectedPosition() + 1;
                } else {
                    poi = mCenteritemPoi;
                }
                if (mMapSelectPageViewListener != null) {
                    mMapSelectPageViewListener.onButtonClick(selectedPosition, poi);
                }
            }
                break;
            case R.id.sogounav_titlebar_cancel:
                if (mMapSelectPageViewListener != null) {
                    mMapSelectPageViewListener.onTitlebarCancel();
                }
                break;
            case R.id.sogounav_titlebar_editor:
                if (mMapSelectPageViewListener != null) {
                    mMapSelectPageViewListener.onTitlebarEditorClick();
                }
                break;
        }
    }

    public void showSearchStart() {
        // Public update methods post to mUpdateHandler instead of touching views, so each change
        // runs later on the handler's thread, in the order sent.
        mUpdateHandler.sendEmptyMessage(MSG_REFRESH_SEARCH_START);
    }

    private void handleShowSearchStart(Message msg) {
        // A new search clears any row selection so the center item is the choice again and is
        // shown; the UI log records index 0, the center item's position. Loading shows and failure
        // text hides, but old rows stay until results or a failure arrive.
        mListView.setSelection(-1);
        mListAdapter.setSelectedPosition(-1);
        mCenterItem.setVisibility(View.VISIBLE);
        UiLogEntry entry = UiLogEntry.create().setResId(R.id.sogounav_map_select_click_list_item);
        HashMap<String, String> data = new HashMap<String, String>();
        data.put("idx", String.valueOf(0));
        entry.setExtras(data);
        LogProcess.postUiLog(entry);
        mListLoadingView.setVisibility(View.VISIBLE);
        mListLoadFaildView.setVisibility(View.GONE);
    }

    public void showSearchMore() {
        mUpdateHandler.sendEmptyMessage(MSG_REFRESH_SEARCH_MORE);
    }

    private void handleShowSearchMore(Message msg) {
        // Puts the list into its load-more state and shows the loading view, hiding any failure
        // text.
        mListView.forceLoadMore();
        mListLoadingView.setVisibility(View.VISIBLE);
        mListLoadFaildView.setVisibility(View.GONE);
    }

    /**
     * The message rides in the bundle; a null message still reaches the handler, which then only
     * resets the loading state.
     */
    public void showSearchFail(String message) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_DATA_SEARCH_FAIL_MESSAGE, message);

        Message msg = new Message();
        msg.what = MSG_REFRESH_SEARCH_FAIL;
        msg.setData(bundle);
        mUpdateHandler.sendMessage(msg);
    }

    private void handleShowSearchFail(Message msg) {
        // Load-more is reset and its footer hidden in every case; with a non-null message existing
        // rows are cleared and the message becomes the failure text, while a null message leaves
        // rows and failure view as they were.
        mListView.resetLoadMore();
        mListView.setShouldShowLoadMoreView(false);

        mListLoadingView.setVisibility(View.GONE);
        Bundle bundle = msg.getData();
        if (bundle != null) {
            String message = bundle.getString(KEY_DATA_SEARCH_FAIL_MESSAGE);
            if (message != null) {
                if (mListAdapter != null) {
                    if (mListAdapter.getCount() > 0) {
                        cleanAdapterData();
                    }
                }
                mListLoadFaildView.setVisibility(View.VISIBLE);
                mListLoadFaildView.setText(message);
                mSogounavButtonLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    public void refreshSearchResult(PoiQueryResult result) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_DATA_RESULT_RESULT, result);

        Message msg = new Message();
        msg.what = MSG_REFRESH_RESULT;
        msg.setData(bundle);
        mUpdateHandler.sendMessage(msg);
    }

    /**
     * The result is unpacked from the bundle; when it has no PoiResults nothing changes, so the
     * loading view stays up.
     */
    private void handleRefreshSearchResult(Message msg) {
        Bundle bundle = msg.getData();
        if (bundle != null) {
            PoiQueryResult result = (PoiQueryResult) bundle.getSerializable(KEY_DATA_RESULT_RESULT);
            PoiResults poiResults = result.getPoiResults();
            if (poiResults != null) {
                mListLoadingView.setVisibility(View.GONE);
                mListLoadFaildView.setVisibility(View.GONE);
                mSogounavButtonLayout.setVisibility(View.VISIBLE);
                // Online page numbers are used as given and offline ones are raised by one; only
                // page 1 replaces the list, any other page appends: offline 0 becomes 1 and
                // replaces, offline 1 becomes 2 and appends, online 2 appends.
                int curPage = result.getPoiResults().getCurPage();
                if (!result.isOnLineResult()) {
                    curPage++;
                }
                boolean isLoadMore = curPage != 1;

                // Online results have more pages when the current page is below pageCnt minus one,
                // so page 3 of 5 qualifies but page 4 does not; offline results ask
                // isOffLineHasNextPage. More pages re-arm load-more and show its footer.
                if ((result.isOnLineResult() || result.getPoiResults() == null) ? (poiResults.getCurPage() < poiResults
                        .getPageCnt() - 1) : result.getPoiResults().isOffLineHasNextPage()) {
                    mListView.resetLoadMore();
                    mListView.setShouldShowLoadMoreView(true);
                } else {
                    mListView.setShouldShowLoadMoreView(false);
                }
                List<Poi> mPoiList = result.getPoiResults().getPoiDatas();
                // isLoadMore is passed straight through as setPoiList's append flag.
                mListAdapter.setPoiList(mPoiList, isLoadMore);
            }
        }
    }

    public void refreshCenterItemPoiInfo(Poi poi) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_DATA_CENTER_ITEM_POI, poi);
        Message msg = new Message();
        msg.what = MSG_REFRESH_CENTER_ITEM_POI;
        msg.setData(bundle);
        mUpdateHandler.sendMessage(msg);
    }

    /**
     * The stored center POI is replaced even by null, which makes the button report null for the
     * center item. The POI's name, not its address, fills the center row's address line, which is
     * hidden when the name is empty or the POI is null.
     */
    private void handleRefreshCenterItemPoiInfo(Message msg) {
        Bundle bundle = msg.getData();
        if (bundle != null) {
            Poi poi = (Poi) bundle.getSerializable(KEY_DATA_CENTER_ITEM_POI);
            mCenteritemPoi = poi;
            if (poi != null) {
                String address = poi.getName();
                if (!EmptyUtils.isEmpty(address)) {
                    mCenterItemAddress.setVisibility(View.VISIBLE);
                    mCenterItemAddress.setText(address);
                } else {
                    mCenterItemAddress.setVisibility(View.GONE);
                }
            } else {
                mCenterItemAddress.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Each branch acts only when its pin is not already visible, so repeated calls in the same
     * direction do not restart the animation. Lifting shows the up pin and the hint; dropping
     * swaps in the down pin, whose end listener hides the hint.
     */
    public void startCenterAnimation(boolean isUp) {
        if (isUp) {
            if (mCenterMarkUp.getVisibility() != View.VISIBLE) {
                mCenterMarkDown.setVisibility(View.GONE);
                mCenterMarkDown.clearAnimation();
                mCenterMarkUp.setVisibility(View.VISIBLE);
                mCenterMarkUp.startAnimation(mCenterMarkAnimUp);
                mCenterMarkHint.setVisibility(View.VISIBLE);
            }
        } else {
            if (mCenterMarkDown.getVisibility() != View.VISIBLE) {
                mCenterMarkUp.setVisibility(View.GONE);
                mCenterMarkUp.clearAnimation();
                mCenterMarkDown.setVisibility(View.VISIBLE);
                mCenterMarkDown.startAnimation(mCenterMarkAnimDown);
            }
        }
    }

    /**
     * Replaces the rows with an empty list; the selected position is not reset.
     */
    public void cleanAdapterData() {
        if (mListAdapter != null) {
            ArrayList<Poi> pois = new ArrayList<Poi>();
            mListAdapter.setPoiList(pois, false);
        }
    }

    private PoiListAdapter.ItemClickListener mOnMapSelectPageAdapterClickListener = new PoiListAdapter.ItemClickListener() {

        @Override
        public void onItemClick(int position, Poi poi) {
            // Tapping the row that is already selected does nothing, not even a listener callback.
            if (mListAdapter.getSelectedPosition() == position) {
                return;
            }
            // A non-null POI hides the center item, marks and redraws the row and scrolls it to
            // the top; the header count is added because list positions include the center-item
            // header. The scroll takes 1000 ms when MapUtils.isSdlEnabled() is true, otherwise 0.
            if (poi != null) {
                mCenterItem.setVisibility(View.GONE);
                mListAdapter.setSelectedPosition(position);
                mListAdapter.notifyDataSetChanged();
                if (MapUtils.isSdlEnabled()) {
                    mListView.smoothScrollToPositionFromTop(position + mListView.getHeaderViewsCount(), 0, 1000);
                } else {
                    mListView.smoothScrollToPositionFromTop(position + mListView.getHeaderViewsCount(), 0, 0);
                }
            }
            // The listener hears of the tap even when poi is null, though then no selection is
            // made.
            if (mMapSelectPageViewListener != null) {
                mMapSelectPageViewListener.onItemSelected(position, poi);
            }
        }
    };

    /**
     * Built with the no-argument constructor, so it binds to the Looper of the thread that
     * constructs this view, and every handle method runs on that thread.
     */
    private Handler mUpdateHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_REFRESH_RESULT:
                    handleRefreshSearchResult(msg);
                    break;
                case MSG_REFRESH_SEARCH_START:
                    handleShowSearchStart(msg);
                    break;
                case MSG_REFRESH_SEARCH_MORE:
                    handleShowSearchMore(msg);
                    break;
                case MSG_REFRESH_SEARCH_FAIL:
                    handleShowSearchFail(msg);
                    break;
                case MSG_REFRESH_CENTER_ITEM_POI:
                    handleRefreshCenterItemPoiInfo(msg);
                    break;
            }
        }
    };

    /**
     * Callbacks to the owning page; onButtonClick counts the center item as position 0, while
     * onItemSelected receives the adapter position.
     */
    public interface PageListener {
        void onItemSelected(int position, Poi poi);

        void onButtonClick(int position, Poi poi);

        void onLoadMore();

        void onTitlebarCancel();

        void onTitlebarEditorClick();
    }

    /**
     * Options for setParams; any field left null keeps the current value. buttonText is placed
     * into a formatted string that also decides the pin icon.
     */
    public static class PageParams {
        public String title;
        public String editorText;
        public String editorHint;
        public String buttonText;

        public MapSelectPage.MODE mode;
    }
}
