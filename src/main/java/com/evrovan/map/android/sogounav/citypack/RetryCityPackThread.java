/*
 * Runs a background loop that resumes paused city-pack downloads and reacts to network changes.
 * run does its first pass at once, then waits on lock for up to three minutes or until woken. It
 * then blocks in waitUntilReady until the network is available and the storage directory is
 * mounted. Next it walks the downloading packs of both managers, restarts packs paused by network
 * or SD card, and attaches a CityPackStatusListener. onNetworkChanged, onHide and stopRetry call
 * notifyAll on lock to wake the loop early, and onNetworkChanged also marks packs with start
 * network type 1 as paused when Wi-Fi is lost. stopped is the shared stop flag checked throughout.
 */
package com.evrovan.map.android.sogounav.citypack;

import android.app.Application;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.evrovan.map.android.maps.AppServices;
import com.evrovan.map.android.maps.b.MapActionListener;
import com.evrovan.map.android.maps.b.NetworkListener;
import com.evrovan.map.android.maps.storage.StorageController;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.maps.util.NetworkMonitor;
import com.evrovan.map.android.sogounav.AppEnvironmentManager;
import com.evrovan.map.mobile.citypack.CityPackService;
import com.evrovan.map.mobile.citypack.CityPackTasks;
import com.evrovan.map.mobile.citypack.model.CityInfo;
import com.evrovan.map.mobile.citypack.callback.CityPackStatusCallback;
import com.evrovan.map.mobile.geo.DeviceInfo2;
import com.evrovan.map.mobile.geo.MergeSort;
import com.evrovan.map.mobile.geo.NetworkUtil;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;

import java.util.ArrayList;
import java.util.List;

/**
 * 资源重试线程<br>
 * 每3分钟执行一次，也会在网络连接发生变化时执行
 */
