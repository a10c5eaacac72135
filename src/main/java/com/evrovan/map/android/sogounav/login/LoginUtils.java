/*
 * Collects static login helpers: phone-number display formatting, input validation with error
 * toasts, and a login-in-progress flag that resets itself. It also builds the not-registered
 * dialog with its UI logging, and the agreement text whose links open the user agreement, the
 * privacy policy or a carrier's terms. The only instance state is the per-EditText map used by
 * formatPhoneText, so that method needs an instance while the rest are called statically. Carrier
 * codes 1, 2 and 3 are shared by setAgreementText, getProviderName and openCarrierAgreement.
 */
package com.evrovan.map.android.sogounav.login;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.evrovan.map.android.maps.c.LogProcess;
import com.evrovan.map.android.maps.c.UiLogEntry;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.maps.widget.dialog.CommonDialog;
import com.evrovan.map.android.maps.widget.toast.CustomToast;
import com.evrovan.map.android.sogounav.DisclaimerPage;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.config.MapConfig;
import com.evrovan.map.android.sogounav.user.UserManager;
import com.evrovan.map.android.sogounav.webclient.JSWebInfo;
import com.evrovan.map.android.sogounav.webclient.WebKeys;
import com.evrovan.map.android.sogounav.webclient.WebPageFragment;
import com.evrovan.map.mobile.common.thread.UiThread2;
import com.evrovan.map.mobile.geo.CharsetConverter;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;
import com.evrovan.passportsdk.RegistManager;

import java.util.HashMap;

public final class LoginUtils {
	public static final String TAG = "c";
    private final int timeout = 600;

    /**
     * Last formatted text per EditText, keyed by the view; formatPhoneText compares the new length
     * with it to tell typing from deletion, and a view seen for the first time counts as empty.
     */
    private HashMap<Object, String> lastFormattedText = new HashMap<Object, String>();

    public static LoginUtils newInstance() {
        return new LoginUtils();
    }

    public LoginUtils() {
    }

    /**
     * Strips all spaces, then groups as 3-4-rest: "13812345678" becomes "138 1234 5678", "13812"
     * becomes "138 12", and three or fewer characters stay unchanged. Null or empty input is
     * returned as is. Only two spaces are ever inserted, so every character past the seventh stays
     * in the last group.
     */
    public static String formatPhoneNumber(String source) {
        String result = source;
        if (EmptyUtils.isEmpty(source)) {
            return result;
        }
        result = source.replace(" ", "");

        if (result.length() <= 3) {

        } else if (result.length() > 3 && result.length() <= 7) {
            result = new StringBuffer().append(result.substring(0 , 3))
                    .append(" ")
                    .append(result.substring(3))
                    .toString();
        } else if (result.length() > 7) {
            result = new StringBuffer().append(result.substring(0, 3))
                    .append(" ")
                    .append(result.substring(3, 7))
                    .append(" ")
                    .append(result.substring(7))
                    .toString();
        }

        return result;
    }

   

    public static void showWelcomeBack(String accountName) {
        // accountName must not be null; names over 15 characters are cut to the first 15 plus
        // "...", so a 20-character name shows as 18.
        if (accountName.length() > 15){
            accountName = accountName.substring(0, 15) + "...";
        }
        String notice = String.format(MapUtils.getApplication().getString(R.string.sogounav_welcome_back), accountName);
        Toast toast = CustomToast.showText(notice, Toast.LENGTH_LONG);
        toast.show();
    }

