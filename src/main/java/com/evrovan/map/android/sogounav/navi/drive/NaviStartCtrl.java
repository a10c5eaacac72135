/*
 * Starts drive navigation for a chosen route after checking that the route exists, that a GPS
 * source is present and switched on unless mocking, and that the app storage directory exists.
 * When a re-plan is asked for and the route is not already an along-the-road route, a
 * SearchAlongTheRoadTask shows a progress dialog. It resolves a route id on a worker thread and
 * queries that route again from the current location. If that query cannot run or fails,
 * doQueryDrive falls back to a direct query from the current location to the route's end. Each
 * successful path stores its result in the shared DriveRouteState from RouteManager, then opens
 * NavPage with that state's query result and selected index. Callbacks post dialog and UI work to
 * the main thread through MainHandler.
 */
package com.evrovan.map.android.sogounav.navi.drive;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.Toast;

import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.maps.async.SogouMapTask;
import com.evrovan.map.android.maps.asynctasks.DriveQueryConfigure;
import com.evrovan.map.android.maps.asynctasks.TaskUtil;
import com.evrovan.map.android.maps.domain.InputPoi;
import com.evrovan.map.android.maps.location.LocationController;
import com.evrovan.map.android.maps.storage.StoragerDirectory;
import com.evrovan.map.android.maps.util.Preference;
import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.android.maps.widget.dialog.CommonDialog;
import com.evrovan.map.android.maps.widget.toast.SogouMapToast;
import com.evrovan.map.android.sogounav.ComponentHolder;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.RouteManager;
import com.evrovan.map.android.sogounav.asynctasks.DriveSchemeQueryTask;
import com.evrovan.map.android.maps.asynctasks.NewDriveQuerTask;
import com.evrovan.map.android.sogounav.route.RoutePoiUtils;
import com.evrovan.map.android.sogounav.route.drive.DriveRouteState;
import com.evrovan.map.android.sogounav.route.drive.DriveSearchType;
import com.evrovan.map.android.sogounav.user.UserManager;
import com.evrovan.map.android.sogounav.widget.dialog.CommonProgressDialog;
import com.evrovan.map.mobile.common.Global;
import com.evrovan.map.mobile.common.async.DefaultThreadHandler;
import com.evrovan.map.mobile.common.async.MainHandler;
import com.evrovan.map.mobile.geometry.Bound;
import com.evrovan.map.mobile.geometry.Coordinate;
import com.evrovan.map.mobile.location.LocationInfo;
import com.evrovan.map.mobile.log.SiriLog;
import com.evrovan.map.mobile.mapsdk.data.Poi;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.drive.DriveQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.drive.DriveQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.drive.RouteInfo;
import com.evrovan.map.mobile.mapsdk.protocol.drive.RouteMatchQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;
import com.evrovan.map.navi.drive.NavParseUtil;
import com.evrovan.map.navi.drive.NavStateConstant;
import com.evrovan.map.navi.drive.NewDriveTaskListener;

import java.io.File;

import org.apache.http.HttpException;

/**
 * Static entry point for starting drive navigation. It checks the preconditions, then either opens
 * NavPage with the route already held in the drive route state or first re-plans the route along the
 * road.
 */
public class NaviStartCtrl{

	private static final String TAG = "NaviStartCtrl";

	/**
	 * A nonzero mockNave skips both GPS checks in checkNavPosiible. Without a re-plan, NavPage is
	 * fed from the current DriveRouteState rather than from driveScheme, so the state must already
	 * hold the route the caller means.
	 */
	public static void startNavi(RouteInfo driveScheme, boolean shouldResearch,boolean isFromFavor,long lastNaviLen, long startNaviTime,int mockNave,
            boolean isFromCrash){
		// A failed check has already shown a toast or dialog, so nothing more is done here.
		if(!checkNavPosiible(driveScheme,mockNave)){
			return;
		}
		// Re-plan along the road unless the scheme already is an along-the-road route
		if (shouldResearch && !driveScheme.isNavAlongTheRoad()) {
			(new SearchAlongTheRoadTask(driveScheme,isFromFavor,lastNaviLen, startNaviTime,mockNave, isFromCrash)).safeExecute();
		}else {
			// The state's query result and selected index are passed on, not driveScheme itself.
			DriveRouteState container = RouteManager.getInstance().getDriveRouteState();
			NavPage.startNaviPage(container.getQueryResult(), container.findSelectedRouteIndex(), lastNaviLen, startNaviTime, mockNave, isFromCrash);
		}
	}

