package com.evrovan.map.android.maps.sdl;

import android.app.Activity;
import android.content.Intent;
import android.hardware.usb.UsbAccessory;
import android.hardware.usb.UsbManager;
import android.os.Build;
import android.os.Bundle;

import com.evrovan.map.mobile.common.thread.UiThread2;

/**
 * Activity that receives the USB accessory attached/detached intents, forwards them
 * to the SDL transport and finishes itself.
 **/
public class USBAccessoryActivity extends Activity{

	@Override
	protected void onCreate(Bundle savedInstance) {
		super.onCreate(savedInstance);
		// The accessory intent is checked only on KitKat and later; on older releases the activity
		// just stays open.
		if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ){
			checkUsbAccessoryIntent("Create");
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ){
			checkUsbAccessoryIntent("Resume");
		}
	}

	/**
	 * This runs from both onCreate and onResume, so the same intent can be forwarded twice. The
	 * activity always finishes, even when there is no intent or no matching action.
	 */
	private void checkUsbAccessoryIntent(String onCallLocation){
		//See if we were launched from an Intent
		Intent intent = getIntent();
		if(intent!=null){
			String action = intent.getAction();
			SdlLogger.log("USBAccessoryActivity : " + onCallLocation + " with action: " + action);
			if(UsbManager.ACTION_USB_ACCESSORY_ATTACHED.equals(action)) {
				// Forward the attached accessory to the SDL transport as a broadcast.
				Intent usbAttached = new Intent("com.smartdevicelink.USB_ACCESSORY_ATTACHED");
				usbAttached.putExtra(UsbManager.EXTRA_ACCESSORY, (UsbAccessory) intent.getParcelableExtra(UsbManager.EXTRA_ACCESSORY));
				// The permission flag is false when the incoming intent does not carry it.
				usbAttached.putExtra(UsbManager.EXTRA_PERMISSION_GRANTED, intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false));
				sendBroadcast(usbAttached);

				// The proxy service starts 300 ms after the attach broadcast has been sent.
				UiThread2.runDelayed(new Runnable() {
					@Override
					public void run() {
						SdlManager.getInstance().startProxyService();
					}
				}, 300);
			}else if(UsbManager.ACTION_USB_ACCESSORY_DETACHED.equals(action)){
				SdlManager.getInstance().stopProxyService();
			}
		}
		finish();
	}
}
