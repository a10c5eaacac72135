/*
 * Links one of five video source types to the main service and relays the service's events. Open
 * reads the CarMode setting, builds a MainServiceManager for the chosen source, registers
 * generalResponseCallback and connects. When the service reports state 0, appServiceCallback opens
 * the general app. Incoming events then go either to VideoInCallback (close requests, camera point
 * and trigger, parking state, remote messages) or to AppCmdCallBack (backlight, system data, flash
 * messages). SendCanInfo sends a CAN bus frame chosen by the stored car mode. Until Open has run,
 * carMode stays -1, which matches no case, so nothing is sent.
 */
package teldavik.com.ApplicationApi;

import android.content.Context;
import android.os.Message;

import teldavik.com.Config.CanBusDefine;
import teldavik.com.global.Communication.AppCmdCallBack;
import teldavik.com.global.Communication.AppDefine;
import teldavik.com.global.Communication.AppServiceApi;
import teldavik.com.global.Communication.MainServiceManager;
import teldavik.com.util.FactoryModeDataHelper;

public class VideoInApi {
    public static final byte SRC_AUXIN1 = 0x01;
    public static final byte SRC_AUXIN2 = 0x02;
    public static final byte SRC_CAMERA = 0x03;
    public static final byte SRC_DVBT = 0x04;
    public static final byte SRC_CARREC = 0x05;

    private MainServiceManager serviceManager = null;
    private Context context = null;
    VideoInCallback callback = null;
    AppServiceApi.GeneralServiceImplement generalServiceImplement = null;
    private FactoryModeDataHelper factoryModeDataHelper = null;
    /**
     * Read only once, on the first Open, because factoryModeDataHelper is created only then. A
     * later change to the setting is not seen by this object.
     */
    private int carMode = -1;
    AppCmdCallBack cmdCallBack = null;

    public interface VideoInCallback {
        void OnRequestClose();

        void OnGeneralProc(int cmd, int param);
        void OnParkingState(boolean state);

        void RemoteCallBack(Message msg);
    }

    public VideoInApi(Context context, VideoInCallback callback, AppCmdCallBack cmdCallBack)
    {
        this.context = context;
        this.callback = callback;
        this.cmdCallBack = cmdCallBack;
    }


    /**
     * Runs when the service connection reports back. Only state 0 leads to OpenGeneralApp, and any
     * other state is ignored here.
     */
    private AppServiceApi.AppServiceCallback appServiceCallback = new AppServiceApi.AppServiceCallback() {
        @Override
        public void ServiceCallBack(byte type, byte state) {
            if (state == 0) {
                //Connect Service OK, Open Video In
                if(generalServiceImplement != null){
                    generalServiceImplement.OpenGeneralApp();
                }
            }
        }
    };

    private void sendCanBusData(byte[] buff){
        if(generalServiceImplement != null){
            generalServiceImplement.sendCanBusInfo(buff);
        }
    }