    /**
     * loginIdentity 1 needs a phone-format account; 2 needs a phone-format account and a non-empty
     * password. Any other value returns false, and because errorMsg stays empty no toast appears.
     * With show set, the toast reports the first failing check in order: empty account, bad
     * format, then missing password.
     */
    public static boolean validateLoginInput(final String account, final String pwd, int loginIdentity, boolean show) {
        boolean isValid = false;
        boolean hasAccount = EmptyUtils.isNotEmpty(account);
        boolean isFormatValid = UserManager.checkFormat(RegistManager.FormatCheckType.PHONE, account);
        boolean hasPwd = EmptyUtils.isNotEmpty(pwd);
        String errorMsg = "";
        switch (loginIdentity) {
            case 1:
                isValid = hasAccount && isFormatValid;
                if (!hasAccount && show) {
                    errorMsg = MapUtils.getStringById(R.string.sogounav_pls_input_phone);
                } else if (!isFormatValid && show) {
                    errorMsg = MapUtils.getStringById(R.string.sogounav_error_invalid_phone);
                }
                break;
            case 2:
                isValid = isFormatValid && hasPwd;
                if (!hasAccount && show) {
                    errorMsg = MapUtils.getStringById(R.string.sogounav_pls_input_phone);
                } else if (!isFormatValid && show) {
                    errorMsg = MapUtils.getStringById(R.string.sogounav_error_invalid_phone);
                } else if (!hasPwd && show) {
                    errorMsg = MapUtils.getStringById(R.string.sogounav_pls_input_regcode);
                }
                break;
            default:
                break;
        }
        if (!isValid && show) {
            showErrorToast(errorMsg);
        }
        return isValid;
    }


    /**
     * Empty messages are skipped, which keeps the unmatched loginIdentity case silent.
     */
    private static void showErrorToast(String errorMsg) {
        if (EmptyUtils.isNotEmpty(errorMsg)) {
            Toast toast = CustomToast.showText(errorMsg, Toast.LENGTH_LONG, R.drawable.sogounav_ic_sync_failed);
            toast.show();
        }
    }

    /**
     * Setting true also schedules a reset to false after 30 s, so the flag cannot stay set if
     * completion is never reported. Each true call schedules its own reset, and only the latest
     * one takes effect.
     */
    public static void setLoginInProgress(boolean loginInProgress) {
        LoginUtils.loginInProgress = loginInProgress;
        if (LoginUtils.loginInProgress == true) {
            final int generation = ++loginGeneration;
            UiThread2.runDelayed(new Runnable() {
                @Override
                public void run() {
                    if (generation == loginGeneration) {
                        LoginUtils.loginInProgress = false;
                    }
                }
            }, 30000);
        }
    }

    /**
     * Bumped on each true call; a scheduled reset captures the value and clears the flag only if
     * no later true call has bumped it since, so an older 30 s timer cannot end a newer login
     * early.
     */
    private static int loginGeneration = 0;

    private static boolean loginInProgress = false;

    public static boolean isLoginInProgress() {
        return loginInProgress;
    }


