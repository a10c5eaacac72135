/*
 * Shows an upgrade prompt page built from a VersionInfo passed in the page arguments. onCreateView
 * reads that object and resolves a context. It fills in the title, version name, update time and
 * size, an optional more-info link and a change log list, then wires the buttons. Confirming shows
 * a background-download toast, hands the VersionInfo to the downloader to start the upgrade and
 * closes the page; cancelling only closes it. setChangeLog needs mView to be inflated already, so
 * it runs only from onCreateView.
 */
package com.evrovan.map.android.sogounav.upgrade;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evrovan.map.android.maps.util.SwitchAppModeUtils;
import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.android.maps.widget.toast.SogouMapToast;
import com.evrovan.map.android.sogounav.BasePage;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;

/**
 * 升级提示页面
 * 
 * 
 */
public class UpgradePage extends BasePage implements View.OnClickListener {
	private Context mContext;
	private VersionInfo mVersionInfo;
	private View mView;

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		mView = null;
	}

	@Override
	protected void initPageData() {
	}

	@Override
	public boolean isFullScreen() {
		return false;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The arguments must hold the VersionInfo under this key, since every field read below
		// depends on it.
		mVersionInfo = getArguments().getParcelable(
				"extra.upgrade.versioninfo");
		mContext = container.getContext();
		// Falls back to the main activity, then to the application, when the container gives no
		// context. This context is used later to get a layout inflater for the change log rows.
		if (mContext == null) {
			mContext = SysUtils.getMainActivity();
		}
		if (mContext == null) {
			mContext = SysUtils.getApp();
		}
		mView = inflater.inflate(R.layout.sogounav_upgrade_notification,
				container, false);

		// 设置标题
		TextView titleView = (TextView) mView
				.findViewById(R.id.sogounav_upgrade_notification_title_Text);

		if (titleView != null) {
			titleView.setText(SwitchAppModeUtils.getAppUpgradeDialogTitle());
		}
		
		
		// 设置升级消息
		((TextView) mView.findViewById(R.id.sogounav_Title)).setText(SysUtils
				.getString(R.string.sogounav_upgrade_notification,
						mVersionInfo.versionName));
		((TextView) mView.findViewById(R.id.sogounav_UpdateTime))
				.setText(SysUtils.getString(R.string.sogounav_update_info,
						mVersionInfo.updateTime, mVersionInfo.size));
		// The link line is shown only when more is non-empty. Html.fromHtml turns the formatted
		// string into spans, and LinkMovementMethod makes its links clickable.
		if (!NullUtils.isNull(mVersionInfo.more)) {
			TextView tv = (TextView) mView.findViewById(R.id.sogounav_More);
			tv.setText(Html.fromHtml(SysUtils.getString(
					R.string.sogounav_more_link, mVersionInfo.more)));
			tv.setMovementMethod(LinkMovementMethod.getInstance());
			tv.setVisibility(View.VISIBLE);
		}
		setChangeLog(mVersionInfo.changeLogs);

		// 设置立即升级和暂不升级按钮
		mView.findViewById(R.id.sogounav_OkButton).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						SogouMapToast.makeText(
								R.string.sogounav_downloading_background,
								Toast.LENGTH_SHORT).show();
						// 开始下载新版本
						ApkDownloader.getInstance().upgradeApp(mVersionInfo);
						finish();
					}
				});
		mView.findViewById(R.id.sogounav_CancelButton).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				});
		return mView;
	}

	private void setChangeLog(String[] changeLogs) {
		// A null or empty array leaves the change log container untouched.
		if (changeLogs == null || changeLogs.length == 0) {
			return;
		}
		LinearLayout logContainer = (LinearLayout) mView
				.findViewById(R.id.sogounav_ChangeLog);

		LayoutInflater inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Each entry gets its own inflated row, added in array order; for three entries the
		// container gains three rows.
		for (int i = 0; i < changeLogs.length; i++) {
			View logView = inflater.inflate(
					R.layout.sogounav_upgrade_change_log, null);
			TextView c = (TextView) (logView
					.findViewById(R.id.sogounav_Content));
			c.setText(changeLogs[i]);
			logContainer.addView(logView);
		}
	}

	@Override
	protected void restorePageStateAfterConfigChange() {

	}

	/**
	 * Required by the View.OnClickListener interface. The buttons use their own anonymous
	 * listeners, so this stays empty.
	 */
	@Override
	public void onClick(View v) {

	}
}
