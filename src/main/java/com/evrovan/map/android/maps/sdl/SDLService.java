/*
 * Runs as an Android Service that owns one SmartDeviceLink proxy over a USB accessory transport
 * and receives every proxy callback, bridging a vehicle head unit and the navigation app.
 * startProxy registers the app. HMI-status and permission callbacks then decide when video may
 * start, and getSurface creates the encoder input surface the app draws into. stopProxy resets
 * per-connection state, while destroyProxy disposes the proxy from onDestroy. All outgoing
 * requests draw correlation ids from one synchronized counter, and the icon upload, VIN query,
 * speech list and menu-command queue match responses back by those ids. Voice audio from
 * pass-through feeds a lazily created recognizer, keyboard interactions report to an
 * InputListener, and status, touch, GPS and vehicle data go to the single SDLListener.
 */
package com.evrovan.map.android.maps.sdl;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.usb.UsbAccessory;
import android.hardware.usb.UsbManager;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.view.Surface;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.bralelix.security.AppLinkSecurityService;
import com.smartdevicelink.exception.SdlException;
import com.smartdevicelink.proxy.RPCRequest;
import com.smartdevicelink.proxy.RPCResponse;
import com.smartdevicelink.proxy.SdlProxyALM;
import com.smartdevicelink.proxy.TTSChunkFactory;
import com.smartdevicelink.proxy.callbacks.OnServiceEnded;
import com.smartdevicelink.proxy.callbacks.OnServiceNACKed;
import com.smartdevicelink.proxy.interfaces.IProxyListenerALM;
import com.smartdevicelink.proxy.rpc.AddCommand;
import com.smartdevicelink.proxy.rpc.AddCommandResponse;
import com.smartdevicelink.proxy.rpc.AddSubMenuResponse;
import com.smartdevicelink.proxy.rpc.Alert;
import com.smartdevicelink.proxy.rpc.AlertManeuver;
import com.smartdevicelink.proxy.rpc.AlertManeuverResponse;
import com.smartdevicelink.proxy.rpc.AlertResponse;
import com.smartdevicelink.proxy.rpc.AudioPassThruCapabilities;
import com.smartdevicelink.proxy.rpc.ChangeRegistrationResponse;
import com.smartdevicelink.proxy.rpc.CreateInteractionChoiceSetResponse;
import com.smartdevicelink.proxy.rpc.DeleteCommand;
import com.smartdevicelink.proxy.rpc.DeleteCommandResponse;
import com.smartdevicelink.proxy.rpc.DeleteFileResponse;
import com.smartdevicelink.proxy.rpc.DeleteInteractionChoiceSetResponse;
import com.smartdevicelink.proxy.rpc.DeleteSubMenuResponse;
import com.smartdevicelink.proxy.rpc.DeviceInfo;
import com.smartdevicelink.proxy.rpc.DiagnosticMessageResponse;
import com.smartdevicelink.proxy.rpc.DialNumberResponse;
import com.smartdevicelink.proxy.rpc.DisplayCapabilities;
import com.smartdevicelink.proxy.rpc.EndAudioPassThru;
import com.smartdevicelink.proxy.rpc.EndAudioPassThruResponse;
import com.smartdevicelink.proxy.rpc.GPSData;
import com.smartdevicelink.proxy.rpc.GenericResponse;
import com.smartdevicelink.proxy.rpc.GetDTCsResponse;
import com.smartdevicelink.proxy.rpc.GetVehicleData;
import com.smartdevicelink.proxy.rpc.GetVehicleDataResponse;
import com.smartdevicelink.proxy.rpc.GetWayPointsResponse;
import com.smartdevicelink.proxy.rpc.Image;
import com.smartdevicelink.proxy.rpc.ImageResolution;
import com.smartdevicelink.proxy.rpc.KeyboardProperties;
import com.smartdevicelink.proxy.rpc.ListFiles;
import com.smartdevicelink.proxy.rpc.ListFilesResponse;
import com.smartdevicelink.proxy.rpc.MenuParams;
import com.smartdevicelink.proxy.rpc.OnAudioPassThru;
import com.smartdevicelink.proxy.rpc.OnButtonEvent;
import com.smartdevicelink.proxy.rpc.OnButtonPress;
import com.smartdevicelink.proxy.rpc.OnCommand;
import com.smartdevicelink.proxy.rpc.OnDriverDistraction;
import com.smartdevicelink.proxy.rpc.OnHMIStatus;
import com.smartdevicelink.proxy.rpc.OnHashChange;
import com.smartdevicelink.proxy.rpc.OnKeyboardInput;
import com.smartdevicelink.proxy.rpc.OnLanguageChange;
import com.smartdevicelink.proxy.rpc.OnLockScreenStatus;
import com.smartdevicelink.proxy.rpc.OnPermissionsChange;
import com.smartdevicelink.proxy.rpc.OnStreamRPC;
import com.smartdevicelink.proxy.rpc.OnSystemRequest;
import com.smartdevicelink.proxy.rpc.OnTBTClientState;
import com.smartdevicelink.proxy.rpc.OnTouchEvent;
import com.smartdevicelink.proxy.rpc.OnVehicleData;
import com.smartdevicelink.proxy.rpc.OnWayPointChange;
import com.smartdevicelink.proxy.rpc.PerformAudioPassThru;
import com.smartdevicelink.proxy.rpc.PerformAudioPassThruResponse;
import com.smartdevicelink.proxy.rpc.PerformInteraction;
import com.smartdevicelink.proxy.rpc.PerformInteractionResponse;
import com.smartdevicelink.proxy.rpc.PermissionItem;
import com.smartdevicelink.proxy.rpc.PutFile;
import com.smartdevicelink.proxy.rpc.PutFileResponse;
import com.smartdevicelink.proxy.rpc.ReadDIDResponse;
import com.smartdevicelink.proxy.rpc.ResetGlobalPropertiesResponse;
import com.smartdevicelink.proxy.rpc.ScreenParams;
import com.smartdevicelink.proxy.rpc.ScrollableMessageResponse;
import com.smartdevicelink.proxy.rpc.SdlMsgVersion;
import com.smartdevicelink.proxy.rpc.SendLocationResponse;
import com.smartdevicelink.proxy.rpc.SetAppIconResponse;
import com.smartdevicelink.proxy.rpc.SetDisplayLayoutResponse;
import com.smartdevicelink.proxy.rpc.SetGlobalProperties;
import com.smartdevicelink.proxy.rpc.SetGlobalPropertiesResponse;
import com.smartdevicelink.proxy.rpc.SetMediaClockTimerResponse;
import com.smartdevicelink.proxy.rpc.ShowConstantTbt;
import com.smartdevicelink.proxy.rpc.ShowConstantTbtResponse;
import com.smartdevicelink.proxy.rpc.ShowResponse;
import com.smartdevicelink.proxy.rpc.SliderResponse;
import com.smartdevicelink.proxy.rpc.SoftButton;
import com.smartdevicelink.proxy.rpc.Speak;
import com.smartdevicelink.proxy.rpc.SpeakResponse;
import com.smartdevicelink.proxy.rpc.StreamRPCResponse;
import com.smartdevicelink.proxy.rpc.SubscribeButtonResponse;
import com.smartdevicelink.proxy.rpc.SubscribeVehicleDataResponse;
import com.smartdevicelink.proxy.rpc.SubscribeWayPointsResponse;
import com.smartdevicelink.proxy.rpc.SystemRequestResponse;
import com.smartdevicelink.proxy.rpc.TTSChunk;
import com.smartdevicelink.proxy.rpc.UnsubscribeButtonResponse;
import com.smartdevicelink.proxy.rpc.UnsubscribeVehicleDataResponse;
import com.smartdevicelink.proxy.rpc.UnsubscribeWayPointsResponse;
import com.smartdevicelink.proxy.rpc.UpdateTurnListResponse;
import com.smartdevicelink.proxy.rpc.VrHelpItem;
import com.smartdevicelink.proxy.rpc.enums.AppHMIType;
import com.smartdevicelink.proxy.rpc.enums.AudioType;
import com.smartdevicelink.proxy.rpc.enums.BitsPerSample;
import com.smartdevicelink.proxy.rpc.enums.ButtonPressMode;
import com.smartdevicelink.proxy.rpc.enums.FileType;
import com.smartdevicelink.proxy.rpc.enums.HMILevel;
import com.smartdevicelink.proxy.rpc.enums.ImageType;
import com.smartdevicelink.proxy.rpc.enums.InteractionMode;
import com.smartdevicelink.proxy.rpc.enums.KeyboardEvent;
import com.smartdevicelink.proxy.rpc.enums.Language;
import com.smartdevicelink.proxy.rpc.enums.LayoutMode;
import com.smartdevicelink.proxy.rpc.enums.Result;
import com.smartdevicelink.proxy.rpc.enums.SamplingRate;
import com.smartdevicelink.proxy.rpc.enums.SdlDisconnectedReason;
import com.smartdevicelink.proxy.rpc.enums.SoftButtonType;
import com.smartdevicelink.proxy.rpc.enums.SpeechCapabilities;
import com.smartdevicelink.proxy.rpc.enums.SystemAction;
import com.smartdevicelink.proxy.rpc.enums.TriggerSource;
import com.smartdevicelink.transport.USBTransport;
import com.smartdevicelink.transport.USBTransportConfig;
import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.maps.domain.InputPoi;
import com.evrovan.map.android.maps.notification.NotificationHelper;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.maps.util.SessionLog;
import com.evrovan.map.android.maps.widget.MessageToastManager;
import com.evrovan.map.android.maps.widget.notification.NotificationBuilderFactory;
import com.evrovan.map.android.sogounav.ServiceLocator;
import com.evrovan.map.android.sogounav.favorite.FavoritesModel;
import com.evrovan.map.android.sogounav.route.RouteLauncher;
import com.evrovan.map.android.sogounav.route.drive.DriveRouteCodes;
import com.evrovan.map.android.sogounav.route.mapselect.MapSelectPage;
import com.evrovan.map.android.sogounav.search.service.PoiProtolTools;
import com.evrovan.map.mobile.app.Page;
import com.evrovan.map.mobile.common.Global;
import com.evrovan.map.mobile.common.thread.UiThread2;
import com.evrovan.map.mobile.log.FileLogger;
import com.evrovan.map.mobile.mapsdk.data.Poi;
import com.evrovan.map.mobile.mapsdk.protocol.favorsync.FavorSyncPoiBase;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;
import com.evrovan.org.chromium.ui.R;
import com.evrovan.speech.framework.CoreControl;
import com.evrovan.speech.listener.OutsideCallListener;
import com.evrovan.tts.offline.listener.TTSPlayerListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.Vector;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;

/**
 * 与SDLPlatform交互的服务
 */
public class SDLService extends Service implements IProxyListenerALM {

    /**
     * Re-exports SdlLogger's log file name so callers can reach it through this service class.
     */
    public static final String LOG_FILE = SdlLogger.LOG_FILE_NAME;

    /**
     * Matches one digit immediately followed by one ASCII letter; processSpeakString uses the
     * compiled form to put a space between the two characters.
     */
    private static final String PATTERN = "(\\d)[A-Za-z]";
    // last OnHMIStatus recieved
    private OnHMIStatus mLastOnHMIStatus;
    /**
     * The only proxy for the connection. It is null until startProxy succeeds, and null again
     * after a failed start or destroyProxy, so most callers null-check it before use.
     */
    private SdlProxyALM mSdlProxy;
    private Surface mSurface;
    /**
     * Becomes true once getSurface holds a surface; stopProxy clears it. While it is false, the
     * HMI and permission handlers keep posting the certificate status message instead of treating
     * video as running.
     */
    private boolean isSurfaceInited = false;
    /**
     * Shared correlation-id counter, incremented under the instance lock by
     * sendRpcRequest(RPCRequest) and nextCorrId. Each call consumes a fresh id even when the
     * request is then dropped for lack of a connection.
     */
    public int autoIncCorrId = 0;
    /**
     * Remaining resends of the icon PutFile; reset to MAX_RETRY_COUNT on success, so consecutive
     * failures trigger at most 10 resends.
     */
    private int iconRetryCount = 10;
    /**
     * Remaining resends of SetAppIcon, with the same reset-on-success rule as iconRetryCount.
     */
    private int setIconRetryCount = 10;
    private static final int MAX_RETRY_COUNT = 10;
    /**
     * Texts of the last ShowConstantTbt sent; showConstantTBT skips a call whose two texts both
     * equal these.
     */
    private String mLastTBTText1, mLastTBTText2;
    /**
     * When true, the next showConstantTBT first sends an AlertManeuver. stopProxy sets it, and
     * onAlertManeuverResponse sets it to the inverse of the response's success.
     */
    private boolean needSendAlertManeuver = true;
    /**
     * One-shot listener set by showAlert; onOnButtonPress clears it after the first press it
     * delivers.
     */
    private ButtonClickListener mOnButtonClickListener;
    private SDLListener mSDLListener = null;
    /**
     * True for AUDIBLE and ATTENUATED audio streaming states, false for NOT_AUDIBLE; only
     * onOnHMIStatus writes it.
     */
    private boolean isAudible = false;
    /**
     * Speak requests waiting for their SpeakResponse, matched by correlation id. isSpeaking
     * reports whether it is non-empty, and stopProxy empties it without notifying the callbacks.
     */
    private ArrayList<SpeakRequest> mSpeakList = new ArrayList<>();
    private File mAudioRecorderFile = null;
    private SDLAudioRecorder mAudioRecorder = new SDLAudioRecorder();

