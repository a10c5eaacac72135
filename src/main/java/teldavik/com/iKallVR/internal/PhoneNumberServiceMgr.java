/*
 * Binds to a phone number service located through an Intent action, and uses it to look up the
 * city for a number; brand lookups go to BrandQuery instead. The single instance is built on the
 * first getInstance call, which starts the binding. The IPhoneNumberService field stays null until
 * the connection callback sets it, and is cleared again on disconnect. Queries made while it is
 * null return null.
 */
package teldavik.com.iKallVR.internal;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import teldavik.com.util.SystemHelper;

public class PhoneNumberServiceMgr {
    private static final String SERVICE_ACTION = "teldavik.dls.PhoneNumberService";
    private static final String TAG = "PhoneNumberServiceMgr";
    private static PhoneNumberServiceMgr instance = null;

    private PhoneServiceConnection connection = null;
    private Context context = null;
    private IPhoneNumberService service = null;
    private BrandQuery brandQuery = null;

    private class PhoneServiceConnection implements ServiceConnection {

        @Override
        public void onServiceConnected(ComponentName component, IBinder binder) {
            Log.d(TAG, "===== onServiceConnected =====");
            // An interface that is already set is kept. After onServiceDisconnected clears it, the
            // next connection sets it anew.
            if (service == null)
                service = IPhoneNumberService.Stub.asInterface(binder);
        }

        @Override
        public void onServiceDisconnected(ComponentName component) {
            Log.d(TAG, "===== onServiceDisconnected =====: component = " + component.flattenToString());
            if (service != null) {
                service = null;
            }
        }

    }

    private String queryBrandName(String number) {
        String brandName = null;

        if (service != null) {
            try {
                brandName = service.getBrandName(number);
            } catch (RemoteException e) {
                Log.d(TAG, "getBrandByName exception: " + e.getMessage());
            }
        }

        return brandName;
    }

    /* private由于是单例：此函数会被调用一次 */
    private PhoneNumberServiceMgr(Context context) {
        // Binding is started here, but the service field is set only later, when
        // onServiceConnected runs.
        this.context = context;
        this.connection = new PhoneServiceConnection();
        this.connectToService();
        this.brandQuery = BrandQuery.getInstance();
    }

    /* 开始绑定服务 */
    private void connectToService() {
        Log.d(TAG, "=== connectToService called ===");

        Intent intent = new Intent(SERVICE_ACTION);
        // If binding fails, service stays null and every city query returns null. Nothing here
        // tries to bind again.
        if (!SystemHelper.bindServiceByAction(context, intent, connection, Context.BIND_AUTO_CREATE)) {
            service = null;
            Log.d(TAG, "can not binder to phone number service...");
        }
    }

    /**
     * The context from the first call is kept for the binding; contexts passed on later calls are
     * ignored.
     */
    public static PhoneNumberServiceMgr getInstance(Context context) {
        if (instance == null)
            instance = new PhoneNumberServiceMgr(context);

        return instance;
    }

    // 返回号码的品牌名
    public String getBrandByName(String number) {
        // Does not use the bound service at all; the answer comes entirely from BrandQuery.
        return brandQuery.getBrandNameByNumber(number);
    }

    // 返回号码归属城市名（去掉第一个'.'及其之前的部分）
    public String queryCityByName(String number) {
        String cityName = null;

        if (service != null) {
            try {
                cityName = service.getCityName(number);
                if (cityName != null) {
                    // Example: a.b.c becomes b.c. With no '.' present, indexOf returns -1, so
                    // substring(0) keeps the whole string.
                    int flag = cityName.indexOf('.');
                    cityName = cityName.substring(flag + 1);
                }
            } catch (RemoteException e) {
                Log.d(TAG, "queryCityByName exception: " + e.getMessage());
            }
        } else
            Log.d(TAG, "queryCityByName: mService is null");

        return cityName;
    }

}
