/*
 * Shows the navigation history as a list of at most 30 destinations, each decoded from a type-5
 * history record into a Poi. The constructor inflates the layout, attaches a HistoryAdapter wired
 * to mOnItemClickListener, and starts a LoadHistoryTask; the task runs again after
 * HistorySyncService reports a successful sync. The task builds HistoryItems in runQuery, keeps
 * the result in mHistoryDatas, and posts refreshNavHistoryView to the UI thread, which switches
 * between the list and the no-history layout. That same list instance goes to the adapter, so
 * removals and clears made through either one show in both. Row actions launch a drive route,
 * toggle a favourite, delete one record after confirmation, or clear all navigation history.
 */
package com.evrovan.map.android.sogounav.history;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrovan.map.android.sogounav.main.MainPageListView;
import com.evrovan.map.mobile.app.Page;
import com.evrovan.map.android.maps.async.DialogAsyncTask;
import com.evrovan.map.android.maps.domain.InputPoi;
import com.evrovan.map.android.maps.history.HistoryRecord;
import com.evrovan.map.android.maps.history.HistoryStore;
import com.evrovan.map.android.maps.history.HistorySyncListener;
import com.evrovan.map.android.maps.history.HistorySyncService;
import com.evrovan.map.android.maps.history.HistoryTools;
import com.evrovan.map.android.maps.c.LogProcess;
import com.evrovan.map.android.maps.c.UiLogEntry;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.maps.widget.MessageToastManager;
import com.evrovan.map.android.maps.widget.dialog.CommonDialog;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.ServiceLocator;
import com.evrovan.map.android.sogounav.aispeech.SpeechHelper;
import com.evrovan.map.android.sogounav.favorite.FavoriteAgent;
import com.evrovan.map.android.sogounav.route.RouteLauncher;
import com.evrovan.map.android.sogounav.route.RoutePoiUtils;
import com.evrovan.map.android.sogounav.route.drive.DriveRouteCodes;
import com.evrovan.map.android.sogounav.search.service.PoiProtolTools;
import com.evrovan.map.mobile.common.thread.UiThread2;
import com.evrovan.map.mobile.utils.ViewUtils;
import com.evrovan.map.mobile.geo.StringUtils;
import com.evrovan.map.mobile.geometry.Coordinate;
import com.evrovan.map.mobile.geometry.Geometry;
import com.evrovan.map.mobile.location.core.HandlerThreads;
import com.evrovan.map.mobile.mapsdk.data.Poi;
import com.evrovan.map.mobile.mapsdk.protocol.favorsync.FavorSyncAbstractInfo;
import com.evrovan.map.mobile.mapsdk.protocol.favorsync.FavorSyncPoiBase;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class HistoryListView extends MainPageListView {

    private Context mContext;
    /**
     * Latest loaded list; it is handed to the adapter as is, so the adapter and this field share
     * one instance.
     */
    private List<HistoryItem> mHistoryDatas;

    private View topView;
    private RecyclerView historyRecyclerView;
    private HistoryAdapter navHistoryAdapter;

    /**
     * Null when built with the Page constructor, so every call on it is guarded.
     */
    private HistoryViewListener historyViewListener;

    public HistoryListView(Context context, HistoryViewListener listener) {
        super(context);
        mContext = context;
        historyViewListener = listener;
        initView();
        initData();
    }

    /** The home tab's history list, which reports to no listener. */
    public HistoryListView(Context context, Page page) {
        this(context, (HistoryViewListener) null);
        // Kept in the mPage field inherited from MainPageListView.
        mPage = page;
    }

    @Override
    public void update() {
        executeReloadHistory();
    }

    private void initView() {
        topView = LayoutInflater.from(mContext).inflate(R.layout.sogounav_history, this, true);
        historyRecyclerView = topView.findViewById(R.id.sogounav_nav_history_recycler_view);
        historyRecyclerView.setLayoutManager(new SafeLinearLayoutManager(mContext));
        // Each row gets a bottom gap of ViewUtils.getPixel(application, 1) pixels and no gap on
        // the other sides.
        historyRecyclerView.addItemDecoration(new SpaceItemDecoration(0, 0, 0, ViewUtils.getPixel(MapUtils.getApplication(), 1)));
        // mOnItemClickListener is a field initializer, and those run before the constructor body
        // calls initView, so the adapter receives a non-null listener.
        navHistoryAdapter = new HistoryAdapter(mOnItemClickListener);
        // With nested scrolling off, the list does not hand scroll gestures on to a scrolling
        // parent.
        historyRecyclerView.setNestedScrollingEnabled(false);
        historyRecyclerView.setAdapter(navHistoryAdapter);
    }

    public void initData() {
        // Loads twice: once from local records now, and again when sync succeeds; that second load
        // does not call onLoadStart.
        executeReloadHistory();
        HistorySyncService.getInstance().sync(new HistorySyncListener() {
            @Override
            public void onSuccess() {
                new LoadHistoryTask(MapUtils.getApplication()).startTask();
            }
        });
    }

    public void executeReloadHistory() {
        if (historyViewListener != null) {
            // Paired with onLoadFinish, which is called either from refreshNavHistoryView or from
            // the task's error path.
            historyViewListener.onLoadStart();
        }
        new LoadHistoryTask(MapUtils.getApplication()).startTask();
    }

    /**
     * One row of the list; items built here always have type 5, and subType ranges from 0 to 6
     * depending on the decoded Poi.
     */
    public static class HistoryItem {
        public int type;

        public int subType;

        /**
         * 名字
         */
        public String name;

        /**
         * 地址
         */
        public String address;
        /**
         * 描述
         */
        public String desc;
        public String dataId;
        public String uid;
        /**
         * 坐标
         */
        public Coordinate coord;
        /**
         * 时间
         */
        public long time;

        /**
         * Store id of the record, used when one entry is deleted.
         */
        public int recordId;

        /**
         * Raw record; click and favourite handlers decode its content again into a Poi.
         */
        public HistoryRecord record;

        /**
         * 是否隐藏
         */
        public boolean hidden = false;

        /**
         * 位置
         */
        public int position = 0;
    }

    HistoryAdapter.OnItemActionListener mOnItemClickListener = new HistoryAdapter.OnItemActionListener() {
        @Override
        public void onItemClick(final HistoryItem item, View v, int position) {
            onHistoryItemClick(item);
        }

        @Override
        public void onFavorClick(HistoryItem item, View v, int position) {
            onHistoryFavorClick(item);
        }

        @Override
        public void onItemLongClick(final HistoryItem item, View v, final int position) {
            LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.sogounav_navhistory_longpress_records));
            // Confirming marks the record dirty, removes the row, closes the dialog, and uploads
            // the Poi with record code "3"; cancelling only closes the dialog.
            new CommonDialog.Builder(mContext).setTitle(R.string.sogounav_dialog_delete_tips).setNegativeButton(R.string.sogounav_common_cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            }).setPositiveButton(R.string.sogounav_clear_history_common_confirm, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    DeleteHistoryFromDB(item.recordId, item.type);
                    if (navHistoryAdapter != null) {
                        // position was captured when the long press began; because the adapter
                        // shares mHistoryDatas, this removes the entry from both.
                        navHistoryAdapter.removeHistoryItem(position);
                    }
                    dialog.dismiss();
                    Poi poi = new Poi();
                    poi.setDataId(item.dataId);
                    poi.setName(item.name);
                    poi.setCoord(item.coord);
                    HistoryTools.uploadPoiRecord(poi, "3");

                }
            }).create().show();
        }

        @Override
        public void onClearRecordsClick() {
            LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.sogounav_navhistory_clear_records_layout));
            RoutePoiUtils.showClearHistoryDialog(new RoutePoiUtils.OnClearListener() {
                @Override
                public void onClear() {
                    // The clear is posted to the UI thread because onNavHistoryClearClicked
                    // changes views.
                    UiThread2.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            onNavHistoryClearClicked();
                        }
                    });
                }
            });
        }

    };

    protected void searchDriveLine(Poi poi) { // 路线搜索
        // Nothing happens without a main activity; otherwise the Poi becomes an InputPoi with
        // position 8 and a drive route is launched to it.
        if (MapUtils.getMainActivity() == null) {
            return;
        }
        InputPoi inputPoi = PoiProtolTools.toInputPoi(poi);
        inputPoi.setPosition(8);
        RouteLauncher.launch(inputPoi, null, -1, null, DriveRouteCodes.ROUTE_TYPE, true, true);
    }

    private boolean DeleteHistoryFromDB(int recordId, int type) {
        // Marks the record dirty for its type rather than touching the list, and reports true
        // whatever the outcome.
        HistoryTools.markDirtyTypeAt(new Integer[]{recordId}, type);
        return true;
    }

    private void onNavHistoryClearClicked() {
        LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.sogounav_navhistory_clear_records_layout));
        // All type-5 records are marked dirty, then the shared in-memory list is cleared so the
        // refresh shows the empty state.
        HistoryTools.markDirtyTypes(new Integer[]{5});
        if (mHistoryDatas != null) {
            mHistoryDatas.clear();
        }
        refreshNavHistoryView(mHistoryDatas);
        // About 200 ms later, local favourites and navigation history are checked against the
        // server off the UI thread.
        HandlerThreads.postDelayed(new Runnable() {
            public void run() {
                SpeechHelper.checkLocalFavAndNavHisToServer(false, false, true, true);
            }
        }, 200);
    }

    public void refreshNavHistoryView(List<HistoryItem> navHistoryContents) {
        // The clear-button flag is set before setHistoryItems calls notifyDataSetChanged, so the
        // new row count includes it; e.g. 3 items give 4 rows.
        if (navHistoryContents == null || navHistoryContents.size() == 0) {
            navHistoryAdapter.setShowClearButton(false);
        } else {
            navHistoryAdapter.setShowClearButton(true);
        }

        // A null or empty list shows the no-history layout and hides the list without handing the
        // list to the adapter.
        if (navHistoryContents == null || navHistoryContents.size() == 0) {
            updateNoHistoryTextView(true);
            historyRecyclerView.setVisibility(View.GONE);
        } else {
            updateNoHistoryTextView(false);
            historyRecyclerView.setVisibility(View.VISIBLE);
            navHistoryAdapter.setHistoryItems(navHistoryContents);
        }

        if (historyViewListener != null) {
            historyViewListener.onLoadFinish();
        }
    }

    private List<HistoryItem> getSomeNavHistory() {
        // Synchronized on this view so two load tasks cannot build their lists at the same time.
        synchronized (this) {
            List<HistoryItem> historyList = new ArrayList<HistoryItem>();
            historyList.clear();
            List<HistoryRecord> someNavHistory = HistoryTools.loadType5Records();

            if (someNavHistory != null) {
                int i = 0;
                // The limit counts only items that were built; e.g. from 35 records where 2 fail
                // to decode, the loop stops once 30 valid items are collected.
                for (Iterator<HistoryRecord> re = someNavHistory.iterator(); re.hasNext() && i < 30; ) {
                    HistoryRecord rec = re.next();
                    HistoryItem item = null;
                    if (rec.getType() == 5) {
                        Poi poi = (Poi) HistoryStore.getInstance().decodeValue(rec.getType(), rec.getContent());

                        item = buildNaviEndHistoryItem(poi, rec);

                    }

                    // 解析失败的丢弃
                    if (item != null) {
                        historyList.add(item);
                        i++;
                    }
                }
            }
            return historyList;
        }
    }

    private HistoryItem buildNaviEndHistoryItem(Poi poi, HistoryRecord rec) {
        // A null Poi yields null, which getSomeNavHistory drops.
        if (poi != null) {
            HistoryItem item = new HistoryItem();
            item.name = poi.getName();
            item.address = "";
            if (poi.getAddress() != null && poi.getAddress().getAddress() != null) {
                item.address = poi.getAddress().getAddress();
            }
            item.recordId = rec.getId();
            item.type = 5;
            // The record stores its time as a string, which is parsed into a long here.
            item.time = StringUtils.parseDateTime(rec.getTime());
            item.uid = poi.getUid();
            item.dataId = poi.getDataId();
            item.subType = 0;
            item.coord = poi.getCoord();
            item.record = rec;
            // With no points the Poi is a single place: SUBWAY_STOP gives subType 2 and STOP gives
            // 1, both with a description; other types keep 0.
            if (poi.getPoints() == null) {
                Poi.PoiType type = poi.getType();
                if (type != null) {
                    switch (type) {
                        case SUBWAY_STOP:
                            item.subType = 2;
                            item.desc = poi.getDesc();
                            break;
                        case STOP:
                            item.subType = 1;
                            item.desc = poi.getDesc();
                            break;
                        default:
                            break;
                    }
                }
            } else {

                // -----------------线路类
                Iterator<Geometry> provider = poi.getPoints().iterator();
                if (provider != null && provider.hasNext()) {
                    Geometry.Type geoType = provider.next().getType();
                    if (geoType == Geometry.Type.LINESTRING || geoType == Geometry.Type.PREPAREDLINESTRING) {
                        Poi.PoiType type = poi.getType();
                        if (type != null) {
                            if (type == Poi.PoiType.LINE) {
                                item.subType = 3;
                            } else if (type == Poi.PoiType.SUBWAY_LINE) {
                                item.subType = 4;
                            } else if (type == Poi.PoiType.ROAD) {
                                item.subType = 5;
                            }
                        }
                    } else if (geoType == Geometry.Type.POLYGON) { // 面类
                        item.subType = 6;
                    }
                }
            }
            return item;
        }
        return null;
    }

    ViewGroup navHistoryLayout = null;

    public void updateNoHistoryTextView(boolean showNoHistoryText) {

        // Looked up on first use and cached for later calls.
        if (navHistoryLayout == null) {
            navHistoryLayout = topView.findViewById(R.id.sogounav_MainNavHistoryLayput);
        }

        if (showNoHistoryText) {
            navHistoryLayout.setVisibility(View.VISIBLE);
        } else {
            navHistoryLayout.setVisibility(View.GONE);
        }
    }

    private void onHistoryFavorClick(HistoryListView.HistoryItem item) {
        if (item == null) return;

        // Decodes the stored record again and looks up the favourite by Poi, not by the name and
        // coordinate the adapter uses for the icon.
        Poi poi = ((Poi) HistoryStore.getInstance().decodeValue(item.type, item.record.getContent()));
        FavorSyncPoiBase oldFav = ServiceLocator.getFavoriteStore().findFavorByPoi(poi);
        if (oldFav != null) {// is_favor
            // On success the favourite is removed from the store both by local id and as info, and
            // a toast confirms it; on failure nothing changes.
            if (FavoriteAgent.updatePoiFavorite(oldFav, MapUtils.getUserUid(), true)) {// deleted
                MessageToastManager.CustomToast.showResText(R.string.sogounav_common_delete_favorite_success, Toast.LENGTH_SHORT).show();
                ServiceLocator.getFavoriteStore().removeFavorById(oldFav.getLocalId());
                ServiceLocator.getFavoriteStore().removeFavorInfo((FavorSyncAbstractInfo) oldFav);
            }

        } else {// is_not_favor
            FavorSyncPoiBase newFav = FavoriteAgent.createPoiFavorite(poi);
            // On success the new favourite is shown and stored as info, and a toast confirms it.
            if (FavoriteAgent.addPoiFavorite(newFav, true, false)) {
                MessageToastManager.CustomToast.showResText(R.string.sogounav_common_add_favorite_success, Toast.LENGTH_SHORT).show();
                ServiceLocator.getFavoriteStore().showFavorPoi(newFav);
                ServiceLocator.getFavoriteStore().addFavorInfo((FavorSyncAbstractInfo) newFav);
            }
        }
        // Rebinds every row whether or not the update succeeded, so each icon matches the
        // favourite store again.
        navHistoryAdapter.notifyDataSetChanged();
    }

    private void onHistoryItemClick(HistoryItem item) {
        if (item != null) {
            searchDriveLine((Poi) HistoryStore.getInstance().decodeValue(item.type, item.record.getContent()));
            // 记录点击本页面条目的日志
            HashMap<String, String> logExtras = new HashMap<String, String>(1);
            // The log index is one-based, so position 0 is logged as "1".
            logExtras.put("idx", String.valueOf(item.position + 1));
            LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.sogounav_main_page_history_item).setExtras(logExtras));
        }
    }

    public interface HistoryViewListener {
        void onLoadStart();

        void onLoadFinish();
    }

    public class LoadHistoryTask extends DialogAsyncTask {

        public LoadHistoryTask(Context context) {
            super(context);
        }

        @Override
        protected Object runQuery(Object[] params) {
            // Converts the Object[] parameters into the Void[] that loadHistory declares.
            return loadHistory(java.util.Arrays.copyOf(params, params.length, Void[].class));
        }

        @Override
        protected void onResultReady(Object result) {
            // Goes through onLoadSuccess, which still calls the base onResultReady first.
            onLoadSuccess((List) result);
        }

        protected List<HistoryItem> loadHistory(Void... params) {
            List<HistoryItem> historyData = getSomeNavHistory();
            Logger2.error("navhistory", "executeInBackground-->" + historyData.size());
            return historyData;
        }

        protected void onLoadSuccess(List<HistoryItem> historys) {
            super.onResultReady(historys);
            // The previous list is cleared before being replaced; the adapter may still hold it
            // until the posted refresh gives it the new one.
            if (mHistoryDatas != null) {
                mHistoryDatas.clear();
            }
            mHistoryDatas = historys;
            Logger2.error("navhistory", "onSuccess-->" + mHistoryDatas.size());
            UiThread2.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    refreshNavHistoryView(mHistoryDatas);
                }
            });
        }

        @Override
        protected void onErrorReceived(final Throwable error) {
            // Ends the listener's loading state even though no refresh happens on failure.
            if (historyViewListener != null) {
                historyViewListener.onLoadFinish();
            }
            super.onErrorReceived(error);
        }

    }

    // 布局时忽略越界异常
    private class SafeLinearLayoutManager extends LinearLayoutManager {
        public SafeLinearLayoutManager(Context context) {
            super(context);
        }

        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            // An IndexOutOfBoundsException during layout is printed and that layout pass is
            // dropped.
            try {
                super.onLayoutChildren(recycler, state);
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Gives every row the same fixed offsets, whatever its position.
     */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        private int left;
        private int top;
        private int right;
        private int bottom;


        public SpaceItemDecoration(int left, int top, int right, int bottom) {
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            outRect.left = left;
            outRect.top = top;
            outRect.right = right;
            outRect.bottom = bottom;
        }
    }
}