    /**
     * PCM stream to the head unit, opened lazily by setupAudioStream and set back to null whenever
     * a write fails or destoryAudioStream runs.
     */
    private OutputStream mAudioOutputStream;

    /**
     * Copied from the proxy's HMI capabilities in firstRun; false until then.
     */
    private boolean hasNavigation = false;

    /**
     * Guards firstRun so it runs once per unbroken run of statuses flagged as first run.
     */
    private boolean isFirstRun = false;

    /**
     * Cached result of isSDLLanguageChinese, valid only while isCheckLanguage is true.
     */
    private boolean isLanguageChinese = false;

    /**
     * True once the language has been read from a live proxy; stopProxy clears both cache fields
     * so a new connection reads the language again.
     */
    private boolean isCheckLanguage = false;

    public void setSDLListener(SDLListener listener) {
        mSDLListener = listener;
    }

    /**
     * Integer.MIN_VALUE means not yet computed. The first HMI status stores -2, -1 or the parsed
     * build number, and that value is kept for the life of the service because stopProxy does not
     * reset it.
     */
    int mVechicleVersionCode = Integer.MIN_VALUE;

    /**
     * Volatile because stopProxy and the HMI_FULL branch write it from proxy callbacks while
     * drainEncoder reads it from its caller's thread. stopProxy returns early while it is true,
     * and HMI_FULL sets it back to false.
     */
    private volatile boolean isProxyStop = false;

    /**
     * Written nowhere in this class.
     */
    private int mRetryCount = 0;

    /**
     * isAudioPassThru gates incoming pass-through chunks: startMicRecord sets it and stopMicRecord
     * clears it. isAudioData is raised by the first chunk and cleared by either pass-through
     * response.
     */
    private boolean isAudioData = false, isAudioPassThru = false;

    /**
     * Creates the proxy once; later calls only log while mSdlProxy is non-null. Registration uses
     * preference values with built-in defaults, the first USB accessory the transport supports,
     * and this service as the listener for every callback.
     */
    public void startProxy() {
        SdlLogger.log("SDLService startProxy : " + mSdlProxy);
        if (mSdlProxy == null) {
            try {
                // Each setting falls back to the default given here when the preference key is
                // absent.
                SharedPreferences prefs = getApplicationContext().getSharedPreferences("SyncProxyTesterPrefs", Context.MODE_PRIVATE);
                boolean isMediaApp;
                String appName, appSynonym1, appSynonym2, appTTSName, ngnName, appId;
                SpeechCapabilities appTTSType;
                Language desiredLang;
                Language desiredHMILang;
                AppHMIType desiredType;
                String hash;

                isMediaApp = prefs.getBoolean("isMediaApp", false);
                appName = prefs.getString("appName", "蓝途导航");
                appSynonym1 = prefs.getString("appSynonym1", "蓝途导航");
                appSynonym2 = prefs.getString("appSynonym2", "蓝途导航应用");
                appTTSName = prefs.getString("appTTSName", "蓝途导航");
                ngnName = prefs.getString("ngnName", "Lantu");
                appTTSType = SpeechCapabilities.valueForString(prefs.getString("appTTSType", SdlConfig.TEXT_CAPABILITY));
                Vector< TTSChunk > ttsName = new Vector< TTSChunk >();
                ttsName.add(TTSChunkFactory.createChunk(appTTSType, appTTSName));
                appId = prefs.getString("appId", "YOUR_SDL_APP_ID");

                // Stored names must match enum constant names exactly; valueOf throws
                // IllegalArgumentException otherwise, and only SdlException is caught below.
                desiredLang = Language.valueOf(prefs.getString("desiredLang", SdlConfig.LANGUAGE));
                desiredHMILang = Language.valueOf(prefs.getString("desiredHMILang", SdlConfig.HMI_LANGUAGE));
                desiredType = AppHMIType.valueOf(prefs.getString("desiredHMIType", "NAVIGATION"));
                // Resumption hash handed to the proxy; null when none has been stored.
                hash  = prefs.getString("appResumeHash", null);

                Vector< AppHMIType > appType = new Vector< AppHMIType >();
                appType.add(desiredType);

                Vector< String > vrSynonyms = new Vector< String >();
                vrSynonyms.add(appSynonym1);
                vrSynonyms.add(appSynonym2);

                // Advertises message protocol version 2.2 during registration.
                SdlMsgVersion sdlMsgVersion = new SdlMsgVersion();
                sdlMsgVersion.setMajorVersion(2);
                sdlMsgVersion.setMinorVersion(2);

                // Takes the first attached accessory that USBTransport reports as supported. If
                // none matches, or the list is null, mAccessory stays null and is passed to the
                // transport config unchanged.
                UsbManager mUsbManager = (UsbManager) getApplicationContext().getSystemService(Context.USB_SERVICE);
                UsbAccessory[] accessoryList = mUsbManager.getAccessoryList();
                UsbAccessory mAccessory = null;
                if (accessoryList != null) {
                    for (UsbAccessory usbAccessory : accessoryList) {
                        boolean ret = USBTransport.isAccessorySupported(usbAccessory);
                        if (ret) {
                            mAccessory = usbAccessory;
                            break;
                        }
                    }
                }
                USBTransportConfig transport = new USBTransportConfig(getApplicationContext(), mAccessory, false, false);

                // Registration starts here. From this point the proxy calls back into the
                // IProxyListenerALM methods of this service.
                mSdlProxy = new SdlProxyALM(this, null, appName,
                        ttsName, ngnName, vrSynonyms,
                        isMediaApp, sdlMsgVersion, desiredLang,
                        desiredHMILang, appType, appId,
                        null, false, false,
                        hash, transport);

                // The security service is registered only when SdlConfig.enableTouch is set. The
                // same flag is later passed as the encryption setting of createOpenGLInputSurface
                // and startPCM, as the getSurface log labels it.
                if (SdlConfig.enableTouch) {
                    List securityClassList = new ArrayList<>();
                    securityClassList.add(AppLinkSecurityService.class);
                    mSdlProxy.setSdlSecurityClassList(securityClassList);
                }
            } catch (SdlException e) {
                SdlLogger.log(FileLogger.stackTraceToString(e));
                e.printStackTrace();
                // A failed start leaves no proxy and stops the service, so every later null check
                // on mSdlProxy short-circuits.
                mSdlProxy = null;
                stopSelf();
            }
        }
        SdlLogger.log("SDLService startProxy end : " + mSdlProxy);
    }

    public boolean isSurfaceInited() {
        return isSurfaceInited;
    }

    /**
     * Only drops the reference; isSurfaceInited stays as it was. The next getSurface call then
     * builds a new surface from the proxy.
     */
    public void destroySurface() {
        mSurface = null;
    }

    /**
     * Returns the cached surface when there is one. Otherwise it asks the proxy to create an
     * OpenGL input surface for the video stream and returns null if there is no proxy or creation
     * throws. onSurfaceReady fires only when a surface is newly created, not on the cached path.
     */
    public Surface getSurface() {
        SdlLogger.log("SDLService getSurface : " + mSurface);
        if (mSurface != null) {
            isSurfaceInited = true;
            return mSurface;
        }
        try {
            if (mSdlProxy != null) {
                int bitrate;
                // A non-zero SdlConfig.MIN_VALUE overrides the computed bitrate. Otherwise it is
                // width × height × the frame-rate argument / 5; for example 800 × 480 at 30 gives
                // 2,304,000.
                if (SdlConfig.MIN_VALUE != 0) {
                    bitrate = SdlConfig.MIN_VALUE;
                } else {
                    bitrate = SdlConfig.SCREEN_WIDTH * SdlConfig.SCREEN_HEIGHT * SdlConfig.SEARCH_LIMIT / 5;
                }
                // Arguments are, in order, frame rate, interval, width and height (SdlConfig
                // values that firstRun may have rounded to even numbers), bitrate, and the
                // encryption flag.
                mSurface = mSdlProxy.createOpenGLInputSurface(SdlConfig.SEARCH_LIMIT, SdlConfig.RETRY_COUNT, SdlConfig.SCREEN_WIDTH, SdlConfig.SCREEN_HEIGHT, bitrate, SdlConfig.enableTouch);
                SdlLogger.log(String.format("SDLService getSurface : create %s with fps:%s, interval:%s width:%s, height%s, bitrate:%s, encrypted:%s",
                        mSurface, SdlConfig.SEARCH_LIMIT, SdlConfig.RETRY_COUNT, SdlConfig.SCREEN_WIDTH, SdlConfig.SCREEN_HEIGHT, bitrate, SdlConfig.enableTouch));
            }
        } catch (Exception e) {
            SdlLogger.log(FileLogger.stackTraceToString(e));
            e.printStackTrace();
        }
        if (mSurface != null) {
            isSurfaceInited = true;
            if (mSDLListener != null) {
                mSDLListener.onSurfaceReady();
            }
        }
        return mSurface;
    }

    /**
     * Pushes pending encoder output to the proxy without signalling end of stream. It is a no-op
     * after stopProxy until an HMI_FULL status clears isProxyStop.
     */
    public void drainEncoder() {
        if (mSdlProxy != null && !isProxyStop) {
            mSdlProxy.drainEncoder(false);
        }
    }

