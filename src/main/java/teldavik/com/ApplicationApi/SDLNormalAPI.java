/*
 * Lets a caller exchange messages with the host service under the AppNormalSDL application type.
 * Open creates a MainServiceManager, wraps it in a GeneralServiceImplement with the response
 * listener registered, and then connects using the service listener. Close disconnects and drops
 * the manager, so a later Open builds everything again. The two Send methods build android Message
 * objects under WM_MESSAGE_SDL and post them only while a manager exists; otherwise the message is
 * silently dropped. SystemBeep goes through the general service instead of posting a Message.
 */
package teldavik.com.ApplicationApi;

import teldavik.com.global.Communication.RemoteMsgDefine;
import android.content.Context;
import android.os.Message;

import teldavik.com.global.Communication.AppCmdCallBack;
import teldavik.com.global.Communication.AppDefine;
import teldavik.com.global.Communication.AppServiceApi;
import teldavik.com.global.Communication.MainServiceManager;
import teldavik.com.global.Communication.RemoteObjectForamt;

/**
 * @brief: 用于与一般的应用程序进行通信.
 * @description 本模块可以与一般的应用程序进行通信.首先调用Open()接口以连接服务.
 * 当不需要跟应用程序进行通信时,则调用Close()接口以关闭连接.
 */
public class SDLNormalAPI {
    public static final int weatherreader = 2;
    public static final int qqmusic = 1;
    public static final String QQMusic = "qqmusic";
    public static final String WReader = "weatherreader";
    /**
     * @brief: 回调接口.
     * @description 该接口用于通知业务层SDL的状态
     */
    SDLApi.SDLCallback callback = null;
    /**
     * Set in Open and left in place by Close; it is package-private like callback and cmdCallBack,
     * so classes in this package can reach it.
     */
    AppServiceApi.GeneralServiceImplement generalService = null;
    AppCmdCallBack cmdCallBack = null;
    private MainServiceManager serviceManager = null;
    private Context context = null;
    /**
     * @brief: 回调函数实例
     * @description 该实例用于接收服务连接的回调
     */
    private AppServiceApi.AppServiceCallback serviceCallback = new SDLServiceListener(this);
    /**
     * Both listeners are built during field initialisation with this instance, before either
     * constructor body runs, so they already exist when Open registers and connects them.
     */
    private AppServiceApi.GeneralResponseImplement responseCallback = new SDLResponseListener(this);

    /**
     * @param context  服务或应用传来的参数
     * @param callback 回调接口,通知SDL状态变化
     * @brief: 构造函数.
     * @description 在构造函数当中传入context是为了实现服务的连接.
     */
    public SDLNormalAPI(Context context, SDLApi.SDLCallback callback) {
        this.context = context;
        this.callback = callback;
        // The two-argument form supplies no command callback; use the three-argument constructor
        // to pass one.
        this.cmdCallBack = null;
    }

    /**
     * @param context     服务或应用传来的参数
     * @param callback    通知SDL状态变化的回调接口
     * @param cmdCallBack 应用指令回调接口
     * @brief: 构造函数.
     * @description 在构造函数当中传入context是为了实现服务的连接.
     */
    public SDLNormalAPI(Context context, SDLApi.SDLCallback callback, AppCmdCallBack cmdCallBack) {
        this.context = context;
        this.callback = callback;
        this.cmdCallBack = cmdCallBack;
    }

    /**
     * @brief: 与一般的应用程序断开连接.
     * @description 断开并关闭服务管理器,并将其置空.
     */
    public void Close() {
        if (serviceManager != null) {
            // Disconnect runs before Close, and nulling the field afterwards lets Open create a
            // fresh manager and turns the send methods into no-ops.
            serviceManager.DisconncetAppService();
            serviceManager.Close();
            serviceManager = null;
        }
    }

    /**
     * @brief: 连接一般应用程序.
     * @description 只有当服务管理器为空时,才会创建其实例,注册回调并连接服务.
     */
    public void Open() {
        // The null check makes repeated Open calls harmless: only the first call after
        // construction or after Close builds and connects a manager.
        if (serviceManager == null) {
            serviceManager = new MainServiceManager(AppDefine.eAppType.AppNormalSDL);
            generalService = new AppServiceApi.GeneralServiceImplement(this.serviceManager);
            // The response listener is registered before ConnectAppService, so it is in place when
            // the connection starts.
            generalService.RegisterCallback(responseCallback);
            if (serviceManager != null) {
                serviceManager.ConnectAppService(context, this.serviceCallback);
            }
        }
    }


    /**
     * @param mediaInfo  媒体信息
     * @brief:媒体信息传递给服务.
     * @description 媒体信息传递
     */
    public void SendMediaInfoToHost(String[] mediaInfo) {
        Message msg = Message.obtain();
        msg.what = RemoteMsgDefine.WM_MESSAGE_SDL;
        // arg1 3 separates this message from the media-state one (arg1 4) sent under the same what
        // code; FormatRemoteObj packs the string array into obj.
        msg.arg1 = 3;
        msg.obj = RemoteObjectForamt.RemoteObj.FormatRemoteObj(mediaInfo);

        // With no manager, before Open or after Close, the message is not sent and nothing reports
        // this.
        if (serviceManager != null)
            serviceManager.PostMessage(msg);
    }


    /**
     * @param mediaState 媒体状态
     * @brief:媒体状态传递给服务.
     * @description 媒体状态传递
     */
    public void SendMediaStateToHost(byte mediaState) {
        Message msg = Message.obtain();
        msg.what = RemoteMsgDefine.WM_MESSAGE_SDL;
        msg.arg1 = 4;
        // The byte widens to int with sign extension, so a state of (byte)0x80 arrives in arg2 as
        // -128, not 128.
        msg.arg2 = mediaState;
        if (serviceManager != null)
            serviceManager.PostMessage(msg);
    }

    /**
     * @description:  HU提示音
     */
    public void SystemBeep() {
        if (generalService != null)
            generalService.SystemBeep();
    }
}
