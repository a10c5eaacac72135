/*
 * Registration page for a mobile account: the user types a phone number and password, must tick
 * the agreement box, and the register button passes both to UserManager.sendRegCode, with
 * registerListener receiving the outcome. Values can also arrive pre-filled through saved state or
 * page arguments, which autoFillAccount applies and can turn into one request without a tap. On
 * success the field contents go on to RegConfirmPage; the other outcomes highlight the fields
 * concerned and show a toast, or a dialog that leads to the login page. Taps and toggles are
 * reported through LogProcess and SessionLog under page id 10021.
 */
package com.evrovan.map.android.sogounav.login.pages;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.evrovan.map.android.maps.c.LogProcess;
import com.evrovan.map.android.maps.c.UiLogEntry;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.maps.util.SessionLog;
import com.evrovan.map.android.maps.widget.dialog.CommonDialog;
import com.evrovan.map.android.maps.widget.toast.CustomToast;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.user.ResultListeners;
import com.evrovan.map.android.sogounav.user.UserManager;
import com.evrovan.map.mobile.mapsdk.protocol.user.UserData;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class RegisterPage extends LoginBasePage implements
		View.OnClickListener, CompoundButton.OnCheckedChangeListener {
	private static final String TAG = "sogou-map-register.page";

	private EditText uidEdit; // 账号
	private EditText passwdEdit; // 密码
	private CheckBox protocolCheck;
	/**
	 * Never cleared, so autoFillAccount sends at most one registration per page instance, however
	 * many bundles it is given.
	 */
	private boolean autoRegSent;

	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Logger2.info("sogou-map-register.page", "onCreateView()....");

		// The view is not attached here (attachToRoot is false); the caller attaches the returned
		// view.
		contentView = inflater.inflate(R.layout.sogounav_usercenter_register,
				container, false);

		return contentView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		
		// The view fields stay null until this runs, which is why autoFillAccount and
		// registerListener check them for null.
		initViews(view);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		onRestoreState(savedInstanceState);
		
		// Saved state is applied here, and page arguments again in onStart. The first bundle
		// carrying both a non-empty uid and pwd starts a registration; later ones only fill the
		// fields.
		autoFillAccount(savedInstanceState);		
	}

	@Override
	public void onStart(Bundle paramBundle) {
		super.onStart(paramBundle);
		
		autoFillAccount(getPageArguments());
	}

	protected void initViews(View view) {
		
		uidEdit = (EditText) view.findViewById(R.id.sogounav_uid);
		
		passwdEdit = (EditText) view.findViewById(R.id.sogounav_passwd);
		
		Button regButton = (Button) view.findViewById(R.id.sogounav_btnReg);
		ImageButton backButton = (ImageButton) view.findViewById(R.id.sogounav_btnBack);
		CheckBox dispPasswd = (CheckBox) view
				.findViewById(R.id.sogounav_cbxDispPasswd);
		protocolCheck = (CheckBox) view.findViewById(R.id.sogounav_ServiceAndProtocol_CB);
		setupProtocolText(view);
		
		uidEdit.setOnClickListener(this);
		passwdEdit.setOnClickListener(this);
		regButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		dispPasswd.setOnCheckedChangeListener(this);
		view.findViewById(R.id.sogounav_login).setOnClickListener(this);
		
		// The third-party login block is always made visible on this page.
		view.findViewById(R.id.sogounav_Third_login_include_layout).setVisibility(View.VISIBLE);
	}
	
	private void setupProtocolText(View view) {
		TextView protocolPrompt = (TextView) view.findViewById(R.id.sogounav_read_protocol_prompt);
        SpannableString sp = new SpannableString(MapUtils.getStringById(R.string.sogounav_read_agree));
        
        // Tapping the first part of the prompt toggles the agreement box, as tapping the box
        // itself would. Because updateDrawState does not call super, this part gets the smaller
        // text size but not ClickableSpan's default link colour or underline.
        ClickableSpan readAgreeSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                protocolCheck.setChecked(!protocolCheck.isChecked());
            }

            @Override
            public void updateDrawState(TextPaint ds) {
              ds.setTextSize(MapUtils.getDimension2(R.dimen.sogounav_text_size_explain_info));
            }
        };
        // The offsets 0–8, 8–16 and 16–end split the localised prompt into three tappable parts;
        // the string must be at least 16 characters long or setSpan throws
        // IndexOutOfBoundsException.
        sp.setSpan(readAgreeSpan, 0, 8, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ClickableSpan serviceProtocolSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                showLoginWaiting();
            }

            // Only the colour is set, without super, so this part and the next are coloured but
            // not underlined.
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(MapUtils.getSkinInt(R.color.sogounav_special_content_info));
            }
        };
        ClickableSpan sogouLocationProtocol = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                hideLoginWaiting();
            }
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(MapUtils.getSkinInt(R.color.sogounav_special_content_info));
            }
        };
        sp.setSpan(serviceProtocolSpan, 8, 16, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        sp.setSpan(sogouLocationProtocol, 16, sp.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        protocolPrompt.setText(sp);
        // Without LinkMovementMethod the TextView would not pass taps on to the ClickableSpans.
        protocolPrompt.setMovementMethod(LinkMovementMethod.getInstance());
	}
	
	/**
	 * Hides the soft keyboard for both fields through the page activity's InputMethodManager;
	 * onBackPressed calls it before the page closes.
	 */
	private void bindClickListeners() {

		InputMethodManager imm = (InputMethodManager) getPageActivity()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(uidEdit.getWindowToken(), 0);
		imm.hideSoftInputFromWindow(passwdEdit.getWindowToken(), 0);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sogounav_btnBack: {
            LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.sogounav_register_page_back_btn));
            // This goes through this class's onBackPressed, so the keyboard is hidden first.
            onBackPressed();
			break;
		}
		case R.id.sogounav_btnReg: {
			// A request goes out only when the agreement box is ticked; otherwise the toast asks
			// the user to accept the terms and nothing is sent.
			if(protocolCheck != null && protocolCheck.isChecked()){
				MapUtils.hideKeyboard();
				SessionLog.logKeyValues("e", "1809");
				LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.sogounav_register_page_next_btn));
				// The phone number is trimmed but the password is sent exactly as typed; the
				// account type is fixed to MOBILE, and the result arrives in registerListener.
				UserManager.sendRegCode(this, 
						uidEdit.getText().toString().trim(),
						passwdEdit.getText().toString(), UserData.AccountType.MOBILE, null, null, registerListener);				
			}else{
                CustomToast.showResText(R.string.sogounav_read_agree_service_protocol, Toast.LENGTH_LONG).show();
			}
			
			break;
		}
		case R.id.sogounav_uid:
		    LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.sogounav_register_page_phone_number));
		    break;
		case R.id.sogounav_passwd:
            LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.sogounav_register_page_psw_input));
            break;
		
		case R.id.sogounav_login: {
			// Opens login with this page's own arguments, the same bundle autoFillAccount reads in
			// onStart.
			UserManager.openLogin(getPageArguments(), UserManager.StartType.Default);
			break;
		}
		}

	}
	
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		switch (buttonView.getId()) {
		case R.id.sogounav_cbxDispPasswd: {
			if (isChecked) {
				passwdEdit
						.setTransformationMethod(HideReturnsTransformationMethod
								.getInstance());
			} else {
				passwdEdit
						.setTransformationMethod(PasswordTransformationMethod
								.getInstance());
			}
			// Puts the cursor back at the end of the password after the display mode switches.
			passwdEdit.setSelection(passwdEdit.length());
			
            HashMap<String, String> extras = new HashMap<String, String>(1);
            // choose is "1" when the password is now shown in plain text and "0" when it is masked
            // again.
            extras.put("choose", isChecked ? "1" : "0");
            LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.sogounav_register_page_pass_show_btn)
                    .setExtras(extras));
			
			break;
		}
		}
		
	}
	
	@Override
	public void onPageShow() {
		super.onPageShow();
	    
		SessionLog.logKeyValues("e","1808");
		
    	// The same id that getPageId returns as a string.
    	LogProcess.setPageId(10021);
        LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.sogounav_register_page_show));
	}
	
	/**
	 * 根据参数中的 uid/pwd 填入账号并设置焦点, 两者都有时直接注册
	 */
	private void autoFillAccount(Bundle param) {
		// 有 uid 或 pwd 参数
		if (param != null && (param.containsKey("uid") || param.containsKey("pwd"))) {
			String uid = param.getString("uid");
			String pwd = param.getString("pwd");

			// Examples: {uid:"a", pwd:""} fills the number, focuses the password field and sends
			// nothing; {pwd:"x"} with no uid focuses the number field and also sends nothing,
			// since both values must be non-empty. The pwd value is never written into the
			// password field.
			if (uidEdit != null && EmptyUtils.isNotEmpty(uid)) {
				uidEdit.setText(uid);
				focusEdit(passwdEdit);
			} else {
				focusEdit(uidEdit);
			}

			// The request uses the bundle's values, not the field text.
			if (!autoRegSent && EmptyUtils.isNotEmpty(uid) && EmptyUtils.isNotEmpty(pwd)) {
				autoRegSent = true;
				UserManager.sendRegCode(this, uid, pwd, UserData.AccountType.MOBILE, null, null,
							registerListener);
			}
		} else {
			focusEdit(uidEdit);
		}
	}
	
	private String getTrimmedText(EditText edit) {
		return edit.getText().toString().trim();
	}
	private void focusEdit(EditText edit) {
		if (edit != null) {
			edit.requestFocus();
			// The cursor goes to the trimmed length, so for the text "ab  " it lands at 2, before
			// the trailing spaces.
			edit.setSelection(getTrimmedText(edit).length());
			// Always asks for the delayed path, 500 ms, to give the focus change time to take
			// effect.
			showKeyboard(edit, true, 500);
		}
	}
	private void showKeyboard(final EditText edit, boolean delay, int delayMillis) {
		if (delay) {
			// A new Timer is made per call, and the task cancels it on its single run so the
			// timer's thread ends; showSoftInput is therefore called from that timer thread.
			final Timer timer = new Timer();
			timer.schedule(new TimerTask() {
				@Override
				public void run() {
					timer.cancel();
					InputMethodManager imm = (InputMethodManager) MapUtils.getApplication()
							.getSystemService(Context.INPUT_METHOD_SERVICE);
					if (imm != null) {
						imm.showSoftInput(edit, 0);
					}
				}
			}, delayMillis);
		} else {
			InputMethodManager imm = (InputMethodManager) com.evrovan.map.android.maps.util.MapUtils.getApplication()
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.showSoftInput(edit, 0);
		}
	}

	@Override
	public boolean onBackPressed() {
		bindClickListeners();
		// The keyboard is hidden first, and the base class's result is returned unchanged.
		return super.onBackPressed();
	}
	
	/**
	 * Created together with the page instance, so it exists before any request can report back;
	 * the callbacks work directly on the page's fields.
	 */
	private ResultListeners.ResultListener registerListener = new ResultListeners.ResultListener() {
		@Override
		public void onSuccess(String uid, String protocol) {
			if (uidEdit == null || passwdEdit == null) {
				return;
			}

			// Both values are read again from the current field text and handed to RegConfirmPage
			// under two fixed keys.
			Bundle inBun =  new Bundle(2);
			inBun.putString("com.evrovan.extra.PHONE_NUM", "" + uidEdit.getText().toString().trim());
			inBun.putString("con.sogou.extra.PASSWD", passwdEdit.getText().toString().trim());
			openPage(RegConfirmPage.class, inBun);
		}

		@Override
		public void onResult(final String nickName, int retCode, String retMsg) {
			// Both fields are highlighted. An empty nickName gives a plain toast; otherwise a
			// dialog names the existing account and offers to log in.
			highlightViews(new int[]{R.id.sogounav_uid, R.id.sogounav_passwd});
			Logger2.error(TAG, retMsg);
			if (EmptyUtils.isEmpty(nickName)) {
                CustomToast.showText(MapUtils.getStringById(R.string.sogounav_error_uid_registered), Toast.LENGTH_LONG,
                        R.drawable.sogounav_ic_sync_failed).show();
			} else {
			    new CommonDialog.Builder(MapUtils.getMainActivity())
                    .setTitle(R.string.sogounav_ford_dialog_title)
                    .setMessage(MapUtils.getFormattedString(R.string.sogounav_error_uid_registered_tips, new Object[]{nickName}))
                    .setPositiveButton(R.string.sogounav_go_login,
                            new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // 跳转登录页:
                            Bundle bb = new Bundle();
                            // The login page receives nickName under "uid", the same key
                            // autoFillAccount reads on this page.
                            bb.putString("uid", nickName);
                            UserManager.openLogin(bb, UserManager.StartType.LoginPage);
                            dialog.cancel();
                        }
                    })
                    .setNegativeButton(R.string.sogounav_common_cancel,
                            new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    }).create().show();
			}
		}

		@Override
		public void onFail(int statusCode, String statusMessage) {
			// onFail blames only the phone number, and onError below blames only the password,
			// each with its own toast.
			highlightViews(new int[]{R.id.sogounav_uid});
			Logger2.error(TAG, statusMessage);
			CustomToast.showResText(R.string.sogounav_error_invalid_phone, Toast.LENGTH_LONG).show();
		}

		@Override
		public void onError(int errCode, String errMsg) {
			highlightViews(new int[]{R.id.sogounav_passwd});
			Logger2.error(TAG, errMsg);
			CustomToast.showResText(R.string.sogounav_error_invalid_passwd, Toast.LENGTH_LONG).show();
		}
	};

    @Override
    public String getPageId() {
        return String.valueOf(10021);
    }
    
}
