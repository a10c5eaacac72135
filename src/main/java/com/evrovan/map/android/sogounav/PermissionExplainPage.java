/*
 * Shows the first-run explanation page listing the permissions the app will request, with inline
 * links to the privacy policy and the service agreement. Declining opens a reusable reminder
 * dialog and does not leave the page. Agreeing records consent through MainActivity, finishes this
 * page, and then asks SplashActivity to check permissions and continue start-up. The privacy link
 * opens a web page fragment configured through a JSWebInfo passed in the arguments. The agreement
 * link opens DisclaimerPage.
 */
package com.evrovan.map.android.sogounav;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.maps.SplashActivity;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.maps.widget.dialog.CommonDialog;
import com.evrovan.map.android.sogounav.config.MapConfig;
import com.evrovan.map.android.sogounav.webclient.JSWebInfo;
import com.evrovan.map.android.sogounav.webclient.WebKeys;
import com.evrovan.map.android.sogounav.webclient.WebPageFragment;

public class PermissionExplainPage extends BasePage implements View.OnClickListener {

    private View rootView;
    private TextView explainText;
    private CommonDialog disclaimerDialog;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.sogounav_common_permission_list_page, container, false);
        initViews();
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    private void initViews() {
        explainText = rootView.findViewById(R.id.permission_request_explain);
        setupExplainText(explainText);

        View negativeBtn = rootView.findViewById(R.id.WebNegativeBtn);
        View positiveBtn = rootView.findViewById(R.id.WebPositiveBtn);
        // Both buttons are looked up by id and null-checked, so a layout without them simply has
        // no handlers.
        if(negativeBtn != null){
            negativeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDisclaimerDialog(getActivity());
                }
            });
        }

        if(positiveBtn != null){
            positiveBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Consent is recorded before the page finishes and before the splash
                    // continues, so the following permission check sees the agreed state.
                    MainActivity.updateDisclainmerHasAgreed(true);
                    finish();
                    SplashActivity.getInstance().checkSelfPermissionThenInit();
                }
            });
        }
    }

    private void setupExplainText(TextView textView) {
        if (textView == null) {
            return;
        }
        textView.setText("为了给您提供优质、精准的地图服务，星途导航接下来将向您申请以下重要权限和信息，请知晓。您还可以查看完整的");
        SpannableString str = new SpannableString("《隐私政策》");
        // Overriding updateDrawState without calling super drops the default link color and
        // underline. The ForegroundColorSpan added next supplies the orange color instead.
        str.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                openPrivacyPolicy();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, 0, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        str.setSpan(new ForegroundColorSpan(MapUtils.getSkinInt(R.color.sogounav_common_orange_color)), 0, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.append(str);
        textView.append("和");
        SpannableString str2 = new SpannableString("《服务协议》");
        str2.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                openServiceAgreement();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, 0, str2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        str2.setSpan(new ForegroundColorSpan(MapUtils.getSkinInt(R.color.sogounav_common_orange_color)), 0, str2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.append(str2);
        // Without LinkMovementMethod, the TextView would not dispatch taps to the ClickableSpans,
        // and both links would do nothing.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected void onOrientationChanged() {

    }

    @Override
    protected void onLayoutRefresh() {

    }

    @Override
    public void onClick(View v) {

    }

    public void openServiceAgreement() {
        MapUtils.openPage(DisclaimerPage.class, null);
    }

    public void openPrivacyPolicy() {
        openPrivacyPage();
    }

    public void openPrivacyPage() {
        // The same "extra.jsweb.info" key is read back by the receiving web page. Type and
        // back-button style are fixed at 0, and the URL comes from the current version info in
        // MapConfig.
        JSWebInfo webInfo = new JSWebInfo();
        webInfo.mURL = MapConfig.getInstance().getVersionInfo().getPrivacyProtocolUrl();
        webInfo.mTitle = MapUtils.getStringById(R.string.sogounav_privacy);
        webInfo.mPageType = WebKeys.PageTypeKeys.activityKey;
        webInfo.mType = 0;
        webInfo.mBackBtnStyle = 0;
        Bundle args = new Bundle();
        args.putSerializable("extra.jsweb.info", webInfo);
        args.putBoolean("extra.data", true);
        MapUtils.openPage(WebPageFragment.class, args);
    }

    private void showDisclaimerDialog(Context context) {
        // The dialog is built once and then reused. It is shown only when it is not already on
        // screen, so repeated taps do not stack copies.
        if (disclaimerDialog == null) {
            disclaimerDialog = new CommonDialog.Builder(context).setTitle("温馨提示").setManaged(false).
                    setMessage(String.format("为保障您的个人权益和使用安全，请仔细阅读服务协议后点击“同意”，才能开启%s哦~",
                            MapUtils.getStringById(R.string.sogounav_common_app_name)))
                    .setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            disclaimerDialog.dismiss();
                        }
                    }).create();
        }
        if (!disclaimerDialog.isShowing()) {
            disclaimerDialog.show();
        }
    }

}