    /**
     * Receives events from the service. ExitApp and BackgroundApp do the same thing. Each
     * unregisters this callback before leaving the general app, so no further events arrive, and
     * then asks the owner to close.
     */
    private AppServiceApi.GeneralResponseImplement generalResponseCallback = new AppServiceApi.GeneralResponseImplement() {
        @Override
        public void ExitApp() {
            if (generalServiceImplement != null) {
                generalServiceImplement.UnRegisterCallback();
                generalServiceImplement.ExitGeneralApp();
            }
            if(callback != null){
                callback.OnRequestClose();
            }
        }

        @Override
        public void BackgroundApp() {
            if (generalServiceImplement != null) {
                generalServiceImplement.UnRegisterCallback();
                generalServiceImplement.ExitGeneralApp();
            }
            if(callback != null){
                callback.OnRequestClose();
            }
        }

        @Override
        public void BackToForeground() {
            // Coming back to the foreground resends the car-mode CAN frame, the same one the owner
            // can send by calling SendCanInfo.
            SendCanInfo();
        }

        //Remote Callback
        @Override
        public void RemoteCallback(Message msg) {
            if(callback != null){
                callback.RemoteCallBack(msg);
            }
        }

        //Factory Mode Point Camera
        @Override
        public void OnCameraPiont(boolean ISPoint) {
            if(callback != null){
                callback.OnGeneralProc(AppServiceApi.GENERAL_PROC_Camera_Point,
                        ISPoint?1:0);
            }
        }

        //Camera Trigger
        @Override
        public void OnCameraRear(boolean ISPoint) {
            if(callback != null){
                callback.OnGeneralProc(AppServiceApi.GENERAL_PROC_Camera_Trigger,
                        ISPoint?1:0);
            }
        }

        @Override
        public void OnRadarRecover(boolean IssOn) {
            // Pulses the backlight. It is set to IssOn, the calling thread waits 200 ms, and then
            // it is set to the opposite value. An interrupt only prints the stack trace, and the
            // second call still runs.
            if (cmdCallBack != null) {
                cmdCallBack.CarBacklightActive(IssOn);
                try {
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                cmdCallBack.CarBacklightActive(!IssOn);
            }
        }

        //Pick Up Parking Signal
        @Override
        public void OnPickUpCarRadar(Boolean isOnRaar) {
            if (callback != null)
                callback.OnParkingState(isOnRaar);
        }

        @Override
        public void SysytemDataInform(teldavik.com.global.Communication.GeneralModeData dataSet) {
            if (cmdCallBack != null) {
                cmdCallBack.SysytemDataInform(dataSet);
            }
        }

        //Get Current Flash Memory Message
        @Override
        public void GetFlashMessage(FlashMessage message) {
            if (cmdCallBack != null)
                cmdCallBack.AckFlashMessage(message);
        }

        //Key events are not handled here
        @Override
        public void OnKeyMessage(byte type, byte KeyMessage, byte accurate) {
        }
    };

    //Open Video In
    public void Open(byte nSrcType) {
        // Created once per object. Later Open calls reuse it and the carMode read here.
        if(factoryModeDataHelper == null){
            factoryModeDataHelper = new FactoryModeDataHelper(context);
            carMode = factoryModeDataHelper.GetSettingInt("CarMode");
        }

        // A second Open while a manager exists does nothing, so switching source needs Close
        // first. SRC_AUXIN2 maps to AppAuxIn, while SRC_AUXIN1 maps to AppAuxIn1.
        if (serviceManager == null) {
            if (nSrcType == SRC_AUXIN1) {
                serviceManager = new MainServiceManager(AppDefine.eAppType.AppAuxIn1);
            } else if (nSrcType == SRC_AUXIN2) {
                serviceManager = new MainServiceManager(AppDefine.eAppType.AppAuxIn);
            } else if (nSrcType == SRC_CAMERA) {
                serviceManager = new MainServiceManager(AppDefine.eAppType.AppCamera);
            } else if (nSrcType == SRC_DVBT) {
                serviceManager = new MainServiceManager(AppDefine.eAppType.AppDVBT);
            } else if (nSrcType == SRC_CARREC) {
                serviceManager = new MainServiceManager(AppDefine.eAppType.AppCarRecord);
            }

            //  Register Callback
            generalServiceImplement = new AppServiceApi.GeneralServiceImplement(serviceManager);
            generalServiceImplement.RegisterCallback(generalResponseCallback);

            // The connection starts only when nSrcType matched one of the five source constants.
            if (serviceManager != null) {
                //  Connect Service
                serviceManager.ConnectAppService(context, appServiceCallback);
            }
        }
    }

    //Simulator Close App
    public void Close() {
        if(serviceManager != null){
            serviceManager.DisconncetAppService();
            serviceManager.Close();
            // Clearing the field lets the next Open build a new manager, possibly for a different
            // source.
            serviceManager = null;
        }
    }

    //System Operoation Request
    public void SystemBeep()
    {
        if (generalServiceImplement != null) {
            generalServiceImplement.SystemBeep();
        }
    }


    public void SendCanInfo(){
        // Picks the frame from carMode. Mode 1 sends the source-type frame CanBusDefine builds
        // from the value 12, modes 3 and 4 build their frames by hand, and mode 2 or any other
        // value sends nothing.
        switch (carMode){
            case 1:
                sendCanBusData(CanBusDefine.CanBusInfo.SendToCanSrcType((byte) 12));
                break;
            case 3:
                byte[] bCamPoint = new byte[]{0x2e, (byte)0xc0, 0x8, 0xc, 0x30, 0, 0, 0, 0, 0, 0, 0};
                // The last byte is 0xFF XOR the sum of bytes 1 to 10, cut to one byte, and byte 0
                // is left out of the sum. Worked: 0xC0+0x08+0x0C+0x30 = 0x104, whose low byte is
                // 0x04, so the checksum is 0xFB.
                bCamPoint[11] = (byte)(0xff ^ (bCamPoint[1] + bCamPoint[2] + bCamPoint[3] + bCamPoint[4] +
                        bCamPoint[5] + bCamPoint[6] + bCamPoint[7] + bCamPoint[8] + bCamPoint[9] + bCamPoint[10]));
                sendCanBusData(bCamPoint);
                break;
            case 2:
                break;
            case 4:
                //Layout Cmd
                byte[] LayoutData = new byte[]{0x2E, (byte)0x84, 0x05, 0x0E, 0x00,
                        0x00, 0x00, 0x00, 0x00};
                // Same checksum, over bytes 1 to 7: 0x84+0x05+0x0E = 0x97, and 0xFF XOR 0x97 =
                // 0x68. Java adds the bytes as signed ints (0x84 is -124), but the low 8 bits
                // equal those of the unsigned sum, so the cast gives the same byte.
                LayoutData[8] = (byte)(0xff ^ (LayoutData[1] + LayoutData[2] + LayoutData[3] + LayoutData[4] +
                        LayoutData[5] + LayoutData[6] + LayoutData[7]));
                sendCanBusData(LayoutData);
                break;
        }
    }
}
