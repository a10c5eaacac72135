/*
 * Runs one POI query along two search paths and reports a single outcome to a
 * SearchCallbackListener. runQuery runs on the task's background thread. It starts offlineSearch
 * with the query params, can schedule a second search of the converted offlineRequest through
 * timeoutHandler messages, and then blocks on doneLatch. Each listener callback and each timer
 * message updates onlineState or offlineState and calls finishSearch. From that pair of states,
 * finishSearch delivers the result, reports an error, starts the delayed search or keeps waiting.
 * The finished and cancelledByUser flags stop a reported or cancelled search from reaching the
 * listener again.
 */
package com.evrovan.map.android.maps.asynctasks;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.maps.ServiceConfig;
import com.evrovan.map.android.maps.async.DialogAsyncTask;
import com.evrovan.map.android.maps.search.a.SearchCallbackListener;
import com.evrovan.map.android.maps.search.a.SearchEvent;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.maps.widget.MessageToastManager;
import com.evrovan.map.android.sogounav.car.CarMachineActivationFragment;
import com.evrovan.map.android.sogounav.search.service.SearchResultManager;
import com.evrovan.map.android.sogounav.search.service.SearchResultValidator;
import com.evrovan.map.mobile.common.thread.UiThread2;
import com.evrovan.map.mobile.geometry.Coordinate;
import com.evrovan.map.mobile.location.diag.NavLocationLog;
import com.evrovan.map.mobile.mapsdk.data.Division;
import com.evrovan.map.mobile.mapsdk.data.Poi;
import com.evrovan.map.mobile.mapsdk.protocol.poi.PoiQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.poi.PoiQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.poi.PoiResults;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;
import com.evrovan.map.navi.poi.convert.PoiResultConverter;
import com.evrovan.map.navi.poisearch.PoiSearchRequest;
import com.evrovan.map.navi.poisearch.PoiSearchResult;
import com.evrovan.org.chromium.ui.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * Takes PoiQueryParams as input and produces no progress or return value; the outcome reaches
 * resultListener through callbacks instead.
 */
public class SearchPoiQueryTask extends DialogAsyncTask<PoiQueryParams, Void, Void> {

	/**
	 * onlineState can also hold OFFLINE_FAILER, set by onlineListener.onSuccess, and runQuery
	 * treats that value like an empty online result.
	 */
	public static enum QueryState {
		ONLINE_REQUESTING, ONLINE_SUCCESS, ONLINE_FAILER, ONLINE_RESULT_NULL, OFFLINE_REQUESTING, OFFLINE_SUCCESS, OFFLINE_FAILER, OFFLINE_RESULT_NULL
	}

	/**
	 * Count of one: runQuery waits on it, and finishSearch counts it down once it reaches a final
	 * outcome; further countDown calls have no effect.
	 */
	CountDownLatch doneLatch;

	private SearchCallbackListener resultListener;
	/**
	 * Set when a result carries through info, so handleResult counts it as a success although
	 * filterResult returned null for it.
	 */
	private boolean throughCityFound = false;
	private boolean showErrorToast = false;
	private boolean autoShowResult = false;
	private boolean cancelledByUser = false;
	private boolean finished = false;
	private Throwable searchError;
	private boolean preferOffline = false;
	private boolean offlineFirst = false;
	private QueryState onlineState, offlineState;

	/**
	 * Copy made before offlineListener can change queryParams' page; it is used to build
	 * offlineRequest and is restored onto the result before delivery.
	 */
	private PoiQueryParams initialParams;

	private MainActivity activity;
	/**
	 * Copied from the last offline result and passed on to onSearchResult.
	 */
	boolean downloadProvince;
	SearchEvent searchStatus;
	private PoiQueryParams queryParams;
	private PoiSearchRequest offlineRequest;
	private OnlineSearch onlineSearch;
	private PoiSearchTask offlineSearch;
	private boolean timedOut, offlineTimedOut, offlineDelayStarted;
	/**
	 * Holds the latest result from either path, either the online result or a converted offline
	 * result; deliverResult reads it.
	 */
	PoiQueryResult onlineResult;

	private DialogAsyncTask.Callback2<PoiQueryResult> onlineListener;
	private DialogAsyncTask.Callback2<PoiSearchResult> offlineListener;