    /**
     * Reformats the field's text in place with formatPhoneNumber and moves the cursor to match,
     * returning the formatted string. Returns null when either argument is null, and returns empty
     * text unchanged; otherwise the result is also stored in lastFormattedText for the next call.
     */
    public String formatPhoneText(EditText editText, Editable s) {

        if (editText == null || s == null) {
            return null;
        }

        String lastShowTxt_1 = lastFormattedText.get(editText);
        if (lastShowTxt_1 == null)
            lastShowTxt_1 = "";
        Logger2.debug("formatePhoneNum", "lastFormatMap size:" + lastFormattedText.size());
        Logger2.debug("formatePhoneNum", "lastShowTxt_1:" + lastShowTxt_1);
        Logger2.debug("formatePhoneNum", "s:" + s.toString());

        String oriNumStr = s.toString();
        if (EmptyUtils.isEmpty(oriNumStr)) {
            return oriNumStr;
        }
        int oriSlectionIndex = editText.getSelectionEnd();
        Logger2.debug("formatePhoneNum", "oriSlectionIndex:" + oriSlectionIndex);

        String formatedStr = formatPhoneNumber(oriNumStr);
        Logger2.debug("formatePhoneNum", "formated:" + formatedStr);

        boolean ret = !oriNumStr.equals(formatedStr);
        Logger2.debug("formatePhoneNum", "ret:" + ret);

        int thisSelectionIndex;

        thisSelectionIndex = oriSlectionIndex;
        // Cursor fix-up runs only when formatting changed the text and the cursor is not at the
        // start. Typing case: previous "138 1234", user types 5 at the end, so s is "138 12345"
        // with cursor 9 and the result is "138 1234 5". Lengths 8 <= 9 <= 10 give offset 1. The
        // character before the cursor was '5' but is now ' ', so the cursor moves to 10, just
        // after the 5.
        if (ret && oriSlectionIndex > 0) {
            int offset = 0;

            String oriShownTxt = String.valueOf(oriNumStr.charAt(oriSlectionIndex - 1));
            Logger2.debug("formatePhoneNum", "oriTextAtOriSelection:" + oriShownTxt);
            Logger2.debug("formatePhoneNum", "lastShowTxt:" + lastShowTxt_1);
            // Text no shorter than the previous result and no longer than the formatted one counts
            // as insertion; offset is 1 only when formatting made it longer.
            if (oriNumStr.length() <= formatedStr.length() && oriNumStr.length() >= lastShowTxt_1.length()) {
                if (oriNumStr.length() >= formatedStr.length()) {
                    offset = 0;
                } else {
                    offset = 1;
                }
            } else {//delete
                // Deletion case: previous "138 1234 5", user deletes the 5, so s is "138 1234 "
                // with cursor 9 and the result is "138 1234". Length 9 exceeds 8, offset is 0, and
                // the index 9 is clamped to 8 below.
                if (EmptyUtils.isEmpty(oriShownTxt)) {
                    offset = -1;
                } else {
                    offset = 0;
                }
            }

            Logger2.debug("formatePhoneNum", "offset:" + offset);

            String formatedShownTxt = "";
            // Guards charAt when the cursor lies past the end of the shorter formatted text; the
            // empty string then never matches, so the offset is applied.
            if(oriSlectionIndex<=formatedStr.length()){
                formatedShownTxt = String.valueOf(formatedStr.charAt(oriSlectionIndex - 1));
            }
            
            Logger2.debug("formatePhoneNum", "formatedTextAtOriSelection:" + formatedShownTxt);
            if (!oriShownTxt.equals(formatedShownTxt)) {
                thisSelectionIndex = oriSlectionIndex + offset;
            } else {
                thisSelectionIndex = oriSlectionIndex;
            }
        }
        Logger2.debug("formatePhoneNum", "thisSelectionIndex:" + thisSelectionIndex);

        // The cursor is clamped to the new length because deletion can leave it past the end of
        // the formatted text.
        if (ret) {
            editText.setText(formatedStr);
            if (thisSelectionIndex > formatedStr.length()) {
                thisSelectionIndex = formatedStr.length();
            }

            editText.setSelection(thisSelectionIndex);
        }

        // Stored even when nothing changed, so the next call compares against what the field now
        // shows.
        lastFormattedText.put(editText, formatedStr);

        return formatedStr;
    }
    
    
    /**
     * Returns silently on a null root or id array; ids not found are skipped, and each found id
     * must belong to an EditText or the cast throws.
     */
    public static void clearEditTexts(View root,int... textEditCtlResIDs){
        if(textEditCtlResIDs==null || root==null){
            return;
        }
        
        for(int id:textEditCtlResIDs){
            EditText et=(EditText) root.findViewById(id);
            if(et != null){
                et.setText("");
            }
        }
        
    }
    
	public static void showNotRegisterDialog(String account) {
		showAccountDialog(false, account);
	}
	
