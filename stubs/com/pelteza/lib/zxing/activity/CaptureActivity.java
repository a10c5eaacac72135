// Stand-in for the HUD device SDK's QR-code scanner screen (no registry serves the SDK). Scanning
// needs the camera, a device that is not rebuilt here, so this screen scans nothing: it finishes
// at once with RESULT_CANCELED and no scan result.
package com.pelteza.lib.zxing.activity;

import android.app.Activity;
import android.os.Bundle;

public class CaptureActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
