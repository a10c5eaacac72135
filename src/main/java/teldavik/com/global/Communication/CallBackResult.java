package teldavik.com.global.Communication;

/** The main service's answer to a command that an app sent, handed to the app's AppCmdCallBack. */
public class CallBackResult {
}
