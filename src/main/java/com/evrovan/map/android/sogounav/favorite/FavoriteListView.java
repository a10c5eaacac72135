/*
 * A favorites panel that lists saved places and saved routes in one grid under two tabs, syncs
 * them with the server, and supports renaming, home and work selection and bulk deletion. The
 * constructor builds the views and then calls loadData, which either starts a server sync or loads
 * local data only. Sync progress comes back through the FavoriteSyncListener field listener, and
 * loaded lists arrive through mSpotLoadListener, which fills the adapter and decides whether the
 * empty-list footer shows. The panel keeps shared state in isEditing, pageType, deletePois,
 * showSyncToast and isTobeSync, and store callbacks post their view changes through
 * UiThread2.runOnUiThread.
 */
package com.evrovan.map.android.sogounav.favorite;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.maps.c.LogProcess;
import com.evrovan.map.android.maps.c.UiLogEntry;
import com.evrovan.map.android.maps.roadremind.RoadRemindHelper;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.maps.widget.GridViewWithHeaderAndFooter;
import com.evrovan.map.android.maps.widget.toast.CustomToast;
import com.evrovan.map.android.maps.widget.dialog.CommonDialog;
import com.evrovan.map.android.sogounav.AppEnvironmentManager;
import com.evrovan.map.android.sogounav.BasePage;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.RouteManager;
import com.evrovan.map.android.sogounav.ServiceLocator;
import com.evrovan.map.android.sogounav.broadcast.BroadcastSender;
import com.evrovan.map.android.sogounav.favorite.remark.FavoriteNameEditor;
import com.evrovan.map.android.sogounav.favorite.remark.FavorRenameDialog;
import com.evrovan.map.android.sogounav.main.MainPageListView;
import com.evrovan.map.android.sogounav.roadremind.RoadRemidSettingViewEntity;
import com.evrovan.map.android.sogounav.route.drive.RouteDriveDetailPage;
import com.evrovan.map.android.sogounav.settings.SettingsStore;
import com.evrovan.map.android.sogounav.user.UserManager;
import com.evrovan.map.mobile.common.thread.UiThread2;
import com.evrovan.map.mobile.geo.NetworkUtil;
import com.evrovan.map.mobile.location.core.HandlerThreads;
import com.evrovan.map.mobile.mapsdk.data.Poi;
import com.evrovan.map.mobile.mapsdk.protocol.drive.DriveQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.drive.RouteInfo;
import com.evrovan.map.mobile.mapsdk.protocol.favorsync.FavorSyncAbstractInfo;
import com.evrovan.map.mobile.mapsdk.protocol.favorsync.FavorSyncDrive;
import com.evrovan.map.mobile.mapsdk.protocol.favorsync.FavorSyncLineInfo;
import com.evrovan.map.mobile.mapsdk.protocol.favorsync.FavorSyncMyPlaceInfo;
import com.evrovan.map.mobile.mapsdk.protocol.favorsync.FavorSyncPoiBase;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EncryptedPrefs;
import com.evrovan.map.navi.drive.NavStateConstant;