public class RetryCityPackThread extends Thread implements NetworkListener,
		MapActionListener {

	/**
	 * Monitor shared by the run loop's timed wait and waitUntilReady's untimed wait; a notifyAll
	 * on it from another thread cuts either wait short.
	 */
	private final Object lock = new Object();
	/**
	 * Touched only by run: false makes the first pass skip the three-minute wait.
	 */
	private boolean started = false;
	/**
	 * Volatile because stopRetry writes it from another thread while run, resumeCityPack and
	 * waitUntilReady read it.
	 */
	private volatile boolean stopped = false;

	/**
	 * Registers this object with NetworkMonitor and MapUtils at construction, so callbacks can
	 * arrive before start() is called.
	 */
	public RetryCityPackThread(Application context) {
		super();
		setName("RetryCityPack");
		NetworkMonitor.getInstance().addListener(this);
		MapUtils.registerCallback(this);
		MapUtils.registerListener(this);
		stopped = false;
	}

	@Override
	public void run() {
		android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
		CityPackDownloader.getInstance().citypackLog(
				"RetryCityPackThread检测线程启动");
		while (!stopped) {
			if (started) {
				// 等待三分钟或被唤醒
				try {
					synchronized (lock) {
						// 3 * 60 * 1000 = 180000 ms. A notifyAll from onNetworkChanged, onHide or
						// stopRetry ends the wait earlier, and either way the pass below then
						// runs.
						lock.wait(3 * 60 * 1000);
					}
				} catch (InterruptedException e) {
					Logger2.info("RetryCityPackThread",
							"Retry thread got interuptted while sleeping");
					// An interrupt ends run for good without setting stopped.
					return;
				}
			} else {
				started = true;
			}
			// 如果网络不可用，线程自动休眠直到网络可用
			if (stopped) { // 可能在休眠的过程中被停止了
				break;
			}
			// Returns false when interrupted or stopped; otherwise it blocks until network and
			// storage are both available.
			if (!waitUntilReady()) { // 线程被打断了
				break;
			}
			Logger2.info("RetryCityPackThread", "Ready to go!");

			List<CityInfo> downCityPackList = new ArrayList<CityInfo>();
			CityPackService manager = AppServices.getCityPackManager();
			CityPackService offlineNavManager = AppServices.getNavCityPackManager();
			// Either manager may be null; with both null, or once stopped, the list stays empty
			// and the loop goes back to waiting.
			if ((manager != null || offlineNavManager != null) && !stopped) {
				List<CityInfo> localCurrent = null;
				List<CityInfo> navCurrent = null;

				if (manager != null) {
					localCurrent = manager.getDownloadingPacks();
				}
				if (offlineNavManager != null) {
					navCurrent = offlineNavManager.getDownloadingPacks();
				}

				if (localCurrent != null && localCurrent.size() > 0) {
					downCityPackList.addAll(localCurrent);
				}
				if (navCurrent != null && navCurrent.size() > 0) {
					downCityPackList.addAll(navCurrent);
				}
			}

			if (downCityPackList.size() <= 0) {
				Logger2.info("RetryCityPackThread",
						"No downloading city packs found");
				// started is already true here, so continue leads straight into the next timed
				// wait.
				continue;
			}

			// 开始重试
			MergeSort.sortList(downCityPackList,
					(manager != null ? manager : offlineNavManager).getPriorityComparator());
			// The combined list has just been sorted with the comparator of manager, or of
			// offlineNavManager when manager is null. A null current city disables the city filter
			// below; otherwise a pack is kept only if its city id occurs as a substring of
			// currentCityId.
			String currentCityId = DeviceInfo2.getCurrentCity(MapUtils.getApplication());

			for (final CityInfo pack : downCityPackList) {
				// 只自动下载当前城市的城市包
				if (currentCityId != null
						&& !currentCityId.contains(pack.getCityId())) {
					continue;
				}
				// Checked per pack so that stopRetry ends the pass between packs.
				if (stopped) {
					break;
				}

				int status = pack.getStatus();

				// Fetched fresh for each pack and shared by both retry branches, each of which
				// needs it present and connected.
				NetworkInfo activeNetwork = NetworkUtil.getActiveNetworkInfo();

				// 对因为网络断开造成的暂停任务，尝试重新下载
				if (pack.getDownloadState() == 5
						&& (status == 4 || status == 2)
						&& activeNetwork != null
						&& activeNetwork.isConnected()) {
					Logger2.info("RetryCityPackThread", pack.getName()
							+ " is in paused-by-network state, retry.");
					// On Wi-Fi the pack is resumed whatever its start network type; on any other
					// connection only a pack with start network type 2 is resumed.
					if (isWifi2(activeNetwork)) {
						resumeCityPack(pack);
						CityPackDownloader
								.getInstance()
								.citypackLog(
										pack.getName()
												+ (pack.isOfflineNav() ? "离线导航"
														: "离线地图")
												+ "恢复启动网络暂停   isWifi(current)");
					} else {

						if (pack.getStartNetworkType() == 2) {
							// CityPack的下载开始于网络状态是2G/3G，并且下载设置里设置了2G/3G也可以下载
							resumeCityPack(pack);
							CityPackDownloader
									.getInstance()
									.citypackLog(
											pack.getName()
													+ (pack.isOfflineNav() ? "离线导航"
															: "离线地图")
													+ "恢复启动网络暂停    CityPack.START_MOBILE");
						}

					}

				}

				// 如果城市包因为SD问题被暂停，尝试重新下载
				if (CityPackHelper.isSdcardPaused(pack) && activeNetwork != null
						&& activeNetwork.isConnected()) {
					// Same resume rule as the branch above, applied to packs that
					// CityPackHelper.isSdcardPaused reports; a pack matching both checks goes
					// through resumeCityPack twice.
					Logger2.info("RetryCityPackThread", pack.getName()
							+ " is in paused-by-sdcard state, retry.");
					if (isWifi2(activeNetwork)) {
						Logger2.info("RetryCityPackThread",
								"current connectivity type is wifi, start download");
						resumeCityPack(pack);
						CityPackDownloader
								.getInstance()
								.citypackLog(
										pack.getName()
												+ (pack.isOfflineNav() ? "离线导航"
														: "离线地图")
												+ "恢复启动isSdcardPaused isWifi(current)");
					} else {
						if (pack.getStartNetworkType() == 2) {
							resumeCityPack(pack);
							CityPackDownloader
									.getInstance()
									.citypackLog(
											pack.getName()
													+ (pack.isOfflineNav() ? "离线导航"
															: "离线地图")
													+ "恢复启动isSdcardPaused(pack)  CityPack.START_MOBILE");
						}
					}
				}

				// Each visited pack without a listener gets one, even when it was not resumed, so
				// its later status changes reach the notification.
				if (!pack.hasStatusListener()) {
					Logger2.info("RetryCityPackThread", "not set status change listener("
							+ pack.getName() + "), set it");
					pack.setStatusListener(new CityPackStatusListener(pack));
				}
			}
		}
	}

	/**
	 * Forwards each status change of one pack to CityPackDownloader.updateNotification; a null pack is
	 * ignored.
	 */
	private class CityPackStatusListener implements CityPackStatusCallback {

		private CityInfo cityPack;

		public CityPackStatusListener(CityInfo pack) {
			this.cityPack = pack;
		}

		@Override
		public void onStatusChanged(int status) {
			if (this.cityPack != null) {
				RetryCityPackThread.this.notifyStatus(cityPack, status);
			}
		}

	}

	/**
	 * True only for download states 1, 2 and 3; a null pack counts as inactive, and resumeCityPack
	 * leaves active packs alone.
	 */
	private boolean isActive(CityInfo pack) {
		if (pack == null) {
			return false;
		}
		int status = pack.getDownloadState();
		return status == 3
				|| status == 2
				|| status == 1;
	}

	private void resumeCityPack(CityInfo pack) {
		if (stopped) {
			return;
		}
		if (pack == null) {
			return;
		}

		// The listener is set before startDownload(false), so status changes raised by the start
		// itself are forwarded.
		if (!isActive(pack)) {
			pack.setStatusListener(new CityPackStatusListener(pack));
			pack.startDownload(false);
		}
	}

	private void notifyStatus(CityInfo pack, int status) {
		CityPackDownloader.getInstance().updateNotification(pack, status);
	}

	/**
	 * Holds lock across the readiness test and the wait, so a notifyAll cannot be missed in
	 * between. The wait has no timeout, so after a failed check only a notifyAll on lock (a
	 * connected network change, onHide or stopRetry) or an interrupt moves it on.
	 */
	private boolean waitUntilReady() {
		synchronized (lock) {
			while (true) {
				if (stopped) {
					return false;
				}
				boolean readyToGo = NetworkUtil.isNetworkAvailable()
						&& StorageController.isSogouDirMounted();

				if (readyToGo) {
					return true;
				}

				try {
					lock.wait();
				} catch (InterruptedException e) {
					return false;
				}
			}
		}
	}

	/**
	 * Looks only at the network type, not at connectivity, which is why callers test isConnected
	 * separately; null gives false.
	 */
	private boolean isWifi2(NetworkInfo activeNetwork) {
		if (activeNetwork != null) {
			if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void onNetworkChanged(final NetworkInfo oldInfo,
			final NetworkInfo newInfo) {
		Logger2.debug("RetryCityPackThread", "onNetworkChanged begin...");
		if (oldInfo != null) {
			Logger2.debug("RetryCityPackThread", "old="
					+ oldInfo.getTypeName() + " connectivity="
					+ oldInfo.isConnected());
		}
		if (newInfo != null) {
			Logger2.debug("RetryCityPackThread", "now="
					+ newInfo.getTypeName() + " connectivity="
					+ newInfo.isConnected());
		}
		Logger2.debug("RetryCityPackThread", "onNetworkChanged end...");

		// The scan and wake-up run as a task handed to CityPackTasks.execute rather than on the
		// thread delivering the callback.
		CityPackTasks.execute(new Runnable() {

			@Override
			public void run() {

				CityPackService manager = AppServices.getCityPackManager();
				CityPackService offlineNavManager = AppServices.getNavCityPackManager();
				if (manager != null || offlineNavManager != null) {
					List<CityInfo> localCurrent = manager != null ? manager.getDownloadingPacks() : null;
					List<CityInfo> navCurrent = offlineNavManager != null ? offlineNavManager
							.getDownloadingPacks() : null;
					List<CityInfo> downCityPackList = new ArrayList<CityInfo>();
					if (localCurrent != null && localCurrent.size() > 0) {
						downCityPackList.addAll(localCurrent);
					}
					if (navCurrent != null && navCurrent.size() > 0) {
						downCityPackList.addAll(navCurrent);
					}
					MergeSort.sortList(downCityPackList,
							(manager != null ? manager : offlineNavManager).getPriorityComparator());

					NetworkInfo activeNetwork = NetworkUtil.getActiveNetworkInfo();

					// 之前链接wifi现在断开,那么如果在离线设置中设置了只在Wifi下下载
					// 要把对应的任务暂停;
					if (isWifi2(oldInfo)
							&& oldInfo.isConnected()
							&& (!isWifi2(activeNetwork) || !activeNetwork.isConnected())) {
						// Reached when the old network was connected Wi-Fi and the active one is
						// not connected Wi-Fi. For example, on a switch from Wi-Fi to mobile,
						// isWifi2(oldInfo) is true, oldInfo is connected and
						// isWifi2(activeNetwork) is false.
						Logger2.debug("RetryCityPackThread", "WIFI disconnected");
						for (CityInfo cityInfo : downCityPackList) {
							// Only packs with start network type 1 are changed here; all others
							// are left untouched.
							if (cityInfo.getStartNetworkType() == 1) {
								Logger2.debug("RetryCityPackThread",
										"Pause download, city: "
												+ cityInfo.getName());
								// A pack already at download state 5 with status 1 is skipped; the
								// others get download state 2 and status 1 written straight onto
								// the CityInfo.
								if (cityInfo.getDownloadState() == 5
										&& cityInfo.getStatus() == 1) {
									continue;
								}
								Logger2.info("RetryCityPackThread", "wifi pause download city:"+cityInfo.getName());
								cityInfo.setDownloadState(2);
								cityInfo.setStatus(1);
							}
						}
					}
				}

				//只要链接上了网络那么久拿出去继续下载剩下的城市包,有的地市包只支持wifi
				if (newInfo != null && newInfo.isConnected()) {
					// Only a connected new network wakes the run loop; a disconnect leaves it
					// waiting.
					synchronized (lock) { // 唤醒等待下载的线程
						lock.notifyAll();
					}
				}

			}

		});

	}

	@Override
	public void onShow() {

	}

	@Override
	public void onHide() {
		// Waking here makes run start a pass early, or makes waitUntilReady recheck readiness.
		synchronized (lock) { // 唤醒等待下载的线程
			lock.notifyAll();
		}
	}

	/**
	 * Sets the flag and wakes any wait on lock; the loop and resumeCityPack stop at their next
	 * check of stopped.
	 */
	public void stopRetry() {
		stopped = true;
		synchronized (lock) {
			lock.notifyAll();
		}
		// After this, network changes no longer reach onNetworkChanged through NetworkMonitor.
		NetworkMonitor.getInstance().removeListener(this);
		AppEnvironmentManager.getInstance().removeSdCardListener(this);
	}

	/**
	 * Reflects only the stopped flag: true from construction until stopRetry, including before
	 * start() and after run has returned on an interrupt.
	 */
	public boolean isRunning() {
		return !stopped;
	}

}
