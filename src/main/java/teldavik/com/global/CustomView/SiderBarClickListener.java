package teldavik.com.global.CustomView;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import teldavik.com.Config.AppInfo;
import teldavik.com.Config.TeldaVikConfig;
import teldavik.com.R;
import teldavik.com.util.SystemHelper;

/**
 * The sidebar's buttons: control center, voice assistant, system settings (unless already in
 * front), back and home.
 */
class SiderBarClickListener implements View.OnClickListener {
    private final SiderBar bar;

    SiderBarClickListener(SiderBar bar) {
        this.bar = bar;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.com_sidebar_control) {
            bar.getContext().sendBroadcast(new Intent(TeldaVikConfig.ACTION_CONTROL_CENTER_START));
        } else if (id == R.id.com_sidebar_voice) {
            SystemHelper.StartiKallVR();
        } else if (id == R.id.com_sidebar_setting) {
            if (!AppInfo.ProcessSetup.equals(bar.getTopApp())) {
                bar.getContext().startActivity(new Intent()
                        .setComponent(new ComponentName(AppInfo.ProcessSetup, AppInfo.ActivitySetup))
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        } else if (id == R.id.com_sidebar_back) {
            SystemHelper.BackApp();
        } else if (id == R.id.com_sidebar_home) {
            SystemHelper.GoHome();
        }
    }
}
