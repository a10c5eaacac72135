/*
 * Shows an upgrade notice built from a VersionInfo passed in the page arguments: version text,
 * release date and change log, an optional HTML link, and one row per change-log line. Ok shows a
 * background-download toast, starts the upgrade with that VersionInfo and closes the page; Cancel
 * just closes it. The rootView and context fields are set in onCreateView and read later by
 * showChangeLog.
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

import com.evrovan.map.android.maps.upgrade.UpgradeManager;
import com.evrovan.map.android.maps.upgrade.VersionInfo;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.maps.widget.toast.CustomToast;
import com.evrovan.map.android.sogounav.BasePage;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

public class UpgradeNotificationFragment extends BasePage implements View.OnClickListener {
    private VersionInfo versionInfo;
    private View rootView;
    private Context context;

    @Override
    protected void onLayoutRefresh() {

    }

    @Override
    protected void onOrientationChanged() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The arguments must be present and hold a VersionInfo under "extra.upgrade.versioninfo";
        // versionInfo is dereferenced below without a null check.
        Bundle args = getPageArguments();
        versionInfo = (VersionInfo)args.getParcelable("extra.upgrade.versioninfo");
        context = container.getContext();
        // A non-null container context is kept so the activity theme applies; only a null one
        // falls back to the main activity. This context is used only by the inflater in
        // showChangeLog.
        if(context == null){
            context = MapUtils.getMainActivity();
        }
        rootView = inflater.inflate(R.layout.sogounav_upgrade_notification, container, false);
        TextView title = (TextView) rootView.findViewById(R.id.sogounav_upgrade_notification_title_Text);
        // The title view is optional in the layout, unlike the other text views, which are used
        // without null checks.
        if (title != null) {
            title.setText(R.string.sogounav_upgrade_notification_title);
        }
        TextView text1 = (TextView) rootView.findViewById(R.id.sogounav_Title);
        // versionInfo.url is the argument formatted into the notification string; the next view
        // gets releaseDate and changeLog, in that order.
        text1.setText(
                MapUtils.getFormattedString(R.string.sogounav_upgrade_notification,
                versionInfo.url));
        TextView text2 = (TextView) rootView.findViewById(R.id.sogounav_UpdateTime);
        text2.setText(
                MapUtils.getFormattedString(R.string.sogounav_update_info, versionInfo.releaseDate,
                        versionInfo.changeLog));
        // The extra link line is shown only when fileMd5 is non-empty; its formatted string is
        // parsed as HTML, and LinkMovementMethod makes the links tappable.
        if (!EmptyUtils.isEmpty(versionInfo.fileMd5)) {
            TextView text3 = (TextView) rootView.findViewById(R.id.sogounav_More);
            text3.setText(Html.fromHtml(
                    MapUtils.getFormattedString(R.string.sogounav_more_link, versionInfo.fileMd5)));
            text3.setMovementMethod(LinkMovementMethod.getInstance());
            text3.setVisibility(View.VISIBLE);
        }

        //加载版本修改日志
       showChangeLog(versionInfo.changeLogLines);

        //设置按钮监听
        rootView.findViewById(R.id.sogounav_OkButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //提示在后台下载
                CustomToast.showResText(R.string.sogounav_downloading_background, Toast.LENGTH_SHORT).show();
                // Passes the same VersionInfo read from the arguments to the upgrade manager.
                UpgradeManager.getInstance().upgradeAppFromVersionInfo(versionInfo);
                finishPage();
            }
        });

        rootView.findViewById(R.id.sogounav_CancelButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishPage();
            }
        });
        return rootView;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public boolean canGoBack() {
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
    }

    //变化日志设置
    private void showChangeLog(String[] logs) {
        // A null or empty array adds nothing; otherwise one row is inflated per line in array
        // order, so this must run after rootView and context are set.
        if (logs == null || logs.length == 0) {
            return;
        }

        LinearLayout layContent = (LinearLayout) this.rootView.findViewById(R.id.sogounav_ChangeLog);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        for (int i = 0; i < logs.length; i++) {
            // Inflating with a null parent means the row's own root layout parameters are not
            // applied when it is added to the ChangeLog container.
            View child = inflater.inflate(R.layout.sogounav_upgrade_change_log, null);

            TextView content = (TextView) child.findViewById(R.id.sogounav_Content);

            content.setText(logs[i]);

            layContent.addView(child);
        }
    }
}
