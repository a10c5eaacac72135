/*
 * Has no UI. On creation it starts another package's speech service through an explicit component
 * name, as a foreground service from API 26 on and as a plain service below that, and then
 * finishes at once.
 */
package com.evrovan.map.android.maps;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

public class UsbFillActivity extends Activity {

	private static final String PACKAGE_NAME = "com.evrovan.map.android.sogounav";
	private static final String SERVICE_NAME = "com.evrovan.sogounav.speech.sdk.SgSpeechSdkService";
	private static final String ACTION_BIND_APP = "com.evrovan.map.android.sogounav.speech.sdk.Service";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent sgSpeechIntent = new Intent(ACTION_BIND_APP);
		sgSpeechIntent.setComponent(new ComponentName(PACKAGE_NAME, SERVICE_NAME));
		if (Build.VERSION.SDK_INT < 26) {
			startService(sgSpeechIntent);
		} else {
			startForegroundService(sgSpeechIntent);
		}
        finish();
    }
}
