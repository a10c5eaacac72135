/*
 * Connects a caller to the host service as the AppService application type and forwards commands
 * to it. Replies reach the caller through the ServiceCallback interface declared here. Open builds
 * a MainServiceManager, wraps it in a GeneralServiceImplement with the response listener
 * registered, and then connects with the service listener. Close clears the general service and
 * tears the manager down, and a later Open starts again. Some commands post raw Messages through
 * the manager and others call the general service, so each one is silently skipped when the object
 * it needs is null.
 */
package teldavik.com.ApplicationApi;

import teldavik.com.global.Communication.RemoteMsgDefine;
import android.content.Context;
import android.os.Message;
import android.util.Log;

import teldavik.com.global.Communication.AppCmdCallBack;
import teldavik.com.global.Communication.AppDefine;
import teldavik.com.global.Communication.AppServiceApi;
import teldavik.com.global.Communication.MainServiceManager;
import teldavik.com.global.Communication.RemoteObjectForamt;
import teldavik.com.util.SettingHelper;

/**
 * @brief: 用于向服务发送相关的服务命令以及指令
 * @description 本模块可以与服务进行通信,用于向服务发送相应的指令.连接服务后,从服务send过来的命令通过回调的形式通知到业务层中.
 */
public class ServiceApi {

    /**
     * @brief: 服务接口回调事件，服务返回来的事件通过回调接口通知业务层.
     * @description: 当从服务收到消息的时候会异步通知业务层
     * */
    public interface ServiceCallback {
        /**
         * @brief: 服务未知消息回调.
         * @param act 未知消息ID
         * @param arg1 未知消息第二个参数
         * */
        void OnGeneralProc(int act, int arg1);

        /**
         * @brief: 信息处理回调.
         * @description 服务传过来的信息处理.
         * @param msg 消息内容
         * */
        void OnIKallLVRHandler(Message msg);

        /**
         * @brief: iKall语音状态回调.
         * @description iKall语音状态.
         * @param state iKall语音状态
         * @param tts tts状态
         * */
        void OniKallVRState(int state, int tts);

        /**
         * @param keyCode 收到按键的键值
         * @brief: 收到按键处理.
         * @description 当从服务接收到按键事件时，触发该事件已通知编程者收到了按键.
         */
        void OnKeyEvent(byte keyCode);

        /**
         * @brief: iKall语音更新回调.
         * @description iKall语音更新.
         * @param ambientTemp iKall语音参数
         * @param sourceText 语音识别原文
         * */
        void OniKallVRText(int ambientTemp, String sourceText);
    }

    /**
     * Null until Open and null again after Close; every Message-posting method below checks it
     * before sending.
     */
    private MainServiceManager serviceManager = null;/**<服务管理器 */
    private Context context = null;/**<上下文信息 */
    ServiceCallback callback = null;/**<回调接口 */
    AppServiceApi.GeneralServiceImplement generalService = null;/**<服务接口 */
    AppCmdCallBack cmdCallBack = null;
    private SettingHelper settingHelper = null;/**<设置相关接口 该接口用于操作配置*/
    /**
     * Both listeners receive this instance at field initialisation, before the constructor body
     * runs.
     */
    private AppServiceApi.AppServiceCallback serviceCallback = new ServiceApiListener(this);
    private AppServiceApi.GeneralResponseImplement responseCallback = new ServiceResponseListener(this);

    /**
     * @param context  服务或应用传来的参数
     * @param callback 接口回调
     * @brief: 构造函数.
     */
    public ServiceApi(Context context, ServiceCallback callback) {
        this.context = context;
        this.callback = callback;
        // This form supplies no command callback.
        this.cmdCallBack = null;
        //*如果设置接口为空则重新在定义*/
        if (this.settingHelper == null) {
            this.settingHelper = new SettingHelper(this.context);
        }
    }

    /**
     * @param context     服务或应用传来的参数
     * @param callback    接口回调
     * @param cmdCallBack 应用指令回调接口
     * @brief: 构造函数.
     */
    public ServiceApi(Context context, ServiceCallback callback, AppCmdCallBack cmdCallBack) {
        this.context = context;
        this.callback = callback;
        this.cmdCallBack = cmdCallBack;
        //*如果设置接口为空则重新在定义*/
        if (this.settingHelper == null) {
            this.settingHelper = new SettingHelper(this.context);
        }
    }

