// Stand-in for the SmartDeviceLink SDK (no registry serves it): the app's proxy to the head unit.
// Projection is not rebuilt: it sends requests over the stand-in USB transport, hands each message
// from the head unit to the listener method that takes its type, and learns the head unit's
// capabilities from its RegisterAppInterfaceResponse. The video surface and the PCM stream go nowhere.
package com.smartdevicelink.proxy;

import android.app.Service;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.view.Surface;

import com.smartdevicelink.exception.SdlException;
import com.smartdevicelink.proxy.interfaces.IProxyListenerALM;
import com.smartdevicelink.proxy.rpc.DeviceInfo;
import com.smartdevicelink.proxy.rpc.DisplayCapabilities;
import com.smartdevicelink.proxy.rpc.HMICapabilities;
import com.smartdevicelink.proxy.rpc.RegisterAppInterfaceResponse;
import com.smartdevicelink.proxy.rpc.SdlMsgVersion;
import com.smartdevicelink.proxy.rpc.SetAppIcon;
import com.smartdevicelink.proxy.rpc.TTSChunk;
import com.smartdevicelink.proxy.rpc.VehicleType;
import com.smartdevicelink.proxy.rpc.enums.AppHMIType;
import com.smartdevicelink.proxy.rpc.enums.Language;
import com.smartdevicelink.security.SdlSecurityBase;
import com.smartdevicelink.transport.USBTransport;
import com.smartdevicelink.transport.USBTransportConfig;

import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Vector;

public class SdlProxyALM {
    private final IProxyListenerALM listener;
    private final Context context;
    private final USBTransport transport;
    private RegisterAppInterfaceResponse registration;
    private List<Class<? extends SdlSecurityBase>> securityClasses;
    private SdlSecurityBase security;

    public SdlProxyALM(IProxyListenerALM listener, Object configurationResources, String appName,
                       Vector<TTSChunk> ttsName, String ngnMediaScreenAppName, Vector<String> vrSynonyms,
                       Boolean isMediaApp, SdlMsgVersion sdlMsgVersion, Language languageDesired,
                       Language hmiDisplayLanguageDesired, Vector<AppHMIType> appType, String appID,
                       String autoActivateID, boolean callbackToUIThread, boolean preRegister,
                       String hashID, USBTransportConfig transportConfig) throws SdlException {
        if (listener == null || transportConfig == null || appName == null || appID == null) {
            throw new SdlException("listener, transport, app name and app id are required");
        }
        this.listener = listener;
        this.context = listener instanceof Context ? (Context) listener : null;
        this.transport = new USBTransport(transportConfig, this::onMessage);
        transport.openConnection();
    }

    private void onMessage(RPCMessage message) {
        if (message instanceof RegisterAppInterfaceResponse) {
            registration = (RegisterAppInterfaceResponse) message;
            return;
        }
        for (Method method : IProxyListenerALM.class.getMethods()) {
            Class<?>[] params = method.getParameterTypes();
            if (params.length == 1 && params[0] == message.getClass()) {
                try {
                    method.invoke(listener, message);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                } catch (InvocationTargetException e) {
                    Throwable cause = e.getCause();
                    if (cause instanceof RuntimeException) {
                        throw (RuntimeException) cause;
                    }
                    throw new IllegalStateException(cause);
                }
                return;
            }
        }
    }

    private RegisterAppInterfaceResponse registration() throws SdlException {
        if (registration == null) {
            throw new SdlException("not registered with a head unit");
        }
        return registration;
    }

    public boolean getIsConnected() {
        return transport.isConnected();
    }

    public void sendRPCRequest(RPCRequest request) throws SdlException {
        if (!transport.isConnected()) {
            throw new SdlException("not connected to a head unit");
        }
    }

    public void setappicon(String sdlFileName, Integer correlationID) throws SdlException {
        SetAppIcon setAppIcon = new SetAppIcon();
        setAppIcon.setSdlFileName(sdlFileName);
        setAppIcon.setCorrelationID(correlationID);
        sendRPCRequest(setAppIcon);
    }

    public HMICapabilities getHmiCapabilities() throws SdlException {
        return registration().getHmiCapabilities();
    }

    public DisplayCapabilities getDisplayCapabilities() throws SdlException {
        return registration().getDisplayCapabilities();
    }

    public Language getSdlLanguage() throws SdlException {
        return registration().getLanguage();
    }

    public String getSystemSoftwareVersion() throws SdlException {
        return registration().getSystemSoftwareVersion();
    }

    public VehicleType getVehicleType() throws SdlException {
        return registration().getVehicleType();
    }

    /** This phone, as the proxy describes it to the head unit. */
    public DeviceInfo getDeviceInfo() throws SdlException {
        DeviceInfo info = new DeviceInfo();
        info.setHardware(Build.MODEL);
        info.setFirmwareRev(Build.DISPLAY);
        info.setOs("Android");
        info.setOsVersion(Build.VERSION.RELEASE);
        if (context != null) {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            info.setCarrier(tm == null ? null : tm.getNetworkOperatorName());
        }
        return info;
    }

    public String getProxyVersionInfo() {
        return "stand-in";
    }

    public void setSdlSecurityClassList(List<Class<? extends SdlSecurityBase>> securityClasses) {
        this.securityClasses = securityClasses;
    }

    /**
     * A surface for the projected video. The stream is not sent anywhere. An encrypted stream first
     * creates and initializes the app's security library.
     */
    public Surface createOpenGLInputSurface(int frameRate, int iFrameInterval, int width, int height,
                                           int bitrate, boolean encrypted) throws SdlException {
        if (!transport.isConnected()) {
            throw new SdlException("not connected to a head unit");
        }
        if (encrypted) {
            startSecurity();
        }
        SurfaceTexture texture = new SurfaceTexture(0);
        texture.setDefaultBufferSize(width, height);
        return new Surface(texture);
    }

    private void startSecurity() throws SdlException {
        if (security != null || securityClasses == null || securityClasses.isEmpty()) {
            return;
        }
        SdlSecurityBase.setAppServiceForNext(listener instanceof Service ? (Service) listener : null);
        try {
            security = securityClasses.get(0).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new SdlException("cannot create " + securityClasses.get(0) + ": " + e);
        }
        security.initialize();
    }

    public void startEncoder() {
    }

    public void drainEncoder(boolean endOfStream) {
    }

    public void releaseEncoder() {
    }

    public void endH264() {
    }

    /** A stream for the app's audio; what is written is dropped. */
    public OutputStream startPCM(boolean encrypted) {
        return new OutputStream() {
            @Override
            public void write(int b) {
            }
        };
    }

    public void endPCM() {
    }

    public void dispose() {
        transport.disconnect();
        if (security != null) {
            security.shutDown();
            security = null;
        }
    }
}
