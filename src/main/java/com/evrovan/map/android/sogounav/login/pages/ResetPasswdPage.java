/*
 * Password reset by text message: the page asks a reset-password service for the number to text,
 * shows it on a button in groups of four, and tapping that button opens the device's SMS composer
 * addressed to it. QueryPhoneTask runs the query, and updateViewState switches between a progress
 * view, a retry button after an error and the send button once a number is set. A number returned
 * by the service is stored under PhoneNumResetPasswd and reused when a later query returns none,
 * with a fixed default after that. Once the SMS app has been launched, coming back to this page
 * closes it.
 */
package com.evrovan.map.android.sogounav.login.pages;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.maps.async.DialogAsyncTask;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.maps.util.SessionLog;
import com.evrovan.map.android.maps.widget.toast.CustomToast;
import com.evrovan.map.android.sogounav.BasePage;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.ServiceLocator;
import com.evrovan.map.mobile.mapsdk.protocol.resetpw.PhoneUpdateQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.resetpw.PhoneUpdateQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;

public class ResetPasswdPage extends BasePage implements View.OnClickListener {

	/**
	 * Static, so it is shared by every instance of the page; setPhoneNumber writes it and the
	 * send-SMS click reads it.
	 */
	private static String phoneNumber;

	private View rootView;
	private Button sendSmsButton;
	private Button refreshButton;
	private View progressLayout;

	/**
	 * Set only when startActivity for the SMS composer did not throw; onPageShow reads it and
	 * clears it.
	 */
	private boolean smsSent = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		this.rootView = inflater.inflate(
				R.layout.sogounav_usercenter_reset_passwd, container, false);

		// The phone query starts from here, so a new query runs each time the view is created.
		initViews();