	public SearchPoiQueryTask(MainActivity activity, SearchCallbackListener resultListener, PoiQueryParams queryParams, final SearchEvent searchStatus, boolean showDialog,
			boolean showErrorToast, boolean autoShowResult, boolean preferOffline) {
		super(activity, showDialog, 0, true, null);
		this.queryParams = queryParams;
		this.cancelledByUser = false;
		this.finished = false;
		this.offlineFirst = false;
		this.preferOffline = preferOffline;
		this.showErrorToast = showErrorToast;
		this.autoShowResult = autoShowResult;
		this.activity = activity;
		this.searchStatus = searchStatus;
		this.doneLatch = new CountDownLatch(1);
		this.resultListener = resultListener;
		this.onlineState = QueryState.ONLINE_REQUESTING;
		this.offlineState = QueryState.OFFLINE_REQUESTING;
		this.initialParams = queryParams.clone();
		this.offlineSearch = new PoiSearchTask(this.activity, queryParams);
		this.onlineSearch = new OnlineSearch(this.activity, false);
		this.timedOut = false;
		this.offlineTimedOut = false;
		this.offlineDelayStarted = false;

		// -1 keeps the constructor flags; 0 clears preferOffline so no second search is scheduled;
		// 1 sets offlineFirst so runQuery runs only the converted request; other values change
		// nothing.
		int lastSearchType = queryParams.getLastSearchType();
		if (lastSearchType != -1) {
			if (lastSearchType == 0) {
				this.preferOffline = false;
			} else if (lastSearchType == 1) {
				offlineFirst = true;
			}
		}
		// Attached to offlineSearch, so its results decide onlineState.
		onlineListener = new Callback2<PoiQueryResult>() {

			@Override
			protected void onResult2(String dataId, PoiQueryResult result) {
				// Stored even when null, so deliverResult and showErrorResult see this result.
				onlineResult = result;
				searchStatus.offline = false;
				if (onlineResult != null) {
					onlineResult.setOnLineResult(true);
				}
				// handleResult sets onlineState first, so finishSearch(-1) decides on the new
				// state.
				handleResult(result, true);
				finishSearch(-1);
			}

			@Override
			protected void onError(String dataId, Throwable tr) {
				NavLocationLog.getInstance().log("assumsearch....onSearchFilter failer.....");
				searchError = tr;
				onlineState = QueryState.ONLINE_FAILER;
				finishSearch(-1);
			}

			@Override
			protected void onSuccess(String dataId) {
				NavLocationLog.getInstance().log("assumsearch....mInnerOnLineListener onCancel....");
				onlineState = QueryState.OFFLINE_FAILER;
			}

		};

		offlineSearch.setCallback(onlineListener);

		// Attached to onlineSearch when timer message 1 starts the second search; its results
		// decide offlineState.
		offlineListener = new Callback2<PoiSearchResult>() {

			@Override
			protected void onResult2(String dataId, PoiSearchResult result) {
				NavLocationLog.getInstance().log("assumsearch....mPathSearchResultListener success.....");
				// Once the online path has succeeded, later offline results are dropped, so
				// onlineResult isn't overwritten.
				if (isOnlineSuccess()) {
					NavLocationLog.getInstance().log("assumsearch....mPathSearchResultListener success...but online has success and  will return ..");
					return;
				}
				if (result != null && result.ret == 0) {
					// Aligns queryParams with the returned page at ten per page, e.g. pageno 2
					// sets page 3.
					if (SearchPoiQueryTask.this.queryParams.getPageNum() != result.request.pageno + 1) {
						SearchPoiQueryTask.this.queryParams.setPageInfo(result.request.pageno + 1, 10);
					}
					// The request is replaced with offlineRequest, the request that was passed to
					// startTask, before conversion.
					result.request = offlineRequest;
					onlineResult = PoiResultConverter.toQueryResult(result);
					onlineResult.setRequest(SearchPoiQueryTask.this.queryParams);
					onlineResult.setOnLineResult(false);

					handleResult(onlineResult, false);

				} else {
					if(result != null){
						NavLocationLog.getInstance().log("assumsearch....mPathSearchResultListener result errcode is....." + result.ret);
					}else{
						NavLocationLog.getInstance().log("assumsearch....mPathSearchResultListener result  is null.....");
					}
					// Reached for a null result or a nonzero ret.
					offlineState = QueryState.OFFLINE_RESULT_NULL;
				}
				searchStatus.offline = true;
				if (result != null) {
					downloadProvince = result.downloadProvince;
					// ret becomes the error code that finishSearch passes to the listener.
					finishSearch(result.ret);
				} else {
					finishSearch(-1);
				}
				super.onResult2(dataId, result);
			}

			@Override
			protected void onError(String dataId, Throwable tr) {
				NavLocationLog.getInstance().log("assumsearch....mPathSearchResultListener onFailed....");
				// finishSearch runs before the superclass callback, so the state change is seen
				// first.
				offlineState = QueryState.OFFLINE_FAILER;

				finishSearch(-1);

				super.onError(dataId, tr);
			}

			@Override
			protected void onSuccess(String dataId) {
				NavLocationLog.getInstance().log("assumsearch....mPathSearchResultListener onCancel....");
				// Marks the path as failed without calling finishSearch.
				offlineState = QueryState.OFFLINE_FAILER;
				super.onSuccess(dataId);
			}

		};

	}

