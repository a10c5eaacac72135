/*
 * Shows the main layout, starts XiaopPhoneService, and places a call to the fixed number "1000"
 * through the engine that Receiver returns whenever the call button is pressed.
 */
package com.evrovan.ted.eit.xiaop.phone.lib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.Button;

import org.sipdroid.sipua.Receiver;

public class TestActivity extends Activity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        // Starting the service here loads or creates the phone configuration and asks the engine
        // to register, which the click handler's call relies on.
        startService(new Intent(this, XiaopPhoneService.class));
        ((Button) findViewById(R.id.call)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String number = "1000";
                Receiver.engine(TestActivity.this).call(number, false);
            }
        });
    }
}
