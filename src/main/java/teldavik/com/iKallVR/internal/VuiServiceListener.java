/*
 * Abstract base with an empty body for every notification, so a subclass overrides only the events
 * it needs; none of these methods does any work or calls another, and none must be implemented.
 */
package teldavik.com.iKallVR.internal;

import java.util.List;

public abstract class VuiServiceListener{

	public void onNotifyGetResult(String intent){
		
	}
	public void onNotifyStart(String rawtext){
		
	}
	public void onNotifyEnd(){
		
	}
	public void onNotifyError(){
		
	}
	public void onNotifyStartSpeech(){
		
	}
	public void onNotifyVolumeChange(int volume){
		
	}
	public void onNotifyEndSpeech(){
		
	}
	public void onNotifySpeechComplete(){
		
	}
	public void onNotifyConfirmContacts(String rawtext, List<String> result){
		
	}
	public void onNotifyUpdateSmsContent(){
		
	}
	public void onNotifyBeginEditSms(){
		
	}
	public void onNotifyEndEditSms(){
		
	}
	public void onNotifyConfirmCmd(String rawtext, List<String> result){
		
	}
}
