package teldavik.com.ApplicationApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Binder;
import android.os.Looper;
import android.os.Message;
import android.os.Parcel;
import android.os.RemoteException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowServiceManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import norderex.base.android.tbox.ITBoxManager;
import norderex.base.android.tbox.TBoxManager;

import teldavik.com.global.Communication.AppDefine;
import teldavik.com.global.Communication.AppServiceConnector;
import teldavik.com.global.Communication.RemoteMessage;
import teldavik.com.iKallVR.SearchAction;
import teldavik.com.iKallVR.SearchActionID;
import teldavik.com.iKallVR.VoiceActionConvert;
import teldavik.com.iKallVR.VoiceActionID;
import teldavik.com.iKallVR.internal.MessageFactory;
import teldavik.com.reverse.ReverseManager;
import teldavik.com.reverse.TransferModel;
import teldavik.com.reverse.tranfer.IReverseClientCallback;
import teldavik.com.reverse.tranfer.ITransferManager;
import teldavik.com.reverse.tranfer.TransferManagerProxy;
import teldavik.com.util.FactoryModeDataHelper;
import teldavik.service.MainService;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NaviApiTest {

    private static RemoteMessage message(int what) {
        RemoteMessage msg = RemoteMessage.obtain();
        msg.what = what;
        msg.arg1 = 0;
        msg.arg2 = 0;
        return msg;
    }

    /** The head unit's main service, which binding to its action reaches. */
    private static MainService headUnitFor(Application app) {
        MainService headUnit = Robolectric.buildService(MainService.class).create().get();
        ComponentName name = new ComponentName(app.getPackageName(), MainService.class.getName());
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(name);
        shadowOf(app.getPackageManager()).addIntentFilterForService(name, new IntentFilter(AppServiceConnector.ACTION_MAIN_SERVICE));
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(AppServiceConnector.ACTION_MAIN_SERVICE).setComponent(name), name, headUnit.onBind(null));
        return headUnit;
    }

    @Test
    public void startLinksTheNavigationToTheHeadUnit() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MainService headUnit = headUnitFor(app);

        final List<String> events = new ArrayList<String>();
        NaviApi api = new NaviApi(app, new NaviApi.NaviCallback() {
            @Override
            public void OnPowerOff() {
                events.add("power off");
            }

            @Override
            public void OnReceiveMessage(Message msg) {
                events.add("message " + msg.what);
            }
        });
        api.NaviStart();
        shadowOf(Looper.getMainLooper()).idle();

        Message ready = Message.obtain();
        ready.what = NaviApi.NR_SOUNDBEGIN;
        api.PostMessage(ready);
        assertEquals(1, headUnit.getPosted().size());
        assertEquals(NaviApi.NR_SOUNDBEGIN, headUnit.getPosted().get(0).what);

        int navi = AppDefine.eAppType.AppNavi.ordinal();
        assertTrue(headUnit.sendToApp(navi, message(NaviApi.MessageType.RN_OFF)));
        // the head unit's own state codes stay inside the link, the others reach the app
        headUnit.sendToApp(navi, message(NaviApi.MessageType.RN_KEY));
        headUnit.sendToApp(navi, message(NaviApi.MessageType.RN_SET_VR_STATUS));
        assertEquals(2, events.size());
        assertEquals("power off", events.get(0));
        assertEquals("message " + NaviApi.MessageType.RN_SET_VR_STATUS, events.get(1));

        api.NaviStop();
        api.PostMessage(Message.obtain());
        assertEquals(1, headUnit.getPosted().size());
    }

    /** The factory settings of a car of mode 2, as the system setting provider answers them. */
    public static class FactorySettings extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[] {"type", "value", "index"});
            if ("CarMode".equals(selection)) {
                cursor.addRow(new Object[] {"int", "2", 0});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    @Test
    public void carInfoSendsCanDataOfTheFactoryCarMode() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MainService headUnit = headUnitFor(app);
        Robolectric.setupContentProvider(FactorySettings.class, FactoryModeDataHelper.AUTOHORITY);

        CarInfoApi api = new CarInfoApi(app, null);
        api.Open();
        shadowOf(Looper.getMainLooper()).idle();
        api.SendToCanInfo(new byte[] {0x2E, 0x01});

        assertEquals(1, headUnit.getPosted().size());
        assertEquals(1339, headUnit.getPosted().get(0).what);
        assertEquals(2, headUnit.getPosted().get(0).arg2);
    }

    @Test
    public void traceLogsAgainAfterCloseAndNewConfig() {
        TraceManager trace = TraceManager.GetInstant();
        trace.Close();
        trace.ConfigTrace(trace.new DefaultLog());
        TraceManager.e("NaviApiTest", "logged after close");
    }

    @Test
    public void unsavingLogsStopsOnTheNamedStorage() {
        Application app = RuntimeEnvironment.getApplication();
        InputMethodApi api = new InputMethodApi(app, null);
        api.SendSaveLogMode("#*extsd!");
        api.SendSaveLogMode("#*udisk!");

        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertEquals("ASTEROID_UNSAVE_EXTSD", sent.get(0).getAction());
        assertEquals("ASTEROID_UNSAVE_UDISK", sent.get(1).getAction());
    }

    @Test
    public void actionsWithoutAnIdComeAsUnknownMessages() {
        assertEquals(SearchActionID.ACTION_POI_RESULT,
                MessageFactory.getMessageFromSearchResult(new Intent(SearchAction.ACTION_POI_RESULT)).what);
        assertEquals(-1, MessageFactory.getMessageFromSearchResult(new Intent(SearchAction.ACTION_WASHING_INDEX_RESULT)).what);
        assertEquals(-1, MessageFactory.getMessageFromSearchResult(new Intent(SearchAction.ACTION_SHOW_MAX_ERRORS)).what);
        String wechat = VoiceActionConvert.getStringFromId(VoiceActionID.ACTION_ID_WECHAT);
        assertEquals(-1, MessageFactory.getMessageFromIntent(new Intent(wechat)).what);
    }

    @Test
    public void tboxManagerReachesTheRunningTboxService() {
        Binder tbox = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                reply.writeNoException();
                reply.writeInt(TBoxManager.RINGING);
                return true;
            }
        };
        ShadowServiceManager.addBinderService(TBoxManager.TBOX_SERVICE, ITBoxManager.class, ITBoxManager.Stub.asInterface(tbox));
        assertEquals(TBoxManager.RINGING, TBoxManager.getDefault().getCallState());
    }

    @Test
    public void reverseStatesReachAManagerMadeBeforeTheSignalServiceIsUp() {
        final List<Integer> states = new ArrayList<Integer>();
        new ReverseManager(RuntimeEnvironment.getApplication(), new ReverseManager.onReverseCallBack() {
            @Override
            public void onReversePreStateChange(int state) {
            }

            @Override
            public void onReverseStateChange(int state) {
                states.add(state);
            }
        });
        // the service comes up after the manager, and tells each registered client the state
        Binder signals = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                if (code == ITransferManager.TRANSACTION_reg_reverse_client) {
                    data.enforceInterface(ITransferManager.DESCRIPTOR);
                    IReverseClientCallback.Stub.asInterface(data.readStrongBinder()).onReverseChange(TransferModel.STATE_REVERSE_IN);
                }
                reply.writeNoException();
                reply.writeInt(0);
                return true;
            }
        };
        ShadowServiceManager.addBinderService("dls_vehicle_signal_service", ITransferManager.class, TransferManagerProxy.getInstance(signals));
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            if ("InitCarManager".equals(looper.getThread().getName())) {
                shadowOf(looper).idleFor(Duration.ofMillis(500));
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, states.size());
        assertEquals(TransferModel.STATE_REVERSE_IN, (int) states.get(0));
    }
}
