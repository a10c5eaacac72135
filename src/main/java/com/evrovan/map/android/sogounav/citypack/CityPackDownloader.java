/*
 * Runs offline city-pack downloads for both the map pack service and the navigation pack service.
 * It finds packs to fetch or update automatically, gets CDN permits or uses temporary URLs for
 * them, asks the user when the settings require it, and starts, pauses and resumes pack tasks. An
 * automatic round starts an import check and a list search in parallel, and a two-arrival latch
 * joins them. The main-thread handler then runs the update check, whose callback locates the
 * device, reverse-geocodes it and runs autoDownloadCity once for map packs and once for navigation
 * packs. Each of those rounds posts DEAL_CITY_PACK_OK, either from an early exit or from the CDN
 * listener's onComplete or onCancelled, and a second latch shows at most one confirmation dialog
 * after both have reported. The singleton shares state across threads through plain fields, a
 * static CDN-busy flag and a database record of automatically started pack names.
 */
package com.evrovan.map.android.sogounav.citypack;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.format.Formatter;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.evrovan.map.android.maps.CdnControler;
import com.evrovan.map.android.maps.ComponentHolderMerge;
import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.maps.async.SogouMapTask;
import com.evrovan.map.android.maps.asynctasks.CdnControlTask;
import com.evrovan.map.android.maps.asynctasks.CheckUnimportCityPack;
import com.evrovan.map.android.maps.asynctasks.GetAddressTask;
import com.evrovan.map.android.maps.asynctasks.CityPackListTask;
import com.evrovan.map.android.maps.asynctasks.SearchCityPackListTask;
import com.evrovan.map.android.maps.asynctasks.SendInfoTask;
import com.evrovan.map.android.maps.listener.NetworkChangeListener;
import com.evrovan.map.android.maps.location.LocationController;
import com.evrovan.map.android.maps.log.LogProcess;
import com.evrovan.map.android.maps.log.UILogUnit;
import com.evrovan.map.android.maps.storage.StorageVolumeManager;
import com.evrovan.map.android.maps.storage.StorgeVolumeEntivity;
import com.evrovan.map.android.maps.util.LogUtils;
import com.evrovan.map.android.maps.util.NetUtils;
import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.android.maps.widget.dialog.CommonDialog;
import com.evrovan.map.android.maps.widget.toast.SogouMapToast;
import com.evrovan.map.android.sogounav.ComponentHolder;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.SogouNavAppStateProcessor;
import com.evrovan.map.android.sogounav.city.sdpath.FileManager;
import com.evrovan.map.android.sogounav.main.MainPage;
import com.evrovan.map.android.sogounav.main.UpdateChecker;
import com.evrovan.map.android.sogounav.route.drive.RouteDriveDetailPage;
import com.evrovan.map.android.sogounav.settings.Settings;
import com.evrovan.map.mobile.citypack.CityPackHandlerThread;
import com.evrovan.map.mobile.citypack.CityPackImpl;
import com.evrovan.map.mobile.citypack.CityPackService;
import com.evrovan.map.mobile.citypack.callback.CityPackListener;
import com.evrovan.map.mobile.citypack.model.CityInfo;
import com.evrovan.map.mobile.citypack.CityPackUnPackUtils;
import com.evrovan.map.mobile.citypack.domain.CityPack;
import com.evrovan.map.mobile.citypack.listener.CityPackServiceListener;
import com.evrovan.map.mobile.citypack.listener.DownloadExceptionListener;
import com.evrovan.map.mobile.citypack.listener.ProgressListener;
import com.evrovan.map.mobile.citypack.listener.StatusChangeListener;
import com.evrovan.map.mobile.common.Global;
import com.evrovan.map.mobile.geometry.Coordinate;
import com.evrovan.map.mobile.location.LocationInfo;
import com.evrovan.map.mobile.location.SgLocationListener;
import com.evrovan.map.mobile.location.inner.LocationThread;
import com.evrovan.map.mobile.mapsdk.data.Address;
import com.evrovan.map.mobile.mapsdk.data.Poi;
import com.evrovan.map.mobile.mapsdk.protocol.cdn.CdnControlQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.regeocode.ReGeocodeQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;
import com.evrovan.map.mobile.utils.NetworkUtils;
import com.evrovan.map.mobile.utils.NumberUtils;
import com.evrovan.map.mobile.utils.PointUtils;
import com.evrovan.map.mobile.utils.SystemUtil;
import com.evrovan.naviservice.protoc.RouteProtoc;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Lazily created singleton. The import/list latch is changed under the instance lock and the
 * start/finish notice flags under sOffDownObject. Other fields are plain and are touched from the
 * main thread, worker threads, the location and pack handler threads and a Timer thread.
 */
public class CityPackDownloader {

	private static String TAG = CityPackDownloader.class.getSimpleName();
	/**
	 * 当前单例对象
	 */
	private static CityPackDownloader sInstance = null;
	/**
	 * 旧离线包删除检查完成，开始检测离线包更新
	 */
	private static final int DELETE_CITY_PACK_OK = 1;
	/**
	 * 处理自动下载及更新操作
	 */
	private static final int DEAL_CITY_PACK_OK = 2;

	/**
	 * 仅下载
	 */
	public static final int TYPE_ONLY_DOWNLOAD = 1;
	/**
	 * 仅更新
	 */
	public static final int TYPE_ONLY_UPGRADE = 2;
	/**
	 * 下载或更新
	 */
	public static final int TYPE_DOWNLOAD_UPGRADE = 3;

	/**
	 * True while a CDN permit check or its scheduled retry is pending, so
	 * checkCitypackUpdateInAdvance skips starting another round. Every listener success or failure
	 * clears it, and it is set again only when a retry is scheduled.
	 */
	private static boolean isCitypackCdnChecking = false;

	/**
	 * Join latch for the import check and the list search. Whichever finishes first sets it true;
	 * the second sees true and posts DELETE_CITY_PACK_OK. initCitypackUpdate resets it to false
	 * before a new round.
	 */
	private boolean isAutoDownCityPack = false;

	/**
	 * Becomes "true" once the import step has deleted outdated packs. It is sent as the message
	 * object and parsed back with Boolean.valueOf, so any other text counts as false.
	 */
	private String showDialog = "false";

	/**
	 * Built on first use and then reused, so repeated calls show the same dialog instead of
	 * stacking new ones.
	 */
	private Dialog deleteDialog = null;

	// 后台检测离线包更新时为true
	private boolean isCitypackUpateInAdvance = false;
	/**
	 * The main activity when the singleton was built, otherwise the application. It inflates the
	 * major-update dialog and its rows and is passed to SendInfoTask.
	 */
	private static Context mContext;

	/**
	 * Join latch for the map and navigation rounds of autoDownloadCity. It is reset to false
	 * before both rounds start, the first DEAL_CITY_PACK_OK flips it to true, and the second one
	 * shows the confirmation dialog.
	 */
	private boolean isConfirmAutoDownCityPack = false;

	private CheckUnimportCityPack mCheckUnimportCityPackTask, mNavCheckUnimportCityPackTask;
	private SearchCityPackListTask mSearchCityPackListTask, mNavSearchCityPackListTask;
	/**
	 * Only one major-update dialog exists at a time: showMajorUpdateConfirmDialog cancels a
	 * showing one before replacing this reference.
	 */
	private CommonDialog mAutoUpdateConfirmDialog;
	private CommonDialog mAutoDownloadConfirmDialog;
	/**
	 * Kept so that refreshCrossCity can reposition the dialog and the button handlers can dismiss
	 * it.
	 */
	private CommonDialog mCrossCityDialog;
	
	/**
	 * Retry threads for map packs and for navigation packs. Each start method creates a new thread
	 * only when the current one is missing or not running.
	 */
	private RetryCityPackThread mRetryThread, mNavRetryThread;

	/**
	 * Lock for the one-time start and finish notice flags. The flags are checked again inside the
	 * lock, so concurrent download threads send each notice at most once.
	 */
	private static Object sOffDownObject = new Object();

	/**
	 * Starts a background update check whenever the network becomes a connected Wi-Fi link; other
	 * changes are only logged. checkCitypackUpdateInAdvance applies its own settings, busy,
	 * app-running and two-hour gates, so frequent Wi-Fi events usually return early.
	 */
	private NetworkChangeListener networkChangeListener = new NetworkChangeListener() {
		@Override
		public void onNetworkChanged(NetworkInfo oldInfo, NetworkInfo newInfo) {
			citypackLog("onNetworkChanged");
			if (newInfo.getType() == ConnectivityManager.TYPE_WIFI && newInfo.getState() == NetworkInfo.State.CONNECTED) {
				citypackLog("TYPE_WIFI");
				checkCitypackUpdateInAdvance();
			} else {
				citypackLog("not TYPE_WIFI");
			}
		}
	};

	/**
	 * Attached only to list searches created for automatic rounds. Its completion is one of the
	 * two arrivals at the isAutoDownCityPack latch, whatever the success flag.
	 */
	private SearchCityPackListTask.SearchCityPackListListener mSearchCityPackListListener = new SearchCityPackListTask.SearchCityPackListListener() {

		@Override
		public void OnSearchCityPackListBefore() {
			return;
		}

		@Override
		public void OnSearchCityPackListComplete(boolean success) {
			// The import thread reaches the same latch concurrently. Without the lock, both
			// finishers could read false and set it true, and the round would never post
			// DELETE_CITY_PACK_OK.
			synchronized (CityPackDownloader.this) {
				if (isAutoDownCityPack) {
					Message msg = new Message();
					msg.what = DELETE_CITY_PACK_OK;
					msg.obj = showDialog;
					handler.sendMessage(msg);
				} else {
					isAutoDownCityPack = true;
				}
			}
			citypackLog("离线地图列表检测完成"
					+ (isAutoDownCityPack ? "     isAutoDownCityPack=true" : "     isAutoDownCityPack=false"));

		}
	};

	/**
	 * Runs after the unimported-pack check. The pack scan and the deletions run on a new thread,
	 * off the caller's thread, and that thread then arrives at the same latch as the list search.
	 */
	private CheckUnimportCityPack.ImportCityPackListener importCityPackListener = new CheckUnimportCityPack.ImportCityPackListener() {

		@Override
		public void OnImportCityPackComplete() {
			new Thread() {

				@Override
				public void run() {
					// Scans every local map pack; null entries and packs without a version are
					// skipped.
					List<CityInfo> downloadedCitys = ComponentHolderMerge.getCityPackService().getAllLocalPacks();
					if (downloadedCitys != null) {
						CityPack pack = null;
						String version = null;
						for (int i = 0; i < downloadedCitys.size(); i++) {
							pack = downloadedCitys.get(i);
							if (pack == null) {
								continue;
							}
							version = pack.getVersion();

							if (NullUtils.isNull(version)) {
								continue;
							}
							// 删除v20131225之前版本的离线包
							String STR_TARGET_VERSION = "v20131225";
							// Plain string comparison: a version that sorts before the target
							// string is deleted together with its old pack. showDialog is then set
							// so that a foreground round can tell the user.
							if (STR_TARGET_VERSION.compareTo(version) > 0) {
								showDialog = "true";

								if (mDownloadExceptionListener != null) {
									mDownloadExceptionListener.sendExceptionLog("delete:delete citypack before v20131225"
											+ " name=" + pack.getName() + " version=" + pack.getVersion() + " size="
											+ pack.getSize() + "   isNav=" + pack.IsNaviCityPack());
								}
								// Each deletion is reported through the exception log before the
								// pack is removed, so the report still carries the name, version,
								// size and navigation flag.
								pack.delete();
								CityPack oldPack = pack.getOldPack();
								if (oldPack != null) {
									if (mDownloadExceptionListener != null) {
										mDownloadExceptionListener
												.sendExceptionLog("delete:delete oldPack citypack before v20131225"
														+ " oldPack name=" + oldPack.getName() + " version="
														+ oldPack.getVersion() + " size=" + oldPack.getSize()
														+ "   isNav=" + oldPack.IsNaviCityPack());
									}
									oldPack.delete();
								}
							}
						}
					}

					// Second half of the latch shared with the list search; see
					// isAutoDownCityPack.
					synchronized (CityPackDownloader.this) {
						if (isAutoDownCityPack) {
							Message msg = new Message();
							msg.what = DELETE_CITY_PACK_OK;
							msg.obj = showDialog;
							handler.sendMessage(msg);
						} else {
							isAutoDownCityPack = true;
						}
					}
					citypackLog("离线包导入完成"
							+ (isAutoDownCityPack ? "     isAutoDownCityPack=true" : "     isAutoDownCityPack=false"));

				}
			}.start();
		}
	};

