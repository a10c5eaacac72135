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
 * @brief: 用来发送消息给服务去获取和设置设置项参数
 * @description 本模块可以与设置服务进行通信,主要是向服务获取和保存设置项的值.
 */
public class SetupApi {
    /**
     * Upgrade types that SendUpdateType passes as arg2, numbered 1 to 6.
     */
    public static final int HUB_UPDATE = 1;
    public static final int SYS_UPDATE = 2;
    public static final int MAP_UPDATE = 3;
    public static final int RESC_UPDATE = 4;
    public static final int MCU_UPDATE = 5;
    public static final int CANBOX_UPDATE = 6;
    private MainServiceManager serviceManager = null;/**<服务管理器 */
    private Context context = null;/**<上下文信息 */
    SetupCallback callback = null;/**<回调接口 */
    AppCmdCallBack cmdCallBack = null;
    AppServiceApi.GeneralServiceImplement generalService = null;/**<服务接口 */
    /**
     * Built in field initializers, so both listeners receive this before the constructor assigns
     * context and callback.
     */
    private AppServiceApi.AppServiceCallback serviceCallback = new SetupServiceListener(this);
    private AppServiceApi.GeneralResponseImplement responseCallback = new SetupResponseListener(this);

    /**
     * @brief: 设置回调接口.
     * @description 用于设置回调参数并执行回调事件
     */
    public interface SetupCallback {
        /**
         * @param data 键值
         * @brief: 按键回调.
         * @description 当收到按键时回调事件
         */
        void OnKeyEvent(byte data);

        /**
         * @brief: 请求设置结束.
         * @description 收到关闭请求时执行
         */
        void OnRequestClose();

        /**
         * @param descriptions 设置项结构体数据
         * @brief:通知完成了设置获取.
         * @description 设置项回调接口
         */
        void OnGetData(SetupdataItem[] descriptions);

        /**
         * @param index 设置项的序号index
         * @param data  设置项序号对应的值
         * @brief:通知设置项的值.
         * @description 通知设置项的整型值
         */
        void OnGetIntData(int index, int data);

        /**
         * @param index    设置项的序号index
         * @param svalData 设置项序号对应的值
         * @brief:通知设置项的值.
         * @description 通知设置项的文本值
         */
        void OnGetStringData(int index, String svalData);


        /**
         * @brief:通知恢复出厂设置完成
         * @description 通知编程者恢复出厂设置完成
         */
        void OnLoadFactoryDone();
    }

    /**
     * @param context  服务或应用传来的参数
     * @param callback 回调接口
     * @brief:  设置构造函数.
     * @description 设置接口必须实现回调接口并重载回调函数
     */
    public SetupApi(Context context, SetupCallback callback) {
        this.context = context;
        this.callback = callback;
        this.cmdCallBack = null;
    }

    /**
     * @param context     服务或应用传来的参数
     * @param callback    接口回调
     * @param cmdCallBack 应用指令回调接口
     * @brief: 设置构造函数.
     */
    public SetupApi(Context context, SetupCallback callback, AppCmdCallBack cmdCallBack) {
        this.context = context;
        this.callback = callback;
        this.cmdCallBack = cmdCallBack;
    }

    /**
     * @brief: 关闭服务.
     * @description 断开并关闭服务管理器,并将其置为null
     */
    public void Close() {
        // Only the manager is released; generalService keeps its reference, so GetGeneralService
        // and the setup-data calls still see it after Close.
        if (serviceManager != null) {
            serviceManager.DisconncetAppService();
            serviceManager.Close();
            serviceManager = null;
        }
    }

    public AppServiceApi.GeneralService GetGeneralService() {
        return generalService;
    }

    /**
     * @param index 设置项的序号index
     * @brief: 获取设置项的参数.
     * @description 在业务层可以向服务获取设置项参数
     */
    public void GetSetupData(int index) {
        // Must follow Open: before it generalService is null and this call throws
        // NullPointerException. Unlike the array form, it goes through generalService, not a raw
        // message.
        generalService.GetSetupData(index);
    }

    /**
     * @param indexs 设置项的序号index数组
     * @brief: 批量获取值.
     * @description 从服务获取批量的设置项
     */
    public void GetSetupData(int[] indexs) {
        // A null array sends nothing; an empty array is still posted.
        if (indexs == null)
            return;

        Message msg = Message.obtain();
        msg.what = RemoteMsgDefine.WM_MESSAGE_GETDATALIST;
        msg.arg1 = 0;
        msg.arg2 = 0;
        // The index array is wrapped by FormatRemoteObj and travels as the message payload; arg1
        // and arg2 stay 0.
        msg.obj = RemoteObjectForamt.RemoteObj.FormatRemoteObj(indexs);
        if (serviceManager != null)
            serviceManager.PostMessage(msg);
    }

    /**
     * @brief:恢复出厂设置.
     * @description 发消息给服务处理.
     */
    public void LoadFactory() {
        Message msg = Message.obtain();
        // LoadFactory, SuperFactory and SendUpdateType share what 1126 and differ by arg1: 4, 8
        // and 9.
        msg.what = RemoteMsgDefine.WM_MESSAGE_SETUP;
        msg.arg1 = 4;

        if (serviceManager != null)
            serviceManager.PostMessage(msg);
    }

    /**
     * @brief: 打开服务调用的函数.
     * @description 创建服务管理器,注册回调并连接服务
     */
    public void Open() {
        // Open does nothing while a manager exists, so repeated calls never start a second
        // connection.
        if (serviceManager == null) {
            serviceManager = new MainServiceManager(AppDefine.eAppType.AppSetup);
            generalService = new AppServiceApi.GeneralServiceImplement(this.serviceManager);
            generalService.RegisterCallback(responseCallback);
            if (serviceManager != null) {
                serviceManager.ConnectAppService(context, this.serviceCallback);
            }
        }
    }

    public void SendUpdateType(int type) {
        Message msg = Message.obtain();
        msg.what = RemoteMsgDefine.WM_MESSAGE_SETUP;
        msg.arg1 = 9;
        // There is no range check: any int, not only 1 to 6, is forwarded.
        msg.arg2 = type; //type 对应升级的类型
        if (serviceManager != null)
            serviceManager.PostMessage(msg);
    }


    public void SetSetupData(int dataindex, int value) {
        // Same precondition as GetSetupData(int): calling before Open throws NullPointerException.
        generalService.SetSetupData(dataindex, value);
    }

    public void SetSetupData(int dataindex, String textdata) {
        generalService.SetSetupData(dataindex, textdata);
    }

    public void SuperFactory() {
        Message msg = Message.obtain();
        msg.what = RemoteMsgDefine.WM_MESSAGE_SETUP;
        msg.arg1 = 8;

        if (serviceManager != null)
            serviceManager.PostMessage(msg);
    }

    public void SystemBeep() {
        if (generalService != null)
            generalService.SystemBeep();
    }

    /**
     * @brief: 设置项结构体.
     * @description 设置项结构体，可用来描述设置项的功能
     * 变量说明
     * dataindex 设置项的序号
     * type 值得类型 整型或是文本类型
     * value 整型值
     * sValue 文本值
     */
    public static class SetupdataItem {
        public int dataindex;    ///<设置项的序号
        public int type;            ///<定义值的类型
        public int value;            ///<存放整型值
        public String sValue; ///<存放文本值
    }
}