	/**
	 * Reassigns only the local parameter, so onlineResult is untouched. A result whose only
	 * content is through info becomes null in filterResult and sets throughCityFound, so it still
	 * counts as a success.
	 */
	protected void handleResult(PoiQueryResult result, boolean online) {
		boolean searchInTab = params.isSearchInTab();
		result = filterResult(result, searchStatus, searchInTab);
		if (SearchResultValidator.hasPoiResults(result) || SearchResultValidator.hasLines(result) || SearchResultValidator.hasRecommend(result)) {
			if (online) {
				onlineState = QueryState.ONLINE_SUCCESS;
			} else {
				offlineState = QueryState.OFFLINE_SUCCESS;
			}
		} else if (throughCityFound) {
			if (online) {
				onlineState = QueryState.ONLINE_SUCCESS;
			} else {
				offlineState = QueryState.OFFLINE_SUCCESS;
			}
		} else if (online) {
			onlineState = QueryState.ONLINE_RESULT_NULL;
		} else {
			offlineState = QueryState.OFFLINE_RESULT_NULL;
		}
	}

	/**
	 * Returns null for empty results and through-info results; every other result is returned
	 * unchanged.
	 */
	private PoiQueryResult filterResult(PoiQueryResult result, SearchEvent searchStatus, boolean dropWeather) {
		if (SearchResultValidator.hasAnyResult(result)) {
			if (SearchResultValidator.hasThroughInfo(result)) {
				throughCityFound = true;
				return null;
			}
			if (SearchResultValidator.hasPoiResults(result)) {
			} else if (SearchResultValidator.hasLines(result)) {
				return result;
			} else if (SearchResultValidator.hasRecommend(result)) {
				return result;
			}

			return result;
		} else {
			return null;
		}

	}

	private boolean isOnlineSuccess() {
		if (onlineState == QueryState.ONLINE_SUCCESS) {
			return true;
		}
		return false;
	}

	/**
	 * An explicit empty online result outranks an offline hit, so the search is reported as having
	 * no result.
	 */
	private boolean isOfflineSuccess() {
		if (offlineState == QueryState.OFFLINE_SUCCESS && onlineState != QueryState.ONLINE_RESULT_NULL) {
			return true;
		}
		return false;
	}