    /**
     * Full teardown, reached from onDestroy: disposes the proxy, drops the surface, and clears the
     * button, recognizer and keyboard listeners. The TTS player teardown is posted to the UI
     * thread and may run after the rest of this method.
     */
    private void destroyProxy() {
        UiThread2.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                destoryTTSPlayer();
            }
        });
        SdlLogger.log("SDLService destroyProxy : " + mSdlProxy);
        if (mSdlProxy != null) {
            try {
                if (false) {
                    throw (SdlException) null;
                }
                mSdlProxy.dispose();
            } catch (SdlException e) {
                SdlLogger.log(FileLogger.stackTraceToString(e));
                e.printStackTrace();
            }
            mSdlProxy = null;
        }
        if (mSurface != null) {
            mSurface = null;
        }
        mOnButtonClickListener = null;
        mSDLRecongizerListener = null;
        mSDLInputListener = null;
    }

    @Override
    public void onOnHMIStatus(OnHMIStatus status) {
        // The software version is read only on the first status. A -1 result, meaning no match, is
        // stored too and never re-read.
        if (mVechicleVersionCode == Integer.MIN_VALUE) {
            mVechicleVersionCode = getSystemSoftwareVersionCode();
        }
        if (mVechicleVersionCode == VECHICLE_VERSION_SYNC_OLD) {
            // not supported;
            return;
        }
        if (mSDLListener != null) {
            mSDLListener.onHmiStatus(status);
        }
        SdlLogger.log("onOnHMIStatus  " + status.getFirstRun() + "," + status.getSystemContext() + "," + status.getAudioStreamingState() + "," + status.getHmiLevel());
        // Only these four system contexts are acted on. In any other context, nothing changes
        // apart from the listener call above, including mLastOnHMIStatus.
        switch (status.getSystemContext()) {
            case SYSCTXT_MAIN:
            case SYSCTXT_VRSESSION:
            case SYSCTXT_MENU:
            case SYSCTXT_HMI_OBSCURED:
                SdlLogger.log("onOnHMIStatus->" + status.getHmiLevel() + " 准备:isSurfaceInited=" + isSurfaceInited + ",mPolicyTableUpdated=" + mPolicyTableUpdated);
                switch (status.getHmiLevel()) {
                    case HMI_FULL:
                    {
                        // Clears the flag set by stopProxy, so stopProxy and drainEncoder work
                        // again for this connection.
                        isProxyStop = false;
                        String vehicleMake = getVehicleMake();
                        // Case-insensitive comparison of the vehicle make against a fixed brand
                        // string. A null make gives false.
                        isMakeLincoln = "lincoln".equalsIgnoreCase(vehicleMake);
                        if (mSDLListener != null) {
                            mSDLListener.onSyncVersionChecked(isSyncVersion17());
                        }
                        // With policy ready but no surface yet, the status message is posted and
                        // startTimerForWaitingDevice posts its own message. When policy is not
                        // ready, the download message is shown only on a first-run status.
                        if (!isSurfaceInited && mPolicyTableUpdated) {
                            if (mSDLListener != null) {
                                SdlLogger.log("onOnHMIStatus->HMI_FULL 准备开始传输视频，正在验证证书");
                                mSDLListener.onStatusMessage("准备开始传输视频，正在验证证书...", false);
                            }
                            startTimerForWaitingDevice();
                        } else if (!mPolicyTableUpdated && status.getFirstRun() && mSDLListener != null) {
                            SdlLogger.log("onOnHMIStatus->HMI_FULL 正在下载应用程序设置和证书，请确认车辆GPS信号良好");
                            mSDLListener.onStatusMessage("正在下载应用程序设置和证书，请确认车辆GPS信号良好", false);
                        }
                        // First-run setup runs after DELAYED_SHORT (2 s) on rpcHandler, in a fixed
                        // order: global properties, welcome log, AlertManeuver, voice commands,
                        // VIN request. An exception in any step skips the steps after it.
                        if (status.getFirstRun()) {
                            rpcHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        setGlobalProperties();
                                        performWelcomeMessage();
                                        sendAlertManeuver();
                                        addVRCommand();
                                        getVehicleVinData();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }, DELAYED_SHORT);
                        }
                    }
                    break;
                    case HMI_LIMITED:
                    // Same certificate and policy messages as HMI_FULL, except that the policy
                    // download message does not depend on the first-run flag.
                    if (!isSurfaceInited && mPolicyTableUpdated) {
                        if (mSDLListener != null) {
                            SdlLogger.log("onOnHMIStatus->HMI_LIMITED 准备开始传输视频，正在验证证书");
                            mSDLListener.onStatusMessage("准备开始传输视频，正在验证证书...", false);
                        }
                        startTimerForWaitingDevice();
                    } else if (!mPolicyTableUpdated && mSDLListener != null) {
                        SdlLogger.log("onOnHMIStatus->HMI_LIMITED 正在下载应用程序设置和证书，请确认车辆GPS信号良好");
                        mSDLListener.onStatusMessage("正在下载应用程序设置和证书，请确认车辆GPS信号良好", false);
                    }
                    break;
                    // BACKGROUND and NONE reset per-connection state but keep the proxy alive;
                    // only NONE also tells the listener.
                    case HMI_BACKGROUND:
                        stopProxy();
                        break;
                    case HMI_NONE:
                        stopProxy();
                        if (mSDLListener != null) {
                            mSDLListener.onHmiNone();
                        }
                        break;
                    // An unrecognized HMI level returns before audio handling and before
                    // mLastOnHMIStatus is saved.
                    default:
                        return;
                }

                switch (status.getAudioStreamingState()) {
                    case AUDIBLE:
                        // play audio if applicable
                        isAudible = true;
                        UiThread2.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                setupTTSPlayer();
                            }
                        });
                        break;
                    case NOT_AUDIBLE:
                        // pause/stop/mute audio if applicable
                        isAudible = false;
                        UiThread2.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                destoryTTSPlayer();
                            }
                        });
                        break;
                    // ATTENUATED counts as audible but leaves the TTS player as it is.
                    case ATTENUATED:
                        isAudible = true;
                        break;
                    // An unrecognized audio state also returns before the first-run check and
                    // before the status is saved.
                    default:
                        return;
                }

                // Example: two consecutive first-run statuses run firstRun once. A later status
                // without the flag resets the guard, so a further flagged status would run it
                // again.
                if (status.getFirstRun() && !isFirstRun) {
                    isFirstRun = true;
                    firstRun();
                } else {
                    isFirstRun = false;
                }

                // Save the last HMI Status received
                mLastOnHMIStatus = status;
                break;
            default:
                break;
        }
    }

    public boolean hasNavigation() {
        return hasNavigation;
    }

    /**
     * Lists the head unit's files, which starts the icon upload chain through onListFilesResponse.
     * It then records navigation availability and copies the head unit's image resolution into
     * SdlConfig for later surface creation.
     */
    private void firstRun() {

        listFile();
        try {
            hasNavigation = mSdlProxy.getHmiCapabilities().isNavigationAvailable();
            DisplayCapabilities displayCapabilities = mSdlProxy.getDisplayCapabilities();
            SdlLogger.log("SDLService displayCapabilities :" + displayCapabilities);

            if (displayCapabilities != null) {
                ScreenParams screenParams = displayCapabilities.getScreenParams();
                SdlLogger.log("SDLService screenParams :" + screenParams);

                if (screenParams != null) {
                    ImageResolution imageResolution = screenParams.getImageResolution();
                    SdlLogger.log("SDLService imageResolution :" + imageResolution);

                    if (imageResolution != null) {
                        int height = imageResolution.getResolutionHeight();
                        int width = imageResolution.getResolutionWidth();
                        SdlLogger.log("SDLService imageResolution width:" + width + " height:" + height);
                        // Odd dimensions are rounded up to the next even number, e.g. 799 × 481
                        // becomes 800 × 482. Zero or negative values leave SdlConfig untouched.
                        if (width > 0 && height > 0) {
                            if (width % 2 != 0) {
                                width += 1;
                            }
                            if (height % 2 != 0) {
                                height += 1;
                            }

                            SdlConfig.SCREEN_WIDTH = width;
                            SdlConfig.SCREEN_HEIGHT = height;

                            SdlLogger.log("SDLService imageResolution SDLConst.DEFAULT_WIDTH:" + SdlConfig.SCREEN_WIDTH + " SDLConst.DEFAULT_HEIGHT:" + SdlConfig.SCREEN_HEIGHT);
                        }
                    }
                }
            }

        } catch (SdlException e) {
            e.printStackTrace();
            SdlLogger.log("SDLService displayCapabilities :" + e);
        }
    }

    /**
     * Sends voice help items, help title and menu title. The Chinese keyboard language is set only
     * when isSDLLanguageChinese reports true.
     */
    private void setGlobalProperties() {
        Vector<VrHelpItem> vrHelp = new Vector<VrHelpItem>();
        String[] texts = new String[]{
                "回家",
                "去公司",
                "搜索目的地",
                "停止导航",
                "回到首页",
        };
        // i is incremented before setPosition, so the items get positions 1 to 5 in array order.
        for(int i=0;i<texts.length;){
            VrHelpItem item =new VrHelpItem();
            item.setText(texts[i]);
            i++;
            item.setPosition(i);
            vrHelp.add(item);
        }
        SetGlobalProperties setGlobalProperties = new SetGlobalProperties();
        if (isSDLLanguageChinese()) {
            KeyboardProperties keyboardProperties = new KeyboardProperties();
            keyboardProperties.setLanguage(Language.ZH_CN);
            setGlobalProperties.setKeyboardProperties(keyboardProperties);
        }
        setGlobalProperties.setVrHelp(vrHelp);
        setGlobalProperties.setVrHelpTitle("蓝途导航帮助");
        setGlobalProperties.setMenuTitle("更多");
        sendRpcRequest(setGlobalProperties);
    }

    /**
     * Returns the cached answer once a live proxy has been queried. With no proxy, or when the
     * query throws, it returns false without caching, so a later call asks again.
     */
    public boolean isSDLLanguageChinese() {
        SdlLogger.log("SDLService isCheckLanguage:" + isCheckLanguage);
        if (isCheckLanguage) {
            SdlLogger.log("SDLService isSDLLanguageChinese:" + isLanguageChinese);
            return isLanguageChinese;
        }

        boolean isChinese = false;
        try {
            if (mSdlProxy != null) {
                if (mSdlProxy.getSdlLanguage() == Language.ZH_CN ) {
                    isChinese = true;
                }
                isLanguageChinese = isChinese;
                isCheckLanguage = true;
            }
        } catch (SdlException e) {
            e.printStackTrace();
        }
        SdlLogger.log("SDLService isSDLLanguageChinese:" + isChinese);
        return isChinese;
    }

    /**
     * Only logs language, device info, proxy version and software version; it sends nothing to the
     * head unit.
     */
    private void performWelcomeMessage() {
        try {

            SdlLogger.log("SDLService performWelcomeMessage mSdlProxy.getSdlLanguage:" + mSdlProxy.getSdlLanguage());

            //device info
            DeviceInfo deviceInfo = mSdlProxy.getDeviceInfo();
            SdlLogger.log("SDLService performWelcomeMessage mSdlProxy.deviceInfo:" + deviceInfo.getCarrier() + " firmwareRev:" + deviceInfo.getFirmwareRev() + " hardware:" + deviceInfo.getHardware() + " os:" + deviceInfo.getOs() + " osVersion:" + deviceInfo.getOsVersion());
            SdlLogger.log("SDLService performWelcomeMessage mSdlProxy.getProxyVersionInfo:" + mSdlProxy.getProxyVersionInfo());
            SdlLogger.log("SDLService performWelcomeMessage mSdlProxy.getSystemSoftwareVersion:" + mSdlProxy.getSystemSoftwareVersion());

        } catch (SdlException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null only for -1 (no proxy or no pattern match). The unsupported marker -2 is
     * returned as the string "-2".
     */
    public String getSystemSoftwareVersion() {
        int versionCode = getSystemSoftwareVersionCode();
        if (versionCode == -1) {
            return null;
        }
        return String.valueOf(versionCode);
    }

    /**
     * Returns null when there is no proxy or the proxy throws.
     */
    String getVehicleMake() {
        if (mSdlProxy != null) {
            try {
                return mSdlProxy.getVehicleType().getMake();
            } catch (SdlException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Parses the build number from the head unit's software version. It returns -1 when there is
     * no proxy, the text does not match, or the proxy throws. A parsed number below
     * VECHICLE_VERSION_SYNC_17 becomes VECHICLE_VERSION_SYNC_OLD.
     */
    public int getSystemSoftwareVersionCode() {
        int versionCode = -1;

        if (mSdlProxy != null) {
            try {
                String version = mSdlProxy.getSystemSoftwareVersion();
                SdlLogger.log("SDLConntroller getSystemSoftwareVersion:" + version);
                // the five-digit build number is the third dot-separated group
                Pattern pattern = Pattern.compile("^[0-9]\\.[0-9]+\\.([0-9]{5})(_DEVTEST|_PRODUCT)$");
                Matcher matcher = pattern.matcher(version);
                if (matcher.matches()) {
                    // For "3.0.17109_PRODUCT", group(1) is "17109".
                    versionCode = Integer.parseInt(matcher.group(1));
                    SdlLogger.log(String.format("SDLConntroller matches:%s", versionCode));
                    // Example: "3.0.16000_DEVTEST" matches, 16000 < 17109, so the method returns
                    // -2 and onOnHMIStatus then ignores every status.
                    if (versionCode < VECHICLE_VERSION_SYNC_17) {
                        versionCode = VECHICLE_VERSION_SYNC_OLD;
                        SdlLogger.log("SDLConntroller getSystemSoftwareVersion not supported");
                    }
                }
            } catch (SdlException e) {
                e.printStackTrace();
            }
        }
        SdlLogger.log("SDLConntroller getSystemSoftwareVersion versionCode:" + versionCode);
        return versionCode;
    }

    /**
     * Version-code markers: -2 is below the supported threshold, -1 means unknown, and 17109 is
     * the threshold build number itself.
     */
    private static final int VECHICLE_VERSION_SYNC_OLD =	-2;
    private static final int VECHICLE_VERSION_SYNC_OTHER =	-1;
    private static final int VECHICLE_VERSION_SYNC_17 =	17109;

    /**
     * True only for build number exactly 17109; a later build such as 17200 gives false.
     */
    public boolean isSyncVersion17() {
        return mVechicleVersionCode == VECHICLE_VERSION_SYNC_17;
    }

    /**
     * Message id that rpcHandler handles by resending the VIN request.
     */
    private static final int MSG_GET_VEHICLE_DATA = 		2;

    /**
     * Refreshed on each HMI_FULL status from the vehicle make.
     */
    private boolean isMakeLincoln;
    public boolean isMakeLincoln() {
        return isMakeLincoln;
    }

    /**
     * Takes the next correlation id, sends, and returns that id to callers that match responses,
     * such as getVehicleVinData. The id is returned even when sending was skipped.
     */
    private synchronized int sendRpcRequest(final RPCRequest rpcRequest) {
        autoIncCorrId += 1;
        int correlationId = autoIncCorrId;
        sendRpcRequest(rpcRequest, correlationId);
        return correlationId;
    }

    private synchronized int nextCorrId() {
        autoIncCorrId += 1;
        return autoIncCorrId;
    }

    /**
     * Drops the request silently when there is no proxy or it is disconnected. The id is stamped
     * onto the request itself, so resending the same object, as actionCommand does, overwrites its
     * earlier id.
     */
    private synchronized void sendRpcRequest(final RPCRequest rpcRequest, int correlationId) {
        try {
            SdlLogger.log(String.format("SDLConntroller sendRpcRequest thread:%s --- func:%s, id:%s",
                    Thread.currentThread().getName(), rpcRequest.getFunctionName(), correlationId));

            if (mSdlProxy != null){
                if(!mSdlProxy.getIsConnected()){
                    SdlLogger.log("SDLConntroller sendRpcRequest !mSdlProxy.getIsConnected");
                    return;
                }
                rpcRequest.setCorrelationID(correlationId);
                mSdlProxy.sendRPCRequest(rpcRequest);
            }
        } catch (SdlException e) {
            e.printStackTrace();
            SdlLogger.log("SDLConntroller sendRpcRequest Exception:" + FileLogger.stackTraceToString(e));
        }
    }

    /**
     * File names from the last successful ListFiles response. A failed response keeps the previous
     * list.
     */
    private List<String> remoteFiles;

    private static final String ICON_FILENAME = "sogounav_sogounavi_icon.png";

    /**
     * The reply arrives in onListFilesResponse, which decides between setting an existing icon and
     * uploading it.
     */
    private void listFile() {
        ListFiles listFiles = new ListFiles();
        sendRpcRequest(listFiles);
    }

    /**
     * If the head unit already has the icon file, only SetAppIcon is sent; otherwise the icon is
     * uploaded first and onPutFileResponse sets it afterwards.
     */
    @Override
    public void onListFilesResponse(ListFilesResponse response) {
        parseRPCResponse(response);
        if (response.getSuccess()) {
            remoteFiles = response.getFilenames();
        }

        if (remoteFiles != null && remoteFiles.contains(ICON_FILENAME)) {
            try {
                mSdlProxy.setappicon(ICON_FILENAME, nextCorrId());
            } catch (SdlException e) {
                e.printStackTrace();
            }
        } else {
            try {
                if (false) {
                    throw (SdlException) null;
                }
                sendIcon();
            } catch (SdlException e) {
                e.printStackTrace();
            }
        }
    }

    private int iconCorrelationId;

    /**
     * Sends the icon PutFile directly rather than through sendRpcRequest, so that
     * iconCorrelationId is recorded before sending and onPutFileResponse can tell this upload from
     * others. It does nothing while disconnected.
     */
    private void sendIcon() {
        try {
            if (mSdlProxy != null){
                if(!mSdlProxy.getIsConnected()){
                    SdlLogger.log("SDLConntroller sendRpcRequest !mSdlProxy.getIsConnected");
                    return;
                }

                iconCorrelationId = nextCorrId();
                PutFile putFile = new PutFile();
                putFile.setFileType(FileType.GRAPHIC_PNG);
                putFile.setSdlFileName(ICON_FILENAME);
                putFile.setPersistentFile(false);
                putFile.setSystemFile(false);
                // The payload is null if the resource cannot be read.
                putFile.setBulkData(contentsOfResource(R.drawable.sogounav_sogounavi_icon));
                putFile.setCorrelationID(iconCorrelationId);
                mSdlProxy.sendRPCRequest(putFile);
            }
        } catch (SdlException e) {
            e.printStackTrace();
        }
    }

    /**
     * Uploads a drawable resource as a PNG under the given name; uploadImage(int, String) uses
     * persistent storage. Responses reach onPutFileResponse, which only logs uploads other than
     * the icon.
     */
    private void uploadImage(int drawId, String fileName, boolean isPersistent) {

        final PutFile putFile = new PutFile();
        putFile.setFileType(FileType.GRAPHIC_PNG);
        putFile.setSdlFileName(fileName);
        putFile.setPersistentFile(isPersistent);
        putFile.setSystemFile(false);
        putFile.setBulkData(contentsOfResource(drawId));

        sendRpcRequest(putFile);
    }

    public void uploadImage(int drawId, String fileName) {
        uploadImage(drawId, fileName, true);
    }

    /**
     * Reads a raw resource fully into memory. The buffer starts at the size available() reports
     * and grows as 4 KB chunks are copied until read returns -1. It returns null on IOException,
     * and the stream is closed in every case.
     */
    private byte[] contentsOfResource(int resource) {
        InputStream is = null;
        try {
            is = getApplicationContext().getResources().openRawResource(resource);
            ByteArrayOutputStream os = new ByteArrayOutputStream(is.available());
            final int bufferSize = 4096;
            final byte[] buffer = new byte[bufferSize];
            int available;
            while ((available = is.read(buffer)) >= 0) {
                os.write(buffer, 0, available);
            }
            return os.toByteArray();
        } catch (IOException e) {
            return null;
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onPutFileResponse(PutFileResponse response) {
        parseRPCResponse(response);
        // Only the icon upload is acted on. Success resets the retry budget and sets the icon.
        // Failure resends while iconRetryCount is positive, decrementing after each resend, so ten
        // failures in a row exhaust it.
        if (response.getCorrelationID() == iconCorrelationId) {
            if (response.getSuccess()) {
                iconRetryCount = MAX_RETRY_COUNT;
                try {
                    mSdlProxy.setappicon(ICON_FILENAME, nextCorrId());
                } catch (SdlException e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    if (false) {
                        throw (SdlException) null;
                    }
                    if (iconRetryCount > 0) {
                        sendIcon();
                        iconRetryCount--;
                    }
                } catch (SdlException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Forwards the command id of a menu or voice command to the listener; a notification without
     * an id is ignored.
     */
    @Override
    public void onOnCommand(OnCommand response) {
        Integer cmdID = response.getCmdID();
        if (cmdID != null) {
            if (mSDLListener != null) {
                mSDLListener.onCommand(cmdID);
            }
        }
    }

    /**
     * Last VIN received; stays null until a VIN response succeeds.
     */
    private String mVIN;

    public String getVIN() {
        return mVIN;
    }

    /**
     * Correlation id of the latest VIN request. Each retry through getVehicleVinData replaces it,
     * so only the newest request's response is treated as the VIN answer.
     */
    int mGetVehicleDataId;
    private int mGetVehicleRetryCount;
    @Override
    public void onGetVehicleDataResponse(GetVehicleDataResponse response) {
        parseRPCResponse(response);
        if (response.getCorrelationID() == mGetVehicleDataId) {
            if (response.getSuccess()) {
                mGetVehicleRetryCount = 0;
                String vin = response.getVin();
                SdlLogger.log("onGetVehicleDataResponse VIN:" + vin);
                if (mSDLListener != null) {
                    mSDLListener.onVinReceived(vin);
                }
                mVIN = vin;
            } else {
                boolean isVINNotSupported = false;
                // These three result codes count as a permanent denial and are reported instead of
                // retried.
                if (response.getResultCode() == Result.VEHICLE_DATA_NOT_ALLOWED ||
                        response.getResultCode() == Result.DISALLOWED ||
                        response.getResultCode() == Result.USER_DISALLOWED) {
                    isVINNotSupported = true;
                }
                if (isVINNotSupported) {
                    if (mSDLListener != null) {
                        mSDLListener.onVehicleDataDenied();
                    }
                } else if (mGetVehicleRetryCount <= MAX_RETRY_COUNT) {
                    rpcHandler.sendEmptyMessageDelayed(MSG_GET_VEHICLE_DATA, DELAYED_DEFAULT);
                    mGetVehicleRetryCount++;
                } else if (mSDLListener != null) {
                    mSDLListener.onVinReceived(null);
                }
            }
        } else {
            // remove(Object) is used because getCorrelationID returns an Integer, so this removes
            // the id value rather than an index. A removed id means the response came from
            // getVehicleAllData.
            boolean remove = mGetVehicleIdList.remove(response.getCorrelationID());
            if (Global.logEnabled) {
                SdlLogger.log("mGetVehicleIdList ids " + Arrays.toString(mGetVehicleIdList.toArray()));
                SdlLogger.log("mGetVehicleIdList remove id " + response.getCorrelationID() + (remove ? " success" : " failure"));
            }
            if (remove) {
                if (mSDLListener != null) {
                    mSDLListener.onVehicleDataResponse(response);
                }
            } else if (response.getSuccess()) {
                GPSData gps = response.getGps();
                if (mSDLListener!= null && gps != null) {
                    mSDLListener.onGpsData(gps);
                }
            }
        }
    }

    /**
     * Only resets per-connection state; the proxy object itself is disposed only by destroyProxy.
     */
    @Override
    public void onProxyClosed(String info, Exception e, SdlDisconnectedReason reason) {
        SdlLogger.log(String.format("onProxyClosed reason: %s, info: %s, isSurfaceInited: %s", reason, info, isSurfaceInited));

        stopProxy();
    }

    /**
     * Starts the proxy's video encoder only while the proxy is connected.
     */
    public void startEncoder() {
        SdlLogger.log("SDLService startEncoder");
        if (mSdlProxy != null && mSdlProxy.getIsConnected()) {
            mSdlProxy.startEncoder();
        }
    }

    /**
     * Releases the encoder and then ends the H.264 stream, only while connected; any exception is
     * logged rather than thrown.
     */
    public void releaseEncoder() {
        SdlLogger.log("SDLService releaseEncoder");
        if (mSdlProxy != null && mSdlProxy.getIsConnected()) {
            SdlLogger.log("SDLService proxy releaseEncoder");
            try {
                mSdlProxy.releaseEncoder();
                mSdlProxy.endH264();
            } catch (Exception e) {
                SdlLogger.log("SDLService proxy releaseEncoder : " + FileLogger.stackTraceToString(e));
            }

        }
    }

    /**
     * Resets per-connection state once: the flag makes repeated calls no-ops until an HMI_FULL
     * status clears it. It closes the PCM stream, notifies the listener, drops the surface and
     * pending speech, and clears the surface and language flags. The proxy and its connection stay
     * alive.
     */
    public void stopProxy() {
        SdlLogger.log("stopProxy isProxyStop:" + isProxyStop);

        if (isProxyStop) {
            return;
        }
        isProxyStop = true;
        needSendAlertManeuver = true;
        mLastOnHMIStatus = null;
        SdlLogger.log("0");
        destoryAudioStream();
        SdlLogger.log("1");
        if (mSDLListener != null) {
            mSDLListener.onProxyStopped();
        }
        SdlLogger.log("2");
        if (mSurface != null) {
            mSurface = null;
        }
        SdlLogger.log("3");
        // Pending speak callbacks are discarded without onSpeakEnd being called.
        if (mSpeakList != null) {
            mSpeakList.clear();
        }
        SdlLogger.log("4");
        isSurfaceInited = false;
        isCheckLanguage = false;
        isLanguageChinese = false;
        SdlLogger.log("5");
    }

    @Override
    public void onGenericResponse(GenericResponse response) {
        parseRPCResponse(response);
    }

    /**
     * Advances the command queue only when the response answers the current head. Responses to
     * addVRCommand, whose requests never enter the queue, are therefore just logged.
     */
    @Override
    public void onAddCommandResponse(AddCommandResponse response) {
        parseRPCResponse(response);
        RPCRequest head = commandQueue.peek();
        if (head != null && head.getCorrelationID() != null && head.getCorrelationID().equals(response.getCorrelationID())) {
            actionCommandResponse(response);
        }
    }

    @Override
    public void onAddSubMenuResponse(AddSubMenuResponse response) {
        parseRPCResponse(response);
    }

    @Override
    public void onCreateInteractionChoiceSetResponse(CreateInteractionChoiceSetResponse response) {
        parseRPCResponse(response);
    }

    @Override
    public void onAlertResponse(AlertResponse response) {
        parseRPCResponse(response);
    }

    /**
     * Every DeleteCommand response advances the queue, without checking it against the head.
     */
    @Override
    public void onDeleteCommandResponse(DeleteCommandResponse response) {
        parseRPCResponse(response);
        actionCommandResponse(response);
    }

    @Override
    public void onDeleteInteractionChoiceSetResponse(DeleteInteractionChoiceSetResponse response) {
        parseRPCResponse(response);
    }

    @Override
    public void onDeleteSubMenuResponse(DeleteSubMenuResponse response) {
        parseRPCResponse(response);
    }

    /**
     * Set by showInputDisplay and cleared by any PerformInteraction response, so only one keyboard
     * interaction is open at a time.
     */
    private boolean isKeyboardShow = false;

    @Override
    public void onPerformInteractionResponse(PerformInteractionResponse response) {
        parseRPCResponse(response);
        SdlLogger.log("onPerformInteractionResponse : " + response.getSuccess());
        isKeyboardShow = false;
        if (response.getSuccess()) {
            TriggerSource triggerSource = response.getTriggerSource();
            if (triggerSource != null) {
                switch (triggerSource) {
                    case TS_KEYBOARD:
                        SdlLogger.log("SDLServie onPerformInteractionResponse isKeyboardShow : " + isKeyboardShow);
                        String manualTextEntry = response.getManualTextEntry();
                        if (manualTextEntry != null) {
                            if (mSDLInputListener != null) {
                                mSDLInputListener.onInputResult(manualTextEntry);
                            }
                        } else if (mSDLInputListener != null) {
                            mSDLInputListener.onInputCancel();
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

    @Override
    public void onResetGlobalPropertiesResponse(ResetGlobalPropertiesResponse response) {
        parseRPCResponse(response);
    }

    @Override
    public void onSetGlobalPropertiesResponse(SetGlobalPropertiesResponse response) {
        parseRPCResponse(response);
    }

    @Override
    public void onSetMediaClockTimerResponse(SetMediaClockTimerResponse response) {
        parseRPCResponse(response);
    }

    @Override
    public void onShowResponse(ShowResponse response) {
        parseRPCResponse(response);
    }

    /**
     * Finds the pending request with the same correlation id and reports whether the result code
     * is ABORTED, comparing by string form. Removing inside the for-each loop is followed by
     * break, so iteration never continues past the removal.
     */
    @Override
    public void onSpeakResponse(SpeakResponse response) {
        int id = response.getCorrelationID();
        for (SpeakRequest request : mSpeakList) {
            if (request.correlationId == id) {
                if (request.listener != null) {
                    boolean result = false;
                    if (response.getResultCode() != null) {
                        result = Result.ABORTED.toString().equals(response.getResultCode().toString());
                    }
                    request.listener.onSpeakEnd(request.originalText, result);
                }
                mSpeakList.remove(request);
                SdlLogger.log("mSpeakList.remove:" + mSpeakList.size());
                break;
            }
        }
        SdlLogger.log("onSpeakResponse" + response);
        parseRPCResponse(response);
    }

    @Override
    public void onOnButtonPress(OnButtonPress response) {
        if (response.getButtonName() != null) {
            if (mOnButtonClickListener != null) {
                boolean isLongPress = response.getButtonPressMode() == ButtonPressMode.LONG;
                mOnButtonClickListener.onButtonClick(response.getCustomButtonName(), isLongPress);
                mOnButtonClickListener = null;
            }
        }
    }

    @Override
    public void onSubscribeButtonResponse(SubscribeButtonResponse response) {
        parseRPCResponse(response);
    }

    @Override
    public void onUnsubscribeButtonResponse(UnsubscribeButtonResponse response) {
        parseRPCResponse(response);
    }

    @Override
    public void onOnPermissionsChange(OnPermissionsChange response) {
        SdlLogger.log("printOnPermissionsChange start " + response);
        mPolicyTableUpdated = false;
        List<PermissionItem> permissionItem = response.getPermissionItem();
        if (permissionItem != null && permissionItem.size() > 0) {
            for (PermissionItem item : permissionItem) {
                if (item.getRpcName().equals("OnTouchEvent")) {
                    mPolicyTableUpdated = item.getHMIPermissions().getAllowed().contains(HMILevel.HMI_FULL);
                    if (mSDLListener != null) {
                        mSDLListener.onPermissionsChanged();
                    }
                    break;
                }
            }
        }
        SdlLogger.log("printOnPermissionsChange end");
        if (mPolicyTableUpdated) {
            if (mSDLListener != null) {
                SdlLogger.log("onOnPermissionsChange 应用程序设置已经更新完毕");
                mSDLListener.onStatusMessage("应用程序设置已经更新完毕", false);
            }
            // Covers permissions that arrive after an HMI_FULL status: the waiting message is
            // posted here because that status had nothing to trigger on.
            if (mLastOnHMIStatus != null && HMILevel.HMI_FULL.equals(mLastOnHMIStatus.getHmiLevel()) && !isSurfaceInited) {
                if (mSDLListener != null) {
                    SdlLogger.log("onOnPermissionsChange 准备开始传输视频，正在验证证书");
                    mSDLListener.onStatusMessage("准备开始传输视频，正在验证证书...", false);
                }
                startTimerForWaitingDevice();
            }
        }
        if (Global.logEnabled) {
            printOnPermissionsChange(response);
        }
    }

    /**
     * Debug dump of every RPC name, plus the allowed and user-disallowed parameters and allowed
     * HMI levels of OnVehicleData.
     */
    private void printOnPermissionsChange(OnPermissionsChange response) {
        SdlLogger.log("printOnPermissionsChange start " + response);
        List<PermissionItem> permissionItem = response.getPermissionItem();
        if (permissionItem != null) {
            for (PermissionItem item : permissionItem) {
                SdlLogger.log("printOnPermissionsChange rpc name :" + item.getRpcName());
                if ("OnVehicleData".equals( item.getRpcName() )) {
                    Iterator<String> iterator = item.getParameterPermissions().getAllowed().iterator();
                    while (iterator.hasNext()) {
                        String s = iterator.next();
                        SdlLogger.log("printOnPermissionsChange allow :" + s);
                    }
                    iterator = item.getParameterPermissions().getUserDisallowed().iterator();
                    while (iterator.hasNext()) {
                        String s = iterator.next();
                        SdlLogger.log("printOnPermissionsChange disallowed :" + s);
                    }
                    for (Iterator<HMILevel> it = item.getHMIPermissions().getAllowed().iterator(); it.hasNext(); ) {
                        HMILevel s = it.next();
                        SdlLogger.log("printOnPermissionsChange hmiPermissionAllowed :" + s);
                    }
                }

            }
        }
        SdlLogger.log("printOnPermissionsChange end");
    }

    @Override
    public void onSubscribeVehicleDataResponse(SubscribeVehicleDataResponse response) {
        parseRPCResponse(response);
    }

    @Override
    public void onUnsubscribeVehicleDataResponse(UnsubscribeVehicleDataResponse response) {
        parseRPCResponse(response);
    }

    @Override
    public void onReadDIDResponse(ReadDIDResponse response) {
        parseRPCResponse(response);
    }

    @Override
    public void onGetDTCsResponse(GetDTCsResponse response) {
        parseRPCResponse(response);
    }

    @Override
    public void onPerformAudioPassThruResponse(PerformAudioPassThruResponse response) {
        try {
            mAudioRecorder.stop();
        } catch (Exception e) {
            SdlLogger.log("PerformAudioPassthru " + e.toString());
        }
        isAudioData = false;
        parseRPCResponse(response);
        if (response.getSuccess()) {
            stopRecongizer();
        } else {
            destoryRecongizer();
        }
    }

    @Override
    public void onEndAudioPassThruResponse(EndAudioPassThruResponse response) {
        isAudioData = false;
        parseRPCResponse(response);
    }

    @Override
    public void onOnAudioPassThru(OnAudioPassThru response) {
        SdlLogger.log("audio onOnAudioPassThru OnAudioPassThru:"+response);
        if (!isAudioPassThru) {
            return;
        }
        startRecongizer();
        byte[] bytes = response.getAPTData();
        if (!isAudioData) {
            isAudioData = true;
        }
        try {
            mAudioRecorder.feed(bytes);
        } catch (Exception e) {
            SdlLogger.log("PerformAudioPassthru " + e.toString());
        }

        feedAudioData(bytes);
    }

    @Override
    public void onDeleteFileResponse(DeleteFileResponse response) {
        parseRPCResponse(response);
    }

    @Override
    public void onSetAppIconResponse(SetAppIconResponse response) {
        if (response.getSuccess()) {
            setIconRetryCount = MAX_RETRY_COUNT;
        } else {
            if (setIconRetryCount > 0) {
                try {
                    mSdlProxy.setappicon(ICON_FILENAME, nextCorrId());
                } catch (SdlException e) {
                    e.printStackTrace();
                }
                setIconRetryCount--;
            }
        }
        parseRPCResponse(response);
    }

    @Override
    public void onScrollableMessageResponse(ScrollableMessageResponse response) {
        parseRPCResponse(response);
    }

    @Override
    public void onChangeRegistrationResponse(ChangeRegistrationResponse response) {
        parseRPCResponse(response);
    }

    @Override
    public void onSetDisplayLayoutResponse(SetDisplayLayoutResponse response) {
        parseRPCResponse(response);
    }

    @Override
    public void onOnLanguageChange(OnLanguageChange response) {
    }

    @Override
    public void onSliderResponse(SliderResponse response) {
        parseRPCResponse(response);
    }

    @Override
    public void onOnHashChange(OnHashChange response) {

    }

    @Override
    public void onOnTouchEvent(OnTouchEvent event) {
        if (mSDLListener != null) {
            mSDLListener.onTouchEvent(event);
        }
    }

    @Override
    public void onOnKeyboardInput(OnKeyboardInput response) {
        SdlLogger.log("onOnKeyboardInput : " + response.toString());
        KeyboardEvent event = response.getEvent();
        if (KeyboardEvent.ENTRY_VOICE.equals(event)) {
            startMicRecord(getApplicationContext().getString(R.string.sogounav_search_sdl_speech_tts), getApplicationContext().getString(R.string.sogounav_search_sdl_speech_text1), getApplicationContext().getString(R.string.sogounav_search_sdl_speech_text2), true);

        }
    }

    @Override
    public void onSystemRequestResponse(SystemRequestResponse response) {
        parseRPCResponse(response);
    }

    @Override
    public void onDiagnosticMessageResponse(DiagnosticMessageResponse response) {
        parseRPCResponse(response);
    }

    @Override
    public void onStreamRPCResponse(StreamRPCResponse response) {
        parseRPCResponse(response);
    }

    @Override
    public void onOnStreamRPC(OnStreamRPC notification) {

    }

    @Override
    public void onAlertManeuverResponse(AlertManeuverResponse response) {
        parseRPCResponse(response);
        Logger2.debug("SDLService", "onAlertManeuverResponse : " + response.getSuccess());
        needSendAlertManeuver = !response.getSuccess();
    }

    @Override
    public void onDialNumberResponse(DialNumberResponse response) {
        parseRPCResponse(response);
    }

    @Override
    public void onSendLocationResponse(SendLocationResponse response) {
        parseRPCResponse(response);
    }

    @Override
    public void onUpdateTurnListResponse(UpdateTurnListResponse response) {
        parseRPCResponse(response);
    }

    @Override
    public void onServiceDataACK(int dataSize) {

    }

    @Override
    public void onGetWayPointsResponse(GetWayPointsResponse response) {

    }

    @Override
    public void onServiceEnded(OnServiceEnded serviceEnded) {
        if (serviceEnded.getSessionType().getName().equals("NAV")) {
            SdlLogger.log("onServiceEnded");
            mSdlProxy.endH264();
        }
    }

    @Override
    public void onServiceNACKed(OnServiceNACKed serviceNACKed) {
        String rpcName = serviceNACKed.getSessionType().getName();
        if ("NAV".equals(rpcName)) {
            SdlLogger.log("onServiceNACKed");
            if (mSDLListener != null) {
                SdlLogger.log("onServiceNACKed 证书验证失败");
                mSDLListener.onStatusMessage("证书验证失败", false);
            }
        }
    }

    @Override
    public void onOnLockScreenNotification(OnLockScreenStatus notification) {

    }

    @Override
    public void onError(String info, Exception e) {

    }

    @Override
    public void onShowConstantTbtResponse(ShowConstantTbtResponse response) {
        parseRPCResponse(response);
    }

    @Override
    public void onOnDriverDistraction(OnDriverDistraction notification) {

    }

    @Override
    public void onOnTBTClientState(OnTBTClientState notification) {

    }

    @Override
    public void onOnButtonEvent(OnButtonEvent notification) {

    }

    @Override
    public void onOnVehicleData(OnVehicleData notification) {

    }

    @Override
    public void onOnSystemRequest(OnSystemRequest notification) {

    }

    @Override
    public void onOnWayPointChange(OnWayPointChange notification) {

    }

    /**
     * Reports the readiness computed by the last OnPermissionsChange; false before any arrives.
     */
    public boolean isPolicyTableUpdated() {
        SdlLogger.log("SDLService isPermissionReady check last OnPermissionsChange " + mPolicyTableUpdated);
        return mPolicyTableUpdated;
    }

    @Override
    public void onSubscribeWayPointsResponse(SubscribeWayPointsResponse response) {

    }

    @Override
    public void onUnsubscribeWayPointsResponse(UnsubscribeWayPointsResponse response) {

    }

    /**
     * Only posts a status message flagged for logging; it schedules nothing.
     */
    private void startTimerForWaitingDevice() {
        SdlLogger.log("startTimerForWaitingDevice:mWaitingSessionAck=true");
        if (mSDLListener != null) {
            SdlLogger.log("startTimerForWaitingDevice 证书验证超时，请检查车辆GPS信号");
            mSDLListener.onStatusMessage("证书验证超时，请检查车辆GPS信号", true);
        }
    }

    /**
     * Callbacks for the single listener set through setSDLListener. All are called on the thread
     * that delivers the triggering proxy callback or response.
     */
    public static interface SDLListener {
        public void onHmiNone();
        public void onSurfaceReady();
        public void onProxyStopped();
        public void onCommand(int id);
        public void onTouchEvent(OnTouchEvent touchEvent);
        public void onGpsData(GPSData gpsData);
        public void onVehicleDataResponse(GetVehicleDataResponse response);
        public void onPermissionsChanged();
        public void onVinReceived(String vin);
        public void onVehicleDataDenied();
        public void onHmiStatus(OnHMIStatus status);
        public void onStatusMessage(String s, boolean log);
        public void onSyncVersionChecked(boolean isSyncVersion17);
    }

    public boolean isAudible() {
        return isAudible;
    }

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        SdlLogger.log("SDLServie onBind");
        return mBinder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        SdlLogger.log("SDLServie onStartCommand");
        return START_NOT_STICKY;
    }

    private void setupTTSPlayer() {
        SdlLogger.log("SDLServie setupTTSPlayer");
    }

    public void destoryTTSPlayer() {
        SdlLogger.log("SDLServie destoryTTSPlayer");
    }

    /**
     * onStart opens the PCM stream and onSegSyn writes each synthesized chunk to it; the other
     * callbacks only log or do nothing.
     */
    TTSPlayerListener mTTSPlayerListener = new TTSPlayerListener() {
        @Override
        public void onStart() {
            setupAudioStream();
            SdlLogger.log("onStart mAudioOutputStream : " + mAudioOutputStream);
        }

        @Override
        public void onPause() {

        }

        @Override
        public void onSpeakProgress(Float progress) {

        }

        @Override
        public void onEnd(String type, String filePath) {
            SdlLogger.log(String.format("onEnd %s : ", type));
        }

        @Override
        public void onError(int errorCode) {
            Logger2.debug("SDLController", "onError code : " + errorCode);
        }

        @Override
        public void onSegSyn(byte[] bytes) {
            Logger2.debug("SDLController", "bytes size : " + bytes.length);
            sendAudioData(bytes);
        }

        @Override
        public void onSynEnd(Float progress) {
        }
    };

    /**
     * Opens the PCM stream at most once per stream: nothing happens while one exists or when there
     * is no proxy.
     */
    private void setupAudioStream() {
        if (mAudioOutputStream == null && mSdlProxy != null) {
            mAudioOutputStream = mSdlProxy.startPCM(SdlConfig.enableTouch);
        }
    }

    /**
     * Writes and flushes each chunk. After a write failure the stream is closed and set to null,
     * so later chunks are dropped until setupAudioStream opens a new one.
     */
    private void sendAudioData(byte[] data) {
        if (mAudioOutputStream != null) {
            try {
                Logger2.debug("SDLController", "sendAudioData write : " + data.length);
                mAudioOutputStream.write(data);
                mAudioOutputStream.flush();
            } catch (IOException e) {
                e.printStackTrace();
                if (mAudioOutputStream != null) {
                    try {
                        mAudioOutputStream.close();
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    } finally {
                        mAudioOutputStream = null;
                    }
                }
            }
        }
    }

    public void destoryAudioStream() {
        try {
            if (mAudioOutputStream != null) {
                try {
                    mAudioOutputStream.flush();
                } catch (IOException e) {
                    SdlLogger.log("destoryAudioStream flush : " + FileLogger.stackTraceToString(e));
                }
                try {
                    mAudioOutputStream.close();
                } catch (IOException e) {
                    SdlLogger.log("destoryAudioStream close : " + FileLogger.stackTraceToString(e));
                }
                // endPCM is called only when a stream existed. Errors are logged, and the field
                // is always cleared.
                if (mSdlProxy != null) {
                    mSdlProxy.endPCM();
                }
            }
        } catch (Exception e) {
            SdlLogger.log("destoryAudioStream : " + FileLogger.stackTraceToString(e));
        } finally {
            mAudioOutputStream = null;
        }
    }

    /**
     * Whether the recognizer may restart pass-through once after error type 6; startMicRecord sets
     * it from its last argument.
     */
    private boolean showMicRecordAgain = false;
    private boolean isAutoStop = true;

    // just for audio pass through
    public void startMicRecord(String initialPrompt, String text1, String text2, boolean showAgain) {
        showMicRecordAgain = showAgain;
        SdlLogger.log("audio startMicRecord");
        if (mAudioRecorder.getState() != SDLAudioRecorder.State.Started) {
            if (mAudioRecorderFile == null && Global.logEnabled) {
                mAudioRecorderFile = new File(Environment.getExternalStorageDirectory(), "sdl_debug.wav");
            }
            AudioPassThruCapabilities audioPassThruCapabilities = new AudioPassThruCapabilities();
            audioPassThruCapabilities.setAudioType(AudioType.PCM);
            audioPassThruCapabilities.setBitsPerSample(BitsPerSample._16_BIT);
            audioPassThruCapabilities.setSamplingRate(SamplingRate._16KHZ);
            try {
                mAudioRecorder.start(null, SDLAudioRecorder.AmplifierMode.LiveProcessing, audioPassThruCapabilities);
            } catch (Exception e) {
                SdlLogger.log("startMicRecord " + e.toString());
            }
        }
        PerformAudioPassThru rpcRequest = new PerformAudioPassThru();
        if (initialPrompt != null) {
            rpcRequest.setInitialPrompt(TTSChunkFactory.createSimpleTTSChunks(initialPrompt));
        }
        if (text1 != null) {
            rpcRequest.setAudioPassThruDisplayText1(text1);
        }
        if (text2 != null) {
            rpcRequest.setAudioPassThruDisplayText2(text2);
        }
        rpcRequest.setSamplingRate(SamplingRate._16KHZ);
        rpcRequest.setMaxDuration(30000);
        rpcRequest.setBitsPerSample(BitsPerSample._16_BIT);
        rpcRequest.setAudioType(AudioType.PCM);
        rpcRequest.setMuteAudio(true);
        isAudioPassThru = true;
        sendRpcRequest(rpcRequest);
    }

    /**
     * Sends EndAudioPassThru and stops accepting chunks, even when the request could not be sent.
     */
    public void stopMicRecord() {
        EndAudioPassThru rpcRequest = new EndAudioPassThru();
        sendRpcRequest(rpcRequest);
        isAudioPassThru = false;
    }

    public void gotoHome() {
        goHomeAndCompany(true, false);
    }

    public void gotoCompany() {
        goHomeAndCompany(false, false);
    }

    /**
     * Navigates to the stored home or work favourite. If none is stored, it opens the head unit
     * keyboard so the user can type a place, which the matching InputListener turns into a map
     * selection page. It logs an event map for voice and non-voice calls; both public callers pass
     * false for isVoiceAction.
     */
    private void goHomeAndCompany(boolean isHome, boolean isVoiceAction) {
        boolean isInitialized = false;
        FavorSyncPoiBase favor = null;
        boolean isHomeParam = false;
        boolean isCompanyParam = false;
        if (isHome) {
            ServiceLocator.getFavoriteStore();
            favor = FavoritesModel.getHomePlace();
            isInitialized = favor != null;
            isHomeParam = isInitialized;
        } else {
            ServiceLocator.getFavoriteStore();
            favor = FavoritesModel.getWorkPlace();
            isInitialized = favor != null;
            isCompanyParam = isInitialized;
        }
        if (isVoiceAction) {
            HashMap<String, String> map = new HashMap<>();
            map.put("e", "1320");
            map.put("type", isCompanyParam ? "1" : "0");
            SessionLog.logMap(map);
        } else {
            HashMap<String, String> map = new HashMap<>();
            map.put("e", "1302");
            map.put("type", isHomeParam ? "1" : "0");
            SessionLog.logMap(map);
        }
        if (isInitialized) {
            // The stored POI is cloned before conversion, so the favourite itself is not modified.
            Poi poi = favor.getPoi().clone();
            InputPoi startAndDest = PoiProtolTools.toInputPoi(poi);
            startAndDest.setName(poi.getName());
            startAndDest.setType(InputPoi.Type.Favor);
            RouteLauncher.launch(startAndDest, null, -1, null, DriveRouteCodes.TYPE_21, false, true);
        } else {
            // The same formatted text serves as both the keyboard's initial text and its spoken
            // prompt.
            String _titleName = MapUtils.getFormattedString(R.string.sogounav_map_select_page_setting_edit,
                    new Object[]{MapUtils.getStringById(isHome ? R.string.sogounav_map_select_page_setting_home : R.string.sogounav_map_select_page_setting_company)});


            String initialText = _titleName;
            String tts = _titleName;
            if (isHome) {
                showInputDisplay(initialText, tts, mHomeSDLInputListener );
            } else {
                showInputDisplay(initialText, tts, mCompanySDLInputListener );
            }
        }
    }

    /**
     * Copies coordinates, ids, description, type, name, address and categories into a new InputPoi
     * of type Mark.
     */
    public static InputPoi transferPoi(Poi poi){
        InputPoi startAndDest = new InputPoi();
        startAndDest.setCoord(poi.getCoord());
        startAndDest.setType(InputPoi.Type.Mark);
        startAndDest.setUid(poi.getUid());
        startAndDest.setDataId(poi.getDataId());
        startAndDest.setDesc(poi.getDesc());
        startAndDest.setPoiType(poi.getType());
        startAndDest.setName(poi.getName());
        startAndDest.setAddress(poi.getAddress());
        startAndDest.setCategory(poi.getCategory());
        startAndDest.setSubCategory(poi.getSubCategory());
        return startAndDest;
    }

    /**
     * Non-empty keyboard text opens the home selection page on the UI thread; empty text shows a
     * toast. Cancel does nothing.
     */
    InputListener mHomeSDLInputListener = new InputListener() {
        @Override
        public void onInputResult(String text) {
            if (EmptyUtils.isNotEmpty(text)) {
                UiThread2.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        startMapSelectPage(true, text, mCallback);
                    }
                });
            } else {
                MessageToastManager.CustomToast.showText(MapUtils.getStringById(R.string.sogounav_search_empty_keyword), Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onInputCancel() {

        }
    };
    /**
     * Same as the home listener, but for the work place.
     */
    InputListener mCompanySDLInputListener = new InputListener() {
        @Override
        public void onInputResult(String text) {
            if (EmptyUtils.isNotEmpty(text)) {
                UiThread2.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        startMapSelectPage(false, text, mCallback);
                    }
                });
            } else {
                MessageToastManager.CustomToast.showText(MapUtils.getStringById(R.string.sogounav_search_empty_keyword), Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onInputCancel() {

        }
    };

    /**
     * Opens the map selection page in editor mode, pre-filled with the typed text and labelled for
     * home or work; results go to the given callback.
     */
    public void startMapSelectPage(boolean isHome, String initialText, final MapSelectPage.Callback callback) {
        Bundle bundle = new Bundle();
        String from = isHome ? "MY_HOME" : "MY_WORK";
        bundle.putString("extra.data", from);
        MapSelectPage.MODE mode = MapSelectPage.MODE.EDITOR;
        String titleName = null;
        String tip = null;
        MapSelectPage.LOG_TYPE logType = null;
        if (from.equals("MY_HOME")) {
            tip = MapUtils.getFormattedString(R.string.sogounav_map_select_page_setting_edit,
                    new Object[]{MapUtils.getStringById(R.string.sogounav_map_select_page_setting_home)});
            titleName = MapUtils.getStringById(R.string.sogounav_map_select_page_setting_home);
            logType = MapSelectPage.LOG_TYPE.FROM_SETTING_HOME;
        } else if (from.equals("MY_WORK")) {
            tip = MapUtils.getFormattedString(R.string.sogounav_map_select_page_setting_edit,
                    new Object[]{MapUtils.getStringById(R.string.sogounav_map_select_page_setting_company)});
            titleName = MapUtils.getStringById(R.string.sogounav_map_select_page_setting_company);
            logType = MapSelectPage.LOG_TYPE.FROM_SETTING_WORK;
        }
        MapSelectPage.start(mode, null, initialText, tip, titleName, bundle, callback, logType);
    }

    /**
     * Launches a route to the chosen POI and closes the selection page only when routing succeeds.
     * A null POI does nothing.
     */
    MapSelectPage.Callback mCallback = new MapSelectPage.Callback() {
        @Override
        public void onResult(final Page page, Bundle data, Poi poi, boolean saveHistory) {
            if (poi != null) {
                RouteLauncher.launch(transferPoi(poi), null, -1, new RouteLauncher.RouteCallback() {

                    @Override
                    public void onRouteSuccess() {
                        page.finishPage();
                    }

                    @Override
                    public void onRouteError() {

                    }

                    @Override
                    public void onRouteCancel() {

                    }

                }, DriveRouteCodes.TYPE_21, true, true);
            }
        }
    };

    @Override
    public void onCreate() {
        SdlLogger.log("SDLServie onCreate");
        super.onCreate();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            setForegroundService();
        }
    }

    @Override
    public boolean onUnbind(Intent intent) {
        SdlLogger.log("SDLServie onUnbind");
        stopProxy();
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        SdlLogger.log("SDLServie onDestroy");
        super.onDestroy();
        destroyProxy();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            NotificationHelper.getInstance().deleteChannel(MapUtils.getApplication(),"sogoumap_sdl_service_notify");
            stopForeground(true);
        }
    }

    /**
     * Binder returned from onBind; getService is package-private, so only callers in this package
     * get the instance.
     */
    public class SDLBinder extends Binder {
        SDLService getService() {
            return SDLService.this;
        }
    }

    private final IBinder mBinder = new SDLBinder();

    /**
     * Set by onOnPermissionsChange. It gates whether HMI_FULL and HMI_LIMITED post the certificate
     * message or the download message.
     */
    private boolean mPolicyTableUpdated = false;

    /**
     * Delays in milliseconds: DELAYED_DEFAULT between VIN retries, DELAYED_SHORT before first-run
     * setup.
     */
    private static final int DELAYED_DEFAULT = 5000;
    private static final int DELAYED_SHORT = 2000;


    /**
     * Bound to the looper of the thread that constructs the service. Both the delayed first-run
     * setup and the VIN retries run there.
     */
    private Handler rpcHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case MSG_GET_VEHICLE_DATA:
                    getVehicleVinData();
                    break;
            }
        }
    };

    private InputListener mSDLInputListener;

    /**
     * Opens the head unit keyboard through a manual-only keyboard PerformInteraction with a 100 s
     * timeout. The result reaches the given listener through onPerformInteractionResponse.
     */
    public void showInputDisplay(@NonNull String initialText, @Nullable String tts, @NonNull InputListener listener) {
        long now = System.currentTimeMillis();
        // Calls within 800 ms of the previous accepted call are dropped. The timestamp is updated
        // before the isKeyboardShow check, so a call refused because a keyboard is open still
        // restarts the 800 ms window.
        if (now - mLastActionTime < 800) {
            return;
        }
        SdlLogger.log(String.format("showInputDisplay initialText:%s, tts:%s", initialText, null));
        mLastActionTime = now;
        SdlLogger.log("SDLServie showInputDisplay isKeyboardShow : " + isKeyboardShow);
        if (isKeyboardShow) {
            return;
        }
        isKeyboardShow = true;
        mSDLInputListener = listener;
        PerformInteraction performInteraction = new PerformInteraction();
        performInteraction.setInitialText(initialText);
        performInteraction.setInteractionMode(InteractionMode.MANUAL_ONLY);
        performInteraction.setInteractionChoiceSetIDList(new ArrayList<Integer>());
        performInteraction.setInteractionLayout(LayoutMode.KEYBOARD);
        performInteraction.setTimeout(100000);
        sendRpcRequest(performInteraction);
    }

    public interface InputListener {
        public void onInputResult(String text);
        public void onInputCancel();
    }

    public interface RecognizerListener {
        public void onRecognizeResult(String text);
        public void onRecognizeError(int errCode);
    }
    /**
     * Receives recognized text other than the two fixed navigation phrases, and recognizer errors
     * that do not trigger a re-prompt.
     */
    private RecognizerListener mSDLRecongizerListener;

    public void setRecongizerListener(RecognizerListener listener) {
        mSDLRecongizerListener = listener;
    }
    private CoreControl mCore;

    /**
     * Creates and starts the recognizer only when none exists, so every chunk after the first in a
     * session reuses the same one.
     */
    private void startRecongizer() {
        SdlLogger.log("audio startRecongizer mCore:"+mCore);
        if (mCore == null) {
            mCore = new CoreControl("YOUR_RECOGNIZER_APP_ID", "YOUR_RECOGNIZER_ACCESS_KEY", getApplicationContext(), true, true, "北京市", "北京市", null, true, false, true,false,true, false, false);
            mCore.setRecognizingListener(mRecognizingListener);
            mCore.startListening(null);

        }
    }

    /**
     * Stops listening but keeps the instance, so results can still arrive and destroy it
     * afterwards.
     */
    private void stopRecongizer() {
        SdlLogger.log("audio stopRecongizer mCore:"+mCore);
        if (mCore != null) {
            mCore.stopListening();
        }
    }

    /**
     * Cancels and destroys the recognizer and clears the field, so the next pass-through chunk
     * creates a fresh one.
     */
    private void destoryRecongizer() {
        SdlLogger.log("audio destoryRecongizer mCore:"+mCore);
        if (mCore != null) {
            mCore.cancelListening();
            mCore.destroy();
            mCore = null;
        }
    }

    /**
     * Chunks are dropped when no recognizer exists.
     */
    private void feedAudioData(byte[] bytes) {
        SdlLogger.log("audio feedAudioData mCore:"+mCore);
        if (bytes != null) {
            SdlLogger.log("audio feedAudioData data:"+bytes.length);
        }
        if (mCore != null) {
            mCore.feedAudioData(bytes);
        }
    }

    private String appId = "YOUR_APP_ID";
    private String accessKey = "YOUR_ACCESS_KEY";

    /**
     * Results and errors each destroy the recognizer before dispatching, so each pass-through
     * session gets at most one outcome.
     */
    private OutsideCallListener mRecognizingListener = new OutsideCallListener() {
        @Override
        public void onBeginningOfSpeech() {
            SdlLogger.log("audio onBeginningOfSpeech");
        }

        @Override
        public void onReadyForSpeech(Bundle params) {
            SdlLogger.log("audio onReadyForSpeech");

        }

        @Override
        public void onEndOfSpeech() {
            SdlLogger.log("audio onEndOfSpeech");
            // End of speech also ends pass-through on the head unit.
            stopMicRecord();
        }

        @Override
        public void onResults(List<List<String>> results, JSONArray traceInfos) {
            SdlLogger.log("audio results "+(results != null ? String.valueOf(results.size()) : "null"));
            destoryRecongizer();
            if (results != null && results.size() > 0 && results.get(0) != null && results.get(0).size() > 0) {
                String s = results.get(0).get(0);
                if (!EmptyUtils.isEmpty(s)) {
                    if ("回家".equals(s)) {
                        gotoHome();
                    } else if ("去公司".equals(s)) {
                        gotoCompany();
                    } else {
                        if (mSDLRecongizerListener != null) {
                            mSDLRecongizerListener.onRecognizeResult(s);
                        }
                    }
                } else {
                    // This calls the listener's own onError(int). Since -1 is not 6, it reaches
                    // onRecognizeError.
                    onError(-1);
                }
            } else {
                onError(-1);
            }
        }

        @Override
        public void onCesticSnr(double snr) {
        }

        @Override
        public void onQuitQuietly(int reason) {

        }

        @Override
        public void onPartResults(List<List<String>> partResults) {
            if (partResults != null && partResults.size() > 0 && partResults.get(0) != null && partResults.get(0).size() > 0) {
                String s = partResults.get(0).get(0);
                SdlLogger.log("audio part results "+s);
            }
        }

        @Override
        public void onError(int errorType) {
            destoryRecongizer();
            if (errorType == 6 && showMicRecordAgain) {
                startMicRecord(getApplicationContext().getString(R.string.sogounav_search_sdl_speech_no_voice), getApplicationContext().getString(R.string.sogounav_search_sdl_speech_text1), getApplicationContext().getString(R.string.sogounav_search_sdl_speech_text2), false);
            } else {
                if (mSDLRecongizerListener != null) {
                    mSDLRecongizerListener.onRecognizeError(errorType);
                }
            }
        }

        @Override
        public void onRmsChanged(float rmsdB) {

        }

        @Override
        public void onBufferReceived(short[] buffer) {

        }
    };


    public static interface ButtonClickListener {
        public void onButtonClick(int id, boolean isLongPress);
    }


    /**
     * Shows a 10-second alert with a tone, optional second line, spoken text and soft buttons. The
     * listener replaces any earlier one and receives only the next button press.
     */
    void showAlert(@NonNull String alertText1
            , @Nullable String alertText2
            , @Nullable String ttsPlayText
            , @Nullable ButtonClickListener listener
            , @Nullable SoftButtonInfo... buttonInfos) {
        mOnButtonClickListener = listener;
        Alert alert = new Alert();
        alert.setAlertText1(alertText1);
        if (alertText2 != null) {
            alert.setAlertText2(alertText2);
        }
        if (ttsPlayText != null) {
            alert.setTtsChunks(TTSChunkFactory.createSimpleTTSChunks(ttsPlayText));
        }
        alert.setPlayTone(true);
        alert.setDuration(10000);
        if (buttonInfos != null && buttonInfos.length > 0) {
            List<SoftButton> softButtons = new ArrayList<>();
            for (SoftButtonInfo info: buttonInfos) {
                SoftButton button = new SoftButton();
                button.setSoftButtonID(info.getId());
                button.setText(info.getText());
                button.setType(info.getType());
                button.setIsHighlighted(info.isHighlighted());
                button.setSystemAction(info.getSystemAction());
                softButtons.add(button);
            }
            alert.setSoftButtons(softButtons);
        }
        sendRpcRequest(alert);
    }

    /**
     * Sends a turn-by-turn update with the icon number used as a dynamic image name. Calls with a
     * null text, or with both texts equal to the last ones sent, are skipped. The first update
     * after a reset is preceded by an AlertManeuver.
     */
    void showConstantTBT(int icon, String text1, String text2) {

        if (text1 == null || text2 == null) {
            return;
        }
        if (text1.equals(mLastTBTText1) && text2.equals(mLastTBTText2)) {
            return;
        }
        mLastTBTText1 = text1;
        mLastTBTText2 = text2;
        if (needSendAlertManeuver) {
            sendAlertManeuver();
            needSendAlertManeuver = false;
        }
        ShowConstantTbt showConstantTbt = new ShowConstantTbt();
        Image turnIcon = new Image();
        turnIcon.setValue(String.valueOf(icon));
        turnIcon.setImageType(ImageType.DYNAMIC);
        showConstantTbt.setTurnIcon(turnIcon);
        showConstantTbt.setNavigationText1(text1);
        showConstantTbt.setNavigationText2(text2);
        sendRpcRequest(showConstantTbt);
    }

    /**
     * Marks the maneuver complete. It does not reset mLastTBTText1/2, so a following
     * showConstantTBT with the same texts is still skipped.
     */
    void clearConstantTBT() {
        ShowConstantTbt showConstantTbt = new ShowConstantTbt();
        showConstantTbt.setManeuverComplete(true);
        sendRpcRequest(showConstantTbt);
    }

    /**
     * AlertManeuver with a single text soft button, id 111. Its response decides whether
     * showConstantTBT sends it again.
     */
    void sendAlertManeuver() {
        AlertManeuver alertManeuver = new AlertManeuver();
        List<SoftButton> arrayList = new ArrayList<>();
        SoftButton softButton = new SoftButton();
        softButton.setSystemAction(SystemAction.DEFAULT_ACTION);
        softButton.setType(SoftButtonType.SBT_TEXT);
        softButton.setText("AlertManeuver");
        softButton.setSoftButtonID(111);
        softButton.setIsHighlighted(false);
        arrayList.add(softButton);
        alertManeuver.setSoftButtons(arrayList);
        sendRpcRequest(alertManeuver);
    }

    public interface SpeakCallback {
        public void onSpeakStart();
        public void onSpeakEnd(String originalText, boolean isAborted);
    }

    private static final String WELCOME_SPEAK = "欢迎使用蓝途导航";
    /**
     * Sends text to the head unit's speech engine, optionally preceded by the pre-recorded jingle.
     * onSpeakStart is called before any connection check. The request is tracked for onSpeakEnd
     * only while connected, but the id is consumed either way.
     */
    void sendSpeak(String text, String originalText, boolean initialJingle, SpeakCallback listener) {
        String speakText = processSpeakString(text);
        SdlLogger.log(String.format("SDLService sendSpeak oriText:%s, playText:%s, speakStr:%s, jingle:%s", originalText, text, speakText, initialJingle));
        SpeakRequest request = new SpeakRequest();
        request.playText = text;
        request.originalText = originalText;
        request.listener  = listener;
        if (request.listener != null) {
            request.listener.onSpeakStart();
        }
        List<TTSChunk> ttsChunks = new ArrayList<>();
        Speak speak = new Speak();
        if (initialJingle) {
            ttsChunks.add(TTSChunkFactory.createChunk(SpeechCapabilities.PRE_RECORDED, "INITIAL_JINGLE"));
        }
        if (speakText != null) {
            ttsChunks.add(TTSChunkFactory.createChunk(SpeechCapabilities.TEXT, speakText));
        }
        speak.setTtsChunks(ttsChunks);
        int correlationId = nextCorrId();
        request.correlationId = correlationId;
        if (mSdlProxy.getIsConnected()) {
            mSpeakList.add(request);
            SdlLogger.log(String.format("mSpeakList.add: id=%s, size=%s", correlationId, mSpeakList.size()));
        }
        sendRpcRequest(speak, correlationId);
    }

    private long mLastActionTime;

    /**
     * Compiled once from PATTERN and reused for every call.
     */
    private Pattern pattern = Pattern.compile(PATTERN);
    /**
     * Repeatedly splits a digit from a following letter with a space, rescanning after each
     * replacement. Example: "2A3B" becomes "2 A3B" and then "2 A3 B". The loop ends because each
     * replacement removes one adjacent digit-letter pair and creates none.
     */
    private String processSpeakString(String text) {
        Matcher matcher = pattern.matcher(text);
        while (matcher.find()) {
            String group = matcher.group();
            text = matcher.replaceFirst(group.substring(0, 1) + " " + group.substring(1));
            matcher = pattern.matcher(text);
        }
        return text;
    }

    /**
     * True while any tracked Speak is still waiting for its response.
     */
    public boolean isSpeaking() {
        return mSpeakList.size() != 0;
    }

    /**
     * Holds a Speak's correlation id, texts and callback until onSpeakResponse matches it.
     */
    public class SpeakRequest {
        public int correlationId;
        public String playText;
        public String originalText;
        public SpeakCallback listener;
    }

    /**
     * True only when the last saved HMI status had level HMI_LIMITED; false after stopProxy clears
     * the status.
     */
    boolean needShowConstantTBT() {
        return mLastOnHMIStatus != null && mLastOnHMIStatus.getHmiLevel() == HMILevel.HMI_LIMITED;
    }

    /**
     * Registers one voice-only command per entry, pairing SEQUENCE_IDS[i] with ALL_COMMANDS[i].
     * These go straight to the proxy, not through commandQueue.
     */
    private void addVRCommand() {
        for (int i = 0; i < SdlCommands.SEQUENCE_IDS.length; i++) {
            AddCommand cmd = new AddCommand();
            cmd.setVrCommands(new ArrayList<String>(Arrays.asList(SdlCommands.ALL_COMMANDS[i])));
            cmd.setCmdID(SdlCommands.SEQUENCE_IDS[i]);
            try {
                sendRpcRequest(cmd);
            } catch (Exception e) {
                SdlLogger.log("SDLService addVRCommand error:" + e.getMessage());
            }
        }
    }
    /**
     * Correlation ids of pending getVehicleAllData requests. It is synchronized because ids are
     * added by callers and removed in the response callback.
     */
    List<Integer> mGetVehicleIdList = Collections.synchronizedList(new LinkedList<Integer>());

    /**
     * Requests only the VIN and records the id so onGetVehicleDataResponse can pick out its
     * answer.
     */
    public void getVehicleVinData() {
        GetVehicleData req = new GetVehicleData();
        req.setVin(true);
        mGetVehicleDataId = sendRpcRequest(req);
    }

    /**
     * Requests only GPS. No id is recorded, so the response is handled by the GPS branch of
     * onGetVehicleDataResponse.
     */
    public void getVehicleGpsData() {
        GetVehicleData req = new GetVehicleData();
        req.setGps(true);
        sendRpcRequest(req);
    }

    /**
     * Requests every listed vehicle field. The id is added to mGetVehicleIdList before sending, so
     * the full response is forwarded whole through onVehicleDataResponse.
     */
    public void getVehicleAllData() {
        GetVehicleData req = new GetVehicleData();
        req.setSpeed(true);
        req.setRpm(true);
        req.setExternalTemperature(true);
        req.setFuelLevel(true);
        req.setVin(true);
        req.setPrndl(true);
        req.setTirePressure(true);
        req.setEngineTorque(true);
        req.setOdometer(true);
        req.setGps(true);
        req.setFuelLevelState(true);
        req.setInstantFuelConsumption(true);
        req.setBeltStatus(true);
        req.setBodyInformation(true);
        req.setDeviceStatus(true);
        req.setDriverBraking(true);
        req.setWiperStatus(true);
        req.setHeadLampStatus(true);
        req.setAccPedalPosition(true);
        req.setSteeringWheelAngle(true);
        req.setECallInfo(true);
        req.setAirbagStatus(true);
        req.setEmergencyEvent(true);
        req.setClusterModeStatus(true);
        req.setMyKey(true);
        int correlationId = nextCorrId();
        if (mGetVehicleIdList.add(correlationId)) {
            SdlLogger.log("mGetVehicleIdList add id " + correlationId + " success");
        } else {
            SdlLogger.log("mGetVehicleIdList add id " + correlationId + " failure");
        }
        sendRpcRequest(req, correlationId);
    }

    /**
     * Menu commands waiting to be sent one at a time. The head stays queued until its response
     * arrives, and actionCommandResponse removes it.
     */
    private Queue<RPCRequest> commandQueue = new LinkedBlockingDeque<>();
    private int commandRetryCount = 0;

    /**
     * Drops pending commands only. A DeleteCommand response for one already in flight still polls
     * whatever is now at the head.
     */
    public void cleanCommands() {
        commandQueue.clear();
    }

    /**
     * Only queues the command; nothing is sent until actionCommand runs. With hasTTS, the title
     * also becomes its voice command.
     */
    public void addCommand(int cmdId, String title, String icon, int position, boolean hasTTS) {
        Image cmdIcon = new Image();
        cmdIcon.setValue(icon);
        cmdIcon.setImageType(ImageType.DYNAMIC);

        MenuParams menuParams = new MenuParams();
        menuParams.setMenuName(title);
        menuParams.setPosition(position);

        AddCommand addCommand = new AddCommand();
        addCommand.setCmdID(cmdId);
        addCommand.setMenuParams(menuParams);
        addCommand.setCmdIcon(cmdIcon);
        if (hasTTS) {
            addCommand.setVrCommands(Arrays.asList(title));
        }
        SdlLogger.log("SDLService addCommand id " + cmdId + " success : " + commandQueue.offer(addCommand));
    }

    /**
     * Only queues the deletion; like addCommand, it needs actionCommand to be sent.
     */
    public void deleteCommand(int cmdId) {
        DeleteCommand deleteCommand = new DeleteCommand();
        deleteCommand.setCmdID(cmdId);
        SdlLogger.log("SDLService deleteCommand id " + cmdId + " success : " + commandQueue.offer(deleteCommand));
    }

    /**
     * Sends the queue head without removing it, using a fresh correlation id each time, so a
     * resent head is matched by its newest id. Callers must invoke it once to start the chain;
     * responses then keep it going.
     */
    public void actionCommand() {
        SdlLogger.log("SDLService actionCommand left size " + commandQueue.size());
        RPCRequest rpcRequest = commandQueue.peek();
        if (rpcRequest != null) {
            sendRpcRequest(rpcRequest);
            SdlLogger.log("SDLService actionCommand " + rpcRequest.getFunctionName() + " id " + rpcRequest.getCorrelationID());
        }
    }

    /**
     * This runs on every DeleteCommand response and on each AddCommand response that answers the
     * queue head, and it advances commandQueue. The head is polled on success, or after its third failed send
     * (counter values 0, 1, 2). The counter resets only when a command is dropped, not on success.
     */
    private void actionCommandResponse(RPCResponse response) {
        SdlLogger.log("SDLService actionCommandResponse " + response.getFunctionName() + " id : " + response.getCorrelationID() + " success : " + response.getSuccess()
                + " code : " + response.getResultCode() + " commandRetryCount : " + commandRetryCount);
        if (response.getSuccess()) {
            commandQueue.poll();
        } else if (commandRetryCount >= 2) {
            commandRetryCount = 0;
            commandQueue.poll();
        } else {
            commandRetryCount++;
        }
        actionCommand();
    }

    /**
     * Logs the common fields of any response for debugging; it changes no state.
     */
    private void parseRPCResponse(RPCResponse response) {
        StringBuffer log = new StringBuffer("id: ");
        log.append(response.getCorrelationID());
        log.append("success : ");
        log.append(response.getSuccess());
        log.append(" ");
        log.append("info : ");
        log.append(response.getInfo());
        log.append(" ");
        log.append("id : ");
        log.append(response.getCorrelationID());
        log.append(" ");
        log.append("result : ");
        log.append(response.getResultCode());
        log.append(" ");
        log.append("function : ");
        log.append(response.getFunctionName());
        log.append(" ");
        log.append("messageType : ");
        log.append(response.getMessageType());
        log.append(" ");
        log.append("payloadProtected : ");
        log.append(" ");
        Logger2.debug("SDLService", log.toString());
        SdlLogger.log("parseRPCResponse : " + log.toString());
    }

    /**
     * Puts the service in the foreground with an ongoing, non-clearable notification (id 201) that
     * opens MainActivity flagged as coming from the running service.
     */
    public void showNotification() {
        Context context = getApplicationContext();
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("extra.from.running", true);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, 0);
        String appName = MapUtils.getStringById(R.string.sogounav_common_app_name) ;
        String appText = MapUtils.getStringById(R.string.sogounav_ticker_running);
        int id = com.evrovan.udp.push.R.drawable.sg_push_default_small_icon;
        NotificationCompat.Builder builder = NotificationBuilderFactory.createNotificationBuilder(context, id,
                null, appName, "sogoumap_nav_notify");
        builder.setContentTitle(appName);
        builder.setContentText(appText);
        builder.setContentIntent(pendingIntent);
        Notification notification = builder.build();
        notification.flags = Notification.FLAG_ONGOING_EVENT | Notification.FLAG_NO_CLEAR;
        notification.defaults =0;
        startForeground(201,notification);

    }
    /**
     * Leaves the foreground and removes whichever foreground notification is shown.
     */
    public void hideNotification() {
        stopForeground(true);
    }

    @TargetApi(Build.VERSION_CODES.O)
    private void setForegroundService() {
        try {
            int id = com.evrovan.udp.push.R.drawable.sg_push_default_small_icon;
            NotificationCompat.Builder mBuilder = NotificationBuilderFactory.createNotificationBuilder(MapUtils.getApplication(), id,
                    null, "连接SYNC", "sogoumap_sdl_service_notify");
            mBuilder.setContentTitle("连接SYNC");
            mBuilder.setCategory(NotificationCompat.CATEGORY_SERVICE);
            mBuilder.setContentText(null);
            mBuilder.setAutoCancel(true);
            Notification notification = mBuilder.build();
            startForeground(602, notification);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


}