import com.evrovan.map.android.maps.domain.InputPoi;
import com.evrovan.map.android.sogounav.main.HomeWorkPicker;
import com.evrovan.map.android.sogounav.route.RouteLauncher;
import com.evrovan.map.android.sogounav.route.drive.DriveRouteCodes;
import com.evrovan.map.android.sogounav.route.mapselect.MapSelectPage;
import com.evrovan.map.android.sogounav.search.service.PoiProtolTools;
import com.evrovan.map.mobile.app.Page;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class FavoriteListView extends MainPageListView {
    /**
     * Type key passed to the store's loadInBackground on every reload; it is static and not final,
     * so all instances share one value.
     */
    private static String favoriteType = "list.type.poi";
    /**
     * Column count for portrait, and for the route tab in landscape.
     */
    private static final int COLUMN_V = 1;
    /**
     * Column count for the place tab in landscape only.
     */
    private static final int COLUMN_H = 2;

    private GridViewWithHeaderAndFooter mFavoriteListView;

    private TextView mEditTextView;
    private TextView mSyncTextView;
    private ImageView mEditImageView;
    private ImageView mSyncImageView;
    private View mEditView;
    private View mSyncView;
    private View mTopView;
    private View mLoadingView;
    private View mBackView;
    private CommonDialog mSyncTipsDialog;
    private View mFavorPoiTitle;
    private View mFavorLineTitle;
    private View mCancelSyncPop;
    private View mCancelSyncBtn;
    private View mSyncArea;

    /**
     * Set when this panel sends the user to the login page, so that the next onStart can run the
     * sync the user asked for.
     */
    private boolean isTobeSync;

    private FavoriteAdapter mFavoriteListAdapter;

    private static final int DEFAULT_SYNC_DELAY = 3000;

	private BasePage page;
    /**
     * Which tab is showing; the same value is passed to the adapter so it shows the matching
     * entries.
     */
    protected enum FavorPageType { POI_PAGE_TYPE, LINE_PAGE_TYPE}
    private FavorPageType pageType = FavorPageType.POI_PAGE_TYPE;
	private Context mContext;
	
    /**
     * initView must run before loadData, because loadData can reach onShowSync, which touches the
     * list, footer and loading views that initView creates.
     */
    public FavoriteListView(BasePage page,Context context) {
		super(context);
		this.page = page;
		this.mContext = context;
		initView();
		loadData();
	}

    /**
     * A logged-in user with network gets a full server sync, and the list reloads when it
     * finishes; anyone else gets only the local load. It also runs again after the home or work
     * picker returns.
     */
    public void loadData(){
		if (UserManager.isLoggedIn()
            && AppEnvironmentManager.getInstance().isNetworkConnected()) {
            onShowSync();
		}	
		else{
			initData(false);
		}
	}
    /**
     * The layout is inflated with attachToRoot set to true, so mTopView is this view itself and
     * the lookups through mTopView and this search the same tree.
     */
    public void initView() {
        mTopView = LayoutInflater.from(mContext).inflate(R.layout.sogounav_favorites_list, this, true);
        mFavoriteListView = (GridViewWithHeaderAndFooter) mTopView
                .findViewById(R.id.sogounav_favor_list_view);
        mFavorPoiTitle = this.findViewById(R.id.sogounav_title_poi);
        // The place tab starts selected, which matches the default pageType.
        mFavorPoiTitle.setSelected(true);
        mFavorLineTitle = this.findViewById(R.id.sogounav_title_line);
        mFavorLineTitle.setSelected(false);


        mCancelSyncPop = this.findViewById(R.id.sogounav_cancel_sync_pop);
        mCancelSyncBtn = this.findViewById(R.id.sogounav_cancel_sync_btn);
		mCancelSyncBtn.setOnClickListener(mOnViewClickListener);

        mSyncView = findViewById(R.id.sogounav_FavoriteSyncLayout);
        mEditView = findViewById(R.id.sogounav_FavoriteEditLayout);
        mSyncImageView = (ImageView) findViewById(R.id.sogounav_sync_img);
        mSyncTextView = (TextView) this.findViewById(R.id.sogounav_FavoriteSyncTV);
        mEditTextView = (TextView) this.findViewById(R.id.sogounav_FavoriteEditTV);
        mEditImageView = (ImageView) this.findViewById(R.id.sogounav_FavoriteEditIV);

        mLoadingView =this.findViewById(R.id.sogounav_loading);
        mBackView = findViewById(R.id.sogounav_back);

        mSyncView.setOnClickListener(mOnViewClickListener);
        mEditView.setOnClickListener(mOnViewClickListener);
        mBackView.setOnClickListener(mOnViewClickListener);
        mFavorPoiTitle.setOnClickListener(mOnViewClickListener);
        mFavorLineTitle.setOnClickListener(mOnViewClickListener);

        mSyncArea = findViewById(R.id.sogounav_SyncArea);

        mFavoriteListAdapter = new FavoriteAdapter(mContext, mOnItemClickListener);
        // One footer serves both tabs; dealShowFootViewLogic later sets its visibility and text
        // from the current tab's entry count.
        mNoFavoritesLayout = getNoFavorTipFooterView();
        mNoFavoritesLayout.setVisibility(View.GONE);
        mFavoriteListView.addFooterView(mNoFavoritesLayout, null, true);
        mFavoriteListView.setAdapter(mFavoriteListAdapter);

        // Runs after mSyncArea is set, since doFordConnection changes that view's visibility.
        doFordConnection();
    }
    
    /**
     * When MapUtils reports an active SDL session, the sync area is hidden and any login tip
     * dialog still on screen is dismissed and dropped. Each call sets the visibility again, so the
     * method can be called whenever that state is checked.
     */
    public void doFordConnection(){
		if(MapUtils.isSdlActive()){
			mSyncArea.setVisibility(View.GONE);
			if (mSyncTipsDialog != null && mSyncTipsDialog.isShowing()) {
				mSyncTipsDialog.dismiss();
				mSyncTipsDialog = null;
			}
		}else{
			mSyncArea.setVisibility(View.VISIBLE);
		}
	}

    /**
     * The flag is stored before the load starts, because onFavorsChanged reads it when the data
     * arrives. The listener is set before loadInBackground so the results of this load reach this
     * panel.
     */
    private void initData(boolean showSyncToast) {
        this.showSyncToast = showSyncToast;
        ServiceLocator.getFavoriteStore().setListener(mSpotLoadListener);
        ServiceLocator.getFavoriteStore().loadInBackground(favoriteType, true);
    }

    /**
     * Reads the home and work entries on a HandlerThreads thread and passes them to the adapter on
     * the UI thread. The casts accept null, so a missing home or work reaches setMyPlaces as null.
     */
    private void initFavorSyncMyPlaceInfo() {
        HandlerThreads.post(new Runnable() {
            @Override
            public void run() {
                final FavorSyncMyPlaceInfo home = (FavorSyncMyPlaceInfo) ServiceLocator.getFavoriteStore().getHomePlace();
                final FavorSyncMyPlaceInfo work = (FavorSyncMyPlaceInfo) ServiceLocator.getFavoriteStore().getWorkPlace();
                UiThread2.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mFavoriteListAdapter.setMyPlaces(home, work);
                    }
                });
            }
        });
    }

    /**
     * A sync left pending by the login flow runs only once the user is logged in; if the user
     * comes back without logging in, the flag stays set and the check runs again on the next
     * start. The column layout is then set for the current orientation.
     */
    public void onStart() {
        if (isTobeSync && UserManager.isLoggedIn()) {
            onShowSync();
            isTobeSync = false;
        }
        if (MapUtils.isLandscape()) {
            onScreenOrientationLandscape();
        } else {
            onScreenOrientationPortrait();
        }
    }

    /**
     * Hides the list and footer, shows the loading and cancel views, and resets the progress text
     * to 0%. If the store is already syncing, this panel only attaches its listener, so the
     * running sync reports here and no second sync starts.
     */
    private void onShowSync() {
        mNoFavoritesLayout.setVisibility(View.GONE);
        mFavoriteListView.setVisibility(View.GONE);
        dealBeforeSync();
        setSyncProgressText(0);
        if (ServiceLocator.getFavoriteStore().isSyncing()) {
            ServiceLocator.getFavoriteStore().setSyncCallback(listener);
        } else {
            sync(0);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    /**
     * Same orientation step as the end of onStart, for callers that only need the layout set
     * again.
     */
    public void restartPageView(){
        if(MapUtils.isLandscape()){
            onScreenOrientationLandscape();
        }else{
            onScreenOrientationPortrait();
        }
    }

    /**
     * Only the place tab switches to two columns here; the route tab keeps the column count set
     * when its tab was chosen.
     */
    private void onScreenOrientationLandscape() {
        if(FavorPageType.POI_PAGE_TYPE.equals(pageType)) {
            mFavoriteListView.setNumColumns(COLUMN_H);
            mFavoriteListAdapter.updateSpacer();
        }
    }

    /**
     * Portrait uses one column for both tabs.
     */
    private void onScreenOrientationPortrait() {
        mFavoriteListView.setNumColumns(COLUMN_V);
        mFavoriteListAdapter.updateSpacer();
    }
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clearing the callback stops the store from reporting to a detached panel; onShowSync
        // attaches it again if a sync is still running.
        ServiceLocator.getFavoriteStore().setSyncCallback((FavoriteSyncListener)null);
    }

    @Override
    protected void onMapSelectResult(boolean success, Bundle data, Poi mapPoi) {
        showSyncToast = false;
        mSpotLoadListener.onLoadingChanged(true);
        if (mFavoriteListAdapter != null) {
            deletePois.clear();
            if(isEditing){
                isEditing = !isEditing;
                updateOperate(isEditing);
                mFavoriteListAdapter.setEditMode(isEditing);
            }
            initData(false);
            mFavoriteListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * A sync starts only with network; offline, nothing starts and no callback follows. Each sync
     * is started as a manual one and reports to the listener field.
     */
    private void sync(int syncType) {
        if (AppEnvironmentManager.getInstance().isNetworkConnected()) {
            ServiceLocator.getFavoriteStore().startSync(
                    "favor_sync_type_manual", listener);
        }
    }

    /**
     * Receives sync events from the favorite store; each event reaches the views through
     * runOnUiThread or the helpers that use it.
     */
    FavoriteSyncListener listener = new FavoriteSyncListener() {
        @Override
        public void onCountChanged(final int count) {
            // The count passed in is not shown; any count change puts the view back into its
            // syncing state at 0%.
            dealBeforeSync();
            setSyncProgressText(0);
        }

        @Override
        public void onProgress(final int position, final int total) {
            // Only percent values 0 to 99 update the progress text; larger values are ignored.
            int percent = total > 0 ? position * 100 / total : 0;
            // For example, position 3 of total 4 gives 300 / 4 = 75 and shows "75%"; position 4 of
            // 4 gives 100 and is skipped, so the text keeps its last value until the reload after
            // onFinished.
            if (percent <= 99) {
                setSyncProgressText(percent);
            }
        }

        @Override
        public void onItemDone(final int index, final boolean cancelled) {
            // A cancelled sync hid the list in onShowSync, so the local data is loaded again to
            // show it; this reload starts on the callback's thread, before the UI work below.
            if (cancelled) {
                initData(false);
            }
            UiThread2.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Restores the button labels and hides the loading view; the cancel toast
                    // shows only for a cancelled item.
                    dealAfterSync();
                    mLoadingView.setVisibility(View.GONE);
                    if (cancelled) {
                        CustomToast.showText(
                                MapUtils.getStringById(R.string.sogounav_sync_cancel), Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }

        @Override
        public void onError(final Throwable ex, final String message, final boolean cancelled,
                            final int index) {
            // A failed sync still reloads the local lists so the hidden grid comes back. The
            // loading view is hidden when that load delivers its data.
            initData(false);
            UiThread2.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    dealAfterSync();
                    CustomToast.showText(
                            MapUtils.getStringById(R.string.sogounav_sync_failed), Toast.LENGTH_SHORT).show();
                }
            });
        }

        @Override
        public void onFinished(final int changes) {
            UiThread2.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                   // Loading with true makes the next onFavorsChanged call dealAfterSync and show
                   // the success toast, so the buttons are restored only once the new data is
                   // shown. The change count is not shown.
                   initData(true);
                }
            });
        }
    };

    /**
     * Writes the percent into the localized syncing text on the UI thread, for example 42 becomes
     * "42%" in that string.
     */
    private void setSyncProgressText(final int percent) {
        UiThread2.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mSyncTextView != null) {
                    mSyncTextView.setText(MapUtils.getFormattedString(
                            R.string.sogounav_favorites_syncing, String.valueOf(percent) + "%"));
                }
            }
        });
    }
    /**
     * Disabling the sync button while the cancel popup shows stops a second tap from starting
     * another sync during this one.
     */
    private void dealBeforeSync() {
        UiThread2.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mLoadingView.setVisibility(View.VISIBLE);
                if(mCancelSyncPop !=null){
                    mCancelSyncPop.setVisibility(View.VISIBLE);
                }
                if(mSyncView !=null){
                    mSyncView.setEnabled(false);
                }
            }
        });
    }

    /**
     * updateOperate sets the labels from the current isEditing, so the sync button comes back
     * enabled outside edit mode and stays disabled in edit mode.
     */
    private void dealAfterSync() {
        UiThread2.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(mCancelSyncPop !=null){
                    mCancelSyncPop.setVisibility(View.GONE);
                }
                updateOperate(isEditing);
            }
        });
    }
    /**
     * Set by each initData call and cleared by the next onFavorsChanged that shows the success
     * toast, so at most one toast follows each finished sync.
     */
    private boolean showSyncToast;
    /**
     * Entry counts from the last load, kept for each tab, so that a tab switch can decide the
     * footer without reloading.
     */
    public int mFavorPoiSize = 0;
    public int mFavorLineSize = 0;

    /**
     * Receives load results from the favorite store after initData registers it.
     */
    private FavoritesModel.FavoritesListener mSpotLoadListener = new FavoritesModel.FavoritesListener(){

        @Override
        public void onLoadingChanged(final boolean isLoading) {
            UiThread2.runOnUiThread(new Runnable(){
                @Override
                public void run() {
                    // The footer is hidden whenever the loading state changes; onFavorsChanged
                    // decides again once data is in.
                    mNoFavoritesLayout.setVisibility(View.GONE);
                    mLoadingView.setVisibility(isLoading?View.VISIBLE:View.GONE);
                }
            });
        }

        @Override
        public void onFavorsChanged(final List<FavorSyncPoiBase> myPlaces, final List<FavorSyncPoiBase> poiInfos, final List<FavorSyncLineInfo> lineInfos) {
            UiThread2.runOnUiThread(new Runnable(){
                @Override
                public void run() {
                    // The adapter gets the place and route lists here; the home and work entries
                    // reach it separately through initFavorSyncMyPlaceInfo below.
                    mFavoriteListAdapter.setData(poiInfos, lineInfos);
                    mFavorPoiSize = poiInfos.size();
                    mFavorLineSize = lineInfos.size();
                    mFavoriteListView.setVisibility(View.VISIBLE);
                    // The footer follows the tab now showing, so an empty route list still shows
                    // the footer while the place tab has entries and is not showing.
                    if(FavorPageType.POI_PAGE_TYPE.equals(pageType)){
                        dealShowFootViewLogic(mFavorPoiSize);
                    }else{
                        dealShowFootViewLogic(mFavorLineSize);
                    }

                    mLoadingView.setVisibility(View.GONE);

                    initFavorSyncMyPlaceInfo();
                    // The flag is cleared before the toast, so a later load started by anything
                    // else stays silent.
                    if(showSyncToast) {
                        showSyncToast = false;
                        dealAfterSync();
                        CustomToast.showText(
                                MapUtils.getStringById(R.string.sogounav_sync_success), Toast.LENGTH_SHORT).show();
                    }

                }
            });

        }
    };

    /**
     * Footer views, assigned by getNoFavorTipFooterView during initView.
     */
    private View mNoFavoritesLayout;
    private TextView mNoFavoritesTextView;
    private View mNoFavoritesLogin;

    /**
     * Inflates the footer with MainActivity as context and no parent, and wires its login button.
     * Without a MainActivity it returns null.
     */
    private View getNoFavorTipFooterView() {
        MainActivity activity = MapUtils.getMainActivity();
        if (activity == null) {
            return null;
        }
        View v = View.inflate(activity, R.layout.sogounav_favorites_footer_view, null);
        mNoFavoritesTextView = (TextView) v.findViewById(R.id.sogounav_no_favorites_text);
        mNoFavoritesLogin = v.findViewById(R.id.sogounav_login);
        mNoFavoritesLogin.setOnClickListener(mOnLoginClickListener);

        return v;
    }

    /**
     * With entries, the footer is hidden. With none, a logged-in user, or a logged-out user while
     * SDL is active, sees the no-favorites text without a login button; any other logged-out user
     * sees the login summary and the login button.
     */
    private void dealShowFootViewLogic(int size) {
        if (size == 0) {
            if (UserManager.isLoggedIn()) {
                mNoFavoritesLayout.setVisibility(View.VISIBLE);
                mNoFavoritesTextView.setText(R.string.sogounav_no_favorites_poi);
                mNoFavoritesTextView.setVisibility(View.VISIBLE);
                mNoFavoritesLogin.setVisibility(View.GONE);
            }
            else {
                mNoFavoritesLayout.setVisibility(View.VISIBLE);
                if(MapUtils.isSdlActive()){
					mNoFavoritesTextView.setText(R.string.sogounav_no_favorites_poi);
                    mNoFavoritesLogin.setVisibility(View.GONE);
				}
				else{
					 mNoFavoritesTextView.setText(R.string.sogounav_no_favorites_login_summary);
                    mNoFavoritesLogin.setVisibility(View.VISIBLE);
                }
                mNoFavoritesTextView.setVisibility(View.VISIBLE);
            }
        }
        else {
            mNoFavoritesLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The flag makes onStart run a sync once the user returns logged in.
     */
    View.OnClickListener mOnLoginClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            isTobeSync = true;
            startLoginPage();
        }
    };

    /**
     * Handles the adapter's item, checkbox, home or work, and rename actions.
     */
    FavoriteAdapter.FavoriteActionListener mOnItemClickListener = new FavoriteAdapter.FavoriteActionListener() {
        @Override
        public void onInfoItemClick(FavorSyncAbstractInfo favoriteInfo, int idx) {
            if (favoriteInfo instanceof FavorSyncPoiBase) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("favor.poi", favoriteInfo);
                MapUtils.openPage(FavoritePoiDetailPage.class, bundle);
            } else if (favoriteInfo instanceof FavorSyncLineInfo) {
                FavorSyncLineInfo lineInfo = (FavorSyncLineInfo)favoriteInfo;
                // 0 is a drive line
                if (lineInfo.getLineFavorType() == 0) {
                    FavorSyncDrive line = (FavorSyncDrive) lineInfo;
                    RouteInfo info = line.getDriveScheme();
                    forwardToDrive(info);
                }
            }

            HashMap<String, String> extras = new HashMap<>();
            extras.put("idx", String.valueOf(idx + 1));

            LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.sogounav_favorite_item_click).setExtras(extras));
        }

        @Override
        public void onInfoCheckChanged(FavorSyncAbstractInfo favoriteInfo, boolean isChecked) {
            // deletePois is changed under deleteObject, the same lock massDeletion holds while it
            // works through the list.
            synchronized (deleteObject){
                if(isChecked){
                    deletePois.add(favoriteInfo);
                }else{
                    if(deletePois.contains(favoriteInfo)){
                        deletePois.remove(favoriteInfo);
                    }

                }
            }

            // In edit mode the sync button acts as delete, so it is enabled only while at least
            // one entry is checked.
            if(deletePois.size() == 0){
                mSyncView.setEnabled(false);
            }else {
                mSyncView.setEnabled(true);
            }
        }

        @Override
        public void onMyPlaceClick(FavorSyncMyPlaceInfo favoriteInfo) {
            if (favoriteInfo != null) {
                if ("MY_HOME".equals(favoriteInfo.getMyPlaceType())) {
                    LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.sogounav_favorite_home_click));
                }
                else if ("MY_WORK".equals(favoriteInfo.getMyPlaceType())) {
                    LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.sogounav_favorite_work_click));
                }
            }
            if (favoriteInfo.getPoi() != null && favoriteInfo.getPoi().getCoord() != null) {
                searchMyPalceLine(favoriteInfo);
            }
            else {
                startMapSelectPage(favoriteInfo);
            }
        }

        @Override
        public void onMyPlaceModify(FavorSyncMyPlaceInfo favoriteInfo) {
            startMapSelectPage(favoriteInfo);
            if (favoriteInfo.getMyPlaceType().equals("MY_HOME")) {
                //家
                LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.sogounav_favorite_modify_home));
            }
            else if (favoriteInfo.getMyPlaceType().equals("MY_WORK")) {
                //公司
                LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.sogounav_favorite_modify_company));
            }
        }

        @Override
        public void onInfoClick(FavorSyncAbstractInfo infoObj) {
            new FavorRenameDialog(mContext, infoObj, mAddFavorListener).show();
            LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.sogounav_favorite_remark));
        }
    };

    /**
     * Redraws the adapter's current data without reloading from the store, then shows the remark
     * success toast.
     */
    FavoriteNameEditor.NameEditListener mAddFavorListener = new FavoriteNameEditor.NameEditListener() {

        @Override
        public void onFinished() {
            if(mFavoriteListAdapter!=null) {
                mFavoriteListAdapter.notifyDataSetChanged();
            }
            CustomToast.showResTextInContext(mContext,R.string.sogounav_favorites_remark_success, Toast.LENGTH_SHORT).show();

        }
    };

    /**
     * Starts a route to the home or work place.
     */
    private void searchMyPalceLine(FavorSyncMyPlaceInfo favoriteInfo) {
        // Works on a clone of the stored Poi, converts it to an InputPoi with the same name and
        // type Favor, and starts route planning with DriveRouteCodes.TYPE_21.
        Poi poi = favoriteInfo.getPoi().clone();
        InputPoi ipoi = PoiProtolTools.toInputPoi(poi);
        ipoi.setName(poi.getName());
        ipoi.setType(InputPoi.Type.Favor);
        RouteLauncher.launch(ipoi, null, -1, null, DriveRouteCodes.TYPE_21, false, true);
    }

    /**
     * Opens map selection for the home or work place; the picker stores it, and the list reloads.
     */
    private void startMapSelectPage(FavorSyncMyPlaceInfo favoriteInfo) {
        // The picker is opened for home only when the type equals "MY_HOME"; any other value is
        // treated as work. On any result, including a failed one, the picker page closes and
        // loadData runs, so the lists reload, and the store syncs first when the user is logged in
        // and online.
        HomeWorkPicker.getInstance().show("MY_HOME".equals(favoriteInfo.getMyPlaceType()), new MapSelectPage.Callback() {
            @Override
            public void onResult(Page page, Bundle data, Poi poi, boolean suc) {
                page.finishPage();
                loadData();
            }
        });
    }

    /**
     * Clears the previous query result and parameters and selects this saved route, so the detail
     * page shows only this route. The bundle flag marks the page as opened from favorites, and the
     * navigation start time is stamped in milliseconds.
     */
    public void forwardToDrive(RouteInfo info) {
        RouteManager.getInstance().getDriveRouteState().setQueryResult((DriveQueryResult)null);
        RouteManager.getInstance().getDriveRouteState().setSelectedRoute(info);
        RouteManager.getInstance().getDriveRouteState().setQueryParams(null);
        Bundle bundle = new Bundle();
        bundle.putBoolean("extra.from.favor", true);

        NavStateConstant.navStartTime = String.valueOf(System.currentTimeMillis());

        MapUtils.openPage(RouteDriveDetailPage.class, bundle);
    }

    /**
     * Nothing shows when MapUtils reports SDL enabled or there is no MainActivity. Confirm marks a
     * pending sync and opens login, and cancel only closes the dialog. The dialog is kept so
     * doFordConnection can dismiss it.
     */
    private void showSyncDialog(){
        if(MapUtils.isSdlEnabled()){
            return;
        }
        final MainActivity activity = MapUtils.getMainActivity();
        if (activity == null) {
            return;
        }

        mSyncTipsDialog  = new CommonDialog.Builder(activity)
                .setTitle(MapUtils.getStringById(R.string.sogounav_favor_need_before_login))
                .setNegativeButton(R.string.sogounav_common_cancel, new DialogInterface.OnClickListener(){
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })
                .setPositiveButton(R.string.sogounav_common_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        isTobeSync = true;
                        startLoginPage();
                        dialog.dismiss();
                    }
                }).create();
        mSyncTipsDialog.show();
    }

    /**
     * Opens the login page with the "page_from" extra set to 3 and the default start type.
     */
    private void startLoginPage(){
        Bundle bundle = new Bundle();
        bundle.putInt("page_from", 3);
        UserManager.openLogin(bundle, UserManager.StartType.Default);
    }
    /**
     * Edit mode: the sync button deletes checked entries, the edit button reads complete, and tab
     * switches are refused.
     */
    private boolean isEditing = false;
    private View.OnClickListener mOnViewClickListener  = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){

                case R.id.sogounav_FavoriteSyncLayout:{
                    // Outside edit mode this button syncs, or asks a logged-out user to log in; in
                    // edit mode it deletes the checked entries.
                    if(!mFavoriteListAdapter.isEditMode()){
                        if(UserManager.isLoggedIn()) {
                            LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.sogounav_favorite_sync));
                            // Offline shows an error toast; online, a tap while a sync is already
                            // running does nothing.
                            if(!NetworkUtil.isNetworkConnected()){
                                CustomToast.showResText(R.string.sogounav_error_http, Toast.LENGTH_LONG).show();
                            }else if (!ServiceLocator.getFavoriteStore().isSyncing()) {
                                sync(0);
                            }
                        }else{
                            showSyncDialog();
                        }

                    }else{
                        // massDeletion empties the selection, so the view stays in edit mode with
                        // the delete button disabled until something is checked again. The log
                        // type is "0" on the place tab and "1" on the route tab.
                        massDeletion();
                        updateOperate(true);
                        HashMap<String, String> extras = new HashMap<>();
                        if(FavorPageType.POI_PAGE_TYPE.equals(pageType)){
                            extras.put("type", "0");
                        }else{
                            extras.put("type", "1");
                        }
                        LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.sogounav_favorite_delete).setExtras(extras));
                    }

                    break;
                }
                case R.id.sogounav_FavoriteEditLayout:{
                    // Both branches log the same type value, "0" for places and "1" for routes,
                    // under different resource ids, depending on whether edit mode is being left
                    // or entered.
                    if(isEditing) {
                        HashMap<String, String> extras = new HashMap<>();
                        if(FavorPageType.POI_PAGE_TYPE.equals(pageType)){
                            extras.put("type", "0");
                        }else{
                            extras.put("type", "1");
                        }
                        LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.sogounav_favorite_edit).setExtras(extras));
                    }else{
                        HashMap<String, String> extras = new HashMap<>();
                        if(FavorPageType.POI_PAGE_TYPE.equals(pageType)){
                            extras.put("type", "0");
                        }else{
                            extras.put("type", "1");
                        }
                        LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.sogounav_favorite_complete).setExtras(extras));
                    }
                    // The selection is cleared on every toggle, so checks left over from an
                    // earlier edit session are never deleted later.
                    deletePois.clear();
                    isEditing = !isEditing;
                    updateOperate(isEditing);
                    mFavoriteListAdapter.setEditMode(isEditing);
                    break;
                }
                case R.id.sogounav_back:
                    page.goBack();
                    break;

                case R.id.sogounav_cancel_sync_btn:{
                    // Asks the store to stop the running sync.
                    ServiceLocator.getFavoriteStore().cancelSync();
                    break;
                }

                case R.id.sogounav_title_poi:{
                    // Tab changes are refused in edit mode, so the checked set always belongs to
                    // the tab that is showing.
                    if(isEditing)
                    {
                        CustomToast.showText("编辑状态下无法切换", Toast.LENGTH_LONG).show();
                        return;
                    }
                    // Switching tabs changes only the adapter's page type; no reload runs, and the
                    // footer uses the counts cached from the last load.
                    if(FavorPageType.LINE_PAGE_TYPE.equals(pageType)) {
                        pageType = FavorPageType.POI_PAGE_TYPE;
                        mFavoriteListAdapter.setPageType(FavorPageType.POI_PAGE_TYPE);
                    }
                    mFavorPoiTitle.setSelected(true);
                    mFavorLineTitle.setSelected(false);
                    dealShowFootViewLogic(mFavorPoiSize);
                    // In landscape the place tab gets two columns, and scrolling is stopped before
                    // the column count changes.
                    if(MapUtils.isLandscape()){
                        mFavoriteListView.cancelScrolling();
                        mFavoriteListView.setNumColumns(COLUMN_H);
                    }
                    LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.sogounav_favorite_poi_tab));
                    break;
                }
                case R.id.sogounav_title_line:
                    if(isEditing)
                        {
                            CustomToast.showText("编辑状态下无法切换", Toast.LENGTH_LONG).show();
                            return;
                        }
                    // Mirrors the place tab; in landscape the route tab goes back to one column.
                    if(FavorPageType.POI_PAGE_TYPE.equals(pageType)) {
                        pageType = FavorPageType.LINE_PAGE_TYPE;
                        mFavoriteListAdapter.setPageType(FavorPageType.LINE_PAGE_TYPE);
                    }
                    mFavorPoiTitle.setSelected(false);
                    mFavorLineTitle.setSelected(true);
                    dealShowFootViewLogic(mFavorLineSize);
                    if(MapUtils.isLandscape()){
                        mFavoriteListView.cancelScrolling();
                        mFavoriteListView.setNumColumns(COLUMN_V);
                    }
                    LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.sogounav_favorite_line_tab));
                    break;
            }
        }
    };

    /**
     * Swaps the edit and sync buttons' icons and labels between the two modes. Entering edit mode
     * disables the delete button until an entry is checked, and leaving it enables the sync
     * button.
     */
    private void updateOperate(boolean isEdit){
        if(isEdit){
            mEditImageView.setImageDrawable(MapUtils.getSkinDrawable(R.drawable.sogounav_col_ic_collect_complete_selector));
            mEditTextView.setText(MapUtils.getStringById(R.string.sogounav_favorites_complete));
            mSyncImageView.setImageDrawable(MapUtils.getSkinDrawable(R.drawable.sogounav_col_ic_collect_del_selector));
            mSyncTextView.setText(MapUtils.getStringById(R.string.sogounav_favorites_delete));
            mSyncView.setEnabled(false);
        }else{
            mEditImageView.setImageDrawable(MapUtils.getSkinDrawable(R.drawable.sogounav_col_ic_collect_edit_selector));
            mEditTextView.setText(MapUtils.getStringById(R.string.sogounav_favorites_editing));
            mSyncImageView.setImageDrawable(MapUtils.getSkinDrawable(R.drawable.sogounav_col_ic_collect_sync_selector));
            mSyncTextView.setText(MapUtils.getStringById(R.string.sogounav_favorites_sync));
            mSyncView.setEnabled(true);
        }
    }


    /**
     * Lock that guards deletePois between the checkbox callbacks and massDeletion.
     */
    private final Object deleteObject  =  new Object();
    private List<FavorSyncAbstractInfo> deletePois = new ArrayList<>();

    /**
     * Under the lock, each checked entry is passed to FavoriteAgent with true, and one that
     * returns true counts as removed. Removed home or work entries are broadcast and their road
     * reminders switched off. A toast reports the result, the lists reload, and the selection
     * empties.
     */
    private void massDeletion(){
        synchronized (deleteObject){
            int deleteSize = deletePois.size();
            if(deletePois != null && deleteSize >0){
                Iterator<FavorSyncAbstractInfo> deleteIte =  deletePois.iterator();
                int successPoi = 0;
                int successLine = 0;
                boolean hasHome = false;
                boolean hasWork = false;
                FavorSyncAbstractInfo item = null;
                FavorSyncPoiBase poiItem = null;
                FavorSyncLineInfo lineItem = null;
                while(deleteIte.hasNext()){
                    item = deleteIte.next();
                    if(item instanceof FavorSyncPoiBase){
                        poiItem = (FavorSyncPoiBase)item;
                        if(FavoriteAgent.savePoiFavorite(poiItem, true)){
                            if (poiItem instanceof FavorSyncMyPlaceInfo) {
                                FavorSyncMyPlaceInfo place = (FavorSyncMyPlaceInfo)poiItem;
                                if ("MY_HOME".equals(place.getMyPlaceType())) {
                                    hasHome = true;
                                }
                                else if ("MY_WORK".equals(place.getMyPlaceType())) {
                                    hasWork = true;
                                }
                            }
                            // Removing through the iterator avoids ConcurrentModificationException
                            // while the loop still walks the list.
                            deleteIte.remove();
                            successPoi ++;
                        }
                    }else if(item instanceof FavorSyncLineInfo){
                        lineItem = (FavorSyncLineInfo)item;
                        if(FavoriteAgent.saveLineFavorite(lineItem, true)){
                            deleteIte.remove();
                            successLine ++;
                        }
                    }
                }
                // Each broadcast goes out at most once per deletion, however many home or work
                // entries were removed.
                if (hasHome) {
                    BroadcastSender.getInstance().sendRemoveHome();
                }

                if (hasWork) {
                    BroadcastSender.getInstance().sendRemoveCompany();
                }

                // A removed home or work place also resets its road reminder
                if (hasHome || hasWork) {
                    SharedPreferences prefs = MapUtils.getApplication().getSharedPreferences("setting_pref", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = prefs.edit();
                    // When the go-home reminder is on, its stored day and repeat values are read,
                    // with RoadRemindHelper defaults passed as fallbacks, and saved back with
                    // SwitchState.CLOSED, so the reminder turns off and keeps its settings.
                    if (hasHome && SettingsStore.getInstance(MapUtils.getApplication()).isGoHomeRemindOpened()) {
                        String forWhatDay = mSharedPrefUtils.getStoredValue("store.key.road.remind.on.duty.time", RoadRemindHelper.eveningRange, prefs, editor);
                        String repeatType = mSharedPrefUtils.getStoredValue("store.key.road.remind.go.home.remind.way", RoadRemindHelper.workdaysCodes, prefs, editor);
                        SettingsStore.getInstance(MapUtils.getApplication()).saveRoadRemind(MapUtils.getApplication(), RoadRemidSettingViewEntity.RemindType.HOME, repeatType,forWhatDay, RoadRemidSettingViewEntity.SwitchState.CLOSED, "0", "2", null, false);
                    }
                    // Does the same for the to-company reminder with its own keys and defaults
                    // when a work entry was removed.
                    if (hasWork && SettingsStore.getInstance(MapUtils.getApplication()).isToCompanyRemindOpened()) {
                        String forWhatDay = mSharedPrefUtils.getStoredValue("store.key.road.remind.off.duty.time", RoadRemindHelper.morningRange, prefs, editor);
                        String repeatType = mSharedPrefUtils.getStoredValue("store.key.road.remind.to.company.remind.way", RoadRemindHelper.workdaysCodes, prefs, editor);
                        SettingsStore.getInstance(MapUtils.getApplication()).saveRoadRemind(MapUtils.getApplication(), RoadRemidSettingViewEntity.RemindType.WORK, repeatType,forWhatDay, RoadRemidSettingViewEntity.SwitchState.CLOSED, "0", "2", null, false);
                    }
                }
                // Each counter is at most the sum and the sum is at most deleteSize, so this holds
                // only when every entry was removed. For example, with 3 checked and 2 removed the
                // sum is 2 and the failure toast shows.
                if(successLine == deleteSize || successPoi ==deleteSize || (successLine+successPoi)==deleteSize){
                    CustomToast.showResTextInContext(mContext,R.string.sogounav_favorites_delete_success, Toast.LENGTH_SHORT).show();
                }else{
                    CustomToast.showResTextInContext(mContext,R.string.sogounav_favorites_delete_failure, Toast.LENGTH_SHORT).show();
                }
                // The reload shows the result; the clear drops any entries the agent did not
                // remove.
                initData(false);
                deletePois.clear();
            }
        }
    }

    /**
     * SharedPreferences
     */
    EncryptedPrefs mSharedPrefUtils = EncryptedPrefs.getInstance();
}
