/*
 * Runs one app-update query as a dialog-backed async task and reports whether the server offers a
 * higher version code than the installed package. onPrepare and queryUpgradeInfo set a static
 * checking flag shared by all instances; onQuerySucceeded, onErrorReceived, onDismissed and
 * onCancel clear it, and UpgradeManager reads it to refuse overlapping checks. runQuery sends the
 * query, and onResultReady hands the result to onQuerySucceeded, which compares version codes and
 * calls one listener method unless cancelByUser was called first.
 */
package com.evrovan.map.android.maps.upgrade;

import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.maps.async.DialogAsyncTask;
import com.evrovan.map.android.maps.asynctasks.ErrorToaster;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.sogounav.ServiceLocator;
import com.evrovan.map.android.sogounav.config.MapConfig;
import com.evrovan.map.mobile.mapsdk.protocol.appupdate.AppUpdateQuery;
import com.evrovan.map.mobile.mapsdk.protocol.appupdate.AppUpdateQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.appupdate.AppUpdateQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

public class UpgradeCheckTask extends DialogAsyncTask<Void, Void, AppUpdateQueryResult> {
	private UpgradeListener listener;
	/**
	 * Set by cancelByUser; it only suppresses listener calls, while the query still completes and
	 * clears the checking flag.
	 */
	private boolean userCancelled;
	private static boolean sChecking = false;
	private PackageInfo packageInfo;
	/**
	 * Keeps showDialog so onPrepare and onErrorReceived can decide whether to show the progress
	 * message and the error toast.
	 */
	private boolean showDialog2;
	private int checkType;

	public interface UpgradeListener {
		public void onUpgradeAvailable(AppUpdateQueryResult result);
		public void onUpgradeUnavailable();
	}

	public UpgradeCheckTask(Context context, boolean showDialog, boolean showToastIfNoneUpgrade, int checkType, UpgradeListener listener) {
		super(context, showDialog, showToastIfNoneUpgrade);
		try {
			// If the package lookup fails, packageInfo stays null.
			packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
		}
		this.listener = listener;
		userCancelled = false;
		showDialog2 = showDialog;
		this.checkType = checkType;
	}
	
	@Override
    protected AppUpdateQueryResult runQuery(Void... arg) {
		return queryUpgradeInfo(arg);
	}

    @Override
    protected void onResultReady(AppUpdateQueryResult result) {
        onQuerySucceeded(result);
    }

	@Override
	protected void onPrepare() {
        super.onPrepare();
		UpgradeManager.getInstance().logUpgradeState("beforeExecute");
		if (showDialog2) {
			setDialogMessage("正在检测更新···");
		}
		markChecking();
	}

	@SuppressWarnings("rawtypes")
	protected final AppUpdateQueryResult queryUpgradeInfo(Void... arg) {
		UpgradeManager.getInstance().logUpgradeState("executeInBackground");
		
		markChecking();
		AppUpdateQuery query = ServiceLocator.getAppUpdateService();
		AppUpdateQueryParams params = new AppUpdateQueryParams();
		params.setAppId(MapConfig.getAppId());
		params.setCheckRecommend(true);
		// 2: CHECK_SOURCE_IN_MANUAL_MAIN
		if(checkType==2){
		    // Only checkType 2 sends filter "0"; every other value, for example 1 from the
		    // background check, takes the else branch and sends "1".
		    params.setBsnsFilter("0");
		}else{
		    params.setBsnsFilter("1");
		}
		return (AppUpdateQueryResult) query.execute(params);
	}

	@SuppressWarnings("rawtypes")
	protected final void onQuerySucceeded(AppUpdateQueryResult result) {
		// Calls the superclass onResultReady directly, because calling this class's override would
		// route back into this method and recurse.
		super.onResultReady(result);
		UpgradeManager.getInstance().logUpgradeState("onSuccess");
		
		clearChecking();
		// A null or empty result, or one without app info, is reported as no upgrade.
		if (EmptyUtils.isEmpty(result) ||
			EmptyUtils.isEmpty(result.getAppInfo())) {
			notifyUpgradeUnavailable();
			return;
		}
		// Only a strictly higher server version code counts: server 121 against installed 120 is
		// available, while 120 against 120 is unavailable.
		if (result.getAppInfo().getVersionCode() > packageInfo.versionCode) {
			notifyUpgradeAvailable(result);
		} else {
			notifyUpgradeUnavailable();
		}
	}

	@Override
	protected void onDismissed() {
		super.onDismissed();
		UpgradeManager.getInstance().logUpgradeState("onExecutionComplete");
		clearChecking();
	}

	@Override
	protected void onErrorReceived(Throwable exp) {
		super.onErrorReceived(exp);
		UpgradeManager.getInstance().logUpgradeState("onFailed");
		
		clearChecking();
		// The error toast appears only for checks started with a dialog, and only when a main
		// activity is available.
		if(showDialog2){
			MainActivity ma =  MapUtils.getMainActivity();
			if (ma != null) {
			    ErrorToaster.showError(ma, exp);
			}
		}
	}

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        UpgradeManager.getInstance().logUpgradeState("onCancel");
        clearChecking();
    }

	protected void notifyUpgradeAvailable(
			AppUpdateQueryResult result) {
		UpgradeManager.getInstance().logUpgradeState("onUpgradeAvailable mUserCancel:"+userCancelled+" mListener:"+listener);
		// The listener is skipped after cancelByUser or when none was supplied.
		if (!userCancelled && listener != null) {
			listener.onUpgradeAvailable(result);
		}
	}
	
	protected void notifyUpgradeUnavailable() {
		UpgradeManager.getInstance().logUpgradeState("onUpgradeUnavailable");
		if (!userCancelled && listener != null) {
			listener.onUpgradeUnavailable();
		}
	}
	
	public void cancelByUser() {
		userCancelled = true;
	}
	
	public static void markChecking() {
		sChecking = true;
	}
	
	public static void clearChecking() {
		sChecking = false;
	}
	
	public static boolean isChecking() {
		return sChecking;
	}
	
}
