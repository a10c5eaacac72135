package teldavik.com.global.Communication;

/**
 * <P><B> 远程服务接口 </B></P>
 * <P> 远程服务接口 </P>
 */
public interface ServiceInterface {

    /**
     * RegisterClient remote service 客户端注册远程服务
     *
     * @param callback 远程服务回调接口
     */
    public boolean RegisterClient(ClientCallback callback);

    /**
     * UnRegisterClient remote service 客户端注销远程服务
     */
    public boolean UnRegisterClient();

    /**
     * Client state 客户端状态
     *
     * @param state client state 客户端状态
     */
    public void ClientState(byte state);
}
