/*
 * Thin facade over AppServiceConnector for one app type. Posting app and media messages,
 * connecting with a callback, disconnecting and closing are each passed straight through to it.
 */
package teldavik.com.global.Communication;

import android.content.Context;
import android.os.Message;
import android.util.Log;

public class MainServiceManager {
	AppServiceConnector connector;
	public MainServiceManager(AppDefine.eAppType app){
		connector=new AppServiceConnector(app);
	}
	
	public void PostMessage(Message msg){
		connector.postMessage(msg);
	}
	public void PostMediaMessage(RemoteMessage msg){
		connector.postMediaMessage(msg);
	}
	/**
	 * Fallback for unrecognized remote messages; it only logs and drops the message.
	 */
	public void DefRemoteCallBack(RemoteMessage message){
		Log.e("Service", "Unknow message!");
	}
	public void ConnectAppService(Context context,AppServiceApi.AppServiceCallback callback){
		connector.connect(context,callback);
	}
	
	public void DisconncetAppService(){
		connector.disconnect();
	}
	
	public void Close(){
		connector.close();
	}
}