	/**
	 * Runs on the main looper, so dialogs and the update checker are touched only from the UI
	 * thread, whichever worker posted the message.
	 */
	private Handler handler = new Handler(Looper.getMainLooper()) {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case DELETE_CITY_PACK_OK:
				// msg.obj carries showDialog's text. The deletion dialog appears only in
				// foreground rounds, because background rounds set isCitypackUpateInAdvance.
				boolean isDelete = Boolean.valueOf(msg.obj.toString());
				if (!isCitypackUpateInAdvance && isDelete) {
					showDeleteDialog();
				}

				citypackLog("开始检测离线包更新");
				// Both the import and the list search have finished at this point, so the update
				// check sees the cleaned-up local packs and the fresh list.
				ComponentHolder.getUpdateChecker().checkMapUpdate(mUpdateMapListener);

				break;
			case DEAL_CITY_PACK_OK:
				citypackLog("DEAL_CITY_PACK_OK isConfirmAutoDownCityPack=" + isConfirmAutoDownCityPack);

				// The first of the two rounds' messages only flips the latch; the second shows the
				// confirmation dialog. The dialog can therefore list candidates from both the map
				// round and the navigation round.
				if (isConfirmAutoDownCityPack) {
					downLoadCityPackAfterCdnOrtmpURLCheck();
				} else {
					isConfirmAutoDownCityPack = true;
				}

				break;

			}

		}
	};

	/**
	 * Callback of the update check started by DELETE_CITY_PACK_OK. When an update exists and
	 * setAutoDownload has not turned this off, it starts the location-driven automatic download.
	 */
	private UpdateChecker.OnUpdateAvailableListener mUpdateMapListener = new UpdateChecker.OnUpdateAvailableListener() {

		@Override
		public void OnUpdateAvailable(int type, Object data) {
			String autoDialog = SysUtils.getDbProp("store.key.citypack.show.auto.dialog");
			if (NullUtils.isNull(autoDialog)) {
				SystemUtil.getProcess(SysUtils.getApp());
			}

			citypackLog("OnUpdateAvailableListener OnUpdateAvailable isAutoDownload=" + isAutoDownload
					+ " autoDownload=true autoUpdate=true autoDownloadOrUpdate=true");

			if (isAutoDownload) {
				autoDownload();
			}
		}

		@Override
		public void OnUpdateUnAvailable(int type) {
		}
	};

	/**
	 * 检测到离线包更新时是否调用autoDownload()
	 */
	private static boolean isAutoDownload = true;

	/**
	 * 设置是否调用autoDownload()
	 * 
	 * @param b
	 *            调用标识，true-调用，false-不调用
	 */

	public static void setAutoDownload(boolean b) {
		// Static, so it affects the singleton and any round that is still waiting for the update
		// check.
		isAutoDownload = b;
	}

	/**
	 * Private, so instances come only from getInstance.
	 */
	private CityPackDownloader() {
		mContext = SysUtils.getMainActivity();
		if (mContext == null) {
			mContext = SysUtils.getApp();
		}
	}

	/**
	 * Double-checked lazy creation on the class lock; after the first call, every caller gets the
	 * same object.
	 */
	public static CityPackDownloader getInstance() {
		if (sInstance == null) {
			synchronized (CityPackDownloader.class) {
				if (sInstance == null) {
					sInstance = new CityPackDownloader();
				}
			}
		}
		return sInstance;
	}

	/**
	 * 开始监听网络变化事件
	 */
	public void registerNetworkListener() {
		// Pairs with unregisterNetworkListener. Until this is called, Wi-Fi connections do not
		// trigger background checks.
		NetUtils.getInstance().registerNetworkChangeListener(networkChangeListener);
	}

	/**
	 * 取消监听网络变化事件
	 */
	public void unregisterNetworkListener() {
		NetUtils.getInstance().unregisterNetworkChangeListener(networkChangeListener);
	}

	/**
	 * 检测离线包更新
	 */
	public void checkCitypackUpdateInAdvance() {
		citypackLog("checkCitypackUpdateInAdvance");
		boolean citypackDownload = Settings.getInstance(SysUtils.getApp()).getCitypackMark();
		boolean citypackUpdate = Settings.getInstance(SysUtils.getApp()).getCitypackUpdateMark();
		// Either user setting enables the background check; with both off, nothing runs.
		boolean autoDownloadMark = citypackDownload || citypackUpdate ? true : false;
		if (!autoDownloadMark) {
			return;
		}
		// 检测cdn控制线程正在工作
		if (isCitypackCdnChecking) {
			// A CDN check or retry from an earlier round is still pending.
			return;
		} else {
			citypackLog("离线地图没有在检测cdn");
			// 应用程序运行，不开始后台检测离线地图
			if (SysUtils.isAppRunning()) {
				return;
			} else {
				citypackLog("应用程序没在运行");
				String time = SysUtils.getDbProp("store.key.background.check.citypack.update.time");
				long lastReqTime = 0;
				try {
					// The last check time is stored as millisecond text. A missing or unparsable
					// value leaves 0, so the first check always passes the interval test.
					lastReqTime = Long.parseLong(time == null ? "0" : time);
				} catch (Exception e) {

				}
				// The interval is 1000*60*60*2 = 7,200,000 ms. With the last check at 10:00, a
				// Wi-Fi event at 11:30 returns early and one at 12:05 goes ahead.
				long currentTimeMillis = System.currentTimeMillis();
				logTime(lastReqTime, currentTimeMillis);

				// 两次检测时间间隔不足两小时，不进行离线地图检查。
				if (currentTimeMillis - lastReqTime < 1000 * 60 * 60 * 2) {
					return;
				}

				citypackLog("本次检测距离上次时间满足，开始检测");
				// The time is stored before the work starts, so a round that fails still waits two
				// hours before the next one.
				SysUtils.setDbProp("store.key.background.check.citypack.update.time", String.valueOf(System
						.currentTimeMillis()));

				// Resets the cached pack services and runs the app-created initialisation before
				// the round, since the app itself is not running.
				ComponentHolderMerge.clearCityPackService();
				SogouNavAppStateProcessor.getInstance().onApplicationCreated();
				// 后台自动下载或更新时开始检测离线地图列表
				initCitypackUpdate(true);
				// initCitypackUpdate(true) just above marks the round as background and resets the
				// latch. checkCitypackUpdate's two tasks then meet at that latch.
				checkCitypackUpdate();
			}

		}
	}

	/**
	 * 检测离线地图更新
	 */
	public void checkCitypackUpdate() {
		// 检测是否有需要导入的离线地图
		checkUnimportCityPack();
		// 检测离线列表
		parseCityPackData();
	}

	/**
	 * 检测是否有需要导入的离线地图
	 */
	private void checkUnimportCityPack() {
		try {
			CheckUnimportCityPack task = getCheckUnimportCityPack();
			// An import check already in progress is left running; its own completion still
			// reaches the latch.
			if (task != null && task.isRunning()) {
				return;
			}
			citypackLog("checkUnimportCityPack");
			task = createCheckUnimportCityPack();
			task.execute();
		} catch (Exception e) {

		}
	}

	/**
	 * 离线地图列表检测
	 */
	private void parseCityPackData() {
		try {
			SearchCityPackListTask task = getSearchCityPackListTask();
			// A running search is left in place rather than restarted. A new one is built with the
			// auto-start listener so that it joins the latch.
			if (task != null && task.isRunning()) {
				return;
			}
			citypackLog("parseCityPackData");
			task = createSearchCityPackListTask(true);
			task.execute();
		} catch (Exception e) {
		}

	}

	/**
	 * Debug logging of the two times; any formatting failure is ignored.
	 */
	private void logTime(long lastReqTime, long currentTimeMillis) {
		try {
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd   HH:mm:ss");
			Date dt = new Date(lastReqTime);
			String lastReqTimeStr = formatter.format(dt);
			SogouMapLog.d(TAG, "lastReqTime:" + lastReqTimeStr);

			Date dt2 = new Date(currentTimeMillis);
			String currentTimeMillisStr = formatter.format(dt2);
			SogouMapLog.d(TAG, "currentTimeMillis:" + currentTimeMillisStr);

		} catch (Exception e) {

		}
	}

	/**
	 * Creates and starts a new retry thread only when none is running; the thread gets the
	 * application context.
	 */
	public void startCityPackRetryThread() {
		if (mRetryThread != null && mRetryThread.isRunning())
			return;
		mRetryThread = new RetryCityPackThread(SysUtils.getApp());
		mRetryThread.start();
	}

	public void startNavCityPackRetryThread() {
		if (mNavRetryThread != null && mNavRetryThread.isRunning())
			return;
		mNavRetryThread = new RetryCityPackThread(SysUtils.getApp());
		mNavRetryThread.start();
	}

	public SearchCityPackListTask getSearchCityPackListTask() {
		return mSearchCityPackListTask;
	}

	public SearchCityPackListTask getNavSearchCityPackListTask() {
		return mNavSearchCityPackListTask;
	}

	/**
	 * Cancels a search that is still running before replacing it, so at most one map list search
	 * started here is live. Only auto-start searches report to the latch; the others run without a
	 * listener.
	 */
	public SearchCityPackListTask createSearchCityPackListTask(boolean isAutoStartDown) {
		if (mSearchCityPackListTask != null && mSearchCityPackListTask.isRunning()) {
			mSearchCityPackListTask.cancel(true);
		}
		mSearchCityPackListTask = null;
		mSearchCityPackListTask = new SearchCityPackListTask(SysUtils.getApp(), isAutoStartDown ? mSearchCityPackListListener
				: null);
		return mSearchCityPackListTask;
	}

	public CheckUnimportCityPack getCheckUnimportCityPack() {
		return mCheckUnimportCityPackTask;
	}

	/**
	 * Same replacement rule as the list search, and the new task always reports to
	 * importCityPackListener.
	 */
	public CheckUnimportCityPack createCheckUnimportCityPack() {
		if (mCheckUnimportCityPackTask != null && mCheckUnimportCityPackTask.isRunning()) {
			mCheckUnimportCityPackTask.cancel(true);
		}
		mCheckUnimportCityPackTask = null;
		mCheckUnimportCityPackTask = new CheckUnimportCityPack(SysUtils.getApp(), importCityPackListener, false);
		return mCheckUnimportCityPackTask;
	}

	public CheckUnimportCityPack getNavCheckUnimportCityPack() {
		return mNavCheckUnimportCityPackTask;
	}

	/**
	 * Needs the main activity as the dialog owner; without one, nothing is shown. The positive
	 * button opens the pack download page.
	 */
	private void showDeleteDialog() {
		if (SysUtils.getMainActivity() == null) {
			return;
		}
		if (deleteDialog == null) {
			deleteDialog = new CommonDialog.Builder(SysUtils.getMainActivity(), R.style.sogounav_DialogTheme)
					.setTitle(R.string.sogounav_dialog_delete_citypack_content)
					.setNegativeButton(R.string.sogounav_common_known, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					}).setPositiveButton(R.string.sogounav_common_download_citypack, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							SysUtils.startPage(CityPackDownloadFragment.class, null);
						}
					}).create();
			deleteDialog.setCanceledOnTouchOutside(false);
		}
		deleteDialog.show();
	}

	/**
	 * 离线地图自动更新和下载
	 */
	private void autoDownload() {
		citypackLog("autoDownload " + (isCitypackUpateInAdvance ? "后台进程" : "前台进程"));
		// Automatic downloads need Wi-Fi. The check is repeated on the location thread, because
		// the link may drop before the posted work runs.
		if (!NetworkUtils.isWifiConnected()) {
			return;
		}
		citypackLog("autoDownload isWifiConnected");
		LocationThread.post(new Runnable() {
			@Override
			public void run() {
				citypackLog("autoDownload ");
				if (NetworkUtils.isWifiConnected()) {
					citypackLog("autoDownload isWifiConnected");
					// Background rounds use the last coordinate stored in the database rather than
					// a live fix.
					if (isCitypackUpateInAdvance) {
						String coord = SysUtils.getDbProp("store.key.last.local.coord");
						if (coord == null || coord.trim().equals("")) {
							return;
						}
						// The stored coordinate is "#~"-separated. Three parts give x, y and z;
						// two give x and y with z = 0; any other count leaves all three at 0. A
						// parse error ends the round.
						String[] coords = coord.split("#~");
						Coordinate c = null;
						try {
							float x = 0, y = 0, z = 0;
							if (coords.length == 3) {
								x = Float.parseFloat(coords[0]);
								y = Float.parseFloat(coords[1]);
								z = Float.parseFloat(coords[2]);
							} else if (coords.length == 2) {
								x = Float.parseFloat(coords[0]);
								y = Float.parseFloat(coords[1]);
							}
							c = new Coordinate(x, y, z);
							autoDownloadCityPack(c);
						} catch (Exception e) {
							return;
						}
					} else {
						final LocationController mLocCtrl = LocationController.getInstance();
						// Foreground rounds use the current fix if there is one. Otherwise a
						// one-shot listener waits for the first non-null location and then removes
						// itself.
						LocationInfo locInfo = LocationController.getCurrentLocationInfo();
						if (locInfo != null) {
							Coordinate coord = PointUtils.transEngineCoordToGeometryCoord(locInfo.getLocation());
							autoDownloadCityPack(coord);
						} else {
							mLocCtrl.addListener(new SgLocationListener.AbsLocationListener() {
								@Override
								public void onLocationChanged(LocationInfo location) {
									if (location != null && location.location != null) {
										mLocCtrl.removeListener(this);
										Coordinate coord = PointUtils.transEngineCoordToGeometryCoord(location.getLocation());
										autoDownloadCityPack(coord);
										if (mLocCtrl != null) {
											mLocCtrl.removeListener(this);
										}
									}
								}
							});
							// Starts locating so that the one-shot listener above receives a fix.
							mLocCtrl.start();
						}
					}
				}
			}
		});
	}

	private void autoDownloadCityPack(Coordinate coord) {
		if (coord == null || !NetworkUtils.isWifiConnected()) {
			return;
		}
		// Reverse-geocodes the coordinate. Nothing happens without a coordinate or without Wi-Fi.
		new GetAddressTask(SysUtils.getApp(), coord).setTaskListener(new autoDownloadCityPackListener()).safeExecute();
	}

	/**
	 * Handles the reverse-geocode result on the pack handler thread. It starts both automatic
	 * rounds only when the device is in the last known city.
	 */
	public class autoDownloadCityPackListener extends SogouMapTask.TaskListener<ReGeocodeQueryResult> {

		@Override
		protected void onSuccess(String taskKey, final ReGeocodeQueryResult result) {
			super.onSuccess(taskKey, result);
			CityPackHandlerThread.post(new Runnable() {

				@Override
				public void run() {
					// A missing result, POI or address ends the round silently, and no
					// DEAL_CITY_PACK_OK is posted.
					if (NullUtils.isNull(result)) {
						return;
					}

					Poi poi = result.getPoi();
					if (poi == null) {
						return;
					}
					Address addr = poi.getAddress();
					if (addr == null) {
						return;
					}

					String city = addr.getCity();
					MainActivity mainActivity = SysUtils.getMainActivity();
					String lastCity = null;
					// The last city comes from the main activity when it reports a current city;
					// otherwise it comes from the stored last city name, as in background rounds.
					if (mainActivity != null && NullUtils.isNotNull(mainActivity.getCurrentCity())) {
						lastCity = mainActivity.getLastCity();
					} else {
						lastCity = SysUtils.getDbProp("store.key.last.local.city.name");
					}

					citypackLog("autoDownloadCityPackListener city=" + city + " lastCity=" + lastCity);

					// Downloads start only when the geocoded city equals the last city, so a
					// device found in a different city gets nothing automatically.
					if (NullUtils.isNotNull(city) && NullUtils.isNotNull(lastCity) && city.equals(lastCity)) {
						// Resets the dialog latch and the candidate lists before the two rounds
						// fill them. The lists collect packs that the user must confirm.
						isConfirmAutoDownCityPack = false;

						mConfirmAutoDownloadList = new ArrayList<CityPack>();
						mConfirmAutoUpdateList = new ArrayList<CityPack>();

						// Map round: the city's pack and the nationwide summary map pack.
						autoDownloadCity(false, city, SysUtils.getString(R.string.sogounav_common_all_gailue));

						// Navigation round: the navigation pack found for the city plus the
						// nationwide navigation summary. If no pack is found, an empty name is
						// passed and then skipped.
						CityPack navCitypack = CityPackHelper.findCityPack(city);
						String navName = navCitypack != null ? navCitypack.getName() : "";
						autoDownloadCity(true, navName, SysUtils.getString(R.string.sogounav_common_all_nav_gailue));
					}
				}
			});
		}
	}

	/**
	 * Decides, for one pack service, which named packs to fetch or update. It checks that their
	 * total size fits in free storage, then either starts them on temporary URLs or asks
	 * CdnControler for permits. mayAutoCheck selects the navigation service, the navigation CDN
	 * request types and the "navi_" name prefix. Every early exit posts DEAL_CITY_PACK_OK, so the
	 * dialog latch still counts this round.
	 */
	private void autoDownloadCity(boolean mayAutoCheck, String... cities) {
		if (cities.length <= 0) {
			citypackLog("autoDownloadCity cities.length <= 0 DEAL_CITY_PACK_OK isNavMap=" + mayAutoCheck);
			handler.sendEmptyMessage(DEAL_CITY_PACK_OK);
			return;
		}

		String autoDialog = SysUtils.getDbProp("store.key.citypack.show.auto.dialog");
		// The confirmation dialog applies only while the auto-dialog property is unset and
		// getProcess returns 1. In that case download and update candidates are collected even
		// with both settings off, so the user can confirm them.
		boolean isShowAutoConfirmDialog = NullUtils.isNull(autoDialog) && SystemUtil.getProcess(SysUtils.getApp()) == 1;
		/** 如果isShowAutoConfirmDialog=true则下载和更新先不做任务设置直接弹出对话框交由用户确认后再设置） */
		boolean mayAutoDownload = Settings.getInstance(SysUtils.getApp()).getCitypackMark() || isShowAutoConfirmDialog;
		boolean mayAutoUpdate = Settings.getInstance(SysUtils.getApp()).getCitypackUpdateMark() || isShowAutoConfirmDialog;

		citypackLog("autoDownloadCity isShowAutoConfirmDialog=" + isShowAutoConfirmDialog + " mayAutoDownload=" + mayAutoDownload
				+ " mayAutoUpdate=" + mayAutoUpdate);

		// 需要下载或更新的离线包大小的和
		int checkPermitSize = 0;

		List<CityPack> checkCdnList = new ArrayList<CityPack>();
		// Starts as the update request type. It switches to the download type once any CDN-routed
		// pack needs a first download.
		String reqType = mayAutoCheck ? CdnControler.CDN_TYPE_NAV_CITYPACK_UPDATE : CdnControler.CDN_TYPE_CITYPACK_UPDATE;
		boolean retLevel = false;
		boolean isUseTmpUrl = false;

		for (int i = 0; i < cities.length; i++) {
			String cityName = cities[i];
			citypackLog(cityName + " isNavMap=" + mayAutoCheck);
			if (NullUtils.isNull(cityName)) {
				continue;
			}
			CityPackService cityPackService = null;
			CityInfo autoCityPack = null;
			// Navigation packs are looked up among the listed packs, map packs with findPack. Each
			// pack is passed alone to checkUpdates so that its update state is current for the
			// checks below.
			if (mayAutoCheck) {
				cityPackService = ComponentHolderMerge.getNavCityPackService();
				autoCityPack = cityPackService.findListedPack(cityName);

				List<CityInfo> updateList = new ArrayList<CityInfo>();
				updateList.add(autoCityPack);
				ComponentHolderMerge.getNavCityPackService().checkUpdates(updateList);
			} else {
				cityPackService = ComponentHolderMerge.getCityPackService();
				autoCityPack = cityPackService.findPack(cityName);

				List<CityInfo> updateList2 = new ArrayList<CityInfo>();
				updateList2.add(autoCityPack);
				ComponentHolderMerge.getCityPackService().checkUpdates(updateList2);
			}

			if (autoCityPack != null) {

				boolean isUseTempUrlPack = false;

				// Packs that report needsUrlReplace download from temporary URLs and skip the CDN
				// permit check.
				if (autoCityPack instanceof CityPackImpl) {
					isUseTempUrlPack = ((CityPackImpl) autoCityPack).needsUrlReplace();
				}
				if (isUseTempUrlPack) {
					// Status 0 qualifies a pack for download; an updatable pack qualifies for
					// update. Either case adds the pack's file size to the space total.
					if (mayAutoDownload && autoCityPack.getStatus() == 0) {
						checkCdnList.add(autoCityPack);
						checkPermitSize += autoCityPack.getFileSize();
					} else if (mayAutoUpdate && CityPackHelper.isUpdatableNew(autoCityPack)) {
						checkCdnList.add(autoCityPack);
						checkPermitSize += autoCityPack.getFileSize();
					}
					// Overwritten for each pack, so it reflects the last non-null pack processed
					// and decides the path for the whole list.
					isUseTmpUrl = true;

				} else {

					if (mayAutoDownload && autoCityPack.getStatus() == 0) {
						checkCdnList.add(autoCityPack);
						checkPermitSize += autoCityPack.getFileSize();
						// A first download switches the request type, and the pack is reported to
						// CdnControler under its prefixed name.
						reqType = mayAutoCheck ? CdnControler.CDN_TYPE_NAV_CITYPACK_DOWNLOAD : CdnControler.CDN_TYPE_CITYPACK_DOWNLOAD;
						CdnControler.getInstance().dealCdnControlBack((mayAutoCheck ? "navi_" : "") + cityName,
								true);
					} else if (mayAutoUpdate && CityPackHelper.isUpdatableNew(autoCityPack)) {
						checkCdnList.add(autoCityPack);
						checkPermitSize += autoCityPack.getFileSize();
						// Marks that an update is among the requests. Together with a download
						// request type, this raises the request level.
						retLevel = true;
					}
					isUseTmpUrl = false;
				}
				citypackLog("autoDownloadCity:" + autoCityPack.getName() + " status=" + autoCityPack.getStatus()
						+ "   pauseReason=" + autoCityPack.getPauseReason() + "  canMajorUpgrade="
						+ CityPackHelper.isUpdatableNew(autoCityPack) + " isUpdateAvailable="
						+ autoCityPack.isUpdateAvailable() + " getUpdatePack=" + autoCityPack.getUpdatePack()
						+ " getUpdateMajor=" + autoCityPack.getUpdateMajor() + " isUseTmpUrl=" + isUseTmpUrl
						+ " isNavMap=" + mayAutoCheck);
			}
		}

		// Space check on the current storage path. For example, 300 MB of candidates against 200
		// MB free ends the round without downloading.
		long availb = FileManager.getAvailbleSize(StorageVolumeManager.getCurrentPath());
		if (checkPermitSize > availb) {
			citypackLog("自动下载和更新离线包 空间不够" + " DEAL_CITY_PACK_OK isNavMap=" + mayAutoCheck);
			handler.sendEmptyMessage(DEAL_CITY_PACK_OK);
			return;
		}

		int checkCdnSize = checkCdnList.size();
		citypackLog("reqNum=" + checkCdnSize + " reqType=" + reqType + " isNavMap=" + mayAutoCheck + " isUseTmpUrl="
				+ isUseTmpUrl);

		// Nothing qualified, so the round only reports to the dialog latch.
		if (checkCdnSize <= 0) {
			citypackLog("autoDownloadCity reqNum <= 0 DEAL_CITY_PACK_OK isNavMap=" + mayAutoCheck);
			handler.sendEmptyMessage(DEAL_CITY_PACK_OK);
			return;
		}
		// Temporary-URL path: the packs start directly without permits, and the round reports to
		// the latch at once.
		if (isUseTmpUrl) {

			downLoadCityPackAfterCdnOrtmpURLCheck(false, 0, null, checkCdnList, null, mayAutoCheck);
			citypackLog("autoDownloadCity isUseTmpUrl DEAL_CITY_PACK_OK isNavMap=" + mayAutoCheck);

			handler.sendEmptyMessage(DEAL_CITY_PACK_OK);
			return;
		}

		// The navigation round asks for a single permit whatever the list length. Packs after the
		// first are handled by name in downLoadCityPackAfterCdnOrtmpURLCheck.
		if (mayAutoCheck) {
			// 如果是导航包，cdn只检测一次
			checkCdnSize = 1;
		}

		// True only for a download request that also carries an update. Example: the city pack is
		// new and the summary pack has an update.
		boolean raiseLevelReq = reqType == (mayAutoCheck ? CdnControler.CDN_TYPE_NAV_CITYPACK_DOWNLOAD
				: CdnControler.CDN_TYPE_CITYPACK_DOWNLOAD) && retLevel ? true : false;

		// First check, with retry count 0. The listener carries the count so that scheduled
		// retries stop after the fourth check.
		int mRetryCount = 0;
		citypackLog("第一次检测：reqNum=" + checkCdnSize + " reqType=" + reqType + " mRetryCount=" + mRetryCount
				+ "   raiseLevelReq" + raiseLevelReq + " isNavMap=" + mayAutoCheck);

		CitypackCdnControlListener listener = new CitypackCdnControlListener(checkCdnList, reqType, mRetryCount,
				raiseLevelReq, mayAutoCheck);

		// The busy flag takes CdnControler's return value, so background checks are skipped while
		// this check runs.
		isCitypackCdnChecking = CdnControler.getInstance().checkCitypackCdnControl(reqType, checkCdnSize, listener,
				raiseLevelReq, mayAutoCheck);

		// cdn检测已开始时，暂停正在下载的待更新离线包
		if (isCitypackCdnChecking) {
			// While permits are requested, updatable packs that are still downloading are paused
			// with reason 7. resumePauseByUpdateCityPack resumes exactly those packs when the
			// check completes.
			pauseUpdateDownloadingCityPack(checkCdnList);
		}

	}

	private void pauseUpdateDownloadingCityPack(List<CityPack> citypacks) {
		if (citypacks == null) {
			return;
		}
		for (CityPack cp : citypacks) {
			// Only packs that are both updatable and in progress are paused; idle packs are left
			// alone.
			if (CityPackHelper.isUpdatableNew(cp) && CityPackHelper.isInProgress(cp)) {
				citypackLog("name:"+cp.getName()+"暂停下载老的离线包");
				cp.pauseDownload(7);
				cp.setStopType(2);
			}
		}

	}

	/**
	 * Restarts packs at status 5 whose pause reason is 7, the pair set by
	 * pauseUpdateDownloadingCityPack. It uses the non-permit start path.
	 */
	private void resumePauseByUpdateCityPack(List<CityPack> citypacks) {
		if (citypacks == null) {
			return;
		}
		for (CityPack cp : citypacks) {
			if (cp.getStatus() == 5 && cp.getPauseReason() == 7) {

				startDownloadCitypack(cp, false);
				citypackLog("name"+cp.getName()+"继续下载老的离线包");

			}

		}

	}

	/**
	 * Receives one CDN permit answer for a fixed request list, type and level. A retry is
	 * scheduled through a new listener that carries the incremented count.
	 */
	private class CitypackCdnControlListener implements CdnControlTask.CdnControlListener {

		private List<CityPack> mCheckCdnList;
		private String mReqType;
		private int mRetryCount = 0;
		private boolean mRaiseLevelReq;
		private boolean mIsNavMapOff;

		CitypackCdnControlListener(List<CityPack> list, String reqType, int retryCount, boolean raiseLevelReq, boolean isNavMapOff) {
			this.mCheckCdnList = list;
			this.mReqType = reqType;
			this.mRetryCount = retryCount;
			this.mRaiseLevelReq = raiseLevelReq;
			this.mIsNavMapOff = isNavMapOff;
		}

		@Override
		public void onSuccess(CdnControlQueryResult result) {
			citypackLog("success:" + (result == null ? "result==null" : result.getResult()));
			// Clearing the busy flag first means that an answer with no permits and no retry
			// leaves background checks free to run again.
			isCitypackCdnChecking = false;
			if (result == null) {
				return;
			}
			List<String> permitList = result.getPermitList();

			// Permits granted: the request list and the permits are handed to the download step,
			// matched by index.
			if (permitList != null && permitList.size() > 0) {
				downLoadCityPackAfterCdnOrtmpURLCheck(true, permitList.size(), result, mCheckCdnList, permitList,
						mIsNavMapOff);
				return;
			} else {
				long delayTime = -1;
				mRetryCount++;

				citypackLog("RetryCount=" + mRetryCount);

				try {
					long curTime = System.currentTimeMillis();
					// The server's next-ask time minus the current time gives the retry delay. A
					// missing or unparsable value leaves -1, which ends retrying below.
					String nextaskTime = result.getNextaskTimeInMillis();
					long nextLongTime = Long.parseLong(nextaskTime);
					delayTime = nextLongTime - curTime;

					if (Global.DEBUG) {
						SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd   HH:mm:ss");
						Date dt = new Date(curTime);
						Date dt2 = new Date(nextLongTime);
						String curDateStr = formatter.format(dt);
						String nextDateStr = formatter.format(dt2);
						citypackLog("curDateStr=" + curDateStr + " nextDateStr=" + nextDateStr);

					}
				} catch (Exception e) {

				}
				int reqNum = mCheckCdnList.size();
				citypackLog("reqNum=" + reqNum + " reqType=" + mReqType + " mRetryCount=" + mRetryCount + " delayTime="
						+ delayTime);

				// Retry limit: the counts 1, 2 and 3 each schedule a retry, and the fourth empty
				// answer stops, so there are at most four checks in total.
				if (reqNum <= 0 || mRetryCount >= 4) {
					return;
				}

				if (delayTime <= 0) {
					return;
				}

				// Marked busy again while the timer waits, so background rounds do not start a
				// competing check.
				isCitypackCdnChecking = true;

				// A one-shot timer that cancels itself inside its task, which ends the timer's
				// thread after the single retry.
				final Timer timer = new Timer();
				timer.schedule(new TimerTask() {
					@Override
					public void run() {
						timer.cancel();
						// The navigation retry also requests a single permit, as the first check
						// did.
						int reqN = reqNum;
						if (mIsNavMapOff) {
							// 如果是导航包，cdn只检测一次
							reqN = 1;
						}
						citypackLog("重新检测：reqNum=" + reqN + " reqType=" + mReqType + " mRetryCount=" + mRetryCount);
						CitypackCdnControlListener listener = new CitypackCdnControlListener(mCheckCdnList, mReqType,
								mRetryCount, mRaiseLevelReq, mIsNavMapOff);
						CdnControler.getInstance().checkCitypackCdnControl(mReqType, reqN, listener, mRaiseLevelReq,
								mIsNavMapOff);

					}
				}, delayTime);

			}
		}

		@Override
		public void onFailed(Throwable t) {
			citypackLog("onFailed:" + t.toString());
			// A failed check only clears the busy flag; no retry is scheduled and no message is
			// posted from here.
			isCitypackCdnChecking = false;

		}

		@Override
		public void onComplete() {
			// Completion resumes the packs paused for this check and reports the round to the
			// dialog latch.
			resumePauseByUpdateCityPack(mCheckCdnList);
			citypackLog("onComplete DEAL_CITY_PACK_OK");
			handler.sendEmptyMessage(DEAL_CITY_PACK_OK);
		}

		@Override
		public void onCancelled() {
			citypackLog("onComplete onCancelled");
			// A cancelled check also counts toward the latch, so the other round can still show
			// the dialog.
			handler.sendEmptyMessage(DEAL_CITY_PACK_OK);
		}

	}

	/**
	 * Starts or queues each pack of one round. With permits, pack i uses permitList[i]; packs past
	 * the permit count are started only in the navigation round, and only when named as the
	 * nationwide navigation summary. Packs the settings do not allow go to the confirmation lists,
	 * but only when the confirmation dialog applies. Packs started with a permit or on a temporary
	 * URL are added to the auto-download record.
	 */
	private void downLoadCityPackAfterCdnOrtmpURLCheck(boolean isSuccess, int permitListSize,
			CdnControlQueryResult result, List<CityPack> CheckCdnList, List<String> permitList, boolean isNavMapOff) {

		citypackLog("downLoadCityPackAfterCdnOrtmpURLCheck....isCdnChecked.." + isSuccess + " ....permitNum...."
				+ permitListSize);

		if (CheckCdnList == null) {
			return;
		}
		CityPack cp = null;

		if (CheckCdnList.size() <= 0) {
			return;
		} else {
			List<String> autoDownloadList = new ArrayList<String>();

			String autoDialog = SysUtils.getDbProp("store.key.citypack.show.auto.dialog");
			// The same confirmation-dialog condition as in autoDownloadCity, evaluated again at
			// this later point.
			boolean isfirstStratAfterUpdate = NullUtils.isNull(autoDialog)
					&& SystemUtil.getProcess(SysUtils.getApp()) == 1;
			boolean citypackDownload = Settings.getInstance(SysUtils.getApp()).getCitypackMark();
			boolean citypackUpdate = Settings.getInstance(SysUtils.getApp()).getCitypackUpdateMark();
			citypackLog("downLoadCityPackAfterCdnOrtmpURLCheck citypackDownload=" + citypackDownload
					+ " citypackUpdate=" + citypackUpdate + " isShowAutoConfirmDialog=" + isfirstStratAfterUpdate);

			if (isSuccess) {

				String permitType = result.getPermitType();
				citypackLog("permitListSize=" + permitListSize + " permitType=" + permitType + " CheckCdnList.size="
						+ CheckCdnList.size());

				// One entry per granted pack, holding the prefixed name, the permit id and the
				// permit type. The entries are saved to CdnControler after the loop.
				List<List<String>> localPermits = new ArrayList<List<String>>();
				for (int i = 0; i < CheckCdnList.size(); i++) {
					cp = CheckCdnList.get(i);
					citypackLog(cp == null ? "cp = null" : cp.getName());
					if (cp == null) {
						continue;
					}
					String name = cp.getName();
					citypackLog(name + " i=" + i);
					// Example: a navigation list of [province pack, nationwide summary] with one
					// permit. Index 0 uses the permit, and index 1 falls to the name check below.
					if (i < permitListSize) {
						String permitId = permitList.get(i);
						citypackLog(name + " i=" + i + " permitId=" + permitId + " isNavMap=" + isNavMapOff);
						// An empty permit id grants nothing: that pack is neither started nor
						// saved as a permit.
						if (!NullUtils.isNull(permitId)) {
							// Status 0 is a first download and needs the download setting. Any
							// other status needs an available update and the update setting.
							if (cp.getStatus() == 0) {
								if (citypackDownload) {
									citypackLog(cp.getName() + "startDownload");
									startDownloadCitypack(cp, true);
									autoDownloadList.add(cp.IsNaviCityPack() ? "navi_"
											+ name : name);
								} else {
									if (isfirstStratAfterUpdate) {

										mConfirmAutoDownloadList.add(cp);
									}
								}
							} else {
								// 需要升级
								if (CityPackHelper.isUpdatableNew(cp)) {
									if (citypackUpdate) {
										citypackLog(cp.getName() + "startDownload");
										startDownloadCitypack(cp, true);
										autoDownloadList.add(cp.IsNaviCityPack() ? "navi_"
												+ name : name);
									} else {
										if (isfirstStratAfterUpdate) {
											mConfirmAutoUpdateList.add(cp);
										}
									}
								}

							}
							List<String> localPermitItem = new ArrayList<String>();
							localPermitItem.add(cp.IsNaviCityPack() ? "navi_" + name : name);
							localPermitItem.add(permitId);
							localPermitItem.add(permitType);
							localPermits.add(localPermitItem);
						}
					} else {
						// For navigation packs past the single permit, only the nationwide summary
						// is started. It gets no saved permit and no auto-download record entry.
						if (isNavMapOff) {
							if (cp.getName().equals(SysUtils.getString(R.string.sogounav_common_all_nav_gailue))) {
								if (cp.getStatus() == 0) {
									if (citypackDownload) {
										citypackLog(cp.getName() + "startDownload");
										startDownloadCitypack(cp, true);
									} else {
										if (isfirstStratAfterUpdate) {

											mConfirmAutoDownloadList.add(cp);
										}
									}
								} else {
									// 需要升级
									if (CityPackHelper.isUpdatableNew(cp)) {
										if (citypackUpdate) {
											citypackLog(cp.getName() + "startDownload");
											startDownloadCitypack(cp, true);
										} else {
											if (isfirstStratAfterUpdate) {
												mConfirmAutoUpdateList.add(cp);
											}
										}
									}

								}

							}
						}
					}
				}
				CdnControler.getInstance().saveLocalPermits(localPermits);

			} else {
				// 未经cdn检测，使用临时地址下载
				for (int i = 0; i < CheckCdnList.size(); i++) {
					// Temporary-URL path: the same download and update rules apply, without
					// permits.
					cp = CheckCdnList.get(i);
					if (cp == null) {
						continue;
					}

					if (cp.getStatus() == 0) {
						if (citypackDownload) {
							citypackLog(cp.getName() + "startDownload");
							startDownloadCitypack(cp, true);
							String name = cp.getName();
							autoDownloadList.add(cp.IsNaviCityPack() ? "navi_" + name : name);
						} else {
							if (isfirstStratAfterUpdate) {
								mConfirmAutoDownloadList.add(cp);
							}
						}
					} else {

						// 需要升级
						if (CityPackHelper.isUpdatableNew(cp)) {
							if (citypackUpdate) {
								citypackLog(cp.getName() + "startDownload");
								startDownloadCitypack(cp, true);
								String name = cp.getName();
								autoDownloadList.add(cp.IsNaviCityPack() ? "navi_" + name : name);
							} else {
								if (isfirstStratAfterUpdate) {
									mConfirmAutoUpdateList.add(cp);
								}
							}
						}

					}

				}

			}
			// Records what started automatically, so completion logging can tell automatic
			// downloads from manual ones.
			saveLocalAutoDownloadCity(autoDownloadList);

			citypackLog("mConfirmAutoDownloadList size="
					+ (mConfirmAutoDownloadList == null ? "mConfirmAutoDownloadList null" : mConfirmAutoDownloadList
							.size()) + " mConfirmAutoUpdateList size="
					+ (mConfirmAutoUpdateList == null ? "mConfirmAutoUpdateList null" : mConfirmAutoUpdateList.size()));

		}
	}

	/**
	 * Packs held for the user to confirm. The list is rebuilt for each automatic pass and filled
	 * by both rounds.
	 */
	private List<CityPack> mConfirmAutoDownloadList;

	private List<CityPack> mConfirmAutoUpdateList;

	/**
	 * 弹出离线地图自动下载或更新的确认对话框
	 */
	private void downLoadCityPackAfterCdnOrtmpURLCheck() {
		// Second arrival at the dialog latch. It shows one dialog, only in process 1 and only on
		// the main page. Download candidates take precedence, so update candidates are not offered
		// in a pass that also has downloads.
		citypackLog("downLoadCityPackAfterCdnOrtmpURLCheck");
		if (SystemUtil.getProcess(SysUtils.getApp()) != 1) {
			return;
		}
		if (SysUtils.getCurrentPage() == null) {
			return;
		}
		if (!(SysUtils.getCurrentPage() instanceof MainPage)) {
			return;
		}

		if (mConfirmAutoDownloadList != null && mConfirmAutoDownloadList.size() > 0) {
			citypackLog("mAutoDownloadList showAutoConfirmDialog");
			showAutoDownloadConfirmDialog(mConfirmAutoDownloadList);

		} else if (mConfirmAutoUpdateList != null && mConfirmAutoUpdateList.size() > 0) {

			citypackLog("mAutoUpdateList showAutoConfirmDialog");
			showAutoUpdateConfirmDialog(mConfirmAutoUpdateList);
		}
	}

	/**
	 * 提示存储空间不足。
	 * 
	 * @param type
	 *            分别有 TYPE_ONLY_DOWNLOAD 下载 等；
	 * @param availableSpace
	 *            需要的存储空间。
	 * @param name
	 *            操作的离线包名称。
	 */
	private void showDownloadSizeConfirmDialog(int type, String availableSpace, String name) {
		// Builds text only. TYPE_ONLY_UPGRADE selects the update wording; any other type selects
		// the download wording.
		String actionStr = "";
		if (type == TYPE_ONLY_UPGRADE) {
			actionStr = "更新";
		} else {
			actionStr = "下载";
		}

		// Informational: its single button dismisses the dialog, and nothing is downloaded.
		new CommonDialog.Builder(SysUtils.getMainActivity(), R.style.sogounav_DialogTheme)
				.setTitle(SysUtils.getString(R.string.sogounav_citypack_download_storage_not_enough, actionStr + name,
						availableSpace)).setNegativeButton(SysUtils.getString(R.string.sogounav_common_known), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					};
				}).create().show();

	}

	/**
	 * 显示是否在非wifi情况下下载的对话框。
	 * 
	 * @param citypacks
	 *            离线包列表
	 * @param type
	 *            分别有 TYPE_ONLY_DOWNLOAD 下载 等；
	 * @param availableSpace
	 *            离线包大小。
	 * @param name
	 *            操作的离线包名称。
	 */
	private void showDownloadWifiConfirmDialog(final CityPack[] citypacks, final int type, String availableSpace, String name) {
		String actionStr = "";
		if (type == TYPE_ONLY_UPGRADE) {
			actionStr = "更新";
		} else {
			actionStr = "下载";
		}
		// Both buttons start the download. The Wi-Fi button passes start type 1 and the
		// continue-now button passes start type 2; the non-automatic major-update dialog is
		// offered afterwards.
		String wifiStr = SysUtils.getString(R.string.sogounav_citypack_download_wifi_continue_download, actionStr);
		String nowifiStr = SysUtils.getString(R.string.sogounav_citypack_download_nowifi_continue_download, actionStr);
		CommonDialog noWIFIConfirmDialog = new CommonDialog.Builder(SysUtils.getMainActivity(), R.style.sogounav_DialogTheme)
				.setTitle(SysUtils.getString(R.string.sogounav_citypack_download_no_wifi, actionStr + name, availableSpace))
				.setNegativeButton(wifiStr, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						doDownload(citypacks, type, 1);
						dialog.dismiss();
						showMajorUpdateConfirmDialog(citypacks, false);
					};
				}).setPositiveButton(nowifiStr, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						doDownload(citypacks, type, 2);
						dialog.dismiss();
						showMajorUpdateConfirmDialog(citypacks, false);
					};
				}).create();

		// Touching outside cancels the dialog, and in that case nothing downloads.
		noWIFIConfirmDialog.setCanceledOnTouchOutside(true);

		noWIFIConfirmDialog.show();
	}

	/**
	 * 展示大版本升级确认对话窗
	 * 
	 * @param cityPackArray
	 *            所有将要更新的离线包
	 * @param isAutoUpdate
	 *            是否是自动更新
	 */
	private void showMajorUpdateConfirmDialog(CityPack[] cityPackArray, boolean isAutoUpdate) {
		// Builds a list of update notes for updatable packs at status 4, capped at CONTENT_NUM
		// note lines, and shows it with a dismiss button and a confirm button. In automatic mode,
		// confirming starts every pack; otherwise the dialog only informs.
		if (cityPackArray == null || cityPackArray.length <= 0) {
			return;
		}
		String updateCityInfo = "";
		int updateNum = 0;
		// Cap on note lines. Example: one pack with 15 notes, then one with 10. All 15 are shown,
		// then 5 of the 10; updateNum reaches 25, which is over 20, so a footer citing 25 is
		// added. A later pack only adds its count.
		int CONTENT_NUM = 20;
		List<String> detailList = new ArrayList<String>();
		if (mAutoUpdateConfirmDialog != null) {
			if (mAutoUpdateConfirmDialog.isShowing()) {
				mAutoUpdateConfirmDialog.cancel();
			}
			mAutoUpdateConfirmDialog = null;
		}
		// Manual mode honours the not-again choice stored by the negative button.
		if (!isAutoUpdate) {
			String str = SysUtils.getDbProp("store.key.citypack.show.major.update.dialog");
			if (NullUtils.isNotNull(str) && str.equals("false")) {
				return;
			}
		}

		int arrayLen = cityPackArray.length;
		for (int i = 0; i < arrayLen; i++) {
			CityPack cps = cityPackArray[i];
			if (cps != null && cps.getStatus() == 4 && CityPackHelper.isUpdatableNew(cps)) {
				List<String> updateDesc = cps.getUpdateDescDetail();
				if (updateDesc != null) {
					int len = updateDesc.size();
					if (updateNum >= CONTENT_NUM) {
						updateNum += len;
						continue;
					}
					if (cps.IsNaviCityPack()) {
						updateCityInfo = cps.getName() + "离线导航";
					} else {
						updateCityInfo = cps.getName() + "离线地图";
					}
					if (isAutoUpdate) {
						// A leading # marks a header row; the adapter strips it and hides the
						// bullet icon.
						updateCityInfo = "#" + updateCityInfo;
					} else {
						updateCityInfo = "#" + SysUtils.getString(R.string.sogounav_citypack_update_prompt, updateCityInfo);
					}

					if (updateNum + len <= CONTENT_NUM) {
						detailList.add(updateCityInfo);
						detailList.addAll(updateDesc);
					} else {
						detailList.add(updateCityInfo);
						detailList.addAll(updateDesc.subList(0, CONTENT_NUM - updateNum));
					}
					updateNum += len;
				}
			}
		}
		if (updateNum > CONTENT_NUM) {
			updateCityInfo = SysUtils.getString(R.string.sogounav_citypack_update_footer_prompt, updateNum);
			detailList.add("#" + updateCityInfo);
		}
		// With no notes at all there is no dialog, even if packs were passed in.
		if (detailList == null || detailList.size() <= 0) {
			return;
		}

		View parentView = LayoutInflater.from(mContext).inflate(R.layout.sogounav_citypack_download_confirm_dialog, null, false);
		((TextView) parentView.findViewById(R.id.sogounav_message)).setText(SysUtils.getString(R.string.sogounav_citypack_auto_update_prompt));
		ListView listView = (ListView) parentView.findViewById(R.id.sogounav_majorUpdateList);
		listView.setVisibility(View.VISIBLE);
		MajorUpdateListViewAdapter lvAdapter = new MajorUpdateListViewAdapter();
		lvAdapter.setDatas(detailList);
		listView.setAdapter(lvAdapter);
		CommonDialog.Builder dialogBuilder = new CommonDialog.Builder(SysUtils.getMainActivity(), R.style.sogounav_DialogTheme);

		String cancleStr = "";
		String okStr = "";
		if (isAutoUpdate) {
			cancleStr = SysUtils.getString(R.string.sogounav_citypack_notice_later);
			okStr = SysUtils.getString(R.string.sogounav_citypack_download_wifi_continue_download, "更新");
		} else {
			cancleStr = SysUtils.getString(R.string.sogounav_citypack_not_notice);
			okStr = SysUtils.getString(R.string.sogounav_common_known);
		}
		mAutoUpdateConfirmDialog = dialogBuilder.setView(parentView)
				.setNegativeButton(cancleStr, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						// In automatic mode, the negative button writes "false" to the auto-dialog
						// property, which the confirmation condition requires to be unset. In
						// manual mode it stops future major-update notices.
						if (isAutoUpdate) {
							SysUtils.setDbProp("store.key.citypack.show.auto.dialog", "false");
						} else {
							SysUtils.setDbProp("store.key.citypack.show.major.update.dialog", "false");
						}
					}
				}).setPositiveButton(okStr, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						// Only automatic mode starts downloads: every non-null pack is started
						// with the permit flag and recorded.
						if (isAutoUpdate) {
							List<String> list = new ArrayList<String>();
							for (CityPack cp : cityPackArray) {
								if (cp != null) {
									citypackLog(cp.getName() + "startDownload");
									startDownloadCitypack(cp, true);
									String name = cp.getName();
									list.add(cp.IsNaviCityPack() ? "navi_" + name : name);
								}
							}
							saveLocalAutoDownloadCity(list);
						}
					}
				}).create();
		mAutoUpdateConfirmDialog.show();
	}

	/**
	 * 展示自动下载离线包的对话框
	 * 
	 * @param cityPackList
	 *            将要自动下载的离线包列表
	 */
	private void showAutoDownloadConfirmDialog(List<CityPack> cityPackList) {
		// Lists the candidates in one message, leaving out packs whose name contains the
		// nationwide marker. Confirming still starts every pack in the list.
		if (cityPackList == null || cityPackList.size() <= 0) {
			return;
		}
		if (mAutoDownloadConfirmDialog != null) {
			if (mAutoDownloadConfirmDialog.isShowing()) {
				mAutoDownloadConfirmDialog.cancel();
			}
			mAutoDownloadConfirmDialog = null;
		}

		// 对话框中展示的离线包信息
		StringBuffer hasCityPackAutoDownload = new StringBuffer();
		// The text starts with the download word, and entries are joined with the enumeration
		// comma. Each entry is the pack name, its kind and its size, e.g. name, map kind, (12 MB).
		hasCityPackAutoDownload.append("下载");

		int cityPackSize = cityPackList.size();
		for (int i = 0; i < cityPackSize; i++) {
			CityPack temp = cityPackList.get(i);
			if (temp == null) {
				continue;
			}
			String cityPackName = temp.getName();
			if (cityPackName == null) {
				continue;
			}
			String sizeString = NumberUtils.getSizeString(temp.getSize());
			// 对于全国包不进行对话框提示
			if (!cityPackName.contains("全国")) {
				hasCityPackAutoDownload.append(cityPackName);
				if (temp.IsNaviCityPack()) {
					hasCityPackAutoDownload.append("离线导航");
				} else {
					hasCityPackAutoDownload.append("离线地图");
				}
				hasCityPackAutoDownload.append("(").append(sizeString).append(")").append("、");
			}
		}
		// 去除结尾处的顿号
		int len = hasCityPackAutoDownload.length();
		// Drops the separator after the last entry. When every pack is nationwide, the text is
		// just the download word.
		if (len > 0) {
			char lastChar = hasCityPackAutoDownload.charAt(len - 1);
			if (lastChar == '、') {
				hasCityPackAutoDownload.deleteCharAt(len - 1);
			}
		}
		View parentView = LayoutInflater.from(SysUtils.getMainActivity()).inflate(R.layout.sogounav_citypack_download_confirm_dialog,
				null, false);
		TextView tv = (TextView) parentView.findViewById(R.id.sogounav_message);
		String dialogMsg = SysUtils.getString(R.string.sogounav_citypack_auto_confirm, hasCityPackAutoDownload.toString());
		tv.setText(dialogMsg);

		CommonDialog.Builder dialogBuilder = new CommonDialog.Builder(SysUtils.getMainActivity(), R.style.sogounav_DialogTheme);
		mAutoDownloadConfirmDialog = dialogBuilder.setView(parentView)
				.setNegativeButton(SysUtils.getString(R.string.sogounav_citypack_notice_later), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						// "Later" writes "false" to the auto-dialog property, which stops this
						// dialog in later passes.
						SysUtils.setDbProp("store.key.citypack.show.auto.dialog", "false");
					}
				}).setPositiveButton(SysUtils.getString(R.string.sogounav_citypack_download_wifi_continue_download, "下载"), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						List<String> list = new ArrayList<String>();
						for (CityPack cp : cityPackList) {
							if (cp != null) {
								citypackLog(cp.getName() + "startDownload");
								startDownloadCitypack(cp, true);
								String name = cp.getName();
								list.add(cp.IsNaviCityPack() ? "navi_" + name : name);
							}
						}
						saveLocalAutoDownloadCity(list);
					}
				}).create();
		mAutoDownloadConfirmDialog.show();
	}

	private void showAutoUpdateConfirmDialog(List<CityPack> cityPackList) {
		if (cityPackList == null || cityPackList.size() <= 0) {
			return;
		}
		// Update candidates go through the major-update dialog in automatic mode.
		CityPack[] cityPackArray = cityPackList.toArray(new CityPack[cityPackList.size()]);
		showMajorUpdateConfirmDialog(cityPackArray, true);
	}

	/**
	 * 下载或更新离线包
	 * 
	 * @param citypacks
	 *            离线包列表。
	 */
	public void startDownload(CityPack[] citypacks) {
		startDownload(citypacks, TYPE_DOWNLOAD_UPGRADE);
	}

	/**
	 * 检测是否有网络，存储是否可用，空间是否充足；
	 * 
	 * @param citypacks
	 *            离线包列表。
	 * @param type
	 *            分别有 TYPE_ONLY_DOWNLOAD 下载 等；
	 */
	public boolean startDownload(CityPack[] citypacks, int type) {
		// Manual entry point. An empty list, no network or unavailable storage gives a toast
		// (except for the empty list) and returns false. Otherwise it returns true after showing
		// the space dialog or the Wi-Fi dialog, or after starting the downloads.
		if (citypacks == null || citypacks.length == 0) {
			return false;
		}
		// 网络是否可用
		if (!SogouNavAppStateProcessor.getInstance().isNetworkConnected()) {
			SogouMapToast.makeText(R.string.sogounav_error_http, Toast.LENGTH_LONG).show();
			return false;
		}

		// 是否可用空间
		if (!StorageVolumeManager.isCurrentPathAvailable()) {
			SogouMapToast.makeText(R.string.sogounav_status_paused_storage_error, Toast.LENGTH_LONG).show();
			return false;
		}
		int citypacksLen = citypacks.length;

		// totalSize sums file sizes and is compared with free space. acttualSize sums pack sizes
		// and is the figure the Wi-Fi dialog shows. Both are int sums.
		int totalSize = 0;
		int acttualSize = 0;
		// The nationwide navigation summary pack is left out of the download and update totals and
		// out of the displayed name.
		String heJiBao = SysUtils.getString(R.string.sogounav_common_all_nav_gailue);
		String cityName = "";
		for (int i = 0; i < citypacksLen; i++) {
			CityPack temp = citypacks[i];
			if (temp != null) {
				// 需要下载的
				if (temp.getStatus() == 0) {

					// 对于合集包不进行展示
					if (!NullUtils.isNotNull(temp.getName()) || !temp.getName().equals(heJiBao)) {
						totalSize += temp.getFileSize();
						acttualSize += temp.getSize();
					}

				} else if (temp.getStatus() == 4 && CityPackHelper.isUpdatable(temp)) {

					// 需要更新的
					CityPack tmpC = temp.getUpdatePack();
					// An update is measured by its update pack; if there is none, it adds nothing.
					if (tmpC != null) { // 对于合集包不进行展示
						if (!NullUtils.isNotNull(temp.getName()) || !temp.getName().equals(heJiBao)) {
							totalSize += tmpC.getFileSize();
							acttualSize += tmpC.getSize();
						}
					}
				} else {
					// 暂停的
					totalSize += temp.getFileSize();
					// Other statuses count the whole file size but only the part still to fetch:
					// size 80 with progress 30 adds 50.
					acttualSize += temp.getSize() - temp.getProgress();
				}

				// Label: for several packs, the first non-summary pack's province; for a single
				// pack, its own name.
				if (NullUtils.isNull(cityName)) {
					if (!NullUtils.isNotNull(temp.getName()) || !temp.getName().equals(heJiBao)) {
						if (citypacksLen > 1) {
							cityName = temp.getProvinceName();
						} else {
							cityName = temp.getName();
						}
					}
				}
			}
		}

		// 是否有足够空间。
		long availbleSize = FileManager.getAvailbleSize(StorageVolumeManager.getCurrentPath());
		getInstance().citypackLog("totalSize=" + totalSize + " availbleSize=" + availbleSize);

		// Insufficient space only shows a notice. Otherwise, without Wi-Fi the user picks how to
		// proceed.
		if (totalSize > availbleSize) {
			showDownloadSizeConfirmDialog(type, NumberUtils.getSizeString(totalSize), cityName);
		} else {
			if (!SogouNavAppStateProcessor.getInstance().isWifiConnected()) {
				showDownloadWifiConfirmDialog(citypacks, type, NumberUtils.getSizeString(acttualSize), cityName);
			} else {
				// On Wi-Fi with enough room, the downloads start right away with start type 1.
				doDownload(citypacks, type, 1);
			}
		}
		return true;
	}

	/**
	 * Starts the packs on a worker thread according to type and logs each start. It then removes
	 * the started names from the auto-download record, because these downloads were requested by
	 * the user.
	 */
	private void doDownload(final CityPack[] citypacks, final int type, final int startType) {
		new Thread() {
			@Override
			public void run() {
				List<String> list = new ArrayList<String>();
				for (CityPack cp : citypacks) {

					// Update-only skips packs that cannot update; download-only starts every pack.
					if (type == TYPE_ONLY_UPGRADE) {
						// 如果是单纯更新操作
						if (CityPackHelper.isUpdatable(cp)) {
							cp.update(false);
							cp.setStartType(startType);

							HashMap<String, String> map1 = new HashMap<String, String>();
							map1.put("e", "9506");
							map1.put("type", "1");
							map1.put("operation", "1");
							map1.put("city", cp.getName());
							LogUtils.sendUserLog(map1, 0);

							list.add(cp.getName());
						}
					} else if (type == TYPE_ONLY_DOWNLOAD) {

						// 如果是单纯下载操作
						cp.startDownload();
						cp.setStartType(startType);
						HashMap<String, String> map2 = new HashMap<String, String>();
						map2.put("e", "9506");
						map2.put("type", "0");
						map2.put("operation", "1");
						map2.put("city", cp.getName());
						LogUtils.sendUserLog(map2, 0);

						list.add(cp.getName());
					} else if (type == TYPE_DOWNLOAD_UPGRADE) {

						// 更新或下载
						if (cp.getStatus() == 4 && CityPackHelper.isUpdatable(cp)) {
							cp.update(false);
							cp.setStartType(startType);
							HashMap<String, String> map1 = new HashMap<String, String>();
							map1.put("e", "9506");
							map1.put("type", "1");
							map1.put("operation", "1");
							map1.put("city", cp.getName());
							LogUtils.sendUserLog(map1, 0);

							list.add(cp.getName());
						} else {
							// Packs already at status 5 are restarted without a start log and are
							// not removed from the record.
							if (cp.getStatus() != 5) {
								HashMap<String, String> map2 = new HashMap<String, String>();
								map2.put("e", "9506");
								map2.put("type", "0");
								map2.put("operation", "1");
								map2.put("city", cp.getName());
								LogUtils.sendUserLog(map2, 0);

								list.add(cp.getName());
							}

							cp.startDownload();
							cp.setStartType(startType);
						}
					}
				}
				getInstance().deleteLocalAutoDownloadCity(list);
			}
		}.start();
	}

	/**
	 * Shows a dialog listing the cities a route crosses, with a button that downloads their
	 * missing packs. Packs still to fetch and packs in progress get the listener registered for
	 * progress. Nothing is shown without a context or regions, or without at least one map city
	 * besides the nationwide summary.
	 */
	public void showCrossCity(Context context, List<RouteProtoc.AdminRegion> regions, ProgressHandler.CityPackListener listener) {
		if (context == null || regions == null || regions.size() < 0) {
			return;
		}

		List<CityPack> citypacks = getCitypackFromAdminRegion(regions);

		long downloadSize = 0;
		List<CityPack> hasDownCityPacks = new ArrayList<CityPack>();
		List<CityPack> downloadingCityPacks = new ArrayList<CityPack>();

		List<String> citys = new ArrayList<String>();
		for (CityPack cp : citypacks) {
			if (cp != null) {
				// Only map packs other than the nationwide summary appear in the list; navigation
				// packs only count toward the downloads.
				if (!"全国概略".equals(cp.getName()) && !cp.IsNaviCityPack()) {
					citys.add(cp.getName());
				}
				// Statuses 0, 5, 6 and 7 count as still to download, and their remaining size is
				// size minus progress.
				if (cp.getStatus() == 0 || cp.getStatus() == 6 || cp.getStatus() == 7 || cp.getStatus() == 5) {
					hasDownCityPacks.add(cp);
					getInstance().registerCityPackListener(cp, listener);
					downloadSize += cp.getSize() - cp.getProgress();
				} else if (CityPackHelper.isInProgress(cp)) {
					downloadingCityPacks.add(cp);
					getInstance().registerCityPackListener(cp, listener);
				}
			}
		}

		if (citys.size() <= 0) {
			return;
		}
		LayoutInflater inflator = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflator.inflate(R.layout.sogounav_route_cross_city_dialog, null);
		ListView listView = (ListView) view.findViewById(R.id.sogounav_list);
		CrossCityAdapter adapter = new CrossCityAdapter(context, citys);
		listView.setAdapter(adapter);
		((TextView) view.findViewById(R.id.sogounav_start)).setText(citys.get(0));
		((TextView) view.findViewById(R.id.sogounav_end)).setText(citys.get(citys.size() - 1));

		final TextView infoView = (TextView) view.findViewById(R.id.sogounav_infoView);
		final View closeView = view.findViewById(R.id.sogounav_closeButton);
		final TextView _downloadButton = (TextView) view.findViewById(R.id.sogounav_downloadButton);

		// The button is selected, which makes it start downloads, only when something remains.
		// Otherwise it shows the downloading or downloaded state, and a tap just closes the
		// dialog.
		if (hasDownCityPacks.size() > 0) {
			infoView.setText(SysUtils.getString(R.string.sogounav_route_cross_city_storage, getStorageInfo()));
			_downloadButton.setSelected(true);
			_downloadButton.setText(SysUtils.getString(R.string.sogounav_route_cross_city_download, NumberUtils.getSizeString(downloadSize)));
		} else if (downloadingCityPacks.size() > 0) {
			infoView.setText(SysUtils.getString(R.string.sogounav_route_cross_city_storage, getStorageInfo()));
			_downloadButton.setSelected(false);
			_downloadButton.setText(SysUtils.getString(R.string.sogounav_route_cross_city_downloading));
		} else {
			infoView.setText(SysUtils.getString(R.string.sogounav_route_cross_city_storage, getStorageInfo()));
			_downloadButton.setSelected(false);
			_downloadButton.setText(SysUtils.getString(R.string.sogounav_route_cross_city_downloaded));
		}

		// Snapshot of the packs to fetch, taken when the dialog is built.
		final CityPack[] cityPackArray = hasDownCityPacks.toArray(new CityPack[hasDownCityPacks.size()]);
		mCrossCityDialog = new CommonDialog.Builder(context).setCustomView(view).setCancelableOnTouch(true).create();
		_downloadButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (_downloadButton.isSelected()) {
					if (CityPackDownloader.getInstance().startDownload(cityPackArray, TYPE_ONLY_DOWNLOAD)) {
						SogouMapToast.makeText(Toast.LENGTH_LONG, R.drawable.sogounav_ic_offline_packagedownload,
								new String[] { "已加入下载队列，正在下载.." }).show();
					}
				}
				mCrossCityDialog.dismiss();
				LogProcess.setUILog(UILogUnit.create().setId(R.id.sogounav_route_drive_passing_offline_download));
			}
		});

		closeView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mCrossCityDialog.dismiss();
				LogProcess.setUILog(UILogUnit.create().setId(R.id.sogounav_route_drive_passing_offline_close));
			}
		});
		mCrossCityDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
			}
		});
		mCrossCityDialog.show();
		// Positions the dialog for the current orientation right after it is shown.
		refreshCrossCity();
	}

	/**
	 * Maps route regions to packs. The city name is cut before its first "市"; the province name is
	 * cut before its first "省", or failing that before "市". The map pack is found by city and the
	 * navigation pack by province; regions missing either name are skipped.
	 */
	public List<CityPack> getCitypackFromAdminRegion(List<RouteProtoc.AdminRegion> regions) {
		List<CityPack> arr = new ArrayList<CityPack>();

		for (RouteProtoc.AdminRegion region : regions) {
			if (region != null) {
				String provinceName = region.getProvince();
				String cityName = region.getCity();

				if (!NullUtils.isNotNull(provinceName) || !NullUtils.isNotNull(cityName)) {
					continue;
				}

				CityPack citypack = null, navCitypack = null;
				int street = cityName.indexOf("市");
				if (street >= 0) {
					cityName = cityName.substring(0, street);
				}

				street = provinceName.indexOf("省");
				if (street >= 0) {
					provinceName = provinceName.substring(0, street);
				} else {
					street = provinceName.indexOf("市");
					if (street >= 0) {
						provinceName = provinceName.substring(0, street);
					}
				}

				citypack = ComponentHolderMerge.getCityPackService().findPack(cityName);
				// Each region in the same province adds that province's navigation pack again, so
				// the list may repeat it.
				navCitypack = ComponentHolderMerge.getNavCityPackService().findListedPack(provinceName);

				if (citypack != null) {
					arr.add(citypack);
				}
				if (navCitypack != null) {
					arr.add(navCitypack);
				}

			}
		}

		// The nationwide summary map and navigation packs are appended at the end whenever they
		// are found.
		CityPack c1 = ComponentHolderMerge.getCityPackService().findPack("全国概略");
		CityPack c2 = ComponentHolderMerge.getNavCityPackService().findListedPack("全国");
		if (c1 != null) {
			arr.add(c1);
		}
		if (c2 != null) {
			arr.add(c2);
		}

		return arr;

	}

	/**
	 * Returns "remaining X / total Y" text for the current storage volume, using Android's
	 * file-size formatting. It is empty when there is no current volume.
	 */
	public String getStorageInfo() {

		String strStorageInfo = "";
		StorgeVolumeEntivity entity = StorageVolumeManager.getInstance().getCurStorageVolumeEntity();
		if (entity != null) {
			entity.getmDescription();
			long availsize = FileManager.getAvailbleSize(entity.getmPath());
			long totalize = FileManager.getTotalSize(entity.getmPath());
			String availsizeStr = Formatter.formatFileSize(SysUtils.getApp(), availsize);
			String totalizeStr = Formatter.formatFileSize(SysUtils.getApp(), totalize);
			SogouMapLog.i(TAG, "availsize---" + availsizeStr + "totalize--" + totalizeStr);
			StringBuffer tempBuf = new StringBuffer();
			tempBuf.append("剩余");
			tempBuf.append(availsizeStr);
			tempBuf.append("/共");
			tempBuf.append(totalizeStr);

			try {
				// Round-trips the text through the default charset's bytes decoded as UTF-8, and
				// falls back to the plain text on an exception.
				strStorageInfo = new String(tempBuf.toString().getBytes(), "UTf-8");
			} catch (Exception e) {
				strStorageInfo = tempBuf.toString();
			}
		}
		return strStorageInfo;

	}

	public void refreshCrossCity() {

		Context mainActivity = SysUtils.getMainActivity();
		// Acts only while the cross-city dialog is showing and the main activity exists. It
		// anchors the dialog at the bottom-left.
		if (mainActivity == null || mCrossCityDialog == null || !mCrossCityDialog.isShowing()) {
			return;
		}

		Window window = mCrossCityDialog.getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		params.gravity = Gravity.BOTTOM | Gravity.LEFT;

		DisplayMetrics dm = mainActivity.getResources().getDisplayMetrics();
		int screenWidth = dm.widthPixels;

		Rect frame = new Rect();
		SysUtils.getMainActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
		int titleBarHeight = frame.top;
		if (SysUtils.isLandscape()) {
			// In landscape the dialog sits to the right of the route detail content and the title
			// bar, starting at the top of the visible frame. Screen 1920, content 600 and bar 120
			// give x 720 and width 1200.
			params.x = RouteDriveDetailPage.getContentWidth() + SysUtils.getDimensionPixelSize(R.dimen.sogounav_common_titlebar_landscape_width);
			params.y = titleBarHeight;
			params.width = screenWidth - params.x;
			params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		} else {
			// In portrait the dialog spans the full width at the bottom-left corner.
			params.x = 0;
			params.y = 0;
			params.width = WindowManager.LayoutParams.MATCH_PARENT;
			params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		}
		window.setAttributes(params);
		window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

	}

	/**
	 * 离线地图自动下载或更新的通知
	 */
	public interface ListenerOfflineMapAutoDownNotice {
		/**
		 * 线下地图自动下载或更新：开始时
		 */
		public void getAutoDownStart();

		/**
		 * 线下地图自动下载或更新：结束时
		 */
		public void getAutoDownOver();

	}

	public void updateNotification(CityPack cp, int status) {
		// Posts message 2 to ProgressHandler, with the status as arg1 and the pack as the object.
		ProgressHandler.getInstance(SysUtils.getApp()).obtainMessage(2, status, 0, cp).sendToTarget();
	}

	private void showAutoStartDownCityPrompt() {
		// Checked once without the lock and again inside sOffDownObject, so the start notice fires
		// at most once for the singleton.
		if (showAutoStartDownToast) {
			return;
		}
		synchronized (sOffDownObject) {
			if (showAutoStartDownToast) {
				return;
			}
			if (mListenerOfflineMapAutoDownNotice != null) {
				mListenerOfflineMapAutoDownNotice.getAutoDownStart();
			}
			showAutoStartDownToast = true;
		}
	}

	private void showAutoFinishDownCityPrompt() {
		// The finish notice needs the start notice first and fires at most once.
		if (!showAutoStartDownToast || showAutoFinishDownToast) {
			return;
		}

		synchronized (sOffDownObject) {
			if (!showAutoStartDownToast || showAutoFinishDownToast) {
				return;
			}

			// 判断地图是否都下载完毕，如果都下载完了才可以展示“离线地图下载完毕”
			boolean isAllFinish = true;
			// Every downloading pack of both services must be at status 4; an empty or null list
			// counts as finished.
			CityPackService cityPackService = ComponentHolderMerge.getCityPackService();
			if (cityPackService != null) {
				List<CityInfo> cpList = cityPackService.getDownloadingPacks();
				if (cpList == null || cpList.size() <= 0) {

				} else {
					for (CityPack cityPack : cpList) {
						if (cityPack != null) {
							if (cityPack.getStatus() != 4) {
								isAllFinish = false;
							}
						}
					}
				}
			}

			CityPackService navCityPackService = ComponentHolderMerge.getNavCityPackService();
			if (navCityPackService != null) {
				List<CityInfo> cpList = navCityPackService.getDownloadingPacks();
				if (cpList == null || cpList.size() <= 0) {

				} else {
					for (CityPack cityPack : cpList) {
						if (cityPack != null) {
							if (cityPack.getStatus() != 4) {
								isAllFinish = false;
							}
						}
					}
				}
			}

			if (isAllFinish) {
				if (mListenerOfflineMapAutoDownNotice != null) {
					mListenerOfflineMapAutoDownNotice.getAutoDownOver();
				}
				showAutoFinishDownToast = true;
			}
		}
	}

	/**
	 * Starts one pack on a new thread. With a permit, status 0 starts a first download and an
	 * updatable pack starts an update: update(false) at status 4, update(true) at any other
	 * status. Without a permit, the pack simply starts downloading. Either way, a pack started
	 * while isNavOrWalkOrTDog is true is paused again at once.
	 */
	private void startDownloadCitypack(final CityPack cp, final boolean isPermit) {
		if (cp == null) {
			return;
		}
		new Thread() {

			@Override
			public void run() {
				citypackLog("离线地图包"+":name=" + cp.getName() + "status=" + cp.getStatus() + "  update="
						+ CityPackHelper.isUpdatableNew(cp) + "pauseReason=" + cp.getPauseReason() + "isPermit="
						+ isPermit);
				if (isPermit) {
					if (cp.getStatus() == 0) {
						cp.startDownload();
						cp.setStartType(1);
						citypackLog("name" + cp.getName() + "开始下载");

						HashMap<String, String> map2 = new HashMap<String, String>();
						map2.put("e", "9506");
						map2.put("type", "0");
						map2.put("operation", "0");
						map2.put("city", cp.getName());
						LogUtils.sendUserLog(map2, 0);
					} else if (CityPackHelper.isUpdatableNew(cp)) {
						if (cp.getStatus() == 4) {
							cp.update(false);
							cp.setStartType(1);
							citypackLog("name" + cp.getName() + "更新下载");
						} else {
							cp.update(true);
							cp.setStartType(1);
							citypackLog("name" + cp.getName() + "更新下载");
						}
						
						SysUtils.getCurrentPage();
						
						HashMap<String, String> map = new HashMap<String, String>();
						map.put("e", "9506");
						map.put("type", "1");
						map.put("operation", "0");
						map.put("city", cp.getName());
						LogUtils.sendUserLog(map, 0);
						// Only permit-based updates trigger the one-time start notice.
						showAutoStartDownCityPrompt();

					}
				} else {
					cp.startDownload();
					cp.setStartType(1);
				}

				// Checked after the start, so a download begun in this mode is paused with the
				// navigation pause reason.
				boolean isNew = LocationController.getInstance().isNavOrWalkOrTDog();
				if (isNew) {
					pauseDownloadCitypackByNav(cp);
				}

			}
		}.start();
	}

	/**
	 * Shares one CityPackDownloadListener per pack: an existing one is reused and given the extra
	 * UI listener, otherwise a new one is made. It is then set as both the progress listener and
	 * the status listener.
	 */
	public void registerCityPackListener(final CityPack cp, final ProgressHandler.CityPackListener listener) {
		if (listener == null) {
			return;
		}
		CityPackDownloadListener cityPackDownloaderListener = null;
		ProgressListener progressListener = cp.getProgressListener();

		if (progressListener instanceof CityPackDownloadListener) {
			cityPackDownloaderListener = (CityPackDownloadListener) progressListener;
		} else {
			cityPackDownloaderListener = new CityPackDownloadListener(SysUtils.getApp(), cp);
		}

		cityPackDownloaderListener.addCityPackListener(listener);
		cp.setProgressListener(cityPackDownloaderListener);
		cp.setStatusChangeListener(cityPackDownloaderListener);

	}

	/**
	 * The pack's progress and status reach listener through the status dispatcher, on the main
	 * thread.
	 */
	public void setDownloadListener(CityInfo pack, CityPackStatusDispatcher.StatusListener listener) {
		// Replaces the pack's progress and status listeners with ones that forward to a new
		// reporter.
		final CityPackProgressReporter reporter = new CityPackProgressReporter(SysUtils.getApp(), pack);
		reporter.setStatusListener(listener);
		pack.setProgressListener(new ProgressListener() {
			@Override
			public void onProgressChange(int total, int progress) {
				reporter.onProgress(total, progress);
			}
		});
		pack.setStatusChangeListener(new StatusChangeListener() {
			@Override
			public void statusChanged(int status) {
				reporter.onStatusChange(status);
			}
		});
	}

	public void unRegisterCityPackListener(ProgressHandler.CityPackListener listener) {
		ProgressHandler.getInstance(SysUtils.getApp()).removeCityPackListener(listener);

	}

	/**
	 * Appends names to a "#~"-terminated record; for example, "A#~" with [A, B] becomes "A#~B#~".
	 * A name found anywhere in the record as a substring is not added again, empty names are
	 * ignored, and the property is written only when something was appended.
	 */
	private void saveLocalAutoDownloadCity(List<String> list) {
		citypackLog("saveLocalAutoDownloadCity");
		if (list == null || list.size() <= 0) {
			return;
		}
		int listSize = list.size();
		citypackLog("listSize=" + listSize);
		String record = SysUtils.getDbProp("store.key.auto.download.city");

		citypackLog("record=" + record);
		StringBuffer sb = new StringBuffer();
		boolean needSave = false;
		if (NullUtils.isNull(record)) {
			for (int i = 0; i < listSize; i++) {
				String city = list.get(i);
				if (!NullUtils.isNull(city)) {
					sb.append(city);
					sb.append("#~");
					needSave = true;
				}
			}

		} else {
			sb.append(record);
			for (int i = 0; i < listSize; i++) {
				String city = list.get(i);
				if (!NullUtils.isNull(city) && record.indexOf(city) < 0) {
					sb.append(city);
					sb.append("#~");
					needSave = true;
				}
			}
		}
		String recordValue = sb.toString();

		if (recordValue != null && needSave) {
			SysUtils.setDbProp("store.key.auto.download.city", recordValue);
		}

	}

	/**
	 * Removes each listed name together with its "#~" terminator from the record. The property is
	 * written only when a listed name occurs in it.
	 */
	public void deleteLocalAutoDownloadCity(List<String> list) {
		citypackLog("listSize=" + (list == null ? "null" : String.valueOf(list.size())));
		if (list == null || list.size() <= 0) {
			return;
		}
		String record = SysUtils.getDbProp("store.key.auto.download.city");

		if (NullUtils.isNull(record)) {
			return;
		}

		boolean needSave = false;
		for (String city : list) {
			if (!NullUtils.isNull(city) && record.indexOf(city) >= 0) {
				record = record.replace(city + "#~", "");
				needSave = true;
			}
		}

		if (!needSave) {
			return;
		}

		String recordValue = record;

		SysUtils.setDbProp("store.key.auto.download.city", recordValue);

	}

	public boolean isLocalAutoDownloadCity(String city) {
		if (NullUtils.isNull(city)) {
			return false;
		}
		String record = SysUtils.getDbProp("store.key.auto.download.city");

		if (NullUtils.isNull(record)) {
			return false;
		}
		// Substring test on the record, so a name matches when it occurs inside any recorded
		// entry.
		return (record.indexOf(city) >= 0);
	}

	public void setListenerOfflineMapAutoDownNotice(ListenerOfflineMapAutoDownNotice listener) {
		mListenerOfflineMapAutoDownNotice = listener;
	}

	ListenerOfflineMapAutoDownNotice mListenerOfflineMapAutoDownNotice = null;

	/**
	 * Set once the start notice has gone out. It is never reset here, so each notice fires at most
	 * once for the singleton.
	 */
	private boolean showAutoStartDownToast = false;

	private boolean showAutoFinishDownToast = false;

	/**
	 * Appends the part of toString from "@", the object's identity hash, so log lines from
	 * separate instances can be told apart.
	 */
	public void citypackLog(String log) {
		StringBuffer sb = new StringBuffer();
		int atindex = toString().indexOf("@");
		if (atindex >= 0) {
			sb.append("   应用地址=" + toString().substring(atindex));
		}

		SogouMapLog.d(TAG, log + sb.toString());
	}

	public DownloadExceptionListener getDownloadExceptionListener() {
		return mDownloadExceptionListener;
	}

	/**
	 * Reports pack errors as event 9801 with the message and the current city, or "null", and also
	 * logs them locally. Info maps are sent with SendInfoTask.
	 */
	private DownloadExceptionListener mDownloadExceptionListener = new DownloadExceptionListener() {

		@Override
		public void sendExceptionLog(String message) {
			// 上报异常日志
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("e", "9801");
			map.put("message", message == null ? "" : message);
			MainActivity activity = SysUtils.getMainActivity();
			String currentCity = null;
			if (activity != null) {
				currentCity = activity.getCurrentCity();
			}
			map.put("city", currentCity == null ? "null" : currentCity);
			LogUtils.sendUserLog(map, 1);

			CityPackDownloader.getInstance().citypackLog(message);
		}

		@Override
		public void sendInfoLog(HashMap<String, String> map) {
			new SendInfoTask(mContext, map).execute();
		}
	};

	/**
	 * Turns pack status changes into completion logs and CdnControler bookkeeping.
	 */
	private CityPackServiceListener mCityPackServiceListener = new CityPackServiceListener() {
		@Override
		public void cityPackStatusChanged(final CityPack cp, int status) {
			if (cp == null) {
				return;
			}
			SogouMapLog.d(TAG, "name:" + cp.getName() + "  status:" + status);
			if (status == 4) {

				// Completion logs skip navigation packs that are still unpacking. Operation 0 is
				// sent for packs found in the auto-download record, operation 1 for the others.
				if (!CityPackUnPackUtils.isNavCityPackUnpacking(cp)) {
					String name = cp.IsNaviCityPack() ? "navi_" + cp.getName() : cp.getName();
					boolean isLocalAutoDownloadCity = isLocalAutoDownloadCity(name);

					if (isLocalAutoDownloadCity) {
						HashMap<String, String> map1 = new HashMap<String, String>();
						map1.put("e", "9507");
						map1.put("operation", "0");
						map1.put("city", cp.getName());
						LogUtils.sendUserLog(map1, 0);
					} else {
						HashMap<String, String> map2 = new HashMap<String, String>();
						map2.put("e", "9507");
						map2.put("operation", "1");
						map2.put("city", cp.getName());
						LogUtils.sendUserLog(map2, 0);
					}
				}

				// Statuses 4 and 5 both report the prefixed pack name to CdnControler with true.
				String name = cp.IsNaviCityPack() ? "navi_" + cp.getName() : cp.getName();
				CdnControler.getInstance().dealCdnControlBack(name, true);
			} else if(status == 5){
				String name = cp.IsNaviCityPack() ? "navi_" + cp.getName() : cp.getName();
				CdnControler.getInstance().dealCdnControlBack(name, true);
			}
				
		}

		@Override
		public void cityPackMapTypeChanged(CityPack cp) {
			// A pack of another map type is deleted, and the flag is set for
			// showMapTypeChangeDialog.
			if(cp != null){
				cp.delete();
				mapTypeChanged = true;
			}
		}

		@Override
		public void noRemainTasksRunning() {
		}
	};

	/** Set when packs of another map type were deleted and the user has not been told yet. */
	private volatile boolean mapTypeChanged;

	/** Tells the user, once, that packs of another map type were deleted and can be downloaded again. */
	public void showMapTypeChangeDialog() {
		// The flag is cleared before the dialog is shown, so the notice appears once per change.
		if (mapTypeChanged) {
			mapTypeChanged = false;
			showDeleteDialog();
		}
	}

	public void registerCityPackServiceImplListener() {
		// The service reports a completed pack as ready and an empty download queue as finished.
		CityPackListener listener = new CityPackListener() {
			@Override
			public void onFinished() {
				mCityPackServiceListener.noRemainTasksRunning();
			}

			@Override
			public void onPackReady(CityInfo cityInfo) {
				// Ready packs are forwarded as status 4, so they go through the completion logging
				// above; progress events are ignored.
				mCityPackServiceListener.cityPackStatusChanged(cityInfo, 4);
			}

			@Override
			public void onPackProgress(CityInfo cityInfo, int progress) {
			}
		};
		ComponentHolderMerge.getCityPackService().setStatusListener(listener);
		ComponentHolderMerge.getNavCityPackService().setStatusListener(listener);
	}

	/**
	 * When mounted, it reloads packs, reattaches download listeners to packs still downloading,
	 * and resumes or starts the retry threads. When unmounted, it refreshes with false and hides
	 * or starts the threads. In both cases the cached services are cleared at the end.
	 */
	public void notifySDCardState(boolean mounted) {

		if (mounted) {
			if (ComponentHolderMerge.getCityPackService() != null) {
				ComponentHolderMerge.getCityPackService().refreshPacks(true);
				List<CityInfo> cityPacks = ComponentHolderMerge.getCityPackService().getDownloadingPacks();
				if (cityPacks != null) {
					for (CityPack cp : cityPacks) {
						// Each downloading pack gets a fresh CityPackDownloadListener as both its
						// progress listener and its status listener.
						CityPackDownloadListener cityPackDownloadListener = new CityPackDownloadListener(SysUtils.getApp(), cp);
						cp.setProgressListener(cityPackDownloadListener);
						cp.setStatusChangeListener(cityPackDownloadListener);
					}
				}

			}

			// Uses isAlive rather than isRunning: a thread that is alive but not running is told
			// onShow instead of being replaced.
			if (mRetryThread != null && mRetryThread.isAlive()) {
				mRetryThread.onShow();
			} else {
				startCityPackRetryThread();
			}

			if (ComponentHolderMerge.getNavCityPackService() != null) {
				ComponentHolderMerge.getNavCityPackService().refreshPacks(true);
				List<CityInfo> cityPacks = ComponentHolderMerge.getNavCityPackService().getDownloadingPacks();
				if (cityPacks != null) {
					for (CityPack cp : cityPacks) {
						CityPackDownloadListener cityPackDownloadListener = new CityPackDownloadListener(SysUtils.getApp(), cp);
						cp.setProgressListener(cityPackDownloadListener);
						cp.setStatusChangeListener(cityPackDownloadListener);
					}
				}
			}

			if (mNavRetryThread != null && mNavRetryThread.isAlive()) {
				mNavRetryThread.onShow();
			} else {
				startNavCityPackRetryThread();
			}
		} else {
			if (ComponentHolderMerge.getCityPackService() != null) {
				ComponentHolderMerge.getCityPackService().refreshPacks(false);
			}

			if (mRetryThread != null && mRetryThread.isAlive()) {
				mRetryThread.onHide();
			} else {
				startCityPackRetryThread();
			}

			if (ComponentHolderMerge.getNavCityPackService() != null) {
				ComponentHolderMerge.getNavCityPackService().refreshPacks(false);
			}

			if (mNavRetryThread != null && mNavRetryThread.isAlive()) {
				mNavRetryThread.onHide();
			} else {
				startNavCityPackRetryThread();
			}

		}
		ComponentHolderMerge.clearCityPackService();
	}

	/**
	 * Starts a round: the background flag is set as given and the import/list latch is reset.
	 */
	public void initCitypackUpdate(boolean isCitypackUpateInAdvance) {
		this.isCitypackUpateInAdvance = isCitypackUpateInAdvance;
		isAutoDownCityPack = false;
	}

	public boolean isCitypackUpateInAdvance() {

		return isCitypackUpateInAdvance;

	}

	/**
	 * Stops the background map work: the CDN task, the map retry thread and any running map import
	 * or list search. It then broadcasts the resume action.
	 */
	public void pauseCheckAndDownloadCitypackInAdvance() {
		citypackLog("开应用，暂停后台检测下载");

		CdnControler.getInstance().pauseCitypackCdnControlTask();

		if (mRetryThread != null && mRetryThread.isRunning()) {
			citypackLog("停止离线地图恢复线程");
			mRetryThread.stopRetry();
		}
		// Cleared so the next start creates a fresh thread.
		mRetryThread = null;

		if (mSearchCityPackListTask != null && mSearchCityPackListTask.isRunning()) {
			mSearchCityPackListTask.cancel(true);
			citypackLog("停止检测离线地图列表");
		}
		if (mCheckUnimportCityPackTask != null && mCheckUnimportCityPackTask.isRunning()) {
			mCheckUnimportCityPackTask.cancel(true);
			citypackLog("停止导入离线地图包");
		}
		
		Intent share = new Intent(ResumeCityPackDownloadReceiver.ReceiverAction);
		SysUtils.getApp().sendBroadcast(share);
	}

	/**
	 * Navigation counterpart; it leaves the CDN task and the broadcast alone.
	 */
	public void pauseNavCheckAndDownloadCitypackInAdvance() {
		citypackLog("开应用，暂停后台检测下载");

		if (mNavRetryThread != null && mNavRetryThread.isRunning()) {
			citypackLog("停止离线地图恢复线程");
			mNavRetryThread.stopRetry();
		}
		mNavRetryThread = null;

		if (mNavSearchCityPackListTask != null && mNavSearchCityPackListTask.isRunning()) {
			mNavSearchCityPackListTask.cancel(true);
			citypackLog("停止检测离线地图列表");
		}
		if (mNavCheckUnimportCityPackTask != null && mNavCheckUnimportCityPackTask.isRunning()) {
			mNavCheckUnimportCityPackTask.cancel(true);
			citypackLog("停止导入离线地图包");
		}
	}

	/**
	 * Stops the CDN check and pauses every live download in both services.
	 */
	public void pauseDownloadTask() {
		CdnControler.getInstance().pauseCitypackCdnControlTask();
		pauseDownloadCitypacks();
	}

	private void pauseDownloadCitypacks() {
		SogouMapLog.v("停止下载", "停止下载开始停止");

		CityPackService cps = ComponentHolderMerge.getCityPackService();
		if (cps != null) {
			List<CityInfo> cps2 = cps.getDownloadingPacks();
			for (CityPack cp : cps2) {
				pauseDownloadCitypackByNav(cp);
			}

		}
		CityPackService navCps = ComponentHolderMerge.getNavCityPackService();

		if (navCps != null) {
			List<CityInfo> cps2 = navCps.getDownloadingPacks();
			for (CityPack cp : cps2) {
				pauseDownloadCitypackByNav(cp);
			}
		}
	}

	/**
	 * Only live tasks are paused, with reason 6 and stop type 2; other packs are left as they are.
	 */
	private void pauseDownloadCitypackByNav(CityPack cp) {
		if (cp.isTaskAlive()) {
			SogouMapLog.v("进入导航停止下载", "停止前。。。name=" + cp.getName() + "   status=" + cp.getStatus() + "   pauseReason=" + cp.getPauseReason());

			cp.pauseDownload(6);
			cp.setStopType(2);
			SogouMapLog.v("进入导航停止下载", "停止后。。。name=" + cp.getName() + "   status=" + cp.getStatus() + "   pauseReason=" + cp.getPauseReason());

		}
	}

	public CityPackListTask getParseTask() {
		return mParseTask;
	}

	/**
	 * A new task that parses the map and navigation pack lists; an auto-start one reports to the
	 * round that then downloads the packs of the current city.
	 */
	public CityPackListTask startParseTask(boolean isAutoStartDown) {
		// Adapts the list task's callbacks to the search listener, so a parse task started with
		// auto-start joins the same latch as a list search.
		CityPackListTask.CityPackListListener listener = null;
		if (isAutoStartDown) {
			listener = new CityPackListTask.CityPackListListener() {
				@Override
				public void onStart() {
					mSearchCityPackListListener.OnSearchCityPackListBefore();
				}

				@Override
				public void onFinished(boolean success) {
					mSearchCityPackListListener.OnSearchCityPackListComplete(success);
				}
			};
		}
		mParseTask = new CityPackListTask(SysUtils.getApp(), listener);
		return mParseTask;
	}

	private CityPackListTask mParseTask;

	/**
	 * Does nothing during a USB import. Otherwise both services reactivate their downloads with
	 * the given navigation-mode flag.
	 */
	public void continueDownloadTask(boolean isNavigationModel) {

		if (CityPackUsbImporter.getInstance().isImporting()) {
			return;
		}

		CityPackService cps = ComponentHolderMerge.getCityPackService();
		if (cps != null) {
			cps.activateDownloads(isNavigationModel);
		}
		CityPackService navCps = ComponentHolderMerge.getNavCityPackService();

		if (navCps != null) {
			navCps.activateDownloads(isNavigationModel);
		}

	}

	/**
	 * Rows are note lines; a leading # marks a header shown without the bullet icon.
	 */
	private class MajorUpdateListViewAdapter extends BaseAdapter {

		private List<String> mDatas;

		@Override
		public int getCount() {
			return mDatas != null ? mDatas.size() : 0;
		}

		@Override
		public String getItem(int position) {
			// Positions beyond the list give null.
			return mDatas != null && position < mDatas.size() ? mDatas.get(position) : null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			String item = getItem(position);
			ViewHolder holder;
			View view;
			// Recycled rows reuse the holder stored in the view tag.
			if (convertView != null) {
				view = convertView;
				holder = (ViewHolder) view.getTag();
			} else {
				view = View.inflate(mContext, R.layout.sogounav_major_update_list_item, null);
				holder = new ViewHolder();
				holder.updateIcon = view.findViewById(R.id.sogounav_update_icon);
				holder.updateContent = (TextView) view.findViewById(R.id.sogounav_update_content);
				view.setTag(holder);
			}

			if (holder != null) {
				if (item.indexOf("#") == 0) {
					item = item.substring(1);
					holder.updateIcon.setVisibility(View.GONE);
				} else {
					holder.updateIcon.setVisibility(View.VISIBLE);
				}

				holder.updateContent.setText(item);
			}
			return view;
		}

		private class ViewHolder {
			View updateIcon;
			TextView updateContent;
		}

		public void setDatas(List<String> datas) {
			mDatas = datas;
		}
	}

	/**
	 * Draws the route as a vertical timeline: a start ring on the first row, an end ring on the
	 * last, and filled dots between, with the connector hidden above the first row and below the
	 * last. With a single row, the start branch wins.
	 */
	public class CrossCityAdapter extends BaseAdapter {

		private Context mContext;
		private List<String> mDatas;

		public CrossCityAdapter(Context context, List<String> datas) {
			mContext = context;
			mDatas = datas;
		}

		@Override
		public int getCount() {
			return mDatas != null ? mDatas.size() : 0;
		}

		@Override
		public String getItem(int position) {
			return mDatas != null && position < mDatas.size() ? mDatas.get(position) : null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			String item = getItem(position);
			// Null items are shown as empty text.
			item = item == null ? "" : item;

			ViewHolder holder;
			View view;
			if (convertView != null) {
				view = convertView;
				holder = (ViewHolder) view.getTag();
			} else {
				view = View.inflate(mContext, R.layout.sogounav_cross_city_item, null);
				holder = new ViewHolder();
				holder.ringView = view.findViewById(R.id.sogounav_iconRing);
				holder.circleView = (ImageView) view.findViewById(R.id.sogounav_iconCircle);
				holder.line1 = view.findViewById(R.id.sogounav_line1);
				holder.line2 = view.findViewById(R.id.sogounav_line2);
				holder.contentView = (TextView) view.findViewById(R.id.sogounav_content);
				view.setTag(holder);
			}

			if (holder != null) {
				if (position == 0) {
					holder.ringView.setVisibility(View.VISIBLE);
					holder.ringView.setBackgroundDrawable(SysUtils.getDrawable(R.drawable.sogounav_cross_city_ring_start_shape));
					holder.circleView.setVisibility(View.GONE);
					holder.line1.setVisibility(View.INVISIBLE);
					holder.line2.setVisibility(View.VISIBLE);
				} else if (position == getCount() - 1) {
					holder.ringView.setVisibility(View.VISIBLE);
					holder.ringView.setBackgroundDrawable(SysUtils.getDrawable(R.drawable.sogounav_cross_city_ring_end_shape));
					holder.circleView.setVisibility(View.GONE);
					holder.line1.setVisibility(View.VISIBLE);
					holder.line2.setVisibility(View.INVISIBLE);
				} else {
					holder.ringView.setVisibility(View.GONE);
					holder.circleView.setVisibility(View.VISIBLE);
					holder.line1.setVisibility(View.VISIBLE);
					holder.line2.setVisibility(View.VISIBLE);
				}
				holder.contentView.setText(item);
			}
			return view;
		}

		private class ViewHolder {
			View ringView;
			ImageView circleView;
			View line1;
			View line2;
			TextView contentView;
		}
	}
}