	/**
	 * Checks run in this order: null scheme, no GPS device, GPS switched off, then storage
	 * directory; the first failure shows its own message and stops. When the GPS is off, it
	 * returns false while the settings dialog is still open, so turning GPS on from that dialog
	 * does not resume navigation; startNavi must be called again.
	 */
	private static boolean checkNavPosiible(RouteInfo driveScheme, int mockNave) {
		if (driveScheme == null) {
			SogouMapToast.makeText(SysUtils.getApp(), R.string.sogounav_error_unknown, Toast.LENGTH_SHORT).show();
			return false;
		}
		
		LocationController locationController = LocationController.getInstance();
		final MainActivity mainActivity = SysUtils.getMainActivity();
		// Either an available mySpin GPS or a nonzero mockNave makes this condition false, e.g.
		// mockNave = 1 passes even on a device with no GPS hardware.
		if (!SysUtils.getIsAvailableMySpinGps() && !locationController.hasGpsDevice() && mockNave == 0) {
			SogouMapToast.makeText(SysUtils.getApp(), R.string.sogounav_navi_dialog_no_gps_tip, Toast.LENGTH_SHORT).show();
			return false;
		}

		if (!SysUtils.getIsAvailableMySpinGps() && !locationController.isGpsEnabled() && mockNave == 0) {
			new CommonDialog.Builder(mainActivity)
				.setMessage(R.string.sogounav_navi_dialog_gps_set_tip)
				.setNegativeButton(R.string.sogounav_common_cancel, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				})
				
				.setPositiveButton(R.string.sogounav_common_confirm,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								// If no activity handles the location settings intent, a toast is
								// shown instead; the dialog is dismissed in both cases.
								try {
									mainActivity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
								} catch (ActivityNotFoundException ex) {
									SogouMapToast.makeText(SysUtils.getApp(), R.string.sogounav_error_no_gps, Toast.LENGTH_SHORT).show();
								}
								dialog.dismiss();
							}
						}).create().show();

			return false;
		}

		String dir = StoragerDirectory.getSogouMapDir();
		// Navigation needs the map directory to exist on disk, not just a non-empty path string.
		if (NullUtils.isNull(dir) || !(new File(dir)).exists()) {
			SiriLog.e(TAG, "getSogouMapDir() : " + dir);
			SogouMapToast.makeText(SysUtils.getApp(), R.string.sogounav_navi_storage_error, Toast.LENGTH_SHORT).show();
			return false;
		}

		return true;
	}

	/**
	 * Builds a route-match request from the cloud id plus the user's account token and sgid, and
	 * casts the query's return value to a String. Every exception is printed and turned into null,
	 * so the caller cannot tell a failed lookup from a missing match. It is called from the worker
	 * thread in safeExecute, so the query does not run on the main thread.
	 */
	private static String getRouteId (String cloudId) {
		
		String token = UserManager.getUserField("account_token");
		String sgid = UserManager.getUserField("account_sgid");
		RouteMatchQueryParams params = new RouteMatchQueryParams();
		params.setCloundId(cloudId);
		params.setToken(token);
		params.setSgId(sgid);
		try {
			return (String) ComponentHolder.getRouteMatchQuery().query(params);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (AbstractQuery.ParseException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	//提示用户离线
    public static void showPalyGuideIfPathSuccess(RouteInfo route) {
    	boolean isOff = NavParseUtil.isCurrentOffLineScheme(route);
    	if(!isOff){
    		return ;
    	}
    	
    	MainHandler.post2Main(new Runnable() {
    		@Override
            public void run() {
    			String showText = SysUtils.getString(R.string.sogounav_path_assum_success);
    			SogouMapToast.makeText(showText,Toast.LENGTH_SHORT,R.drawable.sogounav_col_ic_cry_normal).show();
            }
        });
     	
    }
    
	/**
	 * Carries the startNavi arguments unchanged through to NavPage. mDriveScheme starts as the
	 * caller's route and is replaced by the re-planned route once the along-the-road query
	 * succeeds.
	 */
	private static class SearchAlongTheRoadTask {
		/**
		 * Set only by cancelling the progress dialog and read only in
		 * AlongTheRoadListener.onSuccess.
		 */
		private boolean mCancelled = false;
		private RouteInfo mDriveScheme;

		/**
		 * Stays null when there is no MainActivity at construction; some callbacks guard against
		 * that.
		 */
		private CommonProgressDialog mDlg;
		private boolean mIsFromFavor ;
		private long mLastNaviLength;
		private long mStartTime;
		private int mMockStatus;
		private boolean mFromCrash;

		SearchAlongTheRoadTask(RouteInfo driveScheme,boolean isFromFavor,long lastNaviLen, long startNaviTime,int mockNaveMsg,
                boolean isFromCrash) {
			mDriveScheme = driveScheme;
			mIsFromFavor = isFromFavor;
			mLastNaviLength = lastNaviLen;
			mStartTime = startNaviTime;
			mMockStatus = mockNaveMsg;
            mFromCrash = isFromCrash;
			final MainActivity mainActivity = SysUtils.getMainActivity();
			if (mainActivity != null) {
				mDlg = createDlg(mainActivity, mainActivity.getString(R.string.sogounav_matching));
			}
		}

		/**
		 * Shows the dialog, then on a worker thread picks one of three paths: an existing route id
		 * goes straight to searchAlongTheRoad; a cloud id alone is first looked up through
		 * getRouteId; with neither, failInMain(null) starts the direct-query fallback. Any
		 * Throwable also goes to failInMain.
		 */
		public void safeExecute() {
			mDlg.show();
			DefaultThreadHandler.post(new Runnable() {
				public void run() {
					try {
						if(NullUtils.isNull(mDriveScheme.getRouteId())){
							if(NullUtils.isNull(mDriveScheme.getCloundId())){
								SogouMapLog.e(TAG, "the routeId and cloudId in driveschem are both null,can not be navigated");
								failInMain(null);
								return;
							}else {
								// The lookup result is stored even when it is null, which the next
								// check relies on.
								mDriveScheme.setRouteId(getRouteId(mDriveScheme.getCloundId()));
								if(NullUtils.isNull(mDriveScheme.getRouteId())){
									// A failed lookup falls back to the direct query, which needs
									// the current location as its start.
									LocationInfo locationInfo = LocationController.getCurrentLocationInfo();
									if (locationInfo == null || locationInfo.getLocation() == null) {
										MainHandler.postToast(R.string.sogounav_location_error_no_net);
										MainHandler.post2Main(new Runnable() {
											public void run() {
												mDlg.dismiss();
											}
                                        });
										return ;
									}
									
									// false means no query was launched, so the dialog must be
									// closed here; on true the query listener closes it.
									if(!doQueryDrive(mDriveScheme,mDlg)){	
										MainHandler.post2Main(new Runnable() {
											public void run() {
												mDlg.dismiss();
											}
                                        });
									}
									
	                                return;
								}
							}
						}
						
						// Reached when the scheme already had a route id or the cloud-id lookup
						// produced one.
						searchAlongTheRoad(mDriveScheme.getRouteId());
					} catch (Throwable throwable) {
						throwable.printStackTrace();
						SogouMapLog.e(TAG, throwable.toString());
						failInMain(throwable);
					}
				}
			});
		}

		/**
		 * Builds a query keyed by the route id rather than by start and end points, and registers
		 * the params object in the shared state before filling it in. Success and failure are
		 * handled by AlongTheRoadListener, and server failure codes by ServerfailerCodeListerImp.
		 */
		private void searchAlongTheRoad(String routeId) {
			final MainActivity mainActivity = SysUtils.getMainActivity();
			if (mainActivity == null) {
				return;
			}
			DriveQueryParams params = new DriveQueryParams();
			RouteManager.getInstance().getDriveRouteState().setQueryParams(params);
			params.setShouldQueryStartAndEnd(false);
			params.setRecountTimeWithTraffic(true);
			params.setTrafficType(DriveQueryParams.ETrafficType.TRAFFIC_DETAIL);
			params.setRequestContentType(DriveQueryParams.ERequestContentType.DATA_ALL);
			DriveQueryParams.NaviParams naviParams = new DriveQueryParams.NaviParams();
			naviParams.setTemplateVersion(Preference.getNaviTemplateVersion());
			params.setNaviParams(naviParams);
			params.setRouteid(routeId);
			
			
			// A negative stored tactic means none is sent and the server's default applies.
			if(NavStateConstant.orginTatic >= 0){
				params.setTactic(NavStateConstant.orginTatic);
			}
			
			// Debug builds only: the three extra values are joined as "a,b,c", e.g. 0, 2 and 0
			// give "0,2,0", and they are sent only when at least one is positive.
			if(Global.DEBUG){
				StringBuffer sb = new StringBuffer();
				if(NavStateConstant.extraAlongFirst > 0 || NavStateConstant.extraAlongSecond > 0 ||
						NavStateConstant.extraAlongThird > 0){
					params.setExtraAlongParams(sb.append(NavStateConstant.extraAlongFirst).append(",")
						.append(NavStateConstant.extraAlongSecond).append(",")
						.append(NavStateConstant.extraAlongThird).toString());
				}
			}

			// Via points are cleared so the re-planned route does not inherit them.
			NavStateConstant.mViaPointEntityList = null;
			LocationInfo currInfo = LocationController.getCurrentLocationInfo();
			// The start is the current location cast to float coordinates and named with the "my
			// position" string.
			Coordinate coord = new Coordinate((float) currInfo.getLocation().getX(), (float) currInfo.getLocation()
					.getY());
			String startNmaeLocation = SysUtils.getString(R.string.sogounav_common_my_position);
			Poi poi = new Poi(startNmaeLocation, coord);
			params.setStart(poi);

			DriveSchemeQueryTask search = new DriveSchemeQueryTask(mainActivity, false, true);
			search.setServerfailerCodeLister(new ServerfailerCodeListerImp());
			search.setTaskListener(new AlongTheRoadListener()).safeExecute(params);
			search.setIsShowErrorToast(false);
		}

		/**
		 * The dialog ignores touches outside it but can be cancelled with back; cancelling only
		 * sets mCancelled, and any query already running keeps going.
		 */
		private CommonProgressDialog createDlg(MainActivity mainActivity, String message) {
			CommonProgressDialog dlg = new CommonProgressDialog(mainActivity);
			dlg.setMessage(message);
			dlg.setCanceledOnTouchOutside(false);
			dlg.setCancelable(true);
			dlg.setOnCancelListener(new DialogInterface.OnCancelListener() {
				public void onCancel(DialogInterface dialog) {
					mCancelled = true;
				}
			});
			return dlg;
		}

		// On the first failure retry with a direct route query, afterwards report that no road matched
		public void failInMain(Throwable throwable) {
			// Runs on the main thread and stops the nav engine on every call before choosing
			// between retrying and giving up.
			MainHandler.postNow(new Runnable() {
				public void run() {
					LocationController.getInstance().stopNavEngine();
					// reRoadTime is raised only here, so this fallback runs at most once per task:
					// the first call (0 becomes 1) tries a direct query, and a second call shows
					// the cannot-match toast and closes the dialog.
					if (reRoadTime == 0) {
						reRoadTime++;
						LocationInfo locationInfo = LocationController.getCurrentLocationInfo();
						if (locationInfo == null || locationInfo.getLocation() == null) {
							MainHandler.postToast(R.string.sogounav_location_error_no_net);
							MainHandler.post2Main(new Runnable() {
								public void run() {
									mDlg.dismiss();
								}
							});
							return;
						}

						// doQueryDrive is posted again to the main thread; if it cannot launch,
						// the dialog is dismissed right away.
						MainHandler.post2Main(new Runnable() {
							public void run() {
								if (!doQueryDrive(mDriveScheme, mDlg)) {
									mDlg.dismiss();
								}
							}
						});
						return;
					}

					SogouMapToast.makeText(SysUtils.getApp(), R.string.sogounav_error_cannot_match_road, Toast.LENGTH_SHORT).show();
					mDlg.dismiss();
				}
			});
		}

		/**
		 * Reacts only to server code 323: it shows the dialog again after 100 ms and launches a
		 * direct query. The return value of doQueryDrive is ignored here, so a query that cannot
		 * launch leaves the re-shown dialog open.
		 */
		class ServerfailerCodeListerImp implements DriveSchemeQueryTask.ServerfailerCodeLister {

            @Override
            public void onserverFailCode(int code) {
                if (code != 323) {
                    return;
                }

                if (mDlg != null) {
                    MainHandler.post2Main(new Runnable() {
                        @Override
                        public void run() {
                            if (mDlg != null) {
                                mDlg.show();
                            }
                        }
                    }, 100);
                }

                if (mDriveScheme != null) {
                    doQueryDrive(mDriveScheme, mDlg);
                }
            }
        }

		class AlongTheRoadListener extends SogouMapTask.TaskListener<DriveQueryResult> {

			@Override
			protected void onSuccess(String id, DriveQueryResult result) {
				// A cancelled task drops the result; the cancel has already closed the dialog.
				if (mCancelled) {
					return;
				}

				MainHandler.post2Main(new Runnable() {
					public void run() {
						if(mDlg != null){
							mDlg.dismiss();
						}
					}
				});

				// An empty result only closes the dialog, with no toast and no fallback.
				if (result == null || result.getRoutes() == null || result.getRoutes().size() <= 0) {
					return;
				}

				// The first route is taken and, further down, marked as along the road, so a later
				// startNavi with shouldResearch set will not re-plan it again.
				RouteInfo scheme = result.getRoutes().get(0);
				scheme.setYawRoad(true);

				final MainActivity mainActivity = SysUtils.getMainActivity();
				if (mainActivity == null) {
					return;
				}

				final DriveRouteState container = RouteManager.getInstance().getDriveRouteState();
				if(mIsFromFavor){
					// Reads the title from the previously selected route, which is replaced only
					// further down, so this must run before setSelectedRoute.
					String name = container.getSelectedRoute().getCustomTilte();
					if(!NullUtils.isNull(name)){
						scheme.setCustomTilte(name);	
					}
				}

				scheme.setNavAlongTheRoad(true);

				// For favorites, the start is relabelled as the current position and the end takes
				// the name of the state's end POI when it has one.
				if(mIsFromFavor){
					// 导航中“开始”地点设定成“当前位置”;
					String startNmaeLocation = SysUtils.getString(R.string.sogounav_common_my_position);
					scheme.setStartAlias(startNmaeLocation);
					if(container.getEndPoi() != null){
						String endAlis = container.getEndPoi().getName();
						if(!NullUtils.isNull(endAlis)){
							scheme.setEndAlias(endAlis);
						}
					}
				}

				mDriveScheme = scheme;
				// The query result and selected route are stored before NavPage is scheduled,
				// because NavPage reads both from the state when it runs.
				container.setQueryResult(result);
				container.setSelectedRoute(mDriveScheme);
				container.setRouteList(null, true);
				
				 Bundle bundle = new Bundle();
		         bundle.putBoolean("extra.from.favor", mIsFromFavor);
		         bundle.putLong("extra.data", mLastNaviLength);
		         bundle.putLong("extra.feature.key", mStartTime);
		        
				
				// Runs 400 ms later on the main thread and reads the state again at that point.
				MainHandler.post2Main(new Runnable() {
					public void run() {
						final DriveRouteState container = RouteManager.getInstance().getDriveRouteState();
						NavPage.startNaviPage(container.getQueryResult(), container.findSelectedRouteIndex(), mLastNaviLength, mStartTime,mMockStatus, mFromCrash);
					}
				}, 400);

			}

			@Override
			protected void onFailed(String id, final Throwable exception) {
				// The dismiss is queued first, so when the fallback below posts show, the dialog
				// is shown again after being closed.
				MainHandler.post2Main(new Runnable() {
					public void run() {
						if (mDlg != null) {
							mDlg.dismiss();
						}
					}
				});

				// The error toast appears only when no fallback direct query was launched, or when
				// there is no dialog to show for it.
				boolean show = true;
				if (mDriveScheme != null) {
					boolean isQuerySuc = doQueryDrive(mDriveScheme, mDlg);
					if(isQuerySuc && mDlg != null){
						show = false;
						MainHandler.post2Main(new Runnable() {
							public void run() {
								if(mDlg != null){
									mDlg.show();
								}
							}
						});
					}
				}

				if (show) {
					MainHandler.post2Main(new Runnable() {
						public void run() {
							TaskUtil.showQueryErrorToast(SysUtils.getApp(), exception);
						}
					});
				}
			}
		}

		/**
		 * Counts direct-query fallbacks started by failInMain; starts at 0 for each task.
		 */
		private int reRoadTime = 0;
		/**
		 * Returns false without querying when the end coordinate, the MainActivity or the current
		 * location is missing. true only means the query was launched. The start point is the
		 * current location.
		 */
		private boolean doQueryDrive(final RouteInfo scheme, final CommonProgressDialog dlg) {
			 // The stored original route id is cleared before the checks, so it is cleared even
			 // when this returns false.
			 NavStateConstant.orginRouteId = null;
			if (scheme == null || scheme.getEnd() == null || scheme.getEnd().getCoord() == null) {
				return false;
			}

			final MainActivity mainActivity = SysUtils.getMainActivity();
			if (mainActivity == null) {
				return false;
			}
			
			LocationInfo currInfo = LocationController.getCurrentLocationInfo();
			if (currInfo == null || currInfo.getLocation() == null) {
				return false;
			}

			DriveQueryParams   paramsCar = new DriveQueryParams();
			RouteManager.getInstance().getDriveRouteState().setQueryParams(paramsCar);

			// When the map has a screen center, the bound is a 1-by-1 box starting there, e.g. a
			// center at (100, 200) gives (100, 200) to (101, 201).
			com.evrovan.map.mobile.engine.core.Coordinate center = mainActivity.getMapController().getMapScreenCenter();
			if (center != null) {
				Bound bound = new Bound();
				bound.setMinX((float) center.getX());
				bound.setMinY((float) center.getY());
				bound.setMaxX((float) center.getX() + 1);
				bound.setMaxY((float) center.getY() + 1);
				paramsCar.setBound(bound);
			}
			
			Coordinate coord = new Coordinate((float) currInfo.getLocation().getX(), (float) currInfo.getLocation()
					.getY());
			String startNmaeLocation = SysUtils.getString(R.string.sogounav_common_my_position);
			Poi poi = new Poi(startNmaeLocation, coord);
			paramsCar.setStart(poi);
			// The end point keeps the scheme's end coordinate and is named with the scheme's end
			// alias.
			paramsCar.setEnd(new Poi(scheme.getEndAlias(), scheme.getEnd().getCoord()));

			// Marks the query as a direct navigation search from the current position instead of a
			// route-id lookup.
			paramsCar.setSt(DriveSearchType.TYPE_NAV_DIRECT);
			paramsCar.setShouldQueryStartAndEnd(false);
			paramsCar.setRecountTimeWithTraffic(true);
			paramsCar.setTrafficType(DriveQueryParams.ETrafficType.TRAFFIC_DETAIL);
			paramsCar.setRequestContentType(DriveQueryParams.ERequestContentType.DATA_ALL);
			DriveQueryParams.NaviParams naviParams = new DriveQueryParams.NaviParams();
			naviParams.setTemplateVersion(Preference.getNaviTemplateVersion());
			paramsCar.setNaviParams(naviParams);

            final InputPoi startPointPoi = new InputPoi();
            startPointPoi.setName(startNmaeLocation);
            startPointPoi.setCoord(coord);
            startPointPoi.setType(InputPoi.Type.Location);

            final InputPoi endPoi = new InputPoi();
            endPoi.setName(paramsCar.getEndName());
            endPoi.setCoord(scheme.getEnd().getCoord());
            endPoi.setType(InputPoi.Type.Mark);

            RoutePoiUtils.pendingFlag = true;
            
            NavStateConstant.mViaPointEntityList = null;
            final DriveQueryParams params = paramsCar;

            //进行当前规划
            DriveQueryConfigure conf = new DriveQueryConfigure();
            // The task's own dialog is turned off because this class's dialog is used, no tactic
            // is applied, and an offline query is allowed.
            conf.mMainActivity = mainActivity;
            conf.mShowDialog = false;
            conf.mIsSetTatic = false;
            conf.mShouldRequestOffLine = true;
            conf.mListener = new NewDriveTaskListener<DriveQueryResult>() {
                @Override
                public void onSuccess(DriveQueryResult result) {
                    // The base listener runs first, before the dialog is dismissed and the result
                    // is used.
                    super.onSuccess(result);
                    MainHandler.post2Main(new Runnable() {
                        public void run() {
                            if(dlg != null){
                                dlg.dismiss();
                            }
                        }
                    });

                    // An empty result only closes the dialog, like the along-the-road listener.
                    if (result == null || result.getRoutes() == null
                            || result.getRoutes().size() <= 0) {
                        return;
                    }

                    final MainActivity mainActivity = SysUtils
                            .getMainActivity();
                    if (mainActivity == null) {
                        return;
                    }

                    final DriveRouteState container = RouteManager.getInstance().getDriveRouteState();
                    // The route list is cleared and the query result stored before the first route
                    // is chosen; the old selected route stays readable until setSelectedRoute
                    // below.
                    container.setRouteList(null,true);
                    container.setQueryResult(result);
                    RouteInfo scheme = result.getRoutes().get(0);
                    // container.getSelectedRoute() still returns the previous scheme here, because
                    // it is replaced only further down.
                    if(mIsFromFavor){
                        String name = container.getSelectedRoute().getCustomTilte();
                        if(!NullUtils.isNull(name)){
                            scheme.setCustomTilte(name);	
                        }
                    }
                    if(mIsFromFavor){
                        String startNmaeLocation = SysUtils.getString(R.string.sogounav_common_my_position);
                        scheme.setStartAlias(startNmaeLocation);
                        if(container.getEndPoi() != null){
                            String endAlis = container.getEndPoi().getName();
                            if(!NullUtils.isNull(endAlis)){
                                scheme.setEndAlias(endAlis);
                            }
                        }
                    }
                    // The new route is selected only after its title and aliases are copied,
                    // because those are read from the route it replaces.
                    container.setSelectedRoute(scheme);

                    final Bundle bundle = new Bundle();
                    bundle.putBoolean("extra.from.favor", mIsFromFavor);
                    bundle.putLong("extra.data", mLastNaviLength);
                    bundle.putLong("extra.feature.key", mStartTime);
                    
                    // NavPage opens 400 ms later from whatever the state holds at that moment.
                    MainHandler.post2Main(new Runnable() {
                        public void run() {
                            final DriveRouteState container = RouteManager.getInstance().getDriveRouteState();
                            NavPage.startNaviPage(container.getQueryResult(), container.findSelectedRouteIndex(), mLastNaviLength, mStartTime,mMockStatus, mFromCrash);
                        }
                    }, 400);

                    //离线定位提示
                    showPalyGuideIfPathSuccess(scheme);
                }

                @Override
                public void onFailed(Throwable e) {
                    // A failure here only closes the dialog: no toast is shown and no further
                    // retry is made.
                    super.onFailed(e);
                    MainHandler.post2Main(new Runnable() {
                        public void run() {
                            if(dlg != null){
                                dlg.dismiss();
                            }
                        }
                    });
                }

            };
            (new NewDriveQuerTask(conf)).safeExecute(params);
			return true;
		}

	}
}
