/*
 * Shows the first-use disclaimer page and acts on the user's choice. onCreate picks a context (the
 * main activity, else the application) and reads whether the page was opened from the car machine
 * page. onCreateView hands that flag and the click listener to the view. While the page is
 * started, a dialog on the main activity is hidden, and onStop shows it again; an awake speech
 * assistant is also forced to sleep. Agreeing stores false through setShowFirstDisclaimer and
 * closes the page, while disagreeing or pressing back exits the app.
 */
package com.evrovan.map.android.sogounav.main;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.maps.sdl.SdlManager;
import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.android.sogounav.BasePage;
import com.evrovan.map.android.sogounav.aispeech.AISpeechControler;
import com.evrovan.map.android.sogounav.settings.Settings;

/**
 * 首次使用免责声明页面
 */
public class FirstDisclaimerPage extends BasePage {
    private Context mContext;
    public static final String FROM_CAR_MACHINE_PAGE = "extra.from.car.machine.page";//来自车机主页面
    private boolean isFromCarMachineActPage = false;
    private FirstDisclaimerPageView mView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The flag is reset first, so it stays false when no arguments are given.
        isFromCarMachineActPage = false;
        mContext = SysUtils.getMainActivity();
        if (mContext == null) {
            mContext = SysUtils.getApp();
        }
        if (getArguments() != null) {
            isFromCarMachineActPage = getArguments().getBoolean(FROM_CAR_MACHINE_PAGE, false);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // mView is null until onCreateView has run; for car-machine launches the disagree control
        // is shown.
        if (mView != null && isFromCarMachineActPage) {
            mView.setDisAgreeViewShow();
        }
        MainActivity mainActivity = (MainActivity) SysUtils.getMainActivity();
        mainActivity.hideFordDialog();

        if(AISpeechControler.getInstance().iswakeUp()) {
            AISpeechControler.getInstance().forceSleep(4);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        MainActivity mainActivity = (MainActivity) SysUtils.getMainActivity();
        mainActivity.showFordDialog();
    }

    @Override
    protected void initPageData() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = new FirstDisclaimerPageView(mContext, this, mOnViewClickListener, isFromCarMachineActPage);
        return mView;
    }

    @Override
    protected void restorePageStateAfterConfigChange() {

    }

    FirstDisclaimerPageView.OnDisclaimerClickListener mOnViewClickListener = new FirstDisclaimerPageView.OnDisclaimerClickListener() {
        @Override
        public void onAgree() {
            // The setting is stored before finish(). For car-machine launches the map update check
            // and MainPage follow, and both are skipped if the main activity is gone.
            Settings.getInstance(mContext.getApplicationContext()).setShowFirstDisclaimer(false);
            finish();
            SdlManager.getInstance().promptLincolnTheme();
            if (isFromCarMachineActPage) {
                MainActivity act = (MainActivity) SysUtils.getMainActivity();
                if (act == null) {
                    return;
                }
                //检查地图开始升级
                act.checkUpdate();
                startPage(MainPage.class, null);
            }
        }

        @Override
        public void onDisagree() {
            MainActivity act = (MainActivity) SysUtils.getMainActivity();
            act.doExit();
        }
    };

    @Override
    public boolean onBackPressed() {
        //退出导航
        MainActivity act = (MainActivity)SysUtils.getMainActivity();
        act.exit();
        return true;
    }
}