		return rootView;
	}

	@Override
	protected void onLayoutRefresh() {
		
	}
	
	@Override
	protected void onOrientationChanged() {
	}
	private void initViews() {
		ImageButton backButton = (ImageButton) rootView
				.findViewById(R.id.sogounav_btnBack);
		this.sendSmsButton = (Button) rootView
				.findViewById(R.id.sogounav_btnSendSms);
		this.refreshButton = (Button) rootView
				.findViewById(R.id.sogounav_UsercenterRefreshPhoneNumber);
		this.progressLayout = rootView
				.findViewById(R.id.sogounav_UsercenterGetPhoneProgressLayout);

		backButton.setOnClickListener(this);
		sendSmsButton.setOnClickListener(this);
		refreshButton.setOnClickListener(this);

		// set color
		TextView tv = (TextView) rootView.findViewById(R.id.sogounav_msgPnl);
		// The same fixed number that getSavedPhoneNumber falls back to.
		String phone = "1069019522822";
		String text = MapUtils.getFormattedString(
				R.string.sogounav_reset_passwd_tips, new Object[]{phone});

		SpannableString spanableInfo = new SpannableString(text);
		String keyword = "新密码";
		// The formatted tip must contain the keyword: if indexOf returns -1, setSpan gets a
		// negative start and throws.
		int begin = text.indexOf(keyword);
		spanableInfo
				.setSpan(
						new ForegroundColorSpan(
								MapUtils.getSkinInt(R.color.sogounav_function_special_status)),
						begin, begin + keyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		tv.setText(spanableInfo);
		
        queryPhoneNumber();
		
		MapUtils.hideKeyboard();
	}

	@Override
	public void onPageShow() {
		super.onPageShow();
		SessionLog.logKeyValues("e", "1813");
		if (smsSent) { // 如果之前已经发了找回短信
			smsSent = false; // 更新流程标志
			// The flag is cleared before leaving, so a later show of this page does not close it
			// again.
			onBackPressed();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sogounav_btnBack: {
			SessionLog.logKeyValues("e", "1015");
			super.onBackPressed();
			break;
		}
		case R.id.sogounav_btnSendSms: {
			SessionLog.logKeyValues("e", "1814");
			// ACTION_SENDTO with an smsto: URI opens a message composer addressed to phoneNumber;
			// when no app can handle it, the catch shows a toast and smsSent stays false.
			Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"
					+ phoneNumber));
			try {
				startActivity(intent);
				smsSent = true;
			} catch (ActivityNotFoundException e) {
				CustomToast.showResText(R.string.sogounav_error_not_support_sms, Toast.LENGTH_LONG).show();
				Logger2.error("sogou-map-login", "not support SMS");
			}
			break;
		}
		case R.id.sogounav_UsercenterRefreshPhoneNumber: {
			queryPhoneNumber();
			break;
		}
		}
	}

	private void setPhoneNumber(String phoneNum) {
		phoneNumber = phoneNum.trim();
		char[] phone = phoneNum.toCharArray();

		StringBuffer sb = new StringBuffer();

		if (phone != null && phone.length > 0) {
			int length = phone.length;
			for (int i = 0; i < length; i++) {
				sb.append(phone[i]);

				// 每 4 位插入空格
				if ((i + 1) % 4 == 0 && i != length - 2) {
					sb.append("  ");
				}
			}
		}
		sendSmsButton.setText(sb);
	}

	private void queryPhoneNumber() {

		MainActivity main = MapUtils.getMainActivity();
		if (main != null) {
			PhoneUpdateQueryParams uquery = new PhoneUpdateQueryParams();
			// Runs only while a main activity exists, which the task uses as its context;
			// cancelable is false and outsideTouchable is true.
			new QueryPhoneTask(main, false, true)
					.startTask(new PhoneUpdateQueryParams[]{uquery});
		}
	}

	private class QueryPhoneTask extends DialogAsyncTask {

		public QueryPhoneTask(Context context, boolean cancelable,
				boolean outsideTouchable) {
			super(context, cancelable, outsideTouchable);
		}

		protected PhoneUpdateQueryResult queryPhone(PhoneUpdateQueryParams... params) {
			// Only params[0] is used, and the service result is cast to PhoneUpdateQueryResult.
			return (PhoneUpdateQueryResult) ServiceLocator.getResetPwService().query(params[0]);
		}

		@Override
		protected void onPrepare() {
			updateViewState(true, false);
		}

		@Override
		protected void onErrorReceived(Throwable ex) {
			// The error state shows the refresh button, whose click calls queryPhoneNumber again.
			updateViewState(false, true);
		}

		protected void handleResult(PhoneUpdateQueryResult result) {
			String phone = null;
			if (result != null) {
				phone = result.getPhoneNumber();
			}
			// A non-empty service number is stored and shown. A null result or an empty number
			// falls back to the stored value, or to the fixed default if nothing is stored, so
			// setPhoneNumber always gets non-empty text.
			if (!EmptyUtils.isEmpty(phone)) {
				MapUtils.putStoredValue("PhoneNumResetPasswd", phone);
			} else {
				phone = getSavedPhoneNumber();
			}
			setPhoneNumber(phone);
			updateViewState(false, false);
		}

		@Override
		protected Object runQuery(Object[] params) {
            // The cast holds because queryPhoneNumber passes a PhoneUpdateQueryParams[] to
            // startTask.
            return queryPhone((PhoneUpdateQueryParams[]) params);
		}

		@Override
		protected void onResultReady(Object result) {
			handleResult((PhoneUpdateQueryResult) result);
		}
	}

	private String getSavedPhoneNumber() {
		String storedValue = MapUtils.getStoredValue("PhoneNumResetPasswd");
		if (!EmptyUtils.isEmpty(storedValue)) {
			return storedValue;
		} else {
			return "1069019522822"; // 默认的号码
		}
	}

	/**
	 * Loading wins over error, and the last branch covers the case where neither is set, so each
	 * call leaves exactly one of the three views visible.
	 */
	private void updateViewState(boolean isLoading, boolean isError) {
		if (isLoading) {
			progressLayout.setVisibility(View.VISIBLE);
			refreshButton.setVisibility(View.GONE);
			sendSmsButton.setVisibility(View.GONE);
		} else if (isError) {
			refreshButton.setVisibility(View.VISIBLE);
			sendSmsButton.setVisibility(View.GONE);
			progressLayout.setVisibility(View.GONE);
		} else if (!isError) {
			refreshButton.setVisibility(View.GONE);
			sendSmsButton.setVisibility(View.VISIBLE);
			progressLayout.setVisibility(View.GONE);
		}
	}

    @Override
    public String getPageId() {
        return "21";
    }
}
