package com.evrovan.map.android.sogounav.connect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;
import android.widget.TextView;

import com.evrovan.map.android.maps.AppStart;
import com.evrovan.map.android.maps.InstalledApp;
import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.connect.net.AcceptThread;
import com.evrovan.map.connect.net.Packet;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/** Phone link: the connect page waits for the phone over Bluetooth; a POI the phone sends shows as a dialog on the map. */
@RunWith(RobolectricTestRunner.class)
@Config(application = InstalledApp.class, shadows = ShadowRfcommChannelAdapter.class)
public class PhoneLinkTest {

    @Test
    public void poiSentByThePhoneShowsOnTheMap() throws Exception {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        MainActivity main = AppStart.toMap();
        BluetoothSocket phone = phoneOnConnectPage(main, adapter);

        JSONObject poi = new JSONObject().put("name", "王府井停车场").put("coord", new JSONArray().put(12959190).put(4853910))
                .put("addressObject", new JSONObject().put("address", "王府井大街").put("city", "北京市"));
        byte[] message = new JSONObject().put("code", 16384).put("data", poi).toString().getBytes("UTF-8");
        shadowOf(phone).getInputStreamFeeder().write(Packet.create(message, 0, message.length).getBytes());
        shadowOf(phone).getInputStreamFeeder().flush();

        // The dialog shows in the map's own window (a managed dialog of the car screen).
        android.view.View screen = main.getWindow().getDecorView();
        assertTrue(showsSoon(screen, "收到位置信息"));
        assertTrue(shows(screen, "王府井停车场"));
        assertTrue(shows(screen, "王府井大街"));

        // The phone hears back (after the unit's own introduction) that the unit has the place.
        java.io.InputStream fromUnit = shadowOf(phone).getOutputStreamSink();
        byte[] sent = new byte[fromUnit.available()];
        fromUnit.read(sent);
        JSONObject last = null;
        for (int at = 0; at + 8 <= sent.length; ) {
            Packet packet = Packet.fromBytes(sent, at, sent.length - at);
            last = new JSONObject(new String(packet.getData(), "UTF-8"));
            at += 8 + packet.getLength();
        }
        assertNotNull(last);
        assertEquals(20480, last.getInt("code"));
        assertEquals("王府井停车场", last.getJSONObject("data").getString("name"));
    }

    @Test
    public void poiLongerThanOneFrameShowsOnTheMap() throws Exception {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        MainActivity main = AppStart.toMap();
        BluetoothSocket phone = phoneOnConnectPage(main, adapter);

        // About 1100 bytes: the phone writes three frames (512, 512 and the rest) back to back.
        JSONObject poi = new JSONObject().put("name", "王府井停车场").put("coord", new JSONArray().put(12959190).put(4853910))
                .put("addressObject", new JSONObject().put("address", "王府井大街").put("city", "北京市"))
                .put("desc", new String(new char[300]).replace('\0', '路'));
        byte[] message = new JSONObject().put("code", 16384).put("data", poi).toString().getBytes("UTF-8");
        java.io.ByteArrayOutputStream frames = new java.io.ByteArrayOutputStream();
        for (int at = 0; at < message.length; at += 512) {
            frames.write(Packet.create(message, at, Math.min(512, message.length - at)).getBytes());
        }
        shadowOf(phone).getInputStreamFeeder().write(frames.toByteArray());
        shadowOf(phone).getInputStreamFeeder().flush();

        android.view.View screen = main.getWindow().getDecorView();
        assertTrue(showsSoon(screen, "收到位置信息"));
        assertTrue(shows(screen, "王府井停车场"));
    }

    /** Opens the connect page and connects a phone to its Bluetooth server; returns the phone's socket. */
    private static BluetoothSocket phoneOnConnectPage(MainActivity main, BluetoothAdapter adapter) {
        SysUtils.startPage(ConnectPage.class, null);
        ConnectPage page = (ConnectPage) AppStart.waitForPage(main, ConnectPage.class, 3000);
        AppStart.idle(500);

        AcceptThread server = ReflectionHelpers.getField(page, "bluetoothServer");
        assertNotNull(server);
        BluetoothServerSocket serverSocket = ReflectionHelpers.getField(server, "serverSocket");
        assertNotNull(serverSocket);
        return shadowOf(serverSocket).deviceConnected(adapter.getRemoteDevice("00:11:22:AA:BB:CC"));
    }

    /** Runs the app for up to 5 s until the text shows. */
    private static boolean showsSoon(android.view.View v, String text) {
        long end = System.currentTimeMillis() + 5000;
        while (!shows(v, text) && System.currentTimeMillis() < end) {
            AppStart.idle(200);
        }
        return shows(v, text);
    }

    private static boolean shows(android.view.View v, String text) {
        if (!v.isShown()) {
            return false;
        }
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return true;
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                if (shows(g.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
