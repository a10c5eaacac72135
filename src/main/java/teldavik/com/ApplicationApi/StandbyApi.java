/*
 * Connects to the host service as the AppStandby application type, using the same Open/Close
 * pattern as the other API classes. Open builds and connects a MainServiceManager with a
 * registered GeneralServiceImplement, and Close disconnects and drops it. ExitStandby posts a
 * request over that connection, and service state reaches the caller through StandbyCallback.
 */
package teldavik.com.ApplicationApi;

import teldavik.com.global.Communication.RemoteMsgDefine;
import android.content.Context;
import android.os.Message;

import teldavik.com.global.Communication.AppCmdCallBack;
import teldavik.com.global.Communication.AppDefine;
import teldavik.com.global.Communication.AppServiceApi;
import teldavik.com.global.Communication.MainServiceManager;

/**
 * @brief: 用于息屏模块.
 * @description 本模块可以与息屏服务通信,通过回调接口的形式通知业务层.
 */
public class StandbyApi {
    /**
     * Only the three-argument constructor exists, so a command callback, possibly null, is always
     * passed in.
     */
    AppCmdCallBack cmdCallBack = null;
    StandbyCallback callback = null;/**<回调接口 */
    private MainServiceManager serviceManager = null;/**<服务管理器 */
    private Context context = null;/**<上下文信息 */
    AppServiceApi.GeneralServiceImplement generalService = null;/**<服务接口 */
    /**
     * Package-private, unlike the response listener; both are created with this instance at field
     * initialisation.
     */
    AppServiceApi.AppServiceCallback serviceCallback = new StandbyServiceListener(this);
    private AppServiceApi.GeneralResponseImplement responseCallback = new StandbyResponseListener(this);

    /**
     * @param context     服务或应用传来的参数
     * @param callback    接口回调
     * @param cmdCallBack 应用指令回调接口
     * @brief: 构造函数.
     */
    public StandbyApi(Context context, StandbyCallback callback, AppCmdCallBack cmdCallBack) {
        this.context = context;
        this.callback = callback;
        this.cmdCallBack = cmdCallBack;
    }

    /**
     * @brief: 息屏模块服务结束.
     * @description 服务结束时执行,关闭连接等动作.
     */
    public void Close() {
        if (serviceManager != null) {
            serviceManager.DisconncetAppService();
            serviceManager.Close();
            // Nulling the manager turns ExitStandby into a no-op until Open runs again.
            serviceManager = null;
        }
    }

    /**
     * @brief: 退出息屏.
     * @description 通过发送消息通知服务退出息屏.
     */
    public void ExitStandby() {
        // The Message is obtained only after the manager check, so nothing is taken from the pool
        // when there is no connection.
        if (serviceManager != null) {
            Message msg = Message.obtain();
            msg.what = RemoteMsgDefine.WM_MESSAGE_STANDBY;
            msg.arg1 = 1;
            serviceManager.PostMessage(msg);
        }
    }

    /**
     * @brief:打开息屏.
     * @description 创建服务管理器,注册回调事件并连接服务.
     */
    public void Open() {
        // Only the first Open after construction or after Close creates and connects a manager.
        if (serviceManager == null) {
            serviceManager = new MainServiceManager(AppDefine.eAppType.AppStandby);
            generalService = new AppServiceApi.GeneralServiceImplement(this.serviceManager);
            generalService.RegisterCallback(responseCallback);
            if (serviceManager != null) {
                serviceManager.ConnectAppService(context, this.serviceCallback);
            }
        }

    }

    /**
     * Depends on generalService, which Open sets and Close leaves untouched.
     */
    public void SystemBeep() {
        if (generalService != null)
            generalService.SystemBeep();
    }

    /**
     * @brief: 息屏回调接口.
     * @description 需要监听息屏服务时需要实现回调接口
     */
    public interface StandbyCallback {
        /// <summary>
        /// 服务注册状态回调
        /// </summary>
        /// <param name="reg"></param>
        void OnRegisterServer(boolean reg);
    }
}