    /**
     * Builds a dialog for an account that is either already registered (isLoginDialog true) or not
     * registered. type "14" or "13" and the button labels go into the UI log extras. One show
     * entry, carrying the message text, is posted after the dialog opens, and one hide entry is
     * posted for whichever button is pressed. The same UiLogEntry is reused, with its id and
     * extras overwritten each time.
     */
    private static void showAccountDialog(final boolean isLoginDialog, final String account) {

        View contentView = View.inflate(MapUtils.getMainActivity(), R.layout.dialog_content_of_login, null);
        TextView msgText = (TextView) contentView.findViewById(R.id.login_tips_tv);
        String type;
        String okCoping;
        String cancelContent;

        if (isLoginDialog) {
            msgText.setText(MapUtils.getFormattedString(R.string.sogounav_error_uid_registered_tips, account));
            type = "14";
            okCoping = "去登录";
            cancelContent = "取消";
        } else {
            msgText.setText(R.string.sogounav_error_uid_not_registered_then_goto_regist);
            type = "13";
            okCoping = "去注册";
            cancelContent = "重新输入";
        }

        final UiLogEntry logEntry = UiLogEntry.create();
        new CommonDialog.Builder(MapUtils.getMainActivity())
                .setCustomContent(contentView)
                .setNegativeButton(cancelContent,
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();

                                logEntry.setResId(R.id.sogounav_common_dialog_hide);
                                HashMap<String, String> extrMap = new HashMap<>();
                                extrMap.put("key", cancelContent);
                                extrMap.put("type", type);
                                logEntry.setExtras(extrMap);
                                LogProcess.postUiLog(logEntry);
                            }
                        }).setPositiveButton(okCoping, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

                logEntry.setResId(R.id.sogounav_common_dialog_hide);
                HashMap<String, String> extrMap = new HashMap<>();
                extrMap.put("key", okCoping);
                extrMap.put("type", type);
                logEntry.setExtras(extrMap);
                LogProcess.postUiLog(logEntry);

                Bundle args = new Bundle();
                if (isLoginDialog) {
                    args.putString("uid", account);
                    UserManager.openLogin(args, UserManager.StartType.Default);
                } else {

                    // For registration the account is passed as uid only when it is in phone
                    // format, otherwise the register page opens with empty args; the login branch
                    // always passes it.
                    if (UserManager.checkFormat(RegistManager.FormatCheckType.PHONE, account)) {
                        args.putString("uid", account);

                    }
                    UserManager.openLogin(args, UserManager.StartType.RegisterPage);
                }

                dialog.cancel();

            }
        }).create().show();

        logEntry.setResId(R.id.sogounav_common_dialog_show);
        HashMap<String, String> extrMap = new HashMap<>();
        extrMap.put("key", msgText.getText().toString());
        extrMap.put("type", type);
        logEntry.setExtras(extrMap);
        LogProcess.postUiLog(logEntry);
    }
    
    public static void reserved(String s1,String s2){
    }
    
    /**
     * 显示到哪个页面的协议文字（用户协议和一键登录的协议）
     * @param txt_agreeBtn_v
     */
    public static void setAgreementText(TextView txt_agreeBtn_v,int from){
        if(txt_agreeBtn_v==null){
            return;
        }
        
        // from 4 uses the "agreed" prefix; every other value, including 0 to 3, uses the "read"
        // prefix. setText runs first, so repeated calls restart the text instead of appending the
        // links again.
        switch (from) {
            case 0:
            case 1:
            case 2:
            case 3:
            default:
                txt_agreeBtn_v.setText(R.string.usercenter_has_readed_protol);
                break;
            case 4:
                txt_agreeBtn_v.setText(R.string.usercenter_has_agreed_protol);
                break;
        }
        
        
        // Each link span covers the whole bracketed title: a ClickableSpan that opens the page and
        // drops the underline, plus an orange ForegroundColorSpan taken from the current skin.
        SpannableString str1 = new SpannableString("《用户服务协议》");
        str1.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                openUserAgreement();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);//下划线去掉
            }
        }, 0, str1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        str1.setSpan(new ForegroundColorSpan(MapUtils.getSkinInt(R.color.sogounav_common_orange_color)),
                0, str1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        txt_agreeBtn_v.append(str1);
        
        SpannableString str2 = new SpannableString("《隐私政策》");
        str2.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                openPrivacyPolicy(); 
      
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);//下划线去掉
            }
        }, 0, str2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        str2.setSpan(new ForegroundColorSpan(MapUtils.getSkinInt(R.color.sogounav_common_orange_color)),
                0, str2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        txt_agreeBtn_v.append(str2);
        
        // The carrier clause is added only for codes 1, 2 and 3, which getProviderName maps to a
        // name; code 2 uses its agreement-specific name here. The code is copied into a final
        // local for the click handler.
        String providerToShow = getProviderName(from, true);
        if(EmptyUtils.isNotEmpty(providerToShow)){
            txt_agreeBtn_v.append(",并接受");
            final int agreeFantFrom = from;
            SpannableString str3 = new SpannableString("《"+providerToShow+"认证服务条款》");
            str3.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    openCarrierAgreement(agreeFantFrom);
                    Logger2.verbose(TAG, "《中国移动认证服务条款》");
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false);//下划线去掉
                }
            }, 0, str3.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            str3.setSpan(new ForegroundColorSpan(MapUtils.getSkinInt(R.color.sogounav_common_orange_color)),
                     0, str3.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            txt_agreeBtn_v.append(str3);
        }
        
        // LinkMovementMethod is what lets the ClickableSpans receive taps; without it the links
        // render but do nothing.
        txt_agreeBtn_v.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public static void openUserAgreement() {
        MapUtils.openPage(DisclaimerPage.class, null);
    }

    public static void openPrivacyPolicy() {
        JSWebInfo jsinfo = new JSWebInfo();
        MapConfig.getInstance().getVersionInfo();
        jsinfo.mURL = MapConfig.VersionInfo.getPrivacyProtocolUrl();
        jsinfo.mTitle = MapUtils.getStringById(R.string.sogounav_privacy);
        jsinfo.mPageType = WebKeys.PageTypeKeys.activityKey;
        jsinfo.mType = 0;
        jsinfo.mBackBtnStyle = 0;

        Bundle _b = new Bundle();
        _b.putSerializable("extra.jsweb.info", jsinfo);
        _b.putBoolean("extra.data", true);

        MapUtils.openPage(WebPageFragment.class, _b);
    }
    
    /**
     * Maps carrier code 1, 2 or 3 to a localized name, with a separate string for code 2 when
     * isForAgree is set; any other code gives an empty string, which setAgreementText reads as no
     * carrier.
     */
    public static String getProviderName(int providerCode,boolean isForAgree){
        if(providerCode == 1){
            return MapUtils.getStringById(R.string.usercenter_provider_cmcc);
        }else if(providerCode == 3){
            return MapUtils.getStringById(R.string.usercenter_provider_telecom);
        }else if(providerCode == 2){
            
            if(isForAgree){
                return MapUtils.getStringById(R.string.usercenter_provider_unicom_agreement);
            }
            return MapUtils.getStringById(R.string.usercenter_provider_unicom);
        }
        
        return "";
    }
    
    /**
     * Uses the same carrier codes as getProviderName to pick the quick-login agreement URL from
     * config; any other code returns without opening a page. The URL goes through
     * CharsetConverter.convert before it is loaded in WebPageFragment.
     */
    private static void openCarrierAgreement(int from) {
        String urlOriginal = "";
        if(from == 1){
            urlOriginal = MapConfig.getConfig().getPassportQuickLoginCmccAgreement();
        }else if(from == 3){
            urlOriginal = MapConfig.getConfig().getPassportQuickLoginTelecomAgreement();
        }else if(from == 2){
            urlOriginal = MapConfig.getConfig().getPassportQuickLoginUnicomAgreement();
        }else{
            return;
        }
        
        JSWebInfo jsinfo = new JSWebInfo();
        jsinfo.mURL =  CharsetConverter.convert(urlOriginal);
        jsinfo.mType = 0;
        jsinfo.mBackBtnStyle = 0;
        
            Bundle _b = new Bundle();
            _b.putSerializable("extra.jsweb.info", jsinfo);
        
        MapUtils.openPage(WebPageFragment.class, _b);
    }


}
