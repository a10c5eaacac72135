/*
 * Lets the user enter a phone number and an SMS verification code, then sends both, with the
 * page's sgid and token, to UCVerifPhoneManger to bind the number. onCreateView inflates the
 * layout and initViews wires the click handlers and two text watchers, so onActivityCreated must
 * run before any request reads current_user_sgid and current_user_token. The phone watcher
 * regroups digits as 3-4-rest while keeping the cursor in place, using lastShowTxt from the
 * previous pass. A successful code request starts mUpdateBtnTimerHandler, a one-second countdown
 * that keeps the request button disabled. A successful bind closes the page.
 */
package com.evrovan.map.android.sogounav.login.pages;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.maps.log.EventInterceptor;
import com.evrovan.map.android.maps.log.LogProcess;
import com.evrovan.map.android.maps.log.UILogUnit;
import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.android.maps.widget.toast.SogouMapToast;
import com.evrovan.map.android.sogounav.BasePage;
import com.evrovan.map.android.sogounav.ComponentHolder;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.user.UCVerifPhoneManger;
import com.evrovan.map.android.sogounav.user.UserManager;
import com.evrovan.map.mobile.mapsdk.protocol.user.verif.BindPhoneNumResult;
import com.evrovan.map.mobile.mapsdk.protocol.user.verif.VerifCodeResult;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;