	/**
	 * Bound to the main looper, so these state changes run on the main thread. what 0 is the
	 * 30-second overall limit, 1 starts the second search, and 2 is that search's 25-second limit.
	 */
	private Handler timeoutHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			if (msg != null) {
				switch (msg.what) {
				case 0:
					NavLocationLog.getInstance().log("assumsearch....  UPTO_TIME_OUT_TIME.");
					timedOut = true;
					finishSearch(-1);
					break;
				case 1:
					offlineDelayStarted = true;
					// Once online has already succeeded, the second search is not started and is
					// simply marked failed.
					if (isOnlineSuccess()) {
						offlineState = QueryState.OFFLINE_FAILER;
					} else {
						if (!cancelledByUser) {
							NavLocationLog.getInstance().log("assumsearch....  START_OFFLINE_DELAY_TIME.");
							// Runs only with a converted request; onlineSearch then reports to
							// offlineListener.
							if (offlineRequest != null)
								onlineSearch.setCallback(offlineListener).startTask(offlineRequest);
						}
					}
					break;
				case 2:
					NavLocationLog.getInstance().log("assumsearch....  OFFLINE_USED_20_SECONDS.");
					offlineTimedOut = true;
					// A still-running offlineSearch is cancelled and the online side marked
					// failed, so finishSearch can end on the offline result or an error.
					if (offlineSearch != null && offlineSearch.isRunning()) {
						offlineSearch.cancel(true);
						onlineState = QueryState.ONLINE_FAILER;
					}
					finishSearch(-1);
					break;
				}
			}
			super.handleMessage(msg);
		}
	};

	/**
	 * Checks run in order: online success, offline success, online empty or both failed, then
	 * online not yet successful. An offline success with online still requesting removes message 1
	 * and returns without releasing the latch; it is delivered only after online fails or message
	 * 0 sets timedOut.
	 */
	private void finishSearch(int errcode) {
		if (isOnlineSuccess()) {
			timeoutHandler.removeMessages(0);
			timeoutHandler.removeMessages(1);
			timeoutHandler.removeMessages(2);
			NavLocationLog.getInstance().log("assumsearch....  judgeOnLineResultValid.  isCancelByUser :" + cancelledByUser);

			// Stops the second search, whose result is no longer needed.
			if (onlineSearch != null)
				onlineSearch.cancel(true);
			if (!cancelledByUser && !finished)
				deliverResult(errcode);
			finished = true;
			doneLatch.countDown();
		} else if (isOfflineSuccess()) {
			timeoutHandler.removeMessages(1);
			NavLocationLog.getInstance().log("assumsearch....  judgeOffLineResultValid.isCancelByUser  " + cancelledByUser);
			if (timedOut || onlineState == QueryState.ONLINE_FAILER) {
				timeoutHandler.removeMessages(0);
				timeoutHandler.removeMessages(2);
				if (offlineSearch != null)
					offlineSearch.cancel(true);
				// Puts back the request from before offlineListener changed the page.
				if (onlineResult != null && initialParams != null)
					onlineResult.setRequest(initialParams);
				if (!cancelledByUser && !finished)
					deliverResult(errcode);
				finished = true;
				doneLatch.countDown();
			}
			return;
		} else if (onlineState == QueryState.ONLINE_RESULT_NULL
				|| (onlineState == QueryState.ONLINE_FAILER && (offlineState == QueryState.OFFLINE_RESULT_NULL || offlineState == QueryState.OFFLINE_FAILER))) {
			NavLocationLog.getInstance().log("assumsearch....  mOnLineQueryState == QueryState.ONLINE_RESULT_NULL... " + cancelledByUser);
			timeoutHandler.removeMessages(0);
			timeoutHandler.removeMessages(1);
			timeoutHandler.removeMessages(2);
			NavLocationLog.getInstance().log("assumsearch....  mOffLineQueryState == QueryState.OFFLINE_FAILER.");
			showErrorResult();
			if (!cancelledByUser && !finished) {
				if (resultListener != null) {
					searchStatus.errorCode = errcode;
					resultListener.onSearchError(searchStatus, new SearchPoiOnlineNoResultException());
				}
			}

			doneLatch.countDown();
			finished = true;
		} else if (onlineState != QueryState.ONLINE_SUCCESS) {
			NavLocationLog.getInstance().log("assumsearch....  mOnLineQueryState == QueryState.ONLINE_FAILER...isCancelByUser " + cancelledByUser);
			// Online has failed or is pending here, and the offline state decides.
			if (offlineState == QueryState.OFFLINE_RESULT_NULL) {
				timeoutHandler.removeMessages(0);
				timeoutHandler.removeMessages(1);
				timeoutHandler.removeMessages(2);
				if (!cancelledByUser && !finished && resultListener != null) {
					if (searchStatus != null) {
						searchStatus.offline = true;

						searchStatus.errorCode = errcode;
						resultListener.onSearchError(searchStatus, null);
					}
				}

				doneLatch.countDown();
				finished = true;
			} else if (offlineState == QueryState.OFFLINE_FAILER) {
				timeoutHandler.removeMessages(0);
				timeoutHandler.removeMessages(1);
				timeoutHandler.removeMessages(2);
				NavLocationLog.getInstance().log("assumsearch....  mOffLineQueryState == QueryState.OFFLINE_FAILER.");
				showErrorResult();
				if (!cancelledByUser && !finished) {
					if (resultListener != null)
						resultListener.onSearchError(searchStatus, null);
				}

				doneLatch.countDown();
				finished = true;
			} else if (offlineTimedOut) {
				timeoutHandler.removeMessages(0);
				timeoutHandler.removeMessages(1);
				timeoutHandler.removeMessages(2);
				if (onlineSearch != null) {
					if (onlineSearch.isRunning()) {
						onlineSearch.cancel(true);
					}
				}
				showErrorResult();
				if (!cancelledByUser && !finished) {
					if (resultListener != null)
						resultListener.onSearchError(searchStatus, null);
				}

				finished = true;
				doneLatch.countDown();
			} else {
				// Neither side has settled. If the second search hasn't started, it is started
				// now, replacing any delayed start: with a configured delay of 5 seconds, an
				// online failure after 1 second starts it at once and arms the 25-second limit
				// from then.
				if (!offlineDelayStarted && !cancelledByUser) {
					if (offlineState == QueryState.OFFLINE_REQUESTING) {
						timeoutHandler.removeMessages(1);
						timeoutHandler.removeMessages(2);
						timeoutHandler.sendEmptyMessageDelayed(1, 0);
						timeoutHandler.sendEmptyMessageDelayed(2, 25000);
					}

				}
			}
		}

	}

	/**
	 * The listener receives only searchStatus and downloadProvince; the result itself is saved by
	 * prepareResult through SearchResultManager.saveCurrentResult.
	 */
	private void deliverResult(int errcode) {
		boolean searchInTab = params.isSearchInTab();
		onlineResult = prepareResult(onlineResult, searchStatus, searchInTab);
		if (onlineResult != null) {
			searchStatus.offline = !onlineResult.isOnLineResult();
		}
		searchStatus.errorCode = errcode;
		if (SearchResultValidator.hasPoiResults(onlineResult) || SearchResultValidator.hasLines(onlineResult) || SearchResultValidator.hasRecommend(onlineResult)) {
			if (resultListener != null)
				resultListener.onSearchResult(searchStatus, downloadProvince);
		} else if (resultListener != null) {
			if (SearchResultValidator.hasThroughInfo(onlineResult) && onlineResult.getPoiResults() != null && onlineResult.getPoiResults().getPoiDatas() != null) {
				// A through-info result is cut to one POI: the first POI if any exist, otherwise
				// one built from the division's name and coordinate. Counts and pages are then set
				// to 1.
				Division d = onlineResult.getPoiResults().getThroughInfo();
				// 行政区查询
				if (onlineResult.getPoiResults().getPoiDatas().size() > 0) {
					// 只需要第一个，然后剩下的全dismiss。
					Poi poi = onlineResult.getPoiResults().getPoiDatas().get(0);
					List<Poi> tempPoiDatas = new ArrayList<Poi>();
					tempPoiDatas.add(poi);
					onlineResult.getPoiResults().setPoiDatas(new ArrayList<Poi>(tempPoiDatas));
				} else {
					Poi poi = new com.evrovan.map.mobile.mapsdk.data.Poi();
					poi.setName(d.getName());
					poi.setCoord(new Coordinate(d.getCoord().getX(), d.getCoord().getY()));
					List<Poi> tempPoiDatas = new ArrayList<Poi>();
					tempPoiDatas.add(poi);
					onlineResult.getPoiResults().setPoiDatas(new ArrayList<Poi>(tempPoiDatas));
				}

				onlineResult.getPoiResults().setResultCnt(1);
				onlineResult.getPoiResults().setPageCnt(1);
				onlineResult.getPoiResults().setCurPage(1);

				resultListener.onSearchResult(searchStatus, downloadProvince);

			} else if (throughCityFound) {
				// Both remaining cases report an error with no exception.
				resultListener.onSearchError(searchStatus, null);
			} else {
				resultListener.onSearchError(searchStatus, null);
			}
		}
	}

	/**
	 * Saves any non-empty result. For through info, it builds a Bundle of the division's
	 * coordinate, name (or target city when the name is null) and level, hands it once to
	 * bundleCallback and clears the callback. For an empty result with showErrorToast, it shows
	 * the server message when status is nonzero and a message is present, otherwise a generic
	 * toast, and returns null.
	 */
	private PoiQueryResult prepareResult(PoiQueryResult result, SearchEvent searchStatus, boolean dropWeather) {
		if (SearchResultValidator.hasAnyResult(result)) {
			SearchResultManager.saveCurrentResult(result);
			if (SearchResultValidator.hasThroughInfo(result)) {

				throughCityFound = true;
				PoiResults results = result.getPoiResults();

				Division d = results.getThroughInfo();
				Coordinate coord = d.getCoord();

				Bundle extra = new Bundle();
				extra.putFloat("extra.geo.x", coord.getX());
				extra.putFloat("extra.geo.y", coord.getY());
				String temp = null;
				// 行政区名称为空时用目标城市
				if (d != null && d.getName() != null) {
					temp = d.getName();
				}
				extra.putString("extra.city", (null == temp) ? results.getTargetCity() : temp);
				extra.putInt("extra.city.level", d.getLevel());

				// 当跳转到其它城市/省级时显示toast
				showLocationToast(result);

				// Cleared after use, so the bundle goes out only once.
				if (bundleCallback != null) {
					bundleCallback.onBundleReady(extra);
					bundleCallback = null;
				}

			} else if (SearchResultValidator.hasPoiResults(result)) {
				if (autoShowResult)
					showLocationToast(result);
			} else if (SearchResultValidator.hasLines(result)) {
				return result;
			} else if (SearchResultValidator.hasRecommend(result)) {
				return result;
			}

			return result;
		} else if (showErrorToast) {
			if (result != null && result.getStatus() != 0 && !EmptyUtils.isEmpty(result.getMsg())) {
				MessageToastManager.CustomToast.showTextInContext(MapUtils.getApplication(), result.getMsg(), 1).show();
			} else {
				MessageToastManager.CustomToast.configureWithMessages(0, R.drawable.sogounav_col_ic_cry_normal,
						new String[] { MapUtils.getStringById(R.string.sogounav_error_searchresult_invalidonly) }).show();
			}

		}

		return null;
	}

	@Override
	protected Void runQuery(PoiQueryParams... params) {
		// Ends the task with no search when there are no params or the activation check fails; no
		// listener callback is made.
		if (params == null || params.length <= 0)
			return null;

		if (!CarMachineActivationFragment.canShowActivation()) {
			MessageToastManager.CustomToast.showResTextInContext(MapUtils.getMainActivity(), R.string.sogounav_cannot_support_before_active, 0).show();
			return null;
		}

		// Clears any messages left from before, then arms the 30-second overall limit.
		timeoutHandler.removeMessages(0);
		timeoutHandler.removeMessages(1);
		timeoutHandler.removeMessages(2);
		timeoutHandler.sendEmptyMessageDelayed(0, 30000);

		// Only the converted request runs here; online is marked failed at once, and a null
		// request sends message 2 immediately so finishSearch reports the error.
		if (offlineFirst) {
			offlineRequest = PoiResultConverter.toSearchRequest(initialParams, true);
			onlineState = QueryState.ONLINE_FAILER;
			if (offlineRequest == null) {
				offlineState = QueryState.OFFLINE_FAILER;
				timeoutHandler.sendEmptyMessageDelayed(2, 0);
			} else {
				timeoutHandler.sendEmptyMessageDelayed(1, 0);
				timeoutHandler.sendEmptyMessageDelayed(2, 25000);
			}
		} else {
			// offlineSearch may report before the checks below, so they read onlineState as it is
			// now.
			offlineSearch.execute();
			if (preferOffline) {
				offlineRequest = PoiResultConverter.toSearchRequest(initialParams, true);
				if (offlineRequest == null) {
					offlineState = QueryState.OFFLINE_FAILER;
					if (onlineState == QueryState.ONLINE_FAILER) {
						timeoutHandler.removeMessages(2);
						timeoutHandler.sendEmptyMessageDelayed(2, 500);
					}
				} else {
					// A configured delay of 3 seconds schedules the second search at 3000 ms and
					// its limit at 28000 ms.
					long delayTimeout = (ServiceConfig.getInstance().getSearchConfig().getOfflineDelaySeconds() * 1000L);
					if (onlineState != QueryState.ONLINE_SUCCESS) {
						if (onlineState == QueryState.ONLINE_RESULT_NULL || onlineState == QueryState.OFFLINE_FAILER) {
							timeoutHandler.removeMessages(2);
							timeoutHandler.sendEmptyMessageDelayed(2, 500);
						} else {
							// 在线请求已失败时立即开始离线搜索
							if (onlineState == QueryState.ONLINE_FAILER)
								delayTimeout = 0;
							timeoutHandler.sendEmptyMessageDelayed(1, delayTimeout);
							timeoutHandler.sendEmptyMessageDelayed(2, delayTimeout + 25000);
						}
					}
				}
			} else {
				// Without a second search, a failed online result meets OFFLINE_FAILER in
				// finishSearch and ends with an error.
				offlineState = QueryState.OFFLINE_FAILER;
			}
		}
		// Blocks the background thread until finishSearch releases the latch; an interrupt is
		// reported as a cancel on the UI thread.
		try {
			if (doneLatch != null)
				doneLatch.await();
		} catch (InterruptedException e) {
			Logger2.error("SearchPoiQueryTask", "我被打断了！");
			UiThread2.runOnUiThread(new Runnable() {
				public void run() {
					if (resultListener != null)
						resultListener.onSearchCancel();
				}
			});
		}
		NavLocationLog.getInstance().log("assumsearch....executeInBackground end....");
		return null;
	}

	@Override
	protected void onCancelled() {
		// Later finishSearch calls still release the latch but no longer report to the listener.
		cancelledByUser = true;
		super.onCancelled();
	}

	@Override
	protected void onPrepare() {
		// Clears any toast still showing before a new search.
		if (showDialog || showErrorToast)
			MessageToastManager.CustomToast.cancel();
		setDialogMessageRes(R.string.sogounav_searching);
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		// The listener hears of the cancel at once, and finishSearch won't report afterwards.
		cancelledByUser = true;
		if (resultListener != null)
			resultListener.onSearchCancel();
		super.onCancel(dialog);
	}

	/**
	 * Shows a toast only when not cancelled and showErrorToast is set. The server message in
	 * onlineResult is preferred, the generic text is the fallback, and searchError is used when
	 * there is no result. Each runs via runAtFront, with exceptions printed.
	 */
	private void showErrorResult() {
		try {

			if (!cancelledByUser && showErrorToast) {
				if (onlineResult != null) {
					UiThread2.runAtFront(new Runnable() {
						@Override
						public void run() {
							try {
								if (onlineResult != null && onlineResult.getStatus() != 0 && !EmptyUtils.isEmpty(onlineResult.getMsg())) {
									MessageToastManager.CustomToast.showTextInContext(MapUtils.getApplication(), onlineResult.getMsg(), 1).show();
								} else {
									ignoreMessage(MapUtils.getStringById(R.string.sogounav_error_searchresult_invalid));
									MessageToastManager.CustomToast.showResTextInContext(MapUtils.getApplication(), R.string.sogounav_error_searchresult_invalid, 1)
											.show();
								}

							} catch (Throwable t) {
								t.printStackTrace();
							}
						}
					});
				} else if (searchError != null) {
					UiThread2.runAtFront(new Runnable() {
						@Override
						public void run() {
							try {
								if (activity != null)
									ErrorToaster.showError(activity, searchError);

							} catch (Throwable t) {
								t.printStackTrace();
							}
						}
					});
				}
			}
		} catch (Throwable t) {
			t.printStackTrace();
		}
	}

	/**
	 * With current province A and city X and a target of province B and city Y, the toast reads "B
	 * Y". A target in the same province but another city leaves " Y" with a leading space. The
	 * same city and province show nothing.
	 */
	private void showLocationToast(PoiQueryResult result) {
		if (result != null && result.getPoiResults() != null) {
			PoiResults results = result.getPoiResults();

			String destProvince = results.getTargetProvince();
			String destCity = results.getTargetCity();
			String currentProvince = results.getCurProvince();
			String currentCity = results.getCurCity();

			if (EmptyUtils.isEmpty(destProvince) || EmptyUtils.isEmpty(currentProvince) || currentProvince.equals(destProvince)) {
				destProvince = "";
			}

			if (!EmptyUtils.isEmpty(destCity) && !EmptyUtils.isEmpty(currentCity) && !destCity.equals(currentCity)) {
				if (!destProvince.equals(destCity)) {
					destProvince += " ";
					destProvince += destCity;
				}
			}

			if (!EmptyUtils.isEmpty(destProvince)) {
				MessageToastManager.CustomToast.showTextInContext(MapUtils.getApplication(), destProvince, 1).show();
			}
		}

	}

	/**
	 * Sends onSearchEnd whenever the dialog closes.
	 */
	@Override
	protected void onDismissed() {
		if (resultListener != null) {
			resultListener.onSearchEnd();
		}
	}

	/**
	 * Receives the Bundle built in prepareResult for a through-info result.
	 */
	public static interface BundleCallback {
		void onBundleReady(Bundle extra);
	}

	private BundleCallback bundleCallback;

	private void ignoreMessage(String str) {

	}

}