    /**
     * @brief: 服务生命周期结束.
     * @description 服务生命周期结束.
     */
    public void Close() {
        //*服务接口置空/
        generalService = null;

        //*服务管理器断开连接及关闭销毁*/
        if (serviceManager != null) {
            // generalService was cleared just before this, so GetGeneralService and the iKall
            // request methods stop working as soon as Close begins.
            serviceManager.DisconncetAppService();
            serviceManager.Close();
            serviceManager = null;
        }
    }

    public AppServiceApi.GeneralService GetGeneralService() {
        // Returns null before Open and after Close, so callers must check the result.
        return generalService;
    }

    /**
     * @brief: 服务生命周期开始.
     * @description 服务生命周期开始.建立和服务的连接
     */
    public void Open() {
        //*如果setting接口未定义则重新定义*/
        if (this.settingHelper == null) {
            this.settingHelper = new SettingHelper(this.context);
        }

        //*未连接到服务时，则开始连接*/
        if (serviceManager == null) {
            // The AppService type is what distinguishes this connection from the SDL, setup and
            // standby ones, which are built the same way.
            serviceManager = new MainServiceManager(AppDefine.eAppType.AppService);
            generalService = new AppServiceApi.GeneralServiceImplement(this.serviceManager);
            generalService.RegisterCallback(responseCallback);
            if (serviceManager != null) {
                serviceManager.ConnectAppService(context, this.serviceCallback);
            }
        }
    }


    /**
     * @param appId     页面ID
     * @brief: 打开服务内部页面.
     * @description 打开内部页面
     */
    public void OpenSpecifiedActivity(int appId) {
        Message msg = Message.obtain();
        msg.what = RemoteMsgDefine.WM_MESSAGE_ACTIVITYID;
        // The page ID travels in arg1 of a WM_MESSAGE_ACTIVITYID message that carries no payload.
        msg.arg1 = appId;

        if (serviceManager != null)
            serviceManager.PostMessage(msg);
    }


    public void sendiKallVRRequset(int action) {
        // Zero and negative action IDs are rejected with a debug log. For example, action 0 logs
        // "please check your ActionID" and sends nothing, while action 1 is passed on to the
        // general service.
        if (action <= 0) {
            Log.d(getClass().getSimpleName(), "please check your ActionID");
            return;
        }
        if (generalService != null) {
            generalService.sendiKallVRRequest(action);
        }
    }

    /**
     * Unlike sendiKallVRClose, this goes through the general service, so it does nothing before
     * Open or once Close has run.
     */
    public void sendiKallVRUnRequset() {
        if (generalService != null) {
            generalService.sendiKallVRUnRequest();
        }
    }

    public void sendiKallVRClose() {
        Message msg = Message.obtain();
        msg.what = RemoteMsgDefine.WM_MESSAGE_IKALLVR;
        // arg1 0 under WM_MESSAGE_IKALLVR carries the close request; this needs only the manager,
        // not the general service.
        msg.arg1 = 0;
        if (serviceManager != null)
            serviceManager.PostMessage(msg);
    }

    public void sendTTSstate(int nStatus) {
        Message msg = Message.obtain();
        msg.what = RemoteMsgDefine.WM_MESSAGE_SERVICE;
        msg.arg1 = 1;
        // The status value rides in arg2, with arg1 fixed at 1 under WM_MESSAGE_SERVICE.
        msg.arg2 = nStatus;
        if (serviceManager != null)
            serviceManager.PostMessage(msg);
    }

    public void sendNaviPIO(String latlon) {
        Message msg = Message.obtain();
        msg.what = RemoteMsgDefine.WM_MESSAGE_NAVI;
        // Navigation sub-command 32 carries the string as given, wrapped by FormatRemoteObj; this
        // class neither parses nor checks the coordinates.
        msg.arg1 = 32;
        msg.obj = RemoteObjectForamt.RemoteObj.FormatRemoteObj(latlon);

        if (serviceManager != null)
            serviceManager.PostMessage(msg);
    }

    public void sendNaviSave(String data) {
        Message msg = Message.obtain();
        msg.what = RemoteMsgDefine.WM_MESSAGE_NAVI;
        // Same shape as sendNaviPIO, but with sub-command 34.
        msg.arg1 = 34;
        msg.obj = RemoteObjectForamt.RemoteObj.FormatRemoteObj(data);

        if (serviceManager != null)
            serviceManager.PostMessage(msg);
    }
}