public class UCVerifPhonePage extends BasePage implements View.OnClickListener {
    private EditText mPhoneTv;
    private EditText mScCodeTv;
    private TextView mReGetScCodeTv;
    private View mDeletePhoneBtn;
    private View mBtnConfirm;
    private View mDeleteScCodeBtn;
    private View mView;
    /**
     * Formatted text from the previous formatePhoneNum pass. It is compared with the current text
     * to spot a deletion. It starts empty, so the first pass never counts as a shrink.
     */
    private String lastShowTxt = "";
    /**
     * Filled in onActivityCreated and passed to both UCVerifPhoneManger calls. It stays null if
     * neither the arguments nor UserManager supply a value.
     */
    private String current_user_sgid;
    private String current_user_token;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.sogounav_usercenter_verif_phone, container, false);
        initViews();
        return mView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // sgid and token come from the arguments, otherwise from the logged-in account
        Bundle b = getArguments();
        // Without arguments, or when a key is missing, the account fallback applies.
        if (b != null && b.containsKey("account_sgid")) {
            current_user_sgid = b.getString("account_sgid");
        } else if (UserManager.getUserData() != null) {
            current_user_sgid = UserManager.getUserData().getSgid();
        }
        // Each key is checked on its own, so sgid can come from the arguments while token comes
        // from the account, or the reverse.
        if (b != null && b.containsKey("account_token")) {
            current_user_token = b.getString("account_token");
        } else if (UserManager.getUserData() != null) {
            current_user_token = UserManager.getUserData().getUserToken();
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // Runs on every start, including returns to this page, so the show event is logged each
        // time it becomes visible.
        LogProcess.setPageId(10017);
        LogProcess.setUILog(UILogUnit.create().setId(R.id.sogounav_register_VerifPhone_page_show));
    }

    @Override
    protected void initPageData() {
    }

    private void initViews() {
        mPhoneTv = (EditText) mView.findViewById(R.id.sogounav_uc_verif_phone_text);
        mScCodeTv = (EditText) mView.findViewById(R.id.sogounav_uc_verif_phone_sccode_text);
        mReGetScCodeTv = (TextView) mView.findViewById(R.id.sogounav_uc_verif_phone_reget_sccode);
        mDeletePhoneBtn = mView.findViewById(R.id.sogounav_uc_verif_phone_delete);
        mDeleteScCodeBtn = mView.findViewById(R.id.sogounav_uc_verif_phone_delete_sccode);
        mBtnConfirm = mView.findViewById(R.id.sogounav_btnConfirm);

        ImageButton btnBack = (ImageButton) mView.findViewById(R.id.sogounav_btnBack);
        btnBack.setOnClickListener((View.OnClickListener) EventInterceptor.getBindObject(this));

        mDeleteScCodeBtn.setOnClickListener((View.OnClickListener) EventInterceptor.getBindObject(this));
        mDeletePhoneBtn.setOnClickListener((View.OnClickListener) EventInterceptor.getBindObject(this));
        mBtnConfirm.setOnClickListener((View.OnClickListener) EventInterceptor.getBindObject(this));
        mReGetScCodeTv.setOnClickListener((View.OnClickListener) EventInterceptor.getBindObject(this));

        // Confirm starts disabled. Only the code watcher below enables it, once the code has at
        // least six characters.
        setConfimBtnEnable(false);
        mPhoneTv.setOnClickListener((View.OnClickListener) EventInterceptor.getBindObject(this));
        // 决定是否显示删除按钮的监听
        mPhoneTv.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() > 0) {
                    mDeletePhoneBtn.setVisibility(View.VISIBLE);
                } else {
                    mDeletePhoneBtn.setVisibility(View.GONE);
                }

                // The request button is enabled only for exactly 11 characters after spaces are
                // removed, for example "138 0013 8000", and only while no countdown message (what
                // 0) is pending, so editing the number during a countdown cannot re-enable it.
                if (s.toString().replace(" ", "").length() == 11 && !mUpdateBtnTimerHandler.hasMessages(0)) {
                    setGetScCodeBtnEnable(true);
                } else {
                    setGetScCodeBtnEnable(false);
                }

                // formatePhoneNum may call setText, which runs this watcher again. The second pass
                // finds the text already formatted, returns false and stops the recursion.
                formatePhoneNum(s);

            }
        });


        mScCodeTv.setOnClickListener((View.OnClickListener) EventInterceptor.getBindObject(this));
        mScCodeTv.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() > 0) {
                    mDeleteScCodeBtn.setVisibility(View.VISIBLE);
                } else {
                    mDeleteScCodeBtn.setVisibility(View.GONE);
                }
                // The length is checked untrimmed and with no upper bound, so any six or more
                // characters enable confirm.
                if (s.toString().length() >= 6) {
                    setConfimBtnEnable(true);
                } else {
                    setConfimBtnEnable(false);
                }
            }
        });

        // 获取默认电话
        String defaultUserPhone = ComponentHolder.getPreference().getUserPhone();
        // setText runs the phone watcher, which formats the stored number and enables the request
        // button if it has 11 digits. Without a stored number the button is disabled explicitly.
        if (NullUtils.isNotNull(defaultUserPhone)) {
            mPhoneTv.setText(defaultUserPhone);
            mPhoneTv.requestFocus();
            SysUtils.showInputMethod(mPhoneTv, true, 600);
        } else {
            setGetScCodeBtnEnable(false);
        }


    }

    private void setConfimBtnEnable(boolean enable) {
        mBtnConfirm.setEnabled(enable);
    }


    /**
     * Returns true only when the regrouped text differs from the current text, in which case the
     * field is rewritten and the cursor moved. lastShowTxt is updated on every pass that gets past
     * the early returns.
     */
    private boolean formatePhoneNum(Editable s) {
        boolean ret = false;
        SogouMapLog.d("formatePhoneNum", "lastShowTxt_1:" + lastShowTxt);
        SogouMapLog.d("formatePhoneNum", "s:" + s.toString());
        if (s == null) {
            return ret;
        }
        String oriText = s.toString();
        if (NullUtils.isNull(oriText)) {
            return ret;
        }
        // The selection is read before any rewrite, so this index refers to positions in oriText.
        int oriSlectionIndex = mPhoneTv.getSelectionEnd();
        SogouMapLog.d("formatePhoneNum", "oriSlectionIndex:" + oriSlectionIndex);
        String formatedText = hasFomated(oriText);
        SogouMapLog.d("formatePhoneNum", "formated:" + formatedText);
        ret = !oriText.equals(formatedText);

        SogouMapLog.d("formatePhoneNum", "ret:" + ret);
        // The cursor is adjusted only when the text will change and the cursor is not at the
        // start, because charAt(index - 1) needs an index of at least 1.
        if (ret && oriSlectionIndex > 0) {
            String oriTextAtOriSelection = String.valueOf(oriText.charAt(oriSlectionIndex - 1));
            String formatedTextAtOriSelection = "";
            int offset = 0;
            SogouMapLog.d("formatePhoneNum", "oriTextAtOriSelection:" + oriTextAtOriSelection);
            SogouMapLog.d("formatePhoneNum", "lastShowTxt:" + lastShowTxt);
            // Shrink case: the raw text has more characters than its regrouped form, or is shorter
            // than the last shown text, as after a deletion.
            if (oriText.length() > formatedText.length() || oriText.length() < lastShowTxt.length()) {
                if (NullUtils.isNull(oriTextAtOriSelection)) {
                    offset = -1;
                } else {
                    offset = 0;
                }
            } else if (oriText.length() < formatedText.length()) {
                // Growth case: formatting inserted a space. Example: lastShowTxt "123", user types
                // "4" with cursor 4, so oriText "1234" and formatted "123 4". The offset is 1, the
                // character before index 4 changes from '4' to ' ', so the cursor moves to 5, just
                // after the 4.
                offset = 1;
            } else {
                offset = 0;
            }

            SogouMapLog.d("formatePhoneNum", "offset:" + offset);

            // Keeps charAt in range. If the formatted text is shorter than the cursor index, the
            // empty string never matches, so the offset is applied.
            if (formatedText.length() >= oriSlectionIndex) {
                formatedTextAtOriSelection = String.valueOf(formatedText.charAt(oriSlectionIndex - 1));
            }
            SogouMapLog.d("formatePhoneNum", "formatedTextAtOriSelection:" + formatedTextAtOriSelection);
            // The offset applies only when the character just before the cursor differs between
            // the two texts, that is, when a space shifted it.
            if (!oriTextAtOriSelection.equals(formatedTextAtOriSelection)) {
                oriSlectionIndex = oriSlectionIndex + offset;
            }
        }


        SogouMapLog.d("formatePhoneNum", "thisSelectionIndex:" + oriSlectionIndex);

        if (ret) {
            mPhoneTv.setText(formatedText);
            // The adjusted index can pass the end of the new text, so it is clamped to the
            // formatted length.
            mPhoneTv.setSelection(oriSlectionIndex > formatedText.length() ? formatedText.length() : oriSlectionIndex);
        }

        lastShowTxt = formatedText;

        return ret;
    }

    /**
     * Removes all spaces, then groups the digits as 3, 4 and the rest, for example "1380013" gives
     * "138 0013" and "13800138000" gives "138 0013 8000". There is no length cap, so extra digits
     * stay in the last group. Null or empty text is returned unchanged.
     */
    private String hasFomated(String text) {

        if (NullUtils.isNull(text)) {
            return text;
        }

        text = text.replace(" ", "");
        String result = null;
        if (text.length() <= 3) {
            result = text;
        } else if (text.length() > 3 && text.length() <= 7) {
            result = new StringBuffer().append(text.substring(0, 3)).append(" ").append(text.substring(3)).toString();
        } else if (text.length() > 7) {
            result = new StringBuffer().append(text.substring(0, 3)).append(" ").append(text.substring(3, 7))
                    .append(" ").append(text.substring(7)).toString();
        }

        return result;
    }



    /**
     * The same TextView also shows the countdown text set by mUpdateBtnTimerHandler.
     */
    private void setGetScCodeBtnEnable(boolean enable) {
        mReGetScCodeTv.setEnabled(enable);
    }


    @Override
    public void onClick(View v) {

        UILogUnit unit = UILogUnit.create();
        // Every branch records the same UILogUnit after handling the click.
        switch (v.getId()) {
            case R.id.sogounav_btnBack:
                super.onBackPressed();
                LogProcess.setUILog(unit);
                break;
            case R.id.sogounav_btnConfirm:
                // Type 2 requires both fields to be non-blank after trimming. The 11-digit and
                // six-character rules are enforced only by the watchers' button states.
                if (checkInfoValid(mPhoneTv, mScCodeTv, 2, true)) {
                    // Spaces added by formatting are removed before sending. The code is sent
                    // exactly as typed.
                    sendScCode(mPhoneTv.getText().toString().replaceAll(" ", ""), mScCodeTv.getText().toString());
                }
                LogProcess.setUILog(unit);
                break;
            case R.id.sogounav_uc_verif_phone_delete:
                clearTxt(R.id.sogounav_uc_verif_phone_text);
                LogProcess.setUILog(unit);
                break;
            case R.id.sogounav_uc_verif_phone_delete_sccode:
                clearTxt(R.id.sogounav_uc_verif_phone_sccode_text);
                LogProcess.setUILog(unit);
                break;
            case R.id.sogounav_uc_verif_phone_reget_sccode:
                // Type 1 checks only the phone field.
                if (checkInfoValid(mPhoneTv, mScCodeTv, 1, true)) {
                    getSccode(mPhoneTv.getText().toString().replaceAll(" ", ""));
                }
                LogProcess.setUILog(unit);
                break;
            default:
                LogProcess.setUILog(unit);
                break;
        }
    }

    // type 1 needs the phone number, type 2 needs phone number and code
    private boolean checkInfoValid(EditText pNumEdit, EditText scCodeEdit, int pContentType,
            boolean Necesary) {
        // Both flags stay false for a null EditText or for text that is empty or only whitespace.
        boolean valid = false;
        boolean pNValid = false;
        boolean sCValid = false;

        if (pNumEdit != null
                && (NullUtils.isNotNull(pNumEdit.getText().toString()) && pNumEdit.getText().toString().trim()
                        .length() > 0)) {
            pNValid = true;
        }

        if (scCodeEdit != null
                && (NullUtils.isNotNull(scCodeEdit.getText().toString()) && scCodeEdit.getText().toString().trim()
                        .length() > 0)) {
            sCValid = true;
        }
        switch (pContentType) {
            case 1:
                valid = pNValid;
                break;
            case 2:
                valid = pNValid && sCValid;
                break;
            // Any other pContentType leaves valid false, so the tip is shown when Necesary is
            // true.
            default:
                break;
        }
        if (!valid && Necesary) {
            noPhoneNumTips();
        }
        return valid;
    }

    private void noPhoneNumTips() {
        final String errorstr = "请填写相关信息";
        SogouMapToast.makeText(getActivity(), errorstr, 1).show();
    }

    private void sendScCode(String phoneNUm, String scCode) {
        // Only onSuccess acts: finish() closes the page. On failure or cancel the page stays open
        // with its input unchanged.
        UCVerifPhoneManger.bindScCode(getActivity(), phoneNUm, scCode, current_user_sgid, current_user_token,
                new UCVerifPhoneManger.UCBindPhoneManagerLisenter() {

                    @Override
                    public void onSuccess(BindPhoneNumResult result) {
                        finish();

                    }

                    @Override
                    public void onFail() {

                    }

                    @Override
                    public void onCancel() {

                    }
                });

    }

    private void getSccode(String phoneNum) {
        UCVerifPhoneManger.getSccode(getActivity(), phoneNum, current_user_sgid, current_user_token, new UCVerifPhoneManger.UCVerifPhoneManagerLisenter() {

            @Override
            public void onSuccess(VerifCodeResult result) {
                // Starts the countdown with what 0. The phone watcher's hasMessages(0) check
                // relies on this same what value.
                mUpdateBtnTimerHandler.sendEmptyMessage(0);
            }

            @Override
            public void onFail() {

            }
        });

    }

    /**
     * cnt persists across countdowns. A message at 60 disables the request button. Each tick shows
     * the current value, decrements it and reposts itself after one second. When cnt drops below 0
     * it resets to 60 and re-enables the button, so the labels run from 60 down to 0 before the
     * reset.
     */
    private Handler mUpdateBtnTimerHandler = new Handler() {
        private int cnt = 60;

        @Override
        public void handleMessage(Message msg) {

            if (cnt < 0) {
                cnt = 60;
                mReGetScCodeTv.setText(R.string.sogounav_uc_verif_phone_get_sccode);
                setGetScCodeBtnEnable(true);
            } else {
                if (cnt == 60) {
                    setGetScCodeBtnEnable(false);
                }
                // When the page is detached the handler returns without reposting, which ends the
                // chain with cnt left at its current value.
                if (isPageDetached())
                    return;
                MainActivity activity = SysUtils.getMainActivity();

                if (activity != null) {

                    // Post-decrement: the label shows the current value and cnt is lowered
                    // afterwards.
                    String desc = (cnt--) + "秒 后\n" + activity.getText(R.string.sogounav_resend_reg_code);

                    mReGetScCodeTv.setText(desc.replace(" \\n", "\n"));
                } else {
                    cnt--;
                }
                // Android recycles a message after handleMessage returns, so a copy is posted
                // instead of the original.
                sendMessageDelayed(Message.obtain(msg), 1000);
            }
        }
    };

    @Override
    protected void restorePageStateAfterConfigChange() {
    }

    /**
     * Every id must belong to an EditText inside mView. Clearing runs that field's watcher, which
     * hides its delete button and disables the related action button.
     */
    public void clearTxt(int... ids) {
        if (ids != null) {
            for (int id : ids) {
                ((EditText)mView.findViewById(id)).setText("");
            }
        }
    }
}
