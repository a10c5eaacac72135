/*
 * Sorts an application service into one of the AudioStreamType categories. Tuner, auxiliary input,
 * the listed audio and video players, DLNA and third-party sources count as media. Navigation is
 * NaviType, Bluetooth phone is CommunicateType and car information is SpeakerType. Any other
 * service, including one that fails the validity check, falls back to MeidaType.
 */
package teldavik.com.audiopolicy;

import teldavik.com.global.Communication.AppDefine;

/**
 * 本文件定义了音频相关的信息。
 * */

public class AudioInfoDefine {
	/**
	 * Plain int category codes rather than an enum, so callers compare against these constants.
	 */
	public static final class AudioStreamType{
		public static final int ChimeNotify      = 0;
		public static final int SystemNotify     = 1;
		public static final int MeidaType        = 2;
		public static final int NaviType         = 3;
		public static final int SpeakerType      = 4;
		public static final int CommunicateType  = 5;
	}
	
	/**
	 * @Purpose 查找当前音频源的类型，比如MeidaType或者NaviType
	 * @param service 音源信息
	 * @return MeidaType或者NaviType，或者其它类型
	 * 
	 */
	public static int getAudioStreamType(AppDefine.eAppServiceType service){
		//Calculate current media type and return 
		int curAudioStreamType = AudioStreamType.MeidaType;
		
		// Services are compared by ordinal, which for enum constants is the same as comparing
		// identity; validity is checked first, so only accepted services reach these comparisons.
		if ( AppDefine.eAppServiceType.isValidAppServiceType(service)) {
			if ( (service.ordinal() == AppDefine.eAppServiceType.mbTuner.ordinal()) || 
					(service.ordinal() == AppDefine.eAppServiceType.mbAuxin1.ordinal()) ||
					(service.ordinal() == AppDefine.eAppServiceType.mbiPodAudio.ordinal()) ||
					(service.ordinal() == AppDefine.eAppServiceType.mbUSBAudio.ordinal()) ||
					(service.ordinal() == AppDefine.eAppServiceType.mbUSBVideo.ordinal()) ||
					(service.ordinal() == AppDefine.eAppServiceType.mbiPodVideo.ordinal()) ||
					(service.ordinal() == AppDefine.eAppServiceType.mbThirdPart.ordinal())) {
				curAudioStreamType = AudioStreamType.MeidaType;
			} else if (service.ordinal() == AppDefine.eAppServiceType.mbDLNA.ordinal()) {
				curAudioStreamType = AudioStreamType.MeidaType;
			} else if (service.ordinal() == AppDefine.eAppServiceType.mbNavi.ordinal()) {
				curAudioStreamType = AudioStreamType.NaviType;
			} else if (service.ordinal() == AppDefine.eAppServiceType.mbTuner.ordinal()) {
				curAudioStreamType = AudioStreamType.SystemNotify;
			} else if (service.ordinal() == AppDefine.eAppServiceType.mbBTPhone.ordinal()) {
				curAudioStreamType = AudioStreamType.CommunicateType;
			} else if (service.ordinal()  == AppDefine.eAppServiceType.mbCarInfo.ordinal()){
				curAudioStreamType = AudioStreamType.SpeakerType;
			} else
				curAudioStreamType = AudioStreamType.MeidaType;
    	}
		// An invalid service returns the initial MeidaType, because nothing inside the check
		// overwrote it.
		return curAudioStreamType;
    }
}
